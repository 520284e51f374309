/*
 * Adds a scale to the colour-fading title, driven by the indicator's callbacks. onSelected and
 * onDeselected set the end values, while onLeave and onEnter move between 1 and minScale as a
 * swipe progresses.
 */
package com.melnonia.energytrade.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A pager title drawn at selectedSize (sp) when selected and scaled down to normalSize when not,
 * with the colour and the scale both following a swipe.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private final float minScale;

    public ScaleTransitionPagerTitleView(Context context, float selectedSize, float normalSize) {
        super(context);
        setTextSize(selectedSize);
        // For example, a selected size of 18 and a normal size of 14 give about 0.78. The text is
        // laid out at selectedSize and only drawn smaller.
        minScale = normalSize / selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        super.onLeave(index, totalCount, leavePercent);
        // A leavePercent of 0.5 with minScale 0.78 gives about 0.89. onEnter below runs the same
        // line in reverse.
        setScale(1f + (minScale - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        super.onEnter(index, totalCount, enterPercent);
        setScale(minScale + (1f - minScale) * enterPercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
