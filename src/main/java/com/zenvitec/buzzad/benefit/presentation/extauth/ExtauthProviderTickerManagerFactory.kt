package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import java.io.Serializable

/**
 * Makes the [ExtauthProviderTickerManager] of a view; it is kept in configs, so it is serializable.
 */
interface ExtauthProviderTickerManagerFactory : Serializable {
    fun getProviderTickerManager(context: Context): ExtauthProviderTickerManager
}
