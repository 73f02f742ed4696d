/*
 * Shows one pushed message in an embedded web view and reports it as read. onCreate reads the
 * message id, group id, title and URL from the launching Intent and loads the URL. It then sends a
 * read-flag update for that id and group through the push manager. When the base activity's
 * callback reports that update succeeded, it shows a progress dialog and asks the server for the
 * user's messages again.
 */
package com.valrevan.ebao.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.ModifyMessageState;
import com.valrevan.app.vo.message.ReadMsg;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.InsertWebView;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.JsonUtils;
import com.jl.util.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情页
 */
public class MessageDetailActivity extends BaseActivity {

	public static final String URL = "url";
	public static final String TITLE = "title";
	public static final String MESSAGE_ID = "msgID";
	public static final String MSG_GROUP_ID = "groupID";
	private String msgId, groupId;
	
	private PushManager2 msgManager = PushManager2.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_msg_detail);
		initView();
		// Must run after initView, which fills msgId and groupId from the Intent; called earlier,
		// the read report would carry nulls.
		setHaveRead();
	}

	/**
	 * Does nothing when no user is in the session; otherwise it sends a one-element list pairing
	 * this message id with its group id, under the current user id.
	 */
	private void setHaveRead() {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (userInfo != null) {

			ModifyMessageState state = new ModifyMessageState();
			List<ReadMsg> list = new ArrayList<ReadMsg>();

			ReadMsg readMsg = new ReadMsg();
			readMsg.setMsgGropId(groupId);
			readMsg.setMsgId(msgId);
			list.add(readMsg);
			
			state.setReadMsgs(list);
			state.setUserid(userInfo.getUser_id());
			
			Logger2.debug("MessageDetail...readMsg..."+JsonUtils.toJson(state), new Object[0]);
			
			msgManager.updateMsgReadFlag(PushParams.msgDataParams(JsonUtils.toJson(state)));
		}
	}

	private void initView() {
		InsertWebView webview = (InsertWebView) findViewById(R.id.webview);
		if (getIntent() != null) {
			msgId = getIntent().getStringExtra(MESSAGE_ID);
			groupId = getIntent().getStringExtra(MSG_GROUP_ID);
			String title = getIntent().getStringExtra(TITLE);
			Logger2.debug("======title===" + title, new Object[0]);
			// A missing or empty title shows as blank text.
			tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
			//获取Intent中携带的消息URL
			String url = getIntent().getStringExtra(URL);
			Logger2.debug("======url===" + url, new Object[0]);
			if (!TextUtils.isEmpty(url)) {//判断URL是否为null或""
				webview.load(url);
			}
			WebViewUtil.setup(mContext, webview);
		}
	}
	
	@Override
	public void onCallBack(String flag, int retCode, BaseEntity retEntity,
			String... params) {
		super.onCallBack(flag, retCode, retEntity, params);
		// Only a successful read-flag update, retCode 0, triggers a fresh pull; other flags and
		// failures go no further than the base handler.
		if("updateMsgReadFlag".equals(flag) && retCode == 0) {//修改消息为已读状态成功后
			getMessageFromServer();
		}
	}
	
	private void getMessageFromServer() {
		PushManager2 msgManager = PushManager2.getInstance();
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (userInfo != null) {
			showProgressDialog();
			msgManager.pullMsgFromServer(PushParams.userIdParams(userInfo
					.getUser_id()));
		}
	}
}
