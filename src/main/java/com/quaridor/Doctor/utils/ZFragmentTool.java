/*
 * Puts a fragment into a container view or takes it out. Top-level fragments go through the
 * activity's support FragmentManager and nested ones through a parent fragment's child
 * FragmentManager. All four public entry points ignore null arguments and delegate to the same
 * replace and remove routines. Those routines commit with commitAllowingStateLoss, so they do not
 * throw after the host's state is saved, but such a change can be lost when the host is restored.
 */
package com.quaridor.Doctor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 工具类：把 Fragment 放进容器（替换容器里原有的）或移除
 */
public class ZFragmentTool {

    public static void showFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        if (activity == null || fragment == null) {
            return;
        }
        replace(activity.getSupportFragmentManager(), fragment, containerId);
    }

    public static void showChildFragment(Fragment parent, Fragment fragment, int containerId) {
        if (parent == null || fragment == null) {
            return;
        }
        replace(parent.getChildFragmentManager(), fragment, containerId);
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        remove(activity.getSupportFragmentManager(), fragment);
    }

    public static void removeChildFragment(Fragment parent, Fragment fragment) {
        if (parent == null || fragment == null) {
            return;
        }
        remove(parent.getChildFragmentManager(), fragment);
    }

    private static void replace(FragmentManager manager, Fragment fragment, int containerId) {
        // An already-added fragment is only shown again instead of being replaced, so the instance
        // it already has is kept as is.
        if (fragment.isAdded()) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return;
        }
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    private static void remove(FragmentManager manager, Fragment fragment) {
        // A fragment that is not currently added needs no transaction, so nothing is committed.
        if (!fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
