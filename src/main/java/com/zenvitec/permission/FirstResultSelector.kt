/*
 * Takes the first result from a completion event; an empty result list throws
 * NoSuchElementException, which map emits as an error.
 */
package com.zenvitec.permission

import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal object FirstResultSelector : (PermissionCompleteEvent) -> PermissionResult {
    override fun invoke(event: PermissionCompleteEvent): PermissionResult {
        return event.permissionResultList.first()
    }
}
