/*
 * Builds a result-analysis panel from a SettingItem and two ResultDataItem sets, the second
 * filling a parallel "Last" table. Data type 0 finds the largest absolute X and Y in each set and
 * compares them with displacement thresholds; data type 1 measures how far check values stray from
 * their mean and lists up to ten points. The work runs through a Handler: SetLanguageItem queues a
 * language reload and then the first data load, and spinner changes queue later reloads. Each
 * reload fills labels, colours and rows and gives the listener a semicolon-separated summary, at
 * most once per instance; the buttons save the chosen indices into SettingItem before notifying
 * the listener.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A LinearLayout that holds one inflated layout and is both the click listener for its two buttons
 * and the selection listener for its two spinners, so onClick and onItemSelected tell sources
 * apart by view id.
 */
public class SettingViewResultAnalyse extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    //region 消息
    private static final int MessageType_InitData                       = 30001;
    /**
     * Values for Message.what, used only to route queued work to MyHandler.handleMessage; they
     * only need to be distinct from each other, and the InitData code above belongs to the same
     * set.
     */
    private static final int MessageType_ReloadData                     = 30002;
    private static final int MessageType_ReloadLanguage                 = 30003;
    private static final int MessageType_ReloadData_DisplacementAll     = 30004;
    private static final int MessageType_ReloadData_CheckValue          = 30005;
    private static final int MessageType_SetText_TextView               = 30006;
    //endregion

    private Context mContext;

    /**
     * Colour strings passed to Color.parseColor for verdict text and check-value cells; the Bad
     * one marks a value over its threshold and the Good one marks a value within it.
     */
    private String mColorString_Bad = "#FF0000";
    private String mColorString_Good = "#36424a";

    //region 界面
    //Title
    private TextView Label_Title;

    //DataType
    private LinearLayout MyLLayout_DataType;
    private TextView Label_DataType;
    private Spinner CbBDataType;


    /**
     * Row holding the calculation-order spinner; SwitchView shows it for data type 0 and hides it
     * for data type 1, because the check-value analysis never reads m_CalculationOrder.
     */
    private LinearLayout MyLLayout_CalculationOrder;
    private TextView Label_CalculationOrder;
    private Spinner CbBCalculationOrder;

    //Data_BL
    private LinearLayout MyLLayout_Data_BL;
    private LinearLayout MyLLayout_BLInfor_BL;
    private TextView Label_BLInfor_BL;
    private TextView TxtBLInfor_BL;
    private TableLayout MyTableLayout_BL;
    //Label
    private TextView Label_Null1_BL;
    private TextView Label_Axis_X_BL;
    private TextView Label_Axis_Y_BL;
    private TextView Label_Unit_BL;
    //Data_BL_CurDepth
    private TextView Label_CurDepth_BL;
    private TextView TxtCurDepth_X_BL;
    private TextView TxtCurDepth_Y_BL;
    private TextView TxtCurDepth_Unit_BL;
    //Data_BL_CurData
    private TextView Label_CurData_BL;
    private TextView TxtCurData_X_BL;
    private TextView TxtCurData_Y_BL;
    private TextView TxtCurData_Unit_BL;
    //Data_BL_Threshold
    private TextView Label_Threshold_BL;
    private TextView TxtThreshold_X_BL;
    private TextView TxtThreshold_Y_BL;
    private TextView TxtThreshold_Unit_BL;
    //Data_BL_Result
    private TextView Label_Result_BL;
    private TextView TxtResult_X_BL;
    private TextView TxtResult_Y_BL;
    private TextView TxtResult_Null_BL;

    /**
     * Row handles looked up in InitView for the baseline, Last and check-value tables; no method
     * shown here changes them after lookup.
     */
    private TableRow My_TableRow_Title_BL;
    private TableRow My_TableRow_CurDepth_BL;
    private TableRow My_TableRow_CurData_BL;
    private TableRow My_TableRow_Threshold_BL;
    private TableRow My_TableRow_Result_BL;

    private TableRow My_TableRow_Title_Last;
    private TableRow My_TableRow_CurDepth_Last;
    private TableRow My_TableRow_CurData_Last;
    private TableRow My_TableRow_Threshold_Last;
    private TableRow My_TableRow_Result_Last;

    private TableRow My_TableRow_Title_CheckValue;
    private TableRow My_TableRow_Result_CheckValue;
    private TableRow My_TableRow_Average_CheckValue;
    private TableRow My_TableRow_Threshold_CheckValue;

    /**
     * Divider between the baseline and Last blocks, shown or hidden by SwitchView together with
     * the Last block.
     */
    private View MyDivider_Last;

    //Data_Last
    private LinearLayout MyLLayout_Data_Last;
    private LinearLayout MyLLayout_BLInfor_Last;
    private TextView Label_BLInfor_Last;
    private TextView TxtBLInfor_Last;
    private TableLayout MyTableLayout_Last;
    //Label
    private TextView Label_Null1_Last;
    private TextView Label_Axis_X_Last;
    private TextView Label_Axis_Y_Last;
    private TextView Label_Unit_Last;
    //Data_Last_CurDepth
    private TextView Label_CurDepth_Last;
    private TextView TxtCurDepth_X_Last;
    private TextView TxtCurDepth_Y_Last;
    private TextView TxtCurDepth_Unit_Last;
    //Data_Last_CurData
    private TextView Label_CurData_Last;
    private TextView TxtCurData_X_Last;
    private TextView TxtCurData_Y_Last;
    private TextView TxtCurData_Unit_Last;
    //Data_Last_Threshold
    private TextView Label_Threshold_Last;
    private TextView TxtThreshold_X_Last;
    private TextView TxtThreshold_Y_Last;
    private TextView TxtThreshold_Unit_Last;
    //Data_Last_Result
    private TextView Label_Result_Last;
    private TextView TxtResult_X_Last;
    private TextView TxtResult_Y_Last;
    private TextView TxtResult_Null_Last;

    //Data_CheckValue
    private LinearLayout MyLLayout_Data_CheckValue;
    private TableLayout MyTableLayout_CheckValue;
    private TextView Label_Null1_CheckValue;
    private TextView Label_Axis_X_CheckValue;
    private TextView Label_Axis_Y_CheckValue;
    private TextView Label_Unit_CheckValue;
    //Data_CheckValue_ReSult
    private TextView Label_Result_CheckValue;
    private TextView TxtResult_X_CheckValue;
    private TextView TxtResult_Y_CheckValue;
    private TextView TxtResult_Null_CheckValue;
    //Data_CheckValue_Average
    private TextView Label_Average_CheckValue;
    private TextView TxtAverage_X_CheckValue;
    private TextView TxtAverage_Y_CheckValue;
    private TextView TxtAverage_Null_CheckValue;
    //Data_CheckValue_"Threshold"
    private TextView Label_Threshold_CheckValue;
    private TextView TxtThreshold_X_CheckValue;
    private TextView TxtThreshold_Y_CheckValue;
    private TextView TxtThreshold_Unit_CheckValue;
    //Data1
    private TableRow My_TableRow_Data1;
    private TextView TxtCheckValue_Depth_Data1;
    private TextView TxtCheckValue_X_Data1;
    private TextView TxtCheckValue_Y_Data1;
    private TextView TxtCheckValue_Unit_Data1;
    //Data2
    private TableRow My_TableRow_Data2;
    private TextView TxtCheckValue_Depth_Data2;
    private TextView TxtCheckValue_X_Data2;
    private TextView TxtCheckValue_Y_Data2;
    private TextView TxtCheckValue_Unit_Data2;
    //Data3
    private TableRow My_TableRow_Data3;
    private TextView TxtCheckValue_Depth_Data3;
    private TextView TxtCheckValue_X_Data3;
    private TextView TxtCheckValue_Y_Data3;
    private TextView TxtCheckValue_Unit_Data3;
    //Data4
    private TableRow My_TableRow_Data4;
    private TextView TxtCheckValue_Depth_Data4;
    private TextView TxtCheckValue_X_Data4;
    private TextView TxtCheckValue_Y_Data4;
    private TextView TxtCheckValue_Unit_Data4;
    //Data5
    private TableRow My_TableRow_Data5;
    private TextView TxtCheckValue_Depth_Data5;
    private TextView TxtCheckValue_X_Data5;
    private TextView TxtCheckValue_Y_Data5;
    private TextView TxtCheckValue_Unit_Data5;
    //Data6
    private TableRow My_TableRow_Data6;
    private TextView TxtCheckValue_Depth_Data6;
    private TextView TxtCheckValue_X_Data6;
    private TextView TxtCheckValue_Y_Data6;
    private TextView TxtCheckValue_Unit_Data6;
    //Data7
    private TableRow My_TableRow_Data7;
    private TextView TxtCheckValue_Depth_Data7;
    private TextView TxtCheckValue_X_Data7;
    private TextView TxtCheckValue_Y_Data7;
    private TextView TxtCheckValue_Unit_Data7;
    //Data8
    private TableRow My_TableRow_Data8;
    private TextView TxtCheckValue_Depth_Data8;
    private TextView TxtCheckValue_X_Data8;
    private TextView TxtCheckValue_Y_Data8;
    private TextView TxtCheckValue_Unit_Data8;
    //Data9
    private TableRow My_TableRow_Data9;
    private TextView TxtCheckValue_Depth_Data9;
    private TextView TxtCheckValue_X_Data9;
    private TextView TxtCheckValue_Y_Data9;
    private TextView TxtCheckValue_Unit_Data9;
    //Data10
    private TableRow My_TableRow_Data10;
    private TextView TxtCheckValue_Depth_Data10;
    private TextView TxtCheckValue_X_Data10;
    private TextView TxtCheckValue_Y_Data10;
    private TextView TxtCheckValue_Unit_Data10;

    /**
     * Five parallel lists filled in InitView so that position i in each one is display row i+1
     * (Data1 to Data10); the check-value handlers fill rows by index, so all five lists must keep
     * the same order and hold exactly ten entries.
     */
    ArrayList<TableRow> m_List_TableRow_CheckValue = new ArrayList<TableRow>();
    ArrayList<TextView> m_List_TextView_CheckValue_Depth = new ArrayList<TextView>();
    ArrayList<TextView> m_List_TextView_CheckValue_X = new ArrayList<TextView>();
    ArrayList<TextView> m_List_TextView_CheckValue_Y = new ArrayList<TextView>();
    ArrayList<TextView> m_List_TextView_CheckValue_Unit = new ArrayList<TextView>();


    private Button BtnCheckChart;
    private Button BtnOK;
    //endregion

    //region 变量

    private SettingItem m_Setting;

    /**
     * Result sets passed to the four-argument constructor; the baseline one feeds the baseline
     * table and every check-value calculation, the Last one feeds only the Last table.
     */
    private ResultDataItem m_RDItem_BL;
    private ResultDataItem m_RDItem_Last;

    /**
     * Cached once in the constructor from IsExist_BaseLine; for the baseline set this chooses
     * between the displacement list and the offset list, for the Last set it decides whether that
     * table is computed at all.
     */
    private boolean m_IsExist_BL;
    private boolean m_IsExist_BL_Last;

    /**
     * m_DataType is the data-type spinner position (0 displacement tables, 1 check values) and
     * m_CalculationOrder is the calculation-order spinner position (0 or 1); both start from the
     * RA indices in SettingItem and are written back by SaveDataToSetting.
     */
    private int m_DataType;
    private int m_CalculationOrder;

    /**
     * Gate for SendAnalyseResultString_ToParent: once a summary has reached a listener it stays
     * true, so later reloads update the screen but send nothing more.
     */
    private boolean m_HasSendAnalyseResultString = false;

    //endregion

    ///region 构造函数
    public SettingViewResultAnalyse(Context context){
        // Inflates and wires listeners only; m_Setting and both result items stay null, and the
        // data handlers read them, so these constructors suit inflation from XML but not a data
        // load.
        super(context);
        mContext = context;
        InitView();
        InitEvent();
    }

    /**
     * Same set-up as the one-argument form, used when the view is created from a layout file with
     * attributes.
     */
    public SettingViewResultAnalyse(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        InitView();
        InitEvent();
    }

    /**
     * The one constructor that supplies the data; both result items and the setting must be
     * non-null because their methods are called here straight away.
     */
    public SettingViewResultAnalyse(
            Context context,
            SettingItem mSetting,
            ResultDataItem rdItem_BL,
            ResultDataItem rdItem_Last) {
        super(context);
        mContext = context;
        m_Setting = mSetting;
        m_RDItem_BL = rdItem_BL;
        m_RDItem_Last = rdItem_Last;
        // The existence flags are read once; a baseline added to either result item later does not
        // switch lists until a new view is constructed.
        m_IsExist_BL = rdItem_BL.IsExist_BaseLine();
        m_IsExist_BL_Last = rdItem_Last.IsExist_BaseLine();
        // The stored RA indices become the starting spinner positions; Handle_InitData applies
        // them after the language reload has given the spinners their adapters.
        m_DataType = mSetting.GetIndex_DataType_RA();
        m_CalculationOrder = mSetting.GetIndex_CalculationOrder_RA();
        // InitView must come before InitEvent, since InitEvent attaches listeners to the views
        // that InitView looks up.
        InitView();
        InitEvent();

        // Resets the one-shot summary gate, so a new instance can report once more even though the
        // field initializer already set it false.
        m_HasSendAnalyseResultString = false;
    }
    //endregion

    //region 变量处理
    public void SetLanguageItem(LanguageItem m_LanguageItem) {
        // Replaces the default LanguageItem(0) assigned at field declaration; nothing is shown on
        // screen until this method is called.
        this.m_LanguageItem = m_LanguageItem;
        // Both steps are queued on myHandler, not run now; the language reload comes first because
        // it rebuilds the spinner adapters that the data load then selects into.
        DoHandle_ReloadLanguage();
        DoHandle_InitData();
    }
    //endregion

    //region 初始化
    private void InitView(){
        // Inflated without a parent, so the root's own layout parameters are not applied; addView
        // at the end of this method gives it match-parent size in both directions instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_result_analyse, null);
        //Title
        Label_Title = (TextView)view.findViewById(R.id.Label_Title);
        //DataType
        MyLLayout_DataType = (LinearLayout)view.findViewById(R.id.MyLLayout_DataType);
        Label_DataType = (TextView)view.findViewById(R.id.Label_DataType);
        CbBDataType = (Spinner)view.findViewById(R.id.CbBDataType);

        //CalculationOrder
        MyLLayout_CalculationOrder = (LinearLayout)view.findViewById(R.id.MyLLayout_CalculationOrder);
        Label_CalculationOrder = (TextView)view.findViewById(R.id.Label_CalculationOrder);
        CbBCalculationOrder = (Spinner)view.findViewById(R.id.CbBCalculationOrder);

        //Data_BL
        MyLLayout_Data_BL = (LinearLayout)view.findViewById(R.id.MyLLayout_Data_BL);
        MyLLayout_BLInfor_BL = (LinearLayout)view.findViewById(R.id.MyLLayout_BLInfor_BL);
        Label_BLInfor_BL = (TextView)view.findViewById(R.id.Label_BLInfor_BL);
        TxtBLInfor_BL = (TextView)view.findViewById(R.id.TxtBLInfor_BL);
        MyTableLayout_BL = (TableLayout)view.findViewById(R.id.MyTableLayout_BL);
        //Label
        Label_Null1_BL = (TextView) view.findViewById(R.id.Label_Null1_BL);
        Label_Axis_X_BL = (TextView) view.findViewById(R.id.Label_Axis_X_BL);
        Label_Axis_Y_BL = (TextView) view.findViewById(R.id.Label_Axis_Y_BL);
        Label_Unit_BL = (TextView) view.findViewById(R.id.Label_Unit_BL);
        //Data_BL_CurDepth
        Label_CurDepth_BL = (TextView) view.findViewById(R.id.Label_CurDepth_BL);
        TxtCurDepth_X_BL = (TextView) view.findViewById(R.id.TxtCurDepth_X_BL);
        TxtCurDepth_Y_BL = (TextView) view.findViewById(R.id.TxtCurDepth_Y_BL);
        TxtCurDepth_Unit_BL = (TextView) view.findViewById(R.id.TxtCurDepth_Unit_BL);

        //Data_BL_CurData
        Label_CurData_BL = (TextView) view.findViewById(R.id.Label_CurData_BL);
        TxtCurData_X_BL = (TextView) view.findViewById(R.id.TxtCurData_X_BL);
        TxtCurData_Y_BL = (TextView) view.findViewById(R.id.TxtCurData_Y_BL);
        TxtCurData_Unit_BL = (TextView) view.findViewById(R.id.TxtCurData_Unit_BL);

        //Data_BL_Threshold
        Label_Threshold_BL = (TextView) view.findViewById(R.id.Label_Threshold_BL);
        TxtThreshold_X_BL = (TextView) view.findViewById(R.id.TxtThreshold_X_BL);
        TxtThreshold_Y_BL = (TextView) view.findViewById(R.id.TxtThreshold_Y_BL);
        TxtThreshold_Unit_BL = (TextView) view.findViewById(R.id.TxtThreshold_Unit_BL);

        //Data_BL_Result
        Label_Result_BL = (TextView) view.findViewById(R.id.Label_Result_BL);
        TxtResult_X_BL = (TextView) view.findViewById(R.id.TxtResult_X_BL);
        TxtResult_Y_BL = (TextView) view.findViewById(R.id.TxtResult_Y_BL);
        TxtResult_Null_BL = (TextView) view.findViewById(R.id.TxtResult_Null_BL);

        My_TableRow_Title_BL = (TableRow) view.findViewById(R.id.My_TableRow_Title_BL);
        My_TableRow_CurDepth_BL = (TableRow) view.findViewById(R.id.My_TableRow_CurDepth_BL);
        My_TableRow_CurData_BL = (TableRow) view.findViewById(R.id.My_TableRow_CurData_BL);
        My_TableRow_Threshold_BL = (TableRow) view.findViewById(R.id.My_TableRow_Threshold_BL);
        My_TableRow_Result_BL = (TableRow) view.findViewById(R.id.My_TableRow_Result_BL);

        My_TableRow_Title_Last = (TableRow) view.findViewById(R.id.My_TableRow_Title_Last);
        My_TableRow_CurDepth_Last = (TableRow) view.findViewById(R.id.My_TableRow_CurDepth_Last);
        My_TableRow_CurData_Last = (TableRow) view.findViewById(R.id.My_TableRow_CurData_Last);
        My_TableRow_Threshold_Last = (TableRow) view.findViewById(R.id.My_TableRow_Threshold_Last);
        My_TableRow_Result_Last = (TableRow) view.findViewById(R.id.My_TableRow_Result_Last);

        My_TableRow_Title_CheckValue = (TableRow) view.findViewById(R.id.My_TableRow_Title_CheckValue);
        My_TableRow_Result_CheckValue = (TableRow) view.findViewById(R.id.My_TableRow_Result_CheckValue);
        My_TableRow_Average_CheckValue = (TableRow) view.findViewById(R.id.My_TableRow_Average_CheckValue);
        My_TableRow_Threshold_CheckValue = (TableRow) view.findViewById(R.id.My_TableRow_Threshold_CheckValue);

        MyDivider_Last = (View) view.findViewById(R.id.MyDivider_Last);

        //Data_Last
        MyLLayout_Data_Last = (LinearLayout)view.findViewById(R.id.MyLLayout_Data_Last);
        MyLLayout_BLInfor_Last = (LinearLayout)view.findViewById(R.id.MyLLayout_BLInfor_Last);
        Label_BLInfor_Last = (TextView)view.findViewById(R.id.Label_BLInfor_Last);
        TxtBLInfor_Last = (TextView)view.findViewById(R.id.TxtBLInfor_Last);
        MyTableLayout_Last = (TableLayout)view.findViewById(R.id.MyTableLayout_Last);

        //Label
        Label_Null1_Last = (TextView) view.findViewById(R.id.Label_Null1_Last);
        Label_Axis_X_Last = (TextView) view.findViewById(R.id.Label_Axis_X_Last);
        Label_Axis_Y_Last = (TextView) view.findViewById(R.id.Label_Axis_Y_Last);
        Label_Unit_Last = (TextView) view.findViewById(R.id.Label_Unit_Last);
        //Data_Last_CurDepth
        Label_CurDepth_Last = (TextView) view.findViewById(R.id.Label_CurDepth_Last);
        TxtCurDepth_X_Last = (TextView) view.findViewById(R.id.TxtCurDepth_X_Last);
        TxtCurDepth_Y_Last = (TextView) view.findViewById(R.id.TxtCurDepth_Y_Last);
        TxtCurDepth_Unit_Last = (TextView) view.findViewById(R.id.TxtCurDepth_Unit_Last);

        //Data_Last_CurData
        Label_CurData_Last = (TextView) view.findViewById(R.id.Label_CurData_Last);
        TxtCurData_X_Last = (TextView) view.findViewById(R.id.TxtCurData_X_Last);
        TxtCurData_Y_Last = (TextView) view.findViewById(R.id.TxtCurData_Y_Last);
        TxtCurData_Unit_Last = (TextView) view.findViewById(R.id.TxtCurData_Unit_Last);

        //Data_Last_Threshold
        Label_Threshold_Last = (TextView) view.findViewById(R.id.Label_Threshold_Last);
        TxtThreshold_X_Last = (TextView) view.findViewById(R.id.TxtThreshold_X_Last);
        TxtThreshold_Y_Last = (TextView) view.findViewById(R.id.TxtThreshold_Y_Last);
        TxtThreshold_Unit_Last = (TextView) view.findViewById(R.id.TxtThreshold_Unit_Last);

        //Data_Last_Result
        Label_Result_Last = (TextView) view.findViewById(R.id.Label_Result_Last);
        TxtResult_X_Last = (TextView) view.findViewById(R.id.TxtResult_X_Last);
        TxtResult_Y_Last = (TextView) view.findViewById(R.id.TxtResult_Y_Last);
        TxtResult_Null_Last = (TextView) view.findViewById(R.id.TxtResult_Null_Last);

        //Data_CheckValue
        MyLLayout_Data_CheckValue = (LinearLayout)view.findViewById(R.id.MyLLayout_Data_CheckValue);
        MyTableLayout_CheckValue = (TableLayout)view.findViewById(R.id.MyTableLayout_CheckValue);
        Label_Null1_CheckValue = (TextView) view.findViewById(R.id.Label_Null1_CheckValue);
        Label_Axis_X_CheckValue = (TextView) view.findViewById(R.id.Label_Axis_X_CheckValue);
        Label_Axis_Y_CheckValue = (TextView) view.findViewById(R.id.Label_Axis_Y_CheckValue);
        Label_Unit_CheckValue = (TextView) view.findViewById(R.id.Label_Unit_CheckValue);

        //Data_CheckValue_ReSult
        Label_Result_CheckValue = (TextView) view.findViewById(R.id.Label_Result_CheckValue);
        TxtResult_X_CheckValue = (TextView) view.findViewById(R.id.TxtResult_X_CheckValue);
        TxtResult_Y_CheckValue = (TextView) view.findViewById(R.id.TxtResult_Y_CheckValue);
        TxtResult_Null_CheckValue = (TextView) view.findViewById(R.id.TxtResult_Null_CheckValue);

        //Data_CheckValue_Average
        Label_Average_CheckValue = (TextView) view.findViewById(R.id.Label_Average_CheckValue);
        TxtAverage_X_CheckValue = (TextView) view.findViewById(R.id.TxtAverage_X_CheckValue);
        TxtAverage_Y_CheckValue = (TextView) view.findViewById(R.id.TxtAverage_Y_CheckValue);
        TxtAverage_Null_CheckValue = (TextView) view.findViewById(R.id.TxtAverage_Null_CheckValue);

        //Data_CheckValue_"Threshold"
        Label_Threshold_CheckValue = (TextView) view.findViewById(R.id.Label_Threshold_CheckValue);
        TxtThreshold_X_CheckValue = (TextView) view.findViewById(R.id.TxtThreshold_X_CheckValue);
        TxtThreshold_Y_CheckValue = (TextView) view.findViewById(R.id.TxtThreshold_Y_CheckValue);
        TxtThreshold_Unit_CheckValue = (TextView) view.findViewById(R.id.TxtThreshold_Unit_CheckValue);

        //Data1
        My_TableRow_Data1 = (TableRow) view.findViewById(R.id.My_TableRow_Data1);
        TxtCheckValue_Depth_Data1 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data1);
        TxtCheckValue_X_Data1 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data1);
        TxtCheckValue_Y_Data1 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data1);
        TxtCheckValue_Unit_Data1 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data1);

        //Data2
        My_TableRow_Data2 = (TableRow) view.findViewById(R.id.My_TableRow_Data2);
        TxtCheckValue_Depth_Data2 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data2);
        TxtCheckValue_X_Data2 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data2);
        TxtCheckValue_Y_Data2 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data2);
        TxtCheckValue_Unit_Data2 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data2);

        //Data3
        My_TableRow_Data3 = (TableRow) view.findViewById(R.id.My_TableRow_Data3);
        TxtCheckValue_Depth_Data3 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data3);
        TxtCheckValue_X_Data3 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data3);
        TxtCheckValue_Y_Data3 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data3);
        TxtCheckValue_Unit_Data3 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data3);

        //Data4
        My_TableRow_Data4 = (TableRow) view.findViewById(R.id.My_TableRow_Data4);
        TxtCheckValue_Depth_Data4 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data4);
        TxtCheckValue_X_Data4 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data4);
        TxtCheckValue_Y_Data4 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data4);
        TxtCheckValue_Unit_Data4 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data4);

        //Data5
        My_TableRow_Data5 = (TableRow) view.findViewById(R.id.My_TableRow_Data5);
        TxtCheckValue_Depth_Data5 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data5);
        TxtCheckValue_X_Data5 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data5);
        TxtCheckValue_Y_Data5 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data5);
        TxtCheckValue_Unit_Data5 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data5);

        //Data6
        My_TableRow_Data6 = (TableRow) view.findViewById(R.id.My_TableRow_Data6);
        TxtCheckValue_Depth_Data6 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data6);
        TxtCheckValue_X_Data6 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data6);
        TxtCheckValue_Y_Data6 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data6);
        TxtCheckValue_Unit_Data6 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data6);

        //Data7
        My_TableRow_Data7 = (TableRow) view.findViewById(R.id.My_TableRow_Data7);
        TxtCheckValue_Depth_Data7 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data7);
        TxtCheckValue_X_Data7 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data7);
        TxtCheckValue_Y_Data7 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data7);
        TxtCheckValue_Unit_Data7 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data7);

        //Data8
        My_TableRow_Data8 = (TableRow) view.findViewById(R.id.My_TableRow_Data8);
        TxtCheckValue_Depth_Data8 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data8);
        TxtCheckValue_X_Data8 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data8);
        TxtCheckValue_Y_Data8 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data8);
        TxtCheckValue_Unit_Data8 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data8);

        //Data9
        My_TableRow_Data9 = (TableRow) view.findViewById(R.id.My_TableRow_Data9);
        TxtCheckValue_Depth_Data9 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data9);
        TxtCheckValue_X_Data9 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data9);
        TxtCheckValue_Y_Data9 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data9);
        TxtCheckValue_Unit_Data9 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data9);

        //Data10
        My_TableRow_Data10 = (TableRow) view.findViewById(R.id.My_TableRow_Data10);
        TxtCheckValue_Depth_Data10 = (TextView) view.findViewById(R.id.TxtCheckValue_Depth_Data10);
        TxtCheckValue_X_Data10 = (TextView) view.findViewById(R.id.TxtCheckValue_X_Data10);
        TxtCheckValue_Y_Data10 = (TextView) view.findViewById(R.id.TxtCheckValue_Y_Data10);
        TxtCheckValue_Unit_Data10 = (TextView) view.findViewById(R.id.TxtCheckValue_Unit_Data10);

        // Clearing first keeps the lists at ten entries if InitView were run again on the same
        // instance.
        m_List_TableRow_CheckValue.clear();
        m_List_TextView_CheckValue_Depth.clear();
        m_List_TextView_CheckValue_X.clear();
        m_List_TextView_CheckValue_Y.clear();
        m_List_TextView_CheckValue_Unit.clear();

        // Adding order sets the display order: the first item of the sorted check-value list goes
        // to Data1, the tenth to Data10.
        m_List_TableRow_CheckValue.add(My_TableRow_Data1);
        m_List_TableRow_CheckValue.add(My_TableRow_Data2);
        m_List_TableRow_CheckValue.add(My_TableRow_Data3);
        m_List_TableRow_CheckValue.add(My_TableRow_Data4);
        m_List_TableRow_CheckValue.add(My_TableRow_Data5);
        m_List_TableRow_CheckValue.add(My_TableRow_Data6);
        m_List_TableRow_CheckValue.add(My_TableRow_Data7);
        m_List_TableRow_CheckValue.add(My_TableRow_Data8);
        m_List_TableRow_CheckValue.add(My_TableRow_Data9);
        m_List_TableRow_CheckValue.add(My_TableRow_Data10);

        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data1);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data2);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data3);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data4);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data5);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data6);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data7);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data8);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data9);
        m_List_TextView_CheckValue_Depth.add(TxtCheckValue_Depth_Data10);

        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data1);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data2);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data3);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data4);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data5);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data6);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data7);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data8);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data9);
        m_List_TextView_CheckValue_X.add(TxtCheckValue_X_Data10);

        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data1);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data2);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data3);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data4);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data5);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data6);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data7);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data8);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data9);
        m_List_TextView_CheckValue_Y.add(TxtCheckValue_Y_Data10);

        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data1);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data2);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data3);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data4);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data5);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data6);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data7);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data8);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data9);
        m_List_TextView_CheckValue_Unit.add(TxtCheckValue_Unit_Data10);

        BtnCheckChart = (Button)view.findViewById(R.id.BtnCheckChart);
        BtnOK = (Button)view.findViewById(R.id.BtnOK);

        // Attaches the inflated tree to this LinearLayout; until then the looked-up views are not
        // on screen.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Both spinners share this class as listener and so do both buttons; onItemSelected and
     * onClick sort them out by id.
     */
    private void InitEvent(){
        CbBDataType.setOnItemSelectedListener(this);
        CbBCalculationOrder.setOnItemSelectedListener(this);
        BtnCheckChart.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    /**
     * Binds a string array to a spinner through the platform's simple item layouts, taking the
     * context from the given view.
     */
    private void InitComboBoxItem(View v, Spinner mSpinner, String[] CbBItemStringArray){
        ArrayAdapter<String> arrayAdapterCbBMeasuringRange = new ArrayAdapter<>(
                v.getContext(),
                android.R.layout.simple_spinner_item,
                CbBItemStringArray);
        arrayAdapterCbBMeasuringRange.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);
        mSpinner.setAdapter(arrayAdapterCbBMeasuringRange);
    }

    /**
     * Same binding as the array form but for a list of strings.
     */
    private void InitComboBoxItem(View v, Spinner mSpinner, ArrayList<String> CbBItemStringList){
        ArrayAdapter<String> arrayAdapterCbBMeasuringRange = new ArrayAdapter<>(
                v.getContext(),
                android.R.layout.simple_spinner_item,
                CbBItemStringList);
        arrayAdapterCbBMeasuringRange.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);
        mSpinner.setAdapter(arrayAdapterCbBMeasuringRange);
    }

    /**
     * Array form that takes the context directly; ReloadLanguage uses this one with mContext.
     */
    private void InitComboBoxItem(Context context, Spinner mSpinner, String[] CbBItemStringArray){
        ArrayAdapter<String> arrayAdapterCbBMeasuringRange = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_item,
                CbBItemStringArray);
        arrayAdapterCbBMeasuringRange.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);
        mSpinner.setAdapter(arrayAdapterCbBMeasuringRange);
    }

    /**
     * Clamps the index before selecting: with 2 items, an index of 5 or -1 selects position 0, and
     * an empty spinner is left alone so setSelection is never called on it.
     */
    private void LoadComboBoxSelectedIndex(Spinner mSpinner, int CbBIndex){
        if (mSpinner.getCount() <= 0 ) { return; }
        if (CbBIndex >= mSpinner.getCount() ) { CbBIndex = 0;}
        if (CbBIndex < 0) { CbBIndex = 0; }
        mSpinner.setSelection(CbBIndex);
    }
    //endregion

    //region handle
    private void DoHandle_ReloadLanguage(){
        // Queues the language reload with an empty Bundle; sendMessage returns at once and the
        // work runs later on the handler's thread, in the order the messages were sent.
        Message message = new Message();
        message.what = MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Queues Handle_InitData behind any message already waiting, such as the language reload
     * posted just before it.
     */
    private void DoHandle_InitData(){
        Message message = new Message();
        message.what = MessageType_InitData;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Queues a data reload; spinner changes and Handle_InitData both come through here, so
     * repeated changes give repeated reloads in order.
     */
    private void DoHandle_ReloadData(){
        Message message = new Message();
        message.what = MessageType_ReloadData;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Queues the displacement reload directly, skipping the label refresh and the data-type branch
     * done by Handle_ReloadData.
     */
    private void DoHandle_ReloadData_DisplacementAll(){
        Message message = new Message();
        message.what = MessageType_ReloadData_DisplacementAll;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Queues the check-value reload directly, without the label refresh or data-type check.
     */
    private void DoHandle_ReloadData_CheckValue(){
        Message message = new Message();
        message.what = MessageType_ReloadData_CheckValue;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Carries its text under the key "Text", which MyHandler reads back and writes into the X
     * verdict cell of the check-value table.
     */
    private void DoHandle_SetText_TextView(String text){
        Message message = new Message();
        message.what = MessageType_SetText_TextView;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("Text", text);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Runs on the handler thread as the target of MessageType_ReloadLanguage.
     */
    private void Handle_ReloadLanguage(){
        ReloadLanguage();
    }

    /**
     * Default language object, replaced by SetLanguageItem; declared here but set up during
     * construction like the other field initializers, so it is ready before InitView runs.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    private void ReloadLanguage(){
        // Setting a new adapter rebuilds the spinner's items in the current language, and the
        // selection has to be restored afterwards, which Handle_InitData does when it follows this
        // reload.
        InitComboBoxItem(mContext, CbBDataType, new String[]{
                m_LanguageItem.m_Language_SettingViewResultAnalyse.m_CbBItem_DataType_DisplacementAll,
                m_LanguageItem.m_Language_SettingViewResultAnalyse.m_CbBItem_DataType_CheckValue,
        });

        InitComboBoxItem(mContext, CbBCalculationOrder, new String[]{
                m_LanguageItem.m_Language_SettingViewResultAnalyse.m_CbBItem_CalculationOrder_Top2Bottom,
                m_LanguageItem.m_Language_SettingViewResultAnalyse.m_CbBItem_CalculationOrder_Bottom2Top,
        });

        // Static captions such as the title, section labels and button text are set only here;
        // ReloadLabelText refreshes only the table captions.
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Title);
        Label_DataType.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_DataType);
        Label_CalculationOrder.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CalculationOrder);
        Label_BLInfor_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_BLInfor_BL);
        Label_BLInfor_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_BLInfor_Last);

        Label_CurDepth_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurDepth);
        Label_CurData_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurData);
        Label_Threshold_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Result_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Axis_X_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        Label_Unit_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Unit);

        Label_CurDepth_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurDepth);
        Label_CurData_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurData);
        Label_Threshold_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Result_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Axis_X_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        Label_Unit_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Unit);

        Label_Result_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Average_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Average_CheckValue);
        Label_Threshold_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Axis_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        // The fourth column of the check-value table is captioned with the Note text because the
        // display loop puts Max X, Max Y or Max XY markers there instead of a unit.
        Label_Unit_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Note);

        BtnCheckChart.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_BtnCheckChart);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_BtnOK);
    }

    /**
     * Runs at the start of every data reload, so the table captions follow the current
     * LanguageItem even when only data changed.
     */
    private void ReloadLabelText(){
        Label_CurDepth_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurDepth);
        Label_CurData_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurData);
        Label_Threshold_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Result_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Axis_X_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        Label_Unit_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Unit);
        // Unit cells are fixed strings: depth in metres, displacement and threshold in
        // millimetres; they are not language dependent.
        TxtCurDepth_Unit_BL.setText("m");
        TxtCurData_Unit_BL.setText("mm");
        TxtThreshold_Unit_BL.setText("mm");

        Label_CurDepth_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurDepth);
        Label_CurData_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_CurData);
        Label_Threshold_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Result_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Axis_X_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        Label_Unit_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Unit);
        TxtCurDepth_Unit_Last.setText("m");
        TxtCurData_Unit_Last.setText("mm");
        TxtThreshold_Unit_Last.setText("mm");

        Label_Result_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Result);
        Label_Average_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Average_CheckValue);
        Label_Threshold_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Threshold);
        Label_Axis_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_X);
        Label_Axis_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Axis_Y);
        Label_Unit_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Label_Note);
    }

    /**
     * First data pass after a language change: it selects the stored indices, shows the sections
     * for the data type, then queues a reload instead of computing directly.
     */
    private void Handle_InitData(){
        LoadComboBoxSelectedIndex(CbBDataType, m_DataType);
        LoadComboBoxSelectedIndex(CbBCalculationOrder, m_CalculationOrder);
        // SwitchView also stores the type in m_DataType, so a selection callback carrying the same
        // position returns early in OnItemSelected_CbBDataType.
        SwitchView(m_DataType);
        // Queued, so the values are filled in after any pending spinner events already waiting on
        // the same queue.
        DoHandle_ReloadData();
    }

    /**
     * Picks the analysis by m_DataType; a value other than 0 or 1 refreshes the captions and fills
     * no data.
     */
    private void Handle_ReloadData(){
        ReloadLabelText();

        if (m_DataType == 0){
            Handle_ReloadData_DisplacementAll();
            // Forces the tables to lay out again after rows were shown, hidden or given longer
            // text.
            MyTableLayout_BL.requestLayout();
            MyTableLayout_Last.requestLayout();
        }
        else if (m_DataType == 1){
            Handle_ReloadData_CheckValue();
            MyTableLayout_CheckValue.requestLayout();
        }
    }

    /**
     * Works out the peak X and Y for the baseline and Last sets, writes them with their depths and
     * verdicts into two tables, and sends a summary built from the baseline values.
     */
    private void Handle_ReloadData_DisplacementAll(){
        float valueX_BL = 0.0f;
        float valueY_BL = 0.0f;
        float valueX_Last = 0.0f;
        float valueY_Last = 0.0f;
        float valueDepthX_BL = 0.0f;
        float valueDepthY_BL = 0.0f;
        float valueDepthX_Last = 0.0f;
        float valueDepthY_Last = 0.0f;
        // The baseline set reads the displacement list when a baseline exists and the offset list
        // when it does not; the four branches differ only in which list they scan and how the
        // result is transformed.
        if (m_IsExist_BL){
            if (m_CalculationOrder == 0){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                // Scans for the entry with the largest absolute X and, on its own, the largest
                // absolute Y, keeping the signed value and the depth where it occurs; the X and Y
                // peaks can come from different entries.
                for (int i = 0; i < m_RDItem_BL.GetListComplexData_DisplacementAll().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_DisplacementAll().get(i);
                    // The strict comparison keeps the first of equal peaks, and an empty list or
                    // all-zero values leave value and depth at 0.
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                // Order 0 shows the peak with its sign flipped and the depth as stored: X values
                // 0.8, -2.4, 1.9 at depths 1.0, 1.5, 2.0 give -2.4 at 1.5, shown as 2.400 at depth
                // 001.5.
                valueX_BL = -1.0f * valueMaxX;
                valueY_BL = -1.0f * valueMaxY;
                valueDepthX_BL = valueMaxDepthX;
                valueDepthY_BL = valueMaxDepthY;
            }
            else if (m_CalculationOrder == 1){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                // Order 1 scans the list from the _R getter with the same peak search and keeps
                // the sign; only the depth is transformed.
                for (int i = 0; i < m_RDItem_BL.GetListComplexData_DisplacementAll_R().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_DisplacementAll_R().get(i);
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                valueX_BL = valueMaxX;
                valueY_BL = valueMaxY;
                // Depth for order 1 is start depth plus measure interval minus the stored depth;
                // with start 0.5, interval 0.5 and stored depth 4.0 the shown depth is -3.0,
                // formatted as -003.0.
                valueDepthX_BL = m_RDItem_BL.GetStartDepth() + m_RDItem_BL.GetMeasureInterval() - valueMaxDepthX;
                valueDepthY_BL = m_RDItem_BL.GetStartDepth() + m_RDItem_BL.GetMeasureInterval() - valueMaxDepthY;
            }
        }
        else{
            // With no baseline the offset lists take the place of the displacement lists, and the
            // same sign and depth rules apply.
            if (m_CalculationOrder == 0){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                for (int i = 0; i < m_RDItem_BL.GetListComplexData_OffsetAll().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_OffsetAll().get(i);
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                valueX_BL = -1.0f * valueMaxX;
                valueY_BL = -1.0f * valueMaxY;
                valueDepthX_BL = valueMaxDepthX;
                valueDepthY_BL = valueMaxDepthY;
            }
            else if (m_CalculationOrder == 1){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                for (int i = 0; i < m_RDItem_BL.GetListComplexData_OffsetAll_R().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_OffsetAll_R().get(i);
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                valueX_BL = valueMaxX;
                valueY_BL = valueMaxY;
                valueDepthX_BL = m_RDItem_BL.GetStartDepth() + m_RDItem_BL.GetMeasureInterval() - valueMaxDepthX;
                valueDepthY_BL = m_RDItem_BL.GetStartDepth() + m_RDItem_BL.GetMeasureInterval() - valueMaxDepthY;
            }
        }

        // The Last set is scanned only when its baseline exists; otherwise its four values stay 0
        // and its table is hidden further down, with no offset-list fallback.
        if (m_IsExist_BL_Last){
            if (m_CalculationOrder == 0){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                for (int i = 0; i < m_RDItem_Last.GetListComplexData_DisplacementAll().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_Last.GetListComplexData_DisplacementAll().get(i);
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                valueX_Last = -1.0f * valueMaxX;
                valueY_Last = -1.0f * valueMaxY;
                valueDepthX_Last = valueMaxDepthX;
                valueDepthY_Last = valueMaxDepthY;
            }
            else if (m_CalculationOrder == 1){
                float valueMaxX = 0.0f;
                float valueMaxY = 0.0f;
                float valueMaxDepthX = 0.0f;
                float valueMaxDepthY = 0.0f;
                for (int i = 0; i < m_RDItem_Last.GetListComplexData_DisplacementAll_R().size(); i++){
                    ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_Last.GetListComplexData_DisplacementAll_R().get(i);
                    if (Math.abs(valueMaxX) < Math.abs(pdItemComplex.GetData_X())){
                        valueMaxX = pdItemComplex.GetData_X();
                        valueMaxDepthX = pdItemComplex.GetDepth();
                    }
                    if (Math.abs(valueMaxY) < Math.abs(pdItemComplex.GetData_Y())){
                        valueMaxY = pdItemComplex.GetData_Y();
                        valueMaxDepthY = pdItemComplex.GetDepth();
                    }
                }
                valueX_Last = valueMaxX;
                valueY_Last = valueMaxY;
                valueDepthX_Last = m_RDItem_Last.GetStartDepth() + m_RDItem_Last.GetMeasureInterval() - valueMaxDepthX;
                valueDepthY_Last = m_RDItem_Last.GetStartDepth() + m_RDItem_Last.GetMeasureInterval() - valueMaxDepthY;
            }
        }

        // Depth uses three integer digits and one decimal, data uses three decimals; the English
        // symbols from Utils keep the decimal separator the same whatever the device locale.
        final DecimalFormat decimalFormatDepth = new DecimalFormat("000.0");
        final DecimalFormat decimalFormatData = new DecimalFormat("0.000");
        decimalFormatDepth.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        decimalFormatData.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        if (m_IsExist_BL){
            // The baseline's record date goes into the header; Date2String gives "Null" if
            // formatting fails, the same text used below when no baseline exists.
            TxtBLInfor_BL.setText(Date2String(m_RDItem_BL.GetCurBaseLine().GetRecordDate()));
            MyTableLayout_BL.setVisibility(View.VISIBLE);
            TxtCurDepth_X_BL.setText(decimalFormatDepth.format(valueDepthX_BL));
            TxtCurDepth_Y_BL.setText(decimalFormatDepth.format(valueDepthY_BL));
            TxtCurData_X_BL.setText(decimalFormatData.format(valueX_BL));
            TxtCurData_Y_BL.setText(decimalFormatData.format(valueY_BL));
            TxtThreshold_X_BL.setText(decimalFormatData.format(m_Setting.GetTDisplacementAll_X_BL()));
            TxtThreshold_Y_BL.setText(decimalFormatData.format(m_Setting.GetTDisplacementAll_Y_BL()));
            // A value whose absolute size is strictly above the absolute threshold is Bad; equal
            // counts as Good. With threshold 2.0, a shown value of -2.4 is Bad and 2.0 is Good.
            if (Math.abs(valueX_BL) > Math.abs(m_Setting.GetTDisplacementAll_X_BL())){
                TxtResult_X_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
                TxtResult_X_BL.setTextColor(Color.parseColor(mColorString_Bad));
            }
            else{
                TxtResult_X_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
                TxtResult_X_BL.setTextColor(Color.parseColor(mColorString_Good));
            }
            if (Math.abs(valueY_BL) > Math.abs(m_Setting.GetTDisplacementAll_Y_BL())){
                TxtResult_Y_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
                TxtResult_Y_BL.setTextColor(Color.parseColor(mColorString_Bad));
            }
            else{
                TxtResult_Y_BL.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
                TxtResult_Y_BL.setTextColor(Color.parseColor(mColorString_Good));
            }
        }
        else{
            // Without a baseline the table is hidden and its verdict cells keep whatever text they
            // had, which matters for the summary branch below.
            TxtBLInfor_BL.setText("Null");
            MyTableLayout_BL.setVisibility(View.GONE);
        }

        if (m_IsExist_BL_Last){
            TxtBLInfor_Last.setText(Date2String(m_RDItem_Last.GetCurBaseLine().GetRecordDate()));
            MyTableLayout_Last.setVisibility(View.VISIBLE);
            TxtCurDepth_X_Last.setText(decimalFormatDepth.format(valueDepthX_Last));
            TxtCurDepth_Y_Last.setText(decimalFormatDepth.format(valueDepthY_Last));
            TxtCurData_X_Last.setText(decimalFormatData.format(valueX_Last));
            TxtCurData_Y_Last.setText(decimalFormatData.format(valueY_Last));
            TxtThreshold_X_Last.setText(decimalFormatData.format(m_Setting.GetTDisplacementAll_X_Last()));
            TxtThreshold_Y_Last.setText(decimalFormatData.format(m_Setting.GetTDisplacementAll_Y_Last()));
            if (Math.abs(valueX_Last) > Math.abs(m_Setting.GetTDisplacementAll_X_Last())){
                TxtResult_X_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
                TxtResult_X_Last.setTextColor(Color.parseColor(mColorString_Bad));
            }
            else{
                TxtResult_X_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
                TxtResult_X_Last.setTextColor(Color.parseColor(mColorString_Good));
            }
            if (Math.abs(valueY_Last) > Math.abs(m_Setting.GetTDisplacementAll_Y_Last())){
                TxtResult_Y_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
                TxtResult_Y_Last.setTextColor(Color.parseColor(mColorString_Bad));
            }
            else{
                TxtResult_Y_Last.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
                TxtResult_Y_Last.setTextColor(Color.parseColor(mColorString_Good));
            }
        }
        else{
            // Same hiding for the Last table; the summary string below never includes the Last
            // values.
            TxtBLInfor_Last.setText("Null");
            MyTableLayout_Last.setVisibility(View.GONE);
        }

        // Summary layout is MResult;VC:3;DN:name;Data:X=x,Y=y;DR:X=verdict,Y=verdict; with data in
        // the same three-decimal format as the table.
        String analyseResultString = "";
        analyseResultString += "MResult;";
        analyseResultString += "VC:3;";
        if (m_IsExist_BL){
            analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_DisplacementAll + ";";
            analyseResultString += "Data:X=" + decimalFormatData.format(valueX_BL) + ",Y=" + decimalFormatData.format(valueY_BL) + ";";
            // The verdicts are read back from the text views set just above, so this must stay
            // after the verdict block; moving it earlier would send the text from the previous
            // load.
            analyseResultString += "DR:X=" + TxtResult_X_BL.getText().toString().trim() + ",Y=" + TxtResult_Y_BL.getText().toString().trim() + ";";
        }
        else {
            analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_OffsetAll + ";";
            analyseResultString += "Data:X=" + decimalFormatData.format(valueX_BL) + ",Y=" + decimalFormatData.format(valueY_BL) + ";";
            // With no baseline the peak of the offset list is reported under the offset name and
            // the verdicts are sent as --, since no threshold check was run.
            analyseResultString += "DR:X=--,Y=--;";
        }
        // Goes out only if nothing was sent before by this instance and a listener is set.
        SendAnalyseResultString_ToParent(analyseResultString);
    }

    /**
     * Check-value analysis on the baseline set: it averages the signed X and Y values, finds the
     * point that deviates most from that average on each axis, judges it against the thresholds,
     * and fills up to ten rows.
     */
    private void Handle_ReloadData_CheckValue(){
        float checkValueX_Total = 0.0f;
        float checkValueX_Average = 0.0f;
        float checkValueX_Max = 0.0f;
        float checkValueX_MaxDevi = 0.0f;
        float checkValueX_MaxDev_Depth = 0.0f;
        int index_checkValueX_MaxDev = 0;

        float checkValueY_Total = 0.0f;
        float checkValueY_Average = 0.0f;
        float checkValueY_Max = 0.0f;
        float checkValueY_MaxDevi = 0.0f;
        float checkValueY_MaxDev_Depth = 0.0f;
        int index_checkValueY_MaxDev = 0;

        // Sums of signed values, so positive and negative readings can cancel: X values 1.0, 3.0,
        // 8.0 sum to 12.0.
        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            checkValueX_Total += pdItemComplex.GetData_X();
            checkValueY_Total += pdItemComplex.GetData_Y();
        }
        // Division happens only for a non-empty list; with no points both averages stay 0.0 and
        // nothing below reads the list.
        if (m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            checkValueX_Average = checkValueX_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
            checkValueY_Average = checkValueY_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
        }

        // Seeds the search with the first point so the deviation, value, depth and index all start
        // from index 0; in the example the seed deviation is |1.0 - 4.0| = 3.0.
        if (m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(0);
            checkValueX_MaxDevi = Math.abs(pdItemComplex.GetData_X() - checkValueX_Average);
            checkValueY_MaxDevi = Math.abs(pdItemComplex.GetData_Y() - checkValueY_Average);

            checkValueX_Max = pdItemComplex.GetData_X();
            checkValueX_MaxDev_Depth = pdItemComplex.GetDepth();
            checkValueY_Max = pdItemComplex.GetData_Y();
            checkValueY_MaxDev_Depth = pdItemComplex.GetDepth();
        }

        // Strictly larger deviations replace the current one, so the first of equal deviations is
        // kept; for 1.0, 3.0, 8.0 the deviations are 3.0, 1.0, 4.0 and index 2 wins with 4.0.
        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            if (checkValueX_MaxDevi < Math.abs(pdItemComplex.GetData_X() - checkValueX_Average)){
                checkValueX_MaxDevi = Math.abs(pdItemComplex.GetData_X() - checkValueX_Average);
                checkValueX_Max = pdItemComplex.GetData_X();
                checkValueX_MaxDev_Depth = pdItemComplex.GetDepth();
                index_checkValueX_MaxDev = i;
            }
            if (checkValueY_MaxDevi < Math.abs(pdItemComplex.GetData_Y() - checkValueY_Average)){
                checkValueY_MaxDevi = Math.abs(pdItemComplex.GetData_Y() - checkValueY_Average);
                checkValueY_Max = pdItemComplex.GetData_Y();
                checkValueY_MaxDev_Depth = pdItemComplex.GetDepth();
                index_checkValueY_MaxDev = i;
            }
        }

        boolean isBadResultX = false;
        boolean isBadResultY = false;
        boolean is_Depth_X_In_Top10 = false;
        boolean is_Depth_Y_In_Top10 = false;
        int index_Depth_X_In_Top10 = 0;
        int index_Depth_Y_In_Top10 = 0;

        //判定结果X
        if (Math.abs(checkValueX_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_X())){
            // With X threshold 3.5, the deviation of 4.0 in the example is over it and X is Bad;
            // an empty list has deviation 0 and is Good.
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultX = true;
        }
        else{
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultX = false;
        }

        //判定结果Y
        if (Math.abs(checkValueY_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_Y())){
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultY = true;
        }
        else{
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultY = false;
        }

        // Check values use one decimal rather than the three used by the displacement tables, and
        // depths get " m" added in the display loop.
        final DecimalFormat decimalFormatDepth = new DecimalFormat("000.0");
        final DecimalFormat decimalFormatData = new DecimalFormat("0.0");
        decimalFormatDepth.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        decimalFormatData.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        TxtAverage_X_CheckValue.setText(decimalFormatData.format(checkValueX_Average));

        TxtAverage_Y_CheckValue.setText(decimalFormatData.format(checkValueY_Average));
        TxtThreshold_X_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_X()));
        TxtThreshold_Y_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_Y()));

        // Three parallel working lists: points to show, a colour flag per point, and the source
        // index of each point added in the Bad branch, used to avoid adding the same point twice.
        ArrayList<ResultDataItem.PointDataItem_Complex> listComplexData_CheckValue_Top10 = new ArrayList<ResultDataItem.PointDataItem_Complex>();
        ArrayList<Integer> listFlag_CheckValue_Top10 = new ArrayList<Integer>();
        ArrayList<Integer> listIndex_Top10 = new ArrayList<Integer>();
        // When both axes pass and there is data, only the two max-deviation points are shown,
        // flagged 0 so they use the Good colour.
        if (isBadResultX == false && isBadResultY == false && m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            // If one point holds both maxima it appears once.
            if (index_checkValueX_MaxDev == index_checkValueY_MaxDev){
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                listFlag_CheckValue_Top10.add(0);
            }
            else{
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                listFlag_CheckValue_Top10.add(0);
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueY_MaxDev));
                listFlag_CheckValue_Top10.add(0);
            }
        }
        else{
            // If either axis fails, or the list is empty, every point over a threshold is listed
            // in source order; an empty list leaves all three working lists empty.
            for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
                boolean isAddIntoList = false;
                int flag = 0;
                ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
                if (Math.abs(pdItemComplex.GetData_X() - checkValueX_Average) > Math.abs(m_Setting.GetTCheckValue_X())){
                    isAddIntoList = true;
                    // Flag bits: 1 for X over its threshold, 2 for Y, so a point over both gets 3;
                    // the display loop maps 0 to 3 to cell colours.
                    flag += 1;
                }
                if (Math.abs(pdItemComplex.GetData_Y() - checkValueY_Average) > Math.abs(m_Setting.GetTCheckValue_Y())){
                    isAddIntoList = true;
                    flag += 2;
                }
                if (isAddIntoList == true){
                    listComplexData_CheckValue_Top10.add(pdItemComplex);
                    listFlag_CheckValue_Top10.add(flag);
                    listIndex_Top10.add(i);
                }
            }

            // When only one axis failed and the maxima are at different points, the passing axis's
            // max point is put at the front with flag 0 unless it was already listed; with both
            // axes Bad nothing is put in front.
            if (index_checkValueX_MaxDev != index_checkValueY_MaxDev){
                if (isBadResultX == false){
                    if (listIndex_Top10.indexOf(index_checkValueX_MaxDev) < 0){
                        listComplexData_CheckValue_Top10.add(0, m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                        listFlag_CheckValue_Top10.add(0, 0);
                    }
                }
                else{
                    if (isBadResultY == false){
                        if (listIndex_Top10.indexOf(index_checkValueY_MaxDev) < 0){
                            listComplexData_CheckValue_Top10.add(0, m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueY_MaxDev));
                            listFlag_CheckValue_Top10.add(0, 0);
                        }
                    }
                }
            }
        }

        // Finds where the max-deviation point of each failing axis sits in the list, matching by
        // exact depth; the index of a passing axis stays 0.
        for (int i = 0; i < listComplexData_CheckValue_Top10.size(); i++){
            ResultDataItem.PointDataItem_Complex pdItem = listComplexData_CheckValue_Top10.get(i);
            if (isBadResultX == true){
                if (checkValueX_MaxDev_Depth == pdItem.GetDepth()){
                    is_Depth_X_In_Top10 = true;
                    index_Depth_X_In_Top10 = i;
                    if (isBadResultY == false){
                        // With only X failing, the first depth match is enough and the scan stops.
                        break;
                    }
                }
            }
            if (isBadResultY == true){
                if (checkValueY_MaxDev_Depth == pdItem.GetDepth()){
                    is_Depth_Y_In_Top10 = true;
                    index_Depth_Y_In_Top10 = i;
                    if (isBadResultX == false){
                        break;
                    }
                }
            }
            // With both axes failing the scan stops once both have been found; a depth shared by
            // several rows resolves to the first match.
            if (isBadResultX == true && isBadResultY == true && is_Depth_X_In_Top10 == true && is_Depth_Y_In_Top10 == true){
                break;
            }
        }

        // keep the max-deviation rows within the ten displayed rows
        if (index_Depth_X_In_Top10 == index_Depth_Y_In_Top10){
            // Both maxima at the same position d: swapping it with position 9 puts it in the last
            // visible row, and the point from row 10 moves to d, beyond the rows shown.
            int d = index_Depth_X_In_Top10;
            if (d >= 10){
                ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(d));
                listComplexData_CheckValue_Top10.set(d, pdItem_Last);

                int flag_Last = listFlag_CheckValue_Top10.get(9);
                listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(d));
                listFlag_CheckValue_Top10.set(d, flag_Last);
            }
        }
        else{
            // X max beyond the visible rows is swapped into position 8 so position 9 stays free
            // for the Y max, unless the Y max already sits at 8.
            if (index_Depth_X_In_Top10 >= 10 ){
                if (index_Depth_Y_In_Top10 != 8){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    listComplexData_CheckValue_Top10.set(8, listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10));
                    listComplexData_CheckValue_Top10.set(index_Depth_X_In_Top10, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(8);
                    listFlag_CheckValue_Top10.set(8, listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10));
                    listFlag_CheckValue_Top10.set(index_Depth_X_In_Top10, flag_Last);
                }
                else{
                    // Y max at 8: values are read before any write, so the X max goes to 8, the Y
                    // max moves from 8 to 9, and the point from 9 takes the X max's old position;
                    // the flags move the same way.
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Depth_X_In_Top10, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(9);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Depth_X_In_Top10, flag_Last);
                }
            }
            // Y max beyond the visible rows is swapped into position 9; when X was also beyond
            // them the block above has already placed it at 8, so the two do not collide.
            if (index_Depth_Y_In_Top10 >= 10){
                if (index_Depth_X_In_Top10 != 9){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10));
                    listComplexData_CheckValue_Top10.set(index_Depth_Y_In_Top10, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(9);
                    listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10));
                    listFlag_CheckValue_Top10.set(index_Depth_Y_In_Top10, flag_Last);
                }
                else{
                    // X max already at 9: it moves to 8, the Y max moves to 9, and the point from
                    // 8 takes the Y max's old position, all read before writing.
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Depth_Y_In_Top10, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(8);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Depth_Y_In_Top10, flag_Last);
                }
            }
        }

        // Fills the ten fixed rows from the sorted list and hides the rest; points past the tenth
        // are not shown, which is why the swaps above bring both maxima within the first ten.
        for (int i = 0; i < 10; i++){
            if (i < listComplexData_CheckValue_Top10.size()){
                //内容
                m_List_TableRow_CheckValue.get(i).setVisibility(View.VISIBLE);
                // Depth in the 000.0 pattern plus " m", so 12.34 becomes "012.3 m".
                String strTxtCheckValue_Depth = decimalFormatDepth.format(listComplexData_CheckValue_Top10.get(i).GetDepth()) + " m";
                m_List_TextView_CheckValue_Depth.get(i).setText(strTxtCheckValue_Depth);
                m_List_TextView_CheckValue_X.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_X()));
                m_List_TextView_CheckValue_Y.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_Y()));
                // The flag picks the colour of the X and Y cells separately; flag 1 marks only X
                // as Bad, 2 only Y, 3 both.
                if (listFlag_CheckValue_Top10.get(i) == 0){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 1){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 2){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 3){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                //Note: Max X / Max Y / Max XY
                if (checkValueX_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth() && checkValueY_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                    // The note column marks the max-deviation rows by exact depth equality, so
                    // another listed point at the same depth gets the same marker.
                    m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxXY);
                }
                else{
                    if (checkValueX_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxX);
                    }
                    else if (checkValueY_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxY);
                    }
                    else{
                        m_List_TextView_CheckValue_Unit.get(i).setText("");
                    }
                }
            }
            else{
                // Rows past the list size are hidden, not cleared, so their old text is kept until
                // they are filled again.
                m_List_TableRow_CheckValue.get(i).setVisibility(View.GONE);
            }
        }

        // Same summary layout as the displacement path; the Data part carries the signed values at
        // the max-deviation points, not the deviations.
        String analyseResultString = "";
        analyseResultString += "MResult;";
        analyseResultString += "VC:3;";
        analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_CheckValue + ";";
        // In the 1.0, 3.0, 8.0 example this reports X=8.0, the point farthest from the mean, not
        // the largest deviation 4.0.
        analyseResultString += "Data:X=" + decimalFormatData.format(checkValueX_Max) + ",Y=" + decimalFormatData.format(checkValueY_Max) + ";";
        analyseResultString += "DR:X=" + TxtResult_X_CheckValue.getText().toString().trim() + ",Y=" + TxtResult_Y_CheckValue.getText().toString().trim() + ";";
        SendAnalyseResultString_ToParent(analyseResultString);
    }

    /**
     * Variant of the check-value analysis based on absolute values: the average is of |value| and
     * the deviation is | |value| - |average| |; listing, sorting and display follow the same steps
     * as Handle_ReloadData_CheckValue.
     */
    private void Handle_ReloadData_CheckValue_Old3(){
        float checkValueX_Total = 0.0f;
        float checkValueX_Average = 0.0f;
        float checkValueX_Max = 0.0f;
        // Starting below zero makes the first point always win the first comparison, since any
        // absolute deviation is at least 0, so the seed values and index come from point 0.
        float checkValueX_MaxDevi = -1.0f; //测量数据绝对值取平均值后再求出最大偏差
        float checkValueX_MaxDev_Depth = 0.0f;
        int index_checkValueX_MaxDev = 0;

        float checkValueY_Total = 0.0f;
        float checkValueY_Average = 0.0f;
        float checkValueY_Max = 0.0f;
        float checkValueY_MaxDevi = -1.0f; //测量数据绝对值取平均值后再求出最大偏差
        float checkValueY_MaxDev_Depth = 0.0f;
        int index_checkValueY_MaxDev = 0;

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // X values -2.0 and 4.0 give a total of 6.0 and an average of 3.0 here, where signed
            // averaging would give 1.0.
            checkValueX_Total += Math.abs(pdItemComplex.GetData_X());
            checkValueY_Total += Math.abs(pdItemComplex.GetData_Y());
        }
        if (m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            checkValueX_Average = checkValueX_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
            checkValueY_Average = checkValueY_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
        }

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // With average 3.0, the points -2.0 and 4.0 both deviate by 1.0; the strict comparison
            // keeps the first, so index 0 and its signed value -2.0 are recorded.
            if (checkValueX_MaxDevi < Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average))){
                checkValueX_MaxDevi = Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average));
                checkValueX_Max = pdItemComplex.GetData_X();
                checkValueX_MaxDev_Depth = pdItemComplex.GetDepth();
                index_checkValueX_MaxDev = i;
            }
            if (checkValueY_MaxDevi < Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average))){
                checkValueY_MaxDevi = Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average));
                checkValueY_Max = pdItemComplex.GetData_Y();
                checkValueY_MaxDev_Depth = pdItemComplex.GetDepth();
                index_checkValueY_MaxDev = i;
            }
        }

        boolean isBadResultX = false;
        boolean isBadResultY = false;

        boolean is_Depth_X_In_Top10 = false;
        boolean is_Depth_Y_In_Top10 = false;
        int index_Depth_X_In_Top10 = 0;
        int index_Depth_Y_In_Top10 = 0;

        //判定结果X
        if (Math.abs(checkValueX_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_X())){
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultX = true;
        }
        else{
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultX = false;
        }
        //判定结果Y
        if (Math.abs(checkValueY_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_Y())){
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultY = true;
        }
        else{
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultY = false;
        }

        final DecimalFormat decimalFormatDepth = new DecimalFormat("000.0");
        final DecimalFormat decimalFormatData = new DecimalFormat("0.0");
        decimalFormatDepth.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        decimalFormatData.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        TxtAverage_X_CheckValue.setText(decimalFormatData.format(checkValueX_Average));

        TxtAverage_Y_CheckValue.setText(decimalFormatData.format(checkValueY_Average));
        TxtThreshold_X_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_X()));
        TxtThreshold_Y_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_Y()));

        ArrayList<ResultDataItem.PointDataItem_Complex> listComplexData_CheckValue_Top10 = new ArrayList<ResultDataItem.PointDataItem_Complex>();
        ArrayList<Integer> listFlag_CheckValue_Top10 = new ArrayList<Integer>();
        ArrayList<Integer> listIndex_Top10 = new ArrayList<Integer>();
        // Unlike the current handler, this branch has no check for an empty list before reading
        // the recorded max indices.
        if (isBadResultX == false && isBadResultY == false){
            if (index_checkValueX_MaxDev == index_checkValueY_MaxDev){
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                listFlag_CheckValue_Top10.add(0);
            }
            else{
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                listFlag_CheckValue_Top10.add(0);
                listComplexData_CheckValue_Top10.add(m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueY_MaxDev));
                listFlag_CheckValue_Top10.add(0);
            }
        }
        else{
            for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
                boolean isAddIntoList = false;
                int flag = 0;
                ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
                // The per-point test uses the same absolute-value deviation as the max search, so
                // a point is flagged exactly when its own deviation is above the threshold.
                if (Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average)) > Math.abs(m_Setting.GetTCheckValue_X())){
                    isAddIntoList = true;
                    flag += 1;
                }
                if (Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average)) > Math.abs(m_Setting.GetTCheckValue_Y())){
                    isAddIntoList = true;
                    flag += 2;
                }
                if (isAddIntoList == true){
                    listComplexData_CheckValue_Top10.add(pdItemComplex);
                    listFlag_CheckValue_Top10.add(flag);
                    listIndex_Top10.add(i);
                }
            }

            // When exactly one axis failed and the maxima differ, the passing axis's max point is
            // put in front with flag 0 unless already listed.
            if (index_checkValueX_MaxDev != index_checkValueY_MaxDev){
                if (isBadResultX == false){
                    if (listIndex_Top10.indexOf(index_checkValueX_MaxDev) < 0){
                        listComplexData_CheckValue_Top10.add(0, m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueX_MaxDev));
                        listFlag_CheckValue_Top10.add(0, 0);
                    }
                }
                else{
                    if (isBadResultY == false){
                        if (listIndex_Top10.indexOf(index_checkValueY_MaxDev) < 0){
                            listComplexData_CheckValue_Top10.add(0, m_RDItem_BL.GetListComplexData_CheckValue().get(index_checkValueY_MaxDev));
                            listFlag_CheckValue_Top10.add(0, 0);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < listComplexData_CheckValue_Top10.size(); i++){
            ResultDataItem.PointDataItem_Complex pdItem = listComplexData_CheckValue_Top10.get(i);
            if (isBadResultX == true){
                if (checkValueX_MaxDev_Depth == pdItem.GetDepth()){
                    is_Depth_X_In_Top10 = true;
                    index_Depth_X_In_Top10 = i;
                    if (isBadResultY == false){
                        break;
                    }
                }
            }
            if (isBadResultY == true){
                if (checkValueY_MaxDev_Depth == pdItem.GetDepth()){
                    is_Depth_Y_In_Top10 = true;
                    index_Depth_Y_In_Top10 = i;
                    if (isBadResultX == false){
                        break;
                    }
                }
            }
            if (isBadResultX == true && isBadResultY == true && is_Depth_X_In_Top10 == true && is_Depth_Y_In_Top10 == true){
                break;
            }
        }

        // Same moves as in the current handler, keeping both maxima within the ten rows shown.
        if (index_Depth_X_In_Top10 == index_Depth_Y_In_Top10){
            int d = index_Depth_X_In_Top10;
            if (d >= 10){
                ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(d));
                listComplexData_CheckValue_Top10.set(d, pdItem_Last);

                int flag_Last = listFlag_CheckValue_Top10.get(9);
                listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(d));
                listFlag_CheckValue_Top10.set(d, flag_Last);
            }
        }
        else{
            if (index_Depth_X_In_Top10 >= 10 ){
                if (index_Depth_Y_In_Top10 != 8){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    listComplexData_CheckValue_Top10.set(8, listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10));
                    listComplexData_CheckValue_Top10.set(index_Depth_X_In_Top10, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(8);
                    listFlag_CheckValue_Top10.set(8, listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10));
                    listFlag_CheckValue_Top10.set(index_Depth_X_In_Top10, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Depth_X_In_Top10, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(9);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Depth_X_In_Top10, flag_Last);
                }
            }
            if (index_Depth_Y_In_Top10 >= 10){
                if (index_Depth_X_In_Top10 != 9){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10));
                    listComplexData_CheckValue_Top10.set(index_Depth_Y_In_Top10, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(9);
                    listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10));
                    listFlag_CheckValue_Top10.set(index_Depth_Y_In_Top10, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Depth_Y_In_Top10, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(8);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_Depth_X_In_Top10);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Depth_Y_In_Top10);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Depth_Y_In_Top10, flag_Last);
                }
            }
        }

        // Same ten-row fill, with colours from the flags and notes by depth equality.
        for (int i = 0; i < 10; i++){
            if (i < listComplexData_CheckValue_Top10.size()){
                //内容
                m_List_TableRow_CheckValue.get(i).setVisibility(View.VISIBLE);
                String strTxtCheckValue_Depth = decimalFormatDepth.format(listComplexData_CheckValue_Top10.get(i).GetDepth()) + " m";
                m_List_TextView_CheckValue_Depth.get(i).setText(strTxtCheckValue_Depth);
                m_List_TextView_CheckValue_X.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_X()));
                m_List_TextView_CheckValue_Y.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_Y()));
                if (listFlag_CheckValue_Top10.get(i) == 0){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 1){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 2){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 3){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }

                //Note: Max X / Max Y / Max XY
                if (checkValueX_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth() && checkValueY_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                    m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxXY);
                }
                else{
                    if (checkValueX_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxX);
                    }
                    else if (checkValueY_MaxDev_Depth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxY);
                    }
                    else{
                        m_List_TextView_CheckValue_Unit.get(i).setText("");
                    }
                }
            }
            else{
                m_List_TableRow_CheckValue.get(i).setVisibility(View.GONE);
            }
        }

        // Summary in the shared layout, reporting the signed values at the absolute-deviation
        // maxima.
        String analyseResultString = "";
        analyseResultString += "MResult;";
        analyseResultString += "VC:3;";
        analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_CheckValue + ";";
        analyseResultString += "Data:X=" + decimalFormatData.format(checkValueX_Max) + ",Y=" + decimalFormatData.format(checkValueY_Max) + ";";
        analyseResultString += "DR:X=" + TxtResult_X_CheckValue.getText().toString().trim() + ",Y=" + TxtResult_Y_CheckValue.getText().toString().trim() + ";";
        SendAnalyseResultString_ToParent(analyseResultString);
    }

    /**
     * Older absolute-value variant: it lists only points over a threshold, with no extra max
     * points for a passing axis, and marks unfound maxima with -1.
     */
    @SuppressWarnings("All")
    private void ReloadData_CheckValue_Old2(){
        float checkValueX_Total = 0.0f;
        float checkValueX_Average = 0.0f;
        float checkValueX_Max = 0.0f;
        float checkValueX_MaxDevi = 0.0f; //测量数据绝对值取平均值后再求出最大偏差
        float checkValueX_MaxRowDepth = 0.0f;

        float checkValueY_Total = 0.0f;
        float checkValueY_Average = 0.0f;
        float checkValueY_Max = 0.0f;
        float checkValueY_MaxDevi = 0.0f;
        float checkValueY_MaxRowDepth = 0.0f;

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // Absolute values are summed, so the average is the mean size of the readings
            // regardless of sign.
            checkValueX_Total += Math.abs(pdItemComplex.GetData_X());
            checkValueY_Total += Math.abs(pdItemComplex.GetData_Y());
        }
        if (m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            checkValueX_Average = checkValueX_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
            checkValueY_Average = checkValueY_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
        }

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // Seed deviation 0 with a strict comparison: if every deviation is 0 no point is
            // recorded and the max depth stays 0.0.
            if (Math.abs(checkValueX_MaxDevi) < Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average))){
                checkValueX_MaxDevi = Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average));
                checkValueX_Max = pdItemComplex.GetData_X();
                checkValueX_MaxRowDepth = pdItemComplex.GetDepth();
            }
            if (Math.abs(checkValueY_MaxDevi) < Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average))){
                checkValueY_MaxDevi = Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average));
                checkValueY_Max = pdItemComplex.GetData_Y();
                checkValueY_MaxRowDepth = pdItemComplex.GetDepth();
            }
        }

        //判定结果X
        boolean isBadResultX = false;
        if (Math.abs(checkValueX_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_X())){
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultX = true;
        }
        else{
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultX = false;
        }
        //判定结果Y
        boolean isBadResultY = false;
        if (Math.abs(checkValueY_MaxDevi) > Math.abs(m_Setting.GetTCheckValue_Y())){
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultY = true;
        }
        else{
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultY = false;
        }

        final DecimalFormat decimalFormatDepth = new DecimalFormat("000.0");
        final DecimalFormat decimalFormatData = new DecimalFormat("0.0");
        decimalFormatDepth.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        decimalFormatData.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        TxtAverage_X_CheckValue.setText(decimalFormatData.format(checkValueX_Average));

        TxtAverage_Y_CheckValue.setText(decimalFormatData.format(checkValueY_Average));
        TxtThreshold_X_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_X()));
        TxtThreshold_Y_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_Y()));

        ArrayList<ResultDataItem.PointDataItem_Complex> listComplexData_CheckValue_Top10 = new ArrayList<ResultDataItem.PointDataItem_Complex>();
        ArrayList<Integer> listFlag_CheckValue_Top10 = new ArrayList<Integer>();
        // Only points with a deviation over a threshold are listed; when both axes pass the list
        // is empty and every row is hidden.
        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            boolean isAddIntoList = false;
            int flag = 0;

            if (Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average)) > Math.abs(m_Setting.GetTCheckValue_X())){
                isAddIntoList = true;
                flag += 1;
            }
            if (Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average)) > Math.abs(m_Setting.GetTCheckValue_Y())){
                isAddIntoList = true;
                flag += 2;
            }
            if (isAddIntoList == true){
                listComplexData_CheckValue_Top10.add(pdItemComplex);
                listFlag_CheckValue_Top10.add(flag);
            }
        }

        // -1 means not found; when both stay -1 they compare equal and the move step does nothing,
        // since -1 is below 10.
        int index_X = -1;
        int index_Y = -1;

        for (int i = 0; i < listComplexData_CheckValue_Top10.size(); i++){
            ResultDataItem.PointDataItem_Complex pdItem = listComplexData_CheckValue_Top10.get(i);
            // index_X is set whenever the depth matches; the break comes straight away only when Y
            // passed, otherwise the loop goes on looking for Y.
            if (isBadResultX == true && checkValueX_MaxRowDepth == pdItem.GetDepth()){
                if (isBadResultY == false){
                    index_X = i;
                    break;
                }
                index_X = i;
            }
            if (isBadResultY == true && checkValueY_MaxRowDepth == pdItem.GetDepth()){
                if (isBadResultX == false){
                    index_Y = i;
                    break;
                }
                index_Y = i;
            }
            if (isBadResultX == true && isBadResultY == true && index_X != -1 && index_Y != -1){
                break;
            }
        }

        // Same swap into positions 8 and 9 as the newer handlers, driven by index_X and index_Y.
        if (index_X == index_Y){
            int d = index_X;
            if (d >= 10){
                ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(d));
                listComplexData_CheckValue_Top10.set(d, pdItem_Last);

                int flag_Last = listFlag_CheckValue_Top10.get(9);
                listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(d));
                listFlag_CheckValue_Top10.set(d, flag_Last);
            }
        }
        else{
            // A -1 index never reaches these branches because it is below 10.
            if (index_X >= 10){
                if (index_Y != 8){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    listComplexData_CheckValue_Top10.set(8, listComplexData_CheckValue_Top10.get(index_X));
                    listComplexData_CheckValue_Top10.set(index_X, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(8);
                    listFlag_CheckValue_Top10.set(8, listFlag_CheckValue_Top10.get(index_X));
                    listFlag_CheckValue_Top10.set(index_X, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_X);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Y);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_X, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(9);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_X);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Y);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_X, flag_Last);
                }
            }
            if (index_Y >= 10){
                if (index_X != 9){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(index_Y));
                    listComplexData_CheckValue_Top10.set(index_Y, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(9);
                    listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(index_Y));
                    listFlag_CheckValue_Top10.set(index_Y, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_X);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Y);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Y, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(8);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_X);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Y);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Y, flag_Last);
                }
            }
        }

        // Ten-row fill with flag colours and notes matched on the stored max depths.
        for (int i = 0; i < 10; i++){
            if (i < listComplexData_CheckValue_Top10.size()){
                //内容
                m_List_TableRow_CheckValue.get(i).setVisibility(View.VISIBLE);
                String strTxtCheckValue_Depth = decimalFormatDepth.format(listComplexData_CheckValue_Top10.get(i).GetDepth()) + " m";
                m_List_TextView_CheckValue_Depth.get(i).setText(strTxtCheckValue_Depth);
                m_List_TextView_CheckValue_X.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_X()));
                m_List_TextView_CheckValue_Y.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_Y()));
                if (listFlag_CheckValue_Top10.get(i) == 0){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 1){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 2){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 3){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                //Note: Max X / Max Y / Max XY
                if (checkValueX_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth() && checkValueY_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                    m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxXY);
                }
                else{
                    if (checkValueX_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxX);
                    }
                    else if (checkValueY_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxY);
                    }
                    else{
                        m_List_TextView_CheckValue_Unit.get(i).setText("");
                    }
                }
            }
            else{
                m_List_TableRow_CheckValue.get(i).setVisibility(View.GONE);
            }
        }

        // Summary in the shared layout with the values recorded at the maxima.
        String analyseResultString = "";
        analyseResultString += "MResult;";
        analyseResultString += "VC:3;";
        analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_CheckValue + ";";
        analyseResultString += "Data:X=" + decimalFormatData.format(checkValueX_Max) + ",Y=" + decimalFormatData.format(checkValueY_Max) + ";";
        analyseResultString += "DR:X=" + TxtResult_X_CheckValue.getText().toString().trim() + ",Y=" + TxtResult_Y_CheckValue.getText().toString().trim() + ";";
        SendAnalyseResultString_ToParent(analyseResultString);
    }

    /**
     * Oldest variant: it takes the reading with the largest absolute value on each axis and judges
     * it by how far its size is from the mean absolute value.
     */
    @SuppressWarnings("All")
    private void ReloadData_CheckValue_Old(){
        float checkValueX_Total = 0.0f;
        float checkValueX_Average = 0.0f;
        float checkValueX_Max = 0.0f;
        float checkValueX_MaxRowDepth = 0.0f;

        float checkValueY_Total = 0.0f;
        float checkValueY_Average = 0.0f;
        float checkValueY_Max = 0.0f;
        float checkValueY_MaxRowDepth = 0.0f;

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // Mean of absolute values, as in the other older variants.
            checkValueX_Total += Math.abs(pdItemComplex.GetData_X());
            checkValueY_Total += Math.abs(pdItemComplex.GetData_Y());
        }
        if (m_RDItem_BL.GetListComplexData_CheckValue().size() > 0){
            checkValueX_Average = checkValueX_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
            checkValueY_Average = checkValueY_Total / m_RDItem_BL.GetListComplexData_CheckValue().size();
        }

        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            // Largest absolute reading, keeping its sign and depth; ties keep the first point
            // found.
            if (Math.abs(checkValueX_Max) < Math.abs(pdItemComplex.GetData_X())){
                checkValueX_Max = pdItemComplex.GetData_X();
                checkValueX_MaxRowDepth = pdItemComplex.GetDepth();
            }
            if (Math.abs(checkValueY_Max) < Math.abs(pdItemComplex.GetData_Y())){
                checkValueY_Max = pdItemComplex.GetData_Y();
                checkValueY_MaxRowDepth = pdItemComplex.GetDepth();
            }
        }

        //判定结果X
        boolean isBadResultX = false;
        // Verdict from | |max| - average |: readings -5.0 and 1.0 give average 3.0 and max -5.0,
        // so the deviation is 2.0 and it is Bad only if the threshold is below 2.0.
        if (Math.abs(Math.abs(checkValueX_Max) - Math.abs(checkValueX_Average)) > Math.abs(m_Setting.GetTCheckValue_X())){
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultX = true;
        }
        else{
            TxtResult_X_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_X_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultX = false;
        }
        //判定结果Y
        boolean isBadResultY = false;
        if (Math.abs(Math.abs(checkValueY_Max) - Math.abs(checkValueY_Average)) > Math.abs(m_Setting.GetTCheckValue_Y())){
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Bad);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Bad));
            isBadResultY = true;
        }
        else{
            TxtResult_Y_CheckValue.setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_AnalyseResult_Good);
            TxtResult_Y_CheckValue.setTextColor(Color.parseColor(mColorString_Good));
            isBadResultY = false;
        }

        final DecimalFormat decimalFormatDepth = new DecimalFormat("000.0");
        final DecimalFormat decimalFormatData = new DecimalFormat("0.0");
        decimalFormatDepth.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        decimalFormatData.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        TxtAverage_X_CheckValue.setText(decimalFormatData.format(checkValueX_Average));

        TxtAverage_Y_CheckValue.setText(decimalFormatData.format(checkValueY_Average));
        TxtThreshold_X_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_X()));
        TxtThreshold_Y_CheckValue.setText(decimalFormatData.format(m_Setting.GetTCheckValue_Y()));

        ArrayList<ResultDataItem.PointDataItem_Complex> listComplexData_CheckValue_Top10 = new ArrayList<ResultDataItem.PointDataItem_Complex>();
        ArrayList<Integer> listFlag_CheckValue_Top10 = new ArrayList<Integer>();
        for (int i = 0; i < m_RDItem_BL.GetListComplexData_CheckValue().size(); i++){
            ResultDataItem.PointDataItem_Complex pdItemComplex = m_RDItem_BL.GetListComplexData_CheckValue().get(i);
            boolean isAddIntoList = false;
            int flag = 0;

            // Each point is listed when its own size differs from the mean size by more than the
            // threshold, so the max reading can pass this test even when a smaller one fails it.
            if (Math.abs(Math.abs(pdItemComplex.GetData_X()) - Math.abs(checkValueX_Average)) > Math.abs(m_Setting.GetTCheckValue_X())){
                isAddIntoList = true;
                flag += 1;
            }
            if (Math.abs(Math.abs(pdItemComplex.GetData_Y()) - Math.abs(checkValueY_Average)) > Math.abs(m_Setting.GetTCheckValue_Y())){
                isAddIntoList = true;
                flag += 2;
            }
            if (isAddIntoList == true){
                listComplexData_CheckValue_Top10.add(pdItemComplex);
                listFlag_CheckValue_Top10.add(flag);
            }
        }

        // Positions of the max readings in the list, -1 when a reading is not listed or its axis
        // passed.
        int index_X = -1;
        int index_Y = -1;

        for (int i = 0; i < listComplexData_CheckValue_Top10.size(); i++){
            ResultDataItem.PointDataItem_Complex pdItem = listComplexData_CheckValue_Top10.get(i);
            if (isBadResultX == true && checkValueX_MaxRowDepth == pdItem.GetDepth()){
                if (isBadResultY == false){
                    index_X = i;
                    break;
                }
                index_X = i;
            }
            if (isBadResultY == true && checkValueY_MaxRowDepth == pdItem.GetDepth()){
                if (isBadResultX == false){
                    index_Y = i;
                    break;
                }
                index_Y = i;
            }
            if (isBadResultX == true && isBadResultY == true && index_X != -1 && index_Y != -1){
                break;
            }
        }

        // Moves the max readings into positions 8 and 9 when they lie past the tenth row.
        if (index_X == index_Y){
            int d = index_X;
            if (d >= 10){
                ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(d));
                listComplexData_CheckValue_Top10.set(d, pdItem_Last);

                int flag_Last = listFlag_CheckValue_Top10.get(9);
                listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(d));
                listFlag_CheckValue_Top10.set(d, flag_Last);
            }
        }
        else{
            if (index_X >= 10){
                if (index_Y != 8){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    listComplexData_CheckValue_Top10.set(8, listComplexData_CheckValue_Top10.get(index_X));
                    listComplexData_CheckValue_Top10.set(index_X, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(8);
                    listFlag_CheckValue_Top10.set(8, listFlag_CheckValue_Top10.get(index_X));
                    listFlag_CheckValue_Top10.set(index_X, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_X);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Y);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_X, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(9);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_X);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Y);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_X, flag_Last);
                }
            }
            if (index_Y >= 10){
                if (index_X != 9){
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(9);
                    listComplexData_CheckValue_Top10.set(9, listComplexData_CheckValue_Top10.get(index_Y));
                    listComplexData_CheckValue_Top10.set(index_Y, pdItem_Last);

                    int flag_Last = listFlag_CheckValue_Top10.get(9);
                    listFlag_CheckValue_Top10.set(9, listFlag_CheckValue_Top10.get(index_Y));
                    listFlag_CheckValue_Top10.set(index_Y, flag_Last);
                }
                else{
                    ResultDataItem.PointDataItem_Complex pdItem_Last = listComplexData_CheckValue_Top10.get(8);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_8 = listComplexData_CheckValue_Top10.get(index_X);
                    ResultDataItem.PointDataItem_Complex pdItem_Index_9 = listComplexData_CheckValue_Top10.get(index_Y);

                    listComplexData_CheckValue_Top10.set(8, pdItem_Index_8);
                    listComplexData_CheckValue_Top10.set(9, pdItem_Index_9);
                    listComplexData_CheckValue_Top10.set(index_Y, pdItem_Last);

                    int flag_Last= listFlag_CheckValue_Top10.get(8);
                    int flag_Index_8 = listFlag_CheckValue_Top10.get(index_X);
                    int flag_Index_9 = listFlag_CheckValue_Top10.get(index_Y);

                    listFlag_CheckValue_Top10.set(8, flag_Index_8);
                    listFlag_CheckValue_Top10.set(9, flag_Index_9);
                    listFlag_CheckValue_Top10.set(index_Y, flag_Last);
                }
            }
        }

        // Fills the ten rows as in the other variants.
        for (int i = 0; i < 10; i++){
            if (i < listComplexData_CheckValue_Top10.size()){
                //内容
                m_List_TableRow_CheckValue.get(i).setVisibility(View.VISIBLE);
                String strTxtCheckValue_Depth = decimalFormatDepth.format(listComplexData_CheckValue_Top10.get(i).GetDepth()) + " m";
                m_List_TextView_CheckValue_Depth.get(i).setText(strTxtCheckValue_Depth);
                m_List_TextView_CheckValue_X.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_X()));
                m_List_TextView_CheckValue_Y.get(i).setText(decimalFormatData.format(listComplexData_CheckValue_Top10.get(i).GetData_Y()));
                if (listFlag_CheckValue_Top10.get(i) == 0){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 1){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Good));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 2){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Good));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                else if (listFlag_CheckValue_Top10.get(i) == 3){
                    m_List_TextView_CheckValue_X.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                    m_List_TextView_CheckValue_Y.get(i).setTextColor(Color.parseColor(mColorString_Bad));
                }
                //Note: Max X / Max Y / Max XY
                if (checkValueX_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth() && checkValueY_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                    m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxXY);
                }
                else{
                    if (checkValueX_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxX);
                    }
                    else if (checkValueY_MaxRowDepth == listComplexData_CheckValue_Top10.get(i).GetDepth()){
                        m_List_TextView_CheckValue_Unit.get(i).setText(m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Msg_Note_MaxY);
                    }
                    else{
                        m_List_TextView_CheckValue_Unit.get(i).setText("");
                    }
                }
            }
            else{
                m_List_TableRow_CheckValue.get(i).setVisibility(View.GONE);
            }
        }

        // Summary reporting the largest absolute readings with their signs.
        String analyseResultString = "";
        analyseResultString += "MResult;";
        analyseResultString += "VC:3;";
        analyseResultString += "DN:" + m_LanguageItem.m_Language_SettingViewResultAnalyse.m_Max_Of_CheckValue + ";";
        analyseResultString += "Data:X=" + decimalFormatData.format(checkValueX_Max) + ",Y=" + decimalFormatData.format(checkValueY_Max) + ";";
        analyseResultString += "DR:X=" + TxtResult_X_CheckValue.getText().toString().trim() + ",Y=" + TxtResult_Y_CheckValue.getText().toString().trim() + ";";
        SendAnalyseResultString_ToParent(analyseResultString);
    }

    /**
     * Handles the data-type spinner; SwitchView records the new type before the reload is queued,
     * so the reload reads the new m_DataType.
     */
    private void OnItemSelected_CbBDataType(int selectIndex){
        // Returns early when the spinner reports the position already held, as when it echoes the
        // selection made in Handle_InitData, so the table is not reloaded twice.
        if (m_DataType == selectIndex) { return; }
        SwitchView(selectIndex);
        DoHandle_ReloadData();
    }

    /**
     * Handles the calculation-order spinner, which only the displacement analysis reads.
     */
    private void OnItemSelected_CbBCalculationOrder(int selectIndex){
        if (m_CalculationOrder == selectIndex) { return; }
        // Stored before queuing so the reload scans the list for the new order; nothing is saved
        // to SettingItem until a button is pressed.
        m_CalculationOrder = selectIndex;
        DoHandle_ReloadData();
    }

    /**
     * Stores the type and toggles section visibility; type 0 shows the order row, both
     * displacement blocks and the divider, and any other value shows only the check-value block.
     */
    private void SwitchView(int dataType){
        m_DataType = dataType;
        if (m_DataType == 0){
            MyLLayout_CalculationOrder.setVisibility(View.VISIBLE);
            MyLLayout_Data_BL.setVisibility(View.VISIBLE);
            MyDivider_Last.setVisibility(View.VISIBLE);
            MyLLayout_Data_Last.setVisibility(View.VISIBLE);
            MyLLayout_Data_CheckValue.setVisibility(View.GONE);
        }
        else{
            MyLLayout_CalculationOrder.setVisibility(View.GONE);
            MyLLayout_Data_BL.setVisibility(View.GONE);
            MyDivider_Last.setVisibility(View.GONE);
            MyLLayout_Data_Last.setVisibility(View.GONE);
            MyLLayout_Data_CheckValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves first so the indices passed to the listener are the ones just written to the setting.
     */
    private void OnBtnCheckChart(){
        // true also rewrites the general chart indices, not just the RA indices.
        SaveDataToSetting(true);
        SendBtnCheckChart_ToParent();
        // For data type 1 the calculation order passed here is whatever the setting held before,
        // because SaveDataToSetting writes it only for type 0.
        SendBtnCheckChart_ToParent(m_Setting.GetIndex_DataType(), m_Setting.GetIndex_CalculationOrder());
    }

    /**
     * OK saves only the RA indices and then notifies the listener; the chart indices stay as they
     * were.
     */
    private void OnBtnOK(){
        SaveDataToSetting(false);
        SendBtnOKClick_ToParent();
    }

    //@desc 保存数据至设置, result 为true时为点击“图表分析”按钮触发，false时为“OK”按钮触发
    private void SaveDataToSetting(boolean result){
        // Each RA index is written only when it differs from the stored one, but SaveToDb at the
        // end runs in every case.
        if (m_DataType != m_Setting.GetIndex_DataType_RA()) {
            m_Setting.SetIndex_DataType_RA(m_DataType);
        }
        if (m_CalculationOrder != m_Setting.GetIndex_CalculationOrder_RA()) {
            m_Setting.SetIndex_CalculationOrder_RA(m_CalculationOrder);
        }
        // A chart request maps the view's data type onto the general index: 6 with the current
        // calculation order for type 0, 2 for type 1; other types leave both chart indices alone.
        if (result == true){
            if (m_DataType == 0){
                m_Setting.SetIndex_DataType(6);
                m_Setting.SetIndex_CalculationOrder(m_CalculationOrder);
            }
            else if (m_DataType == 1){
                m_Setting.SetIndex_DataType(2);
            }
        }
        // Persists the setting on each button press, whether or not anything changed.
        m_Setting.SaveToDb();
    }
    //endregion

    //region Override OneClick
    @Override
    public void onClick(View v) {
        // Button ids decide the action; clicks from any other view with this listener fall through
        // and do nothing.
        switch (v.getId()){
            case R.id.BtnCheckChart:
                OnBtnCheckChart();
                break;
            case R.id.BtnOK:
                OnBtnOK();
                break;
        }
    }

    //endregion

    //将Date转换为字符串 "yyyy-MM-dd HH:mm"
    public String Date2String(Date date) {
        // Turns a record date into display text for the baseline headers.
        try {
            // Pattern yyyy-MM-dd HH:mm with the English locale from MainActivity, so digits and
            // separators do not follow the device language.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
            return outputFormat.format(date);
        }
        catch (Exception ex) {
            // If formatting throws for any reason the header shows "Null", the same text as a
            // missing baseline.
            return "Null";
        }
    }

    //region Handler
    class MyHandler extends Handler{
        /**
         * Runs queued work in send order on the thread whose looper the handler was created with;
         * the Bundle is read only for the set-text case.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what){
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_InitData:
                    Handle_InitData();
                    break;
                case MessageType_ReloadData:
                    Handle_ReloadData();
                    break;
                case MessageType_ReloadData_DisplacementAll:
                    Handle_ReloadData_DisplacementAll();
                    break;
                case MessageType_ReloadData_CheckValue:
                    Handle_ReloadData_CheckValue();
                    break;
                case MessageType_SetText_TextView:
                    // The text sent with DoHandle_SetText_TextView goes only to the X verdict cell
                    // of the check-value table.
                    String strData = bundle.getString("Text");
                    TxtResult_X_CheckValue.setText(strData);
                    break;
            }
        }
    }
    /**
     * Created while the view is constructed, so it binds to that thread's looper and all the
     * Handle_ methods run on that thread.
     */
    private MyHandler myHandler = new MyHandler();
    //endregion

    //region onItemSelected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners report here; the parent id picks the handler, and each handler ignores a
        // position it already holds.
        switch (parent.getId()){
            case R.id.CbBDataType:
                OnItemSelected_CbBDataType(position);
                break;
            case R.id.CbBCalculationOrder:
                OnItemSelected_CbBCalculationOrder(position);
                break;
        }
    }

    /**
     * Nothing to do when a spinner loses its selection; the stored indices keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //endregion

    //region Listener
    public interface OnListener_SettingViewResultAnalyse{
        /**
         * Callbacks to the owner: the summary string, the chart button in two forms, and the OK
         * button.
         */
        void onAnalyseResultString(String analyseResultString);
        void onBtnClick_BtnCheckChart();
        void onBtnClick_BtnCheckChart(int dataType, int calculationOrder);
        void onBtnClick_BtnOK();
    }
    /**
     * Public and assignable directly or through the setter; each send method checks it for null
     * first, so no listener means events are dropped.
     */
    public OnListener_SettingViewResultAnalyse onListener_SettingViewResultAnalyse = null;
    /**
     * A summary sent while no listener is set is dropped without setting the gate, so the next
     * reload can still deliver one.
     */
    public void SendAnalyseResultString_ToParent(String analyseResultString){
        if (onListener_SettingViewResultAnalyse == null) { return; }
        // After the first delivery later summaries are ignored, even ones after a data-type or
        // order change.
        if (m_HasSendAnalyseResultString == false){
            onListener_SettingViewResultAnalyse.onAnalyseResultString(analyseResultString);
            m_HasSendAnalyseResultString = true;
        }
    }
    /**
     * Sent on every chart click, just before the form that carries the indices.
     */
    public void SendBtnCheckChart_ToParent(){
        if (onListener_SettingViewResultAnalyse == null) { return; }
        onListener_SettingViewResultAnalyse.onBtnClick_BtnCheckChart();
    }
    /**
     * Carries the data type and calculation order read back from the setting after saving.
     */
    public void SendBtnCheckChart_ToParent(int dataType, int calculationOrder){
        if (onListener_SettingViewResultAnalyse == null) { return; }
        onListener_SettingViewResultAnalyse.onBtnClick_BtnCheckChart(dataType, calculationOrder);
    }
    public void SendBtnOKClick_ToParent(){
        if (onListener_SettingViewResultAnalyse == null) { return; }
        onListener_SettingViewResultAnalyse.onBtnClick_BtnOK();
    }
    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnListener_SettingViewResultAnalyse(OnListener_SettingViewResultAnalyse onListener){
        this.onListener_SettingViewResultAnalyse = onListener;
    }
    //endregion
}
