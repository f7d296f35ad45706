/*
 * Clears the current external auth provider by forwarding one call to the injected provider
 * repository, with no other logic.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import javax.inject.Inject

class ResetExternalAuthCurrentProviderUseCase @Inject constructor(
    private val repository: ExternalAuthProviderRepository,
) {
    fun execute() {
        repository.resetCurrentAuthProvider()
    }
}
