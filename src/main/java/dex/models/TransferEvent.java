/*
 * Builds transfer records for a wallet along two paths. fromLog converts one decoded log, while
 * parseTransfers streams a JSON list, passing each element to parseTransfer and that element's
 * first transfers entry to parseTransferEntry. On both paths counterparty is the side opposite the
 * wallet, direction is 1 when the compared address sent and 2 when it received, and amounts are
 * scaled by decimals and formatted with the symbol. fromLog leaves timestamp unset, the JSON path
 * leaves blockNumber at 0, and neither sets logIndex.
 */
package dex.models;

import erc20.TransferEvents;

import format.CurrencyFormat;
import util.TimeFormat;

import java.util.ArrayList;

import util.StringUtils;

/**
 * Token-transfer event parsed from an RPC log or a JSON transfer list.
 * Supports both sends and receives.
 */
public final class TransferEvent {

    public boolean isSend;
    public String counterparty;
    public String amountFormatted;
    public long blockNumber;
    public String timestamp;
    public String txHash;
    public long logIndex;
    /**
     * 0 means neither side matched the compared address.
     */
    public int direction;

    private TransferEvent() {
    }

    /**
     * From a {@link erc20.TransferEvents.TransferResponse}.
     */
    public static TransferEvent fromLog(TransferEvents.TransferResponse response,
                                        String walletAddress,
                                        String filterAddress,
                                        int decimals,
                                        String symbol) {
        TransferEvent event = new TransferEvent();
        event.blockNumber = response.log.getBlockNumber().longValue();

        // When the wallet is not the sender, even if it matches neither side, isSend stays false
        // and the sender becomes the counterparty.
        if (StringUtils.areEqual(response.from, walletAddress)) {
            event.counterparty = StringUtils.formatAddress(response.to);
            event.isSend = true;
        } else {
            event.counterparty = StringUtils.formatAddress(response.from);
        }

        // A null filter leaves direction 0; when from and to both match, the from check wins with
        // 1.
        if (filterAddress != null) {
            if (StringUtils.areEqual(response.from, filterAddress)) {
                event.direction = 1;
            } else if (StringUtils.areEqual(response.to, filterAddress)) {
                event.direction = 2;
            }
        }

        event.amountFormatted =
                CurrencyFormat.formatWithSymbol(CurrencyFormat.fromRawAmount(response.value.doubleValue(), decimals), symbol);
        event.txHash = response.log.getTransactionHash();
        return event;
    }

    /**
     * From a JSON transfer list. Read errors are rethrown unchecked.
     */
    public static java.util.List<TransferEvent> parseTransfers(String jsonStr,
                                                               String walletAddress,
                                                               int decimals,
                                                               String symbol) {
        ArrayList<TransferEvent> events = new ArrayList<>(40);
        android.util.JsonReader reader = new android.util.JsonReader(new java.io.StringReader(jsonStr));
        try {
            // Expects an object whose first member is skipped whatever its name and whose second
            // is the transfer array; key names are not checked, and endObject fails if more
            // members follow.
            reader.beginObject();
            reader.nextName();
            reader.skipValue();
            reader.nextName();
            reader.beginArray();
            while (reader.hasNext()) {
                parseTransfer(reader, events, walletAddress, decimals, symbol);
            }
            reader.endArray();
            reader.endObject();
            reader.close();
            // Callers get a read-only view, so they cannot add or remove events.
            return java.util.Collections.unmodifiableList(events);
        } catch (java.io.IOException cause) {
            // The IOException leaves unwrapped even though the method declares no checked
            // exception.
            throw rethrow(cause);
        }
    }

    private static void parseTransfer(android.util.JsonReader reader,
                                      ArrayList<TransferEvent> events,
                                      String walletAddress,
                                      int decimals,
                                      String symbol) throws java.io.IOException {
        // Every array element yields one event, even if it lacks every known key.
        TransferEvent event = new TransferEvent();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "transfers":
                    reader.beginArray();
                    // Only the first entry sets fields and later ones are skipped; an empty or
                    // missing array leaves amount and counterparty null.
                    boolean parsed = false;
                    while (reader.hasNext()) {
                        if (!parsed) {
                            parseTransferEntry(reader, event, walletAddress, decimals, symbol);
                            parsed = true;
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endArray();
                    break;
                case "txnHash":
                    event.txHash = reader.nextString();
                    break;
                case "timestamp":
                    String tsString = reader.nextString();
                    try {
                        // An unparseable timestamp is swallowed and leaves the field null.
                        event.timestamp = TimeFormat.formatTimestamp(tsString);
                    } catch (Exception ignored) {
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        events.add(event);
    }

    private static void parseTransferEntry(android.util.JsonReader reader, TransferEvent event,
                                           String walletAddress, int decimals,
                                           String symbol) throws java.io.IOException {
        reader.beginObject();
        String from = null, to = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "amounts":
                    reader.beginArray();
                    // Reads one string and then closes the array, so amounts must hold exactly one
                    // value.
                    event.amountFormatted =
                            CurrencyFormat.formatWithSymbol(CurrencyFormat.parseRawAmount(reader.nextString(), decimals), symbol);
                    reader.endArray();
                    break;
                case "transferType":
                    // Exact, case-sensitive match; any other transferType marks a receive.
                    event.isSend = reader.nextString().equals("SEND");
                    break;
                case "from":
                    from = reader.nextString();
                    // If the wallet is both from and to, whichever key comes later sets direction.
                    if (StringUtils.areEqual(from, walletAddress)) {
                        event.direction = 1;
                    }
                    break;
                case "to":
                    to = reader.nextString();
                    if (StringUtils.areEqual(to, walletAddress)) {
                        event.direction = 2;
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Set once the whole entry is read, so transferType may come before or after from and to.
        event.counterparty = StringUtils.formatAddress(event.isSend ? to : from);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause, while the erased cast rethrows the original checked exception unchanged; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
