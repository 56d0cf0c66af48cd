/*
 * Shows three radio buttons for tap sensitivity and stores the choice through TapTapFeature as one
 * of the strings GENTLE_TAP, MODERATE_TAP or HARD_TAP. onRadioButtonClicked writes the level as
 * soon as a button becomes checked. onResume reads the level back and checks the matching button,
 * so the screen shows the stored level each time it returns to the front. The toolbar's top
 * padding follows the system bar inset because the window draws without limits.
 */
package com.motorola.actions.ui.configuration.v4.taptap

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui2.BaseActionsActivity
import com.motorola.actions.R
import app.ui.binding.TapTapSensitivityBinding as SensitivityBinding
import calendar.style.CalendarItemStyle as TapTapFeature
import app.taptap2.TapTapConfigLogs as TapTapLog

class TapTapConfigurationSensitivityActivity : BaseActionsActivity() {

    val binding: SensitivityBinding by lazy {
        SensitivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TapTapLog.logger.debug("onCreate")
        // With this flag the content can draw under the system bars, which the toolbar insets
        // listener below offsets.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setContentView(binding.root)
        setSupportActionBar(binding.sensitivityToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.sensitivityToolbar.setNavigationOnClickListener {
            finish()
        }

        // Only the top padding follows the system bars; the insets are returned unchanged so other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.sensitivityToolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }

        // Done only closes the screen; the level was already stored when a radio button was
        // checked.
        binding.doneButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Views that are not RadioButtons, unchecked events and other ids store nothing.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.getId()) {
                R.id.radio_gentle_button ->
                    if (checked) {
                        TapTapFeature.setSensitivityLevel("GENTLE_TAP")
                    }
                R.id.radio_moderate_button ->
                    if (checked) {
                        TapTapFeature.setSensitivityLevel("MODERATE_TAP")
                    }
                R.id.radio_hard_button ->
                    if (checked) {
                        TapTapFeature.setSensitivityLevel("HARD_TAP")
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An unset or unknown level matches no branch and leaves the buttons as the layout set
        // them.
        when (TapTapFeature.getSensitivityLevel()) {
            "GENTLE_TAP" -> binding.gentleButton.isChecked = true
            "MODERATE_TAP" -> binding.moderateButton.isChecked = true
            "HARD_TAP" -> binding.hardButton.isChecked = true
        }
    }

    companion object {
        /** The class's static marker, as its view binding provider (SwitchingProvider) reads it. */
        const val stability = 0
    }
}
