package com.zenvitec.buzzad.benefit.extauth.presentation

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.lib.rxbus.RxEvent

/**
 * Sent when the sign-in screen closes: with the account signed in, or null when the user left.
 */
class ExternalAuthLoginEvent(val account: ExternalAuthAccount?) : RxEvent()
