package androidx.car.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.base.activities.SettingsActivity;
import de.alratia.restaurantlocator.R;

import java.util.concurrent.TimeUnit;

import location.LocationController;
import location.LocationControllerTest;

import model.LocationMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrawerItemListenerTest {

    @Test
    public void entriesSwitchTheModeOrOpenSettingsAndCloseTheDrawer() throws Exception {
        LocationControllerTest.reset(LocationController.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        NavigationView navigationView = new NavigationView(activity);
        navigationView.inflateMenu(R.menu.menu_drawer);
        drawerLayout.addView(navigationView, new DrawerLayout.LayoutParams(300, -1, Gravity.START));
        activity.setContentView(drawerLayout);
        navigationView.setNavigationItemSelectedListener(new a_2(9, activity, navigationView));
        drawerLayout.openDrawer(navigationView, false);

        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_search_at_address, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LocationMode.eSearchLocation, LocationController.getInstance().source.type);
        assertFalse(drawerLayout.isDrawerOpen(navigationView));

        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_search_near_location, 0);
        assertEquals(LocationMode.eUserLocation, LocationController.getInstance().source.type);

        navigationView.getMenu().performIdentifierAction(R.id.menu_drawer_settings, 0);
        assertEquals(SettingsActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LocationMode.eUserLocation, LocationController.getInstance().source.type);
    }
}
