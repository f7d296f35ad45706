/*
 * Wraps one manifest permission name and tells whether it still needs asking: true unless the
 * check returns granted.
 */
package com.zenvitec.permission.internal.data.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class Permission(val manifestPermission: String) {
    fun isNeedToRequestPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, manifestPermission) != PackageManager.PERMISSION_GRANTED
}
