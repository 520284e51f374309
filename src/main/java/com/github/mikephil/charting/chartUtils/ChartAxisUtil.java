package com.github.mikephil.charting.chartUtils;

public class ChartAxisUtil {

    /**
     * 归一法,如12000变为12.0(将任意数的绝对值化为10<n<=100,同时取出一个10的n次方)
     *
     * @param a 参数
     * @return double[] = {n（当前数绝对值余下的次方）, x（当前数大小归一值）}, 注：当参数a为0时返回值为{0,0}
     */
    public static double[] gfGet2(double a) {
        double[] r = {0, 0};
        // Zero would never enter (10, 100] and the loop would not end, so it returns {0, 0} early.
        if (a == 0) {
            r[0] = 0;
            return r;
        } else {
            double x = 0;
            r[1] = Math.abs(a);
            // Loop ends once the magnitude is in (10, 100]; r[0] counts the shifts, so 12000
            // becomes {3, 12.0} and 0.5 becomes {-2, 50.0}.
            while (r[1] <= 10 || r[1] > 100) {
                if (r[1] <= 10) {
                    r[1] = r[1] * 10;
                    r[0] = r[0] - 1;
                } else {
                    r[1] = r[1] / 10;
                    r[0] = r[0] + 1;
                }
            }
            x = r[1];
            // Sign is restored only after scaling, so -12000 gives {3, -12.0}.
            r[1] = 1 * Math.signum(a) * x;
            return r;
        }
    }

    /**
     * 坐标轴约束法,使得坐标轴符合横线一般粗细
     *
     * @param maxa 最大值
     * @param mina 最小值
     * @return double[] = {max（调整后最大值）, min（调整后的最小值）,k（调整后的坐标间距）}
     */
    public static double[] gfGetMaxMin(double maxa, double mina, boolean check) {
        double max = maxa;
        double min = mina;
        // With check set, the range is forced to include zero; otherwise only a flat range is
        // anchored at zero.
        if (check) {
            if (min > 0) {
                min = 0;
            }
            if (max < 0) {
                max = 0;
            }
        } else {
            if (max == min) {
                if (min > 0) {
                    min = 0;
                }
                if (max < 0) {
                    max = 0;
                }
            }
        }
        // A range of 0..1 or smaller is widened to 0..1, so a flat zero series still yields a
        // nonzero span.
        if (min == 0 && max <= 1) {
            max = 1;
        }
        double[] t = ChartAxisUtil.gfGet2(Math.abs(max - min));
        {
            short n1;
            n1 = 2;
            // Step multiple n1 follows the normalized span: above 50 uses 20, above 20 uses 10,
            // else 2.
            if (t[1] > 50) {
                n1 = 20;
            } else if (t[1] > 20) {
                n1 = 10;
            }
            double a1 = ((double) max) / Math.pow(10, t[0]);
            // Max is rounded up to a multiple of n1 at this power; e.g. max 12000, min 0 gives
            // t={3,12}, n1=2, a2=12000.
            double a2 = Math.ceil(a1 / (n1)) * n1 * Math.pow(10, t[0]);
            {
                double a3 = ((double) min) / Math.pow(10, t[0]) / (n1);
                if (a3 < 0) {
                    // Negative quotients floor so the new min never lies above the input min.
                    a3 = (long) Math.floor(a3);
                } else {
                    a3 = (long) a3;
                }
                double a4 = ((float) (long) ((long) a3 * (n1)) * Math.pow(10, t[0]));
                double a5 = a2 - a4;
                // Tick count is the span over one n1 step, rounded up; a7 is the resulting tick
                // spacing.
                double a6 = ((long) Math.ceil((float) ((Math.abs(a5) / (n1 * Math.pow(10, t[0]))))));
                double a7 = (Math.abs(a5) / a6);
                return new double[]{a2, a4, a7};
            }
        }
    }
}
