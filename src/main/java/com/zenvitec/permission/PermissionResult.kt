/*
 * Pairs a permission string with its grant status. The data class supplies equality, while
 * toString joins two Native.a strings with both fields and a closing parenthesis.
 */
package com.zenvitec.permission

import com.goggles.Native

data class PermissionResult(val permission: String,
                            val grantStatus: GrantStatus) {

    override fun toString(): String {
        return StringBuilder(Native.a("00003a57f353f94a4d3babee752bb68483d3f46464fb5d3175f687a1a80891db5a4315ff")).append(permission)
                .append(Native.a("00003a5841d93194e3d8ebafa59643533ef352dc")).append(grantStatus)
                .append(')').toString()
    }
}
