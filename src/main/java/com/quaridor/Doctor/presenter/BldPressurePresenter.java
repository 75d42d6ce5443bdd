/*
 * Keeps a local record of blood pressure Bluetooth devices keyed by MAC address, and returns
 * manually entered readings to the calling screen. Each device method wraps its work in a one-item
 * Flowable that is subscribed on the IO scheduler but observed on the main thread, so the consumer
 * bodies, database access included, run on the main thread and stop when the view's lifecycle
 * ends. getBleInfo is the shared lookup: selectBleInfo reports its result to the view, and
 * saveBleInfo uses it to avoid storing the same MAC twice.
 */
package com.quaridor.Doctor.presenter;

import android.app.Activity;
import android.content.Intent;

import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.PressureConnectTab;
import com.quaridor.Doctor.db.PressureConnectTab_Table;
import com.quaridor.Doctor.model.BldPressureModel;
import com.quaridor.Doctor.ui.view.BldPressureView;
import com.quaridor.Doctor.utils.ZLog;
import com.inuker.bluetooth.library.search.SearchResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BldPressurePresenter extends BasePresenter<BldPressureModel, BldPressureView> {

    public BldPressurePresenter(BldPressureModel model, BldPressureView rootView) {
        super(model, rootView);
    }

    public void selectBleInfo(SearchResult result) {
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        try {
                            // tab is null when no row matches the scan result's address, and the
                            // view receives that null along with the result. Any exception, such
                            // as one from a null result, is logged rather than thrown.
                            PressureConnectTab tab = getBleInfo(result.getAddress());
                            getView().selectBle(tab,result);
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }


                    }
                });

    }

    public void saveBleInfo(final String mac, final String brand, final String  sn) {
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        PressureConnectTab tab = getBleInfo(mac);
                        // If a row for this MAC already exists, nothing is written, so this method
                        // stores at most one row per MAC and later brand or serial values never
                        // replace the stored ones.
                        if (tab != null) {
                            return;
                        }
                        tab = new PressureConnectTab();
                        tab.brand = brand;
                        tab.sn = sn;
                        //型号统一填Bioland
                        tab.xinghao = "Quaridor";
                        tab.mac = mac;
                        tab.save();

                    }
                });

    }

    private PressureConnectTab getBleInfo(String mac) {

        // Matches rows whose mac is non-null and equal to the argument; querySingle yields one
        // row, or null when none match.
        return SQLite.select().from(PressureConnectTab.class).
                where(PressureConnectTab_Table.mac.isNotNull(), PressureConnectTab_Table.mac.eq(mac))
                .querySingle();

    }

    public void postAddBld(String diastolicPressure, String hospitalizedId, String measureTime, String patientId,
                           String remarks, String heartRate, String systolicPressure, int inputWay
            , Activity activity) {

        try {

            // Nothing is sent to the network here. The readings go back as intent extras under
            // fixed keys, inputWay as an int and the rest as strings, with result code 998, and
            // then the activity finishes, so the screen that started it must read the same keys.
            Intent intent = new Intent();
            intent.putExtra("diastolicPressure", diastolicPressure);
            intent.putExtra("heartRate", heartRate);
            intent.putExtra("hospitalizedId", hospitalizedId);
            intent.putExtra("inputWay", inputWay);
            intent.putExtra("measureTime", measureTime);
            intent.putExtra("remarks", remarks);
            intent.putExtra("patientId", patientId);
            intent.putExtra("systolicPressure", systolicPressure);
            activity.setResult(998, intent);
            activity.finish();
            ZLog.e("zdw", "postPreSingle----");

        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }
}
