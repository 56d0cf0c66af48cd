/*
 * Refreshes QuickCaptureFragment's radio list adapter; onResume posts it to the RecyclerView. In
 * mode 0 it moves the selection to the fragment's default camera index before the refresh, and in
 * any other mode it only refreshes.
 */
package quickcapture2

internal class AdapterUpdateTask(private val mFragment: QuickCaptureFragment, private val mMode: Int) :
    Runnable {
    override fun run() {
        when (mMode) {
            0 -> {
                // Reads mDefaultCameraIndex when the task runs, not when it was posted.
                mFragment.adapter.notifyItemChanged(mFragment.mDefaultCameraIndex)
                val adapter = mFragment.adapter
                adapter.mSelectedId = mFragment.mDefaultCameraIndex
                adapter.notifyDataSetChanged()
            }
            else -> mFragment.adapter.notifyDataSetChanged()
        }
    }
}
