/*
 * Screen that reports whether the user's social-security card is in a normal or abnormal state. It
 * gets real-name info either from the session cache or by fetching and then caching it, and then
 * queries the card state with the ID number and name. onCallBack maps the returned status code to
 * an image and a message. A call button opens the dialer with a fixed service number.
 */
package com.valrevan.ebao.sicard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;
import cn.talrolor.module.security.SecurityFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.sicard.CardStatus;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 个人社保卡状态查询
 * 
 */
public class QuerySiCardStateActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView mStateImg;
	private TextView mStateTV, mStateDescrib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicard_state);
		initView();
		// initView runs first so the views exist before any answer reaches onCallBack.
		getRealInfo();
	}

	/*** 获取实名信息 ***/
	private void getRealInfo() {
		RealInfo real = UserSession.getInstance().getRealInfo();
		if (real != null) {
			getSicardState(real);
		} else {
			SecurityFacade sf = SecurityFacade.getInstance();
			// Registers this activity so the GetSiRealInfo answer reaches onCallBack.
			sf.addListener(this);
			sf.getSiRealInfo();
		}
	}

	/*** 获取社保卡状态 ***/
	private void getSicardState(RealInfo info) {
		SiQueryFacade sf = SiQueryFacade.getInstance();
		sf.addListener(this);
		// Uses certUserParams, unlike the progress screen, which builds its query with certParams.
		sf.querySiCardState(QueryParams.certUserParams(info.getId_no(),
				info.getReal_name()));
	}

	private void initView() {
		tvTitle.setText("个人社保卡状态查询");
		mStateImg = (ImageView) findViewById(R.id.si_card_state_img);
		mStateTV = (TextView) findViewById(R.id.si_card_state);
		mStateDescrib = (TextView) findViewById(R.id.si_card_state_info);
		Button callPhone = (Button) findViewById(R.id.si_card_call);
		callPhone.setOnClickListener(this);
	}

	@Override
	public void onCallBack(String action, int resultCode, BaseEntity result,
			String... params) {
		super.onCallBack(action, resultCode, result, params);
		if ("querySiCardState".equals(action)) {
			// The image is shown for every answer to this query, whether it succeeded or not.
			mStateImg.setVisibility(View.VISIBLE);
			if (resultCode == 0) {
				CardStatus cs = (CardStatus) result;
				// "0" means normal and "1" means abnormal, with the remarks shown; any other code
				// leaves the text and image as the layout gives them.
				if (cs.getStatus().equals("0")) {
					mStateImg.setImageResource(R.drawable.sicard_state_normal);
					mStateTV.setText("您的社会保障卡状态正常");
				} else if (cs.getStatus().equals("1")) {
					mStateTV.setText("您的社会保障卡状态异常");
					mStateImg
							.setImageResource(R.drawable.sicard_state_exception);
					mStateDescrib.setText(cs.getRemarks());
				}
			} else {
				// A nonzero result code shows the empty-data image with a not-found message.
				mStateTV.setText("未查询到社会保障卡信息");
				mStateImg.setImageResource(R.drawable.ic_empty_data);
			}
		} else if ("GetSiRealInfo".equals(action)) {
			if (resultCode == 0) {
				RealInfo info = (RealInfo) result;
				// Starts the state query before caching, so later visits skip this fetch.
				getSicardState(info);
				UserSession.getInstance().setRealInfo(info);// 保存实名信息
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.si_card_call:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call, so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:037112333"));
			mContext.startActivity(intent);
			break;
		}
	}

}
