/*
 * Edits the slippage as text in a decimal field prefilled from its argument. OK hands the text
 * back through the parent fragment manager under the result key and closes, unless the text is not
 * a number.
 */
package app.torraren.swap;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.base.BaseSheet;

/** The slippage in percent; a number is handed back as "slippage" of "result_slippage_set". */
public final class SlippageSheet extends BaseSheet {

    public static SlippageSheet newInstance(String slippage) {
        SlippageSheet sheet = new SlippageSheet();
        Bundle args = new Bundle();
        args.putString("slippage", slippage);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        EditText input = new EditText(requireContext());
        // No signed flag is set, so the keyboard offers no minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(requireArguments().getString("slippage"));
        column.addView(input);
        SwapSheets.button(column, getString(android.R.string.ok), v -> {
            String value = input.getText().toString();
            try {
                // Parsed only to validate: "0.5" passes, while "" or "." throws, marks the field
                // with the rejected text and keeps the sheet open.
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                input.setError(value);
                return;
            }
            Bundle result = new Bundle();
            // The raw text is returned, not the parsed double.
            result.putString("slippage", value);
            getParentFragmentManager().setFragmentResult("result_slippage_set", result);
            dismiss();
        });
        return column;
    }
}
