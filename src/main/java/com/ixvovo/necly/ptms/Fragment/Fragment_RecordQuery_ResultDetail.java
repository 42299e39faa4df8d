/*
 * Displays one record picked from a query result list, either as a depth table or as two line
 * charts (X and Y) drawn against depth, and lets the user change the data type, calculation order,
 * baseline and view, save the record as a baseline, and export it. Almost every action is posted
 * as a Message to MyHandler, and the slow steps are chained through the loading dialog.
 * SetQueryResultItem starts the chain, a Timer then posts the raw-data reload, and that builds
 * m_ResultDataItem and posts the table reload. The table reload fills the ForReDraw lists and
 * schedules the chart redraw, which hides the dialog after the Y chart is drawn. The table, both
 * charts and the export all read the same ForReDraw lists, so they reflect the most recent table
 * load. SetSetting has to supply the settings objects before a record is set, because baseline
 * lookup reads them directly.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.ChartSettingView_Record;
import com.ixvovo.necly.ptms.View.MyHorizontalScrollView;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import com.ixvovo.necly.ptms.View.MyVerticalScrollView;
import com.ixvovo.necly.ptms.View.SettingViewResultAnalyse;
import com.ixvovo.necly.ptms.utils.ExportUtil;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is itself the click and long-click listener for the buttons and panels wired in
 * InitEvent. View work that has to wait goes through myHandler instead of being done inside the
 * listener.
 */
public class Fragment_RecordQuery_ResultDetail extends Fragment implements View.OnClickListener ,LinearLayout.OnLongClickListener
{

    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    /**
     * Index into m_List_RecordData. It is -1 until SetQueryResultItem provides a real index.
     */
    private int m_CurIndex_Selected;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Each DoHandle_ method posts one of these codes to myHandler, and handleMessage switches on
     * it to reach the matching Handle_ method. The values only need to be distinct from each other
     * and from the LoadType codes.
     */
    private static final int MessageType_InitTable    = 10000;//初始化表
    private static final int MessageType_ReLoadResultData    = 10001;//重新加载原始数据
    private static final int MessageType_ReLoadDataTable    = 10002;//重新加载数据表
    private static final int MessageType_LoadingDialog_StartShow    = 10003;//显示等待窗口
    private static final int MessageType_LoadingDialog_StopShow    = 10004;//隐藏等待窗口
    private static final int MessageType_ShowDialog_ChartSetting = 10005;//显示对话框（图表Setting）
    private static final int MessageType_ShowDialog_ResultAnalyse = 10006;//显示对话框（结果分析）
    private static final int MessageType_Message_Toast = 10010;//显示Toast消息
    private static final int MessageType_InitChart = 10011;//初始化图表
    private static final int MessageType_ReDrawChart = 10012;//重绘图表
    private static final int MessageType_ChangeViewType = 10013;//改变显示方式（图表<-->表格）
    private static final int MessageType_SaveAsBaseLine = 10014;//另存为基准线
    private static final int MessageType_ReLoadChartView = 10015;//重新加载图表视图
    private static final int MessageType_ReloadLanguage  = 10016;//重新加载语言包
    private static final int MessageType_ReloadLanguageAndData  = 10017;//重新加载语言包和数据
    /**
     * The LoadType values travel in the StartShow message bundle. Handle_LoadingDialog_StartShow
     * uses them to decide which reload step its Timer posts once the delay has passed.
     */
    private static final int LoadType_LoadResultData    = 10100;//加载原始数据
    private static final int LoadType_LoadDataTable    = 10101;//加载数据表
    private static final int LoadType_ReDrawChart    = 10102;//重绘图表

    /**
     * Picks the chart and, in the drawing methods, which data list it plots (X or Y).
     * CreateLineDataSet treats 0 as X and any other value as Y.
     */
    private static final int ChartName_X    = 0;//图表名称-X
    private static final int ChartName_Y    = 1;//图表名称-Y
    private LinearLayout My_LLayout_Chart;
    private LinearLayout My_LLayout_Data;//数据面板
    private LinearLayout My_LLayout_ChartX;//图表面板
    private LinearLayout My_LLayout_ChartY;//图表面板
    private LinearLayout MyLinearLayout_DataTitle;//数据标题面板
    private TextView TxtDataTitle;//数据标题
    private TextView Label_ProjectName;//标签（工程名称）
    private TextView Label_HoleName;//标签（孔号）
    private TextView Label_RecordDate;//标签（记录时间）
    private TextView TxtProjectName;//文本（工程名称）
    private TextView TxtHoleName;//文本（孔号）
    private TextView TxtRecordDate;//文本（记录时间）
    private MyTableTextView MyTxtDepth;//文本（表格-深度）
    private MyHorizontalScrollView MyScrollView_H_Title;//可横向滚动面板(标题)
    private LinearLayout MyLinearLayout_Title;//标题面板
    private MyVerticalScrollView MyScrollView_V_Depth;//可纵向滚动面板(深度)
    private LinearLayout MyLinearLayout_Depth;//深度面板
    /**
     * Depth rows are added in the same order as the content rows in m_ListLinearLayout_Content.
     * Index i in both lists therefore refers to the same depth.
     */
    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<LinearLayout>();//列表（深度面板）(存放每一个LinearLayout对象）
    private MyVerticalScrollView MyScrollView_V_Content;//可纵向滚动面板（内容）
    private MyHorizontalScrollView MyScrollView_H_Content;//可横向滚动面板（内容）
    private LinearLayout MyLinearLayout_Content;//内容面板
    private Button BtnChangeView;//按钮（变换视图）
    private Button BtnSaveAsBaseLine;//按钮（另存为基准线）
    private Button BtnExport;//按钮（导出数据）
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<LinearLayout>();//列表（内容面板）(存放每一个LinearLayout对象）
    private boolean m_HasShowed = false;//是否已显示完毕

    //数据相关对象定义======================================================================================
    private Context mContext = null;//上下文环境
    private SettingItem m_Setting = null;//基本配置信息
    /**
     * These Setting_Record objects come from SetSetting. GetBaseLineData searches the record lists
     * of m_Setting_BL and m_Setting_BL_LastOne, and SaveAsBaseLine writes through m_Setting_BL.
     */
    private Setting_Record m_Setting_RecordData = null;//录波数据配置信息
    private Setting_Record m_Setting_BL = null;//基准线配置信息
    private Setting_Record m_Setting_BL_LastOne = null;//基准线配置信息（上次）
    /**
     * GetBaseLineData replaces this with a new RecordItem on every call. Its contents only mean
     * something while m_IsExist_BL is true, and the same holds for the LastOne pair.
     */
    private RecordItem m_CurBL = new RecordItem();//基准线数据项
    private RecordItem m_CurBL_LastOne = new RecordItem();//基准线数据项（上次）
    private boolean m_IsExist_BL = false;//基准线是否存在
    private boolean m_IsExist_BL_LastOne = false;//基准线是否存在（上次）
    private ArrayList<RecordItem> m_List_RecordData = new ArrayList<RecordItem>();//列表（录波数据）
    private RecordItem m_CurRecordData = new RecordItem();//选中的录波数据
    private ResultDataItem m_ResultDataItem = new ResultDataItem();//选中的录波数据（处理后的）
    /**
     * 0 raw data, 1 readings, 2 check values, 3 offset, 4 cumulative offset, 5 displacement, 6
     * cumulative displacement. The order matches the arrays in GetDataTypeName and
     * GetDataTypeName_ForDataTable.
     */
    private int m_Index_DataType = 0;//数据类型索引
    /**
     * 0 means top-down and any other value bottom-up. It only affects types 4 and 6, both in
     * GetListDataForChart and in InsertBaseData.
     */
    private int m_Index_CalculationOrder = 0;//累积数据计算顺序索引
    /**
     * 0 selects the current baseline (m_CurBL). Any other value selects the previous one
     * (m_CurBL_LastOne).
     */
    private int m_Index_CurBL = 0;//当前基准线索引
    /**
     * 0 means the chart panel is showing and 1 means the table panel. ChangeViewType compares
     * against it, so it must always match the panel that is actually visible.
     */
    private int m_Index_ViewType;//显示方式索引
    /**
     * 0 both charts, 1 X chart only, 2 Y chart only, 3 table only, 4 opens the result analysis
     * dialog (see Handle_ReLoadChartView).
     */
    private int m_ChartViewType = 0;//当前图表视图类型
    //非原始数据
    private ArrayList<Float> m_ListDepth_ForReDraw = new ArrayList<Float>();//深度列表（用于绘图时）
    private ArrayList<Float> m_ListDataX_ForReDraw = new ArrayList<Float>();//数据列表X（用于绘图时）
    private ArrayList<Float> m_ListDataY_ForReDraw = new ArrayList<Float>();//数据列表Y（用于绘图时）
    private ArrayList<Float> m_ListDataT_ForReDraw = new ArrayList<Float>();//数据列表T（用于绘图时）
    //原始数据_正向（单独）
    private ArrayList<Float> m_ListDepth_ForReDraw_OD = new ArrayList<Float>();//深度列表（用于绘图时）（原始数据）
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive = new ArrayList<Integer>();//数据列表X（用于绘图时）（原始数据_正向）
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive = new ArrayList<Integer>();//数据列表Y（用于绘图时）（原始数据_正向）
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Positive = new ArrayList<Float>();//数据列表T（用于绘图时）（原始数据_正向）
    //原始数据_负向（单独）
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative = new ArrayList<Integer>();//数据列表X（用于绘图时）（原始数据_负向）
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative = new ArrayList<Integer>();//数据列表Y（用于绘图时）（原始数据_负向）
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Negative = new ArrayList<Float>();//数据列表T（用于绘图时）（原始数据_负向）


    private LoadingDialog m_LoadingDialog;//等待框对象
    private MyToast myToast;//提示信息(Toast)
    private AlertDialog m_Dialog_ChartSetting;//对话框（Chart设置）
    private AlertDialog m_Dialog_SettingViewResultAnalyse;//对话框（结果分析设置）
    //私有对象定义==========================================================================================
    private MyHandler myHandler = new MyHandler();

    //色彩设置=========================================================================================
    private String mColorString_DescriptionX = "#56A9FF";
    private String mColorString_DescriptionY = "#F74365";
    private String mColorString_LineX_1 = "#4fd8f5";
    private String mColorString_LineY_1 = "#F0725B";
    private String mColorString_LineX_2= "#0000FF";
    private String mColorString_LineY_2 = "#FF0000";
    private String mColorString_Axis = "#333333";//坐标轴颜色
    /**
     * The initial x-axis labels run from -800 to 800. Because labels start at -800, the label "0"
     * sits at index 800, and that index is where Handle_InitChart places the zero line.
     * Handle_ReDrawChart later replaces this range with one sized to the data.
     */
    private int m_MaxValue_AxisX = 800;
    private int m_MinValue_AxisX = -800;
    private int m_IndexOfZero_AxisX = 800;

    //绘图相关对象定义====================================================================================
    private LineChart mLineChartX;//图表对象X
    private LineChart mLineChartY;//图表对象Y

    /**
     * A default language item, used until SetLanguageItem provides another one.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);//多语言项
    public Fragment_RecordQuery_ResultDetail() {
        // Required empty public constructor
    }
    /**
     * The strings go into the Fragment arguments Bundle, so they survive the framework recreating
     * the fragment. onCreate reads them back.
     */
    public static Fragment_RecordQuery_ResultDetail newInstance(String param1, String param2) {
        Fragment_RecordQuery_ResultDetail fragment = new Fragment_RecordQuery_ResultDetail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    public void onButtonPressed(Uri uri)
    {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }
    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    /**
     * InitView binds every view field synchronously. The DoHandle_ calls only post messages, and
     * those run in posting order after this method returns. So the chart setup, language labels,
     * table header and view type are all applied once every field exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_record_query_resultdetail, container, false);
        mContext = view.getContext();
        // The toast helper is built from the activity's base context, not from the fragment's view
        // context.
        myToast = new MyToast(getActivity().getBaseContext());
        mLineChartX = (LineChart) view.findViewById(R.id.chartX);
        mLineChartY = (LineChart) view.findViewById(R.id.chartY);
        // These are posted before InitView runs. That is safe because Handle_InitChart only
        // executes after onCreateView has returned and both chart fields are set.
        DoHandle_InitChart(ChartName_X);//初始化图表
        DoHandle_InitChart(ChartName_Y);//初始化图表
        //初始化View,Event,Data,Chart
        InitView(view);
        InitData();
        InitEvent();
        InitTableEvent();
        InitChartEvent();
        //初始化Dialog
        InitLoadingDialog();
        //语言设置
        DoHandle_ReloadLanguage();
        //初始化表
        DoHandle_InitTable();
        //加载视图类型
        DoHandle_ReLoadChartView(m_ChartViewType);
        //显示完毕
        m_HasShowed = true;

        return view;
    }
    //初始化界面，数据，事件，消息================================================
    private void InitView(View v)
    {
        My_LLayout_Chart = (LinearLayout) v.findViewById(R.id.My_LLayout_Chart);
        My_LLayout_Data = (LinearLayout) v.findViewById(R.id.My_LLayout_Data);
        My_LLayout_ChartX = (LinearLayout) v.findViewById(R.id.My_LLayout_ChartX);
        My_LLayout_ChartY = (LinearLayout) v.findViewById(R.id.My_LLayout_ChartY);
        MyLinearLayout_DataTitle = (LinearLayout) v.findViewById(R.id.MyLinearLayout_DataTitle);
        TxtDataTitle = (TextView) v.findViewById(R.id.TxtDataTitle);
        Label_ProjectName = (TextView) v.findViewById(R.id.Label_ProjectName);
        Label_HoleName = (TextView) v.findViewById(R.id.Label_HoleName);
        Label_RecordDate = (TextView) v.findViewById(R.id.Label_RecordDate);
        TxtProjectName = (TextView) v.findViewById(R.id.TxtProjectName);
        TxtHoleName = (TextView) v.findViewById(R.id.TxtHoleName);
        TxtRecordDate = (TextView) v.findViewById(R.id.TxtRecordDate);
        MyTxtDepth = (MyTableTextView) v.findViewById(R.id.MyTxtDepth);
        MyScrollView_H_Title = (MyHorizontalScrollView) v.findViewById(R.id.MyScrollView_H_Title);
        MyLinearLayout_Title = (LinearLayout) v.findViewById(R.id.MyLinearLayout_Title);
        MyScrollView_V_Depth = (MyVerticalScrollView) v.findViewById(R.id.MyScrollView_V_Depth);
        MyLinearLayout_Depth = (LinearLayout) v.findViewById(R.id.MyLinearLayout_Depth);
        MyScrollView_V_Content = (MyVerticalScrollView) v.findViewById(R.id.MyScrollView_V_Content);
        MyScrollView_H_Content = (MyHorizontalScrollView) v.findViewById(R.id.MyScrollView_H_Content);
        MyLinearLayout_Content = (LinearLayout) v.findViewById(R.id.MyLinearLayout_Content);
        BtnChangeView = (Button) v.findViewById(R.id.BtnChangeView);
        BtnSaveAsBaseLine = (Button) v.findViewById(R.id.BtnSaveAsBaseLine);
        BtnExport = (Button) v.findViewById(R.id.BtnExport);

        //显示/隐藏面板
        My_LLayout_Chart.setVisibility(View.GONE);
        My_LLayout_Data.setVisibility(View.VISIBLE);

    }
    private void InitData()
    {
        // -1 marks that no record has been chosen yet.
        m_CurIndex_Selected = -1;//初始化选定项索引

        m_Index_DataType = 0;//数据类型索引
        m_Index_CalculationOrder = 0;//累积数据计算顺序索引
        m_Index_CurBL = 0;//当前基准线索引
        // 1 means table view, matching the panels InitView left visible.
        m_Index_ViewType = 1;//显示方式索引
    }
    private void InitEvent()
    {
        //按钮
        BtnChangeView.setOnClickListener(this);
        BtnSaveAsBaseLine.setOnClickListener(this);
        BtnExport.setOnClickListener(this);

        //面板
        My_LLayout_Data.setOnLongClickListener(this);
        MyLinearLayout_DataTitle.setOnLongClickListener(this);
        MyLinearLayout_Title.setOnLongClickListener(this);
        MyLinearLayout_Depth.setOnLongClickListener(this);
        MyLinearLayout_Content.setOnLongClickListener(this);


    }
    private void InitTableEvent()
    {
        // The header and body scroll views are paired: the horizontal title strip with the
        // horizontal content area, and the vertical depth column with the vertical content area.
        // Each scroll is copied to its partner so column titles and depth labels stay lined up
        // with the cells.
        MyScrollView_H_Title.setOnScrollViewListener(new MyHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                MyScrollView_H_Content.scrollTo(x,y);
            }
        });
        MyScrollView_H_Content.setOnScrollViewListener(new MyHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                MyScrollView_H_Title.scrollTo(x,y);
            }
        });
        MyScrollView_V_Depth.setOnScrollViewListener(new MyVerticalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyVerticalScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                MyScrollView_V_Content.scrollTo(x,y);
            }
        });
        MyScrollView_V_Content.setOnScrollViewListener(new MyVerticalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyVerticalScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                MyScrollView_V_Depth.scrollTo(x,y);
            }
        });
    }
    private void InitChartEvent()
    {
        //X:设置监听其手势事件的监听者
        mLineChartX.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
            @Override
            public void onChartLongPressed(MotionEvent me) {

            }
            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }
            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }
            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }
            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        //X:设置监听值选中事件的监听者
        mLineChartX.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }
            @Override
            public void onNothingSelected() {

            }
        });
        //Y:设置监听其手势事件的监听者
        mLineChartY.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
            @Override
            public void onChartLongPressed(MotionEvent me) {

            }
            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }
            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }
            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }
            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        //Y:设置监听值选中事件的监听者
        mLineChartY.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }
            @Override
            public void onNothingSelected() {

            }
        });
    }
    private void InitLoadingDialog()
    {
        // The dialog is obtained from LoadingDialog.getInstance for the host activity, then given
        // an indicator style index, an indigo colour and an 88 by 88 size. StartShow and StopShow
        // on this object bracket each reload step.
        m_LoadingDialog = LoadingDialog.getInstance(getActivity());
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(Color.rgb(63, 81, 181));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }
    /**
     * Builds the six-column header used for raw data: X, Y and T for the positive direction, then
     * the same three for the negative direction, under the raw data-type title. It matches the six
     * cells that AddListDataToDataTable_OD fills in each row.
     */
    private void InitTableTitle()
    {
        // Index 0 gives the raw-data name. The order suffix is added only if that name contains
        // the cumulative-data flag.
        String strDataTitle = GetDataTypeName_ForDataTable(0, 0);
        TxtDataTitle.setText(strDataTitle);

        MyTxtDepth.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Depth_DataTable);//深度
        String []strArray = new String[6];
        strArray[0] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataX_P_DataTable;//数据X（正向）
        strArray[1] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataY_P_DataTable;//数据Y（正向）
        strArray[2] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataT_P_DataTable;//数据T（正向）
        strArray[3] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataX_N_DataTable;//数据X（负向）
        strArray[4] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataY_N_DataTable;//数据Y（负向）
        strArray[5] = m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataT_N_DataTable;//数据T（负向）

        LinearLayout tempContent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_title, null);//加载行样式
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_1)).setText(strArray[0]);
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_2)).setText(strArray[1]);
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_3)).setText(strArray[2]);
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_4)).setText(strArray[3]);
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_5)).setText(strArray[4]);
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_6)).setText(strArray[5]);
        // The header is appended rather than replaced. Every caller runs ResetDataTable first so
        // that only one header row exists.
        MyLinearLayout_Title.addView(tempContent,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
    }
    /**
     * Clears the three panels and both row-tracking lists together, so the lists never keep rows
     * that are no longer on screen.
     */
    private void ResetDataTable()//重置数据表
    {
        MyLinearLayout_Title.removeAllViews();
        MyLinearLayout_Depth.removeAllViews();
        MyLinearLayout_Content.removeAllViews();

        m_ListLinearLayout_Depth.clear();
        m_ListLinearLayout_Content.clear();
    }
    /**
     * Builds the header for data types 1 to 6: three columns (X, Y, T) under a title that carries
     * the calculation order for cumulative types. Columns 4 to 6 are hidden to match the rows from
     * AddListDataToDataTable. Type 0 is handed to InitTableTitle.
     */
    private void LoadTableTitle()
    {
        if(m_Index_DataType == 0)
        {
            //初始化表格标题
            InitTableTitle();
            return;
        }
        String strDataTitle = GetDataTypeName_ForDataTable(m_Index_DataType,m_Index_CalculationOrder);
        TxtDataTitle.setText(strDataTitle);

        MyTxtDepth.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Depth_DataTable);//深度
        ArrayList<String> dataSetNames = new ArrayList<String>();
        dataSetNames.add(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataX_DataTable);//数据X
        dataSetNames.add(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataY_DataTable);//数据Y
        dataSetNames.add(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_DataT_DataTable);//数据T

        LinearLayout tempContent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_title, null);//加载行样式

        ((MyTableTextView)tempContent.findViewById(R.id.list_1_1)).setText(dataSetNames.get(0));
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_2)).setText(dataSetNames.get(1));
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_3)).setText(dataSetNames.get(2));
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_4)).setVisibility(View.GONE);//隐藏
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_5)).setVisibility(View.GONE);//隐藏
        ((MyTableTextView)tempContent.findViewById(R.id.list_1_6)).setVisibility(View.GONE);//隐藏
        MyLinearLayout_Title.addView(tempContent,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
    }
    /**
     * Finds the stored baseline matching the current record, in both the current and the previous
     * baseline sets, and copies each match into m_CurBL or m_CurBL_LastOne with its existence
     * flag. m_CurRecordData and both settings objects must be set first, since their fields are
     * read without a check.
     */
    private void GetBaseLineData()
    {
        boolean found = false;
        // Reset before searching, so a baseline from an earlier record cannot remain when the new
        // record has no match.
        m_CurBL_LastOne = new RecordItem();
        m_IsExist_BL_LastOne = false;
        int index_Selected = 0;
        //加载当前基准线（上次）
        for(int index_Loop=0;index_Loop<m_Setting_BL_LastOne.GetList_RecordData().size();index_Loop++)
        {
            if(m_CurRecordData.GetProjectName().equals(m_Setting_BL_LastOne.GetList_RecordData().get(index_Loop).GetProjectName())
                    && m_CurRecordData.GetHoleName().equals(m_Setting_BL_LastOne.GetList_RecordData().get(index_Loop).GetHoleName())
                    && m_CurRecordData.GetStartDepth() == m_Setting_BL_LastOne.GetList_RecordData().get(index_Loop).GetStartDepth()
                    && m_CurRecordData.GetEndDepth() == m_Setting_BL_LastOne.GetList_RecordData().get(index_Loop).GetEndDepth()
                    && m_CurRecordData.GetMeasureInterval() == m_Setting_BL_LastOne.GetList_RecordData().get(index_Loop).GetMeasureInterval())
            {
                index_Selected = index_Loop;
                found = true;
                break;
            }
        }
        if(found)
        {
            m_IsExist_BL_LastOne = true;
            // Copies the matched entry into the new RecordItem through CopyData_AsBaseLine rather
            // than keeping a reference to the list entry.
            m_CurBL_LastOne.CopyData_AsBaseLine(m_Setting_BL_LastOne.GetList_RecordData().get(index_Selected));
        }


        // The same search is repeated against the current baseline set, with its own found flag
        // and index reset.
        found = false;
        m_CurBL = new RecordItem();
        m_IsExist_BL = false;
        index_Selected = 0;
        //加载当前基准
        for(int index_Loop=0;index_Loop<m_Setting_BL.GetList_RecordData().size();index_Loop++)
        {
            if(m_CurRecordData.GetProjectName().equals(m_Setting_BL.GetList_RecordData().get(index_Loop).GetProjectName())
                    && m_CurRecordData.GetHoleName().equals(m_Setting_BL.GetList_RecordData().get(index_Loop).GetHoleName())
                    && m_CurRecordData.GetStartDepth() == m_Setting_BL.GetList_RecordData().get(index_Loop).GetStartDepth()
                    && m_CurRecordData.GetEndDepth() == m_Setting_BL.GetList_RecordData().get(index_Loop).GetEndDepth()
                    && m_CurRecordData.GetMeasureInterval() == m_Setting_BL.GetList_RecordData().get(index_Loop).GetMeasureInterval())
            {
                index_Selected = index_Loop;
                found = true;
                break;
            }
        }
        if(found)
        {
            m_IsExist_BL = true;
            m_CurBL.CopyData_AsBaseLine(m_Setting_BL.GetList_RecordData().get(index_Selected));
        }
    }
    /**
     * Fills the raw-data lists from m_ResultDataItem, but only when data type 0 is selected. For
     * any other type the lists are left empty after the clear.
     */
    private void GetListDataForChart_OD()//原始数据
    {
        //清空
        m_ListDepth_ForReDraw_OD.clear();
        m_ListDataX_ForReDraw_OD_Positive.clear();
        m_ListDataY_ForReDraw_OD_Positive.clear();
        m_ListDataT_ForReDraw_OD_Positive.clear();
        m_ListDataX_ForReDraw_OD_Negative.clear();
        m_ListDataY_ForReDraw_OD_Negative.clear();
        m_ListDataT_ForReDraw_OD_Negative.clear();

        if(m_Index_DataType == 0)//原始数据
        {
            // The loop runs over the positive list's length and reads the negative list at the
            // same index. The negative list therefore needs at least as many entries. Depth is
            // taken from the positive entries only.
            for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListData_Original_Positive().size();index_Loop++)
            {
                //正向
                m_ListDepth_ForReDraw_OD.add(m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetDepth());
                m_ListDataX_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_T());
                //负向
                m_ListDataX_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw_OD_Negative.add(m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_T());
            }
        }
    }
    /**
     * Copies the series for the selected data type (1 to 6) from m_ResultDataItem into the four
     * ForReDraw lists, then lets InsertBaseData adjust the cumulative types. Type 0, or any index
     * outside 1 to 6, leaves the lists empty.
     */
    private void GetListDataForChart()//读数值、经计算的数值等
    {
        //清空
        m_ListDepth_ForReDraw.clear();
        m_ListDataX_ForReDraw.clear();
        m_ListDataY_ForReDraw.clear();
        m_ListDataT_ForReDraw.clear();

        if(m_Index_DataType == 1)//读数值
        {
            for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_Original().size();index_Loop++)
            {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(index_Loop).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Original().get(index_Loop).GetData_T());
            }
        }
        else if(m_Index_DataType == 2)//校验值
        {
            for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_CheckValue().size();index_Loop++)
            {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(index_Loop).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_CheckValue().get(index_Loop).GetData_T());
            }
        }
        else if(m_Index_DataType == 3)//偏移量
        {
            for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_Offset().size();index_Loop++)
            {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(index_Loop).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Offset().get(index_Loop).GetData_T());
            }
        }
        else if(m_Index_DataType == 5)//累计位移
        {
            for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_Displacement().size();index_Loop++)
            {
                m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(index_Loop).GetDepth());
                m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(index_Loop).GetData_X());
                m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(index_Loop).GetData_Y());
                m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_Displacement().get(index_Loop).GetData_T());
            }
        }
        else if(m_Index_DataType == 4)//累加量（各处）
        {
            // Calculation order 0 reads the top-down series. Any other value reads the series
            // ending in _R.
            if(m_Index_CalculationOrder == 0)//自上而下
            {
                for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_OffsetAll().size();index_Loop++)
                {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(index_Loop).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(index_Loop).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(index_Loop).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll().get(index_Loop).GetData_T());
                }
            }
            else//自下而上
            {
                for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_OffsetAll_R().size();index_Loop++)
                {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(index_Loop).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(index_Loop).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(index_Loop).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_OffsetAll_R().get(index_Loop).GetData_T());
                }
            }
        }
        else if(m_Index_DataType == 6)//累计偏移量（各处）
        {
            if(m_Index_CalculationOrder == 0)//自上而下
            {
                for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_DisplacementAll().size();index_Loop++)
                {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(index_Loop).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(index_Loop).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(index_Loop).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll().get(index_Loop).GetData_T());
                }
            }
            else//自下而上
            {
                for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListComplexData_DisplacementAll_R().size();index_Loop++)
                {
                    m_ListDepth_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(index_Loop).GetDepth());
                    m_ListDataX_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(index_Loop).GetData_X());
                    m_ListDataY_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(index_Loop).GetData_Y());
                    m_ListDataT_ForReDraw.add(m_ResultDataItem.GetListComplexData_DisplacementAll_R().get(index_Loop).GetData_T());
                }
            }
        }
        // Called after every fill, but it only changes the lists for types 4 and 6.
        InsertBaseData();
    }
    /**
     * For cumulative types, adds a zero base point so the curve starts at zero, then reshapes the
     * lists. Top-down prepends the point at depth 0 and negates X and Y. Bottom-up appends the
     * point below the deepest sample and flips the depths so that point becomes depth 0.
     */
    private void InsertBaseData()//插入基准数据
    {
        if(m_Index_DataType == 4 || m_Index_DataType == 6)//累加量（各处）;累计偏移量（各处）
        {
            if(m_Index_CalculationOrder == 0)//自上而下
            {
                // Top-down example: depths [0.5, 1.0] with X [2, 3] become depths [0, 0.5, 1.0]
                // and X [0, 2, 3], and the loop below then turns X into [0, -2, -3]. T copies the
                // first reading so the base point gets a realistic T value. It is 0 only when the
                // series was empty.
                m_ListDepth_ForReDraw.add(0,0f);
                m_ListDataX_ForReDraw.add(0,0f);
                m_ListDataY_ForReDraw.add(0,0f);
                if(m_ListDataT_ForReDraw.size() > 0)
                {
                    m_ListDataT_ForReDraw.add(0,m_ListDataT_ForReDraw.get(0));
                }
                else
                {
                    m_ListDataT_ForReDraw.add(0,0f);
                }
                //数据反转
                for(int index_Loop=0;index_Loop<m_ListDepth_ForReDraw.size();index_Loop++)
                {
                    m_ListDataX_ForReDraw.set(index_Loop,0 - m_ListDataX_ForReDraw.get(index_Loop));//0 - v：零保持 +0
                    m_ListDataY_ForReDraw.set(index_Loop,0 - m_ListDataY_ForReDraw.get(index_Loop));

                }
            }
            else//自下而上
            {
                // Bottom-up example: depths [0.5, 1.0, 1.5] get 2.0 appended (deepest + 0.5), and
                // X and Y get 0. With max = 2.0 the flip gives [1.5, 1.0, 0.5, 0.0], so the
                // appended zero point lands at depth 0. An empty series gets a single point at
                // depth 0.
                m_ListDataX_ForReDraw.add(0f);
                m_ListDataY_ForReDraw.add(0f);
                if(m_ListDataT_ForReDraw.size() > 0)
                {
                    m_ListDataT_ForReDraw.add(m_ListDataT_ForReDraw.get(0));
                    //最深数据
                    m_ListDepth_ForReDraw.add(m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size() - 1) + 0.5f);
                }
                else
                {
                    m_ListDataT_ForReDraw.add(0f);
                    //最深数据
                    m_ListDepth_ForReDraw.add(0f);
                }
                //最深数据
                float max = m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size() - 1);

                //数据反转
                for(int index_Loop=0;index_Loop<m_ListDepth_ForReDraw.size();index_Loop++)
                {
                    //深度反转
                    m_ListDepth_ForReDraw.set(index_Loop,max - m_ListDepth_ForReDraw.get(index_Loop));

                    m_ListDataX_ForReDraw.set(index_Loop,m_ListDataX_ForReDraw.get(index_Loop) * 1);
                    m_ListDataY_ForReDraw.set(index_Loop,m_ListDataY_ForReDraw.get(index_Loop) * 1);


                }
            }
        }
    }
    /**
     * Creates one depth row and one content row per raw depth and adds them to their panels and
     * tracking lists in the same order. That keeps the depth column and the content grid aligned
     * row for row.
     */
    private void AddListDataToDataTable_OD()//（原始数据）
    {
        int count = m_ListDepth_ForReDraw_OD.size();

        for(int index_Loop=0;index_Loop<count;index_Loop++)
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            //加载列表元素（深度）
            LinearLayout tempDepth = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);//加载行样式
            ((MyTableTextView)tempDepth.findViewById(R.id.MyTxtDepth)).setText(String.format(MainActivity.MyLocale_EN, "%05.1f", m_ListDepth_ForReDraw_OD.get(index_Loop)));//深度
            MyLinearLayout_Depth.addView(tempDepth,params);//设置布局参数
            m_ListLinearLayout_Depth.add(tempDepth);//添加到列表（深度面板）

            //加载列表元素（内容）
            LinearLayout tempContent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);//加载行样式
            //正向
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_1)).setText(GetDataString_Int(m_ListDataX_ForReDraw_OD_Positive.get(index_Loop)));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_2)).setText(GetDataString_Int(m_ListDataY_ForReDraw_OD_Positive.get(index_Loop)));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_3)).setText(GetDataString_Float(m_ListDataT_ForReDraw_OD_Positive.get(index_Loop),"12.3"));
            //负向
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_4)).setText(GetDataString_Int(m_ListDataX_ForReDraw_OD_Negative.get(index_Loop)));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_5)).setText(GetDataString_Int(m_ListDataY_ForReDraw_OD_Negative.get(index_Loop)));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_6)).setText(GetDataString_Float(m_ListDataT_ForReDraw_OD_Negative.get(index_Loop),"12.3"));

            MyLinearLayout_Content.addView(tempContent);//添加到内容面板
            m_ListLinearLayout_Content.add(tempContent);//添加到列表（内容面板）

        }
    }
    /**
     * Same row-building scheme as the raw table, but with three visible cells. X and Y use the
     * three-decimal template and T the one-decimal template. Columns 4 to 6 are hidden so the row
     * matches the three-column header from LoadTableTitle.
     */
    private void AddListDataToDataTable()//（非原始数据）
    {
        int count = m_ListDepth_ForReDraw.size();

        for(int index_Loop=0;index_Loop<count;index_Loop++)
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            //加载列表元素（深度）
            LinearLayout tempDepth = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);//加载行样式
            ((MyTableTextView)tempDepth.findViewById(R.id.MyTxtDepth)).setText(String.format(MainActivity.MyLocale_EN, "%05.1f", m_ListDepth_ForReDraw.get(index_Loop)));//深度
            MyLinearLayout_Depth.addView(tempDepth,params);//设置布局参数
            m_ListLinearLayout_Depth.add(tempDepth);//添加到列表（深度面板）

            //加载列表元素（内容）
            LinearLayout tempContent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);//加载行样式
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_1)).setText(GetDataString_Float(m_ListDataX_ForReDraw.get(index_Loop),"123.456"));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_2)).setText(GetDataString_Float(m_ListDataY_ForReDraw.get(index_Loop),"123.456"));
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_3)).setText(GetDataString_Float(m_ListDataT_ForReDraw.get(index_Loop),"12.3"));
            // 隐藏后几列
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_4)).setVisibility(View.GONE);//隐藏
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_5)).setVisibility(View.GONE);//隐藏
            ((MyTableTextView)tempContent.findViewById(R.id.list_1_6)).setVisibility(View.GONE);//隐藏

            MyLinearLayout_Content.addView(tempContent);//添加到内容面板
            m_ListLinearLayout_Content.add(tempContent);//添加到列表（内容面板）

        }
    }
    /**
     * Plots raw data on one chart as two series, positive and negative direction, against depth.
     * The x labels are integers from minValue1 to maxValue1, and selectedIndex is the index of the
     * label "0". ChartIndex decides whether the X or the Y raw readings are used.
     */
    private void AddListDataToChart_OD(LineChart mLineChart, int ChartIndex, int maxValue1, int minValue1, int selectedIndex)
    {
        LineData data = mLineChart.getData();

        // The chart normally already holds data from Handle_InitChart. A new LineData is created
        // only if none is attached.
        if (data == null) {
            data = new LineData();
            data.setDrawValues(false);//不显示Values
            mLineChart.setData(data);
        }

        // Data set 0 holds the positive-direction points and data set 1 the negative ones,
        // whatever chart this is. The setX/setY names refer to the polarity, not the chart axis.
        // Any missing set is created so that both indexes exist before points are assigned.
        ILineDataSet setX = data.getDataSetByIndex(0); //数据集（正向）
        ILineDataSet setY = data.getDataSetByIndex(1); //数据集（负向）
        if (setX == null && setY == null)//都是null 就都加
        {
            setX = CreateLineDataSet(ChartIndex, 0);
            setY = CreateLineDataSet(ChartIndex, 1);
            data.addDataSet(setX);
            data.addDataSet(setY);
        }
        else if (setY == null)//只有setX
        {
            setY = CreateLineDataSet(ChartIndex, 1);
            data.addDataSet(setY);
        }
        else if (setX == null)//只有setY
        {
            setX = CreateLineDataSet(ChartIndex, 0);
            data.addDataSet(setX);
        }


        YAxis leftAxis = mLineChart.getAxisLeft();//Y左轴
        YAxis rightAxis = mLineChart.getAxisRight();//Y右轴
        //Y左、右轴
        float maxValue = m_CurRecordData.GetStartDepth() + 1;//起始深度
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(maxValue);
        rightAxis.setAxisMinValue(0);
        rightAxis.setAxisMaxValue(maxValue);

        // The inverted vertical axis puts depth 0 at the top, so deeper points are drawn lower.
        leftAxis.setInverted(true);//翻转Y轴
        rightAxis.setInverted(true);

        ArrayList<String> xVals = new ArrayList<String>();//用于存储x轴值（总值）
        // One integer label per step. For maxValue1 = 457 and minValue1 = -457 that is 915 labels,
        // with "0" at index 457, which equals selectedIndex.
        for(int i = minValue1; i <= maxValue1; i ++)//赋值X轴
        {
            xVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }
        //索引基准线（以0点为基准点）移动
        XAxis xAxis = mLineChart.getXAxis();//获取X轴
        // Only the first limit line is checked, because this code keeps at most one. When the zero
        // index has not moved, the line is reused; otherwise all lines are removed and one is
        // added at the new zero index.
        List<LimitLine> listLimitLine = xAxis.getLimitLines();//获取LimitLine集合
        boolean needSetNew = false;
        if(listLimitLine.size() > 0)
        {
            if(listLimitLine.get(0).getLimit() == selectedIndex)//最多只有一条LimitLine
            {
                needSetNew = false;
            }
            else
            {
                xAxis.removeAllLimitLines();//清空后再加
                needSetNew = true;
            }
        }
        else
        {
            needSetNew = true;
        }
        if(needSetNew)
        {
            LimitLine ll = new LimitLine(selectedIndex, "0");
            ll.setLineColor(Color.parseColor(mColorString_Axis));//坐标轴线的同色
            ll.setLineWidth(1f);
            ll.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字的同色
            ll.setTextSize(11f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(ll);//添加到X轴
            xAxis.setDrawLimitLinesBehindData(true);//将局限线移在图层后面
        }


        ArrayList<Entry> entryList_X = new ArrayList<Entry>();//定义图表的数据点列表
        ArrayList<Entry> entryList_Y = new ArrayList<Entry>();//定义图表的数据点列表



        // Each point uses the chart library's Entry(value, xIndex): depth is the value on the
        // vertical axis, and the reading shifted by the zero index is the position in the labels.
        // For example, a reading of 120 with zero index 457 lands at index 577, whose label is
        // "120".
        for(int index_Loop=0;index_Loop<m_ListDepth_ForReDraw_OD.size();index_Loop++)
        {

            //设置值
            Entry entry_X = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataX_ForReDraw_OD_Positive.get(index_Loop) + selectedIndex);//正向
            Entry entry_Y = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataX_ForReDraw_OD_Negative.get(index_Loop) + selectedIndex);//负向
            if(ChartIndex == ChartName_X)//X轴图
            {
                entry_X = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataX_ForReDraw_OD_Positive.get(index_Loop) + selectedIndex);
                entry_Y = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataX_ForReDraw_OD_Negative.get(index_Loop) + selectedIndex);
            }
            else if(ChartIndex == ChartName_Y)//Y轴图
            {
                entry_X = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataY_ForReDraw_OD_Positive.get(index_Loop) + selectedIndex);
                entry_Y = new Entry(m_ListDepth_ForReDraw_OD.get(index_Loop),m_ListDataY_ForReDraw_OD_Negative.get(index_Loop) + selectedIndex);
            }
            //添加点
            entryList_X.add(entry_X);
            entryList_Y.add(entry_Y);

        }
        ((LineDataSet)setX).setYVals(entryList_X);
        ((LineDataSet)setY).setYVals(entryList_Y);

        //将数据添加到图表
        data.setXVals(xVals);

        // fitScreen resets any zoom or pan left over from the previous record or data type, so the
        // new data appears at full size.
        mLineChart.fitScreen();//防止缩放后，下次进入时，自动缩放
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        //显示完毕
        if(ChartIndex == ChartName_Y)
        {
            DoHandle_LoadingDialog_StopShow("");
        }
    }
    /**
     * Plots data types 1 to 6 as a single series against depth. It extends the value range, picks
     * integer, hundredth or thousandth labels, and maps each value to the index of its label. The
     * minValue and selectedIndex arguments are recomputed inside, so only maxValue, the largest
     * absolute value, matters.
     */
    private void AddListDataToChart(LineChart mLineChart, int ChartIndex, float maxValue, float minValue, int selectedIndex)
    {
        LineData data = mLineChart.getData();

        if (data == null) {
            data = new LineData();
            data.setDrawValues(false);//不显示Values
            mLineChart.setData(data);
        }

        ILineDataSet setX = data.getDataSetByIndex(0); //数据集
        if (setX == null)//不存在则添加
        {
            setX = CreateLineDataSet(ChartIndex, 0);
            data.addDataSet(setX);
        }

        YAxis leftAxis = mLineChart.getAxisLeft();//Y左轴
        YAxis rightAxis = mLineChart.getAxisRight();//Y右轴
        //Y左、右轴
        float maxValue_Y = m_CurRecordData.GetStartDepth() + 1;//以起始深度为准
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(maxValue_Y);
        rightAxis.setAxisMinValue(0);
        rightAxis.setAxisMaxValue(maxValue_Y);

        leftAxis.setInverted(true);//Y左轴Inverted:使轴反向
        rightAxis.setInverted(true);//Y右轴Inverted:使轴反向

        //累积数据（自下而上）时，Y轴从-1开始且不反向
        if((m_Index_DataType == 4 || m_Index_DataType == 6) && m_Index_CalculationOrder == 1)
        {
            float maxValue_Y2 = m_CurRecordData.GetStartDepth();//以起始深度为准
            leftAxis.setAxisMinValue(-1);
            leftAxis.setAxisMaxValue(maxValue_Y2);
            rightAxis.setAxisMinValue(-1);
            rightAxis.setAxisMaxValue(maxValue_Y2);
            leftAxis.setInverted(false);//Y左轴不反向
            rightAxis.setInverted(false);//Y右轴不反向
        }


        //扩展范围，以便看得到正负区域，并确定X轴坐标的精度
        boolean isHundred = false;
        boolean IsThousand = false;
        if(maxValue > 100)
        {
            maxValue = maxValue + 50;
        }
        else if(maxValue > 50)
        {
            maxValue = maxValue + 20;
            isHundred = true;
        }
        else if(maxValue > 10)
        {
            maxValue = maxValue + 10;
            isHundred = true;
        }
        else if(maxValue > 5)
        {
            maxValue = maxValue + 2;
            isHundred = true;
        }
        else if(maxValue > 1)
        {
            maxValue = maxValue + 1;
            isHundred = true;
        }
        else if(maxValue > 0.5)
        {
            maxValue = maxValue + 0.2f;
            isHundred = true;
        }
        else if(maxValue > 0.1)
        {
            maxValue = maxValue + 0.1f;
            isHundred = true;
        }
        else if(maxValue > 0.05)
        {
            maxValue = maxValue + 0.02f;
            isHundred = true;
        }
        else if(maxValue > 0.01)
        {
            maxValue = maxValue + 0.01f;
            isHundred = true;
        }
        else if(maxValue > 0.005)
        {
            maxValue = maxValue + 0.002f;
            IsThousand = true;
        }
        else if(maxValue > 0.001)
        {
            maxValue = maxValue + 0.001f;
            IsThousand = true;
        }
        else
        {
            maxValue = maxValue + 0.001f;
            IsThousand = true;
        }
        // The range is symmetric around zero, so positive and negative values get the same room.
        minValue = -1 * maxValue;
        ArrayList<String> xVals = new ArrayList<String>();//用于存储x轴值（总值）
        //赋值X轴，用于X轴的显示坐标展示；selectedIndex同时改为0点的索引
        if(isHundred)//百分位
        {
            selectedIndex = (int)(maxValue * 100);
            for(int i = (int)(minValue * 100); i <= selectedIndex; i ++)
            {
                xVals.add("" + String.format(MainActivity.MyLocale_EN, "%.2f", i / 100.0f));//四舍五入
            }
        }
        else if(IsThousand)//千分位
        {
            selectedIndex = (int)(maxValue * 1000);
            for(int i = (int)(minValue * 1000); i <= selectedIndex; i ++)
            {
                xVals.add("" + String.format(MainActivity.MyLocale_EN, "%.3f", i / 1000.0f));//四舍五入
            }
        }
        else
        {
            selectedIndex = (int)maxValue;
            for(int i = (int)minValue; i <= selectedIndex; i ++)
            {
                xVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
            }
        }



        //索引基准线（以0点为基准点）移动
        XAxis xAxis = mLineChart.getXAxis();//获取X轴
        // The limit line is handled as in AddListDataToChart_OD, but against the zero index
        // computed just above.
        List<LimitLine> listLimitLine = xAxis.getLimitLines();//获取LimitLine集合
        boolean needSetNew = false;
        if(listLimitLine.size() > 0)
        {
            if(listLimitLine.get(0).getLimit() == selectedIndex)//最多只有一条LimitLine
            {
                needSetNew = false;
            }
            else
            {
                xAxis.removeAllLimitLines();//清空后再加
                needSetNew = true;
            }
        }
        else
        {
            needSetNew = true;
        }
        if(needSetNew)
        {
            LimitLine ll = new LimitLine(selectedIndex, "0");
            ll.setLineColor(Color.parseColor(mColorString_Axis));//坐标轴线的同色
            ll.setLineWidth(1f);
            ll.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字的同色
            ll.setTextSize(11f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xAxis.addLimitLine(ll);//添加到X轴
            xAxis.setDrawLimitLinesBehindData(true);//将局限线移在图层后面
        }

        ArrayList<Entry> entryList = new ArrayList<Entry>();//定义图表的数据点列表


        Entry entry;//定义图表的基本单位（x,y值）
        int temp_XAxisValue;//用于存放X轴索引
        String temp_XAxisString;//用于存放X轴值

        for(int index_Loop=0;index_Loop<m_ListDepth_ForReDraw.size();index_Loop++)
        {
            //获取深度项、数据项
            float dataTemp = m_ListDataX_ForReDraw.get(index_Loop);
            if(ChartIndex == ChartName_X)//X轴图
            {
                dataTemp = m_ListDataX_ForReDraw.get(index_Loop);

            }
            else if(ChartIndex == ChartName_Y)//Y轴图
            {
                dataTemp = m_ListDataY_ForReDraw.get(index_Loop);
            }
            //存储数据值
            temp_XAxisValue = (int)dataTemp;
            //得到对应的X轴值
            temp_XAxisString = String.format(MainActivity.MyLocale_EN, "%d", temp_XAxisValue);
            if(isHundred)//百分位
            {
                temp_XAxisString = String.format(MainActivity.MyLocale_EN, "%.2f", dataTemp);//四舍五入
            }
            else if(IsThousand)//千分位
            {
                temp_XAxisString =  String.format(MainActivity.MyLocale_EN, "%.3f", dataTemp);//四舍五入
            }
            //默认索引：0点索引加上数据值
            temp_XAxisValue = selectedIndex + temp_XAxisValue;
            //若相同值已存在，则把索引改变
            for(int index_Loop2 = 0;index_Loop2<xVals.size();index_Loop2++)//遍历一圈
            {
                if(xVals.get(index_Loop2).equals(temp_XAxisString))
                {
                    temp_XAxisValue = index_Loop2;
                    break;
                }
            }
            //添加到列表中
            entry = new Entry(m_ListDepth_ForReDraw.get(index_Loop),temp_XAxisValue);
            entryList.add(entry);//添加点
        }
        ((LineDataSet)setX).setYVals(entryList);

        //将数据添加到图表
        data.setXVals(xVals);

        mLineChart.fitScreen();//防止缩放后，下次进入时，自动缩放
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        //显示完毕
        if(ChartIndex == ChartName_Y)
        {
            DoHandle_LoadingDialog_StopShow("");
        }
    }


    /**
     * Restores both charts' vertical axes to the range 0 to start depth + 1 before a redraw. That
     * clears the -1 range a previous bottom-up cumulative plot may have set. AddListDataToChart
     * then sets the range again for the current data type.
     */
    private void ReloadChartAxisY()
    {
        float referenceDepth = m_CurRecordData.GetStartDepth() + 1;//起始深度
        //重设最大深度、同时为0点，起始为0，结束为最大深度
        YAxis leftAxis_X = mLineChartX.getAxisLeft();//Y左轴
        leftAxis_X.setEnabled(true);
        leftAxis_X.setAxisMinValue(0);
        leftAxis_X.setAxisMaxValue(referenceDepth);
        //重设最大深度、同时为0点，起始为0，结束为最大深度
        YAxis rightAxis_X = mLineChartX.getAxisRight();//Y右轴
        rightAxis_X.setEnabled(true);
        rightAxis_X.setAxisMinValue(0);
        rightAxis_X.setAxisMaxValue(referenceDepth);
        //重设最大深度、同时为0点，起始为0，结束为最大深度
        YAxis leftAxis_Y = mLineChartY.getAxisLeft();//Y左轴
        leftAxis_Y.setEnabled(true);
        leftAxis_Y.setAxisMinValue(0);
        leftAxis_Y.setAxisMaxValue(referenceDepth);
        //重设最大深度、同时为0点，起始为0，结束为最大深度
        YAxis rightAxis_Y = mLineChartY.getAxisRight();//Y右轴
        rightAxis_Y.setEnabled(true);
        rightAxis_Y.setAxisMinValue(0);
        rightAxis_Y.setAxisMaxValue(referenceDepth);
        //通知改变
        mLineChartX.notifyDataSetChanged();
        mLineChartY.notifyDataSetChanged();
        //刷新
        mLineChartX.invalidate();
        mLineChartY.invalidate();
    }
    /**
     * Creates an empty, styled series. Chart 0 is X and any other value is Y. Polarity 0 gets the
     * lighter colour and "Positive" label, and any other polarity the darker colour and "Negative"
     * label. Entries are assigned later through setYVals, and each series is tied to the left
     * axis.
     */
    private LineDataSet CreateLineDataSet(int ChartIndex_Input,int Polarity)//创建线条设置
    {
        LineDataSet set;
        String label = "";
        String dataSetColor = mColorString_LineX_1;

        if(ChartIndex_Input == 0)//X
        {
            if(Polarity == 0)
            {
                label = "Data_X_Positive";
                dataSetColor = mColorString_LineX_1;
            }
            else
            {
                label = "Data_X_Negative";
                dataSetColor = mColorString_LineX_2;
            }
        }
        else//Y
        {
            if(Polarity == 0)
            {
                label = "Data_Y_Positive";
                dataSetColor = mColorString_LineY_1;
            }
            else
            {
                label = "Data_Y_Negative";
                dataSetColor = mColorString_LineY_2;
            }
        }

        // 每个的具体设置...
        set = new LineDataSet(null, label);
        set.setLineWidth(1.5f); // 线条宽度
        set.setCircleRadius(3f);//触点半径
        set.setColor(Color.parseColor(dataSetColor));//线条颜色
        set.setCircleColor(Color.parseColor(dataSetColor));// 触点与线条同一颜色
        set.setHighLightColor(Color.rgb(190, 190, 190));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setValueTextSize(9f);
        set.setDrawValues(false);//不显示值

        return set;
    }

    /**
     * Stores the context and settings objects used by baseline lookup, saving and dialogs. It must
     * be called before SetQueryResultItem, because the reload chain reads m_Setting_BL and
     * m_Setting_BL_LastOne. The context given here replaces the one taken from the view and is
     * used for row inflation and dialogs.
     */
    public void SetSetting(Context context,int ChartViewType, SettingItem inputSetting, Setting_Record RecordData, Setting_Record BL, Setting_Record BL_LastOne)
    {
        //更新数据
        mContext = context;//上下文
        m_ChartViewType = ChartViewType;
        m_Setting = inputSetting;
        m_Setting_RecordData = RecordData;//录波数据配置信息
        m_Setting_BL = BL;//基准线配置信息
        m_Setting_BL_LastOne = BL_LastOne;//基准线配置信息（LastOne）
    }
    /**
     * index_Selected must be a valid index into listRecordData. The record is selected right away,
     * while the data work is deferred: the loading dialog is shown and, 100 ms later, the raw-data
     * reload is posted.
     */
    public void SetQueryResultItem(ArrayList<RecordItem> listRecordData, int index_Selected)
    {
        //更新数据
        m_List_RecordData = listRecordData;
        m_CurIndex_Selected = index_Selected;
        m_CurRecordData = m_List_RecordData.get(m_CurIndex_Selected);
        //显示原始数据
        DoHandle_LoadingDialog_StartShow(LoadType_LoadResultData,100);//开始显示等待弹出框
    }
    /**
     * Only posts the request, so the panel change happens on the handler's thread after the
     * current call returns.
     */
    public void SetChartViewType(int ChartViewType)
    {
        DoHandle_ReLoadChartView(ChartViewType);
    }

    /**
     * Only stores the item. Labels change when DoHandle_ReloadLanguage or
     * DoHandle_ReloadLanguageAndData runs afterwards.
     */
    public void SetLanguageItem(LanguageItem inputLanguageItem)
    {
        m_LanguageItem = inputLanguageItem;
    }
    //操作SUB===========================================================================================================
    public void DoHandle_ReloadLanguage()//重新加载语言包
    {
        Message m = new Message();
        m.what = MessageType_ReloadLanguage;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    public void DoHandle_ReloadLanguageAndData()//重新加载语言包和数据
    {
        Message m = new Message();
        m.what = MessageType_ReloadLanguageAndData;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_InitTable()//初始化表
    {
        Message m = new Message();
        m.what = MessageType_InitTable;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ReLoadResultData()//重新加载原始数据
    {
        Message m = new Message();
        m.what = MessageType_ReLoadResultData;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ReLoadDataTable()//重新加载数据表
    {
        Message m = new Message();
        m.what = MessageType_ReLoadDataTable;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_LoadingDialog_StartShow(int LoadType,int DelayParam)//显示等待窗口
    {
        // The load type and delay are carried under the keys "LoadType" and "DelayParam".
        // handleMessage reads them back under the same keys.
        Message m = new Message();
        m.what = MessageType_LoadingDialog_StartShow;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("LoadType",LoadType);
        data.putInt("DelayParam",DelayParam);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_LoadingDialog_StopShow(String MsgStr)//隐藏等待窗口
    {
        // An empty MsgStr means the dialog is hidden without a toast.
        Message m = new Message();
        m.what = MessageType_LoadingDialog_StopShow;
        Bundle data = new Bundle();
        data.clear();
        data.putString("MsgStr",MsgStr);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ToastMessage(String MsgStr)//显示Toast消息（短显示）
    {
        Message m = new Message();
        m.what = MessageType_Message_Toast;
        Bundle data = new Bundle();
        data.clear();
        data.putString("MsgStr",MsgStr);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ShowDialog_ChartSetting(int ViewType)//显示对话框（图表Setting）
    {
        Message m = new Message();
        m.what = MessageType_ShowDialog_ChartSetting;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("ViewType",ViewType);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ShowDialog_ResultAnalyse()//显示对话框（结果分析）
    {
        Message m = new Message();
        m.what = MessageType_ShowDialog_ResultAnalyse;
        Bundle data = new Bundle();
        data.clear();

        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_InitChart(int ChartName)//初始化图表
    {
        Message m = new Message();
        m.what = MessageType_InitChart;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("ChartName",ChartName);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ReDrawChart()//重绘图表
    {
        Message m = new Message();
        m.what = MessageType_ReDrawChart;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ChangeViewType(int ViewType_New)//改变显示方式（图表<-->表格）
    {
        Message m = new Message();
        m.what = MessageType_ChangeViewType;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("ViewType_New",ViewType_New);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_SaveAsBaseLine()//另存为基准线
    {
        Message m = new Message();
        m.what = MessageType_SaveAsBaseLine;
        Bundle data = new Bundle();
        data.clear();
        m.setData(data);
        myHandler.sendMessage(m);
    }
    private void DoHandle_ReLoadChartView(int ChartViewType)//重新加载图表视图
    {
        Message m = new Message();
        m.what = MessageType_ReLoadChartView;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("ChartViewType",ChartViewType);
        m.setData(data);
        myHandler.sendMessage(m);
    }
    //消息响应===========================================================================================================
    private void Handle_ReloadLanguage()//重新加载语言包
    {
        ReloadLanguage();
    }
    /**
     * Relabels the static texts, then rebuilds the table and charts so headers and chart titles
     * pick up the new language. m_ResultDataItem is reused rather than rebuilt.
     */
    private void Handle_ReloadLanguageAndData()//重新加载语言包和数据
    {
        ReloadLanguage();
        DoHandle_LoadingDialog_StartShow(LoadType_LoadDataTable,100);//开始显示等待弹出框
    }
    /**
     * Clears the table and puts up the raw-data header. onCreateView posts this so the empty table
     * has titles before any record is loaded.
     */
    private void Handle_InitTable()//初始化表
    {
        //重置表
        ResetDataTable();
        //加载表的Title
        InitTableTitle();

    }
    /**
     * Rebuilds m_ResultDataItem from m_CurRecordData and fills the record header texts. The
     * baseline match is refreshed first, because SetBaseLine needs it before the readings are
     * added.
     */
    private void Handle_ReLoadResultData()//重新加载原始数据
    {
        //加载当前基准线
        GetBaseLineData();
        //重置基本项
        m_Index_DataType = 0;
        m_Index_CalculationOrder = 0;
        m_Index_CurBL = 0;
        m_Index_ViewType = 1;
        //显示表格，与显示方式索引一致
        My_LLayout_Chart.setVisibility(View.GONE);
        My_LLayout_Data.setVisibility(View.VISIBLE);
        //创建数据项
        m_ResultDataItem.ResetData();
        m_ResultDataItem.LoadBasicData(m_CurRecordData);
        //扩展处理,考虑基准线
        m_ResultDataItem.SetBaseLine(m_CurBL,m_IsExist_BL);
        //先正向，逆序读取
        for(int index_Loop = m_CurRecordData.GetListDepth().size() - 1;index_Loop >= 0;index_Loop--)
        {
            float depth_Here = m_CurRecordData.GetListDepth().get(index_Loop);
            int dataX_Here = m_CurRecordData.GetListData_X_Positive().get(index_Loop);
            int dataY_Here = m_CurRecordData.GetListData_Y_Positive().get(index_Loop);
            float dataT_Here = m_CurRecordData.GetListData_T_Positive().get(index_Loop);
            m_ResultDataItem.AddData(depth_Here,dataX_Here,dataY_Here,dataT_Here,0);
        }
        //后负向，逆序读取
        for(int index_Loop = m_CurRecordData.GetListDepth().size() - 1;index_Loop >= 0;index_Loop--)
        {
            float depth_Here = m_CurRecordData.GetListDepth().get(index_Loop);
            int dataX_Here = m_CurRecordData.GetListData_X_Negative().get(index_Loop);
            int dataY_Here = m_CurRecordData.GetListData_Y_Negative().get(index_Loop);
            float dataT_Here = m_CurRecordData.GetListData_T_Negative().get(index_Loop);
            m_ResultDataItem.AddData(depth_Here,dataX_Here,dataY_Here,dataT_Here,1);
        }

        //显示项目名、孔号、时间
        TxtProjectName.setText(m_CurRecordData.GetProjectName());
        TxtHoleName.setText(m_CurRecordData.GetHoleName());
        // If formatting the date yields an empty string, the label shows "project:hole" instead.
        String datetimeString = Date2String(m_CurRecordData.GetRecordDate());
        if(datetimeString.equals(""))
        {
            datetimeString = m_CurRecordData.GetProjectName() + ":" + m_CurRecordData.GetHoleName();
        }
        TxtRecordDate.setText(datetimeString);

        //发送重新加载数据表请求
        DoHandle_ReLoadDataTable();
    }
    /**
     * Rebuilds the table for the current data type. As a side effect it refills the raw or
     * ForReDraw lists that the following chart redraw reads. Raw data uses the six-column path;
     * every other type uses the three-column path.
     */
    private void Handle_ReLoadDataTable()//重新加载数据表
    {
        //重置表
        ResetDataTable();
        //加载表的Title
        if(m_Index_DataType == 0)
        {
            //初始化表格标题
            InitTableTitle();
            //加载数据表数据（原始数据）
            GetListDataForChart_OD();//得到绘图量（原始数据）
            AddListDataToDataTable_OD();//填充表格（原始数据）
        }
        else
        {
            //加载表的Title
            LoadTableTitle();
            //加载数据表数据(除原始数据外)
            GetListDataForChart();//得到绘图量
            AddListDataToDataTable();//填充表格
        }

        //显示完毕
        DoHandle_LoadingDialog_StopShow("");

        //发送重绘图表请求
        Handle_LoadingDialog_StartShow(LoadType_ReDrawChart,100);
    }
    /**
     * Shows the loading dialog, then starts a new Timer whose task posts the chosen reload message
     * after DelayParam milliseconds. The task runs on the Timer thread, so it only posts a message
     * and leaves view work to the handler. An unknown LoadType only shows the dialog.
     */
    private void Handle_LoadingDialog_StartShow(int LoadType,int DelayParam)//显示等待窗口
    {
        //显示
        m_LoadingDialog.StartShow();

        if(LoadType == LoadType_LoadDataTable)
        {
            //延迟后发送一个Message对象
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DoHandle_ReLoadDataTable();//重新加载数据表
                }
            }, DelayParam);
        }
        else if(LoadType == LoadType_LoadResultData)
        {
            //延迟后发送一个Message对象
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DoHandle_ReLoadResultData();//重新加载原始数据
                }
            }, DelayParam);
        }
        else if(LoadType == LoadType_ReDrawChart)
        {
            //延迟后发送一个Message对象
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DoHandle_ReDrawChart();//重绘图表
                }
            }, DelayParam);
        }

    }

    /**
     * Hides the dialog and, when a message is given, shows it as a toast.
     */
    private void Handle_LoadingDialog_StopShow(String MsgStr)//隐藏等待窗口
    {
        m_LoadingDialog.StopShow();
        if(!MsgStr.equals(""))
        {
            myToast.ShowMsg(MsgStr);
        }
    }

    /**
     * Opens the chart settings dialog, seeded with the current selections, both baselines and the
     * result item. On OK with changes, it applies the new data type and order, switches and
     * recalculates the baseline if needed, and reloads the table, which in turn triggers the chart
     * redraw.
     */
    private void Handle_ShowDialog_ChartSetting(int ViewType)//显示对话框（图表Setting）
    {
        ChartSettingView_Record mView = new ChartSettingView_Record(mContext,m_Index_DataType,m_Index_CalculationOrder,m_Index_CurBL,m_Index_ViewType,m_Setting_BL,m_CurBL,m_IsExist_BL,m_Setting_BL_LastOne,m_CurBL_LastOne,m_IsExist_BL_LastOne,m_ResultDataItem);
        mView.SetLanguageItem(m_LanguageItem);
        mView.setOnListener_ChartSettingView_Record(new ChartSettingView_Record.OnListener_ChartSettingView_Record() {
            @Override
            public void onBtnClick_BtnOK(boolean HasModified,int Index_DataType,int Index_CalculationOrder,int Index_CurBL,int Index_ViewType)
            {
                if(HasModified)
                {
                    m_Index_DataType = Index_DataType;
                    m_Index_CalculationOrder = Index_CalculationOrder;
                    // The baseline is recalculated only when its index actually changed: 0 selects
                    // the current baseline and anything else the previous one.
                    // ReCalculateDisplacement runs right after SetBaseLine so the displacement
                    // series follow the new baseline.
                    if(m_Index_CurBL != Index_CurBL)
                    {
                        m_Index_CurBL = Index_CurBL;
                        if(m_Index_CurBL == 0)
                        {
                            m_ResultDataItem.SetBaseLine(m_CurBL,m_IsExist_BL);
                        }
                        else
                        {
                            m_ResultDataItem.SetBaseLine(m_CurBL_LastOne,m_IsExist_BL_LastOne);
                        }
                        m_ResultDataItem.ReCalculateDisplacement();
                    }
                    if(m_Index_ViewType != Index_ViewType)
                    {

                        // The view change is posted first. The table reload uses a 520 ms delay,
                        // which is longer than the 400 ms slide animation, so the reload starts
                        // after the slide. Without a view change, the usual 100 ms delay is used.
                        DoHandle_ChangeViewType(Index_ViewType);
                        DoHandle_LoadingDialog_StartShow(LoadType_LoadDataTable,520);//开始显示等待弹出框
                    }
                    else
                    {
                        DoHandle_LoadingDialog_StartShow(LoadType_LoadDataTable,100);//开始显示等待弹出框
                    }

                }
                // The dialog closes on OK whether or not anything changed.
                m_Dialog_ChartSetting.dismiss();//关闭
            }
            @Override
            public void onBtnClick_BtnSaveAsBaseLine(String FileName,boolean IsOverwrite) {

            }

        });
        AlertDialog.Builder builder  = new AlertDialog.Builder(mContext);
        builder.setView(mView);

        m_Dialog_ChartSetting = builder.create();
        m_Dialog_ChartSetting.show();
        // The width is four fifths of the screen width, computed in integer arithmetic: 1080 px
        // gives 1080 / 5 * 4 = 864. The height wraps the content.
        m_Dialog_ChartSetting.getWindow().setLayout(Fragment_DataMeasure.getScreenWidth(mContext) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);//对话框的大小
        //用透明背景封装一下，以便透明部分生效
        m_Dialog_ChartSetting.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Opens the result analysis dialog with two separate ResultDataItem objects filled by
     * CopyValue: one recalculated against the current baseline and one against the previous
     * baseline. The dialog can compare them without calling SetBaseLine on m_ResultDataItem.
     * Choosing a chart from the dialog sets a new data type and order and reloads the table.
     */
    private void Handle_ShowDialog_ResultAnalyse()//显示对话框（结果分析）
    {
        ResultDataItem inputResultDataItem_1 = new ResultDataItem();
        inputResultDataItem_1.CopyValue(m_ResultDataItem);
        inputResultDataItem_1.SetBaseLine(m_CurBL,m_IsExist_BL);
        inputResultDataItem_1.ReCalculateDisplacement();

        ResultDataItem inputResultDataItem_2 = new ResultDataItem();
        inputResultDataItem_2.CopyValue(m_ResultDataItem);
        inputResultDataItem_2.SetBaseLine(m_CurBL_LastOne,m_IsExist_BL_LastOne);
        inputResultDataItem_2.ReCalculateDisplacement();

        SettingViewResultAnalyse mView = new SettingViewResultAnalyse(mContext,m_Setting,inputResultDataItem_1,inputResultDataItem_2);
        mView.SetLanguageItem(m_LanguageItem);
        mView.setOnListener_SettingViewResultAnalyse(new SettingViewResultAnalyse.OnListener_SettingViewResultAnalyse() {
            @Override
            public void onBtnClick_BtnCheckChart()
            {
                m_Dialog_SettingViewResultAnalyse.dismiss();//关闭
            }
            @Override
            public void onBtnClick_BtnCheckChart(int Index_NewDataType,int Index_NewCalculationOrder)
            {
                m_Dialog_SettingViewResultAnalyse.dismiss();//关闭
                m_Index_DataType = Index_NewDataType;
                m_Index_CalculationOrder = Index_NewCalculationOrder;
                DoHandle_LoadingDialog_StartShow(LoadType_LoadDataTable,100);//开始显示等待弹出框
            }

            @Override
            public void onBtnClick_BtnOK() {
                m_Dialog_SettingViewResultAnalyse.dismiss();//关闭
            }

            @Override
            public void onAnalyseResultString(String AnalyseResultString) {

            }
        });
        AlertDialog.Builder builder  = new AlertDialog.Builder(mContext);
        builder.setView(mView);

        m_Dialog_SettingViewResultAnalyse = builder.create();
        m_Dialog_SettingViewResultAnalyse.setCanceledOnTouchOutside(false);//按对话框以外的地方不起作用
        m_Dialog_SettingViewResultAnalyse.show();
        // Nine tenths of the screen width, computed the same way: 1080 px gives 972.
        m_Dialog_SettingViewResultAnalyse.getWindow().setLayout(Fragment_DataMeasure.getScreenWidth(mContext) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);//对话框的大小
        //用透明背景封装一下，以便透明部分生效
        m_Dialog_SettingViewResultAnalyse.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * One-time chart setup: gestures, title, axis styling, a zero line at index 800, and a
     * LineData with 1601 integer labels from -800 to 800 but no data sets. AddListDataToChart and
     * AddListDataToChart_OD later add the sets and replace the labels and ranges.
     */
    private void Handle_InitChart(LineChart mLineChart,int ChartName)//初始化图表
    {
        //图表是否可拖动
        mLineChart.setDragEnabled(true);
        //图表是否可缩放
        mLineChart.setScaleEnabled(true);
        //是否可触摸
        mLineChart.setTouchEnabled(true);
        //是否以X轴进行缩放
        mLineChart.setScaleXEnabled(true);
        //是否以Y轴进行缩放
        mLineChart.setScaleYEnabled(true);
        //禁止双击时图表放大
        mLineChart.setDoubleTapToZoomEnabled(false);

        // The title is the axis name followed by "-" and the data-type name. At setup the data
        // type is still 0, the raw-data name.
        String finalTitle = "-" + GetDataTypeName(m_Index_DataType);//最后的标题

        if(ChartName == ChartName_X)//X轴图
        {
            mLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mLineChart.setDescription(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_AxisName_X + finalTitle);//描述文字

        }
        else //Y轴图
        {
            mLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mLineChart.setDescription(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_AxisName_Y + finalTitle);//描述文字

        }


        mLineChart.getLegend().setEnabled(false);


        //-----------------------------------------------
        YAxis leftAxis = mLineChart.getAxisLeft();//Y左轴
        YAxis rightAxis = mLineChart.getAxisRight();//Y右轴
        //Y左轴
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(true);
        leftAxis.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字色
        leftAxis.setTextSize(11f);//坐标轴字大小
        leftAxis.setAxisMinValue(0);//最小值
        // The vertical axes start at 0 to 6. Handle_ReDrawChart replaces this range with the
        // record's depth range.
        leftAxis.setAxisMaxValue(6);//最大值
        leftAxis.setDrawAxisLine(true);//是否画轴线
        leftAxis.setDrawGridLines(true);//是否画格网
        leftAxis.setDrawLabels(true);//是否画数字
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//数字显示位置
        leftAxis.setGranularity(1f);//最小间隔
        //Y右轴
        rightAxis.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字色
        rightAxis.setTextSize(11f);//坐标轴字大小
        rightAxis.setAxisMinValue(0);//最小值
        rightAxis.setAxisMaxValue(6);//最大值
        rightAxis.setDrawAxisLine(true);//是否画轴线
        rightAxis.setDrawGridLines(false);//是否画格网
        rightAxis.setDrawLabels(true);//是否画数字
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//数字显示位置
        rightAxis.setGranularity(1f);//最小间隔

        // Both vertical axes are inverted so depth grows downward, as in the table.
        leftAxis.setInverted(true);//翻转Y轴
        rightAxis.setInverted(true);

        //X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字色
        xAxis.setTextSize(11f);//坐标轴字大小
        xAxis.setDrawAxisLine(true);//是否画轴线
        xAxis.setDrawGridLines(true);//是否画格网
        xAxis.setDrawLabels(true);//是否画数字
        // Value labels are drawn both above and below the plot.
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        //轴最大最小值设置,以0点为基准点
        LimitLine ll = new LimitLine(m_IndexOfZero_AxisX, "0");
        ll.setLineColor(Color.parseColor(mColorString_Axis));//坐标轴线的同色
        ll.setLineWidth(1f);
        ll.setTextColor(Color.parseColor(mColorString_Axis));//坐标轴字的同色
        ll.setTextSize(11f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

        xAxis.addLimitLine(ll);//添加到X轴
        xAxis.setDrawLimitLinesBehindData(true);//将局限线移在图层后面

        //生成X的数据集
        ArrayList<String> xVals = new ArrayList<String>();//用于存储x轴值（总值）
        for(int i = m_MinValue_AxisX; i <= m_MaxValue_AxisX; i ++)
        {
            xVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }

        // Only the label list is attached here. The data sets are created on the first redraw
        // through getDataSetByIndex returning null.
        LineData data = new LineData(xVals);
        data.setDrawValues(false);//不显示Values
        mLineChart.setData(data);
    }
    /**
     * Redraws both charts from the lists that the last table reload filled. Axes are reset and old
     * entries cleared, titles are updated, then the shared value range is computed over both X and
     * Y. Using one range gives both charts the same horizontal scale and zero index.
     */
    private void Handle_ReDrawChart()//重绘图表
    {
        //先重设Y轴，再重绘数据
        ReloadChartAxisY();


        //清除数据
        LineData data_X = mLineChartX.getData();
        if(data_X != null)
        {
            // The entries are cleared but the data set objects are kept, so the chart-filling
            // methods find them again at indexes 0 and 1 and reuse their styling.
            for (int i = 0; i < data_X.getDataSetCount(); i++)
            {
                ILineDataSet set = data_X.getDataSetByIndex(i);
                if(set != null)
                {
                    set.clear();
                }

            }
        }
        LineData data_Y = mLineChartY.getData();
        if(data_Y != null)
        {
            for (int i = 0; i < data_Y.getDataSetCount(); i++)
            {
                ILineDataSet set = data_Y.getDataSetByIndex(i);
                if(set != null)
                {
                    set.clear();
                }
            }
        }
        //重新绘制
        String finalTitle = "-" + GetDataTypeName(m_Index_DataType);//最后的标题
        if(!finalTitle.equals(""))
        {
            mLineChartX.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mLineChartX.setDescription(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_AxisName_X + finalTitle);//描述文字
            mLineChartY.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mLineChartY.setDescription(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_AxisName_Y + finalTitle);//描述文字
        }

        // In the raw path the range is the largest absolute reading across all four raw series,
        // both polarities and both axes.
        if(m_Index_DataType == 0)//原始数据
        {
            //求原始值最大值
            int maxValue = 1;//最小为1
            //X
            for(int index_Loop=0;index_Loop<m_ListDataX_ForReDraw_OD_Positive.size();index_Loop++)
            {
                if(Math.abs(m_ListDataX_ForReDraw_OD_Positive.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataX_ForReDraw_OD_Positive.get(index_Loop));
                }
            }
            for(int index_Loop=0;index_Loop<m_ListDataX_ForReDraw_OD_Negative.size();index_Loop++)
            {
                if(Math.abs(m_ListDataX_ForReDraw_OD_Negative.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataX_ForReDraw_OD_Negative.get(index_Loop));
                }
            }
            //Y
            for(int index_Loop=0;index_Loop<m_ListDataY_ForReDraw_OD_Positive.size();index_Loop++)
            {
                if(Math.abs(m_ListDataY_ForReDraw_OD_Positive.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataY_ForReDraw_OD_Positive.get(index_Loop));
                }
            }
            for(int index_Loop=0;index_Loop<m_ListDataY_ForReDraw_OD_Negative.size();index_Loop++)
            {
                if(Math.abs(m_ListDataY_ForReDraw_OD_Negative.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataY_ForReDraw_OD_Negative.get(index_Loop));
                }
            }

            //填充X
            maxValue = maxValue + 20;//扩展范围
            int minValue = maxValue * -1;//最小值为最大值的反数
            int selectedIndex = (int)maxValue;//0点的索引
            AddListDataToChart_OD(mLineChartX,ChartName_X,maxValue,minValue,selectedIndex);//X
            //填充Y
            AddListDataToChart_OD(mLineChartY,ChartName_Y,maxValue,minValue,selectedIndex);//Y
        }
        else//非原始数据
        {
            //求最大值
            float maxValue = 1f;//最小为1
            //X
            for(int index_Loop=0;index_Loop<m_ListDataX_ForReDraw.size();index_Loop++)
            {
                if(Math.abs(m_ListDataX_ForReDraw.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataX_ForReDraw.get(index_Loop));
                }
            }
            //Y
            for(int index_Loop=0;index_Loop<m_ListDataY_ForReDraw.size();index_Loop++)
            {
                if(Math.abs(m_ListDataY_ForReDraw.get(index_Loop)) >= Math.abs(maxValue))
                {
                    maxValue = Math.abs(m_ListDataY_ForReDraw.get(index_Loop));
                }
            }

            //填充X
            float minValue = maxValue * -1.0f;//最小值为最大值的反数
            // The truncated maximum is passed as the zero index, but AddListDataToChart recomputes
            // it after padding.
            float selectedIndex = (float)(int)maxValue;
            AddListDataToChart(mLineChartX,ChartName_X,maxValue,minValue,(int)selectedIndex);//X
            //填充Y
            AddListDataToChart(mLineChartY,ChartName_Y,maxValue,minValue,(int)selectedIndex);//Y
        }

    }
    private void Handle_ChangeViewType(int ViewType)//改变显示方式（图表<-->表格）
    {
        ChangeViewType(ViewType);
    }
    private void Handle_SaveAsBaseLine()//另存为基准线
    {
        SaveAsBaseLine();
    }
    /**
     * Switches the panels for the requested view and records it in m_ChartViewType and
     * m_Index_ViewType. Values 0 to 2 show the chart panel (both charts, X only or Y only), 3
     * shows the table, and 4 opens the analysis dialog without touching the panels or the stored
     * view type. Other values do nothing.
     */
    private void Handle_ReLoadChartView(int ChartViewType)//重新加载图表视图
    {
        if(ChartViewType == 0)//totally
        {
            m_ChartViewType = ChartViewType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.VISIBLE);
            My_LLayout_ChartY.setVisibility(View.VISIBLE);
            //设置当前显示项
            m_Index_ViewType = 0;
            //重置大小
            LinearLayout.LayoutParams params_X = new LinearLayout.LayoutParams(-1,-1);
            params_X.setMargins(0,0,3,0);
            mLineChartX.setLayoutParams(params_X);
            LinearLayout.LayoutParams params_Y = new LinearLayout.LayoutParams(-1,-1);
            params_Y.setMargins(3,0,0,0);
            mLineChartY.setLayoutParams(params_Y);
        }
        else if(ChartViewType == 1)//X only
        {
            m_ChartViewType = ChartViewType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.VISIBLE);
            My_LLayout_ChartY.setVisibility(View.GONE);
            //设置当前显示项
            m_Index_ViewType = 0;
            //重置大小
            LinearLayout.LayoutParams params_X = new LinearLayout.LayoutParams(-1,-1);
            params_X.setMargins(0,0,0,0);
            mLineChartX.setLayoutParams(params_X);
        }
        else if(ChartViewType == 2)//Y only
        {
            m_ChartViewType = ChartViewType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.GONE);
            My_LLayout_ChartY.setVisibility(View.VISIBLE);
            //设置当前显示项
            m_Index_ViewType = 0;
            //重置大小
            LinearLayout.LayoutParams params_Y = new LinearLayout.LayoutParams(-1,-1);
            params_Y.setMargins(0,0,0,0);
            mLineChartY.setLayoutParams(params_Y);
        }
        else if(ChartViewType == 3)//Data only
        {
            m_ChartViewType = ChartViewType;
            My_LLayout_Chart.setVisibility(View.GONE);
            My_LLayout_Data.setVisibility(View.VISIBLE);
            //设置当前显示项
            m_Index_ViewType = 1;

        }
        else if(ChartViewType == 4)//结果分析
        {
            DoHandle_ShowDialog_ResultAnalyse();
        }
    }

    //语言=================================================================================================
    private void ReloadLanguage()
    {
        Label_ProjectName.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Label_ProjectName);
        Label_HoleName.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Label_HoleName);
        Label_RecordDate.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Label_RecordDate);
        BtnChangeView.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_BtnChangeView);
        BtnSaveAsBaseLine.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_BtnSaveAsBaseLine);
        BtnExport.setText(m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_BtnExport);

    }
    /**
     * Returns the localized name for a data-type index. Indexes outside 0 to 6 fall back to 0, the
     * raw-data name, instead of throwing.
     */
    private String GetDataTypeName(int Index_DataType)//根据DataType序数得到名称
    {
        String DataTypeStr = "";
        String [] DataTypes = new String[] {
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,//原始数据
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,//读数数值
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,//校验值
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,//偏移量
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,//累加量（各处）
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,//累计位移
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll,//累计偏移量（各处）

        };
        if(Index_DataType >= DataTypes.length)
        {
            Index_DataType = 0;
        }
        if(Index_DataType < 0)
        {
            Index_DataType = 0;
        }
        DataTypeStr = DataTypes[Index_DataType];
        return DataTypeStr;

    }
    /**
     * Like GetDataTypeName, but when the name contains the cumulative-data flag it appends the
     * calculation order in parentheses, as in "name (order)". An out-of-range order falls back to
     * top-down.
     */
    private String GetDataTypeName_ForDataTable(int Index_DataType,int Index_CalculationOrder)//根据DataType序数得到名称
    {
        String DataTypeStr = "";
        String [] DataTypes = new String[] {
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,//原始数据
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,//读数数值
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,//校验值
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,//偏移量
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,//累加量（各处）
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,//累计位移
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll,//累计偏移量（各处）

        };
        if(Index_DataType >= DataTypes.length)
        {
            Index_DataType = 0;
        }
        if(Index_DataType < 0)
        {
            Index_DataType = 0;
        }
        DataTypeStr = DataTypes[Index_DataType];
        //累积数据时添加计算顺序后缀
        if(DataTypeStr.contains(m_LanguageItem.m_Language_ChartSettingView.m_Flag_CumulativeData))
        {
            String [] OrderItems = new String[] {
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Top2Bottom,//累计数据计算顺序
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Bottom2Top
            };
            if(Index_CalculationOrder >= OrderItems.length)
            {
                Index_CalculationOrder = 0;
            }
            if(Index_CalculationOrder < 0)
            {
                Index_CalculationOrder = 0;
            }
            String OrderItemName = OrderItems[Index_CalculationOrder];

            DataTypeStr = DataTypeStr + " (" + OrderItemName + ")";
        }
        return DataTypeStr;

    }
    /**
     * Non-negative values get a "+" and are zero-padded to five digits; negatives are padded to
     * six characters including the minus sign. So 42 gives "+00042", -42 gives "-00042", and
     * 123456 gives "+123456", because padding only sets a minimum width.
     */
    private String GetDataString_Int(int RawData)//得到字符串(Int)
    {
        String displayString = "";
        if(RawData >= 0)
        {
            displayString = "+" + String.format(MainActivity.MyLocale_EN, "%05d", RawData);
        }
        else
        {
            displayString = String.format(MainActivity.MyLocale_EN, "%06d", RawData);
        }
        return displayString;
    }
    /**
     * Formats with the English decimal symbols and a leading "+" for non-negative values. "12.3"
     * gives at least two integer digits and one decimal (3.14 becomes "+03.1", -3.14 becomes
     * "-03.1"). "123.456" gives three and three. Any other template returns an empty string.
     */
    private String GetDataString_Float(float RawData,String templet)//得到字符串(Float)
    {
        // Adding +0f turns -0.0 into +0.0, so a zero takes the "+" branch and does not print a
        // minus sign.
        RawData = RawData + 0f;//避免出现-0.000
        String displayString = "";
        if(templet.equals("12.3"))//两位数带一位十进制位
        {
            DecimalFormat df = new DecimalFormat("00.0");//格式化小数
            df.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());//设定数据小数点格式
            if(RawData >= 0)
            {
                displayString = "+" + df.format(RawData);
            }
            else
            {
                displayString = df.format(RawData);
            }
        }
        else if(templet.equals("123.456"))//三位数带三位十进制位
        {
            DecimalFormat df = new DecimalFormat("000.000");//格式化小数
            df.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());//设定数据小数点格式
            if(RawData >= 0)
            {
                displayString = "+" + df.format(RawData);
            }
            else
            {
                displayString = df.format(RawData);
            }
        }
        return displayString;
    }
    private String GetDataString_Float_Old(float RawData,String templet)//得到字符串(Float)
    {
        RawData = RawData + 0f;//避免出现-0.000
        String displayString = "";
        if(templet.equals("12.3"))//两位数带一位十进制位
        {
            if(RawData >= 0)
            {
                displayString = "+" + String.format(MainActivity.MyLocale_EN, "%04.1f", RawData);
            }
            else
            {
                displayString = String.format(MainActivity.MyLocale_EN, "%05.1f", RawData);
            }
        }
        else if(templet.equals("123.456"))//三位数带三位十进制位
        {
            if(RawData >= 0)
            {
                displayString = "+" + String.format(MainActivity.MyLocale_EN, "%07.3f", RawData);
            }
            else
            {
                displayString = String.format(MainActivity.MyLocale_EN, "%08.3f", RawData);
            }
        }
        return displayString;
    }
    /**
     * Formats as "yyyy-MM-dd HH:mm" with the English locale, so digits and separators do not
     * depend on the device language.
     */
    public String Date2String(Date inputDate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        return sdf.format(inputDate);
    }

    //动画
    public void SetViewVisible_FromLeft(final View v,boolean showInput)//（从左边）设置视图的显示与隐藏
    {
        if(!showInput)//隐藏
        {
            // Hiding only animates a view that is currently visible, so a view that is already
            // hidden does not slide across the screen.
            if(v.getVisibility() == View.VISIBLE)
            {
                //(1)动画左滑
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(400);
                v.startAnimation(animation);


                //(2)动画结束后设置隐藏
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        v.setVisibility(View.GONE);
                    }
                });
            }
        }
        else
        {
            //(1)设置显示
            v.setVisibility(View.VISIBLE);
            //(2)动画从左边进入
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(400);
            v.startAnimation(animation);
            //(3)动画结束后
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //设置显示面板
                    v.setVisibility(View.VISIBLE);

                }
            });

        }
    }
    /**
     * Mirror image of SetViewVisible_FromLeft: the view slides out to, and in from, the right
     * edge.
     */
    public void SetViewVisible_FromRight(final View v,boolean showInput)//（从右边）设置视图的显示与隐藏
    {
        if(!showInput)//隐藏
        {
            if(v.getVisibility() == View.VISIBLE)
            {
                //(1)动画右滑
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(400);
                v.startAnimation(animation);


                //(2)动画结束后设置隐藏
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        v.setVisibility(View.GONE);
                    }
                });
            }
        }
        else
        {
            //(1)设置显示
            v.setVisibility(View.VISIBLE);
            //(2)动画从右边进入
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(400);
            v.startAnimation(animation);
            //(3)动画结束后
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //设置显示面板
                    v.setVisibility(View.VISIBLE);

                }
            });

        }
    }

    //基准线与显示切换------------------------------------------------------------------------------------------------------------------------
    private void SaveAsBaseLine()
    {
        //判断基准线配置是否存在
        if(m_Setting_BL == null)
        {
            DoHandle_ToastMessage(m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveError);
            return;
        }
        //获取基准线要保存的值
        RecordItem inputRecordItem = new RecordItem();
        inputRecordItem.SetProjectName(m_ResultDataItem.GetProjectName());
        inputRecordItem.SetHoleName(m_ResultDataItem.GetHoleName());
        inputRecordItem.SetStartDepth(m_ResultDataItem.GetStartDepth());
        inputRecordItem.SetEndDepth(m_ResultDataItem.GetEndDepth());
        inputRecordItem.SetMeasureInterval(m_ResultDataItem.GetMeasureInterval());
        inputRecordItem.SetOperator(m_ResultDataItem.GetOperator());
        boolean autoHole = false;
        // The auto-hole flag comes from the global setting, where the value 1 means enabled, not
        // from the record.
        if(m_Setting.GetAutoHoleEnabled() == 1)
        {
            autoHole = true;
        }
        inputRecordItem.SetAutoHoleEnabled(autoHole);
        inputRecordItem.SetUnit(m_ResultDataItem.GetUnit());
        inputRecordItem.SetRecordDate(m_CurRecordData.GetRecordDate());//沿用源项的时间
        //添加数据
        for(int index_Loop=0;index_Loop<m_ResultDataItem.GetListData_Original_Positive().size();index_Loop++)
        {
            float depthHere = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetDepth();
            //正向
            int dataX_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_X();
            int dataY_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_Y();
            float dataT_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_T();
            //负向
            int dataX_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_X();
            int dataY_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_Y();
            float dataT_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_T();

            inputRecordItem.AddData(depthHere,dataX_Here,dataY_Here,dataT_Here,0);//Polarity_Positive
            inputRecordItem.AddData(depthHere,dataX_Here_Neg,dataY_Here_Neg,dataT_Here_Neg,1);//Polarity_Negative

        }
        // The data count is the number of depths, not the number of AddData calls, which is twice
        // that.
        inputRecordItem.SetDataCount(m_ResultDataItem.GetListData_Original_Positive().size());

        inputRecordItem.SetNote("");
        //若存在，修改为覆盖，否则，新增
        String SaveTipsString = "";
        boolean SaveOK = false;
        // m_IsExist_BL and m_CurBL come from the last GetBaseLineData call, so the overwrite
        // targets the baseline that matched this record's project, hole, depths and interval.
        if(m_IsExist_BL)
        {
            if(m_Setting_BL.ModifyItemFromDB(m_CurBL.GetID(),inputRecordItem) == false)//保存到数据库
            {
                SaveTipsString = m_Setting_BL.GetLastError();
                SaveOK = false;
            }
            else
            {
                SaveTipsString = m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveOK;
                SaveOK = true;
            }
        }
        else
        {
            if(m_Setting_BL.AddItemToDB(inputRecordItem) == false)//保存到数据库
            {
                SaveTipsString = m_Setting_BL.GetLastError();
                SaveOK = false;
            }
            else
            {
                SaveTipsString = m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveOK;
                SaveOK = true;
            }
        }

        //保存成功后
        if(SaveOK)
        {
            //从数据库重新载入
            m_Setting_BL.LoadAllDataFromDb();
            //重新获取当前的基准线
            GetBaseLineData();
            //若为最新，需重绘
            if(m_Index_CurBL == 0)
            {
                m_ResultDataItem.SetBaseLine(m_CurBL,m_IsExist_BL);
                m_ResultDataItem.ReCalculateDisplacement();
                if(m_Index_DataType == 5 || m_Index_DataType == 6)
                {
                    DoHandle_LoadingDialog_StartShow(LoadType_LoadDataTable,100);//开始显示等待弹出框
                }
            }
        }
        //提示结果
        DoHandle_ToastMessage(SaveTipsString);

    }
    /**
     * Animates between the chart panel and the table panel and updates m_Index_ViewType. If the
     * requested view is already showing, it returns without doing anything. The two panels slide
     * in opposite directions, and the incoming one is shown first.
     */
    private void ChangeViewType(int ViewType)
    {
        if(m_Index_ViewType == ViewType)
        {
            return;
        }

        if(m_Index_ViewType == 0)//切换为表格
        {
            SetViewVisible_FromRight(My_LLayout_Data, true);
            SetViewVisible_FromLeft(My_LLayout_Chart, false);
            m_Index_ViewType = 1;

        }
        else//切换为图像
        {
            SetViewVisible_FromLeft(My_LLayout_Chart, true);
            SetViewVisible_FromRight(My_LLayout_Data, false);
            m_Index_ViewType = 0;


        }

    }

    /**
     * Asks for confirmation before saving. Only the positive button posts the save request, and
     * touches outside the dialog do not dismiss it.
     */
    private void ShowDialog_Confirm_SaveAsBaseLine(String MsgStr)//显示对话框（确认另存为基准线）
    {
        AlertDialog.Builder builder  = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(MsgStr);
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DoHandle_SaveAsBaseLine();
                dialog.dismiss();//关闭
            }
        });
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//关闭
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);//按对话框以外的地方不起作用
        mDialog.show();
    }
    private void OnBtnSaveAsBaseLine()//另存为基准线
    {
        ShowDialog_Confirm_SaveAsBaseLine(m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveConfirm);
    }
    /**
     * Toggles between the two views: from chart (0) to table (1), and from table to chart.
     */
    private void OnBtnChangeView()//更换显示样式
    {
        if(m_Index_ViewType == 0)//切换为表格
        {
            DoHandle_ChangeViewType(1);
        }
        else//切换为图像
        {
            DoHandle_ChangeViewType(0);
        }

    }
    /**
     * Exports the raw record for type 0. Otherwise it exports the processed lists currently on
     * screen, including the base point and the negation or depth flip that InsertBaseData applied.
     * In the resulting message, the export root directory is replaced by a localized path label.
     */
    private void OnBtnExport()//导出数据
    {
        if(m_CurRecordData == null)
        {
            return;
        }
        if(m_Index_DataType == 0)//原始数据
        {
            String msgToast = ExportUtil.ExportTxtFile(mContext,m_CurRecordData);
            if(msgToast.contains(ExportUtil.RootDir))
            {
                msgToast = msgToast.replace(ExportUtil.RootDir,m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Flag_FilePath);
            }
            DoHandle_ToastMessage(msgToast);
        }
        else//非原始数据
        {
            String msgToast = ExportUtil.ExportTxtFile(mContext,m_Index_DataType,m_Index_CalculationOrder,m_CurRecordData,m_CurBL,m_IsExist_BL,m_ListDepth_ForReDraw,m_ListDataX_ForReDraw,m_ListDataY_ForReDraw,m_ListDataT_ForReDraw);
            if(msgToast.contains(ExportUtil.RootDir))
            {
                msgToast = msgToast.replace(ExportUtil.RootDir,m_LanguageItem.m_Language_RecordQuery_ResultDetail.m_Flag_FilePath);
            }
            DoHandle_ToastMessage(msgToast);
        }

    }

    //Dialog=================================================================================================
    public void ShowDialog_ChartSetting()
    {
        // Passes the current view type along with the request, although the dialog itself reads
        // its settings from the fields.
        DoHandle_ShowDialog_ChartSetting(m_Index_ViewType);//显示对话框（图表Setting）
    }

    //点击事件========================================================================================
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.BtnChangeView:
                OnBtnChangeView();//更换显示样式
                break;
            case R.id.BtnSaveAsBaseLine:
                OnBtnSaveAsBaseLine();//另存为基准线
                break;
            case R.id.BtnExport:
                OnBtnExport();//导出数据
                break;
        }
    }

    //长按事件
    @Override
    public boolean onLongClick(View v)
    {
        if(m_CurRecordData == null)
        {
            return true;
        }
        if(m_CurRecordData.GetListDepth().size() < 1)
        {
            return true;
        }
        return true;
    }

    //消息中心====================================================================================================================================
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle mbundle;
            mbundle = msg.getData();
            switch (msg.what)
            {
                case MessageType_ReloadLanguage://重新加载语言包
                {
                    Handle_ReloadLanguage();
                    break;
                }
                case MessageType_ReloadLanguageAndData://重新加载语言包和数据
                {
                    Handle_ReloadLanguageAndData();
                    break;
                }
                case MessageType_InitTable://初始化表
                {
                    Handle_InitTable();
                    break;
                }
                case MessageType_ReLoadResultData://重新加载原始数据
                {
                    Handle_ReLoadResultData();
                    break;
                }
                case MessageType_ReLoadDataTable://重新加载数据表
                {
                    Handle_ReLoadDataTable();
                    break;
                }
                case MessageType_LoadingDialog_StartShow://显示等待窗口
                {
                    // getInt returns 0 for a missing key, but DoHandle_LoadingDialog_StartShow
                    // always sets both keys.
                    int LoadType_Input = mbundle.getInt("LoadType");
                    int DelayParam_Input = mbundle.getInt("DelayParam");
                    Handle_LoadingDialog_StartShow(LoadType_Input,DelayParam_Input);
                    break;
                }
                case MessageType_LoadingDialog_StopShow://隐藏等待窗口
                {
                    String MsgStr_Input = mbundle.getString("MsgStr");
                    Handle_LoadingDialog_StopShow(MsgStr_Input);
                    break;
                }
                case MessageType_ShowDialog_ChartSetting://显示对话框（图表Setting）
                {
                    int ViewType_Input = mbundle.getInt("ViewType");
                    Handle_ShowDialog_ChartSetting(ViewType_Input);
                    break;
                }
                case MessageType_ShowDialog_ResultAnalyse://显示对话框（结果分析）
                {
                    Handle_ShowDialog_ResultAnalyse();
                    break;
                }
                case MessageType_Message_Toast://显示Toast消息
                {
                    String MsgStr_Input = mbundle.getString("MsgStr");
                    myToast.ShowMsg(MsgStr_Input);
                    break;
                }
                case MessageType_InitChart://初始化图表
                {
                    // A chart name other than X or Y is ignored.
                    int ChartName = mbundle.getInt("ChartName");
                    if(ChartName == ChartName_X)
                    {
                        Handle_InitChart(mLineChartX,ChartName_X);//初始化图表
                    }
                    else if(ChartName == ChartName_Y)
                    {
                        Handle_InitChart(mLineChartY,ChartName_Y);//初始化图表
                    }
                    break;
                }
                case MessageType_ReDrawChart://重绘图表
                {
                    Handle_ReDrawChart();
                    break;
                }
                case MessageType_ChangeViewType://改变显示方式（图表<-->表格）
                {
                    int ViewType_New = mbundle.getInt("ViewType_New");
                    Handle_ChangeViewType(ViewType_New);
                    break;
                }

                case MessageType_SaveAsBaseLine://另存为基准线
                {
                    Handle_SaveAsBaseLine();
                    break;
                }
                case MessageType_ReLoadChartView://重载图表视图
                {
                    int ChartViewType = mbundle.getInt("ChartViewType");
                    Handle_ReLoadChartView(ChartViewType);
                    break;
                }

            }
        }
    }


    //接口定义====================================================================================================================================
    public interface OnFragmentInteractionListener {//定义当前Fragment的接口
        void onFragmentInteraction(Uri uri);
    }


}
