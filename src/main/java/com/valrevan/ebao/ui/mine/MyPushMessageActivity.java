/*
 * Shows a summary of the user's push messages in four categories, each row giving its newest title
 * and an unread badge, and opens the full list for a category when tapped. onCreate binds the
 * views before requesting data, so the reply handler can write into them. The request is only sent
 * when a user session exists, and the reply comes back through onCallBack under the method name
 * "pullMsgFromServer". Categories are identified by the string keys "1" to "4", both in the reply
 * maps and in the "type" extra passed to MessageListActivity.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.TmMsgInfo;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

import java.util.List;
import java.util.Map;

public class MyPushMessageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Badge and title views for categories 1 to 4, in the same order as the map keys "1" to "4".
	 * They are assigned in initView and updated in onCallBack.
	 */
	private TextView mMsgCou1;
	private TextView mMsgCou2;
	private TextView mMsgCou3;
	private TextView mMsgCou4;
	private TextView mMsgTitle1;
	private TextView mMsgTitle2;
	private TextView mMsgTitle3;
	private TextView mMsgTitle4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_push_message);
		initView();
		// Must run after initView, because the reply handler writes into the fields that initView
		// assigns.
		getMessageFromServer();
	}

	// 获取消息列表
	private void getMessageFromServer() {
		PushManager2 manger = PushManager2.getInstance();
		UserInfo ui = UserSession.getInstance().getUserInfo();
		// With no logged-in user nothing is requested and no progress dialog appears, so the rows
		// keep their layout defaults.
		if (ui != null){
			showProgressDialog();
			manger.pullMsgFromServer(PushParams.userIdParams(ui.getUser_id()));
		}
	}

	@Override
	public void onCallBack(String methodName, int type, BaseEntity obj, String... params) {
		super.onCallBack(methodName, type, obj, params);
		// Only the message-pull reply is handled, and only when type is 0; any other value leaves
		// the views untouched.
		if (methodName.equals("pullMsgFromServer")) {
			if (type == 0) {
				TmMsgInfoList info = (TmMsgInfoList) obj;
				if (info != null) {
					// The reply carries two maps keyed by category: the message lists, whose first
					// entry supplies the row title, and the per-category counts.
					Map<String, List<TmMsgInfo>> map = info.getTmMap();
					Map<String, Integer> numbers = info.getTmNum();
					if (map != null) {
						List<TmMsgInfo> list_1 = map.get("1");
						// A non-empty list shows its first title. The badge appears only for a
						// count above zero and is capped, so 150 shows "99+" while 42 shows "42".
						// An absent count hides the badge even when the list has messages.
						if (list_1 != null && list_1.size() > 0) {
							mMsgTitle1.setText(list_1.get(0).getTitle());
							if (numbers != null && numbers.get("1") != null && numbers.get("1") > 0) {
								mMsgCou1.setVisibility(View.VISIBLE);
								if (numbers.get("1") > 99) {
									mMsgCou1.setText("99+");
								} else {
									mMsgCou1.setText(numbers.get("1") + "");
								}
							} else {
								// INVISIBLE rather than GONE keeps the badge's space, so the row
								// layout does not shift.
								mMsgCou1.setVisibility(View.INVISIBLE);
							}
						} else {
							// An absent or empty list clears the title, so stale text from an
							// earlier reply does not remain.
							mMsgTitle1.setText("");
							mMsgCou1.setVisibility(View.INVISIBLE);
						}
						// Rows 2 to 4 repeat the same rules with their own key.
						List<TmMsgInfo> list_2 = map.get("2");
						if (list_2 != null && list_2.size() > 0) {
							mMsgTitle2.setText(list_2.get(0).getTitle());
							if (numbers != null && numbers.get("2") != null && numbers.get("2") > 0) {
								mMsgCou2.setVisibility(View.VISIBLE);
								if (numbers.get("2") > 99) {
									mMsgCou2.setText("99+");
								} else {
									mMsgCou2.setText(numbers.get("2") + "");
									Log.e("pushmsg", numbers.get("2") + "");
								}
							} else {
								mMsgCou2.setVisibility(View.INVISIBLE);
							}
						} else {
							mMsgTitle2.setText("");
							mMsgCou2.setVisibility(View.INVISIBLE);
						}
						List<TmMsgInfo> list_3 = map.get("3");
						if (list_3 != null && list_3.size() > 0) {
							mMsgTitle3.setText(list_3.get(0).getTitle());
							if (numbers != null && numbers.get("3") != null && numbers.get("3") > 0) {
								mMsgCou3.setVisibility(View.VISIBLE);
								if (numbers.get("3") > 99) {
									mMsgCou3.setText("99+");
								} else {
									mMsgCou3.setText(numbers.get("3") + "");
								}
							} else {
								mMsgCou3.setVisibility(View.INVISIBLE);
							}
						} else {
							mMsgTitle3.setText("");
							mMsgCou3.setVisibility(View.INVISIBLE);
						}
						List<TmMsgInfo> list_4 = map.get("4");
						if (list_4 != null && list_4.size() > 0) {
							mMsgTitle4.setText(list_4.get(0).getTitle());
							if (numbers != null && numbers.get("4") != null && numbers.get("4") > 0) {
								mMsgCou4.setVisibility(View.VISIBLE);
								if (numbers.get("4") > 99) {
									mMsgCou4.setText("99+");
								} else {
									mMsgCou4.setText(numbers.get("4") + "");
								}
							} else {
								mMsgCou4.setVisibility(View.INVISIBLE);
							}
						} else {
							mMsgTitle4.setText("");
							mMsgCou4.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 初始化控件（findViewById）
	 */
	private void initView(){
		tvTitle.setText("我的消息");
        View ll_kf_si = findViewById(R.id.ll_kf_si);
		View ll_kf_remind = findViewById(R.id.ll_kf_remind);
		View ll_kf_public_notice = findViewById(R.id.ll_kf_public_notice);
		View ll_kf_news = findViewById(R.id.ll_kf_news);
		ll_kf_si.setOnClickListener(this);
		ll_kf_remind.setOnClickListener(this);
		ll_kf_public_notice.setOnClickListener(this);
		ll_kf_news.setOnClickListener(this);
		mMsgCou1 = (TextView) findViewById(R.id.message_count1);
		mMsgCou2 = (TextView) findViewById(R.id.message_count2);
		mMsgCou3 = (TextView) findViewById(R.id.message_count3);
		mMsgCou4 = (TextView) findViewById(R.id.message_count4);
		mMsgTitle1 = (TextView) findViewById(R.id.msg1_title);
		mMsgTitle2 = (TextView) findViewById(R.id.msg2_title);
		mMsgTitle3 = (TextView) findViewById(R.id.msg3_title);
		mMsgTitle4 = (TextView) findViewById(R.id.msg4_title);
	}

	/**
	 *点击监听
	 */
	@Override
	public void onClick(View v) {
		// Each row opens MessageListActivity with its category key as the "type" string extra,
		// matching the keys read in onCallBack.
		switch (v.getId()) {
		case R.id.ll_kf_si:
			Intent intent_1 = new Intent(mContext, MessageListActivity.class);
			intent_1.putExtra("type", "1");
			startActivity(intent_1);
			break;
		case R.id.ll_kf_remind:
			Intent intent_2 = new Intent(mContext, MessageListActivity.class);
			intent_2.putExtra("type", "2");
			startActivity(intent_2);
			break;
		case R.id.ll_kf_public_notice:
			Intent intent_3 = new Intent(mContext, MessageListActivity.class);
			intent_3.putExtra("type", "3");
			startActivity(intent_3);
			break;
		case R.id.ll_kf_news:
			Intent intent_4 = new Intent(mContext, MessageListActivity.class);
			intent_4.putExtra("type", "4");
			startActivity(intent_4);
			break;
		}
	}

	@Override
	public boolean isNetDataTransmission() {
		return true;
	}

}
