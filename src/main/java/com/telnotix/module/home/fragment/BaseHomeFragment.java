/*
 * Base class for the home fragments: onAttach stores the host activity, app state, resources and
 * context in public fields for subclasses.
 */
package com.telnotix.module.home.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;

import com.telnotix.base.TelnoTixApp;
import com.telnotix.module.home.HomeMainActivity;

/**
 * 首页各个 Fragment 的基类
 */
public class BaseHomeFragment extends Fragment {

    public HomeMainActivity activity;
    public TelnoTixApp appState;
    public Resources resources;
    public Context context;

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // The host must be a HomeMainActivity, or this cast throws ClassCastException.
        activity = (HomeMainActivity) host;
        appState = TelnoTixApp.getInstance(host);
        resources = host.getResources();
        context = host;
    }
}
