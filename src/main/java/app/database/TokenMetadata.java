/*
 * Plain holder for a token's addresses, name, info strings, AMM flag and update time, plus an
 * interface for inserting, lookup by address and clearing.
 */
package app.database;

public class TokenMetadata {
    public String address;
    public String poolAddress;
    public String name;
    public String tokenInfo;
    public String pairInfo;
    public boolean latestAmm;
    public long updatedAt;
    
    public interface TokenMetadataDao {
        void insert(TokenMetadata metadata);
        
        TokenMetadata getByAddress(String address);
        
        void deleteAll();
    }
}
