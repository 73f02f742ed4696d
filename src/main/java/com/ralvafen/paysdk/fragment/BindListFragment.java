/*
 * Lists the user's bound cards so that one can be chosen to recover the pay password. onCreate
 * sends queryCardList with the account id and pay token from the SDK info. onCreateView builds a
 * tip line and a list in code around a BindCardAdapter, and the queryCardList result fills that
 * adapter. The tapped row's CardInfoEntity goes to the host activity through
 * OnCardSelectedClickListener.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.bean.QueryBindingEntity;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.ui.adapter.BindCardAdapter;

public class BindListFragment extends SDKBaseFragment implements
		android.widget.AdapterView.OnItemClickListener {

	/**
	 * Read in onCreate from the all-lowercase argument keys "appid", "shsy" and "systemid".
	 */
	private String appId,shsy,systemId;
	private BindCardAdapter<?> adapter;

	/**
	 * Set in onAttach and nulled in onDetach, which drops the reference to the activity.
	 */
	OnCardSelectedClickListener mCallback;
	public interface OnCardSelectedClickListener {
		void onCardSelected(CardInfoEntity cardInfo);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface gets a ClassCastException whose message
			// includes the activity's string form.
			mCallback = (OnCardSelectedClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnBankSelectedClickListener");
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appId = getArguments().getString("appid");
		shsy = getArguments().getString("shsy");
		systemId = getArguments().getString("systemid");
		// The request is sent in onCreate, before any view exists; onSuccess applies the result to
		// the adapter that onCreateView creates, so the view must already be built when the list
		// arrives.
		AbsPayApiRequest request = RequestFactory.getRequest(appId,shsy,systemId);
		request.addListener(this);
		request.queryCardList(EbaoInfoUtils.getSdkInfo().getUserInfo().getAccountId(), EbaoInfoUtils.getSdkInfo().getPayToken());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		mContext.setTitle("找回支付密码");
		/* 布局设置部分开始 */
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);

		// 提醒语
		TextView textView = new TextView(getActivity());
		textView.setText("重新绑定银行卡找回");
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		ll.addView(textView);
		//小图标
		textView.setCompoundDrawablesWithIntrinsicBounds(MResource.init(getActivity()).drawable("pay_ic_tip"), 0, 0, 0);
		textView.setPadding(Util.dp2px(mContext,10), Util.dp2px(mContext,5), Util.dp2px(mContext,10), Util.dp2px(mContext,5));
		textView.setCompoundDrawablePadding(Util.dp2px(mContext,5));

		ListView listView = new ListView(getActivity());
		listView.setDivider(null); //去除分隔线
		listView.setBackgroundColor(Color.WHITE);
		listView.setSelector(MResource.init(getActivity()).drawable("pay_item_bg"));
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		//创建适配器
		listView.setOnItemClickListener(this);
		// The adapter is created once and reused, so a recreated view keeps the list already
		// loaded.
		if (adapter == null) {
			adapter = new BindCardAdapter<CardInfoEntity>(mContext,4);
		}
		listView.setAdapter(adapter);
		ll.addView(listView);


		return ll;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header rows, so the click position indexes the adapter directly.
		CardInfoEntity bankItem = (CardInfoEntity)adapter.getItem(position);
		mCallback.onCardSelected(bankItem);
	}
	@Override
	public void onDetach() {
		super.onDetach();
		mCallback = null;
	}

	@Override
	public void onSuccess(String methodName, String version, Object result,
			String... loadingMessage) {
		// Other method names are ignored here, and errors go to the base class because onError is
		// not overridden.
		if("queryCardList".equals(methodName)){
			QueryBindingEntity data = (QueryBindingEntity) result;
			adapter.setListData(data.getCardList());
		}
	}

}
