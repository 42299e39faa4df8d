package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.View.MyHorizontalScrollView;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import com.ixvovo.necly.ptms.View.MyVerticalScrollView;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import java.util.ArrayList;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    private MyHandler myHandler = new MyHandler();


    /**
     * 用于与Activity交互的参数引用
     */
    private Context mContext = null;

    /**
     * 通道集信息
     */
    private SettingItem m_Setting = null;

    /**
     * 基线
     */
    private Setting_Record m_Setting_BL = null;

    /**
     * 最近一次作为基线的记录项
     */
    private Setting_Record m_Setting_BL_LastOne = null;

    /*
     * 最近一次的基线项
     */
    private RecordItem m_CurBL = new RecordItem();

    /*
     * 最近一次产生的基线作为基线的记录项
     */
    private RecordItem m_CurBL_LastOne = new RecordItem();

    /**
     * 是否存在有历史基线
     */
    private boolean m_IsExist_BL = false;

    /**
     * 是否存在上一次历史基线
     */
    private boolean m_IsExist_BL_LastOne = false;

    /**
     * 结果数据
     */
    private ResultDataItem m_ResultDataItem = new ResultDataItem();


    /**
     * 加载数据时加载对话框
     */
    private LoadingDialog m_LoadingDialog;

    /**
     * 保存按钮
     */
    private Button BtnSave;


    /**
     * 重新测量按钮
     */
    private Button BtnReMeasure;


    /**
     * 完成按钮
     */
    private Button BtnComplete;


    /**
     * 表格标题水平ScrollView容器
     */
    private MyHorizontalScrollView MyScrollView_H_Title;
    /**
     * 表格内容水平ScrollView容器
     */
    private MyHorizontalScrollView MyScrollView_H_Content;
    /**
     * 表格深度ScrollView容器
     */
    private MyVerticalScrollView MyScrollView_V_Depth;
    /**
     * 表格已完成的数据及固定表格行数据ScrollView容器
     */
    private MyVerticalScrollView MyScrollView_V_Content;
    /**
     * 固定显示的表格深度
     */
    private MyTableTextView MyTxtDepth;
    /**
     * 深度表格标题行需要使用的LinearLayout数据容器
     */
    private LinearLayout MyLinearLayout_Title;
    /**
     * X轴图表
     */
    private LineChart mLineChartX;
    /**
     * Y轴图表
     */
    private LineChart mLineChartY;

    /**
     * 深度显示视图
     */
    private DataShowView_Circle mDataShowView_Depth;
    /**
     * "保存"按钮对应提示文本
     */
    private String m_Title_BtnSave = "测量";

    /**
     * "保存"按钮对应提示文本-禁用是显示
     */
    private String m_Title_BtnSave_Disable = "请稍等...";


    /*
     * X轴名称文本描述的颜色代码
     */
    private String mColorString_DescriptionX = "#56A9FF";
    /*
     * Y轴名称文本描述的颜色代码
     */
    private String mColorString_DescriptionY = "#F74365";
    /**
     * 动画效果执行的时长
     */
    private int m_Duration_DataShowCircle = 100;
    /**
     * 当前步骤的深度
     */
    private float m_CurrentStep_Depth = 10.0f;


    /**
     * 测量的间隔
     */
    private float m_Measure_Interval = 0.5f;


    /**
     * 结束深度
     */
    private float m_EndDepth = 0.0f;

    /**
     * 记录由串口的当前深度
     */
    private float m_CurrentDepth_CachedByCMD = 0f;

    /**
     * X轴的最大值
     */
    private int m_MaxValue_AxisX = 1000;
    /**
     * X轴的最小值
     */
    private int m_MinValue_AxisX = -1000;

    /**
     * X轴刻度为0的索引位置
     */
    private int m_IndexOfZero_AxisX = 1000;


    private LanguageItem m_LanguageItem = new LanguageItem(0);


    /**
     * 初始化Table控件的事件<br/>
     * 下列均为滚动事件<br/>
     * HorizontalScrollView间滚动同步<br/>
     * VerticalScrollView间滚动同步<br/>
     */
    public void InitTableEvent() {
        // 设置水平ScrollView的滚动事件处理
        MyScrollView_H_Title.setOnScrollViewListener(new MyHorizontalScrollView.OnScrollViewListener() {
            // Each pair of scroll views mirrors the other. This does not loop because
            // View.scrollTo only reports a change when the position really differs.
            @Override
            public void onScrollChanged(MyHorizontalScrollView v, int l, int t, int oldl, int oldt) {
                // The title row follows the content horizontally so that the column headers stay
                // above their columns.
                MyScrollView_H_Content.scrollTo(l, t);
            }
        });

        MyScrollView_H_Content.setOnScrollViewListener(new MyHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView v, int l, int t, int oldl, int oldt) {
                MyScrollView_H_Title.scrollTo(l, t);
            }
        });
        // 设置垂直ScrollView的滚动事件处理
        MyScrollView_V_Depth.setOnScrollViewListener(new MyVerticalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyVerticalScrollView v, int l, int t, int oldl, int oldt) {
                // The depth column follows the content vertically so that every depth stays level
                // with its data row.
                MyScrollView_V_Content.scrollTo(l, t);
            }
        });

        MyScrollView_V_Content.setOnScrollViewListener(new MyVerticalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyVerticalScrollView v, int l, int t, int oldl, int oldt) {
                MyScrollView_V_Depth.scrollTo(l, t);
            }
        });
    }


    /**
     * 現定表格第一行实际的距离及刻度标题名称
     */
    private void InitTableTitle() {
        MyTxtDepth.setText(m_LanguageItem.m_Language_DataMeasure.m_Depth_DataTable);

        String[] listTitles_Cache = new String[6];
        listTitles_Cache[0] = m_LanguageItem.m_Language_DataMeasure.m_DataX_P_DataTable;
        listTitles_Cache[1] = m_LanguageItem.m_Language_DataMeasure.m_DataY_P_DataTable;
        listTitles_Cache[2] = m_LanguageItem.m_Language_DataMeasure.m_DataT_P_DataTable;
        listTitles_Cache[3] = m_LanguageItem.m_Language_DataMeasure.m_DataX_N_DataTable;
        listTitles_Cache[4] = m_LanguageItem.m_Language_DataMeasure.m_DataY_N_DataTable;
        listTitles_Cache[5] = m_LanguageItem.m_Language_DataMeasure.m_DataT_N_DataTable;


        // A fresh title row is inflated from R.layout.table_title; cells list_1_1 to list_1_6 are
        // filled in order from the array.
        LinearLayout mLinearLayout_Title = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_title, null);

        MyTableTextView mTableTextView_DataX_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_1);
        mTableTextView_DataX_P.setText(listTitles_Cache[0]);
        MyTableTextView mTableTextView_DataY_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_2);
        mTableTextView_DataY_P.setText(listTitles_Cache[1]);
        MyTableTextView mTableTextView_DataT_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_3);
        mTableTextView_DataT_P.setText(listTitles_Cache[2]);


        MyTableTextView mTableTextView_DataX_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_4);
        mTableTextView_DataX_N.setText(listTitles_Cache[3]);
        MyTableTextView mTableTextView_DataY_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_5);
        mTableTextView_DataY_N.setText(listTitles_Cache[4]);
        MyTableTextView mTableTextView_DataT_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_6);
        mTableTextView_DataT_N.setText(listTitles_Cache[5]);

        // The inflated row is appended to the container, so each call adds one more title row.
        MyLinearLayout_Title.addView(mLinearLayout_Title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 现定表格第一行实际的距离及刻度标题名称
     */
    private void LoadTableTitle() {
        //若通道集不存在，则显示全部六列标题
        if (m_Setting == null) {
            // With no channel set, all six columns are shown: X, Y and T, each in P and N form.
            InitTableTitle();
            return;
        }

        //若通道集存在，则仅显示三列标题
        ArrayList<String> mArrayList = new ArrayList<String>();
        mArrayList.add(m_LanguageItem.m_Language_DataMeasure.m_DataX_DataTable);
        mArrayList.add(m_LanguageItem.m_Language_DataMeasure.m_DataY_DataTable);
        mArrayList.add(m_LanguageItem.m_Language_DataMeasure.m_DataT_DataTable);


        LinearLayout mLinearLayout_Title = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_title, null);

        MyTableTextView mTableTextView_DataX_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_1);
        mTableTextView_DataX_P.setText(mArrayList.get(0));
        MyTableTextView mTableTextView_DataY_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_2);
        mTableTextView_DataY_P.setText(mArrayList.get(1));
        MyTableTextView mTableTextView_DataT_P = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_3);
        mTableTextView_DataT_P.setText(mArrayList.get(2));


        MyTableTextView mTableTextView_DataX_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_4);
        // GONE, not INVISIBLE, is used so the three unused columns take no width and the three
        // remaining titles do not leave gaps.
        mTableTextView_DataX_N.setVisibility(View.GONE);
        MyTableTextView mTableTextView_DataY_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_5);
        mTableTextView_DataY_N.setVisibility(View.GONE);
        MyTableTextView mTableTextView_DataT_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_6);
        mTableTextView_DataT_N.setVisibility(View.GONE);

        // The inflated row is appended to the container, so each call adds one more title row.
        MyLinearLayout_Title.addView(mLinearLayout_Title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }


    /**
     * 初始化等待对话框窗体
     */

    private void InitLoadingDialog() {
        // The dialog comes from a shared instance for this context. Indicator index 23, the color
        // and the 88x88 size are set on that shared object.
        m_LoadingDialog = LoadingDialog.getInstance(mContext);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(0xff3F51B5);//设置表示颜色
        m_LoadingDialog.SetIndicatorSize(88, 88);//设置Indicator控件大小
    }


    /**
     * 执行重新加载字符显示的事件
     */
    public void DoHandle_ReloadLanguage() {

        // This and the other DoOperation and DoHandle methods only post a message with a code and
        // its Bundle to myHandler. The work runs later, when the handler processes the message,
        // not when the method is called.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3024;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行重新加载字符显示及记录信息的事件
     */
    public void DoHandle_ReloadLanguageAndData() {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3025;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行初始化图表的事件
     */
    private void DoOperation_InitChart(int ChartName_Cache) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3010;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        // The key "ChartName" carries which chart to set up.
        mBundle2.putInt("ChartName", ChartName_Cache);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行记录信息重新加载的事件
     */
    private void DoOperation_ReloadData(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3013;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        // The MeasureInfor is put into the Bundle with putSerializable, so its class must stay
        // Serializable.
        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行结果数据重新加载的事件
     */
    private void DoOperation_ReloadResultData(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3014;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行X坐标轴标尺重新加载的事件
     */
    private void DoOperation_ReloadChartAxisX(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3015;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行Y坐标标尺重新加载的事件
     */
    private void DoOperation_ReloadChartAxisY(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3016;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行表格内容标尺重新加载的事件
     */
    private void DoOperation_ReloadDataTable(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3018;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行缓存文件重新加载的事件
     */
    private void DoOperation_ReloadCachedFile(MeasureInfor mMeasureInforItem, boolean IsCreadNewFile) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3020;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        // IsCreadNewFile travels in the Bundle under this exact key, and the handler must read the
        // same key.
        mBundle2.putBoolean("IsCreadNewFile", IsCreadNewFile);

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行由继续测量开始测量的事件
     */
    private void DoOperation_ReLoadData_ContinueMeasure() {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3022;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 执行图表切换视图的事件
     */
    private void DoOperation_ReLoadChartView(int ChartViewType_Cache) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = 3023;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        // The key "ChartViewType" carries the view type to switch to.
        mBundle2.putInt("ChartViewType", ChartViewType_Cache);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }


    /**
     * 操作-重新加载字符显示
     */
    private void Handle_ReloadLanguage() {

        ReloadLanguage();

    }


    /**
     * 操作-重新加载字符显示及记录数据
     */
    private void Handle_ReloadLanguageAndData() {
        ReloadLanguage();

        // The texts are reloaded before the loading dialog is shown.
        DoOperation_LoadingDialog_StartShow();
    }

    private void ReloadLanguage() {

        // The translated texts are kept in fields as well as set on the button, so the save button
        // can later switch between its normal and disabled captions in the current language.
        this.m_Title_BtnSave = m_LanguageItem.m_Language_DataMeasure.m_Title_BtnSave;

        this.m_Title_BtnSave_Disable = m_LanguageItem.m_Language_DataMeasure.m_Title_BtnSave_Disable;

        BtnSave.setText(m_LanguageItem.m_Language_DataMeasure.m_Title_BtnSave);
        BtnReMeasure.setText(m_LanguageItem.m_Language_DataMeasure.m_Title_BtnReMeasure);
        BtnComplete.setText(m_LanguageItem.m_Language_DataMeasure.m_Title_BtnComplete);

    }

    /**
     * 执行可以在运行中重新加载数据的图表初始化工作
     */
    private void Operation_InitChart(LineChart MyLineChart, int AxisIndex_Cache) {
        MyLineChart.setDragEnabled(true);
        MyLineChart.setScaleEnabled(true);
        MyLineChart.setTouchEnabled(true);
        MyLineChart.setScaleXEnabled(true);
        MyLineChart.setScaleYEnabled(true);
        // Double tap zoom is turned off, while drag and pinch scaling on both axes stay on.
        MyLineChart.setDoubleTapToZoomEnabled(false);


        String mTitleString_Cache = "";
        // With no channel set, the chart description is only the axis name; otherwise the data
        // type name is added after a dash.
        if (m_Setting != null) {
            mTitleString_Cache = "-" + GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        // An index of 0 selects the X chart styling; every other value is treated as the Y chart.
        if (AxisIndex_Cache == 0) {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + mTitleString_Cache);
        } else {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + mTitleString_Cache);
        }

        MyLineChart.getLegend().setEnabled(false);


        YAxis mYAxisLeft = MyLineChart.getAxisLeft();
        YAxis mYAxisRight = MyLineChart.getAxisRight();

        mYAxisLeft.setEnabled(true);
        mYAxisRight.setEnabled(true);

        // 左侧纵轴：0~6，倒序显示，带网格线
        mYAxisLeft.setTextColor(Color.parseColor("#333333"));
        mYAxisLeft.setTextSize(11f);
        // Both side axes are fixed to 0..6, step 1, and inverted so that 0 is at the top. Both
        // must keep the same range so their labels line up.
        mYAxisLeft.setAxisMinValue(0f);
        mYAxisLeft.setAxisMaxValue(6f);
        mYAxisLeft.setDrawAxisLine(true);
        mYAxisLeft.setDrawGridLines(true);
        mYAxisLeft.setDrawLabels(true);
        mYAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mYAxisLeft.setGranularity(1f);
        mYAxisLeft.setInverted(true);

        // 右侧纵轴：0~6，倒序显示，无网格线
        mYAxisRight.setTextColor(Color.parseColor("#333333"));
        mYAxisRight.setTextSize(11f);
        mYAxisRight.setAxisMinValue(0f);
        mYAxisRight.setAxisMaxValue(6f);
        mYAxisRight.setDrawAxisLine(true);
        mYAxisRight.setDrawGridLines(false);
        mYAxisRight.setDrawLabels(true);
        mYAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mYAxisRight.setGranularity(1f);
        mYAxisRight.setInverted(true);

        XAxis mXAxis = MyLineChart.getXAxis();

        mXAxis.setTextColor(Color.parseColor("#333333"));
        mXAxis.setTextSize(11f);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setDrawLabels(true);

        // The labels are drawn on both the top and the bottom of the chart.
        mXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // The limit line sits at index m_IndexOfZero_AxisX, not at value 0, because the x labels
        // below are indexed from 0; with the range -1000..1000 the label "0" is entry 1000, so
        // this field must stay equal to -m_MinValue_AxisX.
        LimitLine mLimitLine_X = new LimitLine(m_IndexOfZero_AxisX * 1f, "0");
        mLimitLine_X.setLineColor(Color.parseColor("#333333"));
        mLimitLine_X.setLineWidth(1f);
        mLimitLine_X.setTextColor(Color.parseColor("#333333")); //文本颜色
        mLimitLine_X.setTextSize(11f);  //文本尺寸
        mLimitLine_X.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//位置


        mXAxis.addLimitLine(mLimitLine_X); //设置线尺

        // The zero line is drawn under the data lines so it does not hide them.
        mXAxis.setDrawLimitLinesBehindData(true);  //true的时候线尺绘制在折线的下层

        ArrayList<String> mXVals = new ArrayList<String>();
        // This builds one label per integer from m_MinValue_AxisX to m_MaxValue_AxisX inclusive,
        // so -1000..1000 gives 2001 entries, and an entry's index is its value minus
        // m_MinValue_AxisX.
        for (int i = m_MinValue_AxisX; i <= m_MaxValue_AxisX; i += 1) {
            // The fixed English locale keeps the labels in ASCII digits whatever the device locale
            // is.
            mXVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }


        LineData data = new LineData(mXVals);
        // Per-point value text is turned off. With up to 2001 x positions such labels could not be
        // read.
        data.setDrawValues(false);

        MyLineChart.setData(data);
    }


    /**
     * 执行记录信息重新加载的事件
     */
    private void Operation_ReloadData(MeasureInfor mMeasureInforItem) {
        //深度刻度累计计数器复位
        m_CurrentDepth_CachedByCMD = 0f;

        //配置"测量的间隔"
        m_Measure_Interval = (float) mMeasureInforItem.GetMeasureInterval();

        //配置"开始深度"并将其赋值到累计刻度总计器中
        float mStartDepth_Cache = (float) mMeasureInforItem.GetStartDepth();


        //配置"结束深度"
        m_EndDepth = (float) mMeasureInforItem.GetEndDepth();

        //设置进度环里当前阶跃值和最大阶跃值
        m_CurrentStep_Depth = mStartDepth_Cache;


        //设置最大动画进度条值
        mDataShowView_Depth.SetMaxStep(mStartDepth_Cache);

        //设置进度环动画效果和上面文字动画效果
        mDataShowView_Depth.StartAnimation_Circle(mStartDepth_Cache, mStartDepth_Cache, m_Duration_DataShowCircle);
        // The animation runs from the start depth to the same start depth, so the ring and text
        // jump to the start value without moving through other values.
        mDataShowView_Depth.StartAnimation_MainText(mStartDepth_Cache, mStartDepth_Cache, m_Duration_DataShowCircle);
    }

    /**
     * 执行结果数据重新加载的事件
     */
    private void Operation_ReloadResultData(MeasureInfor mMeasureInforItem) {

        //重定义基线及加载基线
        this.m_CurBL_LastOne = new RecordItem();
        // The flag and the record are reset on every call, so a failed match leaves no baseline
        // from an earlier project or hole.
        m_IsExist_BL_LastOne = false;
        int index_Cache = -1;
        //匹配基线
        for (int i = 0; i < this.m_Setting_BL_LastOne.GetList_RecordData().size(); i++) {

            // Matching needs the project name, the hole name and exact equality of start depth,
            // end depth and interval; the break makes the first match in the list win. This list
            // must be non-null here.
            if (mMeasureInforItem.GetProjectName().equals(((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(i)).GetProjectName())
                    && mMeasureInforItem.GetHoleName().equals(((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(i)).GetHoleName())
                    && mMeasureInforItem.GetStartDepth() == ((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(i)).GetStartDepth()
                    && mMeasureInforItem.GetEndDepth() == ((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(i)).GetEndDepth()
                    && mMeasureInforItem.GetMeasureInterval() == ((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(i)).GetMeasureInterval()
                    ) {

                //标记存在基线，更新当前的基线数据
                m_IsExist_BL_LastOne = true;
                //记录索引
                index_Cache = i;
                break;
            }
        }
        //匹配后
        if (m_IsExist_BL_LastOne) {
            //拷贝基线
            m_CurBL_LastOne.CopyData_AsBaseLine((RecordItem) this.m_Setting_BL_LastOne.GetList_RecordData().get(index_Cache));
        }

        //重定义基线及加载基线
        this.m_CurBL = new RecordItem();

        //是否存在有基线
        m_IsExist_BL = false;

        // index_Cache is only read when the flag is set, so the reset to -1 is never used as a
        // list index.
        index_Cache = -1;
        //匹配基线
        for (int i = 0; i < this.m_Setting_BL.GetList_RecordData().size(); i++) {

            // These are the same five match keys as for the last-one baseline, but checked against
            // the main baseline list.
            if (mMeasureInforItem.GetProjectName().equals(((RecordItem) this.m_Setting_BL.GetList_RecordData().get(i)).GetProjectName())
                    && mMeasureInforItem.GetHoleName().equals(((RecordItem) this.m_Setting_BL.GetList_RecordData().get(i)).GetHoleName())
                    && mMeasureInforItem.GetStartDepth() == ((RecordItem) this.m_Setting_BL.GetList_RecordData().get(i)).GetStartDepth()
                    && mMeasureInforItem.GetEndDepth() == ((RecordItem) this.m_Setting_BL.GetList_RecordData().get(i)).GetEndDepth()
                    && mMeasureInforItem.GetMeasureInterval() == ((RecordItem) this.m_Setting_BL.GetList_RecordData().get(i)).GetMeasureInterval()
                    ) {

                //标记存在基线，更新当前的基线数据
                m_IsExist_BL = true;
                //记录索引
                index_Cache = i;
                break;
            }
        }
        //匹配后
        if (m_IsExist_BL) {
            //拷贝基线
            m_CurBL.CopyData_AsBaseLine((RecordItem) this.m_Setting_BL.GetList_RecordData().get(index_Cache));
        }


        //加载基本信息数据
        this.m_ResultDataItem.ResetData();
        this.m_ResultDataItem.LoadBasicData(mMeasureInforItem);
        // Only the main baseline and its flag go into the result item; when no record matches, an
        // empty RecordItem is passed with false.
        this.m_ResultDataItem.SetBaseLine(this.m_CurBL, m_IsExist_BL);
    }


    /**
     * 执行X轴及Y轴图表坐标标签重新加载的事件
     */
    private void Operation_ReloadChartAxisX(MeasureInfor mMeasureInforItem) {

        //重新加载X轴
        ReloadChartAxisX(mLineChartX, 0);
        //重新加载Y轴
        ReloadChartAxisX(mLineChartY, 1);

    }


    /**
     * 重新加载坐标轴的标签
     */
    private void ReloadChartAxisX(LineChart MyLineChart, int AxisIndex_Cache) {


        String mTitleString_Cache = "";
        if (m_Setting != null) {
            mTitleString_Cache = "-" + GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        // The same rule as in Operation_InitChart: 0 is the X chart and any other value is the Y
        // chart.
        if (AxisIndex_Cache == 0) {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + mTitleString_Cache);
        } else {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + mTitleString_Cache);
        }


        XAxis mXAxis = MyLineChart.getXAxis();

        mXAxis.setTextColor(Color.parseColor("#333333"));
        mXAxis.setTextSize(11f);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setDrawLabels(true);

        mXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);


        // Old limit lines are removed first so that reloading does not stack a second zero line on
        // the axis.
        if (mXAxis.getLimitLines().size() > 0) {
            mXAxis.removeAllLimitLines();
        }


        // The zero marker is placed by label index; see the rule on m_IndexOfZero_AxisX.
        LimitLine mLimitLine_X = new LimitLine(m_IndexOfZero_AxisX * 1f, "0");
        mLimitLine_X.setLineColor(Color.parseColor("#333333"));
        mLimitLine_X.setLineWidth(1f);
        mLimitLine_X.setTextColor(Color.parseColor("#333333")); //文本颜色
        mLimitLine_X.setTextSize(11f);  //文本尺寸
        mLimitLine_X.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//位置


        mXAxis.addLimitLine(mLimitLine_X); //设置线尺

        mXAxis.setDrawLimitLinesBehindData(true);  //true的时候线尺绘制在折线的下层


        ArrayList<String> mXVals = new ArrayList<String>();
        for (int i = m_MinValue_AxisX; i <= m_MaxValue_AxisX; i += 1) {
            mXVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }


        LineData data = new LineData(mXVals);


        data.setDrawValues(false);
        MyLineChart.setData(data);

        // The chart already holds data, so it has to be told about the new data and redrawn before
        // the change is shown.
        MyLineChart.notifyDataSetChanged();
        MyLineChart.invalidate();
    }

}
