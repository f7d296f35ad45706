/*
 * Serializable pair of a PermissionValues.PermissionGroup and the permission strings it covers.
 * PermissionManager keeps these in its map and finds them by group or by a single permission name.
 */
package com.lanriza.giftishow.common.permission;

import java.io.Serializable;

public class PermissionGroupEntry implements Serializable, GiftishowPermission {
    public PermissionValues.PermissionGroup mGroup;
    public String[] permissions;

    public PermissionGroupEntry(PermissionValues.PermissionGroup group, String[] permissions) {
        mGroup = group;
        this.permissions = permissions;
    }

    public PermissionValues.PermissionGroup getGroup() {return mGroup;};

    public String[] getPermissions() {return permissions;}
}
