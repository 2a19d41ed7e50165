/*
 * Binds a layout of twelve children, ten MaterialTextViews and two plain Views, to final public
 * fields, so callers can fill in the text views directly. bind takes a root inflated elsewhere,
 * looks up each child in field order and casts the root to ConstraintLayout. It then builds the
 * instance through the private constructor. There are no inflate helpers, so callers must inflate
 * the layout themselves and pass its root in. The binding keeps no state besides these view
 * references.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView amountLabel;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final MaterialTextView dateLabel;

    /**
     * divider and divider2 are typed as plain View, so any view class under those ids satisfies
     * bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final MaterialTextView fee;

    @NonNull
    public final MaterialTextView feeLabel;

    @NonNull
    public final MaterialTextView status;

    @NonNull
    public final MaterialTextView statusLabel;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so every instance comes from bind, where each argument has already been checked for
     * null.
     */
    private DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amount,
            @NonNull MaterialTextView amountLabel, @NonNull MaterialTextView date,
            @NonNull MaterialTextView dateLabel, @NonNull View divider, @NonNull View divider2,
            @NonNull MaterialTextView fee, @NonNull MaterialTextView feeLabel,
            @NonNull MaterialTextView status, @NonNull MaterialTextView statusLabel,
            @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.date = date;
        this.dateLabel = dateLabel;
        this.divider = divider;
        this.divider2 = divider2;
        this.fee = fee;
        this.feeLabel = feeLabel;
        this.status = status;
        this.statusLabel = statusLabel;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // The lookups run in field declaration order, and a break exits with id holding the first
        // absent child. For example, if both date and fee are missing, id is R.id.date and only
        // that name appears in the message.
        missingId: {
            id = R.id.amount;
            // findChildViewById is generic, so a view that exists under this id but is not a
            // MaterialTextView fails with ClassCastException at this assignment instead of
            // reaching the throw below.
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amountLabel;
            MaterialTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dateLabel;
            MaterialTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.fee;
            MaterialTextView fee = ViewBindings.findChildViewById(rootView, id);
            if (fee == null) {
                break missingId;
            }

            id = R.id.feeLabel;
            MaterialTextView feeLabel = ViewBindings.findChildViewById(rootView, id);
            if (feeLabel == null) {
                break missingId;
            }

            id = R.id.status;
            MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.statusLabel;
            MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. Most parameters
            // share the MaterialTextView type, so a swapped pair would still compile.
            return new DetailsBinding((ConstraintLayout) rootView, amount, amountLabel, date,
                    dateLabel, divider, divider2, fee, feeLabel, status, statusLabel, subtitle,
                    title);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the exception
        // names the view as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
