/*
 * Subclasses build only the content, in onCreateContentView; onCreateView is final, so every sheet
 * goes through it. In onStart, once the dialog's bottom-sheet frame exists, the content is moved
 * into a vertical column under a header built here. setTitle and setCloseListener can be called
 * before or after that: the values are stored, and also applied to the header views when those
 * exist. onDestroyView drops the header views, so the next view gets a new header.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet with a header (title and close button) above the content its subclass makes.
 * The fragment's view is the content itself, so bindings bind to it; the header is added around
 * it in the sheet once the dialog shows.
 */
public abstract class BaseSheet extends BottomSheetDialogFragment {

    private TextView titleView;
    private ImageButton closeButton;
    private CharSequence title;
    private View.OnClickListener closeListener;

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Full-height sheets open expanded over the whole screen. */
    protected boolean isFullHeight() {
        return false;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
        if (closeButton != null) closeButton.setOnClickListener(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        View content = getView();
        // Returns when there is no dialog or no view. It also returns when this view already has
        // its header: onStart runs on every start, and the titleView check keeps the header from
        // being added twice.
        if (getDialog() == null || content == null || titleView != null) return;
        // design_bottom_sheet is the Material frame that holds the fragment's view inside the
        // dialog.
        FrameLayout sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) return;
        addHeader(sheet, content);
        if (isFullHeight()) {
            // Full height makes the frame fill its parent, skips the collapsed state and opens the
            // sheet expanded.
            sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that the onStart check adds a fresh header to a recreated view, and setTitle
        // stops writing to old views.
        titleView = null;
        closeButton = null;
        super.onDestroyView();
    }

    private void addHeader(FrameLayout sheet, View content) {
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        // 16dp converted to pixels. At density 2.0 this is 32px, so the header pads 32 on the
        // left, 16 at the top and right, and none below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding / 2, padding / 2, 0);

        titleView = new TextView(requireContext());
        titleView.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleLarge);
        titleView.setText(title);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        closeButton = new ImageButton(requireContext());
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackground(null);
        closeButton.setContentDescription(getString(android.R.string.cancel));
        // If no listener was set, the close button dismisses the sheet.
        closeButton.setOnClickListener(closeListener != null ? closeListener : v -> dismiss());
        header.addView(closeButton);

        // The content must leave the sheet frame before another parent can take it.
        sheet.removeView(content);
        column.addView(header);
        column.addView(content);
        sheet.addView(column);
    }
}
