package support;

/** A value with the error met while getting it; error is null for a success. */
public final class ValueResult<T> {

    public final T value;
    public final Throwable error;

    private ValueResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> ValueResult<T> ok(T value) {
        return new ValueResult<>(value, null);
    }

    public static <T> ValueResult<T> error(Throwable error, T value) {
        return new ValueResult<>(value, error);
    }
}
