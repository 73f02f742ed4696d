/*
 * Shows the logged-in user's approval records as a list. onCreate binds the views and calls
 * initdata, which shows a progress dialog and sends a GET request keyed by the user's ID number.
 * parseResponse then decodes the response twice: once into a ManBingListResult, and again on that
 * object's list string, which holds a JSON array of ManBingRecord objects. The records go to
 * MyListView through a ManBingRecordAdapter. The empty view is shown on a network error, an
 * unreadable response, or a missing or empty list.
 */
package com.valrevan.ebao.ui.manbing;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.MyListView;
import com.valrevan.kf.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import cn.talrolor.core.common.UserSession;
import okhttp3.Call;

/**
 * 类功能描述:慢病查询列表
 */
public class ManBingListActivity extends BaseActivity {

	/**
	 * Assigned in onCreate before initdata runs, because the asynchronous callbacks below touch
	 * both views.
	 */
	private MyListView myListView;
	private LinearLayout linearLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manbing_list);
		tvTitle.setText("慢病审批查询");
		myListView= (MyListView)findViewById(R.id.list_manbing);
		linearLayout= (LinearLayout) findViewById(R.id.empty_view);
		initdata();
	}

	private void initdata() {
		showProgressDialog();
		// The session's ID number is sent as the cardNo query parameter, so the request depends on
		// a user being logged in.
		String patientId= UserSession.getInstance().getUserInfo().getId_cert_no();
		String url="https://medical-app.example/service/security/queryChronicDiseaseList.htm?cardNo="+patientId;
		OkHttpUtils.get()
		.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						parseResponse(response, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// On failure the list gets no adapter and only the empty view is visible.
						linearLayout.setVisibility(View.VISIBLE);
						dismissProgressDialog();
					}
					public void parseResponse(String response, int id) {
						// The dialog is dismissed before any parsing, so every branch below leaves
						// it closed.
						dismissProgressDialog();
						Gson gson = new Gson();
						ManBingListResult result=null;
						try {
							result=gson.fromJson(response, ManBingListResult.class);
						} catch (JsonSyntaxException e) {
							// A malformed envelope leaves result null, which leads to the empty
							// view in the final else.
							e.printStackTrace();
						}
						if (result!=null)
						{
							// The records come as a JSON string inside the envelope, for example
							// {"list":"[{\"hospName\":\"...\"}]"}, which is why the string is
							// parsed a second time.
							String listJson=result.getList();

								if (listJson!=null&&listJson.length()>0)
								{
									 JsonParser jsonParser = new JsonParser();
									 ArrayList<ManBingRecord> list=new ArrayList<ManBingRecord>();
									 try {
										 // getAsJsonArray throws IllegalStateException when the
										 // string is valid JSON but not an array. The catch also
										 // discards any records already parsed.
										 JsonArray array = jsonParser.parse(listJson).getAsJsonArray();
										 for (JsonElement jsonObject : array) {
											 list.add(gson.fromJson(jsonObject, ManBingRecord.class));
										           }
									 } catch (JsonSyntaxException | IllegalStateException e) {
										 e.printStackTrace();
										 linearLayout.setVisibility(View.VISIBLE);
										 return;
									 }

									 // An empty array "[]" shows the empty view, but an adapter
									 // with zero rows is still set below.
									 if (list.size()==0)
									 {
										 linearLayout.setVisibility(View.VISIBLE);
									 }
									  ManBingRecordAdapter adapter=new ManBingRecordAdapter(mContext,R.layout.itme_manbing_record,list);
									  myListView.setAdapter(adapter);
									  System.out.println(list.size());
								}else
								{
									linearLayout.setVisibility(View.VISIBLE);
								}

						}else
						{
							linearLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}
}
