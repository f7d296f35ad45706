package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.FeatureConfig
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory

/**
 * How ads treat the user's login: the action that runs before an ad opens, and whether the user
 * counts as anonymous.
 */
class AdConfig(
    val checkLoginActionFactory: CheckLoginActionFactory? = DefaultCheckLoginActionFactory(),
    val isAnonymousUsecase: IsAnonymousUsecase = IsAnonymousUsecase(),
) : FeatureConfig
