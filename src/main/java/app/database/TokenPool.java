package app.database;

public final class TokenPool {
    public String tokenAddress;

    public String poolAddress;

    public boolean verified;

    public String symbol;

    public String source;

    public String status;

    public String chain;

    /**
     * insert(String, ...), upsert, replace and delete take separate fields, while insert(TokenPool) takes a whole
     * TokenPool; each find method returns a single TokenPool.
     */
    public interface TokenPoolDao {

        void clearAll();

        TokenPool findLast(String chainType);

        void insert(String tokenAddress, boolean uri, String chainType);

        TokenPool findFirst(String chainType);

        void upsert(String tokenAddress, boolean uri, String chainType);

        TokenPool findByKey(String tokenAddress);

        void delete(String poolAddress, boolean uri, String chainType);

        void insert(TokenPool pool);

        void replace(String tokenAddress, boolean uri, String chainType);

        TokenPool findByName(String poolAddress);
    }
}
