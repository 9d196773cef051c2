/*
 * Checks the two city pickers, FirstChooseCityActivity and LocationChooseCityActivity, against a
 * fresh ApiServer and a device position fixed in setUp. Each test waits in waitForLocatedCity
 * until the located-city label is visible and the grid holds three cities. It then taps the label
 * or a grid entry and checks the region_name and region_id saved in the "location" preferences,
 * and whether the screen finishes.
 */
package com.telnotix.module.location;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.REGIONS;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // The default fix, whose located city the tests expect to be "佛山市".
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.mgv_city);
    }

    private static TextView localCity(Activity activity) {
        return (TextView) activity.findViewById(R.id.local_city_text);
    }

    private static void waitForLocatedCity(final Activity activity) throws Exception {
        // Waits for both the visible label and the full grid, since each test reads both.
        waitUntil(() -> localCity(activity).getVisibility() == View.VISIBLE && grid(activity).getCount() == 3);
    }

    private static REGIONS city(Activity activity, int position) {
        // Grid items are REGIONS, whose isChoose flag marks the entry shown as chosen.
        return (REGIONS) grid(activity).getAdapter().getItem(position);
    }

    @Test
    public void firstLaunchLocatesTheCityMarksItAndSavesATappedGridEntry() throws Exception {
        FirstChooseCityActivity activity = Robolectric.buildActivity(FirstChooseCityActivity.class).setup().get();
        waitForLocatedCity(activity);

        assertEquals("佛山市", localCity(activity).getText().toString());
        assertEquals("佛山", city(activity, 0).getName());
        assertEquals("广州", city(activity, 1).getName());
        // the located city "佛山市" holds the grid's short name "佛山": only that one is marked
        assertTrue(city(activity, 0).isChoose());
        assertFalse(city(activity, 1).isChoose());
        // The located city is saved as region_name before any tap.
        assertEquals("佛山市", PreferenceUtils.getString(activity, "location", "region_name"));

        GridView grid = grid(activity);
        // Tapping entry 1 saves its short name "广州" with id "5" and finishes the screen.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("广州", PreferenceUtils.getString(activity, "location", "region_name"));
        assertEquals("5", PreferenceUtils.getString(activity, "location", "region_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheLocatedCitySavesIt() throws Exception {
        // A different fix, located as "深圳市" with id "8".
        TencentLocationManager.setDevicePosition(22.5333, 113.9304);
        FirstChooseCityActivity activity = Robolectric.buildActivity(FirstChooseCityActivity.class).setup().get();
        waitForLocatedCity(activity);

        localCity(activity).performClick();
        assertEquals("深圳市", PreferenceUtils.getString(activity, "location", "region_name"));
        assertEquals("8", PreferenceUtils.getString(activity, "location", "region_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedShopConfigReplyShowsItsMessage() throws Exception {
        // With the server down, the shop config call fails, a network error toast appears and the
        // grid stays empty.
        server.setDown(true);
        FirstChooseCityActivity activity = Robolectric.buildActivity(FirstChooseCityActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid(activity).getCount());
    }

    @Test
    public void changeCityMarksTheSavedCityAndReturnsTheTappedOne() throws Exception {
        // A plain Activity serves only as a context for writing preferences before the picker is
        // built.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // The saved full name "广州市" contains the grid's short name "广州", so entry 1 is marked
        // rather than the located city.
        PreferenceUtils.putString(context, "location", "region_name", "广州市");
        LocationChooseCityActivity activity = Robolectric.buildActivity(LocationChooseCityActivity.class).setup().get();
        waitForLocatedCity(activity);

        assertEquals("佛山市", localCity(activity).getText().toString());
        // the saved name marks the grid until a city is chosen
        assertTrue(city(activity, 1).isChoose());
        assertFalse(city(activity, 0).isChoose());
        View back = ((android.view.ViewGroup) activity.findViewById(R.id.topview_choose_city)).getChildAt(0);
        // The back control, the first child of the top bar, is shown on this picker.
        assertEquals(View.VISIBLE, back.getVisibility());

        GridView grid = grid(activity);
        // Tapping entry 2 saves "深圳" with id "8" and sets RESULT_OK for the screen that opened the
        // picker.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("深圳", PreferenceUtils.getString(activity, "location", "region_name"));
        assertEquals("8", PreferenceUtils.getString(activity, "location", "region_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
