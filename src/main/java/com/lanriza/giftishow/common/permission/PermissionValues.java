package com.lanriza.giftishow.common.permission;

import android.Manifest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The permissions the app asks for (the ones its first-run notice names: notifications, contacts,
 * photos and camera), as the groups PermissionChecker requires and the table PermissionManager
 * looks them up in.
 */
public class PermissionValues {

    public enum PermissionGroup {
        NOTIFICATION, CONTACTS, PHOTOS, CAMERA, PACKAGE_VISIBILITY
    }

    /** What the app needs below API 33, where notifications need no grant. */
    public static final String[] BASE_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /** What the app needs from API 33 (TIRAMISU) on. */
    public static final String[] BASE_PERMISSIONS_TIRAMISU = {Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    /** Added by PermissionChecker.getPermissions(true): seeing the other installed apps. */
    public static final String[] PACKAGE_VISIBILITY_PERMISSIONS = {Manifest.permission.QUERY_ALL_PACKAGES};

    public static Map<PermissionGroup, GiftishowPermission> createPermissionMap() {
        Map<PermissionGroup, GiftishowPermission> map = new LinkedHashMap<>();
        put(map, PermissionGroup.NOTIFICATION, Manifest.permission.POST_NOTIFICATIONS);
        put(map, PermissionGroup.CONTACTS, Manifest.permission.READ_CONTACTS);
        put(map, PermissionGroup.PHOTOS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        put(map, PermissionGroup.CAMERA, Manifest.permission.CAMERA);
        put(map, PermissionGroup.PACKAGE_VISIBILITY, PACKAGE_VISIBILITY_PERMISSIONS);
        return map;
    }

    private static void put(Map<PermissionGroup, GiftishowPermission> map, PermissionGroup group, String... permissions) {
        map.put(group, new PermissionGroupEntry(group, permissions));
    }
}
