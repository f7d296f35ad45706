package com.zenvitec.booster.external

/**
 * Reports the banner fragment's loading state to the host app.
 */
interface BannerFragmentListener {
    fun onLoading()
    fun onSuccess()
    fun onError()
}
