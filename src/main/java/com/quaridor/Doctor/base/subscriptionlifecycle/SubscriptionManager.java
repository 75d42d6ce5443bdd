/*
 * Declares lifecycle event codes 0 to 5 and methods that tie an RxJava Disposable to one of those
 * events or end it by hand.
 */
package com.quaridor.Doctor.base.subscriptionlifecycle;

import io.reactivex.disposables.Disposable;

public interface SubscriptionManager {

    int onStart = 0;
    int onResume = 1;
    int onRestart = 2;
    int onPause = 3;
    int onStop = 4;
    int onDestroy = 5;

    //订阅
    void subscribe(Disposable subscribe, int lifecycleEvent);

    //在lifecycle 合适的时机结束订阅
    void subscribe(Disposable subscribe);

    //手动结束订阅
    void unSubscribe(Disposable subscribe);
}
