/*
 * Starts the main activity under Robolectric and checks two things: its bottom navigation is
 * visible and a container view exists, and on a phone-sized screen every navigation item's title
 * is drawn in full inside that item's view. The label check takes each menu item, finds the item's
 * view by its menu item id, and searches that view's tree recursively with showsText.
 */
package app.torraren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.torraren.App;
import app.torraren.Screen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBottomNavigationAndContainer() {
        // setupActivity takes the activity through create, start and resume before any view is
        // looked up.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(App.getInstance());
        View nav = activity.findViewById(0x7f09007f);
        View container = activity.findViewById(0x7f090180);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertNotNull(container);
    }

    @Test
    @Config(qualifiers = Screen.PHONE)
    public void everyBottomNavigationLabelShows() {
        BottomNavigationView nav = Robolectric.setupActivity(MainActivity.class).findViewById(0x7f09007f);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            // The failure message begins with the title that was not shown whole, so a failing run
            // names the item.
            assertTrue(item.getTitle() + " hidden", showsText(nav.findViewById(item.getItemId()), item.getTitle().toString()));
        }
    }

    /** Whether the view, or a view in it, shows the text whole. */
    private static boolean showsText(View view, String text) {
        // A match needs all three: a TextView, text exactly equal to the title, and
        // Screen.showsWhole on that view. A TextView with other text falls through, and since it
        // is not a ViewGroup it yields false.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && Screen.showsWhole(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // This is a depth-first search that stops at the first child subtree holding a
                // match. A null view fails both instanceof checks and returns false.
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
