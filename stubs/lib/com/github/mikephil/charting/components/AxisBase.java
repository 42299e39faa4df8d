// Part of the stand-in for MPAndroidChart (the library is not served here): the drawing flags
// shared by XAxis and YAxis; it only stores them.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean m_DrawAxisLine = true;
    protected boolean m_DrawGridLines = true;
    protected boolean m_DrawLabels = true;

    public void setDrawAxisLine(boolean enabled) {
        m_DrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        m_DrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        m_DrawLabels = enabled;
    }
}
