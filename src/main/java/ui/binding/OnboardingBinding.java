/*
 * Gives typed access to a screen of eighteen views: two TextInputEditText fields each with its
 * TextInputLayout, a continue button, five MaterialTextViews, four TypeWriterView text areas, a
 * logo image, two LinearLayouts and a ScrollView. The inflate overloads build R.layout.onboarding
 * and pass the root to bind. bind finds every child, casts the root to FrameLayout and fills the
 * final fields through the private constructor. The binding only holds references; it attaches no
 * listeners and keeps no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class OnboardingBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, unlike ActionRowBinding, BrowserBinding and DetailsBinding, which
     * all cast their roots to ConstraintLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialTextView errorText;

    /**
     * emailInput and emailLayout are looked up separately under their own ids, so both ids must
     * exist in the layout even though one view may sit inside the other.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final TypeWriterView introText;

    /**
     * Several fields have names that differ from their ids. header is loginHeader, footer is
     * footerLinks, logoImage is loginLogo, helpText is privacyInfo and typedSubtext is progress.
     * Match them to the layout by id, since the error message reports the id name.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final MaterialTextView linkText;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final MaterialTextView helpText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TypeWriterView typedSubtext;

    @NonNull
    public final TypeWriterView typedText;

    @NonNull
    public final MaterialTextView welcomeTitle;

    @NonNull
    public final TypeWriterView welcomeText;

    @NonNull
    public final LinearLayout footer;

    /**
     * Parameters follow field declaration order, not bind's lookup order, so the call in bind must
     * pass them in exactly this sequence. Many share a type, so a swapped pair would still compile
     * and silently bind the wrong views.
     */
    private OnboardingBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton continueButton,
            @NonNull MaterialTextView errorText, @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailLayout, @NonNull MaterialTextView hintText,
            @NonNull TypeWriterView introText, @NonNull LinearLayout header,
            @NonNull AppCompatImageView logoImage, @NonNull MaterialTextView linkText,
            @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
            @NonNull MaterialTextView helpText, @NonNull ScrollView scrollView,
            @NonNull TypeWriterView typedSubtext, @NonNull TypeWriterView typedText,
            @NonNull MaterialTextView welcomeTitle, @NonNull TypeWriterView welcomeText,
            @NonNull LinearLayout footer) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.errorText = errorText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.hintText = hintText;
        this.introText = introText;
        this.header = header;
        this.logoImage = logoImage;
        this.linkText = linkText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.helpText = helpText;
        this.scrollView = scrollView;
        this.typedSubtext = typedSubtext;
        this.typedText = typedText;
        this.welcomeTitle = welcomeTitle;
        this.welcomeText = welcomeText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params; the caller decides where
        // to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can generate layout params for the root;
        // attachment is always done by hand below.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        // Adding the view here rather than through attachToRoot keeps root as the inflated view
        // itself, since LayoutInflater would otherwise return the parent. parent must be non-null
        // whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // Lookups begin with header, footer and scrollView and do not follow field order, so when
        // several views are missing, the earliest one in this sequence is reported. For example,
        // with scrollView and linkText both absent, the message names scrollView.
        missingId: {
            id = R.id.loginHeader;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.footerLinks;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.introText;
            TypeWriterView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = R.id.hintText;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.progress;
            // The assignment casts to TypeWriterView, so a view of another class under
            // R.id.progress throws ClassCastException here rather than reaching the message below.
            TypeWriterView typedSubtext = ViewBindings.findChildViewById(rootView, id);
            if (typedSubtext == null) {
                break missingId;
            }

            id = R.id.typedText;
            TypeWriterView typedText = ViewBindings.findChildViewById(rootView, id);
            if (typedText == null) {
                break missingId;
            }

            id = R.id.errorText;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.welcomeText;
            TypeWriterView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            id = R.id.welcomeTitle;
            MaterialTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTitle == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.privacyInfo;
            MaterialTextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.loginLogo;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.linkText;
            MaterialTextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            // The root cast comes last, so a layout with every child present but a non-FrameLayout
            // root fails only after all eighteen lookups succeed.
            return new OnboardingBinding((FrameLayout) rootView, continueButton, errorText,
                    emailInput, emailLayout, hintText, introText, header, logoImage, linkText,
                    passwordInput, passwordLayout, helpText, scrollView, typedSubtext, typedText,
                    welcomeTitle, welcomeText, footer);
        }
        // id still holds the failed lookup, because the break leaves the block before any later
        // assignment to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
