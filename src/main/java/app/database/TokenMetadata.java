package app.database;

/**
 * Plain holder with no Room annotations; the nested interface only declares operations.
 */
public class TokenMetadata {
    public String address;
    public String symbol;
    public String name;
    public String logoUrl;
    public String website;
    public boolean verified;
    public long updatedAt;
    
    public interface TokenMetadataDao {
        void insert(TokenMetadata metadata);
        
        TokenMetadata getByAddress(String address);
        
        void deleteAll();
    }
}
