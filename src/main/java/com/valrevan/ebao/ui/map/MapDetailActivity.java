/*
 * Shows one hospital, pharmacy, organisation or job location, passed in through Intent extras, as
 * a marker on a Baidu map, together with the user's own position. onCreate sets up the map and a
 * location client, then initData reads the extras, picks the marker icons by type, adds the marker
 * and builds an info window through initMapWindow. The info window offers dialing the listed phone
 * numbers and navigating to the point. The marker, its icons and the info window are shared fields
 * that the click listeners toggle between the normal and the selected state.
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
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;
import cn.talrolor.core.net.api.ApiUrls;

import java.util.Arrays;

/**
 * 医院，药店地图定位
 */
public class MapDetailActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Created with the activity so it can be registered in onCreate before the location client
     * starts.
     */
    private MyLocationListener2 myListener = new MyLocationListener2();
    /**
     * Lets onReceiveLocation store myLatLng only from the first fix it handles.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    // 定位图标
    BitmapDescriptor mCurrentMarker;

    /**
     * Both icons stay null when the type extra matches none of the four constants; onDestroy
     * recycles both.
     */
    private BitmapDescriptor icon_marker;//标记覆盖物
    private BitmapDescriptor icon_marker_selected;//选中时的标记覆盖物
    /**
     * Holds the single place shown by this screen; the marker and map click listeners always act
     * on its marker, not on the marker passed to them.
     */
    private MarkerBean markerBean;
    private RoundListDialog mDialog;
    private InfoWindow mInfoWindow;

    /**
     * Stays null until the first location fix arrives; setCenterPosition checks it before moving
     * the camera.
     */
    private LatLng myLatLng = null;

    private String type = "";
    /**
     * Values expected in the "type" extra; each selects a marker icon pair in initData, and HR
     * also selects the job layout in initMapWindow.
     */
    public static final String HOS = "hos";
    public static final String DRUG = "drug";
    public static final String ORG = "org";
    public static final String HR = "hr";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findhosptialmap);
        initTopbar();
        LinearLayout backLL = (LinearLayout) findViewById(R.id.ll_back);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Button that recenters the map on the user's own position.
        RelativeLayout location = (RelativeLayout) findViewById(R.id.rl_location);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCenterPosition();
            }
        });

        tvTitle.setText("找医院");
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Keeps the zoom between levels 9 and 19, so the level 18 used for centering is allowed.
        mBaiduMap.setMaxAndMinZoomLevel(19, 9);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, but the listener stops the client after the first one, so
        // at most one fix is normally handled.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Runs after mBaiduMap exists, because initData adds the marker overlay and moves the
        // camera.
        initData();

        // Returning true consumes the click; the marker is switched to its selected icon and the
        // info window built in initMapWindow is shown again.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                markerBean.marker.setIcon(icon_marker_selected);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });

        // Tapping empty map closes the info window and restores the normal icon; POI taps are not
        // handled.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
                markerBean.marker.setIcon(icon_marker);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
    }

    @Override
    protected void onPause() {
        // The MapView has to receive the activity's pause and resume calls to pause and resume its
        // own drawing.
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
        // Location is stopped and the map destroyed first; setting mMapView to null makes any late
        // callback return early in onReceiveLocation. The marker bitmaps are recycled only after
        // the map no longer uses them.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // 回收 bitmap 资源
        icon_marker.recycle();
        icon_marker_selected.recycle();
    }


    /**
     * Shows a "locating" toast while no fix has arrived; otherwise zooms to 18 and then animates
     * the center to the stored position.
     */
    private void setCenterPosition() {
        if (myLatLng == null) {
            Toast.makeText(this, "正在定位", Toast.LENGTH_SHORT).show();
        } else {
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.animateMapStatus(u);
            u = MapStatusUpdateFactory.newLatLng(myLatLng);
            mBaiduMap.animateMapStatus(u);

        }
    }

    /**
     * Plain holder for the place's extras; lat and lng are kept as strings and parsed only in
     * initData.
     */
    class MarkerBean {
        public Marker marker;
        public String name;
        public String address;
        public String lng;
        public String lat;
        public String phone;
        public String gzExplain;
    }

    void toast(String str) {
        ToastUtil.show(this, str);
    }

    /**
     * Feeds each fix to the map's location layer; direction is fixed at 100 and the reported
     * radius is drawn as accuracy.
     */
    public class MyLocationListener2 implements
            BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            // 设置定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 方向固定为100
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // 首次定位时记录当前位置
            if (isFirstLoc) {
                // Only the first fix is stored, so the recenter button always goes back to that
                // spot.
                isFirstLoc = false;
                myLatLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
            }
            // Stops after each handled fix, so the blue dot does not follow later movement.
            mLocClient.stop();// 停止定位
        }

    }

    /**
     * Numbers are separated by the ideographic comma. "A、B" gives two entries and opens the
     * chooser dialog; a single number dials directly. A string made only of separators splits to
     * an empty array, which is the case the length check returns on.
     */
    private void showPhoneList(String phone) {
        final String[] arr = phone.split("\\、");
        if (arr.length < 1) {
            return;
        }
        if (arr.length == 1) {
            call(arr[0]);
        } else {
            // The dialog is created once and reused; only its list is replaced on later calls.
            if (mDialog == null) {
                mDialog = new RoundListDialog(mContext);
                mDialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener() {
                    @Override
                    public void onItemSelected(String phone, int index) {
                        call(phone);
                    }
                });
            }
            mDialog.setPhoneList(Arrays.asList(arr));
            mDialog.show();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void call(String phone) {
        Intent phoneIntent = new Intent(
                "android.intent.action.DIAL", Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    /**
     * Reads every field from the Intent extras; a missing extra leaves that field null.
     */
    private void initData() {
        markerBean = new MarkerBean();
        markerBean.name = getIntent().getStringExtra("name");
        markerBean.address = getIntent().getStringExtra("address");
        markerBean.lat = getIntent().getStringExtra("lat");
        markerBean.lng = getIntent().getStringExtra("lng");
        markerBean.phone = getIntent().getStringExtra("phone");
        markerBean.gzExplain = getIntent().getStringExtra("gz_explain");
        type = getIntent().getStringExtra("type");
        LatLng Latlng = null;
        // Picks the normal and selected icon pair for the type; HR uses the job icons.
        if (DRUG.equals(type)) {
            icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_d);
            icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_d_selected);
        } else if (HOS.equals(type)) {
            icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_h);
            icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_h_selected);
        } else if (ORG.equals(type)) {
            icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.marker_j);
            icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.marker_j_selected);
        } else if (HR.equals(type)) {
            icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.hr_findjob_unselected);
            icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.hr_findjob_selected);
        }
        // Latitude and longitude are parsed as floats; a missing or malformed value throws, shows
        // a toast and finishes the activity, and Latlng stays null so no marker or window is
        // created.
        try {
            Latlng = new LatLng(Float.parseFloat(markerBean.lat),
                    Float.parseFloat(markerBean.lng));
        } catch (Exception e) {
            UiHelper.showToast(mContext, "经纬度格式不正确，暂无法定位");
            finish();
        }
        // The marker is added, then two animations run: zoom to 18, then center on the marker.
        if (null != Latlng) {
            MarkerOptions ooA = new MarkerOptions().position(Latlng)
                    .icon(icon_marker).zIndex(9).draggable(true);
            markerBean.marker = (Marker) mBaiduMap.addOverlay(ooA);
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.animateMapStatus(u);
            u = MapStatusUpdateFactory.newLatLng(Latlng);
            mBaiduMap.animateMapStatus(u);
            initMapWindow();
        }
    }

    /**
     * Builds the popup anchored to the marker and shows it at once, so the screen opens with the
     * place selected.
     */
    private void initMapWindow() {
        View viewc = null;
        TextView tvYayao = null;
        View person_car_insurance = null;
        // HR entries use a job layout with an extra line for gzExplain; the other types share the
        // common popup layout, so tvYayao and person_car_insurance stay null for them.
        if (HR.equals(type)) {
            viewc = LayoutInflater.from(this).inflate(
                    R.layout.view_nearby_job, null);
            tvYayao = (TextView) viewc
                    .findViewById(R.id.tv_position);
            person_car_insurance = viewc.findViewById(R.id.ll_position);
        } else {
            viewc = LayoutInflater.from(this).inflate(
                    R.layout.view_map_pop, null);
        }

        TextView tvName = (TextView) viewc
                .findViewById(R.id.tv_name);
        TextView tvAddress = (TextView) viewc
                .findViewById(R.id.tv_address);
        TextView tvTel = (TextView) viewc
                .findViewById(R.id.tv_phone);
        TextView tvDaozhe = (TextView) viewc
                .findViewById(R.id.tv_daozhe);

        tvName.setText(markerBean.name);
        tvAddress.setText(markerBean.address);
        // Shows a "no number" text when the phone extra is empty; the click listener below then
        // does nothing.
        tvTel.setText(TextUtils.isEmpty(markerBean.phone) ? "暂无号码" : markerBean.phone);
        if (null != tvYayao) {
            tvYayao.setText(null == markerBean.gzExplain ? "" : markerBean.gzExplain);
            // Hides the whole job line when gzExplain is null or empty, not just its text.
            if (TextUtils.isEmpty(markerBean.gzExplain)) {
                person_car_insurance.setVisibility(View.GONE);
            }
        }
        // The -47 vertical offset shifts the window relative to the marker position.
        mInfoWindow = new InfoWindow(viewc, markerBean.marker.getPosition(), -47);
        markerBean.marker.setIcon(icon_marker_selected);
        mBaiduMap.showInfoWindow(mInfoWindow);

        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(markerBean.phone)) {
                    showPhoneList(markerBean.phone);
                }
            }
        });
        // Copied into final locals so the anonymous listener can use them.
        final String lng = markerBean.lng;
        final String lat = markerBean.lat;
        tvDaozhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries a geo: URI first. If no installed app handles it, startActivity throws and
                // the catch opens an in-app web page built from the same coordinates, name and
                // address.
                try {
                    Uri mUri = Uri.parse("geo:" + lat + "," + lng);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(mIntent);
                } catch (Exception ex) {
                    Intent intent = new Intent(mContext,
                            EbaoWebViewActivity.class);
                    intent.putExtra(EbaoWebViewActivity.ExtraWebViewURL, ApiUrls.buildBaiduMarkerUrl(
                            lat, lng, markerBean.name, markerBean.address));
                    startActivity(intent);
                }
            }
        });
    }
}
