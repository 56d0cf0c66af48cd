package com.motorola.actions.ui.tutorial.foc

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tutorial5.BelneTraTutorialFragment
import app.ui2.BaseActionsActivity
import com.motorola.actions.R
import ui.tutorial.belnetra.TorchOffTutorialFragment
import ui.tutorial.belnetra.TorchOnTutorialFragment

/**
 * The flash-on-chop tutorial: the torch-on page, then, once a chop turned the torch on, the
 * torch-off page, then the closing page.
 */
open class FlashOnChopTutorialActivity : BaseActionsActivity() {
    /**
     * True when a settings screen started the tutorial for its result.
     */
    var fromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromSettings = callingActivity != null
        setContentView(R.layout.activity_flash_on_chop_tutorial)
        if (savedInstanceState == null) {
            showFragment(TorchOnTutorialFragment())
        }
    }

    fun onTorchTurnedOn() {
        showFragment(TorchOffTutorialFragment())
    }

    fun onTorchTurnedOff() {
        showFragment(BelneTraTutorialFragment())
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, null)
            .commit()
    }
}
