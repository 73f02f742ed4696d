/*
 * Shows a Baidu map centred on the user's position and places a marker for each job returned by a
 * location-based job search around the map centre. A LocationClient hands its first fix to
 * UserLocationListener, which centres the map and requests jobs there. After that, every finished
 * pan or zoom at level 12 or above requests jobs around the new centre. Results come back through
 * onCallBack, which adds markers only for post ids not already in marksers, so that list grows
 * across searches and is shared with the click handlers. Tapping a marker highlights it and opens
 * an info window with call, navigation and detail actions; tapping empty map closes the window and
 * resets every icon.
 */
package com.valrevan.ebao.hr.findjob.activity;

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

import cn.talrolor.core.net.api.ApiUrls;
import cn.a.a.resource.JobFacade;
import cn.a.a.resource.JobParams;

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
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.resource.JobInfo;
import com.valrevan.app.vo.resource.JobListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FindNearbyJobMapActivity extends BaseActivity {
    MapView mMapView;
    BaiduMap mBaiduMap;
    LinearLayout ll_back;
    RelativeLayout rl_location;
    /**
     * Pairs each placed marker with its job. Entries are only appended here and never removed, so
     * the list holds every marker added since creation. It is used for de-duplication, marker
     * lookup on click and the icon reset on map click.
     */
    List<JobMarkerBean> marksers = new ArrayList<>();
    /**
     * Both icon descriptors are created once, shared by every marker and recycled in onDestroy.
     */
    BitmapDescriptor icon_marker = BitmapDescriptorFactory
            .fromResource(R.drawable.hr_findjob_unselected);
    BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory
        .fromResource(R.drawable.hr_findjob_selected);
    //定位相关
    LocationClient mLocClient;
    public UserLocationListener myListener = new UserLocationListener();
    BitmapDescriptor mCurrentMarker;
    /**
     * Lets only the first delivered fix centre the map and start a search.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private InfoWindow mInfoWindow;
    /**
     * Stays null until the first fix arrives, so until then the locate button only shows a toast.
     */
    LatLng myLatLng = null;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findhosptialmap);
        initTopbar();
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位自己
                setCenterPosition();
            }
        });
        tvTitle.setText("找医院");
        String isSHTown = getIntent().getStringExtra("hosType");
        if (!TextUtils.isEmpty(isSHTown)){
        }
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom is clamped to 9–19. Combined with the check in onMapStatusChangeFinish, levels 9 to
        // below 12 show the map but fetch nothing.
        mBaiduMap.setMaxAndMinZoomLevel(19,9);
        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, but the listener stops the client after its first non-null
        // delivery, so in practice one fix is used.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // The initial zoom of 18 is applied before any fix, so the map is zoomed in even before it
        // is centred on the user.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        mBaiduMap.animateMapStatus(msu);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                //获得marker中的数据
                JobMarkerBean hosptialBean = getMarkerBeanByMarker(marker);
                if (hosptialBean != null) {
                    final JobInfo hosp = hosptialBean.jobInfo;
                    if (hosp != null) {
                        LayoutInflater inflater = LayoutInflater.from(FindNearbyJobMapActivity.this);
                        // The view is inflated without a parent because it becomes the InfoWindow
                        // content rather than part of the layout.
                        View child = inflater.inflate(R.layout.view_nearby_job, null);
                        TextView tv_name = (TextView) child.findViewById(R.id.tv_name);//名称
                        TextView tv_address = (TextView) child.findViewById(R.id.tv_address);//地址
                        TextView tv_position = (TextView) child.findViewById(R.id.tv_position);//职位
                        TextView tv_phone = (TextView) child.findViewById(R.id.tv_phone);//电话
                        TextView tv_daozhe = (TextView) child.findViewById(R.id.tv_daozhe);
                        tv_name.setText(hosp.getUnit_name());
                        tv_address.setText(hosp.getAddress());
                        tv_position.setText(hosp.getGz_explain());
                        final String phone1 = hosp.getPhonenum();
                        // When the phone number is null or empty, a placeholder is shown and no
                        // click listener is attached, so dialling is not offered.
                        if(!TextUtils.isEmpty(phone1)){
                            tv_phone.setText(hosp.getPhonenum());
                            tv_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    call(phone1);
                                }
                            });
                        }else{
                            tv_phone.setText("暂无号码");
                        }
                        final String lng = hosp.getLng();
                        final String lat = hosp.getLat();
                        //到这里去
                        tv_daozhe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    // Latitude comes first in the geo URI; for example lat "31.2"
                                    // and lng "121.5" give "geo:31.2,121.5". If no app handles the
                                    // URI, startActivity throws and the catch opens an in-app web
                                    // view with a Baidu marker URL built from the same
                                    // coordinates, name and address.
                                    Uri mUri = Uri.parse("geo:"+lat+","+lng);
                                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                                    startActivity(mIntent);
                                }catch(Exception e){
                                    Intent intent = new Intent(mContext, EbaoWebViewActivity.class);
                                    intent.putExtra(EbaoWebViewActivity.ExtraWebViewURL,
                                            ApiUrls.buildBaiduMarkerUrl(lat,lng,hosp.getUnit_name(),hosp.getAddress()));
                                    startActivity(intent);
                                }
                            }
                        });
                        //详情
                        tv_position.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,JobFairDetailActivity.class);
                                // Passes the JobInfo with POSITION_DETAIL so the detail screen
                                // opens in position mode, plus the unit id that its company tab
                                // uses.
                                intent.putExtra(JobFairDetailActivity.OBJ_STRING,hosp);
                                intent.putExtra(JobFairDetailActivity.TAG_STRING,JobFairDetailActivity.POSITION_DETAIL);
                                intent.putExtra(JobFairDetailActivity.ID_STRING,hosp.getUnit_id());
                                startActivity(intent);
                            }
                        });
                        final LatLng ll = marker.getPosition();
                        // The third argument is the window's vertical offset in pixels from the
                        // marker position.
                        mInfoWindow = new InfoWindow(child, ll, -47);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
                // Returning true consumes the marker click.
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unconsumed.
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
                for (int i = 0;i<marksers.size();i++){
                    marksers.get(i).marker.setIcon(icon_marker);
                }
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reads the current zoom. For example, 11.5 returns early with no request, while
                // 12 fetches jobs around mapStatus.target.
                if(mBaiduMap.getMapStatus().zoom < 12){//当地图的缩放比小于12的时候，不显示，等于或大于12的时候显示
                    return;
                }
                //根据地图拖动放大缩小调接口重新获取定点
                final LatLng target = mapStatus.target;
                getHospData(target);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }

    @Override
    protected void onPause() {
        // MapView needs the activity lifecycle forwarded to it.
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
        // The icons are recycled only after the map and its markers are destroyed.
        icon_marker.recycle();
        icon_marker_selected.recycle();
    }


    /**
     * 百度地图定位相关
     *
     */
    public class UserLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null){
                return;
            }
            // Accuracy comes from the fix radius. The direction is a fixed 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                myLatLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                setCenterPosition();
                getHospData(myLatLng);
            }
            // 收到位置后停止定位
            mLocClient.stop();
        }
    }

    void setCenterPosition(){
        if(myLatLng == null){
            Toast.makeText(this,"正在定位",Toast.LENGTH_SHORT).show();
        }else{
            // Two separate animations run: first the zoom to 18, then a recentre on the stored
            // position.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.animateMapStatus(msu);
            MapStatusUpdate msuCenter = MapStatusUpdateFactory.newLatLng(myLatLng);
            mBaiduMap.animateMapStatus(msuCenter);
        }
    }

    /**
     * Registers this activity as a facade listener on every call and sends longitude then latitude
     * as strings. The reply arrives in onCallBack with the action "findJobMap".
     */
    void getHospData(LatLng target){
        JobFacade jobFacade = JobFacade.getInstance();
        jobFacade.addListener(this);
        jobFacade.findJobs(JobParams.buildLocationParams(target.longitude+"",target.latitude+""));
    }

    /**
     * Links a map marker to the job it represents. The marker is filled in only after the overlay
     * is added.
     */
    class JobMarkerBean{
        public Marker marker;
        public JobInfo jobInfo;
    }

    void toast(String hos){
        ToastUtil.show(this, hos);
    }

    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onCallBack(String action, int type, BaseEntity Entity, String... args) {
        super.onCallBack(action, type, Entity, args);
        // Only a successful ("type 0") "findJobMap" reply is handled here. Other replies are left
        // to the base class.
        if ("findJobMap".equals(action)
                && type == 0) {
            List<JobInfo> jobData = ((JobListInfo) Entity).getJobList();
            if(jobData != null && jobData.size() !=0){
                for (int i = 0; i < jobData.size(); i++) {
                    JobInfo info = jobData.get(i);
                    // Overlapping searches return the same jobs, so a job already on the map is
                    // skipped by post id. A job with an empty id never matches and is added again
                    // on each search.
                    if(!isContainJobInfo(info.getZp_post_id())){
                        JobMarkerBean markerBean = new JobMarkerBean();
                        markerBean.jobInfo = info;
                        // lat and lng are parsed as float, which gives up some precision; a
                        // job with a missing or non-numeric value is skipped.
                        LatLng jobLatLng;
                        try {
                            jobLatLng = new LatLng(
                                    Float.parseFloat(info.getLat()),
                                    Float.parseFloat(info.getLng()));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // Every new marker starts with the unselected icon and z-index 9, and it
                        // is draggable.
                        MarkerOptions hospoption = new MarkerOptions()
                                .position(jobLatLng).icon(icon_marker)
                                .zIndex(9)
                                .draggable(true);
                        Marker marker = (Marker) mBaiduMap.addOverlay(hospoption);
                        markerBean.marker = marker;
                        marksers.add(markerBean);
                    }
                }
            }

        }
    }



    /**
     * 只显示地图上没有的
     */
    private boolean isContainJobInfo(final String id) {
        boolean res = false;
        for (JobMarkerBean bean : marksers) {
            // An empty id on either side is never treated as a match, so an empty or null argument
            // always returns false.
            if(TextUtils.isEmpty(id) || TextUtils.isEmpty(bean.jobInfo.getZp_post_id())){
                continue;
            }
            if (bean.jobInfo.getZp_post_id().equals(id)) {
                res = true;
                break;
            }

        }
        return res;
    }

    /**
     * Performs a linear scan that resets each icon to unselected and selects the one whose marker
     * is the same object. It returns null for overlays that did not come from onCallBack.
     */
    private JobMarkerBean getMarkerBeanByMarker(final Marker marker) {
        JobMarkerBean bean = null;
        for (int i=0;i<marksers.size();i++){
            JobMarkerBean item = marksers.get(i);
            item.marker.setIcon(icon_marker);
            if (item.marker == marker){
                item.marker.setIcon(icon_marker_selected);
                bean = item;
            }
        }
        return  bean;
    }
}
