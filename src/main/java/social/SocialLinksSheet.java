/*
 * Shows a sheet with one row per name and URL in a JSON object that newInstance passes as text in
 * the arguments. onCreateContentView parses that text and builds the rows, and tapping a row opens
 * its URL in the browser.
 */
package social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.base.BaseSheet;

import browser.BrowserLauncher;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ui.binding.TwoText2Binding;

/** The links of a featured listing (a JSON object of name to URL); a tap opens one in the browser. */
public final class SocialLinksSheet extends BaseSheet {

    /**
     * The text goes into the arguments bundle, so the sheet gets it back when the fragment is
     * recreated.
     */
    public static SocialLinksSheet newInstance(String socialLinks) {
        SocialLinksSheet sheet = new SocialLinksSheet();
        Bundle args = new Bundle();
        args.putString("social_links", socialLinks);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        try {
            JSONObject links = new JSONObject(requireArguments().getString("social_links"));
            for (Iterator<String> names = links.keys(); names.hasNext(); ) {
                String name = names.next();
                String url = links.getString(name);
                TwoText2Binding row = TwoText2Binding.inflate(inflater, list, true);
                row.titleText.setText(name);
                row.valueText.setText(url);
                // Each pass of the loop declares a new url, so each row's listener opens its own
                // link.
                row.getRoot().setOnClickListener(v -> BrowserLauncher.open(requireContext(), url));
            }
        } catch (JSONException e) {
            // A malformed object closes the sheet. Rows built before the bad entry stay in the
            // returned list.
            dismiss();
        }
        return list;
    }
}
