/*
 * Inflates each view binding the app uses under Robolectric and checks that every public field
 * resolved to a view, recursing into nested bindings. Rows of USED drive the main test. A row's
 * first entry is either a binding class, inflated through its static inflate, or a layout id,
 * inflated directly; the remaining classes are bound onto that same root. Two further tests check
 * that the panel's stub inflates a BrowserView and that bind reports a missing view by its
 * resource name.
 */
package ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.torraren.R;
import app.torraren.browser.BrowserView;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * The bindings the code uses, each row as its callers use them: a binding inflated by its own
     * inflate() (or, for bind-only ones, the layout the caller inflates), then the bindings the
     * caller binds onto that same root.
     */
    private static final Object[][] USED = {
            {BottomNavBinding.class}, {BrowserScreenBinding.class}, {IconLabelBinding.class},
            {IconRowBinding.class}, {IconToolbarBinding.class}, {IconToolbar2Binding.class},
            {IconTripleToolbarBinding.class}, {ImageText2Binding.class}, {ImageTextRowBinding.class},
            {ProgressButtonBinding.class}, {ScrollContentBinding.class}, {SearchResultsBinding.class},
            {ToolbarHeaderBinding.class}, {TwoTextImageBinding.class}, {WebPageBinding.class},
            {WebViewAnimationBinding.class},
            {EmptyLayoutBinding.class, InputFormBinding.class, IconTextScrollBinding.class},
            {SettingsBinding.class, ProfileHeaderBinding.class},
            {SettingsToolbarBinding.class, ProfileHeaderBinding.class},
            {R.layout.card_progress, CardProgressBinding.class, FourTextBinding.class},
            {R.layout.list_state, ListStateBinding.class},
            {R.layout.panel, PanelBinding.class},
            {R.layout.layout_details, DetailsBinding.class},
            {R.layout.widget_text_icon_linear, TextIconLinearBinding.class},
    };

    /**
     * Set again before every test, so each test inflates with a fresh activity.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Takes the inflater of a fully set-up AppCompatActivity, so layouts inflate with that
        // activity's context and theme rather than a bare one.
        inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
    }

    @Test
    public void everyUsedBindingFindsAllItsViews() throws Exception {
        for (Object[] row : USED) {
            View root;
            // A layout id at the head of a row means there is no binding for the root itself, so
            // only the later classes are checked.
            if (row[0] instanceof Integer) {
                root = inflater.inflate((Integer) row[0], null, false);
            } else {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with no parent and without attaching.
                ViewBinding binding = (ViewBinding) ((Class<?>) row[0])
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
                assertAllBound(binding);
                root = binding.getRoot();
            }
            // Each later class is bound through its static bind(View) onto the root inflated
            // above, so its views must be found inside that layout.
            for (int i = 1; i < row.length; i++) {
                assertAllBound((ViewBinding) ((Class<?>) row[i]).getMethod("bind", View.class).invoke(null, root));
            }
        }
    }

    @Test
    public void panelStubInflatesTheBrowser() {
        PanelBinding panel = PanelBinding.bind(inflater.inflate(R.layout.panel, null, false));
        // inflate on the stub gives the view that replaced it, which must be a BrowserView.
        assertTrue(panel.stub.inflate() instanceof BrowserView);
    }

    @Test
    public void bindNamesTheMissingView() {
        View root = ProgressButtonBinding.inflate(inflater).getRoot();
        // Detaching this view from its parent leaves the layout without a view that
        // ProgressButtonBinding requires.
        View progress = root.findViewById(2131297189);
        ((ViewGroup) progress.getParent()).removeView(progress);
        // Generated bind throws NullPointerException for a missing required view, with the view's
        // resource name in the message.
        try {
            ProgressButtonBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: app.torraren:id/id_7f0903a5", e.getMessage());
        }
    }

    /**
     * Asserts a non-null root, then that every public instance field of the binding is non-null,
     * and names Class.field when one is not. Nested bindings are checked the same way.
     */
    private static void assertAllBound(ViewBinding binding) throws IllegalAccessException {
        assertNotNull(binding.getRoot());
        for (Field field : binding.getClass().getFields()) {
            // Static fields are not views of this binding, so they are skipped.
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value = field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), value);
            // A field that is itself a binding, as for an included layout, gets its own fields
            // checked too.
            if (value instanceof ViewBinding) assertAllBound((ViewBinding) value);
        }
    }
}
