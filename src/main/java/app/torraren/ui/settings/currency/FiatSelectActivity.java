/*
 * Loads the currency list, then shows it with the stored choice marked and wires up search and
 * selection. The search field's watcher is added only once the list has arrived, because filter
 * reads currencies. A selection writes both preference keys in one putAll call, then asks
 * CurrencyRates to refresh for the new choice.
 */
package app.torraren.ui.settings.currency;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.currency.CurrencyAdapter;
import app.currency.CurrencyItem;
import app.remoteconfig.CurrencyRates;
import app.rx.LifecycleObserver;
import app.torraren.R;

import prefs.Preferences;

import ui.binding.RecyclerToolbarBinding;

/**
 * The currency amounts are shown in: the fiat currencies and "Crypto" (each coin's own), the
 * chosen one marked. The choice is stored as "selected_currency" (the rate's key, e.g. "USDEUR")
 * and "selected_currency_symbol", which CurrencyRates reads; Crypto removes both.
 */
public final class FiatSelectActivity extends AppCompatActivity {

    private final Preferences prefs = Preferences.getInstance();
    private RecyclerToolbarBinding binding;
    private CurrencyAdapter adapter;
    /**
     * The full loaded list. filter always starts from it, not from the adapter's filtered items.
     */
    private List<CurrencyItem> currencies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.settings_currency);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CurrencyItem.loadCurrencies().subscribe(new LifecycleObserver<List<CurrencyItem>>(getLifecycle()) {
            @Override
            public void onSuccess(List<CurrencyItem> items) {
                super.onSuccess(items);
                showCurrencies(items);
            }
        });
    }

    private void showCurrencies(List<CurrencyItem> items) {
        currencies = items;
        adapter = new CurrencyAdapter(items);
        Object selected = prefs.get("selected_currency");
        // No stored key means Crypto is the current choice. This matches selecting Crypto, which
        // removes the key.
        adapter.setSelectedCode(selected != null ? (String) selected : "Crypto");
        adapter.setSelectionListener(this::onCurrencySelected);
        binding.recyclerView.setAdapter(adapter);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lowercased with Locale.ROOT; for example, " EUR "
                // becomes "eur".
                filter(s.toString().trim().toLowerCase(Locale.ROOT));
            }
        });
    }

    private void filter(String query) {
        List<CurrencyItem> matching = new ArrayList<>();
        for (CurrencyItem item : currencies) {
            // contains is true for an empty query, so clearing the field shows every currency
            // again.
            if (item.searchKey.contains(query)) matching.add(item);
        }
        adapter.setItems(matching);
    }

    private void onCurrencySelected(CurrencyItem item) {
        // Code and symbol are written together in one putAll call, whichever branch runs.
        if (CurrencyItem.isCrypto(item.code)) {
            prefs.putAll(new Preferences.Entry("selected_currency", null),
                    new Preferences.Entry("selected_currency_symbol", null));
        } else {
            prefs.putAll(new Preferences.Entry("selected_currency", item.code),
                    new Preferences.Entry("selected_currency_symbol", item.symbol));
        }
        // Called after the preferences are written, so the refresh sees the new choice.
        CurrencyRates.refreshSelected();
    }
}
