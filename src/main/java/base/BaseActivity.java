package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.me;

import location.LocationController;

/**
 * The app's activities' base: sets up the location controller and the logger.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationController.getInstance().init(this);
        me.a().p = getApplicationContext();
    }
}
