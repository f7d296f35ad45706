/*
 * Declares what the sign-in graph hands out: four repositories, the session datasource and four
 * use cases, all assembled from ExtauthModule and ExtauthBindingModule. A component instance comes
 * only from the nested Factory, which takes an Android Context.
 */
package com.zenvitec.buzzad.benefit.extauth.di

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase
import dagger.BindsInstance
import dagger.Component

/**
 * The external sign-in's objects: its stores on the device and the sign-in server.
 */
@Component(modules = [ExtauthModule::class, ExtauthBindingModule::class])
interface ExtauthComponent {
    fun externalAuthProviderRepository(): ExternalAuthProviderRepository

    fun externalAuthAccountRepository(): ExternalAuthAccountRepository

    fun externalAuthAccountIdRepository(): ExternalAuthAccountIdRepository

    fun externalAuthAccountAuthorizationStateRepository(): ExternalAuthAccountAuthorizationStateRepository

    /**
     * Exposed directly so the comeback screen can cache the session the provider's sign-in hands
     * back.
     */
    fun externalAuthSessionDatasource(): ExternalAuthSessionDatasource

    fun loadExternalAuthCurrentProviderUseCase(): LoadExternalAuthCurrentProviderUseCase

    fun loadExternalAuthAccountIdUseCase(): LoadExternalAuthAccountIdUseCase

    fun resetExternalAuthCurrentProviderUseCase(): ResetExternalAuthCurrentProviderUseCase

    fun resetExternalAuthAccountIdUseCase(): ResetExternalAuthAccountIdUseCase

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): ExtauthComponent
    }
}
