package app.pools;

import H8.a_2;

import Ca.C_2;

import app.torraren.App;

import callback.Callback;

import app.torraren.data.NetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k8.q_2;
import k8.r_2;
import k8.u_2;

import l8.b_2;

import net.EmitterUtils;
import net.HttpClient;

import app.remoteconfig.RemoteConfig;

import util.FileUtils;
import util.TimeFormat;

public final class FamousWalletRepository {

    /**
     * Cache lifetime in seconds: one day is 86,400.
     */
    private static final long cacheSeconds = TimeUnit.DAYS.toSeconds(1);
    private final String cacheKey;
    private b_2 disposable;

    private List<NetworkInfo> parseWallets(String payload) {
        try {
            return NetworkInfo.parseList(payload);
        } catch (Exception e) {
            return null;
        }
    }

    private String readCache() {
        try {
            return FileUtils.readString(cacheKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null without a request only when not forced, the cache file exists, and the file is
     * younger than cacheSeconds. A fetched body is written to the cache before anyone parses it,
     * so a body that later fails to parse still replaces the file.
     */
    private String fetchRemote(boolean forceLoad) throws Exception {
        if (!forceLoad && FileUtils.exists(cacheKey) && !TimeFormat.isExpired(FileUtils.lastModified(cacheKey), cacheSeconds))
            return null;
        String result = HttpClient.fetchString(buildRequest());
        FileUtils.writeString(cacheKey, result);
        return result;
    }

    private static C_2 buildRequest() {
        C_2.a_2 builder = new C_2.a_2();
        builder.a("User-Agent", RemoteConfig.getUserAgent());
        builder.w("https://storage.sample-app.example/famous_wallets");
        return builder.b();
    }

    /**
     * A cache that parses is emitted first, and fetchRemote then runs unforced. A missing or
     * expired file still triggers a fetch, and the caller then receives a second list. A cache
     * that cannot be read or parsed forces the fetch. Any failure goes to the error path.
     */
    private void emitWallets(r_2<List<NetworkInfo>> emitter) {
        try {
            boolean shouldLoad = true;
            String cached = readCache();
            if (cached != null) {
                List<NetworkInfo> result = parseWallets(cached);
                if (result != null) {
                    emitter.c(result);
                    shouldLoad = false;
                }
            }
            String remote = fetchRemote(shouldLoad);
            if (remote != null)
                emitter.c(NetworkInfo.parseList(remote));
            emitter.a();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Downloads the famous wallets list into the cache if no cached copy exists yet.
     */
    public static void seedCache() {
        // Writes only when no file exists, so a stale copy is never refreshed here.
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

    public void loadWallets(final Callback<List<NetworkInfo>> callback) {
        // Disposes a load still in progress so that it stops delivering results to its callback.
        cancelLoad();
        q_2.h(this::emitWallets).E(a_2.b()).x(a_2.b()).b(new u_2<List<NetworkInfo>>() {
            @Override
            public void d(b_2 d) {
                disposable = d;
            }

            @Override
            public void c(List<NetworkInfo> result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                disposable = null;
                callback.onError(e);
            }

            @Override
            public void a() {
                disposable = null;
            }
        });
    }
}
