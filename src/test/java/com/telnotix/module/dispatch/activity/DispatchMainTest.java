/*
 * Robolectric tests for the courier home screen DispatchMainActivity. Before each test, ApiServer
 * is started, the device position is fixed, needLocate is raised and a courier login is written to
 * the sk_userInfo preferences. Replies come back on background threads, so the tests poll through
 * TestSupport.waitUntil. The checks read the screen's views, the server's per-path request counts
 * and stored courier record, and the preferences the activity writes (sign_in_time, location,
 * module_id). Together the tests cover the header and badges, going online and offline, the
 * tick-driven grab list, navigation, the back key and location reporting.
 */
package com.telnotix.module.dispatch.activity;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.PushActivityForDispatch;
import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.TelnoTixApp;
import com.telnotix.base.model.LOCATION;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocationManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchMainTest {
    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The request counts asserted later, such as exactly one basicinfo or two user/info calls,
        // are read from this server.
        server = ApiServer.start();
        // Every location fix reports this position; theFirstFixIsReportedAndEachFixStored expects
        // 23.0218 and 113.1219 back in the stored LOCATION.
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        // Raised so that the first fix gets reported; the location test checks that the flag ends
        // up false.
        AppStatus.needLocate = true;
        // Courier 31 with a matching sid is the default login. Tests that need courier 32 or a
        // wrong sid call courier again before building the activity.
        courier("31", "sk-31-9b2e");
    }

    /**
     * Writes the login the screen works from: uid, sid and group "express", all in the sk_userInfo
     * file.
     */
    private void courier(String uid, String sid) {
        PreferenceUtils.putString(context, "sk_userInfo", "uid", uid);
        PreferenceUtils.putString(context, "sk_userInfo", "sid", sid);
        PreferenceUtils.putString(context, "sk_userInfo", "group", "express");
    }

    /**
     * The first courier record in the server's data, which the tests read as courier 31 and poll
     * for online, city and province.
     */
    private JSONObject courier31() throws Exception {
        return server.data().getJSONArray("couriers").getJSONObject(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, so the next assertion
     * sees its effect.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start and resume. The screen counts as loaded once the merchant name and
     * the grab count are both non-empty, which means both replies have been applied.
     */
    private static DispatchMainActivity open() throws Exception {
        DispatchMainActivity activity = Robolectric.buildActivity(DispatchMainActivity.class).setup().get();
        waitUntil(() -> !text(activity, R.id.tv_uname).isEmpty() && !text(activity, R.id.tv_wait_grab_single_num).isEmpty());
        return activity;
    }

    @Test
    public void theHeaderShowsTheCourierMerchantCountsAndUnreadBadge() throws Exception {
        DispatchMainActivity activity = open();
        assertEquals("王师傅", text(activity, R.id.tv_user_name));
        assertEquals("配送员", text(activity, R.id.tv_user_character));
        assertEquals("王师傅", text(activity, R.id.dispatch_name));
        assertEquals("祖庙生鲜店", text(activity, R.id.tv_uname));
        assertEquals("2", text(activity, R.id.tv_wait_grab_single_num));
        // The pickup count is polled separately because it can arrive after the grab count that
        // open waited for.
        waitUntil(() -> "2".equals(text(activity, R.id.tv_wait_pickup_num)));
        assertEquals("1", text(activity, R.id.tv_sending_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sending_num).getVisibility());
        // no avatar to load: the default one
        waitUntil(() -> shadowOf(((ImageView) activity.findViewById(R.id.user_img)).getDrawable()).getCreatedFromResId() == R.drawable.dispatch_icon_avater);
    }

    @Test
    public void countsOfZeroShowNoBadge() throws Exception {
        // Courier 32's counts are all zero: the pickup and sending badges become GONE, while the
        // grab count still shows "0".
        courier("32", "sk-32-1c7d");
        DispatchMainActivity activity = open();
        // One basicinfo request, followed by an idle so that its reply has been applied before the
        // visibility checks.
        waitUntil(() -> server.requests("admin/express/basicinfo") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_wait_pickup_num).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sending_num).getVisibility());
        assertEquals("0", text(activity, R.id.tv_wait_grab_single_num));
    }

    @Test
    public void aFailedUserInfoShowsItsMessage() throws Exception {
        // A sid that doesn't match makes user info fail, and the screen toasts "请重新登录".
        courier("31", "wrong");
        // open isn't used here, because the header never fills after this failure.
        Robolectric.buildActivity(DispatchMainActivity.class).setup();
        waitUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goingOnlineCountsTheTimeAndFillsTheMarqueeAndGoingOfflineStopsIt() throws Exception {
        DispatchMainActivity activity = open();
        click(activity, R.id.ll_receive_order);
        // Going online first asks in a dialog; only its positive button switches the screen to
        // taking orders.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();

        assertEquals("停止接单", text(activity, R.id.tv_receive_order));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_receive_order_time).getVisibility());
        // The server record turns online only after the status call lands, so it is polled.
        waitUntil(() -> courier31().getInt("online") == 1);
        // first tick: the time counts up and the grab list fills the marquee
        waitUntil(() -> text(activity, R.id.tv_receive_order_time).equals("(00:00:01)"));
        // On the first tick the marquee shows the first grab order's route, from 祖庙生鲜店 to 岭南天地.
        waitUntil(() -> marquee(activity).startsWith("祖庙生鲜店 → 岭南天地"));
        // A positive sign_in_time is what aStoredSignInTimeResumesOnlineWithTheTimeSpent uses to
        // resume.
        assertTrue(PreferenceUtils.getLong(context, "sk_userInfo", "sign_in_time", -1L) > 0);

        // Going offline asks nothing. The timer text clears, the marquee falls back to "暂无待抢订单",
        // and sign_in_time becomes -1; it is read with default 0 to show that -1 was actually
        // written.
        click(activity, R.id.ll_receive_order);
        assertEquals("开始接单", text(activity, R.id.tv_receive_order));
        assertEquals("", text(activity, R.id.tv_receive_order_time));
        assertEquals("暂无待抢订单", marquee(activity));
        assertEquals(-1L, PreferenceUtils.getLong(context, "sk_userInfo", "sign_in_time", 0L));
        waitUntil(() -> courier31().getInt("online") == 0);
    }

    private static String marquee(Activity activity) {
        // The marquee's text lives in its first child view.
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.marqueeview)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aStoredSignInTimeResumesOnlineWithTheTimeSpent() throws Exception {
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s, so the timer reads "(01:02:03)" straight
        // after setup, with no tick needed.
        PreferenceUtils.putLong(context, "sk_userInfo", "sign_in_time", System.currentTimeMillis() - 3723000);
        DispatchMainActivity activity = Robolectric.buildActivity(DispatchMainActivity.class).setup().get();
        assertEquals("停止接单", text(activity, R.id.tv_receive_order));
        assertEquals("(01:02:03)", text(activity, R.id.tv_receive_order_time));
        // resumed, not reported again
        assertEquals(0, server.requests("admin/express/status"));
    }

    @Test
    public void theGrabListIsAskedOnTheFirstTickAndEveryThirtiethAndDroppedWhileOffline() throws Exception {
        DispatchMainActivity activity = open();
        for (int i = 0; i < 31; i++) {
            // Thirty-one ticks run by hand: the grab list is asked for on tick 1 and again on tick
            // 31, giving the two requests awaited below.
            activity.new ElapsedTimeTask().run();
        }
        waitUntil(() -> server.requests("admin/express/grab_list") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The courier never went online here, so the replies are dropped and the marquee keeps its
        // empty text.
        assertEquals("暂无待抢订单", marquee(activity));
    }

    @Test
    public void theSearchBoxAndEachTileOpenTheirScreens() throws Exception {
        DispatchMainActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        EditText search = (EditText) activity.findViewById(R.id.dispatch_main_edit);
        search.setText("2026121703");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dispatch_main_clear).getVisibility());
        // The IME search action opens DispatchSearchListActivity with the typed text as order_sn.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadow.getNextStartedActivity();
        assertEquals(DispatchSearchListActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("2026121703", found.getStringExtra("order_sn"));
        // Clearing empties the box, and the clear button hides again when the text is empty.
        click(activity, R.id.dispatch_main_clear);
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.dispatch_main_clear).getVisibility());

        // tiles and screens are parallel: the tile at index i must start screens[i].
        int[] tiles = {R.id.ll_wait_grab_single, R.id.ll_wait_pickup, R.id.ll_sending, R.id.ll_dispatch, R.id.dispatch_main_capture, R.id.ll_history};
        Class<?>[] screens = {PushActivityForDispatch.class, DispatchWaitPickupActivity.class, DispatchSendingActivity.class,
                DispatchInfoActivity.class, DispatchCaptureActivity.class, MeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(activity, tiles[i]);
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        click(activity, R.id.dispatch_lin_uses);
        ShadowActivity.IntentForResult userCenter = shadow.getNextStartedActivityForResult();
        assertEquals(UserCenterActivity.class.getName(), userCenter.intent.getComponent().getClassName());
        shadow.receiveResult(userCenter.intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled result from the user center makes the screen ask for user info again:
        // one request from open plus this one makes two.
        waitUntil(() -> server.requests("admin/express/user/info") == 2);
    }

    @Test
    public void backStoresTheShopModuleAndOpensHomeWhichPlaysItsEnterAnimationOnce() throws Exception {
        DispatchMainActivity activity = open();
        // The key is consumed, and the screen finishes itself instead of going back.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitUntil(activity::isFinishing);
        assertEquals("module_o2o", PreferenceUtils.getString(context, "all_app", "module_id"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("fromSK", false));
        // Both enter-animation flags are raised before home starts, and home checks them when it
        // is built.
        assertTrue(HomeMainActivity.isNeedAnim());
        assertTrue(TelnoTixApp.showSkAnim);

        PreferenceUtils.putString(context, "location", "region_name", "佛山市");
        // Home is built from the exact intent the back key started; after setup both flags are
        // cleared.
        HomeMainActivity main = Robolectric.buildActivity(HomeMainActivity.class, home).setup().get();
        assertFalse(HomeMainActivity.isNeedAnim());
        // each page played its enter animation and cleared its flag
        assertFalse(TelnoTixApp.showSkAnim);
    }

    @Test
    public void theFirstFixIsReportedAndEachFixStored() throws Exception {
        DispatchMainActivity activity = open();
        // The first fix goes to the server, which stores the seeded position's city and province.
        waitUntil(() -> "佛山市".equals(courier31().getString("city")));
        assertEquals("广东省", courier31().getString("province"));
        assertFalse(AppStatus.needLocate);
        // Each fix is also stored as a LOCATION object under sk_userInfo/location, holding the
        // seeded coordinates as strings.
        LOCATION stored = (LOCATION) PreferenceUtils.getObject(activity, "sk_userInfo", "location");
        assertEquals("113.1219", stored.getLongitude());
        assertEquals("23.0218", stored.getLatitude());
    }

    @Test
    public void theMinePagesModuleSwitchOpensTheCourierHome() throws Exception {
        HomeMainActivity main = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The mine tab's module switch finishes home and starts DispatchMainActivity, using the
        // courier login written in setUp.
        click(main, R.id.tv_tab_mine);
        click(main, R.id.mine_sk_manager);
        waitUntil(main::isFinishing);
        assertEquals(DispatchMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
