/*
 * Keeps an ad click count that can be incremented, read and reset.
 */
package com.zenvitec.buzzad.benefit.extauth.data

interface ExternalAuthAdClickCountDatasource {
    fun incrementAdClickCount()

    fun loadAdClickCount(): Long

    fun resetAdClickCount()
}
