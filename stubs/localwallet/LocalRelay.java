// Stand-in for the WalletConnect relay network: an in-process message hub between the dApp side
// (the stand-in com.walletconnect.sign.client.SignClient) and a stand-in wallet (LocalWallet).
// Session proposals wait here under their pairing topic until a wallet answers the pairing URI;
// requests are answered on the relay's own thread, as a relay delivers them later.
package localwallet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class LocalRelay {
    /** The wallet end of a session. */
    public interface Wallet {
        String getAddress();

        /** Answers one JSON-RPC request (params as JSON text) on a CAIP-2 chain, or throws. */
        String answer(String method, String params, String chainId) throws Exception;
    }

    private static final Map<String, Consumer<Wallet>> PROPOSALS = new ConcurrentHashMap<>();
    private static final ExecutorService DELIVERY = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "local-relay");
        thread.setDaemon(true);
        return thread;
    });

    private LocalRelay() {
    }

    public static void propose(String pairingTopic, Consumer<Wallet> onApproved) {
        PROPOSALS.put(pairingTopic, onApproved);
    }

    /** The wallet approves the proposal waiting on the pairing URI's topic; false if there is none. */
    static boolean approve(String pairingUri, Wallet wallet) {
        String topic = pairingUri.substring("wc:".length(), pairingUri.indexOf('@'));
        Consumer<Wallet> proposal = PROPOSALS.remove(topic);
        if (proposal == null) return false;
        proposal.accept(wallet);
        return true;
    }

    public static void deliver(Runnable message) {
        DELIVERY.execute(message);
    }
}
