/*
 * Shows a delivery route on a map. The two addresses and locations come in through the intent, and
 * the device location is tracked while the screen is started. Each location fix triggers a
 * walking-route search, and the first route found is drawn with its distance shown. onCreate binds
 * the views, sets up the map and top view, then reads the intent. onStart begins location updates
 * and onStop removes them. In onLocationChanged each good fix picks the route origin, moves the
 * position marker through updateLocation and sends a direction request, whose callback hands the
 * polyline to drawRoute.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.utils.DistanceUtils;
import com.telnotix.utils.FormatUtil;
import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看配送路线
 */

public class DispatchWatchRouteActivity extends BaseActivity implements ResponseListener, TencentLocationListener {


    @BindView(R.id.top_watch_guide)
    TelnoTixTopView topWatchGuide;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_dispatch_distance)
    TextView tvDispatchDistance;
    @BindView(R.id.tv_dispatch_fee)
    TextView tvDispatchFee;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;

    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    private Marker locationMarker;
    private Circle accuracyCircle;
    // The route drawn last, replaced by the next one
    private Polyline routeLine;
    private Marker startMarker;
    private Marker endMarker;

    private LOCATION fromLocation = new LOCATION();
    private LOCATION toLocation = new LOCATION();

    /**
     * True only when the activity_name extra is exactly DispatchWaitPickupActivity's fully
     * qualified class name. The route then starts at fromLocation when that is present, and
     * drawRoute adds a start marker.
     */
    private boolean fromWaitPickup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_watch_guide);
        // Binding must come before initMap and readIntent, which use mMapView and the address
        // TextViews; until then those fields are null.
        ButterKnife.bind(this);
        initMap();
        initTopView();
        readIntent();

    }


    /**
     * 初始化地图
     */
    private void initMap() {
        tencentMap = mMapView.getMap();
        // Sets the highest zoom level the device supports, so the map shows the point that
        // updateLocation centers fully zoomed in.
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());// 手机当前支持的mapzoom级别
    }

    /**
     * 读取intent数据
     */
    private void readIntent() {
        Intent intent = getIntent();

        fromWaitPickup = intent.getStringExtra("activity_name").equals(DispatchWaitPickupActivity.class.getName());

        String fromAddress = intent.getStringExtra("DISPATCH_FROM_ADDRESS");
        String toAddress = intent.getStringExtra("DISPATCH_TO_ADDRESS");

        tvReceiveAddress.setText(fromAddress);
        tvSendAddress.setText(toAddress);

        // getSerializableExtra yields null for an absent extra, which replaces the empty defaults.
        // onLocationChanged checks each location for null before using it.
        fromLocation = (LOCATION) intent.getSerializableExtra("DISPATCH_FROM_LOCATION");
        toLocation = (LOCATION) intent.getSerializableExtra("DISPATCH_TO_LOCATION");

    }


    /**
     * 头部view
     */
    @Override
    public void initTopView() {
        super.initTopView();
        topWatchGuide.setTitleText(R.string.dispatch_watch_route);
        topWatchGuide.setLeftType(1);
        topWatchGuide.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse status) {

    }


    @Override
    protected void onStart() {

        // Updates start on every onStart and are removed in onStop.
        startLocationUpdates();

        // Updates are requested before super.onStart. locationManager is assigned here, and onStop
        // and onDestroy both call removeUpdates on it.
        super.onStart();

    }

    /**
     * 获取位置
     */
    private void startLocationUpdates() {

        locationManager = TencentLocationManager.getInstance(this);

        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();

        // 60 * 1000 = 60000 ms, so a fix is requested about once a minute, and each fix re-runs
        // the route search and redraw.
        request.setInterval(60 * 1000);

        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);

        // A cached location may be delivered, so a fix can arrive quickly but reflect an earlier
        // position.
        request.setAllowCache(true);

        // 开始定位
        locationManager.requestLocationUpdates(request, this);


    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        // Failed fixes and null locations are ignored, which leaves the last drawn route and
        // marker in place.
        if (error == TencentLocation.ERROR_OK && tencentLocation != null) {

            // 定位成功
            if (mMapView == null)
                return;

            // A new search client is built for each accepted fix, and each fix sends exactly one
            // direction request.
            TencentSearch tencentSearch = new TencentSearch(this);

            WalkingParam walkingParam = new WalkingParam();

            if (fromWaitPickup) {

                if (fromLocation != null) {

                    // In the pickup flow the marker and the route origin come from the intent's
                    // fromLocation, not the device. The marker uses double values, while the
                    // search origin is converted to float.
                    updateLocation(new LatLng(Double.valueOf(fromLocation.getLatitude()), Double.valueOf(fromLocation.getLongitude())));
                    walkingParam.from(new Location(FormatUtil.toFloat(fromLocation.getLatitude()), FormatUtil.toFloat(fromLocation.getLongitude())));

                } else {

                    updateLocation(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
                    walkingParam.from(new Location((float) tencentLocation.getLatitude(), (float) tencentLocation.getLongitude()));

                }

                // Without toLocation no destination is set on walkingParam, yet the search is
                // still sent.
                if (toLocation != null) {
                    walkingParam.to(new Location(FormatUtil.toFloat(toLocation.getLatitude()), FormatUtil.toFloat(toLocation.getLongitude())));
                }


            } else {
                // Outside the pickup flow the route always starts at the device's current fix.
                updateLocation(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
                walkingParam.from(new Location((float) tencentLocation.getLatitude(), (float) tencentLocation.getLongitude()));

                if (toLocation != null) {
                    walkingParam.to(new Location(FormatUtil.toFloat(toLocation.getLatitude()), FormatUtil.toFloat(toLocation.getLongitude())));
                }
            }


            tencentSearch.getDirection(walkingParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    if (baseObject != null) {
                        WalkingResultObject object = (WalkingResultObject) baseObject;

                        // Only the first returned route is drawn and measured. An empty route list
                        // leaves the previous route and distance on screen.
                        if (object.result.routes.size() > 0) {
                            drawRoute(object.result.routes.get(0).polyline);

                            // Appending "" turns the numeric route distance into text for
                            // formatDistance, and the localized label is placed in front of the
                            // formatted result.
                            tvDispatchDistance.setText(context.getString(R.string.dispatch_dispatch_distance) + DistanceUtils.formatDistance(object.result.routes.get(0).distance + ""));
                        }
                    }


                }

                // Failures are ignored, so the previous route and distance stay visible.
                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {

                }
            });


        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }


    boolean initialized = true;

    /**
     * Centers the map on the point and keeps a single position marker and a single radius-20
     * circle. Both are created on the first call and only moved on later calls.
     */
    private void updateLocation(LatLng sourceLatlng) {

        tencentMap.setCenter(sourceLatlng);

        if (locationMarker == null) {
            // 创建自定义定位图标
            locationMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(sourceLatlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
                    .anchor(0.5f, 0.5f));
        }

        if (accuracyCircle == null) {
            accuracyCircle = tencentMap.addCircle(new CircleOptions()
                    .center(sourceLatlng)
                    .radius(20)
                    .fillColor(0x22037bff)
                    .strokeWidth(0));
        }

        // On the first call these repeat the position just set at creation; on later calls they
        // are the only update.
        locationMarker.setPosition(sourceLatlng);
        accuracyCircle.setCenter(sourceLatlng);
    }


    /**
     * Replaces any previous route by removing the old polyline and markers, then adds the new line
     * in the route color. In the pickup flow a start marker goes at the first point, and an end
     * marker always goes at the last. For example, a one-point route puts both markers on the same
     * spot.
     */
    protected void drawRoute(List<Location> mRouteGeo) {
        if (routeLine != null) {
            routeLine.remove();
            // endMarker is set in every call that sets routeLine, so it exists here. startMarker
            // exists only once a pickup-flow route has been drawn.
            endMarker.remove();
            if (startMarker != null)
                startMarker.remove();
        }
        routeLine = tencentMap.addPolyline(new PolylineOptions()
                .addAll(toLatLngList(mRouteGeo))
                .color(0xff3395ff));
        //添加开始点
        if (fromWaitPickup) {
            startMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mRouteGeo.get(0).lat, mRouteGeo.get(0).lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start))
                    .anchor(0.5f, 1));
        }

        //添加结束点
        endMarker = tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(mRouteGeo.get(mRouteGeo.size() - 1).lat, mRouteGeo.get(mRouteGeo.size() - 1).lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end))
                .anchor(0.5f, 1));
    }

    /**
     * Copies each search Location into a map LatLng in the same order; an empty route gives an
     * empty list.
     */
    protected List<LatLng> toLatLngList(List<Location> mRouteGeo) {
        List<LatLng> list = new ArrayList<LatLng>();
        for (Location point : mRouteGeo) {
            list.add(new LatLng(point.lat, point.lng));
        }
        return list;
    }


    @Override
    protected void onPause() {
        // Map lifecycle calls are forwarded so the map pauses and resumes along with the activity.
        mMapView.onPause();
        super.onPause();
    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onStop() {
        // Pairs with startLocationUpdates in onStart, so no fixes or route searches arrive while
        // the screen is stopped.
        locationManager.removeUpdates(this);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // 销毁地图前，请先取消定位
        locationManager.removeUpdates(this);
        // 销毁地图
        mMapView.onDestroy();
        super.onDestroy();
    }
}
