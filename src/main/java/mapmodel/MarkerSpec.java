/*
 * Holds the options for a new marker and flattens them into a Parcel. writeToParcel and CREATOR
 * take the fields in the same order: position, title, snippet, icon binder, anchorU, anchorV.
 * Adding or moving a field means changing both at the same place.
 */
package mapmodel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import mapdelegates.ParcelCodec;

import mapobjects.MarkerIcon;

import wrappers.ObjectHolder;

/** What a new marker shows and where; anchorU and anchorV place the icon on the position. */
public final class MarkerSpec implements Parcelable {
    public LatLng position;
    public String title;
    public String snippet;
    public MarkerIcon icon;
    public float anchorU = 0.5F;
    public float anchorV = 1F;

    public static final Parcelable.Creator<MarkerSpec> CREATOR = new Parcelable.Creator<MarkerSpec>() {
        @Override
        public MarkerSpec createFromParcel(Parcel in) {
            MarkerSpec spec = new MarkerSpec();
            // A leading int of 0 is read as no position, so this must match what
            // ParcelCodec.writeParcelable puts before the LatLng.
            spec.position = in.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(in);
            spec.title = in.readString();
            spec.snippet = in.readString();
            IBinder icon = in.readStrongBinder();
            // A null binder gives a null icon; otherwise the binder is wrapped again through
            // ObjectHolder.fromBinder into a new MarkerIcon.
            spec.icon = icon == null ? null : new MarkerIcon(ObjectHolder.fromBinder(icon));
            spec.anchorU = in.readFloat();
            spec.anchorV = in.readFloat();
            return spec;
        }

        @Override
        public MarkerSpec[] newArray(int size) {
            return new MarkerSpec[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelCodec.writeParcelable(out, position);
        out.writeString(title);
        out.writeString(snippet);
        out.writeStrongBinder(icon == null ? null : icon.handle.asBinder());
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
    }
}
