/*
 * Builds a scrollable column with a message and one line per blocked host, from the host list
 * passed to newInstance. The list travels in the fragment arguments, so it is there again when the
 * sheet is recreated. The title is set in onViewCreated, before BaseSheet adds its header in
 * onStart, so the header picks up the stored title.
 */
package blocker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import app.torraren.R;
import app.ui.base.BaseSheet;

/** Tells what the dApp browser blocked: the hosts its requests went to. */
public final class DAppBlockedNoticeSheet extends BaseSheet {

    private static final String ENTRIES = "entries";

    public static DAppBlockedNoticeSheet newInstance(ArrayList<String> entries) {
        Bundle args = new Bundle();
        args.putStringArrayList(ENTRIES, entries);
        DAppBlockedNoticeSheet sheet = new DAppBlockedNoticeSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // 16dp on every side; at density 3.0 that is 48px.
        column.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        message.setText(R.string.message_dapp_blocked);
        message.setPadding(0, 0, 0, padding);
        column.addView(message);
        for (String host : requireArguments().getStringArrayList(ENTRIES)) {
            TextView entry = new TextView(requireContext());
            entry.setText(host);
            column.addView(entry);
        }
        // The ScrollView lets a long host list scroll inside the sheet.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(column);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.label_dapp_blocked));
    }
}
