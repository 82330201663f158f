/*
 * Saves and restores a view's source and state through a Bundle. toBundle stores the source as its
 * mode's enum name and leaves the key out when there is no source. fromBundle turns a missing key
 * back into a null source, and an unknown name makes valueOf throw IllegalArgumentException. A
 * missing state reads as 0.
 */
package model;

import android.os.Bundle;

/**
 * The source a view last showed and the state it was in, kept across recreation.
 */
public final class LocationStatus {
    public LocationSource source;
    public int state;

    public LocationStatus(LocationSource source, int state) {
        this.source = source;
        this.state = state;
    }

    public static Bundle toBundle(LocationStatus status) {
        Bundle bundle = new Bundle();
        if (status.source != null) {
            bundle.putString("source", status.source.type.name());
        }
        bundle.putInt("state", status.state);
        return bundle;
    }

    public static LocationStatus fromBundle(Bundle bundle) {
        String type = bundle.getString("source");
        return new LocationStatus(type == null ? null : new LocationSource(LocationMode.valueOf(type)),
                bundle.getInt("state"));
    }
}
