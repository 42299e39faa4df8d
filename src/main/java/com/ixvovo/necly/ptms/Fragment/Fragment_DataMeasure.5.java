package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.ChartSettingView;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.View.SettingViewResultAnalyse;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener
{
    private MyToast myToast;
    private LoadingDialog m_LoadingDialog;
    private DataShowView_Circle mDataShowView_Depth;
    private DataShowView_Circle mDataShowView_X;
    private DataShowView_Circle mDataShowView_Y;

    private int m_Duration_DataShowCircle = 100;                 // 数值渐变动画 - 持续时间 - 单位: 毫秒
    private boolean m_IsFirstData = true;                        // 是否第一条数据标志
    private boolean m_IsStarted_AutoMeasure = false;             // 是否已开始测量标志

    private int m_RealData_X_Last = 0;                           // 实时数据X - 上一组
    private int m_RealData_Y_Last = 0;                           // 实时数据Y - 上一组
    private float m_RealData_T_Last = (float) 23.0;              // 实时数据T - 上一组
    private float m_CurrentStep_Depth = 10;                      // 当前步长深度值
    /**
     * Initialised from m_CurrentStep_Depth, so this field must stay declared after it.
     */
    private float m_MainTextData_Depth = m_CurrentStep_Depth;    // 实时数据深度 - 上一组
    private float m_CurrentDepth_CachedByCMD = 0;   // 当前缓存的指令深度值

    private int m_MaxValue_AxisX_Cached = 1000;
    private int m_MaxValue_AxisX = 1000;
    private int m_MinValue_AxisX = -1000;
    private int m_IndexOfZero_AxisX = 1000;
    private boolean m_IsNeedReAdjust_AxisX = false;

    private LineChart mLineChartX;
    private LineChart mLineChartY;
    private MyHandler myHandler = new MyHandler();
    private MyOperateHandler myOperateHandler = new MyOperateHandler();
    private Context mContext = null;
    private SettingItem m_Setting = null;

    private Setting_Record m_Setting_BL = null;
    private Setting_Record m_Setting_BL_LastOne = null;
    private RecordItem m_CurBL = new RecordItem();              // 当前基准线
    private RecordItem m_CurBL_LastOne = new RecordItem();      // 上一条基准线
    private boolean m_IsExist_BL = false;
    private boolean m_IsExist_BL_LastOne = false;
    private int m_Index_CurBL = 0;
    private ResultDataItem m_ResultDataItem = new ResultDataItem();                                      // 结果数据

    private File m_File_Cached;                                             // 用于数据暂存的文件
    private BufferedWriter m_BufferedWriter_Cached;                          // 用于写入数据暂存的资源
    ArrayList<String> m_ListStr_FileCached = new ArrayList<>();                      // 数据暂存字符串列表
    ArrayList<Float> m_ListDepth_P_FileCached = new ArrayList<>();                  // 数据暂存正角度深度列表
    ArrayList<Float> m_ListDepth_N_FileCached = new ArrayList<>();                  // 数据暂存负角度深度列表
    private String m_FileName_Cached;                                              // 缓存文件名称


    private void DoHandle_SetText_BtnSave(String parameter_str)
    {
        Message msg = new Message();
        msg.what = 3004;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("Text", parameter_str);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_SetEnable_BtnSave(boolean parameter_bool) {
        Message msg = new Message();
        msg.what = 3001;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putBoolean("IsStarted_AutoMeasure", parameter_bool);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_BtnClick_Save_ByCMD(ReceiveData parameter_ReceiveData)
    {
        Message msg = new Message();
        msg.what = 3005;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putSerializable("ReceiveData", parameter_ReceiveData);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }


    private void DoOperation_ShowMsg_Toast(String parameter_str)
    {
        Message msg = new Message();
        msg.what = 3000;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("MsgStr", parameter_str);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private AlertDialog m_Dialog_Message;
    private AlertDialog m_Dialog_ChartSetting;
    private AlertDialog m_Dialog_SettingViewResultAnalyse;

    // AlertDialog(警告信息框 - 显示在屏幕中间)
    private void DoOperation_ShowMsg_AlertDialog(String parameter_str)
    {
        // Keeps the dialog in m_Dialog_Message so the command handler can close it when the next
        // command arrives.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        dialog.setIcon(R.drawable.ic_error_blue);
        dialog.setMessage(parameter_str);
        dialog.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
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
        Message msg = new Message();
        msg.what = 3600;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putInt("ViewType", parameter_ViewType);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_ShowDialog_ChartSetting(int parameter_ViewType)
    {
        // The view receives both baselines and the index of the one in use, so it can offer a
        // choice between them.
        ChartSettingView settingView = new ChartSettingView(mContext, m_Setting, m_Index_CurBL, m_Setting_BL, m_CurBL, m_IsExist_BL, m_Setting_BL_LastOne, m_CurBL_LastOne, m_IsExist_BL_LastOne, m_ResultDataItem);

        settingView.SetLanguageItem(m_LanguageItem);

        settingView.setOnListener_ChartSettingView(new ChartSettingView.OnListener_ChartSettingView()
        {
            @Override
            public void onBtnClick_BtnOK(boolean parameter_IsNeedSetBaseLine, int parameter_Index_CurBL_Selected)
            {

                // Index 0 selects the current baseline and any other index selects the previous
                // one. Displacement is only recalculated when the selection changes.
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
                // A newly saved baseline becomes the current one, so the selection goes back to
                // index 0.
                m_Index_CurBL = 0;
                DoHandle_SaveAsBaseLine(parameter_Name, parameter_IsFullThickness);
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(settingView);
        m_Dialog_ChartSetting = dialog.create();
        m_Dialog_ChartSetting.show();
        // The layout is set after show(). Integer division makes the width 9/10 of the screen, for
        // example 1080 gives 108 * 9 = 972.
        m_Dialog_ChartSetting.getWindow().setLayout((getScreenWidth(mContext) / 10) * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_ChartSetting.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void DoOperation_LoadingDialog_StartShow()
    {
        Message msg = new Message();
        msg.what = 3601;
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_LoadingDialog_StartShow()
    {
        LoadingDialog_StartShow();

        // The redraw runs on a timer thread 100 ms after the loading dialog appears. View type 0
        // slides the chart right so the newest data is visible, and other types slide left.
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

                DoHandle_ReDrawChart();
                DoHandle_ReDrawDataTable();
            }
        };
        timer_LoadingDialog_StopShow.schedule(timertask_LoadingDialog_StopShow, 100);
    }

    private void DoOperation_LoadingDialog_StopShow(String parameter_Msg)
    {
        Message msg = new Message();
        msg.what = 3602;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("MsgStr", parameter_Msg);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_LoadingDialog_StopShow(String parameter_Msg)
    {
        m_LoadingDialog.StopShow();
        StopTimer_LoadingDialog_StopShow();

        // An empty message closes the dialog without a toast.
        if(parameter_Msg.equals("") == false)
        {
            myToast.ShowMsg(parameter_Msg);
        }
    }


    private boolean m_IsReMeasure = false;                      // 是否补测标志
    private boolean m_IsFirstData_ReMeasure = false;            // 是否补测的第一条数据标志
    private boolean m_IsContinuousMeasure_ReMeasure = false;

    private void DoOperation_ReMeasure(float parameter_Depth, int parameter_MeasureDirection, boolean parameter_IsContinuousMeasure)
    {
        Message msg = new Message();
        msg.what = 3603;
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
        m_CurrentDepth_CachedByCMD = 0;

        m_CurrentStep_Depth = parameter_Depth;
        m_MainTextData_Depth = parameter_Depth;
        mDataShowView_Depth.StartAnimation_Circle(m_CurrentStep_Depth, m_CurrentStep_Depth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(m_MainTextData_Depth, m_MainTextData_Depth, m_Duration_DataShowCircle);

        // Re-measure clears the first-data and auto-measure flags and marks the next incoming data
        // as the first re-measured point.
        m_IsFirstData = false;
        m_IsStarted_AutoMeasure = false;

        m_IsReMeasure = true;
        m_IsFirstData_ReMeasure = true;
        m_IsContinuousMeasure_ReMeasure = parameter_IsContinuousMeasure;

        SendReMeasureCommand_ToParent(parameter_Depth, parameter_MeasureDirection, parameter_IsContinuousMeasure);

        /*若当前是视图界面，则切换视图界面到数值界面 */
        if(m_Setting.GetIndex_DataType() != 0)
        {
            m_Setting.SetIndex_DataType(0);
            DoOperation_LoadingDialog_StartShow();
        }
    }

    private void DoOperation_ShowDialog_ResultAnalyse(boolean parameter_IsNeedResultString)
    {
        Message msg = new Message();
        msg.what = 3604;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putBoolean("IsNeedResultString", parameter_IsNeedResultString);
        msg.setData(bundle);
        myOperateHandler.sendMessage(msg);
    }

    private void Operation_ShowDialog_ResultAnalyse(final boolean parameter_IsNeedResultString)
    {
        // Works on copies, so setting each baseline for the analysis leaves m_ResultDataItem and
        // its selected baseline unchanged.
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
                    SendAnalyseResultString_ToParent(parameter_str);
                }
            }

            @Override
            public void onBtnClick_BtnCheckChart()
            {
                m_Dialog_SettingViewResultAnalyse.dismiss();
                DoOperation_LoadingDialog_StartShow();
            }

            @Override
            public void onBtnClick_BtnCheckChart(int parameter_DataType, int parameter_ViewType)
            {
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
        Message msg = new Message();
        msg.what = 3021;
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
                return;
            }

            // 保存当前接收的指令深度
            m_CurrentDepth_CachedByCMD = parameter_ReceiveData.GetRecordData_Depth();

            // Any error dialog left from an earlier command is closed first, so only one stays on
            // screen.
            if (m_Dialog_Message != null)
            {
                m_Dialog_Message.dismiss();
            }

            // 如果收到的指令深度与当前设置的步长深同，则操作，不然则弹出错误消息
            if (m_CurrentDepth_CachedByCMD == m_CurrentStep_Depth)
            {
                int recordData_X = parameter_ReceiveData.GetRecordData_X();
                int recordData_Y = parameter_ReceiveData.GetRecordData_Y();
                float recordData_T = parameter_ReceiveData.GetRecordData_T();

                mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last, recordData_X, m_Duration_DataShowCircle);
                mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last, recordData_Y, m_Duration_DataShowCircle);
                mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last, recordData_T, m_Duration_DataShowCircle);

                m_RealData_X_Last = recordData_X;
                m_RealData_Y_Last = recordData_Y;
                m_RealData_T_Last = recordData_T;

                OnBtnClick_Save();
            }
            else
            {
                DoOperation_ShowMsg_AlertDialog(m_LanguageItem.m_Language_DataMeasure.m_Msg_ErrorDepth);
            }
        } catch (Exception e)
        {}
    }

    private void DoHandle_DealData(float parameter_Depth, int parameter_X, int parameter_Y, float parameter_T, int parameter_MeasureDirection)
    {
        Message msg = new Message();
        msg.what = 3011;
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
        // Direction 0 looks up the positive-angle depth list and any other value looks up the
        // negative one. indexOf compares boxed Floats with equals, so a depth only counts as
        // existing when it matches exactly.
        boolean isModify = parameter_MeasureDirection == 0
                ? m_ListDepth_P_FileCached.indexOf(parameter_Depth) >= 0
                : m_ListDepth_N_FileCached.indexOf(parameter_Depth) >= 0;

        // Every sink gets the same isModify flag, so the file, the result data, the charts and the
        // table all either add a row or replace one together.
        AddData_ToCacheFile(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
        AddData_ToResultData(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
        // The axis range is updated before the charts receive the point, so a new extreme value is
        // already inside the range when it is plotted.
        GetMaxValue_ForChart(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
        AddData_ToChart(mLineChartX, 0, parameter_Depth, parameter_X, parameter_MeasureDirection, isModify);
        AddData_ToChart(mLineChartY, 1, parameter_Depth, parameter_Y, parameter_MeasureDirection, isModify);
        AddData_ToTable(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection, isModify);
    }

    private void Handle_AddStringToCacheFile(String parameter_str) {
        try {
            // A string that is already cached is never written twice.
            if (m_ListStr_FileCached.indexOf(parameter_str) >= 0) {
                return;
            } else {
                // With no open writer the string is dropped and not recorded, so a later call with
                // the same string can still write it.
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
                // The existing line is found by its depth prefix and direction suffix. For
                // example, depth 2.5 in direction 0 matches lines that start with
                // "Data_D:002.500;" and end with "Dir:0;".
                String dataStr_New = GetDataStr(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);
                // This must use the same "%07.3f" format and English locale as GetDataStr, or no
                // cached line would match.
                String dataPartStr_Depth = "Data_D:" + String.format(MainActivity.MyLocale_EN, "%07.3f", parameter_Depth) + ";";
                String dataPartStr_Direction = "Dir:" + parameter_MeasureDirection + ";";
                for (int i = 0; i < m_ListStr_FileCached.size(); i++)
                {
                    if ((m_ListStr_FileCached.get(i).startsWith(dataPartStr_Depth) == true)
                            && (m_ListStr_FileCached.get(i).endsWith(dataPartStr_Direction) == true))
                    {
                        m_ListStr_FileCached.set(i, dataStr_New);
                        break;
                    }
                }

                // 擦写已存在的数据
                m_BufferedWriter_Cached.close();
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
                    // A new row is only appended while a writer exists. The depth lists change
                    // only here, so a row dropped here is not treated as existing later.
                    String dataStr = GetDataStr(parameter_Depth, parameter_X, parameter_Y, parameter_T, parameter_MeasureDirection);

                    m_BufferedWriter_Cached.write(dataStr + "\r\n");
                    m_BufferedWriter_Cached.flush();

                    m_ListStr_FileCached.add(dataStr);
                    if (parameter_MeasureDirection == 0)
                    {
                        // New depths go to the front of the list. Only membership is ever checked,
                        // so the order does not matter.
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
        // Builds one line in the form "Data_D:002.500;Data_X:12;Data_Y:-3;Data_T:023.0;Dir:0;".
        // Depth is zero-padded to 7 characters with 3 decimals, and temperature to 5 characters
        // with 1 decimal.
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
            // New depths are appended, and existing depth and direction pairs are overwritten in
            // the result data.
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
        // X and Y share one symmetric bound. The previous bound is kept in the cached field before
        // it may grow.
        m_IsNeedReAdjust_AxisX = false;
        m_MaxValue_AxisX_Cached = m_MaxValue_AxisX;
        // The bound only ever grows, with 20 added for headroom. For example, X = 1500 against
        // 1000 gives 1520, a minimum of -1520 and a zero index of 1520.
        if (Math.abs(parameter_X) >= Math.abs(m_MaxValue_AxisX))
        {
            m_IsNeedReAdjust_AxisX = true;
            m_MaxValue_AxisX = Math.abs(parameter_X) + 20;
        }

        // Y is compared against the bound after X may already have raised it.
        if (Math.abs(parameter_Y) >= Math.abs(m_MaxValue_AxisX))
        {
            m_IsNeedReAdjust_AxisX = true;
            m_MaxValue_AxisX = Math.abs(parameter_Y) + 20;
        }

        m_MinValue_AxisX = m_MaxValue_AxisX * -1;
        // The range runs from -max to max, so zero sits at position max.
        m_IndexOfZero_AxisX = m_MaxValue_AxisX;
    }

    public void AddData_ToChart(LineChart parameter_LineChart, int parameter_Axis, float parameter_Depth, int parameter_Data, int parameter_MeasureDirection, boolean parameter_IsModify)
    {
        // Adds a new point, or replaces the one at this depth and direction when isModify is true.
        if(parameter_IsModify == false)
        {
            AddData_ToChart(parameter_LineChart, parameter_Axis, parameter_Depth, parameter_Data, parameter_MeasureDirection);
        }
        else
        {
            ModifyData_ToChart(parameter_LineChart, parameter_Axis, parameter_Depth, parameter_Data, parameter_MeasureDirection);
        }
    }

    private LanguageItem m_LanguageItem = new LanguageItem(0);

}
