package rpc;

import androidx.core.text.PrecomputedTextCompat;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

import app.scheduler.ChainClients;
import chain.AllowanceService;
import dex.models.PairPool;
import dex.models.TokenBalance;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The swap panel's reads from the chain's reader contract: quotes, balances and allowances. */
public final class RpcClient {

    private static RpcClient instance;

    private RpcClient() {
    }

    public static synchronized RpcClient getInstance() {
        if (instance == null) instance = new RpcClient();
        return instance;
    }

    /**
     * The token's pool prices from its reserves, once, or every 10 s while live. The pool holds
     * numbers only: the text parameters and the last flag are the caller's and not read here.
     */
    public Flowable<PairPool> watchQuote(String network, String address, boolean live, PrecomputedTextCompat.Params priceParams,
                                         PrecomputedTextCompat.Params inverseParams, boolean flag) {
        Flowable<PairPool> quote = Single.fromCallable(() -> PairPool.fromTuple(network, address,
                ChainClients.getInstance().readerContract(network).getTokenReserves(address).send())).toFlowable();
        return (live ? quote.repeatWhen(done -> done.delay(10, TimeUnit.SECONDS)) : quote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<TokenBalance> getBalance(String network, String token, String owner) {
        return Single.fromCallable(() -> TokenBalance.fromTuple(ChainClients.getInstance().readerContract(network).getBalance(token, owner).send()))
                .toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BigInteger> getAllowance(String network, String token, String owner, String spender) {
        return AllowanceService.getInstance().getAllowance(network, token, owner, spender);
    }
}
