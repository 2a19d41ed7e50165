/*
 * Row for the CoinsIndex table holding a response string and timestamp per contract address, with
 * its DAO interface.
 */
package app.database;

public final class CoinsIndex {
    public String contractAddress;

    public String response;

    public long timestamp;

    public CoinsIndex() {
    }

    public interface CoinsIndexDao {
        void insert(CoinsIndex coinsIndex);

        CoinsIndex findByContractAddress(String contractAddress);

        void deleteAll();
    }
}
