/*
 * Map screen that finds pharmacies around the user. The first location fix centers the map and
 * requests pharmacies near that point. After that, each camera move that ends at zoom 12 or above
 * requests pharmacies around the new center. SearchManager delivers the results to onCallBack,
 * which redraws every marker and rebuilds marksers, the list pairing each Pharmacy with its
 * Marker. Tapping a marker highlights it through getMarkerBeanByMarker and opens an info window
 * with dial and navigation actions. Tapping empty map hides the window and resets all icons.
 */
package com.valrevan.ebao.ui.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;
import cn.talrolor.core.net.api.ApiUrls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.valrevan.app.vo.assistant.Pharmacy;
import com.valrevan.app.vo.assistant.PharmacyListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.ArrayList;
import java.util.List;

public class FindDrugStoreMapActivity extends BaseActivity {

	// 定位相关
	private LocationClient mLocClient;
	/**
	 * Created with the activity and registered with the location client in onCreate.
	 */
	private MyLocationListener2 myListener = new MyLocationListener2();
	/**
	 * Makes only the first fix center the map and trigger a fetch.
	 */
	private boolean isFirstLoc = true;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;

	// UI相关

	BitmapDescriptor mCurrentMarker;
	/**
	 * Pairs a pharmacy with the marker drawn for it, so a tapped Marker can be traced back to its
	 * data.
	 */
	class MarkerBean {
		public Pharmacy pharmacy;
		public Marker marker;
	}

	/**
	 * Holds only pharmacies that got a marker, because rows without coordinates are skipped before
	 * being added.
	 */
	private List<MarkerBean> marksers = new ArrayList<FindDrugStoreMapActivity.MarkerBean>();
	/**
	 * Shared by every marker and swapped to show or clear the selection. Both are recycled in
	 * onDestroy.
	 */
	private BitmapDescriptor icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_d);
	private BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory
			.fromResource(R.drawable.marker_d_selected);
	
	/**
	 * Null until the first location fix. setCenterPosition checks it before moving the camera.
	 */
	private LatLng myLatLng = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_findhosptialmap);
		initTopbar();
		
		LinearLayout iv_back = (LinearLayout) findViewById(R.id.ll_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FindDrugStoreMapActivity.this.finish();
			}
		});
		RelativeLayout rl_location = (RelativeLayout) findViewById(R.id.rl_location);

		rl_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCenterPosition();
			}
		});
		
		tvTitle.setText("找药店");
		
		// 初始化地图
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMaxAndMinZoomLevel(19F, 9F); // 前面一个是 缩放最大  数值越大  图越精细   后面是缩最小

		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener is registered before start so that the first fix is not missed.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for updates every 1000 ms, but the listener stops the client after its first
		// callback.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		UiSettings settings = mBaiduMap.getUiSettings();
		settings.setCompassEnabled(false);
		
		// 地图缩放级别
		float zoomLevel = 18f;
		
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
		mBaiduMap.animateMapStatus(u);
		
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker marker) {
				
				// Besides the lookup, this call resets every marker icon and highlights the tapped
				// one.
				MarkerBean markerBean = getMarkerBeanByMarker(marker);
				if(markerBean != null) {
					final Pharmacy pharmacy = markerBean.pharmacy;
					if(pharmacy != null){
						View infoView = LayoutInflater.from(FindDrugStoreMapActivity.this).inflate(R.layout.view_map_pop, null);
						TextView tv_name = (TextView) infoView.findViewById(R.id.tv_name);
						TextView tv_address = (TextView) infoView.findViewById(R.id.tv_address);
						final TextView tv_phone = (TextView) infoView.findViewById(R.id.tv_phone);
						TextView tv_daozhe = (TextView) infoView.findViewById(R.id.tv_daozhe);
						
						tv_name.setText(pharmacy.getPharm_name());
						tv_address.setText(pharmacy.getAddress());
						
						final String phone = pharmacy.getPhone1();
						if(!TextUtils.isEmpty(phone)) {
							tv_phone.setText(pharmacy.getPhone1());
							tv_phone.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									call(phone);
								}
							});
						} else {
							// Without a number, the phone field gets no click listener and cannot
							// start a dial.
							tv_phone.setText("暂无号码");
						}
						
						final String lng = pharmacy.getLongitude();
						final String lat = pharmacy.getLatitude();
						
						
						// 导航
						tv_daozhe.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try {
									// 跳转到地图应用
									Uri mUri = Uri.parse("geo:" + lat + "," + lng);
									Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
									FindDrugStoreMapActivity.this.startActivity(mIntent);
								} catch(Exception e) {
									
									// 没有安装   直接去网页
									Intent intent = new Intent(mContext, EbaoWebViewActivity.class);
									String url = ApiUrls.buildBaiduMarkerUrl(lat, lng, pharmacy.getPharm_name(), pharmacy.getAddress());
									intent.putExtra(EbaoWebViewActivity.ExtraWebViewURL, url);
									FindDrugStoreMapActivity.this.startActivity(intent);
								}
							}
						});
						
						// 显示 InfoWindow
						LatLng ll = marker.getPosition();  
						// The window is anchored at the tapped marker's position and shifted
						// vertically by the given offset.
						mInfoWindow = new InfoWindow(infoView, ll, -47);  
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}
				// Returning true marks the click as handled, even when the marker is not in
				// marksers.
				return true;
			}
		});
		
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public void onMapClick(LatLng arg0) {
				// 隐藏 popupView
				mBaiduMap.hideInfoWindow();
				/** 恢复未选中状态 */
				for (int i = 0; i < marksers.size(); i++) {
					marksers.get(i).marker.setIcon(icon_marker);
				}
				
			}
			
			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}
		});

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
				
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Low zoom levels send no request. For example, a move ending at zoom 11.5 is
				// ignored, while one ending at zoom 15 fetches pharmacies around mapStatus.target.
				if (mBaiduMap.getMapStatus().zoom < 12) {

				} else {
					LatLng cenpt = mapStatus.target;
					getData(cenpt);
				}
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}
		});

	}

	@Override
	protected void onPause() {
		// MapView must be told about lifecycle changes so it can pause and resume its own
		// rendering.
		mMapView.onPause();
		super.onPause();
		// Pending toasts are cancelled so they don't stay on screen after leaving this screen.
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
		// With mMapView null, a late location callback returns early at the listener's null check.
		mMapView = null;
		super.onDestroy();
		//回收 bitmap 资源
        icon_marker.recycle();
        icon_marker_selected.recycle();
	}
	
	private void setCenterPosition() {
		if (myLatLng == null) {
			Toast.makeText(this, "正在定位", Toast.LENGTH_SHORT).show();
		} else {
			// Zoom and re-centering are sent as two separate animations, first to level 18 and
			// then to myLatLng.
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18f);
			mBaiduMap.animateMapStatus(u);
			// 设置地图中心点
			u = MapStatusUpdateFactory.newLatLng(myLatLng);
			mBaiduMap.animateMapStatus(u);
			
		}
	}
	

	/**
	 * 获取数据
	 */
	private void getData(LatLng latLng) {
		// Coordinates are sent as decimal strings built by string concatenation of the doubles.
		String longitude = "" + latLng.longitude;
		String latitude = "" + latLng.latitude;
		
		RequestParams2 findDrufShoplParams = SearchParams.buildPharmacySearchParams("", longitude, latitude, "3", "", "0", "30");
		SearchManager searchManager = SearchManager.getInstance();
		// This activity is registered as the listener, so results arrive in onCallBack. Only
		// action type findDrugShop is handled there.
		searchManager.addListener(this);
		searchManager.getDocLabels(findDrufShoplParams);
	}

	/**
	 * 自定义 定位 监听事件
	 */
	public class MyLocationListener2 implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is null after onDestroy, which stops a late fix from touching a destroyed
			// map.
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc) {
				isFirstLoc = false;
				// Stored so that the re-center button can return to this first fix later.
				myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				
				setCenterPosition();

				getData(myLatLng);  // 首次拉取数据 
			}
			
			// 停止定位，否则会按扫描间隔持续回调这里
			mLocClient.stop();
		}
	}

	void toast(String s) {
		ToastUtil.show(FindDrugStoreMapActivity.this, s);
	}
	
	/**
	 * 打开系统拨号界面
	 */
	private void call(String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in; it doesn't place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		startActivity(intent);
	}
	
	
	@Override
	public void onCallBack(final String actionType, final int errorCode,
			BaseEntity responseObject, String... params) {
		super.onCallBack(actionType, errorCode, responseObject, params);
		// Any other action type, or a nonzero error code, leaves the map unchanged.
		if ("findDrugShop".equals(actionType) && errorCode == 0) {

				PharmacyListInfo pharmacyListInfo = (PharmacyListInfo) responseObject;
				final List<Pharmacy> pharmacys = pharmacyListInfo.getPharmacylist();

				// A null or empty result keeps the markers from the previous search on screen.
				if (pharmacys != null && pharmacys.size() != 0) {
					
					/** 先清空地图并且清除缓存 */
					mBaiduMap.clear();
					// Clearing both the map and marksers keeps the list in step with the markers
					// actually drawn.
					marksers.clear();
					for (int i = 0; i < pharmacys.size(); i++) {
						
						MarkerBean markerBean = new MarkerBean();
						Pharmacy pharmacy = pharmacys.get(i);
						
						markerBean.pharmacy = pharmacy;
						
						// Coordinates are parsed as float, which drops precision compared with
						// double; a row with no coordinates gets no marker, and a non-numeric value
						// throws NumberFormatException.
						if (TextUtils.isEmpty(pharmacy.getLatitude()) || TextUtils.isEmpty(pharmacy.getLongitude()))
							continue;
						LatLng point = new LatLng(Float.parseFloat(pharmacy.getLatitude()), Float.parseFloat(pharmacy.getLongitude()));
						MarkerOptions option = new MarkerOptions().position(point)
								.icon(icon_marker).zIndex(9).draggable(true);
						// Cast to Marker so the icon can be swapped later, and so
						// getMarkerBeanByMarker can compare by reference.
						markerBean.marker = (Marker) (mBaiduMap.addOverlay(option));
						marksers.add(markerBean);
					}
					
				}
		}
	}
	
	/**
	 * 根据 marker;获取对应 MarketBean;并更改 icon_marker
	 */
	private MarkerBean getMarkerBeanByMarker(Marker marker) {
		// Stays null when the tapped marker is not in marksers. The click handler then shows no
		// window.
		MarkerBean markerBean = null;
		for(int i = 0;i< marksers.size();i++) {
			
			MarkerBean temp = marksers.get(i);
			
			/** 结束上次点击的 marker */
			temp.marker.setIcon(icon_marker);
			
			// Compared by reference, so the match depends on the Marker returned by addOverlay
			// being the same object the click listener receives.
			if(temp.marker == marker) {
				// 更改 icon
				temp.marker.setIcon(icon_marker_selected);
				markerBean = temp;
			}
		}
		return markerBean;
	}
	
}
