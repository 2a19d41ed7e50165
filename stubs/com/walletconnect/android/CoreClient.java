// Stand-in for the WalletConnect Kotlin SDK's CoreClient (com.walletconnect:android-core does not
// start here: it needs a live relay and native SQLCipher). The relay is the in-process
// localwallet.LocalRelay; pairings are kept in memory for the life of the application.
package com.walletconnect.android;

import android.app.Application;

import com.walletconnect.android.relay.ConnectionType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.web3j.utils.Numeric;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoreClient {
    public static final CoreClient INSTANCE = new CoreClient();

    private final Pairings pairing = new Pairings();
    private final Relay relay = new Relay();
    private volatile Application application;
    private volatile Core.Model.AppMetaData metaData;

    private CoreClient() {
    }

    /**
     * The relay, keyServerUrl and networkClientTimeout values (null from the caller) are not read:
     * the relay is in-process.
     */
    public void initialize(Core.Model.AppMetaData metaData, String relayServerUrl, ConnectionType connectionType,
                           Application application, Object relay, String keyServerUrl, Object networkClientTimeout,
                           Function1<Core.Model.Error, Unit> onError) {
        if (relayServerUrl == null || relayServerUrl.isEmpty()) {
            onError.invoke(new Core.Model.Error(new IllegalArgumentException("The relay server URL is empty")));
            return;
        }
        // A new application is a new process: it starts with no pairings and the relay down.
        if (application != this.application) {
            pairing.pairings.clear();
            this.relay.available.setValue(false);
        }
        this.application = application;
        this.metaData = metaData;
    }

    public Pairings getPairing() {
        return pairing;
    }

    public Relay getRelay() {
        return relay;
    }

    /** The application the pairings and sessions belong to (null before initialize). */
    public Application getApplication() {
        return application;
    }

    /** 32 random bytes in hex: a topic or a key. */
    public static String randomHex() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Numeric.toHexStringNoPrefix(bytes);
    }

    private static Core.Model.Error notInitialized() {
        return new Core.Model.Error(new IllegalStateException("CoreClient is not initialized"));
    }

    public final class Pairings {
        final List<Core.Model.Pairing> pairings = new CopyOnWriteArrayList<>();

        public List<Core.Model.Pairing> getPairings() {
            return new ArrayList<>(pairings);
        }

        public Core.Model.Pairing create(Function1<Core.Model.Error, Unit> onError) {
            if (metaData == null) {
                onError.invoke(notInitialized());
                return null;
            }
            String topic = randomHex();
            Core.Model.Pairing created = new Core.Model.Pairing(topic, "wc:" + topic + "@2?symKey=" + randomHex());
            pairings.add(created);
            return created;
        }
    }

    public final class Relay {
        final MutableStateFlow<Boolean> available = StateFlowKt.MutableStateFlow(false);

        public StateFlow<Boolean> isConnectionAvailable() {
            return available;
        }

        public void connect(Function1<Core.Model.Error, Unit> onError) {
            if (metaData == null) {
                onError.invoke(notInitialized());
                return;
            }
            available.setValue(true);
        }

        public void disconnect(Function1<Core.Model.Error, Unit> onError) {
            available.setValue(false);
        }
    }
}
