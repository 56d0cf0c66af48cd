/*
 * Lets the user load a Lottie JSON animation from a picked document and play it, and shows a
 * file-selection dialog once a permission request is granted. onViewCreated binds the animation
 * view, a button and a status text, and wires the button to a ClickListener. The picked document
 * returns through onActivityResult under request code 111, and permission results arrive under
 * request code 110.
 */
package app.ui.list

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import java.io.BufferedInputStream
import androidx.fragment.app.Fragment as FragmentBase
import com.motorola.actions.R
import app.device.Logger2
import app.ui.DialogClickListener
import app.ui.insets.ClickListener
import com.airbnb.lottie.LottieCompositionFactory

class LottieFilePickerFragment : FragmentBase() {

    /**
     * Null until onViewCreated runs; every use goes through safe calls, so an earlier result
     * touches nothing.
     */
    internal var animationView: LottieAnimationView? = null
    private var button: Button? = null
    internal var statusText: TextView? = null
    internal var items: Array<String>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are dropped without calling super.
        if (requestCode == 111) {
            val uri = data?.data
            logger.debug("uri = $uri")
            // Only a successful result with a URI and an attached fragment is parsed; any other
            // outcome for code 111 goes to super.
            if (resultCode == Activity.RESULT_OK && uri != null && context != null) {
                // use closes the stream after parsing. The parse runs synchronously on the calling
                // thread, and the null cache key keeps the composition out of Lottie's cache; a
                // parse failure leaves value null.
                val composition = context?.contentResolver?.openInputStream(uri)?.use {
                    val parserToUse = BufferedInputStream(it, 1024)
                    LottieCompositionFactory.fromJsonInputStreamSync(parserToUse, null)
                }?.value

                if (composition != null) {
                    animationView?.setVisibility(View.VISIBLE)
                    animationView?.setComposition(composition)
                    animationView?.playAnimation()
                } else {
                    logger.debug("Invalid lottie file")
                    animationView?.cancelAnimation()
                    animationView?.setVisibility(View.GONE)
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    = inflater.inflate(R.layout.item_recycler_view_file_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animationView = view.findViewById(R.id.start_screen_animation_view)
        button = view.findViewById(R.id.start_screen_image)
        statusText = view.findViewById(R.id.font_file_status_text)

        button?.setOnClickListener(ClickListener(22, this))

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        // An empty array means the request was cancelled, so grantResults[0] would be out of
        // range.
        if (grantResults.isEmpty() == true) {
            logger.debug("Not valid grantResults - Discard permission request.")
        } else {
            logger.debug("onRequestPermissionsResult - grantResults: ${grantResults[0]} - requestCode: $requestCode")
            if (requestCode == 110) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (grantResults.get(0) == 0) {
                    // The dialog lists exactly the array stored in items, so a chosen index refers
                    // into items.
                    items = emptyArray<String>()
                    val builder = AlertDialog.Builder(requireActivity()).apply {
                        setTitle(R.string.settings_select_firmware_file_header)
                        setItems(items, DialogClickListener(1, this@LottieFilePickerFragment))
                    }
                    builder.show()
                } else {
                    logger.debug("permission not granted")
                }
            } else {
                logger.debug("Discard permission request.")
            }
        }
    }

    companion object {
        /**
         * One logger shared by all instances.
         */
        val logger: Logger2 = Logger2(LottieFilePickerFragment::class.java, "")
    }
}
