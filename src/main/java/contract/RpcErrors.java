package contract;

/** The errors of a node or wallet answer, as the app reports them. */
public final class RpcErrors {

    private RpcErrors() {
    }

    /** The error a node or wallet reported with {@code message}. */
    public static Throwable fromMessage(String message) {
        return new Exception(message);
    }
}
