/*
 * Builds and runs the home screen: a pull-to-refresh list of suggested shops whose headers show
 * banners, group-buy pages, special and discount rows, new goods and sellers, with a location bar
 * and a search entry above it. The managers report back through onResponse, which routes each
 * reply by api name: home/data fills the headers and then requests the shop list, seller/list ends
 * refreshing and paging, and shop/region/detail stores the located city and region. The address
 * comes from preferences or, when none is stored, from a location fix that is reverse-geocoded and
 * resolved to a region. A background thread ticks once a second through refreshHandler to update
 * group-buy countdowns, and it shares stopped and lastUpdateTime with the fragment.
 */
package com.telnotix.module.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.manager.AddressManager;
import com.telnotix.base.manager.BannerManager;
import com.telnotix.base.manager.PromotionManager;
import com.telnotix.base.manager.SuggestShopManager;
import com.telnotix.base.network.RegionLoader;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.base.model.GroupBuyItem;
import com.telnotix.base.model.LOCATION;
import com.telnotix.expand.anim.ScreenAnimUtil;
import com.telnotix.expand.common.AddressDialog;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GroupBuyListActivity;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.home.view.DiscountAdapter;
import com.telnotix.module.home.view.GroupBuyAdapter;
import com.telnotix.module.home.view.SpecialAdapter;
import com.telnotix.module.home.view.TopBannerAdapter;
import com.telnotix.module.home.adapter.CirculatoryPagerAdapter;
import com.telnotix.module.home.adapter.HomeSellerAdapter;
import com.telnotix.module.home.adapter.NewGoodsAdapter;
import com.telnotix.module.home.adapter.SuggestShopListAdapter;
import com.telnotix.module.location.AddAddressActivity;
import com.telnotix.module.location.FirstChooseCityActivity;
import com.telnotix.module.location.LocationActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shopping.BalanceActivity;
import com.telnotix.module.shops.ShopCategoryActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.LogUtil;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.TimeUtils;
import com.telnotix.utils.event.MessageEvent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends BaseHomeFragment implements ResponseListener, XListView.XListViewListener,
        TencentLocationListener {

    /**
     * Request code for the add-address and choose-location screens opened from the address dialog;
     * a RESULT_OK reply under this code reruns handleAddressCheck.
     */
    private final int addressRequestCode = 10019;
    private SuggestShopListAdapter suggestShopAdapter;
    private TopBannerAdapter topBannerAdapter;
    private GroupBuyAdapter groupBuyAdapter;
    private SpecialAdapter specialAdapter;
    private DiscountAdapter discountAdapter;
    private NewGoodsAdapter newGoodsAdapter;
    private HomeSellerAdapter sellerAdapter;
    private TencentLocationManager locationManager;
    private String latitudeText;
    private String longitudeText;
    private AddressManager addressManager;
    private RegionLoader regionManager;
    private ADDRESS savedAddress;
    private ADDRESS poiAddress;
    private AddressDialog addressDialog;
    private PromotionManager promotionManager;
    private SuggestShopManager suggestShopManager;
    private BannerManager bannerManager;
    private CountdownThread countdownThread;
    /**
     * Kept across view recreation so onCreateView can reuse the list and headers it already built
     * instead of inflating them again.
     */
    private View rootView;
    private boolean showBackTop;
    private boolean isScrolling;
    /**
     * First visible list position seen during the last finger scroll; onScroll compares against it
     * to tell downward movement from upward.
     */
    private int lastFirstVisible;
    /**
     * Set when neither a saved nor a located address exists, so the next location fix builds and
     * resolves one. onLocationChanged clears it, so this happens once.
     */
    private boolean needLocate;
    /**
     * True from the creation of promotionManager until home/data succeeds; while it is true,
     * onCreateView reloads the data and starts location updates.
     */
    private boolean needReload;
    /**
     * Holds the result of the bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_home_location)
    LinearLayout llHomeLocation;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.home_topview)
    FrameLayout homeTopview;
    @BindView(R.id.iv_home_location)
    ImageView ivHomeLocation;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.xlv_home)
    XListView xlvHome;
    @BindView(R.id.search_frame_edit)
    LinearLayout searchFrameEdit;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private LinearLayout groupBuyLayout;
    private LinearLayout groupBuyItemContainer;
    private RelativeLayout groupBuyBannerLayout;
    private ViewPager groupBuyPager;
    private ArrayList<View> groupBuyViews;
    private CirculatoryPagerAdapter groupBuyPagerAdapter;
    private LinearLayout pointContainer;
    /**
     * These references are reused for each page as fillGroupBuyData builds it, so after the loop
     * they point at the last page built.
     */
    private View groupBuyItemView;
    private ImageView groupBuyItemImage;
    private TextView groupBuyItemName;
    private TextView groupBuyItemTime;
    private TextView groupBuyItemPrice;
    private TextView groupBuyMoreView;
    private Button groupBuyItemButton;
    private SimpleDateFormat dateFormat;
    /**
     * Clock the countdown runs on. It is formatted when group-buy data is filled, and
     * refreshHandler then advances it one second per tick instead of reading the system time
     * again.
     */
    private String lastUpdateTime;
    /**
     * Index in pointContainer of the dot that is currently enabled.
     */
    private int currentPoint = 0;
    private LinearLayout newGoodsHeaderLayout;
    private LinearLayout newGoodsContainer;
    private TextView newGoodsMoreView;
    private RecyclerView newGoodsList;
    private LinearLayout sellerHeaderLayout;
    private LinearLayout sellerContainer;
    private TextView sellerMoreView;
    private RecyclerView sellerList;
    private boolean showPoints = true;
    private LinearLayout suggestHeaderLayout;
    private LinearLayout suggestItemLayout;
    /**
     * Shared with CountdownThread, which loops only while this is false. It is written from the
     * main thread and read on the background thread.
     */
    private boolean stopped = false;
    /**
     * Texts passed to TimeUtils to build each countdown string; they are set from resources in
     * onCreateView.
     */
    private String promotionLeftText = "";
    private String promotionDayText = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        promotionLeftText = getActivity().getString(R.string.promotion_notify_left);
        promotionDayText = getActivity().getString(R.string.promotion_notify_day);

        // The first creation inflates the layout and builds the managers and headers. Later calls,
        // after the view was destroyed, only rebind the fields to the kept rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home, null);
            unbinder = ButterKnife.bind(this, rootView);

            if (promotionManager == null) {
                promotionManager = new PromotionManager(activity);
                // A new promotionManager has no data yet, so this marks the home data to be loaded
                // further down.
                needReload = true;
            }
            if (addressManager == null) {
                addressManager = new AddressManager(activity);
            }
            if (suggestShopManager == null) {
                suggestShopManager = new SuggestShopManager(activity);
            }
            if (regionManager == null) {
                regionManager = new RegionLoader(activity);
            }
            if (bannerManager == null) {
                bannerManager = new BannerManager(activity);
            }
            // Runs after the managers exist, because the new-goods, seller and suggest headers
            // take their lists from promotionManager and suggestShopManager.
            initViews();

        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A view can have only one parent. A kept rootView may still be attached to the old
        // container, and returning it as it is would make adding it again fail.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        } //移除view
        // Listeners are added on every view creation, including when rootView is reused, so
        // responses reach this fragment each time.
        promotionManager.addResponseListener(this);
        addressManager.addResponseListener(this);
        suggestShopManager.addResponseListener(this);
        regionManager.addResponseListener(this);
        bannerManager.addResponseListener(this);

        if (needReload) {
            promotionManager.loadHomeData(true);
            bannerManager.loadBanner();

            // The saved address takes precedence over the located POI address, and whichever is
            // used also writes its city name and id back to preferences.
            ADDRESS userAdd = (ADDRESS) PreferenceUtils.getObject(activity, "location", "address");
            ADDRESS adp = (ADDRESS) PreferenceUtils.getObject(activity, "location", "poi_address");
            if (userAdd != null) {
                tvHomeLocation.setText(userAdd.getAddress());
                PreferenceUtils.putString(activity, "location", "city_name", userAdd.getCity_name());
                PreferenceUtils.putString(activity, "location", "city_id", userAdd.getCity_id());
            } else if (adp != null) {
                tvHomeLocation.setText(adp.getAddress());
                PreferenceUtils.putString(activity, "location", "city_name", adp.getCity_name());
                PreferenceUtils.putString(activity, "location", "city_id", adp.getCity_id());
            } else {
                // With no address at all, the first location fix will build one.
                needLocate = true;
            }

            startLocationUpdates();
        }

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Order matters. initSuggestHeader creates suggestShopAdapter, which initListListeners then
     * sets on the list. The headers are added last, in the order group buy, new goods, sellers,
     * suggested shops.
     */
    private void initViews() {
        initTopBanner();
        initGroupBuyList();
        initSpecialList();
        initGroupBuyHeader();
        initDiscountList();
        initNewGoodsHeader();
        initSellerHeader();
        initSuggestHeader();
        initListListeners();

        xlvHome.addHeaderView(groupBuyLayout);
        xlvHome.addHeaderView(newGoodsHeaderLayout);
        xlvHome.addHeaderView(sellerHeaderLayout);
        xlvHome.addHeaderView(suggestHeaderLayout);
    }

    /**
     * The banner, group-buy, special and discount adapters each receive xlvHome through
     * addToListView; this happens before initViews adds the four headers it builds.
     */
    private void initTopBanner() {
        topBannerAdapter = new TopBannerAdapter(activity);
        topBannerAdapter.addToListView(xlvHome);
    }

    private void initGroupBuyList() {
        groupBuyAdapter = new GroupBuyAdapter(activity);
        groupBuyAdapter.addToListView(xlvHome);
    }

    private void initSpecialList() {
        specialAdapter = new SpecialAdapter(activity);
        specialAdapter.addToListView(xlvHome);
    }

    /**
     * Builds the group-buy header from a more link, a paged banner backed by groupBuyViews and a
     * row of dots in pointContainer. fillGroupBuyData fills the pages later.
     */
    private void initGroupBuyHeader() {
        groupBuyLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_groupbuy,
                null);

        groupBuyItemContainer = ButterKnife.findById(groupBuyLayout,
                R.id.ll_home_groupbuy);
        groupBuyMoreView = ButterKnife.findById(groupBuyLayout, R.id
                .tv_home_groupbuy_more);
        groupBuyBannerLayout = ButterKnife.findById(groupBuyLayout, R.id
                .banner_groupbuy_layout_in);
        groupBuyPager = ButterKnife.findById(groupBuyLayout, R.id
                .banner_groupbuy_viewpager);

        groupBuyViews = new ArrayList<View>();
        // The adapter starts on the empty list; fillGroupBuyData refills the same list and sets it
        // on the adapter again.
        groupBuyPagerAdapter = new CirculatoryPagerAdapter(groupBuyViews);

        pointContainer = ButterKnife.findById(groupBuyLayout, R.id
                .groupbuy_viewGroup);

        groupBuyMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity,
                        GroupBuyListActivity.class);
                startActivity(intent);
            }
        });

        groupBuyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Maps a page to a dot by the number of goods, not the number of pages. With two
                // goods there are four pages, and position 4001 gives dot 1. The previous dot is
                // switched off before the new one is switched on.
                int dotIndex = position % promotionManager.promoteGoods.size();
                pointContainer.getChildAt(currentPoint).setEnabled(false);
                pointContainer.getChildAt(dotIndex).setEnabled(true);
                currentPoint = dotIndex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDiscountList() {
        discountAdapter = new DiscountAdapter(activity);
        discountAdapter.addToListView(xlvHome);
    }

    private void initNewGoodsHeader() {
        newGoodsHeaderLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_new_goods, null);
        newGoodsContainer = ButterKnife.findById(newGoodsHeaderLayout, R.id.ll_new_goods);
        newGoodsMoreView = ButterKnife.findById(newGoodsHeaderLayout, R.id.tv_new_goods_more);
        newGoodsList = ButterKnife.findById(newGoodsHeaderLayout, R.id.rlv_new_goods);
        LinearLayoutManager newGoodsLayoutManager = new LinearLayoutManager(activity);
        // Horizontal, so new goods scroll sideways inside the vertical home list.
        newGoodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newGoodsList.setLayoutManager(newGoodsLayoutManager);
        // Built on promotionManager.newGoodsData; the home/data branch of onResponse notifies this
        // adapter instead of passing it new data.
        newGoodsAdapter = new NewGoodsAdapter(activity, promotionManager.newGoodsData);
        newGoodsList.setAdapter(newGoodsAdapter);

        newGoodsMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherGoodsListActivity.class);
                intent.putExtra("type", "new");
                startActivity(intent);
            }
        });
    }

    private void initSellerHeader() {
        sellerHeaderLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_seller, null);
        sellerContainer = ButterKnife.findById(sellerHeaderLayout, R.id.ll_home_seller);
        sellerMoreView = ButterKnife.findById(sellerHeaderLayout, R.id.tv_home_seller_more);
        sellerList = ButterKnife.findById(sellerHeaderLayout, R.id.rlv_home_seller);
        LinearLayoutManager sellerLayoutManager = new LinearLayoutManager(activity);
        sellerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sellerList.setLayoutManager(sellerLayoutManager);
        sellerAdapter = new HomeSellerAdapter(activity, promotionManager.sellerData);
        sellerList.setAdapter(sellerAdapter);

        sellerMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopCategoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is created only once and survives view recreation. It reads
     * suggestShopManager.shopList, which onRefresh clears.
     */
    private void initSuggestHeader() {
        if (suggestShopAdapter == null) {
            suggestShopAdapter = new SuggestShopListAdapter(activity, suggestShopManager.shopList);
        }

        suggestHeaderLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_suggest_new_top, null);

        suggestItemLayout = ButterKnife.findById(suggestHeaderLayout, R.id.ll_home_suggest_item);
    }

    private void initListListeners() {
        // The suggested shops are the list's own rows; everything above them is a header.
        xlvHome.setAdapter(suggestShopAdapter);
        xlvHome.setPullLoadEnable(true, true);
        xlvHome.setPullRefreshEnable(true);
        xlvHome.setXListViewListener(this, 0);
        xlvHome.setRefreshTime();

        xlvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the back-to-top button shows if the last row is visible
                // and hides if the first row is. The hide check runs second, so a list short
                // enough to show both ends leaves the button hidden.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 停止滚动
                        isScrolling = false;

                        if (xlvHome.getLastVisiblePosition() == xlvHome.getCount() - 1) {
                            ivBackTop.setVisibility(View.VISIBLE);
                            showBackTop = true;
                        }

                        if (xlvHome.getFirstVisiblePosition() == 0) {
                            ivBackTop.setVisibility(View.GONE);
                            showBackTop = false;
                        }

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 滚动
                        isScrolling = true;
                        break;
                    // A fling does not count as finger scrolling, so onScroll ignores the rows it
                    // passes.
                    case SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Only finger scrolling counts. Moving down the list shows the button, and moving
                // up only records the new position. An unchanged position returns without updating
                // lastFirstVisible.
                if (isScrolling) {
                    if (firstVisibleItem > lastFirstVisible) {
                        ivBackTop.setVisibility(View.VISIBLE);
                        showBackTop = true;
                    } else if (firstVisibleItem < lastFirstVisible) {

                    } else {
                        return;
                    }
                    lastFirstVisible = firstVisibleItem;
                }
            }

        });
    }

    @OnClick({R.id
            .ll_home_location, R.id.ll_home_search, R.id.iv_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:  // 回到顶部
                // Jumping to the top also resets the scroll tracking, so the next downward scroll
                // is measured from row 0.
                xlvHome.setSelection(0);
                ivBackTop.setVisibility(View.GONE);
                showBackTop = false;
                isScrolling = false;
                lastFirstVisible = 0;
                break;

            case R.id.ll_home_location:
                Intent i = new Intent(activity, LocationActivity.class);
                // Request code 1 is not handled in onActivityResult here; refreshLocationText
                // refreshes the displayed address on resume instead.
                startActivityForResult(i, 1);
                break;

            case R.id.ll_home_search:
                Intent intent = new Intent();
                intent.setClass(activity, SearchActivity.class);
                startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what onCreateView and startLocationUpdates set up: event registration, location
     * updates and field bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        locationManager.removeUpdates(this);
        unbinder.unbind();
        // stopped ends the countdown loop, and an interrupted thread ends at once.
        stopped = true;
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the home_location message is handled; every other MessageEvent is ignored.
        if ("home_location".equals(event.getMessage())) {
            LogUtil.info("===event2===" + event.getMessage());
            refreshLocationText();
        }
    }

    /**
     * 刷新返回的地址信息
     */
    private void refreshLocationText() {
        ADDRESS userAdd = (ADDRESS) PreferenceUtils.getObject(activity, "location", "address");
        ADDRESS adp = (ADDRESS) PreferenceUtils.getObject(activity, "location", "poi_address");
        // A reload happens only when the stored address differs from the text on screen, so the
        // call in onResume does nothing when nothing has changed. The running countdown is stopped
        // because the group-buy data it reads is about to be replaced.
        if (userAdd != null) {
            if (!tvHomeLocation.getText().toString().equals(userAdd.getAddress())) {
                tvHomeLocation.setText(userAdd.getAddress());
                if (countdownThread != null) {
                    countdownThread.interrupt();
                    countdownThread = null;
                }
                promotionManager.loadHomeData(true);
                bannerManager.loadBanner();

                //直接换成新的地址然后清空所有数据，让列表刷新
                promotionManager.homeData.clear();
                suggestShopAdapter.notifyDataSetChanged();
            }
        } else if (adp != null) {
            if (!tvHomeLocation.getText().toString().equals(adp.getAddress())) {
                tvHomeLocation.setText(adp.getAddress());
                if (countdownThread != null) {
                    countdownThread.interrupt();
                    countdownThread = null;
                }
                promotionManager.loadHomeData(true);
                bannerManager.loadBanner();

                //直接换成新的地址然后清空所有数据，让列表刷新
                promotionManager.homeData.clear();
                suggestShopAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address screens opened from the address dialog are handled. After a successful
        // return, the checkout check runs again against the updated preferences.
        if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK) {
            handleAddressCheck();
        }
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse response) {
        // Replies are told apart by api name. A reply whose getSucceed is not 1 is ignored, except
        // for cart/create, which shows its error text.
        if (api == "seller/list") {
            if (response.getSucceed() == 1) {
                //允许刷新或加载更多完成后，更新提示界面
                xlvHome.stopLoadMore();
                xlvHome.stopRefresh();
                xlvHome.setRefreshTime();

                if (suggestShopManager.shopList.size() > 0) {
                    suggestItemLayout.setVisibility(View.VISIBLE);
                } else {
                    suggestItemLayout.setVisibility(View.GONE);
                }

                // A getMore of 0 means there is no further page, so pull-to-load stays off until a
                // later reply reports more.
                if (suggestShopManager.paginated.getMore() == 0) {
                    xlvHome.setPullLoadEnable(false);
                } else {
                    xlvHome.setPullLoadEnable(true);
                }

                suggestShopAdapter.notifyDataSetChanged();

            }
        } else if (api == "home/data") {
            if (response.getSucceed() == 1) {
                // Clearing needReload stops onCreateView from reloading when the view is rebuilt.
                needReload = false;
                xlvHome.setPullLoadEnable(true, true);
                topBannerAdapter.setData(promotionManager.bannerData);
                groupBuyAdapter.setData(promotionManager.groupBuyData);
                specialAdapter.setData(promotionManager.specialData);
                discountAdapter.setData(promotionManager.discountData);

                // With no group-buy goods, the pages are hidden and the countdown thread is
                // stopped, since there is nothing left to count down.
                if (promotionManager.promoteGoods.size() > 0) {
                    groupBuyItemContainer.setVisibility(View.VISIBLE);
                    fillGroupBuyData();
                } else {
                    groupBuyItemContainer.setVisibility(View.GONE);
                    if (countdownThread != null) {
                        countdownThread.interrupt();
                        countdownThread = null;
                    }
                }

                if (promotionManager.newGoodsData.size() > 0) {
                    newGoodsContainer.setVisibility(View.VISIBLE);
                    newGoodsAdapter.notifyDataSetChanged();
                } else {
                    newGoodsContainer.setVisibility(View.GONE);
                }

                if (promotionManager.sellerData.size() > 0) {
                    sellerContainer.setVisibility(View.VISIBLE);
                    sellerAdapter.notifyDataSetChanged();
                } else {
                    sellerContainer.setVisibility(View.GONE);
                }

                topBannerAdapter.refreshBanner();
                // The suggested-shop list is requested only after home data succeeds, so on
                // refresh the shop rows reload after the headers.
                suggestShopManager.getShopList("", "", false);
            }
        } else if (api == "cart/create") {
            if (response.getSucceed() == 1) {
                // A successful cart creation moves on to checkout through the address check.
                handleAddressCheck();
            } else {
                MessageDialog messageDialog = new MessageDialog(activity, response.getErrorDesc());
                messageDialog.setGravity(Gravity.CENTER, 0, 0);
                messageDialog.show();
            }
        } else if (api == "shop/region/detail") {
            if (response.getSucceed() == 1) {
                // Each region of type 2 sets the city, and the last entry sets the region. For a
                // list of province, a city of type 2 and a district, the city comes from entry 1
                // and the region from entry 2. A one-entry list of type 2 sets both from that same
                // entry.
                for (int i = 0; i < regionManager.regionList.size(); i++) {
                    if (regionManager.regionList.get(i).getRegion_type() == 2) {
                        locatedAddress.setCity_id(regionManager.regionList.get(i).getRegion_id());
                        locatedAddress.setCity_name(regionManager.regionList.get(i).getRegion_name());
                        PreferenceUtils.putString(activity, "location", "city_name", regionManager
                                .regionList.get(i).getRegion_name());
                        PreferenceUtils.putString(activity, "location", "city_id", regionManager
                                .regionList.get(i).getRegion_id());
                    }
                    if (i == regionManager.regionList.size() - 1) {
                        locatedAddress.setRegion_id(regionManager.regionList.get(i).getRegion_id());
                        locatedAddress.setRegion_name(regionManager.regionList.get(i).getRegion_name());
                        PreferenceUtils.putString(activity, "location", "region_name", regionManager
                                .regionList.get(i).getRegion_name());
                        PreferenceUtils.putString(activity, "location", "region_id", regionManager
                                .regionList.get(i).getRegion_id());
                    }
                }//城市id

                // The resolved address is saved under both keys, so refreshLocationText finds it
                // as the saved address and shows it.
                PreferenceUtils.putObject(activity, "location", "address", locatedAddress);
                PreferenceUtils.putObject(activity, "location", "poi_address", locatedAddress);

                refreshLocationText();
            }
        }
    }

    /**
     * Decides how checkout continues. A saved address with a nonzero id opens BalanceActivity with
     * that id. An address without an id, or only a located one, opens a dialog to add an address
     * or choose a location. With neither, a message asks the user to set an address.
     */
    private void handleAddressCheck() {
        savedAddress = (ADDRESS) PreferenceUtils.getObject(activity, "location", "address");
        poiAddress = (ADDRESS) PreferenceUtils.getObject(activity, "location", "poi_address");
        if (savedAddress != null) {
            if (savedAddress.getId() != 0) {
                Intent intent = new Intent(activity,
                        BalanceActivity.class);
                intent.putExtra("address_id", savedAddress.getId() + "");
                // rec_ids holds at most one id, addressManager.recId, and is empty when that is
                // null.
                ArrayList<String> cartIds = new ArrayList<>();
                if (addressManager.recId != null) {
                    cartIds.add(addressManager.recId);
                }
                intent.putExtra("rec_ids", cartIds);
                startActivityForResult(intent, 1);
            } else {
                //有地址但没有保存
                addressDialog = new AddressDialog(activity);
                addressDialog.addressText
                        .setText(savedAddress.getAddress());
                addressDialog.addAddressView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,
                                        AddAddressActivity.class);
                                // Marks the add-address screen as opened from this dialog; the
                                // located-address branch below does not set this flag.
                                intent.putExtra("fromDialog", true);
                                startActivityForResult(intent,
                                        addressRequestCode);
                                addressDialog.dismiss();
                            }
                        });
                addressDialog.chooseLocationView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,
                                        LocationActivity.class);
                                startActivityForResult(intent,
                                        addressRequestCode);
                                addressDialog.dismiss();
                            }
                        });
                addressDialog.show();
            }
        } else if (poiAddress != null) {
            addressDialog = new AddressDialog(activity);
            addressDialog.addressText.setText(
                    poiAddress.getAddress());
            addressDialog.addAddressView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,
                                    AddAddressActivity.class);
                            startActivityForResult(intent,
                                    addressRequestCode);
                            addressDialog.dismiss();
                        }
                    });
            addressDialog.chooseLocationView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,
                                    LocationActivity.class);
                            startActivityForResult(intent,
                                    addressRequestCode);
                            addressDialog.dismiss();
                        }
                    });
            addressDialog.show();
        } else {
            MessageDialog messageDialog = new MessageDialog(activity,
                    resources.getString(R.string.set_address));
            messageDialog.setGravity(Gravity.CENTER, 0, 0);
            messageDialog.show();
        }
    }

    /**
     * Runs on every resume, so the location text, and the home data if the address changed, are
     * checked each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLocationText();

        //为侧边栏添加阻挡视图
        activity.dl.clearIgnoredViews();
        // The ignored views are cleared just before, so each resume registers these five views
        // once instead of adding them on top of the last set.
        activity.dl.addIgnoredView(topBannerAdapter.getBannerView());
        activity.dl.addIgnoredView(groupBuyPager);
        activity.dl.addIgnoredView(discountAdapter.getScrollView());
        activity.dl.addIgnoredView(newGoodsList);
        activity.dl.addIgnoredView(sellerList);

        // The animation and shop jump run once, because the HomeMainActivity flag is cleared after the
        // first run. The shop screen opens only when a merchant_id extra is present.
        if (activity.getIntent().getBooleanExtra("fromSK", false)) {
            if (HomeMainActivity.isNeedAnim()) {
                ScreenAnimUtil.playEnterAnim(activity.findViewById(R.id.frag_home), activity
                        .getWindowManager());
                HomeMainActivity.setNeedAnim(false);
                String merchantId = activity.getIntent()
                        .getStringExtra(
                                "merchant_id");
                if (!TextUtils.isEmpty(merchantId)) {
                    Intent intent = new Intent(activity, ShopGoodsFragmentActivity.class);
                    intent.putExtra("merchant_id", merchantId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRefresh(int status) {
        // Pull-to-refresh stops the countdown and empties the shop rows at once. The home/data
        // reply then refills the headers and requests the shop list again.
        stopped = true;
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        promotionManager.loadHomeData(false);
        suggestShopManager.shopList.clear();
        suggestShopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int status) {
        // Loads the next page of suggested shops with the same empty filters used for the first
        // load.
        suggestShopManager.getMoreShopList("", "");
    }

    /**
     * Rebuilds every group-buy page from promotionManager.promoteGoods, resets the dots, restarts
     * the countdown and stamps lastUpdateTime as the countdown's starting clock.
     */
    public void fillGroupBuyData() {
        groupBuyViews.clear();
        if (promotionManager.promoteGoods.size() > 0) {
            // 只有两个商品时重复一轮，保证循环翻页
            int count = promotionManager.promoteGoods.size() == 2 ? 2 : 1;
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < promotionManager.promoteGoods.size(); j++) {
                    GroupBuyItem item;
                    // An empty end time is replaced with a fixed past time, so the countdown
                    // always has a time string to work from.
                    if (TextUtils.isEmpty(promotionManager.promoteGoods.get(j).getEndTime())) {
                        promotionManager.promoteGoods.get(j).setEndTime("2000-01-01 00:00:00");
                    }
                    item = promotionManager.promoteGoods.get(j);
                    groupBuyItemView = LayoutInflater.from(activity).inflate(R.layout
                            .home_groupbuy_item, null);
                    groupBuyItemImage = ButterKnife.findById(groupBuyItemView, R.id
                            .iv_home_groupbuy);
                    groupBuyItemName = ButterKnife.findById(groupBuyItemView, R.id
                            .tv_home_groupbuy_name);
                    groupBuyItemTime = ButterKnife.findById(groupBuyItemView, R.id
                            .tv_home_groupbuy_time);
                    groupBuyItemPrice = ButterKnife.findById(groupBuyItemView, R.id
                            .tv_home_groupbuy_price);
                    groupBuyItemButton = ButterKnife.findById(groupBuyItemView, R.id
                            .btn_home_groupbuy);
                    groupBuyItemName.setText(item.getName());
                    groupBuyItemTime.setText(item.getCountdownText());
                    groupBuyItemPrice.setText(item.getPrice());

                    ImageLoader2.getInstance(activity).displayImage(groupBuyItemImage,
                            item.getImg().getThumb(), 9001);
                    // The tag joins the copy index and the item index so each page copy gets its
                    // own text view; for example, i=1 and j=0 give groupbuy_time10.
                    // updateCountdownText looks the views up by the same tags.
                    groupBuyItemTime.setTag("groupbuy_time" + i + j);
                    // The item is stored as a tag on both the view and the button, so the click
                    // listeners read it back from the clicked view.
                    groupBuyItemView.setTag(item);
                    groupBuyItemButton.setTag(item);
                    groupBuyItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GroupBuyItem item = (GroupBuyItem) v.getTag();

                            Intent intent = new Intent(activity, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", item.getGoodsId() + "");
                            intent.putExtra("object_id", item.getObjectId());
                            intent.putExtra("rec_type", item.getRecType());

                            startActivity(intent);
                        }
                    });

                    groupBuyItemButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without a stored uid, the user is sent to log in and shown why;
                            // otherwise addToCart is called for this item.
                            String uid = PreferenceUtils.getString(activity, "userInfo", "uid");
                            if (TextUtils.isEmpty(uid)) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.push_buttom_in, R.anim
                                        .push_buttom_out);
                                String message = resources.getString(R.string.no_login);
                                MessageDialog messageDialog = new MessageDialog(activity, message);
                                messageDialog.setGravity(Gravity.CENTER, 0, 0);
                                messageDialog.show();
                            } else {
                                GroupBuyItem item = (GroupBuyItem) v.getTag();

                                addressManager.addToCart(item.getGoodsId()
                                        + "", new ArrayList<String>(), 1, item.getObjectId(), item
                                        .getRecType());

                            }
                        }
                    });
                    groupBuyViews.add(groupBuyItemView);
                }
            }
            if (showPoints) {
                updatePointIndicators();
            }
            // The same list is set back on the adapter and the adapter is reattached, so the pager
            // rebuilds with the new pages.
            groupBuyPagerAdapter.views = groupBuyViews;
            groupBuyPager.setAdapter(groupBuyPagerAdapter);
            // The start position is a multiple of both the page count and the goods count, so
            // onPageSelected maps it to dot 0. With two goods there are four pages, the start is
            // 4000, and 4000 % 2 = 0.
            groupBuyPager.setCurrentItem(groupBuyViews.size() * 1000);
            groupBuyPagerAdapter.notifyDataSetChanged();
        }
        try {
            startCountdown();
        } catch (InterruptedException e) {
        }

        // Format of the base time that TimeUtils.getCountdownText receives on each tick.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        lastUpdateTime = dateFormat.format(new Date());
    }

    /**
     * 修改倒计时文字
     */
    public void updateCountdownText() {
        // 更新时间
        if (promotionManager.promoteGoods.size() > 0) {
            // Walks the same i and j ranges as fillGroupBuyData so every tag it made is tried. A
            // page the pager does not currently hold returns null and is skipped.
            int count = promotionManager.promoteGoods.size() == 2 ? 2 : 1;
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < promotionManager.promoteGoods.size(); j++) {
                    TextView timeView = groupBuyPager.findViewWithTag("groupbuy_time" + i + j);
                    if (timeView != null) {
                        timeView.setText(promotionManager.promoteGoods.get(j).getCountdownText());
                    }
                }
            }
        }
    }

    /****
     * 开始计时
     *
     * @throws InterruptedException
     */

    private void startCountdown() throws InterruptedException {
        // stopped is reset first so that the new thread keeps looping. An old thread is
        // interrupted, which ends it, so only one thread ticks.
        stopped = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownThread = new CountdownThread();

        if (!countdownThread.isInterrupted()) {
            countdownThread.start();
        }
    }

    /****
     * 更新混合布局切换的提示点
     */
    public void updatePointIndicators() {
        // A single page hides the dots but keeps their space, and no pages leaves the container
        // empty. Otherwise there is one dot per good, not per page, so with two goods the four
        // pages share two dots. All dots start disabled until onPageSelected turns one on.
        pointContainer.removeAllViews();
        currentPoint = 0;
        if (groupBuyViews.size() == 0) {
            return;
        }

        if (groupBuyViews.size() == 1) {
            pointContainer.setVisibility(View.INVISIBLE);
        } else {
            pointContainer.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < promotionManager.promoteGoods.size(); i++) {
            // 设置点
            View point = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) resources
                    .getDimension(R.dimen.default_pointwidth), (int) resources.getDimension(R.dimen
                    .default_pointwidth));
            params.setMargins((int) resources.getDimension(R.dimen.default_pointdistance), 0, (int) resources
                    .getDimension(R.dimen.default_pointdistance), 0);
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.selector_red_point_bg);

            point.setEnabled(false);

            pointContainer.addView(point);
        }
    }

    /**
     * 启动定位
     */
    private void startLocationUpdates() {
        locationManager = TencentLocationManager.getInstance(activity);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(1800000L);
        // POI level is requested so that a fix carries a list of nearby places; onLocationChanged
        // uses the first place's name as the address text.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        request.setAllowCache(true);
        locationManager.requestLocationUpdates(request, this);
        locationManager.requestLocationUpdates(request, this);
    }

    /**
     * Address built from a location fix. It is set only when that fix lists a nearby place, and
     * the shop/region/detail reply then completes and stores it.
     */
    private ADDRESS locatedAddress;

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Every successful fix asks regionManager to search by province and city, and opens the
        // first-city chooser while no region_name is stored. Only the first fix after needLocate
        // is set builds an address.
        if (error == TencentLocation.ERROR_OK) {
            latitudeText = location.getLatitude() + "";
            longitudeText = location.getLongitude() + "";

            regionManager.searchRegion(location.getProvince(), location.getCity());

            if (TextUtils.isEmpty(PreferenceUtils.getString(activity, "location", "region_name"))) {
                startActivity(new Intent(activity, FirstChooseCityActivity.class));
                activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            }
            if (needLocate) {
                needLocate = false;

                LOCATION lo = new LOCATION();
                lo.setLatitude(latitudeText);
                lo.setLongitude(longitudeText);
                PreferenceUtils.putObject(activity, "location", "location", lo);

                if (location.getPoiList().size() > 0) {
                    locatedAddress = new ADDRESS();
                    locatedAddress.setAddress(location.getPoiList().get(0).getName());
                    locatedAddress.setLocation(lo);
                }

                // The fix is reverse-geocoded to get an area code, which regionManager resolves;
                // its shop/region/detail reply completes locatedAddress.
                TencentSearch search = new TencentSearch(activity);
                Geo2AddressParam param = new Geo2AddressParam().
                        location(new Location()
                                .lat((float) location.getLatitude()).
                                lng((float) location.getLongitude()));
                search.geo2address(param, new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, BaseObject baseObject) {
                        Geo2AddressResultObject result = (Geo2AddressResultObject) baseObject;
                        // A fix with no place nearby made no address to fill in.
                        if (locatedAddress != null)
                            regionManager.requestRegionDetail(result.result.ad_info.adcode);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {

                    }
                });
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    // for The Count Down
    private class CountdownThread extends Thread {
        @Override
        public void run() {
            // The loop ends when stopped becomes true or the thread is interrupted (replaced).
            while (!stopped) {
                // The thread only posts a message. All text changes happen in refreshHandler on
                // the thread that created the fragment, because views may not be touched from this
                // background thread.
                refreshHandler.sendEmptyMessage(101);
                try {
                    // One message per second, matching the one second that each tick adds to
                    // lastUpdateTime.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    // 倒计时刷新
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // count tallies the goods whose countdown came back as 0, meaning ended, and
                    // those get a fixed ended text. When every good has ended, stopped is set and
                    // the thread leaves its loop after its next sleep; with three goods all at 0,
                    // count reaches 3 and the ticking stops.
                    int count = 0;
                    for (int i = 0; i < promotionManager.promoteGoods
                            .size(); i++) {
                        String time = TimeUtils
                                .getCountdownText(lastUpdateTime, promotionManager.promoteGoods
                                        .get(i).getEndTime(), promotionLeftText, promotionDayText);
                        if (time.equals("0")) {
                            count++;
                            time = "活动已结束";
                        }
                        promotionManager.promoteGoods
                                .get(i).setCountdownText(time);
                    }

                    if (count == promotionManager.promoteGoods.size()) {
                        stopped = true;
                    }

                    // The clock moves one second per tick, so the countdown follows the number of
                    // ticks since fillGroupBuyData and not the device clock.
                    lastUpdateTime = TimeUtils
                            .nextSecond(lastUpdateTime);

                    updateCountdownText();
                    break;
            }
        }
    };
}
