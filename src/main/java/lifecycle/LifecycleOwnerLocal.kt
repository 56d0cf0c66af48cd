/*
 * Finds LocalLifecycleOwner by reflection on the Compose UI class and uses it unless its getter is
 * marked a_2. Any failure, or a null result, falls back to a static local backed by
 * MissingLifecycleOwnerProvider.
 */
package lifecycle

import androidx.lifecycle.LifecycleOwner as z_2
import kotlin.Deprecated as a_2
import androidx.compose.runtime.ProvidableCompositionLocal as ProvidableLocal
import androidx.compose.runtime.staticCompositionLocalOf as ProvidedValueHolder

val LocalLifecycleOwner: ProvidableLocal<z_2> =
    kotlin
        .runCatching {
            z_2::class
                .java
                .classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
                .let { if (it.annotations.any { annotation -> annotation is a_2 }) null else (it.invoke(null) as? ProvidableLocal<z_2>) }
        }
        .getOrNull() ?: ProvidedValueHolder(MissingLifecycleOwnerProvider)
