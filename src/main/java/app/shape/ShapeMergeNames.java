/*
 * Option list of three JSON property names matched by index during parsing.
 */
package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeMergeNames {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "mm", "hd");
}
