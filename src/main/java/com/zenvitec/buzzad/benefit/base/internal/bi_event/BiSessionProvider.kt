package com.zenvitec.buzzad.benefit.base.internal.bi_event

/**
 * Gives the id of the current BI session, which the events of one visit share.
 */
interface BiSessionProvider {
    fun getBiSessionId(): String
}
