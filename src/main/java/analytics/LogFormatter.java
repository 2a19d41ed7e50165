package analytics;

/** The text of the diagnostic lines: which wallet, and how it came. */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String formatAddress(String address, String source) {
        return "address=" + address + " source=" + source;
    }

    public static String formatSession(String address, String walletId, String topic) {
        return "address=" + address + " wallet=" + walletId + " topic=" + topic;
    }
}
