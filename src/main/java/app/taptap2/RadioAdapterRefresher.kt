/*
 * Posted to the list view's queue so the fragment's radio list is redrawn after the current work
 * finishes; every kind value makes the same notifyDataSetChanged call.
 */
package app.taptap2

class RadioAdapterRefresher(
    private val fragment: TapTapConfigurationFragment,
    private val kind: Int,
) : Runnable {

    override fun run() {

        when (kind) {

            0 -> {
                fragment.radioButtonAdapter.notifyDataSetChanged()
            }

            else -> {
                fragment.radioButtonAdapter.notifyDataSetChanged()
            }
        }
    }
}
