/*
 * Parses the product wave system property into a ProductWave, giving an empty Optional when the
 * property is unset or does not start with two dot-separated numbers.
 */
package app.device

import app.searchindex.SystemPropertiesReader
import java.util.Optional

object ProductWaveReader {

  val LOG = Logger2(
    ProductWave::class.java, ""
  )

  fun readProductWave() : Optional<ProductWave> {
    val value = SystemPropertiesReader.getSystemProperty("ro.mot.product_wave")
    LOG.debug("ro.mot.product_wave = " + value)
    // A null or empty property means no wave is known.
    if (value == null || value.isEmpty()) return Optional.empty()
    // "2023.2" yields year 2023 and quarter 2. A value without a dot leaves quarter empty, toInt
    // then fails and the result is empty; parts after the second are ignored.
    val parts = value.split(".")
    val year = parts[0]
    val quarter = parts.getOrElse(1) { "" }
    try {
      val yearNumber = year.toInt()
      val quarterNumber = quarter.toInt()
      return Optional.of(ProductWave(yearNumber, quarterNumber))

    } catch (nfe : NumberFormatException) {
      LOG.error("Invalid system property format: $value")
      return Optional.empty()
    }
  }
}
