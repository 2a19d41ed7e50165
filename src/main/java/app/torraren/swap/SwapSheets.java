/*
 * Static helpers build sheet content in code. column makes a padded vertical LinearLayout, text
 * and button append a view to it and return that view, and withParams stores a Serializable as the
 * fragment's "params" argument.
 */
package app.torraren.swap;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.io.Serializable;

/** The plain column of texts and buttons the swap sheets are made of. */
public final class SwapSheets {

    private SwapSheets() {
    }

    /** The sheet with its params as the "params" argument, which it reads back in onCreateContentView. */
    public static <T extends Fragment> T withParams(T sheet, Serializable params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        // setArguments replaces any arguments the sheet already had.
        sheet.setArguments(args);
        return sheet;
    }

    public static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, truncated: density 2.0 gives 32 and density 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        return column;
    }

    public static TextView text(LinearLayout column, CharSequence text) {
        TextView view = new TextView(column.getContext());
        view.setText(text);
        column.addView(view);
        return view;
    }

    public static Button button(LinearLayout column, CharSequence text, android.view.View.OnClickListener listener) {
        // A MaterialButton, so it takes the Material theme's button style.
        MaterialButton button = new MaterialButton(column.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        column.addView(button);
        return button;
    }
}
