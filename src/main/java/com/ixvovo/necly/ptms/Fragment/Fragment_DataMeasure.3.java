package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener,  View.OnLongClickListener {
    private TextView TxtDataTitle;

    private LinearLayout MyLinearLayout_Title, MyLinearLayout_Depth, MyLinearLayout_Content;

    private DataShowView_Circle mDataShowView_Depth;
    private LineChart mLineChartX;
    private LineChart mLineChartY;

    private String mColorString_DescriptionX = "#56A9FF";
    private String mColorString_DescriptionY = "#F74365";

    private ArrayList<LinearLayout> m_ListLinearLayout_Depth = new ArrayList<>();
    private ArrayList<LinearLayout> m_ListLinearLayout_Content = new ArrayList<>();

    private int m_Duration_DataShowCircle = 100;     //绘制需要的时间   单位ms
    private boolean m_IsFirstData = true;

    private float m_CurrentStep_Depth = 10.0f;
    private float m_MainTextData_Depth = 10.0f;

    private float m_Measure_Interval = 0.5f;

    private float m_EndDepth = 0.0f;

    /**
     * 缓存的文件   用于 数据恢复
     * */

    private BufferedWriter m_BufferedWriter_Cached;
    private File m_File_Cached;
    private String m_FileName_Cached;

    private int m_MaxValue_AxisX_Cached = 1000;
    private int m_MaxValue_AxisX = 1000;
    private int m_MinValue_AxisX = -1000;
    private int m_IndexOfZero_AxisX = 1000;

    private MeasureInfor m_MeasureInfor = new MeasureInfor();  //用于表示 当前需要进行 测量的 数据

    private Context mContext = null;
    private SettingItem m_Setting = null;
    private ResultDataItem m_ResultDataItem = new ResultDataItem();

    ArrayList<String> m_ListStr_FileCached = new ArrayList<>();
    ArrayList<Float> m_ListDepth_P_FileCached = new ArrayList<>();
    ArrayList<Float> m_ListDepth_N_FileCached = new ArrayList<>();
    ArrayList<PointData_CachedFile> m_ListData_P_FileCached = new ArrayList<>();
    ArrayList<PointData_CachedFile> m_ListData_N_FileCached = new ArrayList<>();

    private LanguageItem m_LanguageItem = new LanguageItem(0);

    private void Operation_ReloadChartAxisY(MeasureInfor mi_MeasureInfor) {
        // The depth axis runs from 0 to the start depth plus 1 and is inverted, so 0 is at the top
        // and the deepest point stays inside the plot.
        float t_MaxDepth = (float) mi_MeasureInfor.GetStartDepth() + 1;

        /**
         * 左右的Y轴 应该是同步的
         * */
        YAxis yl = mLineChartX.getAxisLeft();
        yl.setEnabled(true);
        yl.setAxisMinValue(0f);
        yl.setAxisMaxValue(t_MaxDepth);
        yl.setInverted(true);
        YAxis yr = mLineChartX.getAxisRight();
        yr.setEnabled(true);
        yr.setAxisMinValue(0f);
        yr.setAxisMaxValue(t_MaxDepth);
        yr.setInverted(true);

        // The Y chart gets the same depth axes as the X chart so rows at the same depth line up
        // across both charts.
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

        // Entries are cleared but the datasets are kept, preserving the positive/negative index
        // order for later additions.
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
        ResetDataTable();
        InitTableTitle();
    }

    private void ResetDataTable() {
        // Without settings, the title falls back to data type 0 and calculation order 0.
        String t_Strtemp_DataType = "";
        if (m_Setting != null) {
            t_Strtemp_DataType = GetDataTypeName_ForDataTable(m_Setting.GetIndex_DataType(), m_Setting.GetIndex_CalculationOrder());
        } else {
            t_Strtemp_DataType = GetDataTypeName_ForDataTable(0, 0);
        }
        TxtDataTitle.setText(t_Strtemp_DataType);

        MyLinearLayout_Title.removeAllViews();
        MyLinearLayout_Depth.removeAllViews();
        MyLinearLayout_Content.removeAllViews();
        m_ListLinearLayout_Depth.clear();
        m_ListLinearLayout_Content.clear();
    }

    private void Operation_ReloadCachedFile(MeasureInfor mi_MeasureInfor, boolean isNew) {
        // There is a single fixed recovery file in app-private storage, so each new measurement
        // replaces the previous one.
        m_FileName_Cached = "TempMeasuredFile.zc";
        m_File_Cached = new File(mContext.getFilesDir(), m_FileName_Cached);

        if (isNew) {
            //如果是 新的自动 保存文件进行操作的话
            try {
                m_ListStr_FileCached.clear();
                m_ListDepth_P_FileCached.clear();
                m_ListDepth_N_FileCached.clear();
                m_ListData_P_FileCached.clear();
                m_ListData_N_FileCached.clear();


                // For a new measurement any earlier cache is discarded. The header is written to
                // the file and mirrored into the list without "\r\n", matching what readLine
                // returns on restore.
                if (m_File_Cached.exists()) {
                    m_File_Cached.delete();
                }
                m_File_Cached.createNewFile();
                FileOutputStream fos = new FileOutputStream(m_File_Cached);
                m_BufferedWriter_Cached = new BufferedWriter(new OutputStreamWriter(fos));

                String str = null;

                str = Date2String(new Date(System.currentTimeMillis()));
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
                // This header line marks where data records begin; the restore path searches for
                // it verbatim, so its text must not change.
                m_BufferedWriter_Cached.write("MeasureDirection:Positive;\r\n");
                m_BufferedWriter_Cached.flush();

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
                e.printStackTrace();
                Log.d("DebugMsg", e.getMessage());
                DoOperation_ShowMsg_Toast(e.getMessage());

                // Error codes sent to the parent: 1001 failed to create, 1002 file missing, 1003
                // bad format, 1004 I/O error while restoring.
                SendFileReadErrorCommand_ToParent(1001);
            }
        } else {

            m_ListStr_FileCached.clear();
            m_ListDepth_P_FileCached.clear();
            m_ListDepth_N_FileCached.clear();
            m_ListData_P_FileCached.clear();
            m_ListData_N_FileCached.clear();
            // All lists are cleared first, so a failed restore leaves empty lists rather than
            // stale data.
            if (!m_File_Cached.exists()) {
                DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                SendFileReadErrorCommand_ToParent(1002);
            } else {
                try {
                    FileInputStream fis = new FileInputStream(m_File_Cached);
                    BufferedReader br_read = new BufferedReader(new InputStreamReader(fis));
                    //最后写BufferedWriter
                    String temp_Str;
                    while ((temp_Str = br_read.readLine()) != null) {
                        m_ListStr_FileCached.add(temp_Str);
                    }
                    br_read.close();

                    // Restoring only reads what follows the header line
                    // "MeasureDirection:Positive;". If that line is missing, the file counts as
                    // unreadable and error 1003 is reported.
                    int t_StartIndex = m_ListStr_FileCached.indexOf("MeasureDirection:Positive;");    //得到开始的index
                    if (t_StartIndex >= 0) {
                        float t_Data_D = 0f;
                        int t_Data_X = 0;
                        int t_Data_Y = 0;
                        float t_Data_T = 0f;
                        int t_Dir = 0;
                        boolean t_IsConvertedSuccessfully = true;

                        // Only lines starting with "Data_D:" are parsed. A record is "Key:value"
                        // pairs joined by ";", and unknown keys are ignored. The parsed values are
                        // declared outside this loop, so a field missing from one line keeps its
                        // value from the previous line.
                        for (int i = t_StartIndex + 1; i < m_ListStr_FileCached.size(); i++) {
                            if (m_ListStr_FileCached.get(i).startsWith("Data_D:")) {
                                //包含 数据
                                String[] t_Strtemp_List_Data = m_ListStr_FileCached.get(i).split(";");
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
                                        // One bad field aborts the whole restore with 1003. The
                                        // cached lists may already hold some of the earlier
                                        // records at that point.
                                        t_IsConvertedSuccessfully = false;
                                        break;
                                    }

                                }
                                //得到 正确的data

                                if (!t_IsConvertedSuccessfully) {
                                    DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                                    SendFileReadErrorCommand_ToParent(1003);
                                    return;
                                }

                                // Dir 0 goes to the positive list and any other value to the
                                // negative list. Each record is inserted at index 0, so index 0
                                // always holds the most recently recorded point of that direction.
                                if (t_Dir == 0) {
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
                        DoOperation_ShowMsg_Toast(m_LanguageItem.m_Language_DataMeasure.m_Msg_FileReadError);
                        SendFileReadErrorCommand_ToParent(1003);
                    }

                } catch (Exception e) {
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
        if (m_ListData_N_FileCached.size() > 0) {
            // Measuring resumes one interval shallower than the newest reading. For example, a
            // newest depth of 12.5 with an interval of 0.5 gives 12.0. Negative-direction data
            // takes priority because that pass comes after the positive one.
            t_CurrentDepth = m_ListData_N_FileCached.get(0).GetDepth() - m_Measure_Interval;    //得到第一个 的数值 后退一个单位
        } else {
            t_CurrentDepth = m_ListData_P_FileCached.get(0).GetDepth() - m_Measure_Interval;    //得到第一个 的数值 后退一个单位
            // The comparison is exact float equality. If the positive pass has reached the end
            // depth, measuring restarts from the start depth.
            if (t_CurrentDepth == m_EndDepth) {
                //说明 正方向的 已经到最开始了 需要重新开始
                t_CurrentDepth = (float) m_MeasureInfor.GetStartDepth();
            }
        }


        m_CurrentStep_Depth = t_CurrentDepth;
        m_MainTextData_Depth = t_CurrentDepth;
        m_IsFirstData = false;

        mDataShowView_Depth.StartAnimation_Circle(t_CurrentDepth, t_CurrentDepth, m_Duration_DataShowCircle);
        mDataShowView_Depth.StartAnimation_MainText(t_CurrentDepth, t_CurrentDepth, m_Duration_DataShowCircle);
        // Results are added newest-first per direction, with positive before negative.
        for (int i = 0; i < m_ListData_P_FileCached.size(); i++) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_P_FileCached.get(i);
            m_ResultDataItem.AddData(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }
        for (int i = 0; i < m_ListData_N_FileCached.size(); i++) {
            PointData_CachedFile t_PointData_CachedFile = m_ListData_N_FileCached.get(i);
            m_ResultDataItem.AddData(t_PointData_CachedFile.GetDepth(), t_PointData_CachedFile.GetData_X(), t_PointData_CachedFile.GetData_Y(), t_PointData_CachedFile.GetData_T(), t_PointData_CachedFile.GetDirection());
        }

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

        // The chart descriptions change only when a unit is known, that is, when settings exist.
        if (!m_Unit.equals("")) {
            mLineChartX.setDescriptionColor(Color.parseColor(mColorString_DescriptionX));
            mLineChartX.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_X + m_Unit);
            mLineChartY.setDescriptionColor(Color.parseColor(mColorString_DescriptionY));
            mLineChartY.setDescription(m_LanguageItem.m_Language_DataMeasure.m_AxisName_Y + m_Unit);
        }


        // Only data type 0 rebuilds the charts from cached points and recomputes the axis range.
        if (m_Setting.GetIndex_DataType() == 0) {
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

            // The axis half-width is the largest |X| or |Y| across both lists plus a margin of 20.
            // For example, a peak of 85 gives a range of -105..105 with zero at index 105.
            // m_MinVal starts at 1, so empty lists give 21.
            m_MinVal = m_MinVal + 20;
            m_MaxValue_AxisX = m_MinVal;
            m_MinValue_AxisX = -m_MaxValue_AxisX;
            m_IndexOfZero_AxisX = m_MaxValue_AxisX;
            m_MaxValue_AxisX_Cached = m_MaxValue_AxisX;

            // Both charts use the same half-width so that X and Y stay directly comparable.
            AddDataToChart_ContinueMeasure(mLineChartX, 0, m_MaxValue_AxisX, -m_MaxValue_AxisX, m_MaxValue_AxisX);
            AddDataToChart_ContinueMeasure(mLineChartY, 1, m_MaxValue_AxisX, -m_MaxValue_AxisX, m_MaxValue_AxisX);
        }

        // The table is filled from the end of each list so rows appear oldest-first, with the
        // positive pass before the negative one.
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
        LineData m_LineData = m_LineChart.getData();
        if (m_LineData == null) {
            m_LineData = new LineData();
            m_LineData.setDrawValues(false);
            m_LineChart.setData(m_LineData);
        }
        // Dataset index 0 must stay the positive direction and index 1 the negative one. The
        // clears elsewhere empty the sets without removing them so this mapping holds.
        ILineDataSet m_LineDataSet_P = m_LineData.getDataSetByIndex(0);    //第一个线是 正方向的 数据集合
        ILineDataSet m_LineDataSet_N = m_LineData.getDataSetByIndex(1);    //第二个线是 负方向的 数据集合

        // Only the missing sets are created, so entries already bound to an existing set are not
        // duplicated.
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
        float t_MaxDepth = (float) m_MeasureInfor.GetStartDepth() + 1;

        yl.setAxisMinValue(0f);
        yl.setAxisMaxValue(t_MaxDepth);
        yr.setAxisMinValue(0f);
        yr.setAxisMaxValue(t_MaxDepth);

        yl.setInverted(true);
        yr.setInverted(true);    //设置  顶部为 始端深度

        ArrayList<String> xValues = new ArrayList<String>();
        int mi_MaxVal = mi_MaxValue_AxisY;

        // This builds 2*max+1 labels from min to max. Label index i shows the value min+i, so a
        // reading v is placed at index v+indexOfZero.
        for (int i = mi_MinValue_AxisY; i <= mi_MaxVal; i = i + 1) {
            xValues.add("" + String.format(MainActivity.MyLocale_EN, "%d", i));
        }

        XAxis xl = m_LineChart.getXAxis();
        boolean t_IsReLimitLine = false;
        if (xl.getLimitLines().size() > 0) {
            // The zero line is rebuilt only when the zero index has moved. Otherwise the existing
            // LimitLine is kept, so no duplicate is added.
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
                // Entry(val, xIndex) is used here: depth becomes the value on the inverted
                // vertical axis, and the shifted reading becomes the horizontal index. The list is
                // walked from its end so entries go in oldest-first order.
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
        m_LineData.setXVals(xValues);

        m_LineChart.notifyDataSetChanged();
        m_LineChart.invalidate();

        // The loading dialog closes after the Y chart, which is the second of the two calls, so it
        // stays up until both charts are filled.
        if (DataType == 1) {
            LoadingDialog_StopShow();
        }
    }


}
