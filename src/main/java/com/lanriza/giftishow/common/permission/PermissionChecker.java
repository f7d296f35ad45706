/*
 * Tracks whether the app holds its required runtime permissions, as a StateChecker whose
 * background check passes only when every registered group is fully granted. The constructor
 * registers the base group for the device's API level. runCheck installs an AsyncChecker that
 * walks the groups through PermissionManager.hasAllPermissions and then starts it with check().
 * getPermissions flattens the groups, plus the package-visibility group when asked, into one
 * array.
 */
package com.lanriza.giftishow.common.permission;

import android.os.Build;

import com.goggles.Native;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.common.GiftishowApp;
import com.lanriza.giftishow.common.StateChecker;

import java.util.ArrayList;

public class PermissionChecker extends StateChecker {
    private static String TAG = Native.a("000075fb8fa99219c42ba919baf4fdd9a93a57c19e1d2696cb90d5ad76e6e0ca4eaf2ecd");
    private ArrayList<String[]> permissionGroups = new ArrayList<>();

    public PermissionChecker(){
        // Exactly one base group is registered: BASE_PERMISSIONS_TIRAMISU on API 33 (TIRAMISU) and
        // above, BASE_PERMISSIONS below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroups.add(PermissionValues.BASE_PERMISSIONS_TIRAMISU);
        }  else{
            permissionGroups.add(PermissionValues.BASE_PERMISSIONS);
        }
    }

    @Override
    public void runCheck() {
        checker = new AsyncChecker(this){
            @Override
            protected String doInBackground(String... strings) {
                for (String[] groups : permissionGroups) {
                    if (!PermissionManager.hasAllPermissions(GiftishowApp.getApp(), groups)) {
                        return null;
                    }
                }
                return Native.a("00005f8aafc0100efd784a43db6ce2ac15cdaac6");
            }
        };

        check();
    }

    public String[] getPermissions(boolean visibilityPermission) {
        ArrayList<String[]> permissionGroups = new ArrayList<>(this.permissionGroups);
        if (visibilityPermission){
            // The append goes to a local copy, so runCheck and later calls keep only the base
            // group.
            permissionGroups.add(PermissionValues.PACKAGE_VISIBILITY_PERMISSIONS);
        }

        // Two passes: the first sums the group lengths to size the array, and the second copies
        // each group in order at curPos. Example: groups of 3 and 2 entries give totalSize 5,
        // copied at offsets 0 and 3.
        int totalSize = 0;
        for (String[] groups : permissionGroups) {
            totalSize += groups.length;
        }

        String[] permissions = new String[totalSize];
        int curPos = 0;
        for (String[] groups : permissionGroups) {
            System.arraycopy(groups, 0, permissions, curPos, groups.length);
            Logger.d(Native.a("000075fca232a52a23fd261d2e912d730439b9b8") + curPos);
            // Logs the first permission of each group just copied, read back from the flat array
            // at that group's start offset.
            Logger.d(Native.a("000075fd347f4bb12ec32fdc5312e023d983001e") + permissions[curPos].toString());
            curPos+=groups.length;
        }

        return permissions;
    }
}
