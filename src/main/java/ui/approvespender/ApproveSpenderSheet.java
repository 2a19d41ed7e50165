/*
 * Shows the token and spender with an Approve button. The button sends an approve call for
 * CurrencyFormat.maxUint() to the token contract through the wallet. When the wallet returns a
 * hash, a new waiter watches it. On a receipt, the sheet posts a fragment result under the
 * caller's key and dismisses itself; on any error, it shows the message in the status text.
 */
package ui.approvespender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.chain.rpc.TransactionWaiter;
import app.torraren.swap.SwapSheets;
import app.torraren.wallet.WalletSession;
import app.ui.base.BaseSheet;
import callback.Callback;
import erc20.TransferEvents;
import format.CurrencyFormat;
import util.RtlUtils;

/** Approves the spender for the token through the wallet; the approval landed is handed back under the key given. */
public final class ApproveSpenderSheet extends BaseSheet {

    public static final class Params implements Serializable {
        public String network, tokenName, tokenAddress, spenderAddress, spenderName, routerAddress;
        public double nativePriceFiat;
    }

    /**
     * The result key lets each caller listen on its own key through the parent fragment manager.
     */
    public static ApproveSpenderSheet newInstance(Params params, String resultKey) {
        ApproveSpenderSheet sheet = new ApproveSpenderSheet();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        args.putString("key", resultKey);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Params params = (Params) requireArguments().getSerializable("params");
        LinearLayout column = SwapSheets.column(requireContext());
        TextView status = SwapSheets.text(column, params.tokenName + " → " + params.spenderName);
        SwapSheets.button(column, "Approve", v -> {
            // Disabled before sending so a second tap cannot submit another approval; nothing here
            // enables it again.
            v.setEnabled(false);
            String data = TransferEvents.encodeApprove(params.spenderAddress, CurrencyFormat.maxUint());
            // The call goes to the token contract, not the router, with a null value, speed 0 and
            // MEV protection off.
            WalletSession.getInstance().sendTransaction(params.network, params.tokenAddress, null, data, 0, false,
                    new WalletSession.ResponseCallback() {
                        @Override
                        public void onResult(String hash) {
                            // The waiter answers on an io thread; the sheet is changed on the main thread.
                            new TransactionWaiter(params.network).watch(hash, new Callback<Boolean>() {
                                @Override
                                public void onResult(Boolean ok) {
                                    // isAdded is checked inside the posted runnable because the
                                    // sheet may be gone by the time the receipt arrives.
                                    RtlUtils.post(() -> {
                                        if (!isAdded()) return;
                                        // The result bundle is empty; the key alone tells the
                                        // listener that the approval landed.
                                        getParentFragmentManager().setFragmentResult(requireArguments().getString("key"), new Bundle());
                                        dismiss();
                                    });
                                }

                                @Override
                                public void onError(Throwable error) {
                                    RtlUtils.post(() -> {
                                        if (isAdded()) status.setText(error.getMessage());
                                    });
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (isAdded()) status.setText(error.getMessage());
                        }
                    });
        });
        return column;
    }
}
