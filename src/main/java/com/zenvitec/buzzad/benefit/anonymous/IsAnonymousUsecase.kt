package com.zenvitec.buzzad.benefit.anonymous

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
/**
 * Whether the SDK's current user is anonymous: no user id has been set.
 */
open class IsAnonymousUsecase {
    open fun execute(): Boolean = BuzzAdBenefitBase.getInstance().core.userProfile.userId.isNullOrEmpty()
}
