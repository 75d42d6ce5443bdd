/*
 * A friend search screen that starts with a panel of actions (scan, create patient, add to group,
 * account) and switches to a result list once a search returns. A search tap stores the query and
 * calls refresh; paging then goes through getAutoLoadMoreData to SearchFriendPresenter, which
 * reports back via searchFriends, where results are added to the adapter and the list is shown.
 * Tapping a result or scanning a QR code opens a doctor or patient detail screen chosen by a type
 * value of 22 or not. The scan result comes back through onActivityResult under request code 666.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.SearchFriendModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.presenter.SearchFriendPresenter;
import com.quaridor.Doctor.ui.activity.group.AddContactsGroupActivity;
import com.quaridor.Doctor.ui.adapter.ContactAdapter;
import com.quaridor.Doctor.ui.view.SearchFriendView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Describe:添加好友界面
 */

public class AddFriendsActivity extends BaseActivity<SearchFriendPresenter> implements SearchFriendView, BaseQuickAdapter.RequestLoadMoreListener
{
	NoEmjEditText etInput;
	LinearLayout llType;
	RecyclerView rvList;

	/**
	 * Created empty in initList; the list's data and the item-click lookups both go through it.
	 */
	private ContactAdapter mAdapter;

	/** 要搜索的内容 */
	private String mSearchVal;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_friends;
	}

	@Override
	protected void initView()
	{
		// The presenter is set first because later paging calls go through mPresenter.
		setPresenter(new SearchFriendPresenter(new SearchFriendModel(), this));

		setUpTitle(getString(R.string.add_friend));

		// 初始化列表
		initList();

		// 初始化监听
		initListener();

		// The action panel shows first; the list stays hidden until a search returns results.
		showType(0);
	}

	/**
	 * 初始化列表
	 */
	private void initList()
	{
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvList.setLayoutManager(mLayoutManager);
		rvList.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));

		// The adapter starts with no data; rows arrive only through searchFriends.
		mAdapter = new ContactAdapter(null, null);
		rvList.setAdapter(mAdapter);
		setLoadMoreView(mAdapter);
		setEmptyView(mAdapter);
	}

	@Override
	protected void getAutoLoadMoreData(boolean refresh)
	{
		super.getAutoLoadMoreData(refresh);
		// The stored mSearchVal is sent, so later pages continue the last submitted search, not
		// the box's current text.
		mPresenter.searchFriends(refresh, mPageNum, mPageSize, mSearchVal, null, null);
	}

	/**
	 * 初始化监听
	 */
	private void initListener()
	{
		// 监听加载更多
		mAdapter.setOnLoadMoreListener(this, rvList);
		rvList.addOnItemTouchListener(new OnItemClickListener()
		{

			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// The tap position indexes directly into the adapter's data list.
				ContactEntity contactEntity = mAdapter.getData().get(position);
				if (null == contactEntity)
				{
					showMessage(getString(R.string.data_error));
					return;
				}
				// Type 22 opens the doctor detail keyed by userId; any other type opens the
				// patient detail keyed by patientId. In both, typeShow is 2 when isFriend is 0 and
				// 0 otherwise, e.g. a non-friend doctor opens with typeShow 2.
				if (contactEntity.getBizFriendType() == 22)
				{
					Bundle bundle = new Bundle();
					bundle.putString("bizFriendId", contactEntity.getUserId());
					bundle.putInt("typeShow", contactEntity.getIsFriend() == 0 ? 2 : 0);
					ZActivityTool.skipActivity(AddFriendsActivity.this, DoctorDetailActivity.class, bundle);
				}
				else
				{
					Bundle bundle = new Bundle();
					bundle.putString("bizFriendId", contactEntity.getPatientId());
					bundle.putInt("typeShow", contactEntity.getIsFriend() == 0 ? 2 : 0);
					ZActivityTool.skipActivity(AddFriendsActivity.this, PatientDetailActivity.class, bundle);
				}
			}
		});
	}

	/**
	 * 显示个人还是列表
	 *
	 * @param type
	 *         0 个人
	 *         1 列表
	 */
	private void showType(int type)
	{
		// Only the two values are told apart: 0 shows the action panel, anything else shows the
		// list.
		if (0 == type)
		{
			rvList.setVisibility(View.GONE);
			llType.setVisibility(View.VISIBLE);
		}
		else
		{
			llType.setVisibility(View.GONE);
			rvList.setVisibility(View.VISIBLE);
		}
	}

	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_clear:
			// Only the text is cleared; results already in the list stay.
			etInput.setText("");
			break;

		case R.id.rl_scan:
			// 扫描好友
			Intent scanFriends = new Intent(this, QRCodeScanActivity.class);
			scanFriends.putExtra("scanType", "scanAddFriends");
			// The request code 666 is what onActivityResult matches to read the scan result.
			startActivityForResult(scanFriends, 666);
			break;

		case R.id.rl_add:
			// 新建患者
			ZActivityTool.skipActivity(this, CreatePatientActivity.class);
			break;

		case R.id.rl_add_group:
			// 添加到分组
			ZActivityTool.skipActivity(this, AddContactsGroupActivity.class);
			break;

		case R.id.tv_search:
			// 搜索好友
			mSearchVal = etInput.getText().toString();
			if (!ZDataTool.isNullString(mSearchVal))
			{
				refresh();
			}
			break;

		case R.id.ll_account:
			// 账号
			ZActivityTool.skipActivity(this, QRCodeDetailActivity.class);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 666 && resultCode == RESULT_OK)
		{
			String result = intent.getStringExtra("result");
			// The result must be "id,type"; e.g. "x,22" opens the doctor detail for id x with
			// typeShow 2. Any other part count shows the user-not-found message, and a non-numeric
			// type opens nothing.
			String[] results = result.split(",");
			if (results.length == 2)
			{
				String bizFriendId = results[0];
				String bizFriendType = results[1];
				Bundle bundle = new Bundle();
				bundle.putString("bizFriendId", bizFriendId);
				bundle.putInt("typeShow", 2);
				if (ZDataTool.isNumber(bizFriendType))
					ZActivityTool.skipActivity(this, Integer.parseInt(bizFriendType) == 22 ? DoctorDetailActivity.class : PatientDetailActivity.class, bundle);
			}
			else
			{
				showMessage(getString(R.string.user_not_exist));
			}
		}
	}

	@Override
	public void searchFriends(ContactContainerEntity result)
	{
		// The page count is handed on as the total that setLoadMoreData uses for paging.
		int total = result.getPages();

		setLoadMoreData(mAdapter, total, result.getList(), false);

		showType(1);
	}

	@Override
	public void onLoadMoreRequested()
	{
		// false asks for the next page rather than a fresh first page.
		getAutoLoadMoreData(false);
	}
}
