/*
 * Clips an ImageView to a rounded rectangle through an outline provider, which the constructor
 * that both constructors reach sets up.
 */
package com.melnonia.energytrade.widget.roundimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rectangle with rounded corners (8dp).
 */
public class RoundedImageView extends ImageView {
    private static final float CORNER_DP = 8f;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted from dp once, at construction; at density 3 the radius is 24 px.
        final float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this flag the outline only shapes the shadow, not the drawn image.
        setClipToOutline(true);
    }
}
