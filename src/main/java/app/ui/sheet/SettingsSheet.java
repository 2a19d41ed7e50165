/*
 * Full-height settings sheet whose rows each open a settings screen. onViewCreated binds the
 * layout, bindClicks attaches one shared listener to the rows, and onItemClicked picks the
 * destination by view id. The help and community rows are shown only when their RemoteConfig flags
 * are set. Otherwise the row and its divider are hidden and get no listener.
 */
package app.ui.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics;
import app.torraren.R;
import app.torraren.ui.settings.AboutActivity;
import app.torraren.ui.settings.AppIconActivity;
import app.torraren.ui.settings.AppThemeActivity;
import app.torraren.ui.settings.CommunityActivity;
import app.torraren.ui.settings.HelpActivity;
import app.torraren.ui.settings.NetworksSupportedActivity;
import app.torraren.ui.settings.SecurityActivity;
import app.torraren.ui.settings.TroubleshootActivity;
import app.torraren.ui.settings.currency.FiatSelectActivity;
import app.remoteconfig.RemoteConfig;
import app.ui.base.BaseSheet;
import ui.binding.DetailsBinding;

public final class SettingsSheet extends BaseSheet {

    private DetailsBinding binding;

    /**
     * One listener serves every row and onItemClicked tells them apart by view id. A new row
     * therefore needs both a registration in bindClicks and a branch in onItemClicked.
     */
    private final View.OnClickListener clickListener = this::onItemClicked;

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("Settings", "SettingsSheet.class");
    }

    private void bindClicks() {
        // The flags are read only here, once per view creation, so a flag change shows only the
        // next time the sheet's view is created.
        if (!RemoteConfig.settingsSupport) {
            binding.dateLabel.setVisibility(View.GONE);
            binding.divider2.setVisibility(View.GONE);
        } else {
            binding.dateLabel.setOnClickListener(clickListener);
        }
        if (!RemoteConfig.settingsCommunity) {
            binding.amountLabel.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.amountLabel.setOnClickListener(clickListener);
        }
        // These rows are always clickable. Their ids are mapped to screens only in onItemClicked:
        // for example, fee opens the security screen and title opens the about screen.
        binding.fee.setOnClickListener(clickListener);
        binding.feeLabel.setOnClickListener(clickListener);
        binding.statusLabel.setOnClickListener(clickListener);
        binding.subtitle.setOnClickListener(clickListener);
        binding.amount.setOnClickListener(clickListener);
        binding.date.setOnClickListener(clickListener);
        binding.status.setOnClickListener(clickListener);
        binding.title.setOnClickListener(clickListener);
    }

    private void onItemClicked(View view) {
        final int id = view.getId();
        if (id == R.id.fee) {
            startActivity(new Intent(requireContext(), SecurityActivity.class));
        } else if (id == R.id.feeLabel) {
            // Instead of an in-app screen, this opens the system notification settings for this
            // app, passing the package name in the extra that the action reads.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName());
            startActivity(intent);
        } else if (id == R.id.statusLabel) {
            startActivity(new Intent(requireContext(), AppThemeActivity.class));
        } else if (id == R.id.subtitle) {
            startActivity(new Intent(requireContext(), AppIconActivity.class));
        } else if (id == R.id.amount) {
            startActivity(new Intent(requireContext(), FiatSelectActivity.class));
        } else if (id == R.id.date) {
            startActivity(new Intent(requireContext(), NetworksSupportedActivity.class));
        } else if (id == R.id.dateLabel) {
            startActivity(new Intent(requireContext(), HelpActivity.class));
        } else if (id == R.id.amountLabel) {
            startActivity(new Intent(requireContext(), CommunityActivity.class));
        } else if (id == R.id.status) {
            startActivity(new Intent(requireContext(), TroubleshootActivity.class));
        } else if (id == R.id.title) {
            // A click on a view whose id has no branch does nothing.
            startActivity(new Intent(requireContext(), AboutActivity.class));
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before bindClicks, which reads its views. onDestroyView clears it
        // again so the destroyed view is not held.
        binding = DetailsBinding.bind(view);
        bindClicks();
        setTitle(getString(R.string.general_settings));
        setCloseListener(this::onCloseClicked);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_details, container, false);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
