/*
 * Parses a token-approval report into one TokenApproval per approved contract per token. It then
 * drops entries that StringUtils.isExcludedAddress flags, sorts newest first and counts malicious
 * ones. fromJson walks the outer array, and readTokenApprovals handles one token object, copying
 * its address, name, symbol and icon onto each approval that readApproval returns. readAddressInfo
 * fills the tag and the malicious flag. Token fields are copied as each approval is read, so
 * "token_address", "token_name" and "token_symbol" must come before "approved_list" in each
 * object, or those approvals get nulls.
 */
package app.torraren.data;

import android.util.JsonReader;
import android.util.JsonToken;

import app.torraren.glide.AppGlide;

import image.ImageRequest;

import lombok.SneakyThrows;

import util.StringUtils;

import util.TimeFormat;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class TokenApprovals {
  public List<TokenApproval> entries;
  public int total;
  public int maliciousCount;

  private TokenApprovals() { }

  @SneakyThrows
  public static TokenApprovals fromJson(String json) {
    TokenApprovals root = new TokenApprovals();
    ArrayList<TokenApproval> entries = new ArrayList<>();

    JsonReader r = new JsonReader(new StringReader(json));
    r.beginObject();
    // the first two fields are skipped, the third holds the array
    r.nextName();
    r.skipValue();
    r.nextName();
    r.skipValue();
    r.nextName();
    r.beginArray();
    while (r.hasNext()) {
      r.beginObject();
      entries.addAll(readTokenApprovals(r));
      r.endObject();
    }
    r.endArray();
    r.endObject();
    r.close();

    // This check runs before excluded contracts are removed. A report whose approvals are all
    // excluded therefore returns an empty list with total 0 instead of throwing.
    if (entries.isEmpty()) {
      throw new NullPointerException();
    }

    entries.removeIf(e -> isRevoked(e));
    entries.sort((e1, e2) -> compareByApprovalTime(e1, e2));

    root.entries = entries;
    // total counts only the entries that remain after removal.
    root.total = entries.size();

    for (TokenApproval approval : root.entries) {
      if (approval.maliciousBehaviour) {
        root.maliciousCount += 1;
      }
    }

    return root;
  }

  private static boolean isRevoked(TokenApproval ta) {
    return StringUtils.isExcludedAddress(ta.approvedContract);
  }

  private static int compareByApprovalTime(TokenApproval e1, TokenApproval e2) {
    // newer entries first
    return Long.compare(e2.approvalTime, e1.approvalTime);
  }

  /**
   * Expects the reader just inside a token object, and returns that token's approvals in document
   * order.
   */
  private static List<TokenApproval> readTokenApprovals(JsonReader r) throws IOException {
    ArrayList<TokenApproval> approvals = new ArrayList<>();
    String tokenAddr = null;
    String tokenName = null;
    String tokenSymbol = null;

    while (r.hasNext()) {
      switch (r.nextName()) {
        case "token_address" -> {
          tokenAddr = StringUtils.normalizeAddress(r.nextString().trim());
        }
        case "token_name" -> {
          tokenName = r.nextString().trim();
        }
        case "token_symbol" -> {
          tokenSymbol = r.nextString().trim();
        }
        case "approved_list" -> {
          r.beginArray();

          while (r.hasNext()) {
            r.beginObject();
            TokenApproval a = readApproval(r);
            a.tokenAddress = tokenAddr;
            // The icon URL is built from the normalized token address.
            a.tokenIcon = AppGlide.iconModel(StringUtils.getIconUrl(tokenAddr));
            a.tokenName = tokenName;
            a.tokenSymbol = tokenSymbol;
            // For example, name "Alpha" and symbol "ALP" give "Alpha (ALP)".
            a.displayName = tokenName + " (" + tokenSymbol + ")";
            approvals.add(a);
            r.endObject();
          }

          r.endArray();
        }
        default -> r.skipValue();
      }
    }

    return approvals;
  }

  private static TokenApproval readApproval(JsonReader r) throws IOException {
    TokenApproval a = new TokenApproval();

    while (r.hasNext()) {
      switch (r.nextName()) {
        case "approved_contract" -> {
          a.approvedContract = StringUtils.normalizeAddress(r.nextString().trim());
        }
        case "initial_approval_hash" -> {
          a.approvalHash = r.nextString().trim();
        }
        case "initial_approval_time" -> {
          // The raw seconds value is kept for sorting, and the text form is kept for display.
          a.approvalTime = r.nextLong();
          a.approvalTimeText = TimeFormat.formatDate(a.approvalTime);
        }
        case "address_info" -> {
          r.beginObject();
          readAddressInfo(r, a);
          r.endObject();
        }
        default -> r.skipValue();
      }
    }

    return a;
  }

  private static void readAddressInfo(JsonReader r, TokenApproval out) throws IOException {
    while (r.hasNext()) {
      switch (r.nextName()) {
        case "tag" -> {
          // A JSON null tag is consumed and skipped; continue moves on to the next field, leaving
          // tag and tagIcon null.
          if (r.peek() == JsonToken.NULL) {
            r.skipValue();
            continue;
          }

          out.tag = r.nextString();
          String iconUrl = StringUtils.getTagIconUrl(out.tag);
          // tagIcon is set only for tags that StringUtils.getTagIconUrl recognizes.
          if (iconUrl != null) {
            out.tagIcon = AppGlide.iconModel(iconUrl);
          }
        }
        case "malicious_behaviour" -> {
          r.beginArray();

          // Element contents are ignored; any element at all sets the flag.
          int size = 0;
          while (r.hasNext()) {
            size++;
            r.skipValue();
          }

          r.endArray();
          out.maliciousBehaviour = size > 0;
        }
        default -> {
          r.skipValue();
        }
      }
    }
  }

  /**
   * One approved contract for one token, with the token's fields copied onto it.
   */
  public static final class TokenApproval {
    public String approvedContract;
    public ImageRequest tokenIcon;
    public String tokenAddress;
    public String tokenName;
    public String tokenSymbol;
    public String displayName;
    public String approvalHash;
    public long approvalTime;
    public String approvalTimeText;
    public String tag;
    public ImageRequest tagIcon;
    public boolean maliciousBehaviour;
  }
}
