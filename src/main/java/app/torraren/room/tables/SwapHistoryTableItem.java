package app.torraren.room.tables;

import java.util.List;

/** A swap sent from the swap panel, as the SwapHistory table keeps it. */
public final class SwapHistoryTableItem {
    public String transactionHash;
    public String network;
    public String contractAddress;
    public String name;
    public String symbol;
    public String amount;
    public boolean isBuy;
    public String date;
    /** 1 once the receipt shows success, 0 when it failed. */
    public int status;

    public interface SwapHistoryDao {
        void insert(SwapHistoryTableItem item);

        /** The newest first. */
        List<SwapHistoryTableItem> getAll();
    }
}
