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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the OSM POI server (Overpass API): a small HTTP server on localhost that answers
 * the app's "around" queries from the data file stubs/data/osm_pois.json, keeping the elements
 * within the radius of the point that carry the asked tag.
 */
public final class OsmServer {
    private static final Pattern AROUND = Pattern.compile(
            "(node|way)\\(around:([\\d.]+),([-\\d.]+),([-\\d.]+)\\)\\[([\\w:]+)=([\\w:]+)\\]");

    public final HttpServer http;
    public final JSONArray elements;

    /**
     * Port 0 takes a free port; see port().
     */
    public OsmServer(int port, String dataFile) throws IOException, JSONException {
        elements = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getJSONArray("elements");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api/interpreter", this::interpreter);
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
            Matcher m = AROUND.matcher(query(exchange, "data"));
            while (m.find()) {
                for (int i = 0; i < elements.length(); i++) {
                    JSONObject element = elements.getJSONObject(i);
                    JSONObject point = element.has("geometry") ? element.getJSONArray("geometry").getJSONObject(0) : element;
                    if (element.getString("type").equals(m.group(1))
                            && m.group(6).equals(element.getJSONObject("tags").optString(m.group(5)))
                            && distance(Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)),
                            point.getDouble("lat"), point.getDouble("lon")) <= Double.parseDouble(m.group(2))) {
                        result.put(element);
                    }
                }
            }
            send(exchange, 200, new JSONObject().put("elements", result).toString());
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }
}
