/*
 * Lets the user enter a four-part IP address and a port, saves a base URL built from them to
 * preferences, and restarts the app so that the new server is used. initView refills the five
 * fields from the stored "ip_port" value, so the dash-joined format written on save must stay in
 * step with the split in setIpPort. Both buttons go through onViewClicked. Clear restores the
 * default URL, and save builds a URL only when all five fields are filled. In both cases the
 * dialog's button clears user data, schedules SplashActivity through AlarmManager and ends the
 * process.
 */
package com.quaridor.Doctor.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.dialog.SimplePortDialog;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;

public class IpEditActivity extends BaseActivity {

    EditText etIp1;
    EditText etIp2;
    EditText etIp3;
    EditText etIp4;
    EditText etPort;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ip_edit;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.off_line_server);
        setIpPort();
    }

    /**
     * Fills the fields only when the stored value splits into exactly five parts, for example
     * "10-0-0-7-8080". An empty value, which clear and a blank save both write, leaves the fields
     * as they are.
     */
    private void setIpPort() {
        String ipPort = ZSPTool.getString("ip_port");
        if (!ZDataTool.isNullString(ipPort)) {
            String[] split = ipPort.split("-");
            if (split != null && split.length == 5) {
                etIp1.setText(split[0]);
                etIp2.setText(split[1]);
                etIp3.setText(split[2]);
                etIp4.setText(split[3]);
                etPort.setText(split[4]);
            }
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                ZSPTool.putString("baseUrl", "http://server.example/");
                // With "ip_port" emptied, setIpPort shows empty fields the next time this screen
                // opens.
                ZSPTool.putString("ip_port", "");

                SimplePortDialog dialog = SimplePortDialog.newInstance(getString(R.string.off_line_server), String.format("%s:\n%s\n\n%s", getString(R.string.server_will_set), "http://server.example/", getString(R.string.will_restart_wait_patience)));
                dialog.show(this);
                // The restart runs only when the dialog's button is pressed, but the preferences
                // above have already been written by then.
                dialog.setOnBtnClickListener(() -> {
                    ZSPTool.putInt("hisStatus", 0);
                    MainApplication.getInstance().clearUserData();
                    Intent in = new Intent(this, SplashActivity.class);
                    // The alarm fires 100 ms after the current wall-clock time. Because it is set
                    // before System.exit, SplashActivity is launched in a fresh process after this
                    // one ends.
                    PendingIntent restartIntent = PendingIntent.getActivity(this, 123456, in, Intent.FLAG_ACTIVITY_NEW_TASK);
                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                    System.exit(0);
                });
                break;
            case R.id.tv_save:
                String ip1 = etIp1.getText().toString();
                String ip2 = etIp2.getText().toString();
                String ip3 = etIp3.getText().toString();
                String ip4 = etIp4.getText().toString();
                String port = etPort.getText().toString();
                // Stays the default when any field is blank, so the dialog below then shows the
                // default URL.
                String baseUrl = "http://server.example/";
                if (!ZDataTool.isNullString(ip1) && !ZDataTool.isNullString(ip2) && !ZDataTool.isNullString(ip3) &&
                        !ZDataTool.isNullString(ip4) && !ZDataTool.isNullString(port)) {

                    baseUrl = String.format("http://%s.%s.%s.%s:%s/doctor/", ip1, ip2, ip3, ip4, port);

                    ZSPTool.putString("baseUrl", baseUrl);
                    ZSPTool.putString("ip_port", String.format("%s-%s-%s-%s-%s", ip1, ip2, ip3, ip4, port));
                } else {
                    ZSPTool.putString("baseUrl", "http://server.example/");
                    ZSPTool.putString("ip_port", "");
                }

                SimplePortDialog dialog1 = SimplePortDialog.newInstance(getString(R.string.off_line_server), String.format("%s:\n%s\n\n%s", getString(R.string.server_is_set), baseUrl, getString(R.string.will_restart_wait_patience)));
                dialog1.show(this);
                dialog1.setOnBtnClickListener(() -> {
                    // This is the only difference from the clear branch's restart, which stores 0
                    // instead.
                    ZSPTool.putInt("hisStatus", 1);
                    MainApplication.getInstance().clearUserData();
                    Intent in = new Intent(this, SplashActivity.class);
                    PendingIntent restartIntent = PendingIntent.getActivity(this, 123456, in, Intent.FLAG_ACTIVITY_NEW_TASK);
                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                    System.exit(0);
                });
                break;
        }
    }
}
