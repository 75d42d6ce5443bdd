/*
 * Shows locally stored blood-test rows of one of four kinds, chosen by the integer "type" extra,
 * and lets the user mark rows and delete them. mType decides which adapter, which selection set
 * and which presenter query are used. getBundle builds the list and asks the presenter for data,
 * and the presenter hands the rows back through the view callbacks. In edit mode, row marks and
 * the select-all control write into the current type's selection set. Deleting asks for
 * confirmation, deletes on an io thread, then reloads and leaves edit mode on the main thread.
 */
package com.quaridor.Doctor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.db.NoLoginBldCardTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable2;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;
import com.quaridor.Doctor.model.BloodTestNoLoginModel;
import com.quaridor.Doctor.presenter.BloodTestNoLoginPresenter;
import com.quaridor.Doctor.ui.adapter.NoLoginBldRecordAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.BloodTestNoLoginView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NoLoginBldRecordActivity extends BaseActivity<BloodTestNoLoginPresenter> implements BloodTestNoLoginView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_bld_record;
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_canduan)
    TextView tvCanduan;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;

    /**
     * Only the adapter matching mType is ever created; the other three stay null, which is why
     * every use of them sits behind an mType check.
     */
    private NoLoginBldRecordAdapter mAdapter;
    private NoLoginBldControlAdapter mAdapter2;
    private NoLoginBldCardAdapter mAdapter3;
    private NoLoginBldControlAdapter2 mAdapter4;

    /**
     * One selection set per type, holding rows marked for deletion; a LinkedHashSet ignores
     * duplicate adds and keeps insertion order, with membership decided by each table class's
     * equals and hashCode.
     */
    private Set<NoLoginBldRecordTable> clearList_record = new LinkedHashSet<>();
    private Set<NoLoginBldControlTable> clearList_control = new LinkedHashSet<>();
    private Set<NoLoginBldControlTable2> clearList_control2 = new LinkedHashSet<>();
    private Set<NoLoginBldCardTable> clearList_card = new LinkedHashSet<>();

    /**
     * Set once in getBundle: 1 is plain records, 2 control, 3 card, 4 the second control kind; any
     * other value, including 0 when the extra is missing, builds no list.
     */
    private int mType;
    /**
     * True while row marks and the delete bar are shown; flipped by the right title button.
     */
    private boolean edit;

    @Override
    protected void initView() {
        setUpTitle(R.string.suger_record);
        tvRight.setText(getString(R.string.delete));
        tvRight.setVisibility(View.VISIBLE);
        // Must run before getBundle, because loading data goes through getPresenter.
        initPresenter();
        getBundle();
    }

    /**
     * Public so code outside this class can add a record row; adding a row already present changes
     * nothing.
     */
    public void addClearFileRecord(NoLoginBldRecordTable task) {
        clearList_record.add(task);
    }

    /**
     * Select-all for records: replaces the set with every row the adapter currently holds, so rows
     * loaded later are not included.
     */
    private void addClearListRecord() {
        clearList_record.clear();
        clearList_record.addAll(mAdapter.getData());
    }

    public void removeClearFileRecord(NoLoginBldRecordTable task) {
        clearList_record.remove(task);

    }

    /**
     * Clearing the whole set is how select-all is undone.
     */
    private void removeClearListRecord() {
        clearList_record.clear();
    }

    private void addClearFileControl(NoLoginBldControlTable task) {
        clearList_control.add(task);
    }


    private void addClearFileControl2(NoLoginBldControlTable2 task) {
        clearList_control2.add(task);
    }

    private void addClearListControl() {
        clearList_control.clear();
        clearList_control.addAll(mAdapter2.getData());
    }

    private void addClearListControl2() {
        clearList_control2.clear();
        clearList_control2.addAll(mAdapter4.getData());
    }


    private void removeClearFileControl(NoLoginBldControlTable task) {

        clearList_control.remove(task);
    }

    private void removeClearFileControl2(NoLoginBldControlTable2 task) {

        clearList_control2.remove(task);
    }


    private void removeClearListControl() {

        clearList_control.clear();
    }

    private void removeClearListControl2() {

        clearList_control2.clear();
    }

    private void addClearFileCard(NoLoginBldCardTable task) {
        clearList_card.add(task);
    }

    private void addClearListCard() {
        clearList_card.clear();
        clearList_card.addAll(mAdapter3.getData());
    }

    private void removeClearFileCard(NoLoginBldCardTable task) {

        clearList_card.remove(task);
    }

    private void removeClearListCard() {

        clearList_card.clear();
    }

    /**
     * The count shown comes only from the current type's set; for example, 3 marked card rows with
     * mType 3 give the selected text, then "3", then the warning text.
     */
    private void clearDialog() {
        int count = 0;
        if (mType == 1) {
            count = clearList_record.size();
        } else if (mType == 2) {
            count = clearList_control.size();
        } else if (mType == 3) {
            count = clearList_card.size();
        } else if (mType == 4) {
            count = clearList_control2.size();
        }

        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog is 85% of screen width, e.g. 1080 px wide gives 918 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(lp);

        TextView tv_cannel = window.findViewById(R.id.tv_cannel);
        TextView tv_name = window.findViewById(R.id.tv_name);
        TextView tv_sure = window.findViewById(R.id.tv_sure);
        tv_name.setText(getString(R.string.selected) + count + getString(R.string.delete_cant_find));
        dialog.show();

        // Cancel only closes the dialog; the selection stays as it was.
        tv_cannel.setOnClickListener(view -> dialog.dismiss());
        tv_sure.setOnClickListener(view -> {
            clear();
            dialog.dismiss();
        });
    }

    /**
     * Deletes the current type's marked rows on an io thread, then refreshes the screen on the
     * main thread when the single value arrives.
     */
    private void clear() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (mType == 1) {
                for (NoLoginBldRecordTable task : clearList_record) {
                    task.delete();
                }
            } else if (mType == 2) {
                for (NoLoginBldControlTable task : clearList_control) {
                    task.delete();
                }
            } else if (mType == 3) {
                for (NoLoginBldCardTable task : clearList_card) {
                    task.delete();
                }
            } else if (mType == 4) {
                for (NoLoginBldControlTable2 task : clearList_control2) {
                    task.delete();
                }
            }
            // One empty string signals that the loop finished; its content is not used.
            emitter.onNext("");

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                        // Each branch empties the set that was just deleted and asks the presenter
                        // to reload that type, so deleted rows leave the list.
                        if (mType == 1) {
                            clearList_record.clear();
                            initData();
                        } else if (mType == 2) {
                            clearList_control.clear();
                            initControlData();
                        } else if (mType == 3) {
                            clearList_card.clear();
                            initCardData();
                        } else if (mType == 4) {
                            clearList_control2.clear();
                            initControlData2();
                        }

                        // Leaves edit mode, which also empties all four sets and hides row marks.
                        setEdit(false);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both directions reset select-all to false, so entering or leaving edit mode always starts
     * with nothing marked. Leaving edit mode also empties the selection sets.
     */
    private void setEdit(boolean isEdit) {
        edit = isEdit;
        if (isEdit) {
            tvRight.setText(getString(R.string.finish));
            tvAllChoose.setSelected(false);
            llDelete.setVisibility(View.VISIBLE);
            if (mType == 1) {
                mAdapter.setVisible(true);
                mAdapter.setAllSeclet(false);
            } else if (mType == 2) {
                mAdapter2.setVisible(true);
                mAdapter2.setAllSeclet(false);
            } else if (mType == 3) {
                mAdapter3.setVisible(true);
                mAdapter3.setAllSeclet(false);
            } else if (mType == 4) {
                mAdapter4.setVisible(true);
                mAdapter4.setAllSeclet(false);
            }
        } else {
            tvRight.setText(getString(R.string.delete));
            tvAllChoose.setSelected(false);
            llDelete.setVisibility(View.GONE);
            // All four sets are cleared, not only the current type's, so nothing marked earlier
            // survives into the next edit session.
            clearList_record.clear();
            clearList_control.clear();
            clearList_control2.clear();
            clearList_card.clear();
            if (mType == 1) {
                mAdapter.setVisible(false);
                mAdapter.setAllSeclet(false);
            } else if (mType == 2) {
                mAdapter2.setVisible(false);
                mAdapter2.setAllSeclet(false);
            } else if (mType == 3) {
                mAdapter3.setVisible(false);
                mAdapter3.setAllSeclet(false);
            } else if (mType == 4) {
                mAdapter4.setVisible(false);
                mAdapter4.setAllSeclet(false);
            }
        }
    }

    /**
     * Builds the list for type 1; unlike the other builders it hands the activity to the record
     * adapter.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        mAdapter = new NoLoginBldRecordAdapter(null);
        mAdapter.activity = this;
        rvList.addItemDecoration(new MyDividerITemDecoration(this, layoutManager.getOrientation()));
        rvList.setAdapter(mAdapter);
        setEmptyView(mAdapter);
    }

    /**
     * Without an intent or extras this returns early, so mType stays 0 and no list or load is set
     * up.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle b = intent.getExtras();
        if (b == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent.
        mType = b.getInt("type");
        if (mType == 1) {
            // tvCanduan is shown only for type 1 and kept invisible, not gone, for the others, so
            // it still takes up its space.
            tvCanduan.setVisibility(View.VISIBLE);
            initList();
            initData();
        } else if (mType == 2) {
            tvCanduan.setVisibility(View.INVISIBLE);
            initControlList();
            initControlData();
        } else if (mType == 3) {
            tvCanduan.setVisibility(View.INVISIBLE);
            initCardList();
            initCardData();
        } else if (mType == 4) {
            tvCanduan.setVisibility(View.INVISIBLE);
            initControlList2();
            initControlData2();
        }
    }

    /**
     * The rows arrive later through getControlRecords, not as a return value.
     */
    private void initControlData() {
        getPresenter().getControlRecords();
    }

    private void initControlData2() {
        getPresenter().getControlRecords2();
    }

    private void initCardData() {
        getPresenter().getCardRecords();
    }

    private void initControlList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        mAdapter2 = new NoLoginBldControlAdapter(null);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, layoutManager.getOrientation()));
        rvList.setAdapter(mAdapter2);
        setEmptyView(mAdapter2);
    }

    private void initControlList2() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        mAdapter4 = new NoLoginBldControlAdapter2(null);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, layoutManager.getOrientation()));
        rvList.setAdapter(mAdapter4);
        setEmptyView(mAdapter4);
    }

    private void initCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        mAdapter3 = new NoLoginBldCardAdapter(null);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, layoutManager.getOrientation()));
        rvList.setAdapter(mAdapter3);
        setEmptyView(mAdapter3);
    }


    private void initData() {
        getPresenter().getRecords();
    }


    private void initPresenter() {
        BloodTestNoLoginPresenter presenter = new BloodTestNoLoginPresenter(new BloodTestNoLoginModel(), this);
        setPresenter(presenter);
    }

    /**
     * Called by the presenter with the loaded rows; setNewData replaces the adapter's whole list.
     */
    @Override
    public void getRecords(List<NoLoginBldRecordTable> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void getControlRecords(List<NoLoginBldControlTable> list) {
        mAdapter2.setNewData(list);
    }

    @Override
    public void getControlRecords2(List<NoLoginBldControlTable2> list) {
        mAdapter4.setNewData(list);
    }

    @Override
    public void getCardRecords(List<NoLoginBldCardTable> list) {
        mAdapter3.setNewData(list);
    }

    /**
     * Part of the view interface; this screen does nothing with it.
     */
    @Override
    public void getF(String name) {
    }

    /**
     * Row adapter for type 2; its marks read from and write to clearList_control.
     */
    class NoLoginBldControlAdapter extends BaseQuickAdapter<NoLoginBldControlTable, BaseViewHolder> {

        private boolean visible;
        private boolean isAllSeclet;

        NoLoginBldControlAdapter(List<NoLoginBldControlTable> list) {
            super(R.layout.adapter_no_login_bld_record, list);
        }


        @Override
        protected void convert(BaseViewHolder helper, NoLoginBldControlTable item) {
            TextView tv_choose = helper.getView(R.id.tv_choose);
            // Every bind takes the mark from the selection set. Notifying the adapter therefore
            // redraws all marks from that set.
            tv_choose.setSelected(clearList_control.contains(item));
            tv_choose.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Toggles this row: an unmarked row (able false) becomes marked and is added to the
            // set; a marked one is unmarked and removed.
            tv_choose.setOnClickListener(v -> {
                boolean able = tv_choose.isSelected();
                tv_choose.setSelected(!able);
                if (able) {
                    removeClearFileControl(item);
                } else {
                    addClearFileControl(item);
                }
            });
            String time = item.createTime;
            String testVall = item.val;
            // Null or empty fields show as blank; a value is followed by the glucose unit string,
            // so "5.6" shows as "5.6" plus that unit.
            helper.setText(R.id.tv_measure_time, !ZDataTool.isNullString(time) ? time : "")
                    .setText(R.id.tv_val, !ZDataTool.isNullString(testVall) ? String.format("%s%s", testVall, getString(R.string.unit_blood_glucose)) : "");
        }

        /**
         * Redraws every row so each mark is refreshed.
         */
        private void setAllSeclet(boolean isAllSeclet) {
            this.isAllSeclet = isAllSeclet;
            notifyDataSetChanged();
        }

        /**
         * Shows or hides every row's mark and rebinds all rows so the change takes effect.
         */
        private void setVisible(boolean visible) {
            this.visible = visible;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as the type 2 adapter, but for type 4 rows and clearList_control2.
     */
    class NoLoginBldControlAdapter2 extends BaseQuickAdapter<NoLoginBldControlTable2, BaseViewHolder> {

        private boolean visible;
        private boolean isAllSeclet;

        NoLoginBldControlAdapter2(List<NoLoginBldControlTable2> list) {
            super(R.layout.adapter_no_login_bld_record, list);
        }


        @Override
        protected void convert(BaseViewHolder helper, NoLoginBldControlTable2 item) {
            TextView tv_choose = helper.getView(R.id.tv_choose);
            // Mark state comes from clearList_control2 on each bind, so rebinding redraws marks
            // from that set.
            tv_choose.setSelected(clearList_control2.contains(item));
            tv_choose.setVisibility(visible ? View.VISIBLE : View.GONE);
            tv_choose.setOnClickListener(v -> {
                boolean able = tv_choose.isSelected();
                tv_choose.setSelected(!able);
                if (able) {
                    removeClearFileControl2(item);
                } else {
                    addClearFileControl2(item);
                }
            });
            String time = item.createTime;
            String testVall = item.val;
            helper.setText(R.id.tv_measure_time, !ZDataTool.isNullString(time) ? time : "")
                    .setText(R.id.tv_val, !ZDataTool.isNullString(testVall) ? String.format("%s%s", testVall, getString(R.string.unit_blood_glucose)) : "");
        }

        private void setAllSeclet(boolean isAllSeclet) {
            this.isAllSeclet = isAllSeclet;
            notifyDataSetChanged();
        }

        private void setVisible(boolean visible) {
            this.visible = visible;
            notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for type 3 rows, keyed on clearList_card.
     */
    class NoLoginBldCardAdapter extends BaseQuickAdapter<NoLoginBldCardTable, BaseViewHolder> {

        private boolean visible;
        private boolean isAllSeclet;

        NoLoginBldCardAdapter(List<NoLoginBldCardTable> list) {
            super(R.layout.adapter_no_login_bld_record, list);
        }


        @Override
        protected void convert(BaseViewHolder helper, NoLoginBldCardTable item) {
            TextView tv_choose = helper.getView(R.id.tv_choose);
            // Mark state comes from clearList_card on each bind.
            tv_choose.setSelected(clearList_card.contains(item));
            tv_choose.setVisibility(visible ? View.VISIBLE : View.GONE);
            tv_choose.setOnClickListener(v -> {
                boolean able = tv_choose.isSelected();
                tv_choose.setSelected(!able);
                if (able) {
                    removeClearFileCard(item);
                } else {
                    addClearFileCard(item);
                }
            });
            String time = item.createTime;
            String testVall = item.val;
            helper.setText(R.id.tv_measure_time, !ZDataTool.isNullString(time) ? time : "")
                    .setText(R.id.tv_val, !ZDataTool.isNullString(testVall) ? String.format("%s%s", testVall, getString(R.string.unit_blood_glucose)) : "");
        }

        private void setAllSeclet(boolean isAllSeclet) {
            this.isAllSeclet = isAllSeclet;
            notifyDataSetChanged();
        }

        private void setVisible(boolean visible) {
            this.visible = visible;
            notifyDataSetChanged();
        }
    }


    /**
     * Handles select-all, the edit toggle and the delete button, all wired through the view
     * binding.
     */
    @OnClick({R.id.tv_all_choose, R.id.tv_right, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_choose:
                // b is the select-all state before this click; for example, b false marks
                // select-all, fills the set with all rows, and the rows show as marked once they
                // rebind.
                boolean b = tvAllChoose.isSelected();
                if (mType == 1) {
                    mAdapter.setAllSeclet(!b);
                    if (b) {
                        removeClearListRecord();
                    } else {
                        addClearListRecord();
                    }
                } else if (mType == 2) {
                    mAdapter2.setAllSeclet(!b);
                    if (b) {
                        removeClearListControl();
                    } else {
                        addClearListControl();
                    }
                } else if (mType == 3) {
                    mAdapter3.setAllSeclet(!b);
                    if (b) {
                        removeClearListCard();
                    } else {
                        addClearListCard();
                    }
                } else if (mType == 4) {
                    mAdapter4.setAllSeclet(!b);
                    if (b) {
                        removeClearListControl2();
                    } else {
                        addClearListControl2();
                    }
                }
                // The control's own state flips last so it matches what was just done to the set.
                tvAllChoose.setSelected(!b);

                break;
            case R.id.tv_right:
                // Toggles edit mode; leaving it drops any selection.
                setEdit(!edit);
                break;
            case R.id.tv_clear:
                // Checks all four sets, but only the current type's set can hold rows, since
                // leaving edit mode empties all of them; with nothing marked a toast asks the user
                // to select first.
                if (clearList_record.size() > 0 || clearList_control.size() > 0 || clearList_control2.size() > 0 || clearList_card.size() > 0) {
                    clearDialog();
                } else {
                    ZToast.showToast(getString(R.string.pls_select_first));
                }
                break;
        }
    }


}
