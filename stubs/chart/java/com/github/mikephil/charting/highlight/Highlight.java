// Stand-in for MPAndroidChart (not served by any registry): Highlight, the selected value with its data set, sub-data index and pixel position.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;
    private final float mXPx;
    private final float mYPx;
    private final int mDataSetIndex;
    /** Index of the sub data in a CombinedData (0 line, 1 bar); -1 for other charts. */
    private final int mDataIndex;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, int dataIndex) {
        mX = x;
        mY = y;
        mXPx = xPx;
        mYPx = yPx;
        mDataSetIndex = dataSetIndex;
        mDataIndex = dataIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getDataIndex() {
        return mDataIndex;
    }
}
