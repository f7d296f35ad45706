/*
 * Builds the config feature's Dagger graph from one Context and one ConfigParams. The nested
 * abstract module binds the repository, both data sources and the metadata source to their
 * implementations. The provider methods build the service client, request model, scheduler, mapper
 * and preferences on demand. No provider carries a scope, so each injection gets a new instance.
 */
package com.zenvitec.lib.config.domain

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.data.ConfigDataSource
import com.zenvitec.lib.config.data.ConfigLocalDataSource
import com.zenvitec.lib.config.data.ConfigMapper
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.config.data.ConfigMetadataSource
import com.zenvitec.lib.config.data.ConfigRemoteDataSource
import com.zenvitec.lib.config.data.ConfigRepositoryImpl
import com.zenvitec.lib.config.domain.model.ConfigRequest
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.goggles.Native
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Named

@Module(includes = [ConfigModule.ConfigBindingModule::class])
internal class ConfigModule(
    private val context: Context,
    private val configParams: ConfigParams
) {

    @Module
    abstract class ConfigBindingModule {
        @Binds
        abstract fun bindConfigRepository(
            configRepositoryImpl: ConfigRepositoryImpl
        ): ConfigRepository

        /**
         * Both data sources share one interface, so injection sites must name local_datasource or
         * remote_datasource to pick one.
         */
        @Binds
        @Named("local_datasource")
        abstract fun bindConfigLocalDataSource(
            configLocalDataSource: ConfigLocalDataSource
        ): ConfigDataSource

        @Binds
        @Named("remote_datasource")
        abstract fun bindConfigRemoteDataSource(
            configRemoteDataSource: ConfigRemoteDataSource
        ): ConfigDataSource

        @Binds
        abstract fun bindConfigMetadataSource(
            configMetadataMemorySource: ConfigMetadataMemorySource
        ): ConfigMetadataSource
    }

    /**
     * A missing SDK name or version falls back to a fixed value. An auth token, when present,
     * selects the token-bearing header set; otherwise the default set is built.
     */
    private fun provideHeader(): Map<String, String> {
        return HeaderBuilder(
            appId = configParams.appId,
            sdkName = configParams.sdkName ?: Native.a("000037c5aa4a8226f5ab24d30f61c429ef5b7341"),
            sdkVersion = configParams.sdkVersion ?: Native.a("00003495daa73e66e3297414bc494a04c234ecd9"),
            sdkVersionCode = configParams.sdkVersionCode,
        ).run {
            configParams.authToken?.let {
                buildHeadersWithAuthToken(context, authToken = it)
            } ?: buildDefaultHeaders(context)
        }
    }

    @Provides
    fun provideConfigRequest(): ConfigRequest {
        return ConfigRequest(
            appId = configParams.appId,
            unitId = configParams.unitId,
            ifa = configParams.ifa,
            sdkVersion = configParams.sdkVersion,
            sdkName = configParams.sdkName
        )
    }

    @Provides
    fun provideConfigServiceApi(): ConfigServiceApi {
        // The base path is read from the server settings each time a client is provided, and each
        // built header is added as a default header of its client.
        return ConfigServiceApi().apply {
            apiClient.setBasePath(ServerUrlSettings.get(ServerDomain.BASE).url)
            provideHeader().forEach {
                apiClient.addDefaultHeader(it.key, it.value)
            }
        }
    }

    @Provides
    @Named("mainScheduler")
    fun provideMainScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Provides
    fun provideMapper(): ConfigMapper {
        return ConfigMapper()
    }

    @Provides
    fun provideSharedPrefs(): SharedPreferences {
        // Android returns the same preferences object for the same name within a process, so
        // repeated provisions share one private file.
        return context.getSharedPreferences(REMOTE_CONFIG_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private val REMOTE_CONFIG_PREFERENCE_NAME = Native.a("000037c4559575cd6cc77642d6fee84589200010")
    }
}
