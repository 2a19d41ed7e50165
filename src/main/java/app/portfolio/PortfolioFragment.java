/*
 * Shows one wallet's token balance, its fiat value and its transfer history for the coin held by
 * an activity-scoped PortfolioViewModel. onViewCreated binds the views and obtains the view model,
 * then setupViews reads the coin, builds the adapter, reads the wallet address, starts the balance
 * load and observes the pair pool. A non-empty pool triggers loadHoldings, which either resubmits
 * transfers already cached in the view model or fetches them over RPC and caches the result. The
 * balance and pool paths can finish in either order, and each calls refreshTotal once both
 * holdings and a price are known. onDestroyView disconnects any request and resets the loaded flag
 * so that a recreated view loads again.
 */
package app.portfolio;

import coin.PortfolioViewModel;

import model.CoinDataSerializer;

import util.EdgeToEdgeUtils;
import utils.ColorUtils;
import util.RtlUtils;

import observer.ResultObserver;

import recycler.ClickListener;
import recycler.DividerDecoration;

import reactive.HoldingsObserver;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.torraren.ui.details.CoinDetailsActivity;

import app.chain.rpc.TransactionHistory;

import app.remoteconfig.CurrencyRates;

import dex.models.PairPool;
import dex.models.TokenBalance;
import dex.models.TransferEvent;

import format.CurrencyFormat;

import util.StringUtils;

import browser.BrowserLauncher;

import analytics.Analytics;

import network.ApiException;

import ui.binding.ListStateBinding;
import ui.binding.ProgressCardBinding;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Displays a wallet's holdings (received/sent transactions).
 */
public class PortfolioFragment extends Fragment {
    private ProgressCardBinding contentBinding;
    private ListStateBinding binding;
    private PortfolioViewModel viewModel;
    private CoinDataSerializer coin;
    private PortfolioAdapter adapter;
    private TransactionHistory request;
    private String walletAddress;
    /**
     * Zero means no nonzero balance has arrived; refreshTotal, showTitleIfNoBalance and
     * onPairPoolLoaded all branch on it.
     */
    private double holdings;
    /**
     * Guards loadHoldings so that it runs only once per view.
     */
    private boolean loaded;

    public PortfolioFragment() {
        // The layout id passed here is inflated by Fragment.onCreateView.
        super ( 2131492943 );
    }

    /**
     * Reads the wallet address from the intent and starts loading its balance.
     */
    private void loadWalletAddress () {
        // The address comes from the host activity's intent extra and is shown in shortened form
        // as the title.
        walletAddress = requireActivity ().getIntent ().getStringExtra ( "wallet_address" );
        contentBinding.titleText.setText ( StringUtils.shortenAddress ( walletAddress ) );
        loadBalance ();
    }

    private void showError ( Throwable e ) {
        // The error is shown only when no transfers are displayed, so a failed refresh leaves
        // existing rows in place.
        if ( adapter.getCurrentList ().isEmpty () ) {
            // Timeouts and ApiException pick one message resource; any other error, including the
            // NullPointerException from an empty pool, picks the other.
            int message = e instanceof TimeoutException || e instanceof ApiException ?
                2131886651 : 2131886695;

            binding.backIcon.setVisibility ( View.VISIBLE );
            binding.backIcon.setText ( message );
            binding.actionButton.setVisibility ( View.VISIBLE );
        }
    }

    private void refreshTotal () {
        // A zero price skips the total; for example, a holding of 2.5 at a price of 4.0 is shown
        // as a USD value of 10.0.
        if ( coin.priceUsd != 0 ) {
            double fiatTotal = holdings * coin.priceUsd;

            contentBinding.valueText.setText ( CurrencyRates.formatUsd ( fiatTotal ) );
            showTitle ();
        }
    }

    private void showLoading () {
        contentBinding.titleText.setVisibility ( View.INVISIBLE );
        contentBinding.progressIndicator.setVisibility ( View.VISIBLE );
    }

    private void submitHoldings () {
        // scrollToTop is passed as the commit callback, so it runs after the diff has been
        // applied.
        adapter.submitList ( viewModel.transfers, this::scrollToTop );
    }

    /**
     * The title is restored only if no nonzero balance arrived; otherwise the progress indicator
     * stays until the value is shown.
     */
    private void showTitleIfNoBalance () {
        if ( holdings == 0 ) showTitle ();
    }

    private void showTitle () {
        contentBinding.progressIndicator.setVisibility ( View.INVISIBLE );
        contentBinding.titleText.setVisibility ( View.VISIBLE );
    }

    private void loadBalance () {
        showLoading ();

        // Observing with the view lifecycle owner stops callbacks once the view is destroyed.
        viewModel.loadBalance ( walletAddress ).observe ( getViewLifecycleOwner (), new ResultObserver<> () {
            @Override
            protected void onError ( Throwable error ) {
                showTitleIfNoBalance ();
            }

            @Override
            protected void onComplete ( TokenBalance token ) {
                showTitleIfNoBalance ();
            }

            @Override
            protected void onSuccess ( TokenBalance token ) {
                double quantity = token.balance;
                // A zero balance returns early, so holdings stays 0 and the completion callback
                // restores the title.
                if ( quantity == 0 ) return;

                holdings = quantity;

                // Replaces the coin-name subtitle set in setupViews with the formatted balance and
                // symbol.
                contentBinding.subtitleText.setText ( CurrencyFormat.formatWithSymbol ( token.balance, token.symbol ) );
                refreshTotal ();
            }
        } );
    }

    private void openAddressPage () {
        Context context = requireContext ();
        // The address page URL is built from the coin's network, its contract address and the
        // wallet address.
        String url = StringUtils.buildAddressUrl ( coin.network, coin.contractAddress, walletAddress );
        BrowserLauncher.open ( context, 2131886808, url );
    }

    private void setupViews () {
        // Must be set before anything calls refreshTotal or loadHoldings, since both read coin.
        coin = viewModel.getCoin ();
        // Shows the coin name in the subtitle until a balance replaces it.
        contentBinding.subtitleText.setText ( getString ( 2131886225, coin.name ) );

        Context context = requireContext ();
        binding.itemList.setHasFixedSize ( true );
        binding.itemList.setLayoutManager ( new LinearLayoutManager ( context, LinearLayoutManager.VERTICAL, false ) );
        binding.itemList.addItemDecoration ( new DividerDecoration ( context, ColorUtils.resolveAttr ( context, 2130968634 ), false ) );

        // Built before loadWalletAddress and the pool observer, so the error and holdings paths
        // find it in place.
        adapter = new PortfolioAdapter ( context );

        adapter.setClickListener ( new ClickListener<> () {
            @Override
            public void onFooterClick () {
                openAddressPage ();
            }

            @Override
            public void onItemClick ( TransferEvent transfer ) {
                String url = StringUtils.buildTransactionUrl ( coin.network, transfer.txHash );
                BrowserLauncher.open ( context, 2131886808, url );
            }
        } );

        binding.itemList.setAdapter ( adapter );

        loadWalletAddress ();

        // Each pool emission may try to load holdings, but the loaded flag lets only the first one
        // run loadHoldings.
        viewModel.getPairPool ().observe ( getViewLifecycleOwner (), this::onPairPoolLoaded );
        binding.actionButton.setOnClickListener ( this::onViewClick );
    }

    private void onPairPoolLoaded ( PairPool pool ) {
        // An empty pool counts as a failure and goes through showError with an exception that
        // yields the generic message.
        if ( pool.isEmpty () ) {
            showError ( new NullPointerException () );

            return;
        }

        loadHoldings ();

        // When the balance arrived before the pool, the total is recomputed here.
        if ( holdings != 0 )
            refreshTotal ();
    }

    /**
     * OnClick handler.
     */
    private void onViewClick ( View view ) {
        openAddressPage ();
    }

    private void scrollToTop () {
        binding.itemList.scrollToPosition ( 0 );
    }

    /**
     * Displays wallet holdings.
     */
    private void loadHoldings () {
        // Runs at most once per view; later pool emissions do nothing.
        if ( loaded ) return;
        loaded = true;

        List<TransferEvent> transactions = viewModel.transfers;

        // Transfers cached in the activity-scoped view model are reused, so a recreated view skips
        // the network fetch.
        if ( transactions != null && !transactions.isEmpty () ) {
            submitHoldings ();

            return;
        }

        binding.loadingIndicator.setVisibility ( View.VISIBLE );

        // The request is configured from the coin's contract, symbol, network and decimals, with
        // the pool address taken from the coin's apiUrl, plus the wallet address.
        TransactionHistory.HistoryConfig c = new TransactionHistory.HistoryConfig ();
        c.tokenAddress = coin.contractAddress;
        c.symbol = coin.symbol;
        c.chain = coin.network;
        c.decimals = coin.decimals;
        c.poolAddress = coin.apiUrl;
        c.accountAddress = walletAddress;

        request = TransactionHistory.forRpc ( c );
        // The observer is tied to the view lifecycle so that results do not reach a destroyed
        // view.
        request.loadHistory ().subscribe ( new HoldingsObserver<> ( getViewLifecycleOwner ().getLifecycle () ) {
            @Override
            protected void onComplete ( List<TransferEvent> data ) {
                binding.loadingIndicator.setVisibility ( View.INVISIBLE );
            }

            @Override
            public void onSuccess ( List<TransferEvent> d ) {
                super.onSuccess ( d );
                // The result is cached before it is submitted, so later views reuse it.
                viewModel.transfers = d;
                submitHoldings ();
            }

            @Override
            public void onError ( Throwable e ) {
                super.onError ( e );

                // The connection is closed on failure before the error is shown.
                request.disconnect ();

                RtlUtils.setVisibility ( binding.loadingIndicator, View.INVISIBLE );
                showError ( e );
            }
        } );
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View result = super.onCreateView ( inflater, container, savedInstanceState );

        // Edge-to-edge insets are applied only to one child of the inflated layout, and only when
        // the feature is enabled.
        if ( EdgeToEdgeUtils.isEnabled () )
            EdgeToEdgeUtils.apply ( result.findViewById ( 2131296471 ) );

        return result;
    }

    @Override
    public void onDestroyView () {
        // Unhooks the toolbar scroll set up in onViewCreated; the cast requires the host to be
        // CoinDetailsActivity.
        if ( binding.overlayView instanceof NestedScrollView )
            ( ( CoinDetailsActivity ) requireActivity () ).clearToolbarScroll ( ( NestedScrollView ) binding.overlayView );

        // Stops any pending history load and clears loaded so the next view fetches or resubmits
        // again.
        if ( request != null ) request.disconnect ();
        loaded = false;

        // After this, binding is null, so nothing that reads binding may run until onViewCreated
        // binds it again.
        binding = null;

        super.onDestroyView ();
    }

    @Override
    public void onPause () {
        // The toolbar highlight added in onResume is removed here.
        if ( binding.overlayView instanceof NestedScrollView )
            ( ( CoinDetailsActivity ) requireActivity () ).clearToolbarHighlight ();

        super.onPause ();
    }

    @Override
    public void onResume () {
        super.onResume ();

        if ( binding.overlayView instanceof NestedScrollView )
            ( ( CoinDetailsActivity ) requireActivity () ).addToolbarHighlight ( ( NestedScrollView ) binding.overlayView );

        Analytics.logScreen ( "Portfolio", "PortfolioFragment.class" );
    }

    @Override
    public void onViewCreated ( View view, Bundle savedInstanceState ) {
        binding = ListStateBinding.bind ( view );
        contentBinding = binding.includedBar;

        if ( binding.overlayView instanceof NestedScrollView )
            ( ( CoinDetailsActivity ) requireActivity () ).setupToolbarScroll ( ( NestedScrollView ) binding.overlayView );

        // Scoping to the activity shares the view model, with its coin and cached transfers,
        // across view recreations.
        viewModel = new ViewModelProvider ( requireActivity () ).get ( PortfolioViewModel.class );

        setupViews ();
    }
}
