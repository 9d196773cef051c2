/*
 * Robolectric tests for the "mine" tab of HomeMainActivity, run against a stub API server with a
 * device position and a city already stored. They switch to the tab, wait for the shop config and
 * the user info to arrive, and check what the page shows for logged-out, logged-in and edge-case
 * accounts. They also check which screens, dialogs, toasts and EventBus messages its entries
 * produce. Sessions live in preferences ("userInfo" for the customer, "sk_userInfo" for the shop
 * keeper), so logIn must run before the activity opens or before a resume for the page to see it.
 * The kept ActivityController lets tests pause and resume the activity, and the Events subscriber
 * collects the messages posted during a test.
 */
package com.telnotix.module.home;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.TestSupport.Events;
import com.telnotix.module.other.WebViewActivity;
import com.telnotix.module.orders.OrderListActivity;
import com.telnotix.module.orders.OrderListAllActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.module.usercenter.AccountActivity;
import com.telnotix.module.usercenter.BindingPhoneActivity;
import com.telnotix.module.usercenter.RedpapperListActivity;
import com.telnotix.module.usercenter.ShowPhoneActivity;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocationManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MineTest {
    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Receives messages from the default EventBus between setUp and tearDown; tests check its
     * messages list for the names they expect.
     */
    private final Events events = new Events();
    /**
     * Set by openMine or by the test itself and null until then; the pause-and-resume tests go
     * through it.
     */
    private ActivityController<HomeMainActivity> controller;

    @Before
    public void setUp() {
        server = ApiServer.start();
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        // A region and city id are stored before any activity is built, so each test starts with a
        // city already chosen.
        PreferenceUtils.putString(context, "location", "region_name", "佛山市");
        PreferenceUtils.putString(context, "location", "city_id", "2");
        // Registering before the activity is built also catches messages posted while it opens,
        // which the last test depends on.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared by the whole process, so the subscriber is removed to
        // keep it from collecting the next test's messages.
        EventBus.getDefault().unregister(events);
    }

    private void logIn(String uid, String sid) {
        PreferenceUtils.putString(context, "userInfo", "uid", uid);
        PreferenceUtils.putString(context, "userInfo", "sid", sid);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the view's on-screen centre, dispatched to the window. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre from the window position plus half the scaled size, e.g. a view at x 0 that is
        // 200 px wide with scale 1 gives x 100.
        float x = at[0] + view.getWidth() * view.getScaleX() / 2;
        float y = at[1] + view.getHeight() * view.getScaleY() / 2;
        long now = android.os.SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog that holds the view (the home page's loading dialogs come and go too). */
    private static Dialog dialogWith(int id) {
        // Scans from the newest dialog back and returns the first one still showing that holds the
        // view; if none does, an AssertionError fails the test.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows that view");
    }

    private HomeMainActivity openMine() throws Exception {
        // The controller is kept so that later pause and resume calls act on this activity.
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity activity = controller.get();
        click(activity, R.id.tv_tab_mine);
        // the shop config is in once the service phone shows
        waitUntil(() -> !text(activity, R.id.mine_official_phone).isEmpty());
        return activity;
    }

    private HomeMainActivity openMineLoggedIn(String uid, String sid) throws Exception {
        logIn(uid, sid);
        HomeMainActivity activity = openMine();
        // Once the customer phone is non-empty, the user info reply has been rendered.
        waitUntil(() -> !text(activity, R.id.customercenter_phone).isEmpty());
        return activity;
    }

    @Test
    public void loggedOutShowsTheLoginEntryAndNoWallet() throws Exception {
        HomeMainActivity activity = openMine();
        assertEquals(View.VISIBLE, visibility(activity, R.id.mine_login));
        assertEquals(View.GONE, visibility(activity, R.id.ll_mine_name));
        // Logged out, the balance shows the "- -" placeholder and the wait-pay badge is hidden.
        assertEquals("- -", text(activity, R.id.mine_wallet_balance));
        assertEquals(View.GONE, visibility(activity, R.id.mine_order_waitpay_num));
        assertEquals("400-800-0559", text(activity, R.id.mine_official_phone));
        assertEquals("http://localhost:18086/site", text(activity, R.id.mine_official_siteurl));
        // The expand list appears after its own reply and then holds two entries.
        waitUntil(() -> visibility(activity, R.id.ll_mine_expand) == View.VISIBLE);
        assertEquals(2, ((android.widget.ListView) activity.findViewById(R.id.mlv_mine_expand)).getAdapter().getCount());

        // Both entries start login for a result instead of their own screens.
        click(activity, R.id.mine_order);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        click(activity, R.id.mine_wallet_balance_ll);
        login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // the balance tile asks for login under the login code, not the album's
        assertEquals(101, login.requestCode & 0xffff);
    }

    @Test
    public void loggedInShowsTheUserWalletAndOrderBadges() throws Exception {
        HomeMainActivity activity = openMineLoggedIn("1", "sid-1-7f3a");
        // The balance is formatted with a currency sign and two decimals once user info is in.
        waitUntil(() -> "¥1280.50".equals(text(activity, R.id.mine_wallet_balance)));
        assertEquals(View.GONE, visibility(activity, R.id.mine_login));
        assertEquals("3", text(activity, R.id.mine_wallet_redpaper));
        assertEquals("150", text(activity, R.id.mine_wallet_integral));
        assertEquals("13800000001", text(activity, R.id.customercenter_phone));
        assertEquals("zhangsan@example.com", text(activity, R.id.customercenter_email));
        assertEquals("张三", text(activity, R.id.tv_mine_name));
        assertEquals("金牌会员", text(activity, R.id.mine_user_level));
        assertEquals("7", text(activity, R.id.mine_order_waitpay_num));
        // The wait-ship badge is hidden and the shipped badge shows the capped text "99+".
        assertEquals(View.GONE, visibility(activity, R.id.mine_order_waitship_num));
        assertEquals("99+", text(activity, R.id.mine_order_shipped_num));
        assertEquals(View.VISIBLE, visibility(activity, R.id.mine_order_finished_num));
    }

    @Test
    public void eachEntryOpensItsScreenWhenLoggedIn() throws Exception {
        HomeMainActivity activity = openMineLoggedIn("1", "sid-1-7f3a");
        ShadowActivity shadow = shadowOf(activity);
        click(activity, R.id.mine_order);
        assertEquals(OrderListAllActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.mine_order_shipped);
        Intent orders = shadow.getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The shipped entry opens the order list with the "shipped" order type.
        assertEquals("shipped", orders.getStringExtra("order_type"));
        click(activity, R.id.mine_wallet_balance_ll);
        assertEquals(AccountActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.mine_wallet_redpaper_ll);
        assertEquals(RedpapperListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.mine_official_website);
        Intent website = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), website.getComponent().getClassName());
        // The website entry passes the configured site URL and a fixed title to the web view.
        assertEquals("http://localhost:18086/site", website.getStringExtra("url"));
        assertEquals("官方网站", website.getStringExtra("title"));
        click(activity, R.id.ll_phone);
        Intent phone = shadow.getNextStartedActivity();
        assertEquals(ShowPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The phone row opens ShowPhoneActivity in the modify-mobile mode.
        assertEquals("user_modify_mobile", phone.getStringExtra("type"));
    }

    @Test
    public void noRedPacketsAndUnboundPhoneAndEmptyServicePhoneEachShowTheirWay() throws Exception {
        // The empty service phone is set before the activity starts, so the config it loads
        // already has it.
        server.data().getJSONObject("config").put("service_phone", "");
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity activity = controller.get();
        // Logging in after setup has no effect until a resume makes the page reload user 2.
        logIn("2", "sid-2-c41d");
        controller.pause().resume();
        // User 2 has no bound phone, so the row shows the unbound label.
        waitUntil(() -> "未绑定".equals(text(activity, R.id.customercenter_phone)));
        controller.pause().resume();
        // User 2 has no red packets, so the entry shows the redpaper_no toast instead of opening
        // the list.
        click(activity, R.id.mine_wallet_redpaper_ll);
        assertEquals(activity.getString(R.string.redpaper_no), ShadowToast.getTextOfLatestToast());
        // The email row opens BindingPhoneActivity in the modify-mail mode.
        click(activity, R.id.ll_email);
        Intent binding = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindingPhoneActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("user_modify_mail", binding.getStringExtra("type"));
        waitUntil(() -> activity.getWindow() != null && text(activity, R.id.mine_official_siteurl).length() > 0);
        click(activity, R.id.mine_official_service);
        // With the empty service phone, the call entry shows the setting_call_cannot_empty toast.
        assertEquals(activity.getString(R.string.setting_call_cannot_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callingTheServiceAsksFirstAndCallsOnlyWithThePermission() throws Exception {
        HomeMainActivity activity = openMine();
        click(activity, R.id.mine_official_service);
        // The confirm dialog quotes the configured service number.
        Dialog confirm = dialogWith(R.id.tv_dialog_positive);
        assertTrue(((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString().contains("400-800-0559"));
        // Without the CALL_PHONE permission, confirming starts nothing.
        confirm.findViewById(R.id.tv_dialog_positive).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.mine_official_service);
        dialogWith(R.id.tv_dialog_positive).findViewById(R.id.tv_dialog_positive).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // With the permission, confirming starts an ACTION_CALL intent on a tel: URI built from
        // the configured number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-0559", call.getDataString());
    }

    @Test
    public void signingOutDropsTheSessionAndLocatesAgain() throws Exception {
        // the first home screen fetches the shop config; a later one (back from the courier's) holds it
        openMine();
        // The second activity is the logged-in one under test.
        HomeMainActivity activity = openMineLoggedIn("1", "sid-1-7f3a");
        // Clearing the stored address means signing out has to locate the device again.
        PreferenceUtils.putString(context, "location", "address", "");
        TencentLocationManager.setDevicePosition(23.10, 113.05);  // no place nearby
        // Baseline count of region lookups, so the check after sign-out only sees new ones.
        int lookups = server.requests("shop/region/detail");
        click(activity, R.id.setting_exitLogin);
        Dialog confirm = dialogWith(R.id.tv_dialog_positive);
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_dialog_positive).performClick();

        waitUntil(() -> visibility(activity, R.id.mine_login) == View.VISIBLE
                && "- -".equals(text(activity, R.id.mine_wallet_balance)));
        // Sign-out clears the session both on the server, for the first seeded user, and in the
        // local preferences.
        assertEquals("", server.data().getJSONArray("users").getJSONObject(0).getString("sid"));
        assertEquals("", PreferenceUtils.getString(context, "userInfo", "uid"));
        // Sign-out posts the "exsit" message.
        assertTrue(events.messages.contains("exsit"));
        // a fix with no place nearby stores nothing; half an hour later one near places is stored
        shadowOf(Looper.getMainLooper()).idle();
        // The fix far from every place caused no region lookup.
        assertEquals(lookups, server.requests("shop/region/detail"));
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        // Advancing the looper by 30 minutes lets the next location attempt run, now with a fix
        // near a place.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
        waitUntil(() -> PreferenceUtils.getObject(context, "location", "address") != null);
    }

    @Test
    public void theNameRowCollapsesAndExpandsTheHeader() throws Exception {
        HomeMainActivity activity = openMineLoggedIn("1", "sid-1-7f3a");
        // performClick without idling starts the collapse, so the resume below happens during it.
        activity.findViewById(R.id.ll_mine_name).performClick();
        // a resume during the collapse repaints the user, as a late "user/info" reply does
        controller.pause().resume();
        // The test takes the row being enabled again as the end of the collapse.
        waitUntil(() -> activity.findViewById(R.id.ll_mine_name).isEnabled());
        assertEquals(View.GONE, visibility(activity, R.id.mine_user_level));
        assertEquals(View.GONE, visibility(activity, R.id.mine_user_image2));
        assertEquals(View.GONE, visibility(activity, R.id.ll_mine_area));
        assertEquals(View.GONE, visibility(activity, R.id.ll_home_bottom));
        // Collapsed, only the small avatar stays visible; the level, large avatar, area and bottom
        // bar are gone.
        assertEquals(View.VISIBLE, visibility(activity, R.id.mine_user_image));

        // the collapsed name row lies in the window and takes a finger
        tap(activity, R.id.ll_mine_name);
        // The tap expands the header again: the small avatar hides and the area and bottom bar
        // come back.
        waitUntil(() -> visibility(activity, R.id.mine_user_image) == View.GONE);
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_mine_area));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_home_bottom));
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedUploadedCachedAndShown() throws Exception {
        HomeMainActivity activity = openMineLoggedIn("1", "sid-1-7f3a");
        click(activity, R.id.ll_mine_name);
        waitUntil(() -> activity.findViewById(R.id.ll_mine_name).isEnabled());
        // The small avatar is tappable only while the header is collapsed, which is why the test
        // collapses first.
        tap(activity, R.id.mine_user_image);
        dialogWith(R.id.tv_pick_album).findViewById(R.id.tv_pick_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        // Choosing the album starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // An 8x8 solid green PNG in the cache dir stands as the picked picture, so the shown
        // pixels can be checked.
        File picture = new File(context.getCacheDir(), "mine.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picture starts a crop of the same URI with an output extra set.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picture), crop.intent.getData());
        assertNotNull(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop result leads to an upload and a "change_profile_photo" message; the wait ends
        // on that message.
        waitUntil(() -> events.messages.contains("change_profile_photo"));
        assertTrue(AvatarCache.getInstance().hasAvatar("1"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mine_user_image)).getDrawable()).getBitmap();
        // Both avatar views show the green bitmap, and the server stored an avatar URL for user 1.
        assertEquals(Color.GREEN, shown.getPixel(4, 4));
        Bitmap large = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mine_user_image2)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, large.getPixel(4, 4));
        assertTrue(server.data().getJSONArray("users").getJSONObject(0).getString("avatar_img").endsWith("/avatar/1"));

        // the avatar broadcast comes while the page has no view; the view shows the avatar when back
        android.app.Fragment mine = activity.getFragmentManager().getFragments().get(1);
        // Detaching destroys the fragment's view, so the broadcast arrives while the page has
        // none.
        activity.getFragmentManager().beginTransaction().detach(mine).commitNow();
        context.sendBroadcast(new Intent("android.intent.action.MY_BROADCAST"));
        shadowOf(Looper.getMainLooper()).idle();
        // Reattaching rebuilds the view, which has to show the cached green avatar.
        activity.getFragmentManager().beginTransaction().attach(mine).commitNow();
        shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mine_user_image)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(4, 4));
    }

    @Test
    public void theSettleInSearchHidesWhenTheShopConfigSaysSo() throws Exception {
        // a first start: the config arrives after the page is made
        server.data().getJSONObject("config").put("sk_search_hidden", 1);
        HomeMainActivity activity = openMine();
        // With the flag set in the config the settle-in search row is hidden.
        assertEquals(View.GONE, visibility(activity, R.id.mine_sk_search));
    }

    @Test
    public void theShopKeeperRowFollowsTheCourierSession() throws Exception {
        HomeMainActivity activity = openMine();
        click(activity, R.id.mine_sk_manager);
        // Without a shop-keeper session the manager row opens the shop-keeper login.
        assertEquals(SK_LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtils.putString(context, "sk_userInfo", "uid", "31");
        PreferenceUtils.putString(context, "sk_userInfo", "sid", "sk-31");
        PreferenceUtils.putString(context, "sk_userInfo", "group", "seller");
        click(activity, R.id.mine_sk_manager);
        // With a session in the "seller" group the row shows a not-supported toast instead.
        assertEquals("暂不支持 店铺管理员", ShadowToast.getTextOfLatestToast());
        // Exactly one message was posted during the whole test, including the page opening.
        assertEquals("[sk_login]", events.messages.toString());
    }
}
