/*
 * Defines the event that carries a list of permission results, posted on the RxEvent bus.
 */
package com.zenvitec.permission.internal.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.zenvitec.permission.PermissionResult

internal class PermissionCompleteEvent(val permissionResultList: List<PermissionResult>) : RxEvent()
