/*
 * Binds the contacts screen list, where each ContactEntity's item type picks one of three layouts:
 * 0 is a contact row, 1 is a fixed entry row whose icon depends on its position, and 2 is a row
 * holding a TabLayout built from the title list mList. addTitleList and deleteTitleList change the
 * first title's patient count and refresh a row; changeTitleList swaps the whole title list. The
 * fields flag and change decide whether the tab row is rebuilt on a bind or left alone. Tab taps
 * are passed to the OnTabSelectListener along with the tapped title's user id, doctor id and
 * index.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * 通讯录
 */
public class ContactAdapter extends BaseMultiItemQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Titles shown as tabs in the type 2 row; the index of a tab matches its index here when no
     * entry is null.
     */
    private List<ContactTitleEntity> mList;
    private OnTabSelectListener mListener;
    /**
     * When true, binding the type 2 row returns before rebuilding the tabs. It is set after a
     * rebuild only if change is set, and cleared by addTitleList and deleteTitleList.
     */
    private boolean flag;
    /**
     * Set by each title-list method and never cleared, so once any of them has run, every later
     * tab rebuild sets flag.
     */
    private boolean change;

    /**
     * Index of the tab selected after a rebuild; it must be below the number of tabs built, or the
     * select step throws.
     */
    private int mSelect;

    public ContactAdapter(List<ContactEntity> data, List<ContactTitleEntity> list) {
        super(data);
        this.mList = list;
        addItemType(0, R.layout.adapter_contact_data);
        addItemType(1, R.layout.adapter_contact_head);
        addItemType(2, R.layout.adapter_contact_title);
    }

    /**
     * Unlike add and delete, this leaves flag as it is, so the new list is drawn only on a bind
     * where flag is false. The row refreshed is position - 1, not position.
     */
    public void changeTitleList(List<ContactTitleEntity> list ,int position){
        this.mList = list;
        change = true;
        notifyItemChanged(position-1);
    }

    /**
     * Adds one to the first title's count and redraws the tabs at row position - 1. For example, a
     * count of "5" becomes "6". A count that is not a number is left unchanged, but the row is
     * still refreshed. Only NumberFormatException is caught, so a null or empty mList throws.
     */
    public void addTitleList(int position){
        try {
            int pn = Integer.parseInt(mList.get(0).getPatientNum());
            pn = pn + 1;
            mList.get(0).setPatientNum(String.valueOf(pn));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        change = true;
        flag = false;
        notifyItemChanged(position-1);
    }

    /**
     * Mirror of addTitleList that subtracts one, so "5" becomes "4". Any exception is caught here,
     * so an empty list or a non-numeric count only skips the change, and the refresh still runs.
     */
    public void deleteTitleList(int position){
        try {
            int pn = Integer.parseInt(mList.get(0).getPatientNum());
            pn = pn - 1;
            mList.get(0).setPatientNum(String.valueOf(pn));
        }catch (Exception e){
            e.printStackTrace();
        }
        change = true;
        flag = false;
        notifyItemChanged(position-1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        switch (item.getItemType()) {
            case 0: {
                String name = item.getName();
                String sex = item.getSex();
                String age = item.getAge();
                String category = item.getCategoreName();
                String org = item.getOrgName();

                // Stays null if getRemark throws, which hides the remark block below.
                String remark = null;
                // Type 23 gets the patient placeholder and shows the category. Every other type
                // gets the other placeholder and shows the organisation. The avatar path is
                // appended to the server URL.
                if (item.getBizFriendType() == 23) {
                    Glide.with(mContext).load(AppConfig.API_SERVER_URL + item.getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient)).
                            into((ImageView) helper.getView(R.id.iv_head));

                    helper.setText(R.id.tv_patient, ZDataTool.isNullString(category)?"":category);

                } else {
                    Glide.with(mContext).load(AppConfig.API_SERVER_URL + item.getAvatar())
                            .apply(new RequestOptions().placeholder(R.drawable.default_head_1abc9c).error(R.drawable.default_head_1abc9c)).
                            into((ImageView) helper.getView(R.id.iv_head));

                    helper.setText(R.id.tv_patient, ZDataTool.isNullString(org)?"":org);
                }

                try {
                    remark = item.getRemark();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A decimal age is cut down to an int, so "45.0" shows "45" and "45.7" shows
                    // "45". A null age throws on contains and is caught, so tv_age is not set for
                    // this bind.
                    if (age.contains(".")){
                        helper.setText(R.id.tv_age, String.valueOf((int) Double.parseDouble(age)));
                    }else{
                        helper.setText(R.id.tv_age, age);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.setText(R.id.tv_name,ZDataTool.isNullString(name)?"":name);
                helper.setText(R.id.tv_sex,ZDataTool.isNullString(sex)?"":sex);

                // The remark block is shown only when there is a remark. The text is cleared
                // otherwise, so a recycled view cannot keep an old remark.
                if(!ZDataTool.isNullString(remark)){
                    helper.setGone(R.id.ll_mark,true);
                    helper.setText(R.id.tv_mark_name, remark);
                }else{
                    helper.setGone(R.id.ll_mark,false);
                    helper.setText(R.id.tv_mark_name, "");
                }

                break;
            }
            case 1: {
                String name = item.getName();
                helper.setText(R.id.tv_info, ZDataTool.isNullString(name)?"":name);
                // The icon comes from the adapter position, not the item: rows 0, 1 and 2 get
                // their own drawables, and any later type 1 row gets spec_attion.
                switch (helper.getAdapterPosition()){
                    case 0:
                        helper.setImageResource(R.id.iv_img, R.drawable.new_friend);
                        break;
                    case 1:
                        helper.setImageResource(R.id.iv_img, R.drawable.doctor_friend);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_img, R.drawable.group);
                        break;
                    default :
                        helper.setImageResource(R.id.iv_img, R.drawable.spec_attion);
                        break;
                }

                break;
            }
            case 2: {
                // With no titles the tab layout is hidden. A later rebuild with titles shows it
                // again.
                if (mList == null || mList.size() == 0) {
                    TabLayout tabLayout = helper.getView(R.id.tab_layout);
                    tabLayout.setVisibility(View.GONE);
                    return;
                }

                // Skips the rebuild so tabs that are already built keep their selection and
                // scroll.
                if (flag) return;

                TabLayout tabLayout = helper.getView(R.id.tab_layout);
                tabLayout.setVisibility(View.VISIBLE);
                // The old listener is cleared before the tabs are removed and the new one is added
                // only after selecting mSelect. This keeps the rebuild and its programmatic
                // selection from reporting a tab tap to mListener.
                tabLayout.clearOnTabSelectedListeners();
                tabLayout.removeAllTabs();
                for (ContactTitleEntity entity : mList) {
                    if (entity == null) continue;
                    TabLayout.Tab title = tabLayout.newTab().setText(entity.getName()+"("+entity.getPatientNum()+")");
                    tabLayout.addTab(title);
                }

                // Throws NullPointerException when mSelect has no tab, for example when it is
                // beyond the list or when null entries were skipped.
                Objects.requireNonNull(tabLayout.getTabAt(mSelect)).select();
                tabLayout.scrollTo(0, 0);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // The tab position is used as an index into mList as it is at the time of
                        // the tap.
                        ContactTitleEntity contactTitle = mList.get(tab.getPosition());
                        if (contactTitle == null) return;
                        if (mListener != null) {
                            mListener.onTableSelect(contactTitle.getUserId(), contactTitle.getDoctorId(), tab.getPosition());
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                if (change) flag = true;
                break;
            }
        }
    }

    /**
     * Only stores the index. It takes effect on the next rebuild of the tab row.
     */
    public void setSelectTab(int position) {
        this.mSelect = position;
    }

    public void addOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnTabSelectListener {
        void onTableSelect(String userId, String friendDoctorId, int position);
    }
}
