/*
 * Tells the host about a native ad: the loader's four events, plus onNeedAgeVerification, which
 * NativeAdsviser calls in place of a load.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit

interface NativeCallback {
    fun onClicked()
    fun onFailed(error: AdsviserError)
    fun onImpression()
    fun onLoaded(adView: View, networkUnit: AdsviserNetworkUnit)
    fun onNeedAgeVerification()
}
