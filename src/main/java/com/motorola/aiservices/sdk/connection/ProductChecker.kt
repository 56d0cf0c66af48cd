/*
 * Reads the ro.product.is_fcnt system property once through a SystemPropertiesProxy and caches the
 * result, which picks the service package that the connection binds to.
 */
package com.motorola.aiservices.sdk.connection

import com.motorola.aiservices.core.systemproperties.SystemPropertiesClassProvider
import com.motorola.aiservices.core.systemproperties.SystemPropertiesProxy

internal class ProductChecker private constructor() {

    companion object {
        private const val RO_PRODUCT_IS_FCNT = "ro.product.is_fcnt"

        private val systemPropertiesProxy : SystemPropertiesProxy =
            SystemPropertiesProxy(
                SystemPropertiesClassProvider.provideSystemPropertyClass(),
                SystemPropertiesClassProvider.provideGetPropertyMethod()
            )

        /**
         * Evaluated on the first isFcntApp call; a missing property yields false.
         */
        private val isFcnt: Boolean by lazy {
            systemPropertiesProxy.get(RO_PRODUCT_IS_FCNT)?.toBoolean() ?: false
        }

        fun isFcntApp(): Boolean {
            return isFcnt
        }
    }
}
