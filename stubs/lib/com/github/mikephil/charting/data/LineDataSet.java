// Stand-in for MPAndroidChart's LineDataSet (the library is not served here): holds its entries
// in order and the looks it is given; only the members this app calls, plus the getters the
// stand-in LineChart draws with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private String m_Label;
    private List<Entry> m_Entries = new ArrayList<Entry>();
    private YAxis.AxisDependency m_AxisDependency = YAxis.AxisDependency.LEFT;
    private int m_Color = Color.DKGRAY;
    private int m_CircleColor = Color.DKGRAY;
    private int m_HighLightColor = Color.GRAY;
    private float m_CircleRadius = 3f;
    private float m_LineWidth = 1f;
    private float m_ValueTextSize = 9f;
    private boolean m_DrawValues = true;

    /** yVals may be null, which gives an empty set. */
    public LineDataSet(List<Entry> yVals, String label) {
        if (yVals != null) {
            m_Entries.addAll(yVals);
        }
        m_Label = label;
    }

    /** Replaces all entries by the given ones, in their order. */
    public void setYVals(ArrayList<Entry> yVals) {
        m_Entries = new ArrayList<Entry>(yVals);
    }

    void addEntry(Entry e) {
        m_Entries.add(e);
    }

    @Override
    public void clear() {
        m_Entries.clear();
    }

    @Override
    public int getEntryCount() {
        return m_Entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return m_Entries.get(index);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        m_AxisDependency = dependency;
    }

    public void setColor(int color) {
        m_Color = color;
    }

    public int getColor() {
        return m_Color;
    }

    /**
     * The width is not limited here; MPAndroidChart keeps it between 0.2 and 10 dp.
     */
    public void setLineWidth(float width) {
        m_LineWidth = width;
    }

    public float getLineWidth() {
        return m_LineWidth;
    }

    public void setCircleColor(int color) {
        m_CircleColor = color;
    }

    public void setCircleRadius(float radius) {
        m_CircleRadius = radius;
    }

    public void setValueTextSize(float size) {
        m_ValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        m_DrawValues = enabled;
    }

    public void setHighLightColor(int color) {
        m_HighLightColor = color;
    }
}
