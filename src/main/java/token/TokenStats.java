package token;

/**
 * Row of the TokenStats table. Nothing in the app reads or writes that table, so its DAO declares
 * no query.
 */
public final class TokenStats {
    public interface TokenStatsDao {
    }
}
