/*
 * Checks how AiServiceDataProvider reports a model's status and version as the installed AI
 * service package changes, and how AiDownloadProvider takes an uninstalled model to available.
 * AiServiceInstall registers the package, its bound service and its provider, and tearDown resets
 * the shared stores so one test's model states do not reach the next.
 */
package com.motorola.aiservices.sdk

import com.motorola.aiservices.compatibility.model.CompatibilityIssue
import com.motorola.aiservices.sdk.download.AiDownloadProvider
import com.motorola.aiservices.sdk.download.model.AiDownloadResponse
import com.motorola.aiservices.sdk.download.model.AiDownloadStatus
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.standin.ModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiServiceDataProviderTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun downloadMovesAnUninstalledModelToAvailable() {
        AiServiceInstall.install("1.1.150", ACTION)
        // Written after install, so this is the state the provider reads for the model.
        ModelStore.status["optimizedcharging"] = ModelStore.UNINSTALLED
        val provider = AiServiceDataProvider(context)
        assertEquals(AiStatus.Uninstalled, provider.getModelStatus(UseCase.OPTIMIZED_CHARGING).status)

        val responses = mutableListOf<AiDownloadResponse>()
        AiDownloadProvider(context).downloadModel({ responses += it }, UseCase.OPTIMIZED_CHARGING)
        // Idling the main looper lets the queued download replies reach the callback before they
        // are checked.
        AiServiceInstall.idle()
        assertEquals(listOf(AiDownloadStatus.INSTALLING, AiDownloadStatus.INSTALLED), responses.map { it.status })
        assertEquals("optimizedcharging", responses.last().module)
        assertEquals(AiStatus.Available, provider.getModelStatus(UseCase.OPTIMIZED_CHARGING).status)
    }

    @Test
    fun statusFollowsTheServicePackageAndItsVersion() {
        val provider = AiServiceDataProvider(context)
        // Nothing is installed yet, so status and version fall back to ServiceUnavailable and
        // "unknown".
        assertEquals(AiStatus.ServiceUnavailable, provider.getModelStatus(UseCase.OPTIMIZED_CHARGING).status)
        assertEquals("unknown", provider.getModelVersion(UseCase.OPTIMIZED_CHARGING).version)

        // "1.1.50" reads as 1150 against the 1198 that optimized charging needs.
        AiServiceInstall.install("1.1.50", ACTION)
        assertEquals(
            AiStatus.Incompatible(CompatibilityIssue.SERVICE_DEPRECATED),
            AiServiceDataProvider(context).getModelStatus(UseCase.OPTIMIZED_CHARGING).status
        )
        // Reinstalling with a supported version but no stored state for the model gives
        // Unavailable rather than Uninstalled.
        AiServiceInstall.install("1.1.150", ACTION)
        ModelStore.status.remove("optimizedcharging")
        assertEquals(AiStatus.Unavailable, AiServiceDataProvider(context).getModelStatus(UseCase.OPTIMIZED_CHARGING).status)
    }

    private companion object {
        const val ACTION = "com.motorola.aiservice.OPTIMIZED_CHARGING"
    }
}
