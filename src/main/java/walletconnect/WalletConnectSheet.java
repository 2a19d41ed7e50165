/*
 * Builds a sheet with two actions on the shared WalletSession. The WalletConnect button
 * disconnects the primary wallet when one is connected, or else starts pairing. The OK button
 * imports the phrase typed in the field on RemoteConfig's default coin network. Either action
 * dismisses the sheet afterwards.
 */
package walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.remoteconfig.RemoteConfig;
import app.torraren.swap.SwapSheets;
import app.torraren.wallet.WalletSession;
import app.ui.base.BaseSheet;

/** Connects a wallet: pairing through WalletConnect, or a recovery phrase. */
public final class WalletConnectSheet extends BaseSheet {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        SwapSheets.button(column, "WalletConnect", v -> {
            // Pairs with a wallet app (SwapFragment hands it the pairing), or disconnects the one paired.
            WalletSession session = WalletSession.getInstance();
            if (session.isPrimaryConnected()) {
                session.disconnectPrimary();
            } else {
                session.startPairing(null);
            }
            dismiss();
        });
        EditText phrase = new EditText(requireContext());
        column.addView(phrase);
        SwapSheets.button(column, getString(android.R.string.ok), v -> {
            // The text is only trimmed, so an empty field passes an empty string to importWallet.
            WalletSession.getInstance().importWallet(RemoteConfig.defaultCoinNetwork, phrase.getText().toString().trim());
            dismiss();
        });
        return column;
    }
}
