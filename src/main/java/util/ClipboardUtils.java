/*
 * Copies plain text to the system clipboard through the application-wide context, and can confirm
 * it with a short toast.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.torraren.App;
import app.torraren.R;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts text on the clipboard; with showToast, says so. */
    public static void copy(String text, boolean showToast) {
        // App.context must already be set before any call, or this line throws
        // NullPointerException.
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        if (showToast) Toast.makeText(App.context, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
