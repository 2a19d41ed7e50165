/*
 * Moves three optional text fields between a cached JSON string, a DynamoDB attribute map and JSON
 * output. fromJson and fromAttributes read the keys "About", "SocialLinks" and "Announcements",
 * and toJson writes the same keys. As a result, text from toJson parses back through fromJson into
 * the same fields. Absent keys stay null when reading and are omitted when writing.
 */
package app.torraren.data;

import app.database.CoinsIndex;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProjectInfo {
  public String about;
  public String socialLinks;
  public String announcements;

  private ProjectInfo() { }

  public static ProjectInfo fromJson(CoinsIndex coinsIndex) throws JSONException {
    ProjectInfo info = new ProjectInfo();

    // Only coinsIndex.response is read; fields not present in the JSON stay null.
    JSONObject obj = new JSONObject(coinsIndex.response);

    if (obj.has("About")) {
      info.about = obj.getString("About");
    }
    if (obj.has("SocialLinks")) {
      info.socialLinks = obj.getString("SocialLinks");
    }
    if (obj.has("Announcements")) {
      info.announcements = obj.getString("Announcements");
    }

    return info;
  }

  /**
   * A missing "ContractAddress" key makes get return null, and the getS call then throws
   * NullPointerException.
   */
  public static String getContractAddress(Map<String, AttributeValue> source) {
    return source.get("ContractAddress").getS();
  }

  /**
   * containsKey guards each read, so an attribute map lacking any of the three keys still yields
   * an instance.
   */
  public static ProjectInfo fromAttributes(Map<String, AttributeValue> source) {
    ProjectInfo info = new ProjectInfo();

    if (source.containsKey("About")) {
      info.about = source.get("About").getS();
    }
    if (source.containsKey("SocialLinks")) {
      info.socialLinks = source.get("SocialLinks").getS();
    }
    if (source.containsKey("Announcements")) {
      info.announcements = source.get("Announcements").getS();
    }

    return info;
  }

  /**
   * Null fields are left out, so an instance with every field null serializes to "{}".
   */
  public static String toJson(ProjectInfo info) throws JSONException{
    JSONObject object = new JSONObject();
    if (info.about != null) {
      object.put("About", info.about);
    }
    if (info.socialLinks != null) {
      object.put("SocialLinks", info.socialLinks);
    }
    if (info.announcements != null) {
      object.put("Announcements", info.announcements);
    }

    return object.toString();
  }
}
