/*
 * Hosts one child fragment in R.id.ll_container, starting with a PatientFragment built from the
 * patientId and hospitalizedId arguments, or an AddPatientFragment when asked. While its view
 * exists, the fragment is registered on the default EventBus. A ChangePatient event switches back
 * to the kept PatientFragment, and postEntity broadcasts that fragment's patient entity as a
 * sticky event.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.utils.ZFragmentTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientContainerFragment extends BaseFragment {

    private PatientFragment mPatientFragment;

    /**
     * Records which child is showing: addType (0) or editType (1).
     */
    public int mType;

    public final int addType = 0;
    public final int editType = 1;

    private String mPatientId,mHospitalizedId;

    /**
     * Either id may be null. Storing the ids as arguments keeps them across fragment recreation,
     * and getBundle reads them back.
     */
    public static PatientContainerFragment newInstance(String patientId,String hospitalizedId) {
        PatientContainerFragment fragment = new PatientContainerFragment();
        Bundle args = new Bundle();
        args.putString("patientId",patientId);
        args.putString("hospitalizedId",hospitalizedId);
        fragment.setArguments(args);
        return fragment;
    }


    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }


    @Override
    protected void initView(View view) {
        getBundle();

        // The first child is always the patient fragment, and this call also assigns
        // mPatientFragment, which ChangePatient and postEntity depend on.
        showFragment(editType);
    }

    public void postEntity(){
        // Nothing is posted before a PatientFragment exists. Because the post is sticky,
        // subscribers that register later still receive the last PatientDetail.
        if(mPatientFragment!=null){
            EventBus.getDefault().postSticky(new Event.PatientDetail(mPatientFragment.getPatientEntity(),editType));
        }
    }

    public void showFragment(int type) {
        if (type == addType) {
            mType = addType;
            try {
                ZFragmentTool.showChildFragment(this, AddPatientFragment.newInstance(mHospitalizedId,editType), R.id.ll_container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mType = editType;
            mPatientFragment = PatientFragment.newInstance(mPatientId,mHospitalizedId);
            try {
                ZFragmentTool.showChildFragment(this, mPatientFragment, R.id.ll_container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_container;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangePatient(Event.ChangePatient changePatient){
        mType = editType;
        try {
            ZFragmentTool.showChildFragment(this, mPatientFragment, R.id.ll_container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

}
