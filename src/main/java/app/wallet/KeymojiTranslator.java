package app.wallet;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.web3j.crypto.MnemonicUtils;

/**
 * Keymoji's translator. A valid 12-word BIP-39 recovery phrase becomes a phrase of 12 emoji, one per
 * word, and such an emoji phrase becomes the 12 words again. A word's emoji is the code point
 * U+1F300 plus the word's index in the BIP-39 English list (2048 words: U+1F300 to U+1FAFF).
 */
public final class KeymojiTranslator {

    private static final int FIRST_EMOJI = 0x1F300;
    private static KeymojiTranslator instance;

    private TranslationCallback callback;
    private Disposable running;

    private KeymojiTranslator() {
    }

    public static synchronized KeymojiTranslator getInstance() {
        if (instance == null) instance = new KeymojiTranslator();
        return instance;
    }

    /** Stops a translation still running; the screen that started it is going away. */
    public static synchronized void release(Context context) {
        if (instance != null && instance.running != null) instance.running.dispose();
    }

    public void attach(TranslationCallback callback) {
        this.callback = callback;
    }

    /** Translates text off the main thread; the attached callback hears the start and the result. */
    public void startTranslation(String text) {
        if (callback != null) callback.onStarted();
        running = Single.fromCallable(() -> translate(text))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (callback != null) callback.onTranslated(result);
                }, error -> {
                    if (callback != null) callback.onError(error);
                });
    }

    private static Translation translate(String text) {
        List<String> wordList = MnemonicUtils.getWords();
        String[] words = text.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 12 && MnemonicUtils.validateMnemonic(String.join(" ", words))) {
            List<String> emoji = new ArrayList<>(12);
            for (String word : words) emoji.add(new String(Character.toChars(FIRST_EMOJI + wordList.indexOf(word))));
            return new Translation(0, emoji, String.join(" ", emoji));
        }
        List<String> decoded = new ArrayList<>(12);
        for (int codePoint : text.codePoints().filter(c -> !Character.isWhitespace(c)).toArray()) {
            int index = codePoint - FIRST_EMOJI;
            if (index < 0 || index >= wordList.size()) throw new IllegalArgumentException("Not a keymoji: " + new String(Character.toChars(codePoint)));
            decoded.add(wordList.get(index));
        }
        String phrase = String.join(" ", decoded);
        if (decoded.size() != 12 || !MnemonicUtils.validateMnemonic(phrase)) {
            throw new IllegalArgumentException("Neither 12 recovery words nor their keymoji");
        }
        return new Translation(1, decoded, phrase);
    }

    public interface TranslationCallback {
        void onStarted();

        void onTranslated(Translation result);

        void onError(Throwable error);
    }

    /** mode 1: words holds the 12 recovery words; mode 0: the 12 emoji. phrase joins them. */
    public static final class Translation {
        public final int mode;
        public final List<String> words;
        public final String phrase;

        Translation(int mode, List<String> words, String phrase) {
            this.mode = mode;
            this.words = words;
            this.phrase = phrase;
        }
    }
}
