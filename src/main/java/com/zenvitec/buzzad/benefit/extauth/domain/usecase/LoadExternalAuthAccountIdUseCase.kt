/*
 * Reads the account id through the repository each time execute runs; nothing is cached in the use
 * case.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

class LoadExternalAuthAccountIdUseCase @Inject constructor(
    private val repository: ExternalAuthAccountIdRepository,
) {
    /** Null while nobody is signed in. */
    fun execute(): String? = repository.loadAccountId()
}
