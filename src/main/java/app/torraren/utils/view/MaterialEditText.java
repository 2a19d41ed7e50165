/*
 * Text input field that reports paste actions: once the superclass has handled the context menu's
 * paste item, a registered PasteListener is called back a quarter second later.
 */
package app.torraren.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public final class MaterialEditText extends TextInputEditText {

    private PasteListener pasteListener;

    public interface PasteListener {
        void onPasted();
    }

    public MaterialEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void notifyPasted() {
        if (pasteListener != null) pasteListener.onPasted();
    }

    @Override
    public boolean onTextContextMenuItem(int itemId) {
        boolean handled = super.onTextContextMenuItem(itemId);

        // The listener is checked here and again in notifyPasted, since it may be cleared during
        // the 250 ms delay.
        if (itemId == android.R.id.paste && pasteListener != null) {
            postDelayed(this::notifyPasted, 250);
        }

        return handled;
    }

    public void setPasteListener(PasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }
}
