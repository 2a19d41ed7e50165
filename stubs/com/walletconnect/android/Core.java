// Stand-in for the WalletConnect Kotlin SDK's Core models (com.walletconnect:android-core does not
// start here: it needs a live relay and native SQLCipher). Only the models WalletConnectManager uses.
package com.walletconnect.android;

import java.util.List;

public final class Core {
    private Core() {
    }

    public static final class Model {
        private Model() {
        }

        /** The dApp's description shown to the wallet; the sixth value (null from the caller) is not read. */
        public static final class AppMetaData {
            public final String name;
            public final String description;
            public final String url;
            public final List<String> icons;
            public final String redirect;

            public AppMetaData(String name, String description, String url, List<String> icons, String redirect, Object other) {
                this.name = name;
                this.description = description;
                this.url = url;
                this.icons = icons;
                this.redirect = redirect;
            }
        }

        /** A pairing topic and the "wc:" URI a wallet opens to answer it. */
        public static final class Pairing {
            public final String topic;
            public final String uri;

            public Pairing(String topic, String uri) {
                this.topic = topic;
                this.uri = uri;
            }
        }

        public static final class Error {
            public final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }
        }
    }
}
