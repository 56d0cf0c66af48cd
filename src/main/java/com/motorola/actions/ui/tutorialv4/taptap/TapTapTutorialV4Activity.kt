/*
 * Compose tap-tap tutorial whose circle size and title text follow the state that
 * TapTapSensorListener emits. When the activity finds the feature off, it turns it on through
 * tapTapFeatureManager and records this in enabledByTutorial. In that case onPause and onDestroy
 * switch the feature back off. The preference "actions_is_on_taptap_tutorial" is set true in
 * onCreate and onResume, and false in onPause and onDestroy. In the UI, a LaunchedEffect copies
 * each state into remembered values, and the indicator resets the shared state to IDLE once its
 * growth animation ends, which shrinks the circle and restores the title.
 */
package com.motorola.actions.ui.tutorialv4.taptap

import app.taptap3.TapTapFeatureManager
import app.ui2.BaseActionsActivity
import app.provider4.AppComponent as AppComponentImpl
import app.preferences.PreferenceStore as SettingsUtils
import app.taptap.TapTapState
import app.tracking.TapTapSensorListener
import theme.LocalAppColors
import theme.appFontFamily
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.motorola.actions.core.ActionsApplication

open class TapTapTutorialV4Activity : BaseActionsActivity() {

    lateinit var tapTapFeatureManager: TapTapFeatureManager
    /**
     * Set when this activity switched the feature on itself; onPause and onDestroy read it to
     * decide whether to switch the feature back off.
     */
    var enabledByTutorial = false

    init {
        // Resolved at construction, so it is set before any lifecycle method runs; the `as` cast
        // throws ClassCastException if appComponent is not an AppComponentImpl.
        tapTapFeatureManager = (ActionsApplication.instance.appComponent as AppComponentImpl)
            .tapTapFeatureManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tap-tap is switched on for the tutorial only if the user had it off
        if (!tapTapFeatureManager.featureEnabled) {
            tapTapFeatureManager.featureEnabled = true
            enabledByTutorial = true
        }

        setContent {
            RenderScreen()
        }

        SettingsUtils.putBoolean("actions_is_on_taptap_tutorial", true)
    }

    override fun onDestroy() {
        SettingsUtils.putBoolean("actions_is_on_taptap_tutorial", false)
        if (enabledByTutorial) tapTapFeatureManager.featureEnabled = false
        super.onDestroy()
    }

    override fun onPause() {
        // Runs whenever the tutorial leaves the foreground, so the feature is only kept on by the
        // tutorial while it is visible; onResume turns it back on.
        SettingsUtils.putBoolean("actions_is_on_taptap_tutorial", false)
        if (enabledByTutorial) tapTapFeatureManager.featureEnabled = false
        super.onPause()
    }

    override fun onResume() {
        // onResume also follows onCreate, so on first start this check runs a second time, finds
        // the feature already on, and changes nothing.
        if (!tapTapFeatureManager.featureEnabled) {
            tapTapFeatureManager.featureEnabled = true
            enabledByTutorial = true
        }

        SettingsUtils.putBoolean("actions_is_on_taptap_tutorial", true)
        super.onResume()
    }

    @Composable
    fun RenderProgressIndicator(size: Dp) {
        // Size changes animate with a bouncy spring (damping 0.5). For example, ON_HARD_TAP
        // targets 256.dp; when the spring settles, the listener sets IDLE, which drives the target
        // to 0.dp. When that shrink finishes, size is 0.dp, so the listener does nothing and no
        // reset loop starts.
        val animatedSize by animateDpAsState(
            targetValue = size,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
            // Once a tap's circle has grown, the tutorial waits for the next tap again.
            finishedListener = { if (size != 0.dp) TapTapSensorListener.state.value = TapTapState.IDLE }
        )
        // A corner percentage of 100 rounds the square box into a circle, and zIndex 1 draws it
        // above the header circle that shares the parent Box.
        Box(
            Modifier
                .size(animatedSize)
                .clip(RoundedCornerShape(100))
                .background(colorResource(2131100029))
                .zIndex(1f)
        )
    }

    @Composable
    fun RenderHeaderImage() {
        val color = colorResource(2131100031)
        // The 300.dp backdrop is larger than the biggest indicator size (256.dp), so the animated
        // circle stays inside it.
        Canvas(modifier = Modifier.size(300.dp)) {
            drawCircle(color = color)
        }
    }

    @Composable
    fun RenderTitle(modifier: Modifier, title: String) {
        val style = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        )
        Text(
            text = title,
            modifier = modifier,
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = style
        )
    }

    @Composable
    fun RenderScreen() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            RenderContent()
        }
    }

    @Composable
    fun RenderContent() {
        val title = stringResource(2131952546)
        // Both values are remembered across recompositions and are written only by the collector
        // below; the title starts as the same text that IDLE restores.
        val circleSize = remember { mutableStateOf(0.dp) }
        val titleText = remember { mutableStateOf(title) }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 40.dp)
        ) {
            // The title is linked to the bottom of the animation box, so it moves down as the
            // content scrolls with it.
            val (animationRef, titleRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(animationRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                contentAlignment = Alignment.Center
            ) {
                RenderHeaderImage()
                RenderProgressIndicator(circleSize.value)
            }
            RenderTitle(
                Modifier.constrainAs(titleRef) {
                    top.linkTo(animationRef.bottom)
                    centerHorizontallyTo(parent)
                },
                titleText.value
            )
        }

        // Each tap the sensor listener reports sets the circle's size and the text for its strength.
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts this collection once when the content enters composition
            // and cancels it when the content leaves; getString resolves through the activity.
            TapTapSensorListener.state.collect { state ->
                when (state) {
                    // Reached both at rest and after each indicator animation completes; a 0.dp
                    // target is the one size the indicator's finish listener ignores.
                    TapTapState.IDLE -> {
                        circleSize.value = 0.dp
                        titleText.value = getString(2131952546)
                    }
                    TapTapState.ON_GENTLE_TAP -> {
                        circleSize.value = 124.dp
                        titleText.value = getString(2131952547)
                    }
                    TapTapState.ON_MODERATE_TAP -> {
                        circleSize.value = 190.dp
                        titleText.value = getString(2131952549)
                    }
                    TapTapState.ON_HARD_TAP -> {
                        circleSize.value = 256.dp
                        titleText.value = getString(2131952548)
                    }
                }
            }
        }
    }
}
