/*
 * Screen that shows how far the user's social-security card application has progressed. onCreate
 * builds the step list and fills in the name and ID number from the session user, then looks up
 * real-name info. A copy cached in the session goes straight to the progress query; otherwise the
 * info is fetched first and then cached. Both requests answer through onCallBack, which hands a
 * progress result to the list adapter and shows its remarks in a popup under the right title-bar
 * button.
 */
package com.valrevan.ebao.sicard;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;
import cn.talrolor.module.security.SecurityFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.app.vo.sicard.CardStatus;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.PopSicardShow;
import com.valrevan.kf.R;

/**
 * 社保卡办理进度查询
 */
public class QuerySiCardProgressActivity extends BaseActivity {

	private ProgressQueryListAdapter adapter;
	private TextView mRealName, mIdenNum;
	private int errCount = 0;
	private PopSicardShow mPSi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_progress_query);
		initView();
		// initView must run first so the text views exist when initInfo fills them.
		initInfo();
		// 查询
		getRealInfo();
	}

	private void initView() {
		tvTitle.setText("社保卡办理进度查询");// 查询进度
		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new ProgressQueryListAdapter(this);
		listView.setAdapter(adapter);
		btnRight.setVisibility(View.VISIBLE);
		mRealName = (TextView) findViewById(R.id.sicard_progress_name);
		mIdenNum = (TextView) findViewById(R.id.sicard_iden_num);
	}

	private void initInfo() {
		UserInfo user = UserSession.getInstance().getUserInfo();
		// With no session user, the name and ID fields keep what the layout gives them.
		if (user != null) {
			mRealName.setText(user.getReal_name());
			mIdenNum.setText(user.getId_no());
		}
	}

	/*** 获取实名信息 ***/
	private void getRealInfo() {
		RealInfo real = UserSession.getInstance().getRealInfo();
		if (real != null) {
			getSicardProgress(real);
		} else {
			SecurityFacade sf = SecurityFacade.getInstance();
			// Registers this activity so the GetSiRealInfo answer reaches onCallBack.
			sf.addListener(this);
			sf.getSiRealInfo();
		}
	}

	/*** 获取社保卡办理进度 ***/
	private void getSicardProgress(RealInfo info) {
		SiQueryFacade sf = SiQueryFacade.getInstance();
		sf.addListener(this);
		// The query uses the ID number and name from the real-name info, not those of the session
		// user.
		sf.querySiCardProgress(QueryParams.certParams(info.getId_no(),
				info.getReal_name()));
	}

	@Override
	public void onCallBack(String action, int resultCode, BaseEntity result,
			String... params) {
		super.onCallBack(action, resultCode, result, params);
		if ("querySiCardProgress".equals(action)) {
			// A nonzero result code is ignored, so the list keeps its not-reached state.
			if (resultCode == 0) {
				CardStatus cs = (CardStatus) result;
				adapter.setListData(cs);
				showPopText(cs.getRemarks());
			}
		} else if ("GetSiRealInfo".equals(action)) {
			if (resultCode == 0) {
				RealInfo info = (RealInfo) result;
				// Starts the progress query before caching, so later visits find the info in the
				// session and skip this fetch.
				getSicardProgress(info);
				UserSession.getInstance().setRealInfo(info);// 保存实名信息
			}
		}
	}

	/*** 右上角弹出提示文字 ***/
	private void showPopText(String text) {
		// The popup is built once and reused for later results.
		if (mPSi == null) {
			mPSi = new PopSicardShow(mContext);
		}
		mPSi.setShowText(text);
		mPSi.showAsDropDown(btnRight, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the popup does not stay attached to the closing window.
		if (mPSi != null) {
			mPSi.dismiss();
		}
	}

}
