package app.ui4

import core.hibernation.ValbeVexController
import app.schedule.JalviBexManager

/** The controller's repository, under the getter name the lazy initializer calls (kind 7). */
internal fun ValbeVexController.getValbeVexRepository(): JalviBexManager = valbeVexRepository
