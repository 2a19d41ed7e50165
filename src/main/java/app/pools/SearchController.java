/*
 * Watches an EditText and, after each change, cancels the search in flight and starts a new one on
 * the io scheduler. Each search waits 300 ms before running, so only a pause in typing reaches the
 * database, and the results come back to the Listener on the main thread. attach must come before
 * any typing, and release ends the search. find merges the watchlist rows with the default coins,
 * and readToken falls back to the chains when the text is an address.
 */
package app.pools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.web3j.tuples.generated.Tuple7;
import org.web3j.tx.exceptions.ContractCallException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.scheduler.ChainClients;
import app.torraren.room.AppRoomDatabase;
import app.wallet2.CoinSummary;
import app.wallet2.WatchlistCoin;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Searches as the user types, among the coins the app knows (the watchlist table and the default
 * coins) by name, symbol or address; an address none of them has is read from the chains'
 * token reader. No match ends in a NullPointerException, an unknown contract in the node's
 * ContractCallException.
 */
public final class SearchController {

    /**
     * This is the order in which readToken asks the chains; the first chain that knows the address
     * wins.
     */
    private static final String[] NETWORKS = {"BSC", "ETH", "POL"};

    public interface Listener {
        void onLoading();

        void onResults(List<CoinSummary> coins);

        void onEmpty();

        void onError(Throwable error);
    }

    private EditText field;
    private Listener listener;
    private Disposable pending;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Leading and trailing spaces are trimmed, so a query made only of spaces counts as
            // empty.
            search(s.toString().trim());
        }
    };

    public void attach(EditText field, Listener listener) {
        this.field = field;
        this.listener = listener;
        field.addTextChangedListener(watcher);
    }

    public void release() {
        if (pending != null) pending.dispose();
        if (field != null) field.removeTextChangedListener(watcher);
        listener = null;
    }

    private void search(String query) {
        // The previous search is disposed before anything else. A keystroke within 300 ms
        // therefore cancels it before it queries anything, and its late results are not delivered.
        if (pending != null) pending.dispose();
        if (query.isEmpty()) {
            listener.onEmpty();
            return;
        }
        // onLoading is called at once, before the 300 ms wait starts.
        listener.onLoading();
        // Waits for a pause in typing before searching.
        pending = Single.fromCallable(() -> find(query.toLowerCase(Locale.ROOT)))
                .delaySubscription(300, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coins -> listener.onResults(coins), error -> listener.onError(error));
    }

    /** The matching coins, or null when none matches. */
    private static List<CoinSummary> find(String query) throws Exception {
        List<WatchlistCoin> known = AppRoomDatabase.getInstance().getWatchlistSearchDao().listPaged(Integer.MAX_VALUE, 0);
        List<String> addresses = new ArrayList<>();
        // Known addresses are compared exactly. A default coin whose address differs from a saved
        // row only in letter case is added as a second entry.
        for (WatchlistCoin coin : known) addresses.add(coin.contractAddress);
        for (WatchlistCoin coin : WatchlistCoin.defaultCoins()) {
            if (!addresses.contains(coin.contractAddress)) known.add(coin);
        }
        List<CoinSummary> found = new ArrayList<>();
        for (WatchlistCoin coin : known) {
            // The query is already in lower case. An address must match in full (ignoring case),
            // while a name or symbol matches on any part, so "eth" finds both the symbol "ETH" and
            // the name "Tether".
            if (coin.contractAddress.equalsIgnoreCase(query) || coin.name.toLowerCase(Locale.ROOT).contains(query)
                    || coin.symbol.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(summary(coin.contractAddress, coin.name, coin.symbol, coin.network));
            }
        }
        // The chains are asked only when nothing local matched and the text starts with "0x". The
        // address passed on is the lower-cased query.
        if (found.isEmpty() && query.startsWith("0x")) found.add(readToken(query));
        // Returning null rather than an empty list is what sends the no-match case to onError.
        return found.isEmpty() ? null : found;
    }

    /** The token at the address on the first chain whose reader knows it. */
    private static CoinSummary readToken(String address) throws Exception {
        ContractCallException unknown = null;
        for (String network : NETWORKS) {
            try {
                Tuple7<String, String, BigInteger, BigInteger, BigInteger, String, Boolean> metadata =
                        ChainClients.getInstance().readerContract(network).getTokenMetadata(address).send();
                return summary(address, metadata.component1(), metadata.component2(), network);
            } catch (ContractCallException e) {
                unknown = e;
            }
        }
        // Reached only when all three chains rejected the address; the exception from the last
        // chain, POL, is the one reported.
        throw unknown;
    }

    private static CoinSummary summary(String address, String name, String symbol, String network) {
        CoinSummary coin = new CoinSummary();
        // The contract address serves as both the id and the address of the summary.
        coin.id = address;
        coin.address = address;
        coin.name = name;
        coin.symbol = symbol;
        coin.network = network;
        CoinSummary.loadInitial(coin);
        CoinSummary.loadIcon(coin);
        return coin;
    }
}
