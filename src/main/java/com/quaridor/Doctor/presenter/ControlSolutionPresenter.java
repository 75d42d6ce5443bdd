/*
 * Manages control-solution data. It loads the C5S7 brand list, validates and submits a new control
 * solution, and fetches a filtered page of saved solutions. Each call builds a string map, runs
 * the model request on the io scheduler and observes on the main thread. Non-null data, or for an
 * add the whole response, is then passed to ControlSolutionView.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.ControlSolutionModel;
import com.quaridor.Doctor.model.entity.C5S7BrandEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionListEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.ControlSolutionView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ControlSolutionPresenter extends BasePresenter<ControlSolutionModel, ControlSolutionView> {

    public ControlSolutionPresenter(ControlSolutionModel model, ControlSolutionView view) {
        super(model, view);
    }

    /**
     * 获取C5S7品牌
     */
    public void searchControlSolution() {
        getModel().searchControlSolution()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<C5S7BrandEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<C5S7BrandEntity>> baseEntity) {
                        // Null data is dropped without calling the view.
                        if (baseEntity.getData() != null) {
                            getView().searchControlSolution(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 添加质控液
     *
     * @param liquidBrands   质控液品牌Id	string
     * @param liquidBrandsName   质控液名称	string
     * @param liquidPhone 质控液编号	string
     * @param liquidType 类型	string
     * @param liquidValidTime 有效时间	string
     */
    public void addControlSolution(String liquidBrands, String liquidBrandsName, String liquidPhone, String liquidType, String liquidValidTime) {
        // Validation runs in this order: lot number, brand name, type, validity time. The first
        // empty field shows a toast and returns before any request is made. liquidBrands is not
        // checked and is sent as given.
        if (ZDataTool.isNullString(liquidPhone)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.quality_control_liquid_batch));
            return;
        } else if (ZDataTool.isNullString(liquidBrandsName)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.quality_control_liquid_brand));
            return;
        } else if (ZDataTool.isNullString(liquidType)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.quality_control_liquid_type));
            return;
        } else if (ZDataTool.isNullString(liquidValidTime)) {
            ZToast.show(ZUiUtils.getString(R.string.Please_select_validity_period));
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Keys differ from the parameter names: liquidBrands is sent as brandId and liquidPhone as
        // lotNumber.
        map.put("brandId", liquidBrands);
        map.put("brandName", liquidBrandsName);
        map.put("lotNumber", liquidPhone);
        map.put("type", liquidType);
        map.put("validityTime", liquidValidTime);
        getModel().addControlSolution(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // The whole response entity is passed to the view, not its data.
                        getView().addSuccess(baseEntity);
                    }
                });
    }

    /**
     * 获取质控液品牌例表
     *
     * @param liquidBrands 质控液品牌Id	string
     * @param doctorId    医生Id	string
     * @param endTime 结束时间	string
     * @param liquidPhone 质控液编号	string
     * @param pageNum 页码	int
     * @param pageSize 页条数	int
     * @param startTime 开始时间	string
     * @param liquidType 质控液类型	string
     */
    public void getControlSolutionList(String liquidBrands, String doctorId, String endTime,
                                       String liquidPhone, int pageNum, int pageSize,
                                       String startTime, String liquidType) {
        // Every filter is put as given, including nulls. pageNum and pageSize become decimal
        // strings, e.g. 3 becomes "3".
        HashMap<String, String> map = new HashMap<>();
        map.put("brandId", liquidBrands);
        map.put("doctorId", doctorId);
        map.put("endTime", endTime);
        map.put("lotNumber", liquidPhone);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("startTime", startTime);
        map.put("type", liquidType);
        getModel().getControlSolutionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ControlSolutionListEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<ControlSolutionListEntity> baseEntity) {
                        // A null data field ends here without a view call, and failures are left
                        // to BaseNetSubscriber.
                        if (baseEntity.getData() != null) {
                            getView().getControlSolutionList(baseEntity.getData());
                        }
                    }
                });
    }

}
