/*
 * Extends NumberPicker so that any EditText it adds as a child is restyled to white, size 42.
 * updateColor later recolours both that EditText and the wheel's private paint, reached by
 * reflection on the field mSelectorWheelPaint. Reflection failures are printed and do not stop the
 * loop.
 */
package ke.core.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.Objects;

import ke.core.R;

public class MyNumberPicker extends NumberPicker {
    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Each addView overload is overridden so that an EditText is restyled whichever overload
        // adds it.
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    public void updateView(View view) {
        // 设置字体默认颜色和大小
        if (view instanceof EditText) {
            EditText v = (EditText) view;
            v.setTextColor(ContextCompat.getColor(view.getContext(),R.color.white));
            // setTextSize(float) takes scaled sp units, so 42 means 42sp.
            v.setTextSize(42);
        }
    }

    /*设置字体颜色*/
    public void updateColor(int color) {
        int cnt = this.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = this.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // The lookup uses the direct superclass of the runtime class, which is
                    // NumberPicker only for this exact class; on a further subclass it throws
                    // NoSuchFieldException, caught below.
                    Field selectorWheelPaintField = Objects.requireNonNull(this.getClass().getSuperclass())
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(this)).setColor(getResources().getColor(color));
                    ((EditText) child).setTextColor(getResources().getColor(color));
                    // The wheel's other rows are drawn with the paint, not the EditText, so a
                    // redraw is needed to show the new colour.
                    this.invalidate();
                } catch (NoSuchFieldException e) {
                    // Only printed; the loop goes on with the next child.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
