/*
 * Builds an info window's contents as a plain TextView from two strings read from the marker's
 * delegate. The first string is set in bold, and the second follows it on a new line.
 */
package app.mapui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.MarkerDelegateProxy;

import mapmodel.MapMarker;

/**
 * The info window adapter the POI map is given: the window shows the marker's title in bold over
 * its snippet lines.
 */
public final class PoiInfoWindowAdapter {
    public final Context context;

    public PoiInfoWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each pass sends its own transaction, reads one string and recycles the reply. A null string
     * is skipped. If the first is null, the text starts with the newline: null then "Open" gives
     * "\nOpen".
     */
    public View getInfoContents(MapMarker marker) {
        MarkerDelegateProxy delegate = (MarkerDelegateProxy) marker.delegate;
        SpannableStringBuilder text = new SpannableStringBuilder();
        try {
            for (int code : new int[] {6, 8}) {
                Parcel reply = delegate.O(delegate.P(), code);
                String line = reply.readString();
                reply.recycle();
                if (line == null) continue;
                if (code == 6) {
                    // The span is applied to just the appended string, so only that part is bold.
                    text.append(line, new StyleSpan(Typeface.BOLD), 0);
                } else {
                    text.append('\n').append(line);
                }
            }
        } catch (RemoteException e) {
            // Binder failures become unchecked.
            throw new RuntimeRemoteException(e);
        }
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
