// Stand-in for the WalletConnect Kotlin SDK's ConnectionType (com.walletconnect:android-core, which
// needs a live relay and native SQLCipher and does not start here): MANUAL leaves the relay
// disconnected until CoreClient.getRelay().connect is called.
package com.walletconnect.android.relay;

public enum ConnectionType {
    MANUAL
}
