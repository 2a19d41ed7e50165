package app.database;

public final class TokenPool {
    public String tokenAddress;

    public String poolAddress;

    public boolean uri;

    public String symbol;

    public String source;

    public String status;

    public String chain;

    /**
     * insert, update, replace and updateByPool take separate fields, while save takes a whole
     * TokenPool; each find method returns a single TokenPool.
     */
    public interface TokenPoolDao {

        void clearAll();

        TokenPool findLast(String chainType);

        void insert(String tokenAddress, boolean uri, String chainType);

        TokenPool findFirst(String chainType);

        void update(String tokenAddress, boolean uri, String chainType);

        TokenPool findByToken(String tokenAddress);

        void updateByPool(String poolAddress, boolean uri, String chainType);

        void save(TokenPool pool);

        void replace(String tokenAddress, boolean uri, String chainType);

        TokenPool findByPool(String poolAddress);
    }
}
