package coin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.scheduler.ChainClients;
import dex.models.PairPool;
import dex.models.TokenBalance;
import dex.models.TransferEvent;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.CoinDataSerializer;
import results.ContractResult;

/** The coin a details screen shows, shared by its tabs: the coin, its pool and a wallet's holdings. */
public final class PortfolioViewModel extends ViewModel {

    /** The wallet's transfers of the coin, kept across the tab's views. */
    public List<TransferEvent> transfers;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CoinDataSerializer coin;
    private MutableLiveData<PairPool> pairPool;

    public void setMetaData(CoinDataSerializer coin) {
        this.coin = coin;
    }

    public CoinDataSerializer getCoin() {
        return coin;
    }

    /** The wallet's balance of the coin, read once from the coin's chain. */
    public LiveData<ContractResult<TokenBalance>> loadBalance(String wallet) {
        MutableLiveData<ContractResult<TokenBalance>> result = new MutableLiveData<>();
        disposables.add(Single.fromCallable(() -> TokenBalance.fromTuple(ChainClients.getInstance()
                        .readerContract(coin.network).getBalance(coin.contractAddress, wallet).send()))
                .subscribeOn(Schedulers.io())
                .subscribe(balance -> result.postValue(ContractResult.success(balance)),
                        error -> result.postValue(ContractResult.failure(error))));
        return result;
    }

    /** The coin's pool, read from its chain on first use; it gives the coin its decimals, price and pool. */
    public LiveData<PairPool> getPairPool() {
        if (pairPool == null) {
            pairPool = new MutableLiveData<>();
            disposables.add(Single.fromCallable(() -> PairPool.fromTuple(coin.network, coin.contractAddress,
                            ChainClients.getInstance().readerContract(coin.network).getTokenReserves(coin.contractAddress).send()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(pool -> {
                        // what the portfolio reads of the coin: its decimals, its dollar price and
                        // its pool (the other side of a buy or a sell)
                        coin.decimals = pool.decimals;
                        coin.priceUsd = pool.priceFiat;
                        coin.apiUrl = pool.poolAddress;
                        pairPool.postValue(pool);
                    }, error -> { }));
        }
        return pairPool;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
