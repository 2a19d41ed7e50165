/*
 * Runs a screen with two cards in one root layout: an intro card that plays a timed demo, and a
 * translate card that passes input to the shared KeymojiTranslator and animates its result. A
 * stored preference picks the opening card. Continuing from the intro saves that preference and
 * flips to the translate card, while the demo button flips back and replays the demo. The demo is
 * a chain of delayed actions, typewriter listeners and view animations, each step starting the
 * next. Steps that can fire late return early once the activity is destroyed or finishing.
 */
package app.torraren.ui.tools;

import transition.TransitionHelper;

import util.EdgeToEdgeUtils;
import util.ClipboardUtils;
import utils.ElevationUtils;
import util.RtlUtils;
import util.ToolbarUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ui.binding.IconTextScrollBinding;
import ui.binding.InputFormBinding;
import ui.binding.EmptyLayoutBinding;

import app.torraren.R;
import app.torraren.utils.view.TypeWriterView;

import app.wallet.KeymojiTranslator;
import app.wallet.KeymojiTranslator.TranslationCallback;
import app.wallet.KeymojiTranslator.Translation;

import app.remoteconfig.RemoteConfig;

import prefs.Preferences;

import base.DelayedAction;

import region.RegionUtils;

import analytics.Analytics;
import analytics.ScreenTracker;

public final class KeymojiActivity extends AppCompatActivity {

    private final Preferences settings = Preferences.getInstance();
    private final KeymojiTranslator translator = KeymojiTranslator.getInstance();

    private EmptyLayoutBinding rootBinding;
    private IntroViews contentBinding;
    private TranslateViews keymojiBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdgeUtils.applyWindowFlags(getWindow());
        EdgeToEdgeUtils.applySystemBars(getWindow());

        super.onCreate(savedInstanceState);
        // In a blocked or restricted region the activity closes before any layout is inflated, so
        // none of the bindings exist then.
        if (RegionUtils.isBlocked()) {
            finish();
            return;
        }

        if (RegionUtils.isRestricted()) {
            finish();
            return;
        }

        // Resumed by startPostponedEnterTransition in whichever preference callback runs, once its
        // card has been made visible.
        postponeEnterTransition();
        rootBinding = EmptyLayoutBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.needsInsets()) {
            EdgeToEdgeUtils.applyInsets(rootBinding.getRoot());
        }
        setContentView(rootBinding.getRoot());
        // Both wrappers bind to the same root, because both cards live in the one layout and are
        // swapped by visibility and by flipCards.
        keymojiBinding = new TranslateViews(InputFormBinding.bind(rootBinding.getRoot()));
        contentBinding = new IntroViews(IconTextScrollBinding.bind(rootBinding.getRoot()));

        checkIntroShown();
    }

    @Override
    protected void onDestroy() {
        // The translator comes from getInstance, so its callback is cleared here to stop calls into
        // a destroyed activity.
        translator.attach(null);
        KeymojiTranslator.release(this);
        super.onDestroy();
    }

    private void setupTranslationInput() {
        // Focus is requested on the input 400 ms later, through a DelayedAction given this
        // activity's lifecycle.
        new DelayedAction(getLifecycle(), keymojiBinding.inputLayout, 400) {
            @Override
            protected void perform() {
                keymojiBinding.inputLayout.requestFocus();
            }
        };

        translator.attach(new TranslationCallback() {
            @Override
            public void onStarted() {
                // Clearing the old error and locking both buttons at the start means a retry shows
                // no stale message and can't be started twice while running.
                keymojiBinding.inputLayout.setError(null);
                keymojiBinding.translateButton.setEnabled(false);
                keymojiBinding.demoButton.setEnabled(false);
            }

            @Override
            public void onTranslated(Translation result) {
                // After a result the form, buttons, description and hint are hidden and the result
                // container made opaque; nothing in this callback brings the form back.
                keymojiBinding.inputLayout.setVisibility(View.GONE);
                keymojiBinding.translateButton.setVisibility(View.GONE);
                keymojiBinding.demoButton.setVisibility(View.GONE);
                keymojiBinding.resultContainer.setAlpha(1.0f);
                keymojiBinding.descriptionText.setVisibility(View.GONE);
                keymojiBinding.hintText.setVisibility(View.GONE);
                showTranslation(result);
                Analytics.logFeature("Keymoji");
            }

            @Override
            public void onError(Throwable error) {
                // Buttons are unlocked again so the user can retry after an error.
                keymojiBinding.translateButton.setEnabled(true);
                keymojiBinding.demoButton.setEnabled(true);
                // The message resource depends on whether the failure is an
                // IllegalArgumentException, the same test used for reporting below.
                keymojiBinding.inputLayout.setError(getString(
                        error instanceof IllegalArgumentException
                                ? 2131886501
                                : 2131886500));

                // Invalid input is expected; only unexpected failures are reported
                if (!(error instanceof IllegalArgumentException)) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(error);
                }
            }
        });

        keymojiBinding.translateButton.setOnClickListener(this::onTranslateClick);
        keymojiBinding.demoButton.setOnClickListener(this::onDemoClick);
    }

    private void onTranslateClick(View v) {
        // No check happens here; an IllegalArgumentException that comes back through onError gets
        // its own message.
        translator.startTranslation(keymojiBinding.inputEdit.getText().toString());
    }

    private void onDemoClick(View v) {
        // Input and error are cleared and the intro is put back to its start state before the
        // flip, so the demo replays from the beginning on the card flipped in.
        keymojiBinding.inputEdit.setText(null);
        keymojiBinding.inputLayout.setError(null);
        resetDemoState();
        flipCards(false);
        startDemo();

        if (RemoteConfig.uaLogKeymoji) {
            ScreenTracker.logEvent("ScreenView", "Keymoji (Demo)");
        }
    }

    // Shows the intro demo on first visit, otherwise goes straight to the translate card
    private void checkIntroShown() {
        // Either callback sets up its own card's toolbar, shows the card and releases the
        // postponed transition. The value itself is never examined: any stored value opens the
        // translate card with input set up directly, while an error opens the intro and starts the
        // demo.
        settings.getValue("keymoji_intro", new Preferences.ValueListener<Boolean>(getLifecycle()) {
            @Override
            public void onError(Throwable error) {
                ToolbarUtils.setUp(KeymojiActivity.this, contentBinding.introToolbar);
                contentBinding.introScroll.setVisibility(View.VISIBLE);
                startPostponedEnterTransition();

                startDemo();
                if (RemoteConfig.uaLogKeymoji) {
                    ScreenTracker.logEvent("ScreenView", "Keymoji (Intro)");
                }
            }

            @Override
            public void onValue(Boolean value) {
                ToolbarUtils.setUp(KeymojiActivity.this, keymojiBinding.translateToolbar);
                keymojiBinding.translateCard.setVisibility(View.VISIBLE);
                startPostponedEnterTransition();

                setupTranslationInput();
                if (RemoteConfig.uaLogKeymoji) {
                    ScreenTracker.logEvent("ScreenView", "Keymoji (Translate)");
                }
            }
        });

        // Runs for both toolbars right after the lookup is registered, whichever callback answers.
        ToolbarUtils.setUpAll(this, contentBinding.introToolbar, keymojiBinding.translateToolbar);
    }

    private void onContinueClick(View v) {
        // The flip and input setup run first; saving "keymoji_intro" as TRUE then sends later
        // visits down the onValue branch.
        flipCards(true);
        setupTranslationInput();
        settings.put("keymoji_intro", Boolean.TRUE);
        if (RemoteConfig.uaLogKeymoji) {
            ScreenTracker.logEvent("ScreenView", "Keymoji (Continue)");
        }
    }

    private void startDemo() {
        revealDemo();
        // The listener is set here, at the start of the demo; animateWordsIn makes the button
        // visible once the words are in.
        contentBinding.continueButton.setOnClickListener(this::onContinueClick);
    }

    private void onDemoWordTyped() {
        // Animation end actions and delayed steps can arrive after the activity is gone, hence
        // this guard and the matching ones in the other demo steps.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        ElevationUtils.pulse();
    }

    private void animateWordIn(MaterialTextView wordView, long startDelayMs) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Each word grows to full scale over 250 ms with an overshoot, after its own start delay,
        // then calls onDemoWordTyped.
        wordView.animate()
                .setStartDelay(startDelayMs)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(250)
                .withEndAction(() -> onDemoWordTyped())
                .start();
    }

    private void animateWordsIn() {
        contentBinding.wordsGrid.setVisibility(View.VISIBLE);
        // Starts are 250 ms apart, from word1 at 250 to word12 at 3000. With 250 ms per animation,
        // the last word finishes at 3250 ms.
        animateWordIn(contentBinding.word1, 250);
        animateWordIn(contentBinding.word2, 500);
        animateWordIn(contentBinding.word3, 750);
        animateWordIn(contentBinding.word4, 1_000);
        animateWordIn(contentBinding.word5, 1_250);
        animateWordIn(contentBinding.word6, 1_500);
        animateWordIn(contentBinding.word7, 1_750);
        animateWordIn(contentBinding.word8, 2_000);
        animateWordIn(contentBinding.word9, 2_250);
        animateWordIn(contentBinding.word10, 2_500);
        animateWordIn(contentBinding.word11, 2_750);
        animateWordIn(contentBinding.word12, 3_000);

        // 3_250 matches the end of the last word's animation, so the continue button appears once
        // all twelve words are in.
        new DelayedAction(getLifecycle(), contentBinding.continueButton, 3_250) {
            @Override
            protected void perform() {
                TransitionHelper.beginDelayed(rootBinding.getRoot());
                contentBinding.continueButton.setVisibility(View.VISIBLE);
            }
        };
    }

    private void spinIconAndAnimateWords() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Once resetDemoState has set the arrow to 180 degrees, the 500 ms turn to 360 is half a
        // turn. The words start only when the turn ends.
        contentBinding.arrowIcon.setVisibility(View.VISIBLE);
        contentBinding.arrowIcon.animate().rotation(360.0f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(500)
                .withEndAction(this::animateWordsIn)
                .start();
    }

    private void resetDemoState() {
        // Puts every view the demo reveals back to its start: scroll at the top, text empty, views
        // invisible, arrow at 180 degrees and words at zero scale. Without this, a replay would
        // animate to values the views already hold, for example rotation 360 to 360, and show
        // nothing.
        contentBinding.introScroll.setScrollY(0);

        RtlUtils.setVisibility(contentBinding.introHeading, View.INVISIBLE);
        RtlUtils.setVisibility(contentBinding.introSubheading, View.INVISIBLE);

        contentBinding.introText.setText(null);
        RtlUtils.setVisibility(contentBinding.introStepOne, View.INVISIBLE);
        RtlUtils.setVisibility(contentBinding.introStepTwo, View.INVISIBLE);
        RtlUtils.setVisibility(contentBinding.demoPhraseText, View.INVISIBLE);

        RtlUtils.setVisibility(contentBinding.arrowIcon, View.INVISIBLE);
        contentBinding.arrowIcon.setRotation(180.0f);

        RtlUtils.setVisibility(contentBinding.wordsGrid, View.INVISIBLE);
        RtlUtils.setVisibility(contentBinding.continueButton, View.INVISIBLE);

        resetScale(contentBinding.word1);
        resetScale(contentBinding.word2);
        resetScale(contentBinding.word3);
        resetScale(contentBinding.word4);
        resetScale(contentBinding.word5);
        resetScale(contentBinding.word6);
        resetScale(contentBinding.word7);
        resetScale(contentBinding.word8);
        resetScale(contentBinding.word9);
        resetScale(contentBinding.word10);
        resetScale(contentBinding.word11);
        resetScale(contentBinding.word12);
    }

    private void resetScale(MaterialTextView wordView) {
        wordView.setScaleX(0.0f);
        wordView.setScaleY(0.0f);
    }

    private void revealDemo() {
        // After 500 ms the heading and subheading appear inside a delayed transition and the intro
        // text starts typing; its finish listener carries the chain on in onIntroTextDone.
        new DelayedAction(getLifecycle(), contentBinding.introHeading, 500) {
            @Override
            protected void perform() {
                TransitionHelper.beginDelayed(rootBinding.getRoot());
                contentBinding.introHeading.setVisibility(View.VISIBLE);
                contentBinding.introSubheading.setVisibility(View.VISIBLE);
                typeIntroText();
            }
        };
    }

    private void onTranslationWordTyped() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        ElevationUtils.pulse();
    }

    private void animateTranslationWord(MaterialTextView wordView,
                                        String word,
                                        long startDelayMs) {
        // The text is set before the scale animation starts, so the word shows its content as it
        // grows.
        wordView.setText(word);
        wordView.animate()
                .setStartDelay(startDelayMs)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(250)
                .withEndAction(() -> onTranslationWordTyped())
                .start();
    }

    private void typeIntroText() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The listener is set before typing starts so the end of typing is not missed.
        contentBinding.introText.setTypeWriterListener(this::onIntroTextDone);
        contentBinding.introText.typeText(getString(2131886507), 40L);
    }

    private void typeDemoWords() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Unless ElevationUtils.isExpanded() holds, the scroll view is moved to the demo phrase
        // 150 ms later so the typing is in view.
        if (!ElevationUtils.isExpanded()) {
            new DelayedAction(getLifecycle(), contentBinding.demoPhraseText, 150) {
                @Override
                protected void perform() {
                    contentBinding.introScroll.smoothScrollTo(0, (int) contentBinding.demoPhraseText.getY());
                }
            };
        }

        contentBinding.demoPhraseText.setTypeWriterListener(this::onDemoTextDone);

        // The delayed transition animates the phrase view becoming visible.
        TransitionHelper.beginDelayed(rootBinding.getRoot());
        contentBinding.demoPhraseText.setVisibility(View.VISIBLE);
        // The phrase has twelve words, as many as the word views animated after it.
        contentBinding.demoPhraseText.typeText("tree sky leaf lake sun rain wind bird rock flower cloud stream",
                40L);
    }

    private void animateIntro() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Nested delays: step one after 400 ms, step two 500 ms after that, and the demo phrase
        // 500 ms later again, about 1400 ms in all. Each inner action is only registered when the
        // outer one runs.
        new DelayedAction(getLifecycle(), contentBinding.introStepOne, 400) {
            @Override
            protected void perform() {
                TransitionHelper.beginDelayed(rootBinding.getRoot());
                contentBinding.introStepOne.setVisibility(View.VISIBLE);
                new DelayedAction(KeymojiActivity.this.getLifecycle(), contentBinding.introStepTwo, 500) {
                    @Override
                    protected void perform() {
                        TransitionHelper.beginDelayed(rootBinding.getRoot());
                        contentBinding.introStepTwo.setVisibility(View.VISIBLE);
                        new DelayedAction(KeymojiActivity.this.getLifecycle(), contentBinding.demoPhraseText, 500) {
                            @Override
                            protected void perform() {
                                typeDemoWords();
                            }
                        };
                    }
                };
            }
        };
    }

    private void onIntroTextDone() {
        // Cleared before moving on, so this typing run leads into animateIntro once.
        contentBinding.introText.setTypeWriterListener(null);
        animateIntro();
    }

    private void onDemoTextDone() {
        contentBinding.demoPhraseText.setTypeWriterListener(null);
        spinIconAndAnimateWords();
    }

    private static void copyResult(Translation result, View view) {
        // Copies result.phrase in both modes, including when the twelve words are shown instead of
        // the phrase.
        ClipboardUtils.copy(result.phrase, true);
    }

    private void showTranslation(Translation result) {
        // Mode 1 yields twelve separate words; otherwise a single phrase is shown
        if (result.mode == 1) {
            keymojiBinding.resultWordsGrid.setVisibility(View.VISIBLE);
            // Reads words 0 to 11, so mode 1 needs at least twelve entries. Start delays follow
            // the intro demo: 250 ms apart, from 250 to 3000.
            animateTranslationWord(keymojiBinding.resultWord1, result.words.get(0), 250);
            animateTranslationWord(keymojiBinding.resultWord2, result.words.get(1), 500);
            animateTranslationWord(keymojiBinding.resultWord3, result.words.get(2), 750);
            animateTranslationWord(keymojiBinding.resultWord4, result.words.get(3), 1000);
            animateTranslationWord(keymojiBinding.resultWord5, result.words.get(4), 1250);
            animateTranslationWord(keymojiBinding.resultWord6, result.words.get(5), 1500);
            animateTranslationWord(keymojiBinding.resultWord7, result.words.get(6), 1750);
            animateTranslationWord(keymojiBinding.resultWord8, result.words.get(7), 2000);
            animateTranslationWord(keymojiBinding.resultWord9, result.words.get(8), 2250);
            animateTranslationWord(keymojiBinding.resultWord10, result.words.get(9), 2500);
            animateTranslationWord(keymojiBinding.resultWord11, result.words.get(10), 2750);
            animateTranslationWord(keymojiBinding.resultWord12, result.words.get(11), 3000);
        } else {
            keymojiBinding.resultPhraseText.setVisibility(View.VISIBLE);
            keymojiBinding.resultPhraseText.typeText(result.phrase, 50L);
            ElevationUtils.pulse();
        }

        keymojiBinding.copyButton.setVisibility(View.VISIBLE);
        keymojiBinding.copyButton.setOnClickListener(v -> copyResult(result, v));
    }

    private void flipCards(boolean toKeymoji) {
        // Camera distance scales with screen density, so the flip's perspective doesn't depend on
        // pixel density: at density 2.0 it is 48000. Both cards get the same value because both
        // rotate in the one flip.
        float depth = 24000;
        float scale = getResources().getDisplayMetrics().density * depth;

        contentBinding.introScroll.setCameraDistance(scale);
        keymojiBinding.translateCard.setCameraDistance(scale);

        AnimatorSet flipIn =
                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_in);
        AnimatorSet flipOut =
                (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_out);

        if (toKeymoji) {
            flipIn.setTarget(keymojiBinding.translateCard);
            flipOut.setTarget(contentBinding.introScroll);
        } else {
            flipIn.setTarget(contentBinding.introScroll);
            flipOut.setTarget(keymojiBinding.translateCard);
        }

        // playTogether adds flipIn to the flipOut set, so the single listener and start below
        // drive both animations.
        flipOut.playTogether(flipIn);
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The incoming card and its toolbar are shown at the start so they are visible as
                // they rotate in; the outgoing ones are hidden only when the flip ends.
                if (toKeymoji) {
                    keymojiBinding.translateCard.setVisibility(View.VISIBLE);
                    keymojiBinding.translateToolbar.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.introScroll.setVisibility(View.VISIBLE);
                    contentBinding.introToolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (toKeymoji) {
                    contentBinding.introScroll.setVisibility(View.GONE);
                    contentBinding.introToolbar.setVisibility(View.INVISIBLE);
                } else {
                    keymojiBinding.translateCard.setVisibility(View.GONE);
                    keymojiBinding.translateToolbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        flipOut.start();
    }

    /** The intro card's views (IconTextScrollBinding's) under the names this screen uses. */
    private static final class IntroViews {
        final View introToolbar, introHeading, introSubheading, introStepOne, introStepTwo, arrowIcon, wordsGrid, continueButton;
        final ScrollView introScroll;
        final TypeWriterView introText, demoPhraseText;
        final MaterialTextView word1, word2, word3, word4, word5, word6, word7, word8, word9, word10, word11, word12;

        IntroViews(IconTextScrollBinding binding) {
            introToolbar = binding.contentLayout;
            introHeading = binding.footerText;
            introSubheading = binding.footerImage;
            introStepOne = binding.firstIcon;
            introStepTwo = binding.secondIcon;
            arrowIcon = binding.firstImage;
            wordsGrid = binding.linearContainer;
            continueButton = binding.actionButton;
            introScroll = binding.scrollView;
            introText = binding.firstTypewriter;
            demoPhraseText = binding.secondTypewriter;
            word1 = binding.label1;
            word2 = binding.label2;
            word3 = binding.label3;
            word4 = binding.label4;
            word5 = binding.label5;
            word6 = binding.label6;
            word7 = binding.label7;
            word8 = binding.label8;
            word9 = binding.label9;
            word10 = binding.label10;
            word11 = binding.label11;
            word12 = binding.label12;
        }
    }

    /** The translate card's views (InputFormBinding's) under the names this screen uses. */
    private static final class TranslateViews {
        final View translateToolbar, translateCard, translateButton, demoButton, copyButton, resultContainer, resultWordsGrid, descriptionText, hintText;
        final TextInputLayout inputLayout;
        final TextInputEditText inputEdit;
        final TypeWriterView resultPhraseText;
        final MaterialTextView resultWord1, resultWord2, resultWord3, resultWord4, resultWord5, resultWord6, resultWord7, resultWord8, resultWord9, resultWord10, resultWord11, resultWord12;

        TranslateViews(InputFormBinding binding) {
            translateToolbar = binding.firstIcon;
            translateCard = binding.scrollView;
            translateButton = binding.primaryButton;
            demoButton = binding.secondaryButton;
            copyButton = binding.footerButton;
            resultContainer = binding.contentLayout;
            resultWordsGrid = binding.linearContainer;
            descriptionText = binding.secondIcon;
            hintText = binding.thirdIcon;
            inputLayout = binding.inputLayout;
            inputEdit = binding.inputField;
            resultPhraseText = binding.typewriter;
            resultWord1 = binding.label1;
            resultWord2 = binding.label2;
            resultWord3 = binding.label3;
            resultWord4 = binding.label4;
            resultWord5 = binding.label5;
            resultWord6 = binding.label6;
            resultWord7 = binding.label7;
            resultWord8 = binding.label8;
            resultWord9 = binding.label9;
            resultWord10 = binding.label10;
            resultWord11 = binding.label11;
            resultWord12 = binding.label12;
        }
    }
}
