/*
 * Increments the stored external auth ad click count by handing the call straight to the injected
 * click count repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import javax.inject.Inject

class IncrementExternalAuthAdClickCountUseCase @Inject constructor(
    private val repository: ExternalAuthAdClickCountRepository,
) {
    fun execute() {
        repository.incrementAdClickCount()
    }
}
