/*
 * Lets the user pick a region, either from a grid of regions loaded from the shop configuration or
 * by tapping the device's located city. onCreate routes the loader's replies into onResponse,
 * requests the configuration and starts Tencent location updates. Each location fix is
 * reverse-geocoded to an adcode, which is sent on as a region detail request. Both replies feed
 * the shared regions list and regionName, and refreshRegionChoices marks the grid entry whose name
 * appears in regionName. Tapping a choice stores region_name and region_id in the location
 * preferences and closes the screen.
 */
package com.telnotix.module.location;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.network.RegionLoader;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.module.location.adapter.FirstChooseCityAdapter;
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

import java.util.ArrayList;

/**
 * 选择城市的页面
 */
public class FirstChooseCityActivity extends BaseActivity implements ResponseListener, TencentLocationListener {

    @BindView(R.id.topview_choose_city)
    TelnoTixTopView topviewChooseCity;
    @BindView(R.id.mgv_city)
    MyGridView mgvCity;


    private ProgressBar progressBar;
    private TextView localCityText; //本地城市text

    private TencentLocationManager locationManager; //腾讯地图定位管理器
    private RegionLoader regionLoader;
    /**
     * The adapter is built on this same list, so replies refill it in place with clear and addAll
     * rather than replacing the reference.
     */
    public ArrayList<REGIONS> regions = new ArrayList<REGIONS>();
    private FirstChooseCityAdapter adapter;
    

    /**
     * Filled by a grid tap or by the region detail reply, and read by refreshRegionChoices to
     * decide which grid entry is marked.
     */
    private String regionName; //地区名称
    private String regionId; //地区的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_first_choose_city);
        // Binding must come after setContentView, because it looks the two fields up in the
        // inflated layout, and before initViews uses them.
        ButterKnife.bind(this);

        regionLoader = new RegionLoader(this);
        // The listener is registered before any request is sent, so every loader reply is
        // forwarded to onResponse.
        regionLoader.addResponseListener(this);

        initViews();
        regionLoader.requestShopConfig();
        startLocation();
    }



    private void initViews(){
        topviewChooseCity.setTitleText(R.string.choose_city);
        topviewChooseCity.setLeftType(TelnoTixTopView.LEFT_NONE);

        progressBar = findViewById(R.id.city_progressBar);
        localCityText = findViewById(R.id.local_city_text);

        adapter = new FirstChooseCityAdapter(this, regions);
        mgvCity.setAdapter(adapter);

        localCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whatever regionName and regionId hold at that moment, as set by the region
                // detail reply and refreshRegionChoices.
                saveRegionAndFinish();
            }
        });

        mgvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                regionName = regions.get(position).getName();
                // Concatenation converts the id to a String to match the String preference value.
                regionId = regions.get(position).getId() + "";
                saveRegionAndFinish();
            }
        });
    }


    private void saveRegionAndFinish(){
        PreferenceUtils.putString(this,"location","region_name",regionName);
        PreferenceUtils.putString(this,"location","region_id",regionId);
        finish();
        // Called right after finish so the closing activity uses the push-top animations instead
        // of the default transition.
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }


    @Override
    public void onResponse(String api, String reply, ApiResponse status) {
        // The loader reports both requests through this one callback, told apart by api name; only
        // the configuration request shows a dialog when it fails.
        if (api.equals("shop/config")) {
            if(status.getSucceed() == 1){
                regions.clear();
                regions.addAll(regionLoader.regions);
                adapter.notifyDataSetChanged();
                // Re-marks the choice in case the region detail reply came first and regionName is
                // already set.
                refreshRegionChoices();
            }else{
                MessageDialog dialog = new MessageDialog(FirstChooseCityActivity.this, status.getErrorDesc());
                dialog.setGravity(Gravity.CENTER,0,0);
                dialog.show();
            }
        } else if (api.equals("shop/region/detail")){
            if(status.getSucceed() == 1){
                // If regionList is empty, regionName keeps its earlier value, possibly null, and
                // that value is what localCityText then shows.
                if(regionLoader.regionList.size() > 0){
                    // The last entry of regionList supplies the local region.
                    regionName = regionLoader.regionList.get(regionLoader.regionList.size() - 1).getRegion_name();
                    regionId = regionLoader.regionList.get(regionLoader.regionList.size() - 1).getRegion_id();
                    PreferenceUtils.putString(this,"location","region_name",regionName);
                    PreferenceUtils.putString(this,"location","region_id",regionId);
                }

                progressBar.setVisibility(View.GONE);
                localCityText.setVisibility(View.VISIBLE);
                localCityText.setText(regionName);
                refreshRegionChoices();
            }
        }
    }


    //更新adapter中的选中地区
    private void refreshRegionChoices(){
        for(int i = 0; i<regions.size(); i++){
            // Matching uses contains, so the located name "Foo City" marks an entry named "Foo".
            // If several entries match, regionId ends as the id of the last one. While regionName
            // is null, every entry is unmarked.
            if(regionName != null && regionName.contains(regions.get(i).getName())){
                regionId = regions.get(i).getId() + "";
                regions.get(i).setChoose(true);
            }else{
                regions.get(i).setChoose(false);
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * 开启定位
     */
    private void startLocation(){
        locationManager = TencentLocationManager.getInstance(this);

        TencentLocationRequest request = TencentLocationRequest.create();
        // Requests POI-level detail and lets the SDK answer with a cached fix.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        request.setAllowCache(true);
        // Updates keep arriving at onLocationChanged until onDestroy removes this listener, so
        // each fix starts a new geocode and region detail request.
        locationManager.requestLocationUpdates(
                request, this);
    }


    @Override
    public void onLocationChanged(final TencentLocation tencentLocation, int error, String reason) {
        // Fixes with any other error code are dropped without a message.
        if(error == TencentLocation.ERROR_OK){
            TencentSearch tencentSearch = new TencentSearch(FirstChooseCityActivity.this);
            // Latitude and longitude are narrowed from double to float for the geocoding
            // parameter.
            Geo2AddressParam geo2AddressParam = new Geo2AddressParam()
                    .location(new Location()
                            .lat((float) tencentLocation.getLatitude())
                            .lng((float) tencentLocation.getLongitude()));

            tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    Geo2AddressResultObject obj = (Geo2AddressResultObject)baseObject;

                    //请求城市信息详情
                    regionLoader.requestRegionDetail(obj.result.ad_info.adcode);

                }
                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    MessageDialog dialog = new MessageDialog(FirstChooseCityActivity.this, responseString);
                    dialog.setGravity(Gravity.CENTER,0,0);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {}


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(locationManager != null){
            // Removing the listener stops location updates from reaching the destroyed activity.
            locationManager.removeUpdates(this);
        }
    }
}
