/*
 * Shows an interactive chart for a trading pair in a WebView, using a URL template and an optional
 * script from remote config. A loading animation plays until the page is ready. With no script,
 * that is when the page finishes; otherwise the injected script calls complete() through the
 * TorraRenApp JavaScript bridge. Links the page tries to open go to an external browser instead.
 * Main-frame failures close the screen only while nothing has loaded yet.
 */
package app.torraren.ui.details.price;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import browser.BrowserLauncher;
import app.remoteconfig.RemoteConfig;
import util.EdgeToEdgeUtils;
import utils.ElevationUtils;
import util.RtlUtils;
import util.StringUtils;

import ui.binding.WebViewAnimationBinding;

public class ProChartActivity extends AppCompatActivity {

	private WebViewAnimationBinding binding;
	/**
	 * Reset on each page start, so the script runs at most once per page load even if
	 * onPageFinished fires again.
	 */
	private boolean scriptInjected;
	private boolean pageLoaded;

	private void finishIfNotLoaded() {
		if (!pageLoaded) finishAfterTransition();
	}

	@SuppressWarnings({"SetJavaScriptEnabled", "deprecation"})
	private void setupWebView() {
		binding.animationView.setSafeMode(true);
		showLoading();
		WebSettings settings = binding.webView.getSettings();
		BrowserLauncher.applySettings(settings);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		binding.webView.addJavascriptInterface(this, "TorraRenApp");
		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				pageLoaded = true;
				// Without a script to inject the chart is shown right away; otherwise the script calls complete()
				if (RemoteConfig.proChartScript.length() <= 2) {
					showChartView();
					return;
				}
				if (!scriptInjected) {
					scriptInjected = true;
					view.evaluateJavascript(RemoteConfig.proChartScript, null);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
													WebResourceRequest request) {
				BrowserLauncher.open(ProChartActivity.this, request.getUrl().toString());
				// Returning true keeps the WebView itself from loading the URL.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
										WebResourceError error) {
				// Subresource errors are ignored. Once pageLoaded is set, a main-frame error
				// leaves the screen open.
				if (request.isForMainFrame()) finishIfNotLoaded();
			}

			@Override
			@SuppressWarnings("deprecation")
			public void onReceivedHttpError(WebView view, WebResourceRequest request,
											WebResourceResponse errorResponse) {
				if (request.isForMainFrame()) finishIfNotLoaded();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				scriptInjected = false;
			}
		});
		Intent intent = getIntent();
		String network = intent.getStringExtra("network");
		String pairAddress = intent.getStringExtra("pair_address");
		boolean isUsingDarkTheme = ElevationUtils.isDarkTheme(this);
		// The template gets three values in order: the chain parameter derived from the network,
		// the pair address, and dark or light to match the app theme.
		binding.webView.loadUrl(String.format(RemoteConfig.proChartUrl,
				StringUtils.toChainParam(network), pairAddress, isUsingDarkTheme ? "dark" : "light"));
	}

	private void showLoading() {
		binding.animationView.setVisibility(View.VISIBLE);
		binding.animationView.playAnimation();
	}

	private void showChartView() {
		// Both onPageFinished and complete() can call this, so an already visible WebView means
		// the swap has happened.
		if (binding.webView.getVisibility() == View.VISIBLE) return;
		binding.animationView.setVisibility(View.GONE);
		binding.animationView.cancelAnimation();
		binding.webView.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void complete() {
		// JavaScript bridge calls arrive off the main thread, so the view change is posted to the
		// main thread.
		RtlUtils.runOnMain(this::showChartView);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		getWindow().setEnterTransition(new Fade());
		super.onCreate(savedInstanceState);
		// Quits before inflating, which leaves binding null; onDestroy checks for that.
		if (!RemoteConfig.remoteConfigApplied) {
			finish();
			return;
		}
		binding = WebViewAnimationBinding.inflate(getLayoutInflater());
		if (EdgeToEdgeUtils.isEnabled()) EdgeToEdgeUtils.applyToRoot(binding.getRoot());
		setContentView(binding.getRoot());
		setupWebView();
	}

	@Override
	protected void onDestroy() {
		if(binding != null) {
			binding.webView.stopLoading();
			// The WebView is taken out of its parent before destroy, so the view hierarchy no
			// longer holds it.
			binding.getRoot().removeView(binding.webView);
			binding.webView.destroy();
		}
		super.onDestroy();
	}
}
