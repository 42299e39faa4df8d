package com.ixvovo.necly.ptms.DataModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/**
 * A survey of depths 0.5, 1.0 and 1.5 m (interval 0.5 m), both passes measured bottom up as on
 * the measuring screen. Deviation in mm = (A+ - A-) / 2 * 500 / 25000 = (A+ - A-) / 100.
 */
public class ResultDataItemTest {

    /**
     * Tolerance for float results such as 0.14 and 0.94.
     */
    private static final float EPS = 1e-4f;

    // depth, X+, Y+, T+, X-, Y-, T- (bottom first, the order of a survey)
    private static final float[][] SURVEY = {
            {1.5f, 120, -40, 20.0f, -100, 60, 20.0f},
            {1.0f, 60, 10, 20.2f, -40, -4, 20.0f},
            {0.5f, -30, 50, 20.4f, 50, -30, 20.2f},
    };

    private static ResultDataItem NewSurvey() {
        MeasureInfor measureInfor = new MeasureInfor();
        measureInfor.SetProjectName("P");
        measureInfor.SetHoleName("H1");
        // Start 1.5, end 0.0 and interval 0.5; the survey rows cover 0.5, 1.0 and 1.5.
        measureInfor.SetStartDepth(1.5);
        measureInfor.SetEndDepth(0.0);
        measureInfor.SetMeasureInterval(0.5);

        ResultDataItem item = new ResultDataItem();
        item.ResetData();
        item.LoadBasicData(measureInfor);
        // An empty RecordItem with false means no baseline, so the displacement lists stay empty.
        item.SetBaseLine(new RecordItem(), false);
        return item;
    }

    private static void AddPass(ResultDataItem item, int direction) {
        for (float[] row : SURVEY) {
            // Columns 1 to 3 are the positive pass (direction 0), and 4 to 6 are the negative
            // pass.
            int offset = direction == 0 ? 1 : 4;
            // Readings are cast to int; all values in SURVEY are whole numbers.
            item.AddData(row[0], (int) row[offset], (int) row[offset + 1], row[offset + 2], direction);
        }
    }

    private static void AssertList(String name, ArrayList<ResultDataItem.PointDataItem_Complex> list,
                                   float[] depth, float[] x, float[] y) {
        assertEquals(name + " size", depth.length, list.size());
        for (int i = 0; i < depth.length; i++) {
            assertEquals(name + " depth " + i, depth[i], list.get(i).GetDepth(), EPS);
            assertEquals(name + " X " + i, x[i], list.get(i).GetData_X(), EPS);
            assertEquals(name + " Y " + i, y[i], list.get(i).GetData_Y(), EPS);
        }
    }

    @Test
    public void twoPassSurvey_givesCheckSumDeviationAndCumulativeDeviation() {
        ResultDataItem item = NewSurvey();

        // Positive pass only: the negative list keeps step (zero placeholders), nothing derived yet
        AddPass(item, 0);
        // Rows were added bottom first, but the list starts at 0.5 m. The negative list holds
        // zeros.
        assertEquals(3, item.GetListData_Original_Positive().size());
        assertEquals(3, item.GetListData_Original_Negative().size());
        assertEquals(0.5f, item.GetListData_Original_Positive().get(0).GetDepth(), EPS);
        assertEquals(-30, item.GetListData_Original_Positive().get(0).GetData_X());
        assertEquals(0, item.GetListData_Original_Negative().get(0).GetData_X());
        assertEquals(0, item.GetListComplexData_CheckValue().size());

        // First negative reading (deepest): only that depth is derived
        item.AddData(1.5f, -100, 60, 20.0f, 1);
        assertEquals(1, item.GetListComplexData_Offset().size());
        assertEquals(1.5f, item.GetListComplexData_Offset().get(0).GetDepth(), EPS);

        AddPass(item, 1);
        float[] depth = {0.5f, 1.0f, 1.5f};
        // Readings (A+ - A-)/2: X (-30-50)/2, (60+40)/2, (120+100)/2; Y (50+30)/2, (10+4)/2, (-40-60)/2
        AssertList("Readings", item.GetListComplexData_Original(), depth,
                new float[]{-40f, 50f, 110f}, new float[]{40f, 7f, -50f});
        // Check sum A+ + A-: X -30+50, 60-40, 120-100; Y 50-30, 10-4, -40+60
        AssertList("CheckSum", item.GetListComplexData_CheckValue(), depth,
                new float[]{20f, 20f, 20f}, new float[]{20f, 6f, 20f});
        // Deviation = readings / 50 (mm)
        AssertList("Deviation", item.GetListComplexData_Offset(), depth,
                new float[]{-0.8f, 1.0f, 2.2f}, new float[]{0.8f, 0.14f, -1.0f});
        // Top down: -0.8, -0.8+1.0, +2.2; 0.8, 0.8+0.14, +(-1.0)
        AssertList("OffsetAll", item.GetListComplexData_OffsetAll(), depth,
                new float[]{-0.8f, 0.2f, 2.4f}, new float[]{0.8f, 0.94f, -0.06f});
        // Bottom up: 2.2+1.0-0.8, 2.2+1.0, 2.2; -1.0+0.14+0.8, -1.0+0.14, -1.0
        AssertList("OffsetAll_R", item.GetListComplexData_OffsetAll_R(), depth,
                new float[]{2.4f, 3.2f, 2.2f}, new float[]{-0.06f, -0.86f, -1.0f});
        // T is the mean of both passes: (20.4+20.2)/2 at 0.5 m
        assertEquals(20.3f, item.GetListComplexData_Offset().get(0).GetData_T(), EPS);

        // No baseline: no displacement
        assertFalse(item.IsExist_BaseLine());
        assertEquals(0, item.GetListComplexData_Displacement().size());
        assertEquals(0, item.GetListComplexData_DisplacementAll_R().size());

        // Re-measure of X- at 1.0 m: -40 -> -60 gives readings 60, deviation 1.2, check sum 0
        item.ModifyData(1.0f, -60, -4, 20.0f, 1);
        // ModifyData replaces the reading at that depth, so the list stays at 3.
        assertEquals(3, item.GetListData_Original_Negative().size());
        assertEquals(1.2f, item.GetListComplexData_Offset().get(1).GetData_X(), EPS);
        assertEquals(0f, item.GetListComplexData_CheckValue().get(1).GetData_X(), EPS);
    }

    @Test
    public void displacementAgainstBaseline() {
        // Baseline record, added like a live survey (RecordItem keeps newest first)
        RecordItem baseLine = new RecordItem();
        // The baseline gets its start depth and interval through RecordItem's own setters.
        baseLine.SetStartDepth(1.5f);
        baseLine.SetMeasureInterval(0.5f);
        // depth, X+, Y+, X-, Y-: deviations X 2.0, 1.0, -1.0 and Y -1.0, 0, 0.8 mm
        float[][] rows = {{1.5f, 100, -50, -100, 50}, {1.0f, 50, 0, -50, 0}, {0.5f, -50, 40, 50, -40}};
        for (float[] row : rows) {
            // The temperature is the same everywhere; only X and Y enter the displacement.
            baseLine.AddData(row[0], (int) row[1], (int) row[2], 20f, 0);
        }
        for (float[] row : rows) {
            baseLine.AddData(row[0], (int) row[3], (int) row[4], 20f, 1);
        }

        ResultDataItem item = NewSurvey();
        AddPass(item, 0);
        AddPass(item, 1);
        // true marks the baseline as present; displacement is then recomputed explicitly.
        item.SetBaseLine(baseLine, true);
        item.ReCalculateDisplacement();

        assertTrue(item.IsExist_BaseLine());
        float[] depth = {0.5f, 1.0f, 1.5f};
        // Deviation minus baseline: X -0.8+1.0, 1.0-1.0, 2.2-2.0; Y 0.8-0.8, 0.14-0, -1.0+1.0
        AssertList("Displacement", item.GetListComplexData_Displacement(), depth,
                new float[]{0.2f, 0f, 0.2f}, new float[]{0f, 0.14f, 0f});
        // Top down: X 0.2, 0.2+0, 0.2+0.2; Y 0, 0+0.14, 0.14+0.
        AssertList("DisplacementAll", item.GetListComplexData_DisplacementAll(), depth,
                new float[]{0.2f, 0.2f, 0.4f}, new float[]{0f, 0.14f, 0.14f});
        // Bottom up: X 0.2, 0.2+0, 0.2+0.2 at 0.5 m; Y 0, 0.14, 0.14.
        AssertList("DisplacementAll_R", item.GetListComplexData_DisplacementAll_R(), depth,
                new float[]{0.4f, 0.2f, 0.2f}, new float[]{0.14f, 0.14f, 0f});

        // A copy keeps readings and baseline; another baseline changes only the copy
        ResultDataItem copy = new ResultDataItem();
        copy.CopyValue(item);
        copy.SetBaseLine(new RecordItem(), false);
        copy.ReCalculateDisplacement();
        // The copy loses its displacement but keeps its deviation lists. The original still has 3
        // entries, so the two do not share lists.
        assertEquals(0, copy.GetListComplexData_DisplacementAll().size());
        assertEquals(3, copy.GetListComplexData_OffsetAll().size());
        assertEquals(3, item.GetListComplexData_DisplacementAll().size());
    }
}
