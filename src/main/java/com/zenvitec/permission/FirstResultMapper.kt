/*
 * Picks the first result from a list as a Single; an empty list throws NoSuchElementException,
 * which flatMap turns into an error.
 */
package com.zenvitec.permission

import io.reactivex.Single
import io.reactivex.SingleSource

internal object FirstResultMapper : (List<PermissionResult>) -> SingleSource<out PermissionResult> {
    override fun invoke(list: List<PermissionResult>): SingleSource<out PermissionResult> {
        return Single.just(list.first())
    }
}
