/*
 * Reports the loader's events to NativeAdsviser, which relays each one; the age check happens
 * before any load, so it has no event here.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit

internal interface NativeLoaderCallback {
    fun onClicked()
    fun onFailed(error: AdsviserError)
    fun onImpression()
    fun onLoaded(adView: View, networkUnit: AdsviserNetworkUnit)
}
