/*
 * Turns pool history JSON into USD chart entries with min and max labels, and derives request id
 * lists for fetching that history. When the pool's contract is not native, fromJson first gets a
 * USD rate per row for the native coin from data.native through parseNative. fillEntries then
 * prices each data.custom row using the rate at the same index, so the two arrays must line up row
 * by row. fillEntries reverses the finished entries, and reverseEntries keeps each entry's index
 * equal to its new position. buildRequestIds stands apart and starts from the first id of each
 * array.
 */
package app.torraren.data;

import chart.TimedChartEntry;

import app.pools.PoolRepository.PoolConfig;

import app.remoteconfig.CurrencyRates;

import util.StringUtils;

import format.CurrencyFormat;
import util.TimeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriceChart {
  public ArrayList<TimedChartEntry> entries;
  public long firstTimestamp;
  public String minValue;
  public String maxValue;

  private PriceChart() { }

  /**
   * For a native contract nativeUsd stays null; fillEntries reads rates only in its non-native
   * branches.
   */
  public static PriceChart fromJson(String json, PoolConfig c) throws JSONException {
    PriceChart chart = new PriceChart();

    JSONObject obj = new JSONObject(json);
    JSONObject data = obj.getJSONObject("data");
    List<Double> nativeUsd = !StringUtils.isNative(c.contractAddress)
            ? parseNative(data.getJSONArray("native"), c) : null;
    JSONArray sets = data.getJSONArray("custom");
    fillEntries(nativeUsd, sets, c, chart);

    return chart;
  }

  /**
   * Index 0 holds the "native" series and index 1 the "custom" series, each seeded from the first
   * element's id.
   */
  public static JSONArray[] buildRequestIds(String json, int count, int interval) throws JSONException {
    JSONArray[] ids = new JSONArray[2];
    JSONObject obj = new JSONObject(json);
    JSONObject data = obj.getJSONObject("data");
    String n_last = data.getJSONArray("native").getJSONObject(0).getString("id");
    String c_last = data.getJSONArray("custom").getJSONObject(0).getString("id");
    ids[0] = buildIdSeries(n_last, count, interval);
    ids[1] = buildIdSeries(c_last, count, interval);
    return ids;
  }

  /**
   * The id's first dash-separated part is kept and its second part is parsed as an int and lowered
   * by interval count-1 times. For example, "p-100" with count 3 and interval 10 gives "p-100",
   * "p-90", "p-80". With count 0 or 1, only the given id is returned.
   */
  private static JSONArray buildIdSeries(String last, int count, int interval) {
    JSONArray ids = new JSONArray();
    ids.put(last);

    String[] parts = last.split("-");
    String prefix = parts[0];
    int id = Integer.parseInt(parts[1]);
    for (int i = 1; i < count; i++) {
      id -= interval;

      ids.put(prefix + "-" + id);
    }

    return ids;
  }

  private static List<Double> parseNative(JSONArray array, PoolConfig c) throws JSONException {
    int count = array.length();
    ArrayList<Double> usdRates = new ArrayList<>();

    final boolean wnt = StringUtils.isNativeToken0(c.chain);

    for (int i = 0; i < count; i++) {
      JSONObject data = array.getJSONObject(i);

      double rUsd = 0.0;
      double rNative = 0.0;

      // Reserves take precedence over token prices. A row with neither value keeps 0.0, and
      // dividing by it gives NaN or infinity rather than an exception.
      if (data.has("reserve0")) {
        rUsd = Double.parseDouble(data.getString("reserve0"));
      } else if (data.has("token0Price")) {
        rUsd = Double.parseDouble(data.getString("token0Price"));
      }
      if (data.has("reserve1")) {
        rNative = Double.parseDouble(data.getString("reserve1"));
      } else if (data.has("token1Price")) {
        rNative = Double.parseDouble(data.getString("token1Price"));
      }

      // When StringUtils.isNativeToken0 holds for the chain, the two sides are swapped before the
      // price is taken.
      if (wnt) {
        double x = rUsd;
        rUsd = rNative;
        rNative = x;
      }

      // V3 (latestAmm) values are used as the price directly. Otherwise the reserves give USD per native
      // coin, e.g. 2000000 / 1000 = 2000.
      double usdValue = c.latestAmm ? rUsd : rUsd / rNative;
      usdRates.add(usdValue);
    }

    // A series with zero or one row is rejected with UnsupportedOperationException.
    if (usdRates.size() <= 1) {
      throw new UnsupportedOperationException();
    }

    return Collections.unmodifiableList(usdRates);
  }

  /**
   * For a non-native contract, rates must have at least as many entries as array, because
   * rates.get(i) is indexed by row.
   */
  private static void fillEntries(List<Double> rates, JSONArray array, PoolConfig c,
                                  PriceChart chart) throws JSONException {
    int count = array.length();
    ArrayList<TimedChartEntry> values = new ArrayList<>();

    // When a rate is set, the label shows the USD price converted to the selected currency;
    // otherwise it shows the price in the chain's native coin.
    final boolean defaultCurrency = CurrencyRates.hasRate();
    final boolean native_ = StringUtils.isNative(c.contractAddress);
    // For a native contract the order follows whether the native token is token0; otherwise it
    // comes from StringUtils.isToken0. When the result is false, the two sides are swapped below.
    final boolean nativeToken = native_
            ? !StringUtils.isNativeToken0(c.chain)
            : StringUtils.isToken0(c.contractAddress, c.chain);

    double min = 0;
    double max = 0;

    for (int i = 0; i < count; i++) {
      JSONObject data = array.getJSONObject(i);

      double rNative = 0.0;
      double rCustom = 0.0;

      if (data.has("reserve0")) {
        rNative = Double.parseDouble(data.getString("reserve0"));
      } else if (data.has("token0Price")) {
        rNative = Double.parseDouble(data.getString("token0Price"));
      }
      if (data.has("reserve1")) {
        rCustom = Double.parseDouble(data.getString("reserve1"));
      } else if (data.has("token1Price")) {
        rCustom = Double.parseDouble(data.getString("token1Price"));
      }

      long timestamp = 0;
      if (data.has("hourStartUnix")) {
        timestamp = data.getLong("hourStartUnix");
      } else if (data.has("periodStartUnix")) {
        timestamp = data.getLong("periodStartUnix");
      } else if (data.has("date")) {
        timestamp = data.getLong("date");
      }

      // The first nonzero timestamp is kept, so a leading row without a timestamp lets a later row
      // fill it.
      if (chart.firstTimestamp == 0) {
        chart.firstTimestamp = timestamp;
      }

      // put the quoting side first: the native coin for a token, the dollar for the native coin
      if (!nativeToken) {
        double x = rNative;
        rNative = rCustom;
        rCustom = x;
      }

      // Non-V3 native example: rNative 2000000 and rCustom 1000 give a USD price of 2000, and
      // rNative becomes 1000 / 2000000 * 2000 = 1. Non-V3 token example: 5 / 1000 gives 0.005
      // native per token, and at a rate of 2000 that is $10.
      double usdPrice;
      if (c.latestAmm) {
        if (native_) {
          usdPrice = rNative;
          rNative = rCustom * rNative;
        } else {
          usdPrice = rates.get(i) * rNative;
        }
      } else if (native_) {
        usdPrice = rNative / rCustom;
        rNative = rCustom / rNative * usdPrice;
      } else {
        rNative /= rCustom;
        usdPrice = rates.get(i) * rNative;
      }

      PriceChartPoint entry = new PriceChartPoint();
      entry.date = TimeFormat.formatDate(timestamp);
      entry.priceLabel = defaultCurrency
              ? CurrencyFormat.formatWithSymbol(usdPrice * CurrencyRates.selectedRate,
              CurrencyRates.selectedSymbol)
              : CurrencyFormat.formatWithSymbol(rNative, StringUtils.nativeSymbol(c.chain));
      entry.usd = CurrencyFormat.formatWithSymbol(usdPrice, "$");
      entry.usdCompact = CurrencyFormat.formatCompact(usdPrice, "$");

      TimedChartEntry chartEntry = new TimedChartEntry();
      chartEntry.setData(entry);
      chartEntry.setValue((float) usdPrice);
      values.add(chartEntry);

      // min starts at 0, and the min == 0 test lets the first price seed it; a price of exactly 0
      // is replaced by the next price.
      if (usdPrice > max) {
        max = usdPrice;
      }
      if (usdPrice < min || min == 0) {
        min = usdPrice;
      }
    }

    if (values.size() <= 1) {
      throw new UnsupportedOperationException();
    }

    // Reversing happens after min and max are taken, so they do not depend on order.
    reverseEntries(values);

    chart.entries = values;
    chart.minValue = CurrencyFormat.formatWithSymbol(min, "$");
    chart.maxValue = CurrencyFormat.formatWithSymbol(max, "$");
  }

  // reverses the list and updates the index of each moved entry
  private static void reverseEntries(ArrayList<TimedChartEntry> e) {
    // Because the loop runs while i <= j, the middle entry of an odd-length list swaps with itself
    // and still gets its index set. For size 3 the pairs are (0, 2), then (1, 1).
    for (int i = 0, j = e.size() - 1; i <= j; i++, j--) {
      if (j < i) {
        break;
      }

      TimedChartEntry entry_i = e.get(i);
      TimedChartEntry entry_j = e.get(j);

      entry_i.setIndex(j);
      entry_j.setIndex(i);

      e.set(j, entry_i);
      e.set(i, entry_j);
    }
  }

  /**
   * The data attached to each chart entry: formatted date, price label, and full and compact USD
   * strings.
   */
  public static final class PriceChartPoint {
    public String date;
    public String priceLabel;
    public String usd;
    public String usdCompact;
  }
}
