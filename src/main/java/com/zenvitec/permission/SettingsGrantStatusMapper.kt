package com.zenvitec.permission

import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Wraps the grant status of one permission result in a Single so it can be used in flatMap.
 */
internal object SettingsGrantStatusMapper : (PermissionResult) -> SingleSource<out GrantStatus> {
    override fun invoke(result: PermissionResult): SingleSource<out GrantStatus> {
        return Single.just(result.grantStatus)
    }
}
