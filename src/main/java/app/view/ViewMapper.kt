package app.view

import android.view.View
import com.motorola.actions.R

/**
 * Type 0 gives the parent view and any other type gives the tag holder; both results can be null.
 */
class ViewMapper(val mapperType: Int) : Function1<View, Any?> {

    // Type 0 maps a view to its parent view, any other type to the tag holder stored on the view
    override fun invoke(view: View): Any? {
        when (mapperType) {
            0 -> {
                // Null at the root, whose parent is not a View.
                return view.parent as? View
            }
            else -> {
                // Null when no tag is set or when the tag is not a TagHolder.
                return view.getTag(R.id.lux_component) as? TagHolder
            }

        }
    }

    companion object {
        @JvmField
        val parentMapper = ViewMapper(0)

        @JvmField
        val tagMapper = ViewMapper(1)
    }
}
