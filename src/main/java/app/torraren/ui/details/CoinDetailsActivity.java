/*
 * Shows a coin's details screen: it reads the parcelled metadata from the launching intent into a
 * PortfolioViewModel, titles the toolbar, and builds a horizontal ViewPager2 whose tabs are a
 * price chart, market stats and, when a wallet address extra is present, a portfolio page. The tab
 * titles and the pager's fragments are picked by the same position mapping. The public toolbar
 * methods pass scroll, elevation, title and subtitle changes through to the binding's toolbar. A
 * screen tracker is attached to the lifecycle at creation and detached on destroy.
 */
package app.torraren.ui.details;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.torraren.R;
import ui.binding.BrowserScreenBinding;
import coin.PortfolioViewModel;
import model.CoinDataSerializer;
import glance.PriceChartFragment;
import app.portfolio.PortfolioFragment;
import ratings.RatingPrompt;
import app.remoteconfig.RemoteConfig;
import stats.MarketStatsFragment;
import tracking.LifecycleScreenTracker;
import util.EdgeToEdgeUtils;

public final class CoinDetailsActivity extends AppCompatActivity {

	private BrowserScreenBinding binding;
	private PortfolioViewModel   viewModel;

	/**
	 * Needs the binding, the action bar and viewModel to exist already, so onCreate calls it after
	 * setting them up. Without the metadata extra the activity finishes and skips the tabs and the
	 * rating prompt. onCreate still goes on to attach the tracker, which onDestroy then detaches.
	 */
	private void readMetaData() {
		CoinDataSerializer metaData = getIntent().getParcelableExtra("meta_data");
		if (metaData == null) {
			finish();
			return;
		}
		viewModel.setMetaData(metaData);
		getSupportActionBar().setTitle(metaData.title);
		binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);
		setupTabs();
		showRatingPrompt();
	}

	private void onNavigateBack(View unused) {
		finish();
	}

	/**
	 * Must match TabsAdapter.createFragment: 0 is the glance chart, 1 is stats, and any other
	 * position is the portfolio.
	 */
	private static void setTabTitle(TabLayout.Tab tab, int position) {
		if (position == 0) tab.setText(R.string.glance);
		else if (position == 1) tab.setText(R.string.stats);
		else tab.setText(R.string.portfolio);
	}

	private void showRatingPrompt() {
		if (RemoteConfig.inAppRatings) RatingPrompt.show(this);
	}

	private void setupTabs() {
		binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
		// A third (portfolio) tab is only shown when a wallet address was passed
		binding.pager.setAdapter(
				new TabsAdapter(this, getIntent().hasExtra("wallet_address") ? 3 : 2));
		// The mediator asks setTabTitle for each page, so with 2 pages only positions 0 and 1 get
		// titled.
		new TabLayoutMediator(binding.tabLayout, binding.pager,
				(tab, position) -> setTabTitle(tab, position)).attach();
	}

	public void addToolbarHighlight(View scrollView) {
		binding.toolbar.attachScrollListener(scrollView);
	}

	public void clearToolbarScroll(View scrollView) {
		binding.toolbar.detachScrollListener(scrollView);
	}

	public void clearToolbarHighlight() {
		binding.toolbar.resetElevation();
	}

	public void setToolbarSubtitle(String subtitle) {
		binding.toolbar.setSubtitle(subtitle);
	}

	public void setToolbarTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = BrowserScreenBinding.inflate(getLayoutInflater());
		if (EdgeToEdgeUtils.isEnabled()) EdgeToEdgeUtils.applyToView(binding.getRoot());
		setContentView(binding.getRoot());
		setSupportActionBar(binding.toolbar);
		// The instance lives as long as this activity, including across configuration changes.
		viewModel = new ViewModelProvider(this).get(PortfolioViewModel.class);
		readMetaData();
		LifecycleScreenTracker.attach(getLifecycle(), binding.browserView, "CoinDetails", true);
	}

	@Override
	protected void onDestroy() {
		LifecycleScreenTracker.detach(binding.browserView);
		super.onDestroy();
	}

	public void setupToolbarScroll(View scrollView) {
		binding.toolbar.setupScrollView(scrollView);
	}

	/**
	 * The page count is fixed at construction. Positions from 2 up create a PortfolioFragment, so
	 * a count of 2 never builds one.
	 */
	private static final class TabsAdapter extends FragmentStateAdapter {

		private final int itemCount;

		public TabsAdapter(FragmentActivity activity, int itemCount) {
			super(activity);
			this.itemCount = itemCount;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			if (position == 0) return new PriceChartFragment();
			else if (position == 1) return new MarketStatsFragment();
			else return new PortfolioFragment();
		}

		@Override
		public int getItemCount() {
			return itemCount;
		}
	}
}
