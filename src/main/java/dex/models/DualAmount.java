package dex.models;

import format.CurrencyFormat;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Two-value amount with formatted display strings.
 * Also handles the {@code [value, secondValue]} JSON array format.
 */
public final class DualAmount {

    public String label;
    public double value;
    public String valueFormatted;
    public double secondValue;
    public String secondFormatted;

    private DualAmount() {
    }

    /**
     * Creates a DualAmount with formatted values.
     */
    public static DualAmount create(String label, double value, double secondValue) {
        DualAmount a = new DualAmount();
        a.label = label;
        a.value = value;
        a.valueFormatted = CurrencyFormat.formatAmount(value);
        a.secondValue = secondValue;
        // The second value always gets a "$" prefix; the first is formatted without one.
        a.secondFormatted = CurrencyFormat.formatWithSymbol(secondValue, "$");
        return a;
    }

    /**
     * Deserializes from the [value, secondValue] JSON array.
     */
    public static DualAmount fromJsonArray(String label, JSONArray json) throws JSONException {
        // Index 0 is value and index 1 is secondValue; a shorter array or a non-numeric entry
        // throws JSONException.
        return create(label, json.getDouble(0), json.getDouble(1));
    }

    /**
     * Serializes to the [value, secondValue] JSON array.
     */
    public JSONArray toJsonArray() throws JSONException {
        // Only the two numbers are written; label and display strings are dropped, and
        // fromJsonArray rebuilds the strings through create.
        JSONArray json = new JSONArray();
        json.put(value);
        json.put(secondValue);
        return json;
    }
}
