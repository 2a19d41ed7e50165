package app.torraren.swap;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** The plain column of texts and buttons the swap sheets are made of. */
public final class SwapSheets {

    private SwapSheets() {
    }

    public static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        return column;
    }

    public static TextView text(LinearLayout column, CharSequence text) {
        TextView view = new TextView(column.getContext());
        view.setText(text);
        column.addView(view);
        return view;
    }

    public static Button button(LinearLayout column, CharSequence text, android.view.View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(column.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        column.addView(button);
        return button;
    }
}
