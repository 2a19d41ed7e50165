package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import app.torraren.glide.AppGlide;

import image.ImageRequest;

import util.StringUtils;

/**
 * A coin as the swap screen and coin search show it (the SelectedCoins table's row). icon and
 * initial are derived from address and symbol, and rebuilt when the coin comes out of a Parcel.
 */
public final class CoinSummary implements Parcelable {
    public String id;

    public String address;

    public String name;

    public String symbol;

    public String network;

    public String initial;

    public ImageRequest icon;

    /** Null until the coin's first price quote tells whether it trades in a pool. */
    public Boolean pooled;

    public CoinSummary() {
    }

    public static void loadIcon(CoinSummary coin) {
        coin.icon = AppGlide.iconModel(StringUtils.getIconUrl(coin.address));
    }

    public static void loadInitial(CoinSummary coin) {
        coin.initial = coin.symbol.substring(0, 1).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeString(symbol);
        dest.writeString(network);
        dest.writeString(initial);
        dest.writeValue(pooled);
    }

    public static final Creator<CoinSummary> CREATOR = new Creator<CoinSummary>() {
        @Override
        public CoinSummary createFromParcel(Parcel in) {
            CoinSummary coin = new CoinSummary();
            coin.id = in.readString();
            coin.address = in.readString();
            coin.name = in.readString();
            coin.symbol = in.readString();
            coin.network = in.readString();
            coin.initial = in.readString();
            coin.pooled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            loadIcon(coin);
            return coin;
        }

        @Override
        public CoinSummary[] newArray(int size) {
            return new CoinSummary[size];
        }
    };

    public interface CoinSummaryDao {
    }
}
