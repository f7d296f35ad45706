/*
 * Dagger module that builds the pop feature's object graph. A nested abstract module binds
 * interfaces to their implementation classes, and the outer provider methods build objects from
 * singletons, Retrofit, the SDK core and the SDK feature config. It also registers PottoComponent
 * as a subcomponent. No provider carries a scope annotation, so Dagger calls each one again for
 * every injection of its type.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilder
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.dagger.base.qualifier.Header
import com.zenvitec.dagger.base.qualifier.ServerBaseUrl
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.goggles.Native
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Listing PottoComponent here lets the installing component create that subcomponent, which
 * inherits the bindings declared in this module.
 */
@Module(
    includes = [
        PopModule.PopBindingModule::class,
    ],
    subcomponents = [
        PottoComponent::class,
    ],
)
internal class PopModule {
    /**
     * Delegates to getInstance, so PopRemoteConfig decides the object's lifetime, not Dagger.
     */
    @Provides
    fun providePopRemoteConfig(): PopRemoteConfig = PopRemoteConfig.getInstance()

    @dagger.Module
    abstract class PopBindingModule {
        // The two qualifiers keep the local and remote implementations apart. Without them Dagger
        // would see two bindings for CustomPreviewMessageConfigDataSource and fail.
        @Binds
        @LocalDataSource
        abstract fun bindsCustomPreviewMessageConfigLocalDataSource(
            customPreviewMessageConfigLocalDataSource: CustomPreviewMessageConfigLocalDataSource,
        ): CustomPreviewMessageConfigDataSource

        @Binds
        @RemoteDataSource
        abstract fun bindsCustomPreviewMessageConfigRemoteDataSource(
            customPreviewMessageConfigRemoteDataSource: CustomPreviewMessageConfigRemoteDataSource,
        ): CustomPreviewMessageConfigDataSource

        @Binds
        abstract fun bindsCustomPreviewMessageRepository(
            customPreviewMessageRepositoryImpl: CustomPreviewMessageRepositoryImpl,
        ): CustomPreviewMessageRepository

        @Binds
        abstract fun bindsCustomPreviewMessageStateDataSource(
            customPreviewMessageStateLocalDataSource: CustomPreviewMessageStateLocalDataSource,
        ): CustomPreviewMessageStateDataSource

        @Binds
        abstract fun bindsAttributeMapBuilder(
            attributeMapBuilderImpl: AttributeMapBuilderImpl,
        ): AttributeMapBuilder

        @Binds
        abstract fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
    }

    /**
     * The qualifier keeps this String apart from the unqualified String binding that appId and
     * unitId below both resolve to. The value is the url of the BASE domain entry.
     */
    @ServerBaseUrl
    @Provides
    fun provideBaseUrl(): String =
        ServerUrlSettings.get(ServerDomain.BASE, Native.a("00002b7e70d9ec43f33e5789f9a0c81e42544910")).url

    /**
     * Retrofit generates the interface implementation from the Retrofit instance the graph
     * supplies.
     */
    @Provides
    fun provideCustomPreviewMessageHttpClient(
        retrofit: Retrofit,
    ): CustomPreviewMessageHttpClient {
        return retrofit.create(CustomPreviewMessageHttpClient::class.java)
    }

    /**
     * Builds a new PreferenceStore for each injection, keyed by context and the unqualified
     * String.
     */
    @Provides
    fun provideDataStore(
        context: Context,
        appId: String,
    ): DataStore {
        return PreferenceStore(context, appId)
    }

    /**
     * Reads the header map, auth token included, from the core each time this binding is
     * requested.
     */
    @Header
    @Provides
    fun provideHeader(buzzAdBenefitCore: BuzzAdBenefitCore): Map<String, String> {
        return buzzAdBenefitCore.getRequestHeaderWithAuthToken()
    }

    /**
     * Looks up the AD feature's AdConfig and binds its login action factory to context and unitId.
     * If the config is missing or has no factory, the safe-call chain yields null and the elvis
     * throws IllegalStateException, so injecting this type fails instead of returning null.
     */
    @Provides
    fun provideCheckLoginActionFactory(
        context: Context,
        unitId: String,
        buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
    ): CheckLoginActionFactory {
        val adConfig = buzzAdBenefitConfig.getFeatureConfig(
            ConfigurableFeature.AD,
            AdConfig::class.java,
        )
        return adConfig?.checkLoginActionFactory?.with(context, unitId)
            ?: throw IllegalStateException(com.goggles.Native.a("00002dfce8c884873b9712b385f1d41b227474e19b1e6309bb78a166ec7e423301f38156"))
    }
}
