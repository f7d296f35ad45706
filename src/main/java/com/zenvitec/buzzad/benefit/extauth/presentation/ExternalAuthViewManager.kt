package com.zenvitec.buzzad.benefit.extauth.presentation

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException

/**
 * The external sign-in of a unit: whether the user is signed in, the check that the sign-in still
 * holds, and the sign-in screen.
 */
class ExternalAuthViewManager(private val context: Context, private val unitId: String) {
    fun isLoggedIn(): Boolean {
        val component = component ?: return false
        return component.loadExternalAuthCurrentProviderUseCase().execute() != null &&
            !component.loadExternalAuthAccountIdUseCase().execute().isNullOrEmpty()
    }

    /** Signs the user out when the provider no longer authorizes the account. */
    fun executeAccountRevocationCheck() {
        val component = component ?: return
        val provider = component.loadExternalAuthCurrentProviderUseCase().execute() ?: return
        component.externalAuthAccountAuthorizationStateRepository()
            .getAccountAuthorizationState(provider.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (!state.success) {
                    component.resetExternalAuthAccountIdUseCase().execute()
                    component.resetExternalAuthCurrentProviderUseCase().execute()
                    component.externalAuthSessionDatasource().resetSession()
                }
            }, { BuzzLog.e(TAG, "authorization check failed", it) })
    }

    /**
     * Hands [onLaunched] the sign-in's result (the account, or a CancellationException when the
     * user leaves), then opens the sign-in screen; subscribe within the call so that the result is
     * not missed.
     */
    fun launchLoginView(onLaunched: (Single<ExternalAuthAccount>) -> Unit) {
        val result = RxBus.register(ExternalAuthLoginEvent::class.java)
            .firstOrError()
            .flatMap { event -> event.account?.let { Single.just(it) } ?: Single.error(CancellationException()) }
        onLaunched(result)
        val intent = ExtauthDummyActivity.getIntent(context, unitId)
        if (context !is Activity) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "ExternalAuthViewManager"

        /** The SDK's sign-in component, null before the SDK's provider is registered. */
        internal val component: ExtauthComponent?
            get() = (Injection.providerMap[BuzzAdBenefitProviderKey.providerKey] as? ExtauthComponentProvider)
                ?.getExtauthComponent()
    }
}
