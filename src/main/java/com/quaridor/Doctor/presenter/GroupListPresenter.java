/*
 * Loads one page of the group list from GroupListModel and hands the page container to
 * GroupListView. The page number and page size go to the model as strings in a map. The caller's
 * loading flag is what showLoading returns to the base subscriber.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.GroupListModel;
import com.quaridor.Doctor.model.entity.GroupListContainerEntity;
import com.quaridor.Doctor.ui.view.GroupListView;

import java.util.HashMap;
import java.util.Map;

public class GroupListPresenter extends BasePresenter<GroupListModel, GroupListView>{

    public GroupListPresenter(GroupListModel m, GroupListView rootView) {
        super(m, rootView);
    }

    public void getGroupList(final boolean loading, int pageNum, int pageSize) {
        HashMap<String,String> map =new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // No schedulers are set here, so threading depends on the Observable the model returns.
        getModel().getGroupList(map)
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<GroupListContainerEntity>>(this) {
            @Override
            protected boolean showLoading() {
                return loading;
            }

            @Override
            protected void onSuccess(BaseEntity<GroupListContainerEntity> baseEntity) {
                // Pages with null data are dropped without calling the view.
                if(baseEntity.getData() != null){
                    getView().getGroupList(baseEntity.getData());
                }
            }
        });
    }
}
