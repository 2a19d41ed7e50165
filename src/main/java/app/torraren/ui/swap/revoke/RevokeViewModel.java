/*
 * Holds the revoke request for RevokeSheet. submitRevoke sends an approve-to-zero transaction
 * through the wallet session and passes the response to a TransactionWaiter. The sheet observes
 * the resulting callback through getResult. setParams has to come first, because it stores the
 * params and builds the waiter.
 */
package app.torraren.ui.swap.revoke;

import callback.Callback;

import androidx.lifecycle.ViewModel;

import app.torraren.wallet.WalletSession;

import app.chain.rpc.TransactionWaiter;

import erc20.TransferEvents;

import java.math.BigInteger;

public final class RevokeViewModel extends ViewModel {

    private final WalletSession wallet = WalletSession.getInstance();

    private RevokeSheet.RevokeParams params;
    private TransactionWaiter waiter;
    private Callback<Boolean> resultLiveData;

    @Override
    protected void onCleared() {
        // Cancels the wallet request and the receipt wait. waiter is only set by setParams.
        wallet.cancelSend();
        waiter.cancel();
    }

    public Callback<Boolean> getResult() {
        return resultLiveData;
    }

    public void submitRevoke() {
        // Each submit gets a new callback, replacing any earlier one returned by getResult.
        resultLiveData = new Callback<>();
        wallet.sendTransaction(params.network, params.tokenAddress, null,
                TransferEvents.encodeApprove(params.spenderAddress, BigInteger.ZERO),
                0, false, new WalletSession.ResponseCallback() {
            @Override
            public void onResult(String response) {
                // The wallet's response and the same callback go to the waiter, so its outcome
                // reaches the observer the sheet attached.
                waiter.watch(response, resultLiveData);
            }

            @Override
            public void onError(Throwable error) {
                resultLiveData.onError(error);
            }
        });
    }

    public void setParams(RevokeSheet.RevokeParams params) {
        this.params = params;
        this.waiter = new TransactionWaiter(params.network);
    }

}
