// Stand-in for MPAndroidChart's LimitLine (the library is not served here): holds its position
// (an x index on the x axis) and label, and stores its looks; only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        RIGHT_TOP
    }

    private final float m_Limit;
    private final String m_Label;
    private int m_LineColor = Color.RED;
    private float m_LineWidth = 2f;
    private LimitLabelPosition m_LabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        m_Limit = limit;
        m_Label = label;
    }

    public float getLimit() {
        return m_Limit;
    }

    public void setLineColor(int color) {
        m_LineColor = color;
    }

    public void setLineWidth(float width) {
        m_LineWidth = width;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        m_LabelPosition = position;
    }
}
