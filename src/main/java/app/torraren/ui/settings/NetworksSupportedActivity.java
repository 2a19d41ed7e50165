package app.torraren.ui.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.torraren.R;

import util.StringUtils;

/**
 * The networks the app works on, each with its native coin.
 */
public final class NetworksSupportedActivity extends AppCompatActivity {

    /** The networks by the names the rest of the app uses for them. */
    static final String[] NETWORKS = {"ETH", "BSC", "POL"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        LinearLayout list = setUpList(this, R.string.settings_networks);
        for (String network : NETWORKS) {
            addRow(list, StringUtils.formatNetworkName(network) + " (" + StringUtils.nativeSymbol(network) + ")");
        }
    }

    /** Titles the toolbar of R.layout.activity_settings_list, whose back arrow closes the screen; returns its list. */
    static LinearLayout setUpList(AppCompatActivity activity, int titleRes) {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(titleRes);
        toolbar.setNavigationOnClickListener(view -> activity.finish());
        return activity.findViewById(R.id.settings_list);
    }

    static TextView addRow(LinearLayout list, CharSequence text) {
        MaterialTextView row = new MaterialTextView(list.getContext());
        int padding = Math.round(16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }
}
