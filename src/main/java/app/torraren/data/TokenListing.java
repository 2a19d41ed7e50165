/*
 * Holds a token listing read from a DynamoDB attribute map or a cached JSON array, and carries its
 * identity fields between Android components as a Parcelable. fromAttributes and parseList fill
 * the same six base fields plus the derived initial and icon. toJsonArray writes exactly those six
 * keys in the form parseList reads. applyDetails adds detail fields later and needs type already
 * set. Only contractAddress, name, symbol, network and type survive parceling; every other field
 * comes back null or 0.
 */
package app.torraren.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.torraren.glide.AppGlide;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import util.StringUtils;

import image.ImageRequest;

import format.CurrencyFormat;
import util.TimeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenListing implements Parcelable {
  public String contractAddress;
  public String name;
  public String symbol;
  public String network;
  public int order;
  public String type;
  public String initial;
  public ImageRequest icon;
  public String title;
  public String link;
  public String date;
  public String message;
  public String socialLinks;
  public String totalSupply;
  public String presaleAllocation;
  public String hardCap;
  public String softCap;
  public String presalePrice;

  public TokenListing() { }

  /**
   * Must read the fields in the same order writeToParcel writes them.
   */
  protected TokenListing(Parcel in) {
    contractAddress = in.readString();
    name = in.readString();
    symbol = in.readString();
    network = in.readString();
    type = in.readString();
  }

  public static final Creator<TokenListing> CREATOR = new Creator<TokenListing>() {
    @Override
    public TokenListing createFromParcel(Parcel in) {
      return new TokenListing(in);
    }

    @Override
    public TokenListing[] newArray(int size) {
      return new TokenListing[size];
    }
  };

  /**
   * Every key is required; a missing one throws NullPointerException. Order must be a DynamoDB
   * number string holding an int, or parseInt throws.
   */
  public static TokenListing fromAttributes(Map<String, AttributeValue> source) {
    TokenListing t = new TokenListing();
    t.contractAddress = source.get("ContractAddress").getS();
    t.name = source.get("Name").getS();
    t.symbol = source.get("Symbol").getS();
    t.network = source.get("Network").getS();
    t.order = Integer.parseInt(source.get("Order").getN());
    t.type = source.get("Type").getS();
    // For example, "alpha" gives "A". An empty name leaves initial null.
    if (!t.name.isEmpty()) t.initial = t.name.substring(0, 1).toUpperCase();
    t.icon = AppGlide.iconModel(StringUtils.getIconUrl(t.contractAddress));
    return t;
  }

  /**
   * Expects the array written by toJsonArray; a missing key or a non-int Order throws
   * JSONException.
   */
  public static ArrayList<TokenListing> parseList(String response) throws JSONException {
    ArrayList<TokenListing> listings = new ArrayList<>();
    JSONArray responses = new JSONArray(response);
    int size = responses.length();
    for (int i = 0; i < size; i++) {
      JSONObject obj = responses.getJSONObject(i);
      TokenListing token = new TokenListing();
      token.contractAddress = obj.getString("ContractAddress");
      token.name = obj.getString("Name");
      token.symbol = obj.getString("Symbol");
      token.network = obj.getString("Network");
      token.order = obj.getInt("Order");
      token.type = obj.getString("Type");
      if (!token.name.isEmpty()) token.initial = token.name.substring(0, 1).toUpperCase();
      token.icon = AppGlide.iconModel(StringUtils.getIconUrl(token.contractAddress));
      listings.add(token);
    }
    return listings;
  }

  /**
   * Title, message, social links and total supply are always read. A type of "Soon", in any case,
   * returns early, leaving the presale fields, link and date null. A null type throws
   * NullPointerException.
   */
  public static void applyDetails(TokenListing token, Map<String, AttributeValue> source) {
    token.title = source.get("Title").getS();
    token.message = source.get("Message").getS();
    token.socialLinks = source.get("SocialLinks").getS();
    token.totalSupply = CurrencyFormat.formatAmount(source.get("TotalSupply").getN());

    if (token.type.equalsIgnoreCase("Soon")) {
      return;
    }

    token.presaleAllocation = CurrencyFormat.formatAmount(source.get("PresaleAllocation").getN());
    // Caps are labelled with the network's native symbol, and the presale price with the token's
    // own symbol.
    String native_ = StringUtils.nativeSymbol(token.network);
    token.hardCap = CurrencyFormat.formatWithSymbol(source.get("HardCap").getN(), native_);
    token.softCap = CurrencyFormat.formatWithSymbol(source.get("SoftCap").getN(), native_);
    token.presalePrice = CurrencyFormat.formatWithSymbol(source.get("PresalePrice").getN(), token.symbol);
    token.link = source.get("Link").getS();
    // DateTimestamp must be a number string that fits in a long.
    token.date = TimeFormat.formatDate(Long.parseLong(source.get("DateTimestamp").getN()));
  }

  /**
   * Order is written as a JSON int so parseList's getInt reads it back directly.
   */
  public static String toJsonArray(List<Map<String, AttributeValue>> source) throws JSONException {
    JSONArray array = new JSONArray();
    for (Map<String, AttributeValue> values : source) {
      JSONObject object = new JSONObject();
      object.put("ContractAddress", values.get("ContractAddress").getS());
      object.put("Name", values.get("Name").getS());
      object.put("Symbol", values.get("Symbol").getS());
      object.put("Network", values.get("Network").getS());
      object.put("Order", Integer.parseInt(values.get("Order").getN()));
      object.put("Type", values.get("Type").getS());
      array.put(object);
    }
    return array.toString();
  }

  @Override
  public int describeContents() {
    // No file descriptors are carried, so no content flags apply.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor's read order; adding a field requires
    // changing both.
    dest.writeString(contractAddress);
    dest.writeString(name);
    dest.writeString(symbol);
    dest.writeString(network);
    dest.writeString(type);
  }
}
