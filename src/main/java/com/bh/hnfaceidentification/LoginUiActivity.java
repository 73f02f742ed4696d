/*
 * Collects a person's name and 18-character ID number, validates them, stores them in the
 * "license" preferences and asks the server whether that person exists and what to do next. A
 * confirm tap runs IsNull, then setLicensePreference, then posts JSON with id, name and a unique
 * appid to existPerson.action through startM on a worker thread. startM's exist and issueType
 * codes pick the next screen. A second path, checkUser and getUserState, lets an instance built
 * with a Handler query the same action and receive the exist code as a message's what. onCreate
 * also starts a version-update check, and the back key asks before quitting the app.
 */
package com.bh.hnfaceidentification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.hnfaceidentification.util.Consts;
import com.bh.hnfaceidentification.util.JsonUtil;
import com.bh.hnfaceidentification.util.OnlyCode;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.Character.UnicodeBlock;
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

public class LoginUiActivity extends Activity {

	@ViewInject(R.id.txt_title)//设置标题
	private TextView txt_title;
	@ViewInject(R.id.txt_login)//确认按钮
	private TextView txt_login;
	
	@ViewInject(R.id.edt_id_card)//身份证号码
	private EditText edt_id_card;
	@ViewInject(R.id.edt_user_name)//姓名
	private EditText edt_user_name;
	@ViewInject(R.id.txt_versionName)//设置版本信息
	private TextView txt_versionName;
	private CustomToast mToast;
	Map<String, String> person;
	SharedPreferences sharedPreferences;
	String name;
	String id;
	String submit_url;//存储平台ip地址的对象
	int submit_port;//存储平台端口的对象
	private VersionUpdate versionUpadate;
	
	/**
	 * 实例化Handler对象
	 * */
	public Handler userHandler;
	public LoginUiActivity() {
	}
	/**
	 * Meant for callers that only use checkUser and getUserState, which report through handler.
	 */
	public LoginUiActivity(Handler handler) {
		this.userHandler=handler;
	}
	
	/**
	 * 新开线程向平台发送请求，获取该用户的当前状态
	 * */
	public void checkUser(String name,String id) {
		// Unlike the confirm tap, no appid is sent on this path.
		Map<String, Object> map_state = new HashMap<String, Object>();//封装获取个人认证状态的Map集合
		map_state.put("id", id);
		map_state.put("name", name);
		try {
			final String json_state = JsonUtil.toJson(map_state);//使用json工具类把java对象集合转化为json
			Thread paramsThread4_state = new Thread(new Runnable() {//新开一个线程发送同步请求
				@Override
				public void run() {
					getUserState("existPerson.action", json_state);//调用发送请求的方法把json对象发送出去

				}
			});
			paramsThread4_state.start();
		}  catch (Exception e1) {
			e1.printStackTrace();
		} 
	}
	
	
	/**
	 * 发送HTTP请求，并根据返回的状态进行相应的处理
	 * */
	public void getUserState(String i, String json) {
		// Sets host and port first, since otherwise only onCreate sets them.
		initLicensePreference();
		try {
			String url = "http://" + submit_url + ":" + submit_port + "/face/" + i;//拼接URL
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); //设置请求参数
			BasicNameValuePair userQueryParams = new BasicNameValuePair("params",json);
			params.add(userQueryParams);
			
			HttpClient client = new DefaultHttpClient();//创建HttpClient
			HttpPost post = new HttpPost(url); //创建HttpPost
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000); //设置链接超时和读写数据异常
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = client.execute(post);
			String result = EntityUtils.toString(httpResponse.getEntity());	
			JSONObject jsonObject_exists = new JSONObject(result);
			int jsonAccoutExist = jsonObject_exists.getInt("exist");
			// This Message only carries the code. obtainMessage(what) builds the one actually
			// sent, so the handler sees what = exist, e.g. 2 for the appeal period, and no other
			// data.
			Message msg=new Message();
			msg.what= jsonAccoutExist;
			userHandler.obtainMessage(msg.what).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 把平台的ip和端口赋给这两个变量
	 * */
	public void initLicensePreference(){
		// Fixed values. Unlike FaceCompareFailActivity, this never reads submit_address or
		// submit_port from preferences.
		submit_url="auth-server.example";
		submit_port=8081;
	}
	/**
	 * 设置个人信息的SharedPreferences对象
	 * */
	public void setLicensePreference(){
			// Stores the typed name and id under "name" and "id" in the "license" file.
			// FaceCompareFailActivity later reads them back for its recheck request. commit writes
			// synchronously on the calling thread.
			sharedPreferences = getSharedPreferences("license", Context.MODE_PRIVATE);;
			SharedPreferences.Editor editor=sharedPreferences.edit();
			editor.putString("name", edt_user_name.getText().toString());
			editor.putString("id", edt_id_card.getText().toString());
			editor.commit();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_login);
		ViewUtils.inject(this);
		init();
		// Runs before any click can reach startM, so the URL always has a host and port.
		initLicensePreference();//设置平台的地址和端口
		mToast = new CustomToast(LoginUiActivity.this);
		versionUpadate = new VersionUpdate(this,"HNFaceidentification.apk","http://auth-server.example:8081/face/","",
				new ProgressDialog(this));
		// The update check starts every time this activity is created.
		versionUpadate.isHaveUpdate();//向平台发送比对版本信息的请求，如果该APP有新的版本则执行显示更新版本的对话框
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		edt_user_name.setText(name);
		edt_id_card.setText(id);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPause copies the fields into name and id and onRestart puts them back, so typed text
		// survives the activity being stopped and restarted.
		name=edt_user_name.getText().toString();
		id=edt_id_card.getText().toString();
	}
	/**
	 * 初始化该页面上各个组件中显示的数据
	 * */
	private void init() {
		String versionname=null;
		try{
			// If the package lookup throws, versionname stays null and the label reads "版本号：null".
			versionname=getVersionName();
		}catch (Exception e) {
			e.printStackTrace();
		}
		txt_versionName.setText("版本号：" + versionname);//初始化一下取出来的版本号这个控件
		txt_title.setText("开封市五险认证");
	}
	
	/**
	 * 发送请求，并根据返回的状态进行相应的处理
	 * 
	 * @param i
	 *            ：欲访问服务器的接口名。
	 * @param json
	 *            ：发送给服务器的参数（以json方式封装）
	 */
	private void startM(String i, String json) {
		try {
			String url = "http://" + submit_url + ":" + submit_port + "/face/" + i;//拼接URL
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); //设置请求参数
			BasicNameValuePair userQueryParams = new BasicNameValuePair("params",json);
			params.add(userQueryParams);
			
			HttpClient client = new DefaultHttpClient();//创建HttpClient
			HttpPost post = new HttpPost(url); //创建HttpPost
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000); //设置链接超时和读写数据异常
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = client.execute(post);
			String result1 = EntityUtils.toString(httpResponse.getEntity());	
			JSONObject jsonObject_exist = new JSONObject(result1);
			int jsonAccoutExist = jsonObject_exist.getInt("exist");
			// As in FaceCompareFailActivity, a reply missing issueType throws even when exist is
			// 0, 2 or 3, and the catch shows the connection-failure toast.
			int issueType = jsonObject_exist.getInt("issueType");
			if (jsonAccoutExist == 1) {
				if(jsonObject_exist.isNull("illegal")||(!jsonObject_exist.getBoolean("illegal"))){
					
				}else{
					Consts.ILLEGAL=true;
					mToast.showLong(" 您之前有过非法认证操作，请规范认证行为，否则账号将会锁死");
				}
				// For 3 or 5 this screen stays open under LoseworkActiviry. Otherwise face
				// recognition gets name, id and state 2, and this screen finishes.
				if(issueType==5||issueType==3){
					Intent in=new Intent(this,LoseworkActiviry.class);
					Bundle b =new Bundle();
					b.putInt("type", issueType);
					in.putExtras(b);
					startActivity(in);
				}else{
					Intent intent_exists = new Intent();
					intent_exists.setClass(LoginUiActivity.this, FaceRecognitionActivity.class);
					Bundle bundle_exists = new Bundle();
					bundle_exists.putString("name", edt_user_name.getText().toString());
					bundle_exists.putString("id", edt_id_card.getText().toString());
					bundle_exists.putInt("state",2);
					intent_exists.putExtras(bundle_exists);
					startActivity(intent_exists);
					finish();
				}
			} else if(jsonAccoutExist ==2){//审诉期
				mToast.showLong("您正在申诉期");
				Intent intent_exists = new Intent();
				intent_exists.setClass(LoginUiActivity.this, ShowUserLogActivity.class);
				Bundle bundle_exists = new Bundle();
				bundle_exists.putString("name", edt_user_name.getText().toString());
				bundle_exists.putString("id", edt_id_card.getText().toString());
				bundle_exists.putInt("state",2);
				intent_exists.putExtras(bundle_exists);
				startActivity(intent_exists);
				finish();	
			}else if(jsonAccoutExist ==3){//成功验证
				mToast.showLong("您已验证成功");
				Intent intent_exists = new Intent();
				intent_exists.setClass(LoginUiActivity.this, ShowUserLogActivity.class);
				Bundle bundle_exists = new Bundle();
				bundle_exists.putString("name", edt_user_name.getText().toString());
				bundle_exists.putString("id", edt_id_card.getText().toString());
				intent_exists.putExtras(bundle_exists);
				startActivity(intent_exists);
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
	 * 实例化页面中所有控件的单击监听器，对其点击事件进行处理
	 * @param view：当前被单击的View对象
	 * */
	@OnClick(value = { R.id.txt_login})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_login://确认按钮被单击
			// Nothing is saved or sent unless validation passes. Preferences are written before
			// the request, so later screens see the same name and id.
			if(IsNull()){
				setLicensePreference();//设置SharedReferences对象
				final String strCode=OnlyCode.uniqueId();
				Map<String, Object> map_exists = new HashMap<String, Object>();//封装登录到平台的Map集合
				map_exists.put("id", edt_id_card.getText().toString());
				map_exists.put("name", edt_user_name.getText().toString());
				map_exists.put("appid", strCode);
				try {
					final String json_exists = JsonUtil.toJson(map_exists);//使用json工具类把java对象集合转化为json
					// Runs startM off the main thread because its HTTP call blocks for up to the
					// 15 s timeouts.
					Thread paramsThread3_exists = new Thread(new Runnable() {//新开一个线程发送同步请求
						@Override
						public void run() {
							startM("existPerson.action", json_exists);//调用发送请求的方法把json对象发送出去

						}
					});
					paramsThread3_exists.start();
				}  catch (Exception e1) {
					e1.printStackTrace();
				} 
			}
			break;
		}
	}
	
	/**
	 * 判断文本框中输入的是否为汉字文本
	 * */
	public boolean isChinese(String str) {
		// Each char must fall in a CJK ideograph block or the general, CJK or half/full-width
		// punctuation blocks, and the method returns false at the first char that does not. For
		// example, "张三" passes, "Zhang" fails at 'Z', and full-width "ＡＢ" passes. Characters
		// outside the BMP are stored as surrogate pairs and fail. An empty string returns true
		// because the loop never runs.
		boolean isChinese = true;
		for(int i =0; i < str.length(); i++) {
			char c = str.charAt(i);
			UnicodeBlock ub = UnicodeBlock.of(c);//UnicodeBlock.GENERAL_PUNCTUATION表示通用标点，2000-206F
			//UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION表示CJK标点符号也就是汉字中的标点符号，3000－303F
			//UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS 表示半角、全角符号标点与字母FF00-FFEF
            if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || 
            	   ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || 
            	   ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||  
            	   ub == UnicodeBlock.GENERAL_PUNCTUATION || 
            	   ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||  
            	   ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ) {
            	isChinese = true;//汉字字符，继续检查下一个
            }else {
            	return false;//如果中间出现了非汉字的字符，则返回false
            }
		}
	    return isChinese;
	}
	
	/**
	 * 判断姓名和身份证号两个文本框中输入的内容的正确性
	 * @return  isNull：如果姓名和身份证号都输入正确，则返回true；否则返回false。
	 * */
	public boolean IsNull() {
		// Despite its name, this returns true only when every check passes. The checks run in
		// order and show only the first failure's toast. The ID check is length only: 17 or 19
		// characters fail, while any 18 characters pass, letters included.
		boolean isNull = false;
		if ("".equals(edt_user_name.getText().toString())) {
			mToast.showShort("姓名不允许为空！");
		}else if(!isChinese(edt_user_name.getText().toString())){
			mToast.showShort("姓名请输入汉字");
		}else if ("".equals(edt_id_card.getText().toString())) {
			mToast.showShort("身份证不允许为空！");
		}else if(edt_id_card.getText().toString().length()!=18){
			mToast.showShort("身份证号码长度不对");
		}else {
			isNull = true;
		}
		return isNull;
	}
	
	
	/**
	 * 在用户点击事件回退时，弹出退出提示对话框
	 * */
	@Override
	public void onBackPressed() {
		// Back never finishes this activity directly. It only opens a confirm dialog.
		HomeOfCustomDialog.Builder builder = new HomeOfCustomDialog.Builder(this);
		builder.setMessage("确定要退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				// Confirm shows the home screen, then kills this app's process, ending all its
				// activities and threads.
				android.os.Process.killProcess(android.os.Process.myPid());    //获取PID 
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 从包中获取当前APP版本的名称
	 * @return：当前APK版本的名称
	 * @throws Exception
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		// Flags 0 fetch only basic package info. A NameNotFoundException propagates to init, which
		// catches it.
		PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packageInfo.versionName;
	}
	
}
