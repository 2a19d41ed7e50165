/*
 * Holds a coin's display and chain fields and passes them between screens as a Parcelable. The two
 * factories fill it from a pool lookup or a coin-list entry. Neither factory sets apiUrl or
 * priceUsd, so these stay null and 0 until a caller sets them. Only the PoolInfo factory sets
 * decimals. writeToParcel and the Parcel constructor handle the same nine fields in the same
 * order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.wallet2.CoinSummary;

import dex.models.PoolInfo;

/** The coin a details screen shows, handed between screens under "meta_data". */
public final class CoinDataSerializer implements Parcelable {

    public String title;
    public String name;
    public String symbol;
    public String placeholder;
    public String contractAddress;
    public String network;
    public String apiUrl;
    public double priceUsd;
    public int decimals;

    public CoinDataSerializer() {
    }

    /** A token found by its contract. */
    public static CoinDataSerializer serialize(PoolInfo info) {
        CoinDataSerializer data = new CoinDataSerializer();
        // Both title and symbol take the token symbol.
        data.title = info.tokenSymbol;
        data.name = info.name;
        data.symbol = info.tokenSymbol;
        data.placeholder = info.initial;
        data.contractAddress = info.address;
        data.network = info.network;
        data.decimals = info.decimals;
        return data;
    }

    /** A coin picked from a list (coin search). */
    public static CoinDataSerializer serialize(CoinSummary coin) {
        CoinDataSerializer data = new CoinDataSerializer();
        data.title = coin.symbol;
        data.name = coin.name;
        data.symbol = coin.symbol;
        data.placeholder = coin.initial;
        data.contractAddress = coin.address;
        data.network = coin.network;
        // decimals is left at 0 here, because CoinSummary supplies none.
        return data;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added or reordered
     * on only one side would shift every later value.
     */
    private CoinDataSerializer(Parcel in) {
        title = in.readString();
        name = in.readString();
        symbol = in.readString();
        placeholder = in.readString();
        contractAddress = in.readString();
        network = in.readString();
        apiUrl = in.readString();
        priceUsd = in.readDouble();
        decimals = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(name);
        out.writeString(symbol);
        out.writeString(placeholder);
        out.writeString(contractAddress);
        out.writeString(network);
        out.writeString(apiUrl);
        out.writeDouble(priceUsd);
        out.writeInt(decimals);
    }

    @Override
    public int describeContents() {
        // 0 says that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<CoinDataSerializer> CREATOR = new Creator<CoinDataSerializer>() {
        @Override
        public CoinDataSerializer createFromParcel(Parcel in) {
            return new CoinDataSerializer(in);
        }

        @Override
        public CoinDataSerializer[] newArray(int size) {
            return new CoinDataSerializer[size];
        }
    };
}
