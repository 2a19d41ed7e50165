package callback;

import androidx.lifecycle.MutableLiveData;

import results.ContractResult;

/**
 * Where a piece of work reports its outcome. Each report is also posted as a ContractResult, so
 * a screen may observe the callback instead of overriding it.
 */
public class Callback<T> extends MutableLiveData<ContractResult<T>> {

    public void onResult(T value) {
        postValue(ContractResult.success(value));
    }

    public void onError(Throwable error) {
        postValue(ContractResult.failure(error));
    }
}
