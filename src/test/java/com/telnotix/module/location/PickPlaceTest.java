/*
 * Covers the map place picker LocationPOIActivity and the keyword search POIActivity, each with
 * the device fixed in setUp. Tests read the map's centre, markers and circles through the
 * MapView's TencentMap, and the listed places as TencentPoi items of the list adapter. A tapped
 * place is expected to set RESULT_OK with address_name, address_address, lat and lng as string
 * extras. POIActivity takes its city from the city_name extra, which LocationPOIActivity fills
 * from the stored city_name when it opens the search.
 */
package com.telnotix.module.location;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ecmoban.android.hsn0559daojia.R;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.telnotix.utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PickPlaceTest {

    @Before
    public void setUp() {
        // The map is expected to centre on these coordinates.
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.mlv_poi);
    }

    private static TencentMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    private static TencentPoi place(Activity activity, int position) {
        return (TencentPoi) list(activity).getAdapter().getItem(position);
    }

    @Test
    public void theMapCentresOnTheFixAndATappedPlaceIsReturned() throws Exception {
        LocationPOIActivity activity = Robolectric.buildActivity(LocationPOIActivity.class).setup().get();
        // The adapter is set only once nearby places arrive.
        waitUntil(() -> list(activity).getAdapter() != null);

        TencentMap map = map(activity);
        assertEquals(23.0218, map.getMapCenter().getLatitude(), 1e-9);
        // One marker sits at the fix, and a circle of radius 25 surrounds it.
        assertEquals(1, map.getMarkers().size());
        assertEquals(113.1219, map.getMarkers().get(0).getPosition().getLongitude(), 1e-9);
        assertEquals(25, map.getCircles().get(0).getRadius(), 1e-9);
        assertEquals("岭南天地", place(activity, 0).getName());
        assertEquals("祖庙", place(activity, 1).getName());

        // Tapping position 0 with a null view returns the first listed place.
        list(activity).performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("岭南天地", result.getStringExtra("address_name"));
        assertEquals("佛山市禅城区福贤路", result.getStringExtra("address_address"));
        assertEquals("佛山市", result.getStringExtra("address_city"));
        // lat and lng come back as strings, so they are parsed and compared within 1e-4.
        assertEquals(23.032, Double.parseDouble(result.getStringExtra("lat")), 1e-4);
        assertEquals(113.115, Double.parseDouble(result.getStringExtra("lng")), 1e-4);
    }

    @Test
    public void aPlaceFoundBySearchMovesTheMapAndListsThePlacesAroundIt() throws Exception {
        // The stored city name is what the search screen receives as its city_name extra.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "location", "city_name", "广州市");
        LocationPOIActivity activity = Robolectric.buildActivity(LocationPOIActivity.class).setup().get();
        waitUntil(() -> list(activity).getAdapter() != null);

        activity.findViewById(R.id.ll_location_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(POIActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("广州市", search.intent.getStringExtra("city_name"));
        assertEquals(103, search.requestCode);

        Intent found = new Intent().putExtra("lat", "23.1395").putExtra("lng", "113.265")
                .putExtra("address_name", "越秀公园").putExtra("address_address", "广州市越秀区解放北路988号");
        // Feeds the found place back under request code 103, as the search screen would.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, found);
        // The list is refilled around the found place, which comes first.
        waitUntil(() -> "越秀公园".equals(place(activity, 0).getName()));

        assertEquals("北京路步行街", place(activity, 1).getName());
        assertEquals(23.1395, map(activity).getMapCenter().getLatitude(), 1e-4);
        // The map moves to the found place, and the circle now has radius 30 rather than the 25 of
        // the located view.
        assertEquals(30, map(activity).getCircles().get(0).getRadius(), 1e-9);
    }

    @Test
    public void searchListsTheMatchingPlacesOfTheCityAndReturnsTheTappedOne() throws Exception {
        // The city_name extra limits matches to that city.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), POIActivity.class).putExtra("city_name", "广州市");
        POIActivity activity = Robolectric.buildActivity(POIActivity.class, intent).setup().get();
        ListView results = (ListView) activity.findViewById(R.id.lv_poi_result);

        ((EditText) activity.findViewById(R.id.et_poi_keyword)).setText("公园");
        // 季华公园 and 顺峰山公园 lie in Foshan, 深圳湾公园 in Shenzhen
        waitUntil(() -> results.getCount() == 1);
        // The result row's text begins with the place name.
        assertTrue(results.getAdapter().getItem(0).toString().startsWith("越秀公园"));

        // Tapping the only result returns its name, address and coordinates.
        results.performItemClick(null, 0, 0);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("越秀公园", result.getStringExtra("address_name"));
        assertEquals("广州市越秀区解放北路988号", result.getStringExtra("address_address"));
        assertEquals(23.1395, Double.parseDouble(result.getStringExtra("lat")), 1e-4);
        assertEquals(113.265, Double.parseDouble(result.getStringExtra("lng")), 1e-4);
    }
}
