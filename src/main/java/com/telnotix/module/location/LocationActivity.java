/*
 * Lets the user pick a delivery location, either from a signed-in user's saved addresses or from
 * nearby points of interest found by device location, then saves the choice in the "location"
 * preferences and finishes with RESULT_OK. onCreate reads the stored region and city and then
 * either requests the address list or starts location updates. A point picked from the list or
 * returned by another screen is reverse-geocoded to an administrative code, which RegionLoader
 * turns into a chain of regions. onResponse copies the city and the last region from that chain
 * into the selected ADDRESS and the preferences. Other screens are opened with request codes 101
 * to 104 and handled in onActivityResult, and a "home_location" event is posted on EventBus
 * whenever a selection is saved.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.presenter.AddressPresenter;
import com.telnotix.base.network.RegionLoader;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.module.location.adapter.LocationAdapter;
import com.telnotix.module.location.adapter.LocationPOIAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.utils.FormatUtil;
import com.telnotix.utils.DistanceUtils;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.event.MessageEvent;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址选择页面
 */
public class LocationActivity extends BaseActivity implements ResponseListener, TencentLocationListener {
    @BindView(R.id.top_view_left_back)
    ImageView topViewLeftBack;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.iv_location_arrow)
    ImageView ivLocationArrow;
    @BindView(R.id.tv_location_title)
    TextView tvLocationTitle;
    @BindView(R.id.tv_location_login)
    TextView tvLocationLogin;
    @BindView(R.id.ll_location_search)
    LinearLayout llLocationSearch;
    @BindView(R.id.ll_location_now)
    LinearLayout llLocationNow;
    @BindView(R.id.ll_location_city)
    LinearLayout llLocationCity;
    @BindView(R.id.mlv_location_address)
    MyListView mlvLocationAddress;


    /**
     * Rebuilt on each successful address-list reply; its click listener reads addresses by
     * position from it.
     */
    private LocationAdapter addressAdapter;
    private AddressPresenter addressPresenter;

    private LinearLayout topView;
    /**
     * Footer of the list, holding the no-address tip and the row that opens address management.
     */
    private LinearLayout bottomView;
    private LinearLayout bottomLayout;
    private TextView noAddressTips;
    //当前地区名称和ID
    private String regionName;
    private String regionId;
    /**
     * Sent as the filter for getAddressList. It is loaded from preferences and, after a city
     * change, set to the chosen region id.
     */
    private String cityId;
    /**
     * Latitude and longitude kept as strings, taken from a location fix or from a returned search
     * result.
     */
    private String lat;
    private String lng;

    //发起腾讯搜索服务
    private TencentSearch tencentSearch;
    //腾讯定位管理
    private TencentLocationManager locationManager;
    /**
     * Filled from the latest location fix and cleared first, so points from an earlier fix do not
     * remain.
     */
    private ArrayList<TencentPoi> poiList = new ArrayList<>();
    private LocationPOIAdapter poiAdapter;
    /**
     * Holds the picked point until the region-detail reply fills in its city and region. It must
     * be set before that reply arrives.
     */
    private ADDRESS selectedAddress;
    /**
     * Read from the intent extra "flag", which defaults to 0 when the caller passes none.
     */
    public int flag;
    private RegionLoader regionPresenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.act_location);
        ButterKnife.bind(this);
        // The default 0 applies when the caller passes no "flag" extra.
        flag = getIntent().getIntExtra("flag", 0);

        // Preferences are read before initViews, which shows regionName, and before
        // getAddressList, which filters by cityId.
        loadLocationPrefs();

        // Both loaders report to onResponse, which tells their replies apart by api name.
        addressPresenter = new AddressPresenter(this);
        addressPresenter.addResponseListener(this);
        regionPresenter = new RegionLoader(this);
        regionPresenter.addResponseListener(this);

        initViews();

        // With no user or an empty user id, the screen shows the login link and lists nearby
        // points instead of saved addresses.
        if (app.getUser() == null || TextUtils.isEmpty(app.getUser().getId())) {
            tvLocationLogin.setVisibility(View.VISIBLE);
            tvLocationTitle.setText(R.string.address_near_your);
            startLocation();
        } else {
            tvLocationLogin.setVisibility(View.INVISIBLE);
            tvLocationTitle.setText(R.string.my_address);
            // Signed-in users get their saved addresses for the stored city; location updates are
            // not started, so locationManager stays null.
            addressPresenter.getAddressList(cityId);
        }

    }

    /**
     * Reads the stored region name, region id and city id; also called again after address
     * management returns.
     */
    private void loadLocationPrefs() {
        regionName = PreferenceUtils.getString(this, "location", "region_name");
        regionId = PreferenceUtils.getString(this, "location", "region_id");
        cityId = PreferenceUtils.getString(this, "location", "city_id");
    }

    private void startLocation() {
        tencentSearch = new TencentSearch(this);
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        /**
         * 设置定位周期(位置监听器回调周期)为60s
         */
        request.setInterval(60000);
        // The POI level makes each fix carry the nearby point list that onLocationChanged reads.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        /**
         * 开始位置定位
         */
        locationManager.requestLocationUpdates(request, this);
    }

    private void initViews() {
        tvLocationName.setText(regionName);

        topView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.location_top, null);

        bottomView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.location_bottom, null);
        noAddressTips = ButterKnife.findById(bottomView, R.id.tv_no_address_tips);
        bottomLayout = ButterKnife.findById(bottomView, R.id.ll_location_bottom);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationActivity.this, AddressManageActivity.class);
                // Request code 104; on RESULT_OK, onActivityResult reloads the preferences and the
                // address list.
                startActivityForResult(intent, 104);
            }
        });

        // The footer is added once here, so it stays under each adapter later set on the list.
        mlvLocationAddress.addFooterView(bottomView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 means login succeeded: the login link is hidden, saved addresses are loaded,
        // and location updates stop if they were started.
        if (requestCode == 101 && RESULT_OK == resultCode) {
            tvLocationLogin.setVisibility(View.INVISIBLE);
            mlvLocationAddress.setVisibility(View.VISIBLE);
            addressPresenter.getAddressList(cityId);
            if (locationManager != null)
            locationManager.removeUpdates(this);
        }else if (requestCode == 102 && RESULT_OK == resultCode) {//切换城市
            // The chooser stores the chosen city as the region, so its id now filters the list.
            regionName = PreferenceUtils.getString(this, "location", "region_name");
            regionId = PreferenceUtils.getString(this, "location", "region_id");
            cityId = regionId;
            tvLocationName.setText(regionName);

            // Only signed-in users get a reload; guests keep the current point list.
            if (app.getUser() != null && !TextUtils.isEmpty(app.getUser().getId())) {
                addressPresenter.getAddressList(cityId);
            }
        }else if (requestCode == 103 && RESULT_OK == resultCode) {//搜索收货地址后选中地址
            // Code 103 returns from search or from the nearby-point screen with coordinates and
            // names, which become selectedAddress before reverse geocoding.
            if (data != null) {
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");

                selectedAddress = new ADDRESS();
                selectedAddress.setAddress_name(data.getStringExtra("address_name"));
                selectedAddress.setAddress(data.getStringExtra("address_address"));
                LOCATION location = new LOCATION();
                location.setLatitude(lat);
                location.setLongitude(lng);
                selectedAddress.setLocation(location);

                TencentSearch search = new TencentSearch(this);
                Geo2AddressParam param = new Geo2AddressParam().location(new Location().
                        lat(FormatUtil.toFloat(lat)).
                        lng(FormatUtil.toFloat(lng)));

                // The lookup is asynchronous; on success the adcode goes to requestRegionDetail,
                // and the "shop/region/detail" branch of onResponse completes the selection.
                search.geo2address(param, new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, BaseObject baseObject) {
                        Geo2AddressResultObject geo2AddressObject = (Geo2AddressResultObject) baseObject;
                        String adcode = geo2AddressObject.result.ad_info.adcode;

                        //根据行政区划代码获取地区信息
                        regionPresenter.requestRegionDetail(adcode);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {
                        // On failure the service's response text is shown in a centered dialog,
                        // and the screen stays open.
                        MessageDialog messageDialog = new MessageDialog(LocationActivity.this, responseString);
                        messageDialog.setGravity(Gravity.CENTER, 0, 0);
                        messageDialog.show();
                    }
                });

            }
        }else if (requestCode == 104 && RESULT_OK == resultCode) {
            // Code 104 reloads everything, because address management may have changed the stored
            // city or region.
            loadLocationPrefs();
            addressPresenter.getAddressList(cityId);
        }
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse result) {
        // Only two api names are handled: the address list and region detail.
        if (api == "address/list") {
            if (result.getSucceed() == 1) {
                // The footer row is shown on any successful reply, including one with an empty
                // list.
                bottomLayout.setVisibility(View.VISIBLE);
                if (addressPresenter.addressList.size() > 0) {
                    noAddressTips.setVisibility(View.GONE);
                    mlvLocationAddress.setVisibility(View.VISIBLE);
                    tvLocationTitle.setText(R.string.my_address);

                    // A new adapter and listener are made for each reply, bound to the presenter's
                    // current list.
                    addressAdapter = new LocationAdapter(this, addressPresenter.addressList);
                    mlvLocationAddress.setAdapter(addressAdapter);
                    addressAdapter.setOnAddressClickListener(new LocationAdapter.OnAddressClickListener() {
                        @Override
                        public void onAddressClick(View v, int position) {
                            // Tapping an address already marked selected does nothing.
                            if (!addressAdapter.getAddress(position).isSelected()) {
                                if (addressAdapter.getAddress(position).getDefault_address() != 1) {
                                    // Asks the server to make this the default address; the screen
                                    // finishes below without waiting for that reply.
                                    addressPresenter.setDefaultAddress(addressAdapter.getAddress(position).getId() + "");
                                }

                                //设置地理位置经过纬度，确定中心位置
                                LOCATION location = addressAdapter.getAddress(position).getLocation();
                                PreferenceUtils.putObject(LocationActivity.this, "location", "location", location);

                                //设置城市以及初始化街道、商圈
                                ADDRESS address = addressAdapter.getAddress(position);
                                PreferenceUtils.putString(LocationActivity.this, "location", "city_name", address.getCity_name());

                                if (!TextUtils.isEmpty(address.getCity_name())) {
                                    // city_id is overwritten only when a non-empty city list is
                                    // stored under "userInfo"; otherwise the previous city_id
                                    // stays.
                                    ArrayList list_city = (ArrayList) PreferenceUtils.getObject(LocationActivity.this,
                                            "userInfo",
                                            "list_city");
                                    if (list_city != null && list_city.size() > 0) {
                                        String city_id = DistanceUtils.getRegionId(address.getCity_name(), list_city);
                                        PreferenceUtils.putString(LocationActivity.this, "location", "city_id", city_id);
                                    }
                                }

                                //设置初始化街道、商圈
                                int region_type = PreferenceUtils.getInt(LocationActivity.this, "location", "last_region_type", 0);

                                String region_name = "";
                                ArrayList regionList = new ArrayList<>();
                                switch (region_type) {
                                    case 1:
                                        region_name = address.getProvince_name();
                                        regionList = (ArrayList) PreferenceUtils.getObject(LocationActivity.this, "userInfo", "list_province");
                                        break;
                                    case 2:
                                        region_name = address.getCity_name();
                                        regionList = (ArrayList) PreferenceUtils.getObject(LocationActivity.this, "userInfo", "list_city");
                                        break;
                                    case 3:
                                        region_name = address.getDistrict_name();
                                        regionList = (ArrayList) PreferenceUtils.getObject(LocationActivity.this, "userInfo", "list_district");
                                        break;
                                }
                                // region_name is written even when empty, but region_id changes
                                // only when a name and a stored list are both present.
                                PreferenceUtils.putString(LocationActivity.this, "location", "region_name", region_name);
                                if (!TextUtils.isEmpty(region_name) && regionList != null) {
                                    String region_id = DistanceUtils.getRegionId(region_name, regionList);
                                    address.setRegion_id(region_id);
                                    PreferenceUtils.putString(LocationActivity.this, "location", "region_id", region_id);
                                }

                                //刷新页面，缓存选择的收货地址
                                PreferenceUtils.putObject(LocationActivity.this, "location", "address", address);
                                // Listeners of "home_location" are notified before this screen
                                // returns RESULT_OK.
                                EventBus.getDefault().post(new MessageEvent("home_location"));
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });

                } else {

                    // With no saved addresses, the adapter is removed and the no-address tip is
                    // shown above the footer row.
                    mlvLocationAddress.setAdapter(null);
                    noAddressTips.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed list request shows the server's error description in a centered dialog.
                MessageDialog messageDialog = new MessageDialog(this, result.getErrorDesc());
                messageDialog.setGravity(Gravity.CENTER, 0, 0);
                messageDialog.show();
            }
        } else if (api == "shop/region/detail") {
            // A failed region-detail reply is ignored, leaving the screen open with nothing saved.
            if (result.getSucceed() == 1) {
                if (regionPresenter.regionList.size() > 0) {
                    // Entries of type 2 supply the city, and the last entry supplies the region.
                    // For example, [province type 1, city type 2, district type 3] sets the city
                    // from index 1 and the region from index 2; a list that ends with the city
                    // takes both from that entry.
                    for (int i = 0; i < regionPresenter.regionList.size(); i++) {
                        if (regionPresenter.regionList.get(i).getRegion_type() == 2) {
                            selectedAddress.setCity_id(regionPresenter.regionList.get(i).getRegion_id());
                            selectedAddress.setCity_name(regionPresenter.regionList.get(i).getRegion_name());

                            PreferenceUtils.putString(LocationActivity.this, "location", "city_name", regionPresenter.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(LocationActivity.this, "location", "city_id", regionPresenter.regionList.get(i).getRegion_id());
                        }
                        if (i == regionPresenter.regionList.size() - 1) {
                            selectedAddress.setRegion_id(regionPresenter.regionList.get(i).getRegion_id());
                            selectedAddress.setRegion_name(regionPresenter.regionList.get(i).getRegion_name());

                            PreferenceUtils.putString(LocationActivity.this, "location", "region_name", regionPresenter.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(LocationActivity.this, "location", "region_id", regionPresenter.regionList.get(i).getRegion_id());
                        }
                    }
                }
                // These are saved even when the region list is empty, in which case
                // selectedAddress has no city or region set.
                PreferenceUtils.putObject(LocationActivity.this, "location", "location", selectedAddress.getLocation());
                PreferenceUtils.putObject(LocationActivity.this, "location", "address", selectedAddress);
                PreferenceUtils.putObject(LocationActivity.this, "location", "poi_address", selectedAddress);
                EventBus.getDefault().post(new MessageEvent("home_location"));
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({R.id.top_view_left_back, R.id.tv_location_login, R.id.ll_location_city, R.id.ll_location_now, R.id.ll_location_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view_left_back:
                finish();
                break;
            // Login uses request code 101, handled in onActivityResult.
            case R.id.tv_location_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            // Choosing a city uses request code 102.
            case R.id.ll_location_city:
                Intent intent1 = new Intent(LocationActivity.this, LocationChooseCityActivity.class);
                startActivityForResult(intent1, 102);
                this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            case R.id.ll_location_search:
                Intent it = new Intent(this, POIActivity.class);
                // The stored city name is passed to the search screen as the "city_name" extra.
                String city_name = PreferenceUtils.getString(this, "location", "city_name");
                it.putExtra("city_name", city_name);
                startActivityForResult(it, 103);
                this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.ll_location_now:
                Intent nowIntent = new Intent(this, LocationPOIActivity.class);
                // This shares code 103 with search, so both results go through the same
                // reverse-geocoding branch.
                startActivityForResult(nowIntent, 103);
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // locationManager is null for users who were signed in at start, because updates were
        // never requested for them.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only ERROR_OK updates the list. Other errors leave the current list as it is.
        if (error == TencentLocation.ERROR_OK) {
            // Coordinates are kept as strings by concatenation, matching the type used for lat and
            // lng elsewhere.
            lat = tencentLocation.getLatitude() + "";
            lng = tencentLocation.getLongitude() + "";

            tvLocationTitle.setText(R.string.address_near_your);

            poiList.clear();
            poiList.addAll(tencentLocation.getPoiList());
            // The footer row is hidden while nearby points are listed.
            bottomLayout.setVisibility(View.GONE);

            poiAdapter = new LocationPOIAdapter(this, poiList);
            // A new adapter and item listener replace the old ones on every successful fix.
            mlvLocationAddress.setAdapter(poiAdapter);

            mlvLocationAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each tap builds a fresh ADDRESS, which is completed with city and region
                    // when the region-detail reply arrives.
                    selectedAddress = new ADDRESS();
                    selectedAddress.setAddress_name(poiAdapter.getItem(position).getName());
                    selectedAddress.setAddress(poiAdapter.getItem(position).getAddress());
                    LOCATION location = new LOCATION();
                    location.setLatitude(poiAdapter.getItem(position).getLatitude() + "");
                    location.setLongitude(poiAdapter.getItem(position).getLongitude() + "");
                    selectedAddress.setLocation(location);

                    //逆地址解析
                    TencentSearch search = new TencentSearch(LocationActivity.this);
                    // The point's double coordinates are cast to float for the search Location.
                    Location mLocation = new Location()
                            .lat((float) poiAdapter.getItem(position).getLatitude()).lng((float) poiAdapter.getItem(position).getLongitude());
                    Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(mLocation);
                    search.geo2address(geo2AddressParam, new HttpResponseListener() {
                        @Override
                        public void onSuccess(int statusCode, BaseObject baseObject) {
                            Geo2AddressResultObject geo2AddressResultObject = (Geo2AddressResultObject) baseObject;
                            String adcode = geo2AddressResultObject.result.ad_info.adcode;
                            regionPresenter.requestRegionDetail(adcode);
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString, Throwable throwable) {
                            MessageDialog messageDialog = new MessageDialog(LocationActivity.this, responseString);
                            messageDialog.setGravity(Gravity.CENTER, 0, 0);
                            messageDialog.show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Status changes of the location service are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
