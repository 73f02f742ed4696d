/*
 * Builds the "mine" tab: it shows either the signed-in user's details or a login entry, a
 * new-message count, and the app version with an update marker, and routes taps on its rows to
 * other screens. The fragment is registered with EventBus from onCreate to onDestroy, and it adds
 * itself to SecurityFacade before logging out. Results come back through changeUserInfo and
 * onCallBack, which refresh the views that initView looked up. The update listener set in
 * initEbaoUpdate stores the latest update info and a new-version flag, and ebaoCheckUpdate reads
 * both later.
 */
package com.valrevan.ebao.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.UserSession;

import com.ralvafen.update.common.EbaoUpdate;
import com.ralvafen.update.common.EbaoUpdateInfo;
import com.ralvafen.update.common.IEbaoUpdateListener;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.FunctionAccessChecker;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.view.listener.MenuActions;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.mine.MyAccountActivity;
import com.valrevan.ebao.ui.mine.MyAboutActivity;
import com.valrevan.ebao.ui.mine.MyEstimateActivity;
import com.valrevan.ebao.ui.mine.MyPushMessageActivity;
import com.valrevan.ebao.ui.mine.SettingActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.AppConfig;
import com.valrevan.kf.R;
import com.jl.util.AppUtils2;
import com.jl.util.NetworkUtils2;
import com.jl.util.UiHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UserInfoListener, MenuActions {

	private static final String TAG = "MineFragment";
	private LinearLayout mInfor, mLogin;
	/**
	 * One Intent field is reused by several actions; each action replaces it before starting its
	 * screen.
	 */
	private Intent mIntent;
	private TextView mPhone, mNickName, mUser, mIdentify;
	private TextView mTipEsti, versionTv, mMsgCountTv,updateDot;
	/**
	 * Built lazily on the first update prompt and then reused, so its labels keep the update info
	 * from the time it was first built.
	 */
	private RoundDialog mUpdateDialog;
	/** 易保更新 */
	private EbaoUpdateInfo mEbaoUpdateInfo;
	/**
	 * Written only by the update listener and read by ebaoCheckUpdate to choose between the
	 * "latest version" notice and a download prompt.
	 */
	private boolean isHaveNewVersion = false;
	/**
	 * Resolved once in initView so the update listener can recolour the version label without
	 * looking up resources again.
	 */
	private int blueColor, greyColor;
	private ImageView mAuthTagImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		// Registration here is paired with removeListener in onDestroy, so changeUserInfo can be
		// delivered for the whole lifetime of the fragment.
		EventBus.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		EventBus.getInstance().removeListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 检查更新
		EbaoUpdate.update(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// The layout is inflated only while the inherited view field is null. Later calls return
		// the same view tree with its current state.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_mine, null);

			TextView textView = (TextView) view.findViewById(R.id.tv_title);
			textView.setText(R.string.mine);

			// initView has to run before getLoginState, because getLoginState returns early while
			// mInfor or mLogin is still null.
			initView();
			initRefreshView();

			initEbaoUpdate();
			// A null session user makes the screen show the login entry instead of the user
			// details.
			getLoginState(UserSession.getInstance().getUserInfo());
			getMessageFromServer();
		}

		return view;
	}

	/**
	 * 从服务器上获取消息
	 */
	private void getMessageFromServer() {
		PushManager2 pushManager = PushManager2.getInstance();
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		// Messages are requested only for a signed-in user with a non-empty id. onCallBack handles
		// the result under the type "pullMsgFromServer".
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_id())) {
			pushManager.pullMsgFromServer(PushParams.userIdParams(userInfo.getUser_id()));
		}
	}

	private void getUserInfo() {
		SecurityFacade securityFacade = SecurityFacade.getInstance();
		securityFacade.addListener(this);
		securityFacade.autoLogin();
	}


	private void initRefreshView() {

	}
	
	/**
	 * 登录状态
	 */
	private void getLoginState(UserInfo userInfo) {
		// This guard keeps callbacks that arrive before the views exist from touching null fields.
		if (mInfor == null || mLogin == null) {
			return;
		}
		
		if (userInfo != null) {
			mInfor.setVisibility(View.VISIBLE);
			mLogin.setVisibility(View.GONE);
			showUserInfo(userInfo);
		} else {
			mInfor.setVisibility(View.GONE);
			mLogin.setVisibility(View.VISIBLE);
			// On logout, the evaluation tip and message count are hidden so a previous user's
			// numbers are not left on screen.
			mTipEsti.setVisibility(View.GONE);
			mMsgCountTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置用户信息
	 */
	private void showUserInfo(UserInfo userInfo) {
		mNickName.setText(getString(R.string.hello, userInfo.getNickname()));
		if (userInfo.getFlag().equals("1")) { // 已认证
			mAuthTagImg.setImageResource(R.drawable.user_have_auth);
			mIdentify.setVisibility(View.VISIBLE);
			mIdentify.setText(userInfo.getId_no());
			// A verified user sees the real name next to the nickname, and the id number is shown.
			// Otherwise the id row is hidden and only the nickname is labelled.
			mUser.setText(getShowUserText(userInfo));
		} else {
			mIdentify.setVisibility(View.GONE);
			mAuthTagImg.setImageResource(R.drawable.user_no_auth);
			mUser.setText("用户名：" + userInfo.getNickname());
		}
		mPhone.setText(userInfo.getPhone_no());

		// 我的评估
		if (!TextUtils.isEmpty(userInfo.getEval_count())) {
			// A count that is not numeric parses to 0 and hides the tip. For "3", the tip reads
			// "3" followed by the estimate_tip string. When the count is empty, the tip's
			// visibility is left as it was.
			int countEst = 0;
			try {
				countEst = Integer.valueOf(userInfo.getEval_count());
			} catch (Exception e) {
			}
			if (countEst > 0) {
				mTipEsti.setVisibility(View.VISIBLE);
				mTipEsti.setText(userInfo.getEval_count() + getResources().getString(R.string.estimate_tip));
			} else {
				mTipEsti.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * For real name "张三" and nickname "abc", the result is "张三(abc)". An empty real name gives
	 * just "abc".
	 */
	private String getShowUserText(UserInfo userInfo) {
		return TextUtils.isEmpty(userInfo.getReal_name()) ? userInfo.getNickname()
				: userInfo.getReal_name() + "(" + userInfo.getNickname() + ")";
	}

	private void initView() {
		mInfor = (LinearLayout) view.findViewById(R.id.my_infor);
		mInfor.setOnClickListener(this);
		mLogin = (LinearLayout) view.findViewById(R.id.regis_login);
		mLogin.setOnClickListener(this);

		view.findViewById(R.id.mine_setting).setOnClickListener(this);

		view.findViewById(R.id.my_elctonic_card).setOnClickListener(this);

		view.findViewById(R.id.my_push_msg).setOnClickListener(this);

		view.findViewById(R.id.my_account).setOnClickListener(this);

		view.findViewById(R.id.my_estimate).setOnClickListener(this);

		view.findViewById(R.id.shareLayout).setOnClickListener(this);

		view.findViewById(R.id.versionLayout).setOnClickListener(this);

		view.findViewById(R.id.feedbackLayout).setOnClickListener(this);

		view.findViewById(R.id.online_cus_service_Layout).setOnClickListener(this);

		view.findViewById(R.id.aboutLayout).setOnClickListener(this);
		
		view.findViewById(R.id.accout_dissmiss).setOnClickListener(this);

		// 版本号
		versionTv = (TextView) view.findViewById(R.id.versionTv);

		mNickName = (TextView) view.findViewById(R.id.nick_name);
		mUser = (TextView) view.findViewById(R.id.user);
		mIdentify = (TextView) view.findViewById(R.id.identity_num);
		mPhone = (TextView) view.findViewById(R.id.phone_num);

		mTipEsti = (TextView) view.findViewById(R.id.evalTv);
		mMsgCountTv = (TextView) view.findViewById(R.id.my_msg_count);
		updateDot =  (TextView) view.findViewById(R.id.update_dot);
		// The label starts as "V" plus the installed version name. The update listener may later
		// replace the text with "新版本".
		versionTv.setText("V" + AppUtils2.getVersionName(getActivity()));
		blueColor = getResources().getColor(R.color.hall_check_item_color);
		greyColor = getResources().getColor(R.color.hall_uncheck_item_color);

		mAuthTagImg = (ImageView) view.findViewById(R.id.user_auth_tag_img);
	}

	@Override
	public void onClick(View v) {
		// Besides the rows wired in initView, this switch also receives the two buttons of the
		// update dialog, because ebaoCheckUpdate sets this fragment as their listener.
		switch (v.getId()) {
		case R.id.my_infor:
			actionMyAccount();
			break;
			
		case R.id.version_cancel:// 取消更新
			mUpdateDialog.dismiss();
			break;

		case R.id.at_once_update:// 立即更新
			mUpdateDialog.dismiss();
			// The dialog is only built after ebaoCheckUpdate finds update info, so mEbaoUpdateInfo
			// is available here.
			EbaoUpdate.startDownload(mContext, mEbaoUpdateInfo.url, mEbaoUpdateInfo.new_md5, mEbaoUpdateInfo.versionCode, mEbaoUpdateInfo.channel);
			break;

		case R.id.regis_login: // 登录
			actionLogin();
			break;

		case R.id.my_elctonic_card:// 我的电子社保卡
			setElectronic();
			break;

		case R.id.my_push_msg:// 消息
			actionIntoMessage();
			break;

		case R.id.my_estimate:// 我的评估
			actionEvaluation();
			break;

		case R.id.versionLayout:// 检查版本
			actionUpdate();
			break;

		case R.id.shareLayout:// 分享推荐
			actionRecommend();
			break;

		case R.id.feedbackLayout:// 意见反馈
			actionPropose();
			break;

		case R.id.online_cus_service_Layout:// 在线客服
			actionChat();
			break;

		case R.id.mine_setting:// 设置中心
			actionIntoSetting();
			break;

		case R.id.aboutLayout:// 关于易保
			actionAbout();
			break;
			
		case R.id.accout_dissmiss:// 注销
			
			// Only the positive button continues to accoutDiss. Cancelling does nothing.
			DialogUtils2.showCustomOptionalTitleDialog("提示", "您将要注销账号，注销后，账号将不能恢复，谨慎操作", "确定", "取消", mContext, new DialogUtils2.TwoButtonListener() {
				
				@Override
				public void onPositive() {
					accoutDiss();
				}
				
				@Override
				public void onNegative() {
					
				}
			});
			
			break;
		}
	}

	/**
	 * Deregistration starts the logout flow. The user is recorded as dismissed only when
	 * onCallBack later receives a successful "LoginOut" result.
	 */
	private void accoutDiss() {
		
		loginOut();
	}

	private void loginOut() {
		
		SecurityFacade securityFacade = SecurityFacade.getInstance();
		// The fragment is added as a listener before logout starts, so the "LoginOut" result can
		// reach onCallBack.
		securityFacade.addListener(this);
		securityFacade.logout();
		
	}

	/**
	 * 进入我的消息
	 */
	private void actionIntoMessage() {
		MobclickAgent.onEvent(mContext, "WD_1_001");
		FunctionAccessChecker checker = FunctionAccessChecker.getInstance(mContext);
		// The checker is given a code, a title and a target screen. checkAndProceed decides
		// whether MyPushMessageActivity is opened.
		checker.setParams("0", "我的消息", MyPushMessageActivity.class);
		checker.checkAndProceed();
		
	}

	/**
	 * 进入系统设置
	 */
	private void actionIntoSetting() {
		MobclickAgent.onEvent(mContext, "WD_1_004");
		Intent settingIntent = new Intent(mContext, SettingActivity.class);
		startActivity(settingIntent);
	}

	@Override
	public void actionLogin() {
		mIntent = new Intent();
		mIntent.setClass(mContext, LoginActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void actionRegister() {

	}

	@Override
	public void actionEvaluation() {
		MobclickAgent.onEvent(mContext, "WD_1_002");
		FunctionAccessChecker checker = FunctionAccessChecker.getInstance(mContext);
		checker.setParams("2", "我的评价", MyEstimateActivity.class);
		checker.checkAndProceed();
	}

	@Override
	public void actionRecommend() {

	}

	@Override
	public void actionUpdate() {
		MobclickAgent.onEvent(mContext, "WD_1_005");
		// This does nothing until the update listener has supplied update info at least once.
		ebaoCheckUpdate();
	}

	@Override
	public void actionPropose() {
		Intent intent = new Intent(mContext, EbaoAgreementActivity.class);
		// The feedback row opens the agreement screen with the extra flag "secret".
		intent.putExtra("flag", "secret");
		startActivity(intent);
	}

	@Override
	public void actionAbout() {
		MobclickAgent.onEvent(mContext, "WD_1_006");
		mIntent = new Intent();
		mIntent.setClass(mContext, MyAboutActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void actionMyAccount() {
		MobclickAgent.onEvent(mContext, "WD_1_007");
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		// The account screen opens only for a session user. Otherwise a toast asks the user to log
		// in.
		if (userInfo == null) {
			UiHelper.showToast(mContext, "请登录后重试");
		} else {
			mIntent = new Intent();
			mIntent.setClass(mContext, MyAccountActivity.class);
			startActivity(mIntent);
		}
	}

	@Override
	public void onCallBack(String type, int resultCode, BaseEntity data, String... args) {
		if ("Login".equals(type)) {
			if (resultCode == 0) {
				// After a successful login, messages are pulled for the newly signed-in user.
				getMessageFromServer();
			}
			
		} else if ("pullMsgFromServer".equals(type)) {
			if (resultCode == 0) {
				setMsgCount((TmMsgInfoList) data);
			}
		} else if ("LoginOut".equals(type)) {
			if (resultCode == 0) {
				
				// The user code is read before clearSession, because the session user is gone
				// after that call.
				UserInfo userInfo = UserSession.getInstance().getUserInfo();
				if (userInfo == null) {
					
					ToastUtil.show(mContext, "未登录", true);
					
				} else {
					
					String userCode = userInfo.getUserCode();
					AccountStore.setDismissUser(mContext, userCode);
					ToastUtil.show(mContext, "注销成功", true);
					UserSession.getInstance().clearSession();
					AccountStore.setBackups(mContext, "");
					
				}
			}
		}
	}

	/**
	 * 设置消息条数
	 */
	private void setMsgCount(TmMsgInfoList data) {
		// The update is skipped if the views were never built, or if the user logged out before
		// the reply arrived.
		if (mMsgCountTv == null || UserSession.getInstance().getUserInfo() == null) return;
		int messageCount = 0;
		try {
			// A null or non-numeric sum parses to 0 and hides the badge. For "5", the badge shows
			// "5条新消息".
			messageCount = Integer.valueOf(data.getMsgSum());
		} catch (Exception e) {
		}
		
		if (messageCount > 0) {
			mMsgCountTv.setVisibility(View.VISIBLE);
			mMsgCountTv.setText(data.getMsgSum() + "条新消息");
		} else {
			mMsgCountTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化易保更新
	 */
	private void initEbaoUpdate() {
		// 渠道
		EbaoUpdate.setChannel(AppConfig.channel);
		// 更新是否为强制更新
		EbaoUpdate.setUpdateForce(false);
		// 更新监听器
		EbaoUpdate.setUpdateListener(new IEbaoUpdateListener() {

			@Override
			public void onUpdate(int updateStatus, EbaoUpdateInfo updateInfo) {
				// The info is stored for every status. Status 0 marks a new version: grey "新版本"
				// text and a visible dot. Status 1 turns the label blue, hides the dot and keeps
				// the version text. Any other status changes only the stored info.
				mEbaoUpdateInfo = updateInfo;
				if (updateStatus == 0) {

					isHaveNewVersion = true;
					versionTv.setVisibility(View.VISIBLE);
					versionTv.setText("新版本");
					versionTv.setTextColor(greyColor);
					updateDot.setVisibility(View.VISIBLE);

				} else if (updateStatus == 1) {

					isHaveNewVersion = false;
					versionTv.setVisibility(View.VISIBLE);
					versionTv.setTextColor(blueColor);
					updateDot.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 检查更新
	 */
	private void ebaoCheckUpdate() {
		// If no update result has arrived yet, the tap does nothing.
		if (mEbaoUpdateInfo == null) {
			return;
		}
		// With no label or no new version, only the notice dialog is shown.
		if (versionTv == null || !isHaveNewVersion) {
			DialogUtils2.showPayJudgeDialog("当前已是最新版本", mContext, null, 17);
		} else {
			// 移动网络下先确认再下载
			if (NetworkUtils2.getNetworkType() == 3 || NetworkUtils2.getNetworkType() == 2 || NetworkUtils2.getNetworkType() == 1) {
				// On these network types, the download starts only from the confirm button of this
				// dialog.
				DialogUtils2.createConfirmDialog(mContext, mContext.getString(R.string.update_mobile), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						EbaoUpdate.startDownload(mContext, mEbaoUpdateInfo.url, mEbaoUpdateInfo.new_md5, mEbaoUpdateInfo.versionCode, mEbaoUpdateInfo.channel);
					}
				}).show();
			} else {
				// The dialog is created once. Later taps reuse it without refreshing its version
				// name, size or log text.
				if (mUpdateDialog == null) {
					View updateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_version, null);
					try {
						((TextView) updateView.findViewById(R.id.version_name)).setText(mEbaoUpdateInfo.ver_name);
						((TextView) updateView.findViewById(R.id.apk_size)).setText(mEbaoUpdateInfo.size);
						((TextView) updateView.findViewById(R.id.update_log)).setText(mEbaoUpdateInfo.app_info);
					} catch (Exception e) {
					}
					// Both buttons route into onClick, which dismisses the dialog and, for the
					// update button, starts the download.
					updateView.findViewById(R.id.version_cancel).setOnClickListener(this);
					updateView.findViewById(R.id.at_once_update).setOnClickListener(this);

					mUpdateDialog = new RoundDialog(mContext);
					// The dialog is four fifths of the screen width, for example 864 pixels on a
					// 1080-pixel screen.
					mUpdateDialog.setWidth(UiHelper.getScreenWidth(mContext) * 4 / 5);
					mUpdateDialog.setView(updateView);
					mUpdateDialog.setCanceledOnTouchOutside(false);
				}
				mUpdateDialog.show();
			}
		}
	}

	@Override
	public void changeUserInfo(UserInfo userInfo, int state) {
		// An EventBus user change re-runs getLoginState, so a null user switches the screen to the
		// login entry.
		getLoginState(userInfo);
	}

	/**
	 * 网络数据传输
	 */
	@Override
	public boolean isNetDataTransmission() {
		return true;
	}

	// 在线客服
	private void actionChat() {
		// This request passes no target screen, only the code "onlineChat" and a title. What
		// happens next is up to checkAndProceed.
		FunctionAccessChecker checker = FunctionAccessChecker.getInstance(mContext);
		checker.setParams("onlineChat", "在线客服", null);
		checker.checkAndProceed();
	}

	private void setElectronic() {
		// Logs an analytics event and then asks the access checker to open EditNameAndIDActivity
		// under the card title.
		MobclickAgent.onEvent(mContext, "SY_1_001");
		FunctionAccessChecker checker = FunctionAccessChecker.getInstance(mContext);
		checker.setParams("", "我的电子社保卡", EditNameAndIDActivity.class);
		checker.checkAndProceed();
	}
}
