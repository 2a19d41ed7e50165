/*
 * Builds a Material dialog that lists the favourites by their values and opens the matching key as
 * the URL on a tap. Its text field's trimmed input is passed by the Open button to
 * DAppBrowserActivity under "extra_url".
 */
package app.torraren.ui.dapp;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import app.pools.FavoritesStore;
import app.torraren.R;

/**
 * The dApps item's way into the browser: the favourite pages, each opened by a tap, and one address
 * field; an empty address is refused.
 */
public final class DAppAddressDialog {

    private DAppAddressDialog() {
    }

    public static AlertDialog show(Activity activity) {
        TextInputLayout field = (TextInputLayout) activity.getLayoutInflater().inflate(R.layout.dialog_dapp_address, null);
        Map<String, String> favorites = FavoritesStore.getInstance().getFavorites();
        // Keys and values of the same unchanged map iterate in matching order, so the tapped index
        // picks the key of the entry whose title was shown.
        String[] urls = favorites.keySet().toArray(new String[0]);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.label_dapp_address)
                .setItems(favorites.values().toArray(new String[0]), (d, which) -> open(activity, urls[which]))
                .setView(field)
                .setPositiveButton(R.string.button_open, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show, so that a refused address leaves the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Whitespace-only input trims to empty and is refused like a blank field.
            String address = field.getEditText().getText().toString().trim();
            if (address.isEmpty()) {
                field.setError(activity.getString(R.string.error_dapp_address_empty));
                return;
            }
            open(activity, address);
            dialog.dismiss();
        });
        return dialog;
    }

    private static void open(Activity activity, String address) {
        activity.startActivity(new Intent(activity, DAppBrowserActivity.class).putExtra("extra_url", address));
    }
}
