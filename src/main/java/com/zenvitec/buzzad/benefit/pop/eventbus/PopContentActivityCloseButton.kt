package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/**
 * The pop icon went away, so the pop's feed shows its own close button.
 */
internal class PopContentActivityCloseButton : RxEvent()
