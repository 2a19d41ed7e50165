package observer;

import androidx.lifecycle.Observer;

import results.ContractResult;

/**
 * Hands each result of one piece of work to onSuccess and then onComplete, or to onError.
 */
public abstract class ResultObserver<T> implements Observer<ContractResult<T>> {

    @Override
    public final void onChanged(ContractResult<T> result) {
        if (!result.isSuccess()) {
            onError(result.error);
            return;
        }
        onSuccess(result.value);
        onComplete(result.value);
    }

    protected abstract void onSuccess(T value);

    protected abstract void onComplete(T value);

    protected abstract void onError(Throwable error);
}
