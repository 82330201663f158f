package com.google.android.gms.internal.ads;

import android.location.Location;

import geo.TileCoordinates;

import model.Poi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the obfuscated reader of street-level image tiles: reads the tile's image points
 * (id and position in tile units of the tile's extent) and picks the one nearest to the POI.
 */
public final class t21 {
    private t21() {
    }

    /**
     * The id of the image nearest to the POI in the tile, or "" when the tile holds no image.
     */
    public static String o(InputStream in, TileCoordinates tile, Poi poi) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            double extent = answer.getDouble("extent");
            JSONArray features = answer.getJSONArray("features");
            double n = 1 << tile.zoom;
            String nearest = "";
            float best = Float.MAX_VALUE;
            float[] distance = new float[1];
            for (int i = 0; i < features.length(); i++) {
                JSONObject feature = features.getJSONObject(i);
                double lon = (tile.x + feature.getDouble("x") / extent) / n * 360.0 - 180.0;
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * (tile.y + feature.getDouble("y") / extent) / n))));
                Location.distanceBetween(poi.position.getLatitude(), poi.position.getLongitude(), lat, lon, distance);
                if (distance[0] < best) {
                    best = distance[0];
                    nearest = feature.getString("id");
                }
            }
            return nearest;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
