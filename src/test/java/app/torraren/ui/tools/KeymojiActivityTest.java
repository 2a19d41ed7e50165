/*
 * Drives the Keymoji translator end to end under Robolectric. Selecting the navigation item starts
 * KeymojiActivity. The first launch plays an intro, and its Continue button records a preference,
 * so later launches of the same intent open the translate form. The test turns a twelve-word
 * phrase into keymoji, then feeds that output back in to get twelve word labels. It rebuilds the
 * phrase from where those labels sit on screen, and checks that ordinary text gets the
 * invalid-input error. Each translation builds a fresh activity through translate, which returns
 * once the result or error is on screen.
 */
package app.torraren.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.torraren.App;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.Screen;
import app.torraren.ui.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui.binding.IconTextScrollBinding;
import ui.binding.InputFormBinding;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screen.PHONE)
public class KeymojiActivityTest {

    /**
     * Twelve words, so the keymoji output is expected to hold twelve non-space code points, one
     * for each word.
     */
    private static final String PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow";

    @Test
    public void translatesPhraseToKeymojiAndBackAndRefusesNonsense() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(0x7f09007f)).setSelectedItemId(R.id.nav_keymoji);
        // The navigation selection starts a separate activity rather than swapping a fragment. The
        // captured intent is reused for every later launch, so each launch opens the same screen.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(KeymojiActivity.class.getName(), opened.getComponent().getClassName());
        // The first visit plays the intro; Continue leads on, and later visits open the translate card.
        KeymojiActivity first = Robolectric.buildActivity(KeymojiActivity.class, opened).setup().get();
        IconTextScrollBinding intro = IconTextScrollBinding.bind(first.findViewById(android.R.id.content));
        // Clicking before the intro wires its button would do nothing, so the test waits for the
        // listener first.
        Idle.until(() -> intro.actionButton.hasOnClickListeners());
        // Twenty seconds of main-looper time lets the typewriter animation finish, so the whole
        // second line can be compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("tree sky leaf lake sun rain wind bird rock flower cloud stream", intro.secondTypewriter.getText().toString());
        intro.actionButton.performClick();
        // The preference must be stored by now, or the next launch inside translate would show the
        // intro again instead of the form.
        assertTrue(App.getPreferences().getBoolean("keymoji_intro", false));

        InputFormBinding toKeymoji = translate(opened, PHRASE);
        // Five seconds of looper time lets the typewriter print the full keymoji string before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String keymoji = toKeymoji.typewriter.getText().toString();
        // Counting code points rather than chars makes each emoji outside the basic plane count
        // once; spaces between them are skipped.
        assertEquals(12, keymoji.codePoints().filter(c -> c != ' ').count());

        InputFormBinding toWords = translate(opened, keymoji);
        MaterialTextView[] words = {toWords.label1, toWords.label2, toWords.label3, toWords.label4, toWords.label5, toWords.label6,
                toWords.label7, toWords.label8, toWords.label9, toWords.label10, toWords.label11, toWords.label12};
        // read as a user reads the screen: top to bottom, then left to right
        for (MaterialTextView word : words) assertTrue(word.getText() + " hidden", Screen.showsWhole(word));
        // The order of the binding's labels need not match the layout, so they are sorted by y and
        // then by x. For example, a label at (200,100) comes before one at (10,300).
        Arrays.sort(words, Comparator.comparingInt((MaterialTextView word) -> Screen.at(word)[1]).thenComparingInt(word -> Screen.at(word)[0]));
        StringBuilder phrase = new StringBuilder();
        for (MaterialTextView word : words) phrase.append(phrase.length() == 0 ? "" : " ").append(word.getText());
        assertEquals(PHRASE, phrase.toString());

        // Four words of plain text are not a valid input, so the input layout is expected to show
        // the invalid-keymoji error.
        TextInputLayout input = translate(opened, "twelve words of nonsense").inputLayout;
        assertEquals(App.context.getString(R.string.keymoji_invalid), input.getError().toString());
    }

    // Opens the screen, enters text and taps Translate; the result is on screen once the buttons hide.
    private static InputFormBinding translate(Intent intent, String text) throws InterruptedException {
        KeymojiActivity activity = Robolectric.buildActivity(KeymojiActivity.class, intent).setup().get();
        InputFormBinding binding = InputFormBinding.bind(activity.findViewById(android.R.id.content));
        Idle.until(() -> binding.primaryButton.hasOnClickListeners());
        binding.inputField.setText(text);
        binding.primaryButton.performClick();
        // The button either hides on success or becomes enabled again after a failure. Either way
        // the outcome is already on screen when this returns.
        Idle.until(() -> binding.primaryButton.getVisibility() == View.GONE || binding.primaryButton.isEnabled());
        return binding;
    }
}
