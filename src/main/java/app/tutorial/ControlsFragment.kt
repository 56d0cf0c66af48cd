/*
 * Supplies the base tutorial fragment with its views. Each getter reads one lazy value, built on
 * first use by ScreenshotBindingSupplier with an index from 1 to 7, and casts it to the view type
 * the base class expects.
 */
package app.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.AbstractImageViewsBinding
import com.motorola.actions.R
import common.UiUtils

class ControlsFragment : BaseFragment() {

    /**
     * Index 0 is never cast to a single view. It is exposed only through binding(), as the whole
     * binding object.
     */
    val settings = lazy(ScreenshotBindingSupplier(this, 0))

    override fun getContentRootView(): View = content.value as View

    /**
     * The value must be an ImageButton, or the first call throws ClassCastException. Callers still
     * see it as a plain ImageView.
     */
    override fun getCloseView(): ImageView = action.value as ImageButton

    override fun getTitleView(): TextView = title.value as TextView

    override fun getSubtitleView(): TextView = description.value as TextView

    override fun getIconView(): ImageView = primaryImage.value as ImageView

    override fun getPreviewView(): ImageView = secondaryImage.value as ImageView

    override fun getContainerView(): ImageView = tertiaryImage.value as ImageView

    private val content =
        lazy(ScreenshotBindingSupplier(this, 1))

    private val description =
        lazy(ScreenshotBindingSupplier(this, 2))

    private val title =
        lazy(ScreenshotBindingSupplier(this, 3))

    private val action =
        lazy(ScreenshotBindingSupplier(this, 4))

    private val primaryImage =
        lazy(ScreenshotBindingSupplier(this, 5))

    private val secondaryImage =
        lazy(ScreenshotBindingSupplier(this, 6))

    private val tertiaryImage =
        lazy(ScreenshotBindingSupplier(this, 7))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so the white bar color is applied once the base class
        // has handled the view.
        UiUtils.setSystemBarsColor(R.color.white, this)
    }

    fun binding(): AbstractImageViewsBinding = settings.value as AbstractImageViewsBinding
}
