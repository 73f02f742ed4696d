/*
 * Shows the hospitals passed in the launching intent as markers on a Baidu map, next to the
 * device's own position. onCreate sets up the map and starts a location client. Each fix handled
 * by MyLocationListenner stores myLatLng, draws the location dot, calls getData and stops the
 * client, so markers are built only after a fix arrives. getData turns each hospital into a
 * DataBean whose constructor adds its marker, then centres on the first valid one and opens its
 * info window. Marker taps go through showSelectedDialog, which finds the bean by marker identity
 * and shows a window with dial and navigation actions; map taps hide it.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.model.LatLng;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.HospItem;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.ListRoundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 医院地图
 */
public class HospMapActivity extends BaseActivity {
    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * Last marker given the selected icon; a map tap sets it back to icon_marker, and it is never
     * reset to null.
     */
    Marker currentMarker;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered on mLocClient in onCreate, so it must exist before that runs.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private String permissionInfo;
    boolean isFirstLoc = true;// 是否首次定位
    // overlay
    BitmapDescriptor mCurrentMarker;
    BitmapDescriptor icon_marker;
    BitmapDescriptor icon_marker_selected;

    TextView back;

    /**
     * Stays null until the first fix, and the location button relies on setCenterPosition's null
     * check to show a toast instead.
     */
    LatLng myLatLng = null;

    /**
     * One entry per hospital whose coordinates parsed, in intent order; showSelectedDialog
     * searches it to map a tapped marker back to its data.
     */
    List<DataBean> datas = new ArrayList<DataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospmap);
        // The permission request is asynchronous, so the rest of onCreate runs without waiting for
        // the user's answer.
        getPersimmions();
        initTopbar();

        back = (TextView) findViewById(R.id.back);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HospMapActivity.this.finish();
            }
        });


        // Both icons must exist before getData runs, because the DataBean constructor uses
        // icon_marker; onDestroy recycles them.
        icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_h);
        icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_h_selected);
        back.setText("医院");

        RelativeLayout rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCenterPosition(myLatLng);
            }
        });

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);

        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom is held between 9 and 19, so the 16 set below and the 18 in setCenterPosition both
        // fall inside the range.
        mBaiduMap.setMaxAndMinZoomLevel(19, 9);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 asks for repeated fixes, but the listener stops the client after
        // handling one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
        mBaiduMap.animateMapStatus(update);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                showSelectedDialog(marker);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // A tap on empty map closes the info window and drops the highlight from the last
                // selected marker.
                mBaiduMap.hideInfoWindow();
                if (currentMarker != null) {
                    currentMarker.setIcon(icon_marker);
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves map POI taps unhandled here.
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始时的回调函数
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态改变结束后的回调函数
             * @param status 地图状态改变时的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (mBaiduMap.getMapStatus().zoom < 12) {
                }
            }

            /**
             * 地图状态变化中的回调函数
             * @param status 地图状态改变时的地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }
        });
    }

    /**
     * Compares markers by reference against each DataBean; if the tapped marker belongs to no
     * entry, nothing happens.
     */
    public void showSelectedDialog(final Marker marker){
        for (int i=0;i<datas.size();i++){
            if(datas.get(i).marker==marker) {
                currentMarker=marker;
                final DataBean bean=datas.get(i);
                marker.setIcon(icon_marker_selected);
                View infoWindow = LayoutInflater.from(this).inflate(R.layout.view_item_map,null);
                final TextView phoneView=(TextView)infoWindow.findViewById(R.id.tv_phone);
                // Phones are stored comma-joined, and only the first segment is shown. Example:
                // phone1 empty and phone2 "123" give ",123", whose first segment is empty, so the
                // grey placeholder is shown instead.
                if(!TextUtils.isEmpty(bean.storePhone)&&!TextUtils.isEmpty(bean.storePhone.split(",")[0])){
                    phoneView.setText(bean.storePhone.split(",")[0]);
                    phoneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(bean.storePhone)){
                                String phones[]=bean.storePhone.split(",");
                                // One number dials at once. For "111,222" the empty segments are
                                // dropped and a list dialog with both numbers lets the user pick
                                // one.
                                if(phones.length==1){
                                    call(phones[0]);
                                }else{
                                    List<String> dp=new ArrayList<>();
                                    for(String phone:phones){
                                        if(!TextUtils.isEmpty(phone)){
                                            dp.add(phone);
                                        }
                                    }

                                    new ListRoundDialog(HospMapActivity.this,dp,false,new ListRoundDialog.OnListSelectedListener() {
                                        @Override
                                        public void onChanged(int index, String value) {
                                             // Trimmed so spaces around a comma-separated number
                                             // do not reach the tel: URI.
                                             call(value.trim());
                                        }
                                    }).show();

                                }
                            }

                        }
                    });
                }else{
                    phoneView.setTextColor(getResources().getColor(R.color.color_black_c4c4c4));
                    phoneView.setText("暂无电话");

                }
                TextView nameView=(TextView)infoWindow.findViewById(R.id.tv_name);
                TextView tv_address=(TextView)infoWindow.findViewById(R.id.tv_address);
                TextView daozheView=(TextView)infoWindow.findViewById(R.id.tv_daozhe);
                nameView.setText(bean.storeName);
                tv_address.setText(bean.address);
                final String latitude=bean.latitude;
                final String longitude=bean.longitude;
                daozheView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception here, from a failed URI parse or from startActivity
                            // finding no app for the intent, ends in the same toast.
                            Intent intent = Intent.parseUri("intent://map/marker?location=" + latitude + "," + longitude + "&title=" + bean.storeName + "&content=" + bean.address + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                            startActivity(intent);
                        } catch (Exception e) {
                            toast("您的设备未安装百度地图");
                        }
                    }
                });

                //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                LatLng latLng=marker.getPosition();
                // The window is anchored at the marker's position, with a y offset of 32dp
                // converted to pixels and negated.
                InfoWindow mInfoWindow = new InfoWindow(infoWindow, latLng,-UIUtils.dip2px(this,32));
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
            }
        }
    }
    private  void call(String phoneNo) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNo));
        startActivity(phoneIntent);
    }
    private  void toast(String msg) {
        UIUtils.showToast(this, msg);
    }
    /**
     * Reads the "hosps" list from the intent. On null or empty it returns and leaves the map as it
     * is. Otherwise it clears all overlays and datas first, so a repeated call rebuilds the
     * markers rather than stacking duplicates.
     */
    private void getData(){
        ArrayList<HospItem> hosps=getIntent().getParcelableArrayListExtra("hosps");
        if(hosps==null||hosps.size()==0){
            return;
        }
        mBaiduMap.clear();
        datas.clear();

        for (int i=0;i<hosps.size();i++){
            final HospItem item=hosps.get(i);
            // Non-empty phones are joined with commas. Example: phone1 "a", phone2 empty, phone3
            // "c" gives "a,c".
            String phone="";
            if(!TextUtils.isEmpty(item.getPhone1())){
               phone=item.getPhone1();
            }
            if(!TextUtils.isEmpty(item.getPhone2())){
                phone=phone+","+item.getPhone2();
            }
            if(!TextUtils.isEmpty(item.getPhone3())){
                phone=phone+","+item.getPhone3();
            }
            DataBean bean;
            // The constructor parses the coordinates; a null or non-numeric value throws, and that
            // hospital is skipped with no marker and no entry in datas.
            try {
                bean=new DataBean(item.getHospName(),item.getAddrDet(),item.getLongitude(),item.getLatitude(),phone);
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            datas.add(bean);
            // Fires for the first hospital that parsed, which need not be index 0 of the list.
            if(datas.size()==1){
                // Entries with a null or non-numeric coordinate were skipped above, so parsing
                // succeeds here. Float keeps fewer digits than the double LatLng takes.
                setCenterPosition(new LatLng(Float.parseFloat(item.getLatitude()),Float.parseFloat(item.getLongitude())));
                // Opens that hospital's info window as if its marker had been tapped.
                showSelectedDialog(bean.marker);

            }
        }

    }

    /**
     * An inner class, because its constructor uses the activity's icon_marker and mBaiduMap.
     * Creating one adds a marker to the map as a side effect. The coordinates stay as strings for
     * the navigation intent.
     */
    class DataBean{
        public String address;
        public String latitude;
        public String longitude;
        public String storeName;
        public String storePhone;
        public Marker marker;
        public DataBean(String name,String address,String longitude,String latitude,String phone){
            this.storeName=name;
            this.storePhone=phone;
            this.latitude=latitude;
            this.longitude=longitude;
            this.address=address;
            // Both values are parsed before addOverlay, so a bean whose constructor throws leaves
            // no marker on the map.
            LatLng latLng=new LatLng(Float.parseFloat(this.latitude),Float.parseFloat(this.longitude));
            MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(icon_marker);
            marker=(Marker) mBaiduMap.addOverlay(overlayOptions);
        }
    }
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy and position come from the fix, while the direction is the constant 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Saved so the location button can re-centre on the user later.
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // Hospital markers are built here, after a fix, rather than in onCreate.
            getData();

            mLocClient.stop();
            // 定位后不在触发定位，解决地图内容加载不出来的现象
        }
    }

    @Override
    public void onPause() {
        // The map view is paused and resumed together with the activity's own lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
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
        // The icons are recycled only after the map view is destroyed, once no marker can draw
        // them.
        icon_marker.recycle();
        icon_marker_selected.recycle();

    }

    /**
     * A null target shows the "正在定位" toast. Otherwise it animates a zoom to 18 and then a pan to
     * the point, issued one after the other.
     */
    void setCenterPosition(LatLng ll) {
        if(ll==null){
            toast("正在定位");
            return;
        }
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(18f);
        //改变地图状态
        mBaiduMap.animateMapStatus(update);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }
    /**
     * On API 23 and above, collects missing permissions into one request with code 127. The two
     * location permissions are added whenever they are not granted. Storage and phone state go
     * through addPermission, which leaves out any permission for which a rationale should be
     * shown.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            /***
             * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
             */
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        }
    }

    /**
     * 未获得且无需说明的权限加入待申请列表
     * @return 未加入列表时返回 true
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }
    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Permission results only go to super; nothing here reacts to a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


}
