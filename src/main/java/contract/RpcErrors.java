package contract;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.web3j.protocol.core.Response;

import app.torraren.R;
import util.StringUtils;

/**
 * The node's errors as the app reports them: one exception type, keyed by what failed, made
 * from a key of the app's own ("wallet_balance", "wallet_nonce", "gas_price", "gas_balance"),
 * from a JSON-RPC error or from an error message, and the text a screen shows for it.
 */
public final class RpcErrors {

    /** Each key with its text. */
    private static final Map<String, Integer> TEXTS = new LinkedHashMap<>();
    /** Fragments of the node's messages, each with the key it stands for. */
    private static final String[][] MESSAGES = {
            {"insufficient funds", "gas_balance"},
            {"nonce too", "wallet_nonce"},
            {"underpriced", "gas_price"},
            {"execution reverted", "reverted"}};

    static {
        TEXTS.put("wallet_balance", R.string.error_wallet_balance);
        TEXTS.put("wallet_nonce", R.string.error_wallet_nonce);
        TEXTS.put("gas_price", R.string.error_gas_price);
        TEXTS.put("gas_balance", R.string.error_gas_balance);
        TEXTS.put("reverted", R.string.error_reverted);
    }

    private RpcErrors() {
    }

    /** A step of the app's own that failed, named by its key. */
    public static RpcException nodeError(String key) {
        return new RpcException(key, key);
    }

    public static RpcException fromResponse(Response.Error error) {
        return fromMessage(error.getMessage());
    }

    public static RpcException fromMessage(String message) {
        return new RpcException(keyOf(message), message);
    }

    /** The text for an error's message; a message of no known kind is shown as it is. */
    public static String describe(Context context, String message, String chain) {
        String key = keyOf(message);
        if (key == null) {
            return message != null ? message : context.getString(R.string.unknown_error);
        }
        return context.getString(TEXTS.get(key), StringUtils.nativeSymbol(chain));
    }

    /** A key itself, or the key of the first fragment the message holds; null for neither. */
    private static String keyOf(String message) {
        if (message == null || TEXTS.containsKey(message)) {
            return message;
        }
        String text = message.toLowerCase(Locale.ROOT);
        for (String[] m : MESSAGES) {
            if (text.contains(m[0])) {
                return m[1];
            }
        }
        return null;
    }

    public static final class RpcException extends Exception {

        /** What failed, or null when the message is of no known kind. */
        public final String key;

        RpcException(String key, String message) {
            super(message);
            this.key = key;
        }
    }
}
