/*
 * Orders waves by year, then quarter: 2023.1 against 2022.4 gives 4 - 3 = 1.
 */
package app.device

data class ProductWave(val year : Int, val quarter : Int)
  : Comparable<ProductWave> {

  override fun compareTo(other : ProductWave) : Int {
    return (4 * (year - other.year)) + (quarter - other.quarter)
  }
}
