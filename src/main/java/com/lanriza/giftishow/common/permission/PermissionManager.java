/*
 * Answers permission questions against a Context and maps permission names to their group entries.
 * The static checks treat every permission as granted below API 23 (M) and otherwise ask
 * checkSelfPermission one name at a time. The instance side holds the map built by
 * PermissionValues.createPermissionMap and is reached through getInstance.
 */
package com.lanriza.giftishow.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

public class PermissionManager {
    private Map<PermissionValues.PermissionGroup, GiftishowPermission> permissionMap = PermissionValues.createPermissionMap();
    private static PermissionManager instance = null;

    private PermissionManager() {

    }

    public static PermissionManager getInstance()
    {
        // The instance is created on the first call and the same one is returned afterwards.
        if(instance == null)
        {
            synchronized (PermissionManager.class)
            {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }

        // Stops at the first permission that is not granted. An empty array returns true.
        for(String permission : permissions){
            if(!hasPermission(context, permission)){
                return false;
            }
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission){
        if(context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    public PermissionGroupEntry getPermission(PermissionValues.PermissionGroup group)
    {
        // The cast expects every map value to be a PermissionGroupEntry. A group that has no map
        // entry gives null.
        return (PermissionGroupEntry) permissionMap.get(group);
    }

    public PermissionGroupEntry getPermission(String permissionName) {
        // Linear search over all groups. The first entry that lists the name wins, so a name found
        // in two groups resolves to whichever group the map iterates first. Returns null when no
        // group lists it.
        for (Map.Entry<PermissionValues.PermissionGroup, GiftishowPermission> pair :
                permissionMap.entrySet()) {
            PermissionGroupEntry value = (PermissionGroupEntry) pair.getValue();
            String[] permissions = value.getPermissions();
            for (String item : permissions) {
                if (item.equals(permissionName)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * True when the array holds both granted and denied permissions. Example: granted, granted,
     * denied differs at index 2 and returns true. A single name can't be mixed, and versions below
     * M have no runtime grants, so both return false early.
     */
    public static boolean hasMixedPermissions(Context context, String[] permissions) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.length == 1){
            return false;
        }
        boolean oldResult = hasPermission(context, permissions[0]);
        for(int i=1; i<permissions.length; i++){
            boolean newResult = hasPermission(context, permissions[i]);
            if(newResult != oldResult){
                return true;
            }
            oldResult = newResult;
        }
        return false;
    }
}
