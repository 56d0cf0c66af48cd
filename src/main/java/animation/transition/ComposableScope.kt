package animation.transition

import androidx.compose.animation.AnimatedContentScope

/** The navigation destinations' content scope, under the name the route lambdas use. */
typealias ComposableScope = AnimatedContentScope
