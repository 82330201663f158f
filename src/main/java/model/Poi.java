/*
 * Holds one point of interest and moves it between screens as a Bundle. Its identity is the name
 * plus the exact latitude and longitude, so equals and hashCode ignore type, website, distance and
 * description lines. serialize and fromBundle must keep their keys in step, with the tracks stored
 * as a count plus one list per track.
 */
package model;

import android.location.Location;
import android.os.Bundle;

import de.alratia.osmlocator.base.structs.AddressLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A point of interest from the OSM POI server: its name, category, place with address, website,
 * description lines, tracks (for ways) and distance from the current location in metres.
 */
public final class Poi {
    public String name;
    public String type;
    public AddressLocation position;
    public String website = "";
    public float distance;
    public ArrayList<String> comments = new ArrayList<>();
    public ArrayList<ArrayList<Location>> tracks = new ArrayList<>();

    public Poi(String name, String type, AddressLocation position) {
        this.name = name;
        this.type = type;
        this.position = position;
    }

    /**
     * Level 0 gives the address line only; higher levels add the description lines.
     */
    public final List<String> getComments(int level) {
        ArrayList<String> lines = new ArrayList<>();
        // The address line comes first only when formatStreetAndCity gives text, so level 0 with
        // an empty address gives an empty list.
        String address = position.address.formatStreetAndCity();
        if (!address.isEmpty()) {
            lines.add(address);
        }
        if (level > 0) {
            lines.addAll(comments);
        }
        return lines;
    }

    @Override
    public String toString() {
        String address = position.address.toString();
        return name + (address.isEmpty() ? "" : "\n" + address);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Poi)) {
            return false;
        }
        Poi other = (Poi) o;
        // Coordinates are compared with ==, so points that differ by any rounding count as
        // different POIs; name must not be null.
        return name.equals(other.name) && position.getLatitude() == other.position.getLatitude()
                && position.getLongitude() == other.position.getLongitude();
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, position.getLatitude(), position.getLongitude());
    }

    public static Bundle serialize(Poi poi) {
        Bundle bundle = new Bundle();
        bundle.putString("name", poi.name);
        bundle.putString("type", poi.type);
        bundle.putParcelable("position", poi.position);
        bundle.putString("website", poi.website);
        bundle.putFloat("distance", poi.distance);
        bundle.putStringArrayList("comments", poi.comments);
        // Tracks are flattened, since a Bundle holds no list of lists: the count goes under
        // "tracks", then each track under "track0", "track1" and so on.
        bundle.putInt("tracks", poi.tracks.size());
        for (int i = 0; i < poi.tracks.size(); i++) {
            bundle.putParcelableArrayList("track" + i, poi.tracks.get(i));
        }
        return bundle;
    }

    public static Poi fromBundle(Bundle bundle) {
        // The class loader must be set before getParcelable so that the AddressLocation in the
        // bundle can be unmarshalled.
        bundle.setClassLoader(AddressLocation.class.getClassLoader());
        Poi poi = new Poi(bundle.getString("name"), bundle.getString("type"),
                bundle.getParcelable("position"));
        // A missing key gives a null website or comments list, unlike the defaults the field
        // initialisers set.
        poi.website = bundle.getString("website");
        poi.distance = bundle.getFloat("distance");
        poi.comments = bundle.getStringArrayList("comments");
        for (int i = 0; i < bundle.getInt("tracks"); i++) {
            poi.tracks.add(bundle.getParcelableArrayList("track" + i));
        }
        return poi;
    }
}
