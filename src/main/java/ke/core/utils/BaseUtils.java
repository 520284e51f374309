/*
 * Static helpers for the app: a process-wide Context stored by init, delayed callbacks posted on a
 * Handler that countDown chains into a one-second ticker, one reused Toast, runtime permission
 * checks, phone and 18-digit ID validation, and upgrade flags written to one private
 * SharedPreferences file. The delay and countdown helpers create their Handler on the calling
 * thread's Looper, so they must be called from a thread that has one, normally the main thread.
 */
package ke.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtils {

    /**
     * Null until init runs; getContext returns whatever init stored last.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * delay callback
     *
     * @param delay delay time(second)
     * @param inter delay callback interface
     */
    public static void delayCallBack(int delay, final DelayInterface inter) {
        // The Handler runs the callback on the thread that called this method; seconds become
        // milliseconds, so a delay of 2 waits 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inter.delayCallBack();
            }
        }, delay * 1000);
    }

    public interface DelayInterface {
        void delayCallBack();
    }

    /**
     * delay callback
     *
     * @param delay delay time(second)
     * @param inter delay callback interface
     */
    public static void delayCallBack(float delay, final DelayInterface inter) {
        // Fractional seconds are truncated to whole milliseconds: 1.5 waits 1500 ms, 0.0004 waits
        // 0 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inter.delayCallBack();
            }
        }, (int) (delay * 1000));
    }

    public interface CountDownInterface {
        void onTick(int second);

        void onFinish();
    }

    /**
     * 倒计时
     */
    public static void countDown(int initSecond, CountDownInterface cdi) {
        countDownFun(initSecond, cdi);
    }

    /**
     * Each step waits one second, then recurses with one second less until the count reaches zero.
     * Starting at 3 gives onTick(2) at 1 s, onTick(1) at 2 s and onFinish at 3 s, so onTick never
     * reports the starting value or zero. onFinish is reached only when the count starts at 1 or
     * above.
     */
    private static void countDownFun(final int initSecond, final CountDownInterface countDownInterface) {
        delayCallBack(1, new DelayInterface() {
            @Override
            public void delayCallBack() {
                int cursec = initSecond - 1;
                if (cursec == 0) {
                    countDownInterface.onFinish();
                } else {
                    countDownInterface.onTick(cursec);
                    countDownFun(cursec, countDownInterface);
                }
            }
        });
    }

    /**
     * is or not empty
     *
     * @param valueString value string
     * @return is empty, true: empty; false: not empty
     */
    public static boolean isEmpty(String valueString) {
        // The literal text "null" also counts as empty, so a value produced by turning a null
        // reference into text is treated as missing.
        return valueString == null
                || "".equals(valueString)
                || TextUtils.isEmpty(valueString)
                || valueString.equals("null");
    }

    /**
     * get app version code
     *
     * @param context context
     * @return version code
     */
    public static int getAppVersionCode(final Context context) {
        // Stays 0 when the package lookup fails, so callers get 0 rather than an exception.
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static Toast mToast;

    /**
     * dynamic switch toast text，showing toast
     *
     * @param context context
     * @param value   value
     */
    public static void showToast(Context context, String value, int time) {
        // The context and duration take effect only when the Toast is first created; later calls
        // change just the text, so a later LENGTH_LONG request keeps the first toast's duration.
        if (mToast == null) {
            mToast = Toast.makeText(context, value, time);
        } else {
            mToast.setText(value);
        }
        mToast.show();
    }

    /**
     * dynamic switch toast text，showing toast
     *
     * @param context context
     * @param value   value
     */
    public static void showToast(Context context, String value) {
        if (mToast == null) {
            mToast = Toast.makeText(context, value, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(value);
        }
        mToast.show();
    }

    /**
     * check and get permission
     *
     * @param activity              activity
     * @param permissionDescription permission description
     * @param requestCode           permission request code
     */
    public static boolean getPermission(final Activity activity, String permissionDescription, final int requestCode, boolean requestPermission) {
        boolean permission = true;
        // Runtime permissions exist only from API 23, so older versions report granted without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    permissionDescription)
                    != PackageManager.PERMISSION_GRANTED) {
                permission = false;
                // The method still returns false after a request is made; the user's answer
                // arrives later in the activity's onRequestPermissionsResult with this
                // requestCode.
                if (requestPermission) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{permissionDescription},
                            requestCode);
                }
            }
        }
        return permission;
    }

    /**
     * 正则表达式效验手机号
     */
    public static boolean telephoneCheck(String mobile) {
        // Accepts three shapes: a listed mobile prefix followed by 8 more digits, 11 digits in
        // all; 0 plus two characters, a hyphen and 8 digits; or 0 plus three characters, a hyphen
        // and 7 or 8 digits. matches() requires the whole string to fit one shape.
        Pattern p = Pattern.compile("((^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0,6-8])|(14[5,7])|(19[8-9])|(166))\\d{8}$)|(^0[1,2]\\d{1}-\\d{8}$)|(^0[3-9]\\d{2}-\\d{7,8}$))");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /***
     * List转LinkedList
     */
    public static LinkedList<?> transListToLinkedList(List<?> list) {
        return new LinkedList<>(list);
    }

    /**
     * 效验18位身份证号：格式、出生日期和校验码（ISO 7064 MOD 11-2）
     */
    public static boolean idCardCheck(String idCard) {
        // Requires exactly 18 characters: a non-zero first digit, 16 more digits and a final digit
        // or X in either case; null fails here too.
        if (idCard == null || !idCard.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd, so "19900307" there gives 1990, 3
        // and 7; the month is made zero-based for Calendar below.
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        birth.set(year, month - 1, day);
        try {
            // A non-lenient calendar rejects dates such as 02-30 when its time is computed.
            if (year < 1800 || birth.after(Calendar.getInstance())) {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The remainder from 0 to 10 indexes the check characters: remainder 0 expects 1,
        // remainder 2 expects X and remainder 10 expects 2.
        char check = "10X98765432".charAt(sum % 11);
        return Character.toUpperCase(idCard.charAt(17)) == check;
    }

    private static final String UPGRADE_PREFERENCES = "ke_core_upgrade";

    /**
     * 保存是否提示升级
     */
    public static void updateShowUpgrade(Context context, boolean show) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right afterwards already sees the new value.
        context.getSharedPreferences(UPGRADE_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("showUpgrade", show).apply();
    }

    /**
     * 保存用户忽略的版本号
     */
    public static void updateIgnoreUpgrade(Context context, int versionCode) {
        context.getSharedPreferences(UPGRADE_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt("ignoreUpgrade", versionCode).apply();
    }

}
