/*
 * Tells whether a signed-in user's stored profile still lacks a birth year or a gender.
 */
package com.zenvitec.buzzad.benefit.profile.util

import android.text.TextUtils

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository

class BuzzUserProfileUtil(private val sessionRepository: BuzzAdSessionRepository) {

    constructor() : this(BuzzAdBenefitBase.getInstance().core.authManager)

    fun needMoreInformation(): Boolean {
        val userProfile = sessionRepository.getUserProfile()
        // This is true only with a session and a non-empty user id. A birth year of 0 counts as
        // unset, so either that or a null gender asks for more.
        return sessionRepository.hasSession()
            && !TextUtils.isEmpty(userProfile.userId)
            && (userProfile.birthYear == 0
            || userProfile.gender == null)
    }
}
