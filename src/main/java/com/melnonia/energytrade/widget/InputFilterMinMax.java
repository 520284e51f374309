package com.melnonia.energytrade.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Accepts an edit only if the whole text after it is empty or a number from min to max.
 */
public class InputFilterMinMax implements InputFilter {
    private final BigDecimal min;
    private final BigDecimal max;

    public InputFilterMinMax(float min, float max) {
        // Float.toString turns e.g. 0.1f into exactly 0.1 rather than the float's long binary
        // value.
        this.min = new BigDecimal(Float.toString(min));
        this.max = new BigDecimal(Float.toString(max));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit: the kept start, the new input, then the kept
        // end.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is allowed.
        if (result.isEmpty()) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(result);
            if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // Not a number: the edit is refused below.
        }
        // An empty string refuses the edit, while null above keeps it. A lone "-" or "." is not a
        // number, so it is refused too.
        return "";
    }
}
