/*
 * Reads a JSON object whose first field holds an array of wallet objects into an unmodifiable list
 * with one FamousWallet per element. parseList walks the outer structure and opens and closes each
 * element object. readWallet consumes only the fields in between, so the two must agree on where
 * each object starts and ends.
 */
package app.torraren.data;

import android.util.JsonReader;

import lombok.SneakyThrows;

import util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FamousWallet {
  public String name;
  public String address;
  public String network;
  public String logo;

  private FamousWallet() { }

  /**
   * The root object's first field must hold the wallet array, but its name is not checked. Any
   * field after the array makes endObject throw.
   */
  @SneakyThrows
  public static List<FamousWallet> parseList(String json) {
    ArrayList<FamousWallet> list = new ArrayList<>(5);

    // @SneakyThrows lets JsonReader's IOException escape without being declared.
    JsonReader r = new JsonReader(new StringReader(json));
    r.beginObject();
    r.nextName();
    r.beginArray();
    while (r.hasNext()) {
      r.beginObject();
      readWallet(r, list);
      r.endObject();
    }
    r.endArray();
    r.endObject();
    r.close();

    // An empty array throws NullPointerException, so a returned list always has at least one
    // wallet.
    if (list.isEmpty()) {
      throw new NullPointerException();
    }

    return Collections.unmodifiableList(list);
  }

  /**
   * Expects the reader just inside a wallet object. Unknown keys are skipped, absent keys leave
   * their field null, and the address is passed through StringUtils.normalizeAddress.
   */
  private static void readWallet(JsonReader r, ArrayList<FamousWallet> list)
          throws IOException {
    FamousWallet info = new FamousWallet();

    while (r.hasNext()) {
      switch (r.nextName()) {
        case "name" -> info.name = r.nextString();
        case "address" -> info.address = StringUtils.normalizeAddress(r.nextString());
        case "network" -> info.network = r.nextString();
        case "logo" -> info.logo = r.nextString();
        default -> r.skipValue();
      }
    }

    list.add(info);
  }
}
