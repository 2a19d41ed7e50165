/*
 * Sends every request through one shared OkHttp client, with a 15-second connect timeout and a
 * 30-second read timeout. Each public entry point reaches the private blocking fetch. A reply that
 * is not 2xx, or that has no body, becomes an IOException naming the status code and URL. The
 * blocking entry points throw that exception, fetchRaw rethrows it unchecked, and execute delivers
 * it through a Single on the io scheduler.
 */
package support;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The app's one HTTP client (OkHttp). A reply other than 2xx is an IOException. */
public final class HttpClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpClient() {
    }

    public static RequestBody jsonBody(String json) {
        return RequestBody.create(json, JSON);
    }

    public static String fetchString(Request request) throws IOException {
        // Decodes the body as UTF-8 whatever charset the reply declares.
        return new String(fetch(request), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The body's bytes; a failure is thrown unchecked. */
    public static byte[] fetchRaw(Request request) {
        try {
            return fetch(request);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body as text, fetched on the io scheduler when subscribed. */
    public static Single<String> execute(Request request) {
        // fromCallable waits for a subscription before sending the request, and each new
        // subscription sends it again. A thrown IOException reaches onError.
        return Single.fromCallable(() -> fetchString(request)).subscribeOn(Schedulers.io());
    }

    public static String postJson(String url, String json) throws IOException {
        return fetchString(new Request.Builder().url(url).post(jsonBody(json)).build());
    }

    private static byte[] fetch(Request request) throws IOException {
        // try-with-resources closes the response after bytes() has read it, on both the throw path
        // and the return path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return body.bytes();
        }
    }
}
