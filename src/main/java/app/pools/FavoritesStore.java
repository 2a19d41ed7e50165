package app.pools;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

import app.torraren.App;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.FileUtils;

/**
 * The dApp pages the user marked as favourites, kept in the app's file "/dapp_favorites" as a JSON
 * object: the page's URL to its title and icon.
 */
public final class FavoritesStore {

    private static final String FILE = "/dapp_favorites";
    private static FavoritesStore instance;

    private JSONObject favorites;

    private FavoritesStore() {
    }

    public static synchronized FavoritesStore getInstance() {
        if (instance == null) instance = new FavoritesStore();
        return instance;
    }

    public synchronized void addFavorite(String url, String title, String icon) {
        try {
            load().put(url, new JSONObject().put("title", title).put("icon", icon));
            save();
        } catch (JSONException ignored) {
        }
    }

    public synchronized void removeFavorite(String url) {
        load().remove(url);
        save();
    }

    /** The favourite pages in the order kept, URL to title (the URL where the page gave none). */
    public synchronized Map<String, String> getFavorites() {
        Map<String, String> pages = new LinkedHashMap<>();
        for (Iterator<String> urls = load().keys(); urls.hasNext(); ) {
            String url = urls.next();
            pages.put(url, load().optJSONObject(url).optString("title", url));
        }
        return pages;
    }

    /** Completes on the main thread when the URL is a favourite, fails when it is not. */
    public Completable observeState(String url) {
        return Completable.fromAction(() -> {
                    if (!isFavorite(url)) throw new NoSuchElementException(url);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private synchronized boolean isFavorite(String url) {
        return url != null && load().has(url);
    }

    private JSONObject load() {
        if (favorites == null) {
            try {
                favorites = new JSONObject(FileUtils.readText(App.getFilePath(FILE)));
            } catch (Exception e) {
                // No file yet (or an unreadable one): no favourites, and the next change rewrites it
                favorites = new JSONObject();
            }
        }
        return favorites;
    }

    private void save() {
        try {
            FileUtils.writeText(App.getFilePath(FILE), favorites.toString());
        } catch (IOException ignored) {
            // The change still holds in memory for this run
        }
    }
}
