/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom generator.
 */
package tap.random

import rng.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [RandomSource] implementation that uses [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * The bound 0 is exclusive, so results fall between -100 and -1.
     */
    override fun nextNegativeInt(): Int {
        return ThreadLocalRandom.current().nextInt(-100, 0)
    }
}
