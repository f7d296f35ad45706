package com.zenvitec.buzzad.benefit.presentation.feed.fab

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published on the SDK's bus once the pop is opted in and shown from a feed.
 */
class OptInAndShowPopSuccessEvent : RxEvent()
