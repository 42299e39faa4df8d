/*
 * Holds one QueryConditionItem across view re-creations, shows it in read-only text fields, and
 * lets taps on those fields edit it through date, time and single-choice dialogs. Every edit
 * changes the condition first and then posts a reload message, and MyHandler redraws the fields
 * when that message is handled. The host must call SetSetting for the project, hole and record
 * sources, and SetLanguageItem for the labels. Without them, the lists hold only the "all" marker
 * and a query hands over an empty list. Query turns the chosen fields into two Date values and
 * reads the records through Setting_Record. The result goes to the host through the optional
 * listener.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.QueryConditionItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Record query screen: a start and an end date-time, a project and a hole filter, and the buttons
 * Wipe Data, Reset Filter and Query. Query reads the matching records through
 * Setting_Record.QueryDataFromDb(QueryConditionItem) and hands the list to the host through
 * OnListener_RecordQuery; Wipe Data empties the record table after a confirmation.
 */
public class Fragment_RecordQuery extends Fragment implements View.OnClickListener {

    /**
     * Set once the first view has been built and never cleared. From then on, SetSetting also
     * posts a redraw.
     */
    private boolean m_HasShowed = false;

    //---------------------------------操作代码常量-------------------------------------------------
    // 重新加载语言
    private static final int MessageType_ReloadLanguage = 12001;
    // 重新加载查询条件
    private static final int MessageType_ReloadData = 12002;
    // 显示提示框
    private static final int MessageType_Message_Toast = 12003;

    // 创建Handler对象
    private MyHandler myHandler = new MyHandler();
    // 主窗口对象
    private Context mContext = null;
    // 设置对象
    private SettingItem m_Setting = null;
    /**
     * These stay null until SetSetting runs. The dialogs, the query and the wipe all check them
     * for null instead of failing.
     */
    private Setting_ProjectInfor m_Setting_ProjectInfor = null;
    private Setting_HoleInfor m_Setting_HoleInfor = null;
    private Setting_Record m_Setting_Record = null;
    // 语言对象
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    // Mytoast 对象
    private MyToast myToast = null;

    /**
     * The condition the fields show. It outlives the view, so a re-created view shows the last
     * chosen filter. Its "all" marker follows the current language (see ReloadLanguage).
     */
    private QueryConditionItem m_QueryCondition = new QueryConditionItem();

    //-------------------------------------- 控件对象 -----------------------------------------------
    private TextView Label_Title_Start;
    private TextView TxtTitle_StartDate;
    private TextView TxtStartDate;
    private TextView TxtTitle_StartTime;
    private TextView TxtStartTime;

    private TextView Label_Title_End;
    private TextView TxtTitle_EndDate;
    private TextView TxtEndDate;
    private TextView TxtTitle_EndTime;
    private TextView TxtEndTime;

    private TextView Label_Title_ProjectInfor;
    private TextView TxtTitle_ProjectName;
    private TextView TxtQuery_ProjectName;
    private TextView TxtTitle_HoleName;
    private TextView TxtQuery_HoleName;

    // 按钮-清空数据
    private Button BtnClearDBData;
    // 按钮-重置条件
    private Button BtnReset;
    // 按钮-查询
    private Button BtnQuery;

    /**
     * Every screen update is posted here instead of being drawn directly. The handler is bound to
     * the looper of the thread that constructs the fragment, and it handles messages in the order
     * they were sent.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only the toast case reads the bundle, under the key "MsgStr" that
            // DoHandle_ToastMessage puts in.
            Bundle myBundle = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_ReloadData:
                    Handle_ReloadData();
                    break;
                case MessageType_Message_Toast:
                    ShowToast(myBundle.getString("MsgStr"));
                    break;
            }
        }
    }

    public Fragment_RecordQuery() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the container, as
        // onCreateView expects.
        View myView = inflater.inflate(R.layout.fragment_record_query, container, false);

        // 设置主窗口对象
        mContext = myView.getContext();
        // 初始化MyToast
        myToast = new MyToast(this.getActivity().getBaseContext());

        // 初始化控件
        InitView(myView);
        // 初始化控件事件
        InitEvent();

        // The language reload is queued first, so the "all" marker is current before the fields
        // are filled from the condition.
        DoHandle_ReloadLanguage();
        DoHandle_ReloadData();
        // Set before the two posted messages are handled, so a SetSetting call in between posts
        // one more redraw, which does no harm.
        m_HasShowed = true;

        return myView;
    }

    //----------------------------------------- 控件初始化 -------------------------------------------
    private void InitView(View myView) {
        // Each id must exist in the layout. The null guards in ReloadLanguage and
        // ShowQueryCondition cover only the time before this runs, not a missing id.
        Label_Title_Start = (TextView) myView.findViewById(R.id.Label_Title_Start);
        TxtTitle_StartDate = (TextView) myView.findViewById(R.id.TxtTitle_StartDate);
        TxtStartDate = (TextView) myView.findViewById(R.id.TxtStartDate);
        TxtTitle_StartTime = (TextView) myView.findViewById(R.id.TxtTitle_StartTime);
        TxtStartTime = (TextView) myView.findViewById(R.id.TxtStartTime);

        Label_Title_End = (TextView) myView.findViewById(R.id.Label_Title_End);
        TxtTitle_EndDate = (TextView) myView.findViewById(R.id.TxtTitle_EndDate);
        TxtEndDate = (TextView) myView.findViewById(R.id.TxtEndDate);
        TxtTitle_EndTime = (TextView) myView.findViewById(R.id.TxtTitle_EndTime);
        TxtEndTime = (TextView) myView.findViewById(R.id.TxtEndTime);

        Label_Title_ProjectInfor = (TextView) myView.findViewById(R.id.Label_Title_ProjectInfor);
        TxtTitle_ProjectName = (TextView) myView.findViewById(R.id.TxtTitle_ProjectName);
        TxtQuery_ProjectName = (TextView) myView.findViewById(R.id.TxtQuery_ProjectName);
        TxtTitle_HoleName = (TextView) myView.findViewById(R.id.TxtTitle_HoleName);
        TxtQuery_HoleName = (TextView) myView.findViewById(R.id.TxtQuery_HoleName);

        BtnClearDBData = (Button) myView.findViewById(R.id.BtnClearDBData);
        BtnReset = (Button) myView.findViewById(R.id.BtnReset);
        BtnQuery = (Button) myView.findViewById(R.id.BtnQuery);
    }

    /**
     * A tap on a value field opens the matching picker.
     */
    private void InitEvent() {
        // The value fields are plain TextViews: a tap opens the matching picker.
        TxtStartDate.setOnClickListener(this);
        TxtStartTime.setOnClickListener(this);
        TxtEndDate.setOnClickListener(this);
        TxtEndTime.setOnClickListener(this);
        TxtQuery_ProjectName.setOnClickListener(this);
        TxtQuery_HoleName.setOnClickListener(this);

        BtnClearDBData.setOnClickListener(this);
        BtnReset.setOnClickListener(this);
        BtnQuery.setOnClickListener(this);
    }

    //--------------------------------------------Handler，更新显示信息----------------------------------
    // 重新加载语言选择
    public void DoHandle_ReloadLanguage() {
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        msg.setData(mBundle);
        // sendMessage queues the reload, so it runs after the current callback returns, not inside
        // it.
        myHandler.sendMessage(msg);
    }

    // 重新加载查询条件
    private void DoHandle_ReloadData() {
        Message msg = new Message();
        msg.what = MessageType_ReloadData;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 显示提示消息
    private void DoHandle_ToastMessage(String MsgStr) {
        Message msg = new Message();
        msg.what = MessageType_Message_Toast;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        // The text travels in the bundle because the handler only gets the Message.
        mBundle.putString("MsgStr", MsgStr);
        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    private void Handle_ReloadData() {
        ShowQueryCondition();
    }

    //--------------------------------------------辅助方法----------------------------------
    /**
     * Relabels the screen. The condition's "all" marker is switched to the new language too: a
     * filter that was "all" stays "all" (QueryDataFromDb compares the names with the marker).
     */
    private void ReloadLanguage() {
        // Example: if the project filter equals the old marker and the hole filter is "H1", the
        // project becomes the new marker and the hole stays "H1".
        String NewAll = m_LanguageItem.m_Language_RecordQuery.m_ItemNameString_All;
        String OldAll = m_QueryCondition.GetItemNameString_All();
        if (OldAll.equals(m_QueryCondition.GetProjectName())) {
            m_QueryCondition.SetProjectName(NewAll);
        }
        if (OldAll.equals(m_QueryCondition.GetHoleName())) {
            m_QueryCondition.SetHoleName(NewAll);
        }
        // The stored marker is replaced only after both comparisons, which still need the old one.
        m_QueryCondition.SetItemNameString_All(NewAll);

        // The language can change before any view exists. The condition above is updated anyway,
        // and the labels follow when onCreateView posts its reloads.
        if (Label_Title_Start == null) {
            return;
        }

        Label_Title_Start.setText(m_LanguageItem.m_Language_RecordQuery.m_Label_Title_Start);
        TxtTitle_StartDate.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_StartDate);
        TxtTitle_StartTime.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_StartTime);

        Label_Title_End.setText(m_LanguageItem.m_Language_RecordQuery.m_Label_Title_End);
        TxtTitle_EndDate.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_EndDate);
        TxtTitle_EndTime.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_EndTime);

        Label_Title_ProjectInfor.setText(m_LanguageItem.m_Language_RecordQuery.m_Label_Title_ProjectInfor);
        TxtTitle_ProjectName.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_ProjectName);
        TxtTitle_HoleName.setText(m_LanguageItem.m_Language_RecordQuery.m_TxtTitle_HoleName);

        BtnClearDBData.setText(m_LanguageItem.m_Language_RecordQuery.m_BtnClearDBData);
        BtnReset.setText(m_LanguageItem.m_Language_RecordQuery.m_BtnReset);
        BtnQuery.setText(m_LanguageItem.m_Language_RecordQuery.m_BtnQuery);

        // The project and hole fields may show the marker, so they are refreshed as well.
        ShowQueryCondition();
    }

    // 显示查询条件
    private void ShowQueryCondition() {
        // There are no fields before onCreateView, and the condition is shown again once they
        // exist.
        if (TxtStartDate == null) {
            return;
        }
        // Digits only, so the English locale keeps them ASCII whatever the device locale.
        TxtStartDate.setText(String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_QueryCondition.GetYear_Start(), m_QueryCondition.GetMonth_Start(), m_QueryCondition.GetDay_Start()));
        // With %02d, an hour of 7 and a minute of 5 are shown as "07:05".
        TxtStartTime.setText(String.format(MainActivity.MyLocale_EN, "%02d:%02d",
                m_QueryCondition.GetHour_Start(), m_QueryCondition.GetMinute_Start()));
        TxtEndDate.setText(String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_QueryCondition.GetYear_End(), m_QueryCondition.GetMonth_End(), m_QueryCondition.GetDay_End()));
        TxtEndTime.setText(String.format(MainActivity.MyLocale_EN, "%02d:%02d",
                m_QueryCondition.GetHour_End(), m_QueryCondition.GetMinute_End()));

        // These fields may show the language's "all" marker instead of a real name.
        TxtQuery_ProjectName.setText(m_QueryCondition.GetProjectName());
        TxtQuery_HoleName.setText(m_QueryCondition.GetHoleName());
    }

    // Dialogs need the activity; mContext (from SetSetting) is the fallback.
    private Context GetDialogContext() {
        // getActivity() is null while the fragment is detached.
        return (getActivity() != null) ? getActivity() : mContext;
    }

    private void ShowToast(String MsgStr) {
        // A toast requested before onCreateView is built from the context given to SetSetting.
        // Without either context, the message is dropped.
        if (myToast == null) {
            if (mContext == null) {
                return;
            }
            myToast = new MyToast(mContext);
        }
        myToast.ShowMsg(MsgStr);
    }

    //--------------------------------------------设置参数----------------------------------
    // 设置数据参数
    public void SetSetting(Context mContext, SettingItem m_Setting, Setting_ProjectInfor m_Setting_ProjectInfor,
                           Setting_HoleInfor m_Setting_HoleInfor, Setting_Record m_Setting_Record) {
        // The parameters have the same names as the fields, hence the this. prefix.
        this.mContext = mContext;
        this.m_Setting = m_Setting;
        this.m_Setting_ProjectInfor = m_Setting_ProjectInfor;
        this.m_Setting_HoleInfor = m_Setting_HoleInfor;
        this.m_Setting_Record = m_Setting_Record;

        // Before the first view exists, nothing is drawn here, because onCreateView posts its own
        // reload.
        if (m_HasShowed) {
            DoHandle_ReloadData();
        }
    }

    /**
     * Only swaps the item; the screen is relabelled by DoHandle_ReloadLanguage.
     */
    public void SetLanguageItem(LanguageItem thisItem) {
        this.m_LanguageItem = thisItem;
    }

    //------------------------------------操作方法-------------------------------------
    // 起始日期
    private void OnTxtStartDate() {
        DatePickerDialog mDialog = new DatePickerDialog(GetDialogContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based; the condition keeps 1 to 12.
                m_QueryCondition.SetYear_Start(year);
                // Example: picking the twelfth month arrives as month 11 and is stored as 12.
                m_QueryCondition.SetMonth_Start(month + 1);
                m_QueryCondition.SetDay_Start(dayOfMonth);
                DoHandle_ReloadData();
            }
        }, m_QueryCondition.GetYear_Start(), m_QueryCondition.GetMonth_Start() - 1, m_QueryCondition.GetDay_Start());
        // A tap outside the dialog does not close it. Cancelling leaves the condition unchanged,
        // because the fields are only set in onDateSet.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 起始时间
    private void OnTxtStartTime() {
        TimePickerDialog mDialog = new TimePickerDialog(GetDialogContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                m_QueryCondition.SetHour_Start(hourOfDay);
                m_QueryCondition.SetMinute_Start(minute);
                DoHandle_ReloadData();
            }
        }, m_QueryCondition.GetHour_Start(), m_QueryCondition.GetMinute_Start(), true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 结束日期
    private void OnTxtEndDate() {
        DatePickerDialog mDialog = new DatePickerDialog(GetDialogContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The end date follows the same month conversion as the start date.
                m_QueryCondition.SetYear_End(year);
                m_QueryCondition.SetMonth_End(month + 1);
                m_QueryCondition.SetDay_End(dayOfMonth);
                DoHandle_ReloadData();
            }
        }, m_QueryCondition.GetYear_End(), m_QueryCondition.GetMonth_End() - 1, m_QueryCondition.GetDay_End());
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 结束时间
    private void OnTxtEndTime() {
        TimePickerDialog mDialog = new TimePickerDialog(GetDialogContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                m_QueryCondition.SetHour_End(hourOfDay);
                m_QueryCondition.SetMinute_End(minute);
                DoHandle_ReloadData();
            }
        }, m_QueryCondition.GetHour_End(), m_QueryCondition.GetMinute_End(), true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Project list dialog: the "all" marker first, then every configured project. Choosing a
     * different project sets the hole filter back to "all", since the old hole may not belong to
     * it.
     */
    private void OnTxtProjectName() {
        // Declared final so the click listener below can read it. Index 0 is always the marker, so
        // which equal to 0 means "all".
        final ArrayList<String> m_Items = new ArrayList<String>();
        m_Items.add(m_QueryCondition.GetItemNameString_All());
        if (m_Setting_ProjectInfor != null) {
            for (int i = 0; i < m_Setting_ProjectInfor.GetList_ProjectInfor().size(); i++) {
                String name = m_Setting_ProjectInfor.GetList_ProjectInfor().get(i).GetProjectName();
                // Duplicate project names appear once, and a project named exactly like the marker
                // is not listed a second time.
                if (!m_Items.contains(name)) {
                    m_Items.add(name);
                }
            }
        }
        // If the current name is no longer configured, indexOf gives -1 and the list opens with no
        // item checked.
        int m_Index_Checked = m_Items.indexOf(m_QueryCondition.GetProjectName());

        AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext());
        builder.setTitle(m_LanguageItem.m_Language_RecordQuery.m_Msg_Title_ProjectList);
        builder.setSingleChoiceItems(m_Items.toArray(new String[m_Items.size()]), m_Index_Checked,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = m_Items.get(which);
                        // Choosing the project already selected keeps the hole filter as it was.
                        if (!name.equals(m_QueryCondition.GetProjectName())) {
                            m_QueryCondition.SetProjectName(name);
                            m_QueryCondition.SetHoleName(m_QueryCondition.GetItemNameString_All());
                        }
                        // Single-choice lists stay open after a tap, so the dialog is closed here.
                        dialog.dismiss();
                        DoHandle_ReloadData();
                    }
                });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Hole list dialog: the "all" marker first, then the holes of the chosen project (of every
     * project while the project filter is "all"), each name once.
     */
    private void OnTxtHoleName() {
        final ArrayList<String> m_Items = new ArrayList<String>();
        m_Items.add(m_QueryCondition.GetItemNameString_All());
        if (m_Setting_HoleInfor != null) {
            // When the project filter is "all", every hole passes the project test.
            boolean IsAllProject = m_QueryCondition.GetProjectName().equals(m_QueryCondition.GetItemNameString_All());
            for (int i = 0; i < m_Setting_HoleInfor.GetList_HoleInfor().size(); i++) {
                HoleInforItem item = m_Setting_HoleInfor.GetList_HoleInfor().get(i);
                if (IsAllProject || m_QueryCondition.GetProjectName().equals(item.GetProjectName())) {
                    // A hole name used in several projects appears once.
                    if (!m_Items.contains(item.GetHoleName())) {
                        m_Items.add(item.GetHoleName());
                    }
                }
            }
        }
        // The hole list uses the same -1 rule as the project list: with no match, nothing is
        // checked.
        int m_Index_Checked = m_Items.indexOf(m_QueryCondition.GetHoleName());

        AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext());
        builder.setTitle(m_LanguageItem.m_Language_RecordQuery.m_Msg_Title_HoleList);
        builder.setSingleChoiceItems(m_Items.toArray(new String[m_Items.size()]), m_Index_Checked,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The hole name is stored on its own, without checking that it belongs to
                        // a project. The project filter is left as it is.
                        m_QueryCondition.SetHoleName(m_Items.get(which));
                        dialog.dismiss();
                        DoHandle_ReloadData();
                    }
                });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 重置条件: today 00:00 to 23:59, all projects and holes
    private void OnBtnReset() {
        // The marker is brought to the current language before ResetData runs.
        m_QueryCondition.SetItemNameString_All(m_LanguageItem.m_Language_RecordQuery.m_ItemNameString_All);
        m_QueryCondition.ResetData();
        DoHandle_ReloadData();
    }

    /**
     * Builds the start and end Date from the chosen fields (QueryDataFromDb reads only
     * GetStartDate/GetEndDate), refuses an end before the start, then queries and hands the list
     * to the host.
     */
    private void OnBtnQuery() {
        // GregorianCalendar months are zero-based too, hence the -1. Seconds are fixed at 0, so an
        // end of 23:59 means 23:59:00.
        Calendar mCal_Start = new GregorianCalendar(m_QueryCondition.GetYear_Start(), m_QueryCondition.GetMonth_Start() - 1,
                m_QueryCondition.GetDay_Start(), m_QueryCondition.GetHour_Start(), m_QueryCondition.GetMinute_Start(), 0);
        Calendar mCal_End = new GregorianCalendar(m_QueryCondition.GetYear_End(), m_QueryCondition.GetMonth_End() - 1,
                m_QueryCondition.GetDay_End(), m_QueryCondition.GetHour_End(), m_QueryCondition.GetMinute_End(), 0);

        // after() is strict, so a start equal to the end is accepted.
        if (mCal_Start.after(mCal_End)) {
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery.m_ErrorMsg_DateRange);
            return;
        }

        // The condition keeps these Date values until the next query overwrites them.
        m_QueryCondition.SetStartDate(mCal_Start.getTime());
        m_QueryCondition.SetEndDate(mCal_End.getTime());

        // Starts out empty, so without a Setting_Record the host still receives an empty list.
        ArrayList<RecordItem> m_List_Result = new ArrayList<RecordItem>();
        if (m_Setting_Record != null) {
            m_List_Result = m_Setting_Record.QueryDataFromDb(m_QueryCondition);
        }

        SendQueryResult_ToParent(m_List_Result);
    }

    // 清空数据: confirmation, then every record is deleted from the record table
    private void OnBtnClearDBData() {
        // Nothing is deleted until the positive button is pressed.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GetDialogContext());
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(R.drawable.ic_error_blue);
        alertBuilder.setMessage(m_LanguageItem.m_Language_RecordQuery.m_Msg_DeleteConfirm);

        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_WipeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                ClearDBData();
            }
        });
        // The listener is empty because an AlertDialog button already closes the dialog.
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });

        AlertDialog mDialog = alertBuilder.create();
        // 设置按对话框外的时候不允许让对话框消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void ClearDBData() {
        // A missing Setting_Record skips ClearDBData and is reported through the failure text,
        // with an empty error.
        if (m_Setting_Record != null && m_Setting_Record.ClearDBData()) {
            DoHandle_ToastMessage(m_LanguageItem.m_Language_Main.m_Msg_AllDataClearOK);
        } else {
            // The fail text ends with line breaks, so the last database error follows on its own.
            String LastError = (m_Setting_Record != null) ? m_Setting_Record.GetLastError() : "";
            DoHandle_ToastMessage(m_LanguageItem.m_Language_Main.m_Msg_AllDataClearFail + LastError);
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered view lands here. An id without a case does nothing.
        switch (v.getId()) {
            case R.id.TxtStartDate:
                OnTxtStartDate();
                break;
            case R.id.TxtStartTime:
                OnTxtStartTime();
                break;
            case R.id.TxtEndDate:
                OnTxtEndDate();
                break;
            case R.id.TxtEndTime:
                OnTxtEndTime();
                break;
            case R.id.TxtQuery_ProjectName:
                OnTxtProjectName();
                break;
            case R.id.TxtQuery_HoleName:
                OnTxtHoleName();
                break;
            case R.id.BtnClearDBData:
                OnBtnClearDBData();
                break;
            case R.id.BtnReset:
                OnBtnReset();
                break;
            case R.id.BtnQuery:
                OnBtnQuery();
                break;
        }
    }

    // Call To Parent -----------------------------------------------------
    public interface OnListener_RecordQuery {
        // 查询结果（可能为空列表）
        void onQueryResult(ArrayList<RecordItem> list);
    }

    /**
     * Optional: without a listener the query result is dropped.
     */
    public OnListener_RecordQuery onListener_RecordQuery = null;

    /**
     * Public, so the host can also send a list through the same listener.
     */
    public void SendQueryResult_ToParent(ArrayList<RecordItem> list) {
        if (onListener_RecordQuery == null) {
            return;
        }
        onListener_RecordQuery.onQueryResult(list);
    }

    public void setOnListener_RecordQuery(OnListener_RecordQuery listener) {
        this.onListener_RecordQuery = listener;
    }
    // Call To Parent -----------------------------------------------------
}
