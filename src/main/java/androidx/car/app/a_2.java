/*
 * Bundles many small callbacks into one class: the constructor stores a selector and two captured
 * objects, and each interface method casts those objects to the types its callback needs. The
 * methods then and b switch on kind, while the others assume one fixed pairing. Through then, kind
 * 5 records the outcome of a fetch task, kind 6 hands the task on with a map, and the default
 * opens a realtime connection from the task's HttpURLConnection and decides from its status code
 * what to report. The drawer handler, the fan-out of d and the forwarding methods pass straight
 * through to their captured targets.
 */
package androidx.car.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.alratia.osmlocator.base.activities.SettingsActivity;
import de.alratia.restaurantlocator.R;

import actions.ActionClickHandler;

import i5.w_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import location.LocationController;

import model.LocationMode;

import util.AppUtils;

public final class a_2 implements HostCall, androidx.activity.result.ActivityResultCallback, n3.b_2, w7.a_2, i5.c_2, d6.a_2, NavigationView.OnNavigationItemSelectedListener {
    // Selects which of the bundled callbacks runs.
    public final int kind;
    /**
     * Captured operands whose types depend on kind; each method casts them as its callback
     * expects, so a wrong pairing fails with ClassCastException only when the callback runs.
     */
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs only for the default kind of then: first must be the fetcher and second a finished task
     * yielding an HttpURLConnection. It sets i(true) while connecting and i(false) afterwards, and
     * returns a task from a9.m_2.G(null) on both normal paths or rethrows a non-IO error.
     */
    private final w_2 connectRealtimeBackend() {
        final s8.o_2 realtimeConfigFetcher = (s8.o_2) this.first;
        realtimeConfigFetcher.getClass();
        i5.k_2 task = (i5.k_2) this.second;
        HttpURLConnection httpURLConnection = null;
        Integer num = null;
        try {
            try {
                // A failed task is turned into an IOException so the catch below logs it; num then
                // stays null.
                if (!task.l()) {
                    Exception exception = task.i();
                    throw new IOException(exception);
                }
                realtimeConfigFetcher.i(true);
                httpURLConnection = (HttpURLConnection) task.j();
                // getResponseCode can itself throw IOException, which also leaves num null.
                num = Integer.valueOf(httpURLConnection.getResponseCode());
                if (num.intValue() == 200) {
                    // c is written under the fetcher's own lock, matching any other code that
                    // synchronizes on the fetcher.
                    synchronized (realtimeConfigFetcher) {
                        realtimeConfigFetcher.c = 8;
                    }
                    realtimeConfigFetcher.o.e(0, s8.m_2.f);
                    realtimeConfigFetcher.k(httpURLConnection).c();
                }
            } catch (IOException e) {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
            }
        } catch (Throwable th) {
            s8.o_2.b(httpURLConnection);
            realtimeConfigFetcher.i(false);
            boolean z2 = true;
            if (num != null) {
                z2 = s8.o_2.d(num);
            }
            if (z2) {
                realtimeConfigFetcher.n.getClass();
                realtimeConfigFetcher.l(new Date(System.currentTimeMillis()));
            }
            // When z2 is false, num cannot be null here, since z2 only becomes false through
            // d(num).
            if (z2 || num.intValue() == 200) {
                realtimeConfigFetcher.h();
            } else {
                String format3 = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", new Object[]{num});
                if (num.intValue() == 403) {
                    format3 = s8.o_2.f(httpURLConnection.getErrorStream());
                }
                realtimeConfigFetcher.g(new r8.f_2(num.intValue(), format3, 0));
            }
            throw th;
        }
        s8.o_2.b(httpURLConnection);
        realtimeConfigFetcher.i(false);
        boolean z = true;
        // A null num, from a failed task or an IO error, keeps z true, so l gets the current time
        // and h is called.
        if (num != null) {
            z = s8.o_2.d(num);
        }
        if (z) {
            realtimeConfigFetcher.n.getClass();
            realtimeConfigFetcher.l(new Date(System.currentTimeMillis()));
        }
        // Example: status 403 with d returning false replaces the generic message with text read
        // from the error stream and passes 403 to g; status 500 with d false keeps the generic
        // message with 500 filled in; status 200 goes to h even when d returns false.
        if (!z && num.intValue() != 200) {
            String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", new Object[]{num});
            if (num.intValue() == 403) {
                format = s8.o_2.f(httpURLConnection.getErrorStream());
            }
            realtimeConfigFetcher.g(new r8.f_2(num.intValue(), format, 0));
            return a9.m_2.G(null);
        }
        realtimeConfigFetcher.h();
        return a9.m_2.G(null);
    }

    /**
     * Receives the permission result map and hands it, with the captured activity and listener, to
     * CarAppPermissionActivity.i.
     */
    @Override
    public final void onActivityResult(Object obj) {
        CarAppPermissionActivity.i((CarAppPermissionActivity) this.first, (IOnRequestPermissionsListener) this.second, (Map) obj);
    }

    /**
     * Kind 2 deletes the stored events whose ids second yields; any other kind treats second as a
     * map and calls e once per entry.
     */
    @Override
    public final Object b() {
        switch (this.kind) {
            case 2:
                l3.j_2 eventStorage = (l3.j_2) this.first;
                ((m3.k_2) eventStorage.c).getClass();
                Iterable iterable = (Iterable) this.second;
                // Nothing is compiled or run when the id collection is empty.
                if (iterable.iterator().hasNext()) {
                    ((m3.k_2) eventStorage.c).a().compileStatement("DELETE FROM events WHERE _id in " + m3.k_2.g(iterable)).execute();
                }
                return null;
            default:
                l3.j_2 eventStorage2 = (l3.j_2) this.first;
                eventStorage2.getClass();
                // Each entry's Integer value is widened to long and passed with INVALID_PAYLOD and
                // the string key; an empty map makes no calls.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.second).entrySet()) {
                    ((m3.k_2) eventStorage2.i).e((long) ((Integer) entry.getValue()).intValue(), j3.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Forwards the event to first and then second; if first throws, second is not called.
     */
    @Override
    public final void d(w7.c_2 event) {
        ((w7.a_2) this.first).d(event);
        ((w7.a_2) this.second).d(event);
    }

    /**
     * Defers to AppManager.b, pairing the captured manager and surface callback with the host
     * supplied at dispatch time.
     */
    @Override
    public final Object dispatch(Object obj) {
        return AppManager.b((AppManager) this.first, (SurfaceCallback) this.second, (IAppHost) obj);
    }

    /**
     * Kind 9: the main screen's drawer, which closes on each choice. A search entry makes its mode
     * the current source and loads it; settings, FAQ and pro info open what they name and leave
     * the mode entry checked.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = (Activity) this.first;
        // The view's parent must be a DrawerLayout; the drawer is closed before any branch runs.
        NavigationView navigationView = (NavigationView) this.second;
        ((DrawerLayout) navigationView.getParent()).closeDrawer(navigationView);
        if (item.getItemId() == R.id.menu_drawer_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (item.getItemId() == R.id.menu_drawer_faq) {
            AppUtils.openFaq(activity);
        } else if (item.getItemId() == R.id.menu_drawer_pro_info) {
            new ActionClickHandler(activity, 3).onClick(null);
        } else {
            // Any item id not matched above counts as a mode entry: only
            // menu_drawer_search_near_location selects the user's location, every other id selects
            // the search location.
            LocationController controller = LocationController.getInstance();
            controller.source.type = item.getItemId() == R.id.menu_drawer_search_near_location
                    ? LocationMode.eUserLocation : LocationMode.eSearchLocation;
            controller.refresh();
            return true;
        }
        return false;
    }

    /**
     * Kind 5 records the task's outcome and returns the same task, kind 6 passes it to b with 0L
     * and the captured map, and other kinds ignore it and connect.
     */
    @Override
    public final Object then(i5.k_2 task) {
        switch (this.kind) {
            case 5:
                s8.j_2 configManager = (s8.j_2) this.first;
                if (task.l()) {
                    s8.m_2 fetchStatus = configManager.g;
                    Date date = (Date) this.second;
                    // The status -1 and the date's millisecond time go into one edit, written
                    // while holding fetchStatus.b.
                    synchronized (fetchStatus.b) {
                        fetchStatus.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.i();
                    // An unsuccessful task with no exception records nothing; an r8.e_2 exception
                    // goes to g, any other to f.
                    if (exception != null) {
                        if (exception instanceof r8.e_2) {
                            configManager.g.g();
                        } else {
                            configManager.g.f();
                        }
                    }
                }
                return task;
            case 6:
                s8.j_2 configManager2 = (s8.j_2) this.first;
                return configManager2.b(0L, task, (Map) this.second);
            default:
                return connectRealtimeBackend();
        }
    }
}
