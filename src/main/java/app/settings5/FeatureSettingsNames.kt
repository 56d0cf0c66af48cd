package app.settings5

import app.feature2.FeatureItem
import app.feature2.FeatureToggleEvent
import app.raldelio.RaldeLioBase
import com.motorola.actions.ui.settingsv4.view.SwitchView

// The members of the feature item, the switch event and the switch views, under the names that
// the v5 detail screen reads and calls them by.

internal val FeatureItem.titleId: Int
    get() = titleTextId

internal val FeatureToggleEvent.isEnabled: Boolean
    get() = enabled

internal fun RaldeLioBase.setChecked(checked: Boolean) {
    isChecked = checked
}

internal fun SwitchView.setOnStateChangeListener(listener: (Boolean) -> Unit) {
    onStateChangeListener = listener
}
