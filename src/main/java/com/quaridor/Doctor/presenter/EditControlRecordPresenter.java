/*
 * Updates and deletes a control record. updateRecord renames the caller's arguments to request
 * keys in a map and sends them through the model. Neither method validates its input, and the view
 * is told only on success.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EditControlRecordModel;
import com.quaridor.Doctor.ui.view.EditControlRecordView;

import java.util.HashMap;

public class EditControlRecordPresenter extends BasePresenter<EditControlRecordModel, EditControlRecordView> {
    public EditControlRecordPresenter(EditControlRecordModel model, EditControlRecordView view) {
        super(model, view);
    }

    /**
     * Only the record id is sent. deleteSuccess receives the whole BaseEntity.
     */
    public void deleteRecord(String recordId){
        getModel().deleteRecord(recordId).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().deleteSuccess(entity);
                    }
                });
    }

    /**
     * Argument names differ from the request keys. qcId goes as "id", deviceSn as "devSn",
     * cartridgeLot as "liquidTypeName", controlValues as "measureValue", controlDate as "qcTime",
     * reagentId as "liquidId" and settingId as "tpId". Only testPaperNumber keeps its own name.
     */
    public void updateRecord(String qcId,
                             String deviceSn,
                             String cartridgeLot,
                             String controlValues,
                             String controlDate,
                             String testPaperNumber,
                             int isEnable,
                             String reagentId,
                             String settingId){

        HashMap<String, String> params = new HashMap<>();
        params.put("id", qcId);
        params.put("devSn", deviceSn);
        params.put("liquidTypeName", cartridgeLot);
        params.put("measureValue", controlValues);
        params.put("qcTime", controlDate);
        params.put("testPaperNumber", testPaperNumber);
        // The int flag is sent as text because the map holds only strings. For example, 1 becomes
        // "1" and 0 becomes "0".
        params.put("valueStatus", String.valueOf(isEnable));
        params.put("liquidId", reagentId);
        params.put("tpId", settingId);

        // updateSuccess receives the whole BaseEntity rather than its data.
        getModel().updateRecord(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().updateSuccess(entity);
                    }
                });
    }

}
