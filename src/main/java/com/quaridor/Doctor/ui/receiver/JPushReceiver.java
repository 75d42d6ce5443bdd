/*
 * Handles broadcasts from the JPush SDK. onReceive maps the action string to a small integer and
 * switches on it. A custom message becomes a local notification through receivingNotification. An
 * opened notification has its JSON extra parsed into NotifyExtraEntity and is routed by noticeType
 * to an inside or outside detail screen, or to a home screen chosen from stored account flags. The
 * skip helpers write the "isn" flag before starting their activity, and every activity start adds
 * FLAG_ACTIVITY_NEW_TASK because the context comes from a receiver rather than an activity.
 */
package com.quaridor.Doctor.ui.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NotifyExtraEntity;
import com.quaridor.Doctor.ui.activity.NotifyInsideDetailActivity;
import com.quaridor.Doctor.ui.activity.NotifyOutsideDetailActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;

public class JPushReceiver extends BroadcastReceiver {
    private final String TAG = "zdw";


    @Override
    public void onReceive(Context context, Intent intent) {
        ZLog.e(TAG, "onReceive - " + intent.getAction());

        // Broadcasts without extras stop here whatever their action, including connection changes
        // that would read only the intent.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String action = intent.getAction();
        if (null == action) return;

        int actionInt;
        // Codes: 0 registration, 1 custom message, 2 notification received, 3 notification opened,
        // 4 connection change; any other action becomes -1 and is only logged.
        switch (action) {
            case "cn.jpush.android.intent.REGISTRATION":
                actionInt = 0;
                break;
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                actionInt = 1;
                break;
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                actionInt = 2;
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                actionInt = 3;
                break;
            case "cn.jpush.android.intent.CONNECTION":
                actionInt = 4;
                break;
            default:
                actionInt = -1;
                break;
        }

        switch (actionInt) {
            case 0: // 注册id
                break;
            case 1: // 接收到推送下来的自定义消息。
                ZLog.e(TAG,"content=" + bundle.getString("cn.jpush.android.MESSAGE")+ "----extra=" + bundle.getString("cn.jpush.android.EXTRA"));
                // Only custom messages produce a local notification; received notifications in
                // case 2 are just logged.
                receivingNotification(context, bundle);
                break;
            case 2: // 接收到推送下来的通知
                ZLog.e(TAG, "content=");
                break;
            case 3: // 用户点击打开了通知
                String extraInfo = bundle.getString("cn.jpush.android.EXTRA");
                ZLog.e(TAG, "ACTION_NOTIFICATION_OPENED:" + extraInfo);
                // Gson returns null for a null extra string, so a notification opened without an
                // extra stops at the next check.
                NotifyExtraEntity entityInfo = new Gson().fromJson(extraInfo, NotifyExtraEntity.class);
                if (entityInfo == null) return;
                String noticeType = entityInfo.getNoticeType();
                if (ZDataTool.isNullString(noticeType)) return;
                int noticeInt = -1;
                // Example: "101" maps to 0 and opens the inside detail, "200" maps to 1, and "203"
                // maps to 2. Any other code, such as "102", leaves -1 and falls to the home-screen
                // default.
                switch (noticeType) {
                    case "100":
                    case "101":
                    case "103":
                        noticeInt = 0;
                        break;
                    case "200":
                        noticeInt = 1;
                        break;
                    case "201":
                    case "203":
                        noticeInt = 2;
                        break;
                }
                switch (noticeInt) {
                    case 0:
                        skipInsideByID(context, entityInfo);
                        break;
                    case 1:
                        skipOutsideById(context, entityInfo);
                        break;
                    case 2:
                        skipOutsideByBizId(context, entityInfo);
                        break;
                    default:
                        // 按账户类型回到对应主页
                        boolean isIn = ZSPTool.getBoolean("isn");
                        boolean isManager = ZSPTool.getBoolean("isManager");

                        // isIn takes precedence over isManager: with both true the inside home
                        // opens, and the outside home opens only when both are false.
                        Class<?> mainClass = isIn ? MainInsideActivity.class : isManager ? MainManagerActivity.class : MainOutsideActivity.class;
                        Intent i = new Intent(context, mainClass);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        break;
                }
                break;
            case 4: // 在线状态改变
                boolean isConnected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                break;
            default:
                ZLog.e(TAG, "Unhandled intent - " + intent.getAction());
                break;
        }
    }


    /**
     * 跳转(园外)消息发布详情
     *
     * @param context
     */
    private void skipOutsideById(Context context, NotifyExtraEntity entityInfo) {
        // Writing false to "isn" before the start means a later open with an unrecognised code
        // returns to an outside home.
        ZSPTool.putBoolean("isn", false);
        Intent intent = new Intent(context, NotifyOutsideDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", entityInfo.getBizId());
        // All three detail launches pass the entity's bizId as "id" and notifyType 22.
        intent.putExtra("notifyType", 22);
        context.startActivity(intent);
    }

    /**
     * Reached for notice codes "201" and "203"; it writes the same flag and extras as
     * skipOutsideById.
     */
    private void skipOutsideByBizId(Context context, NotifyExtraEntity entityInfo) {
        ZSPTool.putBoolean("isn", false);
        Intent intent = new Intent(context, NotifyOutsideDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", entityInfo.getBizId());
        intent.putExtra("notifyType", 22);
        context.startActivity(intent);
    }

    /**
     * 跳转(园内)消息发布详情
     *
     * @param context
     */
    private void skipInsideByID(Context context, NotifyExtraEntity entityInfo) {
        // The inside variant sets "isn" to true, so a later open with an unrecognised code returns
        // to MainInsideActivity.
        ZSPTool.putBoolean("isn", true);
        Intent intent = new Intent(context, NotifyInsideDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", entityInfo.getBizId());
        intent.putExtra("notifyType", 22);
        context.startActivity(intent);
    }


    private void receivingNotification(Context context, Bundle bundle) {

        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        ZLog.e("extras", extra);
        NotifyExtraEntity entityInfo = new Gson().fromJson(extra, NotifyExtraEntity.class);
        // Without a parsable extra nothing is shown, even when a message text is present.
        if (entityInfo == null) return;


        // Seconds since the epoch narrowed to int; for example, 1,700,000,123,456 ms gives
        // 1,700,000,123. The same value serves as notification id, PendingIntent request code and
        // the builder's initial channel id.
        int notificationId = (int) (System.currentTimeMillis() / 1000);//唯一的通知标识符


        //点击已读
        Intent readIntent = new Intent(context, NotifyBroadcastReceiver.class);
        // Tapping the notification broadcasts to NotifyBroadcastReceiver with this id and the
        // parsed entity, instead of opening an activity directly.
        readIntent.putExtra("notificationId", notificationId);
        readIntent.putExtra("entity", entityInfo);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so the receiver sees this message's entity.
        PendingIntent readPendingIntent =
                PendingIntent.getBroadcast(context, notificationId, readIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id only matters below Android O; on O and later it is replaced with "to-do"
        // further down.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "" + notificationId);
        mBuilder.setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(entityInfo.getMsgTitle())
                .setDefaults(8)
                .setContentText(message)
                .setContentIntent(readPendingIntent)
                .setSound(null);


        //获取通知管理者
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // From Android O the channel, not the builder, governs lights, vibration and sound, so
        // these are switched off on the channel as well as through setSound(null) on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //ID，是通道的ID，Name是通道的名字，IMPORTANCE是通道的重要程度
            NotificationChannel channelDontVibrate = new NotificationChannel("to-do", entityInfo.getMsgTitle(),
                    NotificationManager.IMPORTANCE_HIGH);
            //关闭指示灯和震动
            channelDontVibrate.enableLights(false);
            channelDontVibrate.enableVibration(false);
            channelDontVibrate.setVibrationPattern(new long[]{0});
            channelDontVibrate.setSound(null, null);
            //在创建的NotificationChannel上设置详细特性
            notificationManager.createNotificationChannel(channelDontVibrate);
            //在Builder上绑定刚才创建好的NotificationChannel的ID，需要和上面设置的ID完全一致。
            mBuilder.setChannelId("to-do");

        }
        if (notificationManager != null) {
            // The notification is posted under notificationId, the same id carried in the read
            // intent, so the tap handler can refer to this exact notification.
            notificationManager.notify(notificationId, mBuilder.build());
        }


    }

}
