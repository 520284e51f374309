/*
 * Draws one circle centred in the view, filled or outlined, in a colour read from XML attributes
 * or set later through setBgColor. Without attributes or style values the circle is a red outline.
 * Its radius is half the view's longer side.
 */
package ke.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ke.core.R;

public class CircleView extends View {

    int bgColor;
    Paint paint;
    boolean filled;

    public CircleView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no attrs, the single-argument constructor passes a style resource of 0, so only the
        // RED and false fallbacks in init apply.
        init(context, attrs, 0, R.style.CircleView);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.CircleView);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The caller's defStyleRes reaches super, but init still reads defaults from
        // R.style.CircleView.
        init(context, attrs, defStyleAttr, R.style.CircleView);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CircleView, defStyleAttr, defStyleRes);
        bgColor = a.getColor(R.styleable.CircleView_bgColor, Color.RED);
        filled = a.getBoolean(R.styleable.CircleView_filled, false);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A new Paint is made on every draw; the field only keeps the latest one.
        paint = new Paint();
        paint.setColor(bgColor);
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        // Width 10 is in pixels and shows only for the STROKE style, where half of it lies outside
        // the radius.
        paint.setStrokeWidth(10);
        int widthCenter = getWidth() / 2,heightCenter = getHeight() / 2;
        // The radius is the larger half: a 200x100 view gives centre (100,50) and radius 100, so
        // the circle extends past the top and bottom edges.
        int endPoint = widthCenter<heightCenter?heightCenter:widthCenter;
        canvas.drawCircle(widthCenter, heightCenter, endPoint, paint);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }
}
