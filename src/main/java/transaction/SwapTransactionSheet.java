/*
 * Builds swap call data from the sheet's Params and asks the wallet to send it to the router. It
 * then watches the returned hash for a receipt. On a receipt, or on a receipt reported as failed,
 * it stores a swap history row from the waiter's thread. The status text and success result are
 * set in a posted runnable, after isAdded confirms the sheet is still attached. The waiter is kept
 * in a field so that onDestroy can cancel it.
 */
package transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chain.rpc.TokenCalls;
import app.chain.rpc.TransactionWaiter;
import app.torraren.R;
import app.torraren.room.AppRoomDatabase;
import app.torraren.room.tables.SwapHistoryTableItem;
import app.torraren.swap.SwapSheets;
import app.torraren.wallet.WalletSession;
import app.ui.base.BaseSheet;
import callback.Callback;
import format.CurrencyFormat;
import transfer.TransferParams;
import util.RtlUtils;
import util.StringUtils;

/** Sends the swap through the wallet, waits for its receipt and shows the outcome. */
public final class SwapTransactionSheet extends BaseSheet {

    /**
     * Serializable so it can travel in the arguments bundle. inverted marks a buy, as record's
     * isBuy shows. pooled may be null, and here that counts as not pooled.
     */
    public static final class Params implements Serializable {
        public boolean inverted, displayInFiat, mevProtection;
        public Boolean pooled;
        public String network, address, name, symbol, slippage;
        public int decimals, speed;
        public BigInteger rawAllowance, inputFormatted, outputFormatted;
    }

    private TransactionWaiter waiter;

    public static SwapTransactionSheet newInstance(Params params) {
        return SwapSheets.withParams(new SwapTransactionSheet(), params);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Params params = (Params) requireArguments().getSerializable("params");
        LinearLayout column = SwapSheets.column(requireContext());
        TextView status = SwapSheets.text(column, getString(R.string.loading));
        WalletSession wallet = WalletSession.getInstance();

        // A buy pays the coin for the token, a sell the token for the coin: in the V3 path form at the
        // pooled router, else in the V2 forms (a sell in the Transfer form).
        boolean pooled = Boolean.TRUE.equals(params.pooled);
        TransferParams.Params transfer = new TransferParams.Params();
        // The cases work out as follows. A pooled swap is both typed and multi-hop. An unpooled
        // sell is typed only. An unpooled buy is neither, so it uses the plain path form.
        transfer.typed = pooled || !params.inverted;
        transfer.multiHop = pooled;
        transfer.sell = !params.inverted;
        transfer.token = params.address;
        transfer.sender = wallet.getAddress();
        transfer.receiver = wallet.getAddress();
        transfer.amount = params.inputFormatted;
        transfer.chain = params.network;
        String data = TokenCalls.buildTransferData(transfer, params.network);
        // The transaction carries a value only for a buy whose input is not shown in fiat, and
        // then the input amount is sent; every other case passes null.
        BigInteger value = params.inverted && !params.displayInFiat ? params.inputFormatted : null;

        // pooled is passed as the raw Boolean, so the router lookup sees null when the params left
        // it unset.
        wallet.sendTransaction(params.network, StringUtils.routerAddress(params.network, params.pooled), value, data,
                params.speed, params.mevProtection, new WalletSession.ResponseCallback() {
                    @Override
                    public void onResult(String hash) {
                        // Stored before watching starts, so onDestroy can cancel a watch that is
                        // still pending.
                        waiter = new TransactionWaiter(params.network);
                        waiter.watch(hash, new Callback<Boolean>() {
                            // The waiter answers on an io thread: the row is stored there, the views are set on the main thread.
                            @Override
                            public void onResult(Boolean ok) {
                                record(params, hash, 1);
                                RtlUtils.post(() -> {
                                    if (!isAdded()) return;
                                    status.setText(StringUtils.receiptMessage(params.network, hash));
                                    getParentFragmentManager().setFragmentResult("result_transaction_success", new Bundle());
                                });
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Only a receipt reported as failed is stored, with status 0. Any
                                // other error records nothing and just shows its message.
                                boolean failed = error instanceof TransactionWaiter.ReceiptFailedException;
                                if (failed) record(params, hash, 0);
                                RtlUtils.post(() -> {
                                    if (isAdded()) status.setText(failed ? getString(R.string.transaction_failed) : error.getMessage());
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The wallet's own error is shown directly here, without posting to the
                        // main thread.
                        if (isAdded()) status.setText(error.getMessage());
                    }
                });
        return column;
    }

    /** Keeps the swap in the history; the amount is the token's side (the minimum received when buying). */
    private static void record(Params params, String hash, int status) {
        SwapHistoryTableItem item = new SwapHistoryTableItem();
        item.transactionHash = hash;
        item.network = params.network;
        item.contractAddress = params.address;
        item.name = params.name;
        item.symbol = params.symbol;
        // The chosen raw amount passes through a double before it is scaled by the token's
        // decimals and formatted.
        BigInteger amount = params.inverted ? params.outputFormatted : params.inputFormatted;
        item.amount = CurrencyFormat.formatAmount(CurrencyFormat.fromRawAmount(amount.doubleValue(), params.decimals));
        item.isBuy = params.inverted;
        // Locale.ROOT keeps the digits ASCII whatever the device language. The time is in the
        // device's default time zone.
        item.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        item.status = status;
        // Inserts on the calling thread, which in both callers is the waiter's io thread.
        AppRoomDatabase.getInstance().getSwapHistoryDao().insert(item);
    }

    @Override
    public void onDestroy() {
        if (waiter != null) waiter.cancel();
        super.onDestroy();
    }
}
