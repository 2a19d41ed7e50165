/*
 * Parses asset lists keyed by id from JSON, either as one flat object or as named category
 * sections, and writes a flat list back in the same id-keyed shape. Every entry is built through
 * the constructor, which normalizes each field, so parsed and serialized ids are always lower
 * case. Equality and hashing use only the id, so two entries with the same id but different names
 * count as the same.
 */
package app.torraren.data;

import util.AssetSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssetEntry {

    public final String id;
    public final String name;
    public final String logoUrl;

    public final String normalizedName;

    /**
     * Trims all three values and lowercases the id, so a key " ABC " becomes "abc"; a null
     * argument throws before any field is set.
     */
    public AssetEntry(final String id, final String name, final String logoUrl) {
        this.id = id.trim().toLowerCase();
        this.name = name.trim();
        this.logoUrl = logoUrl.trim();
        this.normalizedName = this.name.toLowerCase();
    }

    /**
     * Expects a top-level object whose keys are ids and whose values hold "name" and "logo_url"; a
     * missing field throws JSONException. The result is ordered by AssetSorter rather than by key
     * order.
     */
    public static ArrayList<AssetEntry> parseList(final String body) throws JSONException {
        final ArrayList<AssetEntry> out = new ArrayList<>();
        final JSONObject root = new JSONObject(body);
        final Iterator<String> keys = root.keys();

        while (keys.hasNext()) {
            final String id = keys.next();
            final JSONObject entry = root.getJSONObject(id);
            out.add(new AssetEntry(id, entry.getString("name"), entry.getString("logo_url")));
        }

        AssetSorter.sort(out);
        return out;
    }

    public static Map<String, List<AssetEntry>> parseCategories(final String body)
            throws JSONException {
        final Map<String, List<AssetEntry>> out = new LinkedHashMap<>();
        final JSONObject root = new JSONObject(body);
        // The "categories" array names which sections to read and in what order, and the
        // LinkedHashMap keeps that order; a listed name with no matching section throws. Entries
        // within a section stay in JSON key order and are not sorted.
        final JSONArray categories = root.getJSONArray("categories");
        final int catCount = categories.length();

        for (int i = 0; i < catCount; i++) {
            final String category = categories.getString(i);
            final JSONObject section = root.getJSONObject(category);
            final Iterator<String> keys = section.keys();
            final List<AssetEntry> entries = new ArrayList<>();

            while (keys.hasNext()) {
                final String id = keys.next();
                final JSONObject entry = section.getJSONObject(id);
                entries.add(new AssetEntry(id, entry.getString("name"), entry.getString("logo_url")));
            }

            out.put(category, Collections.unmodifiableList(entries));
        }

        return Collections.unmodifiableMap(out);
    }

    /**
     * Writes the same id-keyed shape that parseList reads; if two entries share an id, the later
     * put replaces the earlier one.
     */
    public static String toJson(final ArrayList<AssetEntry> tokens) throws JSONException {
        final JSONObject root = new JSONObject();
        for (final AssetEntry token : tokens) {
            root.put(token.id, new JSONObject()
                    .put("name", token.name)
                    .put("logo_url", token.logoUrl));
        }
        return root.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Only the normalized id is compared, which matches hashCode below.
        return ((AssetEntry) obj).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

}
