/*
 * Robolectric tests that drive HomeMainActivity's home screen against a stub API server and a
 * stubbed device position. They check what the screen stores in preferences, what it loads into
 * the group-buy pager, its dots and the shop list, and which screens, dialogs and toasts it
 * produces. Each test seeds location or session preferences through helpers such as storeAddress,
 * moveTo or addToCartLoggedIn, opens the activity and then waits on view state, because the home
 * data arrives asynchronously. Expected values come from the stub's seeded data, read and
 * sometimes extended through server.data(). Touch helpers dispatch synthetic MotionEvents and idle
 * the main looper so gestures are handled before the assertions.
 */
package com.telnotix.module.home;

import static com.telnotix.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GroupBuyListActivity;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.module.location.FirstChooseCityActivity;
import com.telnotix.module.location.LocationActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shopping.BalanceActivity;
import com.telnotix.module.shops.ShopCategoryActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.stub.api.ApiServer;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.event.MessageEvent;
import com.tencent.map.geolocation.TencentLocationManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
// tall enough that every header of the home list is laid out
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest {
    /**
     * Started afresh in setUp; tests read its seeded data, add to it (a fourth group buy) and
     * count requests by path.
     */
    private ApiServer server;
    /**
     * Application context for preference reads and writes; the activity under test reads the same
     * "location" and "userInfo" stores.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Default fix that the first test expects to resolve to a nearby place with city id "2";
        // tests that need no place nearby override it before opening the activity.
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
    }

    /** Stores a region and a saved address (of user 1, in the address's city). */
    private ADDRESS storeAddress(int index) throws Exception {
        // Takes the seeded address at the given index; the comments elsewhere give index 2 as the
        // Guangzhou address, with index 0 and 1 used for other addresses.
        ADDRESS address = ADDRESS.fromJson(server.data().getJSONArray("addresses").getJSONObject(index));
        // All three "location" keys are written so the activity starts with a chosen address,
        // region name and city id; this must run before the activity is built.
        PreferenceUtils.putObject(context, "location", "address", address);
        PreferenceUtils.putString(context, "location", "region_name", address.getCity_name());
        PreferenceUtils.putString(context, "location", "city_id", address.getCity_id());
        return address;
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.banner_groupbuy_viewpager);
    }

    /**
     * The container holds one dot view per group-buy good, so its child count is the number of
     * goods the home page loaded.
     */
    private static ViewGroup dots(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.groupbuy_viewGroup);
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.xlv_home);
    }

    /**
     * The adapter count includes header and footer rows; subtracting both leaves only shop rows,
     * e.g. 4 shops plus the headers and the load-more footer give back 4.
     */
    private static int shops(Activity activity) {
        ListView list = list(activity);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * setup() runs the activity through create, start and resume, and the wait covers both the
     * group-buy and the shop replies.
     */
    private static HomeMainActivity openWithHomeData() throws Exception {
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // pager() is checked for null first because the lookup may not find the view before it is
        // in the tree, and only then is its adapter read.
        waitUntil(() -> pager(activity) != null && pager(activity).getAdapter() != null && shops(activity) > 0);
        return activity;
    }

    /**
     * Sends DOWN, MOVE and UP with one shared down time, 50 and 100 ms apart; equal coordinates
     * for all three make a tap.
     */
    private static void drag(View view, float downX, float downY, float moveX, float moveY, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, moveX, moveY, 0));
        // Idling between MOVE and UP lets work posted by the move (drawer or pull handling) run
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    /**
     * Changes the address and city id but not the region name, then posts "home_location", which
     * the tests rely on to make the activity reload the home data.
     */
    private static void moveTo(ADDRESS address) {
        PreferenceUtils.putObject(RuntimeEnvironment.getApplication(), "location", "address", address);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "location", "city_id", address.getCity_id());
        EventBus.getDefault().post(new MessageEvent("home_location"));
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs anything the click handler posted, so started activities and
        // toasts are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartLocatesTheDeviceStoresTheAddressAndLoadsThatCitysHome() throws Exception {
        // No address is stored here, so this is a first start that has to locate the device
        // itself.
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        TextView location = (TextView) activity.findViewById(R.id.tv_home_location);
        // The location label, the pager and four shop rows all appear only once the fix has been
        // resolved and the city's home data loaded.
        waitUntil(() -> "岭南天地".equals(location.getText().toString()) && pager(activity) != null
                && pager(activity).getAdapter() != null && shops(activity) == 4);

        // The city chooser is started even though the fix has already resolved to a place.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstChooseCityActivity.class.getName(), chooser.getComponent().getClassName());
        // The located place is stored as the "address" object, with city id "2" also written as a
        // separate key.
        ADDRESS stored = (ADDRESS) PreferenceUtils.getObject(context, "location", "address");
        assertEquals("岭南天地", stored.getAddress());
        assertEquals("2", stored.getCity_id());
        assertEquals("2", PreferenceUtils.getString(context, "location", "city_id"));
        // The city list is cached under "userInfo" as a side effect of the first start.
        assertTrue(PreferenceUtils.getObject(context, "userInfo", "list_city").toString().length() > 0);
        // Foshan: three group buys, new goods and recommended sellers
        assertEquals(3, dots(activity).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_new_goods).getVisibility());
        // Both recycler counts come from the seeded data for city "2": three new goods and two
        // recommended sellers.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rlv_new_goods)).getAdapter().getItemCount());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rlv_home_seller)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_suggest_item).getVisibility());
    }

    @Test
    public void aFirstStartWithNoPlaceNearbyStoresNoAddressAndOnlyAsksForTheCity() throws Exception {
        // Moves the device about 9 km from any seeded place, so the fix resolves to nothing.
        TencentLocationManager.setDevicePosition(23.10, 113.05);  // some 9 km from the nearest place
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FirstChooseCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Waits a full real second so that the zero request count below is not just an early read.
        long start = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - start >= 1000);
        assertEquals(0, server.requests("shop/region/detail"));
        // With no nearby place, nothing is stored as the address.
        assertNull(PreferenceUtils.getObject(context, "location", "address"));
    }

    @Test
    public void shopsLoadPageByPageAndAPullDownRefreshesThem() throws Exception {
        storeAddress(0);
        HomeMainActivity activity = openWithHomeData();
        // The first page holds four shops.
        assertEquals(4, shops(activity));
        ListView list = list(activity);
        // The last adapter position is the footer, and getView hands back the footer view itself,
        // so its visibility can be checked later.
        View loadMore = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);

        click(loadMore);
        // The second page adds two shops and the stub has no third page, so the footer hides.
        waitUntil(() -> shops(activity) == 6);
        // no further page: loading more is off
        assertEquals(View.GONE, loadMore.getVisibility());

        // the pull starts on the group-buy pager, a header that takes the down event
        int[] at = new int[2];
        pager(activity).getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        // y is in list coordinates: the pager's top relative to the list's top plus half its
        // height, so the down event lands on the pager header.
        float y = at[1] - listAt[1] + pager(activity).getHeight() / 2f;
        // Dragging 200 px and then releasing 300 px below the start is a pull-down that triggers a
        // refresh.
        drag(list, 100, y, 100, y + 200, 100, y + 300);
        // The refresh empties the list at once and then reloads the first page, which also shows
        // the load-more footer again.
        assertEquals(0, shops(activity));
        waitUntil(() -> shops(activity) == 4);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
    }

    @Test
    public void theGroupBuyPagerHasOneDotPerGoodAndLoopsOverItsPages() throws Exception {
        storeAddress(2);  // Guangzhou: one group buy
        HomeMainActivity activity = openWithHomeData();
        // With a single good the adapter reports one page, so nothing loops, and the lone dot is
        // made invisible.
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertEquals(1, dots(activity).getChildCount());
        assertEquals(View.INVISIBLE, dots(activity).getVisibility());

        // Foshan with a fourth group buy: the dots show again; page to the fourth good
        server.data().getJSONArray("group_buys").put(new org.json.JSONObject("{goods_id: 2, object_id: '102', rec_type: 'GROUPBUY_GOODS', ends_in: 900}"));
        // Returning to address 0 reloads the city with four goods.
        moveTo(ADDRESS.fromJson(server.data().getJSONArray("addresses").getJSONObject(0)));
        waitUntil(() -> dots(activity).getChildCount() == 4);
        assertEquals(View.VISIBLE, dots(activity).getVisibility());
        // Moving off the start page here lets the later assertion show that a reload resets the
        // position to 4000.
        pager(activity).setCurrentItem(4003);

        // An address in city "8", which the seeded addresses don't use, gives a home page with two
        // group buys.
        ADDRESS shenzhen = new ADDRESS();
        shenzhen.setAddress("深圳市南山区海岸城");
        shenzhen.setCity_id("8");
        shenzhen.setCity_name("深圳市");
        moveTo(shenzhen);
        // two goods: each placed twice, four pages for two dots
        waitUntil(() -> dots(activity).getChildCount() == 2);
        ViewPager pager = pager(activity);
        // With more than one good the adapter reports Integer.MAX_VALUE pages so paging can go on
        // in both directions.
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        assertEquals(4000, pager.getCurrentItem());
        // Page 4001 is one page past the start; with four pages for two goods it shows the second
        // good, so dot 1 is enabled and dot 0 is not.
        pager.setCurrentItem(4001);
        assertTrue(dots(activity).getChildAt(1).isEnabled());
        assertFalse(dots(activity).getChildAt(0).isEnabled());
        // no view stands in two pages
        assertEquals(3, pager.getChildCount());
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(pager.getChildAt(0), pager.getChildAt(1), pager.getChildAt(2))).size());
    }

    @Test
    public void theCountdownTicksAndAnEndedGroupBuySaysSo() throws Exception {
        storeAddress(0);
        HomeMainActivity activity = openWithHomeData();
        ViewPager pager = pager(activity);
        // The two tags select a running countdown and one the test expects to read as ended.
        TextView lychee = (TextView) pager.findViewWithTag("groupbuy_time00");
        TextView ended = (TextView) pager.findViewWithTag("groupbuy_time02");
        // Waits for the fixed days-hours-minutes prefix and leaves the seconds free, then waits
        // for any change to prove the countdown ticks.
        waitUntil(() -> lychee.getText().toString().startsWith("距结束 2天 03:03:"));
        String first = lychee.getText().toString();
        waitUntil(() -> !lychee.getText().toString().equals(first));
        assertEquals("活动已结束", ended.getText().toString());

        // after a reload (another address) the countdown still loses one second a second
        moveTo(ADDRESS.fromJson(server.data().getJSONArray("addresses").getJSONObject(1)));
        waitUntil(() -> pager.findViewWithTag("groupbuy_time00") != lychee
                && ((TextView) pager.findViewWithTag("groupbuy_time00")).getText().toString().startsWith("距结束"));
        TextView reloaded = (TextView) pager.findViewWithTag("groupbuy_time00");
        // Over at least four real seconds the count may fall by the elapsed seconds plus one for
        // rounding; a countdown ticking more than once a second would go past that bound.
        long left = secondsLeft(reloaded);
        long start = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - start >= 4000);
        long elapsed = (System.currentTimeMillis() - start) / 1000;
        assertTrue(left - secondsLeft(reloaded) <= elapsed + 1);
    }

    /** "距结束 2天 03:03:04" in seconds. */
    private static long secondsLeft(TextView countdown) {
        // Non-digit runs become single spaces: "距结束 2天 03:03:04" gives "2 03 03 04" and
        // ((2*24+3)*60+3)*60+4 = 183784 seconds. Text with fewer than four numbers makes the array
        // index fail.
        String[] parts = countdown.getText().toString().replaceAll("[^0-9]+", " ").trim().split(" ");
        return ((Long.parseLong(parts[0]) * 24 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 60
                + Long.parseLong(parts[3]);
    }

    @Test
    public void aWideSwipeOpensTheSideMenuWhichTakesItsTapsAndOnlyATapBesideItClosesIt() throws Exception {
        storeAddress(0);
        HomeMainActivity activity = openWithHomeData();
        // A swipe from x 10 to x 250 on the drawer layout opens the side menu.
        drag(activity.dl, 10, 20, 250, 22, 250, 22);
        assertTrue(activity.dl.isOpen());
        // A tap at x 30 falls inside the open menu: it starts nothing and leaves the menu open.
        drag(activity.dl, 30, 24, 30, 24, 30, 24);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.dl.isOpen());
        // A tap at x 300, beside the menu, closes it.
        drag(activity.dl, 300, 20, 300, 20, 300, 20);
        assertFalse(activity.dl.isOpen());
    }

    @Test
    public void addingToTheCartWithoutASessionAsksForLogin() throws Exception {
        storeAddress(0);
        HomeMainActivity activity = openWithHomeData();
        // The button is looked up from the window's root view, so the first group-buy button found
        // in the whole window is clicked.
        click(pager(activity).findViewWithTag("groupbuy_time00").getRootView().findViewById(R.id.btn_home_groupbuy));
        // Without a session the click starts login and shows the no_login toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores user 1 with the given session id and then opens the activity, so location preferences
     * have to be written before this is called.
     */
    private HomeMainActivity addToCartLoggedIn(String sid) throws Exception {
        PreferenceUtils.putString(context, "userInfo", "uid", "1");
        PreferenceUtils.putString(context, "userInfo", "sid", sid);
        HomeMainActivity activity = openWithHomeData();
        // Climbs two parents from the countdown to its page view so that the button belongs to
        // that same page.
        View page = (View) pager(activity).findViewWithTag("groupbuy_time00").getParent().getParent();
        click(page.findViewById(R.id.btn_home_groupbuy));
        return activity;
    }

    @Test
    public void addingToTheCartWithASavedAddressOpensCheckout() throws Exception {
        ADDRESS address = storeAddress(0);
        HomeMainActivity activity = addToCartLoggedIn("sid-1-7f3a");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout intent carries the stored address's id as a string and the new cart record
        // ids.
        assertEquals(address.getId() + "", checkout.getStringExtra("address_id"));
        assertEquals("[1]", ((ArrayList<?>) checkout.getSerializableExtra("rec_ids")).toString());
        // The stub now holds exactly one cart entry, for goods 1.
        assertEquals(1, server.data().getJSONArray("carts").length());
        assertEquals(1, server.data().getJSONArray("carts").getJSONObject(0).getInt("goods_id"));
    }

    @Test
    public void addingToTheCartWithAnAddressWithoutIdOrOnlyALocatedOneShowsTheAddressDialog() throws Exception {
        // The located address has no id and is stored only under "poi_address", so no usable saved
        // address exists.
        ADDRESS located = new ADDRESS();
        located.setAddress("岭南天地");
        located.setCity_id("2");
        PreferenceUtils.putObject(context, "location", "poi_address", located);
        PreferenceUtils.putString(context, "location", "region_name", "佛山市");
        PreferenceUtils.putString(context, "location", "city_id", "2");
        HomeMainActivity activity = addToCartLoggedIn("sid-1-7f3a");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.telnotix.expand.common.AddressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the located address for the user to confirm or change.
        assertEquals("岭南天地", ((TextView) dialog.findViewById(R.id.tv_dialog_address)).getText().toString());

        click(dialog.findViewById(R.id.tv_dialog_choose_location));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a fragment carries
        // extra bits above them.
        assertEquals(10019, started.requestCode & 0xffff);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addingToTheCartWithNoAddressAsksToSetOne() throws Exception {
        PreferenceUtils.putString(context, "location", "region_name", "佛山市");
        PreferenceUtils.putString(context, "location", "city_id", "2");
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        waitUntil(() -> pager(activity) != null && pager(activity).getAdapter() != null);
        // the first fix stores a located address: drop it to leave none
        waitUntil(() -> PreferenceUtils.getObject(context, "location", "address") != null);
        // Both address keys are overwritten with strings, so neither holds an address object any
        // more.
        PreferenceUtils.putString(context, "location", "address", "");
        PreferenceUtils.putString(context, "location", "poi_address", "");
        PreferenceUtils.putString(context, "userInfo", "uid", "1");
        PreferenceUtils.putString(context, "userInfo", "sid", "sid-1-7f3a");
        View page = (View) pager(activity).findViewWithTag("groupbuy_time00").getParent().getParent();
        click(page.findViewById(R.id.btn_home_groupbuy));
        // With a session but no address, the add-to-cart click ends in the set_address toast.
        waitUntil(() -> activity.getString(R.string.set_address).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedAddToCartShowsItsMessage() throws Exception {
        storeAddress(0);
        // The stub rejects this session id, so the toast shows the server's message and no cart
        // entry is created.
        addToCartLoggedIn("wrong-sid");
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.data().getJSONArray("carts").length());
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        storeAddress(0);
        HomeMainActivity activity = openWithHomeData();
        ShadowActivity shadow = shadowOf(activity);

        // Each header link is clicked in turn, and each started intent is taken off the queue
        // before the next click.
        click(activity.findViewById(R.id.ll_home_location));
        assertEquals(LocationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.ll_home_search));
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_home_groupbuy_more));
        assertEquals(GroupBuyListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_new_goods_more));
        Intent newGoods = shadow.getNextStartedActivity();
        assertEquals(OtherGoodsListActivity.class.getName(), newGoods.getComponent().getClassName());
        assertEquals("new", newGoods.getStringExtra("type"));
        click(activity.findViewById(R.id.tv_home_seller_more));
        assertEquals(ShopCategoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        View page = (View) pager(activity).findViewWithTag("groupbuy_time00").getParent().getParent();
        // Clicking the group-buy page itself opens the goods detail with the first seeded group
        // buy's ids and rec_type.
        click(page);
        Intent goods = shadow.getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goods_id"));
        assertEquals("101", goods.getStringExtra("object_id"));
        assertEquals("GROUPBUY_GOODS", goods.getStringExtra("rec_type"));

        View backTop = activity.findViewById(R.id.iv_back_top);
        // The back-to-top button is forced visible, since no scroll has happened; the click hides
        // it again and starts nothing.
        backTop.setVisibility(View.VISIBLE);
        click(backTop);
        assertEquals(View.GONE, backTop.getVisibility());
        assertNull(shadow.getNextStartedActivity());
    }
}
