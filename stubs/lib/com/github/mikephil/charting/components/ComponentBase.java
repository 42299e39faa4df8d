// Part of the stand-in for MPAndroidChart (the library is not served here): the settings shared
// by the legend, the axes and limit lines; it only stores them.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean m_Enabled = true;
    protected int m_TextColor = Color.BLACK;
    protected float m_TextSize = 10f;

    public void setEnabled(boolean enabled) {
        m_Enabled = enabled;
    }

    public void setTextColor(int color) {
        m_TextColor = color;
    }

    public void setTextSize(float size) {
        m_TextSize = size;
    }
}
