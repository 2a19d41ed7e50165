package util;

import app.torraren.data.AssetEntry;

import java.util.Comparator;
import java.util.List;

/** Orders asset lists for display. */
public final class AssetSorter {

    private AssetSorter() {
    }

    /** By name, ignoring case. */
    public static void sort(List<AssetEntry> entries) {
        entries.sort(Comparator.comparing(entry -> entry.normalizedName));
    }
}
