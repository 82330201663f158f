package model;

import android.location.Location;

/**
 * A location with the name it is shown under.
 */
public final class NamedLocation {
    public final String name;
    public final Location location;

    public NamedLocation(String name, Location location) {
        this.name = name;
        this.location = location;
    }
}
