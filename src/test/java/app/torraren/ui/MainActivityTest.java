package app.torraren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.torraren.App;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBottomNavigationAndContainer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(App.getInstance());
        View nav = activity.findViewById(0x7f09007f);
        View container = activity.findViewById(0x7f090180);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertNotNull(container);
    }
}
