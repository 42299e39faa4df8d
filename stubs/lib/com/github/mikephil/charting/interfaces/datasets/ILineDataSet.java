// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): the entry access
// this app uses on a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    void clear();

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
