/*
 * Holds one sign-in request and one token-contract lookup for a screen. addAuthCallback records
 * the latest callback and signs in, then forwards the outcome only while that same callback is
 * still recorded. fetchContract reads token metadata on an IO thread, trying BSC, ETH and POL in
 * that order. It returns a Callback that gets the first success or the last chain's error.
 * dispose, which also runs when the model is cleared, drops the callback and cancels the lookup.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import app.attrs.AuthManager;
import app.scheduler.ChainClients;

import callback.Callback;

import dex.models.PoolInfo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.StringUtils;

/** Looks a token contract up on the app's chains, after the sign-in the lookup needs. */
public final class ContractSearchViewModel extends ViewModel {

    private static final String[] CHAINS = {"BSC", "ETH", "POL"};

    private AuthManager.AuthCallback authCallback;
    private Disposable lookup;

    /** Signs in and reports to the callback, unless dispose came first. */
    public void addAuthCallback(AuthManager.AuthCallback callback) {
        authCallback = callback;
        AuthManager.signIn(new AuthManager.AuthCallback() {
            @Override
            public void success() {
                if (authCallback == callback) callback.success();
            }

            @Override
            public void onError(Throwable error) {
                if (authCallback == callback) callback.onError(error);
            }
        });
    }

    /** The token's metadata from the first chain whose reader knows it. */
    public Callback<PoolInfo> fetchContract(String contract) {
        Callback<PoolInfo> result = new Callback<>();
        lookup = Single.fromCallable(() -> read(contract)).subscribeOn(Schedulers.io())
                .subscribe(result::onResult, result::onError);
        return result;
    }

    private static PoolInfo read(String contract) throws Exception {
        for (int i = 0; ; i++) {
            try {
                PoolInfo info = PoolInfo.fromTuple(ChainClients.getInstance().readerContract(CHAINS[i]).getTokenMetadata(contract).send());
                info.address = StringUtils.formatAddress(contract);
                info.network = CHAINS[i];
                return info;
            } catch (Exception e) {
                // The loop has no bound of its own and ends only by returning or throwing here.
                // Errors from BSC and ETH are swallowed, so a contract that is unknown on all
                // three chains fails with POL's exception.
                if (i == CHAINS.length - 1) throw e;
            }
        }
    }

    public void dispose() {
        authCallback = null;
        if (lookup != null) lookup.dispose();
    }

    @Override
    protected void onCleared() {
        dispose();
    }
}
