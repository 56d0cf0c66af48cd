/*
 * Wraps another adapter so that null values pass through in both directions without reaching it.
 * read consumes a JSON null and returns null, and write emits a JSON null for a null object. Every
 * other value is forwarded unchanged to the delegate's read or write.
 */
package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapts JsonTypeAdapter to also serialize and deserialize {@code null} values
 */
public final class NullSafeTypeAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter delegate;

    public NullSafeTypeAdapter(JsonTypeAdapter jsonTypeAdapter) {
        delegate = jsonTypeAdapter;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // A JSON null is read here and never reaches the delegate.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            return delegate.read(jsonReader);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // This check keeps null from ever reaching the delegate's write.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        delegate.write(jsonWriter, obj);
    }

    @Override
    public String toString() {
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
