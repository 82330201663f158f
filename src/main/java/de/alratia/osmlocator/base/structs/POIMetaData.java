/*
 * Holds a point-of-interest category type and its display text as a Parcelable pair, carried as
 * two strings with the type first.
 */
package de.alratia.osmlocator.base.structs;

import android.os.Parcel;
import android.os.Parcelable;

public class POIMetaData implements Parcelable {

    /** The POI category key, as model.Poi.type (e.g. "restaurant"). */
    public String type;
    /**
     * Only text has a setter; type keeps its constructed value unless the public field is assigned
     * directly.
     */
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public POIMetaData(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public POIMetaData(Parcel in) {
        // The type comes first, then the text.
        this(in.readString(), in.readString());
    }

    public static final Parcelable.Creator<POIMetaData> CREATOR = new Parcelable.Creator<POIMetaData>() {

        public POIMetaData createFromParcel(Parcel in) {
            return new POIMetaData(in);
        }

        public POIMetaData[] newArray(int size) {
            return new POIMetaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in the order the Parcel constructor reads; a null string is written and read
        // back as null.
        parcel.writeString(this.type);
        parcel.writeString(this.text);
    }
}
