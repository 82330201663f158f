/*
 * Extends an Android Location fix with a SimpleAddress and ranks fixes against each other by
 * truncated accuracy radius and timestamp, with distance checks in meters. isBetterThan combines
 * the accuracy and age predicates to decide whether this fix should replace another, while the
 * rest test distance, recency and coordinates. Parceling writes the inherited Location state first
 * and the address after it, and CREATOR reads them back in that order.
 */
package de.alratia.osmlocator.base.structs;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class AddressLocation extends Location implements Parcelable {

    public SimpleAddress address;

    /**
     * Copies the parent fix and starts with an address whose fields are all empty strings, so the
     * format methods work at once.
     */
    public AddressLocation(Location parent) {
        super(parent);
        address = new SimpleAddress();
    }

    public SimpleAddress getAddress() {
        return address;
    }

    public LatLng toLatLng() {
        return new LatLng(this.getLatitude(), this.getLongitude());
    }

    /**
     * Both radii are truncated to whole meters before comparing, so 4.9 and 4.1 count as the same
     * accuracy.
     */
    public final boolean isSameAccuracy(AddressLocation loc) { return (int) getAccuracy() == (int) loc.getAccuracy(); }
    public final boolean hasGoodAccuracy() { return hasAccuracy() && getAccuracy() < 20; }
    /**
     * True when there is nothing to compare with, this fix is over five minutes newer, its
     * truncated radius is smaller, or it is over a second newer with the same truncated radius or
     * a radius under 20 m. Example: radii 30.7 and 30.2 both truncate to 30, so a fix taken 1500
     * ms later wins.
     */
    public boolean isBetterThan(AddressLocation loc) {
        return (loc == null) || isMuchNewerThan(loc) || isLessAccurateThan(loc) ||
                ((isSameAccuracy(loc) || hasGoodAccuracy()) && isNewerThan(loc));
    }

    public boolean isFarFrom(AddressLocation newLocation) {
        return distanceTo(newLocation) > 5000;
    }

    public final boolean isLessAccurateThan(AddressLocation loc) { return (int) getAccuracy() < (int) loc.getAccuracy(); }

    public boolean isNear(AddressLocation lastAddressLocation) {
        return distanceTo(lastAddressLocation) < 100;
    }

    public final boolean isNewerThan(AddressLocation loc) {
        // getTime is in milliseconds and the gap must exceed 1000, so a fix exactly one second
        // later is not newer.
        return getTime() > loc.getTime() + 1000;
    }

    public final boolean isMuchNewerThan(AddressLocation loc) {
        return getTime() > loc.getTime() + 5 * 60 * 1000;
    }

    /**
     * Compares against the wall clock, so a fix stamped in the future also counts as recent.
     */
    public boolean isRecent() { return System.currentTimeMillis() <= getTime() + 5 * 60 * 1000; }

    public boolean hasValidCoordinates() {
        // A coordinate of exactly zero is treated as unset, so a fix on the equator or prime
        // meridian is rejected too.
        return getLatitude() != 0.0 && getLongitude() != 0.0;
    }

    public void setAddress(SimpleAddress address) { this.address = address; }

    public static final Parcelable.Creator<AddressLocation> CREATOR = new Parcelable.Creator<AddressLocation>() {

        public AddressLocation createFromParcel(Parcel in) {
            // Reads the Location state before the address because writeToParcel writes them in
            // that order.
            return new AddressLocation(Location.CREATOR.createFromParcel(in),
                    (SimpleAddress) in.readParcelable(SimpleAddress.class.getClassLoader()));
        }

        public AddressLocation[] newArray(int size) {
            return new AddressLocation[size];
        }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(address, flags);
    }

    public AddressLocation(Location location, SimpleAddress address) {
        super(location);
        this.address = address;
    }

    public AddressLocation(SimpleAddress address) {
        super(new Location(""));
        this.address = address;
    }
}
