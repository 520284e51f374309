/*
 * Builder for status bar settings. with() wraps an Activity, and the setters record options and
 * return the builder for chaining; nothing touches the window until init(). init() makes the
 * status bar transparent with the layout drawn beneath it, and uses dark icons on API 23 and later
 * if asked. It can also switch the keyboard to resize mode, and it pushes the title bar down by
 * the status bar height.
 */
package ke.core.immersion;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明、布局延伸到状态栏下，按需使用深色字体，
 * 并给标题栏加上状态栏高度的顶部内边距，避免与状态栏重叠。
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private int titleBarId;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light status bar flag exists from API 23 on; on older versions darkFont is ignored.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View title = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        // The view is tagged once padded, so a second init() does not pad it again.
        if (title != null && title.getTag(titleBarId) == null) {
            int statusBarHeight = getStatusBarHeight(activity.getResources());
            ViewGroup.LayoutParams lp = title.getLayoutParams();
            // Only a fixed positive height is grown. match_parent and wrap_content are negative
            // constants, so those bars get only the extra padding. Example: a 144 px bar with a 72
            // px status bar becomes 216 px, with 72 px more top padding.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                title.setLayoutParams(lp);
            }
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + statusBarHeight,
                    title.getPaddingRight(), title.getPaddingBottom());
            title.setTag(titleBarId, Boolean.TRUE);
        }
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, so the title bar is left unchanged.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
