/*
 * Builds a Retrofit instance whose OkHttp client adds a given header map to every request and
 * handles Brotli-compressed responses, with bodies converted by Gson.
 */
package com.zenvitec.bi.internal

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    private fun brotliInterceptor(): Interceptor {
        return BrotliInterceptor
    }

    private fun headerInterceptor(headerMap: Map<String, String>): Interceptor {
        return Interceptor { chain -> addHeaders(headerMap, chain) }
    }

    private fun addHeaders(
        headerMap: Map<String, String>,
        chain: Interceptor.Chain
    ): Response {
        val requestBuilder = chain.request().newBuilder()
        headerMap.entries.forEach {
            // addHeader appends rather than replaces, so a header name already on the request ends
            // up with two values.
            requestBuilder.addHeader(it.key, it.value)
        }
        return chain.proceed(requestBuilder.build())
    }

    fun getRetrofit(url: String, headerMap: Map<String, String>): Retrofit {
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // The header interceptor is added first, so it runs before the Brotli interceptor sees the
        // request.
        okHttpClientBuilder.addInterceptor(headerInterceptor(headerMap))
        okHttpClientBuilder.addInterceptor(brotliInterceptor())
        // Retrofit throws IllegalArgumentException from baseUrl when the URL does not end in a
        // slash.
        return Retrofit.Builder().baseUrl(url).client(okHttpClientBuilder.build()).addConverterFactory(
            GsonConverterFactory.create()).build()
    }
}
