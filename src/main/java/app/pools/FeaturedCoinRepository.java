package app.pools;

import H8.a_2;

import app.torraren.App;

import aws.DynamoClient;

import callback.Callback;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.QueryRequest;
import com.amazonaws.services.dynamodbv2.model.Select;

import app.torraren.data.TokenListing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k8.c_2;
import k8.d_2;
import k8.q_2;
import k8.r_2;
import k8.u_2;

import l8.b_2;

import net.EmitterUtils;

import util.FileUtils;
import util.TimeFormat;

public final class FeaturedCoinRepository {
    private b_2 loadDisposable;
    private b_2 saveDisposable;

    private static int getListPriority(TokenListing listing) {
        return listing.order;
    }

    /**
     * Fetches the projected attributes for one contract address and merges them into the given
     * listing in place. The caller's object is changed, and any failure goes to the completable
     * error path.
     */
    private static void fetchCoinDetails(TokenListing listing, c_2 emitter) {
        try {
            GetItemRequest data = new GetItemRequest();
            data.w("FeaturedCoins");
            data.u("Title, Message, Link, SocialLinks, TotalSupply, PresaleAllocation, HardCap, SoftCap, PresalePrice, DateTimestamp");
            Map<String, AttributeValue> keys = new HashMap<>(1);
            keys.put("ContractAddress", new AttributeValue().w(listing.contractAddress));
            data.t(keys);

            TokenListing.applyDetails(listing, DynamoClient.get().q(data).b());
            emitter.a();
        } catch (Exception e) {
            EmitterUtils.emitCompletableError(emitter, e);
        }
    }

    private static int getPriority(TokenListing listing) {
        return listing.order;
    }

    private String readCache(String key) {
        try {
            return FileUtils.readString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cached listings are emitted first. If TimeFormat.isOutdated says the file is still current,
     * the query is skipped. An outdated cache is still shown, then followed by fresh results. A
     * cache that fails to parse goes to the error path without querying.
     */
    private void queryFeatured(r_2<List<TokenListing>> emitter) {
        try {
            String key = App.getFilePath("/featured-coins");
            String cached = readCache(key);
            if (cached != null) {
                List<TokenListing> cachedListings = TokenListing.parseList(cached);
                // Ascending by order. List.sort is stable, so equal orders keep the order they
                // were parsed in.
                cachedListings.sort(Comparator.comparingInt(FeaturedCoinRepository::getPriority));
                //noinspection Java9CollectionFactory
                emitter.c(Collections.unmodifiableList(cachedListings));
                if (!TimeFormat.isOutdated(FileUtils.lastModified(key))) {
                    emitter.a();
                    return;
                }
            }
            QueryRequest request = new QueryRequest();
            request.O("FeaturedCoins");
            request.H("Visible-StartDate-index");
            request.N(Select.ALL_PROJECTED_ATTRIBUTES);
            // Both placeholders are bound in the map below, so renaming one here means renaming it
            // there too.
            request.I("Visible = :VisibleValue AND StartDate <= :StartDateValue");
            Map<String, AttributeValue> values = new HashMap<>(2);
            values.put(":VisibleValue", new AttributeValue().v("1"));
            values.put(":StartDateValue", new AttributeValue().v(String.valueOf(TimeFormat.currentTimestamp())));
            request.F(values);
            List<Map<String, AttributeValue>> items = DynamoClient.get().u(request).c();

            // An empty result is thrown as an error. This keeps the cache file instead of
            // replacing it with an empty list.
            if (items.isEmpty())
                throw new NullPointerException();

            List<TokenListing> listings = new ArrayList<>(items.size());
            for (Map<String, AttributeValue> map : items)
                listings.add(TokenListing.fromAttributes(map));

            listings.sort(Comparator.comparingInt(FeaturedCoinRepository::getListPriority));
            //noinspection Java9CollectionFactory
            emitter.c(Collections.unmodifiableList(listings));
            // The raw items are stored after the listings are emitted, so a write failure reaches
            // the error path after delivery.
            FileUtils.writeString(key, TokenListing.toJsonArray(items));
            emitter.a();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    public FeaturedCoinRepository() {
    }

    public void cancelLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    public void cancelSave() {
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
            saveDisposable = null;
        }
    }

    public void saveCoin(TokenListing listing, Callback<Boolean> callback) {
        // Disposes a save still in progress so that only the latest save reports to its callback.
        cancelSave();
        k8.b_2.d(emitter -> fetchCoinDetails(listing, emitter)).l(a_2.b()).g(a_2.b())
                .a(new d_2() {
                    @Override
                    public void d(b_2 d) {
                        saveDisposable = d;
                    }

                    @Override
                    public void a() {
                        saveDisposable = null;
                        callback.onResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        saveDisposable = null;
                        callback.onFailure(e);
                    }
                });
    }

    public void loadFeatured(final Callback<List<TokenListing>> callback) {
        cancelLoad();
        q_2.h(this::queryFeatured).E(a_2.b()).x(a_2.b()).b(new u_2<List<TokenListing>>() {
            @Override
            public void d(b_2 d) {
                loadDisposable = d;
            }

            @Override
            public void c(List<TokenListing> result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                loadDisposable = null;
                callback.onError(e);
            }

            @Override
            public void a() {
                loadDisposable = null;
            }
        });
    }

    public static void clearCache() {
        FileUtils.delete(App.getFilePath("/featured-coins"));
    }
}
