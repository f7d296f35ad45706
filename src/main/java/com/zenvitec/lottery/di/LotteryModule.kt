/*
 * Wires the lottery feature into a Dagger graph: the Retrofit instance qualified with
 * LotteryHttpClient produces LotteryServiceApi, and the nested module binds LotteryDataSource to
 * LotteryRemoteDataSource and LotteryRepository to LotteryRepositoryImpl, so consumers ask only
 * for the interfaces.
 */
package com.zenvitec.lottery.di

import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.data.LotteryDataSource
import com.zenvitec.lottery.data.LotteryRemoteDataSource
import com.zenvitec.lottery.data.LotteryRepositoryImpl
import com.zenvitec.lottery.domain.LotteryRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [
    LotteryModule.LotteryBindingModule::class
])
internal object LotteryModule {

    @Provides
    fun provideLotteryServiceApi(@LotteryHttpClient retrofit: Retrofit): LotteryServiceApi {
        return retrofit.create<LotteryServiceApi>(LotteryServiceApi::class.java)
    }

    @Module
    internal abstract class LotteryBindingModule {
        @Binds
        abstract fun provideDataSource(lotteryRemoteDataSource: LotteryRemoteDataSource): LotteryDataSource

        @Binds
        abstract fun provideRepository(lotteryRepositoryImpl: LotteryRepositoryImpl): LotteryRepository
    }
}
