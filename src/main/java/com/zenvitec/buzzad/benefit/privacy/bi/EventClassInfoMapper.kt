package com.zenvitec.buzzad.benefit.privacy.bi

/**
 * Resolves the [PrivacyPolicyEventTracker.EventClassInfo] of an event class; none is defined, so it is always null.
 */
internal object EventClassInfoMapper :
    (PrivacyPolicyEventTracker.EventClass) -> PrivacyPolicyEventTracker.EventClassInfo? {
    /**
     * ec is not read, so callers always have to handle a null result.
     */
    override fun invoke(ec: PrivacyPolicyEventTracker.EventClass): PrivacyPolicyEventTracker.EventClassInfo? {
        return null
    }
}
