// Stand-in for the WalletConnect Kotlin SDK's SignClient, dApp side (com.walletconnect:sign does not
// start here: it needs a live relay and native SQLCipher). Proposals and requests go through the
// in-process relay localwallet.LocalRelay to a stand-in wallet (localwallet.LocalWallet); errors
// are reported synchronously through onError, answers to requests arrive on the delegate.
package com.walletconnect.sign.client;

import android.app.Application;

import com.walletconnect.android.CoreClient;

import localwallet.LocalRelay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignClient {
    public static final SignClient INSTANCE = new SignClient();

    private final List<Sign.Model.Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, LocalRelay.Wallet> wallets = new ConcurrentHashMap<>();
    private final AtomicLong requestIds = new AtomicLong();
    private volatile CoreClient core;
    private volatile Application application;
    private volatile DappDelegate delegate;

    private SignClient() {
    }

    public void initialize(Sign.Params.Init init, Function0<Unit> onSuccess, Function1<Sign.Model.Error, Unit> onError) {
        if (init.core.getApplication() == null) {
            onError.invoke(error("CoreClient is not initialized"));
            return;
        }
        // A new application is a new process: it starts with no sessions.
        if (init.core.getApplication() != application) {
            sessions.clear();
            wallets.clear();
            application = init.core.getApplication();
        }
        core = init.core;
        onSuccess.invoke();
    }

    public void setDappDelegate(DappDelegate delegate) {
        this.delegate = delegate;
    }

    public List<Sign.Model.Session> getListOfActiveSessions() {
        return new ArrayList<>(sessions);
    }

    /** Proposes the namespaces over the pairing; the session settles when a wallet approves it. */
    public void connect(Sign.Params.Connect connect, Function0<Unit> onSuccess, Function1<Sign.Model.Error, Unit> onError) {
        String unavailable = unavailable();
        if (unavailable != null || connect.pairing == null) {
            onError.invoke(error(unavailable != null ? unavailable : "No pairing"));
            return;
        }
        LocalRelay.propose(connect.pairing.topic, wallet -> settle(connect, wallet));
        onSuccess.invoke();
    }

    public void disconnect(Sign.Params.Disconnect disconnect, Function1<Sign.Params.Disconnect, Unit> onSuccess,
                           Function1<Sign.Model.Error, Unit> onError) {
        String unavailable = unavailable();
        Sign.Model.Session session = find(disconnect.sessionTopic);
        if (unavailable != null || session == null) {
            onError.invoke(error(unavailable != null ? unavailable : "No session for topic " + disconnect.sessionTopic));
            return;
        }
        // The session is dropped on this side only and nothing reaches the wallet; the SDK's
        // disconnect sends a session delete to the peer.
        sessions.remove(session);
        wallets.remove(session.topic);
        onSuccess.invoke(disconnect);
    }

    /** Sends the request to the session's wallet; its answer comes to the delegate's onSessionRequestResponse. */
    public void request(Sign.Params.Request request, Function1<Sign.Model.SentRequest, Unit> onSuccess,
                        Function1<Sign.Model.Error, Unit> onError) {
        String unavailable = unavailable();
        Sign.Model.Session session = find(request.sessionTopic);
        if (unavailable != null || session == null) {
            onError.invoke(error(unavailable != null ? unavailable : "No session for topic " + request.sessionTopic));
            return;
        }
        LocalRelay.Wallet wallet = wallets.get(session.topic);
        // The chain's namespace is the part of its CAIP-2 id before the ':'.
        Sign.Model.Namespace.Session granted = session.namespaces.get(request.chainId.split(":")[0]);
        if (granted == null || !granted.methods.contains(request.method)) {
            onError.invoke(error("The session does not allow " + request.method + " on " + request.chainId));
            return;
        }
        // Ids here count up from 1 for the life of the process, where the SDK builds its JSON-RPC
        // ids from the current time.
        long id = requestIds.incrementAndGet();
        onSuccess.invoke(new Sign.Model.SentRequest(id, session.topic));
        LocalRelay.deliver(() -> {
            Sign.Model.JsonRpcResponse response;
            try {
                response = new Sign.Model.JsonRpcResponse.JsonRpcResult(id, wallet.answer(request.method, request.params, request.chainId));
            } catch (Exception e) {
                response = new Sign.Model.JsonRpcResponse.JsonRpcError(id, e.getMessage());
            }
            DappDelegate current = delegate;
            if (current != null) current.onSessionRequestResponse(new Sign.Model.SessionRequestResponse(session.topic, response));
        });
    }

    // The wallet grants each proposed chain for its one address, with the proposed methods.
    private void settle(Sign.Params.Connect connect, LocalRelay.Wallet wallet) {
        Map<String, Sign.Model.Namespace.Session> granted = new HashMap<>();
        for (Map.Entry<String, Sign.Model.Namespace.Proposal> entry : connect.namespaces.entrySet()) {
            List<String> accounts = new ArrayList<>();
            for (String chain : entry.getValue().chains) accounts.add(chain + ":" + wallet.getAddress());
            granted.put(entry.getKey(), new Sign.Model.Namespace.Session(accounts, entry.getValue().methods));
        }
        // The topic is random in this stub; in the WalletConnect protocol a session topic is
        // derived from the symmetric key the two sides agree on.
        Sign.Model.Session session = new Sign.Model.Session(CoreClient.randomHex(), granted);
        wallets.put(session.topic, wallet);
        sessions.add(session);
        DappDelegate current = delegate;
        if (current != null) current.onSessionApproved(new Sign.Model.ApprovedSession(session.topic));
    }

    private Sign.Model.Session find(String topic) {
        for (Sign.Model.Session session : sessions) {
            if (session.topic.equals(topic)) return session;
        }
        return null;
    }

    private String unavailable() {
        if (core == null) return "SignClient is not initialized";
        if (!core.getRelay().isConnectionAvailable().getValue()) return "No connection to the relay";
        return null;
    }

    private static Sign.Model.Error error(String message) {
        return new Sign.Model.Error(new IllegalStateException(message));
    }

    /**
     * What the dApp hears from its sessions. The in-process relay delivers approvals, answers to
     * requests and nothing else.
     */
    public interface DappDelegate {
        void onSessionApproved(Sign.Model.ApprovedSession approvedSession);

        void onSessionRequestResponse(Sign.Model.SessionRequestResponse response);

        void onError(Sign.Model.Error error);

        void onSessionSettled(Sign.Model.Session session);

        void onSessionDeleted(Sign.Model.SessionDeleteEvent deletedSession);

        void onSessionUpdated(Sign.Model.SessionExtend extend);

        void onSessionEvent(Sign.Model.PairingEvent sessionEvent);

        void onSessionPing(Sign.Model.SessionPingEvent sessionPing);

        void onPairingDeleted(Sign.Model.PairingDeleteEvent deletedPairing);
    }
}
