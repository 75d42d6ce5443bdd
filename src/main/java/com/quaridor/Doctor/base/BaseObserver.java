/*
 * Observer base that forwards each item to onSuccess and ignores errors and completion.
 */
package com.quaridor.Doctor.base;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    abstract public void onSuccess(T t);

    @Override
    public void onError(Throwable t) {
    }


    @Override
    public void onComplete() {
    }
}
