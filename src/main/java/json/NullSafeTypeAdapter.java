package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import json.stream.JsonInputReader;
import json.stream.JsonOutputWriter;
import json.stream.MalformedJsonError;

/**
 * Adapts JsonTypeAdapter to also serialize and deserialize {@code null} values
 */
public final class NullSafeTypeAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter delegate;

    /**
     * Wraps the adapter without checking it; nullSafe() avoids wrapping twice.
     */
    public NullSafeTypeAdapter(JsonTypeAdapter jsonTypeAdapter) {
        delegate = jsonTypeAdapter;
    }

    /**
     * A null token is consumed before returning, so the reader is positioned after it. Every other
     * token goes to the delegate unchanged.
     */
    @Override
    public Object read(JsonInputReader jsonReader) throws MalformedJsonError, MalformedURLException, UnknownHostException {
        // token 9 marks a JSON null
        if (jsonReader.peekToken() == 9) {
            jsonReader.nextNull();
            return null;
        } else {
            return delegate.read(jsonReader);
        }
    }

    @Override
    public void write(JsonOutputWriter jsonWriter, Object obj) throws IOException {
        // Null never reaches the delegate. It is always written as a JSON null.
        if (obj == null) {
            jsonWriter.writeNull();
            return;
        }
        delegate.write(jsonWriter, obj);
    }

    @Override
    public String toString() {
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
