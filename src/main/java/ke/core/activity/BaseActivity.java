/*
 * Fixes the creation order for subclasses: onCreate sets the content view from a layout id or a
 * view binding, calls initConfig, optionally sets up the immersive status bar, applies the
 * orientation and registers the activity with BaseActivityManager. It then calls initView,
 * initData and initListener in that order. Clicks go to widgetClick. The navigation helpers start
 * and finish activities through the manager, and every open and close plays the same slide
 * animations.
 */
package ke.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ke.core.R;
import ke.core.immersion.ImmersionBar;
import ke.core.manager.BaseActivityManager;

/**
 * BaseActivity 其他Activity继承该Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    //获取标题ID
    private int titleViewID = 0;
    //页面方向
    private int pageOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    //状态栏字体颜色 true：黑色  false:白色，默认false
    private boolean statusBarDarkFont = false;

    /**
     * Built only when enableImmersionBar returns true; otherwise it stays null.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * A value of 0, as the no-argument constructor leaves it, makes onCreate take the layout from
     * the view binding instead.
     */
    private int contentViewId;

    public BaseActivity(int layoutResID){
        this.contentViewId = layoutResID;
    }

    //无参构造时布局由initViewBinding中设置的ViewBinding提供
    private ViewBinding viewBindingID;

    public BaseActivity(){
    }

    /**
     * Subclasses built with the no-argument constructor must call setViewBindingID here, because
     * onCreate calls getRoot on that binding right after this returns.
     */
    protected void initViewBinding(){
    }

    public ViewBinding getViewBindingID() {
        return viewBindingID;
    }

    public void setViewBindingID(ViewBinding viewBinding) {
        this.viewBindingID = viewBinding;
    }

    /**
     * 获取标题Id
     *
     * @return 返回标题ID
     */
    public int getTitleViewID() {
        return titleViewID;
    }

    /**
     * 设置标题Id
     *
     */
    public void setTitleViewID(int id_layout) {
        this.titleViewID = id_layout;
    }

    /**
     * 获取页面方向
     *
     * @return 页面方向，Android 8.0 (API 26) 上默认的竖屏改为不指定方向
     */
    public int getPageOrientation() {
        // The field itself is overwritten, so on API 26 a portrait value becomes
        // SCREEN_ORIENTATION_UNSPECIFIED for this read and every later one; other orientations and
        // other API levels pass through unchanged.
        if (pageOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && Build.VERSION.SDK_INT == 26) {
            pageOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        return pageOrientation;
    }

    /**
     * 设置界面方向
     *
     * @param pageOrientation 页面方向
     */
    public void setPageOrientation(int pageOrientation) {
        this.pageOrientation = pageOrientation;
    }

    /**
     * 获取状态栏字体颜色是否设置为黑色
     *
     * @return true：黑色   false：白色
     */
    public boolean isStatusBarDarkFont() {
        return statusBarDarkFont;
    }

    /**
     * 设置状态栏字体颜色是否设置为黑色
     *
     * @param statusBarDarkFont true：黑色   false：白色
     */
    public void setStatusBarDarkFont(boolean statusBarDarkFont) {
        this.statusBarDarkFont = statusBarDarkFont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);//去头

        if (contentViewId == 0) { initViewBinding(); setContentView(viewBindingID.getRoot()); } else
        setContentView(contentViewId);

        // Runs before the immersion bar and orientation steps, so the title id, dark-font flag and
        // orientation set here are the values those steps read.
        initConfig();

        // With the default enableImmersionBar, this is true only when initConfig left a nonzero
        // title id; subclasses may override the check.
        if (enableImmersionBar()) {
            initImmersionBar();
        }

        //设置页面方向
        setRequestedOrientation(getPageOrientation());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //把Activity添加到栈管理中
        BaseActivityManager.getAppManager().addActivity(this);
        // Slides in from the right while the previous screen holds still; finish and onBackPressed
        // play the reverse pair.
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_hold);

        // These hooks run only after the content view is set, so views can be looked up from
        // initView onward.
        initView();
        initData();
        initListener();
    }

    protected boolean enableImmersionBar(){
        return titleViewID != 0;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont);
        mImmersionBar.init();
        // A title id of 1 acts as a flag that sets up the bar without padding any title view. Any
        // other nonzero value, such as a toolbar id, is passed to titleBar, and init runs a second
        // time with keyboard handling on.
        if (titleViewID != 1) {
            mImmersionBar
                    .titleBar(titleViewID)//解决状态栏和布局重叠问题
                    .keyboardEnable(true).init();
        }
    }

    /**
     * 初始化配置，获取页面的标题等信息
     *
     */
    protected abstract void initConfig();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 请求数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 点击事件的处理
     *
     * @param view 控件
     */
    protected abstract void widgetClick(View view);

    @Override
    public void onClick(View view) {
        // Only views that have this activity as their click listener reach widgetClick.
        widgetClick(view);
    }

    /**
     * Toast的显示
     *
     * @param message 提示信息
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Log的输出
     *
     * @param Tag     标签
     * @param message 信息
     */
    public void outLog(String Tag, String message) {
        Log.i(Tag, message);
    }

    @Override
    public void onBackPressed() {
        // Calls super.finish directly rather than the override below, so the slide-out animation
        // is requested once.
        super.finish();
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_out_right);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_out_right);
    }

    /**
     * 跳转到指定的Activity
     *
     * @param targetClass 目标Activity
     */
    public void openActivity(Class<?> targetClass) {
        openActivity(targetClass, null);
    }

    /**
     * 跳转到指定的Activity同时携带bundle参数
     *
     * @param targetClass 目标Activity
     * @param bundle      参数
     */
    public void openActivity(Class<?> targetClass, Bundle bundle) {
        // The -1 request code is a sentinel for "no result wanted".
        openActivity(targetClass, bundle, -1);
    }

    /**
     * 跳转到指定的Activity同时携带bundle参数和请求码
     *
     * @param targetClass 目标Activity
     * @param bundle      参数
     * @param RequestCode 请求码
     */
    public void openActivity(Class<?> targetClass, Bundle bundle, int RequestCode) {

        //如果要跳转的Activity已经存在则直接返回
        if (BaseActivityManager.getAppManager().isActivityExist(targetClass))
            return;

        // Reached only when the manager does not already hold targetClass; otherwise the check
        // above returns without starting anything.
        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        if (bundle != null)
            intent.putExtras(bundle);
        // For example, openActivity(Foo.class) passes null and -1, so it adds no extras and uses
        // startActivity; any other code, even 0, goes through startActivityForResult.
        if (RequestCode != -1) {
            startActivityForResult(intent, RequestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 关闭指定的Activity
     *
     * @param targetClass 目标Activity
     */
    public void closeActivity(Class<?> targetClass) {
        BaseActivityManager.getAppManager().finishActivity(targetClass);
    }

    /**
     * 关闭指定的Activity
     *
     * @param targetActivity 目标Activity
     */
    public void closeActivity(Activity targetActivity) {
        BaseActivityManager.getAppManager().finishActivity(targetActivity);
    }

    /**
     * 关闭指定的Activity并设置返回码
     *
     * @param targetActivity 目标Activity
     * @param resultCode     返回码
     */
    public void closeActivity(Activity targetActivity, int resultCode) {
        this.setResult(resultCode);
        BaseActivityManager.getAppManager().finishActivity(targetActivity);
    }

    /**
     * 关闭指定的Activity设置返回码，并携带参数
     *
     * @param targetActivity 目标Activity
     * @param resultCode     返回码
     * @param data           参数
     */
    public void closeActivity(Activity targetActivity, int resultCode, Intent data) {
        this.setResult(resultCode, data);
        BaseActivityManager.getAppManager().finishActivity(targetActivity);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示软键盘
     */
    public void showInputMethod() {
        // Also a no-op without a focused view, because that view is the one the keyboard is shown
        // for.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the manager stops listing this instance.
        BaseActivityManager.getAppManager().removeActivity(this);
    }

    /**
     * 重写方法 禁止字体大小改变
     *
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 is reset to 1 and written back with
        // updateConfiguration, so sp-sized text keeps its designed size; at exactly 1 nothing is
        // updated.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
