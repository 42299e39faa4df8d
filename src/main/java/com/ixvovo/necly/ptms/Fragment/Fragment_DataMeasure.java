/*
 * Drives a depth-stepped measurement screen. Each accepted save lowers a depth counter from the
 * start depth toward the end depth by the measure interval, and records the latest live X, Y and T
 * readings for the current direction (0 positive, 1 negative). A recorded point goes through
 * Handle_DealData into stores kept in step: a line-based cache file with its in-memory mirror,
 * m_ResultDataItem, the X and Y line charts, and the depth-keyed table. The cache file lets
 * Operation_ReLoadData_ContinueMeasure rebuild all of them later. Nearly all view work is posted
 * as Bundle messages to MyHandler (data and display) or MyOperateHandler (dialogs, loading, view
 * switches), so timer threads and host calls reach the views in FIFO order. The host must call
 * SetSetting before the view is created, feeds readings through SetRealData_Received,
 * SetReplyResult and BtnSave_SingleClick, and hears back through OnListener_DataMeasure.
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
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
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
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.ChartSettingView;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.View.MyHorizontalScrollView;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import com.ixvovo.necly.ptms.View.MyVerticalScrollView;
import com.ixvovo.necly.ptms.View.SettingViewReMeasure;
import com.ixvovo.necly.ptms.View.SettingViewResultAnalyse;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import com.ixvovo.necly.ptms.utils.Utils;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows two line charts (X and Y) and a table keyed by depth. The table rows live in parallel
 * lists, and each depth row shares its index with the content row beside it.
 * <p>
 * This fragment copies the result lists chosen by m_Setting's data type and calculation order into
 * flat per-field lists used for redrawing the chart.
 */
public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    //region 【Declare】

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * mDataShowView_Depth:
     * 深度显示视图
     */
    private DataShowView_Circle mDataShowView_X, mDataShowView_Y, mDataShowView_Depth;

    //InitChart
    private final static int ChartName_X = 0;
    /**
     * ChartName_X and ChartName_Y are sent under the "ChartName" key of MessageType_InitChart.
     * MyHandler compares that key with the literals 0 and 1 rather than with these constants, so
     * both sides must keep these values.
     */
    private final static int ChartName_Y = 1;
    /**
     * These hex strings equal the literals CreateLineDataSet uses. The lighter colour of each pair
     * goes to the direction-0 (positive) curve and the darker one to the direction-1 (negative)
     * curve of the same chart.
     */
    private static final String mColorString_LineX_1 = "#4fd8f5";//FF4fd8f5
    private static final String mColorString_LineX_2 = "#0000FF";
    private static final String mColorString_LineY_1 = "#F0725B";//Lighter
    private static final String mColorString_LineY_2 = "#FF0000";
    private static final String mColorString_Axis = "#333333";//设置刻度轴字体颜色
    /*
     * X轴名称文本描述的颜色代码
     */
    //x轴描述文字的颜色
    private String mColorString_DescriptionX = "#56A9FF";
    /*
     * Y轴名称文本描述的颜色代码
     */
    //y轴描述文字的颜色
    private String mColorString_DescriptionY = "#F74365";
    //DataShowView colors
    private static final int mOuterRoundColor_X = -11544331;
    /**
     * Packed ARGB colour ints for the three DataShowView_Circle gauges, applied once in
     * InitDataShowControl. Each gauge takes an outer-ring, gradient, main-text and extra-text
     * colour from the group with its suffix.
     */
    private static final int mOuterGradientColor_X = -10575873;
    private static final int mMainTextColor_X = -11097601;
    private static final int mExtraTextColor_X = -11097601;
    private static final int mOuterRoundColor_Y = -1019301;
    private static final int mOuterGradientColor_Y = -50843;
    private static final int mMainTextColor_Y = -572571;
    private static final int mExtraTextColor_Y = -572571;
    private static final int mOuterRoundColor_Depth = -14827625;
    private static final int mOuterGradientColor_Depth = -16351165;
    private static final int mMainTextColor_Depth = -14827625;
    private static final int mExtraTextColor_Depth = -14827625;
    //Duration
    /**
     * 动画效果执行的时长
     */
    //绘制需要的时间   单位ms
    // 数值渐变动画 - 持续时间 - 单位: 毫秒
    private int m_Duration_DataShowCircle = 100;
    //Message flag
    private final static int MessageType_DebugMsg_Toast = 3000;
    private final static int MessageType_Enable_BtnSave = 3001;//激活检测按钮
    private final static int MessageType_Disable_BtnSave = 3002;//使检测按钮不可点击
    private final static int MessageType_OnBtnClick_Save = 3003;
    private final static int MessageType_SetText_BtnSave = 3004;
    private final static int MessageType_OnBtnClick_Save_ByCMD = 3005;
    /**
     * Every MessageType_ code is a what value handled by MyHandler, and each has a small sender
     * that packs its arguments into the message Bundle under fixed keys. The keys read in
     * handleMessage must match the keys the sender puts, or the Bundle getters return their
     * defaults (0, false or null).
     */
    private final static int MessageType_InitChart = 3010;
    private final static int MessageType_DealData = 3011;
    private final static int MessageType_ReDrawChart = 3012;
    private final static int MessageType_ReloadData = 3013;
    private final static int MessageType_ReloadResultData = 3014;
    private final static int MessageType_ReloadChartAxisX = 3015;
    private final static int MessageType_ReloadChartAxisY = 3016;
    private final static int MessageType_SaveAsBaseLine = 3017;
    private final static int MessageType_ReloadDataTable = 3018;
    private final static int MessageType_ReDrawDataTable = 3019;
    private final static int MessageType_ReloadCachedFile = 3020;
    private final static int MessageType_AddStringToCacheFile = 3021;
    private final static int MessageType_ReLoadData_ContinueMeasure = 3022;
    private final static int MessageType_ReLoadChartView = 3023;
    private final static int MessageType_ReloadLanguage = 3024;
    private final static int MessageType_ReloadLanguageAndData = 3025;
    //Operate flag
    private final static int OperateType_ShowDialog_Setting = 3600;
    /**
     * OperateType_ codes go to MyOperateHandler instead of MyHandler. They cover dialogs, the
     * loading dialog and re-measure, which build or dismiss windows and so run on the handler's
     * thread.
     */
    private final static int OperateType_LoadingDialog_StartShow = 3601;
    private final static int OperateType_LoadingDialog_StopShow = 3602;
    private final static int OperateType_ReMeasure = 3603;
    private final static int OperateType_ShowDialog_ResultAnalyse = 3604;
    //Event flag
    private final static int OperateType_TouchEvent_Click = 3800;
    /**
     * The touch-event codes reach MyOperateHandler as well. SlideToLeft shows the table and
     * SlideToRight shows the charts; both are sent from the timer in
     * Operation_LoadingDialog_StartShow according to the stored view type.
     */
    private final static int OperateType_TouchEvent_SlideToLeft = 3801;
    private final static int OperateType_TouchEvent_SlideToRight = 3802;
    //Measure Type
    private final static int m_MeasureType_Manual = 0;
    /**
     * m_MeasureType holds one of these two values. MyHandler writes the literal 1 when a save
     * starts automatically, the SetMeasureInfor variants write 0, and OnBtnClick_Complete hands
     * the value to the host as the first argument of the complete command.
     */
    private final static int m_MeasureType_Auto = 1;
    //BtnSave
    /**
     * "保存"按钮对应提示文本
     */
    //保存按钮_标题名
    private String m_Title_BtnSave = "测量";
    /**
     * "保存"按钮对应提示文本-禁用是显示
     */
    //保存按钮_标题名（不可用时）
    private String m_Title_BtnSave_Disable = "请稍等...";
    /**
     * Delay in milliseconds before the direction switch that OnBtnClick_Save schedules when the
     * positive pass reaches the end depth. The switch also stops auto measuring, notifies the host
     * and writes the negative-direction marker to the cache file.
     */
    private int m_Interval_Enable_BtnSave = 800;
    //Toast
    private MyToast myToast;
    //Control
    private LinearLayout My_LLayout_Chart, My_LLayout_Data, My_LLayout_ChartX, My_LLayout_ChartY;
    /**
     * BtnReMeasure:
     * 重新测量按钮
     */
    /**
     * BtnSave:
     * 保存按钮
     */
    /**
     * BtnComplete:
     * 完成按钮
     */
    private Button BtnReMeasure, BtnSave, BtnComplete;
    //点列-深度
    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<>();
    //点列-数据
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<>();
    //Loading Dialog
    /**
     * 加载数据时加载对话框
     */
    private LoadingDialog m_LoadingDialog;
    //Dialog
    //m_Dialog_Message: 消息Dialog
    private AlertDialog m_Dialog_Message, m_Dialog_ChartSetting, m_Dialog_SettingViewResultAnalyse, m_Dialog_ReMeasure;
    //Control Debug
    private TextView TxtDebug;
    /**
     * Debug panel. Three quick taps on the depth gauge toggle its visibility
     * (Operation_TouchEvent_Click), and a long press on TxtDebug toggles its layout weight between
     * 0 and 1.5 (onLongClick). onCreateView hides it after building the view.
     */
    private LinearLayout My_LLayout_Debug;

    //RealData
    private boolean m_IsFirstRealData = true;
    // 是否第一条数据标志
    private boolean m_IsFirstData = true;
    // 是否已开始测量标志
    private boolean m_IsStarted_AutoMeasure = false;
    /**
     * Set true as the last step of onCreateView. Until then the public setters only store state,
     * because the views and charts they would touch do not exist yet, and SetRealData_Received
     * ignores readings.
     */
    private boolean m_HasShowed = false;
    //RealData
    //m_RealData_X_Last: 实时数据X - 上一组
    //m_RealData_Y_Last: 实时数据Y - 上一组
    private int m_RealData_X_Last = 0, m_RealData_Y_Last = 0;
    // 实时数据T - 上一组
    private float m_RealData_T_Last = 23;
    //RealData-正向
    private int m_RealData_X_Positive_Last = 0, m_RealData_Y_Positive_Last = 0;
    /**
     * Baseline positive-direction readings shown last. During the negative pass
     * SetRealData_Received animates the gauges' extra text from these values to the new baseline
     * values, then overwrites them.
     */
    private float m_RealData_T_Positive_Last = 23;
    //Direction_Measured：记录由于终点auto测量所到达的方向
    private int m_Direction_Measured = 0;
    //手动测量时，记录是否测量完成
    private boolean m_HasMeasureCompleted = false;
    //Step
    /**
     * 当前步骤的深度
     */
    // 当前步长深度值
    private float m_CurrentStep_Depth = 10;
    //MainTextData_Depth
    /**
     * Starts at the same value as m_CurrentStep_Depth (10).
     */
    // 实时数据深度 - 上一组
    private float m_MainTextData_Depth = 10;
    //Measure Interval
    /**
     * 测量的间隔
     */
    private float m_Measure_Interval = 0.5f;
    //EndDepth
    /**
     * 结束深度
     */
    private float m_EndDepth = 0;
    /**
     * 记录由串口的当前深度
     */
    // 当前缓存的指令深度值
    private float m_CurrentDepth_CachedByCMD = 0;
    //AxisX-最大值（缓存）
    private int m_MaxValue_AxisX_Cached = 1000;//IndexOfZero_AxisX相对应
    //AxisX-最大值
    /**
     * X轴的最大值
     */
    private int m_MaxValue_AxisX = 1000;
    //AxisX-最小值
    /**
     * X轴的最小值
     */
    private int m_MinValue_AxisX = -1000;
    //AxisX-零值索引（0:负轴最大、中间值:零值）
    /**
     * X轴刻度为0的索引位置
     */
    private int m_IndexOfZero_AxisX = 1000;
    //AxisX-Y轴反转
    private boolean m_IsNeedReAdjust_AxisX = false;

    //ChartContext
    /**
     * mLineChartX:
     * X轴图表
     */
    //mLineChartX: 测量曲线_X
    /**
     * mLineChartY:
     * Y轴图表
     */
    //mLineChartY: 测量曲线_Y
    private LineChart mLineChartX, mLineChartY;
    //MeasureInfor（测量信息）
    //用于表示 当前需要进行 测量的 数据
    private MeasureInfor m_MeasureInfor = new MeasureInfor();
    //Handler
    private MyHandler myHandler = new MyHandler();
    /**
     * Both handlers are built with the no-argument Handler constructor when the fragment object is
     * created, so they post to the Looper of the creating thread. Timer callbacks in this class
     * send messages here to bring their view work back onto that thread.
     */
    private MyOperateHandler myOperateHandler = new MyOperateHandler();

    //GetActivityContext
    /**
     * 用于与Activity交互的参数引用
     */
    private Context mContext = null;
    //Setting
    /**
     * 通道集信息
     */
    /**
     * This must be assigned before either GetListDataForChart method is called, because both read
     * it without a null check.
     */
    //设定项目
    private SettingItem m_Setting = null;
    //Setting_BL(测量记录中获取的基线对象)
    /**
     * 基线
     */
    //Base Line
    private Setting_Record m_Setting_BL = null;
    //Setting_BL_LastOne
    /**
     * 最近一次作为基线的记录项
     */
    private Setting_Record m_Setting_BL_LastOne = null;
    //由Setting_BL转化得到的RecordItem（测量信息）
    /*
     * 最近一次的基线项
     */
    // 当前基准线
    private RecordItem m_CurBL = new RecordItem();
    //由Setting_BL_LastBL转化得到的RecordItem
    /*
     * 最近一次产生的基线作为基线的记录项
     */
    // 上一条基准线
    private RecordItem m_CurBL_LastOne = new RecordItem();
    //基线是否存在
    /**
     * 是否存在有历史基线
     */
    private boolean m_IsExist_BL = false;
    /**
     * 是否存在上一次历史基线
     */
    private boolean m_IsExist_BL_LastOne = false;
    //当前基线所在的位置（一般来说是最后一个：Setting.m_ListRecord.size() - 1）
    //表示当前的编号
    private int m_Index_CurBL = 0;
    //结果数据管理对象
    /**
     * 结果数据
     */
    private ResultDataItem m_ResultDataItem = new ResultDataItem();
    //ListData_ForReDraw
    private ArrayList<Float> m_ListDepth_ForReDraw = new ArrayList<Float>();
    /**
     * Parallel lists: index i of depth, X, Y and T describe one point of the data type chosen in
     * m_Setting. GetListDataForChart clears and refills all four. InsertBaseData may add one base
     * point to each list, which keeps them the same length.
     */
    private ArrayList<Float> m_ListDataX_ForReDraw = new ArrayList<Float>();
    private ArrayList<Float> m_ListDataY_ForReDraw = new ArrayList<Float>();
    private ArrayList<Float> m_ListDataT_ForReDraw = new ArrayList<Float>();
    //ListData_ForReDraw_OD(包含了 正向 and 负向 的所有深度与数据点集合)
    private ArrayList<Float> m_ListDepth_ForReDraw_OD = new ArrayList<Float>();
    //ListData_ForReDraw_OD_Positive(包含了 正向 的所有数据点集合)
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive = new ArrayList<Integer>();
    /**
     * Original-data lists for the two directions, indexed like m_ListDepth_ForReDraw_OD. The depth
     * comes from the positive point, and the negative values at the same index are read from the
     * negative list. Both original lists of m_ResultDataItem must therefore be at least as long as
     * the positive one.
     */
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive = new ArrayList<Integer>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Positive = new ArrayList<Float>();
    //ListData_ForReDraw_OD_Negative(包含了 负向 的所有数据点集合)
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative = new ArrayList<Integer>();
    /**
     * Negative counterparts of the lists above. AddListDataToChart_OD and
     * AddListDataToDataTable_OD read them with the same index as the positive lists, so their
     * sizes must match.
     */
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative = new ArrayList<Integer>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Negative = new ArrayList<Float>();
    //LoadingDialog_StopShow计时器相关
    //TimerTask for hidden LoadingDialog
    private int m_TimerInterval_LoadingDialog_StopShow = 45000;//ms
    /**
     * At most one fallback timer is pending. StartTimer_LoadingDialog_StopShow cancels any earlier
     * one before scheduling the task after m_TimerInterval_LoadingDialog_StopShow (45000 ms). If
     * no redraw has closed the loading dialog by then, the task closes it with the too-much-data
     * message.
     */
    private TimerTask_LoadingDialog_StopShow m_TimerTask_LoadingDialog_StopShow;
    private Timer m_Timer_LoadingDialog_StopShow;
    //是否已经无线连接设备
    private boolean m_HasConnected_Device = false;
    //缓存盘点数据
    // 数据暂存字符串列表
    ArrayList<String> m_ListStr_FileCached = new ArrayList<String>();
    //缓存盘点数据_正向数据
    // 数据暂存正角度深度列表
    ArrayList<Float> m_ListDepth_P_FileCached = new ArrayList<Float>();
    // 数据暂存负角度深度列表
    ArrayList<Float> m_ListDepth_N_FileCached = new ArrayList<Float>();
    /**
     * Points parsed from the cache file, one list per direction. The reader in
     * Operation_ReloadCachedFile inserts each parsed point at index 0, so index 0 is the last
     * point written and the end of the list is the oldest. Operation_ReLoadData_ContinueMeasure
     * relies on get(0) being the last depth measured.
     */
    ArrayList<PointData_CachedFile> m_ListData_P_FileCached = new ArrayList<PointData_CachedFile>();
    ArrayList<PointData_CachedFile> m_ListData_N_FileCached = new ArrayList<PointData_CachedFile>();
    //CurrentRecordItem
    private RecordItem m_CurRecordItem = new RecordItem();
    //是否是重新测量
    // 是否补测标志
    private boolean m_IsReMeasure = false;
    //是否是重新测量中的第一个数据
    // 是否补测的第一条数据标志
    private boolean m_IsFirstData_ReMeasure = false;
    /**
     * Continuous flag chosen in the re-measure dialog. OnBtnClick_Save copies it into
     * m_IsStarted_AutoMeasure on the first save after a re-measure, which decides whether later
     * saves start on their own.
     */
    private boolean m_IsContinuousMeasure_ReMeasure = false;
    //是否是继续测量
    private boolean m_IsContinueMeasure = false;
    //数据是否已经更新
    private boolean m_HasDataChanged = false;
    //MeasureType
    //代表测量类型
    //测量方式
    private int m_MeasureType = m_MeasureType_Manual;
    //CachedFile
    /**
     * 缓存的文件   用于 数据恢复
     * */
    // 用于数据暂存的文件
    private File m_File_Cached;
    // 缓存文件名称
    private String m_FileName_Cached;
    // 用于写入数据暂存的资源
    private BufferedWriter m_BufferedWriter_Cached;
    //是否是可重置BtnSave按钮的
    //是否可以设定保存按钮的相关属性
    private boolean m_IsCanReset_BtnSave = true;

    //手动测量时，标记是否接收到设备 0x04 应答（即标记是否可以发送下一个深度 0x03）
    private boolean m_IsReply_CMD_NextDepth = true;

    //按住时停止滚动 TxtDebug
    private boolean m_IsStopScroll_TxtDebug = false;
    /**
     * Tap counters for the triple-tap gestures: m_Count_TxtDebug clears TxtDebug in OnTxtDebug,
     * and m_Count_TxtDebug_Show toggles the debug panel in Operation_TouchEvent_Click. Each is
     * reset by a 600 ms timer started on the first two taps.
     */
    private int m_Count_TxtDebug = 0;
    private int m_Count_TxtDebug_Show = 0;
    //点击计数器
    private int m_Count_Click_DSV = 0;
    //m_ChartViewType：点列-单倍时为0、点列-双倍时为1，线条时为2
    //图表的显示类型，0：分开的图表，1：只显示X的图表，2：只显示Y的图表，3：显示表格
    private int m_ChartViewType = 0;

    //AddTable
    private TextView TxtDataTitle;
    /**
     * 固定显示的表格深度
     */
    private MyTableTextView MyTxtDepth;
    /**
     * MyScrollView_H_Title:
     * 表格标题水平ScrollView容器
     */
    /**
     * MyScrollView_H_Content:
     * 表格内容水平ScrollView容器
     */
    private MyHorizontalScrollView MyScrollView_H_Title, MyScrollView_H_Content;
    /**
     * MyLinearLayout_Title:
     * 深度表格标题行需要使用的LinearLayout数据容器
     */
    private LinearLayout MyLinearLayout_Title, MyLinearLayout_Depth, MyLinearLayout_Content;
    /**
     * MyScrollView_V_Depth:
     * 表格深度ScrollView容器
     */
    /**
     * MyScrollView_V_Content:
     * 表格已完成的数据及固定表格行数据ScrollView容器
     */
    private MyVerticalScrollView MyScrollView_V_Depth, MyScrollView_V_Content;

    //Language
    //语言项目
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    //OnListener_DataMeasure
    //接口引用
    public OnListener_DataMeasure onListener_DataMeasure = null;

    //endregion

    //-----------------------------------------------------------------------------------------------------

    //region 【Lifecycle & Init】

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_DataMeasure.
     */
    public static Fragment_DataMeasure newInstance(String param1, String param2) {
        // Standard factory: the two strings travel in the fragment arguments, and onCreate reads
        // them back into mParam1 and mParam2.
        Fragment_DataMeasure fragment = new Fragment_DataMeasure();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created with the plain constructor instead of
        // newInstance, so both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Forwards to mListener only while one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Only the superclass runs here. mContext is taken later from the inflated view in
        // onCreateView, or from SetSetting.
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_measure, container, false);
        // mContext is taken from the inflated view and is used for inflating table rows, building
        // dialogs and locating the cache file. It overwrites any context SetSetting stored before.
        mContext = view.getContext();
        // MyToast is built from the activity's base context and shows every toast this fragment
        // raises, both direct ones and those posted as MessageType_DebugMsg_Toast.
        myToast = new MyToast(getActivity().getBaseContext());

        mLineChartX = (LineChart) view.findViewById(R.id.chartX);
        mLineChartY = (LineChart) view.findViewById(R.id.chartY);

        //Init Chart
        DoOperation_InitChart(ChartName_X);
        // Chart setup is posted, not run. The handler only reaches these messages after
        // onCreateView returns, so they run after InitView and InitTableView below even though
        // they are queued first. The handler then takes them in the order sent: both chart inits,
        // the reloads, then the language and view-type messages.
        DoOperation_InitChart(ChartName_Y);

        InitDataShowControl(view);
        InitLoadingDialog();

        //ReloadData
        DoOperation_ReloadData(m_MeasureInfor);
        // The reload messages carry m_MeasureInfor as set by a SetMeasureInfor variant, or its
        // default instance. Operation_ReloadResultData walks m_Setting_BL_LastOne and m_Setting_BL
        // without null checks, so SetSetting must have supplied both records before the view is
        // created.
        DoOperation_ReloadResultData(m_MeasureInfor);
        DoOperation_ReloadChartAxisY(m_MeasureInfor);
        // Operation_ReloadDataTable writes TxtDataTitle and the table containers, which
        // InitTableView only looks up further down. This works because the message is handled
        // after onCreateView returns.
        DoOperation_ReloadDataTable(m_MeasureInfor);

        //IsContinueMeasure
        if(m_IsContinueMeasure){
            // m_IsContinueMeasure is set only by SetMeasureInfor_ContinueMeasure. The replay is
            // delayed 100 ms on a Timer thread and then posted, so it runs after the reload
            // messages queued above have reset the result data and cleared the charts.
            m_HasDataChanged = true;
            // AddDataToChart_ContinueMeasure closes this loading dialog once the Y chart is
            // filled. If the replay draws no chart, the 45 s fallback timer closes it.
            LoadingDialog_StartShow();
            Timer m_TimerDoOperation = new Timer();
            m_TimerDoOperation.schedule(new TimerTask() {
                @Override
                public void run() {
                    DoOperation_ReLoadData_ContinueMeasure();
                }
            }, 100);
        }

        // InitView looks up the buttons and layouts and posts MessageType_Disable_BtnSave, so the
        // save button starts disabled until a stable reading arrives.
        InitView(view);
        InitTableView(view);

        // Queued after the data reloads. ReloadLanguage sets the button texts, so it needs
        // InitView, which has run by the time the handler reaches this message.
        DoHandle_ReloadLanguage();

        InitEvent();
        InitTableEvent();
        InitTableTitle();

        // Applies the view type passed to SetSetting: 0 both charts, 1 X only, 2 Y only, 3 table,
        // 4 analysis dialog. When continue measuring, the delayed replay later falls through into
        // the same view switch with type 0.
        DoOperation_ReLoadChartView(m_ChartViewType);
        My_LLayout_Debug.setVisibility(View.GONE);

        // From here on, SetSetting, ReloadData and the SetMeasureInfor variants post their reload
        // messages directly instead of leaving them to onCreateView.
        m_HasShowed = true;
        return view;
    }

    private void InitDataShowControl(View view){
        //X
        mDataShowView_X = (DataShowView_Circle)view.findViewById(R.id.DataShowView_X);
        mDataShowView_X.SetOuterRoundColor(mOuterRoundColor_X);
        mDataShowView_X.SetOuterGradientColor(mOuterGradientColor_X);
        mDataShowView_X.SetMainTextColor(mMainTextColor_X);
        mDataShowView_X.SetExtraTextColor(mExtraTextColor_X);
        //0 -》 0
        mDataShowView_X.SetCircle_Directly();
        // Animating from 0 to 0 sets the starting value without a visible sweep.
        // SetRealData_Received later animates from the last reading to each new one.
        mDataShowView_X.StartAnimation_MainText(0, 0, m_Duration_DataShowCircle);
        mDataShowView_X.SetIsExtraTextAbove(true);
        mDataShowView_X.SetExtraTextUnit("");
        //默认不绘制
        mDataShowView_X.SetDrawEnabled_ExtraText(false);

        //Y
        mDataShowView_Y = (DataShowView_Circle)view.findViewById(R.id.DataShowView_Y);
        mDataShowView_Y.SetOuterRoundColor(mOuterRoundColor_Y);
        mDataShowView_Y.SetOuterGradientColor(mOuterGradientColor_Y);
        mDataShowView_Y.SetMainTextColor(mMainTextColor_Y);
        mDataShowView_Y.SetExtraTextColor(mExtraTextColor_Y);
        //0 -》 0
        mDataShowView_Y.SetCircle_Directly();
        mDataShowView_Y.StartAnimation_MainText(0, 0, m_Duration_DataShowCircle);
        mDataShowView_Y.SetIsExtraTextAbove(true);
        mDataShowView_Y.SetExtraTextUnit("");
        //默认不绘制
        mDataShowView_Y.SetDrawEnabled_ExtraText(false);

        //Depth
        mDataShowView_Depth = (DataShowView_Circle)view.findViewById(R.id.DataShowView_Depth);
        //连续点击深度表三次：显示/隐藏调试窗口
        mDataShowView_Depth.setOnClickListener(this);
        // Taps on the depth gauge go to onClick, which counts them in Operation_TouchEvent_Click
        // to show or hide the debug panel.
        mDataShowView_Depth.SetOuterRoundColor(mOuterRoundColor_Depth);
        mDataShowView_Depth.SetOuterGradientColor(mOuterGradientColor_Depth);
        mDataShowView_Depth.SetMainTextColor(mMainTextColor_Depth);
        mDataShowView_Depth.SetExtraTextColor(mExtraTextColor_Depth);
        mDataShowView_Depth.SetCircle_Directly();
        mDataShowView_Depth.SetIsNeedShowSymbol_MainText(false);
        // The depth gauge shows depth in metres as unsigned main text, and temperature in degrees
        // as the extra text above it.
        mDataShowView_Depth.SetMainTextSize(18);
        mDataShowView_Depth.SetMainTextUnit("m");
        //10 -》 10
        mDataShowView_Depth.StartAnimation_MainText(10, 10, m_Duration_DataShowCircle);
        // The initial 10 on the depth text matches the defaults of m_CurrentStep_Depth and
        // m_MainTextData_Depth, and the 23 set for the temperature matches m_RealData_T_Last. The
        // first real animation therefore starts from the value already shown.
        mDataShowView_Depth.SetTextPadding(10);
        mDataShowView_Depth.SetIsExtraTextAbove(true);
        mDataShowView_Depth.SetExtraTextUnit(" ℃");
        //23 -》 23
        mDataShowView_Depth.StartAnimation_ExtraText(23, 23, m_Duration_DataShowCircle);
    }

    //InitView
    private void InitView(View view){
        // InitView must run before anything touches the buttons or layouts, because the chart-view
        // and language handlers read these fields.
        My_LLayout_Chart = (LinearLayout)view.findViewById(R.id.My_LLayout_Chart);
        My_LLayout_Data = (LinearLayout)view.findViewById(R.id.My_LLayout_Data);
        My_LLayout_Debug = (LinearLayout)view.findViewById(R.id.My_LLayout_Debug);
        My_LLayout_ChartX = (LinearLayout)view.findViewById(R.id.My_LLayout_ChartX);
        My_LLayout_ChartY = (LinearLayout)view.findViewById(R.id.My_LLayout_ChartY);

        //Control Display
        My_LLayout_Chart.setVisibility(View.VISIBLE);
        // The chart area is shown first and the table hidden; Operation_ReLoadChartView later
        // applies the stored view type.
        My_LLayout_Data.setVisibility(View.GONE);
        BtnReMeasure = (Button)view.findViewById(R.id.BtnReMeasure);
        BtnSave = (Button)view.findViewById(R.id.BtnSave);
        BtnComplete = (Button)view.findViewById(R.id.BtnComplete);
        TxtDebug = (TextView)view.findViewById(R.id.TxtDebug);
        //Set Style
        TxtDebug.setMovementMethod(ScrollingMovementMethod.getInstance());
        TxtDebug.setOnClickListener(this);
        // TxtDebug takes both taps and long presses. A tap goes to OnTxtDebug (scroll-pause flag;
        // a triple tap clears the text), and a long press goes to onLongClick (resizes the debug
        // panel).
        TxtDebug.setOnLongClickListener(this);
        //EventBinding
        BtnReMeasure.setOnClickListener(this);
        BtnSave.setOnClickListener(this);
        BtnComplete.setOnClickListener(this);
        //Send Disable BtnSave
        myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);
    }

    //InitTableView
    private void InitTableView(View view){
        // Before any setting is known, the table title shows the name of data type 0.
        // ResetDataTable replaces it with the type and calculation order from m_Setting.
        TxtDataTitle = (TextView)view.findViewById(R.id.TxtDataTitle);
        TxtDataTitle.setText(GetDataTypeName_ForDataTable(0, 0));

        // Fixed header cell for the depth column; InitTableTitle fills its text.
        MyTxtDepth = (MyTableTextView)view.findViewById(R.id.TxtDepth);

        // The title and content scroll horizontally as a pair, and the depth column and content
        // scroll vertically as a pair; InitTableEvent links each pair.
        MyScrollView_H_Title = (MyHorizontalScrollView)view.findViewById(R.id.MyScrollView_H_Title);
        MyLinearLayout_Title = (LinearLayout)view.findViewById(R.id.MyLinearLayout_Title);

        MyScrollView_V_Depth = (MyVerticalScrollView)view.findViewById(R.id.MyScrollView_V_Depth);
        MyLinearLayout_Depth = (LinearLayout)view.findViewById(R.id.MyLinearLayout_Depth);

        MyScrollView_V_Content = (MyVerticalScrollView)view.findViewById(R.id.MyScrollView_V_Content);
        MyScrollView_H_Content = (MyHorizontalScrollView)view.findViewById(R.id.MyScrollView_H_Content);
        MyLinearLayout_Content = (LinearLayout)view.findViewById(R.id.MyLinearLayout_Content);
    }

    //InitEvent
    private void InitEvent(){
        // Both charts get gesture and value-selection listeners whose callbacks have empty bodies.
        // Touches are therefore handled only by the chart's own drag and scale settings from
        // Operation_InitChart.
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
        mLineChartX.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });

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
        mLineChartY.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
            }
        });
    }
    //endregion

    //region 【Table Init, Loading Dialog, Language, Chart Init & Reload】

    /**
     * 初始化Table控件的事件<br/>
     * 下列均为滚动事件<br/>
     * HorizontalScrollView间滚动同步<br/>
     * VerticalScrollView间滚动同步<br/>
     */
    public void InitTableEvent() {
        // 设置水平ScrollView的滚动事件处理
        MyScrollView_H_Title.setOnScrollViewListener(new MyHorizontalScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView v, int l, int t, int oldl, int oldt) {
                // Each listener copies the scroll position to its partner. The partner's listener
                // then calls back with the same position, and View.scrollTo reports no change when
                // the position is already current, so the pair does not loop.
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
                // Keeps the depth cells at the same vertical offset as their content rows, so row
                // i of the depth column stays beside row i of the data.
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
        // Builds the six-column header used for original data: positive X, Y, T, then negative X,
        // Y, T. The order matches the list_1_1 to list_1_6 cells of every content row.
        MyTxtDepth.setText(m_LanguageItem.m_Language_DataMeasure.m_Depth_DataTable);

        String[] listTitles_Cache = new String[6];
        listTitles_Cache[0] = m_LanguageItem.m_Language_DataMeasure.m_DataX_P_DataTable;
        listTitles_Cache[1] = m_LanguageItem.m_Language_DataMeasure.m_DataY_P_DataTable;
        listTitles_Cache[2] = m_LanguageItem.m_Language_DataMeasure.m_DataT_P_DataTable;
        listTitles_Cache[3] = m_LanguageItem.m_Language_DataMeasure.m_DataX_N_DataTable;
        listTitles_Cache[4] = m_LanguageItem.m_Language_DataMeasure.m_DataY_N_DataTable;
        listTitles_Cache[5] = m_LanguageItem.m_Language_DataMeasure.m_DataT_N_DataTable;


        // A fresh title row is inflated on each call and added to MyLinearLayout_Title, so callers
        // clear that container first (ResetDataTable does). Otherwise header rows stack up.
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

        MyLinearLayout_Title.addView(mLinearLayout_Title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 现定表格第一行实际的距离及刻度标题名称
     */
    private void LoadTableTitle() {
        //若通道集不存在，则显示全部六列标题
        if (m_Setting == null) {
            // Without a setting the six-column original header is used.
            InitTableTitle();
            return;
        }

        //若通道集存在，则仅显示三列标题
        ArrayList<String> mArrayList = new ArrayList<String>();
        // Calculated data types have one X, Y and T per depth. Only the first three cells get
        // titles and the negative cells are hidden, matching AddListDataToDataTable, which hides
        // the same cells in each row.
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
        mTableTextView_DataX_N.setVisibility(View.GONE);
        MyTableTextView mTableTextView_DataY_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_5);
        mTableTextView_DataY_N.setVisibility(View.GONE);
        MyTableTextView mTableTextView_DataT_N = (MyTableTextView) mLinearLayout_Title.findViewById(R.id.list_1_6);
        mTableTextView_DataT_N.setVisibility(View.GONE);

        MyLinearLayout_Title.addView(mLinearLayout_Title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化等待对话框窗体
     */

    private void InitLoadingDialog() {
        // Loading dialog from LoadingDialog.getInstance, styled once here. LoadingDialog_StartShow
        // and LoadingDialog_StopShow show and hide it together with the 45 s fallback timer.
        m_LoadingDialog = LoadingDialog.getInstance(mContext);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(0xff3F51B5);//设置表示颜色
        m_LoadingDialog.SetIndicatorSize(88, 88);//设置Indicator控件大小
    }

    /**
     * 执行重新加载字符显示的事件
     */
    public void DoHandle_ReloadLanguage() {

        // Posting instead of calling ReloadLanguage directly lets callers on any thread request
        // it. The handler needs BtnSave, BtnReMeasure and BtnComplete, which exist only after
        // InitView.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReloadLanguage;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行重新加载字符显示及记录信息的事件
     */
    public void DoHandle_ReloadLanguageAndData() {

        // Sets the texts, then starts the loading dialog. Its 100 ms timer also redraws the charts
        // and the table, so their descriptions and titles pick up the new language.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReloadLanguageAndData;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行初始化图表的事件
     */
    private void DoOperation_InitChart(int ChartName_Cache) {

        // The chart index goes in the "ChartName" key. MyHandler calls Operation_InitChart for 0
        // (X) or 1 (Y) and ignores other values.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_InitChart;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putInt("ChartName", ChartName_Cache);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行记录信息重新加载的事件
     */
    private void DoOperation_ReloadData(MeasureInfor mMeasureInforItem) {

        // The MeasureInfor rides in the message Bundle under "MeasureInforItem"; MyHandler casts
        // it back and hands it to Operation_ReloadData. The other reload senders below follow the
        // same pattern.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReloadData;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行结果数据重新加载的事件
     */
    private void DoOperation_ReloadResultData(MeasureInfor mMeasureInforItem) {

        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReloadResultData;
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
        mMessage2.what = MessageType_ReloadChartAxisX;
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
        mMessage2.what = MessageType_ReloadChartAxisY;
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
        mMessage2.what = MessageType_ReloadDataTable;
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

        // IsCreadNewFile selects the branch of Operation_ReloadCachedFile: true deletes the file
        // and writes a fresh header, false reads and parses the existing file.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReloadCachedFile;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mBundle2.putSerializable("MeasureInforItem", mMeasureInforItem);
        mBundle2.putBoolean("IsCreadNewFile", IsCreadNewFile);

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行由继续测量开始测量的事件
     */
    private void DoOperation_ReLoadData_ContinueMeasure() {

        // This message carries no "ChartViewType". After MyHandler falls through into
        // MessageType_ReLoadChartView, Bundle.getInt returns 0 and the two-chart view is shown.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReLoadData_ContinueMeasure;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

        mMessage2.setData(mBundle2);

        this.myHandler.sendMessage(mMessage2);
    }

    /**
     * 执行图表切换视图的事件
     */
    private void DoOperation_ReLoadChartView(int ChartViewType_Cache) {

        // ChartViewType values 0 to 4 are decoded in Operation_ReLoadChartView; any other value
        // changes nothing.
        android.os.Message mMessage2 = new android.os.Message();
        mMessage2.what = MessageType_ReLoadChartView;
        Bundle mBundle2 = new Bundle();
        mBundle2.clear();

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
        // Like Handle_ReloadLanguage, but the loading dialog started afterwards also redraws the
        // chart and the table from the current data.
        ReloadLanguage();

        DoOperation_LoadingDialog_StartShow();
    }

    private void ReloadLanguage() {

        // The titles are cached in fields because the Enable and Disable messages for BtnSave set
        // the text again later and must use the current language.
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
        // Enables drag and pinch scaling on both axes; double-tap zoom is off.
        MyLineChart.setDragEnabled(true);
        MyLineChart.setScaleEnabled(true);
        MyLineChart.setTouchEnabled(true);
        MyLineChart.setScaleXEnabled(true);
        MyLineChart.setScaleYEnabled(true);
        MyLineChart.setDoubleTapToZoomEnabled(false);


        // The description gets a "-<data type name>" suffix only when a setting is present;
        // without one the chart shows the bare axis name.
        String mTitleString_Cache = "";
        if (m_Setting != null) {
            mTitleString_Cache = "-" + GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        // Axis index 0 is the X chart and any other value the Y chart; the two use different
        // description colours.
        if (AxisIndex_Cache == 0) {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + mTitleString_Cache);
        } else {
            MyLineChart.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            MyLineChart.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + mTitleString_Cache);
        }

        MyLineChart.getLegend().setEnabled(false);


        // Both vertical axes carry depth. Each Entry's value is a depth, plotted vertically, and
        // its x index is the position of a reading's label, plotted horizontally. The horizontal
        // axis therefore shows readings and the vertical axis shows depth.
        YAxis mYAxisLeft = MyLineChart.getAxisLeft();
        YAxis mYAxisRight = MyLineChart.getAxisRight();

        mYAxisLeft.setEnabled(true);
        mYAxisRight.setEnabled(true);

        // 左侧纵轴：0~6，倒序显示，带网格线
        mYAxisLeft.setTextColor(Color.parseColor("#333333"));
        mYAxisLeft.setTextSize(11f);
        // The 0 to 6 range is a placeholder. Operation_ReloadChartAxisY, queued after this in
        // onCreateView, replaces it with 0 to start depth + 1.
        mYAxisLeft.setAxisMinValue(0f);
        mYAxisLeft.setAxisMaxValue(6f);
        mYAxisLeft.setDrawAxisLine(true);
        mYAxisLeft.setDrawGridLines(true);
        mYAxisLeft.setDrawLabels(true);
        mYAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mYAxisLeft.setGranularity(1f);
        // Inverted so that depth grows downward: depth 0 at the top, deeper points lower.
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

        // Labels are drawn on both the top and the bottom edge of the plot.
        mXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);

        // The zero reference is a vertical limit line at the x index of the label "0". Labels run
        // from m_MinValue_AxisX to m_MaxValue_AxisX in steps of 1. With the defaults -1000 and
        // 1000 there are 2001 labels, and "0" sits at index 1000, which is m_IndexOfZero_AxisX.
        LimitLine mLimitLine_X = new LimitLine(m_IndexOfZero_AxisX * 1f, "0");
        mLimitLine_X.setLineColor(Color.parseColor("#333333"));
        mLimitLine_X.setLineWidth(1f);
        mLimitLine_X.setTextColor(Color.parseColor("#333333")); //文本颜色
        mLimitLine_X.setTextSize(11f);  //文本尺寸
        mLimitLine_X.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//位置


        mXAxis.addLimitLine(mLimitLine_X); //设置线尺

        mXAxis.setDrawLimitLinesBehindData(true);  //true的时候线尺绘制在折线的下层

        ArrayList<String> mXVals = new ArrayList<String>();
        // One label per integer value. Later code finds an entry's position by comparing strings
        // with these labels, so the same locale and "%d" format must be used everywhere labels are
        // built.
        for (int i = m_MinValue_AxisX; i <= m_MaxValue_AxisX; i += 1) {
            mXVals.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }


        // At first the data holds only the labels. The add methods create the data sets lazily
        // through CreateLineDataSet, the positive curve expected at index 0 and the negative at
        // index 1.
        LineData data = new LineData(mXVals);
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
        // Circle and text both go from the start depth to the start depth, showing it without a
        // sweep. SetMaxStep above stores the start depth, and OnBtnClick_Save reads it back with
        // GetMaxStep on the first save of a new measurement.
        mDataShowView_Depth.StartAnimation_MainText(mStartDepth_Cache, mStartDepth_Cache, m_Duration_DataShowCircle);
    }

    /**
     * 执行结果数据重新加载的事件
     */
    private void Operation_ReloadResultData(MeasureInfor mMeasureInforItem) {

        //重定义基线及加载基线
        this.m_CurBL_LastOne = new RecordItem();
        // Both the flag and the item are reset before searching, so a measurement with no matching
        // record keeps no baseline from the previous measurement.
        m_IsExist_BL_LastOne = false;
        // Stays -1 until a match is found, and is only used after that match has set
        // m_IsExist_BL_LastOne.
        int index_Cache = -1;
        //匹配基线
        for (int i = 0; i < this.m_Setting_BL_LastOne.GetList_RecordData().size(); i++) {

            // A record matches when project name, hole name, start depth, end depth and measure
            // interval are all equal; the numbers are compared with == and no tolerance.
            // m_Setting_BL_LastOne and its record list must not be null, and each element must be
            // a RecordItem.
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
                // The first matching record is taken; later duplicates are never looked at.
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

        // Same search over m_Setting_BL. Its match becomes m_CurBL, the baseline m_ResultDataItem
        // uses while m_Index_CurBL is 0.
        index_Cache = -1;
        //匹配基线
        for (int i = 0; i < this.m_Setting_BL.GetList_RecordData().size(); i++) {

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
        // ResetData drops the points of an earlier measurement before the new header and baseline
        // are loaded. The continue-measure replay adds the cached points back afterwards.
        this.m_ResultDataItem.LoadBasicData(mMeasureInforItem);
        // The result data starts on m_CurBL; the chart-setting dialog can switch it to
        // m_CurBL_LastOne later.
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


        // The old zero line is removed first so that the axis holds exactly one limit line. Other
        // methods read getLimitLines().get(0) as the current zero position.
        if (mXAxis.getLimitLines().size() > 0) {
            mXAxis.removeAllLimitLines();
        }


        // m_IndexOfZero_AxisX is 1000 after a SetMeasureInfor reset, or the grown value from
        // GetMaxValue_ForChart.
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


        // A new LineData replaces labels and data sets together, so all points already drawn
        // disappear; the next add creates fresh data sets.
        LineData data = new LineData(mXVals);


        data.setDrawValues(false);
        MyLineChart.setData(data);

        // notifyDataSetChanged makes the chart recompute its ranges from the new labels before
        // invalidate redraws it.
        MyLineChart.notifyDataSetChanged();
        MyLineChart.invalidate();
    }
    //endregion

    //region 【Reload Axis Y & Table, Cached File, Continue Measure】

    private void Operation_ReloadChartAxisY(MeasureInfor mi_MeasureInfor) {
        // The vertical range ends one unit past the start depth. For start depth 30 the axes span
        // 0 to 31, leaving a margin below the start depth.
        float t_MaxDepth = (float) mi_MeasureInfor.GetStartDepth() + 1;

        /**
         * 左右的Y轴 应该是同步的
         * */
        YAxis yl = mLineChartX.getAxisLeft();
        // The left and right axes of both charts get identical ranges, so the two charts line up
        // depth for depth.
        yl.setEnabled(true);
        yl.setAxisMinValue(0f);
        yl.setAxisMaxValue(t_MaxDepth);
        yl.setInverted(true);
        YAxis yr = mLineChartX.getAxisRight();
        yr.setEnabled(true);
        yr.setAxisMinValue(0f);
        yr.setAxisMaxValue(t_MaxDepth);
        yr.setInverted(true);

        YAxis yl_Y = mLineChartY.getAxisLeft();
        yl_Y.setEnabled(true);
        yl_Y.setAxisMinValue(0f);
        yl_Y.setAxisMaxValue(t_MaxDepth);
        yl_Y.setInverted(true);
        YAxis yr_Y = mLineChartY.getAxisRight();
        yr_Y.setEnabled(true);
        yr_Y.setAxisMinValue(0f);
        yr_Y.setAxisMaxValue(t_MaxDepth);
        yr_Y.setInverted(true);

        // Existing data sets are emptied rather than removed. Their colours and names remain, and
        // new points go into the same set indices.
        LineData m_LineData = mLineChartX.getData();
        if (m_LineData != null) {
            for (int i = 0; i < m_LineData.getDataSetCount(); i++) {
                ILineDataSet set = m_LineData.getDataSetByIndex(i);
                if (set != null) {
                    set.clear();
                }
            }
        }
        m_LineData = mLineChartY.getData();
        if (m_LineData != null) {
            for (int i = 0; i < m_LineData.getDataSetCount(); i++) {
                ILineDataSet set = m_LineData.getDataSetByIndex(i);
                if (set != null) {
                    set.clear();
                }
            }
        }
        mLineChartX.notifyDataSetChanged();
        mLineChartY.notifyDataSetChanged();
        mLineChartX.invalidate();
        mLineChartY.invalidate();
    }

    private void Operation_ReloadDataTable(MeasureInfor mi_MeasureInfor) {
        // Clearing comes first because InitTableTitle adds its header row to MyLinearLayout_Title
        // without removing an existing one.
        ResetDataTable();
        InitTableTitle();
    }

    private void ResetDataTable() {
        String t_Strtemp_DataType = "";
        if (m_Setting != null) {
            // The table title shows the data type name. The calculation order is added only for
            // types whose name contains the cumulative flag (see GetDataTypeName_ForDataTable).
            t_Strtemp_DataType = GetDataTypeName_ForDataTable(m_Setting.GetIndex_DataType(), m_Setting.GetIndex_CalculationOrder());
        } else {
            t_Strtemp_DataType = GetDataTypeName_ForDataTable(0, 0);
        }
        TxtDataTitle.setText(t_Strtemp_DataType);

        // The title container is cleared too, so every caller must add a header afterwards, as
        // Operation_ReloadDataTable and Handle_ReDrawDataTable do.
        MyLinearLayout_Title.removeAllViews();
        MyLinearLayout_Depth.removeAllViews();
        MyLinearLayout_Content.removeAllViews();
        // The row lists are cleared together with the views, so index i of
        // m_ListLinearLayout_Depth and m_ListLinearLayout_Content keeps naming the same table row.
        m_ListLinearLayout_Depth.clear();
        m_ListLinearLayout_Content.clear();
    }

    private void Operation_ReloadCachedFile(MeasureInfor mi_MeasureInfor, boolean isNew) {
        // The cache always uses this one file name in the app's internal files directory, so only
        // one measurement is cached at a time and a new measurement replaces the previous cache.
        m_FileName_Cached = "TempMeasuredFile.zc";
        m_File_Cached = new File(mContext.getFilesDir(), m_FileName_Cached);

        if (isNew) {
            //如果是 新的自动 保存文件进行操作的话
            try {
                // The in-memory mirror and the parsed lists are cleared first, so they describe
                // only the file about to be written.
                m_ListStr_FileCached.clear();
                m_ListDepth_P_FileCached.clear();
                m_ListDepth_N_FileCached.clear();
                m_ListData_P_FileCached.clear();
                m_ListData_N_FileCached.clear();


                // Any previous cache is deleted before a new empty file is created.
                if (m_File_Cached.exists()) {
                    m_File_Cached.delete();
                }
                m_File_Cached.createNewFile();
                FileOutputStream fos = new FileOutputStream(m_File_Cached);
                // The writer stays open in m_BufferedWriter_Cached. AddData_ToCacheFile and
                // Handle_AddStringToCacheFile append to it for the rest of the measurement.
                m_BufferedWriter_Cached = new BufferedWriter(new OutputStreamWriter(fos));

                String str = null;

                str = Date2String(new Date(System.currentTimeMillis()));
                // Each header line is "Key:value;" followed by CRLF. The header ends with the
                // "MeasureDirection:Positive;" line, which the reader looks for to find where data
                // lines begin.
                m_BufferedWriter_Cached.write("MeasureDate:" + str + ";\r\n");
                m_BufferedWriter_Cached.write("Index_Project:" + mi_MeasureInfor.GetProjectIndex() + ";\r\n");
                m_BufferedWriter_Cached.write("Name_Project:" + mi_MeasureInfor.GetProjectName() + ";\r\n");
                m_BufferedWriter_Cached.write("Index_Hole:" + mi_MeasureInfor.GetHoleIndex() + ";\r\n");
                m_BufferedWriter_Cached.write("Name_Hole:" + mi_MeasureInfor.GetHoleName() + ";\r\n");
                m_BufferedWriter_Cached.write("AutoHole_Enabled:" + (mi_MeasureInfor.GetAutoHoleEnabled() ? "1" : "0") + ";\r\n");
                m_BufferedWriter_Cached.write("Depth_Start:" + mi_MeasureInfor.GetStartDepth() + ";\r\n");
                m_BufferedWriter_Cached.write("Depth_End:" + mi_MeasureInfor.GetEndDepth() + ";\r\n");
                m_BufferedWriter_Cached.write("Measure_Interval:" + mi_MeasureInfor.GetMeasureInterval() + ";\r\n");
                m_BufferedWriter_Cached.write("Operator:" + mi_MeasureInfor.GetOperator() + ";\r\n");
                m_BufferedWriter_Cached.write("MeasureDirection:Positive;\r\n");
                // flush hands the header to the file stream at once instead of leaving it in the
                // writer's buffer.
                m_BufferedWriter_Cached.flush();

                // The mirror list keeps the same lines without the CRLF. It is used to skip
                // duplicate marker lines and to rewrite the file when a point is modified.
                m_ListStr_FileCached.add("MeasureDate:" + Date2String(new Date(System.currentTimeMillis())) + ";");
                m_ListStr_FileCached.add("Index_Project:" + mi_MeasureInfor.GetProjectIndex() + ";");
                m_ListStr_FileCached.add("Name_Project:" + mi_MeasureInfor.GetProjectName() + ";");
                m_ListStr_FileCached.add("Index_Hole:" + mi_MeasureInfor.GetHoleIndex() + ";");
                m_ListStr_FileCached.add("Name_Hole:" + mi_MeasureInfor.GetHoleName() + ";");
                m_ListStr_FileCached.add("AutoHole_Enabled:" + (mi_MeasureInfor.GetAutoHoleEnabled() ? "1" : "0") + ";");
                m_ListStr_FileCached.add("Depth_Start:" + mi_MeasureInfor.GetStartDepth() + ";");
                m_ListStr_FileCached.add("Depth_End:" + mi_MeasureInfor.GetEndDepth() + ";");
                m_ListStr_FileCached.add("Measure_Interval:" + mi_MeasureInfor.GetMeasureInterval() + ";");
                m_ListStr_FileCached.add("Operator:" + mi_MeasureInfor.GetOperator() + ";");
                m_ListStr_FileCached.add("MeasureDirection:Positive;");
            } catch (Exception e) {
                // A failure shows the exception message as a toast and reports error code 1001 to
                // the host.
                e.printStackTrace();
                Log.d("DebugMsg", e.getMessage());
                DoOperation_ShowMsg_Toast(e.getMessage());

                SendFileReadErrorCommand_ToParent(1001);
            }
        } else {

            // Continue-measure branch: the existing file is read back instead of being created.
            m_ListStr_FileCached.clear();
            m_ListDepth_P_FileCached.clear();
            m_ListDepth_N_FileCached.clear();
            m_ListData_P_FileCached.clear();
            m_ListData_N_FileCached.clear();
            // A missing file reports code 1002 and leaves all lists empty.
            if (!m_File_Cached.exists()) {
                DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                SendFileReadErrorCommand_ToParent(1002);
            } else {
                try {
                    FileInputStream fis = new FileInputStream(m_File_Cached);
                    BufferedReader br_read = new BufferedReader(new InputStreamReader(fis));
                    //最后写BufferedWriter
                    String temp_Str;
                    // readLine drops the line terminator, so the mirror holds the same strings the
                    // writer methods put into it.
                    while ((temp_Str = br_read.readLine()) != null) {
                        m_ListStr_FileCached.add(temp_Str);
                    }
                    br_read.close();

                    // Data lines are only looked for after the exact "MeasureDirection:Positive;"
                    // line. The negative marker and "MeasureCompleted:1;" stay in the mirror but
                    // are not parsed, since they do not start with "Data_D:".
                    int t_StartIndex = m_ListStr_FileCached.indexOf("MeasureDirection:Positive;");    //得到开始的index
                    if (t_StartIndex >= 0) {
                        // These values live outside the line loop, so a field missing from a data
                        // line keeps the value parsed from the previous line.
                        float t_Data_D = 0f;
                        int t_Data_X = 0;
                        int t_Data_Y = 0;
                        float t_Data_T = 0f;
                        int t_Dir = 0;
                        // Once a field fails to parse this stays false, and the read is abandoned
                        // at the end of that line.
                        boolean t_IsConvertedSuccessfully = true;

                        for (int i = t_StartIndex + 1; i < m_ListStr_FileCached.size(); i++) {
                            // Only lines that begin with "Data_D:" are treated as data points;
                            // header and marker lines are skipped.
                            if (m_ListStr_FileCached.get(i).startsWith("Data_D:")) {
                                //包含 数据
                                String[] t_Strtemp_List_Data = m_ListStr_FileCached.get(i).split(";");
                                // A line such as
                                // "Data_D:012.500;Data_X:-35;Data_Y:12;Data_T:023.4;Dir:0;" splits
                                // on ";" into five "key:value" parts, since split drops the
                                // trailing empty part. Each part then splits on ":" and the key
                                // picks the field. Here 012.500 parses to 12.5, and Dir 0 selects
                                // the positive list.
                                for (int j = 0; j < t_Strtemp_List_Data.length; j++) {

                                    try {
                                        String[] t_Strtemp_SplitData = t_Strtemp_List_Data[j].split(":");
                                        if (t_Strtemp_SplitData[0].equals("Data_D")) {
                                            t_Data_D = Float.valueOf(t_Strtemp_SplitData[1]);
                                        } else if (t_Strtemp_SplitData[0].equals("Data_X")) {
                                            t_Data_X = Integer.valueOf(t_Strtemp_SplitData[1]);
                                        } else if (t_Strtemp_SplitData[0].equals("Data_Y")) {
                                            t_Data_Y = Integer.valueOf(t_Strtemp_SplitData[1]);
                                        } else if (t_Strtemp_SplitData[0].equals("Data_T")) {
                                            t_Data_T = Float.valueOf(t_Strtemp_SplitData[1]);
                                        } else if (t_Strtemp_SplitData[0].equals("Dir")) {
                                            t_Dir = Integer.valueOf(t_Strtemp_SplitData[1]);
                                        }
                                    } catch (Exception ex) {
                                        // This break leaves only the field loop; the check below
                                        // then stops the whole read.
                                        t_IsConvertedSuccessfully = false;
                                        break;
                                    }

                                }
                                //得到 正确的data

                                if (!t_IsConvertedSuccessfully) {
                                    // On a parse error the host gets code 1003, and the method
                                    // returns before the file is rewritten. Points parsed from
                                    // earlier lines stay in the lists.
                                    DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                                    SendFileReadErrorCommand_ToParent(1003);
                                    return;
                                }

                                if (t_Dir == 0) {
                                    // Inserting at index 0 reverses file order, so index 0 holds
                                    // the last point written for this direction. Any Dir other
                                    // than 0 counts as negative.
                                    m_ListData_P_FileCached.add(0, new PointData_CachedFile(t_Data_D, t_Data_X, t_Data_Y, t_Data_T, t_Dir));
                                    m_ListDepth_P_FileCached.add(0, t_Data_D);
                                } else {
                                    m_ListData_N_FileCached.add(0, new PointData_CachedFile(t_Data_D, t_Data_X, t_Data_Y, t_Data_T, t_Dir));
                                    m_ListDepth_N_FileCached.add(0, t_Data_D);
                                }
                            }
                        }

                        //更新 缓存的文件
                        FileOutputStream fos = new FileOutputStream(m_File_Cached);
                        m_BufferedWriter_Cached = new BufferedWriter(new OutputStreamWriter(fos));
                        for (int i = 0; i < m_ListStr_FileCached.size(); i++) {
                            m_BufferedWriter_Cached.write(m_ListStr_FileCached.get(i) + "\r\n");
                        }
                        m_BufferedWriter_Cached.flush();
                    } else {
                        // A file without the positive marker also reports code 1003.
                        DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                        SendFileReadErrorCommand_ToParent(1003);
                    }

                } catch (Exception e) {
                    // I/O and other unexpected failures show the message and report code 1004.
                    e.printStackTrace();
                    Log.d("DebugMsg", e.getMessage());
                    DoOperation_ShowMsg_Toast(e.getMessage());

                    SendFileReadErrorCommand_ToParent(1004);
                }
            }
        }
    }

    private void Operation_ReLoadData_ContinueMeasure() {
        //开始读取其中的 数据 并且 测量 数据  将数据全部都加入到Chart中去
        float t_CurrentDepth = 0;
        // Negative points exist, so the negative pass was running: resume one interval below the
        // last negative depth. Example: last negative depth 12.0 with interval 0.5 resumes at
        // 11.5.
        if (m_ListData_N_FileCached.size() > 0) {
            t_CurrentDepth = m_ListData_N_FileCached.get(0).GetDepth() - m_Measure_Interval;    //得到第一个 的数值 后退一个单位
        } else if (m_ListData_P_FileCached.size() == 0) {
            // No cached points at all: start from the start depth.
            t_CurrentDepth = (float) m_MeasureInfor.GetStartDepth();
        } else {
            // Only positive points: resume one interval below the last positive depth.
            t_CurrentDepth = m_ListData_P_FileCached.get(0).GetDepth() - m_Measure_Interval;    //得到第一个 的数值 后退一个单位
            // Example: end depth 0, interval 0.5 and last positive depth 0.5 give 0.0, which
            // equals the end depth, so the start depth is used instead.
            if (t_CurrentDepth == m_EndDepth) {
                //说明 正方向的 已经到最开始了 需要重新开始
                t_CurrentDepth = (float) m_MeasureInfor.GetStartDepth();
            }
        }


        // Both depth counters take the resume depth. OnBtnClick_Save lowers them first and records
        // the value plus one interval, so the first new point lands on this depth.
        m_CurrentStep_Depth = t_CurrentDepth;
        m_MainTextData_Depth = t_CurrentDepth;
        // Clearing m_IsFirstData keeps the first save from replacing the resume depth with the
        // depth gauge's maximum step.
        m_IsFirstData = false;

        mDataShowView_Depth.StartAnimation_Circle(t_CurrentDepth, t_CurrentDepth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(t_CurrentDepth, t_CurrentDepth, m_Duration_DataShowCircle);
        // Replays every cached point into m_ResultDataItem, positive first then negative, each
        // list newest first. Operation_ReloadResultData has already reset the result data, because
        // it was queued before this message.
        for (int i = 0; i < m_ListData_P_FileCached.size(); i++) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_P_FileCached.get(i);
            m_ResultDataItem.AddData(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }
        for (int i = 0; i < m_ListData_N_FileCached.size(); i++) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_N_FileCached.get(i);
            m_ResultDataItem.AddData(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }

        // Old entries are cleared from both charts before the replay is drawn.
        LineData m_LineData = mLineChartX.getData();
        if (m_LineData != null) {
            for (int i = 0; i < m_LineData.getDataSetCount(); i++) {
                ILineDataSet set = m_LineData.getDataSetByIndex(i);
                if (set != null) {
                    set.clear();
                }
            }
        }

        m_LineData = mLineChartY.getData();
        if (m_LineData != null) {
            for (int i = 0; i < m_LineData.getDataSetCount(); i++) {
                ILineDataSet set = m_LineData.getDataSetByIndex(i);
                if (set != null) {
                    set.clear();
                }
            }
        }

        String m_Unit = "";
        if (m_Setting != null) {
            m_Unit = "-" + GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        if (!m_Unit.equals("")) {
            mLineChartX.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mLineChartX.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + m_Unit);
            mLineChartY.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mLineChartY.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + m_Unit);
        }


        // Only original data (type 0) is drawn here, and m_Setting must be non-null. The
        // SetMeasureInfor variants reset the data type to 0 before this runs.
        if (m_Setting.GetIndex_DataType() == 0) {
            // m_MinVal ends up holding the largest absolute X or Y over both directions, starting
            // from 1.
            int m_MinVal = 1;
            for (int i = 0; i < m_ListData_P_FileCached.size(); i++) {
                PointData_CachedFile t_Data = m_ListData_P_FileCached.get(i);
                if (Math.abs(t_Data.GetData_X()) >= Math.abs(m_MinVal)) {
                    m_MinVal = Math.abs(t_Data.GetData_X());
                }
                if (Math.abs(t_Data.GetData_Y()) >= Math.abs(m_MinVal)) {
                    m_MinVal = Math.abs(t_Data.GetData_Y());
                }
            }
            for (int i = 0; i < m_ListData_N_FileCached.size(); i++) {
                PointData_CachedFile t_Data = m_ListData_N_FileCached.get(i);
                if (Math.abs(t_Data.GetData_X()) >= Math.abs(m_MinVal)) {
                    m_MinVal = Math.abs(t_Data.GetData_X());
                }
                if (Math.abs(t_Data.GetData_Y()) >= Math.abs(m_MinVal)) {
                    m_MinVal = Math.abs(t_Data.GetData_Y());
                }
            }

            // Adds a 20-unit margin and makes the range symmetric. Example: a largest reading of
            // 135 gives labels -155 to 155 with zero at index 155. m_MaxValue_AxisX_Cached also
            // becomes 155, so later axis growth re-indexes these entries from the right base.
            m_MinVal = m_MinVal + 20;
            m_MaxValue_AxisX = m_MinVal;
            m_MinValue_AxisX = -m_MaxValue_AxisX;
            m_IndexOfZero_AxisX = m_MaxValue_AxisX;
            m_MaxValue_AxisX_Cached = m_MaxValue_AxisX;

            // Both charts get the same range, so X and Y share one horizontal scale.
            AddDataToChart_ContinueMeasure(mLineChartX, 0, m_MaxValue_AxisX, -m_MaxValue_AxisX, m_MaxValue_AxisX);
            AddDataToChart_ContinueMeasure(mLineChartY, 1, m_MaxValue_AxisX, -m_MaxValue_AxisX, m_MaxValue_AxisX);
        }

        // Table rows are added oldest first, because AddData_ToTable inserts each row at the top;
        // the newest depth ends up in the first row. Positive rows come first so that negative
        // values find the depth rows they fill.
        for (int i = m_ListData_P_FileCached.size() - 1; i >= 0; i--) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_P_FileCached.get(i);
            AddData_ToTable(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }
        for (int i = m_ListData_N_FileCached.size() - 1; i >= 0; i--) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_N_FileCached.get(i);
            AddData_ToTable(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }
    }

    public void AddDataToChart_ContinueMeasure(LineChart m_LineChart, int DataType, int mi_MaxValue_AxisY, int mi_MinValue_AxisY, int mi_IndexOfZero_AxisY) {
        // The chart may have no data yet; an empty LineData is attached in that case.
        LineData m_LineData = m_LineChart.getData();
        if (m_LineData == null) {
            m_LineData = new LineData();
            m_LineData.setDrawValues(false);
            m_LineChart.setData(m_LineData);
        }
        // Data set 0 holds the positive curve and set 1 the negative curve; whichever is missing
        // is created below.
        ILineDataSet m_LineDataSet_P = m_LineData.getDataSetByIndex(0);    //第一个线是 正方向的 数据集合
        ILineDataSet m_LineDataSet_N = m_LineData.getDataSetByIndex(1);    //第二个线是 负方向的 数据集合

        if ((m_LineDataSet_P == null) && (m_LineDataSet_N == null)) {
            // 当两个都是null 的时候  进行创建
            m_LineDataSet_P = CreateLineDataSet(DataType, 0);
            m_LineDataSet_N = CreateLineDataSet(DataType, 1);
            m_LineData.addDataSet(m_LineDataSet_P);
            m_LineData.addDataSet(m_LineDataSet_N);
        } else if (m_LineDataSet_N == null) {
            m_LineDataSet_N = CreateLineDataSet(DataType, 1);
            m_LineData.addDataSet(m_LineDataSet_N);
        } else if (m_LineDataSet_P == null) {
            m_LineDataSet_P = CreateLineDataSet(DataType, 0);
            m_LineData.addDataSet(m_LineDataSet_P);
        }

        YAxis yl = m_LineChart.getAxisLeft();
        YAxis yr = m_LineChart.getAxisRight();
        // Vertical range 0 to start depth + 1, inverted, the same as in
        // Operation_ReloadChartAxisY.
        float t_MaxDepth = (float) m_MeasureInfor.GetStartDepth() + 1;

        yl.setAxisMinValue(0f);
        yl.setAxisMaxValue(t_MaxDepth);
        yr.setAxisMinValue(0f);
        yr.setAxisMaxValue(t_MaxDepth);

        yl.setInverted(true);
        yr.setInverted(true);    //设置  顶部为 始端深度

        ArrayList<String> xValues = new ArrayList<String>();
        int mi_MaxVal = mi_MaxValue_AxisY;

        // Labels run from the minimum to the maximum value in steps of 1, giving 2 * max + 1
        // labels; with max 155 that is 311 labels, zero at index 155.
        for (int i = mi_MinValue_AxisY; i <= mi_MaxVal; i = i + 1) {
            xValues.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }

        XAxis xl = m_LineChart.getXAxis();
        // The zero line is rebuilt only when none exists or the first one is not at the new zero
        // index, so a repeated call with the same range leaves it alone.
        boolean t_IsReLimitLine = false;
        if (xl.getLimitLines().size() > 0) {
            if (xl.getLimitLines().get(0).getLimit() != mi_IndexOfZero_AxisY * 1.0f) {
                xl.removeAllLimitLines();
                t_IsReLimitLine = true;
            }
        } else {
            t_IsReLimitLine = true;
        }
        if (t_IsReLimitLine) {
            LimitLine mZeroIndexLine = new LimitLine(mi_IndexOfZero_AxisY * 1.0f, "0");
            mZeroIndexLine.setLineColor(Color.parseColor("#333333"));
            mZeroIndexLine.setLineWidth(1f);
            mZeroIndexLine.setTextColor(Color.parseColor("#333333"));
            mZeroIndexLine.setTextSize(11f);
            mZeroIndexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            xl.addLimitLine(mZeroIndexLine);
            xl.setDrawLimitLinesBehindData(true);
        }


        ArrayList<Entry> yValues_P = new ArrayList<Entry>();
        ArrayList<Entry> yValues_N = new ArrayList<Entry>();

        if (DataType == 0) {
            //X
            //得到 相应的 数据
            for (int i = m_ListData_P_FileCached.size() - 1; i >= 0; i--) {
                PointData_CachedFile t_Data = m_ListData_P_FileCached.get(i);
                // Iterating from the end of the newest-first list adds entries oldest first. The
                // entry value is the depth, and its x index is the reading plus the zero index.
                // Example: X -35 with zero index 155 gives index 120, whose label is "-35".
                yValues_P.add(new Entry(t_Data.GetDepth(), t_Data.GetData_X() + mi_IndexOfZero_AxisY));
            }

            for (int i = m_ListData_N_FileCached.size() - 1; i >= 0; i--) {
                PointData_CachedFile t_Data = m_ListData_N_FileCached.get(i);
                yValues_N.add(new Entry(t_Data.GetDepth(), t_Data.GetData_X() + mi_IndexOfZero_AxisY));
            }
        } else {
            //Y
            //得到 相应的 数据
            for (int i = m_ListData_P_FileCached.size() - 1; i >= 0; i--) {
                PointData_CachedFile t_Data = m_ListData_P_FileCached.get(i);
                yValues_P.add(new Entry(t_Data.GetDepth(), t_Data.GetData_Y() + mi_IndexOfZero_AxisY));
            }
            for (int i = m_ListData_N_FileCached.size() - 1; i >= 0; i--) {
                PointData_CachedFile t_Data = m_ListData_N_FileCached.get(i);
                yValues_N.add(new Entry(t_Data.GetDepth(), t_Data.GetData_Y() + mi_IndexOfZero_AxisY));
            }
        }

        ((LineDataSet) m_LineDataSet_P).setYVals(yValues_P);
        ((LineDataSet) m_LineDataSet_N).setYVals(yValues_N);
        // setYVals replaces each data set's entries wholesale and setXVals swaps in the matching
        // labels, so earlier points are not duplicated.
        m_LineData.setXVals(xValues);

        m_LineChart.notifyDataSetChanged();
        m_LineChart.invalidate();

        // The Y chart is filled in the second call, so the loading dialog closes only once both
        // charts hold the replay.
        if (DataType == 1) {
            LoadingDialog_StopShow();
        }
    }
    //endregion

    //region 【Chart View, Public Setters, Button Actions】

    private void Operation_ReLoadChartView(int mType) {
        // Types 0 to 2 show the chart area and choose which charts are visible, and type 3 shows
        // the table. Type 4 opens the analysis dialog without changing m_ChartViewType.
        if (mType == 0) {
            m_ChartViewType = mType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.VISIBLE);
            My_LLayout_ChartY.setVisibility(View.VISIBLE);

            if (m_Setting != null) {
                // The stored view type only tells charts (0) from table (1); types 1 and 2 also
                // store 0.
                m_Setting.SetIndex_ViewType(0);//0代表分开显示两张图表
                m_Setting.SaveToDb();
            }

            LinearLayout.LayoutParams layoutParam_X = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // 3-pixel margins on the facing sides leave a gap between the two charts; the
            // single-chart types reset the margins to 0.
            layoutParam_X.setMargins(0, 0, 3, 0);
            mLineChartX.setLayoutParams(layoutParam_X);

            LinearLayout.LayoutParams layoutParam_Y = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam_Y.setMargins(3, 0, 0, 0);
            mLineChartY.setLayoutParams(layoutParam_Y);

        } else if (mType == 1) {
            m_ChartViewType = mType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.VISIBLE);
            My_LLayout_ChartY.setVisibility(View.GONE);

            if (m_Setting != null) {
                m_Setting.SetIndex_ViewType(0);
                m_Setting.SaveToDb();
            }

            LinearLayout.LayoutParams layoutParam_X = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam_X.setMargins(0, 0, 0, 0);
            mLineChartX.setLayoutParams(layoutParam_X);

        } else if (mType == 2) {
            m_ChartViewType = mType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.GONE);
            My_LLayout_ChartY.setVisibility(View.VISIBLE);

            if (m_Setting != null) {
                m_Setting.SetIndex_ViewType(0);
                m_Setting.SaveToDb();
            }

            LinearLayout.LayoutParams layoutParam_Y = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam_Y.setMargins(0, 0, 0, 0);
            mLineChartY.setLayoutParams(layoutParam_Y);

        } else if (mType == 3) {
            m_ChartViewType = mType;
            My_LLayout_Chart.setVisibility(View.GONE);
            My_LLayout_Data.setVisibility(View.VISIBLE);

            if (m_Setting != null) {
                m_Setting.SetIndex_ViewType(1);
                m_Setting.SaveToDb();
            }

        } else if (mType == 4) {//数据分析
            // Analysis needs a finished measurement, meaning both passes completed; otherwise only
            // a toast appears.
            if (m_HasMeasureCompleted) {
                DoOperation_ShowDialog_ResultAnalyse(false);
            } else {
                myToast.ShowMsg(m_LanguageItem.m_Language_DataMeasure.m_Msg_NeedComplete_ShowRA);
            }
        }
    }

    public void SetSetting(Context mContext_, int mType, SettingItem mSettingItem, Setting_Record mSettingRecord,
                           Setting_Record mSettingRecord_LastOne, RecordItem mRecordItem) {
        // The setting objects are stored by reference. Changes made through them here, such as
        // data type or view type, are seen by every other holder, and SaveToDb persists them.
        this.mContext = mContext_;
        this.m_ChartViewType = mType;
        this.m_Setting = mSettingItem;//对m_Setting进行赋值，并非重新创建实例
        this.m_Setting_BL = mSettingRecord;
        this.m_Setting_BL_LastOne = mSettingRecord_LastOne;
        this.m_CurRecordItem = mRecordItem;

        // Before the view exists, onCreateView picks up these values. Once the view is shown, only
        // the chart descriptions are refreshed; the new view type is stored but not applied until
        // SetChartViewType is called.
        if (m_HasShowed) {
            ReloadSettingData();
        }
    }

    //重新载入Setting实例中的数据
    public void ReloadSettingData() {
        String mStr_DescriptionX = "";
        String mStr_DescriptionY = "";

        if (m_Setting != null) {
            // Chart descriptions become "<axis name>-<data type name>"; without a setting they are
            // left unchanged.
            mStr_DescriptionX = "-" + GetDataTypeName(m_Setting.GetIndex_DataType());
        }

        if (mStr_DescriptionX.equals("")) {
        } else {//需要更新图表描述文本
            mLineChartX.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mStr_DescriptionY = m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + mStr_DescriptionX;
            mLineChartX.setDescription(mStr_DescriptionY);

            mLineChartY.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mStr_DescriptionY = m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + mStr_DescriptionX;
            mLineChartY.setDescription(mStr_DescriptionY);
        }
    }

    /**
     * Goes through the handler, so it can be called from any thread once the view exists.
     */
    public void SetChartViewType(int mType) {
        DoOperation_ReLoadChartView(mType);
    }

    /**
     * Dismisses whichever of the four dialogs has been created; each field keeps the last dialog
     * of its kind.
     */
    public void DismissAlertDialog() {
        if (m_Dialog_Message != null) {
            m_Dialog_Message.dismiss();
        }
        if (m_Dialog_ChartSetting != null) {
            m_Dialog_ChartSetting.dismiss();
        }
        if (m_Dialog_SettingViewResultAnalyse != null) {
            m_Dialog_SettingViewResultAnalyse.dismiss();
        }
        if (m_Dialog_ReMeasure != null) {
            m_Dialog_ReMeasure.dismiss();
        }
    }

    /**
     * Only stores the item; DoHandle_ReloadLanguage or DoHandle_ReloadLanguageAndData applies it
     * to the view.
     */
    public void SetLanguageItem(LanguageItem mItem) {
        this.m_LanguageItem = mItem;
    }

    public void ReloadData() {
        // With m_IsFirstData set, the next save takes its start depth from the depth gauge's
        // maximum step, which the posted Operation_ReloadData sets to the start depth.
        m_IsFirstData = true;
        if (m_HasShowed) {
            DoOperation_ReloadData(m_MeasureInfor);
        }
    }

    public void SetMeasureInfor(MeasureInfor mMeasureInfor_) {
        // Starts a new measurement: all step, re-measure and continue flags return to their
        // initial values, and the duplicate-command depth is cleared.
        m_CurrentDepth_CachedByCMD = 0;
        m_Index_CurBL = 0;//新测量重置当前的编号为0
        m_IsCanReset_BtnSave = true;
        m_IsReply_CMD_NextDepth = true;
        m_IsReMeasure = false;
        m_IsFirstData_ReMeasure = false;
        m_IsContinuousMeasure_ReMeasure = false;
        m_IsContinueMeasure = false;
        m_HasDataChanged = false;

        m_MeasureInfor = mMeasureInfor_;
        m_IsStarted_AutoMeasure = false;//新测量需要重新启动自动测量的开关
        m_HasMeasureCompleted = false;
        m_MeasureType = 0;
        // The horizontal axis returns to -1000..1000 with zero at index 1000, matching the labels
        // Operation_ReloadChartAxisX rebuilds.
        m_MaxValue_AxisX_Cached = 1000;
        m_MaxValue_AxisX = 1000;
        m_MinValue_AxisX = -1000;
        m_IndexOfZero_AxisX = 1000;
        m_IsNeedReAdjust_AxisX = false;
        m_IsFirstData = true;

        if (m_Setting != null) {
            // New measurements start on original data in calculation order 0.
            m_Setting.SetIndex_DataType(0);
            m_Setting.SetIndex_CalculationOrder(0);

            if (m_HasShowed) {
                // The stored view type follows what is on screen: 1 when the table is visible,
                // otherwise 0.
                m_Setting.SetIndex_ViewType((My_LLayout_Data.getVisibility() == View.VISIBLE) ? 1 : 0);
            } else {
                m_Setting.SetIndex_ViewType(0);
            }

            m_Setting.SaveToDb();
        }

        if (m_HasShowed) {
            // MessageType_Disable_BtnSave is sent before the reloads in every reset path, and
            // again on each recorded save.
            myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);
            // The reloads are posted only when the view exists; otherwise onCreateView posts its
            // own reloads.
            DoOperation_ReloadData(m_MeasureInfor);
            DoOperation_ReloadResultData(m_MeasureInfor);
            DoOperation_ReloadChartAxisX(m_MeasureInfor);
            DoOperation_ReloadChartAxisY(m_MeasureInfor);
            DoOperation_ReloadDataTable(m_MeasureInfor);
        }

        // Posted even before the view exists, so mContext must already be set (SetSetting stores
        // it). The new cache file replaces any previous one.
        DoOperation_ReloadCachedFile(m_MeasureInfor, true);//载入缓存数据
    }

    /**
     * Same reset as SetMeasureInfor, including a new cache file, except that m_HasDataChanged
     * keeps its current value.
     */
    public void SetMeasureInfor_ReMeasure(MeasureInfor mMeasureInfor_) {
        m_CurrentDepth_CachedByCMD = 0;
        m_Index_CurBL = 0;//新测量重置当前的编号为0
        m_IsCanReset_BtnSave = true;
        m_IsReply_CMD_NextDepth = true;
        m_IsReMeasure = false;
        m_IsFirstData_ReMeasure = false;
        m_IsContinuousMeasure_ReMeasure = false;
        m_IsContinueMeasure = false;

        m_MeasureInfor = mMeasureInfor_;
        m_IsStarted_AutoMeasure = false;//新测量需要重新启动自动测量的开关
        m_HasMeasureCompleted = false;
        m_MeasureType = 0;
        m_MaxValue_AxisX_Cached = 1000;
        m_MaxValue_AxisX = 1000;
        m_MinValue_AxisX = -1000;
        m_IndexOfZero_AxisX = 1000;
        m_IsNeedReAdjust_AxisX = false;
        m_IsFirstData = true;

        if (m_Setting != null) {
            m_Setting.SetIndex_DataType(0);
            m_Setting.SetIndex_CalculationOrder(0);
            // Unlike the other variants, this reads My_LLayout_Data without checking m_HasShowed,
            // so it expects the view to exist whenever a setting is present.
            m_Setting.SetIndex_ViewType((My_LLayout_Data.getVisibility() == View.VISIBLE) ? 1 : 0);
            m_Setting.SaveToDb();
        }

        if (m_HasShowed) {
            myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);
            DoOperation_ReloadData(m_MeasureInfor);
            DoOperation_ReloadResultData(m_MeasureInfor);
            DoOperation_ReloadChartAxisX(m_MeasureInfor);
            DoOperation_ReloadChartAxisY(m_MeasureInfor);
            DoOperation_ReloadDataTable(m_MeasureInfor);
        }

        DoOperation_ReloadCachedFile(m_MeasureInfor, true);//载入缓存数据
    }

    public void SetMeasureInfor_ContinueMeasure(MeasureInfor mMeasureInfor_) {
        m_CurrentDepth_CachedByCMD = 0;
        m_Index_CurBL = 0;//新测量重置当前的编号为0
        m_IsCanReset_BtnSave = true;
        m_IsReply_CMD_NextDepth = true;
        m_IsReMeasure = false;
        m_IsFirstData_ReMeasure = false;
        m_IsContinuousMeasure_ReMeasure = false;
        // This flag makes onCreateView schedule the replay, and makes the first save restart auto
        // measuring when the setting asks for it.
        m_IsContinueMeasure = true;

        m_MeasureInfor = mMeasureInfor_;
        m_IsStarted_AutoMeasure = false;//新测量需要重新启动自动测量的开关
        m_HasMeasureCompleted = false;
        m_MeasureType = 0;
        m_MaxValue_AxisX_Cached = 1000;
        m_MaxValue_AxisX = 1000;
        m_MinValue_AxisX = -1000;
        m_IndexOfZero_AxisX = 1000;
        m_IsNeedReAdjust_AxisX = false;
        m_IsFirstData = false;//与新测量不同：保存时不会从深度视图重新获取起始深度

        if (m_Setting != null) {
            m_Setting.SetIndex_DataType(0);
            m_Setting.SetIndex_CalculationOrder(0);

            if (m_HasShowed) {
                m_Setting.SetIndex_ViewType((My_LLayout_Data.getVisibility() == View.VISIBLE) ? 1 : 0);
            } else {
                m_Setting.SetIndex_ViewType(0);
            }

            m_Setting.SaveToDb();
        }

        // The cached file is read before the reloads are posted, so its parsed lists are ready
        // when the replay runs. Reading does not touch m_ResultDataItem, which the posted
        // Operation_ReloadResultData then resets.
        DoOperation_ReloadCachedFile(m_MeasureInfor, false);//载入缓存数据

        if (m_HasShowed) {
            myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);
            DoOperation_ReloadData(m_MeasureInfor);
            DoOperation_ReloadResultData(m_MeasureInfor);
            DoOperation_ReloadChartAxisX(m_MeasureInfor);
            DoOperation_ReloadChartAxisY(m_MeasureInfor);
            DoOperation_ReloadDataTable(m_MeasureInfor);
        }
    }

    public void SetConnectedStatus(boolean mStatus) {
        // While this is false, OnBtnClick_Save records nothing and shows the disconnected message
        // instead.
        m_HasConnected_Device = mStatus;
    }

    public void AppendText_TxtDebug(String mMsg) {
        // Each message goes on a new line after the existing text.
        TxtDebug.setText(TxtDebug.getText() + "\r\n" + mMsg);
        //调试面板隐藏（未布局）时只记录文字
        if (TxtDebug.getLayout() == null) return;

        // The top of the line after the last one is the full text height; subtracting the view
        // height gives how far to scroll to show the last line. Example: text 900 px tall in a 300
        // px view scrolls to 600, and text shorter than the view scrolls to 0.
        int scrollAmount = TxtDebug.getLayout().getLineTop(TxtDebug.getLineCount()) - TxtDebug.getHeight();
        // if there is no need to scroll, scrollAmount will be <=0
        if (scrollAmount > 0)
            TxtDebug.scrollTo(0, scrollAmount);
        else
            TxtDebug.scrollTo(0, 0);
    }

    public void OnBtnClick_ReMeasure() {
        float mStart = 0;
        int mDirection = 0;

        // Proposes where a re-measure should start. At or past the end depth it suggests one
        // interval above the end depth, keeping direction 1 if the negative pass has begun.
        // Example: end 0 with interval 0.5 suggests 0.5.
        if (m_CurrentStep_Depth <= m_EndDepth) {
            if (m_Direction_Measured != 0) {
                mStart = m_EndDepth + m_Measure_Interval;
                mDirection = 1;
            } else {
                mStart = m_EndDepth + m_Measure_Interval;
                mDirection = 0;
            }
        } else {
            // Stopped in the middle: the step was already lowered after the last save, so step +
            // interval is the depth recorded last. That depth and the current direction are
            // suggested.
            if (m_CurrentStep_Depth != m_MeasureInfor.GetStartDepth()) {//正在测量中，或者停止在中间的某一个位置
                mStart = m_CurrentStep_Depth + m_Measure_Interval;
                mDirection = m_Direction_Measured;
            } else {
                // At the start depth in direction 0 nothing has been recorded yet, and 0 is
                // suggested. In direction 1 the suggestion is one interval above the end depth, in
                // direction 0.
                if (m_Direction_Measured == 0) {
                    mStart = 0;
                    mDirection = 0;
                } else {
                    mStart = m_EndDepth + m_Measure_Interval;
                    mDirection = 0;
                }
            }
        }

        // The dialog gets the current record item and the suggestion. Its OK button passes the
        // chosen depth, direction and continuous flag to DoOperation_ReMeasure.
        SettingViewReMeasure mSettingView = new SettingViewReMeasure(mContext, m_CurRecordItem);
        mSettingView.SetParam(mStart, m_Measure_Interval, mDirection);
        mSettingView.SetLanguageItem(m_LanguageItem);

        mSettingView.setOnListener_SettingViewReMeasure(new SettingViewReMeasure.OnListener_SettingViewReMeasure() {
            @Override
            public void onBtnClick_BtnOK(float mFrom, int mType, boolean mIsContinuousMeasure) {
                DoOperation_ReMeasure(mFrom, mType, mIsContinuousMeasure);
                m_Dialog_ReMeasure.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_ReMeasure.dismiss();
            }
        });

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setView(mSettingView);
        m_Dialog_ReMeasure = mBuilder.create();
        m_Dialog_ReMeasure.setCanceledOnTouchOutside(false);// 在dialog以外地方点击不消失
        m_Dialog_ReMeasure.show();
        // The dialog is 19/20 of the screen width, with integer division done first: a 1080-pixel
        // screen gives 1080 / 20 * 19 = 1026.
        m_Dialog_ReMeasure.getWindow().setLayout(getScreenWidth(mContext) / 20 * 19,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog_ReMeasure.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void OnBtnClick_Save() {
        // Debounce: after an accepted click, further clicks are dropped for 2000 ms. While the
        // flag is false, MyHandler also refuses MessageType_Enable_BtnSave.
        if (!m_IsCanReset_BtnSave) {
            return;
        } else {
            m_IsCanReset_BtnSave = false;
            // Each save needs a fresh reply before the next one. Until the host calls
            // SetReplyResult(true), SetRealData_Received keeps the button disabled.
            m_IsReply_CMD_NextDepth = false;

            // The timer re-arms the debounce on its own thread after 2 s.
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            m_IsCanReset_BtnSave = true;
                        }
                    },
                    2000
            );
        }

        // Without a connection the click still starts the debounce but records nothing, and the
        // data is not marked as changed.
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_AlertDialog(m_LanguageItem.m_Language_DataMeasure.m_Msg_Disconnected);
            m_HasDataChanged = false;//如果是未连接，则不存在数据修改
            return;
        }

        // From here the measurement counts as changed until OnBtnClick_Complete reports it to the
        // host.
        m_HasDataChanged = true;
        // The button stays disabled until a stable reading arrives while the reply flag is set.
        myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);

        if (m_IsReMeasure) {//重新测量的时候
            // Only the first save after a re-measure applies the dialog's continuous choice to
            // auto measuring.
            if (m_IsFirstData_ReMeasure == true) {
                m_IsStarted_AutoMeasure = m_IsContinuousMeasure_ReMeasure;
                m_IsFirstData_ReMeasure = false;
            }

            // A re-measure records original data, so a calculated view is switched back to type 0
            // and redrawn through the loading dialog.
            if (m_Setting.GetIndex_DataType() != 0) {//数据类型不是默认类型，需要重置
                m_Setting.SetIndex_DataType(0);

                DoOperation_LoadingDialog_StartShow();
            }
        }

        if (m_IsContinueMeasure) {
            // The first save after resuming restarts auto measuring only when the setting's auto
            // flag is 1, and m_IsContinueMeasure is then consumed.
            if (m_Setting.GetAutoDataMeasure() == 1) {
                m_IsStarted_AutoMeasure = true;
            }
            m_IsContinueMeasure = false;
        }

        if (m_IsFirstData == true) {
            // First save of a new measurement: both counters start from the depth gauge, whose
            // maximum step and main text Operation_ReloadData set to the start depth.
            m_CurrentStep_Depth = mDataShowView_Depth.GetMaxStep();//取上限数值
            m_MainTextData_Depth = mDataShowView_Depth.GetMainTextData();
            m_IsFirstData = false;

            if (m_IsReMeasure) {
                m_IsStarted_AutoMeasure = m_IsContinuousMeasure_ReMeasure;
            } else {//如果不是重新测量，则按设置决定是否启动自动测量
                if (m_Setting.GetAutoDataMeasure() == 1) {
                    m_IsStarted_AutoMeasure = true;
                }
            }
        }

        // The counters are lowered before recording, and the point is recorded at the new value
        // plus one interval. Example: start 30, interval 0.5: the first save moves the step to
        // 29.5 and records depth 30.0.
        m_CurrentStep_Depth -= m_Measure_Interval;
        m_MainTextData_Depth -= m_Measure_Interval;

        // Going below the end depth ends the pass: the counters are clamped to the end depth, auto
        // measuring stops and nothing is recorded. Example: end 0 with step 0; one more save gives
        // -0.5, which is clamped back to 0.
        if ((m_CurrentStep_Depth < m_EndDepth) || (m_MainTextData_Depth < m_EndDepth)) {//停止测量
            m_CurrentStep_Depth = m_EndDepth;
            m_MainTextData_Depth = m_EndDepth;
            m_IsStarted_AutoMeasure = false;
            return;
        }

        // The depth gauge moves from the recorded depth to the next step.
        mDataShowView_Depth.StartAnimation_Circle(m_CurrentStep_Depth + m_Measure_Interval, m_CurrentStep_Depth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(m_MainTextData_Depth + m_Measure_Interval, m_MainTextData_Depth, m_Duration_DataShowCircle);

        // The host gets the recorded depth, the new step and the last live readings. The same
        // values then go through Handle_DealData into the cache, the result data, the charts and
        // the table.
        SendRecordCommand_ToParent(m_CurrentStep_Depth + m_Measure_Interval, m_CurrentStep_Depth, m_RealData_X_Last, m_RealData_Y_Last, m_RealData_T_Last, m_Direction_Measured);
        DoHandle_DealData(m_CurrentStep_Depth + m_Measure_Interval, m_RealData_X_Last, m_RealData_Y_Last, m_RealData_T_Last, m_Direction_Measured);

        // When the step lands exactly on the end depth, the pass is over: the positive pass
        // schedules a direction change and the negative pass completes the measurement. The
        // comparison is exact, so this branch runs only when repeated subtraction reaches the end
        // depth exactly.
        if ((m_CurrentStep_Depth == m_EndDepth) || (m_MainTextData_Depth == m_EndDepth)) {//需要更换方向
            if (m_Direction_Measured == 0) {
                // After m_Interval_Enable_BtnSave ms the timer stops auto measuring, tells the
                // host to switch from direction 0 to 1, and switches m_Direction_Measured. It
                // posts the negative marker so that the file write runs on the handler thread.
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                m_IsStarted_AutoMeasure = false;
                                SendSwitchDirectionCommand_ToParent(m_Direction_Measured, 1);//通知切换测量方向的指令
                                m_Direction_Measured = 1;

                                DoHandle_AddStringToCacheFile("MeasureDirection:Negative;");
                            }
                        },
                        m_Interval_Enable_BtnSave
                );
            } else {
                // Finishing the negative pass enables Complete and analysis, and appends the
                // completion marker. It then opens the analysis dialog, asking for the result
                // string to send to the host.
                m_HasMeasureCompleted = true;
                m_IsStarted_AutoMeasure = false;

                DoHandle_AddStringToCacheFile("MeasureCompleted:1;");

                DoOperation_ShowDialog_ResultAnalyse(true);
            }
        }
    }

    public void OnBtnClick_Complete() {
        // Complete is accepted only after both passes. It clears the re-measure state and closes
        // dialogs, then hands the measure type, the last-one baseline and that baseline's
        // existence flag to the host.
        if (m_HasMeasureCompleted) {
            m_IsStarted_AutoMeasure = false;//停止数据测量

            m_IsReMeasure = false;
            m_IsFirstData_ReMeasure = false;
            m_IsContinuousMeasure_ReMeasure = false;
            m_HasMeasureCompleted = false;

            DismissAlertDialog();

            SendCompleteMeasureCommand_ToParent(m_MeasureType, m_CurBL_LastOne, m_IsExist_BL_LastOne);
            m_HasDataChanged = false;
        } else {
            DoOperation_ShowMsg_AlertDialog(m_LanguageItem.m_Language_DataMeasure.m_Msg_NeedComplete_DataSaveToDB);
        }
    }

    public void OnTxtDebug() {
        // Each tap toggles the scroll-pause flag, and three taps clear the text. The counter is
        // reset 600 ms after each of the first two taps, so taps at 0, 200 and 400 ms clear the
        // text. Taps at 0, 400 and 700 ms do not, because the first timer resets the count at 600
        // ms.
        m_IsStopScroll_TxtDebug = !m_IsStopScroll_TxtDebug;
        m_Count_TxtDebug += 1;

        if (m_Count_TxtDebug < 3) {
            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            m_Count_TxtDebug = 0;
                        }
                    },
                    600
            );
        } else if (m_Count_TxtDebug >= 3) {
            m_Count_TxtDebug = 0;

            TxtDebug.setText("");
        }
    }
    //endregion

    //region 【Messages, Dialogs, ReMeasure, Result Analysis, Deal Data】

    private void DoHandle_SetText_BtnSave(String parameter_str)
    {
        // Sets BtnSave's text through MyHandler, so it can be called off the UI thread.
        Message msg = new Message();
        msg.what = MessageType_SetText_BtnSave;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("Text", parameter_str);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    /**
     * The Bundle flag tells MyHandler whether enabling the button should also start the next save
     * automatically.
     */
    private void DoHandle_SetEnable_BtnSave(boolean parameter_bool) {
        Message msg = new Message();
        msg.what = MessageType_Enable_BtnSave;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putBoolean("IsStarted_AutoMeasure", parameter_bool);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_BtnClick_Save_ByCMD(ReceiveData parameter_ReceiveData)
    {
        // Lets the timer thread started in BtnSave_SingleClick run Handle_BtnClick_Save_ByCMD on
        // the handler's thread.
        Message msg = new Message();
        msg.what = MessageType_OnBtnClick_Save_ByCMD;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putSerializable("ReceiveData", parameter_ReceiveData);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoOperation_ShowMsg_Toast(String parameter_str)
    {
        // Toast requests come from the handler itself and from code reached by timers; posting
        // keeps MyToast on the handler's thread.
        Message msg = new Message();
        msg.what = MessageType_DebugMsg_Toast;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("MsgStr", parameter_str);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    // AlertDialog(警告信息框 - 显示在屏幕中间)
    private void DoOperation_ShowMsg_AlertDialog(String parameter_str)
    {
        // Built and shown immediately, so this must run on the UI thread; its callers are click
        // handlers and handler messages.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        dialog.setIcon(R.drawable.ic_error_blue);
        dialog.setMessage(parameter_str);
        dialog.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // The button dismisses whatever m_Dialog_Message holds when it is clicked, which
                // is the latest dialog built by this method.
                m_Dialog_Message.dismiss();
            }
        });
        m_Dialog_Message = dialog.create();
        m_Dialog_Message.setCanceledOnTouchOutside(false);
        m_Dialog_Message.show();
    }

    private void DoOperation_ShowMsg_AlertDialog_Old(String parameter_str)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        dialog.setIcon(R.drawable.ic_error_blue);
        dialog.setMessage(parameter_str);
        dialog.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {

            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void DoOperation_ShowDialog_ChartSetting(int parameter_ViewType)
    {
        // Posted to MyOperateHandler, which builds the chart-setting dialog on its thread.
        Message msg = new Message();
        msg.what = OperateType_ShowDialog_Setting;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putInt("ViewType", parameter_ViewType);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_ShowDialog_ChartSetting(int parameter_ViewType)
    {
        // The dialog gets the setting, the current baseline index, both baselines with their
        // existence flags, and the live result data. The choices it reports back therefore apply
        // to the data drawn here.
        ChartSettingView settingView = new ChartSettingView(mContext, m_Setting, m_Index_CurBL, m_Setting_BL, m_CurBL, m_IsExist_BL, m_Setting_BL_LastOne, m_CurBL_LastOne, m_IsExist_BL_LastOne, m_ResultDataItem);

        settingView.SetLanguageItem(m_LanguageItem);

        settingView.setOnListener_ChartSettingView(new ChartSettingView.OnListener_ChartSettingView()
        {
            @Override
            public void onBtnClick_BtnOK(boolean parameter_IsNeedSetBaseLine, int parameter_Index_CurBL_Selected)
            {

                // When the dialog asks for it, a changed index switches the result data between
                // m_CurBL (index 0) and m_CurBL_LastOne (any other index) and recomputes
                // displacement. The loading dialog then redraws the charts and the table, even if
                // the index did not change.
                if(parameter_IsNeedSetBaseLine == true)
                {
                    // 若选中基准线索引与当前所选计算基准线索引不一致，则更新索引值，并且更新数据对象的计算基准线
                    if(m_Index_CurBL != parameter_Index_CurBL_Selected)
                    {
                        m_Index_CurBL = parameter_Index_CurBL_Selected;

                        if(m_Index_CurBL == 0)
                        {
                            m_ResultDataItem.SetBaseLine(m_CurBL, m_IsExist_BL);
                        }
                        else
                        {
                            m_ResultDataItem.SetBaseLine(m_CurBL_LastOne, m_IsExist_BL_LastOne);
                        }
                        m_ResultDataItem.ReCalculateDisplacement();
                    }

                    DoOperation_LoadingDialog_StartShow();
                }
                m_Dialog_ChartSetting.dismiss();
            }

            @Override
            public void onBtnClick_BtnSaveAsBaseLine(String parameter_Name, boolean parameter_IsFullThickness)
            {
                // Saving a new baseline selects index 0 again. The name is posted as the toast
                // text, and the full-thickness flag as the success flag that Handle_SaveAsBaseLine
                // checks.
                m_Index_CurBL = 0;
                DoHandle_SaveAsBaseLine(parameter_Name, parameter_IsFullThickness);
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(settingView);
        m_Dialog_ChartSetting = dialog.create();
        m_Dialog_ChartSetting.show();
        // Nine tenths of the screen width: (1080 / 10) * 9 = 972 pixels on a 1080-pixel screen.
        m_Dialog_ChartSetting.getWindow().setLayout((getScreenWidth(mContext) / 10) * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_ChartSetting.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void DoOperation_LoadingDialog_StartShow()
    {
        Message msg = new Message();
        msg.what = OperateType_LoadingDialog_StartShow;
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_LoadingDialog_StartShow()
    {
        // The dialog starts with its 45 s fallback timer armed. The redraw queued below normally
        // closes it first, once the Y chart is finished.
        LoadingDialog_StartShow();

        // After 100 ms the timer slides to the view that the setting stores (0 for charts, any
        // other value for the table) and queues both redraws.
        Timer timer_LoadingDialog_StopShow = new Timer();
        TimerTask timertask_LoadingDialog_StopShow = new TimerTask()
        {
            @Override
            public void run()
            {
                // 若是折线图显示，则在0.1秒后把图表自动右滑，让数据可以完全显示出来
                if(m_Setting.GetIndex_ViewType() == 0)
                {
                    DoOperation_TouchEvent_SlideToRight();
                }
                else
                {
                    DoOperation_TouchEvent_SlideToLeft();
                }

                // Both redraws go to MyHandler. m_Setting must be non-null, because the view type
                // is read above and the redraws read the data type.
                DoHandle_ReDrawChart();
                DoHandle_ReDrawDataTable();
            }
        };
        timer_LoadingDialog_StopShow.schedule(timertask_LoadingDialog_StopShow, 100);
    }

    private void DoOperation_LoadingDialog_StopShow(String parameter_Msg)
    {
        Message msg = new Message();
        msg.what = OperateType_LoadingDialog_StopShow;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("MsgStr", parameter_Msg);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_LoadingDialog_StopShow(String parameter_Msg)
    {
        // Closing the dialog also cancels the fallback timer. A non-empty message is shown as a
        // toast; the message must not be null.
        m_LoadingDialog.StopShow();
        StopTimer_LoadingDialog_StopShow();

        if(parameter_Msg.equals("") == false)
        {
            myToast.ShowMsg(parameter_Msg);
        }
    }

    private void DoOperation_ReMeasure(float parameter_Depth, int parameter_MeasureDirection, boolean parameter_IsContinuousMeasure)
    {
        Message msg = new Message();
        msg.what = OperateType_ReMeasure;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putFloat("Depth", parameter_Depth);
        bundle.putInt("MeasureDirection", parameter_MeasureDirection);
        bundle.putBoolean("IsContinuousMeasure", parameter_IsContinuousMeasure);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_ReMeasure(float parameter_Depth, int parameter_MeasureDirection, boolean parameter_IsContinuousMeasure)
    {
        // Clearing the cached command depth lets the next device command through even if it
        // repeats the previous depth.
        m_CurrentDepth_CachedByCMD = 0;

        // Both counters take the chosen depth. OnBtnClick_Save lowers them first and records the
        // value plus one interval, so the first re-measured point lands on this depth. Example:
        // 12.5 with interval 0.5 records 12.5 and leaves the step at 12.0.
        m_CurrentStep_Depth = parameter_Depth;
        m_MainTextData_Depth = parameter_Depth;
        mDataShowView_Depth.StartAnimation_Circle(m_CurrentStep_Depth, m_CurrentStep_Depth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(m_MainTextData_Depth, m_MainTextData_Depth, m_Duration_DataShowCircle);

        // m_IsFirstData is cleared so that the first save keeps this depth instead of reading the
        // depth gauge's maximum.
        m_IsFirstData = false;
        // Auto measuring stays off until the first save applies the dialog's continuous choice.
        m_IsStarted_AutoMeasure = false;

        m_IsReMeasure = true;
        m_IsFirstData_ReMeasure = true;
        m_IsContinuousMeasure_ReMeasure = parameter_IsContinuousMeasure;

        // The host receives the depth, the direction and the continuous flag, in that order.
        SendReMeasureCommand_ToParent(parameter_Depth, parameter_MeasureDirection, parameter_IsContinuousMeasure);

        /*若当前是视图界面，则切换视图界面到数值界面 */
        if(m_Setting.GetIndex_DataType() != 0)
        {
            // A calculated view is switched back to original data and redrawn, because re-measured
            // points are original readings.
            m_Setting.SetIndex_DataType(0);
            DoOperation_LoadingDialog_StartShow();
        }
    }

    private void DoOperation_ShowDialog_ResultAnalyse(boolean parameter_IsNeedResultString)
    {
        Message msg = new Message();
        msg.what = OperateType_ShowDialog_ResultAnalyse;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putBoolean("IsNeedResultString", parameter_IsNeedResultString);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_ShowDialog_ResultAnalyse(final boolean parameter_IsNeedResultString)
    {
        // Two separate result objects are filled from m_ResultDataItem and given one baseline
        // each. The dialog can then show both comparisons while the live object keeps its own
        // baseline.
        ResultDataItem resultDataItem_CurBL = new ResultDataItem();
        resultDataItem_CurBL.CopyValue(m_ResultDataItem);
        resultDataItem_CurBL.SetBaseLine(m_CurBL, m_IsExist_BL);
        resultDataItem_CurBL.ReCalculateDisplacement();

        ResultDataItem resultDataItem_CurBL_LastOne = new ResultDataItem();
        resultDataItem_CurBL_LastOne.CopyValue(m_ResultDataItem);
        resultDataItem_CurBL_LastOne.SetBaseLine(m_CurBL_LastOne, m_IsExist_BL_LastOne);
        resultDataItem_CurBL_LastOne.ReCalculateDisplacement();

        // 设置对话框
        SettingViewResultAnalyse settingViewResultAnalyse = new SettingViewResultAnalyse(mContext, m_Setting, resultDataItem_CurBL, resultDataItem_CurBL_LastOne);

        settingViewResultAnalyse.SetLanguageItem(m_LanguageItem);

        // 设置设置对话框控件监听器
        settingViewResultAnalyse.setOnListener_SettingViewResultAnalyse(new SettingViewResultAnalyse.OnListener_SettingViewResultAnalyse()
        {
            @Override
            public void onAnalyseResultString(String parameter_str)
            {
                // 若是需要结果字符串，则发送给父活动
                if(parameter_IsNeedResultString == true)
                {
                    // Only the completion path asks for the string. Opening analysis from view
                    // type 4 passes false, and nothing is sent.
                    SendAnalyseResultString_ToParent(parameter_str);
                }
            }

            @Override
            public void onBtnClick_BtnCheckChart()
            {
                // Checking the chart closes the dialog and redraws through the loading dialog.
                m_Dialog_SettingViewResultAnalyse.dismiss();
                DoOperation_LoadingDialog_StartShow();
            }

            @Override
            public void onBtnClick_BtnCheckChart(int parameter_DataType, int parameter_ViewType)
            {
                // This overload only closes the dialog.
                m_Dialog_SettingViewResultAnalyse.dismiss();
            }

            @Override
            public void onBtnClick_BtnOK()
            {
                m_Dialog_SettingViewResultAnalyse.dismiss();
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(settingViewResultAnalyse);
        m_Dialog_SettingViewResultAnalyse = dialog.create();
        m_Dialog_SettingViewResultAnalyse.setCanceledOnTouchOutside(false);
        m_Dialog_SettingViewResultAnalyse.show();
        m_Dialog_SettingViewResultAnalyse.getWindow().setLayout((getScreenWidth(mContext) / 10) * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_SettingViewResultAnalyse.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void DoHandle_AddStringToCacheFile(String parameter_str)
    {
        // Posting keeps every cache-file write on MyHandler's thread; OnBtnClick_Save calls this
        // from a timer thread.
        Message msg = new Message();
        msg.what = MessageType_AddStringToCacheFile;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("MsgStr", parameter_str);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void Handle_BtnClick_Save_ByCMD(ReceiveData parameter_ReceiveData)
    {
        try
        {
            // 如果当前的指令深度等于之前缓存的指令深度，则不作连续指令处理
            if (m_CurrentDepth_CachedByCMD == parameter_ReceiveData.GetRecordData_Depth())
            {
                // Consecutive commands with the same depth are handled once: a second command for
                // 29.5 right after one for 29.5 returns here. The cached depth starts at 0 after a
                // reset, so a first command at depth 0 also returns here.
                return;
            }

            // 保存当前接收的指令深度
            m_CurrentDepth_CachedByCMD = parameter_ReceiveData.GetRecordData_Depth();

            // An earlier wrong-depth message is closed before the new command is judged.
            if (m_Dialog_Message != null)
            {
                m_Dialog_Message.dismiss();
            }

            // 如果收到的指令深度与当前设置的步长深同，则操作，不然则弹出错误消息
            if (m_CurrentDepth_CachedByCMD == m_CurrentStep_Depth)
            {
                // Before a save, m_CurrentStep_Depth is the depth that save will record, so the
                // command is accepted only when it names that depth. Any other depth shows the
                // wrong-depth message and records nothing.
                int recordData_X = parameter_ReceiveData.GetRecordData_X();
                int recordData_Y = parameter_ReceiveData.GetRecordData_Y();
                float recordData_T = parameter_ReceiveData.GetRecordData_T();

                // The command's own readings replace the live ones: the gauges animate to them and
                // the Last fields are overwritten.
                mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last, recordData_X, m_Duration_DataShowCircle);
                mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last, recordData_Y, m_Duration_DataShowCircle);
                mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last, recordData_T, m_Duration_DataShowCircle);

                m_RealData_X_Last = recordData_X;
                m_RealData_Y_Last = recordData_Y;
                m_RealData_T_Last = recordData_T;

                // OnBtnClick_Save records from the Last fields, so it stores exactly the readings
                // carried by the command.
                OnBtnClick_Save();
            }
            else
            {
                // On a depth mismatch nothing is recorded; the cached command depth already holds
                // the rejected depth, so the same command sent again returns early.
                DoOperation_ShowMsg_AlertDialog(m_LanguageItem.m_Language_DataMeasure.m_Msg_ErrorDepth);
            }
        } catch (Exception e)
        {}
    }

    private void DoHandle_DealData(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection)
    {
        Message msg = new Message();
        msg.what = MessageType_DealData;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putFloat("Depth", parameter_Depth);
        bundle.putInt("DataX", parameter_X);
        bundle.putInt("DataY", parameter_Y);
        bundle.putFloat("DataT", parameter_T);
        bundle.putInt("Direction", parameter_MeasureDirection);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    // 处理一条数据：若该方向上已有此深度，则修改，否则添加
    private void Handle_DealData(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection)
    {
        // A point counts as a modification when its direction's depth list already holds this
        // depth. indexOf compares boxed Float values with equals, which is exact. Re-measuring
        // 12.5 in direction 0 after 12.5 was recorded there modifies it; 12.4 is added as a new
        // point.
        boolean isModify = parameter_MeasureDirection == 0
                ? m_ListDepth_P_FileCached.indexOf(parameter_Depth) >= 0
                : m_ListDepth_N_FileCached.indexOf(parameter_Depth) >= 0;

        // The cache goes first, and its append path is what adds the depth to the depth list.
        // isModify was computed before that, so every store below agrees on add versus modify.
        AddData_ToCacheFile(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
        AddData_ToResultData(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
        // The axis range must grow before the points are placed, because AddData_ToChart and
        // ModifyData_ToChart re-index existing entries whenever GetMaxValue_ForChart flags a
        // change.
        GetMaxValue_ForChart(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
        // The X chart receives the X reading and the Y chart the Y reading, each into the data set
        // for this direction.
        AddData_ToChart(mLineChartX, 0, parameter_Depth, parameter_X, parameter_MeasureDirection, isModify);
        AddData_ToChart(mLineChartY, 1, parameter_Depth, parameter_Y, parameter_MeasureDirection, isModify);
        AddData_ToTable(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
    }

    private void Handle_AddStringToCacheFile(String parameter_str) {
        try {
            // A line already in the mirror is not written again, so the negative-direction and
            // completion markers appear only once even if requested twice.
            if (m_ListStr_FileCached.indexOf(parameter_str) >= 0) {
                return;
            } else {
                // Without an open writer (no cache loaded, or creation failed) the line is
                // dropped.
                if (m_BufferedWriter_Cached == null) {
                    return;
                }

                m_BufferedWriter_Cached.write(parameter_str + "\r\n");
                m_BufferedWriter_Cached.flush();

                m_ListStr_FileCached.add(parameter_str);
            }
        } catch (Exception e) {
        }
    }

    // 添加数据到缓存文件
    private void AddData_ToCacheFile(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection, boolean parameter_IsModify)
    {
        try
        {
            // 若是修改已存在的数值
            if (parameter_IsModify == true)
            {
                // The line to rewrite is found by its prefix "Data_D:<depth>;" and its suffix
                // "Dir:<dir>;". GetDataStr always puts the depth first and the direction last.
                // Depth 12.5 gives the prefix "Data_D:012.500;".
                String dataStr_New = GetDataStr(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
                String dataPartStr_Depth = "Data_D:" + String.format(MainActivity.MyLocale_EN, "%07.3f", parameter_Depth) + ";";
                String dataPartStr_Direction = "Dir:" + parameter_MeasureDirection + ";";
                for (int i = 0; i < m_ListStr_FileCached.size(); i++)
                {
                    if ((m_ListStr_FileCached.get(i).startsWith(dataPartStr_Depth) == true)
                            && (m_ListStr_FileCached.get(i).endsWith(dataPartStr_Direction) == true))
                    {
                        m_ListStr_FileCached.set(i, dataStr_New);
                        // Only the first matching line is replaced.
                        break;
                    }
                }

                // 擦写已存在的数据
                m_BufferedWriter_Cached.close();
                // After the open writer is closed, the whole file is rewritten from the mirror
                // with the changed line. The new FileOutputStream truncates first, and the
                // reopened writer serves later appends. This path expects a writer to be open.
                m_File_Cached = new File(mContext.getFilesDir(), m_FileName_Cached);

                FileOutputStream o_FileOutputStream = new FileOutputStream(m_File_Cached);
                m_BufferedWriter_Cached = new BufferedWriter(new OutputStreamWriter(o_FileOutputStream));
                for (int i = 0; i < m_ListStr_FileCached.size(); i++)
                {
                    m_BufferedWriter_Cached.write(m_ListStr_FileCached.get(i) + "\r\n");
                }
                m_BufferedWriter_Cached.flush();
            } else
            {
                // 若缓存写入流有实例化
                if (m_BufferedWriter_Cached != null)
                {
                    // New point: file, mirror and the direction's depth list are updated together.
                    // The depth goes in at index 0, newest first, the same order as the parsed
                    // lists.
                    String dataStr = GetDataStr(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);

                    m_BufferedWriter_Cached.write(dataStr + "\r\n");
                    m_BufferedWriter_Cached.flush();

                    m_ListStr_FileCached.add(dataStr);
                    if (parameter_MeasureDirection == 0)
                    {
                        m_ListDepth_P_FileCached.add(0, parameter_Depth);
                    } else
                    {
                        m_ListDepth_N_FileCached.add(0, parameter_Depth);
                    }
                }
            }
        } catch (Exception e)
        {
        }
    }

    // 获取要写入文件的数据字符串
    private String GetDataStr(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection)
    {
        String dataStr = "";
        // Fixed layout of a data line. Example: depth 12.5, X -35, Y 12, T 23.4, direction 0 give
        // "Data_D:012.500;Data_X:-35;Data_Y:12;Data_T:023.4;Dir:0;". The depth is zero-padded to
        // width 7 with three decimals, and T to width 5 with one decimal. Float.valueOf in the
        // reader accepts the leading zeros.
        dataStr += "Data_D:" + String.format(MainActivity.MyLocale_EN, "%07.3f", parameter_Depth) + ";";
        dataStr += "Data_X:" + parameter_X + ";";
        dataStr += "Data_Y:" + parameter_Y + ";";
        dataStr += "Data_T:" + String.format(MainActivity.MyLocale_EN, "%05.1f", parameter_T) + ";";
        dataStr += "Dir:" + parameter_MeasureDirection + ";";

        return dataStr;
    }

    // 添加数据到结果数据
    private void AddData_ToResultData(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection, boolean parameter_IsModify)
    {
        try
        {
            // Exceptions from the result data are swallowed, so a failed add or modify still
            // leaves the other stores updated.
            if (parameter_IsModify == false)
            {
                m_ResultDataItem.AddData(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
            } else
            {
                m_ResultDataItem.ModifyData(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
            }
        } catch (Exception e)
        {

        }
    }

    private void GetMaxValue_ForChart(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection)
    {
        // The flag is recomputed for every point. The previous maximum is kept in
        // m_MaxValue_AxisX_Cached so the chart methods can convert old x indexes to the new label
        // list.
        m_IsNeedReAdjust_AxisX = false;
        m_MaxValue_AxisX_Cached = m_MaxValue_AxisX;
        // The range only grows, to the reading plus 20, and Y is checked against the maximum that
        // X may already have raised. Example: maximum 1000 and X 1200 give 1220; then Y 1230 is at
        // least 1220, giving 1250. A reading equal to the maximum also grows it: 1000 gives 1020.
        if (Math.abs(parameter_X) >= Math.abs(m_MaxValue_AxisX))
        {
            m_IsNeedReAdjust_AxisX = true;
            m_MaxValue_AxisX = Math.abs(parameter_X) + 20;
        }

        if (Math.abs(parameter_Y) >= Math.abs(m_MaxValue_AxisX))
        {
            m_IsNeedReAdjust_AxisX = true;
            m_MaxValue_AxisX = Math.abs(parameter_Y) + 20;
        }

        // The range is symmetric, and the zero label sits at index max because the labels start at
        // -max.
        m_MinValue_AxisX = m_MaxValue_AxisX * -1;
        m_IndexOfZero_AxisX = m_MaxValue_AxisX;
    }

    public void AddData_ToChart(LineChart parameter_LineChart, int parameter_Axis, float parameter_Depth, int parameter_Data, int parameter_MeasureDirection, boolean parameter_IsModify)
    {
        // Dispatches on the modify flag computed by Handle_DealData.
        if(parameter_IsModify == false)
        {
            AddData_ToChart(parameter_LineChart, parameter_Axis, parameter_Depth, parameter_Data, parameter_MeasureDirection);
        }
        else
        {
            ModifyData_ToChart(parameter_LineChart, parameter_Axis, parameter_Depth, parameter_Data, parameter_MeasureDirection);
        }
    }
    //endregion

    //region 【Add & Modify Point (Chart, Table), ReDraw】

    public void AddData_ToChart(LineChart mLineChart, int type_number, float m_Value, int x, int type_index) {
        // type_number picks the chart colours (0 X, 1 Y); m_Value is the depth; x is the reading;
        // type_index is the direction, which chooses data set 0 or 1.
        LineData mData = mLineChart.getData();

        if (mData == null) {
            mData = new LineData();
            mData.setDrawValues(false);
            mLineChart.setData(mData);
        }

        ILineDataSet mLineDataSet = null;
        if (type_index == 0) {
            mLineDataSet = mData.getDataSetByIndex(0);
        } else {
            mLineDataSet = mData.getDataSetByIndex(1);
        }

        // A missing data set is created and appended to the data.
        if (mLineDataSet == null) {
            mLineDataSet = CreateLineDataSet(type_number,type_index);
            mData.addDataSet(mLineDataSet);
        }

        if(m_IsNeedReAdjust_AxisX==true)
        {
            // The range has grown, so the zero line and the labels are rebuilt, and every existing
            // entry is moved to the index of its old label in the new list.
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
            for (int k = 0; k < mData.getDataSetCount(); k++) {
                ILineDataSet mSet = mData.getDataSetByIndex(k);
                for (int i = 0; i< mSet.getEntryCount(); i++) {
                    Entry mEntry=mSet.getEntryForIndex(i);
                    // An entry's old label is its index minus the old maximum. Example: with old
                    // maximum 1000, index 965 is "-35"; in the new list -1220..1220 that label is
                    // at index 1185.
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
                    // If no label matches, the same shift is applied arithmetically: old index -
                    // old maximum + new maximum.
                    if(IsFindSame==false)
                    {
                        mEntry.setXIndex(mEntry.getXIndex() - m_MaxValue_AxisX_Cached+m_MaxValue_AxisX);
                    }
                }
            }
        }

        // The reading becomes a label index by adding the current maximum: reading -35 with
        // maximum 1220 gives index 1185, the position of label "-35".
        x=x+m_MaxValue_AxisX;

        int pos=mData.getIndexOfDataSet(mLineDataSet);
        // The depth is the entry value and the label index its x position; the entry goes into the
        // data set chosen by direction.
        mData.addEntry(new Entry(m_Value, x), pos);
        mLineChart.notifyDataSetChanged();// let the chart know it's data changed
        mLineChart.invalidate();
    }

    public void ModifyData_ToChart(LineChart mLineChart, int type_number, float m_Value, int x, int type_index) {
        LineData mData = mLineChart.getData();

        // Nothing has been drawn yet, so there is nothing to modify.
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
            for (int k = 0; k < mData.getDataSetCount(); k++) {
                ILineDataSet mSet = mData.getDataSetByIndex(k);
                for (int i = 0; i< mSet.getEntryCount(); i++) {
                    Entry mEntry=mSet.getEntryForIndex(i);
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
        }

        // The entry to change is the first whose value (its depth) equals the depth exactly; its x
        // position moves to the new reading's label index. Nothing moves when no entry has that
        // depth.
        for (int i = 0; i< mLineDataSet.getEntryCount(); i++) {
            Entry mEntry=mLineDataSet.getEntryForIndex(i);
            if(mEntry.getVal()==m_Value)
            {
                mEntry.setXIndex(x+m_MaxValue_AxisX);
                break;
            }
        }

        mLineChart.notifyDataSetChanged();// let the chart know it's data changed
        mLineChart.invalidate();
    }

    public void AddData_ToTable(float m_DepthKey, int m_Value_X, int m_Value_Y, float m_Value_Rc, int type_index, boolean IsCheckPlayer)
    {
        // IsCheckPlayer carries the modify flag from Handle_DealData.
        if(!IsCheckPlayer)
        {
            AddData_ToTable(m_DepthKey,m_Value_X,m_Value_Y,m_Value_Rc,type_index);
        }
        else {
            ModifyData_ToTable(m_DepthKey,m_Value_X,m_Value_Y,m_Value_Rc,type_index);
        }
    }

    public void AddData_ToTable(float m_DepthKey, int m_Value_X, int m_Value_Y, float m_Value_Rc, int type_index) {

        LinearLayout.LayoutParams mLayoutParams;
        mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        int mNewPosition=-1;
        LinearLayout mLayout_Depth;
        LinearLayout mLayout;
        // A positive point always gets a new depth row, inserted at the top.
        if(type_index==0)
        {
            mLayout_Depth = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);
            ((MyTableTextView) mLayout_Depth.findViewById(R.id.MyTxtDepth)).setText(String.format(MainActivity.MyLocale_EN,"%05.1f",m_DepthKey));
            // The depth row and the content row are both inserted at index 0 of their views and
            // lists, keeping row i of one beside row i of the other.
            MyLinearLayout_Depth.addView(mLayout_Depth, 0, mLayoutParams);
            m_ListLinearLayout_Depth.add(0, mLayout_Depth);
        }

        mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);

        // Positive values fill the first three cells; the negative cells show "---" until the
        // negative pass reaches this depth.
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
            // A negative point looks for the row whose depth text equals this depth in the same
            // "%05.1f" form, so 12.5 gives "012.5". Depths that print the same text share a row.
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
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_4)).setText(GetDataString_Int(m_Value_X));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_5)).setText(GetDataString_Int(m_Value_Y));
                ((MyTableTextView) m_ListLinearLayout_Content.get(mNewPosition).findViewById(R.id.list_1_6)).setText(GetDataString_Float(m_Value_Rc,"12.3"));
            }
            else
            {
                // No row for this depth yet: a new row is added at the top, with "---" in the
                // positive cells.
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
     * Rewrites the cells of an existing row: positive cells for direction 0, negative cells for
     * any other direction. A depth with no row changes nothing.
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

    public void DoHandle_ReDrawChart()
    {
        Message mMessage = new Message();
        mMessage.what = MessageType_ReDrawChart;// message id: redraw chart
        Bundle bundle = new Bundle();
        bundle.clear();
        mMessage.setData(bundle);
        myHandler.sendMessage(mMessage);
    }

    public void DoHandle_ReDrawDataTable()
    {
        Message mMessage = new Message();
        mMessage.what = MessageType_ReDrawDataTable;// message id: redraw data table
        Bundle bundle = new Bundle();
        bundle.clear();
        mMessage.setData(bundle);
        myHandler.sendMessage(mMessage);
    }

    /**
     * Rebuilds both charts from m_ResultDataItem for the data type in m_Setting, which must be
     * non-null. Original data takes the two-curve OD path; every other type takes the single-curve
     * path.
     */
    public void Handle_ReDrawChart()
    {
        int i;
        int mValueMax_Int=1;
        float mValueMax_Float=1.0f;
        LineData mLineData=null;
        ILineDataSet mDataSet=null;

        // Entries are cleared first, so a data type without points leaves the charts empty instead
        // of showing the old curves.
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

        if(m_Setting.GetIndex_DataType()==0)
        {
            GetListDataForChart_OriginalData();

            // Original data: the largest absolute reading over X and Y of both directions,
            // starting at 1, plus 20 gives one shared range. Example: largest 135 gives labels
            // -155..155 with zero at index 155.
            mValueMax_Int=1;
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

            mValueMax_Int+=20;
            m_MaxValue_AxisX = mValueMax_Int;
            m_MinValue_AxisX = -mValueMax_Int;
            m_IndexOfZero_AxisX = mValueMax_Int;
            // The axis fields take the same values, so later live points and range growth start
            // from the range actually drawn.
            m_MaxValue_AxisX_Cached = mValueMax_Int;

            AddListDataToChart_OD(mLineChartX,0,mValueMax_Int,-mValueMax_Int,mValueMax_Int);
            AddListDataToChart_OD(mLineChartY,1,mValueMax_Int,-mValueMax_Int,mValueMax_Int);
        }
        else
        {
            // Calculated data types: the maximum is taken over X and Y with no margin;
            // AddListDataToChart adds padding and picks the label precision itself.
            GetListDataForChart();

            // Starting at 1.0 means the maximum passed on is never below 1, so the finest band
            // reached from here is ±1.2 with two decimals.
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

            AddListDataToChart(mLineChartX,0,mValueMax_Float,-mValueMax_Float,(int)mValueMax_Float);
            AddListDataToChart(mLineChartY,1,mValueMax_Float,-mValueMax_Float,(int)mValueMax_Float);
        }
    }

    public void Handle_ReDrawDataTable()
    {
        // The table is rebuilt from the lists Handle_ReDrawChart fills, so it has to run after the
        // chart redraw; the loading-dialog timer posts the two in that order.
        ResetDataTable();
        if(m_Setting.GetIndex_DataType()==0)
        {
            // Original data uses the six-column header; other types use the three-column one.
            InitTableTitle();
            AddListDataToDataTable_OD();
        }
        else
        {
            LoadTableTitle();
            AddListDataToDataTable();
        }
    }
    //endregion

    //region 【Draw List Data (Chart, Table)】

    public void AddListDataToChart_OD(LineChart chart, int ChartType, int maxScale, int minScale, int OD_CORECT_RATIO)
    {
        // Fills one chart with both original-data curves from the OD lists. ChartType 0 plots X
        // readings and 1 plots Y readings; OD_CORECT_RATIO is the zero label index.
        LineData dataCURVE = chart.getData();

        if(dataCURVE == null)
        {
            dataCURVE = new LineData();
            dataCURVE.setDrawValues(false);
            chart.setData(dataCURVE);
        }

        ILineDataSet mCurveSet = dataCURVE.getDataSetByIndex(0);
        ILineDataSet mCurveSet2 = dataCURVE.getDataSetByIndex(1);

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

        // Depth axis from 0 to start depth + 1, inverted.
        float m_fMaxY = (float)m_MeasureInfor.GetStartDepth() + 1;
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setAxisMaxValue(m_fMaxY);
        rightAxis.setAxisMinValue(0.0f);
        rightAxis.setAxisMaxValue(m_fMaxY);


        //Invert Y axis
        leftAxis.setInverted(true);
        rightAxis.setInverted(true);


        // One integer label per unit from minScale to maxScale; with ±155 that is 311 labels.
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

            // The zero line is replaced only when it sits at a different index.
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
        // Each depth gives one entry per curve at the reading plus the zero index, so a reading of
        // 0 lies on the zero line. Both curves use the depth from the positive list.
        for(int i = 0; i < m_ListDepth_ForReDraw_OD.size(); i++)
        {
            int iY_Real = 0, iY_Real_2 = 0;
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

        LineDataSet mSIL1 = (LineDataSet)mCurveSet;
        LineDataSet mSIL2 = (LineDataSet)mCurveSet2;
        mSIL1.setYVals(m_Entry);
        mSIL2.setYVals(m_Entry2);
        dataCURVE.setXVals(m_ListForY);

        // fitScreen resets any zoom, so the new range is shown whole.
        chart.fitScreen();

        chart.notifyDataSetChanged();
        chart.invalidate();

        //when add list data to chart completly
        if(ChartType == 1)
        {
            // The Y chart is drawn second in Handle_ReDrawChart, so the loading dialog closes
            // after both charts are done.
            LoadingDialog_StopShow();
        }


    }

    public void AddListDataToChart(LineChart chart, int ChartType, float maxScale, float minScale, int OD_CORECT_RATIO)
    {
        // Single-curve version for calculated data types: the X or Y list is picked by ChartType,
        // and all points go to data set 0.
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
            // Types 4 and 6 in calculation order 1 use a non-inverted axis from -1 to the start
            // depth; InsertBaseData has turned their depths into distances from the last depth.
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
        // Padding and label precision depend on the largest magnitude. Example: 7.3 falls in the
        // >5 band and becomes ±9.3 with two decimals; 240.7 falls in the >100 band and becomes
        // ±290.7 with whole-number labels.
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

        minScale = -1.0f*m_fCalculate;
        maxScale = m_fCalculate;


        //index of the "0" label: the last label index of the list below
        int iZeroIndex = 0;
        ArrayList<String> m_ListForY = new ArrayList<String>();
        if(m_iDecimalPoint == 0) {

            // Whole-number labels from -max to max. The loop starts at -iZeroIndex, so the label
            // at position iZeroIndex is "0". Example: for ±290.7 the labels are -290..290, with
            // zero at 290.
            iZeroIndex = (int)maxScale;
            for (int i = (int) minScale; i <= iZeroIndex; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%d", i);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 2)
        {
            // Two-decimal labels in steps of 0.01. A range of ±9.3 gives roughly 1861 labels from
            // -9.30 to 9.30, with "0.00" at position iZeroIndex because the loop again starts at
            // its negative.
            iZeroIndex = (int)(maxScale*100.0f);
            for (int i = (int) (minScale*100.0f); i <= iZeroIndex; i++) {
                String m_StrSet1 = "";
                m_StrSet1 = String.format(MainActivity.MyLocale_EN, "%.2f", i/100.0f);
                m_ListForY.add("" + m_StrSet1);
            }
        }
        else if(m_iDecimalPoint == 3)
        {
            // Three-decimal labels in steps of 0.001, built the same way.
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

            // Default position: the reading's integer part plus the zero index, which is exact for
            // whole-number labels.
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
                // When the reading, formatted like the labels, matches one, that label's position
                // is used instead. Example with two decimals and zero index 930: 3.14 prints
                // "3.14" and lands at index 1244. A value that matches no label keeps the integer
                // default.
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
        // The labels go in together with the entries, so the entry indexes refer to this list.
        dataCURVE.setXVals(m_ListForY);

        chart.fitScreen();
        chart.notifyDataSetChanged();
        chart.invalidate();

        //when add list data to chart completly
        if(ChartType == 1)
        {
            // Closes the loading dialog after the Y chart, as the OD version does.
            LoadingDialog_StopShow();
        }
    }

    /**
     * Variant that draws a supplied depth list and value list into data set 0 of one chart, with
     * the same padding and label rules as the version above. It leaves the depth axis as it is and
     * does not close the loading dialog.
     */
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


        // The largest absolute value starts at 1. If all values are below 1, the >0.5 band
        // applies: values of 0.3 give a range of ±1.2.
        float m_fMaxData1 = 1.0f;
        int m_fMaxData1_Int = 1;
        for(int i = 0; i < m_ListData.size(); i++)
        {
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

        for(int i = 0; i < m_ListDepth.size(); i++)
        {
            float fX_Scale = 1.0f;

            int iY_Real = 0;
            fX_Scale = m_ListData.get(i);
            // Default position is the integer part plus the zero index; the branches below only
            // choose the label text to match against.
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

    /**
     * Appends one depth row and one six-cell content row per point of the OD lists, in list order.
     * Table rows therefore follow the order of the result data, and row i of both columns stays
     * paired.
     */
    public void AddListDataToDataTable_OD()
    {
        LinearLayout m_NewLinearLayout = null;

        for(int i = 0; i < m_ListDepth_ForReDraw_OD.size(); i++)
        {
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_depth, null);

            MyTableTextView m_MyTxt = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.MyTxtDepth);
            // The depth shows one decimal, zero-padded to width 5: 12.5 is "012.5".
            m_MyTxt.setText(String.format(MainActivity.MyLocale_EN, "%05.1f", m_ListDepth_ForReDraw_OD.get(i)));

            MyLinearLayout_Depth.addView(m_NewLinearLayout, lp);

            m_ListLinearLayout_Depth.add(m_NewLinearLayout);


            ///////////////////////For Content
            m_NewLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.table_content, null);


            MyTableTextView m_MyTxt_1 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_1);
            // Readings use GetDataString_Int and temperatures GetDataString_Float with one
            // decimal; for example -35 is "-00035" and 23.4 is "+23.4".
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

    /**
     * Calculated types: three visible cells per row, with the negative cells hidden to match the
     * three-column header from LoadTableTitle.
     */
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
            // Calculated X and Y use three decimals and at least three integer digits: 1.5 is
            // "+001.500".
            m_MyTxt_1.setText(GetDataString_Float(m_ListDataX_ForReDraw.get(i), "123.456"));

            MyTableTextView m_MyTxt_2 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_2);
            m_MyTxt_2.setText(GetDataString_Float(m_ListDataY_ForReDraw.get(i), "123.456"));

            MyTableTextView m_MyTxt_3 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_3);
            m_MyTxt_3.setText(GetDataString_Float(m_ListDataT_ForReDraw.get(i), "12.3"));

            MyTableTextView m_MyTxt_4 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_4);
            m_MyTxt_4.setVisibility(View.GONE);

            MyTableTextView m_MyTxt_5 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_5);
            m_MyTxt_5.setVisibility(View.GONE);

            MyTableTextView m_MyTxt_6 = (MyTableTextView) m_NewLinearLayout.findViewById(R.id.list_1_6);
            m_MyTxt_6.setVisibility(View.GONE);


            MyLinearLayout_Content.addView(m_NewLinearLayout);

            m_ListLinearLayout_Content.add(m_NewLinearLayout);






        }
    }
    //endregion

    //region 【List Data for Chart】

    public void GetListDataForChart_OriginalData(ArrayList<Float> depth, ArrayList<Integer> datax_positive,
                                                 ArrayList<Integer> datay_positive, ArrayList<Integer> datax_negative, ArrayList<Integer> datay_negative) {
        ArrayList<Float> tmp_depth = new ArrayList<>();
        ArrayList<Integer> tmp_datax_positive = new ArrayList<>();
        ArrayList<Integer> tmp_datay_positive = new ArrayList<>();
        ArrayList<Integer> tmp_datax_negative = new ArrayList<>();
        ArrayList<Integer> tmp_datay_negative = new ArrayList<>();

        if (m_Setting.GetIndex_DataType() == 0/*Original*/) {
            for (int i = 0; i < m_ResultDataItem.GetListData_Original_Positive().size(); i++) {
                tmp_depth.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetDepth());
                tmp_datax_positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_X());
                tmp_datay_positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_Y());

                tmp_datax_negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_X());
                tmp_datay_negative.add(m_ResultDataItem.GetListData_Original_Negative().get(i).GetData_Y());
            }
        }
    }

    /**
     * Flattens original data into the OD lists, driven by the size of the positive list; nothing
     * is added unless the data type is 0.
     */
    public void GetListDataForChart_OriginalData() {
        m_ListDepth_ForReDraw_OD.clear();
        m_ListDataX_ForReDraw_OD_Positive.clear();
        m_ListDataY_ForReDraw_OD_Positive.clear();
        m_ListDataT_ForReDraw_OD_Positive.clear();

        m_ListDataX_ForReDraw_OD_Negative.clear();
        m_ListDataY_ForReDraw_OD_Negative.clear();
        m_ListDataT_ForReDraw_OD_Negative.clear();

        if (m_Setting.GetIndex_DataType() == 0/*Original*/) {
            for (int i = 0; i < m_ResultDataItem.GetListData_Original_Positive().size(); i++) {
                m_ListDepth_ForReDraw_OD.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetDepth());
                m_ListDataX_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_X());
                m_ListDataY_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_Y());
                m_ListDataT_ForReDraw_OD_Positive.add(m_ResultDataItem.GetListData_Original_Positive().get(i).GetData_T());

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
     * Copies the list of m_ResultDataItem that belongs to the current data type into the ForReDraw
     * lists. Type 1 gives original complex data, 2 check values, 3 offset and 5 displacement;
     * types 4 and 6 give the cumulative lists. Type 0 and unknown types leave the lists empty.
     */
    public void GetListDataForChart() {
        m_ListDepth_ForReDraw.clear();
        m_ListDataX_ForReDraw.clear();
        m_ListDataY_ForReDraw.clear();
        m_ListDataT_ForReDraw.clear();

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
            // For types 4 and 6 the calculation order chooses the list: order 0 gives the
            // top-to-bottom list, any other value the _R list.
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

        // Types 4 and 6 get a base point added here; other types pass through unchanged.
        InsertBaseData();
    }
    //endregion

    //region 【LoadingDialog Timer】
    public void StartTimer_LoadingDialog_StopShow() {
        // Cancelling first keeps a single fallback pending, even when StartShow is called
        // repeatedly.
        StopTimer_LoadingDialog_StopShow();

        m_Timer_LoadingDialog_StopShow = new Timer();
        m_TimerTask_LoadingDialog_StopShow=new TimerTask_LoadingDialog_StopShow();
        m_Timer_LoadingDialog_StopShow.schedule(m_TimerTask_LoadingDialog_StopShow, m_TimerInterval_LoadingDialog_StopShow);
    }

    public void StopTimer_LoadingDialog_StopShow(){
        // Cancels the task, then cancels, purges and drops the timer. The null checks make this do
        // nothing when no timer is pending.
        if(m_TimerTask_LoadingDialog_StopShow!=null){
            m_TimerTask_LoadingDialog_StopShow.cancel();

        }

        if(m_Timer_LoadingDialog_StopShow!=null){
            m_Timer_LoadingDialog_StopShow.cancel();
            m_Timer_LoadingDialog_StopShow.purge();
            m_Timer_LoadingDialog_StopShow=null;
        }
    }
    //endregion

    //region 【Create Data Table】
    private LineDataSet CreateLineDataSet(int XOrY, int PorN){
        // Name and colour follow the chart (XOrY 0 X, 1 Y) and the direction (PorN 0 positive, 1
        // negative).
        String name="";
        String color="";

        if(XOrY==0){
            if(PorN==0){
                name="Data_X_Positive";
                color="#4fd8f5";
            }else {
                name="Data_X_Negative";
                color="#0000FF";
            }
        }else {
            if(PorN==0){
                name="Data_Y_Positive";
                color="#F0725B";
            }else {
                name="Data_Y_Negative";
                color="#FF0000";
            }
        }

        // The set starts without entries; the add methods fill it.
        LineDataSet temp_LineDataSet=new LineDataSet(null,name);
        temp_LineDataSet.setLineWidth(1.5f);
        temp_LineDataSet.setCircleRadius(3f);
        temp_LineDataSet.setColor(Color.parseColor(color));
        temp_LineDataSet.setCircleColor(Color.parseColor(color));
        temp_LineDataSet.setHighLightColor(Color.rgb(190,190,190));
        // Bound to the left axis, whose depth range the reload methods set.
        temp_LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        temp_LineDataSet.setValueTextSize(9f);
        temp_LineDataSet.setDrawValues(false);//Do not show the values when connect point

        return temp_LineDataSet;
    }

    //endregion

    //region 【Handler】
    public void DoHandle_SaveAsBaseLine(String ToastMessage,boolean IsSuc){
        Message msg = new Message();
        msg.what = MessageType_SaveAsBaseLine;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putString("MsgStr", ToastMessage);
        b.putBoolean("IsSaveSucceed",IsSuc);
        msg.setData(b);
        myHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    //endregion

    //region 【Function】

    void InsertBaseData(){
        // Only types 4 and 6 get a base point, and its position depends on the calculation order.
        if(m_Setting.GetIndex_DataType()==4|| m_Setting.GetIndex_DataType()==6){
            if(m_Setting.GetIndex_CalculationOrder()==0){//Asc  Top to Bottom
                // Order 0: a zero point at depth 0 goes first, with the first temperature, or 0
                // when there is none. Example: depths [0.5, 1.0] and X [2, 3] become depths [0,
                // 0.5, 1.0] and, after the loop below, X [0, -2, -3].
                m_ListDepth_ForReDraw.add(0,0.0f);
                m_ListDataX_ForReDraw.add(0,0.0f);
                m_ListDataY_ForReDraw.add(0,0.0f);

                if(m_ListDataT_ForReDraw.size()>0){
                    m_ListDataT_ForReDraw.add(0,m_ListDataT_ForReDraw.get(0));
                }else{
                    m_ListDataT_ForReDraw.add(0,0.0f);
                }

                // Both axes are negated in this order; 0 - v keeps a zero +0 (v * -1 gives -0, exported as "+-00.000").
                for(int i=0; i<m_ListDepth_ForReDraw.size();i++){
                    m_ListDataX_ForReDraw.set(i,0.0f-m_ListDataX_ForReDraw.get(i));
                    m_ListDataY_ForReDraw.set(i,0.0f-m_ListDataY_ForReDraw.get(i));
                }
            }else{//Desc
                // Other orders: a zero point is appended one 0.5 step past the last depth, then
                // every depth becomes the last depth minus itself. Example: depths [0.5, 1.0] gain
                // 1.5 and become [1.0, 0.5, 0.0]. With no points, a single zero point at depth 0
                // results.
                m_ListDataX_ForReDraw.add(0.0f);
                m_ListDataY_ForReDraw.add(0.0f);

                if(m_ListDataT_ForReDraw.size()>0){
                    m_ListDataT_ForReDraw.add(m_ListDataT_ForReDraw.get(0));

                    float m=m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size()-1);
                    m_ListDepth_ForReDraw.add(m+0.5f);
                }else{
                    m_ListDataT_ForReDraw.add(0.0f);
                    m_ListDepth_ForReDraw.add(0.0f);
                }

                float end=m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size()-1);
                for(int i=0; i<m_ListDepth_ForReDraw.size();i++) {
                    m_ListDepth_ForReDraw.set(i,end-m_ListDepth_ForReDraw.get(i));

                    // In this order the values keep their sign.
                    m_ListDataX_ForReDraw.set(i,m_ListDataX_ForReDraw.get(i)*(1.0f));
                    m_ListDataY_ForReDraw.set(i,m_ListDataY_ForReDraw.get(i)*(1.0f));
                }
            }
        }
    }

    public void Handle_SaveAsBaseLine(String ToastMessage,boolean IsSuc){
        if(IsSuc){
            // After a successful save, the current baseline is looked up again in m_Setting_BL
            // with the same five-field match as Operation_ReloadResultData, and the result data
            // switches to it.
            m_CurBL=new RecordItem();

            int index_At_BL=-1;
            m_IsExist_BL=false;

            for(int i=0; i<m_Setting_BL.GetList_RecordData().size(); i++){
                if( m_MeasureInfor.GetProjectName().equals( m_Setting_BL.GetList_RecordData().get(i).GetProjectName()) &&
                        m_MeasureInfor.GetHoleName().equals( m_Setting_BL.GetList_RecordData().get(i).GetHoleName() ) &&
                        m_MeasureInfor.GetStartDepth()== m_Setting_BL.GetList_RecordData().get(i).GetStartDepth()  &&
                        m_MeasureInfor.GetEndDepth()== m_Setting_BL.GetList_RecordData().get(i).GetEndDepth()      &&
                        m_MeasureInfor.GetMeasureInterval()== m_Setting_BL.GetList_RecordData().get(i).GetMeasureInterval() ){
                    index_At_BL=i;
                    m_IsExist_BL=true;
                    break;
                }
            }


            if(m_IsExist_BL){
                m_CurBL.CopyData_AsBaseLine( m_Setting_BL.GetList_RecordData().get(index_At_BL) );
            }

            m_ResultDataItem.SetBaseLine(m_CurBL,m_IsExist_BL);
            m_ResultDataItem.ReCalculateDisplacement();


            // Only displacement types 5 and 6 trigger a redraw here.
            if(m_Setting.GetIndex_DataType()==5 || m_Setting.GetIndex_DataType()==6){
                DoOperation_LoadingDialog_StartShow();
            }
        }

        // The toast is shown whether or not the save succeeded.
        myToast.ShowMsg(ToastMessage);
    }

    public void SetReplyResult(boolean IsReplySuccess){
        // The host reports whether the last next-depth command was answered; false blocks saving
        // until a later true.
        m_IsReply_CMD_NextDepth=IsReplySuccess;
    }

    public void BtnSave_SingleClick(ReceiveData TempItem){

        // At the end depth after at least one save, a command at or below the end depth only
        // presses Complete, and only once the measurement is completed; otherwise the command is
        // ignored.
        if(m_CurrentStep_Depth==m_EndDepth && !m_IsFirstData && TempItem.GetRecordData_Depth()<=m_EndDepth){
            if(m_HasMeasureCompleted)
                BtnComplete.performClick();
        }else {
            // Otherwise the button is forced back on and the debounce cleared, so the debounce
            // left by an earlier save does not block the command. This touches BtnSave and must be
            // called on the UI thread.
            BtnSave.setEnabled(true);
            BtnSave.setText(m_Title_BtnSave);
            m_IsCanReset_BtnSave=true;

            // After 20 ms the command is posted to MyHandler, which checks its depth against the
            // current step and records it.
            Timer mTimer = new Timer();
            TimerTask mTimerTask=new TimerTask() {
                @Override
                public void run() {
                    //To Save Data!
                    DoHandle_BtnClick_Save_ByCMD(TempItem);
                }
            };
            mTimer.schedule(mTimerTask,20);
        }
    }

    public void ShowDialog_ChartSetting(){
        // The chart-setting dialog is offered only after a completed measurement.
        if(m_HasMeasureCompleted){
            DoOperation_ShowDialog_ChartSetting(1);
        }else {
            myToast.ShowMsg(m_LanguageItem.m_Language_DataMeasure.m_Msg_NeedComplete_ShowChartSetting);
        }
    }

    public void SetRealData_Received(ReceiveData RealData,RecordItem TempBaseLine,int Count_TempBaseLine,float CurDepth,int Direction_Measured){
        // Readings that arrive before the view exists are ignored.
        if(!m_HasShowed){return;}

        // A direction change restarts the animations from the next reading rather than from the
        // other pass's last value.
        if(m_Direction_Measured!=Direction_Measured){
            m_Direction_Measured=Direction_Measured;
            m_IsFirstRealData=true;
        }

        int X=RealData.GetRealData_X();
        int Y=RealData.GetRealData_Y();
        float T=(float) RealData.GetRealData_T();

        int X_Positive=0;
        int Y_Positive=0;
        float T_Positive=0;

        // Count_TempBaseLine indexes the baseline's positive lists, and a negative count means no
        // baseline. Any failure, such as an index past the end, shows 0 for the baseline X and Y.
        if(Count_TempBaseLine>=0){
            //Single point
            try{
                X_Positive=TempBaseLine.GetListData_X_Positive().get(Count_TempBaseLine) ;
                Y_Positive=TempBaseLine.GetListData_Y_Positive().get(Count_TempBaseLine) ;
                T_Positive=TempBaseLine.GetListData_T_Positive().get(Count_TempBaseLine) ;
            }catch (Exception e){
                X_Positive=0;
                Y_Positive=0;
            }
        }

        // The first reading after a start or a direction change becomes its own previous value, so
        // the gauges do not sweep from a stale number.
        if(m_IsFirstRealData){
            m_RealData_X_Last=X;
            m_RealData_Y_Last=Y;
            m_RealData_T_Last=T;

            //For DisPlay
            m_RealData_X_Positive_Last=X_Positive;
            m_RealData_Y_Positive_Last=Y_Positive;
            m_RealData_T_Positive_Last=T_Positive;

            m_IsFirstRealData=false;
        }

        // Positive pass: the gauges show only the live reading. Negative pass: the extra text also
        // animates to the baseline's positive value at this index.
        if(m_Direction_Measured==0){
            mDataShowView_X.SetDrawEnabled_ExtraText(false);
            mDataShowView_Y.SetDrawEnabled_ExtraText(false);

            mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last ,X,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last ,Y,m_Duration_DataShowCircle);
            mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last ,T,m_Duration_DataShowCircle);
        }else {

            mDataShowView_X.StartAnimation_ExtraText(m_RealData_X_Positive_Last ,X_Positive,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_ExtraText(m_RealData_Y_Positive_Last ,Y_Positive,m_Duration_DataShowCircle);

            mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last ,X,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last ,Y,m_Duration_DataShowCircle);
            mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last ,T,m_Duration_DataShowCircle);

            m_RealData_X_Positive_Last=X_Positive;
            m_RealData_Y_Positive_Last=Y_Positive;
            m_RealData_T_Positive_Last=T_Positive;
        }

        // The Last fields always end up holding the newest reading, and OnBtnClick_Save records
        // from them.
        m_RealData_X_Last=X;
        m_RealData_Y_Last=Y;
        m_RealData_T_Last=T;

        // Save is allowed only when the reading is stable and the last next-depth command got a
        // reply. Otherwise MessageType_Disable_BtnSave is sent to the handler when the button is
        // enabled, and the enabled state is checked first so the message is not sent over and over.
        if(RealData.GetIsDataStabled()){
            if(m_IsReply_CMD_NextDepth){
                if(!BtnSave.isEnabled()){
                    DoHandle_SetEnable_BtnSave(m_IsStarted_AutoMeasure);
                }
            }else{
                if(BtnSave.isEnabled()){
                    myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);// 向Handler发送消息,更新UI
                }
            }

        }else {
            if(BtnSave.isEnabled()){
                myHandler.sendEmptyMessage(MessageType_Disable_BtnSave);// 向Handler发送消息,更新UI
            }
        }
    }

    //endregion

    //region 【Dialog】
    private void LoadingDialog_StartShow(){
        // Showing the dialog always arms the fallback timer, and LoadingDialog_StopShow always
        // disarms it.
        m_LoadingDialog.StartShow();
        StartTimer_LoadingDialog_StopShow();
    }

    private void LoadingDialog_StopShow(){
        m_LoadingDialog.StopShow();
        StopTimer_LoadingDialog_StopShow();
    }

    //endregion

    //region 【Create Text】


    private String GetDataTypeName(int Index_DataType){
        // Names in data-type order 0 to 6; indexes outside that range fall back to 0.
        String[] strArry_DataType={
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll
        };
        if(Index_DataType>=strArry_DataType.length){
            Index_DataType=0;
        }

        if(Index_DataType<0){
            Index_DataType=0;
        }

        return strArry_DataType[Index_DataType];
    }

    private String GetDataTypeName_ForDataTable(int Index_DataType,int Index_CalculationOrder) {
        String Result = "";

        String[] strArry_DataType = {
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll
        };
        if (Index_DataType >= strArry_DataType.length) {
            Index_DataType = 0;
        }

        if (Index_DataType < 0) {
            Index_DataType = 0;
        }

        Result = strArry_DataType[Index_DataType];

        // Only type names containing the cumulative flag text get the calculation order appended,
        // as "<type> (<order>)". Out-of-range orders fall back to 0.
        if (Result.contains(m_LanguageItem.m_Language_ChartSettingView.m_Flag_CumulativeData)) {
            String[] strArry_CalculationOrder = {
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Top2Bottom,
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Bottom2Top
            };

            if (Index_CalculationOrder >= strArry_CalculationOrder.length) {
                Index_CalculationOrder = 0;
            }

            if (Index_CalculationOrder < 0) {
                Index_CalculationOrder = 0;
            }

            Result = Result + " (" + strArry_CalculationOrder[Index_CalculationOrder] + ")";
        }

        return Result;
    }

    private String GetDataString_Int(int iValue){
        String strValue="";

        // Non-negative values get a '+' and five digits, and negative ones a '-' within a width of
        // six: 35 is "+00035", -35 is "-00035", 0 is "+00000".
        if(iValue>=0){
            strValue ="+" +String.format(MainActivity.MyLocale_EN, "%05d", iValue);
        }else {
            strValue = String.format(MainActivity.MyLocale_EN, "%06d", iValue);
        }

        return strValue;
    }

    private String GetDataString_Float(float fValue,String Format){
        String strValue="";
        // Adding 0 turns -0.0 into +0.0, so a zero is printed with the '+' prefix alone and no
        // minus sign.
        float fAbs=0+fValue;

        // Format "12.3" gives at least two integer digits and one decimal: 23.4 → "+23.4", 5 →
        // "+05.0", -3.2 → "-03.2". Format "123.456" gives at least three integer digits and three
        // decimals: 1.5 → "+001.500". Any other format string returns "".
        if(Format.equals("12.3")){
            DecimalFormat decimalFormat=new DecimalFormat("00.0");
            decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

            if(fAbs>=0){
                strValue ="+" + decimalFormat.format(fAbs);
            }else {
                strValue = decimalFormat.format(fAbs);
            }
        }else if(Format.equals("123.456")){
            DecimalFormat decimalFormat=new DecimalFormat("000.000");
            decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

            if(fAbs>=0){
                strValue ="+" +decimalFormat.format(fAbs);
            }else {
                strValue = decimalFormat.format(fAbs);
            }
        }

        return strValue;
    }

    private String GetDataString_Float_Old(float fValue,String Format){
        String strValue="";
        float fAbs=0+fValue;

        if(Format.equals("12.3")){
            if(fAbs>=0){
                strValue ="+" +String.format(MainActivity.MyLocale_EN, "%04.1f", fAbs);
            }else {
                strValue = String.format(MainActivity.MyLocale_EN, "%05.1f", fAbs);
            }
        }else if(Format.equals("123.456")){
            if(fAbs>=0){
                strValue ="+" +String.format(MainActivity.MyLocale_EN, "%07.3f", fAbs);
            }else {
                strValue = String.format(MainActivity.MyLocale_EN, "%08.3f", fAbs);
            }
        }

        return strValue;
    }

    //endregion

    //region 【Other Function】


    public boolean HasDataChanged(){
        // True from the first connected save (or a continue-measure start) until
        // OnBtnClick_Complete reports the result. A save attempt while disconnected and a
        // SetMeasureInfor reset also clear it.
        return m_HasDataChanged;
    }

    //endregion

    //region 【Operation】
    private void DoOperation_TouchEvent_Click(int ResID_Control){
        //3800
        Message msg = new Message();
        msg.what=OperateType_TouchEvent_Click;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        b.putInt("ResID", ResID_Control);
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    private void DoOperation_TouchEvent_SlideToLeft(){
        //3801
        Message msg = new Message();
        msg.what=OperateType_TouchEvent_SlideToLeft;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    private void DoOperation_TouchEvent_SlideToRight(){
        //3802
        Message msg = new Message();
        msg.what=OperateType_TouchEvent_SlideToRight;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    //endregion

    //region 【Handle_OperationFrequently】
    private void Operation_TouchEvent_Click(){
        // Three taps on the depth gauge toggle the debug panel, with the same 600 ms reset rule as
        // OnTxtDebug.
        m_Count_TxtDebug_Show++;

        if(m_Count_TxtDebug_Show<3){
            Timer mTimer = new Timer();
            TimerTask mTimerTask=new TimerTask() {
                @Override
                public void run() {
                    m_Count_TxtDebug_Show=0;
                }
            };
            mTimer.schedule(mTimerTask,600);

        }else if(m_Count_TxtDebug_Show>=3){
            m_Count_TxtDebug_Show=0;

            //Operate DebugLLayout to Visible or not
            if(My_LLayout_Debug.getVisibility()==View.VISIBLE){
                My_LLayout_Debug.setVisibility(View.GONE);
            }else {
                My_LLayout_Debug.setVisibility(View.VISIBLE);
            }
        }
    }

    //endregion

    //region 【Listener】
    @Override
    public void onClick(View v) {
        // Click dispatch by view id. The depth gauge goes to the parameterless
        // Operation_TouchEvent_Click, which toggles the debug panel.
        switch (v.getId()) {


            case R.id.BtnSave:
                OnBtnClick_Save();
                break;
            case R.id.BtnReMeasure:
                OnBtnClick_ReMeasure();
                break;
            case R.id.BtnComplete:
                OnBtnClick_Complete();
                break;

            case R.id.TxtDebug:
                OnTxtDebug();
                break;
            case R.id.DataShowView_Depth:
                Operation_TouchEvent_Click();
                break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) My_LLayout_Debug.getLayoutParams();

        // A long press on TxtDebug toggles the panel's weight between 0 and 1.5. Returning true
        // consumes the long press, so no click follows it.
        if(paramsLeft.weight==0){
            paramsLeft.weight=1.5f;
        }else {
            paramsLeft.weight=0;
        }

        My_LLayout_Debug.setLayoutParams(paramsLeft);
        My_LLayout_Debug.invalidate();
        My_LLayout_Chart.invalidate();

        return true;
    }
    //endregion

    //region 【Touch Event, Slide Animation, Callbacks to Parent】

    /**
     * 触摸事件_点击
     */
    private void Operation_TouchEvent_Click(int ResID) {
        // Counts taps routed through OperateType_TouchEvent_Click. The count resets 500 ms after
        // the first tap, or at once on the second.
        m_Count_Click_DSV++;

        //延时重置点击计数器
        if (m_Count_Click_DSV < 2) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    m_Count_Click_DSV = 0;
                }
            }, 500);
        }
        else if (m_Count_Click_DSV >= 2) {
            m_Count_Click_DSV = 0;
        }
    }

    /**
     * 触摸事件_左滑
     */
    private void Operation_TouchEvent_SlideToLeft() {
        // Nothing happens when the table is already shown. Otherwise the chart slides out to the
        // left, the table slides in from the right, and view type 1 is stored.
        if (My_LLayout_Data.getVisibility() == View.VISIBLE) {
            return;
        }
        SetViewVisible_FromLeft(My_LLayout_Chart, false);
        SetViewVisible_FromRight(My_LLayout_Data, true);

        //保存当前视图类型
        if (m_Setting != null) {
            m_Setting.SetIndex_ViewType(1);
            m_Setting.SaveToDb();
        }
    }

    /**
     * 触摸事件_右滑
     */
    private void Operation_TouchEvent_SlideToRight() {
        // Mirror of the left slide: the chart slides in, the table slides out, and view type 0 is
        // stored.
        if (My_LLayout_Chart.getVisibility() == View.VISIBLE) {
            return;
        }
        SetViewVisible_FromLeft(My_LLayout_Chart, true);
        SetViewVisible_FromRight(My_LLayout_Data, false);

        //保存当前视图类型
        if (m_Setting != null) {
            m_Setting.SetIndex_ViewType(0);
            m_Setting.SaveToDb();
        }
    }

    /**
     * 左侧视图动画，并设定显隐性
     * @param mView 视图
     * @param isShowView 是否显示视图
     */
    public void SetViewVisible_FromLeft(final View mView, boolean isShowView)
    {
        TranslateAnimation mAnim;

        //隐藏视图
        if (!isShowView) {
            // Hiding only animates a visible view. TranslateAnimation moves only the drawing, not
            // the layout, so the view is set GONE when the 500 ms slide ends.
            if (mView.getVisibility() == View.VISIBLE) {
                //渐渐消失的动画
                mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                mAnim.setDuration(500);//设置动画执行的时间
                mView.startAnimation(mAnim);
                //监听动画
                mAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else if (isShowView) {
            // Showing makes the view visible first, so the slide-in from one width to the left is
            // drawn.
            mView.setVisibility(View.VISIBLE);

            //渐渐出现的动画
            mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            mAnim.setDuration(500);//设置动画执行的时间
            mView.startAnimation(mAnim);
            //监听动画
            mAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 右侧视图动画，并设定显隐性
     * @param mView 视图
     * @param isShowView 是否显示视图
     */
    public void SetViewVisible_FromRight(final View mView, boolean isShowView)
    {
        TranslateAnimation mAnim;

        //隐藏视图
        if (!isShowView) {
            // Same as the left version, but sliding toward and from the right.
            if (mView.getVisibility() == View.VISIBLE) {
                //渐渐消失的动画
                mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                mAnim.setDuration(500);//设置动画执行的时间
                mView.startAnimation(mAnim);
                //监听动画
                mAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
        else if (isShowView) {
            mView.setVisibility(View.VISIBLE);

            //渐渐出现的动画
            mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            mAnim.setDuration(500);//设置动画执行的时间
            mView.startAnimation(mAnim);
            //监听动画
            mAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 获取Android手机屏幕尺寸（高）
     */
    public static int getScreenHeight(Context context)
    {
        // Screen size in pixels, from the display metrics.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取Android手机屏幕尺寸（宽）
     */
    public static int getScreenWidth(Context context)
    {
        // Used to size the dialogs as fractions of the screen width.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private String Date2String(Date date)
    {
        // Timestamp for the MeasureDate header line, in the device's default time zone.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
        return mSimpleDateFormat.format(date);
    }

    /**
     * 向Main发送结果分析信息字符串
     *
     * @param ResultAnaStr 结果分析信息字符串
     */
    public void SendAnalyseResultString_ToParent(String ResultAnaStr) {
        // Each sender does nothing while no listener is set, so these calls have no effect until
        // the host calls setOnListener_DataMeasure.
        if (onListener_DataMeasure == null) {
            return;
        }
        onListener_DataMeasure.onAnalyseResultString(ResultAnaStr);
    }

    /**
     * 向Main发送记录命令
     * @param mDepth    深度
     * @param Data_X    信号强度_X
     * @param Data_Y    信号强度_Y
     * @param Data_T    温度
     * @param Direction 信号方向
     */
    public void SendRecordCommand_ToParent(float mDepth, float mStep, int Data_X, int Data_Y, float Data_T, int Direction)
    {
        if (onListener_DataMeasure == null) {
            return;
        }
        // OnBtnClick_Save passes the recorded depth as mDepth and the next step depth as mStep.
        onListener_DataMeasure.onSendCommand_Record(mDepth, mStep, Data_X, Data_Y, Data_T, Direction);
    }

    /**
     * 向Main发送切换方向命令
     * @param MeasureType_From 切换前的测量方向
     * @param MeasureType_To   切换后的测量方向
     */
    public void SendSwitchDirectionCommand_ToParent(int MeasureType_From, int MeasureType_To) {
        if (onListener_DataMeasure == null) {
            return;
        }
        onListener_DataMeasure.onSendCommand_SwitchDirection(MeasureType_From, MeasureType_To);
    }

    /**
     * 向Main发送完成测量命令
     * @param MeasureDirection  测量方向
     * @param mRecordItem       记录项目
     * @param IsMainThread      是否在主线程
     */
    public void SendCompleteMeasureCommand_ToParent(int MeasureDirection, RecordItem mRecordItem, boolean IsMainThread) {
        if (onListener_DataMeasure == null) {
            return;
        }
        onListener_DataMeasure.onSendCommand_CompleteMeasure(MeasureDirection, mRecordItem, IsMainThread);
    }

    /**
     * 向Main发送文件读取错误命令
     *
     * @param ReadFileError 文件读取错误
     */
    public void SendFileReadErrorCommand_ToParent(int ReadFileError) {
        if (onListener_DataMeasure == null) {
            return;
        }
        // The codes come from Operation_ReloadCachedFile: 1001 creating the file failed, 1002 file
        // missing, 1003 bad content or no positive marker, 1004 other read failures.
        onListener_DataMeasure.onSendCommand_FileReadError(ReadFileError);
    }

    /**
     * 向Main发送再次测量命令
     * 
     * @param Depth_End    结束深度
     * @param DataCount     数据量
     * @param IsAutoConfirm 是否自动确认
     */
    public void SendReMeasureCommand_ToParent(float Depth_End, int DataCount, boolean IsAutoConfirm) {
        if (onListener_DataMeasure == null) {
            return;
        }
        onListener_DataMeasure.onSendCommand_ReMeasure(Depth_End, DataCount, IsAutoConfirm);
    }

    public void setOnListener_DataMeasure(OnListener_DataMeasure onListener_DataMeasure) {
        this.onListener_DataMeasure = onListener_DataMeasure;
    }

    /**
     * 调试输出（空实现）
     */
    public void WriteDataStr_ToDebug(String DataStr, int DataType) {
    }
    //endregion

    //region 【Inner Class & Interface】

    //Init TimerTask
    /**
     * 延时停止LoadingDialog（提示数据量过多）
     */
    class TimerTask_LoadingDialog_StopShow extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so the stop goes through MyOperateHandler. Reaching it
            // means no redraw closed the dialog within 45 s.
            DoOperation_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataMeasure.m_Msg_LoadError_TooMuchData);
        }
    }

    /**
     * 数据测量信息接口
     *
     * Callbacks the host uses to send device commands and report results; onListener_DataMeasure
     * may be null until the host assigns it.
     */
    public interface OnListener_DataMeasure{
        void onSendCommand_SwitchDirection(int direction, int what);
        void onSendCommand_CompleteMeasure(int direction, RecordItem curRecord, boolean isLast);
        void onSendCommand_Record(final float depth, float dataCount, int dataX, int dataY, float dataT, int direction);
        void onSendCommand_ReMeasure(final float depth, int dataCount, boolean hasOverFlow);
        void onSendCommand_FileReadError(int errorCode);
        void onAnalyseResultString(String msg);
    }

    /**
     * 缓存数据类
     */
    public class PointData_CachedFile
    {
        /**
         * One parsed data line from the cache file: depth, X, Y, temperature and direction (0
         * positive, anything else negative).
         */
        float   m_Depth;    //深度
        int     m_Data_X;   //测量数据_X
        int     m_Data_Y;   //测量数据_Y
        float   m_Data_T;   //测量数据_温度
        int     m_Direction;//信号方向

        public PointData_CachedFile() {
            Reset();
        }

        public PointData_CachedFile(float Depth, int Data_X, int Data_Y, float Data_T, int Direction) {
            this.m_Depth = Depth;
            this.m_Data_X = Data_X;
            this.m_Data_Y = Data_Y;
            this.m_Data_T = Data_T;
            this.m_Direction = Direction;
        }

        /**
         * 重置缓存数据类
         */
        public void Reset() {
            this.m_Depth = 0;		//深度
            this.m_Data_X = 0;    //测量数据_X
            this.m_Data_Y = 0;    //测量数据_Y
            this.m_Data_T = 0;    //测量数据_温度
            this.m_Direction = 0;   //信号方向
        }

        /**
         * 载入数据
         *
         * @param mDepth    深度数值
         * @param Data_X    测量数据_X
         * @param Data_Y    测量数据_Y
         * @param Data_T    测量数据_温度
         * @param Direction 信号方向
         */
        public void LoadData(float mDepth, int Data_X, int Data_Y, float Data_T, int Direction) {
            this.m_Depth = mDepth;
            this.m_Data_X = Data_X;
            this.m_Data_Y = Data_Y;
            this.m_Data_T = Data_T;
            this.m_Direction = Direction;
        }

        public float GetDepth() {
            return m_Depth;
        }

        public void SetDepth(float m_Depth) {
            this.m_Depth = m_Depth;
        }

        public int GetData_X() {
            return m_Data_X;
        }

        public void SetData_X(int m_Data_X) {
            this.m_Data_X = m_Data_X;
        }

        public int GetData_Y() {
            return m_Data_Y;
        }

        public void SetData_Y(int m_Data_Y) {
            this.m_Data_Y = m_Data_Y;
        }

        public float GetData_T() {
            return m_Data_T;
        }

        public void SetData_T(float m_Data_T) {
            this.m_Data_T = m_Data_T;
        }

        public int GetDirection() {
            return m_Direction;
        }

        public void SetDirection(int m_Direction) {
            this.m_Direction = m_Direction;
        }
    }

    /**
     * 界面显示Handler
     */
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs every display and data message on the handler's thread, one at a time in
            // arrival order. The cache, the result data, the charts and the table are therefore
            // updated without overlapping each other.
            int cmd = msg.what;
            Bundle mBundle = msg.getData();
            switch (cmd)
            {
                //显示信息提示
                case MessageType_DebugMsg_Toast:
                    myToast.ShowMsg(mBundle.getString("MsgStr"));
                    break;

                //设定保存按钮的属性
                case MessageType_Enable_BtnSave:
                    // Returning here skips the break, but it has the same effect because nothing
                    // follows the switch. While m_IsCanReset_BtnSave is false, the button stays
                    // disabled no matter how many MessageType_Enable_BtnSave messages arrive.
                    if (!m_IsCanReset_BtnSave) {
                        return;
                    }
                    // If the button is already enabled, the method returns before the auto-measure
                    // check. A MessageType_Enable_BtnSave with "IsStarted_AutoMeasure" set
                    // therefore starts a measurement only when the button changes from disabled to
                    // enabled, so repeated ones cannot queue extra saves.
                    if (BtnSave.isEnabled()) {
                        return;
                    }
                    // Enabling restores the language title cached by ReloadLanguage.
                    BtnSave.setEnabled(true);
                    BtnSave.setText(m_Title_BtnSave);

                    //如果已启动自动测量，则延时执行测量
                    if (mBundle.getBoolean("IsStarted_AutoMeasure")) {
                        // The measure type must be set to 1 before MessageType_OnBtnClick_Save
                        // runs OnBtnClick_Save, so that the save started by the 20 ms timer sees
                        // the automatic mode.
                        m_MeasureType = 1;

                        //启动线程
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                myHandler.sendEmptyMessage(MessageType_OnBtnClick_Save);
                            }
                        }, 20);
                    }
                    break;

                //设定保存按钮-暂不可用
                case MessageType_Disable_BtnSave:
                    // The disabled button shows the wait title, and stays disabled until a
                    // MessageType_Enable_BtnSave passes the checks above.
                    BtnSave.setEnabled(false);
                    BtnSave.setText(m_Title_BtnSave_Disable);
                    break;

                //点击保存按钮动作
                case MessageType_OnBtnClick_Save:
                    OnBtnClick_Save();
                    break;

                //设定保存按钮-Text
                case MessageType_SetText_BtnSave:
                    BtnSave.setText(mBundle.getString("Text"));
                    break;

                //通过指令执行保存动作
                case MessageType_OnBtnClick_Save_ByCMD:
                    // The ReceiveData sent by BtnSave_SingleClick is checked against the current
                    // step in Handle_BtnClick_Save_ByCMD.
                    ReceiveData receiveData = (ReceiveData) mBundle.getSerializable("ReceiveData");
                    Handle_BtnClick_Save_ByCMD(receiveData);
                    break;

                //初始化曲线
                case MessageType_InitChart:
                    // 0 initialises the X chart and 1 the Y chart; other values do nothing.
                    int InitChart_ChartName = mBundle.getInt("ChartName");

                    //ChartX
                    if (InitChart_ChartName == 0) {
                        Operation_InitChart(mLineChartX, 0);
                    }
                    //ChartY
                    else if (InitChart_ChartName == 1) {
                        Operation_InitChart(mLineChartY, 1);
                    }
                    break;

                //处理采集到的数据
                case MessageType_DealData:
                    // Unpacks the point packed by DoHandle_DealData; the key names must match that
                    // sender.
                    float Depth = mBundle.getFloat("Depth");
                    int Data_X = mBundle.getInt("DataX");
                    int Data_Y = mBundle.getInt("DataY");
                    float Data_T = mBundle.getFloat("DataT");
                    int Direction = mBundle.getInt("Direction");

                    Handle_DealData(Depth, Data_X, Data_Y, Data_T, Direction);
                    break;

                //重绘Chart曲线
                case MessageType_ReDrawChart:
                    Handle_ReDrawChart();
                    break;

                //加载数据
                case MessageType_ReloadData:
                    MeasureInfor mMeasureInfor = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadData(mMeasureInfor);
                    break;

                case MessageType_ReloadResultData:
                    MeasureInfor mMeasureInfor_Result = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadResultData(mMeasureInfor_Result);
                    break;

                case MessageType_ReloadChartAxisX:
                    MeasureInfor mMeasureInfor_ChartX = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadChartAxisX(mMeasureInfor_ChartX);
                    break;

                case MessageType_ReloadChartAxisY:
                    MeasureInfor mMeasureInfor_ChartY = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadChartAxisY(mMeasureInfor_ChartY);
                    break;

                //另存为基准面信息
                case MessageType_SaveAsBaseLine:
                    // MsgStr is the text to toast, and IsSaveSucceed decides whether the baseline
                    // is reloaded.
                    String ResultAnaStr = mBundle.getString("MsgStr");
                    boolean isSaveSucceed = mBundle.getBoolean("IsSaveSucceed");
                    Handle_SaveAsBaseLine(ResultAnaStr, isSaveSucceed);
                    break;

                //加载底部信息表
                case MessageType_ReloadDataTable:
                    MeasureInfor mMeasureInfor_DataTable = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadDataTable(mMeasureInfor_DataTable);
                    break;

                //更新底部信息表
                case MessageType_ReDrawDataTable:
                    Handle_ReDrawDataTable();
                    break;

                //加载缓存文件
                case MessageType_ReloadCachedFile:
                    MeasureInfor mMeasureInfor_CachedFile = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    boolean isCreadNewFile = mBundle.getBoolean("IsCreadNewFile");

                    Operation_ReloadCachedFile(mMeasureInfor_CachedFile, isCreadNewFile);
                    break;

                //添加字符串到缓存文件中
                case MessageType_AddStringToCacheFile:
                    Handle_AddStringToCacheFile(mBundle.getString("MsgStr"));
                    break;

                //加载连续测量（之后继续重加载图表）
                case MessageType_ReLoadData_ContinueMeasure:
                    // No break here: after reloading the continuous measurement, execution falls
                    // through into MessageType_ReLoadChartView and reloads the chart view with the
                    // "ChartViewType" from the same bundle. A message sent as
                    // MessageType_ReLoadData_ContinueMeasure must therefore also carry
                    // "ChartViewType", otherwise Bundle.getInt returns 0 and view type 0 is
                    // loaded. Adding a break would stop the chart reload.
                    Operation_ReLoadData_ContinueMeasure();

                //重加载图表
                case MessageType_ReLoadChartView:
                    int ChartViewType = mBundle.getInt("ChartViewType");
                    Operation_ReLoadChartView(ChartViewType);
                    break;

                //加载语言信息
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;

                //加载语言信息&数据
                case MessageType_ReloadLanguageAndData:
                    Handle_ReloadLanguageAndData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 操作事务Handler
     */
    class MyOperateHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs dialog, loading and view-switch operations. It shares MyHandler's thread and
            // message queue, so messages on the two handlers never run at the same time.
            int cmd = msg.what;
            Bundle mBundle = msg.getData();
            switch (cmd)
            {
                //显示曲线类型调整窗体
                case OperateType_ShowDialog_Setting:
                    int ViewType_Of_ShowDialog_ChartSetting = mBundle.getInt("ViewType");
                    Operation_ShowDialog_ChartSetting(ViewType_Of_ShowDialog_ChartSetting);
                    break;

                //启动LoadingDialog
                case OperateType_LoadingDialog_StartShow:
                    Operation_LoadingDialog_StartShow();
                    break;

                //停止LoadingDialog
                case OperateType_LoadingDialog_StopShow:
                    String MsgStr_StopLoading = mBundle.getString("MsgStr");
                    Operation_LoadingDialog_StopShow(MsgStr_StopLoading);
                    break;

                //再次测量
                case OperateType_ReMeasure:
                    // Unpacks the re-measure choice posted by DoOperation_ReMeasure.
                    float Depth_ReMeasure = mBundle.getFloat("Depth");
                    int MeasureDirection_ReMeasure = mBundle.getInt("MeasureDirection");
                    boolean IsContinuousMeasure_ReMeasure = mBundle.getBoolean("IsContinuousMeasure");
                    Operation_ReMeasure(Depth_ReMeasure, MeasureDirection_ReMeasure, IsContinuousMeasure_ReMeasure);
                    break;

                //显示结果分析窗口
                case OperateType_ShowDialog_ResultAnalyse:
                    boolean IsNeedResultString = mBundle.getBoolean("IsNeedResultString");
                    Operation_ShowDialog_ResultAnalyse(IsNeedResultString);
                    break;

                //点击事件
                case OperateType_TouchEvent_Click:
                    int mID = mBundle.getInt("ResID");
                    Operation_TouchEvent_Click(mID);
                    break;

                //滑屏
                //左滑
                case OperateType_TouchEvent_SlideToLeft:
                    Operation_TouchEvent_SlideToLeft();
                    break;
                //右滑
                case OperateType_TouchEvent_SlideToRight:
                    Operation_TouchEvent_SlideToRight();
                    break;

                default:
                    break;
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    //endregion
}
