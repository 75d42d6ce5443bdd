/*
 * Supports the add-outpatient screen. It loads an existing outpatient and the categories,
 * departments and organizations the form needs, submits a new outpatient, and turns an ID card
 * result map into a list of strings for OutpatientView. The network methods share one pattern: a
 * request on the IO scheduler, delivery on the main thread, lifecycle binding to mRootView, and a
 * BaseNetSubscriber that forwards data to the view. getIdCardInfo is the exception. It makes no
 * request and runs synchronously on the caller's thread, decrypting a Base64 payload with InvsDes3
 * and extracting content with ZRegTool. byIdcard looks a record up by card number and reports only
 * status-200 answers.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutpatientModel;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.requestParms.AddOutpatientParams;
import com.quaridor.Doctor.ui.view.OutpatientView;
import com.quaridor.Doctor.utils.InvsBase64;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZRegTool;
import com.telvetor.InvsDes3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OutpatientPresenter extends BasePresenter<OutpatientModel, OutpatientView> {


    public OutpatientPresenter(OutpatientModel mModel, OutpatientView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * Same request as in OutpatientInfoPresenter: a one-second throttleFirst, the loading
     * indicator, null data passed through to the view, and network errors swallowed by an empty
     * onNetError.
     */
    public void getOutpatientInfo(String id) {
        getModel().getOutpatientInfo(id)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutpatientInfoEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }
                    @Override
                    protected void onSuccess(BaseEntity<OutpatientInfoEntity> value) {
                        getView().getOutpatientInfo(value.getData());
                    }

                    @Override
                    public void onNext(BaseEntity<OutpatientInfoEntity> value) {
                        super.onNext(value);
                    }

                    @Override
                    protected void onNetError(String msg) {

                    }
                });
    }

    /**
     * 获取门诊分类
     */
    public void getPatientCategory() {
        getModel().getPatientCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<PatientCategoryEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PatientCategoryEntity>> value) {
                        // Categories reach the view only when the data is non-null; an empty list
                        // still gets through.
                        if (value.getData() != null) {
                            getView().getPatientCategory(value.getData());
                        }
                    }
                });
    }
    /**
     * 获取科室列表
     */
    public void getMem() {
        // The department list comes from the model's getBelong call and reaches the view through
        // getMemInfo.
        getModel().getBelong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<MemEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MemEntity>> value) {
                        if (value.getData() != null) {
                            getView().getMemInfo(value.getData());
                        }
                    }
                });
    }

    /**
     * The subscriber is built with a second argument of true. The view's outpatientAdd callback
     * carries no data and fires only when the response has non-null data, so a response with null
     * data gives no callback.
     */
    public void outpatientAdd(AddOutpatientParams params) {
        getModel().outpatientAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this, true) {
                    @Override
                    protected void onSuccess(BaseEntity value) {
                        if (value.getData() != null) {
                            getView().outpatientAdd();
                        }
                    }
                });
    }

    /**
     * 获取所有组织
     * @param id
     *          组织id
     */
    public void getOrgDirect(String id, int sort) {
        // sort is captured by the subscriber and returned with the list, so the view can match
        // each answer to the call that asked for it.
        getModel().getOrgDirect(id, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OrgDirectEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrgDirectEntity>> value) {
                        if (value.getData() != null) {
                            getView().getOrgDirect(value.getData(), sort);
                        }
                    }
                });
    }

    /**
     * Reports progress through getIdCardStatus with three codes: 0 before any work, -1 when
     * resultFlag is non-zero or decryption throws, and 1 with the extracted strings on success.
     * The map must hold an Integer under resultFlag, because the cast unboxes it; a missing key
     * throws before any -1 is sent.
     */
    public void getIdCardInfo(Map map) {
        getView().getIdCardStatus(0, null);

        int resultFlag = (int) map.get("resultFlag");
        String mac = (String) map.get("mac");
        // Any non-zero resultFlag, e.g. 1, ends the call with -1, and nothing is decrypted.
        if (resultFlag != 0) {
            getView().getIdCardStatus(-1, null);
            return;
        }
        String resultContent = (String) map.get("resultContent");

        new InvsDes3();

        byte[] Key24bytes = null;
        try {
            // Base64-decodes resultContent and decrypts it with des3DecodeCBC using the fixed key
            // string and a null second argument. Any exception, including one from the decode,
            // ends the call with status -1.
            Key24bytes = InvsDes3.des3DecodeCBC("YOUR_DES3_KEY_HEX", (byte[]) null,
                    InvsBase64.decode(resultContent));
        } catch (Exception e) {
            e.printStackTrace();
            getView().getIdCardStatus(-1, null);
            return;
        }
        String str = "";
        try {
            // The text given to ZRegTool joins the mac, the errorMsg entry and the decrypted bytes
            // read as UTF-8, separated by CRLF. If the charset is unsupported, str stays empty and
            // status 1 is still reported.
            str = "mac:" + mac + "\r\n" + "errorMsg:" + map.get("errorMsg") + "\r\n" + new String(Key24bytes, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ZLog.e("zdw", "xml===" + str);
        List<String> strs = ZRegTool.getXmlContentList(str);
        getView().getIdCardStatus(1, strs);
    }

    /**
     * The subscriber is given null instead of this, and onNext is overridden without calling
     * super. Delivery therefore happens directly in onNext, while onSuccess is left empty.
     */
    public void byIdcard(String idcard) {
        getModel().byIdcard(idcard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ByIdCardEntity>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<ByIdCardEntity> value) {

                    }

                    @Override
                    public void onNext(BaseEntity<ByIdCardEntity> value) {
                        // A status of 200 with data calls getByIdCardData; any other status, or
                        // 200 without data, produces no callback. For example, status 500 is
                        // ignored.
                        if (value.getStatus() == 200) {
                            if (value.getData() != null) {
                                getView().getByIdCardData(value.getData());
                            }
                        }
                    }
                });
    }

}
