package com.zenvitec.buzzad.benefit.event

import com.zenvitec.lib.rxbus.RxEvent

/** Published when a session is ready for the current user. */
class SessionReadyEvent : RxEvent()
