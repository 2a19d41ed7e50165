/*
 * Shows a full-screen landscape price ticker for one token. A live quote stream for the network
 * and address from the intent updates the price, a running low and high, and the unsigned percent
 * change from the first price seen, tinted neutral, up or down. The timestamp, low, high and
 * opening price are saved across recreation and restored before the intent is read, so the session
 * keeps its range. The token logo is loaded into the ticker row with Glide, and tapping anywhere
 * closes the screen.
 */
package app.torraren.ui.details.price;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.torraren.R;
import app.torraren.glide.AppGlide;
import rpc.RpcClient;
import util.EdgeToEdgeUtils;
import util.RtlUtils;
import util.TimeFormat;
import util.StringUtils;
import format.CurrencyFormat;
import loader.StreamLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dex.models.PairPool;

import ui.binding.IconRowBinding;

public class PriceGlanceActivity extends AppCompatActivity {
	private IconRowBinding                               binding;
	private StreamLoader<PairPool> priceLoader;
	private String                                       network;
	private String                                       address;
	private String                                       timestamp;
	/**
	 * A zero in lowPrice, highPrice, openPrice or lastPrice means no value yet, and the stream
	 * handlers test for that before taking a price.
	 */
	private double                                       lowPrice;
	private double                                       highPrice;
	private double                                       openPrice;
	private double                                       lastPrice;
	private int                                          neutralColor, positiveColor, negativeColor;
	/**
	 * Starts at 0, so the first tint computed differs from it and gets applied. Later updates
	 * repaint only when the tint changes.
	 */
	private int                                          currentColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		binding = IconRowBinding.inflate(getLayoutInflater());
		EdgeToEdgeUtils.applyToWindowRoot(binding.getRoot());
		setContentView(binding.getRoot());
		// Must come before populateFromIntent, which keeps a restored timestamp instead of
		// stamping the current time.
		if (savedInstanceState != null) restoreState(savedInstanceState);
		populateFromIntent();
		EdgeToEdgeUtils.configureWindow(getWindow());
	}

	/**
	 * Runs on each quote inside the stream's map. It writes the dollar label into the same object
	 * and returns it.
	 */
	private static PairPool formatPrice(PairPool latest) {
		latest.label = CurrencyFormat.formatWithSymbol(latest.priceFiat, "$");
		return latest;
	}

	private void onNavigateBack(View view) {
		finish();
	}

	private void populateFromIntent() {
		neutralColor = getColor(R.color.cyan);
		positiveColor = getColor(R.color.dex_green);
		negativeColor = getColor(R.color.red);
		Intent intent = getIntent();
		network = intent.getStringExtra("network");
		address = intent.getStringExtra("address");
		startPriceStream();
		if (timestamp == null) timestamp = TimeFormat.formatTimestamp(TimeFormat.now());
		binding.iconFour.setText(timestamp);
		binding.iconFive.setText(intent.getStringExtra("ticker"));
		int iconSize = (int) RtlUtils.dpToPx(48);
		String logoUrl = intent.getStringExtra("logo");
		// Uses the intent's logo URL when one is given, or else a request keyed from the token
		// address. The bitmap is cropped to a circle at 48dp square.
		Glide.with(binding.iconFive).asBitmap().circleCrop()
				.load(logoUrl != null ? logoUrl : AppGlide.imageRequest(StringUtils.tokenLogoKey(address)))
				.into(new CustomTarget<Bitmap>(iconSize, iconSize) {
					@Override
					public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
						binding.iconFive.setIconBitmap(bitmap);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
					}
				});
		binding.getRoot().setOnClickListener(this::onNavigateBack);
	}

	private void startPriceStream() {
		priceLoader = new StreamLoader<PairPool>(
				getLifecycle(),
				RpcClient.getInstance().watchQuote(network, address, true, null, null, false)
						.map(PriceGlanceActivity::formatPrice)) {
			@Override
			protected void onLoaded(PairPool latest) {
				// Only sets the opening price while it is still zero, so a restored non-zero value
				// is kept.
				if (openPrice == 0d) openPrice = latest.priceFiat;
				showPositiveTint();
			}

			@Override
			public void onNext(PairPool latest) {
				super.onNext(latest);
				// Repeated identical prices are dropped. lastPrice is not saved, so after
				// recreation the first quote always goes through.
				if (lastPrice != 0d && lastPrice == latest.priceFiat) return;
				lastPrice = latest.priceFiat;
				binding.titleOne.setText(latest.label);
				// For example, quotes 10, 8 and 12 set low to 10 and then 8, and high to 10 and
				// then 12; each change rewrites its label.
				if (lowPrice == 0d || lastPrice < lowPrice) {
					lowPrice = lastPrice;
					refreshLowLabel();
				}
				if (highPrice == 0d || lastPrice > highPrice) {
					highPrice = lastPrice;
					refreshHighLabel();
				}
				// With open 10 and last 8 this gives -20. The label shows 20 and the tint is
				// negativeColor.
				double percentage = ((lastPrice - openPrice) * 100d) / openPrice;
				binding.iconOne.setText(CurrencyFormat.formatPercent(percentage < 0d ? -percentage : percentage));
				int targetTint;
				if (percentage == 0d) targetTint = neutralColor;
				else if (percentage < 0d) targetTint = negativeColor;
				else targetTint = positiveColor;
				if (targetTint != currentColor) {
					currentColor = targetTint;
					binding.iconOne.setIconTint(targetTint);
					binding.iconOne.setTextColor(targetTint);
				}
			}

			@Override
			public void onError(Throwable error) {
				showErrorTint();
			}
		};
	}

	private void showErrorTint() {
		// Stops the quote loader and marks the timestamp row with negativeColor, the opposite of
		// the positiveColor that onLoaded sets.
		priceLoader.cancel();
		binding.iconFour.setIconTint(negativeColor);
	}

	private void showPositiveTint() {
		binding.iconFour.setIconTint(positiveColor);
	}

	private void refreshLowLabel() {
		binding.iconThree.setText("L: " + CurrencyFormat.formatWithSymbol(lowPrice, "$"));
	}

	private void refreshHighLabel() {
		binding.iconTwo.setText("H: " + CurrencyFormat.formatWithSymbol(highPrice, "$"));
	}

	private void restoreState(Bundle savedInstanceState) {
		timestamp = savedInstanceState.getString("timestamp");
		// getDouble returns 0 for a missing key, which the stream handlers read as no value yet.
		lowPrice = savedInstanceState.getDouble("low");
		highPrice = savedInstanceState.getDouble("high");
		openPrice = savedInstanceState.getDouble("open");
		refreshLowLabel();
		refreshHighLabel();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("timestamp", timestamp);
		outState.putDouble("low", lowPrice);
		outState.putDouble("high", highPrice);
		outState.putDouble("open", openPrice);
	}
}
