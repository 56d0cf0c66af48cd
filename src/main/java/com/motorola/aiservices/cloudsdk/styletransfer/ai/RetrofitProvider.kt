/*
 * Builds a Retrofit client whose base URL comes from CloudDataProvider, with Gson conversion and
 * 50-second connect, write and read timeouts.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.ai

import android.content.Context
import com.motorola.aiservices.cloudsdk.provider.CloudDataProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(context: Context) {

    private val cloudProvider = CloudDataProvider(context)

    fun getMiletusInstance(): Retrofit? {
        val baseUrl = cloudProvider.getCloudUrl()
        // Each call builds a new OkHttpClient; nothing is cached between calls.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(MAX_TIME_REQUEST, TimeUnit.SECONDS)
            .writeTimeout(MAX_TIME_REQUEST, TimeUnit.SECONDS)
            .readTimeout(MAX_TIME_REQUEST, TimeUnit.SECONDS)
            .build()
        // Retrofit is built only when getCloudUrl returns a URL, so a null URL makes this method
        // return null instead of throwing.
        val retrofit =
            baseUrl?.let {
                Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(it)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }

        return retrofit
    }

    companion object {
        private const val MAX_TIME_REQUEST: Long = 50
    }
}
