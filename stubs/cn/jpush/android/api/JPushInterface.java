package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stand-in for JPush's entry point (cn.jpush.android.api.JPushInterface). There is no push
 * service here: init registers nothing (so no registration broadcast comes), and every alias or
 * tag request is answered, on the main thread, to the app's JPushMessageReceiver subclasses
 * declared in its manifest with the request's sequence and a failure code, as the service does
 * when it cannot be reached.
 */
public class JPushInterface {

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
     * Hands the failed result to each manifest receiver that extends JPushMessageReceiver, a new
     * instance each time, as a manifest receiver gets for each broadcast.
     */
    private static void answer(Context context, int sequence, final boolean alias) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final JPushMessage message = new JPushMessage(sequence, ERROR_NO_SERVICE, null, null);
        ActivityInfo[] receivers;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            receivers = info.receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (ActivityInfo receiver : receivers) {
            final Class<?> type;
            try {
                type = Class.forName(receiver.name, true, app.getClassLoader());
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
