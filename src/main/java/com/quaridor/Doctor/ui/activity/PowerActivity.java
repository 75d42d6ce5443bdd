/*
 * Offers standby, shutdown and close actions for the device. initView gets the device policy
 * service and a component for MyDeviceAdminReceiver, then posts a simulated tap on the window's
 * decor view 500 ms later. Standby locks the screen when the receiver is an active device admin,
 * and otherwise asks the user to enable it, with the lock then done in onActivityResult. Shutdown
 * calls the serial manager and then a power-service shutdown reached by reflection.
 */
package com.quaridor.Doctor.ui.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.SerialManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.receiver.MyDeviceAdminReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PowerActivity extends BaseActivity {
    private ComponentName componentName;
    private DevicePolicyManager policyManager;
    private SerialManager mSerialManager;

    @Override
    protected void initView() {


        mSerialManager = SerialManager.getInstance(MainApplication.getInstance());
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        componentName = new ComponentName(this, MyDeviceAdminReceiver.class);
        // The tap at (50, 50) is posted with a 500 ms delay on the Handler of the thread running
        // initView.
        new Handler().postDelayed(() -> manTianGuoHai(PowerActivity.this.getWindow().getDecorView(), 50f, 50f), 500);
    }

    // Simulates a tap (down, then up a second later) at the given point
    private void manTianGuoHai(View view, float x, float y) {
        // The up event is stamped 1000 ms after the down, but both are dispatched at once and go
        // straight to the view's own onTouchEvent, not through dispatchTouchEvent, so child views
        // do not receive them. Both events are recycled after use.
        long dowmTime = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(dowmTime, dowmTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent motionEvent2 = MotionEvent.obtain(dowmTime + 1000, dowmTime + 1000, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(motionEvent);
        view.onTouchEvent(motionEvent2);
        motionEvent.recycle();
        motionEvent2.recycle();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_power;
    }



    private void goSetActivity() {
        // Request code 1 ties the system's add-admin screen to the check in onActivityResult.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);

        startActivityForResult(intent, 1);
    }


    private void systemLock() {
        // Locking needs an active admin; brightness drops to 0.05 on the 0 to 1 scale before
        // lockNow. finish runs in both cases, so the screen closes even when no lock happens.
        boolean active = policyManager.isAdminActive(componentName);
        if (active) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = 0.05F;
            window.setAttributes(attributes);
            policyManager.lockNow();
        }
        finish();
    }

    private void shutDown() {
        try {
            // Reaches the power service by reflection: getService returns its binder, asInterface
            // wraps it, and shutdown(boolean, boolean) is invoked on the result.
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            // 获取ServiceManager的getService方法
            Method getService;
            getService = serviceManagerClass.getMethod("getService", String.class);
            // 调用getService获取RemoteService
            Object oRemoteService;
            // getService and asInterface are static, so the receiver argument given to invoke is
            // ignored.
            oRemoteService = getService.invoke(getService, "power");
            // 获取IPowerManager.Stub类
            Class<?> powerManagerStubClass;
            powerManagerStubClass = Class.forName("android.os.IPowerManager$Stub");
            // 获取asInterface方法
            Method oAsInterface;
            oAsInterface = powerManagerStubClass.getMethod("asInterface", IBinder.class);
            // 调用asInterface方法获取IPowerManager对象
            Object oIPowerManager;
            oIPowerManager = oAsInterface.invoke(oAsInterface, oRemoteService);

            // 获取shutdown方法
            Method oShutdown;
            oShutdown = oIPowerManager.getClass().getMethod("shutdown", boolean.class, boolean.class);
            // 调用shutdown方法关机
            oShutdown.invoke(oIPowerManager, false, true);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ll_standby, R.id.ll_shutdown, R.id.ll_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_standby:
                // Without an active admin the user is sent to enable it first, and the lock then
                // happens from onActivityResult.
                if (policyManager.isAdminActive(componentName)) {
                    systemLock();
                } else {
                    goSetActivity();
                }
                break;
            case R.id.ll_shutdown:
                mSerialManager.shutdown();
                shutDown();
                break;
            case R.id.ll_container:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK locks at once, a result of 0 (RESULT_CANCELED) closes the screen, and any
        // other code leaves it open.
        if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                systemLock();
            } else if (0 == resultCode) {
                finish();
            }
        }
    }



}
