package helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import checks.Checks;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.ParcelCodec;

import mapview.CameraChange;

import wrappers.ObjectHolder;

/**
 * Device and permission checks and unit conversion the screens share, and the map's camera
 * updates.
 */
public final class Tasks {
    // The map renderer's camera update factory, set when the first map view is created.
    public static z9_2 cameraUpdateFactory;

    private Tasks() {
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Tablets show the list and the map side by side.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static CharSequence join(CharSequence delimiter, Iterable<?> parts) {
        return TextUtils.join(delimiter, parts);
    }

    public static CameraChange newLatLngZoom(LatLng latLng, float zoom) {
        Parcel data = cameraFactory().P();
        ParcelCodec.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        return newCameraUpdate(data, 8);
    }

    /** Fits bounds into the map view, paddingPx inside each edge; the view must have a size. */
    public static CameraChange newBoundsUpdate(LatLngBounds bounds, int paddingPx) {
        Parcel data = cameraFactory().P();
        ParcelCodec.writeParcelable(data, bounds);
        data.writeInt(paddingPx);
        return newCameraUpdate(data, 10);
    }

    private static z9_2 cameraFactory() {
        return Checks.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
    }

    private static CameraChange newCameraUpdate(Parcel data, int code) {
        try {
            Parcel reply = cameraFactory().O(data, code);
            CameraChange update = new CameraChange(Checks.checkPresent(ObjectHolder.fromBinder(reply.readStrongBinder())));
            reply.recycle();
            return update;
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }
}
