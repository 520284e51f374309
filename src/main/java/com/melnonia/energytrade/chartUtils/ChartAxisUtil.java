/*
 * Picks rounded axis bounds and a tick spacing for a chart. gfGet2 splits a magnitude into a power
 * of ten and a mantissa in (10, 100]. gfGetMaxMin applies that split to the data span and chooses
 * a step of 2, 10 or 20 mantissa units. It then rounds max up and min down to multiples of that
 * step and returns the new max, the new min and the spacing.
 */
package com.melnonia.energytrade.chartUtils;

public class ChartAxisUtil {

    /**
     * 归一法,如12000变为12.0(将任意数的绝对值化为10<n<=100,同时取出一个10的n次方)
     *
     * @param value 参数
     * @return double[] = {n（当前数绝对值余下的次方）, x（当前数大小归一值）}, 注：当参数value为0时返回值为{0,0}
     */
    public static double[] gfGet2(double value) {
        double[] values = {0, 0};
        if (value == 0) {
            values[0] = 0;
            return values;
        } else {
            double mantissa = 0;
            values[1] = Math.abs(value);
            // Each pass shifts one decimal place and counts it, so 12000 ends as {3, 12.0} and 0.5
            // ends as {-2, 50.0}.
            while (values[1] <= 10 || values[1] > 100) {
                if (values[1] <= 10) {
                    values[1] = values[1] * 10;
                    values[0] = values[0] - 1;
                } else {
                    values[1] = values[1] / 10;
                    values[0] = values[0] + 1;
                }
            }
            mantissa = values[1];
            // The loop worked on the absolute value, so the sign of the input is put back here.
            values[1] = 1 * Math.signum(value) * mantissa;
            return values;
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
        // With check set, the range is widened to always include zero.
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
        // Together with the zero adjustments above, this keeps max - min from being 0, so gfGet2
        // always gets a nonzero span.
        if (min == 0 && max <= 1) {
            max = 1;
        }
        double[] values = ChartAxisUtil.gfGet2(Math.abs(max - min));
        {
            short step;
            step = 2;
            if (values[1] > 50) {
                step = 20;
            } else if (values[1] > 20) {
                step = 10;
            }
            double scaledMax = max / Math.pow(10, values[0]);
            // For max 12000 and min 0, the span gives {3, 12}, the step is 2 and scaledMax is 12,
            // so newMax is ceil(6) * 2 * 1000 = 12000.
            double newMax = Math.ceil(scaledMax / (step)) * step * Math.pow(10, values[0]);
            {
                // Floor for negatives and truncation for positives both round down, so newMin
                // never lies above min.
                double scaledMin = min / Math.pow(10, values[0]) / (step);
                if (scaledMin < 0) {
                    scaledMin = (long) Math.floor(scaledMin);
                } else {
                    scaledMin = (long) scaledMin;
                }
                double newMin = ((float) ((long) scaledMin * (step)) * Math.pow(10, values[0]));
                double range = newMax - newMin;
                // Continuing the example, 12000 / (2 * 1000) gives 6 ticks and a tickStep of 2000.
                double tickCount = ((long) Math.ceil((float) ((Math.abs(range) / (step * Math.pow(10, values[0]))))));
                double tickStep = (Math.abs(range) / tickCount);
                return new double[]{newMax, newMin, tickStep};
            }
        }
    }
}
