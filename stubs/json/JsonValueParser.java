package json;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stand-in for an obfuscated parser of the platform libraries that reads one value from JSON.
 */
public interface JsonValueParser {
    Object readJson(JsonReader reader) throws IOException;
}
