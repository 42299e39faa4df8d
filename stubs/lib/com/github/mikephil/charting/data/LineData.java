// Stand-in for MPAndroidChart's LineData (the library is not served here): holds the x labels
// and the data sets, in the order they were added; only the members this app calls, plus the
// getter the stand-in LineChart draws with.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private List<String> m_XVals;
    private final List<ILineDataSet> m_DataSets = new ArrayList<ILineDataSet>();
    private boolean m_DrawValues = true;

    public LineData() {
        this(new ArrayList<String>());
    }

    public LineData(ArrayList<String> xVals) {
        m_XVals = new ArrayList<String>(xVals);
    }

    public void setXVals(ArrayList<String> xVals) {
        m_XVals = new ArrayList<String>(xVals);
    }

    /** The number of x labels, that is, the number of x positions. */
    public int getXValCount() {
        return m_XVals.size();
    }

    public void addDataSet(ILineDataSet set) {
        m_DataSets.add(set);
    }

    /** Null when there is no data set at that index. */
    public ILineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= m_DataSets.size()) {
            return null;
        }
        return m_DataSets.get(index);
    }

    public int getDataSetCount() {
        return m_DataSets.size();
    }

    /** -1 when the set is not in this data. */
    public int getIndexOfDataSet(ILineDataSet set) {
        return m_DataSets.indexOf(set);
    }

    /** Appends the entry to the data set at dataSetIndex; does nothing if there is none. */
    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set instanceof LineDataSet) {
            ((LineDataSet) set).addEntry(e);
        }
    }

    /**
     * Only stored here; MPAndroidChart passes this to every data set.
     */
    public void setDrawValues(boolean enabled) {
        m_DrawValues = enabled;
    }
}
