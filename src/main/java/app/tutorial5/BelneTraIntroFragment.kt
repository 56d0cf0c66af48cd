/*
 * Intro page for the flash-on-chop feature. Dependencies are injected once the fragment is
 * attached, and the view then shows the feature's title, description and an icon.
 */
package app.tutorial5

import android.content.Context
import android.os.Bundle
import android.view.View
import app.actions.support.FeatureType
import app.device.DeviceProperties
import com.motorola.actions.R
import fragments.BaseFragment
import injection.InjectionHelper

class BelneTraIntroFragment : BaseFragment() {

    private val flowType: FeatureType = FeatureType.NOT_VALID

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectionHelper.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setText(R.string.fragment_flash_on_chop_title)
        binding.descriptionView.setText(
            R.string.foc_desc_stuff)
        // Alternate-brand devices get the alternate icon. The layout may lack iconView, in which
        // case no icon is set.
        val iconId = if (DeviceProperties.isAlternateBrand())
            R.drawable.ic_flash_on_chop_alternate else R.drawable.ic_flash_on_chop
        binding.iconView?.setImageResource(iconId)

    }
}
