package observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hears a Completable (such as a favourite's state) while the lifecycle lives: onSuccess when it
 * completes, onError when it fails. It is disposed when the lifecycle is destroyed.
 */
public class FavoriteObserver implements CompletableObserver, DefaultLifecycleObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    public FavoriteObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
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

    public void dispose() {
        if (disposable != null) disposable.dispose();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dispose();
    }
}
