/*
 * Binds the shared snackbar logic to the NAVERPAY provider. The base class compares this provider
 * name with the current provider to decide login, and opens the URL returned here from the
 * snackbar action.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.naverpay

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager
import com.goggles.Native

class NaverpaySnackBarManager(
        context: Context,
        currentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
        accountIdUseCase: LoadExternalAuthAccountIdUseCase
) : SnackBarManager(
        context,
        currentProviderUseCase,
        accountIdUseCase) {

    override fun getProviderName(): String {
        return BuzzAdBenefitExternalAuthProvider.NAVERPAY.getProviderName()
    }

    /**
     * The string produced by Native.a is parsed into a Uri by the base class when the action is
     * tapped.
     */
    override fun getPointHistoryUrl(): String {
        return Native.a("00002c8f5b689958f2d2cb05c590f28e89b999c597b665f629591bfecff52c20bb15da9043a7e2f9dd91e4b37f61736c4af5f1018f9f2a2ce6f07917b96693f74d248b25")
    }

}
