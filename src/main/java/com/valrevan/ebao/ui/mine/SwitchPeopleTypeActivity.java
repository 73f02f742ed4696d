/*
 * Lets a logged-in user pick one of three staff types from a list and sends the change to the
 * server. onCreate builds the adapter, checks the row that matches the session user's personal
 * type, and registers this activity as the row-tap listener. A tap on a different row saves the
 * old position in prevPos and sends the new type code through SecurityFacade. On success
 * onCallBack replaces the session user and closes the screen; on failure it moves the check back
 * to prevPos.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityParams;
import com.jl.model.RequestParams2;
import cn.talrolor.module.security.SecurityFacade;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.ui.mine.adapter.OnStaffCheckListener;
import com.valrevan.ebao.ui.mine.adapter.StaffAdapter;
import com.valrevan.ebao.ui.mine.adapter.StaffType;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.request.VolleyErrorHelper;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class SwitchPeopleTypeActivity extends BaseActivity implements OnStaffCheckListener {

	/**
	 * Filled once by getStaffObjs; positions 0 to 2 index into it to get the type code sent by
	 * switchStaffType.
	 */
	private List<StaffType> mObjs = new ArrayList<StaffType>();
	
	private ListView mStaffView;
	private StaffAdapter mAdapter;
	
	/**
	 * Holds the selected row position, or -1 when no row matches. It moves to the tapped row
	 * before the reply arrives, so onCallBack can check that row on success.
	 */
	private int curentPos = -1;//切换之前用户类型
	
	/**
	 * Holds the position from before the pending switch, restored on failure. For example, with
	 * current 0, a tap on row 2 gives prevPos 0 and curentPos 2; a failed reply puts both the
	 * check and curentPos back to 0.
	 */
	private int prevPos = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_people_type);
		
		initView();
		initData();
	}

	private void initView() {
		tvTitle.setText("人员类型管理");
		
		mStaffView = (ListView) findViewById(R.id.staff_type_listview);
	}
	
	private void initData() {
		mAdapter = new StaffAdapter(mContext);
		mAdapter.setData(getStaffObjs());
		
		mAdapter.setCheckListener(this);
		mStaffView.setAdapter(mAdapter);
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if(userInfo!=null){
		    // A personal type other than 1, 2 or 3 leaves no row checked and curentPos at -1, so
		    // the first tap on any row starts a switch.
		    switch (userInfo.getPersonal_type()) {
			case "1"://1  城镇职工
				initCheckPos(0);
					
				break;
			case "2"://2  城乡居民
				initCheckPos(1);
					
				break;
			case "3"://3  灵活就业人员
				initCheckPos(2);
				break;

			default:
				break;
			}
		}	else{
			UiHelper.showToast(mContext, "暂未登录！");
		}
		
	}
	
	/**
	 * Keeps the adapter's checked row and curentPos in step without sending a request; only
	 * initData uses it, to set the starting state.
	 */
	private void initCheckPos(int code){
		mAdapter.setCheckID(code);
		curentPos = code;
	}
	
	/**
	 * 切换人员类型
	 *@param typeCode 
	 */
	private void switchStaffType(String typeCode) {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (userInfo != null) {
			SecurityFacade securityFacade = SecurityFacade.getInstance();
			// Registers this activity with the facade before sending; onCallBack handles replies
			// named switchStaffType.
			securityFacade.addListener(this);
			RequestParams2 params = SecurityParams.buildTypePmidRequest(typeCode, userInfo.getSi_id());
			securityFacade.switchStaffType(params);
		} else {
			UiHelper.showToast(mContext, "暂未登录！");
		}
	}
	
	@Override
	public void onCallBack(String apiNickName, int returnCode,
			BaseEntity returnObj, String... variable) {
		super.onCallBack(apiNickName, returnCode, returnObj, variable);
		if ("switchStaffType".equals(apiNickName)) {
			if (returnCode==0) {
				//重置状态
				mAdapter.setCheckID(curentPos);
				// The adapter gets the new row only here, because checkPosition changes curentPos
				// but not the adapter.
				UserInfo userInfo = UserSession.getInstance().getUserInfo();
				UserInfo userInfoNew = (UserInfo)returnObj;
				// Carries real-name status, serial number, user code, token and account id over
				// from the current session user onto the returned object before that object
				// becomes the session user.
				userInfoNew.setRealNameStatus(userInfo.getRealNameStatus());
				userInfoNew.setSericalNum(userInfo.getSericalNum());
				userInfoNew.setUserCode(userInfo.getUserCode());
				userInfoNew.setUserToken(userInfo.getUserToken());
				userInfoNew.setAccountId(userInfo.getAccountId());
				UserSession.getInstance().setUserInfo(userInfoNew);
				finish();
				
			} else {
				// Undoes the early move that checkPosition made to curentPos.
				curentPos = prevPos;
				mAdapter.setCheckID(curentPos);
				// Network-level errors skip the dialog; other failures show the server's message
				// centered.
				if(!VolleyErrorHelper.isVolleyError(returnCode)){
				    DialogUtils2.showPayJudgeDialog(returnObj.getMessage(), mContext, null, Gravity.CENTER);
				}
			}
		}
	}
	
	/**
	 * Appends three types to mObjs and returns that same list; their order sets the positions 0, 1
	 * and 2 that initData's switch relies on.
	 */
	private List<StaffType> getStaffObjs(){
		StaffType type1 = new StaffType();
		type1.code="1";
		type1.name="城镇职工";
		mObjs.add(type1);
		StaffType type2 = new StaffType();
		type2.code="2";
		type2.name="城乡居民";
		mObjs.add(type2);
		StaffType type3 = new StaffType();
		type3.code="3";
		type3.name="灵活就业人员";
		mObjs.add(type3);
		return mObjs;
		
	}

	@Override
	public void checkPosition(int position) {
		if(curentPos!=position){//与之前的状态也不一样则进行切换
			// The adapter's check stays on the old row until onCallBack; only curentPos moves now.
			prevPos = curentPos;
			curentPos = position;
			switchStaffType(mObjs.get(position).code);
		}
		
	}

	
}
