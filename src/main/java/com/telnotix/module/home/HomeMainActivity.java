/*
 * Hosts the home and mine fragments, a bottom tab bar and a side menu. onCreate adds both
 * fragments once, wires the two tabs and the two menu entries to onClick, and shows the home
 * fragment. Switching hides one fragment and shows the other rather than replacing them, so
 * neither is recreated. Every click also closes the side menu.
 */
package com.telnotix.module.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.BaseActivity;
import com.telnotix.module.home.fragment.HomeFragment;
import com.telnotix.module.home.fragment.MineFragment;
import com.telnotix.module.home.view.SideMenuLayout;
import com.telnotix.utils.PreferenceUtils;

/**
 * 主页面：Fragment 区域、底部标签栏和侧边栏
 */
public class HomeMainActivity extends BaseActivity implements View.OnClickListener {

    /** Whether the fragments play their enter animation when the screen is opened with fromSK. */
    private static boolean needAnim = false;

    public SideMenuLayout dl;
    public LinearLayout llHomeBottom;
    /**
     * fragments, tabs and menuEntries share one index: 0 is home and 1 is mine.
     */
    private Fragment[] fragments;
    private View[] tabs;

    public static boolean isNeedAnim() {
        return needAnim;
    }

    public static void setNeedAnim(boolean need) {
        needAnim = need;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_main);
        dl = (SideMenuLayout) findViewById(R.id.dl_home);
        llHomeBottom = (LinearLayout) findViewById(R.id.ll_home_bottom);
        fragments = new Fragment[]{new HomeFragment(), new MineFragment()};
        tabs = new View[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_mine)};
        int[] menuEntries = {R.id.tv_menu_home, R.id.tv_menu_mine};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Both fragments are added in one transaction, and showTab then hides all but one.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_home_content, fragments[i]);
            tabs[i].setOnClickListener(this);
            findViewById(menuEntries[i]).setOnClickListener(this);
        }
        // Committed before showTab, whose transaction is queued after it, so its hide and show act
        // on fragments already added.
        transaction.commit();
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the home tab or home menu entry maps to index 1.
        showTab(id == R.id.tv_tab_home || id == R.id.tv_menu_home ? 0 : 1);
        // Closes the menu after a tab click as well; closing just hides it.
        dl.close();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // The selected flag drives the tab's pressed-looking state, so exactly one tab is
            // marked.
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    /** Clears the user's session. */
    public void resetUserState() {
        // Both values are overwritten with empty strings in the userInfo preferences, not removed.
        PreferenceUtils.putString(this, "userInfo", "uid", "");
        PreferenceUtils.putString(this, "userInfo", "sid", "");
    }
}
