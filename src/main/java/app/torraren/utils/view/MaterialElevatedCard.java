/*
 * Card view that drops all shadow when ElevationUtils reports elevation disabled for the context,
 * since both elevation setters pass 0 in that case.
 */
package app.torraren.utils.view;

import utils.ElevationUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public final class MaterialElevatedCard extends MaterialCardView {

    private boolean elevationDisabled;

    public MaterialElevatedCard(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initElevation(context);
    }

    private void initElevation(Context context) {
        elevationDisabled = ElevationUtils.isElevationDisabled(context);
        // Re-applies the current elevation through the overridden setter now that
        // elevationDisabled is set, so a value set before this point is zeroed when disabled.
        setCardElevation(getCardElevation());
    }

    @Override
    public void setCardElevation(float elevation) {
        super.setCardElevation(elevationDisabled ? 0 : elevation);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevationDisabled ? 0 : elevation);
    }
}
