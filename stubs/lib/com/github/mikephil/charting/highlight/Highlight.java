// Stand-in for MPAndroidChart's Highlight (the library is not served here): only a parameter
// type in OnChartValueSelectedListener; the stand-in chart never highlights.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
