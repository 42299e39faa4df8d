package com.ixvovo.necly.ptms.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.util.ArrayList;
import java.util.Date;

/**
 * Settings panel for the chart of the survey being measured (the live twin of
 * ChartSettingView_Record). The user picks data type, calculation order and baseline; OK writes
 * data type and calculation order into the SettingItem and reports whether anything changed and
 * the chosen baseline position. "Set Baseline" saves the current survey into the baseline
 * database itself and reports the outcome. Uses the twin's layout, setting_view_chart, with the
 * view-type row hidden and the save button shown. Spinner contents and selections are applied
 * through MyHandler, as in the twin.
 */
public class ChartSettingView extends LinearLayout
    implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * Callback for the panel's buttons.
     */
    public interface OnListener_ChartSettingView {
        /**
         * @param isNeedSetBaseLine true when data type, calculation order or baseline changed, so
         *                          the chart must be redrawn (SettingItem is already updated)
         * @param indexCurBLSelected baseline spinner position: 0 the stored baseline, 1 the last
         *                           survey
         */
        void onBtnClick_BtnOK(boolean isNeedSetBaseLine, int indexCurBLSelected);

        /**
         * Sent after the save has been tried; the baseline Setting_Record is already reloaded
         * from the database when isSaveSucceed is true.
         *
         * @param strMsg        the message to show (save OK, or the database error)
         * @param isSaveSucceed whether the row was written
         */
        void onBtnClick_BtnSaveAsBaseLine(String strMsg, boolean isSaveSucceed);
    }

    /**
     * The message types must stay distinct, because MyHandler switches on msg.what alone.
     */
    private static final int MessageType_SaveAsBaseLine = 10014;

    private static final int MessageType_ReloadShowView = 10015;
    private static final int MessageType_ReloadData = 15003;
    private static final int MessageType_ReloadLanguage = 15004;

    private Context mContext;

    /**
     * The caller's own settings object: OK writes Index_DataType and Index_CalculationOrder into
     * it and saves it to the settings database.
     */
    private SettingItem m_Setting = null;

    private Setting_Record m_Setting_BL = null;
    private RecordItem m_CurBL = new RecordItem();
    private boolean m_IsExist_BL = false;

    private Setting_Record m_Setting_BL_LastOne = null;
    private RecordItem m_CurBL_LastOne = new RecordItem();
    private boolean m_IsExist_BL_LastOne = false;

    /**
     * The survey being measured; "Set Baseline" saves its raw readings.
     */
    private ResultDataItem m_ResultDataItem = new ResultDataItem();

    /**
     * Once set, this flag is never cleared; a new view is built each time the dialog opens.
     */
    private boolean m_HasModify = false;

    private int m_Index_DataType;
    private int m_Index_CalculationOrder;
    /**
     * Position in m_ListString_BL: 0 is the stored baseline entry and 1 is the last-survey entry.
     */
    private int m_Index_CurBL = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so this
     * view must be built on a thread with a Looper (the UI thread) for the queued updates to run
     * there.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Always rebuilt with exactly two entries by ReloadList_BaseLine.
     */
    ArrayList<String> m_ListString_BL = new ArrayList<String>();

    //widget
    private TextView Label_Title;

    private TextView Label_DataType;
    private Spinner CbBDataType;

    private LinearLayout MyLLayout_Label_CalculationOrder;
    private TextView Label_CalculationOrder;
    private LinearLayout MyLLayout_CbBCalculationOrder;
    private Spinner CbBCalculationOrder;

    private LinearLayout MyLLayout_Label_BaseLineInfor;
    private TextView Label_BaseLineInfor;
    private LinearLayout MyLLayout_CbBBaseLineInfor;
    private Spinner CbBBaseLineInfor;

    private LinearLayout MyLLayout_Label_ViewType;
    private LinearLayout MyLLayout_CbBViewType;

    private Button BtnSaveAsBaseLine;
    private Button BtnOK;

    private LanguageItem m_LanguageItem = new LanguageItem(0);

    public OnListener_ChartSettingView onListener_ChartSettingView = null;

    public ChartSettingView(Context context, SettingItem setting, int CurrIndex,
                            Setting_Record setting_BL, RecordItem curBL, boolean IsExist_BL,
                            Setting_Record setting_BL_LastOne, RecordItem curBL_LastOne,
                            boolean IsExist_BL_LastOne, ResultDataItem resultDataItem) {

        super(context);

        mContext = context;

        m_Setting = setting;

        // These starting values are what OnBtnOK compares the spinners against, so an unchanged
        // spinner reports no change.
        m_Index_DataType = setting.GetIndex_DataType();
        m_Index_CalculationOrder = setting.GetIndex_CalculationOrder();
        // CurrIndex is not range-checked; it must be 0 or 1 to match the two entries in
        // m_ListString_BL.
        m_Index_CurBL = CurrIndex;

        m_Setting_BL = setting_BL;
        m_CurBL = curBL;
        m_IsExist_BL = IsExist_BL;

        m_Setting_BL_LastOne = setting_BL_LastOne;
        m_CurBL_LastOne = curBL_LastOne;
        m_IsExist_BL_LastOne = IsExist_BL_LastOne;

        m_ResultDataItem = resultDataItem;

        InitView();

        InitEvent();

        // Directly, so the right rows are shown before the first layout (as in the twin).
        Handle_ReloadShowView(m_Index_DataType);
    }

    /**
     * Language first, then data: the adapters must be filled before the selections are applied.
     */
    public void SetLanguageItem(LanguageItem languageItem)
    {
        m_LanguageItem = languageItem;

        // Both calls only queue messages, so the spinners are not filled until the handler runs;
        // reading them in the same call would see the old adapters.
        DoHandle_ReloadLanguage();
        DoHandle_ReloadData();
    }

    private void InitView() {
        // Inflating with a null root drops the layout root's own layout parameters, which is why
        // addView below passes MATCH_PARENT explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_chart, null);

        //widget
        Label_Title = (TextView) view.findViewById(R.id.Label_Title);

        Label_DataType = (TextView) view.findViewById(R.id.Label_DataType);
        CbBDataType = (Spinner) view.findViewById(R.id.CbBDataType);

        MyLLayout_Label_CalculationOrder = (LinearLayout) view.findViewById(R.id.MyLLayout_Label_CalculationOrder);
        Label_CalculationOrder = (TextView) view.findViewById(R.id.Label_CalculationOrder);
        MyLLayout_CbBCalculationOrder = (LinearLayout) view.findViewById(R.id.MyLLayout_CbBCalculationOrder);
        CbBCalculationOrder = (Spinner) view.findViewById(R.id.CbBCalculationOrder);

        MyLLayout_Label_BaseLineInfor = (LinearLayout) view.findViewById(R.id.MyLLayout_Label_BaseLineInfor);
        Label_BaseLineInfor = (TextView) view.findViewById(R.id.Label_BaseLineInfor);
        MyLLayout_CbBBaseLineInfor = (LinearLayout) view.findViewById(R.id.MyLLayout_CbBBaseLineInfor);
        CbBBaseLineInfor = (Spinner) view.findViewById(R.id.CbBBaseLineInfor);

        MyLLayout_Label_ViewType = (LinearLayout) view.findViewById(R.id.MyLLayout_Label_ViewType);
        MyLLayout_CbBViewType = (LinearLayout) view.findViewById(R.id.MyLLayout_CbBViewType);

        BtnSaveAsBaseLine = (Button) view.findViewById(R.id.BtnSaveAsBaseLine);

        BtnOK = (Button) view.findViewById(R.id.BtnOK);

        //Initial
        // The measuring screen switches chart/table with its own buttons, so no view-type row.
        MyLLayout_Label_ViewType.setVisibility(View.GONE);
        MyLLayout_CbBViewType.setVisibility(View.GONE);

        // 实时测量可另存为基准线
        BtnSaveAsBaseLine.setVisibility(View.VISIBLE);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void InitEvent()
    {
        BtnSaveAsBaseLine.setOnClickListener(this);
        BtnOK.setOnClickListener(this);

        // Only the data-type spinner changes which rows are visible.
        CbBDataType.setOnItemSelectedListener(this);
    }

    private void DoHandle_ReloadLanguage(){
        Message msg = new Message();
        msg.what = ChartSettingView.MessageType_ReloadLanguage;
        Bundle data = new Bundle();
        data.clear();

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    private void DoHandle_ReloadData()
    {
        Message msg = new Message();
        msg.what = ChartSettingView.MessageType_ReloadData;
        Bundle data = new Bundle();
        data.clear();

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    private void Handle_ReloadLanguage()
    {
        ReloadLanguage();
    }

    /**
     * Must run after ReloadLanguage has set the adapters.
     */
    private void Handle_ReloadData()
    {
        ChartSettingView_Record.LoadComboBoxSelectedIndex(CbBDataType, m_Index_DataType);
        ChartSettingView_Record.LoadComboBoxSelectedIndex(CbBCalculationOrder, m_Index_CalculationOrder);
        ChartSettingView_Record.LoadComboBoxSelectedIndex(CbBBaseLineInfor, m_Index_CurBL);
    }

    /**
     * Same item order as the twin and as the caller's GetDataTypeName: 0 Original, 1 Readings,
     * 2 CheckValue, 3 Offset, 4 OffsetAll, 5 Displacement, 6 DisplacementAll.
     */
    private void ReloadLanguage() {
        LanguageItem.Language_ChartSettingView language = m_LanguageItem.m_Language_ChartSettingView;

        ChartSettingView_Record.InitComboBoxItem(mContext, CbBDataType,
                new String[]{language.m_CbBItem_DataType_Original,
                        language.m_CbBItem_DataType_Readings,
                        language.m_CbBItem_DataType_CheckValue,
                        language.m_CbBItem_DataType_Offset,
                        language.m_CbBItem_DataType_OffsetAll,
                        language.m_CbBItem_DataType_Displacement,
                        language.m_CbBItem_DataType_DisplacementAll});

        ChartSettingView_Record.InitComboBoxItem(mContext, CbBCalculationOrder,
                new String[]{language.m_CbBItem_CalculationOrder_Top2Bottom,
                        language.m_CbBItem_CalculationOrder_Bottom2Top});

        //Base Line
        ReloadList_BaseLine();

        Label_Title.setText(language.m_Label_Title);

        Label_DataType.setText(language.m_Label_DataType);
        Label_CalculationOrder.setText(language.m_Label_CalculationOrder);
        Label_BaseLineInfor.setText(language.m_Label_BaseLineInfor);

        BtnSaveAsBaseLine.setText(language.BtnSaveAsBaseLine);

        BtnOK.setText(language.m_BtnOK);
    }

    /**
     * Rebuilds the two baseline entries ("Base Line:" + date, "Last Data:" + date, or "Null"),
     * which replaces the adapter and so drops the selection.
     */
    private void ReloadList_BaseLine()
    {
        m_ListString_BL.clear();

        m_ListString_BL.add(m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_BaseLineName_BL
                + GetBaseLineName(m_CurBL, m_IsExist_BL));
        m_ListString_BL.add(m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_BaseLineName_Last
                + GetBaseLineName(m_CurBL_LastOne, m_IsExist_BL_LastOne));

        ChartSettingView_Record.InitComboBoxItem(mContext, CbBBaseLineInfor, m_ListString_BL);
    }

    private String GetBaseLineName(RecordItem baseLine, boolean isExist)
    {
        // Without a record, the entry becomes the localized prefix followed by the fixed text
        // "Null".
        if (!isExist)
            return "Null";

        String strBaseLineName = ChartSettingView_Record.Date2String(baseLine.GetRecordDate());
        // With no date text, the entry falls back to project and hole, for example project P1,
        // hole H3 gives "P1:H3".
        if (strBaseLineName.equals(""))
            strBaseLineName = baseLine.GetProjectName() + ":" + baseLine.GetHoleName();

        return strBaseLineName;
    }

    private void DoHandle_SaveAsBaseLine()
    {
        Message msg = new Message();
        msg.what = ChartSettingView.MessageType_SaveAsBaseLine;
        Bundle data = new Bundle();
        data.clear();

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    private void DoHandle_ReloadShowView(int DataType)
    {
        Message msg = new Message();
        msg.what = ChartSettingView.MessageType_ReloadShowView;
        Bundle data = new Bundle();
        data.clear();

        data.putInt("DataTypeIndex", DataType);

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    private void Handle_SaveAsBaseLine()
    {
        SaveAsBaseLine();
    }

    // 根据数据类型显示计算方向与基准线选择（4、6 累积量需计算方向；5、6 位移需基准线）
    private void Handle_ReloadShowView(int DataType)
    {
        boolean isShow_CalculationOrder = (DataType == 4 || DataType == 6);
        boolean isShow_BaseLine = (DataType == 5 || DataType == 6);

        MyLLayout_Label_CalculationOrder.setVisibility(isShow_CalculationOrder ? View.VISIBLE : View.GONE);
        MyLLayout_CbBCalculationOrder.setVisibility(isShow_CalculationOrder ? View.VISIBLE : View.GONE);

        MyLLayout_Label_BaseLineInfor.setVisibility(isShow_BaseLine ? View.VISIBLE : View.GONE);
        MyLLayout_CbBBaseLineInfor.setVisibility(isShow_BaseLine ? View.VISIBLE : View.GONE);
    }

    private void ShowDialog_Confirm_SaveAsBaseLine(String msg)
    {
        // 确认后才保存；点击对话框外部不关闭
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(msg);
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Queued, so the save runs after this click callback returns.
                        DoHandle_SaveAsBaseLine();

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void OnBtnSaveAsBaseLine()
    {
        ShowDialog_Confirm_SaveAsBaseLine(m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveConfirm);
    }

    /**
     * Compares each spinner position with the stored index and stores any change. Data type and
     * calculation order go into the SettingItem (and its database) before the listener is called,
     * because the caller redraws from m_Setting. The baseline position is only reported; the
     * caller swaps the ResultDataItem's baseline.
     */
    private void OnBtnOK() {
        // getSelectedItemPosition returns -1 when nothing is selected, and the >= 0 checks keep
        // the stored index in that case.
        int Index_DataType_Tmp = CbBDataType.getSelectedItemPosition();
        if (Index_DataType_Tmp >= 0 && m_Index_DataType != Index_DataType_Tmp) {
            m_Index_DataType = Index_DataType_Tmp;
            m_HasModify = true;
        }

        int Index_CalculationOrder_Tmp = CbBCalculationOrder.getSelectedItemPosition();
        if (Index_CalculationOrder_Tmp >= 0 && m_Index_CalculationOrder != Index_CalculationOrder_Tmp) {
            m_Index_CalculationOrder = Index_CalculationOrder_Tmp;
            m_HasModify = true;
        }

        // Hidden rows are still read, so the baseline spinner's last selection is compared even
        // when the data type shows no baseline row.
        int Index_CurBL_Tmp = CbBBaseLineInfor.getSelectedItemPosition();
        if (Index_CurBL_Tmp >= 0 && m_Index_CurBL != Index_CurBL_Tmp) {
            m_Index_CurBL = Index_CurBL_Tmp;
            m_HasModify = true;
        }

        //写入设置
        if (m_Setting.GetIndex_DataType() != m_Index_DataType) {
            m_Setting.SetIndex_DataType(m_Index_DataType);
        }
        if (m_Setting.GetIndex_CalculationOrder() != m_Index_CalculationOrder) {
            m_Setting.SetIndex_CalculationOrder(m_Index_CalculationOrder);
        }
        // The setting is saved on every OK, even when neither index changed.
        m_Setting.SaveToDb();

        // Because m_HasModify stays set, a second OK on the same view reports true again even if
        // nothing new was changed.
        SendBtnOKClick_ToParent(m_HasModify, m_Index_CurBL);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.BtnSaveAsBaseLine) {
            OnBtnSaveAsBaseLine();
        } else if (id == R.id.BtnOK) {
            OnBtnOK();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinners also call this for selections set in code and for the first layout, so the rows
        // follow the data type however it was set.
        if(parent.getId() == R.id.CbBDataType)
        {
            // The position is the data type (item order set in ReloadLanguage).
            DoHandle_ReloadShowView(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * With no listener registered, the click result is dropped without notice.
     */
    private void SendBtnOKClick_ToParent(boolean IsNeedSetBaseLine, int CurBL)
    {
        if (onListener_ChartSettingView == null)
            return;

        onListener_ChartSettingView.onBtnClick_BtnOK(IsNeedSetBaseLine, CurBL);
    }

    private void SendBtnSaveAsBaseLineClick_ToParent(String strMsg, boolean isSaveSucceed)
    {
        if (onListener_ChartSettingView == null)
            return;

        onListener_ChartSettingView.onBtnClick_BtnSaveAsBaseLine(strMsg, isSaveSucceed);
    }

    public void setOnListener_ChartSettingView(
            OnListener_ChartSettingView _onListener_ChartSettingView) {
        this.onListener_ChartSettingView = _onListener_ChartSettingView;
    }

    /**
     * Saves the raw readings of the survey being measured as the baseline of its hole: the
     * existing baseline row (m_CurBL's ID) is overwritten, otherwise a row is added. On success
     * the baseline list is reloaded from the database (the caller looks the new baseline up in
     * that same Setting_Record), this view takes the new baseline as entry 0 and selects it, and
     * the caller is told; the caller shows the message either way.
     */
    private void SaveAsBaseLine()
    {
        //判断基准线配置是否存在
        if (m_Setting_BL == null)
        {
            SendBtnSaveAsBaseLineClick_ToParent(m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveError, false);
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
        // The setting stores this as an int, and only the value 1 counts as enabled.
        inputRecordItem.SetAutoHoleEnabled(m_Setting.GetAutoHoleEnabled() == 1);
        inputRecordItem.SetUnit(m_ResultDataItem.GetUnit());
        // 实时测量：以保存时刻为基准线日期
        inputRecordItem.SetRecordDate(new Date(System.currentTimeMillis()));

        //添加数据（正向、负向成对）
        int dataCount = m_ResultDataItem.GetListData_Original_Positive().size();
        for (int index_Loop = 0; index_Loop < dataCount; index_Loop++)
        {
            float depthHere = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetDepth();

            int dataX_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_X();
            int dataY_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_Y();
            float dataT_Here = m_ResultDataItem.GetListData_Original_Positive().get(index_Loop).GetData_T();

            int dataX_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_X();
            int dataY_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_Y();
            float dataT_Here_Neg = m_ResultDataItem.GetListData_Original_Negative().get(index_Loop).GetData_T();

            // Each depth row adds two entries, positive then negative; 20 rows give 40 AddData
            // calls.
            inputRecordItem.AddData(depthHere, dataX_Here, dataY_Here, dataT_Here, 0);//Polarity_Positive
            inputRecordItem.AddData(depthHere, dataX_Here_Neg, dataY_Here_Neg, dataT_Here_Neg, 1);//Polarity_Negative
        }
        // The data count is the number of depth rows, not the positive plus negative total.
        inputRecordItem.SetDataCount(dataCount);

        inputRecordItem.SetNote("");

        //若存在，覆盖；否则，新增
        boolean SaveOK;
        // After a successful save, ReloadBaseLine_FromSetting sets m_IsExist_BL and m_CurBL, so a
        // second save from the same view overwrites the row it just wrote.
        if (m_IsExist_BL)
            SaveOK = m_Setting_BL.ModifyItemFromDB(m_CurBL.GetID(), inputRecordItem);
        else
            SaveOK = m_Setting_BL.AddItemToDB(inputRecordItem);

        if (!SaveOK)
        {
            SendBtnSaveAsBaseLineClick_ToParent(m_Setting_BL.GetLastError(), false);
            return;
        }

        //从数据库重新载入，并重新匹配当前的基准线
        m_Setting_BL.LoadAllDataFromDb();
        // If no stored row matches the five keys, m_IsExist_BL stays false and entry 0 shows
        // "Null" even though the save succeeded.
        ReloadBaseLine_FromSetting(inputRecordItem);

        // A new baseline becomes the one in use (the caller resets its index to 0 as well).
        ReloadList_BaseLine();
        m_Index_CurBL = 0;
        ChartSettingView_Record.LoadComboBoxSelectedIndex(CbBBaseLineInfor, m_Index_CurBL);

        SendBtnSaveAsBaseLineClick_ToParent(m_LanguageItem.m_Language_ChartSettingView.m_Msg_BaseLine_SaveOK, true);
    }

    /**
     * Same match keys as the measuring screen: project, hole, start depth, end depth, interval.
     * The first match wins. m_CurBL becomes a new object, so the caller's old one is left alone.
     */
    private void ReloadBaseLine_FromSetting(RecordItem savedItem)
    {
        m_CurBL = new RecordItem();
        m_IsExist_BL = false;

        for (RecordItem item : m_Setting_BL.GetList_RecordData())
        {
            // equals is called on the saved item's names, so its project and hole names must not
            // be null.
            if (savedItem.GetProjectName().equals(item.GetProjectName())
                    && savedItem.GetHoleName().equals(item.GetHoleName())
                    && savedItem.GetStartDepth() == item.GetStartDepth()
                    && savedItem.GetEndDepth() == item.GetEndDepth()
                    && savedItem.GetMeasureInterval() == item.GetMeasureInterval())
            {
                m_CurBL.CopyData_AsBaseLine(item);
                m_IsExist_BL = true;
                break;
            }
        }
    }

    /**
     * Runs every queued UI update on the handler's looper thread. Unknown message types are
     * ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();

            switch (msg.what) {

                case MessageType_SaveAsBaseLine:
                    Handle_SaveAsBaseLine();
                    break;

                case MessageType_ReloadShowView:
                {
                    // The key must match the one written in DoHandle_ReloadShowView; a missing key
                    // reads as 0, which shows neither optional row.
                    int DataType = data.getInt("DataTypeIndex");
                    Handle_ReloadShowView(DataType);
                }
                break;

                case MessageType_ReloadData:
                    Handle_ReloadData();
                    break;

                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
            }
        }
    }
}
