/*
 * Drives the main activity's navigation drawer through its menu and checks what each entry
 * changes. The two search entries switch the location controller's source type and show or hide
 * the search menu item. The settings entry starts the settings activity and leaves the source type
 * as it was. The controller singleton is reset first, so a mode left by another test cannot leak
 * in.
 */
package androidx.car.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.osmlocator.base.activities.SettingsActivity;
import de.alratia.restaurantlocator.R;

import location.LocationController;
import location.LocationControllerTest;

import model.LocationMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerItemListenerTest {

    @Test
    public void entriesSwitchTheModeOrOpenSettings() throws Exception {
        // Runs before the activity is built, so the activity's setup sees a fresh controller
        // instance.
        LocationControllerTest.reset(LocationController.class);
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        NavigationView navigationView = activity.findViewById(R.id.navView);

        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_search_at_address, 0);
        assertEquals(LocationMode.eSearchLocation, LocationController.getInstance().source.type);
        assertTrue(activity.searchMenuItem.isVisible());

        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_search_near_location, 0);
        assertEquals(LocationMode.eUserLocation, LocationController.getInstance().source.type);
        assertFalse(activity.searchMenuItem.isVisible());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // getNextStartedActivity takes one intent per call and returns null once none are left.
        // Without draining here, the check after the settings click would read an intent that was
        // started during setup.
        while (shadow.getNextStartedActivity() != null) {
            // drops what the start opened (the disclaimer)
        }
        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The settings entry leaves the mode as the near-location entry set it.
        assertEquals(LocationMode.eUserLocation, LocationController.getInstance().source.type);
    }
}
