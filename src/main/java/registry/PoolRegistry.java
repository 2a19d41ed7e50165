package registry;

import java.util.HashMap;
import java.util.Map;

/** When each wallet's approvals last changed, so that approval lists read after it read again. */
public final class PoolRegistry {

    private static final Map<String, Long> refreshed = new HashMap<>();

    private PoolRegistry() {
    }

    public static synchronized void refresh(String owner) {
        refreshed.put(owner, System.currentTimeMillis());
    }

}
