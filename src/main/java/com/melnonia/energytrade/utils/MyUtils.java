/*
 * Static helpers used across the app. They convert dp to pixels and read screen size, round and
 * format numbers through shared DecimalFormat fields, and parse and describe dates. They also
 * validate phone numbers, mask names, show a single reused toast, and check storage, permissions
 * and the app version. Most methods stand alone. The shared state is the formatter fields, which
 * several methods read, and the cached Toast, which showToast creates on its first call.
 * numberWithUnit builds on the string-format helpers, and getVersionCode and updateActivity read
 * the application context from MyApp.
 */
package com.melnonia.energytrade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MyUtils {
    //成功或失败
    public static final String SUCCESS = "\"success\"";
    public static final String FAIL = "\"fail\"";
    public static final String NULL = "null";
    /*
     * 数据刷新
     * */
    public static final int DATA_UPDATE = 1000;
    /**
     * Shared formatter instances with fixed patterns; formatDate uses ymdFormatter for times older
     * than three days.
     */
    public static final SimpleDateFormat ymdHmsFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat ymdFormatter = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat ymFormatter = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat yFormatter = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat ymdHmsFormatterCn = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    public static final SimpleDateFormat ymdFormatterCn = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat ymFormatterCn = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat yFormatterCn = new SimpleDateFormat("yyyy年");
    public static final SimpleDateFormat ymdFormatterN = new SimpleDateFormat("yyyyMMdd");
    /**
     * Index 0 is January and index 11 is December; September is the only four-letter abbreviation.
     */
    public static String[] monthEn = new String[]{"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
    public static final String DATA_TYPE_DAY = "day";
    public static final String DATA_TYPE_WEEK = "week";
    public static final String DATA_TYPE_MONTH = "mon";
    public static final String DATA_TYPE_QUARTER = "season";
    public static final String DATA_TYPE_YEAR = "year";
    public static final String DATA_TYPE_MINUTE = "minute";
    public static final String KEPAY_PUSHALIAS = "KEPAY_PushAlias";
    public static final String PUSHALIAS = "Alias_";
    public static final String KEPAY_PUSHTAG = "KEPAY_PushTag";
    public static final String PUSHTAGS = "Tags_";
    public static final String KEPAY_PUSHMESSAGE = "KEPAY_PushMessage";
    /**
     * The single toast reused by showToast, so repeated calls replace the visible text instead of
     * queueing new toasts; it keeps the context from the first call.
     */
    private static Toast mToast = null;
    /**
     * Fixed-decimal formatters: df0 prints no fraction, and df1 to df3 always print exactly 1, 2
     * or 3 fraction digits, e.g. df2 formats 3.14159 as "3.14" and 2 as "2.00". Rounding follows
     * DecimalFormat's default HALF_EVEN mode.
     */
    public static DecimalFormat df0 = new DecimalFormat("#0");
    public static DecimalFormat df1 = new DecimalFormat("#0.0");
    public static DecimalFormat df2 = new DecimalFormat("#0.00");
    public static DecimalFormat df3 = new DecimalFormat("#0.000");

    //把dip转为pixel
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /***
     * List转LinkedList
     */
    public static LinkedList<?> transListToLinkedList(List<?> list) {
        // Copies element by element in list order; an empty list yields an empty LinkedList, and a
        // null list throws at size().
        LinkedList linkedList = new LinkedList();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                linkedList.add(list.get(i));
            }
        }
        return linkedList;
    }

    public static void showToast(Context context, String text, int duration) {
        // The toast is built with Toast.LENGTH_SHORT on the first call; after that only its text
        // changes before it is shown again.
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else
            mToast.setText(text);
        mToast.show();
    }

    public static int GetAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean sdCardIsAvailable() {
        // Only the MEDIA_MOUNTED state counts as available; read-only mounts and every other state
        // return false.
        String sd = Environment.getExternalStorageState();
        if (!sd.equals(Environment.MEDIA_MOUNTED)) // 检测sd是否可用
            return false;
        return true;
    }

    public static String getSDPath() {
        File sdDir = null;
        if (sdCardIsAvailable()) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.getAbsolutePath();
        }
        // Returns an empty string when storage is not mounted, so callers should check for it
        // before building paths.
        return "";
    }


    public static boolean dirsExits(String string) {
        File file = new File(string);
        return file.exists();
    }

    public static void createDir(String dir) {
        File dirs = new File(dir);
        // mkdirs also creates missing parent directories; its boolean result is ignored, so a
        // failure goes unreported.
        dirs.mkdirs();
    }


    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        try {
            // Display.getSize exists from API 13; older releases use the deprecated getWidth. If
            // anything throws, the width stays 0.
            if (GetAndroidSDKVersion() < 13) {
                screenWidth = display.getWidth();
            } else {
                Point point = new Point();
                display.getSize(point);
                screenWidth = point.x;
            }
        } catch (Exception x) {
            Log.e(null, x.toString());
        }

        return screenWidth;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        try {
            // Same split as getScreenWidth: getHeight before API 13, getSize afterwards, and 0 if
            // an exception occurs.
            if (GetAndroidSDKVersion() < 13) {
                screenHeight = display.getHeight();
            } else {
                Point point = new Point();
                display.getSize(point);
                screenHeight = point.y;
            }
        } catch (Exception x) {
            Log.e(null, x.toString());
        }

        return screenHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height dimen id from the internal R class by reflection and
            // resolves it to pixels. If the class or field can't be reached, it falls back to the
            // top of the window's visible display frame.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        // Colors line up by index with states, and ColorStateList picks the first state set that
        // matches, so order matters. A pressed enabled view gets pressed, and an enabled unfocused
        // view gets normal. A disabled focused view gets focused through index 3, and a disabled
        // view whose window has focus gets unable. The empty set at index 5 matches everything
        // else and gives normal.
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static double getDF0Dot(double r) {
        return parseFormatted(df0, r);
    }

    public static double getDF1Dot(double r) {
        return parseFormatted(df1, r);
    }

    public static double getDF2Dot(double r) {
        return parseFormatted(df2, r);
    }

    public static double getDF3Dot(double r) {
        return parseFormatted(df3, r);
    }

    /**
     * Rounds by formatting to text and parsing it back with the same instance, e.g. df1 turns 2.36
     * into "2.4" and then 2.4. If parsing fails, the unrounded input is returned.
     */
    private static double parseFormatted(DecimalFormat df, double r) {
        try {
            return df.parse(df.format(r)).doubleValue();
        } catch (ParseException e) {
            return r;
        }
    }

    public static String getDF0DotString(double r) {
        return df0.format(r);
    }

    public static String getDF1DotString(double r) {
        return df1.format(r);
    }

    public static String getDF2DotString(double r) {
        return df2.format(r);
    }

    public static String getDF3DotString(double r) {
        return df3.format(r);
    }

    /**
     * 将Double类型格式化为12,000这种格式，加上分隔符
     */
    public static String formatNumber(Double number) {
        // Groups every three digits and prints no fraction, e.g. 12000.6 becomes "12,001"; the
        // separator symbols come from the default locale.
        DecimalFormat df = new DecimalFormat("#,###,###,###");
        return df.format(number).toString();
    }

    /**
     * 将Double类型格式化为12,000.00这种格式，加上分隔符
     */
    public static String formatFloatNumber(Double number) {
        // Always prints two fraction digits and at least one integer digit, e.g. 0.5 becomes
        // "0.50" and 1234567 becomes "1,234,567.00".
        DecimalFormat df = new DecimalFormat("#,###,###,##0.00");
        return df.format(number).toString();
    }

    public static boolean telephoneCheck(String pattern) {
        // The first alternative accepts 11-digit mobile numbers starting with the listed prefixes,
        // e.g. 13x, 15x except 154, 18x, 170, 176 to 178, 145, 147, 198, 199 or 166. The other two
        // accept hyphenated landlines: 01x or 02x followed by 8 digits, or 0[3-9]xx followed by 7
        // or 8 digits. matches() requires the whole string to fit.
        Pattern p = Pattern.compile("((^((13[0-9])|(15[^4,\\D])|"
                + "(18[0-9])|(17[0,6-8])|(14[5,7])|(19[8-9])|(166))\\d{8}$)"
                + "|(^0[1,2]\\d{1}-\\d{8}$)|(^0[3-9]\\d{2}-\\d{7,8}$))");
        Matcher m = p.matcher(pattern);
        return m.matches();
    }

    /**
     * 科学计数法转化为用“万，百万“代替单位
     * 根据当前语言切换单位
     */
    public static String[] numberWithUnit(Double value, String unit) {
        // Scales the value by magnitude. With unit "kWh", 25000 gives {"2.50", "×10^4 kWh"} in
        // English or a 万 prefix otherwise. 3500000 gives "3.50" with ×10^6 or 百万. Below 10000,
        // including negatives, the value keeps one decimal and the unit is unchanged. English is
        // detected with endsWith on the language code.
        String language = Locale.getDefault().getLanguage();
        if (value >= 10000 && value < 1000000) {
            if (language.endsWith("en")) {
                unit = "×10^4 " + unit;
            } else {
                unit = "万" + unit;
            }
            value = value / 10000.0;
            return new String[]{getDF2DotString(value), unit};

        } else if (value >= 1000000) {
            if (language.endsWith("en")) {
                unit = "×10^6 " + unit;
            } else {
                unit = "百万" + unit;
            }
            value = value / 1000000.0;
            return new String[]{getDF2DotString(value), unit};

        } else {
            return new String[]{getDF1DotString(value), unit};
        }
    }

    //动态切换语言
    public void updateActivity(String lang) {
        // 本地语言设置
        Locale myLocale = new Locale(lang);
        // Replaces the locale on the application context's Resources in place, so later lookups
        // through that object use lang, e.g. "en"; callers need a MyUtils instance because this is
        // not static.
        Resources res = MyApp.getAppContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


    //比较两个时间大小
    public static boolean isDateBigger(String beginTime, String endTime) {
        // An empty start counts as not later and an empty end as earlier, so both checks return
        // before parsing. Both strings must match "yyyy-MM-dd HH:mm:ss", and an unparseable value
        // returns false. The result is true only when begin is strictly after end, so equal times
        // give false.
        if (TextUtils.isEmpty(beginTime)) {
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = sdf.parse(beginTime);
            endDate = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        long startDateMill = startDate.getTime();
        long endDateMill = endDate.getTime();
        return startDateMill > endDateMill;

    }

    public static String formatDate(Long time) {
        // Computes the age in whole seconds, and anything over 3 days shows the date. Below that,
        // integer division drops the remainder: 100000 s gives 1天前, 7300 s gives 2小时前 and 61 s
        // gives 1分钟前. 60 s or less, including future times whose value is negative, gives 刚刚.
        long delTime = (System.currentTimeMillis() - time) / 1000;//s
        if (delTime > 3600 * 24 * 3) {
            return ymdFormatter.format(new Date(time));
        } else if (delTime > 3600 * 24) {
            return Math.round(delTime / 24 / 3600) + "天前";
        } else if (delTime > 3600) {
            return Math.round(delTime / 3600) + "小时前";
        } else if (delTime > 60) {
            return Math.round(delTime / 60) + "分钟前";
        } else return "刚刚";

    }

    //转换大到百万，小到小数
    public static double decimalShort(double price) {
        // Thresholds and divisors differ: above 100,000,000 the value is divided by a million
        // (250,000,000 becomes 250), and above 100,000 by a thousand (500,000 becomes 500). Exact
        // threshold values fall to the lower branch.
        if (price > 100000000) {

            return price / 1000000;

        } else if (price > 100000) {
            return price / 1000;
        } else {
            return price;
        }
    }


    /**
     * 隐藏姓名中间部分
     */
    public static String formatTrueName(String trueName) {
        // Masks by length: "AB" becomes "*B", "ABC" becomes "A*C" and "ABCD" becomes "AB**". Five
        // or more characters keep two at each end, e.g. "ABCDEFG" becomes "AB***FG". A single
        // character is returned unchanged, and null throws at isEmpty.
        if (trueName.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (trueName.length() == 1) {
            sb.append(trueName.charAt(0));
        } else if (trueName.length() == 2) {
            sb.append("*");
            sb.append(trueName.charAt(1));
        } else if (trueName.length() == 3) {
            sb.append(trueName.charAt(0));
            sb.append("*");
            sb.append(trueName.charAt(2));
        } else if (trueName.length() == 4) {
            sb.append(trueName.charAt(0));
            sb.append(trueName.charAt(1));
            sb.append("**");
        } else {
            sb.append(trueName.charAt(0));
            sb.append(trueName.charAt(1));
            for (int i = 2; i < trueName.length() - 2; i++) {
                sb.append("*");
            }
            sb.append(trueName.charAt(trueName.length() - 2));
            sb.append(trueName.charAt(trueName.length() - 1));
        }

        return sb.toString();
    }

    public static int getVersionCode() {
        try {
            // Returns 0 when the package lookup throws, so 0 means the version is unknown.
            PackageInfo pi = MyApp.getAppContext().getPackageManager().getPackageInfo(MyApp.getAppContext().getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查是否缺少读写权限，缺少时返回true
     */
    public static boolean obtainReadAndWritePermission(Context activity) {
        // Only checks the permissions and requests nothing: true when either storage permission is
        // missing, so a caller that gets true has to ask for both.
        if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity,
                READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
