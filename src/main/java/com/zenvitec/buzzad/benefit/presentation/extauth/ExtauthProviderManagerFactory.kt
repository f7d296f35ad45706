package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import androidx.lifecycle.Lifecycle
import java.io.Serializable

/**
 * Makes a screen's [ExtauthProviderManager]; it is kept in configs, so it is serializable.
 */
interface ExtauthProviderManagerFactory : Serializable {
    fun getProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager
}
