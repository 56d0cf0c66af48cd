package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Factory for obtaining a custom JsonTypeAdapter for a given object type
 */
public interface JsonTypeAdapterFactory {
    /**
     * Called with the bindings and the descriptor of the requested type.
     */
    JsonTypeAdapter create(Gson jsonBuilder, TypeToken typeToken);
}
