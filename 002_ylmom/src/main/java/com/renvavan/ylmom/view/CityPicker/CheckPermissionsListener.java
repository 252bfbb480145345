/*
 * Callback for a permission check: one method on success, one listing the denied permissions.
 */
package com.renvavan.ylmom.view.CityPicker;

import java.util.List;

public interface CheckPermissionsListener {
    void onGranted();
    void onDenied(List<String> deniedPermissions);
}
