package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.view.View;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import java.util.ArrayList;

/**
 * This fragment copies the result lists chosen by m_Setting's data type and calculation order into
 * flat per-field lists used for redrawing the chart.
 */
public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * This must be assigned before either GetListDataForChart method is called, because both read
     * it without a null check.
     */
    private SettingItem m_Setting = null;
    /**
     * This starts as an empty item, so with no results loaded every loop runs zero times and the
     * chart lists stay empty.
     */
    private ResultDataItem m_ResultDataItem = new ResultDataItem();

    /**
     * These four lists are parallel, one entry per point: depth, X, Y and T at the same index.
     * They are rebuilt by GetListDataForChart().
     */
    private ArrayList<Float> m_ListDepth_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataX_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataY_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw = new ArrayList<>();

    /**
     * These lists are the original-data (type 0) counterpart of the lists above. One depth list
     * serves both the positive and the negative side. X and Y are Integer here, while the complex
     * lists hold Float.
     */
    private ArrayList<Float> m_ListDepth_ForReDraw_OD = new ArrayList<>();
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive = new ArrayList<>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Positive = new ArrayList<>();

    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative = new ArrayList<>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Negative = new ArrayList<>();

    public void GetListDataForChart_OriginalData(ArrayList<Float> depth, ArrayList<Integer> datax_positive,
                                                 ArrayList<Integer> datay_positive, ArrayList<Integer> datax_negative, ArrayList<Integer> datay_negative) {
        ArrayList<Float> tmp_depth = new ArrayList<>();
        ArrayList<Integer> tmp_datax_positive = new ArrayList<>();
        ArrayList<Integer> tmp_datay_positive = new ArrayList<>();
        ArrayList<Integer> tmp_datax_negative = new ArrayList<>();
        ArrayList<Integer> tmp_datay_negative = new ArrayList<>();

        // Only data type 0 builds anything here. The lists are local, so each call starts from
        // empty.
        if (m_Setting.GetIndex_DataType() == 0/*Original*/) {
            for (int i = 0; i < m_ResultDataItem.GetListData_Original_Positive().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetDepth());
                tmp_datax_positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_X());
                tmp_datay_positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_Y());

                // Same rule as in the no-argument version: the negative list is indexed by the
                // positive list's size, so it must be at least that long.
                tmp_datax_negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_X());
                tmp_datay_negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_Y());
            }
        }
    }

    /**
     * This rebuilds the original-data redraw lists from the current m_ResultDataItem. T values are
     * copied here as well as depth, X and Y.
     */
    public void GetListDataForChart_OriginalData() {
        // Clearing all seven lists first keeps repeated calls from stacking old points onto new
        // ones. It also keeps every list aligned by index, so entry i in each list belongs to the
        // same sample.
        m_ListDepth_ForReDraw_OD.clear();
        m_ListDataX_ForReDraw_OD_Positive.clear();
        m_ListDataY_ForReDraw_OD_Positive.clear();
        m_ListDataT_ForReDraw_OD_Positive.clear();

        m_ListDataX_ForReDraw_OD_Negative.clear();
        m_ListDataY_ForReDraw_OD_Negative.clear();
        m_ListDataT_ForReDraw_OD_Negative.clear();

        // m_Setting starts as null and is never assigned here, so it must be set before this runs
        // or the call throws NullPointerException. Only data type 0 fills these lists. Any other
        // type leaves them empty after the clears above.
        if (m_Setting.GetIndex_DataType() == 0/*Original*/) {
            for (int i = 0; i < m_ResultDataItem.GetListData_Original_Positive().size(); i++) {
                // Depth is taken only from the positive side. The negative values are assumed to
                // share the depth of the positive point at the same index.
                m_ListDepth_ForReDraw_OD.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetDepth());
                m_ListDataX_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_X());
                m_ListDataY_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_Y());
                m_ListDataT_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_T());

                // The negative list is read at the same index as the positive list, so it must
                // hold at least as many entries as the positive list or get(i) throws
                // IndexOutOfBoundsException. Any extra negative entries are never read. For
                // example, with 10 positive and 8 negative points the loop fails at i = 8.
                m_ListDataX_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_X());
                m_ListDataY_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_Y());
                m_ListDataT_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_T());
            }
        }
    }

    public void GetListDataForChart(ArrayList<Float> depth, ArrayList<Float> datax, ArrayList<Float> datay) {
        ArrayList<Float> tmp_depth = new ArrayList<>();
        ArrayList<Float> tmp_datax = new ArrayList<>();
        ArrayList<Float> tmp_datay = new ArrayList<>();

        // The branches are tested in the order 1, 2, 3, 5, 4, 6. Each type value matches at most
        // one branch, so the order does not change the result.
        if (m_Setting.GetIndex_DataType() == 1/*Complex*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Original().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetDepth());
                tmp_datax.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetData_X());
                tmp_datay.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetData_Y());
            }
        } else if (m_Setting.GetIndex_DataType() == 2/*Check*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_CheckValue().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetDepth());
                tmp_datax.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetData_X());
                tmp_datay.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetData_Y());
            }
        } else if (m_Setting.GetIndex_DataType() == 3) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Offset().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetDepth());
                tmp_datax.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetData_X());
                tmp_datay.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetData_Y());
            }
        } else if (m_Setting.GetIndex_DataType() == 5/*Displacement*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Displacement().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetDepth());
                tmp_datax.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetData_X());
                tmp_datay.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetData_Y());
            }
        } else if (m_Setting.GetIndex_DataType() == 4/*OffsetAll*/) {
            // A calculation order of 0 selects the OffsetAll list, and every other value selects
            // the _R list.
            if (m_Setting.GetIndex_CalculationOrder() == 0) {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_OffsetAll().size(); i++) {
                    tmp_depth.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetDepth());
                    tmp_datax.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetData_X());
                    tmp_datay.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetData_Y());
                }
            } else {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_OffsetAll_R().size(); i++) {
                    tmp_depth.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetDepth());
                    tmp_datax.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetData_X());
                    tmp_datay.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetData_Y());
                }
            }
        } else if (m_Setting.GetIndex_DataType() == 6/*DisplacementAll*/) {
            // A calculation order of 0 selects the DisplacementAll list, and every other value
            // selects the _R list.
            if (m_Setting.GetIndex_CalculationOrder() == 0) {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_DisplacementAll().size(); i++) {
                    tmp_depth.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetDepth());
                    tmp_datax.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetData_X());
                    tmp_datay.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetData_Y());
                }
            } else {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_DisplacementAll_R().size(); i++) {
                    tmp_depth.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetDepth());
                    tmp_datax.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetData_X());
                    tmp_datay.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetData_Y());
                }
            }
        }
    }

    /**
     * This rebuilds the complex redraw lists for the current data type and then calls
     * InsertBaseData().
     */
    public void GetListDataForChart() {
        // These four lists are cleared together so they stay the same length. Index i in each of
        // them refers to one point.
        m_ListDepth_ForReDraw.clear();
        m_ListDataX_ForReDraw.clear();
        m_ListDataY_ForReDraw.clear();
        m_ListDataT_ForReDraw.clear();

        // m_Setting must be non-null here, as in the original-data path. Data types 1 to 6 each
        // choose one source list. Type 0 or any unmatched value leaves the four lists empty, and
        // InsertBaseData() still runs.
        if (m_Setting.GetIndex_DataType() == 1/*Complex*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Original().size(); i++) {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(i).GetData_T());
            }
        } else if (m_Setting.GetIndex_DataType() == 2/*Check*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_CheckValue().size(); i++) {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(i).GetData_T());
            }
        } else if (m_Setting.GetIndex_DataType() == 3) {
            // Data type 3 reads the Offset list.
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Offset().size(); i++) {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(i).GetData_T());
            }
        } else if (m_Setting.GetIndex_DataType() == 5/*Displacement*/) {
            for (int i = 0; i < m_ResultDataItem.GetListComplexData_Displacement().size(); i++) {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(i).GetData_T());
            }
        } else if (m_Setting.GetIndex_DataType() == 4/*OffsetAll*/) {
            // A calculation order of 0 selects the OffsetAll list. Every other value, including
            // negative ones, selects the _R list.
            if (m_Setting.GetIndex_CalculationOrder() == 0) {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_OffsetAll().size(); i++) {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(i).GetData_T());
                }
            } else {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_OffsetAll_R().size(); i++) {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(i).GetData_T());
                }
            }
        } else if (m_Setting.GetIndex_DataType() == 6/*DisplacementAll*/) {
            // Same order rule as for type 4: only 0 selects the DisplacementAll list, and anything
            // else uses the _R list.
            if (m_Setting.GetIndex_CalculationOrder() == 0) {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_DisplacementAll().size(); i++) {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(i).GetData_T());
                }
            } else {
                for (int i = 0; i < m_ResultDataItem.GetListComplexData_DisplacementAll_R().size(); i++) {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(i).GetData_T());
                }
            }
        }

        // This runs only after the four lists are rebuilt, so it always sees the current data
        // type's points. That includes the case where no branch matched and the lists are empty.
        InsertBaseData();
    }


}
