/*
 * Handles two user actions: a preference click that mails the app's log, and a marker info-window
 * click that opens the attached point of interest. The log is dumped through logcat, read line by
 * line into one string and sent as the body of a mailto intent. The marker click reads back the
 * object that MapHelper.addPoiMarker attached to the marker and passes it to
 * AppUtils.showPoiDetails.
 */
package app.mapui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.preference.Preference;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import de.alratia.restaurantlocator.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import mapdelegates.MarkerDelegateProxy;
import mapevents.InfoClickListener;
import mapmodel.MapMarker;
import model.Poi;
import prefs.PreferenceClickListener;
import util.AppUtils;
import wrappers.ObjectHolder;
import wrapping.ObjectHandle;

public final class FeedbackHelper implements InfoClickListener, PreferenceClickListener {
    public final Context context;

    public FeedbackHelper(Context context) { this.context = context; }

    /**
     * Collects this app's log output and hands it to a mail app.
     */
    @Override
    public final void onPreferenceClick(Preference preference) {
        String mailSubject = context.getString(R.string.app_name) + ": " + context
                .getString(R.string.app_log);

        me logger = me.a();
        StringBuilder logBuilder;

        logBuilder = new StringBuilder();

        try {
            // logcat -d dumps the current buffer and exits. The filter keeps entries tagged with
            // the package name at Info level or higher and silences every other tag.
            Process process = Runtime.getRuntime().exec("logcat -d " +
                    logger.p.getPackageName() + ":I *:S");

            BufferedReader bufferedReader;
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";

            // The reader and the process are released also when a read fails.
            try (bufferedReader) {
                while ((line = bufferedReader.readLine()) != null) {
                    logBuilder.append(line);
                    logBuilder.append(String.format("%n"));
                }
            } finally {
                process.destroy();
            }

        } catch (IOException e) { me.a().b(e); }

        // If the read fails, the exception goes to the logger and the mail is still sent with
        // whatever was read, possibly nothing.
        String debugLog = logBuilder.toString();

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(context.getString(R.string.contact_email_mailto)));
        intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, debugLog);

        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * Opens the details of the point of interest attached to the clicked marker.
     */
    @Override
    public final void onInfoClick(MapMarker marker) {
        Poi poi;

        try {
            z9_2 delegate = (MarkerDelegateProxy) marker.delegate;
            // Reads a binder from the marker delegate, the counterpart of the attach step in
            // MapHelper.addPoiMarker. The cast below assumes the wrapped object is a Poi.
            Parcel reply = delegate.O(delegate.P(), 30);
            ObjectHandle wrapped = ObjectHolder.fromBinder(reply.readStrongBinder());
            reply.recycle();
            poi = (Poi) ObjectHolder.unwrap(wrapped);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }

        AppUtils.showPoiDetails(context, poi);
    }
}
