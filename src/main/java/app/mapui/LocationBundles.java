/*
 * Converts between a list of Location or NamedLocation objects and a flat Bundle. The count goes
 * under one key, and each element goes under keys that end in its index. toBundle accepts a mixed
 * list; fromBundle reads every entry back as the single class it is given.
 */
package app.mapui;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.bw;

import java.util.ArrayList;

import model.NamedLocation;

/**
 * Stores lists of locations or named locations in a bundle, one entry per index.
 */
public abstract class LocationBundles {
    public static final String sizeKey = bw.n(LocationBundles.class.getName(), "size");
    public static final String nameKey = bw.n(LocationBundles.class.getName(), "name");
    public static final String locationKey = bw.n(LocationBundles.class.getName(), "location");
    public static final String bundleKey = bw.n(LocationBundles.class.getName(), "bundle");

    public static ArrayList fromBundle(Bundle bundle, Class T) {
        ArrayList array = new ArrayList();

        // A bundle without the size key yields 0 and an empty list. In that case even an
        // unsupported class returns without an error, because the type check sits inside the loop.
        int size = bundle.getInt(sizeKey);

        for (int i = 0; i < size; i++) {
            if (T.equals(Location.class)) {
                // Reading NamedLocation entries as Location keeps the locations and drops the
                // names.
                array.add((Location) bundle.getParcelable(locationKey + i));

            } else if (T.equals(NamedLocation.class)) {
                String name = bundle.getString(nameKey + i);
                Location loc = bundle.getParcelable(locationKey + i);
                array.add(new NamedLocation(name, loc));

            } else {
                throw new IllegalArgumentException("Unsupported type");
            }
        }

        return array;
    }

    public static Bundle toBundle(ArrayList array) {
        Bundle bundle = new Bundle();

        int size = array.size();
        bundle.putInt(sizeKey, size);

        for (int i = 0; i < array.size(); i++) {
            Object obj = array.get(i);

            if (obj instanceof Location) {
                Location loc = (Location) obj;
                bundle.putParcelable(locationKey + i, loc);
            } else if (obj instanceof NamedLocation) {
                NamedLocation pair = (NamedLocation) obj;

                bundle.putString(nameKey + i, pair.name);
                bundle.putParcelable(locationKey + i, pair.location);
            } else {
                // Any other element, including null, throws, and the bundle built so far is
                // discarded.
                throw new IllegalArgumentException("Unsupported type");
            }
        }

        return bundle;
    }
}
