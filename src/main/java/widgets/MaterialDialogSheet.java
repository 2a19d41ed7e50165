/*
 * Builder stores resource ids and flags in a Bundle, and build copies that Bundle into a new
 * sheet's arguments. onCreateContentView reads the arguments into a centred column: an optional
 * tinted icon, an optional message and a full-width button. onViewCreated then sets the title. Any
 * value left out reads as 0 or false and is skipped.
 */
package widgets;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import app.ui.base.BaseSheet;

/**
 * A message in a sheet: icon, title, text and one button. A destructive sheet's button means
 * "go on anyway": it sends the result "button_click" to the fragment manager that showed it.
 */
public final class MaterialDialogSheet extends BaseSheet {

    /**
     * Argument keys shared by Builder and the sheet. An unset int reads as 0 and an unset
     * DESTRUCTIVE reads as false, and the sheet treats both as absent.
     */
    private static final String ICON = "icon", ICON_TINT = "icon_tint", TITLE = "title", MESSAGE = "message",
            BUTTON_TEXT = "button_text", BUTTON_COLOR = "button_color", DESTRUCTIVE = "destructive";

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // 16 dp converted to pixels, for example 32 at density 2.0. It pads the column and the
        // space above and below the message.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(padding, padding, padding, padding);

        if (args.getInt(ICON) != 0) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageResource(args.getInt(ICON));
            if (args.getInt(ICON_TINT) != 0) {
                TypedValue value = new TypedValue();
                // The tint id is a theme attribute resolved against this sheet's theme. When the
                // theme does not define it, the icon keeps its own colours.
                if (requireContext().getTheme().resolveAttribute(args.getInt(ICON_TINT), value, true)) {
                    icon.setImageTintList(ColorStateList.valueOf(value.data));
                }
            }
            column.addView(icon);
        }
        if (args.getInt(MESSAGE) != 0) {
            TextView message = new TextView(requireContext());
            message.setText(args.getInt(MESSAGE));
            message.setGravity(Gravity.CENTER);
            message.setPadding(0, padding, 0, padding);
            column.addView(message);
        }
        // The button is added in every case, even with no text or colour given, and a tap on it
        // always dismisses the sheet.
        MaterialButton button = new MaterialButton(requireContext());
        if (args.getInt(BUTTON_TEXT) != 0) button.setText(args.getInt(BUTTON_TEXT));
        if (args.getInt(BUTTON_COLOR) != 0) {
            // BUTTON_COLOR is a colour resource read directly, unlike the icon tint, which is a
            // theme attribute.
            button.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), args.getInt(BUTTON_COLOR)));
        }
        button.setOnClickListener(this::onButtonClick);
        column.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (requireArguments().getInt(TITLE) != 0) setTitle(getString(requireArguments().getInt(TITLE)));
    }

    private void onButtonClick(View view) {
        if (requireArguments().getBoolean(DESTRUCTIVE)) {
            // The result Bundle is empty, so listeners on the parent fragment manager learn only
            // that the button was pressed. A non-destructive sheet's button just dismisses.
            getParentFragmentManager().setFragmentResult("button_click", new Bundle());
        }
        dismiss();
    }

    public static final class Builder {
        private final Bundle args = new Bundle();

        public Builder setIcon(int drawableRes) {
            args.putInt(ICON, drawableRes);
            return this;
        }

        /** The icon's colour, a theme attribute. */
        public Builder setIconTint(int attrRes) {
            args.putInt(ICON_TINT, attrRes);
            return this;
        }

        public Builder setTitle(int stringRes) {
            args.putInt(TITLE, stringRes);
            return this;
        }

        public Builder setMessage(int stringRes) {
            args.putInt(MESSAGE, stringRes);
            return this;
        }

        public Builder setButtonText(int stringRes) {
            args.putInt(BUTTON_TEXT, stringRes);
            return this;
        }

        public Builder setButtonColor(int colorRes) {
            args.putInt(BUTTON_COLOR, colorRes);
            return this;
        }

        public Builder setDestructive(boolean destructive) {
            args.putBoolean(DESTRUCTIVE, destructive);
            return this;
        }

        public MaterialDialogSheet build() {
            MaterialDialogSheet sheet = new MaterialDialogSheet();
            // The arguments are a copy, so later changes to this builder do not reach sheets it
            // has already built.
            sheet.setArguments(new Bundle(args));
            return sheet;
        }
    }
}
