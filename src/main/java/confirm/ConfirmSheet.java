/*
 * Shows a swap's input and output amounts, minimum received and pool fee from the Params it was
 * created with. Confirming sends a "result_swap_confirm" fragment result to the parent fragment
 * manager and closes the sheet.
 */
package confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.Serializable;

import app.torraren.swap.SwapSheets;
import app.ui.base.BaseSheet;
import transaction.SwapTransactionSheet;

/** The swap's summary; confirming hands back "result_swap_confirm" with the speed and MEV protection. */
public final class ConfirmSheet extends BaseSheet {

    public static final class Params implements Serializable {
        public String poolAddress, poolFee, inputSymbol, outputSymbol, inputAddress, outputAddress,
                inputAmount, outputAmount, minReceived;
        public double taxRate, nativePriceFiat;
        public SwapTransactionSheet.Params params;
    }

    public static ConfirmSheet newInstance(Params params) {
        return SwapSheets.withParams(new ConfirmSheet(), params);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet relies on the Params stored under the "params" argument; requireArguments
        // throws when the sheet has no arguments.
        Params params = (Params) requireArguments().getSerializable("params");
        LinearLayout column = SwapSheets.column(requireContext());
        // The amounts arrive as ready-made text, and the arrow reads from input to output.
        SwapSheets.text(column, params.inputAmount + " → " + params.outputAmount);
        SwapSheets.text(column, params.minReceived);
        SwapSheets.text(column, params.poolFee);
        SwapSheets.button(column, getString(android.R.string.ok), v -> {
            Bundle result = new Bundle();
            // The result always carries speed 0 and MEV protection off; this sheet offers no
            // choice of either.
            result.putInt("transaction_speed", 0);
            result.putBoolean("mev_protection", false);
            getParentFragmentManager().setFragmentResult("result_swap_confirm", result);
            dismiss();
        });
        return column;
    }
}
