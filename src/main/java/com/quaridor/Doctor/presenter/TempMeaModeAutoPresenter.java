/*
 * Looks up and records Bluetooth thermometers in the local TempConnectTab table by MAC address.
 * selectBleInfo finds the stored row for a scan result and passes it, or null, to the view
 * together with the result. saveBleInfo adds a row for a MAC only when none is stored yet. Both
 * use Flowable.just(1) with observeOn(mainThread), so the accept bodies, database access included,
 * run on the main thread and are bound to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.TempConnectTab;
import com.quaridor.Doctor.db.TempConnectTab_Table;
import com.quaridor.Doctor.model.TempMeaModeAutoModel;
import com.quaridor.Doctor.ui.view.TempMeaModeAutoView;
import com.quaridor.Doctor.utils.ZLog;
import com.inuker.bluetooth.library.search.SearchResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TempMeaModeAutoPresenter extends BasePresenter<TempMeaModeAutoModel,TempMeaModeAutoView> {

    public TempMeaModeAutoPresenter(TempMeaModeAutoModel model, TempMeaModeAutoView rootView) {
        super(model, rootView);
    }

    /**
     * The view gets null as tempConnect when the device's address is not stored yet, which lets it
     * tell a known device from a new one. Exceptions from the lookup or from the view call are
     * logged and dropped.
     */
    public void selectBleInfo(final SearchResult result){

        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        try {
                            TempConnectTab tempConnect = getBleInfo(result.getAddress());

                            getView().selectBle(tempConnect,result);
                        }catch (Exception e){
                            ZLog.e("zdw",e.toString());
                        }
                    }
                });
    }
    public void saveBleInfo(final String mac , final String name,final String sn){
        ZLog.e(TAG,">>>saveBleInfo");
        ZLog.e(TAG,">>>mac ="+mac);
        ZLog.e(TAG,">>>sn ="+sn);

        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //保存数据到Temp数据库
                        TempConnectTab tempConnect = getBleInfo(mac);
                        // An existing row for the MAC is left as it is even if sn differs, so a
                        // second call with the same MAC adds nothing.
                        if (tempConnect != null){
                            ZLog.e(TAG,"mac is exist!");
                            return;
                        }else {
                            // New rows get a fixed brand string and an empty xinghao; only sn and
                            // mac come from the caller.
                            TempConnectTab ble = new TempConnectTab();
                            ble.brand = "Quaridor-IT";
                            ble.sn = sn;
                            ble.xinghao = "";
                            ble.mac = mac;
                            ble.save();
                        }
                    }
                });
    }
    /**
     * Returns the first row whose mac is non-null and equal to the given value, or null if there
     * is none.
     */
    private TempConnectTab getBleInfo(String mac) {
        return  SQLite.select().from(TempConnectTab.class).where(TempConnectTab_Table.mac.isNotNull()).and(TempConnectTab_Table.mac.eq(mac)).querySingle();
    }
}
