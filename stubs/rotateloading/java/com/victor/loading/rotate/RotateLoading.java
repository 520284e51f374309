// Stand-in for RotateLoading's RotateLoading: not served by any registry. A View that, once
// started, draws a plain arc turning round its centre; stop() clears it.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private static final int FRAME_DELAY_MS = 16;
    private static final int STEP_DEGREES = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean started;
    private int startAngle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth();
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // This stub draws a single arc with a fixed 270-degree sweep and no shadow. The library's
        // view draws two opposite arcs whose length grows and shrinks as they turn.
        canvas.drawArc(arcBounds, startAngle, 270, false, paint);
        startAngle = (startAngle + STEP_DEGREES) % 360;
        postInvalidateDelayed(FRAME_DELAY_MS);
    }
}
