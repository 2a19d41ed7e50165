/*
 * Exercises four custom views inside a bare AppCompatActivity. IconTextView places and tints its
 * icon from attributes, and TypeWriterView types text on a timer and then calls its listener. A
 * toolbar takes its background colour from its scroll view's position, and MaterialEditText calls
 * its paste listener after a delay. Timed behaviour is driven by advancing the Robolectric main
 * looper by fixed amounts, so the texts asserted part-way depend on those exact durations.
 */
package app.torraren.utils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.torraren.R;
import elevation.ElevationColors;
import ui.binding.ScrollContentBinding;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test supplies the theme the views read their attributes from
        // and a window to attach them to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void iconTextViewShowsAndTintsItsIcon() {
        IconTextView view = new IconTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconTextDrawable, "@drawable/ic_warning")
                .addAttribute(R.attr.iconTextColor, "#FF43A047")
                .addAttribute(R.attr.iconTextPosition, "end")
                .build());

        // Index 2 of the relative compound drawables is the end slot, matching the "end" position
        // attribute.
        assertNotNull(view.getCompoundDrawablesRelative()[2]);
        assertEquals(0xFF43A047, TextViewCompat.getCompoundDrawableTintList(view).getDefaultColor());

        // Without a colour of its own the icon takes the theme's icon colour (attr 0x7f04010d).
        IconTextView plain = new IconTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconTextDrawable, "@drawable/ic_warning").build());
        // The expected grey comes from the theme attribute named above, so a change to the theme
        // changes this value.
        assertEquals(0xFF757575, TextViewCompat.getCompoundDrawableTintList(plain).getDefaultColor());

        // Opaque white tints like any other colour.
        IconTextView white = new IconTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconTextDrawable, "@drawable/ic_warning")
                .addAttribute(R.attr.iconTextColor, "#FFFFFFFF").build());
        assertEquals(0xFFFFFFFF, TextViewCompat.getCompoundDrawableTintList(white).getDefaultColor());

        // An icon in the text, set again from code, keeps the text's two spaces.
        IconTextView inline = new IconTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconTextDrawable, "@drawable/ic_warning")
                .addAttribute(R.attr.iconTextPosition, "inline")
                .addAttribute(android.R.attr.text, "Pay").build());
        inline.setIconDrawable(activity.getDrawable(R.drawable.ic_tax));
        // Setting the icon again must not add another pair of leading spaces: the text stays "
        // Pay" with exactly two.
        assertEquals("  Pay", inline.getText().toString());
    }

    @Test
    public void typeWriterEndsWithTheWholeText() {
        TypeWriterView view = new TypeWriterView(activity, null);
        activity.setContentView(view);
        boolean[] finished = {false};
        view.setTypeWriterListener(() -> finished[0] = true);

        // 40 ms is the delay per character.
        view.typeText("Keymoji", 40L);
        ShadowLooper.idleMainLooper(540, TimeUnit.MILLISECONDS);
        // At 540 ms only "Ke" and a cursor bar show. This pins the start delay and the typing pace
        // together, so changing either one breaks it.
        assertEquals("Ke|", view.getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // At 740 ms the whole word shows without the cursor, but the listener has not been called
        // yet.
        assertEquals("Keymoji", view.getText().toString());
        assertFalse(finished[0]);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The listener is called only after a further pause, within the next 100 ms (840 ms in
        // total).
        assertTrue(finished[0]);
    }

    @Test
    public void toolbarColourFollowsItsScrollView() {
        ScrollContentBinding binding = ScrollContentBinding.inflate(activity.getLayoutInflater());
        View page = new View(activity);
        // A 5000 px child makes the content taller than the window, so the scroll view can
        // actually reach 300.
        page.setMinimumHeight(5000);
        binding.scrollView.addView(page);
        activity.setContentView(binding.getRoot());
        // Runs layout so that the scroll positions set below take effect.
        ShadowLooper.idleMainLooper();
        ElevationColors colours = new ElevationColors(activity);
        int top = colours.getDefaultColor();
        int scrolled = colours.getElevatedColor(top, 8f);
        // Proves the two colours differ, so the checks below cannot pass by accident.
        assertNotEquals(top, scrolled);

        binding.scrollView.scrollTo(0, 300);
        // Checked without idling the looper, so the colour must change in the scroll callback
        // itself. Any offset away from the top gives the elevated colour.
        assertEquals(scrolled, ((ColorDrawable) binding.toolbar.getBackground()).getColor());
        binding.scrollView.scrollTo(0, 0);
        // Back at offset 0 the toolbar returns to the default colour.
        assertEquals(top, ((ColorDrawable) binding.toolbar.getBackground()).getColor());
    }

    @Test
    public void pasteListenerFiresAfterAPaste() {
        MaterialEditText edit = new MaterialEditText(activity, null);
        activity.setContentView(edit);
        activity.getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("address", "0xabc"));
        boolean[] pasted = {false};
        edit.setPasteListener(() -> pasted[0] = true);

        // Runs the same path as choosing Paste from the text context menu, which takes the clip
        // just placed on the clipboard.
        edit.onTextContextMenuItem(android.R.id.paste);
        assertEquals("0xabc", edit.getText().toString());
        // The text is pasted at once, but the listener is deferred.
        assertFalse(pasted[0]);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // Within 250 ms of looper time the deferred listener has run.
        assertTrue(pasted[0]);
    }
}
