/*
 * Loads the famous wallet list from a single disk cache file and a remote storage endpoint, and
 * hands each list to a callback on an RxJava io thread. emitWallets first emits the cached list if
 * the file reads and parses. It then calls fetchRemote, which downloads the list and rewrites the
 * file unless a parsed cache exists and isExpired does not report its modification time as past
 * cacheSeconds. A subscriber may therefore get only the cached list, the cached list and then the
 * network list, or only the network list. The static seedCache and evictCache use the same file
 * path as instances, so they change what later loads see.
 */
package app.pools;

import app.torraren.App;
import app.torraren.UserAgent;

import callback.Callback;

import app.torraren.data.FamousWallet;

import java.util.List;
import java.util.concurrent.TimeUnit;

import common.EmitterUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import support.HttpClient;

import app.remoteconfig.RemoteConfig;

import util.FileUtils;
import util.TimeFormat;

public final class FamousWalletRepository {

    /**
     * 86,400 seconds, checked by TimeFormat.isExpired against the cache file's last-modified time.
     */
    private static final long cacheSeconds = TimeUnit.DAYS.toSeconds(1);
    private final String cacheKey;
    private Disposable disposable;

    /**
     * Returns null instead of throwing, so a corrupt cache file is treated like a missing one and
     * forces a download.
     */
    private List<FamousWallet> parseWallets(String payload) {
        try {
            return FamousWallet.parseList(payload);
        } catch (Exception e) {
            return null;
        }
    }

    private String readCache() {
        try {
            return FileUtils.readText(cacheKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * forceLoad true skips the freshness check. The downloaded text is written to the cache before
     * anything parses it, so a payload that fails to parse still replaces the file, and the parse
     * error reaches the callback.
     */
    private String fetchRemote(boolean forceLoad) throws Exception {
        if (!forceLoad && FileUtils.exists(cacheKey) && !TimeFormat.isExpired(FileUtils.lastModified(cacheKey), cacheSeconds))
            return null;
        String result = HttpClient.fetchString(buildRequest());
        FileUtils.writeText(cacheKey, result);
        return result;
    }

    private static Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("User-Agent", UserAgent.get());
        builder.url(RemoteConfig.storageUrl + "/famous_wallets");
        return builder.build();
    }

    private void emitWallets(ObservableEmitter<List<FamousWallet>> emitter) {
        try {
            boolean shouldLoad = true;
            String cached = readCache();
            if (cached != null) {
                List<FamousWallet> result = parseWallets(cached);
                if (result != null) {
                    emitter.onNext(result);
                    shouldLoad = false;
                }
            }
            // shouldLoad stays true when the cache is absent, unreadable or unparsable, and then
            // the download is forced instead of checked for freshness.
            String remote = fetchRemote(shouldLoad);
            if (remote != null)
                emitter.onNext(FamousWallet.parseList(remote));
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Downloads the famous wallets list into the cache if no cached copy exists yet.
     */
    public static void seedCache() {
        String cacheKey = App.getFilePath("/famous_wallets");
        if (!FileUtils.exists(cacheKey))
            FileUtils.writeRaw(cacheKey, HttpClient.fetchRaw(buildRequest()));
    }

    public static void evictCache() {
        FileUtils.delete(App.getFilePath("/famous_wallets"));
    }

    public FamousWalletRepository() {
        cacheKey = App.getFilePath("/famous_wallets");
    }

    public void cancelLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Cancels any running load first, so only the latest callback keeps receiving lists. onResult
     * may run once or twice per load and runs on an io thread.
     */
    public void loadWallets(final Callback<List<FamousWallet>> callback) {
        cancelLoad();
        Observable.create(this::emitWallets).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<List<FamousWallet>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<FamousWallet> result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                disposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }
}
