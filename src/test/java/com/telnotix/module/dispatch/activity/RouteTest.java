/*
 * Robolectric tests for DispatchWatchRouteActivity, the map screen opened by tapping an order in
 * the wait-pickup or sending list. Most tests get the intent through tapOrder, build the route
 * screen from it, and wait for the first fix to center the map. They then check the Tencent map's
 * center, circle, markers and polyline, plus the address and distance texts. Moving the device
 * position and advancing looper time shows that each fix replaces the route, and that a stopped
 * screen takes no fixes until it is restarted.
 */
package com.telnotix.module.dispatch.activity;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.LOCATION;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server is started but not kept, because these tests never check requests.
        ApiServer.start();
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        PreferenceUtils.putString(context, "sk_userInfo", "uid", "31");
        PreferenceUtils.putString(context, "sk_userInfo", "sid", "sk-31-9b2e");
    }

    /** Opens an order list, waits for its rows and taps one: the intent the route screen gets. */
    private static Intent tapOrder(Class<? extends Activity> list, int rows, int position) throws Exception {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        ListView orders = (ListView) activity.findViewById(R.id.lv_dispatch_orders);
        // Rows fill in asynchronously, so the tap waits until the list holds the expected number
        // of rows.
        waitUntil(() -> orders.getCount() == rows);
        // A null view is enough for the click; position serves as the id as well.
        orders.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static TencentMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    /**
     * A set map center means the first fix has been applied. Only callers expecting a route wait
     * for the single polyline, since a screen without a destination never draws one.
     */
    private static DispatchWatchRouteActivity openRoute(Intent intent, boolean drawn) throws Exception {
        DispatchWatchRouteActivity activity = Robolectric.buildActivity(DispatchWatchRouteActivity.class, intent).setup().get();
        waitUntil(() -> map(activity).getMapCenter() != null);
        if (drawn) {
            waitUntil(() -> map(activity).getPolylines().size() == 1);
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        // A tolerance of 1e-4 degrees is about 11 m of latitude.
        assertEquals(lat, point.getLatitude(), 1e-4);
        assertEquals(lng, point.getLongitude(), 1e-4);
    }

    private static int icon(Marker marker) {
        return marker.getIcon().getResourceId();
    }

    @Test
    public void aPickupOrderShowsItsRouteFromThePickupPoint() throws Exception {
        Intent intent = tapOrder(DispatchWaitPickupActivity.class, 2, 0);
        assertEquals(DispatchWatchRouteActivity.class.getName(), intent.getComponent().getClassName());
        // Each list names itself in activity_name; the pickup and sending tests below show the two
        // kinds of order drawn differently.
        assertEquals(DispatchWaitPickupActivity.class.getName(), intent.getStringExtra("activity_name"));
        DispatchWatchRouteActivity activity = openRoute(intent, true);

        ViewGroup top = (ViewGroup) activity.findViewById(R.id.top_watch_guide);
        assertEquals(View.VISIBLE, top.getChildAt(0).getVisibility());
        assertEquals("查看路线", ((TextView) top.getChildAt(1)).getText().toString());
        assertEquals("佛山市禅城区祖庙路18号 祖庙生鲜店", text(activity, R.id.tv_receive_address));
        assertEquals("佛山市禅城区福贤路 岭南天地", text(activity, R.id.tv_send_address));

        TencentMap map = map(activity);
        // Row 0 has a pickup point at 23.0340, 113.1118; the map center, the circle and the start
        // of the route all sit there.
        assertAt(23.0340, 113.1118, map.getMapCenter());
        assertAt(23.0340, 113.1118, map.getCircles().get(0).getCenter());
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertAt(23.0340, 113.1118, route.get(0));
        assertAt(23.0320, 113.1150, route.get(route.size() - 1));
        // the location marker, then the start and end of the route
        assertEquals(3, map.getMarkers().size());
        // Markers in order: index 0 is the location marker, index 1 the start, index 2 the end.
        assertEquals(R.drawable.icon_map_start, icon(map.getMarkers().get(1)));
        assertAt(23.0340, 113.1118, map.getMarkers().get(1).getPosition());
        assertEquals(R.drawable.icon_map_end, icon(map.getMarkers().get(2)));
        assertAt(23.0320, 113.1150, map.getMarkers().get(2).getPosition());
        // 328 m east, then 222 m south
        assertEquals("配送距离：550m", text(activity, R.id.tv_dispatch_distance));
    }

    @Test
    public void aPickupOrderWithoutAPickupPointStartsAtTheDevice() throws Exception {
        // Row 1 has no pickup point, so the route starts from the device at 23.0218, 113.1219, yet
        // it still gets a start marker.
        DispatchWatchRouteActivity activity = openRoute(tapOrder(DispatchWaitPickupActivity.class, 2, 1), true);
        TencentMap map = map(activity);
        assertAt(23.0218, 113.1219, map.getMapCenter());
        assertAt(23.0218, 113.1219, map.getPolylines().get(0).getPoints().get(0));
        assertEquals(R.drawable.icon_map_start, icon(map.getMarkers().get(1)));
    }

    @Test
    public void aSendingOrderStartsAtTheDeviceWithNoStartMarker() throws Exception {
        Intent intent = tapOrder(DispatchSendingActivity.class, 1, 0);
        assertEquals(DispatchSendingActivity.class.getName(), intent.getStringExtra("activity_name"));
        DispatchWatchRouteActivity activity = openRoute(intent, true);
        TencentMap map = map(activity);
        assertAt(23.0218, 113.1219, map.getMapCenter());
        // A sending order starts from the device and adds only an end marker at 23.0345, 113.1123,
        // which makes two markers counting the location one.
        assertEquals(2, map.getMarkers().size());
        assertEquals(R.drawable.icon_map_end, icon(map.getMarkers().get(1)));
        assertAt(23.0345, 113.1123, map.getMarkers().get(1).getPosition());
    }

    @Test
    public void withoutADestinationNoRouteIsDrawn() throws Exception {
        // A hand-built intent with a from location but no destination.
        Intent intent = new Intent(context, DispatchWatchRouteActivity.class)
                .putExtra("activity_name", DispatchSendingActivity.class.getName())
                .putExtra("DISPATCH_FROM_LOCATION", new LOCATION("113.1118", "23.0340"));
        DispatchWatchRouteActivity activity = openRoute(intent, false);
        // Idling runs everything already posted, so an empty polyline list really means no route
        // was drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(map(activity).getPolylines().isEmpty());
        assertEquals(1, map(activity).getMarkers().size());
        // Without a route, the distance text stays empty.
        assertEquals("", text(activity, R.id.tv_dispatch_distance));
    }

    @Test
    public void eachFixReplacesTheRouteAndAStoppedScreenTakesNoFixes() throws Exception {
        // The controller is kept so the test can pause, stop, restart and resume the same screen.
        ActivityController<DispatchWatchRouteActivity> controller =
                Robolectric.buildActivity(DispatchWatchRouteActivity.class, tapOrder(DispatchWaitPickupActivity.class, 2, 1)).setup();
        TencentMap map = map(controller.get());
        waitUntil(() -> map.getPolylines().size() == 1);
        // This reference is compared by identity to spot a newly drawn polyline.
        Polyline first = map.getPolylines().get(0);

        // a minute later the next fix comes from a moved device
        TencentLocationManager.setDevicePosition(23.0300, 113.1200);
        // Sixty seconds of looper time lets the next fix arrive from the moved device.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> map.getPolylines().get(map.getPolylines().size() - 1) != first);
        // Still exactly one polyline and three markers: the old route was removed, not kept next
        // to the new one.
        assertEquals(1, map.getPolylines().size());
        assertAt(23.0300, 113.1200, map.getPolylines().get(0).getPoints().get(0));
        assertEquals(3, map.getMarkers().size());

        controller.pause().stop();
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        // While the screen is stopped, 120 s and a moved device leave the center at the last fix,
        // 23.0300.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertAt(23.0300, 113.1200, map.getMapCenter());

        // After a restart and resume, fixes come in again and the center follows the device back
        // to 23.0218.
        controller.restart().resume();
        waitUntil(() -> Math.abs(map.getMapCenter().getLatitude() - 23.0218) < 1e-4);
    }
}
