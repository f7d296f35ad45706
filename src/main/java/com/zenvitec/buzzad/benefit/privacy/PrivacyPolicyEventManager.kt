package com.zenvitec.buzzad.benefit.privacy

import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * Hands each consent change to the registered listeners. The listeners are the process's own, so
 * every instance reaches the same ones.
 */
class PrivacyPolicyEventManager @Inject constructor() {
    fun registerPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listeners.add(listener)
    }

    fun unregisterPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listeners.remove(listener)
    }

    fun sendPrivacyPolicyUpdatedEvent(isAccepted: Boolean) {
        listeners.forEach { it.onUpdated(isAccepted) }
    }

    private companion object {
        val listeners = CopyOnWriteArraySet<PrivacyPolicyEventListener>()
    }
}
