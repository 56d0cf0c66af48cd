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

/**
 * The program's start (README): Robolectric creates ActionsApplication from the manifest, the
 * launcher activity is started and set up, and a picture of its window is written to
 * target/launcher.png. Run with `mvn -B test -Dtest=StartProgram`; the picture has pixels where
 * Robolectric's native graphics run (add -Drobolectric.graphicsMode=NATIVE on x86_64).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as ActionsApplication
        println("Started ${app.javaClass.name}")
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
