/*
 * Shows a search entry and two lists filled asynchronously from a featured-coin repository and a
 * famous-wallet repository. Each result arrives through a Callback watched by an observer tied to
 * the view's lifecycle. Tapping a coin opens its featured details; tapping a wallet records it in
 * the view history and opens the default coin's details for that wallet. Pending loads are
 * cancelled when the view is destroyed.
 */
package app.torraren.ui.explore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.pools.FamousWalletRepository;
import app.pools.FeaturedCoinRepository;
import app.remoteconfig.RemoteConfig;
import app.torraren.R;
import app.torraren.data.FamousWallet;
import app.torraren.data.TokenListing;
import app.torraren.room.AppRoomDatabase;
import app.torraren.ui.coins.featured.FeaturedDetailsActivity;
import app.torraren.ui.details.CoinDetailsActivity;
import app.torraren.ui.search.CoinsSearchActivity;
import app.wallet2.WalletViewHistory;

import callback.Callback;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import model.CoinDataSerializer;

import observers.ContractResultObserver;

import ui.binding.TwoText2Binding;

import util.StringUtils;
import utils.DeviceUtils;

/** The bottom navigation's Explore: the way into coin search, the featured coins and the famous wallets. */
public final class ExploreFragment extends Fragment {

    /**
     * Made once per fragment; onDestroyView cancels their loads and the next onViewCreated starts
     * new ones on the same repositories.
     */
    private final FeaturedCoinRepository featuredRepository = new FeaturedCoinRepository();
    private final FamousWalletRepository walletRepository = new FamousWalletRepository();
    /**
     * One error line is shared by both lists; either load failing shows it, and nothing here hides
     * it again.
     */
    private TextView errorText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        errorText = view.findViewById(R.id.explore_error);
        view.findViewById(R.id.explore_search).setOnClickListener(v -> startActivity(new Intent(requireContext(), CoinsSearchActivity.class)));
        LinearLayout featured = view.findViewById(R.id.explore_featured);
        LinearLayout wallets = view.findViewById(R.id.explore_wallets);

        Callback<List<TokenListing>> coins = new Callback<>();
        // Bound to the view's lifecycle owner rather than the fragment's, matching the cancel in
        // onDestroyView.
        new ContractResultObserver<List<TokenListing>>(getViewLifecycleOwner(), coins) {
            @Override
            protected void onSuccess(List<TokenListing> value) {
                // Rows are cleared first so that a repeated success replaces the list instead of
                // adding to it.
                featured.removeAllViews();
                for (TokenListing coin : value)
                    addRow(featured, coin.name, coin.symbol).setOnClickListener(v -> openFeatured(coin));
            }

            @Override
            protected void onError(Throwable error) {
                showError();
            }
        };
        featuredRepository.loadFeatured(coins);

        Callback<List<FamousWallet>> famous = new Callback<>();
        new ContractResultObserver<List<FamousWallet>>(getViewLifecycleOwner(), famous) {
            @Override
            protected void onSuccess(List<FamousWallet> value) {
                wallets.removeAllViews();
                // Each row shows the shortened address; the click passes the whole wallet.
                for (FamousWallet wallet : value)
                    addRow(wallets, wallet.name, StringUtils.formatAddress(wallet.address)).setOnClickListener(v -> openWallet(wallet));
            }

            @Override
            protected void onError(Throwable error) {
                showError();
            }
        };
        walletRepository.loadWallets(famous);
    }

    private View addRow(LinearLayout list, String title, String value) {
        // Inflated with attachToParent true, so the row is already in the list; the root is
        // returned only to hang a click listener on.
        TwoText2Binding row = TwoText2Binding.inflate(getLayoutInflater(), list, true);
        row.titleText.setText(title);
        row.valueText.setText(value);
        return row.getRoot();
    }

    private void showError() {
        // Being offline at the time of failure shows the no-internet text; otherwise a generic
        // error shows.
        errorText.setText(DeviceUtils.isOffline() ? R.string.no_internet : R.string.unknown_error);
        errorText.setVisibility(View.VISIBLE);
    }

    private void openFeatured(TokenListing coin) {
        startActivity(new Intent(requireContext(), FeaturedDetailsActivity.class).putExtra("extra_meta_data", coin));
    }

    /** The default coin's details with the wallet's portfolio; the wallet goes into the view history. */
    private void openWallet(FamousWallet wallet) {
        WalletViewHistory view = new WalletViewHistory();
        view.address = wallet.address;
        view.network = wallet.network;
        view.addressFormatted = StringUtils.formatAddress(wallet.address);
        view.timestamp = System.currentTimeMillis();
        // The insert runs on the IO scheduler, onErrorComplete swallows its errors, and the
        // details screen opens without waiting for it.
        AppRoomDatabase.getInstance().getWalletViewDao().insert(view).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();

        CoinDataSerializer coin = new CoinDataSerializer();
        coin.title = RemoteConfig.defaultCoinSymbol;
        coin.name = RemoteConfig.defaultCoinName;
        coin.symbol = RemoteConfig.defaultCoinSymbol;
        // The first letter of the default coin's name, upper-cased: "ether" gives "E". An empty
        // name makes substring throw.
        coin.placeholder = RemoteConfig.defaultCoinName.substring(0, 1).toUpperCase();
        coin.contractAddress = RemoteConfig.defaultCoinAddress;
        coin.network = RemoteConfig.defaultCoinNetwork;
        // The wallet goes by its full address, not the formatted one.
        startActivity(new Intent(requireContext(), CoinDetailsActivity.class).putExtra("meta_data", coin).putExtra("wallet_address", wallet.address));
    }

    @Override
    public void onDestroyView() {
        // Both loads were started for this view in onViewCreated, so they are cancelled as it
        // goes.
        featuredRepository.cancelLoad();
        walletRepository.cancelLoad();
        super.onDestroyView();
    }
}
