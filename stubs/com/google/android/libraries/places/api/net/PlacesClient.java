package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import servers.OsmServer;

/**
 * Stand-in for the Places SDK's client: autocomplete predictions computed from the typed text over
 * a local data file, without network.
 */
public class PlacesClient {
    public final String dataFile;

    public PlacesClient(String dataFile) {
        this.dataFile = dataFile;
    }

    /**
     * Up to five places whose name and address words start with the words of text; none when the
     * data file can't be read.
     */
    public List<AutocompletePrediction> findAutocompletePredictions(String text) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            JSONArray elements = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)),
                    StandardCharsets.UTF_8)).getJSONArray("elements");
            for (int i = 0; i < elements.length() && predictions.size() < 5; i++) {
                JSONObject tags = elements.getJSONObject(i).getJSONObject("tags");
                if (OsmServer.matches(tags, text, true)) {
                    String street = (tags.optString("addr:street") + " " + tags.optString("addr:housenumber")).trim();
                    String city = (tags.optString("addr:postcode") + " " + tags.optString("addr:city")).trim();
                    StringBuilder fullText = new StringBuilder(tags.optString("name"));
                    for (String part : new String[]{street, city, tags.optString("addr:country")}) {
                        fullText.append(part.isEmpty() ? "" : (fullText.length() > 0 ? ", " : "") + part);
                    }
                    predictions.add(new AutocompletePrediction(fullText.toString()));
                }
            }
        } catch (IOException | JSONException e) {
            predictions.clear();
        }
        return predictions;
    }
}
