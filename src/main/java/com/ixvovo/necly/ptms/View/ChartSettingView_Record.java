/*
 * A settings panel for a record chart. The user picks a data type, a calculation order, one of two
 * baseline entries and a view type, and the choices go to a listener when OK is pressed. The
 * constructor stores the starting indexes and baseline records, inflates the layout and wires the
 * buttons and the data-type spinner. SetLanguageItem fills the spinners and labels, then restores
 * the stored selections. Both steps, the data-type visibility toggling and the save-as-baseline
 * confirmation pass through MyHandler messages. Because they are all sent from one thread, they
 * run in the order they were posted.
 */
package com.ixvovo.necly.ptms.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own click listener for both buttons and as the item-selected listener for the
 * data-type spinner.
 */
public class ChartSettingView_Record extends LinearLayout
    implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * Callback the host sets through setOnListener_ChartSettingView_Record; each callback is
     * dropped when no listener is set.
     */
    public interface OnListener_ChartSettingView_Record {
        /**
         * Gets the four spinner positions as they were when OK was pressed, plus whether any of
         * them ever differed from the stored index.
         */
        void onBtnClick_BtnOK(boolean hasModify, int BaseLineType,
                              int CalculationOrder, int CurrIndex, int ViewType);
        void onBtnClick_BtnSaveAsBaseLine(String strSavedFile,
                                          boolean islatestoneSavedAsBaseLine);
    }
    /**
     * Message codes that MyHandler switches on; each must differ from the others or two actions
     * would run the same branch.
     */
    private static final int MessageType_SaveAsBaseLine = 10014;

    private static final int MessageType_ReloadShowView = 10015;
    private static final int MessageType_ReloadData = 15003;
    private static final int MessageType_ReloadLanguage = 15004;

    private Context mContext;




    /**
     * Stored baseline record and its existence flag; ReloadLanguage labels the first baseline
     * entry with the record's formatted date, or appends "Null" when the flag is false.
     */
    private Setting_Record m_Setting_BL = null;
    private RecordItem m_CurBL = new RecordItem();
    private boolean m_IsExist_BL = false;

    /**
     * Same trio for the second baseline entry, which ReloadLanguage builds from the last-one
     * record.
     */
    private Setting_Record m_Setting_BL_LastOne = null;
    private RecordItem m_CurBL_LastOne = new RecordItem();
    private boolean m_IsExist_BL_LastOne = false;

    private ResultDataItem m_ResultDataItem = new ResultDataItem();

    /**
     * Starts false and is only ever set to true in OnBtnOK, so after one detected change every
     * later OK press reports true.
     */
    private boolean m_HasModify = false;


    /**
     * Selected positions kept between OK presses; Handle_ReloadData pushes them into the spinners
     * and OnBtnOK compares the spinners against them.
     */
    private int m_Index_DataType;
    private int m_Index_CalculationOrder;
    private int m_Index_CurBL = 0;
    private int m_Index_ViewType;


    /**
     * Created with the no-argument Handler constructor during field initialisation, so it is bound
     * to the Looper of the thread that builds the view.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Items for the baseline spinner; ReloadLanguage always rebuilds it with exactly two entries,
     * index 0 for the stored baseline and index 1 for the last one.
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
    private TextView Label_ViewType;
    private LinearLayout MyLLayout_CbBViewType;
    private Spinner CbBViewType;

    private Button BtnSaveAsBaseLine;
    private Button BtnOK;

    /**
     * Placeholder strings until SetLanguageItem is called; before that call no spinner has an
     * adapter and the labels keep their layout text.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);


    public OnListener_ChartSettingView_Record onListener_ChartSettingView_Record = null;

    /**
     * With this constructor and the attribute constructor, every index stays 0 and both baseline
     * flags stay false, so both baseline entries end in "Null".
     */
    public ChartSettingView_Record(Context context) {
        super(context);
        mContext = context;
        InitView();
        InitEvent();
    }

    public ChartSettingView_Record(Context context, int DataType,
                                   int CalculationOrder, int CurrIndex, int ViewType,
                                   Setting_Record setting_BL, RecordItem curBL, boolean IsExist_BL,
                            Setting_Record setting_BL_LastOne, RecordItem curBL_LastOne,
                                       boolean IsExist_BL_LastOne, ResultDataItem resultDataItem) {

        super(context);

        mContext = context;

        m_Index_DataType = DataType;
        m_Index_CalculationOrder = CalculationOrder;
        m_Index_CurBL = CurrIndex;
        m_Index_ViewType = ViewType;

        m_Setting_BL = setting_BL;
        m_CurBL = curBL;
        m_IsExist_BL = IsExist_BL;

        m_Setting_BL_LastOne = setting_BL_LastOne;
        m_CurBL_LastOne = curBL_LastOne;
        m_IsExist_BL_LastOne = IsExist_BL_LastOne;

        m_ResultDataItem = resultDataItem;


        InitView();

        InitEvent();

        // Called directly rather than posted, so the row visibility matches the starting data type
        // as soon as construction ends.
        Handle_ReloadShowView(DataType);
    }

    public ChartSettingView_Record(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        InitView();
        InitEvent();
    }

    /**
     * Must be called before the spinners hold any items. It replaces the strings and posts two
     * messages: the language reload builds the adapters, and the data reload then selects the
     * stored indexes in them.
     */
    public void SetLanguageItem(LanguageItem languageItem)
    {
        m_LanguageItem = languageItem;

        DoHandle_ReloadLanguage();
        DoHandle_ReloadData();
    }


    /**
     * The layout is inflated with no parent, so the inflated root's own layout parameters are not
     * applied, and addView supplies match-parent sizing instead.
     */
    private void InitView() {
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
        Label_ViewType = (TextView) view.findViewById(R.id.Label_ViewType);
        MyLLayout_CbBViewType = (LinearLayout) view.findViewById(R.id.MyLLayout_CbBViewType);
        CbBViewType = (Spinner) view.findViewById(R.id.CbBViewType);

        BtnSaveAsBaseLine = (Button) view.findViewById(R.id.BtnSaveAsBaseLine);

        BtnOK = (Button) view.findViewById(R.id.BtnOK);

        //Initial
        MyLLayout_Label_ViewType.setVisibility(View.GONE); //Chart type
        // The view-type row starts hidden and Handle_ReloadShowView never shows it, yet OnBtnOK
        // still reads and reports its spinner position.
        MyLLayout_CbBViewType.setVisibility(View.GONE);

        // The save button starts hidden and no code here shows it, so OnBtnSaveAsBaseLine is only
        // reachable if something else makes it visible.
        BtnSaveAsBaseLine.setVisibility(View.GONE);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Only the data-type spinner gets a selection listener, because its choice changes which rows
     * are visible; the other spinners are read only when OK is pressed.
     */
    private void InitEvent()
    {
        BtnSaveAsBaseLine.setOnClickListener(this);
        BtnOK.setOnClickListener(this);

        CbBDataType.setOnItemSelectedListener(this);
    }

    /**
     * Each overload gives the spinner a new adapter. The closed spinner shows a plain item and the
     * drop-down shows single-choice rows; any earlier adapter and selection are replaced.
     */
    private void InitComboBoxItem(View view, Spinner CbBox, final String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBox.setAdapter(adapter);
    }


    private void InitComboBoxItem(View view, Spinner CbBox, ArrayList<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBox.setAdapter(adapter);
    }

    /**
     * Also used by the live-survey twin ChartSettingView, hence static and protected.
     */
    protected static void InitComboBoxItem(Context context, Spinner CbBox, final String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBox.setAdapter(adapter);
    }


    protected static void InitComboBoxItem(Context context, Spinner CbBox, ArrayList<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBox.setAdapter(adapter);
    }



    private void DoHandle_ReloadLanguage(){
        // Posting instead of calling directly defers the work to the handler's Looper and keeps it
        // in order behind any earlier messages; the bundle is empty because this message needs no
        // arguments.
        Message msg = new Message();
        msg.what = ChartSettingView_Record.MessageType_ReloadLanguage;
        Bundle data = new Bundle();
        data.clear();

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    private void DoHandle_ReloadData()
    {
        Message msg = new Message();
        msg.what = ChartSettingView_Record.MessageType_ReloadData;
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
     * Each stored index goes through LoadComboBoxSelectedIndex, so a value out of range for its
     * spinner falls back to the first item rather than failing.
     */
    private void Handle_ReloadData()
    {
        LoadComboBoxSelectedIndex(CbBDataType, m_Index_DataType);
        LoadComboBoxSelectedIndex(CbBCalculationOrder, m_Index_CalculationOrder);
        LoadComboBoxSelectedIndex(CbBBaseLineInfor, m_Index_CurBL);
        LoadComboBoxSelectedIndex(CbBViewType, m_Index_ViewType);
    }

    /**
     * The array order here defines the data-type positions tested in Handle_ReloadShowView.
     * Position 4 is the OffsetAll label, 5 is Displacement and 6 is DisplacementAll.
     */
    private void ReloadLanguage() {
        InitComboBoxItem(mContext, CbBDataType,
                new String[]{m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_Original,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_Readings,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_CheckValue,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_Offset,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_OffsetAll,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_Displacement,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_DataType_DisplacementAll});


        InitComboBoxItem(mContext, CbBCalculationOrder,
                new String[]{m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_CalculationOrder_Top2Bottom,
                        m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_CalculationOrder_Bottom2Top});

        InitComboBoxItem(mContext, CbBViewType,
                new String[]{m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_ViewType_Chart,
                m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_ViewType_DataTable});

        // Cleared before the two entries are appended, so repeated language loads do not stack
        // extra baseline items.
        m_ListString_BL.clear();

        //Base Line
        String strBaseLineStr = "";
        String strBaseLineName = "";
        String strBaseLineName_Tmp = "";

        // Each entry is the language prefix followed by either the record's date string or "Null".
        // The entry order must stay fixed because m_Index_CurBL refers to it by position.
        strBaseLineStr = m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_BaseLineName_BL;
        if (m_IsExist_BL) {
            strBaseLineName_Tmp = Date2String(m_CurBL.GetRecordDate());
            if(strBaseLineName_Tmp.equals(""))
                strBaseLineName_Tmp = m_CurBL.GetProjectName() + ":" + m_CurBL.GetHoleName();

            strBaseLineName = strBaseLineName_Tmp;

            m_ListString_BL.add(strBaseLineStr + strBaseLineName);
        }
        else
        {
            m_ListString_BL.add(strBaseLineStr + "Null");
        }

        strBaseLineStr = m_LanguageItem.m_Language_ChartSettingView_Record.m_CbBItem_BaseLineName_Last;
        if (m_IsExist_BL_LastOne) {
            strBaseLineName_Tmp = Date2String(m_CurBL_LastOne.GetRecordDate());
            if(strBaseLineName_Tmp.equals(""))
                strBaseLineName_Tmp = m_CurBL_LastOne.GetProjectName() + ":" + m_CurBL_LastOne.GetHoleName();

            strBaseLineName = strBaseLineName_Tmp;

            m_ListString_BL.add(strBaseLineStr + strBaseLineName);
        }
        else
        {
            m_ListString_BL.add(strBaseLineStr + "Null");
        }

        //Init combo-box
        InitComboBoxItem(mContext, CbBBaseLineInfor, m_ListString_BL);


        // Labels and button texts are set after the adapters, from the same language block.
        Label_Title.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_Label_Title);

        Label_DataType.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_Label_DataType);
        Label_CalculationOrder.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_Label_CalculationOrder);
        Label_BaseLineInfor.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_Label_BaseLineInfor);
        Label_ViewType.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_Label_ViewType);

        BtnSaveAsBaseLine.setText(m_LanguageItem.m_Language_ChartSettingView_Record.BtnSaveAsBaseLine);

        BtnOK.setText(m_LanguageItem.m_Language_ChartSettingView_Record.m_BtnOK);
    }

    /**
     * Clamps the index before selecting. For a spinner with two items, index 5 or -1 both become 0
     * and index 1 is kept. An empty spinner, such as one not yet filled by ReloadLanguage, is left
     * unchanged.
     */
    protected static void LoadComboBoxSelectedIndex(Spinner spinner, int SelectedIndex) {
        if (spinner.getCount() <= 0)
            return;

        if (SelectedIndex >= spinner.getCount())
            SelectedIndex = 0;
        if (SelectedIndex < 0)
            SelectedIndex = 0;

        spinner.setSelection(SelectedIndex);
    }


    private void DoHandle_SaveAsBaseLine()
    {
        Message msg = new Message();
        msg.what = ChartSettingView_Record.MessageType_SaveAsBaseLine;
        Bundle data = new Bundle();
        data.clear();

        msg.setData(data);

        myHandler.sendMessage(msg);
    }

    /**
     * The data type travels in the bundle under "DataTypeIndex", which is the key MyHandler reads
     * back.
     */
    private void DoHandle_ReloadShowView(int DataType)
    {
        Message msg = new Message();
        msg.what = ChartSettingView_Record.MessageType_ReloadShowView;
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

    // Shows the calculation order and baseline selectors depending on the selected data type
    private void Handle_ReloadShowView(int DataType)
    {
        // Positions 4 and 6 show the calculation order; positions 5 and 6 show the baseline
        // choice. Every other position, including 0 to 3, hides both rows.
        if(DataType == 4)
        {
            MyLLayout_Label_CalculationOrder.setVisibility(View.VISIBLE);
            MyLLayout_CbBCalculationOrder.setVisibility(View.VISIBLE);

            MyLLayout_Label_BaseLineInfor.setVisibility(View.GONE);
            MyLLayout_CbBBaseLineInfor.setVisibility(View.GONE);
        }
        else if(DataType == 5)
        {
            MyLLayout_Label_CalculationOrder.setVisibility(View.GONE);
            MyLLayout_CbBCalculationOrder.setVisibility(View.GONE);

            MyLLayout_Label_BaseLineInfor.setVisibility(View.VISIBLE);
            MyLLayout_CbBBaseLineInfor.setVisibility(View.VISIBLE);
        }
        else if(DataType == 6)
        {
            MyLLayout_Label_CalculationOrder.setVisibility(View.VISIBLE);
            MyLLayout_CbBCalculationOrder.setVisibility(View.VISIBLE);

            MyLLayout_Label_BaseLineInfor.setVisibility(View.VISIBLE);
            MyLLayout_CbBBaseLineInfor.setVisibility(View.VISIBLE);
        }
        else
        {
            MyLLayout_Label_CalculationOrder.setVisibility(View.GONE);
            MyLLayout_CbBCalculationOrder.setVisibility(View.GONE);

            MyLLayout_Label_BaseLineInfor.setVisibility(View.GONE);
            MyLLayout_CbBBaseLineInfor.setVisibility(View.GONE);
        }
    }

    /**
     * Touching outside does not close the dialog, so it ends through one of its two buttons or the
     * back key. Only the positive button posts the save message; the negative one just dismisses.
     */
    private void ShowDialog_Confirm_SaveAsBaseLine(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(msg);
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        ShowDialog_Confirm_SaveAsBaseLine(m_LanguageItem.m_Language_ChartSettingView_Record.m_Msg_BaseLine_SaveConfirm);
    }

    /**
     * Each spinner's current position is compared with the stored index, and a difference updates
     * the index and sets m_HasModify. For example, with a stored data type of 2 and the spinner on
     * 5, the index becomes 5 and the flag turns true. A spinner with no adapter yet reports the
     * framework's invalid position of -1.
     */
    private void OnBtnOK() {
        int Index_DataType_Tmp = CbBDataType.getSelectedItemPosition();
        if (m_Index_DataType != Index_DataType_Tmp) {
            m_Index_DataType = Index_DataType_Tmp;
            m_HasModify = true;
        }

        int Index_CalculationOrder_Tmp = CbBCalculationOrder.getSelectedItemPosition();
        if (m_Index_CalculationOrder != Index_CalculationOrder_Tmp) {
            m_Index_CalculationOrder = Index_CalculationOrder_Tmp;
            m_HasModify = true;
        }

        int Index_CurBL_Tmp = CbBBaseLineInfor.getSelectedItemPosition();
        if (m_Index_CurBL != Index_CurBL_Tmp) {
            m_Index_CurBL = Index_CurBL_Tmp;
            m_HasModify = true;
        }

        int Index_ViewType_Tmp = CbBViewType.getSelectedItemPosition();
        if (m_Index_ViewType != Index_ViewType_Tmp) {
            m_Index_ViewType = Index_ViewType_Tmp;
            m_HasModify = true;
        }

        // All four indexes are sent even when their rows are hidden, so the listener receives, for
        // example, a calculation order together with data type 5.
        SendBtnOKClick_ToParent(m_HasModify, m_Index_DataType,
                m_Index_CalculationOrder, m_Index_CurBL, m_Index_ViewType);
    }

    /**
     * Formats with a four-digit year, month, day and 24-hour time to the minute. Using a fixed
     * locale keeps the digits and layout the same whatever the device language is.
     */
    public static String Date2String(java.util.Date CurDate)
    {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        Date _curDate = CurDate;
        String strCurDateTime = formatter.format(_curDate);

        return strCurDateTime;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, so only the two buttons wired in InitEvent are handled and
        // any other id is ignored.
        int id = v.getId();
        if (id == R.id.BtnSaveAsBaseLine) {
            OnBtnSaveAsBaseLine();
        } else if (id == R.id.BtnOK) {
            OnBtnOK();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Fires for user choices and also when the spinner's selection is set from code, such as
        // in Handle_ReloadData. The visibility update is posted, so it applies on a later handler
        // pass.
        if(parent.getId() == R.id.CbBDataType)
        {
            DoHandle_ReloadShowView(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Public so other code can forward an OK result. It silently does nothing while no listener is
     * registered.
     */
    public void SendBtnOKClick_ToParent(boolean HasModify, int DataType,
                                        int CalculationOrder, int CurBL, int ViewType)
    {
        if (onListener_ChartSettingView_Record == null)
            return;

        onListener_ChartSettingView_Record.onBtnClick_BtnOK(HasModify, DataType,
                CalculationOrder, CurBL, ViewType);
    }

    /**
     * Forwards a saved file name and a flag to the listener; it returns early when no listener is
     * set.
     */
    public void SendBtnSaveAsBaseLineClick_ToParent(String strSavedFile,
                                                    boolean islatestoneSavedAsBaseLine)
    {
        if (onListener_ChartSettingView_Record == null)
            return;

        onListener_ChartSettingView_Record.onBtnClick_BtnSaveAsBaseLine(strSavedFile,
                islatestoneSavedAsBaseLine);
    }


    public void setOnListener_ChartSettingView_Record(
            OnListener_ChartSettingView_Record _onListener_ChartSettingView_Record) {
        this.onListener_ChartSettingView_Record = _onListener_ChartSettingView_Record;
    }

    private void SaveAsBaseLine()
    {

    }

    /**
     * Runs each posted action on the handler's Looper thread. Message codes without a case are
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
                    // getInt returns 0 when the key is absent, which would fall into the hide-both
                    // branch of Handle_ReloadShowView.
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
