package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * An external sign-in provider's part in the feed: after an ad's reward it may tell the user where
 * the provider's points went.
 */
interface ExtauthProviderManager {
    fun requestPointHistoryMessage(view: View, ad: Ad)

    fun isLoggedIn(): Boolean
}
