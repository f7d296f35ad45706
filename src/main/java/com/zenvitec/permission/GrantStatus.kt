/*
 * The answer recorded for each permission in a PermissionResult.
 */
package com.zenvitec.permission

enum class GrantStatus {
    GRANTED,
    DENIED
}
