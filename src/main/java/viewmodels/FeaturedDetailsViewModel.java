package viewmodels;

import androidx.lifecycle.ViewModel;

import app.pools.FeaturedCoinRepository;
import app.torraren.data.TokenListing;

import callback.Callback;

/** Loads a featured listing's details into it, once per listing or again when asked to update. */
public final class FeaturedDetailsViewModel extends ViewModel {

    private final FeaturedCoinRepository repository = new FeaturedCoinRepository();
    private TokenListing loaded;
    private Callback<Boolean> details;

    public Callback<Boolean> loadDetails(TokenListing listing, boolean update) {
        if (update || listing != loaded) {
            loaded = listing;
            details = new Callback<>();
            repository.loadCoinDetails(listing, details);
        }
        return details;
    }

    @Override
    protected void onCleared() {
        repository.cancelDetailsLoad();
    }
}
