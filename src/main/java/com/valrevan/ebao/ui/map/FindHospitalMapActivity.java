/*
 * Shows a Baidu map centred on the user's first location fix and plots the nearby hospitals that
 * SearchManager returns as markers. Tapping a marker opens a popup that can dial the hospital or
 * give directions. onCreate sets up the map, starts LocationClient and registers the listeners.
 * The first fix recentres the map and sends the first search, and every finished pan or zoom at
 * level 12 or higher searches again around the new map centre. Results arrive through onCallBack,
 * which rebuilds the marker layer and the marksers list that the click handlers read.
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
import com.valrevan.app.vo.assistant.Hosp;
import com.valrevan.app.vo.assistant.HospListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class FindHospitalMapActivity extends BaseActivity {

	// 定位相关
	private LocationClient mLocClient;
	BitmapDescriptor mCurrentMarker;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	/**
	 * Never null after onCreate, because a missing or empty intent extra is stored as the empty
	 * string and passed unchanged into every search.
	 */
	private String hosType = "";

	/**
	 * Pairs each plotted marker with its hospital. Only onCallBack fills it, and only with rows
	 * that got a marker, so onMapClick and getMarkerBeanByMarker can call marker on every element
	 * without a null check.
	 */
	private List<HospitalMarker> marksers = new ArrayList<HospitalMarker>();

	class HospitalMarker {
		public Hosp hospital;
		public Marker marker;
	}

	/**
	 * Created when the activity object is built, shared by all markers, and recycled in onDestroy,
	 * so no marker may be drawn with them after that.
	 */
	private BitmapDescriptor icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_h);
	private BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_h_selected);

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
		tvTitle.setText("找医院");
		hosType = getIntent().getStringExtra("hosType");
		if (TextUtils.isEmpty(hosType))
			hosType = "";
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
		// myListener is a field initializer, so it already exists when onCreate registers it here.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// 关闭使用苹果指南针
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		// This zoom happens before any fix arrives, so the map keeps its default centre until the
		// first location calls setCenterPosition.
		MapStatusUpdate msU = MapStatusUpdateFactory.zoomTo(18);
		mBaiduMap.animateMapStatus(msU);
		// 添加覆盖物点击监听
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Looks up the hospital behind the clicked marker and updates the selection icons.
				// If the marker is not in marksers it returns null, no popup is shown and the
				// click is still consumed by returning true.
				HospitalMarker hospitalMarker = getMarkerBeanByMarker(marker);
				if (hospitalMarker != null) {
					Hosp hosp = hospitalMarker.hospital;
					if (hosp != null) {
						// 生成一个View用于在地图中显示InfoWindow
						View v = LayoutInflater.from(FindHospitalMapActivity.this).inflate(R.layout.view_map_pop, null);
						TextView tvName = (TextView) v.findViewById(R.id.tv_name);
						TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
						TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
						TextView tvDaozhe = (TextView) v.findViewById(R.id.tv_daozhe);
						tvName.setText(hosp.getHosp_name());
						tvAddress.setText(hosp.getAddress());
						final String phone1 = hosp.getPhone1();
						if (!TextUtils.isEmpty(phone1)) {
							tvPhone.setText(hosp.getPhone1());
							tvPhone.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									call(phone1);
								}
							});
						} else {
							tvPhone.setText("暂无号码");
						}
						final String lng = hosp.getLongitude();
						final String lat = hosp.getLatitude();
						tvDaozhe.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									// Hands a latitude-first geo URI to whatever app accepts it.
									// If startActivity throws, for example when no app handles the
									// intent, the same point is opened in the in-app web view
									// instead.
									Uri mUri = Uri.parse("geo:" + lat + "," + lng);
									Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
									startActivity(mIntent);
								} catch (Exception e) {
									Intent i = new Intent(mContext, EbaoWebViewActivity.class);
									i.putExtra(EbaoWebViewActivity.ExtraWebViewURL, ApiUrls.buildBaiduMarkerUrl(lat, lng, hosp.getHosp_name(), hosp.getAddress()));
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
				// A tap on empty map closes the popup and puts every marker back on the plain
				// icon, undoing the highlight that getMarkerBeanByMarker set. POI taps return
				// false and do nothing here.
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

				// The zoom range is 9 to 19, so a move that ends below 12 (say 11.5) sends no
				// request and the current markers stay. A move that ends at 12 or above, such as
				// 18 after recentring, searches around arg0.target.
				float zoom = mBaiduMap.getMapStatus().zoom;
				if (zoom < 12) {
					return;
				}

				LatLng latLngNow = arg0.target;
				getHospData(latLngNow);
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});
		
	}

	@Override
	protected void onPause() {
		// The MapView receives each lifecycle call alongside the activity, and ToastUtil.cancel
		// drops any pending toast when the screen leaves the foreground.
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
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
		// The descriptors are recycled last, after the map that draws them has been destroyed.
		icon_marker.recycle();
		icon_marker_selected.recycle();
	}

	/**
	 * 定位SDK监听函数
	 */
	private boolean isFirstLoc = true;
	private LatLng myLatLng = null;
	private HospitalLocationListener myListener = new HospitalLocationListener();

	public class HospitalLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is set to null in onDestroy, so any location delivered after destruction is
			// ignored. On this early return the client is not stopped.
			if (location == null || mMapView == null)
				return;
			// The accuracy circle uses the fix's radius, but the direction is the constant 100 and
			// not a heading taken from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100) // 方向信息，顺时针0-360
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Only the first handled fix stores myLatLng, recentres the map and searches. Later
			// fixes only move the location dot.
			if (isFirstLoc) {
				isFirstLoc = false;
				myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				setCenterPosition();
				
				getHospData(myLatLng);
			}
			// Called after every handled fix, so the 1000 ms scan span set in onCreate does not
			// keep updates coming. The recentre button then keeps using the stored first fix.
			mLocClient.stop();
		}

	}

	/**
	 * Until a fix exists it only shows a toast. Afterwards it animates to zoom 18 and then pans to
	 * myLatLng as two separate map updates.
	 */
	private void setCenterPosition() {
		// 设置自己位置为中心点
		if (myLatLng == null) {
			Toast.makeText(FindHospitalMapActivity.this, "正在定位", Toast.LENGTH_SHORT).show();
		} else {
			MapStatusUpdate msU = MapStatusUpdateFactory.zoomTo(18);
			mBaiduMap.animateMapStatus(msU);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(myLatLng);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
	}

	private void getHospData(LatLng lng) {
		// The coordinates are sent as decimal strings with longitude before latitude, the reverse
		// of LatLng's latitude-first order.
		RequestParams2 params = SearchParams.buildHospitalSearchParams("", "" + lng.longitude, "" + lng.latitude, "5", "", "", "", "", hosType, "0", "30");
		SearchManager resLocationManager = SearchManager.getInstance();
		// The activity adds itself as a listener on the shared SearchManager before each request,
		// and results return through onCallBack.
		resLocationManager.addListener(FindHospitalMapActivity.this);
		resLocationManager.searchHospitals(params);
	}

	void toast(String msg) {
		ToastUtil.show(this, msg);
	}

	private void call(String content) {
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
		startActivity(in);
	}
	
	@Override
	public void onCallBack(String actionFlag, int code, BaseEntity infos, String... params) {
		super.onCallBack(actionFlag, code, infos, params);
		
		// Only a successful "findHospital" result is handled. A failure, another action, or a null
		// or empty list leaves the current markers and popup as they are.
		if ("findHospital".equals(actionFlag)) {
			if (code == 0) {
				HospListInfo response = (HospListInfo) infos;
				List<Hosp> hosplist = response.getHosplist();
				if (null != hosplist && hosplist.size() != 0) {
					// The map overlays and marksers are cleared together so the list never holds
					// markers that are no longer on the map.
					mBaiduMap.clear();
					marksers.clear();
					for (int i = 0; i < hosplist.size(); i++) {
						HospitalMarker hMarker = new HospitalMarker();
						Hosp hospital = hosplist.get(i);
						hMarker.hospital = hospital;
						// A hospital missing either coordinate is skipped and never enters
						// marksers. A string that parseFloat cannot read throws from here.
						if (TextUtils.isEmpty(hospital.getLatitude()) || TextUtils.isEmpty(hospital.getLongitude()))
							continue;
						// float keeps about seven significant digits, so a latitude of "39.915119"
						// becomes roughly 39.91512 before LatLng widens it back to double.
						LatLng position = new LatLng(Float.parseFloat(hospital.getLatitude()), Float.parseFloat(hospital.getLongitude()));
						// 构建Marker图标
						OverlayOptions option = new MarkerOptions().position(position).icon(icon_marker).zIndex(9).draggable(true);
						// 在地图上添加Marker，并显示
						hMarker.marker = (Marker) mBaiduMap.addOverlay(option);
						marksers.add(hMarker);
					}
				}
			}
		}
	}

	/**
	 * Compares by identity against the exact Marker the map reported. It walks the whole list so
	 * that every non-matching marker is reset to the plain icon, and returns null when nothing
	 * matches.
	 */
	private HospitalMarker getMarkerBeanByMarker(Marker marker) {
		HospitalMarker hMarker = null;
		for (int i = 0; i < marksers.size(); i++) {
			HospitalMarker tempHMarker = marksers.get(i);
			tempHMarker.marker.setIcon(icon_marker);
			if (tempHMarker.marker == marker) {
				tempHMarker.marker.setIcon(icon_marker_selected);
				hMarker = tempHMarker;
			}
		}
		return hMarker;
	}
	
}
