/*
 * Base RxJava subscriber for network calls that ties loading dialogs, error toasts and status-code
 * checks to a presenter's view. The constructor registers the subscriber with the view when that
 * view is a SubscriptionManager. onStart shows the loader, onNext sorts each result by status code
 * and passes successes to onSuccess, and onError or onComplete hide the loader and unregister the
 * subscriber. Subclasses implement onSuccess and may override showLoading or closeLoading.
 */
package com.quaridor.Doctor.base;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.subscriptionlifecycle.SubscriptionManager;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;

import retrofit2.Response;

/**
 * @describe 网络请求观察者
 */

public abstract class BaseNetSubscriber<T> extends DisposableSubscriber<T> {
    /**
     * Defaults to true, so every constructor except the boolean one shows a loader in onStart.
     */
    private boolean showLoading = true;
    private String mMessage;
    private int MAX_QUEST = Integer.MAX_VALUE;
    protected BasePresenter mPresenter;
    /**
     * Stays 0 unless the (presenter, type, maxQuest) constructor sets it; 0 means error messages
     * from non-success results are toasted in onNext.
     */
    private int type;

    public BaseNetSubscriber(BasePresenter BasePresenter, int type) {
        mPresenter = BasePresenter;
        // Every other constructor delegates here with 5, so registration always uses 5 except
        // through this constructor called directly.
        if (mPresenter != null && mPresenter.getView() != null && mPresenter.getView() instanceof SubscriptionManager) {
            ((SubscriptionManager) mPresenter.getView()).subscribe(this, type);
        }
    }

    public BaseNetSubscriber(BasePresenter mPresenter) {
        this(mPresenter, 5);
    }

    public BaseNetSubscriber(BasePresenter BasePresenter, String message) {
        this(BasePresenter, 5);
        mMessage = message;
    }

    /**
     * The subscription is registered with 5, and only the stored type field takes the given value.
     */
    public BaseNetSubscriber(BasePresenter BasePresenter, int type, int maxQuest) {
        this(BasePresenter, 5);
        this.type = type;
    }

    public BaseNetSubscriber(BasePresenter BasePresenter, boolean showLoading) {
        this(BasePresenter, 5);
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        // The DisposableSubscriber base issues the initial request here; skipping it would stop
        // any items from arriving.
        super.onStart();
        if (showLoading() && mPresenter != null && mPresenter.getView() != null) {
            // A null or empty message falls back to the plain loader.
            if (ZDataTool.isNullString(mMessage)) {
                mPresenter.getView().showLoading();
            } else {
                mPresenter.getView().showLoading(mMessage);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (mPresenter != null && mPresenter.getView() != null) {
            // Errors hide the loader whenever one was shown, even if closeLoading returns false.
            if (showLoading()) {
                mPresenter.getView().hideLoading();
            }
            if (mPresenter.getView() instanceof SubscriptionManager) {
                ((SubscriptionManager) mPresenter.getView()).unSubscribe(this);
            }
        }
        // The message is the throwable's toString, so the class name is kept for the substring
        // checks in onNetError.
        onNetError(t.toString());
    }

    /**
     * 请求失败回调
     *
     * @param message 错误信息
     */
    protected void onNetError(String message) {
        ZLog.e("zdw", "onNetError===" + message);
        // Matches by substring: "java.net.SocketTimeoutException: timeout" shows the timeout
        // toast, and any message containing 401 or 601 anywhere shows nothing.
        if (ZDataTool.isNullString(message)) return;
        if (message.contains("java.net.SocketTimeoutException")) {
            //网络超时
            ZToast.showToast(ZUiUtils.getString(R.string.socket_timeout));
        } else if (message.contains("java.net.UnknownHostException")
                || message.contains("java.net.ConnectException")) {
            //网络异常（手机没有网络)
            ZToast.showToast(ZUiUtils.getString(R.string.network_abnormal_please_check_the_network));
        } else if (message.contains("401")||message.contains("601")) {
            //token 失效
        } else {
            // Any other failure text falls through to the generic retry toast.
            ZToast.showToast(ZUiUtils.getString(R.string.post_error_please_try_again_later));
        }
    }

    @Override
    public void onComplete() {
        if (mPresenter != null && mPresenter.getView() != null) {
            // When closeLoading returns false, the subclass must hide the loader itself.
            if (showLoading() && closeLoading()) {
                mPresenter.getView().hideLoading();
            }
            if (mPresenter.getView() instanceof SubscriptionManager) {
                ((SubscriptionManager) mPresenter.getView()).unSubscribe(this);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Null items are dropped without calling onSuccess.
        if (null == t) return;
        if (t instanceof BaseEntity) {
            BaseEntity object = (BaseEntity) t;
            int code = object.getStatus();
            switch (code) {
                case 200:
                    //请求成功
                    onSuccess(t);
                    break;
                // Statuses 401 and 601 produce no toast and no onSuccess call.
                case 401:

                    break;
                default://code != 200
                    if (code == 601) {
                        //token失效
                    } else {
                        // Only toasts the entity's own message, e.g. status 500 with type 0.
                        if (type == 0) {
                            ZToast.show(object.getMessage());
                        }
                    }
                    break;
            }
        } else if (t instanceof Response) {
            Response Response = (Response) t;
            int code = Response.code();
            // isSuccessful covers HTTP 200 to 299, and each of those goes to onSuccess.
            if (Response.isSuccessful()) {
                onSuccess(t);
            } else {
                try {
                    if (code == 601 || code == 401) {
                    } else {
                        if (type == 0) {
                            // Reading the error body can throw IOException, caught below.
                            ZToast.show(Response.errorBody().string());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /***
     * 此处处理请求结果
     * @param t 请求数据
     */
    protected abstract void onSuccess(T t);

    protected boolean showLoading() {
        return showLoading;
    }

    /**
     * 默认 请求完成自动关闭加载框，某些请求需要连续显示加载框请设置false，并自行关闭loading
     *
     * @return
     */
    protected boolean closeLoading() {
        // Returning true makes onComplete hide the loader after each request.
        return true;
    }
}
