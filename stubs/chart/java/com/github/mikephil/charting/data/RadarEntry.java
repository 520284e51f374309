// Stand-in for MPAndroidChart (not served by any registry): a radar point; its value is its y.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public float getValue() {
        return getY();
    }
}
