/*
 * Provides a two-level picker for insulin drugs. The left list shows drug groups loaded from the
 * server, the right list shows the children of the selected group, and tapping a child reports
 * "group/child" to a listener. initView must create the adapters before getData, because the
 * network callback writes into them. An empty or missing reply shows an error toast and closes the
 * dialog.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseDialogFragment;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.ui.adapter.Drug1Adapter;
import com.quaridor.Doctor.ui.adapter.Drug2Adapter;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DrugNameDialog extends BaseDialogFragment {
    TextView tvTitle;
    RecyclerView rv1;
    RecyclerView rv2;
    LinearLayout llContainer;


    private Drug1Adapter mDrug1Adapter;
    private Drug2Adapter mDrug2Adapter;

    public OnDataSelectListener mListener;

    public static DrugNameDialog newInstance() {
        return new DrugNameDialog();
    }


    @Override
    protected void initView(View view) {
        initList();
        initListener();
        getData();
    }

    private void getData() {
        // Runs the request on the io scheduler and delivers the result on the main thread, so the
        // adapters can be updated directly in the callback.
        ApiClient.getInstance().getApiService().getInsulinDrugs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DrugsEntity>>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DrugsEntity>> t) {
                        getInsulinDrugs(t.getData());
                    }
                });
    }

    private void getInsulinDrugs(List<DrugsEntity> list) {
        if (list == null||list.size() == 0) {
            ZToast.showToast(getString(R.string.get_insulin_data_error));
            dismiss();
            return;
        }
        mDrug1Adapter.setNewData(list);
        // The right list starts out showing the first group's children.
        mDrug2Adapter.setNewData(list.get(0).getChildren());
    }

    private void initList() {
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDrug1Adapter = new Drug1Adapter(null);
        rv1.setAdapter(mDrug1Adapter);

        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDrug2Adapter = new Drug2Adapter(null);
        rv2.setAdapter(mDrug2Adapter);
    }

    @Override
    protected int initWidth() {
        return ZUiUtils.getScreenWidth() / 2;
    }

    @Override
    protected int initHeight() {
        return ZUiUtils.getScreenHeight() * 3 / 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_drug_name;
    }

    private void initListener() {
        rv1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped group, marks it selected and replaces the right list with
                // that group's children.
                DrugsEntity t = mDrug1Adapter.getData().get(position);
                mDrug1Adapter.setSelect(position);
                mDrug2Adapter.setNewData(t.getChildren());
            }
        });

        rv2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DrugsEntity.ChildrenBean t = mDrug2Adapter.getData().get(position);
                if (mListener != null) {
                    // The result joins the value of the group at the adapter's selected position
                    // with the tapped child's value; a group "A" and a child "B" give "A/B".
                    mListener.onData(mDrug1Adapter.getData().get(mDrug1Adapter.getPos()).getValue() + "/" + t.getValue());
                    // Without a listener the tap does nothing and the dialog stays open.
                    dismiss();
                }
            }
        });
    }



    public void addIDataListener(OnDataSelectListener listener) {
        mListener = listener;
    }

    public interface OnDataSelectListener {
        void onData(String str);
    }
}
