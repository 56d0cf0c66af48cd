/*
 * Links the texture view lifecycle to the camera preview. When the surface becomes available, the
 * camera opens. Each size change then recomputes the view transform from the new width and height
 * and the preview size.
 */
package app.ui

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.TextureView
import com.motorola.actions.ui.tutorial.qc.success.AutoFitTextureView
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview

/**
 * Opens the camera once the preview surface is available and keeps the preview transform in step
 * with surface size changes.
 */
class PreviewSurfaceListener(
  private val preview: QuickCaptureTutorialCameraPreview,
  private val activity: Activity
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        preview.openCamera()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        AutoFitTextureView.configureTransform(
          width,
          height,
          preview.textureView,
          preview.previewSize,
          activity)
    }

    /**
     * Returning true lets the system release the SurfaceTexture once it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        // no-op
    }
}
