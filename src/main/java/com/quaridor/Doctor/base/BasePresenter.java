/*
 * Presenter base that holds a model, a view and an optional activity lifecycle provider, and
 * exposes the view to subscribers such as BaseNetSubscriber. Each constructor calls onCreate, and
 * onDestroy drops the model and view references. bindToLifecycle picks the lifecycle transformer
 * from the concrete view type.
 */
package com.quaridor.Doctor.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * @describe Presenter基类, MvpActivity 中 P 继承父类
 */

public class BasePresenter<M extends BaseModel, V extends BaseView> implements Presenter {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;
    protected LifecycleProvider<ActivityEvent> mProvider;

    /**
     * Because onCreate runs from this constructor, a subclass override runs before that subclass's
     * own field initializers and constructor body.
     */
    public BasePresenter() {
        onCreate();
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onCreate();
    }

    public BasePresenter(M model, V rootView, LifecycleProvider<ActivityEvent> provider) {
        this.mModel = model;
        this.mRootView = rootView;
        this.mProvider = provider;
        onCreate();
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onCreate();
    }

    @Override
    public void onCreate() {
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public M getModel() {
        return this.mModel;
    }

    public V getView() {
        return this.mRootView;
    }

    public void setmModel(M model) {
        mModel = model;
    }

    public void setmModel(V mv) {
        mRootView = mv;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return mProvider;
    }

    /**
     * After this, getView returns null, so BaseNetSubscriber skips loader and subscription calls
     * on the view.
     */
    @Override
    public void onDestroy() {
        mModel = null;
        mRootView = null;
    }

    //<T>: 方法定义的T 与 返回值<T>的T 为泛型类方法。
    // 由于这里是方法 与 类的泛型无关，所以这个方法不会要求类实现泛型<T>
    public  <T> LifecycleTransformer<T> bindToLifecycle(BaseView view) {
        // Each branch casts to the concrete base screen and uses its own binding, so the stream
        // ends with that screen's lifecycle.
        LifecycleTransformer<T> transformer;
        if (view instanceof BaseActivity) {
            transformer = ((BaseActivity) view).bindToLifecycle();
        } else if (view instanceof BaseFragment) {
            transformer = ((BaseFragment) view).bindToLifecycle();
        } else if (view instanceof BaseDialogFragment) {
            transformer = ((BaseDialogFragment) view).bindToLifecycle();
        } else if (view instanceof BaseDialog) {
            // A dialog binds to its host activity, which is cast to BaseActivity.
            transformer = ((BaseActivity) ((BaseDialog) view).getActivity()).bindToLifecycle();
        } else {
            // Any other BaseView implementation is rejected.
            throw new IllegalArgumentException("view isn't activity or fragment or dialog");
        }
        return transformer;
    }
}
