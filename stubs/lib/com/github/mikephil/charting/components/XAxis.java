// Stand-in for MPAndroidChart's XAxis (the library is not served here): holds its limit lines and
// stores its looks; the x range comes from the data's x labels. Only the members this app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTH_SIDED
    }

    private final List<LimitLine> m_LimitLines = new ArrayList<LimitLine>();
    private boolean m_DrawLimitLinesBehindData = false;
    private XAxisPosition m_Position = XAxisPosition.BOTH_SIDED;

    public void addLimitLine(LimitLine line) {
        m_LimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return m_LimitLines;
    }

    public void removeAllLimitLines() {
        m_LimitLines.clear();
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        m_DrawLimitLinesBehindData = enabled;
    }

    public void setPosition(XAxisPosition position) {
        m_Position = position;
    }
}
