package com.zenvitec.buzzad.benefit.extauth.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthApi
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's data store and the sign-in server, reached with the SDK's headers and auth token.
 */
@Module
object ExtauthModule {
    @Provides
    fun provideDataStore(): DataStore = BuzzAdBenefitBase.getInstance().core.dataStore

    @Provides
    fun provideExternalAuthApi(): ExternalAuthApi {
        val core = BuzzAdBenefitBase.getInstance().core
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            core.getRequestHeaderWithAuthToken().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.AUTH).url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ExternalAuthApi::class.java)
    }
}
