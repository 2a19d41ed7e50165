package registry;

import java.util.HashMap;
import java.util.Map;

/** When each wallet's approvals last changed, so that approval lists read after it read again. */
public final class ApprovalRegistry {

    private static final Map<String, Long> refreshed = new HashMap<>();

    private ApprovalRegistry() {
    }

    public static synchronized void refresh(String owner) {
        refreshed.put(owner, System.currentTimeMillis());
    }

}
