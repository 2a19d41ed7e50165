/*
 * Parses a notice JSON object into public fields through fromJson, the only way to build an
 * instance, since the constructor is private.
 */
package app.torraren.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppNotice {
  public int version;
  public int versionCode;
  public String title;
  public String message;
  public String link;
  public String linkText;

  private AppNotice() { }

  /**
   * Each key is read with a required getter, so a missing key or wrong type throws JSONException
   * instead of leaving a field unset.
   */
  public static AppNotice fromJson(String json) throws JSONException {
    AppNotice n = new AppNotice();

    JSONObject o = new JSONObject(json);
    n.version = o.getInt("version");
    n.versionCode = o.getInt("version_code");
    n.title = o.getString("title");
    n.message = o.getString("message");
    n.link = o.getString("link");
    n.linkText = o.getString("linkText");

    return n;
  }
}
