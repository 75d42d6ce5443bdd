package com.quaridor.Doctor.base.subscriptionlifecycle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 按生命周期代码（见 SubscriptionManager）分组保存订阅，到对应时机由宿主调用 unSubscribe(代码) 统一结束。
 */
public class SubscriptionHelper {
    private final Map<Integer, CompositeDisposable> mDisposables = new HashMap<>();

    /**
     * 未指定时机的订阅在 onDestroy 时结束。
     */
    public void subscribe(Disposable disposable) {
        subscribe(disposable, SubscriptionManager.onDestroy);
    }

    public void subscribe(Disposable disposable, int lifecycle) {
        if (disposable == null) return;
        CompositeDisposable composite = mDisposables.get(lifecycle);
        if (composite == null) {
            composite = new CompositeDisposable();
            mDisposables.put(lifecycle, composite);
        }
        composite.add(disposable);
    }

    /**
     * 结束在该生命周期登记的全部订阅。
     */
    public void unSubscribe(int lifecycle) {
        CompositeDisposable composite = mDisposables.get(lifecycle);
        if (composite != null) {
            composite.clear();
        }
    }

    /**
     * 手动结束一个订阅，并从登记中移除。
     */
    public void unSubscribe(Disposable disposable) {
        if (disposable == null) return;
        for (CompositeDisposable composite : mDisposables.values()) {
            if (composite.remove(disposable)) {
                return;
            }
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
