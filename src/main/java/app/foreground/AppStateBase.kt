/*
 * Shared behaviour for feature states whose checks all hinge on one subclass test.
 * isStateAcceptable is negated for both the turn-on and the turn-off checks, and both activation
 * and deactivation just log and show the same centred toast.
 */
package app.foreground

import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.Toast

import app.actions.support.AppContextHelper

import app.camera.FeatureState

import app.device.Logger2

import app.features.FeatureKey

import com.motorola.actions.R

public abstract class AppStateBase : FeatureState {

    /**
     * Tagged with the FLASH_ON_CHOP feature's tag and shared by every method below.
     */
    @JvmField
    public val log: Logger2 = Logger2(AppStateBase::class.java, FeatureKey.FLASH_ON_CHOP.tag)

    public abstract fun isStateAcceptable(): Boolean

    public fun showUnavailableToast() {
        log.debug("AppStateBase - Showing toast for unavailable FOC")
        val contextInstance = AppContextHelper.getActionsApplication()
        val message = contextInstance.resources.getString(R.string.device_can_only_detect_option_when_not_raised)
        val toastMessage = SpannableString(message)
        toastMessage.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            message.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(
            contextInstance,
            toastMessage,
            0
        ).show()
    }

    public override fun onActivate() {
        log.debug("AppStateBase - State unacceptable to turn off")
        showUnavailableToast()
    }

    /**
     * Returns true only when the subclass reports false, so isStateAcceptable() true gives false
     * here. The value is logged before it is returned.
     */
    public final override fun isAcceptableToTurnOn(): Boolean {
        val state = !isStateAcceptable()
        val message = "AppStateBase - isStateAcceptableToTurnOn: $state"
        log.debug(message)
        return state
    }

    /**
     * Stopping does nothing for these states.
     */
    public final override fun stop() {}

    /**
     * Uses the same negation as the turn-on check, so both answers always match for a given state.
     */
    public final override fun isAcceptableToTurnOff(): Boolean {
        val state = !isStateAcceptable()
        val message = "AppStateBase - isStateAcceptableToTurnOff: $state"
        log.debug(message)
        return state
    }

    public override fun onDeactivate() {
        log.debug("AppStateBase - State unacceptable to turn on")
        showUnavailableToast()
    }

    init {
        log.debug("AppStateBase - Initialized")
    }
}
