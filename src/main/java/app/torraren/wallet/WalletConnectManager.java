/*
 * Drives the dapp side of a WalletConnect session. It initializes the shared CoreClient and
 * SignClient, connects the relay, reuses or creates a pairing and proposes an eip155 namespace. It
 * then learns of approval, deletion and request results through a DappDelegate that forwards them
 * to WalletConnectListener. Library error callbacks land in recordError, so each step clears the
 * flags first, checks hasError right after each library call and rethrows the recorded failure
 * through its emitter. Pairing, restore and disconnect dereference coreClient or signClient, so
 * initCompletable runs ahead of them. The wallet's package in walletId is written to a file when a
 * session is approved, read back on restore, and deleted when all sessions are disconnected or the
 * pairing is deleted.
 */
package app.torraren.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import analytics.Analytics;
import analytics.LogFormatter;
import analytics.Logger;

import app.torraren.App;

import app.remoteconfig.RemoteConfig;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import utils.DeviceUtils;
import util.FileUtils;
import util.RtlUtils;

import common.EmitterUtils;

import util.StringUtils;

import app.wallet.WalletMetadataStore;

import com.walletconnect.sign.client.Sign;
import com.walletconnect.sign.client.SignClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.walletconnect.android.Core;
import com.walletconnect.android.CoreClient;
import com.walletconnect.android.relay.ConnectionType;

import contract.RpcErrors;

import java.io.FileNotFoundException;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class WalletConnectManager {
    private String topic;
    private WalletConnectListener listener;
    /**
     * Static, so every instance shares it. It is mirrored in the "/wc_app_package" file, and
     * "Unknown" means nothing is stored. It is the wallet app's package, which WalletPackageReceiver
     * takes from WalletSession.openWalletApp's chooser before the wallet approves the session.
     */
    static volatile String walletId = "Unknown";
    /**
     * Set by recordError from the Core or Sign error callbacks and cleared by resetFlags; an error
     * reported after a library call has returned is not caught by the step that made the call.
     */
    private boolean hasError;
    private Disposable connectSubscription;
    private Disposable disconnectSubscription;
    private Throwable failure;
    private volatile CoreClient coreClient;
    private volatile SignClient signClient;
    private volatile String address;
    private volatile Core.Model.Pairing pairing;
    /**
     * Both route library errors into recordError, and only the flag checks inside the running step
     * act on them.
     */
    private final Function1<Core.Model.Error, Unit> onCoreError = this::handleCoreError;
    private final Function1<Sign.Model.Error, Unit> onSignError = this::handleSignError;

    public WalletConnectManager() {
    }

    private void clearSessionState() {
        // Clearing address makes isPaired false, and clearing pairing makes getUri return null.
        topic = address = null;
        pairing = null;
    }

    private Completable pairingCompletable() {
        return Completable.create(emitter -> doPairing(emitter));
    }

    public static void deleteStoredWallet() {
        FileUtils.delete(App.getFilePath("/wc_app_package"));
    }

    // The first account of the first session, without its CAIP-2 chain prefix ("eip155:<chain>:")
    private boolean tryParseAddress() {
        try {
            // For an account "eip155:137:0xAbC", the greedy ".*:" removes everything up to the
            // last colon, leaving "0xAbC" for formatAddress; no session, no eip155 namespace or no
            // account throws and yields false.
            address = StringUtils.formatAddress(signClient.getListOfActiveSessions().get(0).namespaces.get("eip155").accounts.get(0).replaceAll(".*:", "").trim());
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static String getStoredWallet() {
        return walletId;
    }

    private Completable initCompletable() {
        return Completable.create(emitter -> initializeCore(emitter));
    }

    /**
     * Despite its name, this is connect's success callback and completes the pairing step's
     * emitter; null satisfies the Kotlin Unit return.
     */
    private static Unit ignoreCompletion(CompletableEmitter emitter) {
        emitter.onComplete();
        return null;
    }

    private void doPairing(CompletableEmitter emitter) {
        try {
            resetFlags();
            if (DeviceUtils.isOffline()) throw new SocketException();
            // The first existing pairing is reused, and a new one is created only when none exist;
            // a creation error clears pairing before rethrowing.
            if (coreClient.getPairing().getPairings().size() == 0) {
                pairing = coreClient.getPairing().create(onCoreError);
                if (hasError) {
                    pairing = null;
                    throw failure;
                }
            } else {
                pairing = coreClient.getPairing().getPairings().get(0);
            }

            // Proposes three chains, only the eth_sendTransaction method and only the
            // accountsChanged event, all under the single eip155 key that tryParseAddress later
            // reads.
            HashMap<String, Sign.Model.Namespace.Proposal> namespaces = new HashMap<>(1);
            namespaces.put("eip155", new Sign.Model.Namespace.Proposal(
                    Arrays.asList("eip155:1", "eip155:137", "eip155:56"),
                    Collections.singletonList("eth_sendTransaction"),
                    Collections.singletonList("accountsChanged")
            ));

            // Completes when the connect call succeeds, not when the wallet approves; approval
            // arrives later through onSessionApproved.
            signClient.connect(new Sign.Params.Connect(namespaces, null, null, pairing), () -> ignoreCompletion(emitter), onSignError);
            // A connect error clears pairing, so getUri does not hand out the URI of a failed
            // proposal.
            if (hasError) {
                pairing = null;
                throw failure;
            }
        } catch (Throwable e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private static Unit ignoreDeleteResponse(Sign.Params.Disconnect response) {
        return null;
    }

    private void runDisconnectSessions(CompletableEmitter emitter) {
        try {
            resetFlags();
            if (DeviceUtils.isOffline()) throw new SocketException();
            // Sessions are disconnected in turn and the loop stops at the first recorded error;
            // state and the stored package are cleared only after every session succeeds, or at
            // once when there are no sessions.
            for (Sign.Model.Session session : signClient.getListOfActiveSessions()) {
                signClient.disconnect(new Sign.Params.Disconnect(session.topic),
                        response -> ignoreDeleteResponse(response),
                        onSignError
                );
                if (hasError) throw failure;
            }
            clearSessionState();
            resetWallet();
            emitter.onComplete();
        } catch (Throwable e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private static Unit ignoreInitResponse() {
        return null;
    }

    /**
     * Core init, relay connect and sign init each run only when not already done, so repeated
     * calls are cheap; a failed init nulls its client so the next call tries again.
     */
    private void initializeCore(CompletableEmitter emitter) {
        try {
            resetFlags();
            if (DeviceUtils.isOffline()) throw new SocketException();
            if (coreClient == null) {
                coreClient = CoreClient.INSTANCE;
                // ConnectionType.MANUAL leaves opening the relay connection to the app, which is
                // why the relay check below follows.
                coreClient.initialize(
                        new Core.Model.AppMetaData("TokenDeskMobile", "One App for all DEX: Track, Swap tokens", "https://tokendesk.example/", Collections.singletonList("https://storage.tokendesk.example/logo.png"), "kotlin-wallet-wc:/request", null),
                        RemoteConfig.walletConnectRelay,
                        ConnectionType.MANUAL,
                        App.getInstance(),
                        null,
                        null,
                        null,
                        onCoreError
                );
                if (hasError) {
                    coreClient = null;
                    throw failure;
                }
            }
            if (!coreClient.getRelay().isConnectionAvailable().getValue()) {
                coreClient.getRelay().connect(onCoreError);
                if (hasError) throw failure;
            }
            if (signClient == null) {
                signClient = SignClient.INSTANCE;
                signClient.initialize(new Sign.Params.Init(coreClient), () -> ignoreInitResponse(), onSignError);
                if (hasError) {
                    signClient = null;
                    throw failure;
                }
                // The delegate is set only when signClient is first initialized, so it is
                // registered once per successful init.
                registerSignListener();
            }
            emitter.onComplete();
        } catch (Throwable e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private Unit handleCoreError(Core.Model.Error error) {
        recordError(error.throwable);
        return null;
    }

    private Unit handleSignError(Sign.Model.Error error) {
        recordError(error.throwable);
        return null;
    }

    private static Unit ignoreRelayError(Core.Model.Error error) {
        return null;
    }

    /**
     * Relay disconnect errors go to a callback that drops them and no flags are touched, so only
     * an exception thrown here fails this step.
     */
    private void doDisconnectRelay(CompletableEmitter emitter) {
        try {
            if (coreClient.getRelay().isConnectionAvailable().getValue()) {
                coreClient.getRelay().disconnect(error -> ignoreRelayError(error));
            }
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void restoreSession(CompletableEmitter emitter) {
        try {
            // FileNotFoundException stands for no restorable session, both when none is active and
            // when its address cannot be parsed.
            if (signClient.getListOfActiveSessions().size() == 0) throw new FileNotFoundException();
            if (!tryParseAddress()) throw new FileNotFoundException();
            // A failing read of the stored package is only recorded, so restore still completes
            // with walletId unchanged.
            loadStoredWallet();
            emitter.onComplete();
        } catch (Throwable e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void doConnectRelay(CompletableEmitter emitter) {
        try {
            // Unlike initializeCore, relay errors are ignored here, so the step completes even if
            // connecting fails.
            if (!coreClient.getRelay().isConnectionAvailable().getValue()) {
                coreClient.getRelay().connect((Core.Model.Error error) -> ignoreConnectError(error));
            }
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private static Unit ignoreConnectError(Core.Model.Error error) {
        return null;
    }

    /**
     * topic is cleared only when logging is on, after it has been logged once; the analytics event
     * is sent either way.
     */
    private void logSessionInfo() {
        if (RemoteConfig.logsWalletConnect) {
            Logger.info("WalletConnect", LogFormatter.formatSession(address, walletId, topic));
            topic = null;
        }
        Analytics.logWalletId(walletId);
    }

    private void registerSignListener() {
        signClient.setDappDelegate(new SignClient.DappDelegate() {
            @Override
            public void onSessionSettled(Sign.Model.Session approvedSession) {
            }

            @Override
            public void onSessionDeleted(Sign.Model.SessionDeleteEvent deletedSession) {
                // A deleted session clears memory only; the stored package file and metadata are
                // kept, unlike in onPairingDeleted.
                clearSessionState();
                if (listener != null) listener.onSessionDeleted();
            }

            @Override
            public void onSessionUpdated(Sign.Model.SessionExtend extend) {
            }

            @Override
            public void onSessionEvent(Sign.Model.PairingEvent sessionEvent) {
            }

            @Override
            public void onSessionRequestResponse(Sign.Model.SessionRequestResponse response) {
                // With no listener the response is dropped, and results other than JsonRpcError or
                // JsonRpcResult are ignored.
                if (listener == null) return;
                Sign.Model.JsonRpcResponse result = response.result;
                if (result instanceof Sign.Model.JsonRpcResponse.JsonRpcError) {
                    listener.onRequestFailed(createRequestError((Sign.Model.JsonRpcResponse.JsonRpcError) result));
                } else if (result instanceof Sign.Model.JsonRpcResponse.JsonRpcResult) {
                    listener.onRequestResult(((Sign.Model.JsonRpcResponse.JsonRpcResult) result).result);
                }
            }

            @Override
            public void onSessionApproved(Sign.Model.ApprovedSession event) {
                // An approved session without a parsable eip155 account is treated as deleted, and
                // nothing is stored.
                if (!tryParseAddress()) {
                    clearSessionState();
                    if (listener != null) listener.onSessionDeleted();
                    return;
                }
                // walletId, filled in before approval, is persisted first; then metadata is saved
                // and the listener is told.
                saveStoredWallet();
                WalletMetadataStore.save(address, "Connect");
                if (listener != null) listener.onSessionApproved();
            }

            @Override
            public void onError(Sign.Model.Error error) {

            }

            @Override
            public void onSessionPing(Sign.Model.SessionPingEvent sessionEvent) {
            }

            @Override
            public void onPairingDeleted(Sign.Model.PairingDeleteEvent deletedPairing) {
                // Losing the pairing ends everything: memory, the stored package file and metadata
                // are cleared, and the listener is asked for a new pairing.
                clearSessionState();
                resetWallet();
                WalletMetadataStore.clear();
                if (listener != null) listener.onPairingRequired();
            }
        });
    }

    private Throwable createRequestError(Sign.Model.JsonRpcResponse.JsonRpcError error) {
        // Checks run in order, so an error that is both a rejection and a connection error becomes
        // a WalletException; anything else is mapped from the message by RpcErrors.
        if (WalletErrors.isRejection(error)) return new WalletErrors.WalletException(error.message);
        if (WalletErrors.isConnectionError(error)) return new WalletErrors.WalletConnectionException(error.message);
        return RpcErrors.fromMessage(error.message);
    }

    private void loadStoredWallet() {
        try {
            // Replaces the shared walletId, for every instance, with the file's text.
            walletId = FileUtils.readText(App.getFilePath("/wc_app_package"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private Completable restoreCompletable() {
        return Completable.create(emitter -> restoreSession(emitter));
    }

    public Completable initAndRestore() {
        // Restore subscribes only after init completes, so an init error reaches the subscriber
        // and restore never runs.
        return initCompletable().andThen(restoreCompletable());
    }

    public void connectRelay() {
        // Before the first init there is no client, so the call does nothing; otherwise the
        // connect runs on io with no observer.
        if (coreClient == null) return;
        Completable.create(emitter -> doConnectRelay(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    private void saveStoredWallet() {
        try {
            // A write failure is only recorded, so session approval still proceeds; logging then
            // runs through RtlUtils.execute.
            FileUtils.writeText(App.getFilePath("/wc_app_package"), walletId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        RtlUtils.execute(this::logSessionInfo);
    }

    public void setListener(WalletConnectListener listener) {
        this.listener = listener;
    }

    private void recordError(Throwable error) {
        // Only the latest error is kept; an earlier one from the same step is overwritten.
        hasError = true;
        failure = error;
    }

    private void resetFlags() {
        hasError = false;
        failure = null;
    }

    private void resetWallet() {
        // Resets the shared walletId for all instances, not only this one.
        walletId = "Unknown";
        FileUtils.delete(App.getFilePath("/wc_app_package"));
    }

    public void connectSession(String topic) {
        // A second call while a connect is in flight is ignored, and its topic is not stored.
        if (connectSubscription != null) return;
        this.topic = topic;
        // needsInit is read before init runs; when the core is created by this call,
        // Completable.delay holds back the pairing step's completion by one second, not the
        // pairing itself, before onConnected.
        boolean needsInit = coreClient == null;
        Completable connect = initCompletable().andThen(needsInit
                ? pairingCompletable().delay(1L, TimeUnit.SECONDS)
                : pairingCompletable());
        // The chain both subscribes and observes on io, so listener callbacks arrive off the main
        // thread.
        connect.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        connectSubscription = null;
                        if (listener != null) {
                            listener.onConnected();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        connectSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        connectSubscription = null;
                        if (listener != null) {
                            listener.error(e);
                        }
                    }
                });
    }

    public Completable disconnectSessions() {
        return Completable.create(emitter -> runDisconnectSessions(emitter));
    }

    public void disconnect() {
        // With no address there is nothing to disconnect, so the listener is sent straight to
        // pairing.
        if (address == null) {
            if (listener != null) listener.onPairingRequired();
            return;
        }
        if (disconnectSubscription != null) return;
        disconnectSessions()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        disconnectSubscription = null;
                        if (listener != null) {
                            listener.onPairingRequired();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disconnectSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed disconnect only releases the guard; the listener hears nothing.
                        disconnectSubscription = null;
                    }
                });
    }

    public Completable disconnectCompletable() {
        // Restores the session first so signClient is ready, then disconnects; the two-second
        // delay postpones completion after the sessions are gone, and with no session the chain
        // fails with FileNotFoundException.
        return initAndRestore().andThen(disconnectSessions().delay(2L, TimeUnit.SECONDS));
    }

    public String getAddress() {
        return address;
    }

    public String getUri() {
        // Null before any pairing, after a failed one, and after session state is cleared.
        return pairing == null ? null : pairing.uri;
    }

    public String getSessionTopic() {
        // The first session's topic, which a request to its wallet is addressed to.
        // isPaired guarantees that signClient is non-null here.
        return isPaired() && signClient.getListOfActiveSessions().size() > 0
                ? signClient.getListOfActiveSessions().get(0).topic
                : null;
    }

    public SignClient getSignClient() {
        return signClient;
    }

    public boolean hasNoListener() {
        return listener == null;
    }

    public boolean isPaired() {
        // address is set only by tryParseAddress, so being paired needs a parsed account from an
        // active session.
        return signClient != null && address != null;
    }

    public void disconnectRelay() {
        // Does nothing before the first init; relay errors are dropped.
        if (coreClient == null) return;
        Completable.create(emitter -> doDisconnectRelay(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    public boolean hasStoredSession() {
        // True only when the package file exists and the configured relay is not the string
        // "Unknown".
        return FileUtils.exists(App.getFilePath("/wc_app_package")) && !RemoteConfig.walletConnectRelay.equals("Unknown");
    }

    public interface WalletConnectListener {
        void error(Throwable throwable);

        void onPairingRequired();

        void onConnected();

        void onSessionDeleted();

        void onSessionApproved();

        void onRequestResult(String result);

        void onRequestFailed(Throwable throwable);
    }
}
