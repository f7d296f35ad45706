package com.zenvitec.buzzad.benefit.profile.domain.model

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Sent when the profile form closes, whether the user submitted or skipped it.
 */
class ProfileViewClosedEvent : RxEvent()
