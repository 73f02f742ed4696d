/*
 * Lets the user pick a city from the social security config list and returns it to the caller. The
 * caller may pass an earlier choice as "selectedCity" so the adapter can mark it. The list is
 * filled when the "socialSecurityConfig" result arrives. A tap moves the check mark to the tapped
 * row, then finishes with RESULT_OK carrying that city's SSCardConfig and its position.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.SSCardConfigEntity;
import com.ralvafen.paysdk.bean.SSCardConfigEntity.SSCardConfig;
import com.ralvafen.paysdk.ui.adapter.CityListAdapter;

import java.util.List;

public class SelectCityActivity extends SDKBaseActivity {
	private ListView lvCity;
	private CityListAdapter cityListAdapter;
	private List<SSCardConfig> lvCityInfo;
	/**
	 * Position of the chosen row, or -1 when none is chosen yet.
	 */
	public int selectedCity=-1;
	public String cityName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_selectcity"));
		tvTitle.setText("选择城市");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without the extra, the default keeps -1.
			selectedCity = extras.getInt("selectedCity",selectedCity);
		}
		initView();
	}
	private void initView(){
		cityListAdapter=new CityListAdapter(this,selectedCity);
		lvCity=(ListView) findViewById(mResource.id("lv_city"));
		socialSecurityConfig();
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping the row already chosen skips both branches and just returns that city
				// again.
				if(selectedCity!=position&&selectedCity==-1){
					ImageView select=(ImageView) view.findViewById(mResource.id("iv_select"));
					select.setVisibility(View.VISIBLE);
					selectedCity=position;	
				}else if(selectedCity!=position&&selectedCity!=-1){
					// child views are indexed from the first visible row
					View previous=parent.getChildAt(selectedCity-parent.getFirstVisiblePosition());
					if(previous!=null){
						ImageView selecte=(ImageView) previous.findViewById(mResource.id("iv_select"));
						selecte.setVisibility(View.GONE);
					}
					ImageView select=(ImageView) view.findViewById(mResource.id("iv_select"));
					select.setVisibility(View.VISIBLE);
					selectedCity=position;	
				}
				
				// The position indexes lvCityInfo because onSuccess gave the adapter this same
				// list.
				SSCardConfig ssCardConfig=lvCityInfo.get(position);
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("city", ssCardConfig);
				bundle.putInt("selectedCity", selectedCity);
				intent.putExtras(bundle);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	public void onSuccess(String action, String msg, Object json,
			String... msgDetail) {
		// super runs first; only the config result is handled here.
		super.onSuccess(action, msg, json, msgDetail);
		if("socialSecurityConfig".equals(action)){
			lvCityInfo=((SSCardConfigEntity)json).getCityList();
			cityListAdapter.setListData(lvCityInfo);
			lvCity.setAdapter(cityListAdapter);
		}
	}

	private void socialSecurityConfig() {
		requestSSCard.socialSecurityConfig();		
	}
}
