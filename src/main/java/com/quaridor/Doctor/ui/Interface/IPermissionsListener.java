/*
 * Reports whether the requested permissions were granted or refused.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IPermissionsListener {
    void onPermissionsSuccess();

    void onPermissionsFail();
}
