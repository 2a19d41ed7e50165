package chain;

import java.math.BigInteger;

import app.scheduler.ChainClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** How much of an owner's token a spender may move, read through the chain's reader contract. */
public final class AllowanceService {

    private static AllowanceService instance;

    private AllowanceService() {
    }

    public static synchronized AllowanceService getInstance() {
        if (instance == null) instance = new AllowanceService();
        return instance;
    }

    /** Read on io, delivered on the main thread. */
    public Single<BigInteger> getAllowance(String chain, String token, String owner, String spender) {
        return Single.fromCallable(() -> ChainClients.getInstance().readerContract(chain).getTokenAllowance(token, owner, spender).send())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
