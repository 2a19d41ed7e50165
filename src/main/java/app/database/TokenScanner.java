/*
 * Row for the TokenScanner table: three response strings, a network and a timestamp per contract
 * address, with its DAO interface.
 */
package app.database;

public final class TokenScanner {
    public String contractAddress;

    public String response;

    public String response2;

    public String response3;

    public String network;

    public long timestamp;

    public interface TokenScannerDao {
        void insert(TokenScanner data);

        TokenScanner findByContractAndNetwork(String contractAddress, String network);

        void deleteAll();
    }



}
