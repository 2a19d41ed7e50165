// Stand-in for the WalletConnect Kotlin SDK's Sign params and models (com.walletconnect:sign, which
// needs android-core's live relay and native SQLCipher and does not start here). Only the types
// WalletConnectManager and WalletSession use; values the callers pass as null are typed Object and
// not read.
package com.walletconnect.sign.client;

import com.walletconnect.android.Core;
import com.walletconnect.android.CoreClient;

import java.util.List;
import java.util.Map;

public final class Sign {
    private Sign() {
    }

    public static final class Params {
        private Params() {
        }

        public static final class Init {
            public final CoreClient core;

            public Init(CoreClient core) {
                this.core = core;
            }
        }

        /** The namespaces the dApp asks for, proposed to the wallet over the pairing. */
        public static final class Connect {
            public final Map<String, Model.Namespace.Proposal> namespaces;
            public final Core.Model.Pairing pairing;

            public Connect(Map<String, Model.Namespace.Proposal> namespaces, Object other1, Object other2, Core.Model.Pairing pairing) {
                this.namespaces = namespaces;
                this.pairing = pairing;
            }
        }

        public static final class Disconnect {
            public final String sessionTopic;

            public Disconnect(String sessionTopic) {
                this.sessionTopic = sessionTopic;
            }
        }

        /** A JSON-RPC request (params as a JSON text) to the wallet of a session, for a CAIP-2 chain. */
        public static final class Request {
            public final String sessionTopic;
            public final String method;
            public final String params;
            public final String chainId;

            /**
             * The expiry is dropped, so a request in this stub has no time limit; the SDK's
             * Request passes it on as the request's expiry.
             */
            public Request(String sessionTopic, String method, String params, String chainId, Long expiry) {
                this.sessionTopic = sessionTopic;
                this.method = method;
                this.params = params;
                this.chainId = chainId;
            }
        }
    }

    public static final class Model {
        private Model() {
        }

        public static final class Error {
            public final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }
        }

        public static final class Namespace {
            private Namespace() {
            }

            public static final class Proposal {
                public final List<String> chains;
                public final List<String> methods;
                public final List<String> events;

                public Proposal(List<String> chains, List<String> methods, List<String> events) {
                    this.chains = chains;
                    this.methods = methods;
                    this.events = events;
                }
            }

            /** What the wallet granted: its CAIP-10 accounts ("eip155:<chain>:<address>"). */
            public static final class Session {
                public final List<String> accounts;
                public final List<String> methods;

                /**
                 * Only accounts and methods are held here; the SDK's namespace session also
                 * carries its chains and events.
                 */
                public Session(List<String> accounts, List<String> methods) {
                    this.accounts = accounts;
                    this.methods = methods;
                }
            }
        }

        public static final class Session {
            public final String topic;
            public final Map<String, Namespace.Session> namespaces;

            /**
             * A session in this stub holds only its topic and granted namespaces; the SDK's
             * Session also has its pairing topic, expiry and the peer's metadata.
             */
            public Session(String topic, Map<String, Namespace.Session> namespaces) {
                this.topic = topic;
                this.namespaces = namespaces;
            }
        }

        /** The wallet approved the proposal; the session is in SignClient's active sessions. */
        public static final class ApprovedSession {
            public final String topic;

            public ApprovedSession(String topic) {
                this.topic = topic;
            }
        }

        public static final class SentRequest {
            public final long requestId;
            public final String sessionTopic;

            public SentRequest(long requestId, String sessionTopic) {
                this.requestId = requestId;
                this.sessionTopic = sessionTopic;
            }
        }

        /** The wallet's answer to a Request. */
        public static final class SessionRequestResponse {
            public final String topic;
            public final JsonRpcResponse result;

            /**
             * Unlike the SDK's SessionRequestResponse, this one has no chainId or method, so an
             * answer is tied to its request only by the id inside result.
             */
            public SessionRequestResponse(String topic, JsonRpcResponse result) {
                this.topic = topic;
                this.result = result;
            }
        }

        public abstract static class JsonRpcResponse {
            public final long id;

            JsonRpcResponse(long id) {
                this.id = id;
            }

            public static final class JsonRpcResult extends JsonRpcResponse {
                public final String result;

                public JsonRpcResult(long id, String result) {
                    super(id);
                    this.result = result;
                }
            }

            public static final class JsonRpcError extends JsonRpcResponse {
                public final String message;

                public JsonRpcError(long id, String message) {
                    super(id);
                    this.message = message;
                }
            }
        }

        // Events of the delegate's other callbacks, which the in-process relay never delivers.
        public static final class SessionDeleteEvent {
            private SessionDeleteEvent() {
            }
        }

        public static final class SessionExtend {
            private SessionExtend() {
            }
        }

        public static final class PairingEvent {
            private PairingEvent() {
            }
        }

        public static final class SessionPingEvent {
            private SessionPingEvent() {
            }
        }

        public static final class PairingDeleteEvent {
            private PairingDeleteEvent() {
            }
        }
    }
}
