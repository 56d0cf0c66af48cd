/*
 * Sends a dialog click to one of several targets chosen by mode, and casts target to the type that
 * mode expects. Mode 0 finishes the camera preview with RESULT_OK. Mode 1 loads the picked file
 * from external storage into a Lottie animation view. Mode 2 updates the split-screen settings
 * with false, but only while the fragment still has an activity. Mode 3 forwards the click to a
 * callback. Any other mode reports a false result and dismisses the dialog. If target is the wrong
 * type for its mode, the cast throws.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Environment
import app.ui.list.LottieFilePickerFragment
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview
import app.feature2.FeatureToggleEvent as DialogResult
import app.feature.settings.SplitScreenSettingsFragment
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Click listener shared by several dialogs; [mode] selects the behaviour and [target] is the
 * object the selected branch acts on.
 */
class DialogClickListener(private val mode: Int, private val target: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 ->
              closeNotCallback(target as QuickCaptureTutorialCameraPreview)

            1 -> {
                val picker = target as LottieFilePickerFragment
                // which is the index of the chosen item, so which = 2 picks items[2]; that name is
                // then resolved relative to the external storage root.
                val files = arrayOf(picker.items?.get(which))
                picker.statusText?.text = files[0]
                val selectedFilePath = Environment.getExternalStorageDirectory()
                  .toString() + "/" + files[0]
                val selectedFile = File(selectedFilePath)

                val fileInputStream: InputStream
                try {
                    // The whole file is read into memory, so the animation gets a byte stream
                    // together with the file path.
                    fileInputStream = ByteArrayInputStream(selectedFile.readBytes())
                    picker.animationView?.let {
                        it.setAnimation(fileInputStream, selectedFile.absolutePath)
                        it.playAnimation()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    LottieFilePickerFragment.logger.error("File not found")
                } catch (e: IOException) {
                    e.printStackTrace()
                    LottieFilePickerFragment.logger.error("Reader cannot be closed")
                }
            }

            2 -> {
                val fragment = target as SplitScreenSettingsFragment

                fragment.getActivityOrNull()?.let {
                    fragment.updateSettings(false)
                }
            }

            3 -> {
                val callback = target as Function2<DialogInterface?, Int, Unit>

                callback.invoke(dialog, which)
            }

            else -> {
                val p3Response = DialogResult(false)
                (target as (DialogResult) -> Unit)(p3Response)
                dialog?.dismiss()
            }
        }
    }

    companion object {
        private fun closeNotCallback(target: QuickCaptureTutorialCameraPreview) {
            target.setResult(Activity.RESULT_OK)
            target.finish()
        }
    }
}
