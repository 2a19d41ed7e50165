package elevation;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

/** The theme's surface colour, and that colour as it looks raised to an elevation. */
public final class ElevationColors {

    private final ElevationOverlayProvider overlayProvider;

    public ElevationColors(Context context) {
        overlayProvider = new ElevationOverlayProvider(context);
    }

    public int getDefaultColor() {
        return overlayProvider.getThemeSurfaceColor();
    }

    /** {@code color} with the theme's elevation overlay for {@code elevation} (in pixels) on top. */
    public int getElevatedColor(int color, float elevation) {
        return overlayProvider.compositeOverlay(color, elevation);
    }
}
