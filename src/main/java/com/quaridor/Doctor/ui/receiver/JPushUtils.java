/*
 * Wraps JPush alias and tag calls and receives their asynchronous results. Each public method
 * calls a private helper with a fixed sequence number, 1 to 3 for alias operations and 4 to 8 for
 * tag operations, and the helper passes that number to JPushInterface. Outcomes arrive later in
 * onAliasOperatorResult or onTagOperatorResult, which use the number to tell which operation
 * finished and log success when the error code is 0. A new operation needs a sequence number not
 * already taken.
 */
package com.quaridor.Doctor.ui.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaridor.Doctor.utils.ZLog;

import java.util.HashSet;
import java.util.Set;

public class JPushUtils extends JPushMessageReceiver {
    public static final String PROJECTNAME = "PB";


    /**
     * 绑定Alias
     *
     * @param context
     * @param alias
     */
    public static void setAlias(Context context, String alias) {
        // Sequence 1 pairs with case 1 of onAliasOperatorResult; the call returns at once and its
        // outcome is only logged there.
        setJpushAlias(context, 1, alias);
    }

    /**
     * 删除当前Alias
     *
     * @param context
     */
    public static void deleteAlias(Context context) {
        // Sequence 2 needs no alias argument because the current alias is removed.
        deleteJpushAlias(context, 2);
    }

    /**
     * 检测当前Alias
     *
     * @param context
     */
    public static void getAlias(Context context) {
        // Returns nothing; the alias is reported only through the log line in the sequence 3
        // callback.
        getJpushAlias(context, 3);
    }

    /**
     * 绑定Tags
     *
     * @param context
     * @param tags
     */
    public static void setTags(Context context, String[] tags) {
        // Sequence 4 replaces the whole tag set, unlike addTags with sequence 5, which adds to it.
        setJpushTags(context, 4, tags);
    }

    /**
     * 添加Tags
     *
     * @param context
     * @param tags
     */
    public static void addTags(Context context, String[] tags) {
        addJpushTags(context, 5, tags);
    }

    /**
     * 删除当前Tags
     *
     * @param context
     * @param tags
     */
    public static void deleteTags(Context context, String[] tags) {
        deleteJpushTags(context, 6, tags);
    }

    /**
     * 删除所有Tags
     *
     * @param context
     */
    public static void cleanTags(Context context) {
        cleanJpushTags(context, 7);
    }

    /**
     * 查询所有Tags
     *
     * @param context
     */
    public static void getAllTags(Context context) {
        // The tag list appears only in the case 8 log line of onTagOperatorResult.
        getAllJpushTags(context, 8);
    }

    /**
     * 绑定别名
     *
     * @param context
     * @param sequence
     * @param alias
     */
    private static void setJpushAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context, sequence, alias);
    }

    /**
     * 删除别名
     *
     * @param context
     * @param sequence
     */
    private static void deleteJpushAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }

    /**
     * 查询别名
     *
     * @param context
     * @param sequence
     */
    private static void getJpushAlias(Context context, int sequence) {
        JPushInterface.getAlias(context, sequence);
    }

    /**
     * 绑定Tags
     *
     * @param context
     * @param sequence
     * @param tags
     */
    private static void setJpushTags(Context context, int sequence, String[] tags) {
        // Copying into a HashSet drops duplicates and order; for example, {"a","b","a"} becomes a
        // set of two. A null array throws NullPointerException at tags.length, and an empty array
        // sends an empty set.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < tags.length; i++) {
            set.add(tags[i]);
        }
        JPushInterface.setTags(context, sequence, set);
    }

    /**
     * 添加Tags
     *
     * @param context
     * @param sequence
     * @param tags
     */
    private static void addJpushTags(Context context, int sequence, String[] tags) {
        // Same conversion as setJpushTags; only the SDK method differs.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < tags.length; i++) {
            set.add(tags[i]);
        }
        JPushInterface.addTags(context, sequence, set);
    }

    /**
     * 删除Tags
     *
     * @param context
     * @param sequence
     * @param tags
     */
    private static void deleteJpushTags(Context context, int sequence, String[] tags) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < tags.length; i++) {
            set.add(tags[i]);
        }
        JPushInterface.deleteTags(context, sequence, set);
    }

    /**
     * 删除所有Tags
     *
     * @param context
     * @param sequence
     */
    private static void cleanJpushTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    /**
     * 检测所有Tags
     *
     * @param context
     * @param sequence
     */
    private static void getAllJpushTags(Context context, int sequence) {
        JPushInterface.getAllTags(context, sequence);
    }

    /**
     * 别名接口的回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        final int sequence = jPushMessage.getSequence();
        // Any sequence other than 1 to 3 reaches the default and is ignored.
        switch (sequence) {
            case 1:
                // 设置alias
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("设置Alias成功");
                } else {
                    ZLog.d("设置Alias失败");
                }
                break;

            case 2:
                // 删除alias
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("删除Alias成功");
                } else {
                    ZLog.d("删除Alias失败");
                }
                break;

            case 3:
                //查询alias
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("Alias为：" + jPushMessage.getAlias());
                } else {
                    ZLog.d("获取Alias失败");
                }
                break;

            default:
                break;
        }
        // The parent implementation still runs after logging, whatever the sequence.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * Tags接口的回调
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        // There is no default branch, so an unknown sequence skips every case and only reaches the
        // super call.
        switch (sequence) {
            case 4:
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("设置Tag成功");
                } else {
                    ZLog.d("设置Tag失败");
                }
                break;

            case 5:
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("增加Tag成功");
                } else {
                    ZLog.d("增加Tag失败");
                }
                break;

            case 6:
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("删除Tag成功");
                } else {
                    ZLog.d("删除Tag失败");
                }
                break;

            case 7:
                if (jPushMessage.getErrorCode() == 0) {
                    ZLog.d("删除所有Tag成功");
                } else {
                    ZLog.d("删除所有Tag失败");
                }
                break;

            case 8:
                if (jPushMessage.getErrorCode() == 0) {
                    // getTags() is read only on success.
                    ZLog.d("获取所有Tag成功，Tags：" + jPushMessage.getTags().toString());
                } else {
                    ZLog.d("获取所有Tag失败");
                }
                break;
        }
        super.onTagOperatorResult(context, jPushMessage);
    }
}
