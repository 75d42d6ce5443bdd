/*
 * Manages test paper records. searchConditionBrand loads the brand list, getTestPagerList loads a
 * filtered page, and addTestPaper validates the range inputs before posting a new paper.
 * Validation runs on the calling thread and stops at the first failing check with a toast. Only
 * input that passes is formatted into "min-max" strings and sent as AddTestPaperParams. Each
 * request runs on the io scheduler, delivers on the main thread and is bound to the view's
 * lifecycle, and the two loaders skip the view call when the data is null.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TestPagerModel;
import com.quaridor.Doctor.model.entity.TestPaperBrandEntity;
import com.quaridor.Doctor.model.entity.TestPaperListEntity;
import com.quaridor.Doctor.model.requestParms.AddTestPaperParams;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.TestPagerView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPagerPresenter extends BasePresenter<TestPagerModel, TestPagerView> {
    public TestPagerPresenter(TestPagerModel model, TestPagerView rootView) {
        super(model, rootView);
    }

    public void searchConditionBrand() {
        getModel().searchConditionBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<TestPaperBrandEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TestPaperBrandEntity>> entity) {
                        // A response with null data leaves the view untouched, so its previous
                        // brand list stays.
                        if (entity.getData() != null) {
                            getView().searchConditionBrand(entity.getData());
                        }
                    }
                });
    }

    /**
     * The checks run in this order: low range present, low min not above low max, high range
     * present, high min not above high max, lot number, validity period. Each range is sent as
     * "min-max", so lowMin 3.9 and lowMax 6.1 give "3.9-6.1". Double.valueOf throws
     * NumberFormatException on non-numeric text, so the caller must pass numbers for the range
     * ends.
     */
    public void addTestPaper(String brandId, String paperName, String lowMin, String lowMax, String midMin, String midMax, String highMin, String highMax, String lotNumber, String validityPeriod) {
        if (ZDataTool.isNullString(lowMin) || ZDataTool.isNullString(lowMax)) {
            ZToast.showToast(ZUiUtils.getString(R.string.pls_input)
                    + ZUiUtils.getString(R.string.low_reference_range));
            return;
        }
        // The comparison is numeric, so a min of "10" against a max of "9" is rejected because 10
        // > 9.
        if (Double.valueOf(lowMin) > Double.valueOf(lowMax)) {
            ZToast.showToast("low" + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum));
            return;
        }
        String midNormal;
        String normalRef = String.format("%s-%s", lowMin, lowMax);
        // An incomplete mid range is sent as an empty string instead of being rejected, and its
        // two ends are not compared.
        if (ZDataTool.isNullString(midMin) || ZDataTool.isNullString(midMax)) {
            midNormal = "";
        } else {
            midNormal = String.format("%s-%s", midMin, midMax);
        }
        if (ZDataTool.isNullString(highMin) || ZDataTool.isNullString(highMax)) {
            ZToast.showToast(ZUiUtils.getString(R.string.pls_input)
                    + ZUiUtils.getString(R.string.high_reference_range));
            return;
        }
        if (Double.valueOf(highMin) > Double.valueOf(highMax)) {
            ZToast.showToast("high" + ZUiUtils.getString(R.string.minimum)
                    + ZUiUtils.getString(R.string.cannot_bigger_than)
                    + ZUiUtils.getString(R.string.maximum));
            return;
        }
        String doubleNormal = String.format("%s-%s", highMin, highMax);
        if (ZDataTool.isNullString(lotNumber)) {
            ZToast.showToast(ZUiUtils.getString(R.string.hint_test_paper_batch_));
            return;
        }
        if (ZDataTool.isNullString(validityPeriod)) {
            ZToast.showToast(ZUiUtils.getString(R.string.Please_select_validity_period));
            return;
        }
        // The arguments follow the constructor's order, not the form's: the high range is third,
        // ahead of lotNumber, and the low range is fifth.
        AddTestPaperParams params = new AddTestPaperParams(brandId, paperName, doubleNormal, lotNumber, normalRef, midNormal, validityPeriod);
        getModel().addTestPaper(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // The whole response goes to the view, which reads its status and message
                        // itself.
                        getView().addTestPaperSuccess(entity);
                    }
                });
    }

    /**
     * 获取试纸列表
     *
     * @param brandId
     * @param doctorId
     * @param startTime
     * @param endTime
     * @param lotNumber
     * @param pageNum
     * @param pageSize
     */
    public void getTestPagerList(String brandId, String doctorId, String startTime, String endTime, String lotNumber, int pageNum, int pageSize) {
        // All seven filters go into the map as given. pageNum and pageSize become decimal strings,
        // so 1 and 20 become "1" and "20".
        HashMap<String, String> params = new HashMap<>();
        params.put("brandId", brandId);
        params.put("doctorId", doctorId);
        params.put("endTime", endTime);
        params.put("lotNumber", lotNumber);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("startTime", startTime);
        getModel().getTestPagerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TestPaperListEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<TestPaperListEntity> entity) {
                        if (entity.getData() != null) {
                            getView().getTestPagerList(entity.getData());
                        }
                    }
                });
    }
}
