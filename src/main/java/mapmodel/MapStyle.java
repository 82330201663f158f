/*
 * Carries a map style's JSON text through a Parcel as one string. writeToParcel writes json and
 * CREATOR reads it back into a new MapStyle, so the two must stay in step. A null json goes across
 * and comes back as null.
 */
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** A map style in its JSON form. */
public final class MapStyle implements Parcelable {
    public final String json;

    public MapStyle(String json) {
        this.json = json;
    }

    public static final Parcelable.Creator<MapStyle> CREATOR = new Parcelable.Creator<MapStyle>() {
        @Override
        public MapStyle createFromParcel(Parcel in) {
            return new MapStyle(in.readString());
        }

        @Override
        public MapStyle[] newArray(int size) {
            return new MapStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(json);
    }
}
