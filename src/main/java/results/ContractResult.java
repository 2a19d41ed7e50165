package results;

/** The outcome of one piece of work: its value, or the error it failed with. */
public final class ContractResult<T> {

    public final T value;
    public final Throwable error;

    private ContractResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> ContractResult<T> success(T value) {
        return new ContractResult<>(value, null);
    }

    public static <T> ContractResult<T> failure(Throwable error) {
        return new ContractResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
