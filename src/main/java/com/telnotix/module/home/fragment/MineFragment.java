/*
 * Drives the signed-in user's page on the home screen: name, avatar, wallet values, order counts,
 * shop contact details and a shop info list, with each tap routed to another screen. onCreateView
 * inflates and binds the layout once, keeps it, and creates three managers that report back
 * through onResponse, keyed by API name. onResume paints cached user data and asks for
 * "user/info", whose reply repaints it. The avatar change chains onClick, onActivityResult with
 * code 1 or 2, then code 3, loadAvatarBitmap, the "user/update" reply and profileHandler. Signing
 * out starts location updates; a fix leads through reverse geocoding and "shop/region/detail" to a
 * stored address.
 */
package com.telnotix.module.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.network.RegionLoader;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.base.request.ShopInfoManager;
import com.telnotix.base.request.UserSessionManager;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.expand.anim.ScreenAnimUtil;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.ImagePickDialog;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.home.adapter.ShopExpandAdapter;
import com.telnotix.module.location.AddressManageActivity;
import com.telnotix.module.orders.OrderListActivity;
import com.telnotix.module.orders.OrderListAllActivity;
import com.telnotix.module.other.FeedbackActivity;
import com.telnotix.module.other.HelpListActivity;
import com.telnotix.module.other.SettingActivity;
import com.telnotix.module.other.WebViewActivity;
import com.telnotix.module.shops.MyCheckOrderListActivity;
import com.telnotix.module.sign.ChangePasswordActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.module.sign.SettleInNowActivity;
import com.telnotix.module.sign.SettleInSearchActivity;
import com.telnotix.module.usercenter.AccountActivity;
import com.telnotix.module.usercenter.BindingPhoneActivity;
import com.telnotix.module.usercenter.ChangeUsernameActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.module.usercenter.MyPurseActivity;
import com.telnotix.module.usercenter.RedpapperListActivity;
import com.telnotix.module.usercenter.ShowPhoneActivity;
import com.telnotix.utils.event.MessageEvent;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.FormatUtil;
import com.telnotix.utils.LogUtil;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.UriPathUtil;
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

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseHomeFragment implements ResponseListener, TencentLocationListener {
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.iv_mine_name)
    ImageView ivMineName;
    @BindView(R.id.ll_mine_name)
    LinearLayout llMineName;
    @BindView(R.id.top_view_back)
    ImageView topViewBack;
    @BindView(R.id.top_view_setting)
    ImageView topViewSetting;
    @BindView(R.id.mine_user_image)
    CircleImage mineUserImage;
    @BindView(R.id.mine_user_image2)
    CircleImage mineUserImage2;
    @BindView(R.id.mine_user_level)
    TextView mineUserLevel;
    @BindView(R.id.mine_login)
    TextView mineLogin;
    @BindView(R.id.mine_head)
    LinearLayout mineHead;
    @BindView(R.id.mine_wallet)
    LinearLayout mineWallet;
    @BindView(R.id.mine_wallet_balance)
    TextView mineWalletBalance;
    @BindView(R.id.mine_wallet_balance_ll)
    LinearLayout mineWalletBalanceLl;
    @BindView(R.id.mine_wallet_redpaper)
    TextView mineWalletRedpaper;
    @BindView(R.id.mine_wallet_redpaper_ll)
    LinearLayout mineWalletRedpaperLl;
    @BindView(R.id.mine_wallet_integral)
    TextView mineWalletIntegral;
    @BindView(R.id.mine_wallet_integral_ll)
    LinearLayout mineWalletIntegralLl;
    @BindView(R.id.mine_order)
    LinearLayout mineOrder;
    @BindView(R.id.mine_help)
    LinearLayout mineHelp;
    @BindView(R.id.mine_new_user_bonus)
    LinearLayout mineNewUserBonus;
    @BindView(R.id.mine_address)
    LinearLayout mineAddress;
    @BindView(R.id.myfind_suggest)
    LinearLayout myfindSuggest;
    @BindView(R.id.mine_official_phone)
    TextView mineOfficialPhone;
    @BindView(R.id.mine_official_service)
    LinearLayout mineOfficialService;
    @BindView(R.id.mine_official_siteurl)
    TextView mineOfficialSiteurl;
    @BindView(R.id.mine_official_website)
    LinearLayout mineOfficialWebsite;
    @BindView(R.id.mlv_mine_expand)
    MyListView mlvMineExpand;
    @BindView(R.id.ll_mine_expand)
    LinearLayout llMineExpand;
    @BindView(R.id.ll_mine_area)
    LinearLayout llMineArea;
    @BindView(R.id.customercenter_username)
    TextView customercenterUsername;
    @BindView(R.id.customercenter_level)
    TextView customercenterLevel;
    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.setting_exitLogin)
    TextView settingExitLogin;
    @BindView(R.id.tv_quick_settle_in)
    TextView tvQuickSettleIn;
    @BindView(R.id.scv_mine)
    ScrollView scvMine;
    @BindView(R.id.mine_sk_manager)
    LinearLayout mineSkManager;
    @BindView(R.id.mine_sk_search)
    LinearLayout mineSkSearch;
    @BindView(R.id.ll_usercenter_area)
    LinearLayout llUsercenterArea;
    @BindView(R.id.ll_usercenter_username)
    LinearLayout llUsercenterUsername;
    @BindView(R.id.customercenter_phone)
    TextView customercenter_phone;
    @BindView(R.id.customercenter_email)
    TextView customercenter_email;
    @BindView(R.id.mine_order_waitpay_num)
    TextView mineOrderWaitpayNum;
    @BindView(R.id.mine_order_waitpay)
    LinearLayout mineOrderWaitpay;
    @BindView(R.id.mine_order_waitship_num)
    TextView mineOrderWaitshipNum;
    @BindView(R.id.mine_order_waitship)
    LinearLayout mineOrderWaitship;
    @BindView(R.id.mine_order_shipped_num)
    TextView mineOrderShippedNum;
    @BindView(R.id.mine_order_shipped)
    LinearLayout mineOrderShipped;
    @BindView(R.id.mine_order_finished_num)
    TextView mineOrderFinishedNum;
    @BindView(R.id.mine_order_finished)
    LinearLayout mineOrderFinished;
    @BindView(R.id.mine_check)
    LinearLayout mineCheck;

    /**
     * Inflated once and kept across view recreation; onCreateView checks it for null to decide
     * between building everything and only rebinding.
     */
    private View rootView;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private ImagePickDialog imageDialog;
    private LoadingDialog loadingDialog;
    /**
     * Set only in onResume when a user with a non-empty id is signed in. It names the camera file
     * and keys the avatar cache, so the avatar flow relies on onResume having seen a signed-in
     * user.
     */
    private String userId;
    /**
     * Filled in profileHandler from the refreshed cache after a successful avatar save.
     */
    private Bitmap avatarBitmap;
    private ShopInfoManager shopInfoManager;
    private ShopExpandAdapter expandAdapter;
    private RegionLoader shopDataManager;
    private UserSessionManager userSessionManager;
    /**
     * Starts as an empty config so onClick can read the service phone and site url before any
     * config arrives. It is replaced by appState's config or by the one from the shop/config
     * reply.
     */
    private ShopConfig shopConfig = new ShopConfig();
    private SharedPreferences skPreferences;
    /**
     * Shared by the sign-out and call dialogs. Their listeners read this field when clicked, so
     * each dismisses whichever dialog was created last.
     */
    private MyDialog dialog;
    /**
     * Holds the decoded avatar until the user/update reply; it is shown and cached only when that
     * reply succeeds.
     */
    private Bitmap pendingBitmap = null;
    /**
     * Becomes true or false only when a header animation ends, not when it starts. llMineName
     * stays disabled in between, so a second tap cannot start another toggle mid-animation.
     */
    private boolean collapsed;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment
     * rather than its view.
     */
    MineBroadcastReceiver broadcastReceiver = new MineBroadcastReceiver();
    /**
     * Null until the first sign-out starts location updates; onDestroyView removes updates only
     * once it is set.
     */
    private TencentLocationManager locationManager;
    private String latitude;
    private String longitude;
    /**
     * Built from the first POI of a location fix and completed by the shop/region/detail reply; it
     * stays null until a fix with at least one POI arrives.
     */
    private ADDRESS address;

    class MineBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a view (between onDestroyView and the next onCreateView) there is nothing to
            // repaint: onResume paints the avatar from AvatarCache when the view is back.
            if (intent.getAction().equals("android.intent.action.MY_BROADCAST") && mineUserImage != null) {
                LogUtil.info("Mine接收到了广播信息，设置头像");
                // The broadcast carries no image; both views take the same bitmap from
                // AvatarCache, keyed by the current user's id, which requires appState to hold a
                // user.
                mineUserImage.setImageBitmap(AvatarCache.getInstance().getAvatar(appState.getUser().getId()));
                mineUserImage2.setImageBitmap(AvatarCache.getInstance().getAvatar(appState.getUser().getId()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is registered on the activity here and removed in onDestroy, so it keeps
        // listening while the view is destroyed and recreated.
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MY_BROADCAST");
        activity.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything is built only on the first call. Later calls, after onDestroyView, reuse
        // rootView and the managers and just rebind the fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_mine, null);
            unbinder = ButterKnife.bind(this, rootView);
            // EventBus registration is tied to the first inflation, so it happens once per
            // fragment; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            // Each manager is created once with this fragment as its response listener, so all
            // replies arrive in onResponse.
            if (shopInfoManager == null) {
                shopInfoManager = new ShopInfoManager(activity);
                shopInfoManager.addResponseListener(this);
            }
            if (userSessionManager == null) {
                userSessionManager = new UserSessionManager(activity);
                userSessionManager.addResponseListener(this);
            }
            if (shopDataManager == null) {
                shopDataManager = new RegionLoader(activity);
                // This fragment listens for the "shop/region/detail" responses of the located
                // address in any case. A shop config already held by appState is used directly.
                // Otherwise updateShopInfo runs when the "shop/config" response arrives.
                shopDataManager.addResponseListener(this);
                if (appState.getShopConfig() == null) {
                    shopDataManager.requestShopConfig();
                } else {
                    shopConfig = appState.getShopConfig();
                    updateShopInfo();
                }
            }
            // The adapter is given shopInfoManager.shopInfoList, and the shop/info branch of
            // onResponse only calls notifyDataSetChanged on it instead of passing a new list.
            if (expandAdapter == null) {
                expandAdapter = new ShopExpandAdapter(activity, shopInfoManager.shopInfoList);
            }
            mlvMineExpand.setAdapter(expandAdapter);
            // Loading starts after the adapter is attached, so the shop/info reply always finds
            // expandAdapter set.
            shopInfoManager.loadShopInfo();
        } else {
            // On reuse, unbind in onDestroyView has nulled the fields, so they are bound again to
            // the kept view tree before any of them is touched below.
            unbinder = ButterKnife.bind(this, rootView);
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除//要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        // The contact rows are filled from appState's user on every view creation; the user/info
        // reply later overwrites them with the manager's values.
        customercenter_phone.setText(appState.getUser().getMobile_phone());
        customercenter_email.setText(appState.getUser().getEmail());
        return rootView;
    }

    /**
     * Called from onCreateView when appState already holds a config, or after a successful
     * shop/config reply; in both cases the fields are bound by then.
     */
    private void updateShopInfo() {
        mineOfficialPhone.setText(shopConfig.getServicePhone());
        mineOfficialSiteurl.setText(shopConfig.getSiteUrl());

        // Only the value 1 hides the settle-in search entry. This is evaluated each time a shop
        // config arrives (held or from "shop/config").
        if (shopConfig.getSkSearchHidden() == 1) {
            mineSkSearch.setVisibility(View.GONE);
        } else {
            mineSkSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every user-dependent view to the signed-out state: both avatars hidden and set to the
     * default icon, wallet values shown as dashes, and the order badges emptied and hidden. It
     * runs from onResume without a user and at the end of the sign-out header animation.
     */
    private void clearUserInfo() {
        mineUserLevel.setVisibility(View.GONE);
        mineUserImage.setVisibility(View.GONE);
        mineUserImage2.setVisibility(View.GONE);
        tvMineName.setText("");
        mineUserLevel.setText("");
        customercenterUsername.setText("");
        customercenterLevel.setText("");
        mineUserImage.setImageResource(R.drawable.profile_no_avarta_icon);
        mineUserImage2.setImageResource(R.drawable.profile_no_avarta_icon);
        mineWalletBalance.setText("- -");
        mineWalletRedpaper.setText("- -");
        mineWalletIntegral.setText("- -");
        mineOrderWaitpayNum.setText("");
        mineOrderWaitpayNum.setVisibility(View.GONE);

        mineOrderWaitshipNum.setText("");
        mineOrderWaitshipNum.setVisibility(View.GONE);

        mineOrderShippedNum.setText("");
        mineOrderShippedNum.setVisibility(View.GONE);

        mineOrderFinishedNum.setText("");
        mineOrderFinishedNum.setVisibility(View.GONE);
    }

    /**
     * Paints every user-dependent view from appState's user, whose order_num must also be present.
     * Level and the small avatar are made visible only while the header is expanded; the collapsed
     * layout shows the large avatar and toggleNameArea hides the other two.
     */
    public void updateUserInfo() {
        if (!collapsed) {
            mineUserLevel.setVisibility(View.VISIBLE);
            mineUserImage2.setVisibility(View.VISIBLE);
        }
        tvMineName.setText(appState.getUser().getName());
        mineUserLevel.setText(appState.getUser().getRank_name());
        customercenterUsername.setText(appState.getUser().getName());
        customercenterLevel.setText(appState.getUser().getRank_name());
        // Without a cache entry for this id, both views get the light placeholder; clearUserInfo
        // uses the other placeholder for the signed-out state.
        if (AvatarCache.getInstance().hasAvatar(appState.getUser().getId())) {
            mineUserImage.setImageBitmap(AvatarCache.getInstance().getAvatar(appState.getUser().getId()));
            mineUserImage2.setImageBitmap(AvatarCache.getInstance().getAvatar(appState.getUser().getId()));
        } else {
            mineUserImage.setImageResource(R.drawable.profile_no_avarta_icon_light);
            mineUserImage2.setImageResource(R.drawable.profile_no_avarta_icon_light);
        }
        // The currency unit string is prefixed to the formatted money value; the user/info branch
        // of onResponse builds the same text.
        mineWalletBalance.setText(context.getString(R.string.yuan_unit) + FormatUtil.formatMoney(appState.getUser().getFormated_user_money()));
        mineWalletRedpaper.setText(appState.getUser().getUser_bonus_count());
        mineWalletIntegral.setText(appState.getUser().getUser_points());

        // The four badges map to await_pay, await_ship, shipped and, for the finished row,
        // allow_comment.
        setBadgeCount(appState.getUser().getOrder_num().getAwait_pay(), mineOrderWaitpayNum);

        setBadgeCount(appState.getUser().getOrder_num().getAwait_ship(), mineOrderWaitshipNum);

        setBadgeCount(appState.getUser().getOrder_num().getShipped(), mineOrderShippedNum);

        setBadgeCount(appState.getUser().getOrder_num().getAllow_comment(), mineOrderFinishedNum);

    }

    /**
     * Zero or a negative count hides the badge without clearing its text; 1 to 99 show the number,
     * and anything larger shows 99+. For example 7 shows "7", 100 shows "99+", and 0 hides the
     * badge.
     */
    private void setBadgeCount(int mCount, TextView tvNum) {
        if (mCount > 0) {
            if (mCount > 99) {
                tvNum.setText("99+");
            } else {
                tvNum.setText(String.valueOf(mCount));
            }
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Signed in means a user object with a non-empty id; onClick repeats this test before the
        // order, wallet, check, address and bonus screens.
        if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
            userId = appState.getUser().getId();

            mineLogin.setVisibility(View.GONE);
            llMineName.setVisibility(View.VISIBLE);
            // Cached values are painted at once. The "user/info" response later repaints them
            // with fresh data.
            userSessionManager.requestUserInfo();   //返回更新用户信息
            updateUserInfo();
        } else {
            mineLogin.setVisibility(View.VISIBLE);
            llMineName.setVisibility(View.GONE);
            clearUserInfo();
        }
        // The launching intent picks the entry animation. clear_anime wins over fromSK, and the
        // shop-side return animation plays only while appState's flag is set, which is cleared
        // right after it plays.
        if (activity.getIntent().getBooleanExtra("clear_anime", false)) {
            ScreenAnimUtil.clearAnim(activity.findViewById(R.id.frag_mine));
        } else if (activity.getIntent().getBooleanExtra("fromSK", false)) {
            if (appState.isShowSkAnim()) {
                ScreenAnimUtil.playEnterAnim(activity.findViewById(R.id.frag_mine), activity.getWindowManager());
                appState.setShowSkAnim(false);
            }
        }

    }

    /**
     * One handler serves every listener the binder installs, and the switch picks the action by
     * view id. Taps that need a signed-in user repeat the onResume test; without a user they open
     * LoginActivity for request 101 with a bottom slide animation, and onActivityResult has no
     * case for 101.
     */
    @OnClick({R.id.tv_quick_settle_in, R.id.ll_email, R.id.ll_phone, R.id.change_password, R.id.setting_exitLogin, R.id.top_view_back, R.id.ll_mine_name,
            R.id.top_view_setting, R.id.ll_usercenter_username, R.id.mine_order, R.id.mine_order_waitpay,
            R.id.mine_order_waitship, R.id.mine_order_shipped, R.id.mine_order_finished, R.id.mine_wallet_redpaper_ll,
            R.id.mine_wallet_balance_ll, R.id.mine_wallet_integral_ll, R.id.mine_wallet,
            R.id.mine_check, R.id.mine_address, R.id.mine_new_user_bonus, R.id.mine_help, R.id.myfind_suggest,
            R.id.mine_official_website, R.id.mine_official_service, R.id.mine_sk_manager, R.id.mine_sk_search,
            R.id.mine_user_image2, R.id.mine_login, R.id.mine_user_image})
    public void onClick(View view) {

        // These strings are read on every click because the anonymous dialog listeners below need
        // final locals.
        final String websiteTitle = context.getString(R.string.setting_website);
        final String phoneString = context.getString(R.string.setting_call_or_not);
        final String emptyPhoneMessage = context.getString(R.string.setting_call_cannot_empty);

        switch (view.getId()) {
            case R.id.tv_quick_settle_in: //快速入驻
                startActivity(new Intent(activity, SettleInNowActivity.class));
                break;
            case R.id.ll_phone://手机号
                // The text is compared with a fixed literal. On a match the bind screen opens;
                // otherwise the show screen opens for request 110, whose OK result triggers a
                // fresh user/info request.
                if (customercenter_phone.getText().toString().equals("未绑定")) {
                    Intent intent = new Intent(getActivity(), BindingPhoneActivity.class);
                    intent.putExtra("type", "user_modify_mobile");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowPhoneActivity.class);
                    intent.putExtra("type", "user_modify_mobile");
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.ll_email://邮箱
                if (customercenter_email.getText().toString().equals("未绑定")) {
                    Intent intent = new Intent(getActivity(), BindingPhoneActivity.class);
                    intent.putExtra("type", "user_modify_mail");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowPhoneActivity.class);
                    intent.putExtra("type", "user_modify_mail");
                    startActivityForResult(intent, 110);
                }
                break;
            case R.id.change_password://修改密码
                startActivity(new Intent(activity, ChangePasswordActivity.class));
                break;
            case R.id.setting_exitLogin:   //退出登录
                String title = context.getString(R.string.exit);
                String message = context.getString(R.string.ensure_exit);
                // Confirming only calls signOut; the user/signout reply resets the page.
                dialog = new MyDialog(activity, title, message);
                dialog.showDialog();
                dialog.setStyle(2);
                dialog.setPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                        // Sign-out runs only on confirmation. The rest of the reset happens in the
                        // "user/signout" branch of onResponse.
                        userSessionManager.signOut();
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                    }
                });
                break;
            case R.id.top_view_back://侧边栏
                activity.dl.open();
                break;
            case R.id.ll_mine_name:
                // The current state is passed in: true expands the header, false collapses it.
                toggleNameArea(collapsed);
                break;
            case R.id.top_view_setting://设置

                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.ll_usercenter_username:
                // Request 1001: an OK result copies the new name from appState into both name
                // views.
                startActivityForResult(new Intent(activity, ChangeUsernameActivity.class), 1001);
                break;
            case R.id.mine_order:
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    startActivity(new Intent(activity, OrderListAllActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_order_waitpay:
                //待付款
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    Intent intent_waitpay = new Intent(activity, OrderListActivity.class);
                    intent_waitpay.putExtra("order_type", "await_pay");
                    startActivity(intent_waitpay);
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_order_waitship://待配送
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    Intent intent_waitship = new Intent(activity, OrderListActivity.class);
                    intent_waitship.putExtra("order_type", "await_ship");
                    startActivity(intent_waitship);
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_order_shipped://配送中
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    Intent intent_shipped = new Intent(activity, OrderListActivity.class);
                    intent_shipped.putExtra("order_type", "shipped");
                    startActivity(intent_shipped);
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_order_finished://确认收货
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    Intent intent_allowcomment = new Intent(activity, OrderListActivity.class);
                    intent_allowcomment.putExtra("order_type", "allow_comment");
                    startActivity(intent_allowcomment);
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;

            case R.id.mine_wallet://我的钱包
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    startActivity(new Intent(activity, MyPurseActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;

            case R.id.mine_wallet_balance_ll://余额
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    startActivity(new Intent(activity, AccountActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_wallet_redpaper_ll://红包
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    // A bonus count that converts to 0 shows a message instead of opening the
                    // list.
                    if (FormatUtil.toInt(appState.getUser().getUser_bonus_count()) != 0) {
                        startActivity(new Intent(activity, RedpapperListActivity.class));
                    } else {
                        MessageDialog aDialog = new MessageDialog(activity, context.getString(R.string.redpaper_no));
                        aDialog.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                        aDialog.show();
                    }
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_check://查看核验码
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    startActivity(new Intent(activity, MyCheckOrderListActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_address://地址管理
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    startActivity(new Intent(activity, AddressManageActivity.class));
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_new_user_bonus://新用户活动
                if (appState.getUser() != null && !TextUtils.isEmpty(appState.getUser().getId())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", appState.getUser().getSignup_reward_url());
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.mine_help://帮助中心
                startActivity(new Intent(activity, HelpListActivity.class));

                break;
            case R.id.myfind_suggest:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.mine_official_service:
                // A null or empty service phone shows a message instead of the call dialog.
                if (!TextUtils.isEmpty(shopConfig.getServicePhone())) {
                    dialog = new MyDialog(activity, context.getString(R.string.tips),
                            phoneString + shopConfig.getServicePhone() + "?");
                    dialog.setStyle(2);
                    dialog.setPositiveListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                    + shopConfig.getServicePhone()));
                            // The call starts only if CALL_PHONE is already granted; nothing here
                            // asks for it, so without it the tap ends once the dialog closes.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(callIntent);
                            }
                        }
                    });
                    dialog.setNegativeListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                        }
                    });
                    dialog.showDialog();
                } else {
                    MessageDialog aDialog = new MessageDialog(activity, emptyPhoneMessage);
                    aDialog.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                    aDialog.show();
                }
                break;
            case R.id.mine_official_website:
                Intent websiteIntent = new Intent(activity, WebViewActivity.class);
                websiteIntent.putExtra("url", shopConfig.getSiteUrl());
                websiteIntent.putExtra("title", websiteTitle);
                startActivity(websiteIntent);
                break;
            case R.id.mine_sk_manager://店铺管理员
                // A stored uid and sid that are both non-empty count as a shop-side login: an
                // sk_login event is posted, and the group decides the target, express for dispatch
                // and any other value for the shopkeeper screen. Without both values the shop
                // login screen opens.
                skPreferences = activity.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
                String uid = skPreferences.getString("uid", "");
                String sid = skPreferences.getString("sid", "");
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sid)) {
                    EventBus.getDefault().post(new MessageEvent("sk_login"));
                    String group = skPreferences.getString("group", "");
                    if (!TextUtils.isEmpty(group) && group.equals("express")) {
                        startDispatchActivity();
                    } else {
                        startShopkeeperActivity();
                    }
                } else {
                    startActivity(new Intent(activity, SK_LoginActivity.class));
                }
                break;
            case R.id.mine_sk_search://入驻申请
                startActivity(new Intent(activity, SettleInSearchActivity.class));
                break;
            case R.id.mine_user_image2://个人中心

                startActivity(new Intent(activity, CustomerCenterActivity.class));

                break;
            case R.id.mine_login:
                startActivityForResult(new Intent(activity, LoginActivity.class), 101);
                getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            case R.id.mine_user_image:
                // The photo picker is offered only while the header is collapsed, which is also
                // the only state in which this large avatar is visible.
                if (collapsed) {
                    imageDialog = new ImagePickDialog(activity);
                    imageDialog.cameraButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The camera writes to userId.jpg at the external storage root, and
                            // request 2 rebuilds the same path, so userId must not change between
                            // the two.
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri imageUri = Uri.fromFile(new File(
                                    Environment.getExternalStorageDirectory(),
                                    userId + ".jpg"));
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    imageUri);
                            startActivityForResult(openCameraIntent,
                                    2);
                            imageDialog.dismissDialog();
                        }
                    });
                    imageDialog.albumButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request 1 gets the picked image's uri back in the result data.
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(openAlbumIntent,
                                    1);
                            imageDialog.dismissDialog();
                        }
                    });
                    imageDialog.showDialog();
                }
                break;
        }
    }

    /**
     * The activity class is looked up by name, so a build without it still runs and shows a
     * message instead. The new activity starts, and this one finishes, only when the exit
     * animation ends.
     */
    private void startShopkeeperActivity() {
        try {
            @SuppressWarnings("rawtypes")
            final Class myclass = Class.forName("com.telnotix.module.shopkeeper.hamster.activity.SK_TelnoTixMainActivity");
            final Intent intent = new Intent(activity, myclass);
            ScreenAnimUtil.playExitAnim(activity.findViewById(R.id.frag_mine), getActivity().getWindowManager(), new ScreenAnimUtil.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            new MessageDialog(getActivity(), "暂不支持 店铺管理员").show();
        }
    }

    /**
     * Same flow as startShopkeeperActivity, aimed at the dispatch screen.
     */
    private void startDispatchActivity() {
        try {
            @SuppressWarnings("rawtypes")
            final Class myclass = Class.forName("com.telnotix.module.dispatch.activity.DispatchMainActivity");
            final Intent intent = new Intent(activity, myclass);
            ScreenAnimUtil.playExitAnim(activity.findViewById(R.id.frag_mine), getActivity().getWindowManager(), new ScreenAnimUtil.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            new MessageDialog(getActivity(), "暂不支持 配送员功能").show();
        }
    }

    /**
     * Moves the header between expanded and collapsed over 400 ms. The header translation, the
     * large avatar's translation and scale, the arrow rotation and the fade of llMineArea all run
     * together. llMineName stays disabled until the header animation ends.
     */
    private void toggleNameArea(boolean isExpand) {
        scvMine.scrollTo(0, 0);
        if (isExpand) {
            llMineName.setEnabled(false);
            // The bottom bar appears as soon as expansion starts; the collapse branch hides it
            // straight away.
            activity.llHomeBottom.setVisibility(View.VISIBLE);

            // With only an end value given, the header animates from its current translation back
            // to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mineHead, "translationY", 0);
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    collapsed = false;
                    llMineName.setEnabled(true);
                    mineUserLevel.setVisibility(View.VISIBLE);
                    mineUserImage2.setVisibility(View.VISIBLE);
                    mineUserImage.setVisibility(View.GONE);
                }
            });
            animator.start();


            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f);
            PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", 0);
            ObjectAnimator filletAnimator = ObjectAnimator.ofPropertyValuesHolder(mineUserImage, pvhTranslationY, pvhX, pvhY);
            filletAnimator.setDuration(400);
            filletAnimator.start();


            // setFillAfter keeps the arrow at 0° when the rotation ends; the collapse branch
            // leaves it at 180°.
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivMineName.setAnimation(animation);
            animation.start();

            // llMineArea is made visible together with its fade-in.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(400);
            llMineArea.setAnimation(alphaAnimation);
            llMineArea.setVisibility(View.VISIBLE);
            alphaAnimation.start();
        } else {
            llMineName.setEnabled(false);
            activity.llHomeBottom.setVisibility(View.GONE);
            // The large avatar is shown, and the level and small avatar hidden, before the motion
            // starts; the end listener repeats the hiding.
            mineUserLevel.setVisibility(View.GONE);
            mineUserImage.setVisibility(View.VISIBLE);
            mineUserImage2.setVisibility(View.GONE);

            // The height is read now; a header not yet laid out reports 0, and then nothing moves.
            int height = mineHead.getHeight();
            // The header rises four fifths of its height: for a 500 px header, from 0 to -400 px.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mineHead, "translationY", 0, -4f * height / 5f);
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    collapsed = true;
                    llMineName.setEnabled(true);
                    mineUserLevel.setVisibility(View.GONE);
                    mineUserImage2.setVisibility(View.GONE);
                }
            });
            animator.start();


            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f);
            // The small avatar rises one fifth of the header height while shrinking to 0.6 scale.
            // For a 500 px header that is -100 px. The expand branch animates translation and
            // scale back to 0 and 1.
            PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", 0, -height / 5f);
            ObjectAnimator filletAnimator = ObjectAnimator.ofPropertyValuesHolder(mineUserImage, pvhTranslationY, pvhX, pvhY);
            filletAnimator.setDuration(400);
            filletAnimator.start();


            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivMineName.setAnimation(animation);
            animation.start();

            // One fade-out is attached to both llMineArea and the bottom bar, and both are then
            // set GONE straight away.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(400);
            llMineArea.setAnimation(alphaAnimation);
            activity.llHomeBottom.setAnimation(alphaAnimation);
            alphaAnimation.start();
            llMineArea.setVisibility(View.GONE);
            activity.llHomeBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        // The field bindings are released but rootView is kept for the next onCreateView. Location
        // updates stop here, while the receiver and EventBus stay registered until onDestroy.
        super.onDestroyView();
        unbinder.unbind();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse response) {
        // Each branch acts only when succeed is 1, except user/signout, which runs whatever the
        // reply says.
        if (api == "shop/config") {
            if (response.getSucceed() == 1) {
                shopConfig = shopDataManager.shopConfig;
                updateShopInfo();
            }
        } else if (api == "shop/region/detail") {
            if (response.getSucceed() == 1) {
                // Walks the returned region list: each entry of type 2 sets the city, and the last
                // entry sets the region. For three entries where only the second has type 2, the
                // city comes from the second and the region from the third.
                if (shopDataManager.regionList.size() > 0) {
                    for (int i = 0; i < shopDataManager.regionList.size(); i++) {
                        if (shopDataManager.regionList.get(i).getRegion_type() == 2) {
                            // address was set when onLocationChanged made this request, since the
                            // geocoding callback requests region detail only then.
                            address.setCity_id(shopDataManager.regionList.get(i).getRegion_id());
                            address.setCity_name(shopDataManager.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(activity, "location", "city_name", shopDataManager.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(activity, "location", "city_id", shopDataManager.regionList.get(i).getRegion_id());
                        }
                        if (i == shopDataManager.regionList.size() - 1) {
                            address.setRegion_id(shopDataManager.regionList.get(i).getRegion_id());
                            address.setRegion_name(shopDataManager.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(activity, "location", "region_name", shopDataManager.regionList.get(i).getRegion_name());
                            PreferenceUtils.putString(activity, "location", "region_id", shopDataManager.regionList.get(i).getRegion_id());
                        }
                    }

                }

                // The same address object is stored under both keys, even when the list was empty
                // and only the POI name and location are filled.
                PreferenceUtils.putObject(activity, "location", "address", address);
                PreferenceUtils.putObject(activity, "location", "poi_address", address);
            }
        } else if (api == "shop/info") {
            if (response.getSucceed() == 1) {
                // The shop block is shown only when the list has entries.
                if (shopInfoManager.shopInfoList.size() > 0) {
                    llMineExpand.setVisibility(View.VISIBLE);
                } else {
                    llMineExpand.setVisibility(View.GONE);
                }
                expandAdapter.notifyDataSetChanged();
            }
        } else if (api == "user/info") {
            if (response.getSucceed() == 1) {
                mineWalletBalance
                        .setText(context.getString(R.string.yuan_unit) + FormatUtil.formatMoney(appState.getUser().getFormated_user_money()));
                mineWalletRedpaper.setText(appState.getUser().getUser_bonus_count());
                mineWalletIntegral.setText(appState.getUser().getUser_points());
                // Phone and email come from the manager's fields, not from appState's user.
                customercenter_phone.setText(userSessionManager.mobilePhone);
                customercenter_email.setText(userSessionManager.email);
                // updateUserInfo repaints the wallet values again, together with the name, avatars
                // and badges.
                updateUserInfo();
            }
        } else if (api == "user/update") {
            if (response.getSucceed() == 1) {
                // The decoded bitmap is shown at once. loadingDialog stays open until
                // profileHandler reports the cache save; if the update fails, the else branch
                // closes it.
                mineUserImage.setImageBitmap(pendingBitmap);
                mineUserImage2.setImageBitmap(pendingBitmap);
                try {
                    // The handler receives the save result; a thrown exception is only printed,
                    // which leaves the loading dialog open.
                    AvatarCache.getInstance().saveAvatar(pendingBitmap, userId, profileHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                loadingDialog.dismiss();
            }
        } else if (api.equals("user/signout")) {
            // Other screens are told first, then location updates start and the activity resets
            // its user state before this fragment repaints. clearUserInfo waits for the header
            // animation to end.
            EventBus.getDefault().post(new MessageEvent("exsit"));
            startLocationUpdates();
            activity.resetUserState();
            mineLogin.setVisibility(View.VISIBLE);
            llMineName.setVisibility(View.GONE);
            mineUserImage.setVisibility(View.GONE);
            mineUserImage2.setVisibility(View.GONE);

            llMineName.setEnabled(false);
            activity.llHomeBottom.setVisibility(View.VISIBLE);
            // Repeats the expand branch of toggleNameArea, so a collapsed header returns to the
            // expanded layout during sign-out.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mineHead, "translationY", 0);
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    collapsed = false;
                    llMineName.setEnabled(true);
                    clearUserInfo();
                }
            });
            animator.start();


            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivMineName.setAnimation(animation);
            animation.start();

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(400);
            llMineArea.setAnimation(alphaAnimation);
            llMineArea.setVisibility(View.VISIBLE);
            alphaAnimation.start();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from onCreate and the EventBus registration made at the
        // first inflation.
        activity.unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the "changed" message is handled, and it is only logged.
        if ("changed".equals(event.getMessage())) {
            LogUtil.debug("===mineUSER_CHANGE===");
        }
    }

    // -------------------------头像裁切-----------------------//
    // 结果为相册，相机
    private Uri cropUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Request codes: 1 album, 2 camera, 3 crop, 110 contact screens, 1001 rename. Codes 1 and
        // 2 both go through cropAvatar, whose result returns as 3.
        switch (requestCode) {
            // 用户头像
            case 1:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    cropAvatar(data.getData());
                }
                break;
            case 2:// 拍照
                // The camera result carries no data, so the file path is rebuilt from userId.
                if (Activity.RESULT_OK == resultCode) {
                    cropAvatar(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory()
                            + "/"
                            + userId
                            + ".jpg")));
                }
                break;
            case 3:// 用户返回裁剪
                LogUtil.info("我被执行1");
                if (Activity.RESULT_OK == resultCode) {
                    LogUtil.info("我被执行2");
                    if (data != null) {
                        LogUtil.info("我被执行3");
                        // The dialog cannot be cancelled; only the failed user/update branch or
                        // profileHandler's success message closes it.
                        loadingDialog = LoadingDialog.create(activity);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();

                        Uri uri = data.getData();
                        loadAvatarBitmap(UriPathUtil.getPath(activity, uri));
                    }
                }
                break;
            case 110:
                if (Activity.RESULT_OK == resultCode) {
                    userSessionManager.requestUserInfo();
                }
                break;
            case 1001:

                if (Activity.RESULT_OK == resultCode) {
                    tvMineName.setText(appState.getUser().getName());
                    customercenterUsername.setText(appState.getUser().getName());
                }

                break;

            default:
                break;
        }
        // super.onActivityResult runs after every case, including the default.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a square crop for request code 3: an aspect of 3:3 and a 300x300 JPEG output, written
     * to cityo2o_avater_temp.jpg at the external storage root.
     */
    public void cropAvatar(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        cropUri = Uri.parse("file:///"
                + Environment.getExternalStorageDirectory().getPath()
                + "/cityo2o_avater_temp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * Decodes in two passes: bounds only, to choose a sample size, then the pixels. Each ratio is
     * an integer division by 600 before Math.ceil, so a 1300 x 900 image gives 2 and 1 and is
     * decoded at half size, while an image under 1200 px on both sides is decoded at full size.
     */
    private void loadAvatarBitmap(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int widthRatio = (int) Math.ceil(opts.outWidth / 600);
        int heightRatio = (int) Math.ceil(opts.outHeight / 600);
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio >= heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        opts.inJustDecodeBounds = false;
        pendingBitmap = BitmapFactory.decodeFile(filePath, opts);
        // The upload is given the file path; pendingBitmap is shown only once the user/update
        // reply succeeds.
        userSessionManager.updateProfile("", "avatar_img", filePath);
    }

    /**
     * Receives the result of saveAvatar. Only the save_profile_succeed message refreshes the
     * cache, repaints both avatars, tells other screens and closes the loading dialog; any other
     * message leaves the dialog open.
     */
    Handler profileHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.obj.equals("save_profile_succeed")) {
                AvatarCache.getInstance().refresh();   //修改成功之后要刷新头像缓存


                avatarBitmap = AvatarCache.getInstance().getAvatar(userId);

                mineUserImage.setImageBitmap(avatarBitmap);
                mineUserImage2.setImageBitmap(avatarBitmap);

                // 通知其他页面刷新头像
                EventBus.getDefault().post(new MessageEvent("change_profile_photo"));

                loadingDialog.dismiss();
            }
        }
    };

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only successful fixes are used. The first POI names the address; the coordinates are
        // then reverse-geocoded, and the result's adcode drives a shop/region/detail request whose
        // reply completes address in onResponse.
        if (error == TencentLocation.ERROR_OK) {
            // Coordinates are kept as decimal strings by concatenating them with an empty string.
            latitude = tencentLocation.getLatitude() + "";
            longitude = tencentLocation.getLongitude() + "";
            LOCATION location = new LOCATION();
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            // A fix without POIs leaves address at its previous value, which can still be null.
            if (tencentLocation.getPoiList().size() > 0) {
                address = new ADDRESS();
                address.setAddress(tencentLocation.getPoiList().get(0).getName());
                address.setLocation(location);
            }

            TencentSearch tencentSearch = new TencentSearch(activity);
            // The search parameters take float coordinates, so the doubles are narrowed.
            Geo2AddressParam param = new Geo2AddressParam().location(new Location().lat((float) tencentLocation.getLatitude()).lng((float) tencentLocation.getLongitude()));
            tencentSearch.geo2address(param, new HttpResponseListener() {

                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    Geo2AddressResultObject resultObject = (Geo2AddressResultObject) baseObject;
                    // No place found by any fix yet: there is no address to fill in.
                    if (address != null)
                        shopDataManager.requestRegionDetail(resultObject.result.ad_info.adcode);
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
     * Called only from the user/signout reply; each call fetches the shared manager and registers
     * this fragment as a listener again.
     */
    private void startLocationUpdates() {
        locationManager = TencentLocationManager.getInstance(activity);

        TencentLocationRequest request = TencentLocationRequest.create();

        //设置定位间隔,单位毫秒
        request.setInterval(1000 * 60 * 30);

        //设置定位的请求级别
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);

        //是否使用缓存策略
        request.setAllowCache(true);

        //监听定位事件
        locationManager.requestLocationUpdates(request, this);
    }
}
