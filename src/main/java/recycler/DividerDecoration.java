/*
 * Draws a thin separator under list rows. getItemOffsets reserves height pixels below each row
 * that hasDivider accepts, and onDraw paints a rectangle in exactly that gap, inside the list's
 * left and right padding. Both use the same test, so the reserved space and the drawn lines always
 * match.
 */
package recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A one-pixel line under each item of a list; under the last one too when drawLast is set. */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final boolean drawLast;
    private final int height;

    /** A line in the theme's divider colour. */
    public DividerDecoration(Context context, boolean drawLast) {
        this(context, themeDividerColor(context), drawLast);
    }

    public DividerDecoration(Context context, int color, boolean drawLast) {
        paint.setColor(color);
        this.drawLast = drawLast;
        // One dp rounded to whole pixels, and never less than 1. For example, density 2.75 gives 3
        // px and density 0.75 gives 1 px.
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private static int themeDividerColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        try {
            // Falls back to a translucent black when the theme does not define the attribute.
            return a.getColor(0, 0x1f000000);
        } finally {
            a.recycle();
        }
    }

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // A child with NO_POSITION gets no divider. With drawLast false and 5 items, positions 0
        // to 3 get a line and position 4 does not.
        return position != RecyclerView.NO_POSITION && (drawLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            // translationY is added so that the line moves with its row during item animations.
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
