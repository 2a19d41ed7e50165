/*
 * Wraps the app's SharedPreferences in a lazily created singleton. getValue and getValues run on
 * one background thread in the order they are queued. Their results are posted to the main looper,
 * and the listener is called only if its lifecycle is not DESTROYED by then. put and putAll write
 * on the caller's thread, and get and isUnset also read on the caller's thread.
 */
package prefs;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.torraren.App;

/**
 * The app's stored values (the app's shared preferences). Reads run off the main thread and
 * answer on it, to a listener bound to a lifecycle: nothing is delivered once it is destroyed.
 */
public final class Preferences {

    private static Preferences instance;

    /**
     * A single thread runs queued reads one at a time, in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private Preferences() {
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) instance = new Preferences();
        return instance;
    }

    private static SharedPreferences store() {
        return App.getPreferences();
    }

    public boolean isUnset(String key) {
        return !store().contains(key);
    }

    /**
     * Returns null when the key is absent.
     */
    public Object get(String key) {
        return store().getAll().get(key);
    }

    /** Delivers the stored value, or a NoSuchElementException when there is none. */
    @SuppressWarnings("unchecked")
    public <T> void getValue(String key, ValueListener<T> listener) {
        worker.execute(() -> {
            Object value = get(key);
            // The unchecked cast fails only where the listener uses the value, if T does not match
            // the stored type.
            if (value == null) deliverError(listener, new NoSuchElementException(key));
            else deliver(listener, (T) value);
        });
    }

    /** Delivers the values of the keys in their order, null for a key with none. */
    public void getValues(ValueListener<List<Object>> listener, String... keys) {
        worker.execute(() -> {
            List<Object> values = new ArrayList<>(keys.length);
            // Order follows keys. For example, keys "a" and "b" with only "b" stored give [null,
            // b's value].
            for (String key : keys) values.add(get(key));
            deliver(listener, values);
        });
    }

    public void put(String key, Object value) {
        putAll(new Entry(key, value));
    }

    /** Stores the entries together; a null value removes its key. */
    public void putAll(Entry... entries) {
        SharedPreferences.Editor editor = store().edit();
        for (Entry entry : entries) {
            Object value = entry.value;
            // The type is chosen by the value's runtime class, in this order. Anything that is not
            // Boolean, Integer, Long or Float is stored as its toString, so a Double 1.5 is saved,
            // and later read back, as the String "1.5".
            if (value == null) editor.remove(entry.key);
            else if (value instanceof Boolean) editor.putBoolean(entry.key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(entry.key, (Integer) value);
            else if (value instanceof Long) editor.putLong(entry.key, (Long) value);
            else if (value instanceof Float) editor.putFloat(entry.key, (Float) value);
            else editor.putString(entry.key, value.toString());
        }
        // All entries go into one edit. apply updates the in-memory values at once and writes them
        // to disk in the background.
        editor.apply();
    }

    private <T> void deliver(ValueListener<T> listener, T value) {
        main.post(() -> {
            // Checked on the main thread when the result is delivered, not when the read is
            // queued, so a lifecycle destroyed during the read gets nothing.
            if (listener.isActive()) listener.onValue(value);
        });
    }

    private void deliverError(ValueListener<?> listener, Throwable error) {
        main.post(() -> {
            if (listener.isActive()) listener.onError(error);
        });
    }

    public static final class Entry {
        final String key;
        final Object value;

        public Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public abstract static class ValueListener<T> {
        private final Lifecycle lifecycle;

        public ValueListener(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        boolean isActive() {
            // Any state other than DESTROYED counts as active, including INITIALIZED and CREATED.
            return lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
        }

        public abstract void onValue(T value);

        /**
         * By default, errors are ignored.
         */
        public void onError(Throwable error) {
        }
    }
}
