package json;

import com.google.gson.JsonParseException;

/**
 * Runtime exception thrown when JSON parsing of some value fails
 */
public final class JsonParseError extends JsonParseException {
    /**
     * Unchecked, because it extends Gson's JsonParseException, which is a RuntimeException.
     */
    public JsonParseError(String message) {
        super(message);
    }

    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseError(Throwable cause) {
        super(cause);
    }
}
