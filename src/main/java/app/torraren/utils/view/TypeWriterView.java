/*
 * Text view that types out a string one character at a time. typeText schedules one delayed
 * Message per character on a Handler bound to the constructing thread's looper. handleMessage then
 * shows each prefix with a trailing bar cursor, and finally the full text. After the full text,
 * the listener's callback follows 100 ms later.
 */
package app.torraren.utils.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

public final class TypeWriterView extends MaterialTextView {

    public interface TypeWriterListener {
        void onTypingFinished();
    }

    private Handler handler;
    private TypeWriterListener listener;

    public TypeWriterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initHandler();
    }

    private void initHandler() {
        this.handler = new Handler(Looper.myLooper(),
                msg -> handleMessage(msg));
    }

    private void notifyTypingFinished() {
        if (listener != null) {
            listener.onTypingFinished();
        }
    }

    // arg1 == 1 marks the final message carrying the complete text
    private boolean handleMessage(Message message) {
        // arg1 defaults to 0, so every message but the last goes to the else branch.
        if (message.arg1 == 1) {
            setText((CharSequence) message.obj);

            if (listener != null) {
                postDelayed(this::notifyTypingFinished, 100);
            }
        } else {
            setText(message.obj.toString().concat("|"));
        }

        return true;
    }

    /**
     * textRes is a string resource id; the text fades from transparent to opaque over 700 ms after a 250
     * ms delay.
     */
    public void showTextFadeIn(int textRes) {
        setAlpha(0.0f);
        setText(textRes);
        animate().alpha(1f).setStartDelay(250L).setDuration(700L).start();
    }

    public void typeText(String str, long charDelay) {
        setText(null);

        int length = str.length();
        int lastIndex = length - 1;

        // Example: abc with charDelay 100 shows a| at 500 ms, ab| at 600 ms and abc at 700 ms. An
        // empty string schedules nothing and leaves the text cleared, and a single character is
        // sent as the final message at 500 ms.
        for (int index = 0; index < length; ++index) {
            Message message = new Message();

            if (index == lastIndex) {
                message.obj = str;
                message.arg1 = 1;
            } else {
                message.obj = str.substring(0, index + 1);
            }

            long delay = 500L;

            if (index != 0) {
                delay = 500L + (index * charDelay);
            }

            handler.sendMessageDelayed(message, delay);
        }
    }

    public void setTypeWriterListener(TypeWriterListener typeWriterListener) {
        listener = typeWriterListener;
    }
}
