/*
 * Formats axis values as numbers with a fixed count of decimals followed by a unit suffix. The
 * DecimalFormat comes from ChartsUtils and is chosen by setup from the requested digit count.
 */
package com.github.mikephil.charting.chartsUtil;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/*包含主X轴标题单位设置
* */
public class PercentXAxisValueFormatter extends ValueFormatter {
    private DecimalFormat decimalFormat;//格式转换
    private String dataUnit;//设置最小量单位

    public PercentXAxisValueFormatter() {
        setup(0);
        this.dataUnit = "";
    }

    public PercentXAxisValueFormatter(String dataUnit) {
        setup(0);
        this.dataUnit = dataUnit;
    }

    public PercentXAxisValueFormatter(int digits, String dataUnit) {
        setup(digits);
        this.dataUnit = dataUnit;
    }

    @Override
    public String getFormattedValue(float value) {
        // If formatting throws, for instance because setup left decimalFormat null, the raw float
        // is returned without the unit.
        try {
            return decimalFormat.format(value) + dataUnit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(value);
    }

    private void setup(int digits) {
        // Only digit counts 0 to 3 are mapped; any other count leaves decimalFormat unset.
        if (digits == 0) {
            decimalFormat = ChartsUtils.df0;
        } else if (digits == 1) {
            decimalFormat = ChartsUtils.df1;
        } else if (digits == 2) {
            decimalFormat = ChartsUtils.df2;
        } else if (digits == 3) {
            decimalFormat = ChartsUtils.df3;
        }
    }
}
