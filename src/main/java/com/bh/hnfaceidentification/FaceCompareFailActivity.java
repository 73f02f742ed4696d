/*
 * Shows the result of a failed face comparison and lets the user retry by asking the server again
 * whether the stored person may take another check. onCreate reads the fail count and similarity
 * from the launching Intent. It reads the server host, port, id and name from the "license"
 * preferences. A recheck tap builds a JSON request from that id and name and hands it to startM on
 * a new thread. startM posts the request, parses the reply and opens the next screen chosen by the
 * returned exist and issueType codes.
 */
package com.bh.hnfaceidentification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.hnfaceidentification.util.Consts;
import com.bh.hnfaceidentification.util.JsonUtil;
import com.bh.hnfaceidentification.util.OnlyCode;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FaceCompareFailActivity extends Activity {

	@ViewInject(R.id.txt_similarity)//显示相似度
	private TextView txt_similarity;
	@ViewInject(R.id.txt_certification_number)//显示失败次数
	private TextView txt_certification_number;
	@ViewInject(R.id.imb_top_bar_left_back)//返回按钮
	private ImageButton imb_top_bar_left_back;
	@ViewInject(R.id.txt_title)//设置标题
	private TextView txt_title;
	@ViewInject(R.id.btn_recheck)//重新检测按钮
	private Button btn_recheck;
	
	private MyHandler myHandler;

	private static final int A_MESSAGE = 0;
	
	String submit_url;//存储平台ip地址的对象
	int submit_port;//存储平台端口的对象
	/**
	 * Filled by initLicensePreference in onCreate. person_id and person_name come from the keys
	 * "id" and "name", which LoginUiActivity.setLicensePreference writes before its own request;
	 * if those keys are absent, both stay null.
	 */
	SharedPreferences licensePreferences;//存储个人认证信息SharedPreferences对象
	Boolean illegal;
	String person_id;
	String person_name;
	private CustomToast mToast;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_compare_failed);
		ViewUtils.inject(this);
		initTopBar();
		initSimilarity();
		// This runs in onCreate, before any click can happen, so submit_url and submit_port are
		// set by the time startM builds its URL.
		initLicensePreference();
		mToast = new CustomToast(FaceCompareFailActivity.this);
		
	}

	
	/**
	 * 设置导航条
	 * */
	public void initTopBar(){
		imb_top_bar_left_back.setVisibility(View.INVISIBLE);
		txt_title.setText("活体检测与确认");
	}
	
	/**
	 * 在显示相似度页面，显示信息
	 * */
	public void initSimilarity(){
		Intent intent = getIntent();// 获得上一个Activity的Intent
		// Defaults to 0 when the extra is absent, so the label then reports 0 failures.
		int failTime=intent.getIntExtra("failTime", 0);//存储失败的次数
		txt_certification_number.setText("身份确认失败,失败"+failTime+"次");
		// At exactly 10 failures the recheck button is removed, leaving only cancel and reload.
		// Any other count, including 11, keeps it visible.
		if(failTime==10)btn_recheck.setVisibility(View.GONE);
		if (intent == null) {//如果上一个Activity没有数据传递过来
			txt_similarity.setText("相似度53%");
		} else {
			// 如果Intent存在，则获取Intent里的数据并显示
			String  bundleSim= intent.getStringExtra("sim");
			// sim is shown as given with a percent sign, e.g. "87" becomes "相似度 87%".
			txt_similarity.setText("相似度 " + bundleSim+ "%");
			int bundleState=intent.getIntExtra("state", 1);
		}	
	}
	
	/**
	 * 实例化页面中所有控件的单击监听器，对其点击事件进行处理
	 * */
	@OnClick(value = { R.id.btn_reload, R.id.btn_cancel, R.id.btn_recheck,
			R.id.imb_top_bar_left_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_top_bar_left_back://返回按钮被点击
			finish();
			break;
		case R.id.btn_cancel://确认按钮被点击
			finish();
			break;
		// Reload goes back to the login screen and closes this one.
		case R.id.btn_reload:
			Intent intent_reload = new Intent(FaceCompareFailActivity.this,LoginUiActivity.class);
			startActivity(intent_reload);
			finish();
			break;
		case R.id.btn_recheck:
			// A fresh appid from OnlyCode.uniqueId is sent along with the stored id and name.
			final String strCode=OnlyCode.uniqueId();
			Map<String, Object> map_state = new HashMap<String, Object>();//封装获取个人认证状态的Map集合
			map_state.put("id", person_id);
			map_state.put("name", person_name);
			map_state.put("appid", strCode);
			try {
				final String json_state = JsonUtil.toJson(map_state);//使用json工具类把java对象集合转化为json
				// The request runs on its own thread because client.execute blocks until a reply
				// arrives or the 15 s timeouts expire.
				Thread paramsThread4_state = new Thread(new Runnable() {//新开一个线程发送同步请求
					@Override
					public void run() {
						startM("existPerson.action", json_state);//调用发送请求的方法把json对象发送出去

					}
				});
				paramsThread4_state.start();
			}  catch (Exception e1) {
				e1.printStackTrace();
			} 
			
			break;
		}
	}
	
	/**
	 * 获取个人认证信息的SharedPreferences对象
	 * */
	public void initLicensePreference(){
		licensePreferences = getSharedPreferences("license", Context.MODE_PRIVATE);
		submit_url = licensePreferences.getString("submit_address", "auth-server.example");
		submit_port = licensePreferences.getInt("submit_port", 8081);
		person_id=licensePreferences.getString("id", null);
		person_name= licensePreferences.getString("name", null);
	}
	
	
	/**
	 * 发送请求，并根据返回的状态进行相应的处理
	 * */
	private void startM(String i, String json) {
		try {
			// The URL is the scheme, host, port, the /face/ path and the action name i. The JSON
			// travels as the single form field "params", URL-encoded as UTF-8.
			String url = "http://" + submit_url + ":" + submit_port + "/face/" + i;//拼接URL
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); //设置请求参数
			BasicNameValuePair userQueryParams = new BasicNameValuePair("params",json);
			params.add(userQueryParams);
			
			HttpClient client = new DefaultHttpClient();//创建HttpClient
			HttpPost post = new HttpPost(url); //创建HttpPost
			// Both the connect and the socket-read timeouts are 15000 ms.
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000); //设置链接超时和读写数据异常
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = client.execute(post);
			String result1 = EntityUtils.toString(httpResponse.getEntity());	
			JSONObject jsonObject_exist = new JSONObject(result1);
			int jsonAccoutExist = jsonObject_exist.getInt("exist");
			// Both fields are read before any branch. A reply lacking either exist or issueType
			// therefore throws JSONException and ends in the connection-failure toast, whatever
			// the exist value.
			int issueType = jsonObject_exist.getInt("issueType");
			if (jsonAccoutExist == 1) {
				// A missing, null or false illegal flag does nothing. Only true sets the global
				// Consts.ILLEGAL and shows the warning.
				if(jsonObject_exist.isNull("illegal")||(!jsonObject_exist.getBoolean("illegal"))){
					
				}else{
					Consts.ILLEGAL=true;
					mToast.showLong(" 您之前有过非法认证操作，请规范认证行为，否则账号将会锁死");
				}
				// issueType 3 or 5 opens LoseworkActiviry with the type in extra "type" and leaves
				// this screen open. Any other type reopens face recognition and finishes this one.
				if(issueType==5||issueType==3){
					Intent in=new Intent(FaceCompareFailActivity.this,LoseworkActiviry.class);
					Bundle b =new Bundle();
					b.putInt("type", issueType);
					in.putExtras(b);
					startActivity(in);
				}else{
					Intent intent_begin3 = new Intent(FaceCompareFailActivity.this,FaceRecognitionActivity.class);
					startActivity(intent_begin3);
					finish();
				}
		
			} else if(jsonAccoutExist ==2){//审诉期
				mToast.showLong("您正在申诉期");
				Intent intent_exists = new Intent();
				intent_exists.setClass(FaceCompareFailActivity.this, ShowUserLogActivity.class);
				Bundle bundle_exists = new Bundle();
				bundle_exists.putString("name", person_name);
				bundle_exists.putString("id", person_id);
				bundle_exists.putInt("state",2);
				intent_exists.putExtras(bundle_exists);
				startActivity(intent_exists);
				finish();	
			}else if(jsonAccoutExist ==3){//成功验证
				mToast.showLong("您已验证成功");
				Intent intent_exists = new Intent();
				intent_exists.setClass(FaceCompareFailActivity.this, ShowUserLogActivity.class);
				Bundle bundle_exists = new Bundle();
				bundle_exists.putString("name", person_name);
				bundle_exists.putString("id", person_id);
				intent_exists.putExtras(bundle_exists);
				startActivity(intent_exists);
				finish();
				finish();
			}else if (jsonAccoutExist == 0) {
				mToast.showLong("服务器没有您的信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
			mToast.showLong("服务器连接失败，请稍后重试");
		}

	}
	
	/**
	 * On A_MESSAGE, shows the illegal-operation warning, opens face recognition and finishes this
	 * screen; other codes are ignored.
	 */
	@SuppressLint("HandlerLeak") private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case A_MESSAGE:
				Toast.makeText(FaceCompareFailActivity.this, " 您之前有过非法认证操作，请规范认证行为，否则账号将会锁死", Toast.LENGTH_LONG).show();
				Intent intent_begin5 = new Intent(FaceCompareFailActivity.this,FaceRecognitionActivity.class);//跳转到人脸识别活动
				startActivity(intent_begin5);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
