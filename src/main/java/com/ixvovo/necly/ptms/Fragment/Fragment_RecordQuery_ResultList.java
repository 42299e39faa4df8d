package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.SettingViewExport;
import com.ixvovo.necly.ptms.utils.ExportUtil;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Query result list: a table of the found records (ID, project, hole, depth, record date,
 * operator, measure mode) with the current row's ID above it. A tap selects a row and asks the
 * host to open its detail; Delete (host toolbar or a long press) removes the current record after
 * a confirmation; Export (button or host toolbar "Backup") writes the list through
 * ExportUtil.ExportTxtFile into ExportUtil.SaveDir_ExportData, packs that folder into one zip and
 * offers to share it; Clear Files deletes the exported files.
 */
public class Fragment_RecordQuery_ResultList extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Before the first onCreateView, SetQueryResult only stores the list, because there are no
     * controls yet. The reload queued in onCreateView then shows it.
     */
    private boolean m_HasShowed = false;

    //---------------------------------操作代码常量-------------------------------------------------
    // 分享数据
    public static final int Activity_ShareData = 12998;

    // 重新加载语言
    private static final int MessageType_ReloadLanguage = 12101;
    // 重新加载数据
    private static final int MessageType_ReloadData = 12102;
    // 显示提示框
    private static final int MessageType_Message_Toast = 12103;
    // 导出数据
    private static final int MessageType_ExportData = 12104;
    // 清理文件
    private static final int MessageType_ClearFile = 12105;

    /**
     * The exported folder is packed into a zip here, outside SaveDir_ExportData (a zip written
     * inside the folder being packed would be read while it grows). Clear Files empties both.
     */
    public static final String SaveDir_ExportZipFile = ExportUtil.SaveDir_TempData + "/ExportData";

    // 创建Handler对象
    private MyHandler myHandler = new MyHandler();
    // 主窗口对象
    private Context mContext = null;
    // 设置对象
    private SettingItem m_Setting = null;
    private Setting_Record m_Setting_Record = null;
    // 语言对象
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    // Mytoast 对象
    private MyToast myToast = null;

    // 查询结果与当前行（-1：无）
    private ArrayList<RecordItem> m_List_Record = new ArrayList<RecordItem>();
    /**
     * The index stays in 0..size-1, or is -1 when there is no current row. ShowCurrentID and
     * OnBtnClick_Delete check this range again.
     */
    private int m_Index_Current = -1;

    /**
     * The adapter reads m_List_Record on every call, so swapping the list only needs
     * notifyDataSetChanged.
     */
    private MyAdapter_Record MyAdapter_Record = null;
    /**
     * Each export dialog replaces this field, so the OK and Cancel handlers can dismiss the dialog
     * that was built with them.
     */
    private AlertDialog m_Dialog_SettingViewExport = null;

    //-------------------------------------- 控件对象 -----------------------------------------------
    private TextView Label_CurrentID;
    private TextView TxtCurrentID;
    private Button BtnClearFile;
    private Button BtnExport;

    private TextView ID_TableTitle;
    private TextView ProjectName_TableTitle;
    private TextView HoleName_TableTitle;
    private TextView Depth_TableTitle;
    private TextView RecordDate_TableTitle;
    private TextView Operator_TableTitle;
    private TextView Mode_TableTitle;

    private ListView LvRecord;

    /**
     * Every screen update and every export or clear runs through this handler. The no-argument
     * Handler binds to the looper of the thread that creates the fragment, and a queued message
     * runs only after the current call and any dialog click handler have returned.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle myBundle = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_ReloadData:
                    Handle_ReloadData();
                    break;
                case MessageType_Message_Toast:
                    // Only DoHandle_ToastMessage sends this type, and it always puts "MsgStr" in
                    // the bundle.
                    ShowToast(myBundle.getString("MsgStr"));
                    break;
                // These are sent as empty messages. getData gives an empty bundle, and these cases
                // do not read it.
                case MessageType_ExportData:
                    Handle_ExportData();
                    break;
                case MessageType_ClearFile:
                    Handle_ClearFile();
                    break;
            }
        }
    }

    public Fragment_RecordQuery_ResultList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_record_query_resultlist, container, false);

        // 设置主窗口对象
        mContext = myView.getContext();
        // 初始化MyToast
        myToast = new MyToast(this.getActivity().getBaseContext());

        // 初始化控件
        InitView(myView);
        // 初始化控件事件
        InitEvent();

        // These two are only queued, so they run after the view is returned and the controls
        // exist. m_HasShowed is already true when they run.
        DoHandle_ReloadLanguage();
        DoHandle_ReloadData();
        m_HasShowed = true;

        return myView;
    }

    //----------------------------------------- 控件初始化 -------------------------------------------
    private void InitView(View myView) {
        Label_CurrentID = (TextView) myView.findViewById(R.id.Label_CurrentID);
        TxtCurrentID = (TextView) myView.findViewById(R.id.TxtCurrentID);
        BtnClearFile = (Button) myView.findViewById(R.id.BtnClearFile);
        BtnExport = (Button) myView.findViewById(R.id.BtnExport);

        ID_TableTitle = (TextView) myView.findViewById(R.id.ID_TableTitle);
        ProjectName_TableTitle = (TextView) myView.findViewById(R.id.ProjectName_TableTitle);
        HoleName_TableTitle = (TextView) myView.findViewById(R.id.HoleName_TableTitle);
        Depth_TableTitle = (TextView) myView.findViewById(R.id.Depth_TableTitle);
        RecordDate_TableTitle = (TextView) myView.findViewById(R.id.RecordDate_TableTitle);
        Operator_TableTitle = (TextView) myView.findViewById(R.id.Operator_TableTitle);
        Mode_TableTitle = (TextView) myView.findViewById(R.id.Mode_TableTitle);

        LvRecord = (ListView) myView.findViewById(R.id.LvRecord);
        MyAdapter_Record = new MyAdapter_Record(myView.getContext());
        LvRecord.setAdapter(MyAdapter_Record);
    }

    private void InitEvent() {
        BtnClearFile.setOnClickListener(this);
        BtnExport.setOnClickListener(this);

        LvRecord.setOnItemClickListener(this);
        LvRecord.setOnItemLongClickListener(this);
    }

    //--------------------------------------------Handler，更新显示信息----------------------------------
    // 重新加载语言选择
    public void DoHandle_ReloadLanguage() {
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 重新加载数据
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
        mBundle.putString("MsgStr", MsgStr);
        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 导出数据
    private void DoHandle_ExportData() {
        myHandler.sendEmptyMessage(MessageType_ExportData);
    }

    // 清理文件
    private void DoHandle_ClearFile() {
        myHandler.sendEmptyMessage(MessageType_ClearFile);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    private void Handle_ReloadData() {
        // Nothing is drawn until InitView has run. The reload queued in onCreateView repeats this
        // step.
        if (LvRecord == null) {
            return;
        }
        MyAdapter_Record.notifyDataSetChanged();
        ShowCurrentID();
    }

    //--------------------------------------------辅助方法----------------------------------
    private void ReloadLanguage() {
        // The language can be set before the view exists. onCreateView applies it once the view is
        // there.
        if (Label_CurrentID == null) {
            return;
        }
        Label_CurrentID.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_TxtCurrentID);
        BtnClearFile.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_BtnClearFile);
        BtnExport.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_BtnExport);

        ID_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_ID_TableTitle);
        ProjectName_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_ProjectName_TableTitle);
        HoleName_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_HoleName_TableTitle);
        Depth_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Depth_TableTitle);
        RecordDate_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_RecordDate_TableTitle);
        Operator_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Operator_TableTitle);
        Mode_TableTitle.setText(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Mode_TableTitle);

        // The mode column is language text too.
        MyAdapter_Record.notifyDataSetChanged();
    }

    // The ID shown is the row number (1 = first row), the same number as the table's ID column.
    private void ShowCurrentID() {
        if (TxtCurrentID == null) {
            return;
        }
        // A stale index shows an empty ID instead of a wrong number.
        if (m_Index_Current >= 0 && m_Index_Current < m_List_Record.size()) {
            TxtCurrentID.setText(String.valueOf(m_Index_Current + 1));
        } else {
            TxtCurrentID.setText("");
        }
    }

    // Dialogs need the activity; mContext (from SetSetting) is the fallback.
    private Context GetDialogContext() {
        // getActivity() is null while the fragment is detached. The context from SetSetting is
        // used then.
        return (getActivity() != null) ? getActivity() : mContext;
    }

    private void ShowToast(String MsgStr) {
        if (myToast == null) {
            if (mContext == null) {
                return;
            }
            myToast = new MyToast(mContext);
        }
        myToast.ShowMsg(MsgStr);
    }

    private static String FormatRecordDate(Date date) {
        if (date == null) {
            return "";
        }
        // The English locale keeps the digits ASCII whatever the device language is. A new
        // formatter is made per call instead of sharing one. A null date gives an empty cell.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN).format(date);
    }

    // Depth of the survey: the start (bottom) depth with the record's unit, e.g. "20.0m".
    private static String FormatDepth(RecordItem item) {
        String Unit = (item.GetUnit() == null) ? "" : item.GetUnit();
        // Example: a start depth of 20 with unit "m" gives "20.0m". A null unit is left off,
        // giving "20.0".
        return String.format(MainActivity.MyLocale_EN, "%.1f", item.GetStartDepth()) + Unit;
    }

    /**
     * A RecordItem has no mode field; the mode is kept in its Note: "1" is automatic (measure
     * type 1 of Fragment_DataMeasure), anything else, "0" or the empty Note of older records,
     * is manual (measure type 0).
     */
    private String GetModeString(RecordItem item) {
        String Note = item.GetNote();
        // The Note is trimmed, so " 1" also counts as automatic. A null Note counts as manual.
        if (Note != null && Note.trim().equals("1")) {
            return m_LanguageItem.m_Language_RecordQuery_ResultList.m_Mode_Auto;
        }
        return m_LanguageItem.m_Language_RecordQuery_ResultList.m_Mode_Manual;
    }

    //--------------------------------------------设置参数----------------------------------
    // 设置数据参数
    public void SetSetting(Context mContext, SettingItem m_Setting, Setting_Record m_Setting_Record) {
        this.mContext = mContext;
        this.m_Setting = m_Setting;
        this.m_Setting_Record = m_Setting_Record;
    }

    /**
     * Only swaps the item; the screen is relabelled by DoHandle_ReloadLanguage.
     */
    public void SetLanguageItem(LanguageItem thisItem) {
        // The item may be set before or after the view exists. The view reads it in ReloadLanguage
        // and in the adapter.
        this.m_LanguageItem = thisItem;
    }

    /**
     * Shows a new result. The list is kept, not copied, so a deleted row also leaves the host's
     * list. The first row becomes the current one.
     */
    public void SetQueryResult(ArrayList<RecordItem> list) {
        // A null list becomes a new empty list of this fragment's own, which is not shared with
        // the host.
        m_List_Record = (list == null) ? new ArrayList<RecordItem>() : list;
        // The current row is either a valid index into m_List_Record or -1 when there are no rows.
        m_Index_Current = (m_List_Record.size() > 0) ? 0 : -1;

        // The reload is queued only once the view exists; before that, onCreateView shows the
        // list.
        if (m_HasShowed) {
            DoHandle_ReloadData();
        }
    }

    // Host toolbar "Delete": deletes the current record after a confirmation.
    public void OnBtnClick_Delete() {
        // Nothing happens when there is no current row.
        if (m_Index_Current < 0 || m_Index_Current >= m_List_Record.size()) {
            return;
        }
        ShowDialog_Delete(m_Index_Current);
    }

    // Host toolbar "Backup": same as the Export button.
    public void OnBtnClick_Export() {
        ShowDialog_Export();
    }

    //------------------------------------删除记录-------------------------------------
    private void ShowDialog_Delete(int Index) {
        // The record is taken now, and DeleteRecord removes it as an object rather than by index.
        // A change of the current row while the dialog is open therefore does not change what gets
        // deleted.
        final RecordItem item = m_List_Record.get(Index);

        String strMsg = m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_Title_Delete + "\n\n" +
                m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_ProjectName_Delete + item.GetProjectName() + "\n" +
                m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_HoleName_Delete + item.GetHoleName() + "\n" +
                m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_RecordDate_Delete + FormatRecordDate(item.GetRecordDate());

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GetDialogContext());
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(R.drawable.ic_error_blue);
        alertBuilder.setMessage(strMsg);
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                DeleteRecord(item);
            }
        });
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });

        AlertDialog mDialog = alertBuilder.create();
        // 设置按对话框外的时候不允许让对话框消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Setting_Record.DeleteItemFromDB(RecordItem) matches the row by record date, project and
     * hole. Only on success the row leaves the table; the current row then stays at the same
     * position, or moves to the new last row.
     */
    private void DeleteRecord(RecordItem item) {
        // The delete is tried only when there is a Setting_Record. Without one, the failure toast
        // is shown with no error text.
        if (m_Setting_Record != null && m_Setting_Record.DeleteItemFromDB(item)) {
            // ArrayList.remove(Object) drops the first element equal to item. The host's list
            // shrinks too, because the list is shared.
            m_List_Record.remove(item);
            // Example: with 3 rows and index 2 deleted, 2 rows remain and the index becomes 1.
            // When the last remaining row is deleted, the index becomes -1 and no ID is shown.
            if (m_Index_Current >= m_List_Record.size()) {
                m_Index_Current = m_List_Record.size() - 1;
            }
            DoHandle_ReloadData();
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_RecordDeleteOK);
        } else {
            // GetLastError is only read when a Setting_Record exists. Otherwise the second line of
            // the toast stays empty.
            String LastError = (m_Setting_Record != null) ? m_Setting_Record.GetLastError() : "";
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_RecordDeleteFailed + "\n" + LastError);
        }
    }

    //------------------------------------导出-------------------------------------
    /**
     * Export dialog (SettingViewExport): the file type and "delete all previously exported files"
     * are saved in the SettingItem by the view itself; OK then starts the export. Nothing happens
     * without a SettingItem (the view needs it) or with an empty list.
     */
    private void ShowDialog_Export() {
        // This needs a SettingItem, which SetSetting supplies, and at least one row.
        if (m_Setting == null || m_List_Record.size() == 0) {
            return;
        }

        SettingViewExport mSettingViewExport = new SettingViewExport(GetDialogContext(), m_Setting);
        mSettingViewExport.SetLanguageItem(m_LanguageItem);
        mSettingViewExport.setOnListener_SettingViewExport(new SettingViewExport.OnListener_SettingViewExport() {
            @Override
            public void onBtnClick_BtnOK() {
                // The field already holds this dialog, because it is assigned before show() and a
                // button can only be pressed after show().
                m_Dialog_SettingViewExport.dismiss();
                // The export is queued instead of run here, so it starts after the dialog's click
                // has finished.
                DoHandle_ExportData();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingViewExport.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext());
        builder.setView(mSettingViewExport);
        m_Dialog_SettingViewExport = builder.create();
        m_Dialog_SettingViewExport.setCanceledOnTouchOutside(false);
        m_Dialog_SettingViewExport.show();
    }

    /**
     * Clears the old exports first when the dialog's checkbox asked for it (the checkbox is the
     * answer, so no second question), writes every listed record as a file of the chosen type
     * under SaveDir_ExportData/project/hole/, packs that folder into one zip, copies the zip's
     * name to the clipboard and offers to share it.
     */
    private void Handle_ExportData() {
        // This is checked again because the list or setting may have changed while the message was
        // queued.
        if (m_Setting == null || m_List_Record.size() == 0) {
            return;
        }

        // Only the value 1 clears the old exports; any other value keeps them.
        if (m_Setting.GetClearExportedFiles() == 1) {
            // A failed clear is reported, but the export still goes ahead.
            if (!ClearExportedFiles()) {
                DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_FileDeleteFailed);
            }
        }

        String Result;
        try {
            // 0: zc, 1: txt, 2: csv — the same numbers SettingViewExport saves.
            Result = ExportUtil.ExportTxtFile(mContext, ExportUtil.SaveDir_ExportData, m_Setting.GetExportType(), m_List_Record);
        } catch (Exception e) {
            Result = (e.getMessage() != null) ? e.getMessage() : e.toString();
        }

        // Success reads "<String_File_Saved_OK><export folder>"; anything else is the error text.
        if (Result == null || !Result.startsWith(ExportUtil.String_File_Saved_OK)) {
            // A null result is shown as the text "null".
            ShowAlertDialog_Tip(String.valueOf(Result));
            return;
        }
        // Example: the prefix followed by " /x/ExportData" gives "/x/ExportData". trim removes the
        // spaces and the line end around the path.
        String ExportDir = Result.substring(ExportUtil.String_File_Saved_OK.length()).trim();

        // The same name goes into the zip path, the clipboard and the finish message.
        String ZipFileName = GetZipFileName();
        String ZipFileFullPath_Original = SaveDir_ExportZipFile + "/" + ZipFileName;
        try {
            // ToZip with the root keeps the project/hole folders in the entry names
            // (ExportData/project/hole/file); ZipFolder would name entries by the bare file name,
            // and two holes with a file of the same minute would collide.
            ExportUtil.ToZip(mContext, new String[]{ExportDir}, ZipFileFullPath_Original, true);
        } catch (Exception e) {
            // ToZip failures may arrive wrapped, so the cause's message is shown when there is
            // one.
            Throwable cause = (e.getCause() != null) ? e.getCause() : e;
            ShowAlertDialog_Tip((cause.getMessage() != null) ? cause.getMessage() : cause.toString());
            return;
        }

        // 复制文件名称到剪切板
        if (CopyDataToClipboard(ZipFileName)) {
            // The toast appears only when the clipboard copy worked.
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_Copied_FileName);
        }

        // The storage root is shown as a localized label; the full path is kept for sharing.
        String ZipFileFullPath_ToShow = ZipFileFullPath_Original;
        // replace changes every occurrence of the root. The original path is left untouched for
        // the share intent.
        if (ZipFileFullPath_ToShow.contains(ExportUtil.RootDir)) {
            ZipFileFullPath_ToShow = ZipFileFullPath_ToShow.replace(ExportUtil.RootDir, m_LanguageItem.m_Language_RecordQuery_ResultList.m_Flag_FilePath);
        }

        ShowAlertDialog_Finish(ZipFileFullPath_Original, ZipFileFullPath_ToShow);
    }

    // 获取压缩文件名称, e.g. Record_2024-01-31_08-05-09.zip
    private String GetZipFileName() {
        GregorianCalendar mCal = new GregorianCalendar();
        mCal.setTime(new Date(System.currentTimeMillis()));
        // Calendar.MONTH counts from 0, hence the +1. %02d pads each field to two digits, and the
        // English locale keeps plain ASCII digits in the file name. Names are unique only to the
        // second.
        String strNewDateTime = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d_%02d-%02d-%02d",
                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH) + 1, mCal.get(Calendar.DAY_OF_MONTH),
                mCal.get(Calendar.HOUR_OF_DAY), mCal.get(Calendar.MINUTE), mCal.get(Calendar.SECOND));
        return "Record_" + strNewDateTime + ".zip";
    }

    // 复制数据到剪切板
    private boolean CopyDataToClipboard(String DataToCopy) {
        try {
            // Any failure, including a null mContext, is caught and reported as false.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, DataToCopy);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // 显示提示消息框
    private void ShowAlertDialog_Tip(String Content) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GetDialogContext());
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(R.drawable.ic_error_blue);
        alertBuilder.setMessage(Content);
        // This is the dialog's only button, and it just closes the dialog.
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });
        AlertDialog mDialog = alertBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 显示完成: where the file is, and share it now? (the share code follows Fragment_DataShare)
    private void ShowAlertDialog_Finish(final String ZipFileFullPath_Original, String ZipFileFullPath_ToShow) {
        String Content = m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_ShareConfirm_FilePath + ZipFileFullPath_ToShow +
                m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_ShareConfirm_RightNow;

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GetDialogContext());
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(R.drawable.ic_error_blue);
        alertBuilder.setMessage(Content);
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_ShareButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                // The uri is built only when Share is pressed. getUriForFile needs a provider
                // declared with the authority "<package>.fileprovider" whose paths cover the zip
                // folder, and it throws IllegalArgumentException otherwise.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("application/zip");

                // 通过FileProvider获取文件的uri
                Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider",
                        new File(ZipFileFullPath_Original));
                // The zip travels as a content uri in EXTRA_STREAM, not as a file path.
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                // The receiving app may read the file through the content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // 发送到选择对话框
                Intent intent4 = Intent.createChooser(intent, m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_ShareIntentTitle);
                // The chooser's result comes back to onActivityResult under Activity_ShareData.
                startActivityForResult(intent4, Activity_ShareData);
            }
        });
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });
        AlertDialog mDialog = alertBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    //------------------------------------清理文件-------------------------------------
    private void OnBtnClearFile() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GetDialogContext());
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(R.drawable.ic_error_blue);
        alertBuilder.setMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_DeleteConfirm);
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                // The clear is queued, so it runs after the confirm dialog's click has returned.
                DoHandle_ClearFile();
            }
        });
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });
        AlertDialog mDialog = alertBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void Handle_ClearFile() {
        // Handle_ClearFile reports the same emptiness check that the export uses before writing.
        if (ClearExportedFiles()) {
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_FileDeleteOK);
        } else {
            DoHandle_ToastMessage(m_LanguageItem.m_Language_RecordQuery_ResultList.m_Msg_FileDeleteFailed);
        }
    }

    // Deletes everything under the export folder and the zip folder; true when both are empty.
    private boolean ClearExportedFiles() {
        try {
            // If the first delete throws, the zip folder is not touched and the result is false.
            ExportUtil.DeleteAllFile(ExportUtil.SaveDir_ExportData);
            ExportUtil.DeleteAllFile(SaveDir_ExportZipFile);
        } catch (Exception e) {
            return false;
        }
        // Success is judged by what is left on disk, not by DeleteAllFile. A folder that does not
        // exist counts as empty.
        return IsDirEmpty(ExportUtil.SaveDir_ExportData) && IsDirEmpty(SaveDir_ExportZipFile);
    }

    private static boolean IsDirEmpty(String DirPath) {
        File dir = new File(DirPath);
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read. That case
        // also counts as empty.
        return files == null || files.length == 0;
    }

    //------------------------------------操作方法-------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnClearFile:
                OnBtnClearFile();
                break;
            case R.id.BtnExport:
                OnBtnClick_Export();
                break;
        }
    }

    // A tap makes the row current and asks the host to open its detail.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The range check ignores positions that are outside the current list.
        if (parent.getId() == R.id.LvRecord && position >= 0 && position < m_List_Record.size()) {
            m_Index_Current = position;
            DoHandle_ReloadData();
            // The host gets the same list instance this fragment shows, with the index into it.
            SendItemClick_ToParent(m_List_Record, position);
        }
    }

    // A long press makes the row current and asks to delete it.
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.LvRecord && position >= 0 && position < m_List_Record.size()) {
            m_Index_Current = position;
            DoHandle_ReloadData();
            // The current row is repainted before the confirmation opens, so the highlighted row
            // is the one the dialog names.
            ShowDialog_Delete(position);
        }
        // Consumed, so the same gesture does not also open the detail.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share result is received but nothing is done with it.
        switch (requestCode) {
            // 分享数据返回
            case Activity_ShareData:
                break;
        }
    }

    //------------------------------------表格适配器-------------------------------------
    /**
     * One table row per record, read straight from m_List_Record (so a new result list needs no
     * new adapter); the current row is highlighted.
     */
    private class MyAdapter_Record extends BaseAdapter {
        private LayoutInflater mInflater;

        MyAdapter_Record(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return m_List_Record.size();
        }

        @Override
        public Object getItem(int position) {
            return m_List_Record.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is the id. It matches the 1-based ID column minus one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // Recycled rows are reused, so every cell and the background are set on every call.
            if (row == null) {
                row = mInflater.inflate(R.layout.list_item_record, parent, false);
            }
            RecordItem item = m_List_Record.get(position);

            ((TextView) row.findViewById(R.id.TxtID_Record)).setText(String.valueOf(position + 1));
            ((TextView) row.findViewById(R.id.TxtProjectName_Record)).setText(item.GetProjectName());
            ((TextView) row.findViewById(R.id.TxtHoleName_Record)).setText(item.GetHoleName());
            ((TextView) row.findViewById(R.id.TxtDepth_Record)).setText(FormatDepth(item));
            ((TextView) row.findViewById(R.id.TxtRecordDate_Record)).setText(FormatRecordDate(item.GetRecordDate()));
            ((TextView) row.findViewById(R.id.TxtOperator_Record)).setText(item.GetOperator());
            ((TextView) row.findViewById(R.id.TxtMode_Record)).setText(GetModeString(item));

            // Recycled rows need this reset to transparent; otherwise an old highlight would stay
            // on them.
            row.setBackgroundColor((position == m_Index_Current) ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
            return row;
        }
    }

    // Call To Parent -----------------------------------------------------
    public interface OnListener_RecordQuery_ResultList {
        // 点击记录：结果列表与所点的行
        void onItemClick(ArrayList<RecordItem> list, int index);
    }

    /**
     * Optional: without a listener a row tap only selects the row.
     */
    public OnListener_RecordQuery_ResultList onListener_RecordQuery_ResultList = null;

    /**
     * With no listener set, a tap only changes the current row.
     */
    public void SendItemClick_ToParent(ArrayList<RecordItem> list, int index) {
        if (onListener_RecordQuery_ResultList == null) {
            return;
        }
        onListener_RecordQuery_ResultList.onItemClick(list, index);
    }

    public void setOnListener_RecordQuery_ResultList(OnListener_RecordQuery_ResultList listener) {
        this.onListener_RecordQuery_ResultList = listener;
    }
    // Call To Parent -----------------------------------------------------
}
