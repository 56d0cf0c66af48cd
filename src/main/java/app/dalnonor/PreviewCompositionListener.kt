/*
 * Starts looped playback of a preview page's Lottie animation once its composition has loaded, and
 * logs how many key paths in it match the page's animation key path.
 */
package app.dalnonor

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/** Once a preview page's animation is loaded, it plays in a loop. */
class PreviewCompositionListener(
    private val fragment: DalnoNorPreviewFragment,
    private val animationView: LottieAnimationView
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        // Without a preview page on the fragment, the animation is neither logged nor played.
        val page = fragment.previewPage ?: return
        DalnoNorConfigLog.logger.debug(
            "Preview loaded, key path matches: " + animationView.resolveKeyPath(page.animationKeyPath).size
        )
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }
}
