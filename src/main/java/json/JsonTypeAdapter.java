/*
 * Base for converting objects to and from a JSON token stream. Subclasses implement read and
 * write, and nullSafe wraps an adapter so that JSON null is handled before the subclass sees it.
 */
package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for specialized JSON serialization and deserialization to/from a bean object.
 */
public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader jsonReader)
        throws IOException;
    public abstract void write(JsonWriter jsonWriter, Object obj)
        throws IOException;

    public final NullSafeTypeAdapter nullSafe() {
        // An adapter that is already null-safe is returned as is, so repeated calls do not nest
        // wrappers.
        return (this instanceof NullSafeTypeAdapter)
            ? (NullSafeTypeAdapter)this : new NullSafeTypeAdapter(this);
    }
}
