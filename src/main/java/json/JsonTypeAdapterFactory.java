package json;

import json.reflect.TypeDescriptor;

/**
 * Factory for obtaining a custom JsonTypeAdapter for a given object type
 */
public interface JsonTypeAdapterFactory {
    /**
     * Called with the bindings and the descriptor of the requested type.
     */
    JsonTypeAdapter create(JsonBindings jsonBuilder, TypeDescriptor typeToken);
}
