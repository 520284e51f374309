// Stand-in for MPAndroidChart (not served by any registry): one x/y value, with an optional object carried along for markers.
package com.github.mikephil.charting.data;

public class Entry {
    private float mX = 0f;
    private float mY = 0f;
    private Object mData = null;

    public Entry() {
    }

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
