package intents

import android.content.Intent
import app.actions.support.AppContextHelper
import com.motorola.actions.ui.configuration.ConfigurationActivity

/** Intents that open a feature's configuration screen, the counterpart of SettingsActivity's. */
object ConfigurationIntentFactory {
    /** [configuration] is the feature's ordinal, the "configuration" extra ConfigurationActivity reads. */
    @JvmStatic
    fun createDetailIntent(configuration: Int): Intent =
        Intent(AppContextHelper.getActionsApplication(), ConfigurationActivity::class.java)
            .putExtra("configuration", configuration)
}
