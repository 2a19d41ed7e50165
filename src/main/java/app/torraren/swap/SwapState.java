/*
 * As a ViewModel, its fields and pending requests outlive configuration changes and end with
 * onCleared. fetchTokenAudit returns a fresh LiveData per call that later gets one success or
 * failure. The network reply is parsed and cached; if the request or the parse fails, the cached
 * reply for that address and network is parsed instead.
 */
package app.torraren.swap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.math.BigInteger;

import app.database.TokenScanner;
import app.remoteconfig.RemoteConfig;
import app.torraren.data.TokenAudit;
import app.torraren.room.AppRoomDatabase;
import chain.ChainId;
import dex.models.TokenAmount;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import okhttp3.Request;
import results.ContractResult;
import support.HttpClient;

/** What the swap panel keeps across configuration changes. */
public final class SwapState extends ViewModel {

    /**
     * Slippage in percent, kept as text, which is the form SlippageSheet edits and returns.
     */
    public String slippage = "1.0";
    public boolean displayInFiat;
    public BigInteger coinAllowance;
    public BigInteger usdAllowance;
    /** The pool fee of a pooled coin. */
    public TokenAmount poolFee;

    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * The token's audit from the token security API, kept in the TokenScanner table; when the API
     * fails, the audit kept for the token on that network. isDexTools is not read by it.
     */
    public LiveData<ContractResult<TokenAudit>> fetchTokenAudit(String address, String network, boolean isDexTools) {
        MutableLiveData<ContractResult<TokenAudit>> result = new MutableLiveData<>();
        Request request = new Request.Builder()
                .url(RemoteConfig.tokenAuditUrl + "/" + ChainId.getChainId(network) + "?contract_addresses=" + address)
                .build();
        TokenScanner.TokenScannerDao dao = AppRoomDatabase.getInstance().getScannerDao();
        requests.add(HttpClient.execute(request)
                .map(body -> {
                    // Parsed before the row is written, so a reply that fails to parse is never
                    // cached and falls through to the stored audit.
                    TokenAudit audit = TokenAudit.parse(body, null, null, null);
                    TokenScanner row = new TokenScanner();
                    row.contractAddress = address;
                    row.network = network;
                    row.response = body;
                    row.timestamp = System.currentTimeMillis();
                    dao.insert(row);
                    return audit;
                })
                .onErrorResumeNext(error -> {
                    // Errors from both the request and the map reach here; with no stored row, the
                    // original error is passed on.
                    TokenScanner stored = dao.findByContractAndNetwork(address, network);
                    return stored == null ? Single.error(error)
                            : Single.fromCallable(() -> TokenAudit.parse(stored.response, stored.response2, stored.response3, null));
                })
                .subscribe(audit -> result.postValue(ContractResult.success(audit)),
                        error -> result.postValue(ContractResult.failure(error))));
        return result;
    }

    @Override
    protected void onCleared() {
        // clear disposes pending requests, so their LiveData never get a value, and the container
        // stays usable.
        requests.clear();
    }
}
