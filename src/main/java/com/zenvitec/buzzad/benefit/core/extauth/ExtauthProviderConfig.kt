/*
 * Bundles the factories the external-auth feature uses into one FeatureConfig; both provider
 * factories default to null, while the login-check factory always gets a default instance.
 */
package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManagerFactory
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

class ExtauthProviderConfig(
    @JvmField val extauthProviderManagerFactory: ExtauthProviderManagerFactory? = null,
    @JvmField val extauthProviderTickerManagerFactory: ExtauthProviderTickerManagerFactory? = null,
    @JvmField val feedOpenActionFactory: CheckLoginActionFactory = DefaultCheckLoginActionFactory()
): FeatureConfig
