/*
 * Runs the courier's dispatch home screen. onCreate reads the saved uid and sid, sizes the panels,
 * wires the search box and marquee, and requests user info; on success onResponse chains the
 * merchant-info and basic-count requests. The receive-order tile toggles a session whose start
 * time is stored as sign_in_time in sk_userInfo, so a reopened screen resumes its clock. While a
 * session runs, a Timer task posts the elapsed time to uiHandler each second and refreshes the
 * grab list every 30 ticks. Location fixes are reported once per AppStatus.needLocate, and every
 * fix is saved as the latest coordinates.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.network.LocationModel;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.expand.anim.ScreenAnimUtil;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.dispatch.network.ExpressBasicModel;
import com.telnotix.module.dispatch.network.ExpressUserModel;
import com.telnotix.module.dispatch.network.GrabListModel;
import com.telnotix.module.dispatch.network.OnlineStatusModel;
import com.telnotix.module.dispatch.view.UpMarqueeView;
import com.telnotix.module.goods.view.DisplayHelper;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.shopkeeper.hamster.model.UserSession;
import com.telnotix.utils.ImageUtils;
import com.telnotix.utils.LogUtil;
import com.telnotix.utils.PreferenceUtils;
import com.ecmoban.android.hsn0559daojia.PushActivityForDispatch;
import com.ecmoban.android.hsn0559daojia.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dispatch home screen. It shows the courier's profile and order counts, switches order receiving
 * on and off with a running online timer, and reports the device location. Network replies arrive
 * in onResponse and location fixes in onLocationChanged.
 */
public class DispatchMainActivity extends BaseActivity implements ResponseListener, TencentLocationListener {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_user)
    CircleImage ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_character)
    TextView tvUserCharacter;
    @BindView(R.id.ll_user_center)
    LinearLayout llUserCenter;
    @BindView(R.id.tv_wait_grab_single_num)
    TextView tvWaitGrabSingleNum;
    @BindView(R.id.ll_wait_grab_single)
    ImageView llWaitGrabSingle;
    @BindView(R.id.tv_wait_pickup_num)
    TextView tvWaitPickupNum;
    @BindView(R.id.ll_wait_pickup)
    RelativeLayout llWaitPickup;
    @BindView(R.id.tv_sending_num)
    TextView tvSendingNum;
    @BindView(R.id.ll_sending)
    RelativeLayout llSending;
    @BindView(R.id.tv_receive_order)
    TextView tvReceiveOrder;
    @BindView(R.id.tv_receive_order_time)
    TextView tvReceiveOrderTime;
    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    /**
     * Kept in a field so that the positive-button listener can dismiss the same dialog it belongs
     * to.
     */
    private MyDialog receiveOrderDialog;

    @BindView(R.id.marqueeview)
    UpMarqueeView marqueeview;
    @BindView(R.id.ll_marqueeview)
    LinearLayout llMarqueeview;

    @BindView(R.id.dispatch_main_edit)
    EditText dispatchMainEdit;
    @BindView(R.id.dispatch_main_clear)
    ImageView dispatchMainClear;
    @BindView(R.id.dispatch_main_capture)
    ImageView dispatchMainCapture;
    @BindView(R.id.dispatch_main_me)
    LinearLayout dispatchMainMe;

    @BindView(R.id.dispatch_main)
    FrameLayout dispatchMain;

    @BindView(R.id.iv_change_shop)
    ImageView iv_change_shop;
    @BindView(R.id.tv_uname)
    TextView tv_uname;

    @BindView(R.id.iv_user_center)
    ImageView iv_user_center;

    @BindView(R.id.dispatch_lin)
    LinearLayout dispatch_lin;

    @BindView(R.id.user_img)
    ImageView user_img;

    @BindView(R.id.dispatch_lin_uses)
    LinearLayout dispatch_lin_uses;
    @BindView(R.id.dispatch_name)
    TextView dispatch_name;

    @BindView(R.id.ll_dispatch)
    RelativeLayout ll_dispatch;

    @BindView(R.id.ll_history)
    RelativeLayout ll_history;

    @BindView(R.id.dispatch_Orders)
    TextView dispatch_Orders;

    private TencentLocationManager locationManager;
    /**
     * Created lazily by startReceivingOrders or stopReceivingOrders, whichever first sends an
     * online or offline status.
     */
    OnlineStatusModel statusRequest;
    private ExpressBasicModel statsRequest;
    /**
     * Also serves the unread-count and merchant-info requests. Its userInfo is read when the
     * ll_dispatch tile is tapped, so that tap depends on a user-info reply having arrived.
     */
    private ExpressUserModel dispatchRequest;    //用户信息
    private GrabListModel grabListRequest;

    private SharedPreferences userPrefs;
    private SharedPreferences.Editor userPrefsEditor;
    /**
     * Session built from the saved uid and sid; it is passed to requestMerchantInfo.
     */
    private UserSession userInfo;
    private String userId;
    private String sessionId;

    boolean autoLocate = true;
    boolean searchCleared = true;
    /**
     * Base for the elapsed time that ElapsedTimeTask computes. It is either the moment receiving
     * started or the restored signInTime.
     */
    long onlineStartTime = 0;// 开始时间
    /**
     * Decides whether the receive-order tap starts or stops a session. It also gates grab-list
     * updates to the marquee and the marquee's empty and more clicks.
     */
    boolean isReceivingOrders = false;
    /**
     * Cancelled and set to null on stop. A cancelled java.util.Timer cannot schedule again, so
     * startReceivingOrders makes a new one when this is null.
     */
    Timer elapsedTimer = new Timer();
    /**
     * -1 means no saved session to resume. startReceivingOrders consumes it once and then sets it
     * back to -1, so any later start begins a fresh session.
     */
    long signInTime = 0;

    private LocationModel locationRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The online time is formatted in the zone that timeZoneOffsetMillis cancels.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Marks the dispatch module as current. exitToHome writes module_o2o back.
        PreferenceUtils.putString(this, "all_app", "module_id", "module_express");
        setContentView(R.layout.dispatch_act_dispatch_main);
        ButterKnife.bind(this);

        //初始化登陆信息
        userPrefs = this.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        userPrefsEditor = userPrefs.edit();
        // A missing uid or sid gives an empty string, which is passed on unchanged.
        userId = userPrefs.getString("uid", "");
        sessionId = userPrefs.getString("sid", "");

        userInfo = new UserSession();
        userInfo.setUid(userId);
        userInfo.setSid(sessionId);

        //配送侧边栏设置长度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth(), (int) (getScreenWidth() * 0.6));
        // The side panel is as wide as the screen and 60% as tall as that width. For example, a
        // 1080-pixel width gives 648 pixels of height.
        dispatch_lin.setLayoutParams(params);

        // Must follow ButterKnife.bind, because it touches the bound views.
        setupListeners();

        // Each model reports to this activity, and onResponse tells the replies apart by their api
        // string.
        statsRequest = new ExpressBasicModel(this);
        statsRequest.addResponseListener(this);

        dispatchRequest = new ExpressUserModel(this);
        dispatchRequest.addResponseListener(this);

        grabListRequest = new GrabListModel(this);
        grabListRequest.addResponseListener(this);

        locationRequest = new LocationModel(this);
        locationRequest.addResponseListener(this);

        // Starts the request chain. A successful reply triggers the merchant-info and basic-count
        // requests.
        dispatchRequest.requestUserInfo(true);

        // The default of -1 covers both a user who never started receiving and a session that was
        // stopped.
        signInTime = PreferenceUtils.getLong(DispatchMainActivity.this, "sk_userInfo", "sign_in_time", -1L);
        if (signInTime != -1) {
            // 记录下上线的时间，刷新界面
            isReceivingOrders = true;
            // With a saved signInTime, startReceivingOrders only resumes the clock and does not
            // send the online status again.
            startReceivingOrders();
        }
    }

    /**
     * Besides the listeners, it gives each of the four bottom tiles a fixed share of the display
     * height.
     */
    private void setupListeners() {

        initView();

        // Tapping an item always opens the grab list. The empty view opens it only while receiving
        // and otherwise shows a tip. The more button opens it only while receiving and otherwise
        // does nothing.
        marqueeview.setMarqueeViewItemClickListener(new UpMarqueeView.MarqueeViewItemClickListener() {
            @Override
            public void onEmptyClick() {
                // 如果在线，调转到抢单列表
                if (isReceivingOrders) {
                    Intent it = new Intent(DispatchMainActivity.this, DispatchGrabSingleActivity.class);
                    startActivity(it);
                }
                // 如果不在线，显示抢单提示
                else {
                    MessageDialog dialog = new MessageDialog(DispatchMainActivity.this, resources.getString(R.string.dispatch_grab_single_tips));
                    dialog.show();
                }
            }

            @Override
            public void onItemClick(int position) {
                Intent it = new Intent(DispatchMainActivity.this, DispatchGrabSingleActivity.class);
                startActivity(it);
            }

            @Override
            public void onMoreClick() {
                if (isReceivingOrders) {
                    Intent it = new Intent(DispatchMainActivity.this, DispatchGrabSingleActivity.class);
                    startActivity(it);
                }
            }
        });
        marqueeview.setTime(3000);

        dispatchMainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown exactly while the search box has text.
                if (dispatchMainEdit.getText().length() > 0) {
                    dispatchMainClear.setVisibility(View.VISIBLE);
                } else {
                    searchCleared = true;
                    dispatchMainClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any editor action opens the search list with the current text as order_sn, even when the
        // text is empty. Returning true consumes the action.
        dispatchMainEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Intent intent = new Intent(DispatchMainActivity.this, DispatchSearchListActivity.class);
                intent.putExtra("order_sn", v.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return true;
            }
        });

        dispatchMainClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires onTextChanged, which takes the else branch and
                // hides the button as well.
                dispatchMainEdit.setText("");
                dispatchMainClear.setVisibility(View.GONE);
            }
        });

        // Each tile gets a third of the display height less 2 pixels. For example, 1920 gives
        // (1920 - 2) / 3 = 639 after integer division.
        llWaitPickup.getLayoutParams().height = (DisplayHelper.getDisplayHeight(DispatchMainActivity.this) - 2) / 3;
        llSending.getLayoutParams().height = (DisplayHelper.getDisplayHeight(DispatchMainActivity.this) - 2) / 3;
        ll_dispatch.getLayoutParams().height = (DisplayHelper.getDisplayHeight(DispatchMainActivity.this) - 2) / 3;
        ll_history.getLayoutParams().height = (DisplayHelper.getDisplayHeight(DispatchMainActivity.this) - 2) / 3;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onStart() {
        // Location is requested only while AppStatus.needLocate is set. The first successful fix
        // clears it, so later starts skip the request.
        if (AppStatus.needLocate) {
            startLocationUpdates();
        }
        super.onStart();
    }

    /**
     * Handles the same eleven ids that the view binder routes here.
     */
    @OnClick({R.id.ll_wait_grab_single, R.id.ll_wait_pickup, R.id.ll_sending, R.id.ll_dispatch, R.id.ll_history, R.id.ll_user_center, R.id.ll_receive_order, R.id.iv_change_shop, R.id.iv_user_center, R.id.dispatch_lin_uses, R.id.dispatch_main_capture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wait_grab_single: //等待抢单
                Intent intent = new Intent(DispatchMainActivity.this, PushActivityForDispatch.class);
                startActivity(intent);
                break;
            case R.id.dispatch_lin_uses:
                Intent userCenter = new Intent(DispatchMainActivity.this, UserCenterActivity.class);
                startActivityForResult(userCenter, 22);
                break;
            case R.id.dispatch_main_capture: //快速扫码
                Intent capture = new Intent(DispatchMainActivity.this, DispatchCaptureActivity.class);
                startActivity(capture);
                break;
            case R.id.ll_wait_pickup: //等待揽件
                Intent pickUp = new Intent(DispatchMainActivity.this, DispatchWaitPickupActivity.class);
                startActivity(pickUp);
                break;
            case R.id.ll_sending: //正在配送
                Intent sending = new Intent(DispatchMainActivity.this, DispatchSendingActivity.class);
                startActivity(sending);
                break;
            case R.id.ll_dispatch: //配送信息
                Intent dispatch = new Intent(this, DispatchInfoActivity.class);
                // Reads the totals from the last user info loaded by requestUserInfo.
                dispatch.putExtra("number",dispatchRequest.userInfo.getSumDelivery_count());
                dispatch.putExtra("fee",dispatchRequest.userInfo.getSumDeliveryMoney());
                startActivity(dispatch);
                break;
            case R.id.ll_history: //配送历史
                Intent history = new Intent(DispatchMainActivity.this, MeActivity.class);
                startActivity(history);
                break;
            case R.id.ll_user_center: //个人设置
                Intent settings = new Intent(DispatchMainActivity.this, MeActivity.class);
                startActivity(settings);
                break;
            case R.id.iv_user_center:
                Intent me = new Intent(DispatchMainActivity.this, MeActivity.class);
                startActivity(me);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ll_receive_order: //开始接单
                // Going online needs a confirming tap in the dialog, and only the positive button
                // starts the session. Going offline happens at once, without a dialog.
                if (!isReceivingOrders) {
                    receiveOrderDialog = new MyDialog(this,
                            resources.getString(R.string.dispatch_dialog_tips),
                            resources.getString(R.string.dispatch_receive_order_tips),
                            MyDialog.DialogStyle.TELNOTIX_ADMIN);
                    receiveOrderDialog.setStyle(1);
                    receiveOrderDialog.positiveButton.setText(resources.getString(R.string.dispatch_sure));

                    receiveOrderDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startReceivingOrders();
                            receiveOrderDialog.dismissDialog();
                        }
                    });
                    receiveOrderDialog.showDialog();
                } else {
                    // 停止接单
                    stopReceivingOrders();
                }
                break;
            case R.id.iv_change_shop: //切换商店

                exitToHome();

                break;
        }
    }

    /**
     * Stores -1 as sign_in_time, so the next onCreate does not resume a session. It also cancels
     * the timer so no more ticks or grab-list refreshes run, empties the marquee and reports the
     * offline status.
     */
    private void stopReceivingOrders() {
        tvReceiveOrder.setText(resources.getString(R.string.dispatch_start_receive_order));
        isReceivingOrders = false;
        // Resetting to 0 makes the next session's first tick refresh the grab list.
        tickCount = 0;

        dispatch_Orders.setVisibility(View.GONE);

        tvReceiveOrderTime.setText("");
        PreferenceUtils.putLong(this, "sk_userInfo", "sign_in_time", -1L);

        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }

        marqueeview.setData(null);
        if (statusRequest == null) {
            statusRequest = new OnlineStatusModel(this);
        }
        statusRequest.changeStatus("offline");
    }

    /**
     * A fresh session stores the current time and reports the online status. A restored one only
     * shows the time already spent online. Both paths then start the ticking clock.
     */
    void startReceivingOrders() {
        tvReceiveOrder.setText(resources.getString(R.string.dispatch_stop_receive_order));
        isReceivingOrders = true;
        dispatch_Orders.setVisibility(View.VISIBLE);
        if (signInTime == -1) {
            tvReceiveOrderTime.setText("(00:00:00)");
            onlineStartTime = System.currentTimeMillis();
            PreferenceUtils.putLong(DispatchMainActivity.this, "sk_userInfo", "sign_in_time", onlineStartTime);
            if (statusRequest == null) {
                statusRequest = new OnlineStatusModel(this);
            }
            statusRequest.changeStatus("online");

        } else {
            // 已登录，显示登陆时间
            onlineStartTime = signInTime;
            // Same offset trick as uiHandler. For example, signing in 90,000 ms ago gives 90,000 -
            // 28,800,000, which formats at GMT+8 as 00:01:30.
            tvReceiveOrderTime.setText("(" + timeFormat.format(System.currentTimeMillis() - signInTime - timeZoneOffsetMillis) + ")");
        }
        // Cleared so that a later stop-then-start takes the fresh-session branch.
        signInTime = -1;

        // 开启计时器
        if (elapsedTimer == null)
            elapsedTimer = new Timer();

        // Counted from 0 again here too: a tick of the last session may have run after the
        // stop's reset.
        tickCount = 0;
        ElapsedTimeTask timerTask = new ElapsedTimeTask();
        // The first tick comes after 997 ms and later ones every 1000 ms. Because tickCount starts
        // at 0, the first tick also requests the grab list.
        elapsedTimer.schedule(timerTask, 997, 1000);

        tvReceiveOrderTime.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for POI-level fixes, with cached results allowed. Fixes arrive in onLocationChanged
     * until onDestroy removes the updates.
     */
    private void startLocationUpdates() {

        locationManager = TencentLocationManager.getInstance(this);

        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        request.setAllowCache(true);

        locationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // Fixes with any error are ignored entirely.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            if (AppStatus.needLocate) {
                String city = location.getCity();
                String province = location.getProvince();
                locationRequest.reportLocation(province, city);
                AppStatus.needLocate = false;
            }
            // Saves longitude and latitude as strings, overwriting the previous fix.
            PreferenceUtils.putObject(DispatchMainActivity.this, "sk_userInfo", "location", new LOCATION(location.getLongitude() + "", location.getLatitude() + ""));
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        marqueeview.onResume();
        // Normally created in onCreate; this guard re-creates it if it is ever missing. The unread
        // count is then refreshed on every resume.
        if (dispatchRequest == null) {
            dispatchRequest = new ExpressUserModel(this);
            dispatchRequest.addResponseListener(this);
        }
        dispatchRequest.requestUnreadCount();
    }

    /**
     * Cancelling the timer stops ticks from posting to a finished activity. Removing the updates
     * detaches this listener from the location manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }

        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the dispatch module through exitToHome. Every key event, Back or not, is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToHome();
        }
        return true;
    }

    /**
     * Dispatches on the api string. A successful user-info reply fills in the name, role and
     * avatar and then chains the merchant-info and basic-count requests; a failure shows the error
     * description in a dialog.
     */
    @Override
    public void onResponse(String api, String reply, ApiResponse result) {

        if (api == "admin/express/user/info") {

            if (result.getSucceed() == 1) {
                tvUserName.setText(dispatchRequest.userInfo.getUserName());
                tvUserCharacter.setText(dispatchRequest.userInfo.getRole_name());

                // 头像下方
                dispatch_name.setText(dispatchRequest.userInfo.getUserName());
                // 加载头像
                loadAvatar(dispatchRequest.userInfo.getAvatarImg());

                dispatchRequest.requestMerchantInfo(userInfo, "");
                statsRequest.requestBasicInfo();
            } else {
                MessageDialog dialog = new MessageDialog(DispatchMainActivity.this, result.getErrorDesc());
                dialog.show();
            }
        } else if (api == "admin/merchant/notification/unread_count") {
            // The badge is shown with the model's unreadCount only when the request succeeded, and
            // is hidden otherwise.
            if (result.getSucceed() == 1) {
                tvWaitGrabSingleNum.setVisibility(View.VISIBLE);
                tvWaitGrabSingleNum.setText(dispatchRequest.unreadCount);
            } else {
                tvWaitGrabSingleNum.setVisibility(View.GONE);
            }
        } else if (api.equals("admin/express/grab_list")) {

            // Replies that arrive while not receiving are dropped, so the marquee stays empty
            // after a stop. Otherwise the list is rebuilt from scratch, one title and content pair
            // per grab-list entry.
            if (isReceivingOrders && result.getSucceed() == 1) {
                marqueeItems.clear();
                for (int i = 0; i < grabListRequest.grabList.size(); i++) {
                    marqueeItems.add(new UpMarqueeView.MarqueeItem(grabListRequest.grabList.get(i).getTitle(), grabListRequest.grabList.get(i).getContent()));
                }
                marqueeview.setData(marqueeItems);
            }
        } else if (api.equals("admin/merchant/info")) {
            if (result.getSucceed() == 1) {
                tv_uname.setText(dispatchRequest.merchantInfo.getSeller_name());
            }
        } else if (api.equals("admin/express/basicinfo")) {
            if (result.getSucceed() == 1) {
                LogUtil.print("expressBasicModel===" + statsRequest.basicInfo.getWaitPickupCount());
                LogUtil.print("expressBasicModel===" + statsRequest.basicInfo.getSendingCount());
                // A count above zero is shown as its badge; zero or less hides it. For example, 0
                // waiting pickups hides tvWaitPickupNum.
                if (statsRequest.basicInfo.getWaitPickupCount() > 0) {
                    tvWaitPickupNum.setVisibility(View.VISIBLE);
                    tvWaitPickupNum.setText(statsRequest.basicInfo.getWaitPickupCount() + "");
                } else {
                    tvWaitPickupNum.setVisibility(View.GONE);
                }

                if (statsRequest.basicInfo.getSendingCount() > 0) {
                    tvSendingNum.setVisibility(View.VISIBLE);
                    tvSendingNum.setText(statsRequest.basicInfo.getSendingCount() + "");
                } else {
                    tvSendingNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Elapsed milliseconds are formatted as a clock time in GMT+8 (timeFormat's zone, set in
     * onCreate), so eight hours are taken off to cancel it. Example: 3,723,000 ms online minus
     * 28,800,000, formatted at GMT+8, shows 01:02:03 in any default zone. 24 hours or more wraps
     * back to 00.
     */
    final int timeZoneOffsetMillis = 28800000; //八小时时差
    /**
     * Counts timer ticks in the current session. A refresh happens when it is a multiple of 30
     * (ticks 0, 30, 60 and so on), which is about every 30 seconds.
     */
    int tickCount = 0;
    /**
     * Reused for each grab-list reply; it is cleared before refilling.
     */
    ArrayList<UpMarqueeView.MarqueeItem> marqueeItems = new ArrayList<>();
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * ElapsedTimeTask runs on the Timer's thread and cannot touch views, so it sends a message
     * with what 0 and the elapsed milliseconds in obj. The label is then updated on the thread
     * this Handler was created on.
     */
    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: // 更新时间
                    tvReceiveOrderTime.setText("(" + timeFormat.format(((long) msg.obj - timeZoneOffsetMillis)) + ")");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 定时器，更新在线时间，监听抢单列表
     */
    class ElapsedTimeTask extends TimerTask {
        /**
         * The refresh check runs before the increment, so the first tick of each session requests
         * the grab list. The elapsed time is measured from onlineStartTime at every tick.
         */
        @Override
        public void run() {

            if (tickCount % 30 == 0) {
                // 定时刷新抢单列表数据
                grabListRequest.requestGrabList(false);
            }
            tickCount++;
            Message msg = new Message();
            msg.what = 0;
            long elapsed = System.currentTimeMillis() - onlineStartTime;

            msg.obj = elapsed;

            LogUtil.print("jian ge shi jian " + elapsed);

            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Restores module_o2o and flags the module switch. HomeMainActivity, with fromSK set, is
     * started and this activity finished only when the exit animation on dispatch_main ends.
     */
    private void exitToHome() {
        PreferenceUtils.putString(DispatchMainActivity.this, "all_app", "module_id", "module_o2o");
        Intent intent = new Intent(DispatchMainActivity.this, HomeMainActivity.class);
        intent.putExtra("fromSK", true);
        AppStatus.setSwitchModule(true);

        ScreenAnimUtil.playExitAnim(findViewById(R.id.dispatch_main), getWindowManager(), new ScreenAnimUtil.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                startActivity(intent);
                finish();

                //关闭动画
                overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
            }
        });
    }

    /**
     * 加载头像
     */
    public void loadAvatar(String avatarurl) {

        //图片加载类
        ImageLoader loader = ImageLoader.getInstance();

        // Shows the default avatar icon when loading fails or yields no bitmap. Otherwise it shows
        // a rounded drawable made from the loaded bitmap.
        loader.displayImage(avatarurl, user_img,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        Drawable icon_avater = ImageUtils.getDrawable(DispatchMainActivity.this, R.drawable.dispatch_icon_avater);//默认图片
                        user_img.setImageDrawable(icon_avater);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap bitmap) {

                        if (bitmap == null) {
                            Drawable icon_avater = ImageUtils.getDrawable(DispatchMainActivity.this, R.drawable.dispatch_icon_avater);//默认图片
                            user_img.setImageDrawable(icon_avater);
                        } else {
                            Drawable iconAvatar = ImageUtils.getRoundDrawable(DispatchMainActivity.this, bitmap);//获取圆角头像

                            user_img.setImageDrawable(iconAvatar);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Request code 22 comes from the dispatch_lin_uses tap. The user info is reloaded whatever the
     * result code, which re-runs the merchant and basic-count chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 22:
                dispatchRequest.requestUserInfo(true);
                break;
        }
    }
}
