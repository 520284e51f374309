/*
 * Holds app-wide state in static fields and wraps one private SharedPreferences file for settings.
 * onCreate stores the Application as appContext, initialises the HTTP client and the chart
 * colours, and creates and registers the WeChat API under WX_APP_ID. Most preference getters and
 * setters, and getVersionName, read appContext rather than a passed Context, so they depend on
 * onCreate having run.
 */
package com.melnonia.energytrade.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.melnonia.energytrade.chartUtils.ChartsUtils;

import ke.http.MyHttpClient;

/**
 * Application：保存全局Context、微信API，以及应用级的本地设置
 */
public class MyApp extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String PREFERENCES = "my_app";

    public static Context appContext;

    public static IWXAPI wxApi;

    //设备或场景有变动，需要刷新
    private static boolean updateFlag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        //必须在任何请求之前初始化
        MyHttpClient.getInstance().init(this);
        //图表颜色，绘制曲线之前初始化
        ChartsUtils.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * All settings share the one private file named by PREFERENCES, and each call fetches it
     * again.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setUpdateFlag(boolean flag) {
        updateFlag = flag;
    }

    /**
     * 是否已经申请过该权限
     */
    public static boolean getShowPermission(String permission) {
        // The key is the permission name with a "showPermission_" prefix, so each permission has
        // its own flag, which reads false until it is set.
        return getPreferences(appContext).getBoolean("showPermission_" + permission, false);
    }

    public static void setShowPermission(String permission, boolean show) {
        getPreferences(appContext).edit().putBoolean("showPermission_" + permission, show).apply();
    }

    /**
     * 用户选择跳过的版本号，没有时为0
     */
    public static int getUpdateVersionNum(Context context) {
        // The value is stored as a float and cast to int on read, which drops the fraction: a
        // stored 3.7 reads as 3.
        return (int) getPreferences(context).getFloat("updateVersionNum", 0f);
    }

    public static void updateVersionNum(Context context, float versionNum) {
        getPreferences(context).edit().putFloat("updateVersionNum", versionNum).apply();
    }

    /**
     * 欠费提醒开关
     */
    public static boolean getOweFeeFlag() {
        // Reads as on when never set, as the push switch below does.
        return getPreferences(appContext).getBoolean("oweFeeFlag", true);
    }

    public static void setOweFeeFlag(boolean flag) {
        getPreferences(appContext).edit().putBoolean("oweFeeFlag", flag).apply();
    }

    /**
     * 消息推送开关
     */
    public static boolean getPushFlag() {
        return getPreferences(appContext).getBoolean("pushFlag", true);
    }

    public static void setPushFlag(boolean flag) {
        getPreferences(appContext).edit().putBoolean("pushFlag", flag).apply();
    }

    public static String getVersionName() {
        try {
            // Returns "" if the package manager cannot find this app's own package.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
