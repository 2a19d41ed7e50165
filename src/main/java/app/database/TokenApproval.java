package app.database;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

/**
 * Stored token approvals response for a wallet address on a network.
 */
@Entity(tableName = "TokenApprovals")
public class TokenApproval {
    /**
     * An id left at 0 gets a new value from SQLite on insert; a nonzero id replaces the row with
     * that id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String walletAddress; // User's wallet address
    public String network; // Network name
    public String response;
    public long timestamp;
    
    @Dao
    public interface TokenApprovalDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(TokenApproval approval);
        
        /**
         * Only id is a key, so one wallet and network pair can have several rows, and LIMIT 1
         * returns just one of them.
         */
        @Query("SELECT * FROM TokenApprovals WHERE walletAddress=:walletAddress AND network=:network LIMIT 1")
        TokenApproval getByWalletAndNetwork(String walletAddress, String network);
        
        @Query("DELETE FROM TokenApprovals WHERE walletAddress=:walletAddress AND network=:network")
        void deleteByWalletAndNetwork(String walletAddress, String network);
        
        @Query("DELETE FROM TokenApprovals")
        void deleteAll();
    }
}
