package com.ixvovo.necly.ptms.DataModel;

import java.util.ArrayList;

/**
 * The processed form of one survey (结果数据): the raw readings of both passes, paired by depth,
 * and the series worked out from them for the charts, tables, export and result analysis.
 *
 * Every list runs by depth from the top (shallowest) to the bottom (deepest), one entry per depth.
 * A reading at depth d is A+ (direction 0) or A- (probe turned 180 degrees, any other direction).
 *
 * Derived series, one entry per depth measured in both passes (X and Y alike; T is the mean of
 * the two passes' temperatures):
 * - Original (读数值, "Readings"):      (A+ - A-) / 2, raw probe units (the probe's own bias cancels)
 * - CheckValue (校验值, "CheckSum"):    A+ + A-, raw probe units (twice the bias; should stay constant)
 * - Offset (偏移量, "Deviation"):       Readings / PROBE_CONSTANT * interval, in mm: the lateral
 *                                       deviation over one measuring interval
 * - OffsetAll (累积偏移):               running sum of Offset from the top down, in mm
 * - OffsetAll_R (累积偏移, 自下而上):   running sum of Offset from the bottom up, in mm
 * - Displacement (位移):                Offset - the baseline survey's Offset at the same depth, in mm
 * - DisplacementAll (累积位移):         running sum of Displacement from the top down, in mm
 * - DisplacementAll_R:                  running sum of Displacement from the bottom up, in mm
 * The _R lists keep real depths in the same top-to-bottom order; only the summing runs upward.
 */
public class ResultDataItem {

    //region Constants

    /**
     * Raw probe units for sin(tilt) = 1. The app's code names no gauge factor, so the usual one of
     * digital inclinometer probes is used: reading = 25000 * sin(tilt). Deviation over an interval
     * L is L * sin(tilt) = L * (A+ - A-) / (2 * 25000); with the 0.5 m interval that is
     * (A+ - A-) / 100 mm, a scale that fits the callers' mm thresholds (20 mm against the baseline,
     * 3 mm against the last survey) and the +/-1000 raw units of the live chart axis.
     */
    private static final float PROBE_CONSTANT = 25000.0f;

    //Depth unit is the metre ("m"), results are in mm
    private static final float MM_PER_METRE = 1000.0f;

    /**
     * Two depths closer than this (m) are the same depth. The cache file keeps depths to 3
     * decimals, so a resumed survey can differ from a live one in the last float bits.
     */
    private static final float DEPTH_TOLERANCE = 0.0005f;

    //endregion

    //region Basic Members

    //Hole data area
    private String m_Name_Project;
    private String m_Name_Hole;
    private float m_Depth_Start;
    private float m_Depth_End;
    private float m_Measure_Interval;
    private String m_Operator;
    private String m_Unit;

    //Baseline (基准线) used for the displacement series
    private RecordItem m_CurBaseLine;
    /**
     * False keeps the displacement lists empty even while m_CurBaseLine holds a record.
     */
    private boolean m_IsExist_BaseLine;

    /**
     * Raw readings per pass. The two lists always have the same size and the same depth at each
     * index, so callers can read the negative list with the positive list's indices. A depth
     * measured in one pass only holds a zero placeholder (not measured) in the other.
     */
    private ArrayList<PointDataItem> m_ListData_Original_Positive;
    private ArrayList<PointDataItem> m_ListData_Original_Negative;

    //Derived series (see the class comment)
    private ArrayList<PointDataItem_Complex> m_ListComplexData_Original;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_CheckValue;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_Offset;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_OffsetAll;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_OffsetAll_R;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_Displacement;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_DisplacementAll;
    private ArrayList<PointDataItem_Complex> m_ListComplexData_DisplacementAll_R;

    //endregion

    public ResultDataItem() {
        ResetData();
    }

    //region Reset / Load

    public void ResetData() {
        m_Name_Project = "";
        m_Name_Hole = "";
        m_Depth_Start = 0;
        m_Depth_End = 0;
        // Default until LoadBasicData is called. With 0.5 m the deviation scale is 0.5 * 1000 /
        // 25000 = 0.02 mm per raw unit.
        m_Measure_Interval = 0.5f;
        m_Operator = "";
        m_Unit = "m";

        m_CurBaseLine = new RecordItem();
        m_IsExist_BaseLine = false;

        ResetAllList();
    }

    /**
     * Hole data of a new survey; all readings are cleared.
     */
    public void LoadBasicData(MeasureInfor measureInfor) {
        m_Name_Project = measureInfor.GetProjectName();
        m_Name_Hole = measureInfor.GetHoleName();
        m_Depth_Start = (float) measureInfor.GetStartDepth();
        m_Depth_End = (float) measureInfor.GetEndDepth();
        m_Measure_Interval = (float) measureInfor.GetMeasureInterval();
        m_Operator = measureInfor.GetOperator();
        // A new survey always gets metres. A stored record keeps its own unit string.
        m_Unit = "m";

        ResetAllList();
    }

    /**
     * Hole data of a stored record; all readings are cleared. The caller adds the record's
     * readings with AddData.
     */
    public void LoadBasicData(RecordItem recordItem) {
        m_Name_Project = recordItem.GetProjectName();
        m_Name_Hole = recordItem.GetHoleName();
        m_Depth_Start = recordItem.GetStartDepth();
        m_Depth_End = recordItem.GetEndDepth();
        m_Measure_Interval = recordItem.GetMeasureInterval();
        m_Operator = recordItem.GetOperator();
        m_Unit = recordItem.GetUnit();

        ResetAllList();
    }

    /**
     * Copies hole data, readings and baseline of another item and recalculates every series.
     */
    public void CopyValue(ResultDataItem resultDataItem) {
        m_Name_Project = resultDataItem.GetProjectName();
        m_Name_Hole = resultDataItem.GetHoleName();
        m_Depth_Start = resultDataItem.GetStartDepth();
        m_Depth_End = resultDataItem.GetEndDepth();
        m_Measure_Interval = resultDataItem.GetMeasureInterval();
        m_Operator = resultDataItem.GetOperator();
        m_Unit = resultDataItem.GetUnit();

        // The baseline record is shared with the source item, not copied, so a change to it shows
        // in both items.
        m_CurBaseLine = resultDataItem.GetCurBaseLine();
        m_IsExist_BaseLine = resultDataItem.IsExist_BaseLine();

        // Copied into new lists first, so copying an item onto itself keeps its readings
        ArrayList<PointDataItem> listPositive = new ArrayList<PointDataItem>();
        ArrayList<PointDataItem> listNegative = new ArrayList<PointDataItem>();
        // Loops over the positive list's size and reads the negative list at the same index. This
        // relies on both lists always having the same length.
        for (int i = 0; i < resultDataItem.GetListData_Original_Positive().size(); i++) {
            listPositive.add(new PointDataItem(resultDataItem.GetListData_Original_Positive().get(i)));
            listNegative.add(new PointDataItem(resultDataItem.GetListData_Original_Negative().get(i)));
        }
        m_ListData_Original_Positive = listPositive;
        m_ListData_Original_Negative = listNegative;

        // The derived series are rebuilt, not copied, so they follow the interval and baseline
        // just taken from the source.
        CalculateAll();
    }

    private void ResetAllList() {
        m_ListData_Original_Positive = new ArrayList<PointDataItem>();
        m_ListData_Original_Negative = new ArrayList<PointDataItem>();

        m_ListComplexData_Original = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_CheckValue = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_Offset = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_OffsetAll = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_OffsetAll_R = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_Displacement = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_DisplacementAll = new ArrayList<PointDataItem_Complex>();
        m_ListComplexData_DisplacementAll_R = new ArrayList<PointDataItem_Complex>();
    }

    //endregion

    //region Add / Modify Data

    /**
     * Add one reading and recalculate every series.
     *
     * @param direction 0 is the positive pass (A+), any other value the negative one (A-)
     */
    public void AddData(float depth, int x, int y, float t, int direction) {
        SetReading(depth, x, y, t, direction);
        CalculateAll();
    }

    /**
     * Replace the reading of this depth and pass (re-measure) and recalculate every series.
     */
    public void ModifyData(float depth, int x, int y, float t, int direction) {
        // Same as AddData, because SetReading already overwrites a reading held for this depth and
        // pass.
        SetReading(depth, x, y, t, direction);
        CalculateAll();
    }

    /**
     * Puts the reading into the row of its depth; a new depth gets a new row at its place, with a
     * placeholder for the other pass. A depth already read in this pass is overwritten.
     */
    private void SetReading(float depth, int x, int y, float t, int direction) {
        // Linear scan for the first row that is not shallower than depth minus the tolerance. Rows
        // stay sorted by depth because new rows are only inserted at this point. With rows 0.5,
        // 1.0 and 1.5, depth 1.0004 stops at index 1 and matches that row. Depth 1.25 stops at
        // index 2 and gets a new row there.
        int index = 0;
        while (index < m_ListData_Original_Positive.size()
                && m_ListData_Original_Positive.get(index).GetDepth() < depth - DEPTH_TOLERANCE) {
            index++;
        }

        // No row lies within the tolerance, so both lists get a row at the same index. This keeps
        // their sizes and depths paired.
        if (index == m_ListData_Original_Positive.size()
                || m_ListData_Original_Positive.get(index).GetDepth() > depth + DEPTH_TOLERANCE) {
            //新深度：两个方向各插入一行（未测方向为占位）
            m_ListData_Original_Positive.add(index, new PointDataItem(depth));
            m_ListData_Original_Negative.add(index, new PointDataItem(depth));
        }

        // The row's stored depth is kept rather than the new value, so a match within the
        // tolerance never shifts the depth both passes share.
        PointDataItem pointDataItem = new PointDataItem(m_ListData_Original_Positive.get(index).GetDepth(), x, y, t);
        // Any direction other than 0 is written to the negative pass.
        if (direction == 0) {
            m_ListData_Original_Positive.set(index, pointDataItem);
        } else {
            m_ListData_Original_Negative.set(index, pointDataItem);
        }
    }

    //endregion

    //region Baseline

    /**
     * Sets the baseline survey; the displacement series follow on ReCalculateDisplacement (or the
     * next AddData/ModifyData).
     */
    public void SetBaseLine(RecordItem recordItem, boolean isExist) {
        // Nothing is recalculated here. The displacement lists keep their old values until
        // ReCalculateDisplacement runs.
        m_CurBaseLine = recordItem;
        m_IsExist_BaseLine = isExist;
    }

    public boolean IsExist_BaseLine() {
        return m_IsExist_BaseLine;
    }

    public RecordItem GetCurBaseLine() {
        return m_CurBaseLine;
    }

    //endregion

    //region Calculation

    /**
     * Readings, check sums and deviations of the depths measured in both passes, then the
     * displacement series.
     */
    private void CalculateAll() {
        ArrayList<PointDataItem_Complex> listOriginal = new ArrayList<PointDataItem_Complex>();
        ArrayList<PointDataItem_Complex> listCheckValue = new ArrayList<PointDataItem_Complex>();
        ArrayList<PointDataItem_Complex> listOffset = new ArrayList<PointDataItem_Complex>();

        // mm of deviation per raw unit of (A+ - A-)/2
        float scale = m_Measure_Interval * MM_PER_METRE / PROBE_CONSTANT;

        // With a 0.5 m interval the scale is 0.02. If A+ X = 300 and A- X = -200, the reading is
        // (300 - (-200)) / 2 = 250, the check sum is 100 and the deviation is 250 * 0.02 = 5 mm.
        for (int i = 0; i < m_ListData_Original_Positive.size(); i++) {
            PointDataItem positive = m_ListData_Original_Positive.get(i);
            PointDataItem negative = m_ListData_Original_Negative.get(i);
            //只计算两个方向都已测量的深度
            if (!positive.IsMeasured() || !negative.IsMeasured()) {
                // A row read in only one pass is left out. The derived lists can then be shorter
                // than the raw lists, and their indices do not line up with the raw ones.
                continue;
            }

            float depth = positive.GetDepth();
            float dataT = (positive.GetData_T() + negative.GetData_T()) / 2.0f;
            // The int difference is taken before dividing by 2.0f, so an odd difference keeps its
            // half: (301 - 0) / 2.0f = 150.5.
            float readingX = (positive.GetData_X() - negative.GetData_X()) / 2.0f;
            float readingY = (positive.GetData_Y() - negative.GetData_Y()) / 2.0f;

            listOriginal.add(new PointDataItem_Complex(depth, readingX, readingY, dataT));
            listCheckValue.add(new PointDataItem_Complex(depth,
                    positive.GetData_X() + negative.GetData_X(),
                    positive.GetData_Y() + negative.GetData_Y(), dataT));
            listOffset.add(new PointDataItem_Complex(depth, readingX * scale, readingY * scale, dataT));
        }

        // New list objects replace the old ones. A list a caller fetched from a getter before this
        // call keeps the old values.
        m_ListComplexData_Original = listOriginal;
        m_ListComplexData_CheckValue = listCheckValue;
        m_ListComplexData_Offset = listOffset;
        m_ListComplexData_OffsetAll = GetListSum_TopToBottom(listOffset);
        m_ListComplexData_OffsetAll_R = GetListSum_BottomToTop(listOffset);

        // Must run after the offsets are stored, because displacement is computed from
        // m_ListComplexData_Offset.
        ReCalculateDisplacement();
    }

    /**
     * Displacement = this survey's deviation minus the baseline's deviation at the same depth, for
     * the depths both have. Without a baseline the three displacement lists are empty.
     */
    public void ReCalculateDisplacement() {
        ArrayList<PointDataItem_Complex> listDisplacement = new ArrayList<PointDataItem_Complex>();

        if (m_IsExist_BaseLine) {
            // The baseline's deviations are scaled with the baseline's own interval, not this
            // survey's.
            ArrayList<PointDataItem_Complex> listOffset_BL = GetListOffset(m_CurBaseLine);

            // Each depth of this survey takes the first baseline depth within the tolerance. A
            // depth missing from the baseline is dropped, so the displacement lists can be shorter
            // than the offset list and their running sums skip that depth.
            for (int i = 0; i < m_ListComplexData_Offset.size(); i++) {
                PointDataItem_Complex offset = m_ListComplexData_Offset.get(i);
                for (int j = 0; j < listOffset_BL.size(); j++) {
                    PointDataItem_Complex offset_BL = listOffset_BL.get(j);
                    if (Math.abs(offset_BL.GetDepth() - offset.GetDepth()) <= DEPTH_TOLERANCE) {
                        // T is this survey's mean temperature. The baseline list carries T = 0.
                        listDisplacement.add(new PointDataItem_Complex(offset.GetDepth(),
                                offset.GetData_X() - offset_BL.GetData_X(),
                                offset.GetData_Y() - offset_BL.GetData_Y(),
                                offset.GetData_T()));
                        break;
                    }
                }
            }
        }

        m_ListComplexData_Displacement = listDisplacement;
        m_ListComplexData_DisplacementAll = GetListSum_TopToBottom(listDisplacement);
        m_ListComplexData_DisplacementAll_R = GetListSum_BottomToTop(listDisplacement);
    }

    /**
     * Deviation (mm) per depth of a stored survey, with its own interval. A record keeps depth,
     * positive and negative readings at the same index (as the record detail reads it).
     */
    private ArrayList<PointDataItem_Complex> GetListOffset(RecordItem recordItem) {
        ArrayList<PointDataItem_Complex> listOffset = new ArrayList<PointDataItem_Complex>();
        float scale = recordItem.GetMeasureInterval() * MM_PER_METRE / PROBE_CONSTANT;

        // Only indices present in the depth list and in both X lists are used. No entry is skipped
        // as unmeasured.
        int count = Math.min(recordItem.GetListDepth().size(),
                Math.min(recordItem.GetListData_X_Positive().size(), recordItem.GetListData_X_Negative().size()));
        for (int i = 0; i < count; i++) {
            float readingX = (recordItem.GetListData_X_Positive().get(i) - recordItem.GetListData_X_Negative().get(i)) / 2.0f;
            float readingY = (recordItem.GetListData_Y_Positive().get(i) - recordItem.GetListData_Y_Negative().get(i)) / 2.0f;
            listOffset.add(new PointDataItem_Complex(recordItem.GetListDepth().get(i), readingX * scale, readingY * scale, 0));
        }
        return listOffset;
    }

    /**
     * Running sum from the first (top) entry down: entry i holds the sum of entries 0..i.
     */
    private ArrayList<PointDataItem_Complex> GetListSum_TopToBottom(ArrayList<PointDataItem_Complex> listSource) {
        ArrayList<PointDataItem_Complex> listResult = new ArrayList<PointDataItem_Complex>();
        float sumX = 0;
        float sumY = 0;
        // Offsets 1, 2 and 3 give 1, 3 and 6. An empty source gives an empty list.
        for (int i = 0; i < listSource.size(); i++) {
            PointDataItem_Complex item = listSource.get(i);
            sumX += item.GetData_X();
            sumY += item.GetData_Y();
            listResult.add(new PointDataItem_Complex(item.GetDepth(), sumX, sumY, item.GetData_T()));
        }
        return listResult;
    }

    /**
     * Running sum from the last (bottom) entry up: entry i holds the sum of entries i..end. The
     * result stays in top-to-bottom order.
     */
    private ArrayList<PointDataItem_Complex> GetListSum_BottomToTop(ArrayList<PointDataItem_Complex> listSource) {
        ArrayList<PointDataItem_Complex> listResult = new ArrayList<PointDataItem_Complex>();
        float sumX = 0;
        float sumY = 0;
        // Offsets 1, 2 and 3 give 6, 5 and 3. Inserting each result at index 0 puts the bottom
        // entry last again.
        for (int i = listSource.size() - 1; i >= 0; i--) {
            PointDataItem_Complex item = listSource.get(i);
            sumX += item.GetData_X();
            sumY += item.GetData_Y();
            listResult.add(0, new PointDataItem_Complex(item.GetDepth(), sumX, sumY, item.GetData_T()));
        }
        return listResult;
    }

    //endregion

    //region Hole Data Get

    public String GetProjectName() {
        return m_Name_Project;
    }

    public String GetHoleName() {
        return m_Name_Hole;
    }

    public float GetStartDepth() {
        return m_Depth_Start;
    }

    public float GetEndDepth() {
        return m_Depth_End;
    }

    public float GetMeasureInterval() {
        return m_Measure_Interval;
    }

    public String GetOperator() {
        return m_Operator;
    }

    public String GetUnit() {
        return m_Unit;
    }

    //endregion

    //region Data List Get (live lists, not copies)

    //原始数据（正向）: raw A+ readings, raw units
    public ArrayList<PointDataItem> GetListData_Original_Positive() {
        return m_ListData_Original_Positive;
    }

    //原始数据（负向）: raw A- readings, raw units, same depths as the positive list
    public ArrayList<PointDataItem> GetListData_Original_Negative() {
        return m_ListData_Original_Negative;
    }

    //读数值: (A+ - A-)/2, raw units
    public ArrayList<PointDataItem_Complex> GetListComplexData_Original() {
        return m_ListComplexData_Original;
    }

    //校验值: A+ + A-, raw units
    public ArrayList<PointDataItem_Complex> GetListComplexData_CheckValue() {
        return m_ListComplexData_CheckValue;
    }

    //偏移量: deviation per interval, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_Offset() {
        return m_ListComplexData_Offset;
    }

    //累积偏移（自上而下）, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_OffsetAll() {
        return m_ListComplexData_OffsetAll;
    }

    //累积偏移（自下而上）, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_OffsetAll_R() {
        return m_ListComplexData_OffsetAll_R;
    }

    //位移: deviation minus baseline deviation, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_Displacement() {
        return m_ListComplexData_Displacement;
    }

    //累积位移（自上而下）, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_DisplacementAll() {
        return m_ListComplexData_DisplacementAll;
    }

    //累积位移（自下而上）, mm
    public ArrayList<PointDataItem_Complex> GetListComplexData_DisplacementAll_R() {
        return m_ListComplexData_DisplacementAll_R;
    }

    //endregion

    //region Point Items

    /**
     * One raw reading of one pass. A placeholder (depth only) stands for a depth not yet read in
     * this pass: X, Y and T are 0.
     */
    public static class PointDataItem {
        private float m_Depth;
        private int m_Data_X;
        private int m_Data_Y;
        private float m_Data_T;
        private boolean m_IsMeasured;

        /**
         * Placeholder for a pass not yet read. IsMeasured is private, so outside this class it
         * shows only as X = Y = T = 0.
         */
        private PointDataItem(float depth) {
            m_Depth = depth;
            m_Data_X = 0;
            m_Data_Y = 0;
            m_Data_T = 0;
            m_IsMeasured = false;
        }

        /**
         * The constructors are private, so rows are created only inside ResultDataItem.
         */
        private PointDataItem(float depth, int x, int y, float t) {
            m_Depth = depth;
            m_Data_X = x;
            m_Data_Y = y;
            m_Data_T = t;
            m_IsMeasured = true;
        }

        /**
         * Used by CopyValue so the new item holds its own rows instead of sharing the source's.
         */
        private PointDataItem(PointDataItem item) {
            m_Depth = item.m_Depth;
            m_Data_X = item.m_Data_X;
            m_Data_Y = item.m_Data_Y;
            m_Data_T = item.m_Data_T;
            m_IsMeasured = item.m_IsMeasured;
        }

        public float GetDepth() {
            return m_Depth;
        }

        public int GetData_X() {
            return m_Data_X;
        }

        public int GetData_Y() {
            return m_Data_Y;
        }

        public float GetData_T() {
            return m_Data_T;
        }

        private boolean IsMeasured() {
            return m_IsMeasured;
        }
    }

    /**
     * One value of a derived series at one depth.
     */
    public static class PointDataItem_Complex {
        private float m_Depth;
        private float m_Data_X;
        private float m_Data_Y;
        private float m_Data_T;

        private PointDataItem_Complex(float depth, float x, float y, float t) {
            m_Depth = depth;
            m_Data_X = x;
            m_Data_Y = y;
            m_Data_T = t;
        }

        public float GetDepth() {
            return m_Depth;
        }

        public float GetData_X() {
            return m_Data_X;
        }

        public float GetData_Y() {
            return m_Data_Y;
        }

        public float GetData_T() {
            return m_Data_T;
        }
    }

    //endregion
}
