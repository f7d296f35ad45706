/*
 * Builds the HTTP stack bottom-up. HeaderBuilder feeds an interceptor, that interceptor joins
 * Brotli in OkHttp, and Retrofit on that client yields the BuzzBoosterApi. Each piece is scoped,
 * so a component holds one of each and every API call shares them.
 */
package com.zenvitec.booster.internal.library.network.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The booster server's client: Gson, the header interceptor, OkHttp with Brotli, Retrofit on the
 * base URL the component is built with.
 */
@Module
internal abstract class NetworkModule {
    companion object {
        /**
         * Lenient Gson accepts some malformed JSON that strict parsing rejects.
         */
        @BuzzBoosterScope
        @Provides
        fun providesGson(): Gson = GsonBuilder().setLenient().create()

        /**
         * unitId may be null; HeaderBuilder then leaves out the unit header.
         */
        @BuzzBoosterScope
        @Provides
        fun provideHeaderBuilder(@Named("unitId") unitId: String?, authorizationTokenManager: AuthorizationTokenManager): HeaderBuilder =
            HeaderBuilder(unitId, authorizationTokenManager)

        /**
         * Adds the builder's headers and the host app's package name to every request.
         */
        @BuzzBoosterScope
        @Provides
        fun providesHeaderInterceptor(context: Context, headerBuilder: HeaderBuilder): Interceptor {
            // Read once, when the interceptor is built, and reused for every request.
            val packageName = context.packageName
            return Interceptor { chain ->
                val request = chain.request().newBuilder()
                // header() replaces any value the request already has under the same name, so
                // these headers override ones set on the call.
                headerBuilder.build().forEach { (name, value) -> request.header(name, value) }
                request.header(PACKAGE_NAME, packageName)
                chain.proceed(request.build())
            }
        }

        /**
         * Interceptors run in the order added. Headers are set first; then BrotliInterceptor asks
         * for compressed responses and decodes them.
         */
        @BuzzBoosterScope
        @Provides
        fun providesOkHttpClient(headerInterceptor: Interceptor): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(BrotliInterceptor)
                .build()

        /**
         * Retrofit rejects a base URL whose path does not end in '/', and the API's relative paths
         * resolve under it. The adapter from create() runs calls on the subscribing thread, so
         * callers choose the thread with subscribeOn.
         */
        @BuzzBoosterScope
        @Provides
        fun providesRetrofit(gson: Gson, okHttpClient: OkHttpClient, @Named("baseUrl") baseUrl: String): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        @BuzzBoosterScope
        @Provides
        @JvmName("providesBuzzBoosterApi\$buzz_booster_release")
        internal fun providesBuzzBoosterApi(retrofit: Retrofit): BuzzBoosterApi = retrofit.create(BuzzBoosterApi::class.java)

        private const val PACKAGE_NAME = "Buzz-Package-Name"
    }
}
