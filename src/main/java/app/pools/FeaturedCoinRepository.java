/*
 * Serves the featured token listings and per-coin details from DynamoDB, with a disk cache for the
 * list. queryFeatured emits the cached list sorted by order, and stops there unless
 * TimeFormat.isOutdated reports the cache file as old. Otherwise it queries a secondary index for
 * visible listings whose start date has passed, emits the sorted result and rewrites the cache.
 * loadCoinDetails fetches extra attributes for one listing and writes them into that same listing
 * object. The list load and the details load keep separate disposables, so cancelling or
 * restarting one leaves the other running, and both report on RxJava io threads.
 */
package app.pools;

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

import common.EmitterUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.FileUtils;
import util.TimeFormat;

public final class FeaturedCoinRepository {
    /**
     * Handle of the running loadFeatured stream. onSubscribe sets it before subscribe returns, so
     * a later cancelLoad can dispose it. It is cleared when the stream ends.
     */
    private Disposable loadDisposable;
    private Disposable detailsDisposable;

    /**
     * Sort key for freshly queried listings, ascending, so orders 3, 1, 2 come out as 1, 2, 3.
     */
    private static int getListPriority(TokenListing listing) {
        return listing.order;
    }

    /**
     * Reads one item keyed by the listing's contractAddress, limited to the projected detail
     * attributes. TokenListing.applyDetails then copies them into the listing passed in, so the
     * caller's object changes and nothing new is returned.
     */
    private static void fetchCoinDetails(TokenListing listing, CompletableEmitter emitter) {
        try {
            GetItemRequest data = new GetItemRequest();
            data.withTableName("FeaturedCoins");
            data.withProjectionExpression("Title, Message, Link, SocialLinks, TotalSupply, PresaleAllocation, HardCap, SoftCap, PresalePrice, DateTimestamp");
            Map<String, AttributeValue> keys = new HashMap<>(1);
            keys.put("ContractAddress", new AttributeValue().withS(listing.contractAddress));
            data.withKey(keys);

            TokenListing.applyDetails(listing, DynamoClient.get().getItem(data).getItem());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Sort key for listings parsed from the cache, in the same ascending order as getListPriority.
     */
    private static int getPriority(TokenListing listing) {
        return listing.order;
    }

    /**
     * Returns null on any read failure, so a missing cache file just falls through to the query.
     */
    private String readCache(String key) {
        try {
            return FileUtils.readText(key);
        } catch (Exception e) {
            return null;
        }
    }

    private void queryFeatured(ObservableEmitter<List<TokenListing>> emitter) {
        try {
            String key = App.getFilePath("/featured-coins");
            String cached = readCache(key);
            if (cached != null) {
                // Parse errors are not caught here, so an unreadable cache file ends the load in
                // onError before any query is made.
                List<TokenListing> cachedListings = TokenListing.parseList(cached);
                cachedListings.sort(Comparator.comparingInt(FeaturedCoinRepository::getPriority));
                //noinspection Java9CollectionFactory
                emitter.onNext(Collections.unmodifiableList(cachedListings));
                // A stale cached list has already been emitted, so the query below sends a second,
                // newer list to the same callback.
                if (!TimeFormat.isOutdated(FileUtils.lastModified(key))) {
                    emitter.onComplete();
                    return;
                }
            }
            QueryRequest request = new QueryRequest();
            request.withTableName("FeaturedCoins");
            request.withIndexName("Visible-StartDate-index");
            request.withSelect(Select.ALL_PROJECTED_ATTRIBUTES);
            // Visible must equal 1 and StartDate must be at most TimeFormat.now(), so listings
            // scheduled for later are left out.
            request.withKeyConditionExpression("Visible = :VisibleValue AND StartDate <= :StartDateValue");
            Map<String, AttributeValue> values = new HashMap<>(2);
            values.put(":VisibleValue", new AttributeValue().withN("1"));
            values.put(":StartDateValue", new AttributeValue().withN(String.valueOf(TimeFormat.now())));
            request.withExpressionAttributeValues(values);
            List<Map<String, AttributeValue>> items = DynamoClient.get().query(request).getItems();

            // An empty result becomes an error. The callback then gets onError, after the stale
            // cached list if one was emitted.
            if (items.isEmpty())
                throw new NullPointerException();

            List<TokenListing> listings = new ArrayList<>(items.size());
            for (Map<String, AttributeValue> map : items)
                listings.add(TokenListing.fromAttributes(map));

            listings.sort(Comparator.comparingInt(FeaturedCoinRepository::getListPriority));
            //noinspection Java9CollectionFactory
            emitter.onNext(Collections.unmodifiableList(listings));
            // The raw items are cached, not the sorted listings, which is why the cache path sorts
            // again after parsing. The list is emitted before the write, so a failed write reports
            // onError after the callback already has the list.
            FileUtils.writeText(key, TokenListing.toJsonArray(items));
            emitter.onComplete();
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

    public void cancelDetailsLoad() {
        if (detailsDisposable != null && !detailsDisposable.isDisposed()) {
            detailsDisposable.dispose();
            detailsDisposable = null;
        }
    }

    /**
     * Reports true through the callback once the listing has been filled in. The details are then
     * read from the listing object itself.
     */
    public void loadCoinDetails(TokenListing listing, Callback<Boolean> callback) {
        // Disposes a details load still in progress so that only the latest load reports to its callback.
        cancelDetailsLoad();
        Completable.create(emitter -> fetchCoinDetails(listing, emitter)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailsDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        detailsDisposable = null;
                        callback.onResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailsDisposable = null;
                        callback.onError(e);
                    }
                });
    }

    /**
     * Cancels a running list load first. The callback's onResult runs once when the cache is fresh
     * or absent, and twice when a stale cache is followed by the query.
     */
    public void loadFeatured(final Callback<List<TokenListing>> callback) {
        cancelLoad();
        Observable.create(this::queryFeatured).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<List<TokenListing>>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadDisposable = d;
            }

            @Override
            public void onNext(List<TokenListing> result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                loadDisposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                loadDisposable = null;
            }
        });
    }

    /**
     * Deletes the cache file so the next loadFeatured goes straight to the query.
     */
    public static void clearCache() {
        FileUtils.delete(App.getFilePath("/featured-coins"));
    }
}
