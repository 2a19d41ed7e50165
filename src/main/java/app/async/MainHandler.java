package app.async;

import android.os.Handler;
import android.os.Looper;

final class MainHandler {
    private MainHandler() {
    }

    /**
     * A handler on the calling thread's looper, or on the main looper when the thread has none.
     */
    static Handler get() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
