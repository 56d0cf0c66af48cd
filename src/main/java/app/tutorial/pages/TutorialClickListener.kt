/*
 * Turns a tutorial button tap into view model events chosen by the action code: 0 emits a click,
 * and 1 emits next and turns the "t" setting off.
 */
package app.tutorial.pages

import android.view.View

class TutorialClickListener(
    private val viewModel: TutorialViewModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            viewModel.clickAction.emit(Unit)
        } else if (action == 1) {
            viewModel.nextAction.emit(Unit)
            viewModel.updater.setEnabled("t", false)
        } else if (viewModel.pageTitleLive.value == true) {
            viewModel.finishAction.emit(Unit)
            viewModel.fdnSession.recordChange2(viewModel.featureKey)
            viewModel.updater.setEnabled("t", true)
        } else {
            val currentPage = viewModel.pageIndex.value
            if (currentPage != null) {
                viewModel.pageIndex.setValue(currentPage + 1)
            }
        }
    }
}
