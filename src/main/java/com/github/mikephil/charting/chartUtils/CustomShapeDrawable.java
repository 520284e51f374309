/*
 * Fills its bounds with one solid color: a circle of fixed radius centred in the bounds when the
 * radius is positive, otherwise a rectangle over the whole area. onBoundsChange caches the width
 * and height that draw later reads, and setColor changes the paint and asks for a redraw.
 */
package com.github.mikephil.charting.chartUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * @ClassName CustomShapeDrawable
 * @Description the CustomShapeDrawable for draw Circle
 */
public class CustomShapeDrawable extends Drawable{
    private Paint paint;
    // 该边长指总宽高,不是半径
    private int width;
    private int height;
    /**
     * Set only in the constructor, so the circle keeps this size whatever the bounds are.
     */
    private float radius;

    public CustomShapeDrawable(int color, float radius) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // 半径大于0时以圆的形式绘制,否则绘制矩形
        if (radius > 0) {
            // Coordinates are relative to the canvas origin rather than bounds.left and
            // bounds.top, and integer division puts the centre at 5 for a width of 11.
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        } else {
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    // 在大小改变时调用
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the size is kept, and draw relies on these fields, so before the first bounds
        // change both are 0.
        width = bounds.right - bounds.left;
        height = bounds.bottom - bounds.top;
    }

    public void setColor(int color) {
        paint.setColor(color);
        // invalidateSelf asks the attached callback to redraw so the new color shows.
        invalidateSelf();
    }
}
