/*
 * Handles a tap on a posted notification. It reads the notification id and a serialized
 * NotifyExtraEntity from the intent, dismisses that notification and opens a screen chosen by the
 * entity's notice type. Codes 200, 201 and 203 open the outside detail screen and 100, 101 and 103
 * open the inside detail screen, and both are passed the entity id. Any other code opens one of
 * three main screens, picked from stored preference flags.
 */
package com.quaridor.Doctor.ui.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaridor.Doctor.model.entity.NotifyExtraEntity;
import com.quaridor.Doctor.ui.activity.NotifyInsideDetailActivity;
import com.quaridor.Doctor.ui.activity.NotifyOutsideDetailActivity;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;

/*
 * 处理通知栏点击的广播
 * */
public class NotifyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);// 通知栏管理类
        // A missing extra yields -1, and that value is passed to cancel as is.
        int mNotificationId = intent.getIntExtra("notificationId", -1);
        // 获取intent传递的参数
        NotifyExtraEntity extraEntity = (NotifyExtraEntity) intent.getSerializableExtra("entity");
        ZLog.e("extraEntity", String.valueOf(extraEntity));
        // Without an entity nothing happens, and the notification is not dismissed either.
        if (extraEntity == null) {
            return;
        }
        if (null != mNotificationManager) {// 清除通知
            mNotificationManager.cancel(mNotificationId);
        }

        // 获取自己定义的标记做界面跳转的参数
        String noticeType = extraEntity.getNoticeType();
        // A null or empty type leaves the notification dismissed but opens no screen.
        if (ZDataTool.isNullString(noticeType)) {
            return;
        }

        // 跳转到不同的界面
        if (noticeType.equals("200")
                ||noticeType.equals("201")
                ||noticeType.equals("203")
        ) {
            // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent1 = new Intent(context, NotifyOutsideDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("id", extraEntity.getId());
            context.startActivity(intent1);
        } else if (noticeType.equals("100")
                || noticeType.equals("101")
                ||noticeType.equals("103")
        ) {
            Intent intent1 = new Intent(context, NotifyInsideDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("id", extraEntity.getId());
            context.startActivity(intent1);
        } else {
            boolean isinside = ZSPTool.getBoolean("isn");
            boolean isManager = ZSPTool.getBoolean("isManager");

            // The inside flag wins over the manager flag. If isn is true, MainInsideActivity opens
            // whatever isManager holds. If isn is false and isManager is true, MainManagerActivity
            // opens. If both are false, MainOutsideActivity opens.
            Intent intent1 = new Intent(context, isinside ? MainInsideActivity.class : isManager ? MainManagerActivity.class : MainOutsideActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }

}
