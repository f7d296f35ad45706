package com.lanriza.giftishow.common.permission;

/**
 * A permission entry of PermissionValues' table; PermissionGroupEntry is the one kind there is.
 */
public interface GiftishowPermission {
}
