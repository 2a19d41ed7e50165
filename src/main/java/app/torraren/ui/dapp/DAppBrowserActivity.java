/*
 * Hosts a dApp browser in a WebView. onCreate finishes at once when remote config is not applied
 * or dApps are disabled; otherwise it configures the WebView, installs its clients and loads the
 * URL from the intent. The WebViewClient keeps web pages inside, sends external schemes and wallet
 * links out, and answers other links with a notice, while the chrome client feeds progress, title
 * and touch icon. firstPageLoaded switches between a full-screen loading indicator for the first
 * page and a thin bar with pull-to-refresh afterwards. A top bar fades in and out on scroll and
 * back presses, a delayed task hides it, and the favorite button mirrors FavoritesStore state for
 * the current URL.
 */
package app.torraren.ui.dapp;

import blocker.BlockList;
import blocker.DAppBlockedNoticeSheet;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import util.EdgeToEdgeUtils;
import utils.ColorUtils;
import util.RtlUtils;
import utils.TransitionUtils;
import utils.UrlUtils;

import observers.FavoriteObserver;

import widgets.MaterialDialogSheet;
import widgets.TintUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.torraren.App;
import app.torraren.R;

import app.pools.FavoritesStore;

import app.remoteconfig.RemoteConfig;

import browser.BrowserLauncher;

import analytics.Analytics;

import ui.binding.WebPageBinding;

public class DAppBrowserActivity extends AppCompatActivity {

    /**
     * Blocked-request interception in shouldInterceptRequest only runs when this flag is set.
     */
    private final boolean debugEnabled = App.getInstance().debugEnabled;
    private final FavoritesStore favorites = FavoritesStore.getInstance();
    private final BlockList blockList = BlockList.getInstance();
    // Hides the bar again after a period without scrolling
    private final Runnable hideBarTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first because hideBar returns early while wasScrolled is set.
            wasScrolled = false;
            hideBar();
        }
    };

    private FavoriteObserver favoriteObserver;
    private WebPageBinding binding;
    private AlertDialog dialog;
    private String pageIcon, pageTitle;
    /**
     * Each flag makes its branch of shouldOverrideUrlLoading log an analytics event at most once
     * per activity.
     */
    private boolean openedDeepLink, metNoAppLink;
    /**
     * wasScrolled keeps the bar shown after a back press revealed it away from the top, until the
     * hide timer or a return to the top clears it. barFading is true while a bar fade runs.
     */
    private boolean wasScrolled, barFading;
    /**
     * False until the first onPageFinished. resetProgress, setProgressValue, showThinProgress and
     * the back handler all branch on it.
     */
    private boolean firstPageLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        WebSettings settings = binding.webView.getSettings();
        settings.setSafeBrowsingEnabled(false);
        settings.setGeolocationEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showThinProgress();
                binding.subtitleView.setText(Uri.parse(url).getHost());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load web pages itself. Every other branch
                // returns true, so the WebView does not load that URL.
                if (UrlUtils.isWebPage(request.getUrl())) return false;

                if (UrlUtils.isExternal(request.getUrl())) {
                    // External targets open outside with the current page as referrer, a wallet
                    // link in the wallet kept for the page's host. Each branch logs its scheme
                    // only once per activity.
                    if ("wc".equalsIgnoreCase(request.getUrl().getScheme())) openWallet(request.getUrl(), binding.webView.getUrl());
                    else BrowserLauncher.openWithReferrer(DAppBrowserActivity.this, request.getUrl().toString(), binding.webView.getUrl());

                    if (!openedDeepLink) {
                        openedDeepLink = true;
                        Analytics.logEvent(request.getUrl().getScheme());
                    }
                } else {
                    // Links no app opens get a notice saying so, and the WebView steps back off the
                    // page that requested them.
                    showNoAppDialog();

                    if (binding.webView.canGoBack())
                        binding.webView.goBack();

                    if (!metNoAppLink) {
                        metNoAppLink = true;
                        Analytics.logEvent(request.getUrl().getScheme());
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // resetProgress runs before firstPageLoaded flips, so the first finished page
                // takes its first-load branch. The favorite observer is then rebuilt for the URL
                // just loaded.
                resetProgress();
                observeFavoriteState();

                // From the first finished page on, firstPageLoaded stays true. The first load uses
                // the full-screen indicator and icon; later loads use the thin progress bar and
                // pull-to-refresh.
                if (!firstPageLoaded) firstPageLoaded = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Blocked requests are answered with an empty response
                if (debugEnabled && blockList.isBlocked(request.getUrl())) {
                    // The WebView calls this method off the main thread, so the counter update is
                    // posted to the title view rather than made here.
                    postBlockedUpdate();
                    return new WebResourceResponse("text/plain", "utf-8", null);
                }
                // Null lets the WebView load the request normally.
                return null;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgressValue(newProgress);
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                // Kept so toggleFavorite can store the page's icon along with its title.
                pageIcon = url;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                pageTitle = title;
            }
        });

        binding.webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Reaching the top clears wasScrolled and shows the bar. Scrolling past 200 pixels
            // asks to hide it, which hideBar ignores while wasScrolled is set. Events with an
            // unchanged offset are skipped.
            if (scrollY == 0 && oldScrollY != scrollY) {
                wasScrolled = false;
                showBar();
            } else if (scrollY > 200 && oldScrollY != scrollY) {
                hideBar();
            }
        });

        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the top with a positive distanceY, meaning the finger moved up into the page,
                // pull-to-refresh is turned off. showBar and resetProgress turn it back on.
                if (binding.webView.getScrollY() == 0 && distanceY > 0)
                    disableRefresh();

                return false;
            }
        });

        binding.webView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    private void scheduleBarHide() {
        // Removing first keeps at most one pending hide, so each call restarts the 5000 ms
        // countdown.
        binding.containerLayout.removeCallbacks(hideBarTask);
        binding.containerLayout.postDelayed(hideBarTask, 5000);
    }

    /**
     * Opens a wallet link in the app picked before for the page's host, or through a chooser whose
     * pick DAppWalletReceiver keeps for that host.
     */
    private void openWallet(Uri link, String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // page is the current page URL; DAppWalletReceiver keys the stored choice by its host.
        if (DAppWalletReceiver.hasWallet(page)) {
            startActivity(intent.setPackage(DAppWalletReceiver.getWalletPackage(page)));
        } else {
            startActivity(Intent.createChooser(intent, null, DAppWalletReceiver.createChooserSender(this, page)));
        }
    }

    private void postBlockedUpdate() {
        binding.titleView.post(this::updateBlockedCount);
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    private void toggleFavorite() {
        // The action view's selected state stands for whether the page is a favorite;
        // markFavorited and markUnfavorited keep it in step.
        if (!binding.actionView.isSelected()) {
            favorites.addFavorite(binding.webView.getUrl(), pageTitle, pageIcon);
            markFavorited();
            Analytics.logEvent("Add Favorite");
        } else {
            favorites.removeFavorite(binding.webView.getUrl());
            markUnfavorited();
            Analytics.logEvent("Remove Favorite");
        }
    }

    private void observeFavoriteState() {
        // The previous page's subscription is disposed so only one observer drives the button at a
        // time.
        if (favoriteObserver != null) {
            favoriteObserver.dispose();
            favoriteObserver = null;
        }

        favoriteObserver = new FavoriteObserver(getLifecycle()) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                markFavorited();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                markUnfavorited();
            }
        };

        favorites.observeState(binding.webView.getUrl())
                .subscribe(favoriteObserver);
    }

    private void onFavoriteClick(View view) {
        toggleFavorite();
    }

    private void onInfoClick(View view) {
        DAppBlockedNoticeSheet.newInstance(blockList.getEntries())
                .show(getSupportFragmentManager(), "DAppBlockedNoticeSheet");
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRefresh() {
        // The spinner stops at once; because a page has already loaded, the reload shows on the
        // thin progress bar instead.
        binding.swipeRefresh.setRefreshing(false);
        binding.webView.reload();
    }

    private void onMenuClick(View view) {
        new MaterialDialogSheet.Builder()
                .setTitle(R.string.label_safety_recommendation)
                .setMessage(R.string.message_learn_more)
                .setIcon(R.drawable.image_app_logo)
                .setIconTint(2130968631)
                .setButtonText(R.string.button_ok)
                .build()
                .show(getSupportFragmentManager(), "MaterialDialogSheet");
    }

    private void resetProgress() {
        // On the first page this hides the full-screen indicator and icon, reveals the bar and
        // WebView, and starts the hide timer. On later pages it hides and zeroes the thin bar and
        // re-enables pull-to-refresh.
        if (!firstPageLoaded) {
            binding.emptyIconView.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.setVisibility(View.INVISIBLE);
            binding.loadingIndicator.setProgress(0);
            binding.containerLayout.setVisibility(View.VISIBLE);
            scheduleBarHide();
            binding.webView.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.progressBar.setProgress(0);
            enableRefresh();
        }
    }

    private void setProgressValue(int value) {
        if (!firstPageLoaded) {
            // The animated progress value goes to whichever indicator matches the current phase.
            binding.loadingIndicator.setProgress(value, true);
        } else {
            binding.progressBar.setProgress(value, true);
        }
    }

    /**
     * barFading is true while a fade runs and is cleared when the transition ends, so fades never
     * overlap. The binding check covers hideBarTask firing when no layout exists.
     */
    private void hideBar() {
        if (binding == null) return;
        if (wasScrolled || barFading || binding.containerLayout.getVisibility() == View.GONE)
            return;

        barFading = true;
        TransitionManager.beginDelayedTransition(binding.getRoot(), buildBarFadeAnimation().addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                barFading = false;
            }
        }));
        binding.containerLayout.setVisibility(View.GONE);
    }

    private void showNoAppDialog() {
        // Any exception while building or showing the dialog is dropped, so the navigation
        // callback still returns. The field keeps the last dialog for dismissDialog and onDestroy.
        try {
            dialog = new MaterialAlertDialogBuilder(this)
                    .setView(R.layout.dialog_link_confirm)
                    .setCancelable(false)
                    .show();
            dialog.findViewById(R.id.button_dismiss)
                    .setOnClickListener(this::dismissDialog);
        } catch (Exception ignored) {
        }
    }

    private void updateBlockedCount() {
        binding.titleView.setText(String.valueOf(blockList.getCount()));
        RtlUtils.applyDirection(binding.titleView, 0);
    }

    private void showThinProgress() {
        // Only later pages use the thin bar; during the first load the full-screen indicator shows
        // progress.
        if (firstPageLoaded) binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void showBar() {
        // Skipped while a fade runs or when the bar is already visible. Showing it restarts the
        // hide timer and re-enables pull-to-refresh.
        if (barFading || binding.containerLayout.getVisibility() == View.VISIBLE) return;

        barFading = true;
        TransitionManager.beginDelayedTransition(binding.getRoot(), buildBarFadeAnimation().addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                barFading = false;
            }
        }));
        binding.containerLayout.setVisibility(View.VISIBLE);
        scheduleBarHide();
        enableRefresh();
    }

    private void enableRefresh() {
        if (!binding.swipeRefresh.isEnabled())
            binding.swipeRefresh.setEnabled(true);
    }

    private void disableRefresh() {
        if (binding.swipeRefresh.isEnabled())
            binding.swipeRefresh.setEnabled(false);
    }

    private Transition buildBarFadeAnimation() {
        // The bar and the refresh layout take part in the same 150 ms fade.
        return TransitionUtils.fadeBetween(binding.containerLayout, binding.swipeRefresh)
                .setDuration(150);
    }

    private void markUnfavorited() {
        TintUtils.applyTint(binding.actionView, R.attr.colorControlNormal);
        binding.actionView.setSelected(false);
    }

    private void markFavorited() {
        TintUtils.applyTint(binding.actionView, R.attr.colorAccent);
        binding.actionView.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before inflating leaves binding null, which is why hideBar and onDestroy check
        // it.
        if (!RemoteConfig.remoteConfigApplied
                || RemoteConfig.dappsInterfaceDisabled) {
            finish();
            return;
        }

        binding = WebPageBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEnabled()) EdgeToEdgeUtils.applyTo(binding.getRoot());
        setContentView(binding.getRoot());
        disableRefresh();

        Intent intent = getIntent();
        String logoUrl = intent.getStringExtra("extra_logo");

        // Logo URLs of length 0 or 1 are skipped and the layout's default icon stays.
        if (logoUrl != null && logoUrl.length() > 1) {
            Glide.with(binding.emptyIconView).asBitmap().circleCrop().load(logoUrl).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(@Nullable Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Once the logo loads, its tint is cleared. Its dominant colour recolours the
                    // loading indicator and refresh spinner only when isDark reports it light.
                    // Returning false lets Glide set the bitmap itself.
                    binding.emptyIconView.setImageTintList(null);
                    int accent = ColorUtils.dominantColor(resource);

                    if (!ColorUtils.isDark(accent)) {
                        binding.loadingIndicator.setIndicatorColor(accent);
                        binding.swipeRefresh.setColorSchemeColors(accent);
                    }

                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(binding.emptyIconView);
        }

        // Settings and clients are installed before loadUrl, so the first request already goes
        // through them.
        configureSettings();
        setupWebView();
        binding.webView.loadUrl(UrlUtils.normalize(intent.getStringExtra("extra_url")));
        binding.actionView.setOnClickListener(this::onFavoriteClick);
        binding.titleView.setOnClickListener(this::onInfoClick);
        binding.iconView.setOnClickListener(this::onCloseClick);
        binding.swipeRefresh.setColorSchemeColors(ColorUtils.getColor(this, R.attr.colorAccent));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first reveals a hidden bar, marking wasScrolled when the page is away from
                // the top so the next scroll event does not hide it again. Otherwise back steps
                // through WebView history, and it finishes only when there is none.
                if (firstPageLoaded && binding.containerLayout.getVisibility() == View.GONE) {
                    if (binding.webView.getScrollY() > 0) wasScrolled = true;
                    showBar();
                } else if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
        binding.badgeView.setOnClickListener(this::onMenuClick);
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // The pending hide task is removed so it cannot run against a destroyed layout. The
            // WebView is stopped and detached from the refresh layout before it is destroyed.
            binding.containerLayout.removeCallbacks(hideBarTask);
            binding.webView.stopLoading();
            binding.swipeRefresh.removeAllViews();
            binding.webView.destroy();
        }

        // Released even when onCreate finished early and no layout was built.
        BlockList.release(blockList);

        if (dialog != null)
            dialog.dismiss();

        super.onDestroy();
    }

}
