/*
 * Builds a daily-reward repository by wiring a Retrofit-backed remote source and a context-backed
 * local source. getDailyRewardRepository delegates to createRepository. createRepository sets up
 * OkHttp with Brotli decoding, resolves the base URL, builds the API with a lenient Gson converter
 * and an RxJava2 call adapter, then pairs both sources in DailyRewardRepositoryImpl. Nothing is
 * cached, so each call creates a fresh HTTP client, API and repository.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.DailyRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.LocalDailyRewardDataSourceImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.RemoteDailyRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.goggles.Native
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object DailyRewardProvider {

    private fun createLocalDataSource(): LocalDailyRewardDataSource {
        val context = BuzzAdBenefitBase.getInstance().core.applicationContext
        return LocalDailyRewardDataSourceImpl(context)
    }

    private fun createRepository(unitId: String): DailyRewardRepository {
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            // Lets Brotli-compressed responses be decoded before Gson sees the body.
            addInterceptor(BrotliInterceptor)
        }
        // The base URL is looked up through ServerUrlSettings for the booster API domain rather
        // than fixed here.
        val apiUrl = ServerUrlSettings.get(ServerDomain.BOOSTER_API, Native.a("000023bee22c5cc619d671ccae00f140fc97d377")).url
        val okHttpClient = okHttpClientBuilder.build()
        // Lenient parsing accepts slightly malformed JSON that strict Gson would reject.
        val gson = GsonBuilder().setLenient().create()
        val api = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DailyRewardApi::class.java)
        // The unit ID reaches only the remote source; the local source is built without it.
        val remoteDataSource = RemoteDailyRewardDataSourceRetrofit(unitId = unitId, dailyRewardApi = api)
        val localDataSource = createLocalDataSource()
        return DailyRewardRepositoryImpl(localDataSource = localDataSource, remoteDataSource = remoteDataSource)
    }

    fun getDailyRewardRepository(unitId: String): DailyRewardRepository {
        return createRepository(unitId = unitId)
    }
}
