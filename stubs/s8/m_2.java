package s8;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stand-in for the remote config library's obfuscated fetch metadata kept in preferences: a is
 * the store, b its lock, f the "no backoff" time; e records stream failures, f and g a failed and
 * a throttled fetch.
 */
public final class m_2 {
    public static final Date f = new Date(-1L);
    public final SharedPreferences a;
    public final Object b = new Object();

    public m_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    public final void e(int failures, Date backoffEnd) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", failures)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }

    public final void f() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public final void g() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", 2).apply();
        }
    }
}
