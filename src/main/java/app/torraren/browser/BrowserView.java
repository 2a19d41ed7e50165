package app.torraren.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view the coin and swap screens show pages in. */
public class BrowserView extends WebView {

    public BrowserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
