/*
 * Loads, edits and deletes a single measured-value record identified by a string id. getBldDetails
 * passes non-null EditBldEntity data to the view. updateBld requires only val and sends five
 * fields in a map. deleteBld sends just the id. The view learns of results only through its
 * success callbacks.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EditBldModel;
import com.quaridor.Doctor.model.entity.EditBldEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.EditBldView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.HashMap;

public class EditBldPresenter extends BasePresenter<EditBldModel, EditBldView> {

    public EditBldPresenter(EditBldModel model, EditBldView view) {
        super(model, view);
    }

    /**
     * No view call is made when the response data is null.
     */
    public void getBldDetails(String bloodId){
        getModel().getBloodDetails(bloodId).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<EditBldEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<EditBldEntity> entity) {
                        if (entity.getData() != null)
                            getView().getBldData(entity.getData());
                    }
                });
    }

    /**
     * Unlike the pressure editor, this method does not add seconds to the time. The time is sent
     * under the snake-case key "measure_time". checkTimePoint, id and remarks are sent unchecked.
     */
    public void updateBld(String checkTimePoint,
                          String id,
                          String measure_time,
                          String remarks,
                          String val){
        // val is the only required field. When ZDataTool.isNullString reports it empty, a toast
        // joining pls_input and bld_suger_val shows and no request is made.
        if (ZDataTool.isNullString(val)){
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.bld_suger_val));
            return;
        }
        // This is a typed map with five keys, and the key names are sent exactly as written.
        HashMap<String, String> params = new HashMap<>();
        params.put("checkTimePoint", checkTimePoint);
        params.put("id", id);
        params.put("measure_time", measure_time);
        params.put("remarks", remarks);
        params.put("val", val);
        getModel().updateBld(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().editSuccess(entity);
                    }
                });
    }

    /**
     * Deleting needs only the id, and deleteSuccess receives the whole BaseEntity.
     */
    public void deleteBld(String id){
        getModel().deleteBld(id).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().deleteSuccess(entity);
                    }
                });
    }
}
