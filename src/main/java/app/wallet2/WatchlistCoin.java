/*
 * Represents a coin on the watchlist: its contract address, name, symbol, a placeholder letter,
 * its network and the time it was added. Entries come either from a CoinDataSerializer draft,
 * stamped with the current time, or from the built-in default list. The nested DAO declares an
 * insert, a delete by contract address, a paged synchronous listing and a lookup that confirms
 * whether an address is stored.
 */
package app.wallet2;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import model.CoinDataSerializer;

import util.TimeFormat;

public final class WatchlistCoin {
    public String contractAddress;

    public String name;

    public String symbol;

    public String placeholder;

    public String network;

    public long timestamp;


    /**
     * These two fields are not among the columns the DAO writes or reads, so they live only in
     * memory and are null on every coin loaded from the database.
     */
    public GlideUrl logoState;
    public GlideUrl priceState;

    /**
     * Copies the draft's text fields one by one and sets timestamp from TimeFormat.now(), so a
     * coin inserted from a draft sorts ahead of older entries in the newest-first paged listing.
     */
    public static WatchlistCoin fromDraft(CoinDataSerializer draft) {
        WatchlistCoin item = new WatchlistCoin();
        item.name = draft.name;
        item.symbol = draft.symbol;
        item.placeholder = draft.placeholder;
        item.contractAddress = draft.contractAddress;
        item.network = draft.network;
        item.timestamp = TimeFormat.now();
        return item;
    }

    /**
     * Builds five coins and sets no timestamp on any of them, so each keeps 0. Under the DAO's
     * timestamp DESC ordering, they sort after every coin created through fromDraft.
     */
    public static List<WatchlistCoin> defaultCoins()  {
        List<WatchlistCoin> list = new ArrayList<>(4);
        WatchlistCoin bitcoin = new WatchlistCoin();
        bitcoin.contractAddress = "0x7130d2a12b9bcbfae4f2634d864a1ee1ce3ead9c";
        bitcoin.name = "Bitcoin";
        bitcoin.symbol = "BTC";
        bitcoin.placeholder = "B";
        bitcoin.network = "BSC";
        list.add(bitcoin);
        WatchlistCoin eth = new WatchlistCoin();
        eth.contractAddress = "0xc02aaa39b223fe8d0a0e5c4f27ead9083c756cc2";
        eth.name = "Ethereum";
        eth.symbol = "ETH";
        eth.placeholder = "E";
        eth.network = "ETH";
        list.add(eth);
        WatchlistCoin bnb = new WatchlistCoin();
        bnb.contractAddress = "0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c";
        bnb.name = "BNB";
        bnb.symbol = "BNB";
        bnb.placeholder = "B";
        bnb.network = "BSC";
        list.add(bnb);
        WatchlistCoin polygon = new WatchlistCoin();
        polygon.contractAddress = "0x0d500b1d8e8ef31e21c99d1db9a6444d3adf1270";
        polygon.name = "Polygon";
        polygon.symbol = "POL";
        polygon.placeholder = "P";
        polygon.network = "POL";
        list.add(polygon);
        WatchlistCoin solana = new WatchlistCoin();
        solana.contractAddress = "0x570a5d26f7765ecb712c0924e4de545b89fd43df";
        solana.name = "Solana";
        solana.symbol = "SOL";
        solana.placeholder = "S";
        solana.network = "BSC";
        list.add(solana);
        return  list;
    }


    public interface WatchlistCoinDao {
        Completable insert(WatchlistCoin coin);


        Completable delete(String contractAddress);

        List<WatchlistCoin> listPaged(int limit, int offset);
        Single<String> findContractAddress(String contractAddress);
    }


}
