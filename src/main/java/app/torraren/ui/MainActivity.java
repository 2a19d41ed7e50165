/*
 * Hosts one fragment container under a bottom navigation bar. Swap and Explore put fragments into
 * the container, while dApps, Keymoji and Settings open a dialog, an activity or a sheet and leave
 * the selection unchanged.
 */
package app.torraren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.torraren.R;
import app.torraren.swap.SwapFragment;
import app.torraren.ui.dapp.DAppAddressDialog;
import app.torraren.ui.explore.ExploreFragment;
import app.torraren.ui.tools.KeymojiActivity;
import app.ui.sheet.SettingsSheet;

import ui.binding.BottomNavBinding;

/** The start: the bottom navigation, whose items open the app's screens. */
public class MainActivity extends AppCompatActivity {

    private BottomNavBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BottomNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bottomNavigation.setOnItemSelectedListener(this::onItemSelected);
        // each item's icon shows in its own colour (a tint would paint them all alike)
        binding.bottomNavigation.setItemIconTintList(null);
        // On recreation the fragment manager restores its fragments itself, so the swap fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) showSwap();
    }

    private void showSwap() {
        // commitNow applies at once, so the next lookup can already find the "SwapFragment" tag.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new SwapFragment(), "SwapFragment")
                .commitNow();
    }

    private boolean onItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_swap) {
            // Tapping Swap while it is shown does nothing; once Explore has replaced it, the tag
            // is gone and a new one is made.
            if (getSupportFragmentManager().findFragmentByTag("SwapFragment") == null) showSwap();
            return true;
        }
        if (item.getItemId() == R.id.nav_explore) {
            // Each tap creates a new ExploreFragment, which starts its loads again.
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), new ExploreFragment()).commit();
            return true;
        }
        // Items that open an activity or a dialog stay unselected
        if (item.getItemId() == R.id.nav_dapps) {
            DAppAddressDialog.show(this);
        } else if (item.getItemId() == R.id.nav_keymoji) {
            startActivity(new Intent(this, KeymojiActivity.class));
        } else if (item.getItemId() == R.id.nav_settings) {
            new SettingsSheet().show(getSupportFragmentManager(), "settings");
        }
        // false keeps the bar's current item selected.
        return false;
    }
}
