package changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import util.AppUtils;

/**
 * Knows the version that ran last (empty on a fresh install) and the current one, and stores the
 * current one for the next start.
 */
public final class ChangelogHelper {
    public final Context context;
    public final String lastVersion;
    public final String currentVersion;

    public ChangelogHelper(Context context) {
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.last_version_key);
        lastVersion = prefs.getString(key, "");
        currentVersion = AppUtils.getVersionName(context);
        prefs.edit().putString(key, currentVersion).apply();
    }

    public View createView() {
        TextView textView = new TextView(context);
        int padding = (int) Tasks.dpToPx(context, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.changelog_text);
        return textView;
    }
}
