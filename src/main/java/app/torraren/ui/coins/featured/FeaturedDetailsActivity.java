/*
 * Shows one featured token listing passed in the intent. It fills the header from the listing
 * itself, then asks the view model to load details before filling the remaining fields. onCreate
 * must set up the binding and the view model before bindDetails, because bindDetails starts the
 * load at once. Each load attaches a fresh result observer: it hides the progress bar, then shows
 * an error message on failure or reveals the scroll view and binds the extra fields on success.
 * The retry button repeats the load with updateData set to true.
 */
package app.torraren.ui.coins.featured;

import social.SocialLinksSheet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.EdgeToEdgeUtils;
import utils.DeviceUtils;

import observers.ContractResultObserver;

import results.ContractResult;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.torraren.R;
import app.torraren.data.TokenListing;
import app.torraren.glide.AppGlide;


import util.StringUtils;

import browser.BrowserLauncher;

import ui.binding.ScrollContentBinding;

import viewmodels.FeaturedDetailsViewModel;

public final class FeaturedDetailsActivity extends AppCompatActivity {

    private ScrollContentBinding binding;
    private FeaturedDetailsViewModel viewModel;
    /**
     * Listing taken from the intent extra. Every binding step and the view model load read from
     * it, so it must be set before fetchDetails runs.
     */
    private TokenListing metaData;

    private void bindDetails() {
        // The extra must be present, since the fetch and each field below dereference metaData.
        metaData = getIntent().getParcelableExtra("extra_meta_data");
        // The first load passes false for updateData; only onRetryClick passes true.
        fetchDetails(false);
        Glide.with(this).asDrawable().transition(DrawableTransitionOptions.withCrossFade()).load(AppGlide.iconModel(StringUtils.getIconUrl(metaData.contractAddress))).into(binding.imageView);
        binding.toolbar.setTitle(metaData.symbol);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.secondaryButton.setOnClickListener(this::onRetryClick);

        // The type is compared ignoring case, so "soon" and "SOON" both hide the footer here.
        // bindExtraFields repeats the same test to pick the primary button's action.
        if (metaData.type.equalsIgnoreCase("Soon")) {
            binding.footerGroup.setVisibility(View.GONE);
            binding.captionText.setText(R.string.featured_soon_message);
            binding.primaryButton.setText(R.string.button_notify_me);
        } else {
            binding.captionText.setText(R.string.featured_presale_short);
            binding.primaryButton.setText(R.string.button_buy_tokens);
        }

        binding.amountText.setText(metaData.name);
        binding.badgeText.setText(metaData.symbol);
        binding.titleText.setText(metaData.contractAddress);
        binding.timeText.setText(StringUtils.formatNetworkName(metaData.network));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hides the details group and shows the progress bar before reloading. onError makes the group
     * visible again, and onResult hides the progress bar whatever the outcome.
     */
    private void onRetryClick(View view) {
        binding.detailsGroup.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        fetchDetails(true);
    }

    private void showSocialLinks(View view) {
        SocialLinksSheet.newInstance(metaData.socialLinks)
                .show(getSupportFragmentManager(), "SocialLinksSheet");
    }

    private void openWebsite(View view) {
        BrowserLauncher.open(this, metaData.link);
    }

    private void fetchDetails(boolean updateData) {
        // Each call subscribes a new observer, tied to this activity, to the view model's load for
        // this listing.
        new ContractResultObserver<Boolean>(this, viewModel.loadDetails(metaData, updateData)) {
            @Override
            public void onResult(ContractResult<Boolean> result) {
                // The progress bar is hidden before the base handling runs, so it goes away on
                // success and on failure alike.
                binding.progressBar.setVisibility(View.INVISIBLE);
                super.onResult(result);
            }

            @Override
            protected void onError(@NonNull Throwable error) {
                // The message depends on connectivity: online means the conversion is unavailable,
                // offline means the network is. detailsGroup is shown again, undoing the INVISIBLE
                // set by onRetryClick.
                binding.iconText.setText(DeviceUtils.isOnline() ? R.string.error_token_conversion_unavailable : R.string.error_network_unavailable);
                binding.detailsGroup.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onSuccess(Boolean value) {
                // Only a successful load reveals the scroll view and fills the fields that depend
                // on the loaded details.
                binding.scrollView.setVisibility(View.VISIBLE);
                bindExtraFields();
            }
        };
    }

    /**
     * Fills the fields shown after a successful load and attaches the tertiary and primary click
     * handlers. Until a load succeeds, those two buttons have no handlers from this class.
     */
    private void bindExtraFields() {
        binding.pillText.setText(metaData.title);
        binding.summaryText.setText(metaData.message);
        binding.auxTextTwo.setText(metaData.totalSupply);
        binding.noteText.setText(metaData.presaleAllocation);
        binding.labelText.setText(metaData.hardCap);
        binding.leftText.setText(metaData.softCap);
        binding.extraText.setText(getString(R.string.label_token_network, StringUtils.formatNetworkName(metaData.network)));
        binding.headerText.setText(metaData.presalePrice);
        binding.valueText.setText(metaData.date);
        binding.tertiaryButton.setOnClickListener(this::showSocialLinks);
        // For "Soon" listings the primary button, labelled notify me, opens the social links
        // sheet; for any other type it opens the listing's link in the browser.
        binding.primaryButton.setOnClickListener(metaData.type.equalsIgnoreCase("Soon") ? this::showSocialLinks : this::openWebsite);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScrollContentBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEnabled()) EdgeToEdgeUtils.applyFocusOrder(binding.getRoot());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FeaturedDetailsViewModel.class);
        bindDetails();
    }

}
