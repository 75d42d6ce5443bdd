/*
 * Builds the new-patient screen's requests and a once-per-second SMS countdown. Each request
 * method builds a map of form values and calls the matching model method. It runs the network call
 * on the IO scheduler and hands the result to the view on the Android main thread. The chain is
 * bound to the view's lifecycle through bindToLifecycle. Only createPatient checks its input
 * before sending. It stops at the first missing or malformed field and shows a toast instead of
 * making a request.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.CreatePatientModel;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.SmsEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.CreatePatientView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZRegTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class CreatePatientPresenter extends BasePresenter<CreatePatientModel, CreatePatientView> {
    public CreatePatientPresenter(CreatePatientModel model, CreatePatientView rootView) {
        super(model, rootView);
    }


    /**
     * Loads the disease types for the form. On success the data list is passed to the view's
     * getDiseaseTypeList without a null check, so the view must cope with a null list.
     */
    public void getDiseaseTypeList() {
        getModel().getDiseaseTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber< BaseEntity<List<DiseaseTypeListEntity>>>(this) {
                    @Override
                    protected void onSuccess( BaseEntity<List<DiseaseTypeListEntity>> entity) {
                        getView().getDiseaseTypeList(entity.getData());
                    }
                });
    }


    /**
     * The view supplies every field as a String. Only name, mobile, idcard, categoryId and
     * diseases are required; the rest are sent as given.
     */
    public void createPatient(String anamnesis,
                              String categoryId,
                              String height,
                              String idcard,
                              String mobile,
                              String name,
                              String sex,
                              String weight,
                              String diseases,
                              String sn,
                              String presentAddress) {
        // The checks run in this fixed order and each one returns early, so the user sees one
        // toast at a time. For example, an empty name and an empty mobile show only the name
        // prompt.
        if (ZDataTool.isNullString(name)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_realname));
            return;
        }
        if (ZDataTool.isNullString(mobile)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.phone));
            return;
        }
        // The format check comes after the empty check, so an empty number gets the "please input"
        // prompt rather than the "correct phone number" one.
        if (!ZRegTool.isMobileSimple(mobile)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_correct_phone_number));
            return;
        }
        if (ZDataTool.isNullString(idcard)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_id_card));
            return;
        }
        if (ZDataTool.isNullString(categoryId)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.disease_group));
            return;
        }
        if (ZDataTool.isNullString(diseases)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.medication_type));
            return;
        }
        // Optional fields such as anamnesis, height, weight, sn and presentAddress are put in
        // unchanged. A null or empty value goes into the map as it is.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("anamnesis", anamnesis);
        mQueryMap.put("categoryId", categoryId);
        mQueryMap.put("height", height);
        mQueryMap.put("idcard", idcard);
        mQueryMap.put("mobile", mobile);
        mQueryMap.put("diseases", diseases);
        mQueryMap.put("name", name);
        mQueryMap.put("sex", sex);
        mQueryMap.put("weight", weight);
        mQueryMap.put("sn", sn);
        mQueryMap.put("presentAddress", presentAddress);
        // The request is sent only after every check above has passed. The raw BaseEntity reaches
        // the view's createPatient on the main thread.
        getModel().createPatient(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().createPatient(entity);
                    }


                });
    }


    /***
     * 手机/邮箱验证
     *
     * @param value
     * @param type
     */
    public void validatorRegister(String value, int type) {
        // The request carries only value. The type argument never goes to the server; it is passed
        // back to the view with the response so the view can tell which check it asked for.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("value", value);
        getModel().validatorRegister(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(null) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    // onNext is overridden, so the response reaches the view directly and the
                    // empty onSuccess is bypassed. The subscriber is also built with null where
                    // the other calls pass this presenter.
                    @Override
                    public void onNext(BaseEntity data) {
                        getView().validatorRegister(data, type);
                    }
                });
    }

    /**
     * 发送手机验证码
     *
     * @param mobile
     */
    public void sendSms(String mobile, String sendType, long mSmsOverTime) {
        // Sends mobile and sendType to the SMS endpoint.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("mobile", mobile);
        mQueryMap.put("sendType", sendType);

        getModel().sendSms(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<SmsEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<SmsEntity> entity) {
                        // Only the SmsEntity payload is handed to the view, not the wrapping
                        // BaseEntity.
                        getView().sendSms(entity.getData());

                    }
                });
    }

    /**
     * 获得患者分组列表
     */
    public void getPatientCategory() {
        getModel().getPatientCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<PatientCategoryEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PatientCategoryEntity>> entity) {
                        // A null category list is dropped silently, so the view is not called at
                        // all in that case.
                        if (entity.getData() != null) {
                            getView().getPatientCategory(entity.getData());
                        }
                    }
                });
    }

    /**
     * Call this after an SMS is sent to drive the resend countdown on the main thread. Each call
     * starts a separate timer, so calling it twice makes two timers update the view.
     */
    public void interval() {
        //每一秒延时
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                //可以在activity销毁时结束订阅，避免内存泄漏
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // 只接收61个数据，即从60倒数到0
                        s.request(61);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //计算剩余秒数
                        long t = 60 - aLong;
                        // Values arrive as 0, 1, …, 60, so t runs 60, 59, …, 0. For example, the
                        // first tick at aLong 0 shows 60 and the tick at aLong 60 shows 0.
                        getView().setSmsTime(t);
                    }

                    // Errors and completion are ignored, so the view is left showing its last
                    // value.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
