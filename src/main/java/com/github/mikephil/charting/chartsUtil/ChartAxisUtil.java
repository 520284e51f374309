/*
 * Computes tidy axis bounds and tick spacing for a numeric range. gfGetMaxMin widens the range
 * toward zero when asked and splits its width into a power of ten and a mantissa with gfGet2. It
 * picks a step of 2, 10 or 20 from that mantissa, then rounds max up and min down to multiples of
 * the scaled step.
 */
package com.github.mikephil.charting.chartsUtil;

public class ChartAxisUtil {

    /**
     * 把一个double数值拆成10的次幂和尾数，尾数的绝对值落在(10, 100]之间
     * <p>
     * 返回结果为一个长度为2的数组 ，第一个元素表示10的次幂，第二个元素表示尾数部分
     */
    public static double[] gfGet2(double value) {
        double[] values = new double[]{0, 0};
        // Zero returns {0, 0}, because multiplying zero by ten would never reach the (10, 100]
        // window.
        if (value == 0) {
            values[0] = 0;
            return values;
        }
        values[1] = Math.abs(value);
        while (true) {
            if (values[1] > 10D && values[1] <= 100D) {
                break;
            }

            if (values[1] <= 10D) {
                values[1] *= 10;
                values[0] -= 1;
            } else {
                values[1] /= 10;
                values[0] += 1;
            }
        }
        // The sign is restored last, e.g. -250 gives {1, -25} and 5 gives {-1, 50}.
        values[1] = Math.signum(value) * values[1];
        return values;
    }

    /**
     * 根据数据的范围得到最大值和最小值，以方便设置坐标轴的 刻度显示: 刻度的个数和 最大、最小值
     *
     * @param max  最大值
     * @param min  最小值
     * @param flag 标记  true 坐标轴范围必须包含0   false 仅在最大值等于最小值时包含0
     * @return max ,min,step
     */
    public static double[] gfGetMaxMin(double max, double min, boolean flag) {
        if (flag) {
            if (min > 0D) {
                min = 0;
            }
            if (max < 0D) {
                max = 0;
            }
        } else {
            if (max == min) {
                if (min > 0D) {
                    min = 0;
                }
                if (max < 0D) {
                    max = 0;
                }
            }
        }
        // A range starting at zero spans at least 0 to 1, so a zero-width range still gets a
        // nonzero span.
        if (min == 0D) {
            if (max <= 1D) {
                max = 1D;
            }
        }
        double[] values = ChartAxisUtil.gfGet2(Math.abs(max - min));
        long step;
        if (values[1] > 50D) {
            step = 20;
        } else if (values[1] > 20D) {
            step = 10;
        } else {
            step = 2;
        }
        max = max / Math.pow(10, values[0]);
        // Example: max 87, min 3, flag true. min becomes 0, gfGet2(87) = {0, 87} and step is 20,
        // so max = ceil(87 / 20) * 20 = 100 and the method returns {100, 0, 20}.
        max = ((Math.ceil(Math.ceil(max / step) * step)) * Math.pow(10, values[0]));
        min = min / Math.pow(10, values[0]) / step;
        // 最小值向下取整到step的倍数
        min = (float) (((long) (min < 0 ? (long) Math.floor(min) : min) * step) * Math.pow(10,  values[0]));

        double step1 = max - min;
        step1 = (long) Math.ceil((float) ((Math.abs(step1) / (step * Math.pow(10, values[0])))));
        // Divides the span by the whole number of steps so ticks are even: for 100 to 0 with step
        // 20, that gives 5 intervals of 20.
        step1 = Math.abs(max - min) / step1;
        return new double[]{max, min, step1};
    }

}
