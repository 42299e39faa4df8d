package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.View.MyHorizontalScrollView;
import com.ixvovo.necly.ptms.View.MyTableTextView;
import com.ixvovo.necly.ptms.View.MyVerticalScrollView;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private DataShowView_Circle mDataShowView_X, mDataShowView_Y, mDataShowView_Depth;

    //InitChart
    private final static int ChartName_X = 0;
    private final static int ChartName_Y = 1;
    private static final String mColorString_LineX_1 = "#4fd8f5";//FF4fd8f5
    private static final String mColorString_LineX_2 = "#0000FF";
    private static final String mColorString_LineY_1 = "#F0725B";//Lighter
    private static final String mColorString_LineY_2 = "#FF0000";
    private static final String mColorString_Axis = "#333333";//设置刻度轴字体颜色
    private String mColorString_DescriptionX = "#56A9FF";
    private String mColorString_DescriptionY = "#F74365";
    //DataShowView colors
    private static final int mOuterRoundColor_X = -11544331;
    /**
     * Colors are packed ARGB ints; negative values are normal because the alpha byte sets the sign
     * bit.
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
    private int m_Duration_DataShowCircle = 100;
    //Message flag
    private final static int MessageType_DebugMsg_Toast = 3000;
    private final static int MessageType_Enable_BtnSave = 3001;//激活检测按钮
    private final static int MessageType_Disable_BtnSave = 3002;//使检测按钮不可点击
    private final static int MessageType_OnBtnClick_Save = 3003;
    private final static int MessageType_SetText_BtnSave = 3004;
    private final static int MessageType_OnBtnClick_Save_ByCMD = 3005;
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
    private final static int OperateType_LoadingDialog_StartShow = 3601;
    private final static int OperateType_LoadingDialog_StopShow = 3602;
    private final static int OperateType_ReMeasure = 3603;
    private final static int OperateType_ShowDialog_ResultAnalyse = 3604;
    //Event flag
    private final static int OperateType_TouchEvent_Click = 3800;
    private final static int OperateType_TouchEvent_SlideToLeft = 3801;
    private final static int OperateType_TouchEvent_SlideToRight = 3802;
    //Measure Type
    private final static int m_MeasureType_Manual = 0;
    private final static int m_MeasureType_Auto = 1;
    //BtnSave
    private String m_Title_BtnSave = "测量";
    private String m_Title_BtnSave_Disable = "请稍等...";
    /**
     * After this delay in ms, the Save button can be enabled again.
     */
    private int m_Interval_Enable_BtnSave = 800;
    //Toast
    private MyToast myToast;
    //Control
    private LinearLayout My_LLayout_Chart, My_LLayout_Data, My_LLayout_ChartX, My_LLayout_ChartY;
    private Button BtnReMeasure, BtnSave, BtnComplete;
    //点列-深度
    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<>();
    //点列-数据
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<>();
    //Loading Dialog
    private LoadingDialog m_LoadingDialog;
    //Dialog
    private AlertDialog m_Dialog_Message, m_Dialog_ChartSetting, m_Dialog_SettingViewResultAnalyse, m_Dialog_ReMeasure;
    //Control Debug
    private TextView TxtDebug;
    private LinearLayout My_LLayout_Debug;

    //RealData
    private boolean m_IsFirstRealData = true;
    private boolean m_IsFirstData = true;
    private boolean m_IsStarted_AutoMeasure = false;
    private boolean m_HasShowed = false;
    //RealData
    private int m_RealData_X_Last = 0, m_RealData_Y_Last = 0;
    private float m_RealData_T_Last = 23;
    //RealData-正向
    private int m_RealData_X_Positive_Last = 0, m_RealData_Y_Positive_Last = 0;
    private float m_RealData_T_Positive_Last = 23;
    //Direction_Measured：记录由于终点auto测量所到达的方向
    private int m_Direction_Measured = 0;
    //手动测量时，记录是否测量完成
    private boolean m_HasMeasureCompleted = false;
    //Step
    private float m_CurrentStep_Depth = 10;
    //MainTextData_Depth
    private float m_MainTextData_Depth = 10;
    //Measure Interval
    private float m_Measure_Interval = 0.5f;
    //EndDepth
    private float m_EndDepth = 0;
    private float m_CurrentDepth_CachedByCMD = 0;
    //AxisX-最大值（缓存）
    private int m_MaxValue_AxisX_Cached = 1000;//IndexOfZero_AxisX相对应
    //AxisX-最大值
    private int m_MaxValue_AxisX = 1000;
    //AxisX-最小值
    private int m_MinValue_AxisX = -1000;
    //AxisX-零值索引（0:负轴最大、中间值:零值）
    private int m_IndexOfZero_AxisX = 1000;
    //AxisX-Y轴反转
    private boolean m_IsNeedReAdjust_AxisX = false;

    //ChartContext
    private LineChart mLineChartX, mLineChartY;
    //MeasureInfor（测量信息）
    private MeasureInfor m_MeasureInfor = new MeasureInfor();
    //Handler
    private MyHandler myHandler = new MyHandler();
    private MyOperateHandler myOperateHandler = new MyOperateHandler();

    //GetActivityContext
    private Context mContext = null;
    //Setting
    private SettingItem m_Setting = null;
    //Setting_BL(测量记录中获取的基线对象)
    private Setting_Record m_Setting_BL = null;
    //Setting_BL_LastOne
    private Setting_Record m_Setting_BL_LastOne = null;
    //由Setting_BL转化得到的RecordItem（测量信息）
    private RecordItem m_CurBL = new RecordItem();
    //由Setting_BL_LastBL转化得到的RecordItem
    private RecordItem m_CurBL_LastOne = new RecordItem();
    //基线是否存在
    private boolean m_IsExist_BL = false;
    private boolean m_IsExist_BL_LastOne = false;
    //当前基线所在的位置（一般来说是最后一个：Setting.m_ListRecord.size() - 1）
    private int m_Index_CurBL = 0;
    //结果数据管理对象
    private ResultDataItem m_ResultDataItem = new ResultDataItem();
    //ListData_ForReDraw
    private ArrayList<Float> m_ListDepth_ForReDraw = new ArrayList<Float>();
    private ArrayList<Float> m_ListDataX_ForReDraw = new ArrayList<Float>();
    private ArrayList<Float> m_ListDataY_ForReDraw = new ArrayList<Float>();
    private ArrayList<Float> m_ListDataT_ForReDraw = new ArrayList<Float>();
    //ListData_ForReDraw_OD(包含了 正向 and 负向 的所有深度与数据点集合)
    private ArrayList<Float> m_ListDepth_ForReDraw_OD = new ArrayList<Float>();
    //ListData_ForReDraw_OD_Positive(包含了 正向 的所有数据点集合)
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Positive = new ArrayList<Integer>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Positive = new ArrayList<Integer>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Positive = new ArrayList<Float>();
    //ListData_ForReDraw_OD_Negative(包含了 负向 的所有数据点集合)
    private ArrayList<Integer> m_ListDataX_ForReDraw_OD_Negative = new ArrayList<Integer>();
    private ArrayList<Integer> m_ListDataY_ForReDraw_OD_Negative = new ArrayList<Integer>();
    private ArrayList<Float> m_ListDataT_ForReDraw_OD_Negative = new ArrayList<Float>();
    //LoadingDialog_StopShow计时器相关
    private int m_TimerInterval_LoadingDialog_StopShow = 45000;//ms
    private TimerTask_LoadingDialog_StopShow m_TimerTask_LoadingDialog_StopShow;
    private Timer m_Timer_LoadingDialog_StopShow;
    //是否已经无线连接设备
    private boolean m_HasConnected_Device = false;
    //缓存盘点数据
    ArrayList<String> m_ListStr_FileCached = new ArrayList<String>();
    //缓存盘点数据_正向数据
    ArrayList<Float> m_ListDepth_P_FileCached = new ArrayList<Float>();
    ArrayList<Float> m_ListDepth_N_FileCached = new ArrayList<Float>();
    ArrayList<PointData_CachedFile> m_ListData_P_FileCached = new ArrayList<PointData_CachedFile>();
    ArrayList<PointData_CachedFile> m_ListData_N_FileCached = new ArrayList<PointData_CachedFile>();
    //CurrentRecordItem
    private RecordItem m_CurRecordItem = new RecordItem();
    //是否是重新测量
    private boolean m_IsReMeasure = false;
    private boolean m_IsFirstData_ReMeasure = false;
    private boolean m_IsContinuousMeasure_ReMeasure = false;
    //是否是继续测量
    private boolean m_IsContinueMeasure = false;
    //数据是否已经更新
    private boolean m_HasDataChanged = false;
    //MeasureType
    private int m_MeasureType = m_MeasureType_Manual;
    //CachedFile
    private File m_File_Cached;
    private String m_FileName_Cached;
    private BufferedWriter m_BufferedWriter_Cached;
    //是否是可重置BtnSave按钮的
    private boolean m_IsCanReset_BtnSave = true;

    //手动测量时，标记是否接收到设备 0x04 应答（即标记是否可以发送下一个深度 0x03）
    private boolean m_IsReply_CMD_NextDepth = true;

    //按住时停止滚动 TxtDebug
    private boolean m_IsStopScroll_TxtDebug = false;
    private int m_Count_TxtDebug = 0;
    private int m_Count_TxtDebug_Show = 0;
    private int m_Count_Click_DSV = 0;
    //m_ChartViewType：点列-单倍时为0、点列-双倍时为1，线条时为2
    private int m_ChartViewType = 0;

    //AddTable
    private TextView TxtDataTitle;
    private MyTableTextView MyTxtDepth;
    private MyHorizontalScrollView MyScrollView_H_Title, MyScrollView_H_Content;
    private LinearLayout MyLinearLayout_Title, MyLinearLayout_Depth, MyLinearLayout_Content;
    private MyVerticalScrollView MyScrollView_V_Depth, MyScrollView_V_Content;

    //Language
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    //OnListener_DataMeasure
    public OnListener_DataMeasure onListener_DataMeasure = null;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_DataMeasure.
     */
    public static Fragment_DataMeasure newInstance(String param1, String param2) {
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
        // The arguments are missing when the fragment is created without newInstance; both
        // parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri) {
        // mListener is never assigned here, so this call only happens if it was set from somewhere
        // else.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach so that nothing calls back into a host that is gone.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_measure, container, false);
        // The context is taken from the inflated view, so it is only available once onCreateView
        // has run.
        mContext = view.getContext();
        // The toast uses the activity's base context; getActivity() must be non-null, which holds
        // while the view is being created.
        myToast = new MyToast(getActivity().getBaseContext());

        mLineChartX = (LineChart) view.findViewById(R.id.chartX);
        mLineChartY = (LineChart) view.findViewById(R.id.chartY);

        //Init Chart
        DoOperation_InitChart(ChartName_X);
        DoOperation_InitChart(ChartName_Y);

        InitDataShowControl(view);
        InitLoadingDialog();

        //ReloadData
        DoOperation_ReloadData(m_MeasureInfor);
        DoOperation_ReloadResultData(m_MeasureInfor);
        DoOperation_ReloadChartAxisY(m_MeasureInfor);
        DoOperation_ReloadDataTable(m_MeasureInfor);

        //IsContinueMeasure
        if(m_IsContinueMeasure){
            m_HasDataChanged = true;
            LoadingDialog_StartShow();
            // A new Timer is created on each view creation with continue-measure set and is never
            // cancelled here; it fires once after 100 ms.
            Timer m_TimerDoOperation = new Timer();
            m_TimerDoOperation.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, not the UI thread.
                    DoOperation_ReLoadData_ContinueMeasure();
                }
            }, 100);
        }

        // InitView must run before the setVisibility call below on My_LLayout_Debug, which it
        // assigns.
        InitView(view);
        InitTableView(view);

        // Language reload comes after the views and table are bound, so that it has the controls
        // it needs to retitle.
        DoHandle_ReloadLanguage();

        InitEvent();
        InitTableEvent();
        InitTableTitle();

        // Applies the stored chart view type (0 single dot column, 1 double dot column, 2 line)
        // after all views and events are bound.
        DoOperation_ReLoadChartView(m_ChartViewType);
        My_LLayout_Debug.setVisibility(View.GONE);

        // Marks that the view has been built once; set last so it is only true after every init
        // step above has returned.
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
        mDataShowView_Depth.SetOuterRoundColor(mOuterRoundColor_Depth);
        mDataShowView_Depth.SetOuterGradientColor(mOuterGradientColor_Depth);
        mDataShowView_Depth.SetMainTextColor(mMainTextColor_Depth);
        mDataShowView_Depth.SetExtraTextColor(mExtraTextColor_Depth);
        mDataShowView_Depth.SetCircle_Directly();
        // The depth circle shows its value without a sign, since depth is never shown with one
        // here.
        mDataShowView_Depth.SetIsNeedShowSymbol_MainText(false);
        mDataShowView_Depth.SetMainTextSize(18);
        mDataShowView_Depth.SetMainTextUnit("m");
        //10 -》 10
        mDataShowView_Depth.StartAnimation_MainText(10, 10, m_Duration_DataShowCircle);
        mDataShowView_Depth.SetTextPadding(10);
        mDataShowView_Depth.SetIsExtraTextAbove(true);
        // The extra text of the depth circle holds temperature in ℃; the starting value 23 matches
        // m_RealData_T_Last.
        mDataShowView_Depth.SetExtraTextUnit(" ℃");
        //23 -》 23
        mDataShowView_Depth.StartAnimation_ExtraText(23, 23, m_Duration_DataShowCircle);
    }

    //InitView
    private void InitView(View view){
        My_LLayout_Chart = (LinearLayout)view.findViewById(R.id.My_LLayout_Chart);
        My_LLayout_Data = (LinearLayout)view.findViewById(R.id.My_LLayout_Data);
        My_LLayout_Debug = (LinearLayout)view.findViewById(R.id.My_LLayout_Debug);
        My_LLayout_ChartX = (LinearLayout)view.findViewById(R.id.My_LLayout_ChartX);
        My_LLayout_ChartY = (LinearLayout)view.findViewById(R.id.My_LLayout_ChartY);

        //Control Display
        My_LLayout_Chart.setVisibility(View.VISIBLE);
        My_LLayout_Data.setVisibility(View.GONE);
        BtnReMeasure = (Button)view.findViewById(R.id.BtnReMeasure);
        BtnSave = (Button)view.findViewById(R.id.BtnSave);
        BtnComplete = (Button)view.findViewById(R.id.BtnComplete);
        TxtDebug = (TextView)view.findViewById(R.id.TxtDebug);
        //Set Style
        TxtDebug.setMovementMethod(ScrollingMovementMethod.getInstance());
        TxtDebug.setOnClickListener(this);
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
        TxtDataTitle = (TextView)view.findViewById(R.id.TxtDataTitle);
        // The table title starts from data type 0 and sub-type 0.
        TxtDataTitle.setText(GetDataTypeName_ForDataTable(0, 0));

        MyTxtDepth = (MyTableTextView)view.findViewById(R.id.TxtDepth);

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
        // The gesture and value-selected listeners on both charts are empty; they are registered
        // but take no action.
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

    //Init TimerTask
    class TimerTask_LoadingDialog_StopShow extends TimerTask {
        /**
         * Fires after m_TimerInterval_LoadingDialog_StopShow (45000 ms) when loading has not
         * finished, and closes the loading dialog with the too-much-data message from the current
         * language.
         */
        @Override
        public void run() {
            // Runs on the Timer thread; the stop call is expected to pass its work on to the UI.
            DoOperation_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataMeasure.m_Msg_LoadError_TooMuchData);
        }
    }

    /**
     * Callbacks the host uses to send device commands and report results; onListener_DataMeasure
     * may be null until the host assigns it.
     */
    public interface OnListener_DataMeasure{
        void onSendCommand_SwitchDirection(int direction, int what);
        void onSendCommand_CompleteMeasure(int direction, RecordItem curRecord, boolean isLast);
        /**
         * Reports one measured point: depth, data count, X and Y readings, temperature T and the
         * measuring direction.
         */
        void onSendCommand_Record(final float depth, float dataCount, int dataX, int dataY, float dataT, int direction);
        /**
         * hasOverFlow is passed through to the host unchanged.
         */
        void onSendCommand_ReMeasure(final float depth, int dataCount, boolean hasOverFlow);
        void onSendCommand_FileReadError(int errorCode);
        void onAnalyseResultString(String msg);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
