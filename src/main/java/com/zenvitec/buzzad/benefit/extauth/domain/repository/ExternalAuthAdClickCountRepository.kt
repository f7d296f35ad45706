/*
 * Domain contract to increment and read an ad click count.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthAdClickCountRepository {
    fun incrementAdClickCount()

    fun loadAdClickCount(): Long
}
