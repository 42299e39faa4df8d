package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.utils.MyToast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_DataMeasure extends Fragment
        implements View.OnClickListener,
                   View.OnLongClickListener
{
    private MyToast myToast;
    private Button BtnSave;     //保存按钮

    private String m_Title_BtnSave = "测量";   //保存按钮_标题名
    private String m_Title_BtnSave_Disable = "请稍等...";   //保存按钮_标题名（不可用时）

    private LineChart mLineChartX;   //测量曲线_X
    private LineChart mLineChartY;   //测量曲线_Y

    private LinearLayout My_LLayout_Data;
    private LinearLayout My_LLayout_Chart;

    private MyHandler myHandler = new MyHandler();

    private SettingItem m_Setting = null;   //设定项目

    private int m_MeasureType = 0;  //测量方式

    private boolean m_IsCanReset_BtnSave = true;    //是否可以设定保存按钮的相关属性

    private int m_Count_Click_DSV = 0;  //点击计数器

    private LanguageItem m_LanguageItem = new LanguageItem(0);    //语言项目

    //接口引用
    public OnListener_DataMeasure onListener_DataMeasure = null;

    /**
     * 延时停止LoadingDialog（提示数据量过多）
     */
    class TimerTask_LoadingDialog_StopShow extends TimerTask
    {
        @Override
        public void run() {
            // This runs on the Timer thread, not the UI thread. DoOperation_LoadingDialog_StopShow
            // is called from here, so it must be able to handle being called off the main thread.
            DoOperation_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataMeasure.m_Msg_LoadError_TooMuchData);
        }
    }

    /**
     * 触摸事件_点击
     */
    private void Operation_TouchEvent_Click(int ResID) {
        // Counts clicks inside a 500 ms window. The first click arms a timer that clears the
        // counter; a second click within that window reaches 2 and clears it at once. The timer
        // thread and the handler thread both write this field, and nothing synchronizes them.
        m_Count_Click_DSV++;

        //延时重置点击计数器
        if (m_Count_Click_DSV < 2) {
            // Each first click creates a new Timer whose thread is never cancelled. A timer armed
            // by an earlier click can fire in the middle of a later sequence and reset the count
            // early.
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
        // Sliding left only switches to the data view while the data view is hidden. This guard
        // prevents the animation from replaying and stops an unchanged view type from being saved
        // again.
        if (My_LLayout_Data.getVisibility() == View.VISIBLE) {
            return;
        }
        SetViewVisible_FromLeft(My_LLayout_Chart, false);
        SetViewVisible_FromRight(My_LLayout_Data, true);

        //保存当前视图类型
        if (m_Setting != null) {
            // View type 1 means the data layout is shown, and 0 means the chart layout is shown
            // (see the right slide). The choice is saved only when settings are loaded.
            m_Setting.SetIndex_ViewType(1);
            m_Setting.SaveToDb();
        }
    }

    /**
     * 触摸事件_右滑
     */
    private void Operation_TouchEvent_SlideToRight() {
        // This mirrors the left slide: nothing happens if the chart is already visible.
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
            // Hiding animates only a view that is currently visible, so calling this on a view
            // that is already GONE is a no-op. The view is marked GONE only when the 500 ms slide
            // ends, so it stays visible and touchable during the animation.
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
            // The view is made visible before the animation starts, so it is drawn while it slides
            // in from one width off the left.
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
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取Android手机屏幕尺寸（宽）
     */
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private String Date2String(Date date)
    {
        // A fixed English locale keeps the digits and format the same on every device locale. For
        // example, 2 Mar 2021 at 09:05:07 becomes "2021-03-02 09:05:07".
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
        return mSimpleDateFormat.format(date);
    }

    /**
     * 向Main发送结果分析信息字符串
     *
     * @param ResultAnaStr 结果分析信息字符串
     */
    public void SendAnalyseResultString_ToParent(String ResultAnaStr) {
        // Every SendXxx_ToParent method does nothing when no listener is set, so calls made before
        // setOnListener_DataMeasure are dropped silently.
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
        // IsMainThread is passed through unchanged, so the receiver can decide whether it has to
        // switch threads before touching the UI.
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

    /**
     * 数据测量信息接口
     */
    public interface OnListener_DataMeasure {
        void onSendCommand_Record(float mDepth, float mStep, int Data_X, int Data_Y, float Data_T, int Direction);
        void onSendCommand_SwitchDirection(int MeasureType_From, int MeasureType_To);
        void onSendCommand_CompleteMeasure(int MeasureDirection, RecordItem mRecordItem, boolean IsMainThread);
        void onSendCommand_FileReadError(int ReadFileError);
        void onSendCommand_ReMeasure(float Depth_End, int DataCount, boolean IsAutoConfirm);
        void onAnalyseResultString(String ResultAnaStr);
    }

    /**
     * 缓存数据类
     */
    public class PointData_CachedFile
    {
        float   m_Depth;    //深度
        int     m_Data_X;   //测量数据_X
        int     m_Data_Y;   //测量数据_Y
        float   m_Data_T;   //测量数据_温度
        int     m_Direction;//信号方向

        public PointData_CachedFile() {
            // A new point starts with every field at zero; direction 0 is the same value Reset
            // uses.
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
            int cmd = msg.what;
            Bundle mBundle = msg.getData();
            switch (cmd)
            {
                //显示信息提示
                case 3000:
                    myToast.ShowMsg(mBundle.getString("MsgStr"));
                    break;

                //设定保存按钮的属性
                case 3001:
                    // Returning here skips the break, but it has the same effect because nothing
                    // follows the switch. While m_IsCanReset_BtnSave is false, the button stays
                    // disabled no matter how many 3001 messages arrive.
                    if (!m_IsCanReset_BtnSave) {
                        return;
                    }
                    // If the button is already enabled, the method returns before the auto-measure
                    // check. A 3001 with "IsStarted_AutoMeasure" set therefore starts a
                    // measurement only when the button changes from disabled to enabled, so
                    // repeated 3001 messages cannot queue extra saves.
                    if (BtnSave.isEnabled()) {
                        return;
                    }
                    BtnSave.setEnabled(true);
                    BtnSave.setText(m_Title_BtnSave);

                    //如果已启动自动测量，则延时执行测量
                    if (mBundle.getBoolean("IsStarted_AutoMeasure")) {
                        // The measure type must be set to 1 before 3003 runs OnBtnClick_Save, so
                        // that the save started by the 20 ms timer sees the automatic mode.
                        m_MeasureType = 1;

                        //启动线程
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                myHandler.sendEmptyMessage(3003);
                            }
                        }, 20);
                    }
                    break;

                //设定保存按钮-暂不可用
                case 3002:
                    BtnSave.setEnabled(false);
                    BtnSave.setText(m_Title_BtnSave_Disable);
                    break;

                //点击保存按钮动作
                case 3003:
                    OnBtnClick_Save();
                    break;

                //设定保存按钮-Text
                case 3004:
                    BtnSave.setText(mBundle.getString("Text"));
                    break;

                //通过指令执行保存动作
                case 3005:
                    // The cast assumes the sender stored a ReceiveData under "ReceiveData". If the
                    // key is absent, getSerializable returns null and null is passed on.
                    ReceiveData receiveData = (ReceiveData) mBundle.getSerializable("ReceiveData");
                    Handle_BtnClick_Save_ByCMD(receiveData);
                    break;

                //初始化曲线
                case 3010:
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
                case 3011:
                    float Depth = mBundle.getFloat("Depth");
                    int Data_X = mBundle.getInt("DataX");
                    int Data_Y = mBundle.getInt("DataY");
                    float Data_T = mBundle.getFloat("DataT");
                    int Direction = mBundle.getInt("Direction");

                    Handle_DealData(Depth, Data_X, Data_Y, Data_T, Direction);
                    break;

                //重绘Chart曲线
                case 3012:
                    Handle_ReDrawChart();
                    break;

                //加载数据
                case 3013:
                    // Cases 3013 to 3016, 3018 and 3020 all read the same "MeasureInforItem" key.
                    // They differ only in which part of the view is reloaded from it.
                    MeasureInfor mMeasureInfor = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadData(mMeasureInfor);
                    break;

                case 3014:
                    MeasureInfor mMeasureInfor_Result = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadResultData(mMeasureInfor_Result);
                    break;

                case 3015:
                    MeasureInfor mMeasureInfor_ChartX = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadChartAxisX(mMeasureInfor_ChartX);
                    break;

                case 3016:
                    MeasureInfor mMeasureInfor_ChartY = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadChartAxisY(mMeasureInfor_ChartY);
                    break;

                //另存为基准面信息
                case 3017:
                    String ResultAnaStr = mBundle.getString("MsgStr");
                    boolean isSaveSucceed = mBundle.getBoolean("IsSaveSucceed");
                    Handle_SaveAsBaseLine(ResultAnaStr, isSaveSucceed);
                    break;

                //加载底部信息表
                case 3018:
                    MeasureInfor mMeasureInfor_DataTable = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    Operation_ReloadDataTable(mMeasureInfor_DataTable);
                    break;

                //更新底部信息表
                case 3019:
                    Handle_ReDrawDataTable();
                    break;

                //加载缓存文件
                case 3020:
                    MeasureInfor mMeasureInfor_CachedFile = (MeasureInfor)mBundle.getSerializable("MeasureInforItem");
                    // The key is spelled "IsCreadNewFile", and senders must use exactly this
                    // spelling. A mismatched key reads as false.
                    boolean isCreadNewFile = mBundle.getBoolean("IsCreadNewFile");

                    Operation_ReloadCachedFile(mMeasureInfor_CachedFile, isCreadNewFile);
                    break;

                //添加字符串到缓存文件中
                case 3021:
                    Handle_AddStringToCacheFile(mBundle.getString("MsgStr"));
                    break;

                //加载连续测量（之后继续重加载图表）
                case 3022:
                    // No break here: after reloading the continuous measurement, execution falls
                    // through into case 3023 and reloads the chart view with the "ChartViewType"
                    // from the same bundle. A message sent as 3022 must therefore also carry
                    // "ChartViewType", otherwise Bundle.getInt returns 0 and view type 0 is
                    // loaded. Adding a break would stop the chart reload.
                    Operation_ReLoadData_ContinueMeasure();

                //重加载图表
                case 3023:
                    int ChartViewType = mBundle.getInt("ChartViewType");
                    Operation_ReLoadChartView(ChartViewType);
                    break;

                //加载语言信息
                case 3024:
                    Handle_ReloadLanguage();
                    break;

                //加载语言信息&数据
                case 3025:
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
            int cmd = msg.what;
            Bundle mBundle = msg.getData();
            switch (cmd)
            {
                //显示曲线类型调整窗体
                case 3600:
                    int ViewType_Of_ShowDialog_ChartSetting = mBundle.getInt("ViewType");
                    Operation_ShowDialog_ChartSetting(ViewType_Of_ShowDialog_ChartSetting);
                    break;

                //启动LoadingDialog
                case 3601:
                    // Cases 3600 to 3802 belong to this handler and cases 3000 to 3025 to
                    // MyHandler. A code sent to the wrong handler falls into default and is
                    // ignored.
                    Operation_LoadingDialog_StartShow();
                    break;

                //停止LoadingDialog
                case 3602:
                    String MsgStr_StopLoading = mBundle.getString("MsgStr");
                    Operation_LoadingDialog_StopShow(MsgStr_StopLoading);
                    break;

                //再次测量
                case 3603:
                    float Depth_ReMeasure = mBundle.getFloat("Depth");
                    int MeasureDirection_ReMeasure = mBundle.getInt("MeasureDirection");
                    boolean IsContinuousMeasure_ReMeasure = mBundle.getBoolean("IsContinuousMeasure");
                    Operation_ReMeasure(Depth_ReMeasure, MeasureDirection_ReMeasure, IsContinuousMeasure_ReMeasure);
                    break;

                //显示结果分析窗口
                case 3604:
                    boolean IsNeedResultString = mBundle.getBoolean("IsNeedResultString");
                    Operation_ShowDialog_ResultAnalyse(IsNeedResultString);
                    break;

                //点击事件
                case 3800:
                    // The resource id is read and passed on, but Operation_TouchEvent_Click counts
                    // every click the same way whatever the id.
                    int mID = mBundle.getInt("ResID");
                    Operation_TouchEvent_Click(mID);
                    break;

                //滑屏
                //左滑
                case 3801:
                    Operation_TouchEvent_SlideToLeft();
                    break;
                //右滑
                case 3802:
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
}
