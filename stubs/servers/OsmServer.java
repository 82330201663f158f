package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the OSM POI server (Overpass API): a small HTTP server on localhost that answers
 * the app's "around" queries from the data file stubs/data/osm_pois.json, keeping the elements
 * within the radius of the point that carry the asked tag; and for the geocoding server (Nominatim
 * "search"), answering the elements whose name and address match the words of the query. It also
 * stands in for the street-level image server: /mapillary/{zoom}/{x}/{y} answers the image points
 * of stubs/data/mapillary_images.json (next to the POI data file) that lie in that tile, placed in
 * tile units of EXTENT.
 */
public final class OsmServer {
    public static final String[] ADDRESS_TAGS = {"name", "addr:street", "addr:housenumber", "addr:postcode", "addr:city", "addr:country"};
    private static final Pattern AROUND = Pattern.compile(
            "(node|way)\\(around:([\\d.]+),([-\\d.]+),([-\\d.]+)\\)\\[([\\w:]+)=([\\w:]+)\\]");

    public static final int EXTENT = 4096;

    public final HttpServer http;
    public final JSONArray elements;
    public final JSONArray images;

    /**
     * Port 0 takes a free port; see port().
     */
    public OsmServer(int port, String dataFile) throws IOException, JSONException {
        elements = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getJSONArray("elements");
        images = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile).resolveSibling("mapillary_images.json")),
                StandardCharsets.UTF_8)).getJSONArray("images");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api/interpreter", this::interpreter);
        http.createContext("/search", this::search);
        http.createContext("/mapillary/", this::imageTile);
        http.start();
    }

    public final int port() {
        return http.getAddress().getPort();
    }

    public final void stop() {
        http.stop(0);
    }

    public static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void interpreter(HttpExchange exchange) throws IOException {
        try {
            JSONArray result = new JSONArray();
            // Only node or way around filters with one key=value tag are read from the query, and
            // the rest of the Overpass QL text is ignored, unlike the real interpreter, which
            // parses the whole query.
            Matcher m = AROUND.matcher(query(exchange, "data"));
            while (m.find()) {
                for (int i = 0; i < elements.length(); i++) {
                    JSONObject element = elements.getJSONObject(i);
                    // A way is tested by its first geometry point only, where Overpass measures
                    // the distance to the way's whole geometry.
                    JSONObject point = element.has("geometry") ? element.getJSONArray("geometry").getJSONObject(0) : element;
                    if (element.getString("type").equals(m.group(1))
                            && m.group(6).equals(element.getJSONObject("tags").optString(m.group(5)))
                            && distance(Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)),
                            point.getDouble("lat"), point.getDouble("lon")) <= Double.parseDouble(m.group(2))) {
                        result.put(element);
                    }
                }
            }
            // The answer holds only the elements array, without the version, generator and osm3s
            // fields of an Overpass JSON answer.
            send(exchange, 200, new JSONObject().put("elements", result).toString());
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    /**
     * True when each word of text is a word of the element's name and address tags (with prefix,
     * the start of one); a text without words matches nothing.
     */
    public static boolean matches(JSONObject tags, String text, boolean prefix) {
        StringBuilder values = new StringBuilder();
        for (String key : ADDRESS_TAGS) {
            values.append(tags.optString(key)).append(' ');
        }
        List<String> words = words(values.toString());
        List<String> asked = words(text);
        for (String word : asked) {
            if (words.stream().noneMatch(w -> prefix ? w.startsWith(word) : w.equals(word))) {
                return false;
            }
        }
        return !asked.isEmpty();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    /**
     * Nominatim's search?q=...&format=json&addressdetails=1: the matching elements with their
     * position and address details.
     */
    private void search(HttpExchange exchange) throws IOException {
        try {
            JSONArray result = new JSONArray();
            for (int i = 0; i < elements.length(); i++) {
                JSONObject element = elements.getJSONObject(i);
                JSONObject tags = element.getJSONObject("tags");
                if (matches(tags, query(exchange, "q"), false)) {
                    JSONObject point = element.has("geometry") ? element.getJSONArray("geometry").getJSONObject(0) : element;
                    JSONObject address = new JSONObject().put("road", tags.optString("addr:street"))
                            .put("house_number", tags.optString("addr:housenumber")).put("postcode", tags.optString("addr:postcode"))
                            .put("city", tags.optString("addr:city")).put("country_code", tags.optString("addr:country").toLowerCase(Locale.ROOT));
                    // Each result carries only lat, lon and address, without Nominatim's
                    // display_name, place_id and other fields, and no limit caps the count as
                    // Nominatim's default of ten does.
                    result.put(new JSONObject().put("lat", String.valueOf(point.getDouble("lat")))
                            .put("lon", String.valueOf(point.getDouble("lon"))).put("address", address));
                }
            }
            send(exchange, 200, result.toString());
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private void imageTile(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            int zoom = Integer.parseInt(path[2]);
            int x = Integer.parseInt(path[3]);
            int y = Integer.parseInt(path[4]);
            double n = 1 << zoom;
            JSONArray features = new JSONArray();
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.getJSONObject(i);
                double lat = Math.toRadians(image.getDouble("lat"));
                double tileX = (image.getDouble("lon") + 180.0) / 360.0 * n - x;
                double tileY = (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * n - y;
                if (tileX >= 0 && tileX < 1 && tileY >= 0 && tileY < 1) {
                    features.put(new JSONObject().put("id", image.getString("id"))
                            .put("x", Math.round(tileX * EXTENT)).put("y", Math.round(tileY * EXTENT)));
                }
            }
            // Image points are answered as JSON in tile units, where the street-level image
            // service answers its tiles as binary vector tiles.
            send(exchange, 200, new JSONObject().put("extent", EXTENT).put("features", features).toString());
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }
}
