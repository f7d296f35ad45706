/*
 * Requests Android permissions and returns the outcome as RxJava Singles. Permissions that need no
 * request are marked GRANTED at once. The rest go to PermissionActivity, or to
 * PermissionForwardSettingsActivity on the settings path. Their outcome comes back later as a
 * PermissionCompleteEvent on RxBus. Both public methods ask for one permission string obtained
 * from Native.a and reduce the single result to its GrantStatus.
 */
package com.zenvitec.permission

import android.content.Context
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import com.zenvitec.permission.internal.PermissionMapper
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent
import com.goggles.Native
import io.reactivex.Single

class BuzzPermission {

    /**
     * Turns manifest permission strings into Permission objects that can check, for a context,
     * whether a request is still needed.
     */
    private val permissionMapper = PermissionMapper()

    private fun requestPermission(context: Context, manifestPermission: String): Single<PermissionResult> {
        return requestPermissions(context, listOf(manifestPermission))
                .flatMap { FirstResultMapper(it) }
    }

    private fun requestPermissions(context: Context, manifestPermissionList: List<String>): Single<List<PermissionResult>> {
        val permissionList = mutableListOf<Permission>()
        val permissionResultList = mutableListOf<PermissionResult>()
        // Splits the input: with A still needing a request and B not, permissionList becomes [A]
        // and the results become [B GRANTED].
        permissionMapper.map(manifestPermissionList).forEach { permission ->
            if (permission.isNeedToRequestPermission(context)) {
                permissionList.add(permission)
            } else {
                permissionResultList.add(PermissionResult(permission.manifestPermission, GrantStatus.GRANTED))
            }
        }

        return startPermissionRequest(context, permissionList, permissionResultList)
    }

    private fun startPermissionRequest(context: Context, permissionList: List<Permission>, permissionResultList: List<PermissionResult>): Single<List<PermissionResult>> {
        // When nothing needs requesting, the already granted results are emitted at once and no
        // activity is started.
        return if (permissionList.isEmpty()) {
            Single.just(permissionResultList)
        } else {
            val permissionArray = permissionList.map { it.manifestPermission }.toTypedArray()

            // The activity is started first and the bus is then listened to. firstOrError keeps
            // only the first PermissionCompleteEvent, and ResultListAppender puts its results
            // before the granted ones.
            context.startActivity(PermissionActivity.getIntent(context, *permissionArray))
            RxBus.register(PermissionCompleteEvent::class.java)
                    .map(ResultListAppender(permissionResultList))
                    .firstOrError()
        }
    }

    private fun requestPermissionIfNeeded(context: Context, manifestPermission: String): Single<PermissionResult> {
        val permission = permissionMapper.map(manifestPermission)

        // The settings screen is opened only while a request is still needed; otherwise GRANTED is
        // returned without starting any activity.
        return if (permission.isNeedToRequestPermission(context)) {
            startSettingsRequest(context, manifestPermission)
        } else {
            Single.just(PermissionResult(manifestPermission, GrantStatus.GRANTED))
        }
    }

    private fun startSettingsRequest(context: Context, manifestPermission: String): Single<PermissionResult> {
        context.startActivity(PermissionForwardSettingsActivity.getIntent(context, manifestPermission))
        // Only the first result of the first completion event is passed on.
        return RxBus.register(PermissionCompleteEvent::class.java)
                .map(FirstResultSelector)
                .firstOrError()
    }

    fun requestNotificationPermissionIfNeeded(context: Context): Single<GrantStatus> {
        return requestPermission(context, Native.a("00003a5070a9bdae9be394620874a253aad39e27f9a741ed8589e3cd6ab5532b93776c2b1d3271e1b10fd74ee7a44da4a7bd2ac4"))
                .flatMap { NotificationGrantStatusMapper(it) }
    }

    fun startSettingsActivityForNotification(context: Context): Single<GrantStatus> {
        return requestPermissionIfNeeded(context, Native.a("00003a5070a9bdae9be394620874a253aad39e27f9a741ed8589e3cd6ab5532b93776c2b1d3271e1b10fd74ee7a44da4a7bd2ac4"))
                .flatMap { SettingsGrantStatusMapper(it) }
    }
}
