package observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.rx.LifecycleBound;
import io.reactivex.rxjava3.core.CompletableObserver;

/**
 * Hears a Completable (such as a favourite's state) while the lifecycle lives (LifecycleBound):
 * onSuccess when it completes, onError when it fails.
 */
public class FavoriteObserver extends LifecycleBound implements CompletableObserver {

    public FavoriteObserver(Lifecycle lifecycle) {
        super(lifecycle);
    }

    @Override
    public final void onComplete() {
        onSuccess();
    }

    public void onSuccess() {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        lifecycle.removeObserver(this);
    }
}
