/*
 * Holds a new polyline's points and colour and sends them through a Parcel: first the points as a
 * typed list, then the colour int, which CREATOR reads back in the same order.
 */
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/** The points and colour of a new polyline. */
public final class PolylineSpec implements Parcelable {
    /**
     * The list is final, so callers add points to it rather than replace it; createFromParcel
     * fills it in place with readTypedList.
     */
    public final ArrayList<LatLng> points = new ArrayList<>();
    public int color;

    public static final Parcelable.Creator<PolylineSpec> CREATOR = new Parcelable.Creator<PolylineSpec>() {
        @Override
        public PolylineSpec createFromParcel(Parcel in) {
            PolylineSpec spec = new PolylineSpec();
            in.readTypedList(spec.points, LatLng.CREATOR);
            spec.color = in.readInt();
            return spec;
        }

        @Override
        public PolylineSpec[] newArray(int size) {
            return new PolylineSpec[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(points);
        out.writeInt(color);
    }
}
