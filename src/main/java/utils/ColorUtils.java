package utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;

import com.google.android.material.color.MaterialColors;

import app.torraren.R;

/** Colours from the theme and from images. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour the theme gives the attribute {@code attr}, or 0 when it gives none. */
    public static int getThemeColor(Context context, int attr) {
        return MaterialColors.getColor(context, attr, 0);
    }

    public static int getAttrColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static int getColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static int resolveAttr(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        return ColorStateList.valueOf(getThemeColor(context, attr));
    }

    /** The background of a token's initial, shown while its icon loads or when it has none. */
    public static int getIconBackground(Context context) {
        return getThemeColor(context, R.attr.colorPrimary14);
    }

    /**
     * The most frequent colour of the bitmap's opaque pixels, counted on a 32×32 copy with each
     * channel cut to 4 bits.
     */
    public static int dominantColor(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, true);
        SparseIntArray counts = new SparseIntArray();
        int best = Color.TRANSPARENT;
        int bestCount = 0;
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                int pixel = small.getPixel(x, y);
                if (Color.alpha(pixel) < 128) continue;
                int key = pixel & 0xFFF0F0F0;
                int count = counts.get(key) + 1;
                counts.put(key, count);
                if (count > bestCount) {
                    bestCount = count;
                    best = key | 0xFF080808;
                }
            }
        }
        return best;
    }

    public static boolean isDark(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }
}
