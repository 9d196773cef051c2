/*
 * Wires a MineFragment's view tree into its fields and click handling, and later undoes that
 * wiring. bind looks up each required id in the source through the Finder and casts it into the
 * matching target field. For clickable ids it also stores the view on a ViewUnbinder and attaches
 * a debouncing listener that forwards to target.onClick. The returned ViewUnbinder is the only
 * record of the views that carry listeners, so its unbind must run before the fragment's fields
 * are bound to another view tree. unbind can succeed once; any later call throws.
 */
package com.telnotix.module.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecmoban.android.hsn0559daojia.R;

/**
 * The bound is MineFragment or a subclass, so a subclass can reuse these bindings; createUnbinder
 * and ViewUnbinder keep the same type parameter so they can be overridden for that subclass.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so that each clickable view can be recorded on it
        // the moment it is found; releaseViews later dereferences every one of those fields, so
        // each must be filled by the end of bind.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws with the description string when the id is missing from the
        // source, and castView does the same when the view is not of the field's type; the quoted
        // field name serves only in those messages. Views like this one are display-only, so they
        // get a field and no listener.
        target.tvMineName = finder.castView(finder.findRequiredView(source,
                R.id.tv_mine_name, "field 'tvMineName'"), R.id.tv_mine_name, "field 'tvMineName'");
        target.ivMineName = finder.castView(finder.findRequiredView(source,
                R.id.iv_mine_name, "field 'ivMineName'"), R.id.iv_mine_name, "field 'ivMineName'");
        // One local is reused for every clickable id in turn; each value is copied into its own
        // unbinder field before the next lookup overwrites the local.
        View view;
        // The description names both the field and onClick because this id feeds both; the same
        // view object is then cast into the field, recorded on the unbinder and given the
        // listener.
        view = finder.findRequiredView(source, R.id.ll_mine_name, "field 'llMineName' and method 'onClick'");
        target.llMineName = finder.castView(view,
                R.id.ll_mine_name, "field 'llMineName'");
        // Recorded so releaseViews can remove this listener on its own, without reading the target
        // field it nulls in the same pass.
        unbinder.llMineNameView = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable step has
        // run on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here passes the clicked view itself, so MineFragment.onClick must
                // tell the sources apart by view id; a clickable id added here without a case in
                // that switch would do nothing when tapped.
                target.onClick(p0);
            }
        });
        // The back button and the settings button below use the same field-plus-listener pattern
        // as the name row, and all three end in the one onClick switch.
        view = finder.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onClick'");
        target.topViewBack = finder.castView(view,
                R.id.top_view_back, "field 'topViewBack'");
        unbinder.topViewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_view_setting, "field 'topViewSetting' and method 'onClick'");
        target.topViewSetting = finder.castView(view,
                R.id.top_view_setting, "field 'topViewSetting'");
        unbinder.topViewSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both avatar views forward to the same onClick. There, the large avatar opens the photo
        // picker only while the header is collapsed, and the small one opens the customer center.
        view = finder.findRequiredView(source, R.id.mine_user_image, "field 'mineUserImage' and method 'onClick'");
        target.mineUserImage = finder.castView(view,
                R.id.mine_user_image, "field 'mineUserImage'");
        unbinder.mineUserImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_user_image2, "field 'mineUserImage2' and method 'onClick'");
        target.mineUserImage2 = finder.castView(view,
                R.id.mine_user_image2, "field 'mineUserImage2'");
        unbinder.mineUserImage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mineUserLevel is only displayed and toggled, so it is cast into its field and never
        // recorded on the unbinder.
        target.mineUserLevel = finder.castView(finder.findRequiredView(source,
                R.id.mine_user_level, "field 'mineUserLevel'"), R.id.mine_user_level, "field 'mineUserLevel'");
        // The login entry is clickable and is shown by the fragment only while no user is signed
        // in.
        view = finder.findRequiredView(source, R.id.mine_login, "field 'mineLogin' and method 'onClick'");
        target.mineLogin = finder.castView(view,
                R.id.mine_login, "field 'mineLogin'");
        unbinder.mineLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineHead = finder.castView(finder.findRequiredView(source,
                R.id.mine_head, "field 'mineHead'"), R.id.mine_head, "field 'mineHead'");
        // The wallet row and each value row below it are separate click targets, while the
        // TextViews holding the values are bound without listeners.
        view = finder.findRequiredView(source, R.id.mine_wallet, "field 'mineWallet' and method 'onClick'");
        target.mineWallet = finder.castView(view,
                R.id.mine_wallet, "field 'mineWallet'");
        unbinder.mineWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineWalletBalance = finder.castView(finder.findRequiredView(source,
                R.id.mine_wallet_balance, "field 'mineWalletBalance'"), R.id.mine_wallet_balance, "field 'mineWalletBalance'");
        // The container and the TextView inside it are bound separately: the text view receives
        // the balance text, and the container takes the click.
        view = finder.findRequiredView(source, R.id.mine_wallet_balance_ll, "field 'mineWalletBalanceLl' and method 'onClick'");
        target.mineWalletBalanceLl = finder.castView(view,
                R.id.mine_wallet_balance_ll, "field 'mineWalletBalanceLl'");
        unbinder.mineWalletBalanceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineWalletRedpaper = finder.castView(finder.findRequiredView(source,
                R.id.mine_wallet_redpaper, "field 'mineWalletRedpaper'"), R.id.mine_wallet_redpaper, "field 'mineWalletRedpaper'");
        view = finder.findRequiredView(source, R.id.mine_wallet_redpaper_ll, "field 'mineWalletRedpaperLl' and method 'onClick'");
        target.mineWalletRedpaperLl = finder.castView(view,
                R.id.mine_wallet_redpaper_ll, "field 'mineWalletRedpaperLl'");
        unbinder.mineWalletRedpaperLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineWalletIntegral = finder.castView(finder.findRequiredView(source,
                R.id.mine_wallet_integral, "field 'mineWalletIntegral'"), R.id.mine_wallet_integral, "field 'mineWalletIntegral'");
        view = finder.findRequiredView(source, R.id.mine_wallet_integral_ll, "field 'mineWalletIntegralLl' and method 'onClick'");
        target.mineWalletIntegralLl = finder.castView(view,
                R.id.mine_wallet_integral_ll, "field 'mineWalletIntegralLl'");
        unbinder.mineWalletIntegralLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onClick'");
        target.mineOrder = finder.castView(view,
                R.id.mine_order, "field 'mineOrder'");
        unbinder.mineOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_help, "field 'mineHelp' and method 'onClick'");
        target.mineHelp = finder.castView(view,
                R.id.mine_help, "field 'mineHelp'");
        unbinder.mineHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_new_user_bonus, "field 'mineNewUserBonus' and method 'onClick'");
        target.mineNewUserBonus = finder.castView(view,
                R.id.mine_new_user_bonus, "field 'mineNewUserBonus'");
        unbinder.mineNewUserBonusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onClick'");
        target.mineAddress = finder.castView(view,
                R.id.mine_address, "field 'mineAddress'");
        unbinder.mineAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myfind_suggest, "field 'myfindSuggest' and method 'onClick'");
        target.myfindSuggest = finder.castView(view,
                R.id.myfind_suggest, "field 'myfindSuggest'");
        unbinder.myfindSuggestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone and site-url text views are filled from the shop config; only the rows holding
        // them react to taps.
        target.mineOfficialPhone = finder.castView(finder.findRequiredView(source,
                R.id.mine_official_phone, "field 'mineOfficialPhone'"), R.id.mine_official_phone, "field 'mineOfficialPhone'");
        view = finder.findRequiredView(source, R.id.mine_official_service, "field 'mineOfficialService' and method 'onClick'");
        target.mineOfficialService = finder.castView(view,
                R.id.mine_official_service, "field 'mineOfficialService'");
        unbinder.mineOfficialServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineOfficialSiteurl = finder.castView(finder.findRequiredView(source,
                R.id.mine_official_siteurl, "field 'mineOfficialSiteurl'"), R.id.mine_official_siteurl, "field 'mineOfficialSiteurl'");
        view = finder.findRequiredView(source, R.id.mine_official_website, "field 'mineOfficialWebsite' and method 'onClick'");
        target.mineOfficialWebsite = finder.castView(view,
                R.id.mine_official_website, "field 'mineOfficialWebsite'");
        unbinder.mineOfficialWebsiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list view, the containers and the scroll view that follow are used for adapters,
        // visibility changes and scrolling, not for clicks.
        target.mlvMineExpand = finder.castView(finder.findRequiredView(source,
                R.id.mlv_mine_expand, "field 'mlvMineExpand'"), R.id.mlv_mine_expand, "field 'mlvMineExpand'");
        target.llMineExpand = finder.castView(finder.findRequiredView(source,
                R.id.ll_mine_expand, "field 'llMineExpand'"), R.id.ll_mine_expand, "field 'llMineExpand'");
        target.llMineArea = finder.castView(finder.findRequiredView(source,
                R.id.ll_mine_area, "field 'llMineArea'"), R.id.ll_mine_area, "field 'llMineArea'");
        target.customercenterUsername = finder.castView(finder.findRequiredView(source,
                R.id.customercenter_username, "field 'customercenterUsername'"), R.id.customercenter_username, "field 'customercenterUsername'");
        target.customercenterLevel = finder.castView(finder.findRequiredView(source,
                R.id.customercenter_level, "field 'customercenterLevel'"), R.id.customercenter_level, "field 'customercenterLevel'");
        view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
        target.changePassword = finder.castView(view,
                R.id.change_password, "field 'changePassword'");
        unbinder.changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sign-out button's tap leads to a confirmation dialog in onClick rather than signing
        // out at once.
        view = finder.findRequiredView(source, R.id.setting_exitLogin, "field 'settingExitLogin' and method 'onClick'");
        target.settingExitLogin = finder.castView(view,
                R.id.setting_exitLogin, "field 'settingExitLogin'");
        unbinder.settingExitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_quick_settle_in, "field 'tvQuickSettleIn' and method 'onClick'");
        target.tvQuickSettleIn = finder.castView(view,
                R.id.tv_quick_settle_in, "field 'tvQuickSettleIn'");
        unbinder.tvQuickSettleInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scvMine = finder.castView(finder.findRequiredView(source,
                R.id.scv_mine, "field 'scvMine'"), R.id.scv_mine, "field 'scvMine'");
        // The shop-manager and settle-in search rows follow the same pattern; the fragment hides
        // the search row when the shop config asks for it.
        view = finder.findRequiredView(source, R.id.mine_sk_manager, "field 'mineSkManager' and method 'onClick'");
        target.mineSkManager = finder.castView(view,
                R.id.mine_sk_manager, "field 'mineSkManager'");
        unbinder.mineSkManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_sk_search, "field 'mineSkSearch' and method 'onClick'");
        target.mineSkSearch = finder.castView(view,
                R.id.mine_sk_search, "field 'mineSkSearch'");
        unbinder.mineSkSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llUsercenterArea = finder.castView(finder.findRequiredView(source,
                R.id.ll_usercenter_area, "field 'llUsercenterArea'"), R.id.ll_usercenter_area, "field 'llUsercenterArea'");
        view = finder.findRequiredView(source, R.id.ll_usercenter_username, "field 'llUsercenterUsername' and method 'onClick'");
        target.llUsercenterUsername = finder.castView(view,
                R.id.ll_usercenter_username, "field 'llUsercenterUsername'");
        unbinder.llUsercenterUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two fields keep underscore names and the description strings quote them exactly,
        // so renaming either field in MineFragment means changing these assignments and their
        // strings too.
        target.customercenter_phone = finder.castView(finder.findRequiredView(source,
                R.id.customercenter_phone, "field 'customercenter_phone'"), R.id.customercenter_phone, "field 'customercenter_phone'");
        target.customercenter_email = finder.castView(finder.findRequiredView(source,
                R.id.customercenter_email, "field 'customercenter_email'"), R.id.customercenter_email, "field 'customercenter_email'");
        target.mineOrderWaitpayNum = finder.castView(finder.findRequiredView(source,
                R.id.mine_order_waitpay_num, "field 'mineOrderWaitpayNum'"), R.id.mine_order_waitpay_num, "field 'mineOrderWaitpayNum'");
        // Each order status row is clickable and has a separate badge TextView bound just before
        // it; the badges only receive counts.
        view = finder.findRequiredView(source, R.id.mine_order_waitpay, "field 'mineOrderWaitpay' and method 'onClick'");
        target.mineOrderWaitpay = finder.castView(view,
                R.id.mine_order_waitpay, "field 'mineOrderWaitpay'");
        unbinder.mineOrderWaitpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineOrderWaitshipNum = finder.castView(finder.findRequiredView(source,
                R.id.mine_order_waitship_num, "field 'mineOrderWaitshipNum'"), R.id.mine_order_waitship_num, "field 'mineOrderWaitshipNum'");
        view = finder.findRequiredView(source, R.id.mine_order_waitship, "field 'mineOrderWaitship' and method 'onClick'");
        target.mineOrderWaitship = finder.castView(view,
                R.id.mine_order_waitship, "field 'mineOrderWaitship'");
        unbinder.mineOrderWaitshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineOrderShippedNum = finder.castView(finder.findRequiredView(source,
                R.id.mine_order_shipped_num, "field 'mineOrderShippedNum'"), R.id.mine_order_shipped_num, "field 'mineOrderShippedNum'");
        view = finder.findRequiredView(source, R.id.mine_order_shipped, "field 'mineOrderShipped' and method 'onClick'");
        target.mineOrderShipped = finder.castView(view,
                R.id.mine_order_shipped, "field 'mineOrderShipped'");
        unbinder.mineOrderShippedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineOrderFinishedNum = finder.castView(finder.findRequiredView(source,
                R.id.mine_order_finished_num, "field 'mineOrderFinishedNum'"), R.id.mine_order_finished_num, "field 'mineOrderFinishedNum'");
        view = finder.findRequiredView(source, R.id.mine_order_finished, "field 'mineOrderFinished' and method 'onClick'");
        target.mineOrderFinished = finder.castView(view,
                R.id.mine_order_finished, "field 'mineOrderFinished'");
        unbinder.mineOrderFinishedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_check, "field 'mineCheck' and method 'onClick'");
        target.mineCheck = finder.castView(view,
                R.id.mine_check, "field 'mineCheck'");
        unbinder.mineCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_phone gets a listener but no field on the target: the description names only the
        // method, and the view is kept only on the unbinder so the listener can be removed later.
        view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        unbinder.llPhoneView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_email follows the same listener-only pattern as ll_phone.
        view = finder.findRequiredView(source, R.id.ll_email, "method 'onClick'");
        unbinder.llEmailView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // If any lookup above throws, this line is never reached: the fields and listeners set
        // before the failure stay in place and no unbinder is returned to undo them.
        return unbinder;
    }

    /**
     * This hook lets a subclass binder supply a ViewUnbinder subclass that releases extra views;
     * bind calls it once per call.
     */
    protected MineFragment$$ViewBinder.ViewUnbinder<T> createUnbinder(T fragment) {
        return new MineFragment$$ViewBinder.ViewUnbinder<T>(fragment);
    }

    /**
     * Holds the target together with every view that received a listener, so unbinding can detach
     * each listener, including those on views that have no target field.
     */
    protected static class ViewUnbinder<T extends MineFragment> implements Unbinder {
        /**
         * Set from construction until the first successful unbind; null marks the bindings as
         * cleared.
         */
        private T target;
        /**
         * Package-private so bind in the enclosing class can assign them directly; each is set
         * exactly once per bind and read only by releaseViews.
         */
        View llMineNameView;
        View topViewBackView;
        View topViewSettingView;
        View mineUserImageView;
        View mineUserImage2View;
        View mineLoginView;
        View mineWalletView;
        View mineWalletBalanceLlView;
        View mineWalletRedpaperLlView;
        View mineWalletIntegralLlView;
        View mineOrderView;
        View mineHelpView;
        View mineNewUserBonusView;
        View mineAddressView;
        View myfindSuggestView;
        View mineOfficialServiceView;
        View mineOfficialWebsiteView;
        View changePasswordView;
        View settingExitLoginView;
        View tvQuickSettleInView;
        View mineSkManagerView;
        View mineSkSearchView;
        View llUsercenterUsernameView;
        View mineOrderWaitpayView;
        View mineOrderWaitshipView;
        View mineOrderShippedView;
        View mineOrderFinishedView;
        View mineCheckView;
        View llPhoneView;
        View llEmailView;

        /**
         * The target is held strongly until unbind, so an unbinder kept after the fragment is gone
         * keeps that fragment reachable.
         */
        protected ViewUnbinder(final T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first successful call nulls target, so any later call throws here instead of
            // running releaseViews a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // releaseViews runs before target is nulled because it needs the target to clear its
            // fields; if it throws, target stays set and the call can be repeated.
            releaseViews(target);
            this.target = null;
        }

        /**
         * Works in the same order that bind assigned: for each clickable view the listener comes
         * off first, then the target field is nulled, and display-only fields are simply nulled.
         * The recorded views themselves are left in the unbinder's fields.
         */
        protected void releaseViews(final T target) {
            target.tvMineName = null;
            target.ivMineName = null;
            // Each anonymous listener captures the target, so clearing it stops the view from
            // keeping the fragment reachable through its listener after unbind.
            llMineNameView.setOnClickListener(null);
            target.llMineName = null;
            topViewBackView.setOnClickListener(null);
            target.topViewBack = null;
            topViewSettingView.setOnClickListener(null);
            target.topViewSetting = null;
            mineUserImageView.setOnClickListener(null);
            target.mineUserImage = null;
            mineUserImage2View.setOnClickListener(null);
            target.mineUserImage2 = null;
            target.mineUserLevel = null;
            mineLoginView.setOnClickListener(null);
            target.mineLogin = null;
            target.mineHead = null;
            mineWalletView.setOnClickListener(null);
            target.mineWallet = null;
            target.mineWalletBalance = null;
            mineWalletBalanceLlView.setOnClickListener(null);
            target.mineWalletBalanceLl = null;
            target.mineWalletRedpaper = null;
            mineWalletRedpaperLlView.setOnClickListener(null);
            target.mineWalletRedpaperLl = null;
            target.mineWalletIntegral = null;
            mineWalletIntegralLlView.setOnClickListener(null);
            target.mineWalletIntegralLl = null;
            mineOrderView.setOnClickListener(null);
            target.mineOrder = null;
            mineHelpView.setOnClickListener(null);
            target.mineHelp = null;
            mineNewUserBonusView.setOnClickListener(null);
            target.mineNewUserBonus = null;
            mineAddressView.setOnClickListener(null);
            target.mineAddress = null;
            myfindSuggestView.setOnClickListener(null);
            target.myfindSuggest = null;
            target.mineOfficialPhone = null;
            mineOfficialServiceView.setOnClickListener(null);
            target.mineOfficialService = null;
            target.mineOfficialSiteurl = null;
            mineOfficialWebsiteView.setOnClickListener(null);
            target.mineOfficialWebsite = null;
            target.mlvMineExpand = null;
            target.llMineExpand = null;
            target.llMineArea = null;
            target.customercenterUsername = null;
            target.customercenterLevel = null;
            changePasswordView.setOnClickListener(null);
            target.changePassword = null;
            settingExitLoginView.setOnClickListener(null);
            target.settingExitLogin = null;
            tvQuickSettleInView.setOnClickListener(null);
            target.tvQuickSettleIn = null;
            target.scvMine = null;
            mineSkManagerView.setOnClickListener(null);
            target.mineSkManager = null;
            mineSkSearchView.setOnClickListener(null);
            target.mineSkSearch = null;
            target.llUsercenterArea = null;
            llUsercenterUsernameView.setOnClickListener(null);
            target.llUsercenterUsername = null;
            target.customercenter_phone = null;
            target.customercenter_email = null;
            target.mineOrderWaitpayNum = null;
            mineOrderWaitpayView.setOnClickListener(null);
            target.mineOrderWaitpay = null;
            target.mineOrderWaitshipNum = null;
            mineOrderWaitshipView.setOnClickListener(null);
            target.mineOrderWaitship = null;
            target.mineOrderShippedNum = null;
            mineOrderShippedView.setOnClickListener(null);
            target.mineOrderShipped = null;
            target.mineOrderFinishedNum = null;
            mineOrderFinishedView.setOnClickListener(null);
            target.mineOrderFinished = null;
            mineCheckView.setOnClickListener(null);
            target.mineCheck = null;
            // ll_phone and ll_email have no target field, so only their listeners are removed.
            llPhoneView.setOnClickListener(null);
            llEmailView.setOnClickListener(null);
        }
    }
}
