package com.zenvitec.buzzad.benefit.event

import com.zenvitec.lib.rxbus.RxEvent

/** Published when the user, and so the session, changes or ends. */
class SessionChangedEvent : RxEvent()
