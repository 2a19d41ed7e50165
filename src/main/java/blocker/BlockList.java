package blocker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import util.FileUtils;

/**
 * The hosts the dApp browser blocks (the asset dapp_blocklist.txt, one host a line; a host blocks
 * its subdomains too), and what was blocked since the first holder took the list. Each
 * getInstance is paired with a release; when the last holder releases it the tally starts again.
 */
public final class BlockList {

    private static BlockList instance;
    private static int holders;

    private final Set<String> hosts = new HashSet<>();
    private final ArrayList<String> entries = new ArrayList<>();
    private int count;

    private BlockList() {
        try {
            for (String line : FileUtils.readAsset("dapp_blocklist.txt").split("\n")) {
                line = line.trim().toLowerCase();
                if (!line.isEmpty() && !line.startsWith("#")) hosts.add(line);
            }
        } catch (Exception ignored) {
            // Without the asset nothing is blocked
        }
    }

    public static synchronized BlockList getInstance() {
        if (instance == null) instance = new BlockList();
        holders++;
        return instance;
    }

    public static synchronized void release(BlockList list) {
        if (list == instance && --holders == 0) instance = null;
    }

    /** Whether the URL's host (or a parent domain of it) is listed; a blocked request is counted. */
    public synchronized boolean isBlocked(Uri uri) {
        String host = uri.getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        for (String domain = host; domain.contains("."); domain = domain.substring(domain.indexOf('.') + 1)) {
            if (hosts.contains(domain)) {
                count++;
                if (!entries.contains(host)) entries.add(host);
                return true;
            }
        }
        return false;
    }

    /** The blocked hosts, each once, in the order first blocked. */
    public synchronized ArrayList<String> getEntries() {
        return new ArrayList<>(entries);
    }

    /** The number of blocked requests. */
    public synchronized int getCount() {
        return count;
    }
}
