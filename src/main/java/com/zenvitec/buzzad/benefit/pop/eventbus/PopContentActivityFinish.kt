package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Asks an open pop feed screen to finish.
 */
internal class PopContentActivityFinish : RxEvent()
