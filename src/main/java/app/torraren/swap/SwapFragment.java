/*
 * Runs a token swap screen. The selected coin is read from preferences, and that read starts a
 * live price quote, two balance subscriptions, allowance and pool-fee lookups, and a token audit.
 * Their results land in fields and in the SwapState view model, and performSwap reads them to walk
 * a chain of checks that ends in a confirmation sheet and then a transaction sheet. Child sheets
 * report back through fragment results under fixed string keys, all handled by onFragmentResult.
 * The checked state of binding.button sets the direction: checked pays with the native or USD
 * token to receive the selected coin, and unchecked sells the selected coin.
 */
package app.torraren.swap;

import format.CurrencyFormat;
import utils.ColorUtils;
import utils.ElevationUtils;
import util.RtlUtils;
import utils.TextBinder;
import utils.TransitionUtils;

import observers.QuoteObserver;
import observers.LifecycleSubscriber;
import observers.ValueObserver;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import android.animation.ObjectAnimator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.torraren.App;
import app.torraren.R;
import app.torraren.browser.BrowserView;
import app.torraren.glide.AppGlide;
import app.torraren.ui.details.CoinDetailsActivity;
import app.torraren.ui.tools.scanner.TokenScannerActivity;
import app.torraren.wallet.WalletSession;
import app.torraren.data.TokenAudit;
import rpc.RpcClient;
import app.chain.rpc.TokenCalls;
import registry.ApprovalRegistry;
import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import app.wallet2.CoinSummary;

import dex.models.PairPool;
import dex.models.TokenAmount;
import dex.models.TokenBalance;

import com.bumptech.glide.request.RequestListener;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import image.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.Target;
import androidx.core.text.PrecomputedTextCompat;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import ui.binding.PanelBinding;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import prefs.Preferences;
import util.StringUtils;
import analytics.Analytics;
import region.RegionUtils;
import tracking.LifecycleScreenTracker;
import app.ui.sheet.SupportChat;
import model.CoinDataSerializer;
import ui.DelayedTask;
import widgets.MaterialDialogSheet;
import observers.ContractResultObserver;
import transaction.SwapTransactionSheet;
import confirm.ConfirmSheet;
import ui.approvespender.ApproveSpenderSheet;
import history.SwapHistorySheet;
import coinselect.SelectCoinSheet;
import walletconnect.WalletConnectSheet;
import walletconnect.WalletStartup;

public final class SwapFragment extends Fragment {
    private final Preferences storage = Preferences.getInstance();
    private final RpcClient repository = RpcClient.getInstance();
    private final WalletSession walletManager = WalletSession.getInstance();
    /** The wallet app that answers a WalletConnect pairing; its result goes back to the session. */
    private final ActivityResultLauncher<Intent> walletLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), walletManager::onWalletAppResult);

    /**
     * Assigned by registerWalletListener each time the selected coin is read; onDestroyView
     * removes whichever listener this field holds at that moment.
     */
    WalletSession.SessionListener walletListener;

    /**
     * May stay null. It is only notified from quote updates, and only while the user has a nonzero
     * amount typed.
     */
    private SwapListener listener;

    /**
     * Stays null until the first preference read delivers, so the click and refresh paths that can
     * run earlier (refreshAll, refreshView, onConfirmClick, toggleInputCurrency) check it first.
     */
    private CoinSummary selectedCoin;
    /**
     * Created in onViewCreated. It holds the slippage as a string, the fiat-display flag, both
     * allowances and the pool fee, and performSwap, computeMinReceived and the sheet builders read
     * all of these.
     */
    private SwapState swapState;
    private PanelBinding binding;
    private BrowserView browserView;

    /**
     * Text metrics of the two price views, captured in setupViews and handed both to watchQuote
     * and to TextBinder so the price texts are laid out with matching parameters.
     */
    private PrecomputedTextCompat.Params priceParams;
    private PrecomputedTextCompat.Params inversePriceParams;
    /**
     * Each observer is kept in a field so that a re-fetch can dispose the previous subscription
     * before it starts a new one.
     */
    private ValueObserver<TokenAmount> poolFeeObserver;
    private ValueObserver<BigInteger> coinAllowanceObserver;
    private ValueObserver<BigInteger> usdAllowanceObserver;
    private QuoteObserver<PairPool> quoteObserver;
    /**
     * Holds the last pool whose fiat price differed from the one before it. It is null before the
     * first quote and after clearQuote, and performSwap, buildTransactionParams and
     * showConfirmSheet need it to be non-null.
     */
    private PairPool priceQuote;
    /**
     * These three colors are resolved from theme attributes once in setupViews and reused for the
     * price flash and for the input and balance warnings.
     */
    private int upColor;
    private int downColor;
    private int neutralColor;

    /**
     * The primary balance is for the base token, which is the USD token when displayInFiat is set
     * and the native token otherwise. The secondary balance is for the selected coin.
     */
    private LifecycleSubscriber<TokenBalance> primaryBalanceObserver;
    private LifecycleSubscriber<TokenBalance> secondaryBalanceObserver;
    /**
     * Both are reset to null by resetQuotes. While either one is null, performSwap reloads the
     * balances instead of going on.
     */
    private TokenBalance primaryBalance;
    private TokenBalance secondaryBalance;

    /**
     * Kept so that clearQuote can cancel a fade that is still running.
     */
    private ObjectAnimator colorAnimator;
    /**
     * Holds the last audit result. It is cleared when another coin is picked, so the warnings in
     * performSwap only use the audit of the current coin.
     */
    private TokenAudit tokenInfo;

    /**
     * inputAmount is parsed from the input field, and outputAmount is derived from it by
     * recalculateOutput. clearAmounts sets both to zero.
     */
    private double inputAmount;
    private double outputAmount;
    /**
     * Each flag is set by a failed balance read and cleared by the next value that arrives. While
     * either flag is set, performSwap refuses to go on.
     */
    private boolean primaryBalanceFailed;
    private boolean secondaryBalanceFailed;
    /**
     * Set in onPause, so that onResume refreshes only when it follows a pause and not on the first
     * resume.
     */
    private boolean paused;

    /**
     * Each listener is stored once so that several views share the same instance.
     */
    private final View.OnClickListener refreshClickListener = this::onRefreshClick;
    private final View.OnClickListener viewClickListener = this::onViewClick;
    private final FragmentResultListener fragmentResultListener = this::onFragmentResult;

    public SwapFragment() {
        // The layout is passed to the Fragment constructor, so the framework inflates it before
        // onViewCreated runs.
        super(R.layout.panel);
        setEnterTransition(new Fade());
    }

    // Interfaces //
    public interface SwapListener {
        /**
         * outputAmount is the estimate before fees. minReceived is the value after slippage and
         * fees from computeMinReceived. priceUp tells whether the fiat price rose against the
         * previous quote.
         */
        void onAmountsChanged(double outputAmount, double minReceived, boolean priceUp, double nativePriceFiat);
    }

    // Setters //
    public void setSwapListener(SwapListener listener) {
        this.listener = listener;
    }

    // Override Methods //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In a blocked region the fragment removes itself through the parent manager and never
        // touches the wallet session. Otherwise it resumes an existing connection or starts a new
        // one.
        if (RegionUtils.isSwapBlocked()) {
            getParentFragmentManager().beginTransaction()
                    .remove(this)
                    .setReorderingAllowed(true)
                    .commit();

        } else {
            if (walletManager.isConnected()) {
                walletManager.resumePrimary();

            } else {
                walletManager.connect();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with resumePrimary or connect in onCreate.
        walletManager.suspendPrimary();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // The listener is removed before binding is cleared, so that wallet callbacks can no
        // longer reach the released views.
        walletManager.removeListener(walletListener);

        if (browserView != null) {
            LifecycleScreenTracker.destroy(browserView);
        }
        // Preference and observer callbacks that may arrive later check binding for null and stop.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The balances, allowances and pool fee are reloaded only when returning from a pause,
        // because chain state may have changed while the screen was hidden.
        if (paused) {
            paused = false;
            refreshAll();
        }

        Analytics.logScreen("Swap", "SwapFragment.class");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding and swapState must exist before setupViews, because it reads
        // swapState.slippage and starts the coin subscription that fills both in.
        binding = PanelBinding.bind(view);
        swapState = new ViewModelProvider(this).get(SwapState.class);

        setupViews();
        registerFragmentResults();

        // Wallet startup is tied to the view lifecycle and is skipped in lite mode.
        if (!RegionUtils.isLiteMode()) {
            WalletStartup.register(getViewLifecycleOwner().getLifecycle());
        }

        // Load browser
        if (!LifecycleScreenTracker.isDisabled()) {
            // The browser stub is inflated 2000 ms after view creation and tracked against the
            // fragment lifecycle, not the view lifecycle. Any exception is recorded to Crashlytics
            // and not rethrown, so a failed inflation leaves the rest of the screen working.
            new DelayedTask(getLifecycle(), binding.stub, 2000) {
                @Override
                protected void onTimeout() {
                    try {
                        browserView = (BrowserView) binding.stub.inflate();
                        LifecycleScreenTracker.attach(SwapFragment.this.getLifecycle(), browserView, "Swap", true);

                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            };
        }

        // Show swap intro
        if (savedInstanceState == null) {
            // The intro is scheduled only on a fresh creation, not after a state restore, and runs
            // 1500 ms later while the view lifecycle allows it.
            new DelayedTask(getViewLifecycleOwner().getLifecycle(), binding.getRoot(), 1500) {
                @Override
                protected void onTimeout() {
                    showSwapIntro();
                }
            };
        }
    }

    // Public Methods //
    public void resetQuotes() {
        // Clearing both balances makes performSwap wait for fresh values. If the wallet is
        // disconnected, no balance is requested and the title asks the user to connect instead.
        primaryBalance = null;
        secondaryBalance = null;

        if (walletManager.isConnected()) {
            subscribePrimaryBalance();
            subscribeSecondaryBalance();

        } else {
            binding.title.setText(R.string.connect_wallet_to_swap);
        }
    }

    // Private Methods //
    private void setupViews() {
        // Resolved here, after the view exists, because requireContext and the bound hint views
        // are needed.
        upColor = ColorUtils.getAttrColor(requireContext(), R.attr.colorUp);
        downColor = ColorUtils.getAttrColor(requireContext(), R.attr.colorDown);
        neutralColor = ColorUtils.getAttrColor(requireContext(), R.attr.colorNeutral);
        priceParams = androidx.core.widget.TextViewCompat.getTextMetricsParams(binding.hint);
        inversePriceParams = androidx.core.widget.TextViewCompat.getTextMetricsParams(binding.hintExtra);

        // This starts the chain that loads the coin, the quote, the audit and the wallet listener.
        // See subscribeSelectedCoin.
        subscribeSelectedCoin();

        binding.input.requestFocus();

        // The stored slippage string is shown as a percentage. It changes later only through
        // setSlippage.
        String percentage = CurrencyFormat.formatPercent(swapState.slippage);
        binding.iconText.setText(getString(R.string.slippage, percentage));

        // The help note is hidden when the remote flag for help chat is off.
        if (!RemoteConfig.helpChat) {
            binding.note.setVisibility(View.GONE);
        }

        binding.card.setOnClickListener(this::onWalletConnectClick);
        binding.badge.setOnClickListener(this::onSwapHistoryClick);
        binding.note.setOnClickListener(this::onHelpClick);
        binding.icon.setOnClickListener(this::onCoinDetailsClick);
        binding.thumbnail.setOnClickListener(this::onRefreshQuoteClick);
        // Both toggle buttons share refreshClickListener, so any change of direction rebuilds the
        // labels and clears the input.
        binding.button.setOnClickListener(refreshClickListener);
        binding.confirmButton.setOnClickListener(refreshClickListener);
        binding.title.setOnClickListener(this::onBalanceClick);
        // These five views share one handler, and onViewClick tells them apart by view id.
        binding.captionExtra.setOnClickListener(viewClickListener);
        binding.rightIcon.setOnClickListener(viewClickListener);
        binding.caption.setOnClickListener(viewClickListener);
        binding.leftIcon.setOnClickListener(viewClickListener);
        binding.statusIcon.setOnClickListener(viewClickListener);
        binding.iconText.setOnClickListener(this::onSlippageClick);

        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public synchronized void afterTextChanged(Editable s) {
                // Every edit, including the programmatic ones from setText, goes through
                // parseAmountInput. Setting null or an empty string therefore clears both amounts.
                parseAmountInput(s.toString());
            }
        });

        binding.actionButton.setOnClickListener(this::onConfirmClick);
        binding.closeIcon.setOnClickListener(this::onTokenScanClick);
    }

    /**
     * All seven keys share one listener that is scoped to the view lifecycle owner, so results
     * stop being delivered once the view is destroyed.
     */
    private void registerFragmentResults() {
        LifecycleOwner owner = getViewLifecycleOwner();
        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.setFragmentResultListener("result_select_coin", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("result_slippage_set", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("button_click", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("result_swap_confirm", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("result_approve", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("result_approve_usd", owner, fragmentResultListener);
        fragmentManager.setFragmentResultListener("result_transaction_success", owner, fragmentResultListener);
    }


    private void subscribeSelectedCoin() {
        // The list follows the order of the key names at the end of the call: index 0 is the
        // address, 1 the name, 2 the symbol and 3 the network. The callback runs on each delivery
        // the preference store makes while the view lifecycle allows it.
        storage.getValues(new Preferences.ValueListener<List<Object>>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onValue(List<Object> values) {
                // The listener can fire after onDestroyView, and binding is null by then.
                if (binding == null) {
                    return;
                }

                selectedCoin = new CoinSummary();
                Object coinAddress = values.get(0);
                Object coinNetwork = values.get(3);

                // The stored coin is used only when both address and network are present and the
                // remote default is not forced. Name and symbol are read with toString, so they
                // are expected to be stored alongside.
                if (coinAddress != null && coinNetwork != null && !RemoteConfig.forceDefaultCoin) {
                    selectedCoin.address = coinAddress.toString();
                    selectedCoin.name = values.get(1).toString();
                    selectedCoin.symbol = values.get(2).toString();
                    selectedCoin.network = coinNetwork.toString();

                } else {
                    selectedCoin.address = RemoteConfig.defaultCoinAddress;
                    selectedCoin.name = RemoteConfig.defaultCoinName;
                    selectedCoin.symbol = RemoteConfig.defaultCoinSymbol;
                    selectedCoin.network = RemoteConfig.defaultCoinNetwork;
                }

                // The icon and the initial are prepared on the summary before refreshTokenLabels
                // reads them.
                CoinSummary.loadIcon(selectedCoin);
                CoinSummary.loadInitial(selectedCoin);

                // A native coin cannot be priced against itself, so the base token switches to
                // USD. This is the same rule that onFragmentResult applies on a coin change.
                if (StringUtils.isNative(selectedCoin.address)) {
                    swapState.displayInFiat = true;
                }

                // The quote comes first because its first value sets selectedCoin.pooled, which
                // the allowance, pool-fee and router lookups depend on.
                subscribePriceQuote();
                updateCoinNames();
                refreshTokenLabels();
                loadCoinInfo(false);
                registerWalletListener();
            }

            @Override
            public void onError(Throwable error) {
                // Nothing read: the default coin, as when nothing is stored.
                onValue(Arrays.asList(null, null, null, null));
            }
        }, "selected_coin_address", "selected_coin_name", "selected_coin_symbol", "selected_coin_network");
    }

    private void subscribePriceQuote() {
        // Disposing the old stream prevents two quote streams from writing priceQuote and the
        // price texts at the same time.
        if (quoteObserver != null) {
            quoteObserver.dispose();
            quoteObserver = null;
        }

        // The progress bar stays visible until the first quote or an error arrives.
        RtlUtils.setVisibility(binding.icon, View.INVISIBLE);
        RtlUtils.setVisibility(binding.thumbnail, View.INVISIBLE);
        binding.progress.setVisibility(View.VISIBLE);

        quoteObserver = new QuoteObserver<PairPool>(getViewLifecycleOwner().getLifecycle(),
                repository.watchQuote(selectedCoin.network, selectedCoin.address, true, priceParams, inversePriceParams, false)) {
            @Override
            protected void onFirstValue(PairPool pool) {
                // pooled is only known once the first pool arrives, so refreshAll runs here to
                // start the lookups that need it.
                selectedCoin.pooled = pool.latestAmm;
                RtlUtils.setVisibility(binding.progress, View.INVISIBLE);
                RtlUtils.setVisibility(binding.thumbnail, View.INVISIBLE);
                binding.icon.setVisibility(View.VISIBLE);
                refreshAll();
            }

            @Override
            public void onNext(PairPool pool) {
                // The super call runs first, which gives the base observer its hook for the first
                // value.
                super.onNext(pool);

                // When no quote exists, the previous price counts as 0.0. An unchanged fiat price
                // returns early with no text or color update. For example, going from 1.50 to 1.52
                // marks the price as up and flashes upColor, and going from 1.52 to 1.50 flashes
                // downColor.
                double previousPrice = priceQuote != null ? priceQuote.priceFiat : 0.0;
                if (previousPrice == pool.priceFiat) {
                    return;
                }

                priceQuote = pool;
                boolean priceUp = priceQuote.priceFiat > previousPrice;

                // The output and the listener are refreshed only while an amount is entered, so an
                // empty input produces no listener calls.
                if (inputAmount != 0.0) {
                    recalculateOutput();
                    if (listener != null) {
                        listener.onAmountsChanged(outputAmount, computeMinReceived(), priceUp, priceQuote.nativeTokenPriceFiat);
                    }
                }

                TextBinder.bind(binding.hint, CurrencyRates.formatUsd(pool.priceFiat), priceParams);
                // This shows the inverse rate: with a priceCrypto of 0.002, one unit of the base
                // token buys 1 / 0.002 = 500 coins.
                TextBinder.bind(binding.hintExtra, CurrencyFormat.formatAmount(1 / pool.priceCrypto), inversePriceParams);

                int color = priceUp ? upColor : downColor;
                binding.hint.setTextColor(color);

                // Fade the price color back to neutral
                colorAnimator = ObjectAnimator.ofArgb(binding.hint, "textColor", color, neutralColor);
                colorAnimator.setStartDelay(500L);
                colorAnimator.setDuration(2000L);
                colorAnimator.setAutoCancel(true);
                colorAnimator.start();

                // The balance labels include fiat estimates that depend on the price, so both are
                // rebuilt.
                updatePrimaryLabel();
                updateSecondaryLabel();
            }

            @Override
            public void onError(Throwable error) {
                // After an error the quote is dropped but the old price texts are kept
                // (clearQuote(false)). The thumbnail that was made visible runs
                // onRefreshQuoteClick when tapped, which starts a new stream.
                super.onError(error);
                refreshAll();
                quoteObserver.reset();
                RtlUtils.setVisibility(binding.progress, View.INVISIBLE);
                RtlUtils.setVisibility(binding.icon, View.INVISIBLE);
                binding.thumbnail.setVisibility(View.VISIBLE);
                clearQuote(false);
            }
        };
    }

    private void loadCoinInfo(boolean isDexTools) {
        // Native coins and stablecoins skip the audit and get the green no-risk badge directly.
        if (!StringUtils.isNative(selectedCoin.address) && !StringUtils.isStablecoin(selectedCoin.address)) {
            // isDexTools is passed through unchanged to the audit fetch. It is false when the coin
            // comes from preferences and true when the user picks one.
            new ContractResultObserver<TokenAudit>(getViewLifecycleOwner(), swapState.fetchTokenAudit(selectedCoin.address, selectedCoin.network, isDexTools)) {
                @Override
                protected void onError(Throwable error) {
                    // A failed audit shows the orange unchecked badge, the same badge as risk
                    // level 5.
                    showErrorMessage(requireContext().getColor(R.color.alert_orange), R.string.risk_unchecked);
                }

                @Override
                protected void onSuccess(TokenAudit audit) {
                    tokenInfo = audit;

                    // honeypot is a nullable Boolean that is checked against null first. When it
                    // is true, it overrides whatever the risk level says.
                    if (audit.honeypot != null && audit.honeypot) {
                        showErrorMessage(requireContext().getColor(R.color.alert_red), R.string.risk_honeypot);

                    } else {
                        // The mapping is 5 unchecked (orange), 4 high (red), 3 medium (orange), 2
                        // low (green), and any other value none (green).
                        int riskLevel = audit.riskLevel;
                        if (riskLevel == 5) {
                            showErrorMessage(requireContext().getColor(R.color.alert_orange), R.string.risk_unchecked);

                        } else if (riskLevel == 4) {
                            showErrorMessage(requireContext().getColor(R.color.alert_red), R.string.risk_high);

                        } else if (riskLevel == 3) {
                            showErrorMessage(requireContext().getColor(R.color.alert_orange), R.string.risk_medium);

                        } else if (riskLevel == 2) {
                            showErrorMessage(requireContext().getColor(R.color.alert_green), R.string.risk_low);

                        } else {
                            showErrorMessage(requireContext().getColor(R.color.alert_green), R.string.risk_none);
                        }
                    }

                    // The sell tax takes priority over the buy tax when deriving slippage. The
                    // converted number is stored as a string, like any other slippage value.
                    if (StringUtils.hasValue(audit.sellTax)) {
                        String fee = String.valueOf(StringUtils.taxToSlippage(audit.sellTax));
                        setSlippage(fee);

                    } else if (StringUtils.hasValue(audit.buyTax)) {
                        String fee = String.valueOf(StringUtils.taxToSlippage(audit.buyTax));
                        setSlippage(fee);
                    }
                }
            };

        } else {
            showErrorMessage(requireContext().getColor(R.color.alert_green), R.string.risk_none);
        }
    }

    private void subscribePrimaryBalance() {
        // The loading text only shows when binding.button is checked, because setPrimaryLabel
        // writes the title only in that state.
        setPrimaryLabel(getString(R.string.balance, getString(R.string.loading)));

        if (primaryBalanceObserver != null) {
            primaryBalanceObserver.dispose();
            primaryBalanceObserver = null;
        }

        primaryBalanceObserver = new LifecycleSubscriber<TokenBalance>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onNext(TokenBalance tokenBalance) {
                primaryBalanceFailed = false;
                primaryBalance = tokenBalance;
                updatePrimaryLabel();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure keeps any earlier balance on screen. The unavailable text appears only
                // when nothing was loaded yet, but the failed flag still blocks performSwap.
                super.onError(throwable);

                primaryBalanceFailed = true;

                if (primaryBalance == null) {
                    setPrimaryLabel(getString(R.string.balance_unavailable));
                }
            }
        };

        String network = selectedCoin.network;
        // The base-token address follows displayInFiat, so toggleInputCurrency has to resubscribe,
        // which it does through resetQuotes.
        String address = swapState.displayInFiat
                ? StringUtils.usdTokenAddress(network)
                : StringUtils.nativeTokenAddress(network);

        repository.getBalance(network, address, walletManager.getAddress()).subscribe(primaryBalanceObserver);
    }

    private void subscribeSecondaryBalance() {
        setSecondaryLabel(getString(R.string.balance, getString(R.string.loading)));

        if (secondaryBalanceObserver != null) {
            secondaryBalanceObserver.dispose();
            secondaryBalanceObserver = null;
        }

        secondaryBalanceObserver = new LifecycleSubscriber<TokenBalance>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onNext(TokenBalance tokenBalance) {
                secondaryBalanceFailed = false;
                secondaryBalance = tokenBalance;
                updateSecondaryLabel();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                secondaryBalanceFailed = true;

                // Like the primary balance, a failure keeps an earlier value visible and only sets
                // the failed flag.
                if (secondaryBalance == null) {
                    setSecondaryLabel(getString(R.string.balance_unavailable));
                }
            }
        };

        // The selected coin's own balance on its network, for the connected wallet address.
        repository.getBalance(selectedCoin.network, selectedCoin.address, walletManager.getAddress())
                .subscribe(secondaryBalanceObserver);
    }

    private ImageRequest getCoinIconRequest() {
        // The icon follows the same USD-or-native choice as getCoinSymbol.
        String address = swapState.displayInFiat
                ? StringUtils.usdIconUrl(selectedCoin.network)
                : StringUtils.nativeIconUrl(selectedCoin.network);

        return AppGlide.iconModel(address);
    }


    private String getCoinSymbol() {
        String symbol = swapState.displayInFiat
                ? StringUtils.usdSymbol(selectedCoin.network)
                : StringUtils.nativeSymbol(selectedCoin.network);

        return symbol;
    }

    private String getCoinInitial() {
        String symbol = getCoinSymbol();
        // Takes the first character of the base symbol in upper case, which requires a non-empty
        // symbol.
        return symbol.substring(0, 1).toUpperCase();
    }

    private void updateCoinNames() {
        binding.label.setText(selectedCoin.name);
        binding.statusIcon.setText(selectedCoin.symbol);
        // requestLayout is called so the view resizes to fit the new symbol text.
        binding.statusIcon.requestLayout();
    }

    private void fetchCoinAllowance() {
        if (walletManager.isConnected()) {
            // The lookup is skipped when pooled is not yet known, when the coin is native and
            // needs no approval, or when a nonzero allowance is already cached.
            if (selectedCoin.pooled != null
                    && !StringUtils.isNative(selectedCoin.address)
                    && (swapState.coinAllowance == null || swapState.coinAllowance.longValue() == 0)) {
                if (coinAllowanceObserver != null) {
                    coinAllowanceObserver.dispose();
                    coinAllowanceObserver = null;
                }

                coinAllowanceObserver = new ValueObserver<BigInteger>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(BigInteger value) {
                        super.onSuccess(value);

                        swapState.coinAllowance = value;
                        // Both outcomes call enableConfirmButton, so a button that performSwap
                        // disabled while waiting comes back in either case.
                        enableConfirmButton();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        enableConfirmButton();
                    }
                };

                String owner = walletManager.getAddress();
                // The router that needs approval depends on the network and on whether the coin is
                // pooled.
                String spender = StringUtils.routerAddress(selectedCoin.network, selectedCoin.pooled);

                repository.getAllowance(selectedCoin.network, selectedCoin.address, owner, spender)
                        .subscribe(coinAllowanceObserver);
            }
        }
    }

    private void fetchUsdAllowance() {
        if (walletManager.isConnected()) {
            // A nonzero cached USD allowance is reused. A null or zero one is fetched again.
            if (swapState.usdAllowance == null || swapState.usdAllowance.longValue() == 0) {
                if (usdAllowanceObserver != null) {
                    usdAllowanceObserver.dispose();
                    usdAllowanceObserver = null;
                }

                usdAllowanceObserver = new ValueObserver<BigInteger>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(BigInteger value) {
                        super.onSuccess(value);

                        swapState.usdAllowance = value;
                        enableConfirmButton();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        enableConfirmButton();
                    }
                };

                String network = selectedCoin.network;
                String token = StringUtils.usdTokenAddress(network);
                String owner = walletManager.getAddress();
                // The USD spender is always the router chosen with pooled set to false, whatever
                // the selected coin's pooled flag is.
                String spender = StringUtils.routerAddress(selectedCoin.network, false);

                repository.getAllowance(network, token, owner, spender).subscribe(usdAllowanceObserver);
            }
        }
    }

    private void refreshTokenLabels() {
        // When checked (buy), the base token is paid and the coin received. When unchecked (sell),
        // the roles are reversed, and so are the icon slots.
        if (binding.button.isChecked()) {
            binding.subtitle.setText(getString(R.string.you_pay, getCoinSymbol()));
            binding.detail.setText(getString(R.string.you_receive, selectedCoin.symbol));
            binding.actionButton.setText(getString(R.string.buy));

            setTokenIcon(binding.rightIcon, selectedCoin.icon, binding.captionExtra, selectedCoin.initial);
            setTokenIcon(binding.leftIcon, getCoinIconRequest(), binding.caption, getCoinInitial());

        } else {
            binding.subtitle.setText(getString(R.string.you_pay, selectedCoin.symbol));
            binding.detail.setText(getString(R.string.you_receive, getCoinSymbol()));
            binding.actionButton.setText(getString(R.string.sell));

            setTokenIcon(binding.rightIcon, getCoinIconRequest(), binding.captionExtra, getCoinInitial());
            setTokenIcon(binding.leftIcon, selectedCoin.icon, binding.caption, selectedCoin.initial);
        }
    }

    private void resetApprovals() {
        // The allowances are cleared without a refetch. The next confirm tap sees null and fetches
        // them in performSwap.
        resetQuotes();
        swapState.coinAllowance = null;
        swapState.usdAllowance = null;
    }

    private void refreshAll() {
        // Same as refreshQuotesAndAllowance, plus the pool fee.
        if (selectedCoin != null) {
            resetQuotes();
            fetchCoinAllowance();
            fetchUsdAllowance();
            fetchPoolFee();
        }
    }


    private void clearQuote(boolean isRegular) {
        // isRegular resets the price texts to placeholders. In either case priceQuote becomes
        // null, so the next onNext compares against 0.0 and is always applied, counting as a rise.
        if (isRegular) {
            binding.hint.setText(R.string.price_placeholder);
            binding.hintExtra.setText(R.string.price_placeholder);
        }
        priceQuote = null;

        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
    }

    private void clearAmounts() {
        inputAmount = 0;
        outputAmount = 0;
        // Setting the output text does not fire the input watcher, because the watcher is attached
        // to binding.input.
        binding.value.setText(null);
    }

    private void onBalanceClick(View view) {
        fillWholeBalance();
    }

    private void fillWholeBalance() {
        // A null or zero balance on the paying side leaves the input unchanged.
        boolean inverted = binding.button.isChecked();

        if (inverted && primaryBalance != null && primaryBalance.balance != 0) {
            double value = primaryBalance.balance;
            if (!swapState.displayInFiat) {
                // Only the native balance goes through maxSpendable. When paying in USD, the whole
                // USD balance is used.
                value = StringUtils.maxSpendable(selectedCoin.network, primaryBalance.balance);
            }

            String amount = CurrencyFormat.formatInput(value);
            // setText runs the watcher, so the amounts are recalculated. The selection then moves
            // the cursor to the end.
            binding.input.setText(amount);
            binding.input.setSelection(binding.input.getText().length());
            return;
        }

        if (!inverted && secondaryBalance != null && secondaryBalance.balance != 0) {
            double value = secondaryBalance.balance;
            // When selling, only a native selected coin goes through maxSpendable, matching the
            // buy path.
            if (StringUtils.isNative(selectedCoin.address)) {
                value = StringUtils.maxSpendable(selectedCoin.network, secondaryBalance.balance);
            }

            String amount = CurrencyFormat.formatInput(value);
            binding.input.setText(amount);
            binding.input.setSelection(binding.input.getText().length());
        }
    }

    private void refreshQuotesAndAllowance() {
        // Does the same as refreshAll except that it leaves the pool fee alone.
        if (selectedCoin != null) {
            resetQuotes();
            fetchCoinAllowance();
            fetchUsdAllowance();
        }
    }

    private void disableConfirmButton() {
        binding.actionButton.setEnabled(false);
        // The loading text stays until enableConfirmButton runs from an allowance or pool-fee
        // callback.
        binding.actionButton.setText(R.string.loading);
    }

    private void enableConfirmButton() {
        // This only acts when the button is disabled, so a label that is already set is not
        // overwritten on every callback.
        if (!binding.actionButton.isEnabled()) {
            binding.actionButton.setEnabled(true);
            int label = binding.button.isChecked()
                    ? R.string.buy_token
                    : R.string.sell_token;

            binding.actionButton.setText(getString(label, selectedCoin.symbol));
        }
    }

    private void refreshView() {
        // Used for both toggle buttons. Clearing the input also zeros the amounts through the
        // watcher, and resetQuotes reloads both balances for the new direction.
        if (selectedCoin != null) {
            resetTextColors();
            binding.input.setText(null);
            refreshTokenLabels();
            updatePrimaryLabel();
            updateSecondaryLabel();
            resetQuotes();
        }
    }

    private void setTokenIcon(AppCompatImageView icon, ImageRequest request, MaterialTextView iconText, String initial) {
        // The initial letter shows at once. Clearing the view first stops an older load from
        // landing after the new one.
        RtlUtils.setVisibility(icon, View.INVISIBLE);
        Glide.with(this).clear(icon);

        iconText.setText(initial);
        iconText.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getIconBackground(requireContext())));
        RtlUtils.setVisibility(iconText, View.VISIBLE);

        Glide.with(this)
                .asBitmap()
                .circleCrop()
                .transition(BitmapTransitionOptions.withCrossFade())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself, and the initial
                        // letter stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // On success the bitmap replaces the initial. Returning false lets Glide
                        // set the image into the view.
                        icon.setVisibility(View.VISIBLE);
                        iconText.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .load(request)
                .into(icon);
    }


    /**
     * Requires priceQuote to be non-null. Amounts are converted to integer units: USD amounts use
     * the network's USD decimals, token amounts use the quote's decimals, and native amounts use
     * the default units. rawAllowance takes the pool fee's raw amount, or zero when none is
     * loaded.
     */
    private SwapTransactionSheet.Params buildTransactionParams() {
        SwapTransactionSheet.Params params = new SwapTransactionSheet.Params();
        params.inverted = binding.button.isChecked();
        params.displayInFiat = swapState.displayInFiat;
        params.pooled = selectedCoin.pooled;
        params.network = selectedCoin.network;
        params.address = selectedCoin.address;
        params.name = selectedCoin.name;
        params.symbol = selectedCoin.symbol;
        params.slippage = swapState.slippage;
        params.decimals = priceQuote.decimals;
        params.rawAllowance = swapState.poolFee != null ? swapState.poolFee.rawAmount : BigInteger.ZERO;

        if (params.inverted) {
            params.inputFormatted = swapState.displayInFiat
                    ? CurrencyFormat.toUnits(inputAmount, StringUtils.usdDecimals(selectedCoin.network))
                    : CurrencyFormat.toDefaultUnits(inputAmount);

            // On a buy, the output sent is the minimum received, not the raw estimate.
            params.outputFormatted = CurrencyFormat.toUnits(computeMinReceived(), priceQuote.decimals);

        } else {
            params.inputFormatted = CurrencyFormat.toUnits(inputAmount, priceQuote.decimals);

            params.outputFormatted = swapState.displayInFiat
                    ? CurrencyFormat.toUnits(computeMinReceived(), StringUtils.usdDecimals(selectedCoin.network))
                    : CurrencyFormat.toDefaultUnits(computeMinReceived());
        }

        return params;
    }

    private void performSwap() {
        // Without a quote or a known pooled flag, none of the checks run and control falls through
        // to resubscribing the quote at the end.
        if (priceQuote != null) {
            if (selectedCoin.pooled != null) {
                // Very low liquidity is checked before everything else and blocks the swap
                // outright. The only button on the sheet just closes it.
                if (PairPool.isVeryLowLiquidity(selectedCoin.network, selectedCoin.address, priceQuote)) {
                    MaterialDialogSheet.Builder builder = new MaterialDialogSheet.Builder()
                            .setIcon(R.drawable.ic_warning)
                            .setIconTint(R.attr.colorDialogIcon)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.warning_quote_invalid)
                            .setButtonText(R.string.got_it);

                    builder.build().show(getChildFragmentManager(), "MaterialDialogSheet");

                    return;
                }

                boolean inverted = binding.button.isChecked();
                // A dangerous token blocks both directions. A honeypot below blocks only buying.
                if (tokenInfo != null && tokenInfo.isDangerous()) {
                    MaterialDialogSheet.Builder builder = new MaterialDialogSheet.Builder()
                            .setIcon(R.drawable.ic_warning)
                            .setIconTint(R.attr.colorDialogIcon)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.warning_token_blocked)
                            .setButtonText(R.string.got_it);

                    builder.build().show(getChildFragmentManager(), "MaterialDialogSheet");

                    return;
                }

                if (inverted && tokenInfo != null && Boolean.TRUE.equals(tokenInfo.honeypot)) {
                    MaterialDialogSheet.Builder builder = new MaterialDialogSheet.Builder()
                            .setIcon(R.drawable.ic_warning)
                            .setIconTint(R.attr.colorDialogIcon)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.warning_buy_blocked)
                            .setButtonText(R.string.got_it);

                    builder.build().show(getChildFragmentManager(), "MaterialDialogSheet");

                    return;
                }

                // A zero amount turns the pay label red and vibrates. Any other amount resets that
                // label's color.
                if (inputAmount == 0) {
                    binding.subtitle.setTextColor(downColor);
                    ElevationUtils.vibrate();
                    return;

                } else {
                    binding.subtitle.setTextColor(ColorUtils.getAttrColor(requireContext(), android.R.attr.textColorSecondary));
                }

                // The wallet check comes after the input checks, so an empty amount is flagged
                // even when no wallet is connected.
                if (!walletManager.isConnected()) {
                    new WalletConnectSheet().show(getChildFragmentManager(), "WalletConnectSheet");
                    return;
                }

                // Missing or failed balances are reloaded, and the user has to tap again once they
                // arrive.
                if (primaryBalance == null
                        || secondaryBalance == null
                        || secondaryBalanceFailed
                        || primaryBalanceFailed) {
                    resetQuotes();
                    return;

                } else {
                    // pooled is unboxed here. A pooled coin needs poolFee, because
                    // computeMinReceived reads it. The fee callback re-enables the button.
                    if (selectedCoin.pooled && swapState.poolFee == null) {
                        disableConfirmButton();
                        fetchPoolFee();
                        return;
                    }

                    // The input is compared against the paying side's balance. For example, on a
                    // buy with a primary balance of 0.5 and an input of 0.6, the balance label
                    // turns red and nothing else happens.
                    double amount = inverted ? primaryBalance.balance : secondaryBalance.balance;
                    if (inputAmount > amount) {
                        binding.title.setTextColor(downColor);
                        ElevationUtils.vibrate();
                        return;

                    } else {
                        binding.title.setTextColor(ColorUtils.getAttrColor(requireContext(), android.R.attr.textColorSecondary));
                    }

                    // Paying in USD needs an allowance. The input is converted with the USD
                    // decimals d, so 100 becomes 100 × 10^d units before it is compared with the
                    // allowance.
                    if (inverted && swapState.displayInFiat) {
                        if (swapState.usdAllowance == null) {
                            disableConfirmButton();
                            fetchUsdAllowance();
                            return;

                        } else {
                            BigInteger input = CurrencyFormat.toUnits(inputAmount, StringUtils.usdDecimals(selectedCoin.network));
                            if (input.compareTo(swapState.usdAllowance) > 0) {
                                ApproveSpenderSheet.Params params = new ApproveSpenderSheet.Params();
                                params.network = selectedCoin.network;
                                params.tokenName = StringUtils.usdSymbol(params.network);
                                params.tokenAddress = StringUtils.usdTokenAddress(selectedCoin.network);
                                params.spenderAddress = StringUtils.routerAddress(selectedCoin.network, false);
                                params.spenderName = StringUtils.routerName(selectedCoin.network, selectedCoin.pooled);
                                params.routerAddress = StringUtils.routerAddress(selectedCoin.network, selectedCoin.pooled);
                                params.nativePriceFiat = priceQuote.nativeTokenPriceFiat;

                                // The approval sheet reports under "result_approve_usd", which
                                // sets the cached USD allowance to the maximum.
                                ApproveSpenderSheet
                                        .newInstance(params, "result_approve_usd")
                                        .show(getChildFragmentManager(), "ApproveSpenderSheet");
                                return;
                            }
                        }
                    }

                    // Selling a non-native coin needs a coin allowance, compared in units of the
                    // quote's decimals. An approval reports under "result_approve".
                    if (!inverted && !StringUtils.isNative(selectedCoin.address)) {
                        if (swapState.coinAllowance == null) {
                            disableConfirmButton();
                            fetchCoinAllowance();
                            return;

                        } else {
                            BigInteger input = CurrencyFormat.toUnits(inputAmount, priceQuote.decimals);
                            if (input.compareTo(swapState.coinAllowance) > 0) {
                                ApproveSpenderSheet.Params params = new ApproveSpenderSheet.Params();
                                params.network = selectedCoin.network;
                                params.tokenName = selectedCoin.name;
                                params.tokenAddress = selectedCoin.address;
                                params.spenderAddress = StringUtils.routerAddress(params.network, selectedCoin.pooled);
                                params.spenderName = StringUtils.routerName(selectedCoin.network, selectedCoin.pooled);
                                params.routerAddress = StringUtils.routerAddress(selectedCoin.network, selectedCoin.pooled);
                                params.nativePriceFiat = priceQuote.nativeTokenPriceFiat;

                                ApproveSpenderSheet
                                        .newInstance(params, "result_approve")
                                        .show(getChildFragmentManager(), "ApproveSpenderSheet");
                                return;
                            }
                        }
                    }

                    // Low liquidity and high tax only warn, on buys only, using the destructive
                    // style. The flow stops here, and a "button_click" result, which
                    // onFragmentResult maps to showConfirmSheet, is the only other path that opens
                    // the confirm sheet.
                    if (inverted && PairPool.isLowLiquidity(selectedCoin.network, selectedCoin.address, priceQuote)) {
                        MaterialDialogSheet.Builder builder = new MaterialDialogSheet.Builder()
                                .setIcon(R.drawable.ic_warning)
                                .setIconTint(R.attr.colorDialogIcon)
                                .setTitle(R.string.warning)
                                .setMessage(R.string.warning_price_impact)
                                .setButtonText(R.string.swap_anyway)
                                .setButtonColor(R.color.button_destructive)
                                .setDestructive(true);

                        builder.build().show(getChildFragmentManager(), "MaterialDialogSheet");

                        return;
                    }

                    if (inverted && tokenInfo != null && tokenInfo.hasHighRisk()) {
                        MaterialDialogSheet.Builder builder = new MaterialDialogSheet.Builder()
                                .setIcon(R.drawable.ic_tax)
                                .setIconTint(R.attr.colorDialogIcon)
                                .setTitle(R.string.warning)
                                .setMessage(R.string.warning_high_tax)
                                .setButtonText(R.string.swap_anyway)
                                .setButtonColor(R.color.button_destructive)
                                .setDestructive(true);

                        builder.build().show(getChildFragmentManager(), "MaterialDialogSheet");

                        return;
                    }

                    // Every check passed. The sheet's confirm comes back as "result_swap_confirm".
                    showConfirmSheet();
                    return;
                }
            }
        }

        // This is reached only when priceQuote or pooled was null.
        subscribePriceQuote();
    }

    private void showSwapTransaction(int gasSpeed, boolean mevProtection) {
        if (walletManager.isConnected()) {
            if (selectedCoin != null && selectedCoin.pooled != null) {
                // Building the params needs a quote. Without one, the quote is restarted and the
                // user has to confirm again.
                if (priceQuote == null) {
                    subscribePriceQuote();
                    return;
                }

                SwapTransactionSheet.Params params = buildTransactionParams();
                params.speed = gasSpeed;
                params.mevProtection = mevProtection;

                SwapTransactionSheet
                        .newInstance(params)
                        .show(getChildFragmentManager(), "SwapTransactionSheet");

                // The input is cleared after the sheet is shown, which also zeros both amounts
                // through the watcher.
                binding.input.setText(null);
            }

        } else {
            new WalletConnectSheet().show(getChildFragmentManager(), "WalletConnectSheet");
        }
    }

    private void setSlippage(String slippage) {
        // The value is stored as a string, because computeMinReceived parses it with
        // Double.parseDouble.
        swapState.slippage = slippage;

        String percentage = CurrencyFormat.formatPercent(slippage);
        binding.iconText.setText(getString(R.string.slippage, percentage));
    }

    private void setPrimaryLabel(String label) {
        // The title shows the primary balance only while binding.button is checked, and
        // setSecondaryLabel writes it only while binding.confirmButton is checked. This way a
        // single title shows the balance that belongs to the current toggle.
        if (binding.button.isChecked()) {
            binding.title.setText(label);
        }
    }

    private void setSecondaryLabel(String label) {
        if (binding.confirmButton.isChecked()) {
            binding.title.setText(label);
        }
    }

    private void parseAmountInput(String input) {
        // Empty text clears both amounts and the output field.
        if (TextUtils.isEmpty(input)) {
            clearAmounts();

        } else {
            try {
                inputAmount = Double.parseDouble(input);
                recalculateOutput();

            } catch (Exception ex) {
                // Text that does not parse is wiped. That re-enters this method with empty text,
                // which clears the amounts.
                binding.input.setText(null);
            }
        }
    }

    private void recalculateOutput() {
        if (priceQuote != null) {
            // The price is in fiat when the base token is USD and in native units otherwise.
            double price = swapState.displayInFiat
                    ? priceQuote.priceFiat
                    : priceQuote.priceCrypto;

            // On a buy, the base amount divided by the price gives coins: 10 at a price of 2.0
            // gives 5. On a sell, the coin amount times the price gives base: 10 × 2.0 = 20.
            // Without a quote the previous output stays.
            if (binding.button.isChecked()) {
                outputAmount = inputAmount / price;

            } else {
                outputAmount = inputAmount * price;
            }

            binding.value.setText(CurrencyFormat.formatAmount(outputAmount));
        }
    }

    private void updateSecondaryLabel() {
        if (secondaryBalance == null) {
            return;
        }

        // Only the first space-separated word of the symbol is shown.
        String symbol = secondaryBalance.symbol.split(" ")[0];
        String label = getString(R.string.balance, symbol);

        if (priceQuote != null && secondaryBalance.balance > 0) {
            // The fiat value is the coin balance times the fiat price, shown as "~$" and appended.
            // With a price of exactly 1.0 the value equals the balance and is left out.
            double balanceFiat = priceQuote.priceFiat * secondaryBalance.balance;
            if (secondaryBalance.balance != balanceFiat) {
                String balance = CurrencyFormat.formatWithSymbol(balanceFiat, "$");
                label += " ~" + balance;
            }
        }

        setSecondaryLabel(label);
    }

    private void updatePrimaryLabel() {
        if (primaryBalance == null) {
            return;
        }

        String symbol = primaryBalance.symbol.split(" ")[0];
        String label = getString(R.string.balance, symbol);

        if (priceQuote != null && primaryBalance.balance > 0) {
            // A fiat estimate is added only for a native base balance: 0.5 × 3000 gives "~$1500"
            // in the format used by formatWithSymbol. A USD balance gets no suffix.
            if (!swapState.displayInFiat) {
                double balanceFiat = primaryBalance.balance * priceQuote.nativeTokenPriceFiat;
                String balance = CurrencyFormat.formatWithSymbol(balanceFiat, "$");
                label += " ~" + balance;
            }
        }

        setPrimaryLabel(label);
    }

    private void resetTextColors() {
        // Undoes the red warnings that performSwap sets on the pay and balance labels.
        binding.subtitle.setTextColor(ColorUtils.getAttrColor(requireContext(), android.R.attr.textColorSecondary));
        binding.title.setTextColor(ColorUtils.getAttrColor(requireContext(), android.R.attr.textColorSecondary));
    }

    private void saveSelectedCoin() {
        // The same four keys that subscribeSelectedCoin reads, so a picked coin is restored on the
        // next read.
        storage.putAll(
                new Preferences.Entry("selected_coin_address", selectedCoin.address),
                new Preferences.Entry("selected_coin_name", selectedCoin.name),
                new Preferences.Entry("selected_coin_symbol", selectedCoin.symbol),
                new Preferences.Entry("selected_coin_network", selectedCoin.network)
        );
    }

    private void registerWalletListener() {
        // Ready and started events reload balances and allowances. Refresh and sync events also
        // drop the cached allowances.
        walletListener = new WalletSession.SessionListener() {
            @Override
            public void onReady() {
                refreshQuotesAndAllowance();
            }

            @Override
            public void onRefresh() {
                resetApprovals();
            }

            @Override
            public void onSynced() {
                resetApprovals();
            }

            @Override
            public void onStarted() {
                refreshQuotesAndAllowance();
            }

            @Override
            public void onLoading() {
                // A WalletConnect pairing is made: a wallet app approves it.
                walletManager.openWalletApp(requireContext(), walletLauncher);
            }
        };

        walletManager.addListener(walletListener);
    }

    private void showConfirmSheet() {
        ConfirmSheet.Params params = new ConfirmSheet.Params();
        // With no pool fee loaded, 0.25 formatted as a percentage is shown in its place.
        params.poolAddress = StringUtils.routerAddress(selectedCoin.network, selectedCoin.pooled);
        params.poolFee = swapState.poolFee != null
                ? swapState.poolFee.amountFormatted
                : CurrencyFormat.formatPercent(0.25);

        if (tokenInfo != null) {
            // Here the buy tax takes priority, the reverse of loadCoinInfo, which prefers the sell
            // tax for slippage.
            if (StringUtils.hasValue(tokenInfo.buyTax)) {
                params.taxRate = tokenInfo.buyTax;
            } else if (StringUtils.hasValue(tokenInfo.sellTax)) {
                params.taxRate = tokenInfo.sellTax;
            }
        }

        String inputChain = swapState.displayInFiat
                ? StringUtils.usdIconUrl(selectedCoin.network)
                : StringUtils.nativeIconUrl(selectedCoin.network);

        String outputChain = StringUtils.getIconUrl(selectedCoin.address);
        String inputToken = getCoinSymbol();
        String outputToken = selectedCoin.symbol;

        // On a buy the base token is the input and the coin is the output. On a sell the symbols,
        // icons and amounts are all swapped.
        if (binding.button.isChecked()) {
            params.inputSymbol = inputToken;
            params.outputSymbol = outputToken;

            params.inputAddress = inputChain;
            params.outputAddress = outputChain;

            params.inputAmount = CurrencyFormat.formatWithSymbol(inputAmount, inputToken);
            params.outputAmount = CurrencyFormat.formatWithSymbol(outputAmount, outputToken);
            params.minReceived = CurrencyFormat.formatWithSymbol(computeMinReceived(), outputToken);

        } else {
            params.inputSymbol = outputToken;
            params.outputSymbol = inputToken;

            params.inputAddress = outputChain;
            params.outputAddress = inputChain;

            params.inputAmount = CurrencyFormat.formatWithSymbol(inputAmount, outputToken);
            params.outputAmount = CurrencyFormat.formatWithSymbol(outputAmount, inputToken);
            params.minReceived = CurrencyFormat.formatWithSymbol(computeMinReceived(), inputToken);
        }

        params.params = buildTransactionParams();
        // This dereferences priceQuote, so callers must have a quote first. Both callers run after
        // performSwap's checks or from a sheet that those checks opened.
        params.nativePriceFiat = priceQuote.nativeTokenPriceFiat;

        ConfirmSheet
                .newInstance(params)
                .show(getChildFragmentManager(), "SwapConfirmSheet");
    }

    private void fetchPoolFee() {
        Boolean pooled = selectedCoin.pooled;
        // A Boolean that is null or false needs no pool fee, and a cached fee is reused.
        if (pooled != null && pooled && swapState.poolFee == null) {
            if (poolFeeObserver != null) {
                poolFeeObserver.dispose();
                poolFeeObserver = null;
            }

            poolFeeObserver = new ValueObserver<TokenAmount>(getViewLifecycleOwner().getLifecycle()) {
                @Override
                public void onSuccess(TokenAmount value) {
                    super.onSuccess(value);

                    swapState.poolFee = value;
                    enableConfirmButton();
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    // An error leaves poolFee null, so the next confirm tap fetches it again.
                    enableConfirmButton();
                }
            };

            // The pool fee result is kept as swapState.poolFee, which computeMinReceived and
            // showConfirmSheet read.
            TokenCalls.getPoolFee(selectedCoin.network, selectedCoin.address).subscribe(poolFeeObserver);
        }
    }

    /**
     * Requires pooled to be non-null, and poolFee to be loaded when pooled is true.
     */
    private double computeMinReceived() {
        double slippage;
        // pooled is unboxed, and the pool fee must be loaded for a pooled coin. For an unpooled
        // coin the base percentage is 0.25.
        if (selectedCoin.pooled) {
            slippage = swapState.poolFee.amount;
        } else {
            slippage = 0.25;
        }

        slippage += Double.parseDouble(swapState.slippage);

        double tradeFee = 0;
        // The trade fee applies to non-premium users on buys, or on any swap of a native coin.
        if (!App.getInstance().premium
                && (binding.button.isChecked() || StringUtils.isNative(selectedCoin.address))) {
            tradeFee += RemoteConfig.dexTradeFee;
        }

        slippage += tradeFee;

        double total = outputAmount;
        // The total percentage is taken off the output. For example, a pool fee of 0.3, slippage
        // "1.0" and a trade fee of 0.5 give 1.8%, so an output of 200 becomes 200 - 200 / 100 ×
        // 1.8 = 196.4.
        total -= total / 100 * slippage;

        return total;
    }

    private void showCoinSelectSheet() {
        new SelectCoinSheet().show(getChildFragmentManager(), "SelectCoinSheet");
    }

    private void showErrorMessage(int color, int message) {
        // The same badge shows every audit outcome, with its tint carrying the risk color. Tapping
        // it opens the token scanner.
        binding.closeIcon.setText(message);
        binding.closeIcon.setBackgroundTintList(ColorStateList.valueOf(color));
        // The delayed transition animates the badge appearing.
        TransitionManager.beginDelayedTransition(binding.getRoot(), TransitionUtils.forTarget(binding.closeIcon));
        binding.closeIcon.setVisibility(View.VISIBLE);
    }

    private void toggleInputCurrency() {
        if (selectedCoin == null) {
            return;
        }

        // Only coins that are neither stablecoins nor native can switch their base between native
        // and USD. Only the side that shows the base token is relabelled.
        if (!StringUtils.isStablecoin(selectedCoin.address) && !StringUtils.isNative(selectedCoin.address)) {
            swapState.displayInFiat = !swapState.displayInFiat;
            if (binding.button.isChecked()) {
                binding.subtitle.setText(getString(R.string.you_pay, getCoinSymbol()));
                setTokenIcon(binding.leftIcon, getCoinIconRequest(), binding.caption, getCoinInitial());

            } else {
                binding.detail.setText(getString(R.string.you_receive, getCoinSymbol()));
                setTokenIcon(binding.rightIcon, getCoinIconRequest(), binding.captionExtra, getCoinInitial());
            }

            // resetQuotes resubscribes the primary balance against the new base address, and
            // clearing the input zeros the amounts.
            resetQuotes();
            resetTextColors();
            binding.input.setText(null);
            ElevationUtils.vibrate();
        }
    }

    private void onRefreshClick(View view) {
        refreshView();
    }

    private void onViewClick(View view) {
        int id = view.getId();

        // Ids are compared with fixed integer values. The first one opens coin selection in either
        // direction. The others toggle the base only when they belong to the base-token side for
        // the current direction.
        if (id == 2131297446) {
            showCoinSelectSheet();

        } else if (binding.button.isChecked()) {
            if (id == 2131296978 || id == 2131297412) {
                toggleInputCurrency();
            }
        } else {
            if (id == 2131296983 || id == 2131297413) {
                toggleInputCurrency();
            }
        }
    }

    private void onFragmentResult(String requestKey, Bundle result) {
        switch (requestKey) {
            case "result_slippage_set": {
                String slippage = result.getString("slippage");
                setSlippage(slippage);
                break;
            }
            case "result_approve": {
                // After an approval the allowance is assumed to be the maximum, so the next
                // confirm skips the approval sheet. The registry is refreshed for the wallet
                // address.
                swapState.coinAllowance = CurrencyFormat.maxUint();
                ApprovalRegistry.refresh(walletManager.getAddress());
                break;
            }
            case "result_select_coin": {
                CoinSummary coinInfo = result.getParcelable("selected_coin");
                // Picking the current address again changes nothing.
                if (StringUtils.areEqual(coinInfo.address, selectedCoin.address)) {
                    return;
                }

                // Computed before selectedCoin is replaced. The USD token and its spender depend
                // only on the network, so the USD allowance is reset only across networks.
                boolean isSameNetwork = StringUtils.areEqual(coinInfo.network, selectedCoin.network);
                selectedCoin = coinInfo;
                tokenInfo = null;

                // A native coin forces a USD base, and any other coin starts with a native base.
                swapState.displayInFiat = StringUtils.isNative(coinInfo.address);

                // The placeholders reset the price texts, and the null quote makes the next price
                // apply.
                clearQuote(true);

                subscribePriceQuote();
                resetQuotes();

                swapState.coinAllowance = null;
                fetchCoinAllowance();

                if (!isSameNetwork) {
                    swapState.usdAllowance = null;
                    fetchUsdAllowance();
                }

                // The pool fee is dropped and fetched again. fetchPoolFee does nothing until the
                // new quote sets pooled.
                swapState.poolFee = null;
                fetchPoolFee();

                updateCoinNames();
                resetTextColors();
                binding.input.setText(null);
                refreshTokenLabels();

                // Slippage resets to 1.0 for each new coin. The audit that follows may replace it
                // with a tax-derived value.
                setSlippage("1.0");
                // The previous coin's risk badge is hidden until the new audit reports.
                binding.closeIcon.setVisibility(View.INVISIBLE);

                loadCoinInfo(true);
                // Persisting the coin lets the next preference read restore it.
                saveSelectedCoin();
                break;
            }
            case "result_swap_confirm": {
                // The confirm sheet passes the chosen gas speed and MEV flag on to the transaction
                // sheet.
                int gasSpeed = result.getInt("transaction_speed");
                boolean mevProtection = result.getBoolean("mev_protection");
                showSwapTransaction(gasSpeed, mevProtection);
                break;
            }
            case "result_approve_usd": {
                swapState.usdAllowance = CurrencyFormat.maxUint();
                ApprovalRegistry.refresh(walletManager.getAddress());
                break;
            }
            case "result_transaction_success": {
                // After a completed swap, the balances are reloaded.
                resetQuotes();
                break;
            }
            case "button_click":
                showConfirmSheet();
                break;
        }
    }

    private void onWalletConnectClick(View view) {
        new WalletConnectSheet().show(getChildFragmentManager(), "WalletConnectSheet");
    }

    private void onSwapHistoryClick(View view) {
        new SwapHistorySheet().show(getChildFragmentManager(), "SwapHistorySheet");
    }

    private void onHelpClick(View view) {
        SupportChat.showSupport(requireActivity());
    }

    private void onCoinDetailsClick(View view) {
        Intent intent = new Intent(requireContext(), CoinDetailsActivity.class);
        // The coin is passed serialized under "meta_data".
        intent.putExtra("meta_data", CoinDataSerializer.serialize(selectedCoin));
        startActivity(intent);
    }

    private void onRefreshQuoteClick(View view) {
        // The quote is restarted and the balances, allowances and pool fee are refreshed together.
        subscribePriceQuote();
        refreshAll();
    }

    private void onSlippageClick(View view) {
        // The current slippage string is handed to the sheet, and the new value returns as
        // "result_slippage_set".
        SlippageSheet.newInstance(swapState.slippage).show(getChildFragmentManager(), "SetSlippageSheet");
    }

    private void onConfirmClick(View view) {
        if (selectedCoin != null) {
            performSwap();
        }
    }

    private void onTokenScanClick(View view) {
        Intent intent = new Intent(requireContext(), TokenScannerActivity.class);
        intent.putExtra("contract_address", selectedCoin.address);
        // The scanner opens with a scene transition animation built from the hosting activity.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(requireActivity());
        startActivity(intent, options.toBundle());
    }

    private void showSwapIntro() {
        // The intro sheet is opened from onError of this read, and a delivered value does nothing.
        // Before showing, it checks that the fragment is still attached and that its child manager
        // can still commit. It then stores the flag as true.
        storage.getValue("key_swap_intro_shown", new Preferences.ValueListener<Boolean>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onValue(Boolean value) {
            }

            @Override
            public void onError(Throwable error) {
                if (isRemoving() || isDetached() || getActivity() == null || getChildFragmentManager().isStateSaved()) {
                    return;
                }

                InfoSheet
                        .newInstance(R.string.swap_intro_title, null)
                        .show(getChildFragmentManager(), "SwapInfoSheet");

                storage.put("key_swap_intro_shown", Boolean.TRUE);
            }
        });
    }
}
