/*
 * Callbacks for a banner view's click, failure and successful load.
 */
package com.zenvitec.buzzbanner

interface BuzzBannerViewListener {
    fun onClicked()
    fun onFailed(adError: AdError)
    fun onLoaded()
}
