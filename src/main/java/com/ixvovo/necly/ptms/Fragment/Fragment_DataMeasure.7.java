package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import java.util.ArrayList;
import java.util.List;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    private LinearLayout MyLinearLayout_Depth, MyLinearLayout_Content;

    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<LinearLayout>();
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<LinearLayout>();

    private MeasureInfor m_MeasureInfor = new MeasureInfor();
    private Context mContext = null;
    private SettingItem m_Setting = null;

    private ArrayList<Float> m_ListDepth_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataX_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataY_ForReDraw = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw = new ArrayList<>();

    private ArrayList<Float> m_ListDepth_ForReDraw_OD = new ArrayList<>();
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive = new ArrayList<>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Positive = new ArrayList<>();
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative = new ArrayList<>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative = new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Negative = new ArrayList<>();


    public void AddListDataToChart_OD(LineChart chart, int ChartType, int maxScale, int minScale, int OD_CORECT_RATIO)
    {
        LineData dataCURVE = chart.getData();

        if(dataCURVE == null)
        {
            dataCURVE = new LineData();
            dataCURVE.setDrawValues(false);
            chart.setData(dataCURVE);
        }

        ILineDataSet mCurveSet = dataCURVE.getDataSetByIndex(0);
        ILineDataSet mCurveSet2 = dataCURVE.getDataSetByIndex(1);

        // Dataset 0 holds the positive curve and dataset 1 the negative curve. Any missing one is
        // created, so both indices exist before the casts below.
        if(mCurveSet == null && mCurveSet2 == null)
        {
            mCurveSet = CreateLineDataSet(ChartType, 0);
            mCurveSet2 = CreateLineDataSet(ChartType, 1);

            dataCURVE.addDataSet(mCurveSet);
            dataCURVE.addDataSet(mCurveSet2);
        }
        else if(mCurveSet2 == null)
        {
            mCurveSet2 = CreateLineDataSet(ChartType, 1);
            dataCURVE.addDataSet(mCurveSet2);
        }
        else if(mCurveSet == null)
        {
            mCurveSet = CreateLineDataSet(ChartType, 0);
            dataCURVE.addDataSet(mCurveSet);
        }

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();

        // The depth axis spans from 0 to the start depth plus one and is inverted, so depth grows
        // downward.
        float m_fMaxY = (float)m_MeasureInfor.GetStartDepth() + 1;
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setAxisMaxValue(m_fMaxY);
        rightAxis.setAxisMinValue(0.0f);
        rightAxis.setAxisMaxValue(m_fMaxY);


        //Invert Y axis
        leftAxis.setInverted(true);
        rightAxis.setInverted(true);


        // The labels run from minScale to maxScale in steps of 1. Entries are plotted at value +
        // OD_CORECT_RATIO, so that offset is expected to line up with the position of the "0"
        // label.
        ArrayList<String> m_ListForY = new ArrayList<>();
        for(int i = minScale; i <= maxScale ; i++)
        {
            String m_StrSet1 = "";
            m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%d", i);
            m_ListForY.add("" + m_StrSet1);
        }
        XAxis xAxis = chart.getXAxis();

        //reset limit value when load new setting
        List<LimitLine> m_ListLimitLine = xAxis.getLimitLines();

        boolean flag_to_reset_limitLine = false;

        if(m_ListLimitLine.size() > 0)
        {
            float fLimitValue = m_ListLimitLine.get(0).getLimit();

            if(fLimitValue != (float)OD_CORECT_RATIO*1.0f)
            {
                flag_to_reset_limitLine = true;
                xAxis.removeAllLimitLines();
            }
            else
            {
                flag_to_reset_limitLine = false;
            }
        }
        else
        {
            flag_to_reset_limitLine = true;
        }

        //reset limit value
        if(flag_to_reset_limitLine)
        {
            //set the center linr of 0 of x axis (Y axis of the chart)
            LimitLine ll = new LimitLine((float)OD_CORECT_RATIO*1.0f, "0");
            ll.setLineColor(Color.parseColor("#333333"));
            ll.setLineWidth(1f);
            ll.setTextColor(Color.parseColor("#333333"));
            ll.setTextSize(11f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(ll);
            xAxis.setDrawLimitLinesBehindData(true);
        }

        //build the entries of both curves
        ArrayList<Entry> m_Entry = new ArrayList<>();
        ArrayList<Entry> m_Entry2 = new ArrayList<>();
        for(int i = 0; i < m_ListDepth_ForReDraw_OD.size(); i++)
        {
            int iY_Real = 0, iY_Real_2 = 0;
            // In the OD chart each data value is shifted by OD_CORECT_RATIO, so zero is drawn at
            // OD_CORECT_RATIO. The limit line above uses the same offset to mark zero. All the OD
            // lists must be at least as long as m_ListDepth_ForReDraw_OD.
            iY_Real = m_ListDataX_ForReDraw_OD_Positive.get(i) + OD_CORECT_RATIO;
            iY_Real_2 = m_ListDataX_ForReDraw_OD_Negative.get(i) + OD_CORECT_RATIO;

            if(ChartType == 1)
            {
                iY_Real = m_ListDataY_ForReDraw_OD_Positive.get(i) + OD_CORECT_RATIO;
                iY_Real_2 = m_ListDataY_ForReDraw_OD_Negative.get(i) + OD_CORECT_RATIO;
            }

            Entry e = new Entry((float)m_ListDepth_ForReDraw_OD.get(i), iY_Real);
            m_Entry.add(e);

            Entry e_2 = new Entry((float)m_ListDepth_ForReDraw_OD.get(i), iY_Real_2);
            m_Entry2.add(e_2);
        }

        // These casts assume CreateLineDataSet returns LineDataSet instances.
        LineDataSet mSIL1 = (LineDataSet)mCurveSet;
        LineDataSet mSIL2 = (LineDataSet)mCurveSet2;
        mSIL1.setYVals(m_Entry);
        mSIL2.setYVals(m_Entry2);
        // Replacing the values does not refresh the chart by itself. fitScreen resets any zoom,
        // and notifyDataSetChanged must run before invalidate so the chart recomputes its ranges.
        dataCURVE.setXVals(m_ListForY);

        chart.fitScreen();

        chart.notifyDataSetChanged();
        chart.invalidate();

        //when add list data to chart completly
        if(ChartType == 1)
        {
            LoadingDialog_StopShow();
        }


    }

    public void AddListDataToChart(LineChart chart, int ChartType, float maxScale, float minScale, int OD_CORECT_RATIO)
    {
        LineData dataCURVE = chart.getData();

        if(dataCURVE == null)
        {
            dataCURVE = new LineData();
            dataCURVE.setDrawValues(false);
            chart.setData(dataCURVE);
        }

        ILineDataSet mCurveSet = dataCURVE.getDataSetByIndex(0);

        if(mCurveSet == null)
        {
            mCurveSet = CreateLineDataSet(ChartType, 0);
            dataCURVE.addDataSet(mCurveSet);
        }



        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();


        float m_fMaxY = (float)m_MeasureInfor.GetStartDepth() + 1;
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setAxisMaxValue(m_fMaxY);
        rightAxis.setAxisMinValue(0.0f);
        rightAxis.setAxisMaxValue(m_fMaxY);



        //Invert Y axis
        leftAxis.setInverted(true);
        rightAxis.setInverted(true);


        //data types 4 and 6 with calculation order 1 use a non-inverted axis from -1
        if((m_Setting.GetIndex_DataType() == 4 ||
                m_Setting.GetIndex_DataType() == 6) &&
                m_Setting.GetIndex_CalculationOrder() == 1)
        {
            leftAxis.setInverted(false);
            rightAxis.setInverted(false);


            float m_fMaxY_2 = (float)m_MeasureInfor.GetStartDepth();
            leftAxis.setAxisMinValue(-1.0f);
            leftAxis.setAxisMaxValue(m_fMaxY_2);
            rightAxis.setAxisMinValue(-1.0f);
            rightAxis.setAxisMaxValue(m_fMaxY_2);




        }


        float m_fCalculate = 0;
        int m_iDecimalPoint = 0;
        // Picks a margin above the largest magnitude and the number of label decimals. The
        // branches are ordered from largest to smallest, so only the first match applies. Example:
        // maxScale 7 gives m_fCalculate 9 and two decimals.
        if(maxScale > 100.0f)
        {
            m_fCalculate = maxScale + 50.0f;
            m_iDecimalPoint = 0;
        }
        else if(maxScale > 50.0f)
        {
            m_fCalculate = maxScale + 20.0f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 10.0f)
        {
            m_fCalculate = maxScale + 10.0f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 5.0f)
        {
            m_fCalculate = maxScale + 2.0f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 1.0f)
        {
            m_fCalculate = maxScale + 1.0f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 0.5)
        {
            m_fCalculate = maxScale + 0.2f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 0.1)
        {
            m_fCalculate = maxScale + 0.1f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 0.05)
        {
            m_fCalculate = maxScale + 0.02f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 0.01)
        {
            m_fCalculate = maxScale + 0.01f;
            m_iDecimalPoint = 2;
        }
        else if(maxScale > 0.005)
        {
            m_fCalculate = maxScale + 0.002f;
            m_iDecimalPoint = 3;
        }
        else if(maxScale > 0.001)
        {
            m_fCalculate = maxScale + 0.001f;
            m_iDecimalPoint = 3;
        }
        else
        {
            m_fCalculate = maxScale + 0.001f;
            m_iDecimalPoint = 3;
        }

        // The incoming minScale is overwritten, so the labels are always symmetric around zero
        // from -m_fCalculate to +m_fCalculate.
        minScale = -1.0f*m_fCalculate;
        maxScale = m_fCalculate;


        //index of the "0" label: the last label index of the list below
        int iZeroIndex = 0;
        ArrayList<String> m_ListForY = new ArrayList<String>();
        if(m_iDecimalPoint == 0) {

            // With no decimals there is one label per integer from -maxScale to +maxScale, so the
            // "0" label sits at index maxScale. Example: maxScale 150 gives m_fCalculate 200, 401
            // labels, and zero at index 200.
            iZeroIndex = (int)maxScale;
            for (int i = (int) minScale; i <= iZeroIndex; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%d", i);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 2)
        {
            iZeroIndex = (int)(maxScale*100.0f);
            // With two decimals each label is one hundredth apart, so the "0" label sits at index
            // maxScale*100. Example: maxScale 3.4 gives m_fCalculate 4.4, labels "-4.40" to
            // "4.40", 881 entries, and zero at index 440.
            for (int i = (int) (minScale*100.0f); i <= iZeroIndex; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%.2f", i/100.0f);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 3)
        {
            // With three decimals the step is one thousandth. Example: maxScale 0.003 gives
            // m_fCalculate 0.004, labels "-0.004" to "0.004", and zero at index 4.
            iZeroIndex = (int)(maxScale*1000.0f);
            for (int i = (int) (minScale*1000.0f); i <= iZeroIndex; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%.3f", i/1000.0f);
                m_ListForY.add("" + m_StrSet1);
            }
        }



        XAxis xAxis = chart.getXAxis();


        //reset limit value when load new setting
        List<LimitLine> m_ListLimitLine = xAxis.getLimitLines();

        boolean flag_to_reset_limitLine = false;

        if(m_ListLimitLine.size() > 0)
        {
            float fLimitValue = m_ListLimitLine.get(0).getLimit();

            // The axis keeps its limit lines between calls, so the zero line is rebuilt only when
            // its position changes. Only the first limit line is compared, and a mismatch removes
            // all of them before one new line is added.
            if(fLimitValue != (float)iZeroIndex*1.0f)
            {
                flag_to_reset_limitLine = true;
                xAxis.removeAllLimitLines();
            }
            else
            {
                flag_to_reset_limitLine = false;
            }
        }
        else
        {
            flag_to_reset_limitLine = true;
        }

        //reset limit value
        if(flag_to_reset_limitLine)
        {
            //set the center linr of 0 of x axis (Y axis of the chart)
            LimitLine ll = new LimitLine((float)iZeroIndex*1.0f, "0");
            ll.setLineColor(Color.parseColor("#333333"));
            ll.setLineWidth(1f);
            ll.setTextColor(Color.parseColor("#333333"));
            ll.setTextSize(11f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(ll);
            xAxis.setDrawLimitLinesBehindData(true);
        }


        ArrayList<Entry> m_Entry = new ArrayList<>();

        for(int i = 0; i < m_ListDepth_ForReDraw.size(); i++)
        {
            float fX_Scale = 1.0f;
            float fY_Scale = 1.0f;

            fX_Scale = (float) m_ListDataX_ForReDraw.get(i);
            if(ChartType == 1)
            {
                fY_Scale = (float) m_ListDataY_ForReDraw.get(i);
                fX_Scale = fY_Scale;
            }

            // This fallback index only holds if no label matches. It adds the integer part of the
            // value to the zero index, so it is exact only when the labels step by 1.
            int iY_Real = (int) fX_Scale + iZeroIndex;
            String size = String.format(MainActivity.MyLocale_EN, "%d", (int) fX_Scale);
            if(m_iDecimalPoint == 2) {

                size = String.format(MainActivity.MyLocale_EN, "%.2f", fX_Scale);
            }
            else if(m_iDecimalPoint == 3)
            {
                size = String.format(MainActivity.MyLocale_EN, "%.3f", fX_Scale);
            }


            //use the index of the matching label, if there is one
            for(int j = 0; j < m_ListForY.size(); j++)
            {
                if(m_ListForY.get(j).equals(size))
                {
                    iY_Real = j;
                    break;
                }
            }


            Entry e = new Entry((float)m_ListDepth_ForReDraw.get(i), iY_Real);
            m_Entry.add(e);
        }




        LineDataSet mSIL1 = (LineDataSet)mCurveSet;
        mSIL1.setYVals(m_Entry);
        dataCURVE.setXVals(m_ListForY);

        chart.fitScreen();
        chart.notifyDataSetChanged();
        chart.invalidate();

        //when add list data to chart completly
        if(ChartType == 1)
        {
            LoadingDialog_StopShow();
        }
    }

    public void AddListDataToChart(LineChart chart, int ChartType, ArrayList<Float> m_ListDepth, ArrayList<Float> m_ListData)
    {
        LineData dataCURVE = chart.getData();

        if(dataCURVE == null)
        {
            dataCURVE = new LineData();
            dataCURVE.setDrawValues(false);
            chart.setData(dataCURVE);
        }

        ILineDataSet mCurveSet = dataCURVE.getDataSetByIndex(0);

        if(mCurveSet == null)
        {
            mCurveSet = CreateLineDataSet(ChartType, 0);
            dataCURVE.addDataSet(mCurveSet);
        }


        float m_fMaxData1 = 1.0f;
        int m_fMaxData1_Int = 1;
        for(int i = 0; i < m_ListData.size(); i++)
        {
            // The running maximum starts at 1.0, so the scale never shrinks below the range for
            // values just above 1. An empty m_ListData keeps 1.0, and an all-small series still
            // scales as if its largest magnitude were 1. The >= means that on equal magnitudes the
            // later value wins, which gives the same result.
            if(Math.abs(m_ListData.get(i)) >= Math.abs(m_fMaxData1))
            {
                m_fMaxData1 = Math.abs(m_ListData.get(i));
                m_fMaxData1_Int = (int)m_fMaxData1;
            }

        }

        float m_fCalculate = 0;
        int m_iDecimalPoint = 0;
        if(m_fMaxData1 > 100.0f)
        {
            m_fCalculate = m_fMaxData1 + 50.0f;
            m_iDecimalPoint = 0;
        }
        else if(m_fMaxData1 > 50.0f)
        {
            m_fCalculate = m_fMaxData1 + 20.0f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 10.0f)
        {
            m_fCalculate = m_fMaxData1 + 10.0f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 5.0f)
        {
            m_fCalculate = m_fMaxData1 + 2.0f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 1.0f)
        {
            m_fCalculate = m_fMaxData1 + 1.0f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 0.5)
        {
            m_fCalculate = m_fMaxData1 + 0.2f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 0.1)
        {
            m_fCalculate = m_fMaxData1 + 0.1f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 0.05)
        {
            m_fCalculate = m_fMaxData1 + 0.02f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 0.01)
        {
            m_fCalculate = m_fMaxData1 + 0.01f;
            m_iDecimalPoint = 2;
        }
        else if(m_fMaxData1 > 0.005)
        {
            m_fCalculate = m_fMaxData1 + 0.002f;
            m_iDecimalPoint = 3;
        }
        else if(m_fMaxData1 > 0.001)
        {
            m_fCalculate = m_fMaxData1 + 0.001f;
            m_iDecimalPoint = 3;
        }
        else
        {
            m_fCalculate = m_fMaxData1 + 0.001f;
            m_iDecimalPoint = 3;
        }


        float minScale = -1.0f*m_fCalculate;
        float maxScale = m_fCalculate;


        //from here on m_fMaxData1_Int holds the index of the "0" label
        ArrayList<String> m_ListForY = new ArrayList<String>();
        if(m_iDecimalPoint == 0) {

            m_fMaxData1_Int = (int)maxScale;
            for (int i = (int) minScale; i <= m_fMaxData1_Int; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%d", i);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 2)
        {
            m_fMaxData1_Int = (int)(maxScale*100.0f);
            for (int i = (int) (minScale*100.0f); i <= m_fMaxData1_Int; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%.2f", i/100.0f);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 3)
        {
            m_fMaxData1_Int = (int)(maxScale*1000.0f);
            for (int i = (int) (minScale*1000.0f); i <= m_fMaxData1_Int; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%.3f", i/1000.0f);
                m_ListForY.add("" + m_StrSet1);
            }
        }

        XAxis xAxis = chart.getXAxis();


        //reset limit value when load new setting
        List<LimitLine> m_ListLimitLine = xAxis.getLimitLines();

        boolean flag_to_reset_limitLine = false;

        if(m_ListLimitLine.size() > 0)
        {
            float fLimitValue = m_ListLimitLine.get(0).getLimit();

            if(fLimitValue != (float)m_fMaxData1_Int*1.0f)
            {
                flag_to_reset_limitLine = true;
                xAxis.removeAllLimitLines();
            }
            else
            {
                flag_to_reset_limitLine = false;
            }
        }
        else
        {
            flag_to_reset_limitLine = true;
        }

        //reset limit value
        if(flag_to_reset_limitLine)
        {
            //set the center linr of 0 of x axis (Y axis of the chart)
            LimitLine ll = new LimitLine((float)m_fMaxData1_Int*1.0f, "0");
            ll.setLineColor(Color.parseColor("#333333"));
            ll.setLineWidth(1f);
            ll.setTextColor(Color.parseColor("#333333"));
            ll.setTextSize(11f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(ll);
            xAxis.setDrawLimitLinesBehindData(true);
        }



        ArrayList<Entry> m_Entry = new ArrayList<>();

        // The loop runs over the depth list, so m_ListData must have at least as many values as
        // m_ListDepth.
        for(int i = 0; i < m_ListDepth.size(); i++)
        {
            float fX_Scale = 1.0f;

            int iY_Real = 0;
            fX_Scale = m_ListData.get(i);
            // Both branches of this conditional are the same expression, so the sign of the value
            // makes no difference here.
            iY_Real = fX_Scale >= 0 ? (int)(fX_Scale) + m_fMaxData1_Int : (int)(fX_Scale) + m_fMaxData1_Int;



            String size = String.format(MainActivity.MyLocale_EN, "%d", (int) fX_Scale);
            if(m_iDecimalPoint == 2) {

                size = String.format(MainActivity.MyLocale_EN, "%.2f", fX_Scale);
            }
            else if(m_iDecimalPoint == 3)
            {
                size = String.format(MainActivity.MyLocale_EN, "%.3f", fX_Scale);
                iY_Real = fX_Scale >= 0 ? (int) (fX_Scale) + m_fMaxData1_Int : (int) (fX_Scale) + m_fMaxData1_Int;
            }
            else
            {
                size = String.format(MainActivity.MyLocale_EN, "%d", (int) fX_Scale);
                iY_Real = fX_Scale >= 0 ? (int) (fX_Scale) + m_fMaxData1_Int : (int) (fX_Scale) + m_fMaxData1_Int;
            }


            //use the index of the matching label, if there is one
            for(int j = 0; j < m_ListForY.size(); j++)
            {
                if(m_ListForY.get(j).equals(size))
                {
                    iY_Real = j;
                    break;
                }
            }



            Entry e = new Entry((float)m_ListDepth.get(i), iY_Real);
            m_Entry.add(e);
        }




        LineDataSet mSIL1 = (LineDataSet)mCurveSet;
        mSIL1.setYVals(m_Entry);
        dataCURVE.setXVals(m_ListForY);

        chart.fitScreen();
        chart.notifyDataSetChanged();
        chart.invalidate();

    }

    public void AddListDataToDataTable_OD()
    {
        LinearLayout m_NewLinearLayout = null;

        // Each depth gets one row in the depth column and one matching row in the content column.
        // The row views are also kept in the lists, so the two columns stay index-aligned. Rows
        // are only added here, never cleared.
        for(int i = 0; i < m_ListDepth_ForReDraw_OD.size(); i++)
        {
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);

            MyTableTextView m_MyTxt = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.MyTxtDepth);
            // The format "%05.1f" zero-pads depths to five characters. Example: 3.25 is shown as
            // "003.3", rounded to one decimal.
            m_MyTxt.setText(String.format(MainActivity.MyLocale_EN, "%05.1f", m_ListDepth_ForReDraw_OD.get(i)));

            MyLinearLayout_Depth.addView(m_NewLinearLayout, lp);

            m_ListLinearLayout_Depth.add(m_NewLinearLayout);


            ///////////////////////For Content
            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);


            MyTableTextView m_MyTxt_1 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_1);
            m_MyTxt_1.setText(GetDataString_Int(m_ListDataX_ForReDraw_OD_Positive.get(i)));

            MyTableTextView m_MyTxt_2 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_2);
            m_MyTxt_2.setText(GetDataString_Int(m_ListDataY_ForReDraw_OD_Positive.get(i)));

            MyTableTextView m_MyTxt_3 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_3);
            m_MyTxt_3.setText(GetDataString_Float(m_ListDataT_ForReDraw_OD_Positive.get(i), "12.3"));

            MyTableTextView m_MyTxt_4 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_4);
            m_MyTxt_4.setText(GetDataString_Int(m_ListDataX_ForReDraw_OD_Negative.get(i)));

            MyTableTextView m_MyTxt_5 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_5);
            m_MyTxt_5.setText(GetDataString_Int(m_ListDataY_ForReDraw_OD_Negative.get(i)));

            MyTableTextView m_MyTxt_6 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_6);
            m_MyTxt_6.setText(GetDataString_Float(m_ListDataT_ForReDraw_OD_Negative.get(i), "12.3"));

            MyLinearLayout_Content.addView(m_NewLinearLayout);

            m_ListLinearLayout_Content.add(m_NewLinearLayout);






        }
    }

    public void AddListDataToDataTable()
    {
        LinearLayout m_NewLinearLayout = null;

        for(int i = 0; i < m_ListDepth_ForReDraw.size(); i++)
        {
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);

            MyTableTextView m_MyTxt = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.MyTxtDepth);
            m_MyTxt.setText(String.format(MainActivity.MyLocale_EN, "%05.1f", m_ListDepth_ForReDraw.get(i)));

            MyLinearLayout_Depth.addView(m_NewLinearLayout, lp);

            m_ListLinearLayout_Depth.add(m_NewLinearLayout);


            ///////////////////////For Content
            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);


            MyTableTextView m_MyTxt_1 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_1);
            m_MyTxt_1.setText(GetDataString_Float(m_ListDataX_ForReDraw.get(i), "123.456"));

            MyTableTextView m_MyTxt_2 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_2);
            m_MyTxt_2.setText(GetDataString_Float(m_ListDataY_ForReDraw.get(i), "123.456"));

            MyTableTextView m_MyTxt_3 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_3);
            m_MyTxt_3.setText(GetDataString_Float(m_ListDataT_ForReDraw.get(i), "12.3"));

            MyTableTextView m_MyTxt_4 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_4);
            // The non-OD table has only X, Y and T values, so the three negative-side columns of
            // the shared content layout are hidden.
            m_MyTxt_4.setVisibility(View.GONE);

            MyTableTextView m_MyTxt_5 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_5);
            m_MyTxt_5.setVisibility(View.GONE);

            MyTableTextView m_MyTxt_6 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_6);
            m_MyTxt_6.setVisibility(View.GONE);


            MyLinearLayout_Content.addView(m_NewLinearLayout);

            m_ListLinearLayout_Content.add(m_NewLinearLayout);






        }
    }

}
