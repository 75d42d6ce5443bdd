/*
 * Requests Android runtime permissions and reports one overall result to an IPermissionsListener.
 * requestPermissions first filters out permissions that are already granted. It hands the rest to
 * a headless PermissionFragment, which it finds or adds by tag on the activity's framework
 * FragmentManager. That fragment issues the system request and turns the per-permission results
 * into a single success or failure callback. The utility itself is a singleton with no state, and
 * the pending listener lives in the fragment.
 */
package com.quaridor.Doctor.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.ui.Interface.IPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类
 * 权限都已授予时直接回调成功；否则由挂在 Activity 上的无界面 Fragment 发起申请并接收结果，
 * 全部授予回调 onPermissionsSuccess，否则回调 onPermissionsFail。
 */
public class ZPermissionUtil {

    private static final String FRAGMENT_TAG = "ZPermissionUtil";
    private static final int REQUEST_CODE = 0x5A;

    private ZPermissionUtil() {
    }

    private static class Holder {
        private static final ZPermissionUtil INSTANCE = new ZPermissionUtil();
    }

    /**
     * The holder class is initialized on the first call, so exactly one instance is created then.
     */
    public static ZPermissionUtil getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isPermissions(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, IPermissionsListener listener, String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissions(activity, permission)) {
                denied.add(permission);
            }
        }
        // With nothing left to ask for, the result is success. Below API 23 permissions cannot be
        // requested at runtime, so any denied permission means immediate failure.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.onPermissionsSuccess();
                } else {
                    listener.onPermissionsFail();
                }
            }
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // The add is committed asynchronously, so pending transactions are run at once. This
            // attaches the fragment before it calls requestPermissions, which needs an attached
            // fragment.
            manager.executePendingTransactions();
        }
        fragment.request(denied.toArray(new String[0]), listener);
    }

    /**
     * 接收权限申请结果的无界面 Fragment
     */
    public static class PermissionFragment extends Fragment {

        /**
         * Only one listener is held, so a second request before the first result replaces it and
         * the earlier caller is never called back.
         */
        private IPermissionsListener mListener;

        @TargetApi(Build.VERSION_CODES.M)
        void request(String[] permissions, IPermissionsListener listener) {
            mListener = listener;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            IPermissionsListener listener = mListener;
            // Clearing the field before the callback means each stored listener fires at most
            // once.
            mListener = null;
            if (listener == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as failure;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                listener.onPermissionsSuccess();
            } else {
                listener.onPermissionsFail();
            }
        }
    }
}
