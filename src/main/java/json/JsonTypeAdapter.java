package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import json.stream.JsonInputReader;
import json.stream.JsonOutputWriter;
import json.stream.MalformedJsonError;

/**
 * Adapter for specialized JSON serialization and deserialization to/from a bean object.
 */
public abstract class JsonTypeAdapter {
    /**
     * Reads one value from the reader's current position.
     */
    public abstract Object read(JsonInputReader jsonReader)
        throws MalformedJsonError, MalformedURLException, UnknownHostException;
    public abstract void write(JsonOutputWriter jsonWriter, Object obj)
        throws IOException;

    /**
     * Idempotent: an adapter that is already null-safe is returned as is, so repeated calls never
     * stack wrappers.
     */
    public final NullSafeTypeAdapter nullSafe() {
        return (this instanceof NullSafeTypeAdapter)
            ? (NullSafeTypeAdapter)this : new NullSafeTypeAdapter(this);
    }
}
