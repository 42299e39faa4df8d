// Stand-in for MPAndroidChart's ChartTouchListener (the library is not served here): only the
// nested ChartGesture type, which the app names as a parameter type; the stand-in chart has no
// gestures.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    /**
     * It has no constants, unlike MPAndroidChart's gesture list.
     */
    public enum ChartGesture {
    }
}
