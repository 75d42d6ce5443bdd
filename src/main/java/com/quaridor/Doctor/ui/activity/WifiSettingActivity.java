/*
 * Lists nearby Wi-Fi networks, lets the user connect to or forget one, and offers a manual form
 * for a network name, password and encryption type. initView sets up the list and its tap and
 * long-press handlers, creates WifiAdmin, takes a first scan and creates the connector. It then
 * starts a background thread that rescans every two seconds until onDestroy clears runScan. Each
 * scan is gathered into wifiBeansTemp on the calling thread and copied into wifiBeans, the list
 * handed to the adapter, on the UI thread. The activity itself receives connection callbacks and
 * the encryption choice from NomPortListDialog.
 */
package com.quaridor.Doctor.ui.activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.WifiAdapter;
import com.quaridor.Doctor.ui.dialog.NomPortListDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.dialog.WifiDialog;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.gxw.wificonnhelperlib.utils.WifiAdmin;
import com.gxw.wificonnhelperlib.utils.WifiConnListener;
import com.gxw.wificonnhelperlib.utils.WifiConnector;
import com.gxw.wificonnhelperlib.utils.bean.WifiBean;
import com.gxw.wificonnhelperlib.utils.bean.WifiBeanConn;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class WifiSettingActivity extends BaseActivity implements WifiConnListener, IDataListener<NomListDialogEntity> {
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_manually)
    EditText etManually;
    @BindView(R.id.ll_manually)
    LinearLayout llManually;
    @BindView(R.id.tv_select_encryption)
    TextView tvSelectEncryption;
    @BindView(R.id.ll_password)
    LinearLayout llPassWord;
    @BindView(R.id.et_password)
    EditText etPwd;

    private WifiAdmin wifiAdmin;
    private ArrayList<WifiBean> wifiBeans;

    /**
     * Rebuilt by buildWifiBean, often on the scan thread, and copied into wifiBeans on the UI
     * thread before the adapter sees it.
     */
    private ArrayList<WifiBean> wifiBeansTemp;
    private WifiConnector build;
    /**
     * Loop flag for the scan thread; the thread checks it only after finishing its current refresh
     * and two-second sleep.
     */
    private boolean runScan = true;
    private WifiAdapter mAdapter;
    private final int TYPELIST = 0;
    private final int TYPEMANUALLY = 1;

    /**
     * Starts in list mode; the toolbar button switches to manual mode once, and no shown path
     * switches back.
     */
    private int mType = TYPELIST;
    private String mName;
    /**
     * Default encryption id and label match the WPA entry in onEncryptionClicked, so manual entry
     * uses WPA until another option is picked.
     */
    private String mId = "WPA";
    private String mSelectName = "WPA/WPA2 PSK";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.wlan);
        toolbarRight.setText(R.string.add);
        initList();
        initListener();
        initData();
        initThread();
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or one without a ScanResult cannot be connected; an item already
                // flagged as connected only shows a message.
                WifiBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item.isConnect()) {
                    showMessage(getString(R.string.network_connected));
                    return;
                }
                ScanResult scanResult = item.getScanResult();
                if (scanResult == null) {
                    showMessage(getString(R.string.network_cannot_connect));
                    return;
                }
                connectWifi(scanResult);
            }
        });
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press offers to forget the network; there is no connected check here, so
                // the current network can be offered too.
                WifiBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                ScanResult scanResult = item.getScanResult();
                if (scanResult == null) {
                    return;
                }
                showSureDialog(scanResult);
            }
        });
    }

    private void showSureDialog(ScanResult scanResult) {
        SimpleDialog dialog = SimpleDialog.newInstance(getString(R.string.forget_network),
                getString(R.string.is_forget_network));
        dialog.show(this);
        // Removal is by SSID only; the list shows the change on the next scan cycle.
        dialog.setOnBtnClickListener(() -> wifiAdmin.removeExitConfig(scanResult.SSID));
    }

    private void connectWifi(ScanResult scanResult) {
        // Three cases: a saved configuration for the SSID is reused; otherwise a network that
        // hasPwd reports as secured asks for a password; otherwise it connects with an empty
        // password.
        WifiConfiguration wifiConfiguration = wifiAdmin.isExsits(scanResult.SSID);
        if (wifiConfiguration != null) {
            build.addWifiConfig(wifiConfiguration).connectWithConfig(this);
        } else if (wifiAdmin.hasPwd(scanResult)) {
            showWifiDialog(scanResult);
        } else {
            WifiBeanConn wifiBeanConn = new WifiBeanConn("", scanResult);
            build.addWifiBeanConn(wifiBeanConn).connectWithSSID(this);
        }
    }

    private void showWifiDialog(ScanResult scanResult) {
        // The title is the connect-to text followed directly by the SSID, with no separator added.
        WifiDialog dialog = WifiDialog.newInstance(String.format("%s%s", getString(R.string.connect_to), scanResult.SSID));
        dialog.show(this);
        dialog.addOnSureClickListener(pwd -> {
            WifiBeanConn wifiBeanConn = new WifiBeanConn(pwd, scanResult);
            // Runs only when the user confirms the dialog, using the typed password.
            build.addWifiBeanConn(wifiBeanConn).connectByInnerMethod();
        });
    }

    private void initData() {
        wifiAdmin = new WifiAdmin(this);
        wifiAdmin.openWifi();
        wifiBeans = new ArrayList<>();
        wifiBeansTemp = new ArrayList<>();
        buildWifiBean();
        // The first scan fills wifiBeansTemp, which is then copied into wifiBeans.
        wifiBeans.addAll(wifiBeansTemp);
        // build must exist before any list tap or the scan thread can reach connect code.
        build = new WifiConnector(this);
    }

    private void buildWifiBean() {
        // Cleared first, so each call rebuilds the list instead of appending to the previous scan.
        wifiBeansTemp.clear();
        wifiAdmin.startScan();
        String connectWifiSSID = wifiAdmin.getConnectWifiSSID(this);
        List<ScanResult> wifiListAll = wifiAdmin.getWifiListAll();
        for (ScanResult scanResult : wifiListAll) {
            // An entry is flagged connected when its SSID equals the current one, ignoring case; a
            // null current SSID flags none, and several entries sharing that SSID are all flagged.
            if (connectWifiSSID != null && connectWifiSSID.equalsIgnoreCase(scanResult.SSID)) {
                WifiBean wifiBean = new WifiBean(true, scanResult);
                wifiBeansTemp.add(wifiBean);
            } else {
                WifiBean wifiBean = new WifiBean(false, scanResult);
                wifiBeansTemp.add(wifiBean);
            }
        }
    }

    private void initThread() {
        new Thread(() -> {
            // An InterruptedException is only logged; the loop keeps running while runScan is
            // true.
            while (runScan) {
                try {
                    refreshWifiList();
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 多线程更新listView
     */
    private void refreshWifiList() {
        buildWifiBean();
        // Only the copy into wifiBeans and the adapter update run on the UI thread; the scan
        // itself runs on the caller's thread.
        runOnUiThread(() -> {
            wifiBeans.clear();
            wifiBeans.addAll(wifiBeansTemp);
            mAdapter.setNewData(wifiBeans);
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        mAdapter = new WifiAdapter(wifiBeans);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, manager.getOrientation()));
    }


    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        switch (mType) {
            case TYPELIST:
                rvList.setVisibility(View.GONE);
                llManually.setVisibility(View.VISIBLE);
                toolbarRight.setText(R.string.sure);
                mType = TYPEMANUALLY;
                break;
            case TYPEMANUALLY:
                // In manual mode the button validates and connects: an empty SSID is refused, and
                // a blank password is refused unless the open option was chosen.
                String name = etManually.getText().toString();
                String pwd = etPwd.getText().toString();
                if (ZDataTool.isNullString(name)) {
                    showMessage(getString(R.string.pls_enter_ssid));
                    return;
                }

                // mName is null until an option is picked, so with no choice made the equals check
                // fails and a blank password is always refused.
                if (ZDataTool.isNullString(pwd) && !getString(R.string.public_).equals(mName)) {
                    showMessage(getString(R.string.pls_enter_pwd));
                    return;
                }
                // mId is the id of the chosen entry, for example "WPA" by default.
                build.connectByInnerMethod(name, pwd, mId);
                showMessage(getString(R.string.start_connecting));
                // The activity closes 500 ms later without waiting for the connection outcome.
                rvList.postDelayed(this::finish, 500);
                break;
        }
    }

    /**
     * 加密方式的点击事件
     */
    @OnClick(R.id.ll_manually)
    public void onEncryptionClicked() {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        // Each entry pairs a display name with an id; the id becomes mId, and for the open entry
        // both are the same localized label.
        list.add(new NomListDialogEntity(getString(R.string.public_), getString(R.string.public_)));
        list.add(new NomListDialogEntity("WEP", "WEP"));
        list.add(new NomListDialogEntity("WPA/WPA2 PSK", "WPA"));

        NomPortListDialog dialog = NomPortListDialog.newInstance(getString(R.string.pls_select_jiami), list, 0, mSelectName);
        dialog.show(this);
        dialog.addIDataListener(this);
    }

    @Override
    public void getData(NomListDialogEntity entity) {
        if (entity == null) {
            return;
        }
        // mName and mSelectName always receive the same value here.
        mName = entity.getName();
        mId = entity.getId();
        mSelectName = entity.getName();


        // An empty id returns after the fields are already updated, leaving the label and the
        // password row as they were.
        if (ZDataTool.isNullString(mId)) {
            return;
        }

        //如果为公用，则去除密码框
        if (!ZDataTool.isNullString(mName)) {
            tvSelectEncryption.setText(mName);
        }
        // Choosing the open option hides the password row; any other choice shows it.
        llPassWord.setVisibility(mName.equals(getString(R.string.public_)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWifiConnectStart(String ssid, String message) {
        showMessage(getString(R.string.start_connecting));
    }

    @Override
    public void onWifiConnectSuccess(String ssid, String message) {
        showMessage(getString(R.string.connect_success));
        // The list is rescanned after success or failure so the connected flag moves to the
        // matching entry.
        refreshWifiList();
    }

    @Override
    public void onWifiConnnectFail(String ssid, String message, int code) {
        showMessage(getString(R.string.connect_failure));
        refreshWifiList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan thread is not interrupted; it stops at its next check of runScan.
        runScan = false;
    }
}
