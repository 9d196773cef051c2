/*
 * Lets the user pick a city, either from a grid of regions loaded from the server or from the city
 * found by device location. The pick is saved as region_name and region_id under the "location"
 * preferences before the activity finishes with RESULT_OK. onCreate registers this activity on a
 * RegionLoader, requests shop/config to fill the grid, reads the saved region and starts location
 * updates. Each successful fix is reverse geocoded to an adcode, and the loader's
 * shop/region/detail reply supplies the located city. Both replies end in refreshChooseState,
 * which marks the grid entries matching the saved name.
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
 * 城市选择页面
 */
public class LocationChooseCityActivity extends BaseActivity implements ResponseListener, TencentLocationListener {

    @BindView(R.id.topview_choose_city)
    TelnoTixTopView topviewChooseCity;
    @BindView(R.id.mgv_city)
    MyGridView mgvCity;

    private FirstChooseCityAdapter cityAdapter;
    /**
     * Passed to the adapter once and then cleared and refilled in place rather than reassigned,
     * with notifyDataSetChanged called after each change.
     */
    public ArrayList<REGIONS> regions = new ArrayList<>();
    private RegionLoader cityLoader;
    private TextView localCityText;
    /**
     * regionName and regionId start as the saved preference values. A grid tap overwrites them,
     * and refreshChooseState also rewrites regionId.
     */
    private String regionName;
    private String regionId;
    private ProgressBar progressBar;

    /**
     * Filled only by a successful shop/region/detail reply with a non-empty region list. Written
     * to preferences when the located-city text is tapped.
     */
    private String selectedRegionName;
    private String selectedRegionId;
    private TencentLocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_first_choose_city);
        ButterKnife.bind(this);

        cityLoader = new RegionLoader(this);
        cityLoader.addResponseListener(this);

        initViews();

        // Sent after initViews, so cityAdapter already exists when the shop/config reply calls
        // notifyDataSetChanged.
        cityLoader.requestShopConfig();

        regionName = PreferenceUtils.getString(this, "location", "region_name");
        regionId = PreferenceUtils.getString(this, "location", "region_id");
        startLocation();
    }

    private void initViews() {

        topviewChooseCity.setTitleText(R.string.choose_city);
        topviewChooseCity.setLeftType(1);
        topviewChooseCity.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocationChooseCityActivity.this.finish();
            }
        });

        progressBar = findViewById(R.id.city_progressBar);
        localCityText = findViewById(R.id.local_city_text);

        cityAdapter = new FirstChooseCityAdapter(this, regions);
        mgvCity.setAdapter(cityAdapter);

        // Tapping the located city saves selectedRegionName and selectedRegionId, not the grid
        // choice in regionName and regionId.
        localCityText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(LocationChooseCityActivity.this, "location", "region_name", selectedRegionName);
                PreferenceUtils.putString(LocationChooseCityActivity.this, "location", "region_id", selectedRegionId);
                setResult(RESULT_OK);
                finish();
            }
        });

        mgvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes regions directly. The numeric id becomes a string
                // through + "", so an id of 12 is saved as "12".
                regionName = regions.get(position).getName();
                regionId = regions.get(position).getId() + "";
                finishWithResult();
            }
        });
    }

    /**
     * Returns no Intent, so callers read the chosen region from the "location" preferences.
     */
    private void finishWithResult() {
        PreferenceUtils.putString(this, "location", "region_name", regionName);
        PreferenceUtils.putString(this, "location", "region_id", regionId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse apiResponse) {
        if (api.equals("shop/config")) {
            if (apiResponse.getSucceed() == 1) {
                regions.clear();
                regions.addAll(cityLoader.regions);
                cityAdapter.notifyDataSetChanged();
                refreshChooseState();

            } else {
                MessageDialog dialog = new MessageDialog(this, apiResponse.getErrorDesc());
                dialog.setGravity(Gravity.CENTER, 0, 0);
                dialog.show();
            }
        } else if (api.equals("shop/region/detail")) {
            if (apiResponse.getSucceed() == 1) {
                if (cityLoader.regionList.size() > 0) {
                    // Only the last entry of regionList is shown as the located city.
                    selectedRegionName = cityLoader.regionList.get(cityLoader.regionList.size() - 1).getRegion_name();
                    selectedRegionId = cityLoader.regionList.get(cityLoader.regionList.size() - 1).getRegion_id();
                }
                // These steps run even when regionList is empty, so the text then shows whatever
                // selectedRegionName already held.
                progressBar.setVisibility(View.GONE);
                localCityText.setVisibility(View.VISIBLE);
                localCityText.setText(selectedRegionName);
                refreshChooseState();
            }
        }
    }

    /**
     * An entry counts as chosen when regionName contains its name, so a saved "Xiamen City" marks
     * an entry named "Xiamen". Several entries can match, and regionId ends up holding the id of
     * the last match.
     */
    private void refreshChooseState() {
        for (int i = 0; i < regions.size(); i++) {
            if (regionName.contains(regions.get(i).getName())) {
                regionId = regions.get(i).getId() + "";
                regions.get(i).setChoose(true);
            } else {
                regions.get(i).setChoose(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Requests POI-level fixes and allows cached positions. Fixes arrive in onLocationChanged
     * until onDestroy removes this listener.
     */
    private void startLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        request.setAllowCache(true);
        locationManager.requestLocationUpdates(request, this);

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Updates are not stopped after the first fix, so every successful fix starts another
        // reverse geocode and requestRegionDetail call until onDestroy.
        if (error == TencentLocation.ERROR_OK) {
            // The coordinates are narrowed to float for the search Location.
            TencentSearch tencentSearch = new TencentSearch(this);
            Geo2AddressParam param = new Geo2AddressParam();
            param.location(new Location().lat((float) tencentLocation.getLatitude()).lng((float) tencentLocation.getLongitude()));
            tencentSearch.geo2address(param, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    // Only the adcode of the reverse-geocode result is used. The loader's answer
                    // comes back later through onResponse as shop/region/detail.
                    Geo2AddressResultObject locationRes = (Geo2AddressResultObject) baseObject;
                    cityLoader.requestRegionDetail(locationRes.result.ad_info.adcode);
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Every exit path ends here, so the back arrow, a grid tap and a located-city tap all get the
     * same push_top animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.push_top_in,
                R.anim.push_top_out);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stops the updates requested in startLocation. Without this, fixes would keep starting
        // lookups after the screen is gone.
        locationManager.removeUpdates(this);
    }
}
