package rng

import java.util.Random

// Targets of the standard library's platform random that app/tap/random/ThreadLocalRandomSource.kt
// copies; the library keeps its base internal, nothing in the app creates one.
abstract class RandomSource {
    abstract val random: Random

    abstract fun nextNegativeInt(): Int
}
