/*
 * Shows a two-pane picker: the left list holds disease categories read from a JSON string cached
 * under "SelectDiseaseTypeList", and the right list holds the items of the current category.
 * initView reads the intent, then builds both adapters, then attaches the click listeners, in that
 * order, because the listeners use the adapters. Tapping a category row selects only that row and
 * swaps the right list. Tapping an item row toggles that item, so several items can be chosen.
 * Saving joins the current category and its chosen items into one "ids;names" string, posts it on
 * EventBus with the caller's type and closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.SelectDiseaseTypeListEvent;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDiseaseTypeActivity extends BaseActivity {

    @BindView(R.id.rv_list_type)
    RecyclerView rvListType;
    @BindView(R.id.rv_list_type_item)
    RecyclerView rvListTypeItem;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;

    /**
     * The caller's previous choice, in the form "Category item1,item2" or just "Category"; when it
     * is empty, nothing was chosen before.
     */
    private String mSelectName;
    /**
     * Index in mList of the current category, which the save handler reads, so every path that
     * moves the left selection sets it; it stays 0 when no name matches.
     */
    private int mPosition;
    private SelectDiseaseTypeAdapter mAdapter;
    private SelectDiseaseTypeItemAdapter itemAdapter;
    private List<DiseaseTypeListEntity> mList = new ArrayList<>();
    private List<DiseaseTypeListEntity.CategoryItemsBean> mItemList = new ArrayList<>();
    /**
     * The caller's tag, passed back unchanged in the posted event so the receiver can tell which
     * field the result belongs to.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_disease_type;
    }

    private void getBundle() {
        // The category list comes only from this cache, not from the intent; later steps expect it
        // to hold at least one category.
        String json = ZSPTool.readJSONCache("SelectDiseaseTypeList");
        mList = new Gson().fromJson(json, new TypeToken<List<DiseaseTypeListEntity>>() {
        }.getType());
        Bundle bundle = getIntent().getExtras();
        // Without extras, mSelectName stays null and type stays 0, so initList takes the
        // no-previous-choice path.
        if (bundle == null) {
            return;
        }
        mSelectName = bundle.getString("selectName");
        type = bundle.getInt("type");
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.medication_type);
        toolbarRight.setText(R.string.save);
        getBundle();
        initList();
        initListener();

    }

    private void initList() {
        // With no previous choice, the screen opens on the first category and shows its items with
        // the selection flags they had in the JSON.
        if (TextUtils.isEmpty(mSelectName)) {
            mItemList = mList.get(0).getCategoryItems();

            rvListType.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SelectDiseaseTypeAdapter(mList);
            rvListType.setAdapter(mAdapter);
            mAdapter.setDefaultSelect();

            rvListTypeItem.setLayoutManager(new LinearLayoutManager(this));
            itemAdapter = new SelectDiseaseTypeItemAdapter(mItemList);
            rvListTypeItem.setAdapter(itemAdapter);
        } else {
            rvListType.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SelectDiseaseTypeAdapter(mList);
            rvListType.setAdapter(mAdapter);
            String parent;
            List<String> child;
            // Example: "Heart a,b" gives parent "Heart" and children ["a","b"]; only the second
            // space-separated token is read as the child list.
            if (mSelectName.contains(" ")) {
                parent = mSelectName.split(" ")[0];
                child = Arrays.asList(mSelectName.split(" ")[1].split(","));
                for (int i = 0; i < mList.size(); i++) {
                    if (parent.equals(mList.get(i).getName())) {
                        //选中效果
                        mPosition = i;
                        rvListType.scrollToPosition(i);
                        mList.get(i).setSelect(true);
                        break;
                    }
                }
                // If no category matched, mPosition keeps its earlier value, and that category's
                // items are shown with no left row marked.
                mItemList = (ArrayList) mList.get(mPosition).getCategoryItems();
                if (mItemList != null) {
                    // Items are marked by exact name match against the child list, and every other
                    // item is cleared so flags from the cache do not show.
                    for (int i = 0; i < mItemList.size(); i++) {
                        if (child.contains(mItemList.get(i).getName())) {
                            mItemList.get(i).setSelect(true);
                        } else {
                            mItemList.get(i).setSelect(false);
                        }
                    }
                }
            } else {
                parent = mSelectName;
                // Rows before the match are cleared as the loop goes; the loop stops at the match,
                // so later rows keep the flags they were read with.
                for (int i = 0; i < mList.size(); i++) {
                    if (parent.equals(mList.get(i).getName())) {
                        //选中效果
                        mPosition = i;
                        mList.get(i).setSelect(true);
                        break;
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }

                mItemList = (ArrayList) mList.get(mPosition).getCategoryItems();
                // A category-only choice means no items were picked, so all of this category's
                // items start cleared.
                if (mItemList != null) {
                    for (int i = 0; i < mItemList.size(); i++) {
                        mItemList.get(i).setSelect(false);
                    }
                }
            }

            rvListTypeItem.setLayoutManager(new LinearLayoutManager(this));
            itemAdapter = new SelectDiseaseTypeItemAdapter(mItemList);
            rvListTypeItem.setAdapter(itemAdapter);
        }


    }

    private void initListener() {
        rvListType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set first so Save uses the tapped category; the item flags live on the shared
                // entity objects, so toggles made under another category stay on those objects,
                // but Save reads only the list now shown.
                mPosition = position;
                mAdapter.setSelect(position);
                mItemList = (ArrayList) mList.get(position).getCategoryItems();
                itemAdapter.setNewData(mItemList);
            }
        });

        rvListTypeItem.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles, so tapping a chosen item again unselects it.
                itemAdapter.setItemSelect(position);
            }
        });
    }

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        // Ids are joined with "#" and names with "," after a space, the same shape initList
        // parses. Example: category "7"/"Heart" with items "3"/"a" and "5"/"b" chosen posts
        // "7#3#5;Heart a,b"; with no items chosen it posts "7;Heart".
        String childId = "";
        String childName = "";
        for (int i = 0; i < itemAdapter.getData().size(); i++) {
            if (itemAdapter.getData().get(i).isSelect()) {
                if (TextUtils.isEmpty(childId)) {
                    childId = childId + itemAdapter.getData().get(i).getId();
                    childName = childName + itemAdapter.getData().get(i).getName();
                } else {
                    childId = childId + "#" + itemAdapter.getData().get(i).getId();
                    childName = childName + "," + itemAdapter.getData().get(i).getName();
                }
            }
        }
        String id;
        String name;
        if (!TextUtils.isEmpty(childId)) {
            id = mList.get(mPosition).getId() + "#" + childId;
            name = mList.get(mPosition).getName() + " " + childName;
        } else {
            id = mList.get(mPosition).getId();
            name = mList.get(mPosition).getName();
        }

        EventBus.getDefault().post(new SelectDiseaseTypeListEvent(id + ";" + name, type));
        finish();
    }

    //项目类型显示适配器
    class SelectDiseaseTypeItemAdapter extends BaseQuickAdapter<DiseaseTypeListEntity.CategoryItemsBean, BaseViewHolder> {

        /**
         * The right-hand list; mData is the list passed here or later given to setNewData, so
         * setItemSelect changes the entity objects themselves.
         */
        private SelectDiseaseTypeItemAdapter(@Nullable List<DiseaseTypeListEntity.CategoryItemsBean> data) {
            super(R.layout.adapter_dialog_select_disease_type_item, data);
        }

        private void setItemSelect(int position) {
            mData.get(position).setSelect(!mData.get(position).isSelect());
            notifyItemChanged(position);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiseaseTypeListEntity.CategoryItemsBean item) {
            // The selected state on the TextView lets its selector show the choice; a name that
            // ZDataTool.isNullString reports as null is shown as empty text.
            TextView tv = helper.getView(R.id.tv_name);
            if (item.isSelect()) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            String name = item.getName();
            helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        }
    }

    //项目类型显示适配器
    class SelectDiseaseTypeAdapter extends BaseQuickAdapter<DiseaseTypeListEntity, BaseViewHolder> {

        /**
         * The left-hand list of categories, which setSelect keeps to a single selected row.
         */
        private SelectDiseaseTypeAdapter(@Nullable List<DiseaseTypeListEntity> data) {
            super(R.layout.adapter_dialog_select_disease_type, data);
        }

        /**
         * Needs a non-empty list; it marks only row 0 and redraws only that row.
         */
        private void setDefaultSelect() {
            mData.get(0).setSelect(true);
            notifyItemChanged(0);
        }

        /**
         * Marks exactly one row and clears the rest, then redraws the whole list because any row
         * may have changed.
         */
        private void setSelect(int position) {
            List<DiseaseTypeListEntity> list = getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DiseaseTypeListEntity bean = list.get(i);
                if (position == i) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, DiseaseTypeListEntity item) {
            TextView tv = helper.getView(R.id.tv_name);
            if (item.isSelect()) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            String name = item.getName();
            helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        }
    }
}
