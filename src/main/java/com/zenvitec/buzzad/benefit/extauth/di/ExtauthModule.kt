/*
 * Supplies the two objects the sign-in graph cannot construct by itself, the data store and the
 * Retrofit API, and binds each implementation class to the interface the rest of the module asks
 * for. Both provided objects come from or are configured by the running SDK core, so it has to
 * exist before the component hands out anything that uses them. DaggerExtauthComponent calls
 * provideExternalAuthApi once per component and provideDataStore for each datasource it builds.
 */
package com.zenvitec.buzzad.benefit.extauth.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountAuthorizationStateRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthApi
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import dagger.Binds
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
    /**
     * Reads the data store from the SDK core on each call rather than holding one.
     */
    @Provides
    fun provideDataStore(): DataStore = BuzzAdBenefitBase.getInstance().core.dataStore

    @Provides
    fun provideExternalAuthApi(): ExternalAuthApi {
        // The core is captured once, but the interceptor asks it for headers on every request, so
        // a token that changes later is still the one sent.
        val core = BuzzAdBenefitBase.getInstance().core
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces a header the request already carries under the same name instead
            // of adding a second one.
            core.getRequestHeaderWithAuthToken().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        // Relative endpoint paths such as extauth/account resolve against the AUTH server's URL,
        // and Retrofit rejects a base URL without a trailing slash; Gson turns JSON bodies into
        // the models and the RxJava2 adapter lets methods return Single.
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.AUTH).url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ExternalAuthApi::class.java)
    }
}

/**
 * The repositories and datasources behind the component's interfaces: the account's through the
 * sign-in server, the account id and the session on the device.
 */
@Module
internal interface ExtauthBindingModule {
    @Binds
    fun bindExternalAuthProviderRepository(repository: ExternalAuthProviderRepositoryImpl): ExternalAuthProviderRepository

    @Binds
    fun bindExternalAuthAccountRepository(repository: ExternalAuthAccountRepositoryImpl): ExternalAuthAccountRepository

    @Binds
    fun bindExternalAuthAccountIdRepository(repository: ExternalAuthAccountIdRepositoryImpl): ExternalAuthAccountIdRepository

    @Binds
    fun bindExternalAuthAccountAuthorizationStateRepository(
        repository: ExternalAuthAccountAuthorizationStateRepositoryImpl,
    ): ExternalAuthAccountAuthorizationStateRepository

    @Binds
    fun bindExternalAuthAccountDatasource(datasource: ExternalAuthAccountRemoteDatasource): ExternalAuthAccountDatasource

    /**
     * The same remote class serves both the account and the authorization-state interfaces.
     */
    @Binds
    fun bindExternalAuthAccountAuthorizationStateDatasource(
        datasource: ExternalAuthAccountRemoteDatasource,
    ): ExternalAuthAccountAuthorizationStateDatasource

    @Binds
    fun bindExternalAuthAccountIdDatasource(datasource: ExternalAuthAccountIdLocalDatasource): ExternalAuthAccountIdDatasource

    @Binds
    fun bindExternalAuthSessionDatasource(datasource: ExternalAuthSessionLocalDatasource): ExternalAuthSessionDatasource
}
