/*
 * Holds app-wide chart helpers in static state. init must be called with a Context first, since
 * until then the color arrays are empty and getContext returns null. The class also rounds and
 * formats numbers through four shared fixed-decimal patterns, reuses a single Toast, looks up the
 * status bar height and copies lists.
 */
package com.melnonia.energytrade.chartUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnonia.energytrade.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public class ChartsUtils {

    /**
     * Matches the thirty entries that init puts into lineColors.
     */
    public static final int LINE_COLOR_COUNT = 30;
    public static int[] lineColors = new int[] {};
    /**
     * init fills this with four colors, in the same order as the four names in peakValleyName.
     */
    public static int[] peakValleyColors = new int[] {};
    private static Context mContext;
    public static String[] peakValleyName = new String[] {"尖", "峰", "平", "谷"};

    /**
     * DecimalFormat is not synchronized, so these shared instances are meant for one thread at a
     * time. Its default HALF_EVEN rounding makes df0 format 2.5 as "2" and 3.5 as "4".
     */
    public static DecimalFormat df0;
    public static DecimalFormat df1;
    public static DecimalFormat df2;
    public static DecimalFormat df3;

    static {
        df0 = new DecimalFormat("#0");
        df1 = new DecimalFormat("#0.0");
        df2 = new DecimalFormat("#0.00");
        df3 = new DecimalFormat("#0.000");
    }
    public static Context getContext() {
        return mContext;
    }

    /**
     * Created on the first showToast call and reused afterwards, so later calls change its text
     * and show it again while it keeps the context of that first call.
     */
    private static Toast mToast = null;

    public static void init(Context context) {
        mContext = context;
        // Thirty entries, system1 through system30, in that order.
        lineColors = new int[] {
                ContextCompat.getColor(context, R.color.system1),
                ContextCompat.getColor(mContext, R.color.system2),
                ContextCompat.getColor(mContext, R.color.system3),
                ContextCompat.getColor(mContext, R.color.system4),
                ContextCompat.getColor(mContext, R.color.system5),
                ContextCompat.getColor(mContext, R.color.system6),
                ContextCompat.getColor(mContext, R.color.system7),
                ContextCompat.getColor(mContext, R.color.system8),
                ContextCompat.getColor(mContext, R.color.system9),
                ContextCompat.getColor(mContext, R.color.system10),
                ContextCompat.getColor(mContext, R.color.system11),
                ContextCompat.getColor(mContext, R.color.system12),
                ContextCompat.getColor(mContext, R.color.system13),
                ContextCompat.getColor(mContext, R.color.system14),
                ContextCompat.getColor(mContext, R.color.system15),
                ContextCompat.getColor(mContext, R.color.system16),
                ContextCompat.getColor(mContext, R.color.system17),
                ContextCompat.getColor(mContext, R.color.system18),
                ContextCompat.getColor(mContext, R.color.system19),
                ContextCompat.getColor(mContext, R.color.system20),
                ContextCompat.getColor(mContext, R.color.system21),
                ContextCompat.getColor(mContext, R.color.system22),
                ContextCompat.getColor(mContext, R.color.system23),
                ContextCompat.getColor(mContext, R.color.system24),
                ContextCompat.getColor(mContext, R.color.system25),
                ContextCompat.getColor(mContext, R.color.system26),
                ContextCompat.getColor(mContext, R.color.system27),
                ContextCompat.getColor(mContext, R.color.system28),
                ContextCompat.getColor(mContext, R.color.system29),
                ContextCompat.getColor(mContext, R.color.system30)
        };

        peakValleyColors = new int[] {
                ContextCompat.getColor(mContext, R.color.peak_valley_j),
                ContextCompat.getColor(mContext, R.color.peak_valley_f),
                ContextCompat.getColor(mContext, R.color.peak_valley_p),
                ContextCompat.getColor(mContext, R.color.peak_valley_g)
        };
    }

    public static boolean isEmpty(String data) {
        // The literal text "null" also counts as empty.
        return (data == null || "".equals(data) || TextUtils.isEmpty(data) || data.equals("null"));
    }

    public static void showToast(Context context, String message, int len) {
        if (mToast == null) {
            // The duration given on this first call is kept, because later calls only change the
            // text and ignore len.
            mToast = Toast.makeText(context, message, len);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }


    public static void showToast(Context context, String message) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * 返回系统状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        try {
            // Reads the status bar dimension id from the platform's internal resource class
            // through reflection.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which getDimensionPixelSize then turns into pixels.
            int x = (int) field.get(o);
            result = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // If the reflection fails for any reason, the top of the window's visible display
            // frame is used instead.
            e.printStackTrace();
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        }
        return result;
    }

    public static double getDF0Dot(double value) {
        // Rounds through the format pattern, e.g. getDF1Dot(2.46) gives 2.5; the text is parsed back
        // with the same format, so the locale's decimal separator is understood.
        return parseFormatted(df0, value);
    }

    private static double parseFormatted(DecimalFormat df, double value) {
        try {
            // parse may return a Long or a Double, and doubleValue handles both.
            return df.parse(df.format(value)).doubleValue();
        } catch (ParseException e) {
            // Rethrown as an unchecked exception, so the getDFxDot methods declare none.
            throw new NumberFormatException(e.getMessage());
        }
    }

    public static double getDF1Dot(double value) {
        return parseFormatted(df1, value);
    }

    public static double getDF2Dot(double value) {
        return parseFormatted(df2, value);
    }

    public static double getDF3Dot(double value) {
        return parseFormatted(df3, value);
    }

    /**
     * The String versions skip the parse and keep trailing zeros, so getDF2DotString(1.5) gives
     * "1.50" while getDF2Dot gives 1.5.
     */
    public static String getDF0DotString(double value) {
        return df0.format(value);
    }

    public static String getDF1DotString(double value) {
        return df1.format(value);
    }

    public static String getDF2DotString(double value) {
        return df2.format(value);
    }

    public static String getDF3DotString(double value) {
        return df3.format(value);
    }

    /**
     * Copies the elements in order into a new LinkedList, and an empty list gives an empty result.
     * dList must not be null, since size() is called on it.
     */
    public static LinkedList<?> transListToLinkedList(List<?> dList) {
        LinkedList<Object> dLLs = new LinkedList<>();
        if (dList.size() > 0) {
            for (int i = 0; i < dList.size(); i++) {
                dLLs.add(dList.get(i));
            }
        }
        return dLLs;
    }
}
