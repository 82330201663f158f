/*
 * Turns a typed address into a location off the UI thread. doInBackground builds a Nominatim
 * search URL, fetches it through LocationController.PoiLoader and converts the first hit into an
 * AddressLocation. onPostExecute tells the listener, then either sets that location or shows a
 * toast. The failed flag separates an error from an empty answer.
 */
package geocoding;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.internal.ads.me;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;
import de.alratia.restaurantlocator.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

import location.LocationController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks the address up on the geocoding server (Nominatim search; the geocoding_server setting
 * overrides the server of the resources) and makes the first place found, with its address, the
 * search location; no place or a failure is told to the user.
 */
public final class GeocodingTask extends AsyncTask<Void, Void, AddressLocation> {
    public final Context context;
    public final String address;
    public final GeocodingListener listener;
    /**
     * Set when the server could not be asked or answered nonsense, as against finding no place.
     */
    public boolean failed;

    public GeocodingTask(Context context, String address, GeocodingListener listener) {
        this.context = context;
        this.address = address;
        this.listener = listener;
    }

    @Override
    public final AddressLocation doInBackground(Void... voids) {
        // The value is trimmed, so a setting of only spaces counts as unset and the resource URL
        // is used.
        String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.geocoding_server_key), "").trim();
        try {
            // The query is URL-encoded, so "a b" is sent as
            // "...?q=a+b&format=json&addressdetails=1". An encoding or network error lands in the
            // catch as IOException.
            JSONArray places = new JSONArray(LocationController.PoiLoader.fetch(
                    (server.isEmpty() ? context.getString(R.string.geocoding_server_url) : server)
                            + "?q=" + URLEncoder.encode(address, "UTF-8") + "&format=json&addressdetails=1"));
            // An empty array means nothing matched; failed stays false, so the user sees
            // address_not_found.
            if (places.length() == 0) {
                return null;
            }
            // Only the first hit is used. A missing "address", "lat" or "lon" throws
            // JSONException, which is caught below.
            JSONObject place = places.getJSONObject(0);
            JSONObject details = place.getJSONObject("address");
            Location location = new Location("geocoding");
            location.setLatitude(place.getDouble("lat"));
            location.setLongitude(place.getDouble("lon"));
            location.setTime(System.currentTimeMillis());
            // The city falls back to town, then village, then an empty string. The country code is
            // upper-cased with Locale.ROOT so "de" becomes "DE" on any device locale.
            return new AddressLocation(location, new SimpleAddress(details.optString("road"),
                    details.optString("house_number"), details.optString("postcode"),
                    details.optString("city", details.optString("town", details.optString("village"))),
                    details.optString("country_code").toUpperCase(Locale.ROOT)));
        } catch (IOException | JSONException e) {
            me.a().b(e);
            // Marks a real failure, so onPostExecute shows geocoding_error instead of
            // address_not_found.
            failed = true;
            return null;
        }
    }

    @Override
    public final void onPostExecute(AddressLocation location) {
        // The listener is told first and also gets null, so it can finish its own state whether or
        // not a place was found.
        listener.onGeocodingFinished(location);
        if (location != null) {
            LocationController.getInstance().setLocation(location, true);
        } else {
            Toast.makeText(context, failed ? R.string.geocoding_error : R.string.address_not_found,
                    Toast.LENGTH_LONG).show();
        }
    }
}
