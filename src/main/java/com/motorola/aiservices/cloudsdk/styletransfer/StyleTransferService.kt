package com.motorola.aiservices.cloudsdk.styletransfer

import com.motorola.aiservices.cloudsdk.styletransfer.model.StyleTransferRequestBody
import com.motorola.aiservices.cloudsdk.styletransfer.model.StyleTransferResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *  Style transfer service
 */
interface StyleTransferService {

    /**
     * Style Transfer
     * @param styleTransferRequest [StyleTransferRequestBody]
     */
    @POST("motostylize_motoapp")
    @Headers("Content-Type: application/json")
    suspend fun applyStyle(
        @Body styleTransferRequest: StyleTransferRequestBody
    ): Response<StyleTransferResponse>


    /**
     * Wake Up
     * @param value empty body
     */
    @POST("wakeup")
    @Headers("Content-Type: application/json")
    suspend fun wakeUp(
        @Body value: Any = Any()
    ): Response<Void>
}
