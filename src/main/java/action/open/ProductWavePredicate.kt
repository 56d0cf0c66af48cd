package action.open

import app.device.ProductWave

class ProductWavePredicate(private val productWave: ProductWave, val mode: Int) :
    (ProductWave) -> Boolean {
    /**
     * Every mode applies the same test: true when wave.compareTo(productWave) is zero or more.
     */
    override fun invoke(wave: ProductWave): Boolean {
        return when (mode) {
            0 ->
                wave.compareTo(productWave) >= 0
            1 ->
                wave.compareTo(productWave) >= 0
            else ->
                wave.compareTo(productWave) >= 0
        }
    }
}
