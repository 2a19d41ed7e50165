package app.torraren.utils.view;

import utils.ColorUtils;
import util.RtlUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.textview.MaterialTextView;

import app.torraren.R;
import res.Styleable;

/**
 * Shows one icon either as a compound drawable (position 0 start, 1 top, 2 end, 3 bottom) or as an
 * ImageSpan inside the text (position 4 and above).
 */
public final class IconTextView extends MaterialTextView {

    private Drawable iconDrawable;
    private int leadingSpaces;
    private int iconColor;
    private int iconPadding;
    private int iconPosition;
    private int iconSize;

    public IconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet, 0);
    }

    private void applyIcon(Drawable drawable) {
        iconDrawable = drawable;
        // setCompoundDrawablesRelative keeps the drawable's own bounds, so the square iconSize box
        // must be set before the icon is attached.
        iconDrawable.setBounds(0, 0, iconSize, iconSize);

        if (iconPosition == 0) {

            setCompoundDrawablePadding(iconPadding);
            setCompoundDrawablesRelative(iconDrawable, null, null, null);

        } else if (iconPosition == 1) {

            setCompoundDrawablePadding(iconPadding);
            setCompoundDrawablesRelative(null, iconDrawable, null, null);

        } else if (iconPosition == 2) {

            setCompoundDrawablePadding(iconPadding);
            setCompoundDrawablesRelative(null, null, iconDrawable, null);

        } else if (iconPosition == 3) {

            setCompoundDrawablePadding(iconPadding);
            setCompoundDrawablesRelative(null, null, null, iconDrawable);

        } else {

            // Positions 4 and above place the icon as an ImageSpan inside the text
            applySpannedIcon();
        }
    }

    /**
     * Pads the current text, trimmed of the spaces an earlier icon added, with leadingSpaces
     * spaces, before it normally and after it when inverted. With 2 spaces and "Pay" this gives
     * "  Pay", or "Pay  " when inverted.
     */
    private String buildPaddedText(boolean invert) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < leadingSpaces; i++) {
            stringBuilder.append(" ");
        }

        if (invert) {
            stringBuilder.insert(0, getText().toString().trim());
        } else {
            stringBuilder.insert(stringBuilder.length(), getText().toString().trim());
        }

        return stringBuilder.toString();
    }

    private void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                Styleable.IconTextView, defStyleAttr, 0);
        Drawable drawable = typedArray.getDrawable(0);

        iconPosition = typedArray.getInt(2, 0);
        iconSize = typedArray.getDimensionPixelSize(4, 24);
        iconColor = typedArray.getColor(1, ColorUtils.getThemeColor(context, R.attr.colorIcon));

        // A resolved colour of 0 stays 0, which setIconTint treats as no tint.

        iconPadding = typedArray.getDimensionPixelSize(5, 10);
        leadingSpaces = typedArray.getInt(6, 2);
        typedArray.recycle();

        if (drawable != null) {
            setIconDrawable(drawable);
        }
    }

    private void applySpannedIcon() {
        int end;
        boolean isRtl = RtlUtils.isRtl();
        // In RTL layouts or at position 5 the icon goes after the text instead of before it.
        boolean invert = (isRtl || iconPosition == 5);
        String text = buildPaddedText(invert);
        int start = 0;

        // The icon replaces the last padding space when inverted, otherwise the first one
        if (invert) {
            start = text.length() - 1;
            end = text.length();
        } else {
            end = 1;
        }

        SpannableString spannableString = new SpannableString(text);
        // ALIGN_CENTER is available from API 29; older versions fall back to ALIGN_BASELINE.
        spannableString.setSpan(
                new ImageSpan(iconDrawable, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BASELINE),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }

    private void setTextDrawableTint(int color) {
        // 0 is the no-tint value used by setIconTint.
        if (color == 0) {
            iconDrawable.setTintList(null);
        } else {
            iconDrawable.setTint(color);
        }
    }

    /**
     * Trimming drops the padding spaces, including the one carrying the icon span, and setText
     * with a plain String keeps no spans.
     */
    private void trimText() {
        setText(getText().toString().trim());
    }

    public void setIconBitmap(Bitmap bitmap) {
        applyIcon(new BitmapDrawable(getResources(), bitmap));
        // Bitmap icons are always left untinted.
        setIconTint(0);
    }

    public void setIconDrawable(Drawable drawable) {
        applyIcon(drawable);
        setIconTint(iconColor);
    }

    public void setIconDrawableWithTint(Drawable drawable, int color) {
        applyIcon(drawable);
        setIconTint(color);
    }

    public int getIconSize() {
        return iconSize;
    }

    // A tint of 0 clears the tint
    public void setIconTint(int color) {
        // A spanned icon is not a compound drawable, so it has to be tinted on the drawable
        // itself.
        if (iconPosition >= 4) {
            setTextDrawableTint(color);
        } else {
            TextViewCompat.setCompoundDrawableTintList(this, color == 0 ? null :
                    ColorStateList.valueOf(color));
        }
    }

    public void setIconTint(ColorStateList tint) {
        if (iconPosition >= 4) {
            iconDrawable.setTintList(tint);
        } else {
            TextViewCompat.setCompoundDrawableTintList(this, tint);
        }
    }

    /** Puts {@code drawable}, such as a selection ring, behind the icon. */
    public void setIconBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Takes away what setIconBackground put behind the icon. */
    public void reset() {
        setBackground(null);
    }

    public void resetIcon() {
        if (iconPosition >= 4) {
            trimText();
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
    }
}
