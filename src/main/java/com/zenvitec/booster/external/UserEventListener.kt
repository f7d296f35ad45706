/*
 * Callback through which the host app receives one UserEvent per onUserEvent call.
 */
package com.zenvitec.booster.external

interface UserEventListener {
    fun onUserEvent(userEvent: UserEvent)
}
