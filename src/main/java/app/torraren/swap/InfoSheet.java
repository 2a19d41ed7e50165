/*
 * Shows a sheet whose content is a title from a string resource, an optional message and one OK
 * button that dismisses it. The text travels as fragment arguments, so a recreated sheet rebuilds
 * the same content.
 */
package app.torraren.swap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.base.BaseSheet;

/** A title and an optional message, closed by its button. */
public final class InfoSheet extends BaseSheet {

    public static InfoSheet newInstance(int title, String message) {
        InfoSheet sheet = new InfoSheet();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putString("message", message);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        SwapSheets.text(column, getString(requireArguments().getInt("title")));
        // A null message adds no second text row.
        if (requireArguments().getString("message") != null) SwapSheets.text(column, requireArguments().getString("message"));
        SwapSheets.button(column, getString(android.R.string.ok), v -> dismiss());
        return column;
    }
}
