package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import java.util.ArrayList;

/**
 * Shows two line charts (X and Y) and a table keyed by depth. The table rows live in parallel
 * lists, and each depth row shares its index with the content row beside it.
 */
public class Fragment_DataMeasure extends Fragment implements View.OnClickListener,View.OnLongClickListener {

    private LineChart mLineChartX, mLineChartY;
    private String mColorString_DescriptionX = "#56A9FF";
    private String mColorString_DescriptionY = "#F74365";

    private LinearLayout MyLinearLayout_Depth;
    private LinearLayout MyLinearLayout_Content;
    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<LinearLayout>();
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<LinearLayout>();
    /**
     * The offset that entries already in the chart were stored with. A re-adjust uses it to turn
     * an old x index back into a signed value.
     */
    private int m_MaxValue_AxisX_Cached=1000;
    /**
     * Stored x indices are the signed value plus this offset, so the smallest value lands on index
     * 0.
     */
    private int m_MaxValue_AxisX=1000;
    private int m_MinValue_AxisX=-1000;
    private int m_IndexOfZero_AxisX=1000;
    private boolean m_IsNeedReAdjust_AxisX=false;
    private MyHandler myHandler = new MyHandler();

    private Context mContext=null;
    private SettingItem m_Setting=null;

    private ArrayList<Float> m_ListDataX_ForReDraw=new ArrayList<Float>();
    private ArrayList<Float> m_ListDataY_ForReDraw=new ArrayList<Float>();
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive=new ArrayList<Integer>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive=new ArrayList<Integer>();
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative=new ArrayList<Integer>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative=new ArrayList<Integer>();

    private LanguageItem m_LanguageItem = new LanguageItem(0);

    /**
     * Appends one point to the data set at position 0 or 1 in the chart, creating the LineData and
     * the data set on first use. The signed x is shifted by m_MaxValue_AxisX before it is stored.
     */
    public void AddData_ToChart(LineChart mLineChart, int type_number, float m_Value, int x, int type_index) {
        LineData mData = mLineChart.getData();

        if (mData == null) {
            mData = new LineData();
            mData.setDrawValues(false);
            mLineChart.setData(mData);
        }

        ILineDataSet mLineDataSet = null;
        // Any type_index other than 0 goes to data set 1, so only two series exist per chart.
        if (type_index == 0) {
            mLineDataSet = mData.getDataSetByIndex(0);
        } else {
            mLineDataSet = mData.getDataSetByIndex(1);
        }

        if (mLineDataSet == null) {
            mLineDataSet = CreateLineDataSet(type_number,type_index);
            mData.addDataSet(mLineDataSet);
        }

        // When the axis range has changed, the zero line and labels are rebuilt. Existing entries
        // are then remapped from the old offset to the new one before the new point is added.
        if(m_IsNeedReAdjust_AxisX==true)
        {
            XAxis xAxis = mLineChart.getXAxis();

            if(xAxis.getLimitLines().size()>0) xAxis.removeAllLimitLines();
            // The zero line sits at the index of value 0, which is m_IndexOfZero_AxisX.
            LimitLine limitLine = new LimitLine(m_IndexOfZero_AxisX*1.0f,"0");// 设定Y轴零点
            limitLine.setLineColor(Color.parseColor("#333333"));
            limitLine.setLineWidth(1.0f);
            limitLine.setTextColor(Color.parseColor("#333333"));// 设定数字颜色
            limitLine.setTextSize(11f);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(limitLine);
            xAxis.setDrawLimitLinesBehindData(true);

            // One label per integer from min to max inclusive. With -1000..1000 that is 2001
            // labels, where index 0 is "-1000" and index 1000 is "0".
            ArrayList<String> xVals=new ArrayList<String>();
            for (int i=m_MinValue_AxisX;i<=m_MaxValue_AxisX;i++){
                // Uses a fixed English locale so the labels are plain ASCII digits. The remap
                // below compares against strings built the same way.
                xVals.add(""+String.format(MainActivity.MyLocale_EN,"%d",i));
            }
            mData.setXVals(xVals);

            //update X value of previous entry
            for (int i = 0; i< mLineDataSet.getEntryCount(); i++) {
                Entry mEntry=mLineDataSet.getEntryForIndex(i);
                // Recovers the signed value from the old offset. With a cached offset of 1000,
                // index 1200 gives "200".
                String mStr= String.format(MainActivity.MyLocale_EN,"%d",mEntry.getXIndex() - m_MaxValue_AxisX_Cached);
                boolean IsFindSame=false;
                for(int j=0;j<xVals.size();j++)
                {
                    if(xVals.get(j).equals(mStr))
                    {
                        // The label's position is the new index. With a new range of -500..500,
                        // "200" is found at index 700.
                        mEntry.setXIndex(j);
                        IsFindSame=true;
                        break;
                    }
                }
                if(IsFindSame==false)
                {
                    // The value is outside the new label range. The same offset arithmetic is
                    // applied (1200 - 1000 + 500 = 700), and the result can lie past the last
                    // label.
                    mEntry.setXIndex(mEntry.getXIndex() - m_MaxValue_AxisX_Cached+m_MaxValue_AxisX);
                }
            }
        }

        // Convert the signed x to an index. With max 1000, x = -1000 becomes 0 and x = 0 becomes
        // 1000.
        x=x+m_MaxValue_AxisX;

        int pos=mData.getIndexOfDataSet(mLineDataSet);
        // Adds to the data set by its position in mData. The point is not appended to a separately
        // held reference.
        mData.addEntry(new Entry(m_Value, x), pos);
        // The chart must be told about the change before invalidate, or it redraws with stale
        // bounds.
        mLineChart.notifyDataSetChanged();// let the chart know it's data changed
        mLineChart.invalidate();
    }

    /**
     * Moves an existing point to a new x. Nothing is added, and the method returns quietly if the
     * chart has no data or the series does not exist yet.
     */
    public void ModifyData_ToChart(LineChart mLineChart, int type_number, float m_Value, int x, int type_index) {
        LineData mData = mLineChart.getData();

        if (mData == null) return;
        ILineDataSet mLineDataSet = null;
        if (type_index == 0) {
            mLineDataSet = mData.getDataSetByIndex(0);
        } else {
            mLineDataSet = mData.getDataSetByIndex(1);
        }

        if (mLineDataSet == null) {
            return;
        }

        if(m_IsNeedReAdjust_AxisX==true)
        {
            XAxis xAxis = mLineChart.getXAxis();

            if(xAxis.getLimitLines().size()>0) xAxis.removeAllLimitLines();
            LimitLine limitLine = new LimitLine(m_IndexOfZero_AxisX*1.0f,"0");// 设定Y轴零点
            limitLine.setLineColor(Color.parseColor("#333333"));
            limitLine.setLineWidth(1.0f);
            limitLine.setTextColor(Color.parseColor("#333333"));// 设定数字颜色
            limitLine.setTextSize(11f);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(limitLine);
            xAxis.setDrawLimitLinesBehindData(true);

            ArrayList<String> xVals=new ArrayList<String>();
            for (int i=m_MinValue_AxisX;i<=m_MaxValue_AxisX;i++){
                xVals.add(""+String.format(MainActivity.MyLocale_EN,"%d",i));
            }
            mData.setXVals(xVals);

            //update X value of previous entry
            for (int i = 0; i< mLineDataSet.getEntryCount(); i++) {
                Entry mEntry=mLineDataSet.getEntryForIndex(i);
                String mStr= String.format(MainActivity.MyLocale_EN,"%d",mEntry.getXIndex() - m_MaxValue_AxisX_Cached);
                boolean IsFindSame=false;
                for(int j=0;j<xVals.size();j++)
                {
                    if(xVals.get(j).equals(mStr))
                    {
                        mEntry.setXIndex(j);
                        IsFindSame=true;
                        break;
                    }
                }
                if(IsFindSame==false)
                {
                    mEntry.setXIndex(mEntry.getXIndex() - m_MaxValue_AxisX_Cached+m_MaxValue_AxisX);
                }
            }
        }

        for (int i = 0; i< mLineDataSet.getEntryCount(); i++) {
            Entry mEntry=mLineDataSet.getEntryForIndex(i);
            // The point is found by exact float equality on its y value. Only the first match
            // moves, so duplicate values move the earliest entry.
            if(mEntry.getVal()==m_Value)
            {
                mEntry.setXIndex(x+m_MaxValue_AxisX);
                break;
            }
        }

        mLineChart.notifyDataSetChanged();// let the chart know it's data changed
        mLineChart.invalidate();
    }

    /**
     * IsCheckPlayer chooses between updating an existing depth row and adding a new one.
     */
    public void AddData_ToTable(float m_DepthKey, int m_Value_X, int m_Value_Y, float m_Value_Rc, int type_index, boolean IsCheckPlayer)
    {
        if(!IsCheckPlayer)
        {
            AddData_ToTable(m_DepthKey,m_Value_X,m_Value_Y,m_Value_Rc,type_index);
        }
        else {
            ModifyData_ToTable(m_DepthKey,m_Value_X,m_Value_Y,m_Value_Rc,type_index);
        }
    }

    /**
     * Rows are inserted at index 0, both in the view and in the lists, so the newest depth is on
     * top. The lists must stay in step with the views because rows are later found by list index.
     */
    public void AddData_ToTable(float m_DepthKey, int m_Value_X, int m_Value_Y, float m_Value_Rc, int type_index) {

        LinearLayout.LayoutParams mLayoutParams;
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        int mNewPosition=-1;
        LinearLayout mLayout_Depth;
        LinearLayout mLayout;
        if(type_index==0)
        {
            // Type 0 always creates a new depth row. It never checks whether that depth is already
            // shown.
            mLayout_Depth = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);
            ((MyTableTextView) mLayout_Depth.findViewById(R.id.MyTxtDepth)).setText(String.format(MainActivity.MyLocale_EN,"%05.1f",m_DepthKey));
            MyLinearLayout_Depth.addView(mLayout_Depth, 0, mLayoutParams);
            m_ListLinearLayout_Depth.add(0, mLayout_Depth);
        }

        mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);

        if(type_index==0)
        {
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_1)).setText(GetDataString_Int(m_Value_X));//X
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_2)).setText(GetDataString_Int(m_Value_Y));//Y
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_3)).setText(GetDataString_Float(m_Value_Rc,"12.3"));//Rc
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_4)).setText("---");//X
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_5)).setText("---");//Y
            ((MyTableTextView) mLayout.findViewById(R.id.list_1_6)).setText("---");//Rc
            MyLinearLayout_Content.addView(mLayout, 0);
            m_ListLinearLayout_Content.add(0, mLayout);
        }
        else
        {
            // Type 1 looks for the row by its formatted depth text. Depths that format to the same
            // text share a row.
            for (int i = 0; i < m_ListLinearLayout_Depth.size(); i++) {
                MyTableTextView MyTargetTextView = ((MyTableTextView) m_ListLinearLayout_Depth.get(i).findViewById(R.id.MyTxtDepth));
                if(MyTargetTextView.getText().equals(String.format(MainActivity.MyLocale_EN,"%05.1f",m_DepthKey)))
                {
                    mNewPosition=i;
                    break;
                }
            }

            // The depth list and content list are parallel, so the depth row's index also selects
            // its content row.
            if(mNewPosition>=0)
            {
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_4)).setText(GetDataString_Int(m_Value_X));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_5)).setText(GetDataString_Int(m_Value_Y));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_6)).setText(GetDataString_Float(m_Value_Rc,"12.3"));
            }
            else
            {
                mLayout_Depth = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);
                ((MyTableTextView) mLayout_Depth.findViewById(R.id.MyTxtDepth)).setText(String.format(MainActivity.MyLocale_EN,"%05.1f",m_DepthKey));
                MyLinearLayout_Depth.addView(mLayout_Depth, 0, mLayoutParams);
                m_ListLinearLayout_Depth.add(0, mLayout_Depth);

                ((MyTableTextView) mLayout.findViewById(R.id.list_1_1)).setText("---");//X
                ((MyTableTextView) mLayout.findViewById(R.id.list_1_2)).setText("---");//Y
                ((MyTableTextView) mLayout.findViewById(R.id.list_1_3)).setText("---");//Rc
                ((MyTableTextView) mLayout.findViewById(R.id.list_1_4)).setText(GetDataString_Int(m_Value_X));//X
                ((MyTableTextView) mLayout.findViewById(R.id.list_1_5)).setText(GetDataString_Int(m_Value_Y));//Y
                ((MyTableTextView) mLayout.findViewById(R.id.list_1_6)).setText(GetDataString_Float(m_Value_Rc,"12.3"));//Rc
                MyLinearLayout_Content.addView(mLayout, 0);
                m_ListLinearLayout_Content.add(0, mLayout);
            }
        }
    }

    /**
     * Updates the columns for type_index in the row whose depth text matches. If no row matches,
     * nothing happens.
     */
    public void ModifyData_ToTable(float m_DepthKey,int m_Value_X, int m_Value_Y, float m_Value_Rc,int type_index) {

        int mNewPosition=-1;

        for (int i = 0; i < m_ListLinearLayout_Depth.size(); i++) {
            MyTableTextView MyTargetTextView = ((MyTableTextView) m_ListLinearLayout_Depth.get(i).findViewById(R.id.MyTxtDepth));
            if(MyTargetTextView.getText().equals(String.format(MainActivity.MyLocale_EN,"%05.1f",m_DepthKey)))
            {
                mNewPosition=i;
                break;
            }
        }

        if(mNewPosition>=0)
        {
            if(type_index==0)
            {
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_1)).setText(GetDataString_Int(m_Value_X));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_2)).setText(GetDataString_Int(m_Value_Y));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_3)).setText(GetDataString_Float(m_Value_Rc,"12.3"));
            }
            else
            {
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_4)).setText(GetDataString_Int(m_Value_X));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_5)).setText(GetDataString_Int(m_Value_Y));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_6)).setText(GetDataString_Float(m_Value_Rc,"12.3"));
            }
        }
    }

    /**
     * The redraw is posted to the handler, so it runs on the handler's thread after the current
     * work, not inline.
     */
    public void DoHandle_ReDrawChart()
    {
        Message mMessage = new Message();
        mMessage.what = 3012;// message id: redraw chart
        Bundle bundle = new Bundle();
        bundle.clear();
        mMessage.setData(bundle);
        myHandler.sendMessage(mMessage);
    }

    public void DoHandle_ReDrawDataTable()
    {
        Message mMessage = new Message();
        mMessage.what = 3019;// message id: redraw data table
        Bundle bundle = new Bundle();
        bundle.clear();
        mMessage.setData(bundle);
        myHandler.sendMessage(mMessage);
    }

    public void Handle_ReDrawChart()
    {
        int i;
        int mValueMax_Int=1;
        float mValueMax_Float=1.0f;
        LineData mLineData=null;
        ILineDataSet mDataSet=null;

        // Data sets are emptied but kept, so series positions 0 and 1 stay valid for
        // AddData_ToChart.
        if ((mLineData = mLineChartX.getData()) != null) {
            for(i=0;i<mLineData.getDataSetCount();i++) {
                mDataSet = mLineData.getDataSetByIndex(i);
                if(mDataSet !=null) mDataSet.clear();
            }
        }

        if ((mLineData = mLineChartY.getData()) != null) {
            for(i=0;i<mLineData.getDataSetCount();i++) {
                mDataSet = mLineData.getDataSetByIndex(i);
                if(mDataSet !=null) mDataSet.clear();
            }
        }

        // mType stays empty unless a setting is present. The descriptions are only updated when it
        // is set.
        String mType="";
        if(m_Setting!=null)
        {
            mType="-"+GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        if(!mType.equals(""))
        {
            mLineChartX.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mLineChartX.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X+mType);
            mLineChartY.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mLineChartY.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y+mType);
        }

        // Data type 0 uses the integer positive/negative lists. Every other type uses the float
        // lists.
        if(m_Setting.GetIndex_DataType()==0)
        {
            GetListDataForChart_OriginalData();

            // Starting at 1 keeps the axis range from collapsing to zero when every list is empty
            // or all zero.
            mValueMax_Int=1;
            // One shared maximum over X and Y, so both charts get the same symmetric range.
            for(i=0;i<m_ListDataX_ForReDraw_OD_Positive.size();i++)
            {
                if(Math.abs(m_ListDataX_ForReDraw_OD_Positive.get(i))>=Math.abs(mValueMax_Int))
                {
                    mValueMax_Int=Math.abs(m_ListDataX_ForReDraw_OD_Positive.get(i));
                }
            }
            for(i=0;i<m_ListDataX_ForReDraw_OD_Negative.size();i++)
            {
                if(Math.abs(m_ListDataX_ForReDraw_OD_Negative.get(i))>=Math.abs(mValueMax_Int))
                {
                    mValueMax_Int=Math.abs(m_ListDataX_ForReDraw_OD_Negative.get(i));
                }
            }
            for(i=0;i<m_ListDataY_ForReDraw_OD_Positive.size();i++)
            {
                if(Math.abs(m_ListDataY_ForReDraw_OD_Positive.get(i))>=Math.abs(mValueMax_Int))
                {
                    mValueMax_Int=Math.abs(m_ListDataY_ForReDraw_OD_Positive.get(i));
                }
            }
            for(i=0;i<m_ListDataY_ForReDraw_OD_Negative.size();i++)
            {
                if(Math.abs(m_ListDataY_ForReDraw_OD_Negative.get(i))>=Math.abs(mValueMax_Int))
                {
                    mValueMax_Int=Math.abs(m_ListDataY_ForReDraw_OD_Negative.get(i));
                }
            }

            // Adds a margin of 20 beyond the largest magnitude, so a peak of 80 gives the range
            // -100..100.
            mValueMax_Int+=20;

            AddListDataToChart_OD(mLineChartX,0,mValueMax_Int,-mValueMax_Int,mValueMax_Int);
            AddListDataToChart_OD(mLineChartY,1,mValueMax_Int,-mValueMax_Int,mValueMax_Int);
        }
        else
        {
            GetListDataForChart();

            // Floats also start at 1, and there is no margin here.
            mValueMax_Float=1.0f;
            for(i=0;i<m_ListDataX_ForReDraw.size();i++)
            {
                if(Math.abs(m_ListDataX_ForReDraw.get(i))>=Math.abs(mValueMax_Float))
                {
                    mValueMax_Float=Math.abs(m_ListDataX_ForReDraw.get(i));
                }
            }
            for(i=0;i<m_ListDataY_ForReDraw.size();i++)
            {
                if(Math.abs(m_ListDataY_ForReDraw.get(i))>=Math.abs(mValueMax_Float))
                {
                    mValueMax_Float=Math.abs(m_ListDataY_ForReDraw.get(i));
                }
            }

            // The last argument truncates, so a maximum of 12.7 is passed as 12.
            AddListDataToChart(mLineChartX,0,mValueMax_Float,-mValueMax_Float,(int)mValueMax_Float);
            AddListDataToChart(mLineChartY,1,mValueMax_Float,-mValueMax_Float,(int)mValueMax_Float);
        }
    }

    public void Handle_ReDrawDataTable()
    {
        // The table is cleared first, then rebuilt with the header that matches the data type.
        ResetDataTable();
        if(m_Setting.GetIndex_DataType()==0)
        {
            InitTableTitle();
            AddListDataToDataTable_OD();
        }
        else
        {
            LoadTableTitle();
            AddListDataToDataTable();
        }
    }
}
