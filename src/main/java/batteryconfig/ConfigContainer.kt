package batteryconfig

import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import app.schedule.JalviBexManager

/**
 * What the battery configuration provider answers from: the columns it knows and the repository
 * holding the current charge limits.
 */
class ConfigContainer {
    val columns: List<String> = ConfigColumns.columns
    val valbeVexRepository: JalviBexManager by lazy {
        (AppContextHelper.getActionsApplication().component as AppComponent).valbeVexRepositoryProvider.get()
    }
}
