/*
 * Shows a dialog fragment on a transparent window, picking the new-UI or legacy fragment from
 * DeviceSupport.usesNewUi(). The tag lookup skips showing another dialog when one already exists,
 * as when the fragment manager restores it after recreation.
 */
package com.motorola.actions.taptap.found

import android.os.Bundle
import activities.BaseActivity
import com.motorola.actions.R
import deviceutils.DeviceSupport
import taptapdialogs.TapTapFoundFragment
import taptapdialogs.TapTapFoundLegacyFragment

class TapTapFoundActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tap_tap_found)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        if (supportFragmentManager.findFragmentByTag("TapTapFoundDialogFragment") != null) return
        if (DeviceSupport.usesNewUi()) {
            TapTapFoundFragment()
        } else {
            TapTapFoundLegacyFragment()
        }.show(supportFragmentManager, "TapTapFoundDialogFragment")
    }
}
