// Stand-in for MPAndroidChart (not served by any registry): the chart description; callers only switch it on or off, and it carries no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
