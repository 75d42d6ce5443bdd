/*
 * Runs a paged friend search through the model and delivers the contact container to the search
 * view. searchFriends puts the search text, sex, category id and page values into a string map. It
 * runs the request on the IO scheduler, observes on the main thread and binds the stream to the
 * root view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.SearchFriendModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.ui.view.SearchFriendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendPresenter extends BasePresenter<SearchFriendModel, SearchFriendView> {

    public SearchFriendPresenter(SearchFriendModel model, SearchFriendView rootView) {
        super(model, rootView);
    }

    public void searchFriends(boolean showLoading, int pageNum, int pageSize, String searchVal, String sex, String categoryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("searchVal", searchVal);
        params.put("sex", sex);
        params.put("categoryId", categoryId);
        // The page number and size are turned into strings by concatenation because the map holds
        // only strings; for example, pageNum 2 becomes "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        getModel().searchFriends(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ContactContainerEntity>>(this) {
                    // Returns the caller's flag, so each call chooses the value that the base
                    // subscriber reads from showLoading().
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ContactContainerEntity> entity) {

                        // The view is called only when data is non-null.
                        if (entity.getData() != null) {
                            getView().searchFriends(entity.getData());
                        }
                    }
                });
    }

}
