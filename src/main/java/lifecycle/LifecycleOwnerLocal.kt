package lifecycle

import androidx.lifecycle.z_2
import m8.a_2
import runtime.ProvidableLocal
import runtime.ProvidedValueHolder

/**
 * Looked up by reflection. A missing class or method, a failed cast, or a method annotated with
 * a_2 all lead to the holder that throws when read.
 */
val LocalLifecycleOwner: ProvidableLocal =
    kotlin
        .runCatching {
            z_2::class
                .java
                .classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
                .let { if (it.annotations.any { annotation -> annotation is a_2 }) null else (it.invoke(null) as? ProvidableLocal) }
        }
        .getOrNull() ?: ProvidedValueHolder(MissingLifecycleOwnerProvider)
