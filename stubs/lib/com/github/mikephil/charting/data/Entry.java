// Stand-in for MPAndroidChart's Entry (the library is not served here): one point, a value and
// the index of its x label; only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry {

    private float m_Val;
    private int m_XIndex;

    public Entry(float val, int xIndex) {
        m_Val = val;
        m_XIndex = xIndex;
    }

    public float getVal() {
        return m_Val;
    }

    public int getXIndex() {
        return m_XIndex;
    }

    public void setXIndex(int xIndex) {
        m_XIndex = xIndex;
    }
}
