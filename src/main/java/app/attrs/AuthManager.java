package app.attrs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import auth.SignInService;

/** The app's sign-in to its backend (an anonymous identity for this install). */
public final class AuthManager {

    /** When true the gas prices refresh every 20 s instead of 10 s. */
    public static boolean fastNetwork;

    private static final Executor worker = Executors.newSingleThreadExecutor();
    private static volatile String identity;

    private AuthManager() {
    }

    public static boolean isSignedIn() {
        return identity != null;
    }

    /** Signs in off the main thread and reports to the callback on the main thread. */
    public static void signIn(AuthCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            try {
                if (identity == null) identity = SignInService.signIn();
                main.post(callback::success);
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    public interface AuthCallback {
        void success();

        void onError(Throwable error);
    }
}
