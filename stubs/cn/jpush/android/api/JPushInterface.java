package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stand-in for JPush's entry point (cn.jpush.android.api.JPushInterface). There is no push
 * service here: init registers nothing (so no registration broadcast comes), and every alias or
 * tag request is answered, on the main thread, to the receivers the app's manifest declares for
 * the SDK's message action (cn.jpush.android.intent.RECEIVE_MESSAGE, JPushMessageReceiver
 * subclasses) with the request's sequence and a failure code, as the service does when it
 * cannot be reached.
 */
public class JPushInterface {

    /** the action of the SDK's messages to the app's JPushMessageReceiver */
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** error code of every answer: no push service could be reached */
    private static final int ERROR_NO_SERVICE = -1;

    /** Nothing is logged by the stand-in, so the debug switch changes nothing. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        answer(context, sequence, true);
    }

    public static void deleteAlias(Context context, int sequence) {
        answer(context, sequence, true);
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, sequence, true);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        answer(context, sequence, false);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        answer(context, sequence, false);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        answer(context, sequence, false);
    }

    public static void cleanTags(Context context, int sequence) {
        answer(context, sequence, false);
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, sequence, false);
    }

    /**
     * Hands the failed result to each receiver the manifest declares for RECEIVE_MESSAGE, a new
     * instance each time, as a manifest receiver gets for each broadcast.
     */
    private static void answer(Context context, int sequence, final boolean alias) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final JPushMessage message = new JPushMessage(sequence, ERROR_NO_SERVICE, null, null);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        Handler main = new Handler(Looper.getMainLooper());
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            final Class<?> type;
            try {
                type = Class.forName(receiver.activityInfo.name, true, app.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!JPushMessageReceiver.class.isAssignableFrom(type)) {
                continue;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    JPushMessageReceiver r;
                    try {
                        r = (JPushMessageReceiver) type.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        return;
                    }
                    if (alias) {
                        r.onAliasOperatorResult(app, message);
                    } else {
                        r.onTagOperatorResult(app, message);
                    }
                }
            });
        }
    }
}
