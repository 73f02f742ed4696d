/*
 * Shows a Baidu map around the user's position and plots nearby Handle records returned by a
 * SearchManager query. Each marker's popup offers dialling and directions, using the same layout
 * and selection logic as the hospital map but with the marker_j icons. onCreate configures the map
 * and starts LocationClient. The first fix recentres the map and sends a search, and every
 * finished map move at zoom 12 or higher searches again around the new centre. Results come back
 * through onCallBack under the "findAgencies" action, which replaces all markers and the marksers
 * list that the click listeners read.
 */
package com.valrevan.ebao.ui.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.net.api.ApiUrls;
import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrevan.app.vo.assistant.Handle;
import com.valrevan.app.vo.assistant.HandleListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class FindOrgMapActivity extends BaseActivity {

	// 定位相关
	private LocationClient mLocClient;

	BitmapDescriptor mCurrentMarker;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;

	/**
	 * onCallBack adds an entry only after plotting its marker, so every element has a non-null
	 * marker. The click listeners iterate the list without null checks.
	 */
	private List<AgencyMarker> marksers = new ArrayList<AgencyMarker>();
	
	class AgencyMarker {
		public Handle handle;
		public Marker marker;
	}
	
	/**
	 * One descriptor per selection state, shared by every marker and recycled in onDestroy.
	 */
	private BitmapDescriptor icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_j);
	private BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_j_selected);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhosptialmap);
		initTopbar();
		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.rl_location)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setCenterPosition();
			}
		});
		// No type extra is read here, so each search is built from the position alone.
		tvTitle.setText("找药店");

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);

		// 隐藏地图放大缩小按钮
		mMapView.showZoomControls(false);
		// 隐藏地图上的比例尺
		mMapView.showScaleControl(false);
		
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 设置地图缩放级别范围
		mBaiduMap.setMaxAndMinZoomLevel(19.0f, 9.0f);

		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener field is initialized when the object is constructed, so it is already set
		// when it is registered here.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// 关闭使用苹果指南针
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		
		// Runs before any fix, so the map shows its default centre at zoom 18 until
		// AgencyLocationListener recentres it.
		MapStatusUpdate msU = MapStatusUpdateFactory.zoomTo(18);
		mBaiduMap.animateMapStatus(msU);
		// 添加覆盖物点击监听
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Returns null for a marker that is not in marksers. The popup is then skipped,
				// but the click still counts as handled.
				AgencyMarker agencyMarker = getMarkerBeanByMarker(marker);
				if (agencyMarker != null) {
					Handle jingban = agencyMarker.handle;
					if (jingban != null) {
						// 生成一个View用于在地图中显示InfoWindow
						View v = LayoutInflater.from(FindOrgMapActivity.this).inflate(R.layout.view_map_pop, null);
						TextView tvName = (TextView) v.findViewById(R.id.tv_name);
						TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
						TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
						TextView tvDaozhe = (TextView) v.findViewById(R.id.tv_daozhe);
						tvName.setText(jingban.getHandle_name());
						tvAddress.setText(jingban.getAddress());
						// Without a number the row shows a placeholder and gets no click listener,
						// so tapping it does nothing.
						final String phone1 = jingban.getPhone1();
						if(!TextUtils.isEmpty(phone1)) {
							tvPhone.setText(jingban.getPhone1());
							tvPhone.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									call(phone1);
								}
							});
						}else {
							tvPhone.setText("暂无号码");
						}
						final String lng = jingban.getLongitude();
						final String lat = jingban.getLatitude();
						tvDaozhe.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Sends latitude, then longitude, in a geo URI. When no activity
								// takes it, startActivity throws and the web view opens a Baidu
								// marker URL built from the same values plus the name and address.
								try {
							        Uri mUri = Uri.parse("geo:" + lat + "," + lng);
							        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
							        startActivity(mIntent);
								} catch (Exception e) {
									Intent i = new Intent(mContext, EbaoWebViewActivity.class);
									i.putExtra(EbaoWebViewActivity.ExtraWebViewURL, ApiUrls.buildBaiduMarkerUrl(lat, lng, jingban.getHandle_name(), jingban.getAddress()));
									startActivity(i);
								}
							}
						});
						final LatLng ll = marker.getPosition();
						mInfoWindow = new InfoWindow(v, ll, -47);
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}
				return true;
			}
		});
		// 添加地图点击监听，隐藏弹出窗
		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}

			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on empty map closes the popup and clears the selection highlight by
				// resetting every marker to the plain icon.
				mBaiduMap.hideInfoWindow();
				for (int i = 0; i < marksers.size(); i++) {
					marksers.get(i).marker.setIcon(icon_marker);
				}
			}
		});
		
		mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {

				// Example: with zoom limited to 9 to 19, a move that ends at 11 sends nothing,
				// while one that ends at 12 or 15 calls getData with arg0.target.
				float zoom = mBaiduMap.getMapStatus().zoom;
				if (zoom < 12) {
					return;
				}

				LatLng latLngNow = arg0.target;
				getData(latLngNow);
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});
	}

	@Override
	protected void onPause() {
		// The map view is paused and resumed together with the activity, and any queued toast is
		// cancelled on pause.
		mMapView.onPause();
		super.onPause();
		ToastUtil.cancel();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// Setting mMapView to null makes AgencyLocationListener drop any location that still
		// arrives after this point.
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
		icon_marker.recycle();
		icon_marker_selected.recycle();
	}

	/**
	 * 定位SDK监听函数
	 */
	private boolean isFirstLoc = true;
	private LatLng myLatLng = null;
	private AgencyLocationListener myListener = new AgencyLocationListener();

	public class AgencyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location or a destroyed map returns before stop is reached, so the client
			// keeps running in that case.
			if (location == null || mMapView == null)
				return;
			// The accuracy circle follows the fix radius, and the direction is the constant 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100) // 方向信息，顺时针0-360
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// isFirstLoc makes the recentre and the first search happen for one fix only. Later
			// fixes just update the location dot.
			if (isFirstLoc) {
				isFirstLoc = false;
				myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				setCenterPosition();
				getData(myLatLng);
			}
			// Called after each handled fix, which ends the 1000 ms periodic requests configured
			// in onCreate.
			mLocClient.stop();
		}

	}
	
	/**
	 * Before the first fix only a "locating" toast appears. Afterwards the zoom-to-18 and the pan
	 * to myLatLng are issued as two animations.
	 */
	private void setCenterPosition() {
		// 设置自己位置为中心点
		if(myLatLng == null) {
			Toast.makeText(FindOrgMapActivity.this, "正在定位", Toast.LENGTH_SHORT).show();
		}else {
			MapStatusUpdate msU = MapStatusUpdateFactory.zoomTo(18);
			mBaiduMap.animateMapStatus(msU);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(myLatLng);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
	}
	
	/**
	 * Asks for the agencies around the position passed in. Paging arguments match the hospital
	 * search.
	 */
	private void getData(LatLng lng) {
		// Longitude goes before latitude, each as a decimal string, and the request is sent
		// through getDocDefinitions.
		RequestParams2 params = SearchParams.buildHandleSearchParams("", "" + lng.longitude, "" + lng.latitude, "", "", "", "0", "30");
		SearchManager resLocationManager = SearchManager.getInstance();
		// The activity registers itself on the shared SearchManager each time, and the response is
		// delivered to onCallBack.
		resLocationManager.addListener(FindOrgMapActivity.this);
		resLocationManager.getDocDefinitions(params);
	}
	
	void toast(String msg) {
		ToastUtil.show(this, msg);
	}

	private void call(String content) {
		// Opens the dialer with the number prefilled. The user still has to place the call.
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
		startActivity(in);
	}
	
	@Override
	public void onCallBack(String actionFlag, int code, BaseEntity infos, String... params) {
		super.onCallBack(actionFlag, code, infos, params);
		
		// Another action flag, a nonzero code, or a null or empty list leaves the existing markers
		// in place.
		if ("findAgencies".equals(actionFlag)) {
			if (code == 0) {
				HandleListInfo response = (HandleListInfo) infos;
				List<Handle> hosplist = response.getHandleList();
				if (null != hosplist && hosplist.size() != 0) {
					// Clearing the map and the list together keeps marksers matching what is
					// drawn.
					mBaiduMap.clear();
					marksers.clear();
					for (int i = 0; i < hosplist.size(); i++) {
						AgencyMarker aMarker = new AgencyMarker();
						Handle hospital = hosplist.get(i);
						aMarker.handle = hospital;
						// Coordinates come from strings and are parsed as float; a row with none gets
						// no marker.
						if (TextUtils.isEmpty(hospital.getLatitude()) || TextUtils.isEmpty(hospital.getLongitude()))
							continue;
						// Parsing to float rounds to about seven significant digits, e.g.
						// "116.404269" becomes roughly 116.40427.
						LatLng position = new LatLng(Float.parseFloat(hospital.getLatitude()), Float.parseFloat(hospital.getLongitude()));
						// 构建Marker图标
						OverlayOptions option = new MarkerOptions().position(position).icon(icon_marker).zIndex(9).draggable(true);
						// 在地图上添加Marker，并显示
						aMarker.marker = (Marker) mBaiduMap.addOverlay(option);
						marksers.add(aMarker);
					}
				}
			}
		}
	}

	/**
	 * Walks every entry so that all markers are reset to the plain icon, then marks the identity
	 * match as selected. It returns null when the marker is not one of ours.
	 */
	private AgencyMarker getMarkerBeanByMarker(Marker marker) {
		AgencyMarker aMarker = null;
		for (int i = 0; i < marksers.size(); i++) {
			AgencyMarker tempHMarker = marksers.get(i);
			tempHMarker.marker.setIcon(icon_marker);
			if (tempHMarker.marker == marker) {
				tempHMarker.marker.setIcon(icon_marker_selected);
				aMarker = tempHMarker;
			}
		}
		return aMarker;
	}
	
}
