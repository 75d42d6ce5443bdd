package com.quaridor.Doctor.base;

/**
 * Presenter 的生命周期，随所在的 Activity/Fragment 调用。
 */
public interface Presenter {
    void onCreate();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
