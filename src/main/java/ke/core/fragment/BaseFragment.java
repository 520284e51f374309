/*
 * Base Fragment that builds its view in one of two ways: from a layout id given to the
 * constructor, or from a ViewBinding that a subclass passes to setViewBindingID inside
 * initViewBinding. Once the view exists, onViewCreated runs initView, initData and initListener in
 * that order. The Fragment is the click listener for its own views and forwards each click to
 * widgetClick. Helper methods show toasts, hide the keyboard and start Activities, skipping any
 * Activity class that BaseActivityManager already holds.
 */
package ke.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import ke.core.manager.BaseActivityManager;

/**
 * BaseFragment 其他Fragment继承该Fragment，与BaseActivity对应：
 * 用布局ID构造时直接加载布局，无参构造时由子类在initViewBinding中调用setViewBindingID提供布局。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private int contentViewId;

    private ViewBinding viewBindingID;

    public BaseFragment() {
    }

    public BaseFragment(int layoutResID) {
        this.contentViewId = layoutResID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-zero layout id wins, and initViewBinding is then never called.
        if (contentViewId != 0) {
            return inflater.inflate(contentViewId, container, false);
        }
        initViewBinding(inflater, container);
        // If the subclass did not call setViewBindingID, no view is returned. The Fragment then
        // gets no onViewCreated, so the init hooks do not run.
        return viewBindingID == null ? null : viewBindingID.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist at this point, so initView can look them up before data is loaded and
        // listeners are attached.
        initView();
        initData();
        initListener();
    }

    /**
     * 无参构造时创建ViewBinding，子类在此调用setViewBindingID
     */
    protected void initViewBinding(LayoutInflater inflater, ViewGroup container) {
    }

    public void setViewBindingID(ViewBinding viewBinding) {
        this.viewBindingID = viewBinding;
    }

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
        widgetClick(view);
    }

    /**
     * Toast的显示；Fragment已脱离Activity时不显示
     */
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        Activity activity = getActivity();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void openActivity(Class<?> targetClass) {
        openActivity(targetClass, null);
    }

    public void openActivity(Class<?> targetClass, Bundle bundle) {
        openActivity(targetClass, bundle, -1);
    }

    /**
     * 跳转到指定的Activity同时携带bundle参数和请求码；请求码的结果回到本Fragment的onActivityResult
     */
    public void openActivity(Class<?> targetClass, Bundle bundle, int requestCode) {
        //如果要跳转的Activity已经存在则直接返回
        if (BaseActivityManager.getAppManager().isActivityExist(targetClass))
            return;

        // requireActivity throws if the Fragment is not attached to an Activity.
        Intent intent = new Intent(requireActivity(), targetClass);
        if (bundle != null)
            intent.putExtras(bundle);
        // -1 means no result is wanted. Any other code, including 0, goes through
        // startActivityForResult.
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
