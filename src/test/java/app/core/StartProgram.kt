package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.settings.SettingsActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSensor

/**
 * The program's start (README): Robolectric creates ActionsApplication from the manifest, the
 * launcher activity is started and set up, and a picture of its window is written to
 * target/launcher.png. Run with `mvn -B test -Dtest=StartProgram`. The device has the vendor
 * sensors of the gestures (twist, chop, flip, tap), so the home screen lists those features.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as ActionsApplication
        println("Started ${app.javaClass.name}")
        val sensors = shadowOf(app.getSystemService(android.hardware.SensorManager::class.java))
        listOf(65540, 65546, 65554, 65581).forEach { sensors.addSensor(ShadowSensor.newInstance(it)) }
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/launcher.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
    }
}
