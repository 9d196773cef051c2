package com.telnotix.base;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.base.model.USER;
import com.telnotix.utils.PreferenceUtils;

/**
 * 应用状态：当前用户、商城配置。One per application, made on first use; it sets up the image
 * loader. (Not an Application subclass: the framework's ContextWrapper already has a getUser()
 * of another type.)
 */
public class TelnoTixApp {

    private static TelnoTixApp instance;

    private final Context context;
    private USER user;
    private ShopConfig shopConfig;
    /** Whether the mine page plays its enter animation when opened with fromSK (see AppStatus). */
    public static boolean showSkAnim;

    private TelnoTixApp(Context context) {
        this.context = context;
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public static synchronized TelnoTixApp getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new TelnoTixApp(application);
        }
        return instance;
    }

    /**
     * The user of the stored session (preferences userInfo/uid); an empty user when logged out.
     */
    public USER getUser() {
        String uid = PreferenceUtils.getString(context, "userInfo", "uid");
        if (user == null || !uid.equals(user.getId())) {
            user = new USER();
            user.setId(uid);
        }
        return user;
    }

    /** The user's fields from "user/info". */
    public void setUser(USER user) {
        this.user = user;
    }

    public ShopConfig getShopConfig() {
        return shopConfig;
    }

    public void setShopConfig(ShopConfig shopConfig) {
        this.shopConfig = shopConfig;
    }

    public boolean isShowSkAnim() {
        return showSkAnim;
    }

    public void setShowSkAnim(boolean showSkAnim) {
        TelnoTixApp.showSkAnim = showSkAnim;
    }
}
