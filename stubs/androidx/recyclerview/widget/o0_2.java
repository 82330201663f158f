package androidx.recyclerview.widget;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an obfuscated JSON encoder of the platform libraries: f writes an object's public
 * fields as one JSON object.
 */
public final class o0_2 {

    public final void f(Writer writer, Object value) throws IOException {
        JSONObject json = new JSONObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    json.put(field.getName(), JSONObject.wrap(field.get(value)));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IOException(e);
        }
        writer.write(json.toString());
    }
}
