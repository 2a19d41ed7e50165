/*
 * Lets the user pick one of five launcher icons. The stored choice (1 to 5 under "app_icon") is
 * loaded through a lifecycle-bound listener and highlighted. A tap switches the launcher alias,
 * sets the splash theme on Android 12 and later, saves the new value and logs it. Every selection
 * change runs a card flip: the card rotates, its tint changes halfway, and the preview image fades
 * out and back in. The animating flag blocks taps from the first tap until the fade-in ends.
 */
package app.torraren.ui.settings;

import util.EdgeToEdgeUtils;
import util.RtlUtils;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.torraren.App;
import app.torraren.R;

import androidx.appcompat.content.res.AppCompatResources;

import analytics.Analytics;

import prefs.Preferences;

import ui.binding.IconToolbarBinding;

public class AppIconActivity extends AppCompatActivity {

    private final Preferences prefs = Preferences.getInstance();
    private IconToolbarBinding binding;
    /**
     * Set by onIconClicked and cleared only by clearBusyFlag at the end of the fade-in chain; the
     * initial load never sets it.
     */
    private boolean animating;
    private final View.OnClickListener clickListener = this::onIconClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IconToolbarBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        setUpIconSelection();
    }

    private void setUpIconSelection() {
        // Bound to this activity's lifecycle, so the stored value is delivered to updateSelection
        // while the screen is alive.
        Preferences.ValueListener<Integer> iconObserver = new Preferences.ValueListener<Integer>(AppIconActivity.this.getLifecycle()) {
            @Override
            public void onValue(Integer value) {
                updateSelection(value);
            }

            @Override
            public void onError(Throwable error) {
                // If reading the stored value fails, the screen falls back to value 1, the classic
                // icon.
                updateSelection(1);
            }
        };
        prefs.getValue("app_icon", iconObserver);
        binding.iconThree.setOnClickListener(clickListener);
        binding.iconTwo.setOnClickListener(clickListener);
        binding.iconOne.setOnClickListener(clickListener);
        binding.iconFive.setOnClickListener(clickListener);
        binding.iconFour.setOnClickListener(clickListener);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onIconClicked(View view) {
        // Taps during a running flip are dropped, so a second alias change cannot start
        // mid-animation.
        if (animating) {
            return;
        }
        animating = true;
        int id = view.getId();
        // Values pair with binding fields in updateSelection as follows: 1 is iconThree, 2 is
        // iconTwo, 3 is iconOne, 4 is iconFive and 5 is iconFour. Keep both methods in step when
        // adding an icon.
        if (id == R.id.icon_text_3) {
            updateSelection(1);
            App.setLauncherAlias(".ui.MainActivity");
            setSplashTheme(R.style.AppTheme_Splash);
            prefs.put("app_icon", 1);
            Analytics.logIconChange("Classic");
        } else if (id == R.id.icon_text_2) {
            updateSelection(2);
            App.setLauncherAlias(".IconBull");
            setSplashTheme(R.style.Theme_App_SplashBull);
            prefs.put("app_icon", 2);
            Analytics.logIconChange("Bull");
        } else if (id == R.id.icon_text_1) {
            updateSelection(3);
            App.setLauncherAlias(".IconBear");
            setSplashTheme(R.style.Theme_App_SplashBear);
            prefs.put("app_icon", 3);
            Analytics.logIconChange("Bear");
        } else if (id == R.id.icon_text_5) {
            updateSelection(4);
            App.setLauncherAlias(".IconWhale");
            setSplashTheme(R.style.Theme_App_SplashWhale);
            prefs.put("app_icon", 4);
            Analytics.logIconChange("Whale");
        } else {
            updateSelection(5);
            App.setLauncherAlias(".IconHolder");
            setSplashTheme(R.style.Theme_App_SplashHolder);
            prefs.put("app_icon", 5);
            Analytics.logIconChange("Holder");
        }
    }

    private void updateSelection(int value) {
        // All five are reset first so that exactly one option carries the circle background
        // afterwards.
        binding.iconThree.reset();
        binding.iconTwo.reset();
        binding.iconOne.reset();
        binding.iconFive.reset();
        binding.iconFour.reset();
        switch (value) {
            case 2:
                animateIconChange(R.color.bull);
                binding.iconTwo.setIconBackground(AppCompatResources.getDrawable(this, R.drawable.background_circle));
                break;
            case 1:
                animateIconChange(R.color.default_bg);
                binding.iconThree.setIconBackground(AppCompatResources.getDrawable(this, R.drawable.background_circle));
                break;
            case 3:
                animateIconChange(R.color.bear);
                binding.iconOne.setIconBackground(AppCompatResources.getDrawable(this, R.drawable.background_circle));
                break;
            case 4:
                animateIconChange(R.color.whale);
                binding.iconFive.setIconBackground(AppCompatResources.getDrawable(this, R.drawable.background_circle));
                break;
            // Covers 5 and any other unexpected stored value, which both highlight iconFour.
            default:
                animateIconChange(R.color.holder);
                binding.iconFour.setIconBackground(AppCompatResources.getDrawable(this, R.drawable.background_circle));
        }
    }

    /**
     * The timings line up as follows. The card turns to 180 degrees over 400 ms, and the tint
     * changes at 200 ms, about halfway through. The back image vanishes at 200 ms, then fades in
     * from 400 to 600 ms, after which taps are accepted again.
     */
    private void animateIconChange(int colorId) {
        binding.contentFrame.animate()
                .rotationY(180)
                .setDuration(400)
                .withEndAction(this::resetCardRotation)
                .start();
        RtlUtils.postDelayed(() -> applyCardTint(colorId), 200);
        binding.backImage.animate()
                .setStartDelay(200)
                .setDuration(0)
                .alpha(0)
                .withEndAction(this::fadeInPreview)
                .start();
    }

    private void resetCardRotation() {
        // Resetting to 0 after each flip lets the next flip start from the same angle instead of
        // rotating to 180 and doing nothing.
        binding.contentFrame.setRotationY(0);
    }

    private void applyCardTint(int colorId) {
        // getColor resolves the resource id to a color, wrapped as a single-state tint list.
        ColorStateList tint = ColorStateList.valueOf(getColor(colorId));
        binding.contentFrame.setBackgroundTintList(tint);
    }

    private void fadeInPreview() {
        binding.backImage.animate()
                .setStartDelay(200)
                .setDuration(200)
                .alpha(1)
                .withEndAction(this::clearBusyFlag)
                .start();
    }

    private void clearBusyFlag() {
        animating = false;
    }

    private void setSplashTheme(int splashStyleId) {
        // setSplashScreenTheme exists only from API 31; earlier versions keep their splash theme
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSplashScreen().setSplashScreenTheme(splashStyleId);
        }
    }
}
