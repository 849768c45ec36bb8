/*
 * Stand-in for XXPermissions' result callback (com.hjq.permissions.OnPermissionCallback), which
 * Maven Central does not serve. onGranted gets the permissions granted (all = every one asked);
 * onDenied gets the ones refused (never = the system will not ask again, only settings can grant).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
