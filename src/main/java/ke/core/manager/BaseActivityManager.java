/*
 * Lazily created, process-wide stack of live Activities. It is used to finish one Activity, all
 * Activities of one class, or every Activity, and to test whether a class is already open.
 */
package ke.core.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在onCreate中加入、在onDestroy中移除
 */
public class BaseActivityManager {

    private static BaseActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private BaseActivityManager() {
    }

    public static BaseActivityManager getAppManager() {
        if (instance == null) {
            instance = new BaseActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity removes items from the stack during the loop.
        // Classes must match exactly, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // The stack is cleared here, so later removeActivity calls from the finished Activities
        // find nothing to remove.
        activityStack.clear();
    }

    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
