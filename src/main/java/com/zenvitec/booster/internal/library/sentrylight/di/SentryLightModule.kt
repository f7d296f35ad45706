/*
 * Builds the networking for sending reports: a lenient Gson, an OkHttp client that runs the header
 * interceptor and then BrotliInterceptor, and a Retrofit instance based on SentryConfig, from
 * which SentryAPI is created. Dagger wires these providers by type. Every provider carries
 * SentryScope, so each object is shared within that scope.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.goggles.Native
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal abstract class SentryLightModule {
    companion object {
        @SentryScope
        @Provides
        fun providesRetrofit(
            gson: Gson,
            okHttpClient: OkHttpClient,
            sentryConfig: SentryConfig,
        ): Retrofit {
            // The base URL joins Native.a strings around the host, then the project id and a
            // trailing slash. Retrofit rejects a base URL whose path does not end in a slash.
            return Retrofit.Builder()
                .baseUrl(Native.a("0000287c89415d54b166f9d5d4a547984c9d80f3") + sentryConfig.host + Native.a("0000287d626b13d646e51cdfca8e5822f4076c0b") + sentryConfig.projectId + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        @SentryScope
        @Provides
        internal fun providesSentryAPI(retrofit: Retrofit): SentryAPI {
            return retrofit.create(SentryAPI::class.java)
        }

        /**
         * Bound to the plain Interceptor type, so this is the instance that
         * providesSentryOkHttpClient receives.
         */
        @SentryScope
        @Provides
        fun providesSentryHeaderInterceptor(sentryConfig: SentryConfig): Interceptor =
            Interceptor { chain: Interceptor.Chain ->
                addSentryHeader(sentryConfig, chain)
            }

        @SentryScope
        @Provides
        fun providesSentryOkHttpClient(headerInterceptor: Interceptor): OkHttpClient {
            // Application interceptors run in the order they are added, so the header is attached
            // before BrotliInterceptor handles the request.
            val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
            okHttpClientBuilder.addInterceptor(BrotliInterceptor)
            return okHttpClientBuilder.build()
        }

        @SentryScope
        @Provides
        fun providesGson(): Gson {
            return GsonBuilder().run {
                // Lenient mode lets Gson accept JSON that strict parsing would reject.
                setLenient()
                create()
            }
        }

        // Adds the Sentry header carrying the configured key to every request.
        private fun addSentryHeader(
            config: SentryConfig,
            chain: Interceptor.Chain,
        ): Response {
            // newBuilder copies the request, and addHeader appends rather than replaces, so any
            // existing header with the same name is kept.
            val request = chain.request().newBuilder()
            request.addHeader(
                Native.a("0000287a1014cc9f06a4b1ad4edbf26915372b16"),
                Native.a("00002879dc64ea3d2589f42bdccc61309459d4b2473d855128ee67eda6447bfeacf0c86c68a0e6f1c1f223416a660c0191c05c65a609e217966f549521e928c7317b5a13") + config.sentryKey,
            )

            return chain.proceed(request.build())
        }
    }
}
