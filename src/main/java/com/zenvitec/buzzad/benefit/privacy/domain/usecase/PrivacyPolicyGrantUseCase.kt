/*
 * Handles privacy-policy consent by reading and writing acceptance through the repository, while
 * listener registration and change notification go through the event manager.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyGrantUseCase @Inject constructor(
    private val repository: PrivacyPolicyRepository,
    private val eventManager: PrivacyPolicyEventManager,
) {

    fun isAccepted(): Boolean {
        return repository.isAccepted()
    }

    fun registerPrivacyPolicyUpdateListener(privacyPolicyEventListener: PrivacyPolicyEventListener) {
        eventManager.registerPrivacyPolicyUpdatedEventListener(privacyPolicyEventListener)
    }

    fun unregisterPrivacyPolicyUpdateListener(privacyPolicyEventListener: PrivacyPolicyEventListener) {
        eventManager.unregisterPrivacyPolicyUpdatedEventListener(privacyPolicyEventListener)
    }

    /**
     * Writes to the repository before sending the event, so the stored flag changes before
     * listeners are told. The event carries the argument rather than a re-read value, and it is
     * sent even when the flag did not change.
     */
    fun updateAcceptedStatus(isAccepted: Boolean) {
        repository.updateAcceptedStatus(isAccepted)

        eventManager.sendPrivacyPolicyUpdatedEvent(isAccepted)
    }
}
