/*
 * Joins lists with the event's results first, then the stored ones: event [A denied] plus stored
 * [B granted] gives [A, B].
 */
package com.zenvitec.permission

import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal class ResultListAppender(private val permissionResultList: List<PermissionResult>) : (PermissionCompleteEvent) -> List<PermissionResult> {
    override fun invoke(event: PermissionCompleteEvent): List<PermissionResult> {
        return event.permissionResultList + permissionResultList
    }
}
