/*
 * Holds one entry of viewed-wallet history: an address, its network, a display form of the
 * address, a timestamp and a tag, where "NONE" marks an untagged entry. The nested DAO declares
 * reactive observe, insert, delete and update calls, plus synchronous deleteUntagged and count.
 */
package app.wallet2;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public final class WalletViewHistory {

    public String address;

    public String network;

    public String addressFormatted;

    public long timestamp;

    public String tag;

    public WalletViewHistory() {
        this.tag = "NONE";
    }


    /**
     * Compares against the same "NONE" value the constructor sets; a null tag, which a database
     * read can produce, throws NullPointerException here.
     */
    public boolean isUntagged() {
        return this.tag.equals("NONE");
    }

    public interface WalletViewHistoryDao {

        Flowable<List<WalletViewHistory>> observeAll();


        Completable delete(WalletViewHistory view);

        Completable insert(WalletViewHistory view);

        void deleteUntagged();

        Completable updateTag(String address, String tag);

        Completable updateNetwork(String address, String network);

        // 1 if the table has at least one row, otherwise 0
        int count();
    }
}
