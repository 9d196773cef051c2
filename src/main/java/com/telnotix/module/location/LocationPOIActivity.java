/*
 * Lets the user pick an address near their current position or near a searched place, and returns
 * it to the caller. On start the map zooms to its maximum level and location updates begin. Each
 * successful fix replaces the list with that fix's nearby POIs and moves the marker and accuracy
 * circle. Tapping the search row opens POIActivity with request code 103. A returned lat/lng stops
 * updates, is reverse geocoded with POIs requested, and recentres the map. Tapping a list item
 * returns its name and address, the city of the last fix, and its coordinates as strings.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.location.adapter.LocationPOIAdapter;
import com.telnotix.utils.FormatUtil;
import com.telnotix.utils.PreferenceUtils;
import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;

/**
 * 定位选择
 */
public class LocationPOIActivity extends BaseActivity implements TencentLocationListener {


    @BindView(R.id.topview_poi)
    TelnoTixTopView topviewPoi;
    @BindView(R.id.mlv_poi)
    ListView mlvPoi;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_location_search)
    LinearLayout llLocationSearch;

    private TencentMap tencentMap;

    /**
     * Coordinates are kept as strings because they are only handed back as Intent extras.
     */
    private String latitude;
    private String longitude;
    /**
     * Set only from a location fix. After a search result it still holds the last fix's city, or
     * null if no fix arrived.
     */
    private String city;
    private LocationPOIAdapter poiAdapter;

    /**
     * marker and circle are created once, by whichever of moveToLocation or showPosition runs
     * first, and are moved after that.
     */
    private Marker marker;
    private Circle circle;
    private TencentLocationManager locationManager;

    boolean firstFix = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location_poi);
        ButterKnife.bind(this);

        initTopViewAndList();

        initMap();

        startLocation();

    }

    private void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());
    }

    private void startLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        // Unlike the city chooser, this request does not call setAllowCache.
        locationManager.requestLocationUpdates(request, LocationPOIActivity.this);
    }

    private void initTopViewAndList() {

        topviewPoi.setTitleText(R.string.location_poi);
        topviewPoi.setLeftType(1);
        topviewPoi.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocationPOIActivity.this.finish();
            }
        });

        mlvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current poiAdapter, which exists only after a fix or a
                // search result. A latitude of 24.48 is stored as "24.48".
                latitude = "" + poiAdapter.getItem(position).getLatitude();
                longitude = "" + poiAdapter.getItem(position).getLongitude();



                Intent intent = new Intent();
                intent.putExtra("address_name", poiAdapter.getItem(position).getName());
                intent.putExtra("address_address",poiAdapter.getItem(position).getAddress());
                intent.putExtra("address_city",city);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and updates removed before super.onDestroy runs.
        mapView.onDestroy();
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The pause, resume and stop overrides forward each lifecycle step to the map view so it
        // follows the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @OnClick(R.id.ll_location_search)
    public void onClick() {
        Intent intent = new Intent(this, POIActivity.class);
        intent.putExtra("city_name", PreferenceUtils.getString(this, "location", "city_name"));
        // The 103 here must match the check in onActivityResult. The saved city_name preference is
        // passed so the search can use it.
        startActivityForResult(intent, 103);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Every fix builds a fresh adapter, so the list is replaced on each update until a search
        // result removes the updates.
        if (error == TencentLocation.ERROR_OK) {
            latitude = "" + tencentLocation.getLatitude();
            longitude = "" + tencentLocation.getLongitude();
            city = tencentLocation.getCity();

            poiAdapter = new LocationPOIAdapter(this, tencentLocation.getPoiList());
            mlvPoi.setAdapter(poiAdapter);

            moveToLocation(tencentLocation);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK && null != data) {

            // Updates are removed first so a later fix cannot overwrite the searched list and map
            // position.
            locationManager.removeUpdates(this);
            String latStr = data.getStringExtra("lat");
            String lngStr = data.getStringExtra("lng");
            final Location location = new Location(FormatUtil.toFloat(latStr), FormatUtil.toFloat(lngStr));
            TencentSearch tencentSearch = new TencentSearch(this);
            Geo2AddressParam param = new Geo2AddressParam();
            // get_poi(true) asks the reverse geocoder to include nearby POIs in result.pois.
            param.location(location).get_poi(true);
            tencentSearch.geo2address(param, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    if (baseObject != null) {
                        Geo2AddressResultObject geo2AddressResultObject = (Geo2AddressResultObject) baseObject;

                        ArrayList<TencentPoi> poiList = new ArrayList<>();
                        // Each search POI is wrapped as a TencentPoi so the same adapter and item
                        // click code serve both sources. Direction has no source field and returns
                        // null.
                        for (final Geo2AddressResultObject.ReverseAddressResult.Poi poi : geo2AddressResultObject.result.pois) {
                            poiList.add(new TencentPoi() {
                                @Override
                                public String getName() {
                                    return poi.title;
                                }

                                @Override
                                public String getAddress() {
                                    return poi.address;
                                }

                                @Override
                                public String getCatalog() {
                                    return poi.category;
                                }

                                @Override
                                public double getDistance() {
                                    return poi._distance;
                                }

                                @Override
                                public String getDirection() {
                                    return null;
                                }

                                @Override
                                public double getLatitude() {
                                    return poi.location.lat;
                                }

                                @Override
                                public double getLongitude() {
                                    return poi.location.lng;
                                }

                                @Override
                                public String getUid() {
                                    return poi.id;
                                }
                            });
                        }

                        // Runs only when the result is non-null, so the list is otherwise left as
                        // it was.
                        poiAdapter = new LocationPOIAdapter(LocationPOIActivity.this, poiList);
                        mlvPoi.setAdapter(poiAdapter);
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    MessageDialog messageDialog = new MessageDialog(LocationPOIActivity.this, responseString);
                    messageDialog.setGravity(Gravity.CENTER, 0, 0);
                    messageDialog.show();
                }
            });

            // The map moves right away, without waiting for the reverse geocode.
            showPosition(latStr, lngStr);

        }
    }


    /**
     * lat and lng must parse as numbers, because Double.valueOf throws otherwise. A circle created
     * here starts at radius 500 but is set to 30 a few lines down, so a searched place always
     * shows radius 30 and rotation 0.
     */
    private void showPosition(String latStr, String lngStr) {
        LatLng latLng = new LatLng(Double.valueOf(latStr), Double.valueOf(lngStr));
        if (marker == null) {
            marker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation)).anchor(0.5f, 0.5f));
        }

        if (circle == null) {
            circle = tencentMap.addCircle(new CircleOptions().center(latLng)
                    .radius(500)
                    .fillColor(0x22037bff)
                    .strokeWidth(0f));
        }

        marker.setPosition(latLng);
        marker.setRotation(0);
        circle.setCenter(latLng);
        circle.setRadius(30);
        // animateTo glides to the searched point, whereas moveToLocation jumps with setCenter.
        tencentMap.animateTo(latLng);
    }

    /**
     * The circle radius follows the fix accuracy and the marker rotates to the fix bearing. An
     * earlier search position is overwritten only if updates are still running.
     */
    private void moveToLocation(TencentLocation tencentLocation) {
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        tencentMap.setCenter(latLng);

        if (marker == null) {
            marker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation)).anchor(0.5f, 0.5f));
        }

        if (circle == null) {
            circle = tencentMap.addCircle(new CircleOptions().center(latLng)
                    .radius(tencentLocation.getAccuracy())
                    .fillColor(0x22037bff)
                    .strokeWidth(0f));
        }

        marker.setPosition(latLng);
        marker.setRotation(tencentLocation.getBearing());
        circle.setCenter(latLng);
        circle.setRadius(tencentLocation.getAccuracy());
    }
}
