/*
 * Exception types for wallet failures, plus helpers that classify error messages by lower-cased,
 * trimmed substring matches. isConnectionError reuses isConnectionFailure by wrapping a JSON-RPC
 * error's message in a Throwable.
 */
package app.torraren.wallet;

import com.walletconnect.sign.client.Sign;

public final class WalletErrors {

    public static class WalletConnectionException extends Throwable {
        public WalletConnectionException() {
            super("WalletConnectionException");
        }

        public WalletConnectionException(String message) {
            super(message);
        }
    }

    public static class WalletException extends Throwable {
        public WalletException(String message) {
            super(message);
        }
    }

    public static boolean isConnectionFailure(Throwable throwable) {
        // A missing message can match nothing, so it counts as no connection failure; a
        // JsonRpcError with a null message also ends here.
        if (throwable.getMessage() == null) {
            return false;
        }

        String error = throwable.getMessage().toLowerCase().trim();

        // Matching is by containment, so for example Session Disconnected matches through
        // disconnect.
        return error.contains("requested methods")
                || error.contains("invalid session properties")
                || error.contains("disconnect")
                || error.contains("no connection");
    }

    public static boolean isConnectionError(Sign.Model.JsonRpcResponse.JsonRpcError errorDetails) {
        return isConnectionFailure(new Throwable(errorDetails.message));
    }

    public static boolean isRejection(Sign.Model.JsonRpcResponse.JsonRpcError errorDetails) {
        String errorMessage = errorDetails.message.toLowerCase().trim();

        return errorMessage.contains("disapproved")
                || errorMessage.contains("rejected")
                || errorMessage.contains("reject");
    }
}
