/*
 * Looks up the tutorial resources and screens for a feature, and reads a feature-discovery key
 * from an Intent. getTutorialInfo switches on a FeatureKey's ordinal and builds a TutorialInfo
 * from fixed resource ids. It picks the text, animations and activity classes for each case from
 * device checks in TextVariant, UiVersion, GestureConfig, DisplayVariant and QuickCaptureConfig.
 * AppUtils gives Java callers static entry points: getTutorialConfig finds the FeatureKey whose
 * enum name equals the FeatureType's name and passes it on, and getFeatureDiscoveryKey delegates
 * to the Intent extension.
 */
package app.util2

import android.content.Intent
import android.content.res.Resources
import android.os.BadParcelableException
import android.util.Log
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.ConfigurationActivity
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity
import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity
import com.motorola.actions.ui.tutorialv4.ad.TalriZaTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.dalnonor.DalnoNorTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.ftm.FlipToMuteTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.ltu.MiteTiaTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.mediacontrol.MediaControlTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity
import com.motorola.actions.ui.tutorialv5.dalnonor.DalnoNorTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.foc.FlashOnChopTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.mediacontrol.MediaControlTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.lorlelin.LorleLinTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.taptap.TapTapTutorialV5Activity
import device.DisplayVariant
import device.GestureConfig
import device.MediaControlResources
import device.TextVariant
import device.UiVersion
import app.features.FeatureKey as FeatureDiscoveryId
import app.features.FeatureKey
import app.actions.support.FeatureType
import app.feature2.FeatureItem
import quickcapture.QuickCaptureConfig
import tutorial.TutorialInfo
import tutorial.TutorialType

/**
 * Accepts the key stored under one extra name either as the constant's name string or as the
 * serialized enum value. It returns null when the extra is absent, holds some other type, or
 * cannot be parsed.
 */
fun Intent.getFeatureDiscoveryId(): FeatureDiscoveryId? {
    var result: FeatureDiscoveryId? = null
    try {
        // The string form is tried first, and the serializable form is read only when this returns
        // null. That happens when nothing is stored under the name, or when Bundle finds a value
        // that is not a String.
        val stringExtra = getStringExtra("com.motorola.actions.discovery.EXTRA_FDN_ID")
        if (stringExtra != null) {
            // valueOf needs the exact constant name, case included. For example, a stored name
            // that matches no FeatureKey constant throws IllegalArgumentException, which is logged
            // below and yields null.
            return FeatureDiscoveryId.valueOf(stringExtra)
        }
        val serializableExtra = getSerializableExtra("com.motorola.actions.discovery.EXTRA_FDN_ID")
        // The type check means a serializable of any other class is dropped rather than cast, so
        // result stays null.
        if (serializableExtra is FeatureDiscoveryId) {
            result = serializableExtra
        }
        return result
    } catch (e: IllegalArgumentException) {
        Log.e("IntentExtensions", "Could not parse key for feature discovery.")
    } catch (e: BadParcelableException) {
        // Covers extras whose parcel cannot be read back; like the parse failure, it is only
        // logged.
        Log.e("IntentExtensions", "Could not deserialize key for feature discovery.")
    }
    // Reached only after one of the two logged exceptions.
    return null
}
/**
 * Selects the case by ordinal, so each branch is tied to the declaration position of a FeatureKey
 * constant, and reordering that enum would give features each other's tutorials. Every
 * TutorialInfo is built from positional arguments, so their order must follow its constructor.
 */
fun getTutorialInfo(featureKey: FeatureKey): TutorialInfo {
    // Ordinals without a case, such as 0, 2, 4 or 6, reach the else branch and throw
    // Resources.NotFoundException instead of returning a default.
    return when (featureKey.ordinal) {
        1 -> {
            // The alternate text variant swaps only the description id. The title, button and
            // animation ids stay fixed.
            val descriptionRes = if (TextVariant.isAlternate()) 2131951736 else 2131951735
            // When quick capture is not configurable, null is passed in the settings-activity
            // position.
            val settingsActivity = if (QuickCaptureConfig.isConfigurable()) ConfigurationActivity::class.java else null
            // The V5 UI gets the V5 tutorial screen, and every other UI version gets the older
            // class.
            val tutorialActivity = if (UiVersion.isV5()) {
                QuickCaptureTutorialActivityV5::class.java
            } else {
                QuickCaptureTutorialActivity::class.java
            }
            TutorialInfo(
                null, 2131951734, descriptionRes, 2131952365, 2131886152, 2131886158, 2131952568,
                settingsActivity, tutorialActivity, 0, false, 6209
            )
        }
        3 -> {
            val descriptionRes = if (TextVariant.isAlternate()) 2131951978 else 2131951977
            val tutorialActivity = if (UiVersion.isV5()) {
                FlashOnChopTutorialActivityV5::class.java
            } else {
                FlashOnChopTutorialActivity::class.java
            }
            TutorialInfo(
                null, 2131951980, descriptionRes, 2131951972, 2131886131, 2131886130, 2131952568,
                ConfigurationActivity::class.java, tutorialActivity, 0, false, 6209
            )
        }
        // This case passes TutorialType.DISPLAY and an explicit image id. On V5 it has no tutorial
        // activity at all, because only pre-V5 UIs get the V4 screen.
        5 -> {
            val tutorialActivity = if (!UiVersion.isV5()) TalriZaTutorialV4Activity::class.java else null
            TutorialInfo(
                TutorialType.DISPLAY, 2131951665, 2131951662, 2131951671, 2131886081, 0, 2131952566,
                null, tutorialActivity, 2131230869, true, 1376
            )
        }
        // Look and talk: its title, detail and switch, with no animation and no tutorial.
        12 -> FeatureItem(
            titleTextId = R.string.tutorial_look_and_talk_title, detailTextId = R.string.tutorial_look_and_talk_detail,
            switchTextId = R.string.tutorial_look_and_talk_switch, videoId = -1,
            tryButtonTextId = R.string.tutorial_button_learn_more, tutorialClass = null
        )
        // Both gesture branches build the same values except the sixth argument. GestureConfig
        // therefore decides only that one animation resource here.
        11 -> {
            if (GestureConfig.useAlternateGesture()) {
                // The alternate description is used only when the text variant is alternate and no
                // override is set. A device with both gets the default id.
                val descriptionRes = if (TextVariant.isAlternate() && !TextVariant.hasOverride()) 2131952392 else 2131952391
                val tutorialActivity = if (UiVersion.isV5()) {
                    LorleLinTutorialActivityV5::class.java
                } else {
                    LorleLinTutorialActivity::class.java
                }
                TutorialInfo(
                    null, 2131952389, descriptionRes, 2131952395, 2131886167, 2131886168, 2131952568,
                    ConfigurationActivity::class.java, tutorialActivity, 0, false, 7233
                )
            } else {
                val descriptionRes = if (TextVariant.isAlternate() && !TextVariant.hasOverride()) 2131952392 else 2131952391
                val tutorialActivity = if (UiVersion.isV5()) {
                    LorleLinTutorialActivityV5::class.java
                } else {
                    LorleLinTutorialActivity::class.java
                }
                TutorialInfo(
                    null, 2131952389, descriptionRes, 2131952395, 2131886167, 2131886169, 2131952568,
                    ConfigurationActivity::class.java, tutorialActivity, 0, false, 7233
                )
            }
        }
        16 -> {
            val tutorialActivity = if (UiVersion.isV5()) {
                DalnoNorTutorialActivityV5::class.java
            } else {
                DalnoNorTutorialActivityV4::class.java
            }
            TutorialInfo(
                null, 2131951928, 2131951925, 2131951933, 2131886126, 0, 2131952024,
                ConfigurationActivity::class.java, tutorialActivity, 2131230952, true, 1121
            )
        }
        7 -> {
            val descriptionRes = if (TextVariant.isAlternate()) 2131952045 else 2131952043
            val tutorialActivity = if (UiVersion.isV5()) {
                WelvaRelTutorialV5Activity::class.java
            } else {
                WelvaRelTutorialV4Activity::class.java
            }
            TutorialInfo(
                null, 2131952042, descriptionRes, 2131952056, 2131886151, 2131886135, 2131952568,
                ConfigurationActivity::class.java, tutorialActivity, 0, false, 7233
            )
        }
        8 -> {
            // The checks run in order, so V5 wins over the text variant. For example, a V5 device
            // with alternate text still gets the first id, not the alternate one.
            val descriptionRes = if (UiVersion.isV5()) {
                2131952005
            } else if (TextVariant.isAlternate()) {
                2131952004
            } else {
                2131952003
            }
            // Only pre-V5 UIs get a tutorial activity for this feature, and on V5 null is passed.
            val tutorialActivity = if (!UiVersion.isV5()) FlipToMuteTutorialActivityV4::class.java else null
            TutorialInfo(
                null, 2131951999, descriptionRes, 2131952006, 2131886134, 2131886132, 2131952566,
                ConfigurationActivity::class.java, tutorialActivity, 0, false, 7233
            )
        }
        13 -> {
            val type = TutorialType.PLAY
            val descriptionRes = if (TextVariant.isAlternate()) 2131952172 else 2131952170
            // The first animation comes from MediaControlResources instead of a fixed id, and the
            // second is 0.
            val animationRes = MediaControlResources.animation
            val tutorialActivity = if (UiVersion.isV5()) {
                MediaControlTutorialActivityV5::class.java
            } else {
                MediaControlTutorialActivityV4::class.java
            }
            TutorialInfo(
                type, 2131952167, descriptionRes, 2131952173, animationRes, 0, 2131952566,
                null, tutorialActivity, 2131231223, true, 1376
            )
        }
        14 -> {
            val tutorialActivity = if (!UiVersion.isV5()) MiteTiaTutorialActivityV4::class.java else null
            TutorialInfo(
                null, 2131952062, 2131952066, 2131952068, 2131886138, 2131886139, 2131952566,
                null, tutorialActivity, 0, false, 7489
            )
        }
        // Unlike case 11, the gesture choice here changes the title, description, button text and
        // second animation. In both branches the tutorial activity still depends only on the UI
        // version.
        19 -> {
            if (GestureConfig.useAlternateGesture()) {
                val tutorialActivity = if (UiVersion.isV5()) {
                    SplitScreenTutorialV5Activity::class.java
                } else {
                    SplitScreenTutorialV4Activity::class.java
                }
                TutorialInfo(
                    null, 2131952557, 2131952556, 2131952558, 2131886171, 2131886185, 2131952568,
                    null, tutorialActivity, 0, false, 7489
                )
            } else {
                val tutorialActivity = if (UiVersion.isV5()) {
                    SplitScreenTutorialV5Activity::class.java
                } else {
                    SplitScreenTutorialV4Activity::class.java
                }
                TutorialInfo(
                    null, 2131952487, 2131952483, 2131952489, 2131886171, 2131886181, 2131952568,
                    null, tutorialActivity, 0, false, 7489
                )
            }
        }
        20 -> {
            val tutorialActivity = if (UiVersion.isV5()) {
                TapTapTutorialV5Activity::class.java
            } else {
                TapTapTutorialV4Activity::class.java
            }
            TutorialInfo(
                null, 2131952515, 2131952516, 2131952554, 2131886183, 2131886163, 2131952568,
                ConfigurationActivity::class.java, tutorialActivity, 0, false, 6209
            )
        }
        // This feature has a settings activity but passes null for its tutorial activity.
        21 -> TutorialInfo(
            null, 2131951700, 2131951701, 2131951702, 2131886151, 2131886084, 2131952568,
            ConfigurationActivity::class.java, null, 0, false, 7233
        )
        // Neither a settings nor a tutorial activity is given, and the same animation id fills
        // both animation positions.
        22 -> TutorialInfo(
            null, 2131951694, 2131951692, 2131951693, 2131886083, 2131886083, 2131952568,
            null, null, 0, false, 7233
        )
        23 -> {
            // DisplayVariant picks the description and both animation ids. The two animation
            // values are always equal, since both take the same branch.
            val descriptionRes = if (DisplayVariant.isAlternate()) 2131952337 else 2131952033
            val firstAnimationRes = if (DisplayVariant.isAlternate()) 2131886140 else 2131886141
            val secondAnimationRes = if (DisplayVariant.isAlternate()) 2131886140 else 2131886141
            TutorialInfo(
                null, 2131952034, descriptionRes, 2131952345, firstAnimationRes, secondAnimationRes, 2131952568,
                null, null, 0, false, 7233
            )
        }
        else -> throw Resources.NotFoundException()
    }
}

/** The helpers above under the names their callers use. */
object AppUtils {
    /** The settings and tutorial item of a feature; throws Resources.NotFoundException for one without. */
    @JvmStatic
    fun getTutorialConfig(featureType: FeatureType): FeatureItem =
        getTutorialInfo(FeatureKey.values().firstOrNull { (it as Enum<*>).name == featureType.name } ?: throw Resources.NotFoundException())

    /**
     * Returns the same nullable key as the Intent extension: null for a missing, mistyped or
     * unparseable extra, with parse and unparcel failures logged rather than thrown.
     */
    @JvmStatic
    fun getFeatureDiscoveryKey(intent: Intent): FeatureKey? = intent.getFeatureDiscoveryId()
}
