package com.zenvitec.lib.rxbus

/**
 * Base of the events sent through [RxBus].
 */
open class RxEvent
