package com.quaridor.Doctor.base;

/**
 * @describe 视图基类, 所有的View实现该接口, 用于MvpActivity 对应的泛型 V
 */

public interface BaseView {
    /**
     * Used when the subscriber has no message. hideLoading closes either form.
     */
    void showLoading();

    void showLoading(String message);

    void hideLoading();

    void showMessage(String message);

}
