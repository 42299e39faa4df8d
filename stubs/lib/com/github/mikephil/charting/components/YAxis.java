// Stand-in for MPAndroidChart's YAxis (the library is not served here): holds the value range and
// direction the stand-in LineChart draws with, and stores its looks; only the members this app
// calls, plus those getters.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float m_AxisMinValue = 0f;
    private float m_AxisMaxValue = 0f;
    private boolean m_Inverted = false;
    private float m_Granularity = 1f;
    private YAxisLabelPosition m_Position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setAxisMinValue(float min) {
        m_AxisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        m_AxisMaxValue = max;
    }

    /** While the maximum is not above the minimum, the chart takes the range from the data. */
    public float getAxisMinValue() {
        return m_AxisMinValue;
    }

    public float getAxisMaxValue() {
        return m_AxisMaxValue;
    }

    public void setInverted(boolean inverted) {
        m_Inverted = inverted;
    }

    public boolean isInverted() {
        return m_Inverted;
    }

    public void setGranularity(float granularity) {
        m_Granularity = granularity;
    }

    public void setPosition(YAxisLabelPosition position) {
        m_Position = position;
    }
}
