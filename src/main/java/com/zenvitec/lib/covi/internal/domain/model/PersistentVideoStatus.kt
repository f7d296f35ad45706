package com.zenvitec.lib.covi.internal.domain.model

/**
 * What is kept about an ad's video across its player views.
 */
data class PersistentVideoStatus(
    var isFinished: Boolean = false,
)
