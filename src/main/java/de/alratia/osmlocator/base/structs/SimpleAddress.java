/*
 * Stores the parts of a postal address as strings plus a verified flag, and formats them into
 * display lines that add a separator only when both neighbouring parts are non-empty. toString
 * stacks the street line above the postcode and city line. Parceling carries the five strings in
 * field order, and the five-string constructor used when reading back sets verified to false.
 */
package de.alratia.osmlocator.base.structs;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleAddress implements Parcelable {

    public String street;
    public String houseNumber;
    public String postcode;
    public String city;
    public String country;
    public boolean verified;

    /**
     * Every part starts as an empty string rather than null, because the format and completeness
     * methods call length and equals on each field without null checks.
     */
    public SimpleAddress() {
        street = "";
        houseNumber = "";
        postcode = "";
        city = "";
        country = "";
        verified = false;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Example: postcode "10115" and city "Berlin" give "10115 Berlin"; with an empty postcode the
     * result is "Berlin" with no leading space.
     */
    public final String formatCityLine() { return postcode + (postcode.length() > 0 && city.length() > 0 ? " " : "") + city; }

    public String getStreet() {
        return street;
    }

    public final String formatStreetLine() {
        // The house number is dropped when the street is empty, so street "" with number "12"
        // yields an empty line, not "12".
        return street + (street.length() > 0 && houseNumber.length() > 0 ? " " + houseNumber : "");
    }

    public boolean isComplete() {
        // House number is not required; an empty postcode, city, street or country makes the
        // address incomplete.
        return !(postcode.equals("") || city.equals("") || street.equals("") || country.equals(""));
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void markVerified() { verified = true; }

    public String formatStreetAndCity() {
        // Joins with a comma only when both street and city are non-empty.
        return street + (street.length() > 0 && city.length() > 0 ? ", " : "") + city;
    }

    @Override
    public String toString() {
        // Street line, then postcode and city line
        final String streetLine = formatStreetLine();
        final String cityLine = formatCityLine();
        // The newline is added only after a non-empty street line, so an empty city line leaves
        // the result ending in a newline.
        return streetLine + (streetLine.length() > 0 ? "\n" : "") + cityLine;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the argument order of the constructor called in CREATOR; the
        // verified flag is not written.
        out.writeString(street);
        out.writeString(houseNumber);
        out.writeString(postcode);
        out.writeString(city);
        out.writeString(country);
    }

    public static final Parcelable.Creator<SimpleAddress> CREATOR
            = new Parcelable.Creator<SimpleAddress>() {

        public SimpleAddress createFromParcel(Parcel in) {
            return new SimpleAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public SimpleAddress[] newArray(int size) {
            return new SimpleAddress[size];
        }
    };

    /**
     * Copies every field including verified, so the copy keeps the source's verification state.
     */
    public SimpleAddress(SimpleAddress other) {
        street = other.street;
        houseNumber = other.houseNumber;
        postcode = other.postcode;
        city = other.city;
        country = other.country;
        verified = other.verified;
    }

    /**
     * Leaves verified false; markVerified is the only method here that sets it to true.
     */
    public SimpleAddress(String street, String houseNumber, String postcode, String city, String country) {
        this.street = street;
        this.houseNumber = houseNumber;
        this.postcode = postcode;
        this.city = city;
        this.country = country;
        this.verified = false;
    }
}
