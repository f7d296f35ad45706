/*
 * Hand-wired factory for the preview-message feature's dependencies. getRetrofit builds an OkHttp
 * client whose interceptor adds the SDK core's request headers to each call, then a Gson-backed
 * Retrofit aimed at a base URL from ServerUrlSettings. getCustomPreviewMessageRepository turns
 * that Retrofit into the HTTP client and wraps it in a remote data source. It pairs that with
 * state and config local sources over one DataStore and returns the repository implementation.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.goggles.Native

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Injection {
    /**
     * Each call builds a new OkHttpClient and Retrofit, and nothing is cached here.
     */
    @JvmStatic
    fun getRetrofit(): Retrofit {
        val client = OkHttpClient.Builder().run {
            addInterceptor(createHeaderInterceptor())
            build()
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, Native.a("00002bfc233d8b1416f77c4a2d6c27290de81d37")).url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit
    }

    private fun createHeaderInterceptor(): Interceptor = Interceptor { chain: Interceptor.Chain -> addRequestHeaders(chain) }

    // Copies the SDK's common request headers onto every outgoing request.
    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The header map is read when each request is sent, not when the client is built, so later
        // changes reach later requests. OkHttp's addHeader appends, so a key already on the
        // request ends up with two values.
        for ((key, value) in BuzzAdBenefitBase.getInstance().core.requestHeader) {
            requestBuilder.addHeader(key, value)
        }
        return chain.proceed(requestBuilder.build())
    }

    @JvmStatic
    fun getCustomPreviewMessageRepository(
        dataStore: DataStore,
        popRemoteConfig: PopRemoteConfig,
    ): CustomPreviewMessageRepository {
        val httpClient = getRetrofit().create(CustomPreviewMessageHttpClient::class.java)
        val configRemoteDataSource = CustomPreviewMessageConfigRemoteDataSource(httpClient)
        val stateLocalDataSource = CustomPreviewMessageStateLocalDataSource(dataStore)
        // Both local sources share the single DataStore passed in.
        val configLocalDataSource = CustomPreviewMessageConfigLocalDataSource(dataStore)
        return CustomPreviewMessageRepositoryImpl(configRemoteDataSource, stateLocalDataSource, configLocalDataSource, popRemoteConfig)
    }
}
