/*
 * Turns a flat list of numbers read from JSON into GradientColors. The first stopCount groups of
 * four are position, red, green and blue, with each channel given from 0 to 1 and scaled to 0–255.
 * Any values after those are read as position/alpha pairs, and each color stop's alpha is
 * interpolated from them. When stopCount is -1, the first parse derives it from the list length
 * and stores it in the field, so later parses reuse it; the same count is also the key for
 * getValue and the level that checkVersion compares against.
 */
package app.shape

import android.graphics.Color
import app.delegate.PropertyOwner
import app.gradient.GradientColors
import app.mode.ExtensionsVersion
import app.parser.JsonReader
import app.reflect.PropertyRef

class GradientColorParser(
    var stopCount: Int = ExtensionsVersion.loadVendorApiLevel(),
) : ValueParser<Any> {

    // Both arguments are ignored; the count stays at zero.
    constructor(first: Int, second: Int) : this(0)

    override fun parse(reader: JsonReader, scale: Float): Any {
        val rawValues = mutableListOf<Float>()
        // The values may come wrapped in an array.
        val isArray = reader.peek() == 1
        if (isArray) reader.beginArray()

        while (reader.hasNext()) {
            rawValues.add(reader.nextDouble().toFloat())
        }
        if (isArray) reader.endArray()

        // At four values per stop, 10 values give 2 stops, and the 2 values left over form one
        // alpha pair.
        if (stopCount == -1) {
            stopCount = rawValues.size / 4
        }

        val positions = FloatArray(stopCount)
        val colors = IntArray(stopCount)
        var red = 0
        var green = 0

        for (i in 0 until stopCount * 4) {
            val stopIndex = i / 4
            val rawValue = rawValues[i].toDouble()
            when (i % 4) {
                0 -> {
                    // Positions must rise, so a raw position not above the previous one is
                    // replaced by itself plus 0.01; for example, 0.5 after 0.5 becomes 0.51.
                    if (stopIndex > 0 && positions[stopIndex - 1] >= rawValue.toFloat()) {
                        positions[stopIndex] = rawValue.toFloat() + 0.01f
                    } else {
                        positions[stopIndex] = rawValue.toFloat()
                    }
                }
                1 -> red = (rawValue * 255).toInt()
                2 -> green = (rawValue * 255).toInt()
                // Red and green come from the two earlier steps of the same stop, and blue
                // completes it at full opacity.
                3 -> colors[stopIndex] = Color.argb(255, red, green, (rawValue * 255).toInt())
            }
        }

        val result = GradientColors(positions, colors)

        if (rawValues.size > stopCount * 4) {
            val alphaCount = (rawValues.size - stopCount * 4) / 2
            val alphaPositions = DoubleArray(alphaCount)
            val alphaValues = DoubleArray(alphaCount)
            var alphaIndex = 0

            for (i in (stopCount * 4) until rawValues.size) {
                // Going by the parity of the absolute index works because stopCount * 4 is even,
                // so the first leftover value is a position.
                if (i % 2 == 0) {
                    alphaPositions[alphaIndex] = rawValues[i].toDouble()
                } else {
                    alphaValues[alphaIndex] = rawValues[i].toDouble()
                    alphaIndex++
                }
            }

            for (i in result.colors.indices) {
                val color = result.colors[i]
                val position = result.positions[i].toDouble()
                // Past the last alpha stop the last alpha value applies.
                var alpha = alphaValues[alphaCount - 1] * 255.0

                for (j in 1 until alphaCount) {
                    val start = alphaPositions[j - 1]
                    val end = alphaPositions[j]
                    // The first alpha segment ending at or after the stop is used. For example,
                    // pairs (0, 1) and (1, 0) with a stop at 0.25 give 1 + (0 - 1) * 0.25 = 0.75,
                    // which becomes alpha 191.
                    if (end >= position) {
                        val normalizedPosition = Math.max(
                            0.0,
                            Math.min(1.0, (position - start) / (end - start)),
                        )
                        alpha = (alphaValues[j - 1] + (alphaValues[j] - alphaValues[j - 1]) * normalizedPosition) * 255.0
                        break
                    }
                }

                result.colors[i] = Color.argb(alpha.toInt(), Color.red(color), Color.green(color), Color.blue(color))
            }
        }

        return result
    }

    fun count(): Int {
        return stopCount
    }

    fun getValue(property: PropertyRef, thisRef: Any): Any? {
        val owner = thisRef as PropertyOwner
        // stopCount is used as the lookup key into the owner's values, and a thisRef that is not a
        // PropertyOwner makes the cast throw ClassCastException.
        return owner.values.get(stopCount)
    }

    fun checkVersion(required: Int) {
        if (stopCount < required) {
            throw UnsupportedOperationException(
                "This API requires extension version ${required}, but the device is on $stopCount",
            )
        }
    }
}
