/*
 * Builds display strings for a trading pair from two JSON responses. parseCreation takes a
 * creation timestamp from the first, and parsePairs takes liquidity, 24-hour volume and 24-hour
 * buy and sell counts from the first entry of the second's "pairs" array. Both parsers swallow
 * every exception, so a bad response leaves the fields not yet filled null instead of failing
 * fromJson.
 */
package app.torraren.data;

import android.icu.text.NumberFormat;
import android.util.JsonReader;

import format.CurrencyFormat;
import util.TimeFormat;

import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PairStats {
  public String buys24h;
  public String sells24h;
  public String volume24h;
  public String liquidity;
  public String createdAt;

  private PairStats() { }

  public static PairStats fromJson(String info, String pair) {
    PairStats stats = new PairStats();
    parseCreation(info, stats);
    parsePairs(pair, stats);
    return stats;
  }

  private static void parsePairs(String json, PairStats out) {
    try {
      JSONObject root = new JSONObject(json);
      JSONArray pairs = root.getJSONArray("pairs");
      JSONObject pair = pairs.getJSONObject(0);

      // A missing or zero amount leaves the field null rather than formatting a zero.
      if (pair.has("liquidity")) {
        JSONObject liq = pair.getJSONObject("liquidity");
        double usd = liq.optDouble("usd", 0);
        if (usd != 0) {
          out.liquidity = CurrencyFormat.formatCompact(usd, "$");
        }
      }
      if (pair.has("volume")) {
        JSONObject txns = pair.getJSONObject("volume");
        double usd = txns.optDouble("h24", 0);
        if (usd != 0) {
          out.volume24h = CurrencyFormat.formatCompact(usd, "$");
        }
      }
      if (pair.has("txns")) {
        JSONObject txns = pair.getJSONObject("txns");
        txns = txns.getJSONObject("h24");
        // Counts use the default locale's grouping, so 12345 may show as "12,345".
        NumberFormat nf = NumberFormat.getInstance();

        int buys = txns.optInt("buys", 0);
        if (buys != 0) {
          out.buys24h = nf.format(buys);
        }

        int sells = txns.optInt("sells", 0);
        if (sells != 0) {
          out.sells24h = nf.format(sells);
        }
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * Works by position only: the names at each of the three levels are read and discarded.
   */
  private static void parseCreation(String json, PairStats out) {
    try {
      // the timestamp is the first value three objects deep
      JsonReader r = new JsonReader(new StringReader(json));
      r.beginObject();
      r.nextName();
      r.beginObject();
      r.nextName();
      r.beginObject();
      r.nextName();
      // If the innermost object has more fields after the timestamp, endObject throws and the
      // catch resets createdAt to null, even though it was already set here.
      out.createdAt = TimeFormat.formatTimestamp(r.nextLong());
      r.endObject();
      r.endObject();
      r.endObject();
    } catch (Exception ignore) {
      out.createdAt = null;
    }
  }
}
