/*
 * Drives the address-choosing screen under Robolectric against an ApiServer started fresh for each
 * test, and checks what each tap writes to the "location" preferences, the result the screen sets
 * and the events it posts. Each test builds LocationActivity and waits with waitUntil for the list
 * reply, because it arrives asynchronously, then acts through the list, its adapter or a row view.
 * Logged out, the list holds nearby places in a LocationPOIAdapter. After logIn it holds saved
 * addresses in a LocationAdapter. The Events subscriber is registered in setUp and unregistered in
 * tearDown, so its messages come from the current test.
 */
package com.telnotix.module.location;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.TestSupport.Events;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.LOCATION;
import com.telnotix.module.location.adapter.LocationAdapter;
import com.telnotix.module.location.adapter.LocationPOIAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocationManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {
    /**
     * Set in setUp; tests read data() to see the stored addresses and requests() to count calls to
     * a path.
     */
    private ApiServer server;
    /**
     * The application context, so preferences written here are the ones the built activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Events events = new Events();

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Set before any activity is built, so the located city and nearby places the tests expect
        // follow from these coordinates.
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        // Posted events are collected in events.messages, which the tests compare as a string such
        // as "[home_location]".
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Removes this test's subscriber from the shared default bus, so the next test's Events
        // instance is not joined by a stale one.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Writes uid and sid into "userInfo", which makes the screen list saved addresses. It also
     * pins city_id "2", the city whose addresses the logged-in tests expect.
     */
    private void logIn(String uid, String sid) {
        PreferenceUtils.putString(context, "userInfo", "uid", uid);
        PreferenceUtils.putString(context, "userInfo", "sid", sid);
        PreferenceUtils.putString(context, "location", "city_id", "2");
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.mlv_location_address);
    }

    private static ListAdapter adapter(Activity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        // The cast relies on the list wrapping its adapter in a HeaderViewListAdapter. Unwrapping
        // returns the screen's own adapter, so its type and rows can be checked. It is null until
        // an adapter is set, which lets waitUntil poll before the reply arrives.
        return adapter == null ? null : ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    /**
     * Reads an ADDRESS object stored under the given key in the "location" preferences.
     */
    private ADDRESS stored(String key) {
        return (ADDRESS) PreferenceUtils.getObject(context, "location", key);
    }

    @Test
    public void loggedOutANearbyPlaceBecomesTheAddressWithItsCityAndRegion() throws Exception {
        // setup() takes the activity through create, start and resume, so its list request is
        // already under way.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitUntil(() -> adapter(activity) instanceof LocationPOIAdapter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_location_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_location_bottom).getVisibility());

        // Clicks list position 1 with a null view. The name asserted below is the place this
        // position yields.
        list(activity).performItemClick(null, 1, 1);
        // The screen finishes only after an asynchronous step, so the test polls instead of
        // asserting at once.
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ADDRESS address = stored("address");
        assertEquals("祖庙", address.getAddress_name());
        assertEquals("佛山市", address.getCity_name());
        assertEquals("2", address.getCity_id());
        assertEquals("祖庙", stored("poi_address").getAddress_name());
        // substring(0, 7) keeps "23.0345" of a longer decimal string. It differs from the device's
        // 23.0218, so the stored location is the place's own, not the fix.
        assertEquals("23.0345", ((LOCATION) PreferenceUtils.getObject(context, "location", "location")).getLatitude().substring(0, 7));
        assertEquals("佛山市", PreferenceUtils.getString(context, "location", "city_name"));
        assertEquals("2", PreferenceUtils.getString(context, "location", "city_id"));
        // region_name and region_id are set to the same values as city_name and city_id.
        assertEquals("佛山市", PreferenceUtils.getString(context, "location", "region_name"));
        assertEquals("2", PreferenceUtils.getString(context, "location", "region_id"));
        // Exactly one event is posted for the choice.
        assertEquals("[home_location]", events.messages.toString());
    }

    @Test
    public void loggedInAnotherSavedAddressBecomesTheDefaultAndTheAddress() throws Exception {
        logIn("1", "sid-1-7f3a");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitUntil(() -> adapter(activity) instanceof LocationAdapter);
        // Logged in, the login prompt is INVISIBLE rather than GONE, and the bottom row for
        // managing addresses is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_location_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_location_bottom).getVisibility());
        // only the addresses of the stored city
        assertEquals(2, adapter(activity).getCount());

        // The choice is made by clicking the row view itself, not by an item click on the list.
        // Finishing is checked without waiting, so it happens within the click.
        adapter(activity).getView(1, null, list(activity)).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 12 is the id of the second of the two listed addresses.
        assertEquals(12, stored("address").getId());
        assertEquals("佛山市", PreferenceUtils.getString(context, "location", "city_name"));
        assertEquals("[home_location]", events.messages.toString());
        JSONArray addresses = server.data().getJSONArray("addresses");
        // The default flag on the server changes after the screen has finished, so it is polled.
        // The previous default, row 0, is then cleared.
        waitUntil(() -> addresses.getJSONObject(1).getInt("default_address") == 1);
        assertEquals(0, addresses.getJSONObject(0).getInt("default_address"));
    }

    @Test
    public void loggedInAnotherChosenCityListsTheAddressesOfThatCity() throws Exception {
        logIn("1", "sid-1-7f3a");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitUntil(() -> adapter(activity) instanceof LocationAdapter);
        // Opens the city chooser through click, which idles the main looper afterwards.
        click(activity, R.id.ll_location_city);
        ShadowActivity.IntentForResult choice = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is built with the intent the location screen started, so it receives the
        // same extras.
        LocationChooseCityActivity chooser = Robolectric.buildActivity(LocationChooseCityActivity.class, choice.intent).setup().get();
        android.widget.GridView grid = (android.widget.GridView) chooser.findViewById(R.id.mgv_city);
        // The grid is ready once all three cities are in it.
        waitUntil(() -> grid.getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);  // 广州
        // Hands the chooser's result code back with no data, as the location screen would receive
        // it.
        shadowOf(activity).receiveResult(choice.intent, shadowOf(chooser).getResultCode(), null);
        // The list is fetched again for the new city, and only one address remains, with id 13.
        waitUntil(() -> adapter(activity).getCount() == 1);
        assertEquals(13, ((LocationAdapter) adapter(activity)).getAddress(0).getId());
    }

    @Test
    public void tappingTheSelectedAddressDoesNothing() throws Exception {
        logIn("1", "sid-1-7f3a");
        // Saves the server's first address as the current one before the screen opens, so row 0 is
        // the selected address.
        ADDRESS current = ADDRESS.fromJson(server.data().getJSONArray("addresses").getJSONObject(0));
        PreferenceUtils.putObject(context, "location", "address", current);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitUntil(() -> adapter(activity) instanceof LocationAdapter);
        View selected = adapter(activity).getView(0, null, list(activity));
        assertEquals(View.VISIBLE, selected.findViewById(R.id.tv_address_selected).getVisibility());

        selected.performClick();
        // Tapping the selected row neither finishes the screen nor posts an event.
        assertFalse(activity.isFinishing());
        assertTrue(events.messages.isEmpty());
    }

    @Test
    public void anEmptyAddressListShowsTheNoAddressTip() throws Exception {
        // User 2 has no saved addresses on the server.
        logIn("2", "sid-2-c41d");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        View tips = activity.findViewById(R.id.tv_no_address_tips);
        waitUntil(() -> tips.getVisibility() == View.VISIBLE);
        // With an empty list, the bottom row for adding an address stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_location_bottom).getVisibility());
    }

    @Test
    public void aFailedAddressListShowsItsMessage() throws Exception {
        // A sid the server rejects makes the list call fail.
        logIn("1", "wrong-sid");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A failed reply shows its message as a toast and does not show the empty-list tip.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_address_tips).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreenAndAPickedPlaceGoesThroughTheRegionLookup() throws Exception {
        // Not logged in; the stored region name alone fills the screen's location label.
        PreferenceUtils.putString(context, "location", "region_name", "佛山市");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("佛山市", ((android.widget.TextView) activity.findViewById(R.id.tv_location_name)).getText().toString());

        click(activity, R.id.tv_location_login);
        // Each row starts its screen for result with its own request code: 101 login, 102 city,
        // 103 search, 104 address management.
        assertStarted(shadow.getNextStartedActivityForResult(), LoginActivity.class, 101);
        click(activity, R.id.ll_location_city);
        assertStarted(shadow.getNextStartedActivityForResult(), LocationChooseCityActivity.class, 102);
        click(activity, R.id.ll_location_search);
        assertStarted(shadow.getNextStartedActivityForResult(), POIActivity.class, 103);
        click(activity, R.id.ll_location_bottom);
        ShadowActivity.IntentForResult manage = shadow.getNextStartedActivityForResult();
        assertStarted(manage, AddressManageActivity.class, 104);
        // back from address management the list is asked again
        shadow.receiveResult(manage.intent, Activity.RESULT_OK, null);
        // The test runs logged out, so one address/list request shows that coming back from
        // management asks for the list.
        waitUntil(() -> server.requests("address/list") == 1);
        click(activity, R.id.ll_location_now);
        ShadowActivity.IntentForResult now = shadow.getNextStartedActivityForResult();
        // The current-location row reuses request code 103, the same code as search.
        assertStarted(now, LocationPOIActivity.class, 103);

        // a new city chosen: the shown region follows
        PreferenceUtils.putString(context, "location", "region_name", "广州");
        // receiveResult finds the request code by matching this intent against the one started
        // earlier, so it arrives as the city result 102. The label then shows the new region_name.
        shadow.receiveResult(new Intent(activity, LocationChooseCityActivity.class), Activity.RESULT_OK, null);
        assertEquals("广州", ((android.widget.TextView) activity.findViewById(R.id.tv_location_name)).getText().toString());

        Intent picked = new Intent().putExtra("lat", "23.1322").putExtra("lng", "113.3267")
                .putExtra("address_name", "天河城").putExtra("address_address", "广州市天河区天河路208号");
        // Returned under code 103, the picked place goes through the region lookup, which stores
        // city_name "广州市" and region_id "5" before the screen finishes.
        shadow.receiveResult(now.intent, Activity.RESULT_OK, picked);
        waitUntil(activity::isFinishing);
        assertEquals("天河城", stored("address").getAddress_name());
        assertEquals("广州市", PreferenceUtils.getString(context, "location", "city_name"));
        assertEquals("5", PreferenceUtils.getString(context, "location", "region_id"));
    }

    /** Taps a view, then lets the main looper run (a bound click ignores the next until then). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Compares the started component's class name and the request code with the expected screen
     * and code.
     */
    private static void assertStarted(ShadowActivity.IntentForResult started, Class<?> screen, int requestCode) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }
}
