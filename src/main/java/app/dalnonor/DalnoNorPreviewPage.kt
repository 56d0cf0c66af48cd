/*
 * Holds the title, Lottie animation and key path for one preview page.
 */
package app.dalnonor

data class DalnoNorPreviewPage(
    val titleResId: Int,
    val animationResId: Int,
    val animationKeyPath: com.airbnb.lottie.model.KeyPath
)
