/*
 * Holds shared chart helpers: the colour palettes read by the marker views, a single reusable
 * Toast, a status bar height lookup, and fixed-decimal rounding and formatting. init must run
 * before any palette is indexed. Both colour arrays start empty and are filled only from the given
 * context's colour resources.
 */
package com.github.mikephil.charting.chartsUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public class ChartsUtils {

    public static final int LINE_COLOR_COUNT = 18;
    /**
     * Empty until init, which fills it with 30 colours; marker rows index it by stack or list
     * position.
     */
    public static int[] lineColors = new int[0];
    /**
     * Filled by init with four colours whose order matches peakValleyName.
     */
    public static int[] peakValleyColors = new int[0];
    public static String[] peakValleyName = {"尖", "峰", "平", "谷"};

    /**
     * Created by the first showToast call and reused afterwards, so a new message replaces the
     * shown text instead of stacking a second toast.
     */
    private static Toast mToast = null;

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    /**
     * Stores the context statically for getContext and resolves each colour resource once; calling
     * it again rebuilds both arrays from the new context.
     */
    public static void init(Context mContext) {
        ChartsUtils.mContext = mContext;

        lineColors = new int[]{
                ContextCompat.getColor(mContext, R.color.system1),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system2),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system3),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system4),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system5),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system6),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system7),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system8),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system9),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system10),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system11),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system12),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system13),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system14),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system15),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system16),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system17),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system18),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system19),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system20),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system21),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system22),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system23),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system24),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system25),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system26),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system27),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system28),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system29),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.system30),
        };
        peakValleyColors = new int[]{
                ContextCompat.getColor(ChartsUtils.mContext, R.color.peak_valley_j),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.peak_valley_f),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.peak_valley_p),
                ContextCompat.getColor(ChartsUtils.mContext, R.color.peak_valley_g)
        };
    }

    public static boolean isEmpty(String str) {
        // Treats null, the empty string and the literal text "null" as empty; whitespace such as "
        // " is not empty.
        if (str == null || "".equals(str) || TextUtils.isEmpty(str) || str.equals("null")) {
            return true;
        }
        return false;
    }


    /**
     * duration and context are used only when the first toast is created; later calls change the
     * text alone.
     */
    public static void showToast(Context context, String str, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, str, duration);
        } else {
            mToast.setText(str);
        }
        mToast.show();
    }

    public static void showToast(Context context, String str) {
        if (mToast == null) {
            mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
        }
        mToast.show();
    }

    /**
     * 获取状态栏高度，反射失败时取窗口可见区域的顶部
     */
    public static int getStatusBarHeight(Activity activity) {
        int height;
        try {
            // Reads the internal status_bar_height resource id by reflection; any failure,
            // including a missing class or field, goes to the catch branch.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int resourceId = (int) c.getField("status_bar_height").get(o);
            height = activity.getResources().getDimensionPixelSize(resourceId);
            return height;
        } catch (Exception e) {
            e.printStackTrace();
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            height = rect.top;
            return height;
        }
    }


    /**
     * Each pattern keeps at least one integer digit and a fixed number of decimals, e.g. df2
     * formats 0.5 as "0.50". DecimalFormat rounds half-even by default, so df0 formats 2.5 as "2"
     * and 3.5 as "4".
     */
    public static DecimalFormat df0 = new DecimalFormat("#0");
    public static DecimalFormat df1 = new DecimalFormat("#0.0");
    public static DecimalFormat df2 = new DecimalFormat("#0.00");
    public static DecimalFormat df3 = new DecimalFormat("#0.000");

    /**
     * Round-trips through text to round, e.g. 2.346 with df2 gives 2.35; the text is parsed back
     * with the same formatter, so the default locale's decimal separator is honoured.
     */
    public static double getDF0Dot(double value) {
        String datas = df0.format(value);
        return parseWith(df0, datas);
    }

    public static double getDF1Dot(double value) {
        String datas = df1.format(value);
        return parseWith(df1, datas);
    }

    public static double getDF2Dot(double value) {
        String datas = df2.format(value);
        return parseWith(df2, datas);
    }

    public static double getDF3Dot(double value) {
        String datas = df3.format(value);
        return parseWith(df3, datas);
    }

    /**
     * The text comes from the same formatter, so parsing matches its locale symbols; a
     * ParseException is rethrown unchecked as a NumberFormatException carrying the text.
     */
    private static double parseWith(DecimalFormat df, String text) {
        try {
            return df.parse(text).doubleValue();
        } catch (ParseException e) {
            throw new NumberFormatException(text);
        }
    }

    /**
     * The string forms skip the parse step and return the formatted text, e.g.
     * getDF1DotString(0.25) gives "0.2".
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
     * Copies the elements in order into a new LinkedList; an empty list gives an empty result, and
     * a null list throws a NullPointerException at size().
     */
    public static LinkedList<?> transListToLinkedList(List<?> list) {
        LinkedList<Object> linkedList = new LinkedList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                linkedList.add(list.get(i));
            }
        }

        return linkedList;
    }
}
