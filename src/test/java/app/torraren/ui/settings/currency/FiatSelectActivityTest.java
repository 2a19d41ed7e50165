/*
 * Checks currency selection and rate caching against a local storage server that serves the rates
 * file. Choosing a row stores the currency code and symbol in preferences and loads the rate into
 * CurrencyRates. refreshSelected keeps using the cached file until it is older than a day or the
 * cache is cleared. tearDown resets the Rx hook and the process-wide selection.
 */
package app.torraren.ui.settings.currency;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localapi.StorageServer;

@RunWith(RobolectricTestRunner.class)
public class FiatSelectActivityTest {

    private final StorageServer storage = new StorageServer(0);

    @Before
    public void setUp() throws Exception {
        storage.start();
        RemoteConfig.ratesUrl = storage.url() + "/currency_data";
        // the rates load in the caller's thread, so each step has finished when it returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        storage.stop();
        // the selection is process-wide state: later tests start with no currency chosen
        CurrencyRates.reset();
    }

    @Test
    public void choosingEuroStoresItAndLoadsItsRate() {
        FiatSelectActivity activity = Robolectric.setupActivity(FiatSelectActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Crypto, then the device's currency (US dollar), then the list's order: the euro is third
        View euro = list.findViewHolderForAdapterPosition(2).itemView;
        euro.performClick();
        ShadowLooper.idleMainLooper();

        // The stored code pairs the dollar base with the chosen currency.
        assertEquals("USDEUR", App.getPreferences().getString("selected_currency", null));
        // 0.92 is the rate the server gives for EUR.
        assertEquals(0.92, CurrencyRates.selectedRate, 0);
        assertEquals("€", CurrencyRates.selectedSymbol);
        // Only the chosen row shows the check image, and row 0 keeps it hidden.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void rateIsCachedForADay() {
        // Selects the euro directly in preferences, without the screen.
        App.getPreferences().edit().putString("selected_currency", "USDEUR").putString("selected_currency_symbol", "€").commit();
        CurrencyRates.refreshSelected();
        assertEquals(0.92, CurrencyRates.selectedRate, 0);
        // The request count after the first load, kept to show that the next refresh makes no
        // request.
        int requests = storage.requests();

        storage.setRate("EUR", 0.95);
        CurrencyRates.refreshSelected();
        // The server now gives 0.95, but within a day the cached 0.92 stays and the server is not
        // asked.
        assertEquals(0.92, CurrencyRates.selectedRate, 0);
        assertEquals(requests, storage.requests());

        // Backdating the cache file by 25 hours makes it older than a day, so the next refresh
        // fetches 0.95.
        new File(App.getFilePath("/currency_data")).setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L);
        CurrencyRates.refreshSelected();
        assertEquals(0.95, CurrencyRates.selectedRate, 0);

        storage.setRate("EUR", 0.97);
        // Clearing the cache forces a fetch of 0.97 even though the file is fresh.
        CurrencyRates.clearCache();
        CurrencyRates.refreshSelected();
        assertEquals(0.97, CurrencyRates.selectedRate, 0);
    }
}
