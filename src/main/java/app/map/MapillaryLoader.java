/*
 * Looks up, off the main thread, an image id for a Poi and shows it in a WebView. onPreExecute
 * captures the fragment's context on the UI thread. doInBackground turns the Poi position into
 * tile coordinates, builds a request URL and passes the response stream to a parser together with
 * the tile and Poi. onPostExecute hides the progress bar and then either fills a raw HTML template
 * with the id or shows the empty view. An empty string is the one result that means no image.
 */
package app.map;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.t21;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import common.UnitConverter;

import de.alratia.restaurantlocator.R;

import geo.TileCoordinates;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.Poi;

import util.AppUtils;

public final class MapillaryLoader extends AsyncTask<Void, Void, String> {
    public final MapillaryFragment fragment;
    public final Poi poi;
    public final View view;
    public final WebView webView;

    /**
     * Assigned in onPreExecute and read later by doInBackground and onPostExecute. It is null
     * before onPreExecute runs.
     */
    public Context context;

    public MapillaryLoader(MapillaryFragment fragment, Poi poi, View view, WebView webView) {
        this.fragment = fragment;
        this.poi = poi;
        this.view = view;
        this.webView = webView;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Captured here because onPreExecute runs on the UI thread before doInBackground starts.
        context = fragment.getContext();
    }

    @Override
    public final String doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            URL url;
            TileCoordinates pt = UnitConverter.toTile(poi.position);
            // The base URL comes from a preference and falls back to a string resource; it must
            // end with a separator because the tile parts are appended directly. Example: a base
            // URL "B/" and tile zoom 14, x 8800, y 5370 give "B/14/8800/5370?access_token="
            // followed by the token.
            String urlStr = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    context.getString(R.string.mapillary_api_base_url_key), context.getString(
                    R.string.mapillary_api_base_url)) + pt.zoom + "/" + pt.x +
                    "/" + pt.y + "?access_token=" +
                    context.getString(R.string.mapillary_api_access_token);

            url = new URL(urlStr);
            conn = (HttpURLConnection)
                    FirebasePerfUrlConnection.instrument(url.openConnection());

            InputStream in = new BufferedInputStream(conn.getInputStream());
            // The parser's result is returned as is, and the finally block still disconnects
            // before that value reaches onPostExecute.
            return t21.o(in, pt, poi);
        } catch (IOException ex) {
            me.a().b(ex);

            if (conn != null) {
                me.a().c(conn.getErrorStream());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Reached only after an IOException. Other exceptions propagate, and a successful parse
        // returns inside the try block.
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);

        view.findViewById(R.id.mapillaryProgressBar).setVisibility(View.GONE);

        // A non-empty id fills both placeholders of the raw template before the page is loaded.
        if (!result.isEmpty()) {
            String html = AppUtils.readRawResource(context,
                    R.raw.mapillary_viewer);

            html = html.replace("$imageID$", result).replace("$accessToken$",
                    context.getString(R.string.mapillary_api_access_token));

            // The page is loaded from a string rather than a URL, and the WebView is made visible
            // only after that.
            webView.loadData(html, "text/html", "UTF-8");
            webView.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.mapillaryEmptyView).setVisibility(View.VISIBLE);
        }
    }
}
