package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.View.SettingViewReMeasure;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener{

    private MyToast myToast;

    private TextView TxtDebug;

    private int m_Interval_Enable_BtnSave = 800;

    private DataShowView_Circle mDataShowView_Depth;

    private LineChart mLineChartX;
    private LineChart mLineChartY;

    private LinearLayout My_LLayout_Chart;
    private LinearLayout My_LLayout_Data;
    private LinearLayout My_LLayout_ChartX;
    private LinearLayout My_LLayout_ChartY;

    private String mColorString_DescriptionX  = "#56A9FF";//x轴描述文字的颜色
    private String mColorString_DescriptionY  = "#F74365";//y轴描述文字的颜色

    private int m_Duration_DataShowCircle = 100;
    private boolean m_IsFirstData = true;
    private boolean m_IsStarted_AutoMeasure = false;
    private boolean m_HasShowed = false;
    private int m_RealData_X_Last = 0;
    private int m_RealData_Y_Last = 0;
    private float m_RealData_T_Last = 23.0f;
    private int m_Direction_Measured = 0;
    private boolean m_HasMeasureCompleted = false;
    private float m_CurrentStep_Depth = 10.0f;
    private float m_MainTextData_Depth = 10.0f;
    private float m_Measure_Interval = 0.5f;
    private float m_EndDepth = 0;
    private float m_CurrentDepth_CachedByCMD = 0;
    private int m_MaxValue_AxisX_Cached = 1000;
    private int m_MaxValue_AxisX = 1000;
    private int m_MinValue_AxisX = -1000;
    private int m_IndexOfZero_AxisX = 1000;
    private boolean m_IsNeedReAdjust_AxisX = false;
    private MeasureInfor m_MeasureInfor = new MeasureInfor();

    private MyHandler myHandler = new MyHandler();

    private Context mContext = null;
    private SettingItem m_Setting = null;
    private Setting_Record m_Setting_BL = null;
    private Setting_Record m_Setting_BL_LastOne = null;

    private RecordItem m_CurBL_LastOne = new RecordItem();
    private boolean m_IsExist_BL_LastOne = false;
    private int m_Index_CurBL = 0;//表示当前的编号

    private boolean m_HasConnected_Device = false;

    private RecordItem m_CurRecordItem = new RecordItem();

    private boolean m_IsReMeasure = false;
    private boolean m_IsFirstData_ReMeasure = false;//是否是重新测量中的第一个数据
    private boolean m_IsContinuousMeasure_ReMeasure = false;
    private boolean m_IsContinueMeasure = false;
    private boolean m_HasDataChanged = false;

    private int m_MeasureType = 0;//代表测量类型
    private boolean m_IsCanReset_BtnSave = true;
    private boolean m_IsReply_CMD_NextDepth = true;

    private boolean m_IsStopScroll_TxtDebug = false;
    private int m_Count_TxtDebug = 0;

    private AlertDialog m_Dialog_Message;//消息Dialog
    private AlertDialog m_Dialog_ChartSetting;
    private AlertDialog m_Dialog_SettingViewResultAnalyse;
    private AlertDialog m_Dialog_ReMeasure;

    private int m_ChartViewType = 0;//图表的显示类型，0：分开的图表，1：只显示X的图表，2：只显示Y的图表，3：显示表格
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    private void Operation_ReLoadChartView(int mType) {
        if (mType == 0) {
            m_ChartViewType = mType;
            My_LLayout_Chart.setVisibility(View.VISIBLE);
            My_LLayout_Data.setVisibility(View.GONE);
            My_LLayout_ChartX.setVisibility(View.VISIBLE);
            My_LLayout_ChartY.setVisibility(View.VISIBLE);

            if (m_Setting != null) {
                // View types 0 to 2 all persist as 0 (charts), and only type 3 persists as 1
                // (table). So the X-only and Y-only layouts are not restored from the setting.
                m_Setting.SetIndex_ViewType(0);//0代表分开显示两张图表
                m_Setting.SaveToDb();
            }

            LinearLayout.LayoutParams layoutParam_X = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The 3 px inner margins leave a gap between the side-by-side charts. Single-chart
            // layouts use no margin.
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
            if (m_HasMeasureCompleted) {
                DoOperation_ShowDialog_ResultAnalyse(false);
            } else {
                myToast.ShowMsg(m_LanguageItem.m_Language_DataMeasure.m_Msg_NeedComplete_ShowRA);
            }
        }
    }

    public void SetSetting(Context mContext_, int mType, SettingItem mSettingItem, Setting_Record mSettingRecord,
                           Setting_Record mSettingRecord_LastOne, RecordItem mRecordItem) {
        this.mContext = mContext_;
        this.m_ChartViewType = mType;
        this.m_Setting = mSettingItem;//对m_Setting进行赋值，并非重新创建实例
        this.m_Setting_BL = mSettingRecord;
        this.m_Setting_BL_LastOne = mSettingRecord_LastOne;
        this.m_CurRecordItem = mRecordItem;

        // Settings given before the view is shown are only stored; the descriptions are applied
        // once the view exists.
        if (m_HasShowed) {
            ReloadSettingData();
        }
    }

    //重新载入Setting实例中的数据
    public void ReloadSettingData() {
        String mStr_DescriptionX = "";
        String mStr_DescriptionY = "";

        if (m_Setting != null) {
            // The prefix "-" makes this string never empty when a setting exists, so the empty
            // branch only covers a null setting.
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

    public void SetChartViewType(int mType) {
        DoOperation_ReLoadChartView(mType);
    }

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

    public void SetLanguageItem(LanguageItem mItem) {
        this.m_LanguageItem = mItem;
    }

    public void ReloadData() {
        // The next save re-reads the start depth from the depth view.
        m_IsFirstData = true;
        if (m_HasShowed) {
            DoOperation_ReloadData(m_MeasureInfor);
        }
    }

    public void SetMeasureInfor(MeasureInfor mMeasureInfor_) {
        // Resets every per-session flag and the X-axis range (±1000, zero at index 1000) so
        // nothing from the previous measurement carries over.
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

            if (m_HasShowed) {
                // Keeps the persisted view type matching whatever is on screen: 1 for the table, 0
                // for charts. Before the view is shown, charts are assumed.
                m_Setting.SetIndex_ViewType((My_LLayout_Data.getVisibility() == View.VISIBLE) ? 1 : 0);
            } else {
                m_Setting.SetIndex_ViewType(0);
            }

            m_Setting.SaveToDb();
        }

        if (m_HasShowed) {
            // Message 3002 is sent before the reloads in every reset path, and again on each
            // recorded save.
            myHandler.sendEmptyMessage(3002);
            DoOperation_ReloadData(m_MeasureInfor);
            DoOperation_ReloadResultData(m_MeasureInfor);
            DoOperation_ReloadChartAxisX(m_MeasureInfor);
            DoOperation_ReloadChartAxisY(m_MeasureInfor);
            DoOperation_ReloadDataTable(m_MeasureInfor);
        }

        // The cache is loaded even when the view has not been shown yet, so the data is ready when
        // it appears.
        DoOperation_ReloadCachedFile(m_MeasureInfor, true);//载入缓存数据
    }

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
            // Unlike the other setters, this reads My_LLayout_Data without checking m_HasShowed,
            // so it requires the view to exist already.
            m_Setting.SetIndex_ViewType((My_LLayout_Data.getVisibility() == View.VISIBLE) ? 1 : 0);
            m_Setting.SaveToDb();
        }

        if (m_HasShowed) {
            myHandler.sendEmptyMessage(3002);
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
        // Unlike a new measurement, this keeps m_IsFirstData false so the depth view's start depth
        // is not re-read on save. The cached file is loaded before the views are reloaded, so they
        // show the cached data.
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

        DoOperation_ReloadCachedFile(m_MeasureInfor, false);//载入缓存数据

        if (m_HasShowed) {
            myHandler.sendEmptyMessage(3002);
            DoOperation_ReloadData(m_MeasureInfor);
            DoOperation_ReloadResultData(m_MeasureInfor);
            DoOperation_ReloadChartAxisX(m_MeasureInfor);
            DoOperation_ReloadChartAxisY(m_MeasureInfor);
            DoOperation_ReloadDataTable(m_MeasureInfor);
        }
    }

    public void SetConnectedStatus(boolean mStatus) {
        m_HasConnected_Device = mStatus;
    }

    public void AppendText_TxtDebug(String mMsg) {
        TxtDebug.setText(TxtDebug.getText() + "\r\n" + mMsg);

        // The scroll offset is the bottom of the last line minus the view height, which keeps the
        // newest line visible. getLayout() is null before the view is laid out.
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

        // Works out the suggested start depth and direction for the re-measure dialog. At or below
        // the end depth, it suggests one interval above the end. Part-way through, it suggests one
        // interval above the current step in the current direction. At the start depth in
        // direction 0, it suggests 0.
        if (m_CurrentStep_Depth <= m_EndDepth) {
            if (m_Direction_Measured != 0) {
                mStart = m_EndDepth + m_Measure_Interval;
                mDirection = 1;
            } else {
                mStart = m_EndDepth + m_Measure_Interval;
                mDirection = 0;
            }
        } else {
            if (m_CurrentStep_Depth != m_MeasureInfor.GetStartDepth()) {//正在测量中，或者停止在中间的某一个位置
                mStart = m_CurrentStep_Depth + m_Measure_Interval;
                mDirection = m_Direction_Measured;
            } else {
                if (m_Direction_Measured == 0) {
                    mStart = 0;
                    mDirection = 0;
                } else {
                    mStart = m_EndDepth + m_Measure_Interval;
                    mDirection = 0;
                }
            }
        }

        SettingViewReMeasure mSettingView = new SettingViewReMeasure(mContext, m_CurRecordItem);
        mSettingView.SetParam(mStart, m_Measure_Interval, mDirection);
        mSettingView.SetLanguageItem(m_LanguageItem);

        mSettingView.setOnListener_SettingViewReMeasure(new SettingViewReMeasure.OnListener_SettingViewReMeasure() {
            @Override
            public void onBtnClick_BtnOK(float mFrom, int mType, boolean mIsContinuousMeasure) {
                DoOperation_ReMeasure(mFrom, mType, mIsContinuousMeasure);
                // The dialog field is read when the button is clicked, so it refers to the dialog
                // created below.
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
        // The window size must be set after show(); before that, getWindow() layout changes do not
        // apply. The width is 19/20 of the screen, using integer division (for example, 1080 / 20
        // * 19 = 1026).
        m_Dialog_ReMeasure.getWindow().setLayout(getScreenWidth(mContext) / 20 * 19,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog_ReMeasure.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void OnBtnClick_Save() {
        // This debounces the save button. Further clicks are ignored until the timer re-enables it
        // 2000 ms later. The flag is cleared before the connection check, so a click while
        // disconnected also starts the 2000 ms lockout.
        if (!m_IsCanReset_BtnSave) {
            return;
        } else {
            m_IsCanReset_BtnSave = false;
            // This is set on every accepted save and never set back to true here; only the
            // SetMeasureInfor* resets restore it.
            m_IsReply_CMD_NextDepth = false;

            new java.util.Timer().schedule(
                    new java.util.TimerTask() {
                        @Override
                        public void run() {
                            // This runs on a Timer thread, so the flag is written from a non-UI
                            // thread.
                            m_IsCanReset_BtnSave = true;
                        }
                    },
                    2000
            );
        }

        // When no device is connected, only a message is shown and nothing is recorded;
        // m_HasDataChanged is left false.
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_AlertDialog(m_LanguageItem.m_Language_DataMeasure.m_Msg_Disconnected);
            m_HasDataChanged = false;//如果是未连接，则不存在数据修改
            return;
        }

        m_HasDataChanged = true;
        myHandler.sendEmptyMessage(3002);

        if (m_IsReMeasure) {//重新测量的时候
            if (m_IsFirstData_ReMeasure == true) {
                m_IsStarted_AutoMeasure = m_IsContinuousMeasure_ReMeasure;
                m_IsFirstData_ReMeasure = false;
            }

            // A re-measure resets the data type to the default (0) and shows the loading dialog so
            // the views are rebuilt for that type.
            if (m_Setting.GetIndex_DataType() != 0) {//数据类型不是默认类型，需要重置
                m_Setting.SetIndex_DataType(0);

                DoOperation_LoadingDialog_StartShow();
            }
        }

        // For a continued measurement, the first save re-enables auto measurement when the
        // AutoDataMeasure setting is 1. The flag then clears, so this runs only once.
        if (m_IsContinueMeasure) {
            if (m_Setting.GetAutoDataMeasure() == 1) {
                m_IsStarted_AutoMeasure = true;
            }
            m_IsContinueMeasure = false;
        }

        // Only the first save of a new measurement takes the start depth from the depth view. It
        // also decides whether auto measurement starts: for a re-measure the dialog's continuous
        // choice decides; otherwise the AutoDataMeasure setting decides (1 means on).
        if (m_IsFirstData == true) {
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

        // Each save moves the step down by one interval; the values sent and stored below use the
        // depth before this step (current + interval). Example: step 10.0 with interval 0.5
        // records data at 10.0, and the step becomes 9.5.
        m_CurrentStep_Depth -= m_Measure_Interval;
        m_MainTextData_Depth -= m_Measure_Interval;

        // Going past the end depth stops the measurement without recording anything. The step is
        // clamped to the end depth, so the next save subtracts from the end depth again.
        if ((m_CurrentStep_Depth < m_EndDepth) || (m_MainTextData_Depth < m_EndDepth)) {//停止测量
            m_CurrentStep_Depth = m_EndDepth;
            m_MainTextData_Depth = m_EndDepth;
            m_IsStarted_AutoMeasure = false;
            return;
        }

        mDataShowView_Depth.StartAnimation_Circle(m_CurrentStep_Depth + m_Measure_Interval, m_CurrentStep_Depth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(m_MainTextData_Depth + m_Measure_Interval, m_MainTextData_Depth, m_Duration_DataShowCircle);

        SendRecordCommand_ToParent(m_CurrentStep_Depth + m_Measure_Interval, m_CurrentStep_Depth, m_RealData_X_Last, m_RealData_Y_Last, m_RealData_T_Last, m_Direction_Measured);
        DoHandle_DealData(m_CurrentStep_Depth + m_Measure_Interval, m_RealData_X_Last, m_RealData_Y_Last, m_RealData_T_Last, m_Direction_Measured);

        // Landing exactly on the end depth finishes one pass. This relies on exact float equality,
        // so a start depth, interval or end depth that is not an exact multiple in binary can skip
        // this branch and stop on the overshoot check above instead.
        if ((m_CurrentStep_Depth == m_EndDepth) || (m_MainTextData_Depth == m_EndDepth)) {//需要更换方向
            // The first pass (direction 0) switches to direction 1 after m_Interval_Enable_BtnSave
            // ms. The second pass (direction 1) marks the whole measurement complete and opens the
            // result analysis.
            if (m_Direction_Measured == 0) {
                // This runs on a Timer thread, not the UI thread, so the direction fields change
                // asynchronously. A save made within this delay still records with the old
                // direction.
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
                m_HasMeasureCompleted = true;
                m_IsStarted_AutoMeasure = false;

                DoHandle_AddStringToCacheFile("MeasureCompleted:1;");

                DoOperation_ShowDialog_ResultAnalyse(true);
            }
        }
    }

    public void OnBtnClick_Complete() {
        // Completion is only accepted after both directions have been measured. It clears all
        // re-measure state before notifying the parent, so a later session does not inherit it.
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
        // Each tap toggles debug auto-scroll. Three taps within 600 ms of the first clear the
        // debug text, after which the counter restarts.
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
}
