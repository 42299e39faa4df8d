// Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not served here):
// the callbacks the app implements; the stand-in chart stores the listener and never calls it.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
