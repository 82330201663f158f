package json;

import android.util.JsonReader;

import androidx.recyclerview.widget.o0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an obfuscated JSON codec of the platform libraries: ENCODER writes records, read
 * reads any JSON value into maps, lists, strings, numbers, booleans or null.
 */
public final class JsonCodec {
    public static final o0_2 ENCODER = new o0_2();

    private JsonCodec() {
    }

    public static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> object = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                List<Object> array = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader));
                }
                reader.endArray();
                return array;
            case NUMBER:
                return Double.valueOf(reader.nextDouble());
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
