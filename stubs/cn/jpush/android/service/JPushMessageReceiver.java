package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Stand-in for JPush's message receiver base class: the app overrides the alias and tag result
 * callbacks, which the stand-in JPushInterface calls. No push broadcast comes here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Empty here; JPush's receiver dispatches its broadcasts to these callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
