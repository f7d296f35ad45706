package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Asks the running pop service to post its notification again from the current config.
 */
internal class PopControlServiceShowNotification : RxEvent()
