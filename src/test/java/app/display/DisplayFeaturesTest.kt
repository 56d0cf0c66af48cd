package app.display

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import app.actions.support.FeatureType
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureStatus
import app.feature2.SettingsEvent
import app.lorlelin.BypassLockScreenFragment
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.core.settings.contentprovider.ActionsSettingsProvider
import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4
import com.motorola.android.provider.MotorolaSettings
import handlers.FeatureHandler
import handlers.HandlerEventListener
import motorola.wrap.android.hardware.face.FaceManager_wrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.content.res.Resources
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.ShadowSystemProperties

/** The display and face jobs of issue 16 besides edge lights. */
@RunWith(RobolectricTestRunner::class)
class DisplayFeaturesTest {
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication
    private val handlers get() = app.appComponent.featureHandlersProvider.get()
    private val faces get() = FaceManager_wrap.getInstance(app)

    /** The settings screen's side of a handler: it records the events the handler sends. */
    private val events = mutableListOf<SettingsEvent>()
    private val screen = object : HandlerEventListener {
        override fun onHandlerEvent(event: SettingsEvent) {
            events += event
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        faces.removeAll()
    }

    @Test
    @Config(shadows = [AttentionServiceConfig::class])
    fun attentiveDisplayReportsTheScreenAttentionSettingOnceItsObserverTurnsTheFeatureOn() {
        // A device with a front camera and a product wave.
        ShadowSystemProperties.override("ro.mot.product_wave", "5.2")
        val packages = shadowOf(app.packageManager)
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        // The system's attention service, named by the framework's config_defaultAttentionService.
        val service = ComponentName.unflattenFromString(AttentionServiceConfig.SERVICE)!!
        packages.installPackage(PackageInfo().apply {
            packageName = service.packageName
            applicationInfo = ApplicationInfo().apply {
                packageName = service.packageName
                flags = ApplicationInfo.FLAG_SYSTEM
            }
        })
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("android.service.attention.AttentionService"))
        Robolectric.setupContentProvider(ActionsSettingsProvider::class.java)
        val uri = Uri.parse("content://${ActionsSettingsProvider.AUTHORITY}/talriZa")
        fun enabledColumn(): Int = app.contentResolver.query(uri, arrayOf("enabled"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            it.getInt(0)
        }

        val manager = app.appComponent.talriZaManagerProvider.get()
        assertTrue(manager.isReady())
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 1)
        idle()
        // Before the feature starts, nothing watches the setting.
        assertFalse(manager.isEnabled())
        assertEquals(1, enabledColumn())
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 0)
        assertEquals(0, enabledColumn())

        manager.initialize()
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 1)
        idle()
        assertEquals(1, enabledColumn())
        assertTrue(manager.isEnabled())

        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 0)
        idle()
        assertEquals(0, enabledColumn())
        assertFalse(manager.isEnabled())
    }

    /**
     * Turns a face feature on and off through its settings handler: without an enrolled face,
     * turning it on asks for the face dialog and saves nothing.
     */
    private fun assertSavedOnceAFaceIsEnrolled(handler: FeatureHandler, setting: String) {
        handler.setCallbackHandler(screen)
        handler.setEnabled(true)
        assertEquals(listOf<SettingsEvent>(FeatureDialogEvent.SHOW_DIALOG), events)
        assertEquals(FeatureStatus.DISABLED, handler.getStatus())

        faces.enroll()
        handler.setEnabled(true)
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, setting, 0))
        assertEquals(FeatureStatus.ENABLED, handler.getStatus())

        handler.setEnabled(false)
        assertEquals(FeatureStatus.DISABLED, handler.getStatus())
    }

    @Test
    fun liftToUnlockIsSavedThroughItsHandlerOnceAFaceIsEnrolled() {
        shadowOf(app.packageManager).setSystemFeature("com.motorola.faceunlock", true)
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(65556))
        assertSavedOnceAFaceIsEnrolled(handlers.miteTiaHandler, "property_lift_to_unlock")
    }

    @Test
    fun lookAndTalkIsSavedThroughItsHandlerOnceAFaceIsEnrolled() {
        ShadowSystemProperties.override("ro.product.name", "leap_g")
        assertSavedOnceAFaceIsEnrolled(handlers.elvaTorHandler, "look_and_talk_enabled")
    }

    @Test
    fun bypassLockScreenRowSavesTheSwitchAndTheScreenReadsItBack() {
        fun open(): BypassLockScreenFragment {
            val intent = Intent(app, ConfigurationActivityV4::class.java)
                .putExtra("configuration", FeatureType.BYPASS_LOCK_SCREEN.ordinal)
            val activity = Robolectric.buildActivity(ConfigurationActivityV4::class.java, intent).setup().get()
            idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<BypassLockScreenFragment>().single()
        }

        val fragment = open()
        assertFalse(fragment.bypassSwitch!!.isChecked)
        fragment.container!!.performClick()
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "property_by_pass_lock_screen", 0))
        assertTrue(open().bypassSwitch!!.isChecked)
    }
}

/** The device's configuration names an attention service (Robolectric's framework names none). */
@Implements(Resources::class)
class AttentionServiceConfig : ShadowResources() {
    @RealObject
    private lateinit var real: Resources

    @Implementation
    protected fun getString(id: Int): String =
        if (real.getResourceEntryName(id) == "config_defaultAttentionService") SERVICE
        else reflector(ResourcesDirect::class.java, real).getString(id)

    @ForType(Resources::class)
    private interface ResourcesDirect {
        @org.robolectric.util.reflector.Direct
        fun getString(id: Int): String
    }

    companion object {
        const val SERVICE = "com.example.attention/.AttentionService"
    }
}
