/*
 * Backs a blood test screen that works without login. One network call computes an F value, and
 * four local DBFlow tables hold readings, two sets of control records and card records. Each local
 * operation wraps its work in Flowable.just(1) with subscribeOn io and observeOn main, so the
 * Consumer body, including its queries, deletes and saves, runs on the main thread. Saves cap
 * their table by deleting one row when the query returns more than 100. Reads reverse the query
 * order before handing the list to the view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.NoLoginBldCardTable;
import com.quaridor.Doctor.db.NoLoginBldCardTable_Table;
import com.quaridor.Doctor.db.NoLoginBldControlTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable2;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;
import com.quaridor.Doctor.model.BloodTestNoLoginModel;
import com.quaridor.Doctor.ui.view.BloodTestNoLoginView;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodTestNoLoginPresenter extends BasePresenter<BloodTestNoLoginModel, BloodTestNoLoginView> {

    public BloodTestNoLoginPresenter(BloodTestNoLoginModel model, BloodTestNoLoginView rootView) {
        super(model, rootView);
    }

    /**
     * 计算F值
     */
    public void getF(int value, String model) {
        HashMap<String, String> params = new HashMap<>();
        params.put("value", String.valueOf(value));
        // Both values go as strings; the int is converted with String.valueOf.
        params.put("model", model);
        getModel().getF(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity entity) {
                // String.valueOf turns a null payload into the text "null" rather than passing
                // null to the view.
                getView().getF(String.valueOf(entity.getData()));
            }
        });
    }

    //保存数据
    public void saveData(final String val, final String typeName) {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                List<NoLoginBldRecordTable> list = SQLite.select().from(NoLoginBldRecordTable.class).queryList();
                // Only the first row of the query result is deleted, and only when more than 100
                // come back. A table therefore settles at 101 rows: at 101 a save deletes one to
                // get 100, then inserts to get 101 again.
                if (list != null && list.size() > 100) {
                    NoLoginBldRecordTable first = list.get(0);
                    first.delete();
                }
                NoLoginBldRecordTable table = new NoLoginBldRecordTable();
                // The pattern starts with a space, so every stored createTime carries a leading
                // space. The control and card saves below use the same pattern.
                table.createTime = ZTimeTool.getCurrentDateTime(" yyyy-MM-dd HH:mm:ss");
                // The reading tables keep the caller's typeName in sn. The control and card tables
                // store only val and createTime.
                table.sn = typeName;
                table.val = val;
                table.save();
            }
        });
    }

    //保存质控数据
    public void saveControlData(final String val) {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                // Same cap and insert steps as saveData, applied to the first control table.
                List<NoLoginBldControlTable> list = SQLite.select().from(NoLoginBldControlTable.class).queryList();
                if (list != null && list.size() > 100) {
                    NoLoginBldControlTable first = list.get(0);
                    first.delete();
                }
                NoLoginBldControlTable table = new NoLoginBldControlTable();
                table.createTime = ZTimeTool.getCurrentDateTime(" yyyy-MM-dd HH:mm:ss");
                table.val = val;
                table.save();
            }
        });
    }

    //保存质控数据
    public void saveControlData2(final String val) {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                // Same steps for the second control table, which is stored apart from the first.
                List<NoLoginBldControlTable2> list = SQLite.select().from(NoLoginBldControlTable2.class).queryList();
                if (list != null && list.size() > 100) {
                    NoLoginBldControlTable2 first = list.get(0);
                    first.delete();
                }
                NoLoginBldControlTable2 table = new NoLoginBldControlTable2();
                table.createTime = ZTimeTool.getCurrentDateTime(" yyyy-MM-dd HH:mm:ss");
                table.val = val;
                table.save();
            }
        });
    }

    //保存制卡数据
    public void saveCardData(final String val) {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                List<NoLoginBldCardTable> list = SQLite.select().from(NoLoginBldCardTable.class).queryList();
                if (list != null && list.size() > 100) {
                    NoLoginBldCardTable first = list.get(0);
                    first.delete();
                }
                NoLoginBldCardTable table = new NoLoginBldCardTable();
                table.createTime = ZTimeTool.getCurrentDateTime(" yyyy-MM-dd HH:mm:ss");
                table.val = val;
                table.save();
            }
        });
    }

    //取得数据
    public void getRecords() {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                List<NoLoginBldRecordTable> list = SQLite.select().from(NoLoginBldRecordTable.class).queryList();
                // A null query result goes to the view as null, and an empty one as an empty list.
                // Only a non-empty list is reversed.
                if (list != null && list.size() > 0) {
                    Collections.reverse(list);
                }
                getView().getRecords(list);
            }
        });
    }

    public void getControlRecords() {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                List<NoLoginBldControlTable> queryList = SQLite.select().from(NoLoginBldControlTable.class).queryList();
                if (queryList != null && queryList.size() > 0) {
                    Collections.reverse(queryList);
                }
                getView().getControlRecords(queryList);
            }
        });
    }

    public void getControlRecords2() {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                // The second control table is read through its own view callback,
                // getControlRecords2.
                List<NoLoginBldControlTable2> queryList = SQLite.select().from(NoLoginBldControlTable2.class).queryList();
                if (queryList != null && queryList.size() > 0) {
                    Collections.reverse(queryList);
                }
                getView().getControlRecords2(queryList);
            }
        });
    }

    public void getCardRecords() {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                List<NoLoginBldCardTable> queryList = SQLite.select().from(NoLoginBldCardTable.class).queryList();
                if (queryList != null && queryList.size() > 0) {
                    Collections.reverse(queryList);
                }
                getView().getCardRecords(queryList);
            }
        });
    }

    //删除所有的卡片数据，
    public void deleteCardRecords() {
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer on) throws Exception {
                // Only card rows with a non-null createTime are selected and deleted, one delete
                // per row. Rows without a createTime stay, and the view is not told when deletion
                // ends.
                List<NoLoginBldCardTable> list = SQLite.select().from(NoLoginBldCardTable.class).where(NoLoginBldCardTable_Table.createTime.isNotNull()).queryList();
                for (int i = 0; i < list.size(); i++) {
                    NoLoginBldCardTable delete = list.get(i);
                    delete.delete();
                }
            }
        });
    }

}
