/*
 * Forwards drawing, sizing, state, tint and other Drawable calls to a replaceable delegate, so a
 * subclass can override only the parts it changes. It registers itself as the delegate's callback,
 * so invalidate and scheduling requests from the delegate are re-issued as its own and reach
 * whatever host holds the wrapper. Bounds and level changes on the wrapper are pushed down through
 * onBoundsChange and onLevelChange, so the delegate draws in the same rectangle and at the same
 * level.
 */
package drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    private Drawable delegate;

    public DrawableWrapper(Drawable delegate) {
        this.setDelegate(delegate);
    }

    /**
     * Detaching the old delegate first stops it from invalidating this wrapper after being
     * replaced; the forwarding methods below expect a non-null delegate.
     */
    public void setDelegate(Drawable drawable) {
        if (this.delegate != null) {
            this.delegate.setCallback(null);
        }

        this.delegate = drawable;
        if (this.delegate != null) {
            this.delegate.setCallback(this);
        }

    }

    public void draw(Canvas canvas) {
        this.delegate.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.delegate.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.delegate.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.delegate.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.delegate.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.delegate.getMinimumWidth();
    }

    public int getOpacity() {
        return this.delegate.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return this.delegate.getPadding(rect);
    }

    public int[] getState() {
        return this.delegate.getState();
    }

    public Region getTransparentRegion() {
        return this.delegate.getTransparentRegion();
    }

    /**
     * Re-issued as this wrapper's own invalidation, so the host holding the wrapper redraws; the
     * argument is ignored.
     */
    public void invalidateDrawable(Drawable who) {
        this.invalidateSelf();
    }

    public boolean isAutoMirrored() {
        // Goes through DrawableCompat, which handles platform versions that lack the
        // auto-mirroring methods; the tint and hotspot calls below do the same.
        return DrawableCompat.isAutoMirrored(this.delegate);
    }

    public boolean isStateful() {
        return this.delegate.isStateful();
    }

    public void jumpToCurrentState() {
        this.delegate.jumpToCurrentState();
    }

    /**
     * setBounds on the wrapper lands here, and copying the rectangle keeps the delegate drawing
     * exactly where the wrapper sits.
     */
    protected void onBoundsChange(Rect bounds) {
        this.delegate.setBounds(bounds);
    }

    /**
     * The delegate's answer tells the caller whether the level change altered its appearance and
     * needs a redraw.
     */
    protected boolean onLevelChange(int level) {
        return this.delegate.setLevel(level);
    }

    /**
     * Scheduling requests from the delegate are passed on under this wrapper, whose callback is
     * the real host.
     */
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        this.delegate.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.delegate, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.delegate.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.delegate.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        this.delegate.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.delegate.setFilterBitmap(filter);
    }

    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.delegate, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.delegate, left, top, right, bottom);
    }

    public boolean setState(int[] stateSet) {
        return this.delegate.setState(stateSet);
    }

    public void setTint(int tintColor) {
        DrawableCompat.setTint(this.delegate, tintColor);
    }

    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(this.delegate, tint);
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(this.delegate, tintMode);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | makes sure the delegate's setVisible always runs, even when
        // super already reports a change; the result is true if either one changed.
        return super.setVisible(visible, restart) | this.delegate.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }
}
