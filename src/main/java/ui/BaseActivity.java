package ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.ads.me;

import consent.ConsentManager;

import location.LocationController;

import de.alratia.restaurantlocator.R;

import platform.ModeSwitcher;

import util.AppUtils;

/**
 * The app's AppCompat base activity: hands the app context to the logger and the consent manager
 * and applies the stored theme mode.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        me.a().p = getApplicationContext();
        ConsentManager.getInstance().context = getApplicationContext();
        ModeSwitcher.applyMode(AppUtils.toModeValue(this, PreferenceManager
                .getDefaultSharedPreferences(this).getString(getString(R.string.theme_mode_key), "")));
        super.onCreate(savedInstanceState);
        LocationController.getInstance().init(this);
    }
}
