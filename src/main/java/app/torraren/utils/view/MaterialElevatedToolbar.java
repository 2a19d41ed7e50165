/*
 * Toolbar that switches its background and the window's status bar between a default colour and a
 * scrolled colour as a linked ScrollView, NestedScrollView or RecyclerView leaves or returns to
 * its top. The scroll view is found by the XML-given id when the toolbar is attached, or passed to
 * setupScrollView. Its scroll callbacks all feed updateElevation, which keeps an elevated flag so
 * colours change only when the position crosses the top. When EdgeToEdgeUtils reports elevation
 * disabled, initialization stops early and every public method returns at once.
 */
package app.torraren.utils.view;

import elevation.ElevationColors;
import util.EdgeToEdgeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import res.Styleable;

public final class MaterialElevatedToolbar extends MaterialToolbar {

    private View.OnScrollChangeListener scrollChangeListener;
    private RecyclerView.OnScrollListener scrollListener;
    private Window window;

    private boolean disabled;
    private boolean elevated;

    private int scrollViewId;
    private int defaultColor;
    private int scrolledColor;

    public MaterialElevatedToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet, 0);
    }

    /** Switches the toolbar's colours for the scroll offset y. */
    static void setToolbarElevation(final MaterialElevatedToolbar toolbar, int y) {
        toolbar.updateElevation(y);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity and
     * returns that Activity's window. It returns null once it meets a context that is not a
     * wrapper, and status bar updates are then skipped.
     */
    private Window getWindowFromContext() {
        Context context = getContext();

        while (true) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }

            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    private void initialize(Context context, AttributeSet attributeSet, int defStyleAttr) {
        disabled = EdgeToEdgeUtils.shouldDisableElevation();

        // Returning here leaves the id and colours at 0; the public methods and onAttachedToWindow
        // check disabled first, so these values are not used.
        if (disabled) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                Styleable.MaterialElevatedToolbar, defStyleAttr, 0);

        scrollViewId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        ElevationColors elevationColors = new ElevationColors(context);

        defaultColor = elevationColors.getDefaultColor();
        // The scrolled colour is derived by ElevationColors from the default colour with the value
        // 8f.
        scrolledColor = elevationColors.getElevatedColor(defaultColor, 8f);
        window = getWindowFromContext();
    }

    private void elevateForScrollView(View view) {
        updateElevation(view.getScrollY());
    }

    private void elevateForRecycler(RecyclerView recyclerView) {
        updateElevation(recyclerView.computeVerticalScrollOffset());
    }

    private void elevateForScrollViewNow(View view) {
        updateElevation(view.getScrollY());
    }

    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateElevation(scrollY);
    }

    private void elevateForRecyclerNow(RecyclerView recyclerView) {
        updateElevation(recyclerView.computeVerticalScrollOffset());
    }

    // Switches toolbar and status bar colour when the scroll position leaves or returns to the top
    private void updateElevation(int y) {
        // Example: offsets 0, 24, 50, 0 set the scrolled colour at 24, change nothing at 50, and
        // restore the default at 0; the elevated flag prevents repeated colour writes on each
        // scroll event.
        if (y > 0 && !elevated) {
            setBackgroundColor(scrolledColor);
            setStatusBarColor(scrolledColor);
            elevated = true;
            return;
        }

        if (y <= 0 && elevated) {
            setBackgroundColor(defaultColor);
            setStatusBarColor(defaultColor);
            elevated = false;
        }
    }

    private void setStatusBarColor(int color) {
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    public void attachScrollListener(View view) {
        if (disabled) {
            return;
        }

        // Posts a single elevation update from the view's current position; ongoing tracking comes
        // from setupScrollView.
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            view.post(() -> elevateForScrollView(view));
            return;
        }

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.post(() -> elevateForRecycler(recyclerView));
        }
    }

    public void resetElevation() {
        if (disabled) {
            return;
        }

        updateElevation(0);
    }

    public void detachScrollListener(View view) {
        if (disabled) {
            return;
        }

        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            view.setOnScrollChangeListener(null);
            scrollChangeListener = null;
            return;
        }

        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (disabled || scrollViewId == 0) {
            return;
        }

        // If the id is not found in the root view, findViewById yields null and setupScrollView
        // matches neither branch, so nothing is linked.
        setupScrollView(getRootView().findViewById(scrollViewId));
    }

    public void setupScrollView(View view) {
        if (disabled) {
            return;
        }

        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            // Posting defers the first reading of getScrollY to the view's message queue, after
            // pending layout.
            view.post(() -> elevateForScrollViewNow(view));
            scrollChangeListener = (changedView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(changedView, scrollX, scrollY, oldScrollX, oldScrollY);
            view.setOnScrollChangeListener(scrollChangeListener);
            return;
        }

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.post(() -> elevateForRecyclerNow(recyclerView));
            // Removing the previously stored listener first keeps repeated setup calls from
            // stacking several listeners on the same list.
            recyclerView.removeOnScrollListener(scrollListener);

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // computeVerticalScrollOffset gives the total offset from the top rather than
                    // the per-event dy, so the return to the top is detected exactly.
                    setToolbarElevation(MaterialElevatedToolbar.this,
                            recyclerView.computeVerticalScrollOffset());
                }
            };

            recyclerView.addOnScrollListener(scrollListener);
        }
    }
}
