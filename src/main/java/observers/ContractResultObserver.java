package observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import results.ContractResult;

/**
 * Observes the results of one piece of work for as long as the owner lives, and hands each to
 * onSuccess or onError.
 */
public abstract class ContractResultObserver<T> implements Observer<ContractResult<T>> {

    public ContractResultObserver(LifecycleOwner owner, LiveData<ContractResult<T>> source) {
        source.observe(owner, this);
    }

    @Override
    public final void onChanged(ContractResult<T> result) {
        onResult(result);
    }

    public void onResult(ContractResult<T> result) {
        if (result.isSuccess()) onSuccess(result.value);
        else onError(result.error);
    }

    protected abstract void onSuccess(T value);

    protected abstract void onError(Throwable error);
}
