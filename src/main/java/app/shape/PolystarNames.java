/*
 * Option list of five JSON property names matched by index during parsing.
 */
package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class PolystarNames {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
