/*
 * Domain contract for the stored account id: load, reset, save.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthAccountIdRepository {
    fun loadAccountId(): String?

    fun resetAccountId()

    fun saveAccountId(accountId: String)
}
