/*
 * Dagger module that supplies the potto screen's lottery Retrofit, its PottoConfig and its ad
 * loader. The config is resolved first, from the pop unit's config or else from defaults. The ad
 * loader is then built from the config's own unit id, not from the injected unit id.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The potto screen's lottery API, config and ad loader.
 */
@Module
internal object PottoModule {
    /** The lottery server, with the SDK's headers and the session's token on each request. */
    @Provides
    fun provideLotteryRetrofit(context: Context): Retrofit {
        // The interceptor reads the headers at each request, so a token that changes after the
        // client is built is still sent; header replaces any earlier value with the same name.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            BuzzAdBenefitBase.getInstance().core.getRequestHeaderWithAuthToken().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        // Gson maps the JSON bodies, and the RxJava2 adapter lets the API methods return Single
        // and other Rx types.
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.LOTTERY).url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** The pop unit's potto config, or the defaults for the unit. */
    @Provides
    fun providePottoConfig(unitId: String, buzzAdBenefitBaseConfig: BuzzAdBenefitBaseConfig): PottoConfig =
        buzzAdBenefitBaseConfig.getUnitConfig(unitId, PopConfig::class.java)?.pottoConfig ?: PottoConfig.Builder(unitId).build()

    /**
     * If the pop config carries a potto config with its own unit id, ads load from that unit.
     */
    @Provides
    fun providePottoAdLoader(pottoConfig: PottoConfig): NativeAdLoader = NativeAdLoader(pottoConfig.unitId)
}
