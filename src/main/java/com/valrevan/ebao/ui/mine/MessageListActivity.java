/*
 * Shows one category of push messages, chosen by the "type" extra, and lets the user mark them
 * read or delete them. Every server call goes through PushManager2 and returns asynchronously
 * through onCallBack, keyed by request URI. A successful pull fills MessageDetailAdapter with the
 * list for the current type. A successful mark-read or delete starts a fresh pull, so the screen
 * redraws from server data. Edit mode is toggled from the right title text. In edit mode the
 * adapter shows check state, and the adapter reports its selection back through onCheckMessage,
 * which drives the select-all label and gates the delete dialog.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.ModifyMessageState;
import com.valrevan.app.vo.message.ReadMsg;
import com.valrevan.app.vo.message.TmMsgInfo;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.push.MessageDetailActivity;
import com.valrevan.ebao.ui.mine.adapter.MessageDetailAdapter;
import com.valrevan.ebao.ui.mine.adapter.OnMessageCheckListener;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnMessageCheckListener {
	public static final String MESSAGE_TYPE = "type";
	private ListView mMesListview;
	private MessageDetailAdapter mAdapter;
	/**
	 * Key into the server's message map. It must be set before a pull result arrives, because
	 * onCallBack shows the empty view when it is null.
	 */
	private String type;
	private View mEmpty;
	private PushManager2 msgManager = PushManager2.getInstance();
	private TextView mAllSetRead;
	/**
	 * Edit-mode flag. It decides whether item clicks toggle a check or open and mark a message,
	 * and whether onCheckMessage reports are kept.
	 */
	private boolean isEidt = false;
	private View mBottomEdit;
	private RoundDialog mDeleteDialog;
	private LinearLayout mMessageContent;
	/**
	 * Bottom padding read once in initView. It is applied to mMessageContent only while the bottom
	 * edit bar is visible and is reset to 0 whenever the bar is hidden.
	 */
	private int mMsConPadBot = 0;
	private int blackColor;
	private int greyColor;
	/**
	 * Both fields mirror the adapter's last report through onCheckMessage and are not changed
	 * anywhere else.
	 */
	private boolean isCheckAll = false;
	private int checkSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		initView();
		// initView runs first because the title view and adapter must exist before the intent is
		// read and before any pull result is handled.
		getIntentData();
		getMessageFromServer();
	}

	/**
	 * With no logged-in user, no request is sent and no progress dialog is shown, so the list
	 * stays in its initial state with the empty view hidden.
	 */
	private void getMessageFromServer() {
		PushManager2 manager = PushManager2.getInstance();
		UserInfo info = UserSession.getInstance().getUserInfo();
		if (null != info) {
			showProgressDialog();
			manager.pullMsgFromServer(PushParams.userIdParams(info
					.getUser_id()));
		}
	}

	private void getIntentData() {
		if (getIntent() != null) {
			type = getIntent().getStringExtra(MESSAGE_TYPE);
			if (type != null) {
				// Only "1" to "4" set a title. Any other non-null value keeps the default title
				// but is still used as the map key when results arrive.
				switch (type) {
				case "1":
					tvTitle.setText("开封医保");
					break;
				case "2":
					tvTitle.setText("提醒");
					break;
				case "3":
					tvTitle.setText("公告活动");
					break;
				case "4":
					tvTitle.setText("资讯");
					break;
				default:
					break;
				}
			}
		}
	}

	private void initView() {
		mMsConPadBot = (int) getResources().getDimension(
				R.dimen.message_list_content_paddingbottom);
		mMessageContent = (LinearLayout) findViewById(R.id.message_list_content);
		mMessageContent.setPadding(0, 0, 0, 0);
		tvLeft.setOnClickListener(this);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("编辑");
		tvRight.setOnClickListener(this);
		mMesListview = (ListView) findViewById(R.id.message_listview);
		mMesListview.setOnItemClickListener(this);
		mAdapter = new MessageDetailAdapter(mContext);
		mAdapter.setOnMessageCheckListener(this);
		mMesListview.setAdapter(mAdapter);
		mEmpty = findViewById(R.id.message_empty);
		mEmpty.setVisibility(View.GONE);
		mBottomEdit = findViewById(R.id.bottom_edit);
		mAllSetRead = (TextView) findViewById(R.id.all_set_have_read);
		TextView mAllSetDelete = (TextView) findViewById(R.id.all_set_delete);
		mAllSetRead.setOnClickListener(this);
		mAllSetDelete.setOnClickListener(this);
		// Both colors are cached so the mark-all-read button and the edit button can be shown as
		// disabled (grey) or enabled (black) without further lookups.
		greyColor = getResources().getColor(R.color.hall_uncheck_item_color);
		blackColor = getResources().getColor(
				R.color.message_all_set_read_black);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightTv:// 编辑列表
			if (isEidt) {
				tvLeft.setVisibility(View.GONE);
				btnLeft.setVisibility(View.VISIBLE);
				mBottomEdit.setVisibility(View.GONE);
				tvRight.setText("编辑");
				isEidt = false;
				mAdapter.setIsEdit(false);
				mMessageContent.setPadding(0, 0, 0, 0);
			} else {
				tvLeft.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.GONE);
				mBottomEdit.setVisibility(View.VISIBLE);
				tvRight.setText("取消");
				isEidt = true;
				mAdapter.setIsEdit(true);
				mMessageContent.setPadding(0, 0, 0, mMsConPadBot);
				// On entering edit mode, the left text replaces the back button as a select-all
				// toggle. Its label is restored from the last isCheckAll report.
				if (isCheckAll) {
					tvLeft.setText("反选");
				} else {
					tvLeft.setText("全选");
				}
			}
			break;
		case R.id.leftTv:// 全选
			// This only asks the adapter to change its checks. isCheckAll itself changes only when
			// the adapter reports back through onCheckMessage.
			if (!isCheckAll) {
				mAdapter.setCheckAll(true);
			} else {
				mAdapter.setCheckAll(false);
			}
			break;
		case R.id.all_set_have_read:
			setHaveRead();
			break;
		case R.id.all_set_delete:
			showDeleteDialog();
			break;
		// The two dialog buttons reach this method because showDeleteDialog registers this
		// activity as their listener. On confirm, the dialog is dismissed before the delete
		// request is built.
		case R.id.dialog_delete_cancel:
			mDeleteDialog.dismiss();
			break;
		case R.id.dialog_delete_confirm:
			mDeleteDialog.dismiss();
			deleteCheckedMsg();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		// There are three cases. In edit mode the row's check is toggled. Outside edit mode, a
		// message with a link opens MessageDetailActivity. Otherwise an unread message (read flag
		// "0") is marked read on the server, and the list refreshes only after the
		// updateMsgReadFlag callback succeeds.
		if (isEidt) {
			mAdapter.setCheckPosition(position);
		} else if (!TextUtils.isEmpty(mAdapter.getAllData().get(position).getLink_url())) {
			Intent intent = new Intent(mContext, MessageDetailActivity.class);
			intent.putExtra("title", mAdapter.getAllData().get(position)
					.getTitle());
			intent.putExtra("msgID", mAdapter.getAllData().get(position)
					.getTm_msg_id());
			intent.putExtra("groupID", mAdapter.getAllData().get(position)
					.getMsg_group_id());
			intent.putExtra("url", mAdapter.getAllData().get(position)
					.getLink_url());
			startActivity(intent);
		} else {
			if (mAdapter.getAllData().get(position).getRead_flag().equals("0")) {
				UserInfo info = UserSession.getInstance().getUserInfo();
				if (null != info) {
					// 将此条消息设置为已读
					ModifyMessageState mms = new ModifyMessageState();
					mms.setUserid(info.getUser_id());
					List<ReadMsg> rmList = new ArrayList<ReadMsg>();
					ReadMsg rm = new ReadMsg();
					rm.setMsgId(mAdapter.getAllData().get(position)
							.getTm_msg_id());
					rm.setMsgGropId(mAdapter.getAllData().get(position)
							.getMsg_group_id());
					rmList.add(rm);
					mms.setReadMsgs(rmList);
					msgManager.updateMsgReadFlag(PushParams
							.msgDataParams(JsonUtils.toJson(mms)));
					Log.e("MessageList", JsonUtils.toJson(mms));
				}
			}
		}
	}

	@Override
	public void onCheckMessage(boolean isCheckAll, int checkSize) {
		// Reports that arrive outside edit mode are dropped, so checkSize keeps the last value
		// seen while editing.
		if (isEidt) {
			this.checkSize = checkSize;
			if (isCheckAll) {
				this.isCheckAll = true;
				tvLeft.setText("反选");
			} else {
				this.isCheckAll = false;
				tvLeft.setText("全选");
			}
		}
	}

	/**
	 * The dialog is built once and reused. Touching outside it does not close it, so only its two
	 * buttons can. It is shown only when checkSize is non-zero, so pressing delete with nothing
	 * checked does nothing.
	 */
	private void showDeleteDialog() {
		if (mDeleteDialog == null) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_confirm_delete, null);
			view.findViewById(R.id.dialog_delete_cancel).setOnClickListener(
					this);
			view.findViewById(R.id.dialog_delete_confirm)
					.setOnClickListener(this);
			mDeleteDialog = new RoundDialog(mContext, view);
			mDeleteDialog.setCanceledOnTouchOutside(false);
		}
		if (checkSize != 0) {
			mDeleteDialog.show();
		}
	}

	private void setHaveRead() {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (null != userInfo) {
			ModifyMessageState mms = new ModifyMessageState();
			List<ReadMsg> rdmList = new ArrayList<ReadMsg>();
			// Every loaded message is sent in one request, including messages that are already
			// read.
			for (TmMsgInfo tmmInfo : mAdapter.getAllData()) {
				rdmList.add(new ReadMsg(tmmInfo.getTm_msg_id(), tmmInfo
						.getMsg_group_id()));
			}
			mms.setReadMsgs(rdmList);
			mms.setUserid(userInfo.getUser_id());
			Log.d("readMsg", "readMsg..." + JsonUtils.toJson(mms));
			msgManager.updateMsgReadFlag(PushParams.msgDataParams(JsonUtils
					.toJson(mms)));
		}
	}

	private void deleteCheckedMsg() {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		if (null != userInfo) {
			ModifyMessageState mms = new ModifyMessageState();
			List<ReadMsg> rdmList = new ArrayList<ReadMsg>();
			// The check map's keys are positions in the adapter's data, and only entries set to
			// true are collected. For example, {0=true, 2=false, 3=true} sends the ids and group
			// ids of items 0 and 3.
			for (Map.Entry<Integer, Boolean> check : mAdapter.getCheckMap()
					.entrySet()) {
				if (check.getValue()) {
					Logger2.log("===check.postion==" + check.getKey(),
							new Object[0]);
					TmMsgInfo info = mAdapter.getAllData().get(check.getKey());
					rdmList.add(new ReadMsg(info.getTm_msg_id(), info
							.getMsg_group_id()));
				}
			}
			mms.setReadMsgs(rdmList);
			mms.setUserid(userInfo.getUser_id());
			Logger2.log("readMsg..." + JsonUtils.toJson(mms), new Object[0]);
			msgManager.deleteMsg(PushParams.msgDataOnlyParams(JsonUtils
					.toJson(mms)));
		}
	}

	@Override
	public void onCallBack(String requestURI, int rspCode, BaseEntity info,
			String... infos) {
		super.onCallBack(requestURI, rspCode, info, infos);
		// Any non-zero response code for these three URIs leaves the screen unchanged.
		if ("updateMsgReadFlag".equals(requestURI)) {
			if (rspCode == 0) {
				getMessageFromServer();
			}
		} else if ("deleteMsg".equals(requestURI)) {
			if (rspCode == 0) {
				getMessageFromServer();
			}
		} else if ("pullMsgFromServer".equals(requestURI)) {
			if (rspCode == 0) {
				TmMsgInfoList list = (TmMsgInfoList) info;
				if (list != null) {
					Map<String, List<TmMsgInfo>> allTypeMessageInfo = list
							.getTmMap();
					if (null != allTypeMessageInfo && type != null) {
						List<TmMsgInfo> tmInfo = allTypeMessageInfo.get(type);
						if (tmInfo != null && tmInfo.size() > 0) {
							setHaveDataView();
							// The cast requires the map to hold an ArrayList for this type.
							// Loading data also resets the screen out of edit mode.
							mAdapter.setData((ArrayList<TmMsgInfo>) tmInfo);
							tvLeft.setVisibility(View.GONE);
							btnLeft.setVisibility(View.VISIBLE);
							mBottomEdit.setVisibility(View.GONE);
							tvRight.setText("编辑");
							isEidt = false;
							mAdapter.setIsEdit(false);
							mMessageContent.setPadding(0, 0, 0, 0);
							// Mark-all-read is greyed and disabled only when every message has
							// read flag "1".
							if (allIsHaveRead(tmInfo)) {
								mAllSetRead.setTextColor(greyColor);
								mAllSetRead.setEnabled(false);
							} else {
								mAllSetRead.setTextColor(blackColor);
								mAllSetRead.setEnabled(true);
							}
						} else {
							setEmptyView();
						}
					} else {
						setEmptyView();
					}
				} else {
					setEmptyView();
				}
			}
		}
	}

	/**
	 * The edit button is greyed and disabled here. setHaveDataView makes the list visible again
	 * but does not restore the edit button's enabled state or color.
	 */
	private void setEmptyView() {
		tvRight.setText("编辑");
		tvRight.setTextColor(greyColor);
		tvRight.setEnabled(false);
		mMesListview.setVisibility(View.GONE);
		mEmpty.setVisibility(View.VISIBLE);
		mBottomEdit.setVisibility(View.GONE);
		mMessageContent.setPadding(0, 0, 0, 0);
		tvLeft.setVisibility(View.GONE);
		btnLeft.setVisibility(View.VISIBLE);
	}

	private void setHaveDataView() {
		tvRight.setVisibility(View.VISIBLE);
		mMesListview.setVisibility(View.VISIBLE);
		mEmpty.setVisibility(View.GONE);
	}

	@Override
	public boolean isNetDataTransmission() {
		return true;
	}

	/**
	 * Returns false on the first flag that is not "1", for example "0". An empty list returns
	 * true, but the caller passes only non-empty lists.
	 */
	private boolean allIsHaveRead(List<TmMsgInfo> tmInfo) {
		for (TmMsgInfo info : tmInfo) {
			if (!info.getRead_flag().equals("1")) {
				return false;
			}
		}
		return true;
	}
}
