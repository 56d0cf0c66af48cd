/*
 * Option list of six JSON property names that selectName matches by index.
 */
package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class GradientFillNames {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
