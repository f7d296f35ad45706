/*
 * Reads the external auth ad click count from the injected repository and returns it as a Long,
 * unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import javax.inject.Inject

class LoadExternalAuthAdClickCountUseCase @Inject constructor(
    private val repository: ExternalAuthAdClickCountRepository,
) {
    fun execute(): Long {
        return repository.loadAdClickCount()
    }
}
