package com.google.android.gms.internal.measurement;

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
 * Stand-in for the obfuscated info window adapter the map is given: the window shows the
 * marker's title in bold over its snippet lines.
 */
public final class s3_2 {
    public final Context context;

    public s3_2(Context context) {
        this.context = context;
    }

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
                    text.append(line, new StyleSpan(Typeface.BOLD), 0);
                } else {
                    text.append('\n').append(line);
                }
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
