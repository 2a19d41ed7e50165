package listeners;

import android.view.View;

/** Runs onTap when the view it is made for is tapped. */
public abstract class ViewTapCallback {

    protected ViewTapCallback(View view) {
        view.setOnClickListener(v -> onTap());
    }

    public abstract void onTap();
}
