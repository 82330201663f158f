package de.alratia.osmlocator.base.structs;

import android.os.Parcel;
import android.os.Parcelable;

import app.osmlocator.base.model.poi.POIType;

public class POIMetaData implements Parcelable {

    public POIType type;
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public POIMetaData(POIType type, String text) {
        this.type = type;
        this.text = text;
    }

    public POIMetaData(Parcel in) {
        // The type travels as its ordinal. Reordering POIType constants changes what old parcels
        // mean, and an out-of-range value throws. The int comes first, then the text.
        this(POIType.values()[in.readInt()], in.readString());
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
        // A null type throws here.
        parcel.writeInt(this.type.ordinal());
        parcel.writeString(this.text);
    }
}
