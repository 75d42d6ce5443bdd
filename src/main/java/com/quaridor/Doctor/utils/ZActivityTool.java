/*
 * Keeps a live list of activities that have been created and not yet destroyed, plus the one
 * currently resumed, by putting a single lifecycle callback object on the Application. It uses
 * that list to start, finish or query activities. Every public entry point except isLandscape
 * first calls track, which registers the callback lazily on the current Application and registers
 * it again, clearing all recorded state, whenever that Application instance changes. The create
 * and destroy callbacks keep sActivities up to date under its own lock, while the resume and pause
 * callbacks update sResumed. The finishing methods loop over a copy from snapshot, so destroy
 * callbacks that remove entries cannot disturb the loop.
 */
package com.quaridor.Doctor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.quaridor.Doctor.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 工具类：跳转、横屏、Activity 栈管理与退出
 * 打开的 Activity 由注册在当前 Application 上的生命周期回调记录，第一次用到本类时注册。
 */
public class ZActivityTool {

    /**
     * Activities in creation order; every read and write holds a lock on this list, because
     * lifecycle callbacks and public calls can interleave.
     */
    private static final List<Activity> sActivities = new ArrayList<>();
    /**
     * The activity that most recently resumed and has not since paused or been destroyed; null
     * when none is in the foreground.
     */
    private static Activity sResumed;
    /**
     * The Application the callbacks are currently registered on; track compares it by identity to
     * detect a new Application.
     */
    private static Application sApplication;

    /**
     * One shared instance, so unregistering it from an old Application removes exactly what was
     * registered there.
     */
    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (sActivities) {
                // The contains check makes the add idempotent, which matters because track also
                // calls this method directly for an activity that may already be recorded.
                if (!sActivities.contains(activity)) {
                    sActivities.add(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sResumed = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clears only when the pausing activity is the recorded one, so a late pause of an
            // older activity after a newer one resumed does not wipe the newer value.
            if (sResumed == activity) {
                sResumed = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (sActivities) {
                sActivities.remove(activity);
            }
            // Also clears here, so a destroyed activity is never left recorded as resumed even if
            // its pause did not clear it.
            if (sResumed == activity) {
                sResumed = null;
            }
        }
    };

    /**
     * 在当前 Application 上注册生命周期回调；Application 换了（如测试中每次新建）就重新注册
     */
    private static void track(Context context) {
        // Prefers the caller's application context; with a null context, as in isForeground and
        // the pop methods, it falls back to MainApplication.getInstance().
        Context app = context != null ? context.getApplicationContext() : MainApplication.getInstance();
        // If the caller's application context is null, the fallback is tried as well.
        if (app == null) {
            app = MainApplication.getInstance();
        }
        // Registration happens once per Application instance; a result that is not an Application
        // leaves the existing registration untouched.
        if (app instanceof Application && app != sApplication) {
            if (sApplication != null) {
                sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
            }
            // Activities recorded under the previous Application are dropped, so the list only
            // holds those seen through the newly tracked one.
            synchronized (sActivities) {
                sActivities.clear();
            }
            sResumed = null;
            sApplication = (Application) app;
            sApplication.registerActivityLifecycleCallbacks(CALLBACKS);
        }
        // 注册之前就已打开的 Activity 在这里补记
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // A null saved state is passed because the callback ignores it; activities that are
            // already finishing are not recorded.
            CALLBACKS.onActivityCreated((Activity) context, null);
        }
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        track(context);
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // calling task to launch into and the framework rejects the start without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, int requestCode) {
        skipActivityForResult(activity, goal, null, requestCode);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        track(activity);
        Intent intent = new Intent(activity, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统设置页，如 Settings.ACTION_WIFI_SETTINGS
     */
    public static void skipTODisplaySettings(Context context, String action) {
        track(context);
        Intent intent = new Intent(action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no activity handles the action, the exception from startActivity is logged and
        // swallowed instead of reaching the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ZLog.e("ZActivityTool", "skipTODisplaySettings " + action + ": " + e);
        }
    }

    /**
     * 打开拨号盘并填入号码，由用户确认拨出
     */
    public static void callPhone(Context context, String phone) {
        // A blank or "null" number returns before anything is tracked or started.
        if (ZDataTool.isNullString(phone)) {
            return;
        }
        track(context);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void requestLandscape(Activity activity) {
        track(activity);
        // Skips the request when landscape is already the requested orientation.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static boolean isLandscape(Context context) {
        // Reads the current resource configuration, so it reports the actual orientation rather
        // than the requested one; a null context gives false.
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 当前在前台（已 resume）的 Activity 是否为该类，传类的简单名或全名
     */
    public static boolean isForeground(String className) {
        // Makes sure the callbacks are registered even if this is the first call into the class.
        track(null);
        Activity resumed = sResumed;
        if (resumed == null || className == null) {
            return false;
        }
        Class<?> cls = resumed.getClass();
        // Either name form matches, so passing the simple name or the fully qualified name of the
        // resumed class both return true.
        return className.equals(cls.getSimpleName()) || className.equals(cls.getName());
    }

    /**
     * 关闭栈中所有该类的 Activity
     */
    public static void popActivity(Class<?> cls) {
        track(null);
        for (Activity activity : snapshot()) {
            // Uses exact class equality, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除该类以外的所有 Activity
     */
    public static void popAllActivityExceptOne(Class<?> cls) {
        track(null);
        for (Activity activity : snapshot()) {
            // Uses exact class equality, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public static void exit(Activity activity) {
        track(activity);
        // finishAll already finishes the passed activity if it was recorded; the extra finish
        // covers one that was not.
        finishAll();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public static void AppExit(Context context) {
        track(context);
        finishAll();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Activities that are already finishing are skipped, so finish is not called on them again.
     */
    private static void finishAll() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Copying under the lock lets callers call finish without holding the lock, and removals made
     * by destroy callbacks during the loop cannot break the iteration.
     */
    private static List<Activity> snapshot() {
        synchronized (sActivities) {
            return new ArrayList<>(sActivities);
        }
    }
}
