/*
 * Holds an item list and a MutableLiveData; exposedLiveData is that same LiveData object.
 */
package app.ui.list

import androidx.lifecycle.MutableLiveData as G_2

class DebugOptionsViewModel(val debugOptionActionFactory: DebugOptionActionFactory) {

    val items = ArrayList<Any>()

    val liveData = G_2<ArrayList<Any>>()

    val exposedLiveData: G_2<ArrayList<Any>> = liveData
}
