/*
 * Clears the stored external auth account id with a single call on the injected account id
 * repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

class ResetExternalAuthAccountIdUseCase @Inject constructor(
    private val repository: ExternalAuthAccountIdRepository,
) {
    fun execute() {
        repository.resetAccountId()
    }
}
