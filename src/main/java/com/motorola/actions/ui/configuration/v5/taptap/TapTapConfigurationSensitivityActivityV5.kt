/*
 * Lets the user choose one of three tap sensitivities with radio buttons and stores the choice
 * through CalendarItemStyle as a level string. onRadioButtonClicked stores the level as soon as a
 * button becomes checked, and onResume reads the stored level back to check the matching button.
 * As a result the screen shows the saved value each time it returns to the foreground. The apply
 * button only logs and closes, because the choice is already stored by then.
 */
package com.motorola.actions.ui.configuration.v5.taptap

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.ViewCompat
import app.display.isFeatureEnabled
import app.taptap2.TapTapConfigLogs
import app.ui.binding.SensitivityBindingV5 as SensitivityBinding
import app.ui.insets.MultiModeHelper
import app.ui2.BaseActionsActivity
import calendar.style.CalendarItemStyle
import com.motorola.actions.R

class TapTapConfigurationSensitivityActivityV5 : BaseActionsActivity() {

    val binding: SensitivityBinding by lazy {
        SensitivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TapTapConfigLogs.logger.debug("onCreate")

        window.setFlags(512, 512)
        setContentView(binding.root)

        binding.sensitivityToolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            setNavigationOnClickListener { finish() }
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiModeHelper(18))
        }

        binding.applyButton.setOnClickListener {
            TapTapConfigLogs.logger.debug("sensitivity applyButton clicked")
            finish()
        }

        if (isFeatureEnabled())
            binding.infoText.visibility = View.GONE
    }

    /**
     * The public signature taking a View is the one an XML onClick attribute needs. Clicks on
     * views that are not radio buttons, unknown ids and unchecked events store nothing.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            when (view.id) {
                R.id.gentle_radio -> {
                    if (checked) {
                        CalendarItemStyle.setSensitivityLevel("GENTLE_TAP")
                    }
                }
                R.id.moderate_radio -> {
                    if (checked) {
                        CalendarItemStyle.setSensitivityLevel("MODERATE_TAP")
                    }
                }
                R.id.hard_radio -> {
                    if (checked) {
                        CalendarItemStyle.setSensitivityLevel("HARD_TAP")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An unknown level matches no branch, so no button is checked here and the buttons keep
        // the state they had.
        when (CalendarItemStyle.getSensitivityLevel()) {
            "GENTLE_TAP" -> binding.gentleRadio.isChecked = true
            "MODERATE_TAP" -> binding.moderateRadio.isChecked = true
            "HARD_TAP" -> binding.hardRadio.isChecked = true
        }
    }

    companion object {
        const val DEFAULT_SENSITIVITY = 0

        /** The class's static marker, as its view binding provider (SwitchingProvider) reads it. */
        const val stability = DEFAULT_SENSITIVITY
    }

}
