/*
 * Lets the user export selected app databases as a zip to share, or import a zip to restore them.
 * Export copies each chosen database file into a temp folder, zips it, and offers a share chooser.
 * Import unzips into another temp folder. Settings, project, hole and baseline files replace the
 * live database files, while record rows are merged. UI changes go through MyHandler messages, and
 * the slow work runs later on Timer threads. SetSetting and SetLanguageItem must be called before
 * any import or export, because that work uses the setting objects and the language strings.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ExportUtil;
import com.ixvovo.necly.ptms.utils.FileUtil;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is the listener for its own three buttons and four switches. onClick and
 * onCheckedChanged tell them apart by view id.
 */
public class Fragment_DataShare extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    // 创建Handler对象
    private MyHandler myHandler = new MyHandler();
    // 主窗口对象
    private Context mContext = null;
    // 设置对象
    private SettingItem m_Setting = null;
    /**
     * Stays null until SetSetting is called. Export reads its database path and name, and import
     * closes its database and overwrites the file.
     */
    private Setting_ProjectInfor m_Setting_ProjectInfor = null;
    private Setting_HoleInfor m_Setting_HoleInfor = null;
    /**
     * The baseline and record databases use the same Setting_Record type. Import tells them apart
     * only by comparing file names with each helper's database name.
     */
    private Setting_Record m_Setting_BaseLineData = null;
    private Setting_Record m_Setting_RecordData = null;
    // 语言对象
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    // 加载提示框对象
    private LoadingDialog m_LoadingDialog;
    // Mytoast 对象
    private MyToast myToast;

    /**
     * Created with the no-argument Handler constructor when the field is set, so it uses the
     * looper of the thread that builds the fragment. Messages sent from Timer threads are handled
     * on that thread.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            Bundle myBundle;
            // Messages with no extras carry an empty bundle. Reading a missing key gives 0, false
            // or null.
            myBundle = msg.getData();
            switch (msg.what)
            {
                // 重新加载窗口数据
                case MessageType_ReLoadData:
                    Handle_ReLoadData();
                    break;
                // 开始显示加载进度框
                case MessageType_LoadingDialog_StartShow:
                    // The keys must match the ones DoHandle_LoadingDialog_StartShow puts in the
                    // bundle. LoadType chooses the job, DelayParam is in milliseconds, and DataStr
                    // is the import path.
                    Handle_LoadingDialog_StartShow(myBundle.getInt("LoadType"), myBundle.getInt("DelayParam"), myBundle.getString("DataStr"));
                    break;
                // 停止显示加载进度框
                case MessageType_LoadingDialog_StopShow:
                    Handle_LoadingDialog_StopShow(myBundle.getString("MsgStr"), myBundle.getBoolean("IsAlertDialog"));
                    break;
                // 停止显示加载进度框-完成
                case MessageType_LoadingDialog_StopShow_Finish:
                    // The first path is the real file location used for sharing, and the second is
                    // a display form of it.
                    Handle_LoadingDialog_StopShow_Finish(myBundle.getString("ZipFileFullPath_Original"), myBundle.getString("ZipFileFullPath_ToShow"));
                    break;
                // 文件清理
                case MessageType_ClearFile:
                    Handle_ClearFile();
                    break;
                // 重新加载语言
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                // 显示Toast提示框
                case MessageType_Message_Toast:
                    // Lets Timer-thread code show a toast by posting here instead of touching the
                    // toast directly.
                    myToast.ShowMsg(myBundle.getString("MsgStr"));
                    break;
            }
        }
    }

    //-------------------------------------- 控件对象 -----------------------------------------------
    // 显示标签-系统参数设置
    private TextView Label_SystemParam;
    // 显示标签-工程参数设置
    private TextView Label_ProjectParam;
    // 显示标签-基准数据
    private TextView Label_BaseLineParam;
    // 显示标签-记录数据
    private TextView Label_Record;

    // 切换开关-系统参数
    private Switch Switch_SystemParam;
    // 切换开关-工程参数设置
    private Switch Switch_ProjectParam;
    // 切换开关-基准数据
    private Switch Switch_BaseLineParam;
    // 切换开关-记录数据
    private Switch Switch_Record;

    // 按钮-清理文件
    private Button BtnClearFile;
    // 按钮-导入
    private Button BtnImport;
    // 按钮-导出
    private Button BtnExport;

    //---------------------------------操作代码常量-------------------------------------------------

    // 从Activity返回
    public static final int Activity_Import = 11999;
    // 系统权限-读写
    public static final int Activity_Permission_External_Storage = 11997;
    // 分享数据
    public static final int Activity_ShareData = 11998;


    // 重新加载数据
    private static final int MessageType_ReLoadData = 11000;
    // 开始显示加载进度框
    private static final int MessageType_LoadingDialog_StartShow = 11001;
    // 停止显示加载进度框
    private static final int MessageType_LoadingDialog_StopShow = 11002;
    // 停止显示加载进度框-完成
    private static final int MessageType_LoadingDialog_StopShow_Finish = 11003;
    // 清理文件
    private static final int MessageType_ClearFile = 11004;
    // 重新加载语言
    private static final int MessageType_ReloadLanguage = 11005;
    // 显示提示框
    private static final int MessageType_Message_Toast = 11006;


    // 加载操作常量-导出数据
    private static final int LoadType_Export = 11100;
    // 加载操作常量-导入数据
    private static final int LoadType_Import = 11101;
    // 加载操作常量-先删除文件再导出
    private static final int LoadType_ClearFileAndExportData = 11102;

    //---------------------------------------Fragment常量-------------------------------------------
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //---------------------------------------Fragment参数-重写时自动生成----------------------------
    private String mParam1;
    private String mParam2;
    //---------------------------------------Fragment变量-重写时自动生成----------------------------
    private OnFragmentInteractionListener mListener;
    //----------------------------------------------------------------------------------------------

    public Fragment_DataShare() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_DataShare.
     */
    public static Fragment_DataShare newInstance(String param1, String param2) {
        // The parameters are stored in the arguments bundle instead of fields, so the framework
        // keeps them when it re-creates the fragment. onCreate reads them back.
        Fragment_DataShare fragment = new Fragment_DataShare();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri) {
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
        // Drops the listener reference when the fragment leaves its activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View myView = inflater.inflate(R.layout.fragment_data_share, container, false);

        // 设置主窗口对象
        mContext = myView.getContext();

        // 初始化MyToast
        myToast = new MyToast(this.getActivity().getBaseContext());

        // 初始化控件
        InitView(myView);
        // 初始化控件事件
        InitEvent();
        // 初始化LoadingDialog
        InitLoadingDialog();
        // 重新加载语言选择
        DoHandle_ReloadLanguage();
        // 加载数据
        DoHandle_ReLoadData();

        // The view fields are set before any listener is wired or any message is posted. The
        // language reload and data reload are queued in that order, so they run after this method
        // returns, once every field exists.
        return myView;
    }

    //----------------------------------------- 控件初始化 -------------------------------------------
    private void InitView(View myView) {
        // 初始化显示标签-系统参数设置
        Label_SystemParam = (TextView) myView.findViewById(R.id.Label_SystemParam);
        // 初始化显示标签-工程参数设置
        Label_ProjectParam = (TextView) myView.findViewById(R.id.Label_ProjectParam);
        // 初始化显示标签-基准数据
        Label_BaseLineParam = (TextView) myView.findViewById(R.id.Label_BaseLineParam);
        // 初始化显示标签-记录数据
        Label_Record = (TextView) myView.findViewById(R.id.Label_Record);

        // 初始化切换开关-系统参数
        Switch_SystemParam = (Switch) myView.findViewById(R.id.Switch_SystemParam);
        // 初始化切换开关-工程参数
        Switch_ProjectParam = (Switch) myView.findViewById(R.id.Switch_ProjectParam);
        // 初始化切换开关-基准数据
        Switch_BaseLineParam = (Switch) myView.findViewById(R.id.Switch_BaseLineParam);
        // 初始化切换开关-记录数据
        Switch_Record = (Switch) myView.findViewById(R.id.Switch_Record);

        // 初始化按钮-清理文件
        BtnClearFile = (Button) myView.findViewById(R.id.BtnClearFile);
        // 初始化按钮-导入
        BtnImport = (Button) myView.findViewById(R.id.BtnImport);
        // 初始化按钮-导出
        BtnExport = (Button) myView.findViewById(R.id.BtnExport);
    }

    /**
     * All three buttons go to onClick. All four switches go to onCheckedChanged, which only
     * changes their Yes/No text.
     */
    private void InitEvent() {
        BtnClearFile.setOnClickListener(this);
        BtnImport.setOnClickListener(this);
        BtnExport.setOnClickListener(this);

        Switch_SystemParam.setOnCheckedChangeListener(this);
        Switch_ProjectParam.setOnCheckedChangeListener(this);
        Switch_BaseLineParam.setOnCheckedChangeListener(this);
        Switch_Record.setOnCheckedChangeListener(this);
    }

    //----------------------------------------------- 初始化数据 ---------------------------------------
    private void InitData() {
        // 系统参数
        Switch_SystemParam.setChecked(false);
        // 工程参数
        Switch_ProjectParam.setChecked(false);
        // 基准数据
        Switch_BaseLineParam.setChecked(false);
        // 记录数据-默认选择
        Switch_Record.setChecked(true);

        // 设置开关文字
        Switch_SystemParam.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_No);
        // setChecked only notifies the listener when the state really changes. Without these
        // explicit texts, a switch that was already in the target state would keep its old or
        // blank label.
        Switch_ProjectParam.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_No);
        Switch_BaseLineParam.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_No);
        Switch_Record.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_Yes);
    }

    // 设置开关文字
    private void SetSwitchText(Switch mSwitch){
        // Picks the label from the current checked state without changing the state.
        // ReloadLanguage uses it so a language switch relabels all four switches.
        if (mSwitch.isChecked()){
            mSwitch.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_Yes);
        }
        else {
            mSwitch.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_No);
        }
    }

    // 设置数据参数
    public void SetSetting(Context mContext, SettingItem m_Setting, Setting_ProjectInfor m_Setting_ProjectInfor, Setting_HoleInfor m_Setting_HoleInfor, Setting_Record m_Setting_BaseLineData, Setting_Record m_Setting_RecordData) {
        // Replaces the context taken from the view in onCreateView. All six references must be set
        // before the import or export Timer jobs run, because they are used without null checks.
        this.mContext = mContext;
        this.m_Setting = m_Setting;
        this.m_Setting_ProjectInfor = m_Setting_ProjectInfor;
        this.m_Setting_HoleInfor = m_Setting_HoleInfor;
        this.m_Setting_BaseLineData = m_Setting_BaseLineData;
        this.m_Setting_RecordData = m_Setting_RecordData;
    }

    // 初始化LoadingDialog
    public void InitLoadingDialog() {
        // Style 23, colour and size are applied every time the view is created. 0xff in the colour
        // int is the opaque alpha byte of the ARGB value.
        m_LoadingDialog = LoadingDialog.getInstance(getActivity());
        // 采用样式23
        m_LoadingDialog.SetIndicator_ByIndex(23);
        // 蓝色
        m_LoadingDialog.SetIndicatorColor(0xff3F51B5);
        // 设置大小为 88px 宽，88px 高
        m_LoadingDialog.SetIndicatorSize(88,88);
    }

    // 设置语言选择
    public void SetLanguageItem(LanguageItem thisItem) {
        // Only swaps the reference. The shown text changes after DoHandle_ReloadLanguage runs, and
        // the Timer jobs read the new strings from then on.
        this.m_LanguageItem = thisItem;
    }


    //--------------------------------------------Handler，更新显示信息----------------------------------
    // 重新加载语言选择
    public void DoHandle_ReloadLanguage() {
        // Public and message-based, so callers on any thread can ask for the labels to be redrawn
        // after SetLanguageItem.
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 重新加载数据
    private void DoHandle_ReLoadData() {
        // The queued InitData resets the switches to their defaults: only record data selected.
        Message msg = new Message();
        msg.what = MessageType_ReLoadData;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 开始显示加载进度框
    private void DoHandle_LoadingDialog_StartShow(int LoadType, int DelayParam, String DataStr) {
        // DelayParam is the wait in milliseconds before the Timer job starts. DataStr is the zip
        // path for imports and an empty string for exports.
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StartShow;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        mBundle.putInt("LoadType", LoadType);
        mBundle.putInt("DelayParam", DelayParam);
        mBundle.putString("DataStr", DataStr);

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 停止显示加载进度框
    private void DoHandle_LoadingDialog_StopShow(String MsgStr, boolean IsAlertDialog) {
        // An empty MsgStr only hides the loading dialog. IsAlertDialog chooses a modal dialog over
        // a toast.
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StopShow;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        mBundle.putString("MsgStr", MsgStr);
        mBundle.putBoolean("IsAlertDialog", IsAlertDialog);

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 停止显示加载进度框-完成
    private void DoHandle_LoadingDialog_StopShow_Finish(String ZipFileFullPath_Original, String ZipFileFullPath_ToShow) {
        // An empty original path makes the handler hide the dialog without offering to share.
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StopShow_Finish;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        mBundle.putString("ZipFileFullPath_Original", ZipFileFullPath_Original);
        mBundle.putString("ZipFileFullPath_ToShow", ZipFileFullPath_ToShow);

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 文件清理
    private void DoHandle_ClearFile() {
        Message msg = new Message();
        msg.what = MessageType_ClearFile;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    // 显示提示消息
    private void DoHandle_ToastMessage(String MsgStr) {
        // Used by the export job, which runs on a Timer thread, to show the clipboard notice.
        Message msg = new Message();
        msg.what = MessageType_Message_Toast;
        Bundle mBundle = new Bundle();
        mBundle.clear();

        mBundle.putString("MsgStr", MsgStr);

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    //--------------------------------------------界面操作方法-处理----------------------------------
    // 重新加载语言选择
    private void Handle_ReloadLanguage() {
        // 更新界面显示语言
        ReloadLanguage();
    }

    // 重新加载数据
    private void Handle_ReLoadData() {
        // 加载数据
        InitData();
    }

    // 开始显示加载进度框
    private void Handle_LoadingDialog_StartShow(int LoadType, int DelayParam, String DataStr) {
        // 显示提示框
        m_LoadingDialog.StartShow();

        // Export
        if (LoadType == LoadType_Export){
            // 设置延时
            new Timer().schedule(new TimerTask() {
                // Runs on the Timer's background thread after the delay, which leaves time for the
                // loading dialog to appear first. Results return through the DoHandle_* messages.
                @Override
                public void run() {
                    // 延时导出数据
                    Handle_ExportData();
                }
            }, DelayParam);
        }

        // Import
        else if (LoadType == LoadType_Import){
            // 设置延时
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // 延时导入数据
                    Handle_ImportData(DataStr);
                }
            }, DelayParam);
        }

        // Export-ClearFile
        else if (LoadType == LoadType_ClearFileAndExportData){
            // 设置延时
            new Timer().schedule(new TimerTask() {
                // The delay is used twice in this mode: once before clearing and again before
                // exporting. With the 100 ms that OnBtnExport passes, export starts about 200 ms
                // after the dialog shows.
                @Override
                public void run() {
                    // 延时删除文件，再导出数据
                    Handle_ClearFileAndExportData(DelayParam);
                }
            }, DelayParam);
        }
    }

    // 停止显示加载进度框
    private void Handle_LoadingDialog_StopShow(String MsgStr, boolean IsAlertDialog) {
        // 隐藏提示框
        m_LoadingDialog.StopShow();

        // A message of "" means there is nothing to report beyond closing the dialog.
        if (!MsgStr.equals("")){
            if (IsAlertDialog) {
                ShowAlertDialog_Tip(MsgStr);
            }
            else {
                myToast.ShowMsg(MsgStr);
            }
        }
    }

    // 停止显示加载进度框-完成
    private void Handle_LoadingDialog_StopShow_Finish(String ZipFileFullPath_Original, String ZipFileFullPath_ToShow) {
        // 隐藏提示框
        m_LoadingDialog.StopShow();

        // Without a real file path there is nothing to share, so only the dialog is closed.
        if (ZipFileFullPath_Original.equals(""))
            return;

        // The dialog only offers sharing. The zip file already exists whatever the user chooses.
        ShowAlertDialog_Finish(ZipFileFullPath_Original, ZipFileFullPath_ToShow);
    }

    // 先删除文件再导出
    private void Handle_ClearFileAndExportData(int DelayParam) {
        // Only the zip output folder is emptied here. Export/Temp is emptied separately by
        // ResetTempDir inside Handle_ExportData.
        try{
            // 清空备份压缩文件夹内文件
            ExportUtil.DeleteAllFile(ExportUtil.SaveDir_TempData + "/Export/ZipFile/");

            // 显示结果
            myToast.ShowMsg(m_LanguageItem.m_Language_DataShare.m_Msg_FileClearOK);
        }
        catch (Exception e){
            // The exception text is added to the localized failure message. Export is still
            // scheduled below even if clearing failed.
            myToast.ShowMsg(m_LanguageItem.m_Language_DataShare.m_Msg_FileClearError + e.getMessage());
        }

        // 设置延时
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // 延时导出数据
                Handle_ExportData();
            }
        }, DelayParam);
    }

    // 清空备份压缩文件夹内文件
    private void Handle_ClearFile() {
        // Reached through MessageType_ClearFile from the delete-confirmation dialog, so unlike the
        // export variant it runs on the handler's thread.
        try{
            // 清空备份压缩文件夹内文件
            ExportUtil.DeleteAllFile(ExportUtil.SaveDir_TempData + "/Export/ZipFile/");

            // 显示结果
            myToast.ShowMsg(m_LanguageItem.m_Language_DataShare.m_Msg_FileClearOK);
        }
        catch (Exception e){
            myToast.ShowMsg(m_LanguageItem.m_Language_DataShare.m_Msg_FileClearError + e.getMessage());
        }
    }

    //--------------------------------------------辅助方法----------------------------------
    // 重新加载语言选择
    private void ReloadLanguage() {
        // 更新界面显示语言
        // 系统参数
        Label_SystemParam.setText(m_LanguageItem.m_Language_DataShare.m_Label_SystemParam);
        // 工程参数设置
        Label_ProjectParam.setText(m_LanguageItem.m_Language_DataShare.m_Label_ProjectParam);
        // 基准数据
        Label_BaseLineParam.setText(m_LanguageItem.m_Language_DataShare.m_Label_BaseLineParam);
        // 记录数据
        Label_Record.setText(m_LanguageItem.m_Language_DataShare.m_Label_Record);

        // 清理文件
        BtnClearFile.setText(m_LanguageItem.m_Language_DataShare.m_BtnClearFile);
        // 导入
        BtnImport.setText(m_LanguageItem.m_Language_DataShare.m_BtnImport);
        // 导出
        BtnExport.setText(m_LanguageItem.m_Language_DataShare.m_BtnExport);

        // 系统参数
        SetSwitchText(Switch_SystemParam);
        // 工程参数
        SetSwitchText(Switch_ProjectParam);
        // 基准数据
        SetSwitchText(Switch_BaseLineParam);
        // 记录数据
        SetSwitchText(Switch_Record);
    }

    // 显示提示消息框
    private void ShowAlertDialog_Tip(String Content) {
        // IconID
         int iconID = R.drawable.ic_error_blue;
        // 设置显示栏目
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(iconID);
        alertBuilder.setMessage(Content);
        // The single button uses the negative slot. Its empty listener does nothing more than the
        // default dismiss on click.
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });
        AlertDialog mDialog = alertBuilder.create();
        // 设置按对话框外的时候不允许让对话框消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 显示完成
    private void ShowAlertDialog_Finish(final String ZipFileFullPath_Original, String ZipFileFullPath_ToShow){
        // Content
        String Content = m_LanguageItem.m_Language_DataShare.m_Msg_ShareConfirm_FilePath + ZipFileFullPath_ToShow + m_LanguageItem.m_Language_DataShare.m_Msg_ShareConfirm_RightNow;
        // IconID
        int iconID = R.drawable.ic_error_blue;
        // 设置显示栏目
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(iconID);
        alertBuilder.setMessage(Content);
        // The share button sends the zip as an ACTION_SEND stream. FileProvider turns the file
        // path into a content URI under the authority package name plus ".fileprovider".
        // getUriForFile throws if no provider with that authority covers the file's folder.
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_ShareButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("application/zip");

                // 通过FileProvider获取文件的uri
                Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName()+".fileprovider",
                        new File(ZipFileFullPath_Original));
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);

                // 发送到选择对话框
                Intent intent4 = Intent.createChooser(intent, m_LanguageItem.m_Language_DataShare.m_Msg_ShareIntentTitle);
                // Uses request code Activity_ShareData. onActivityResult ignores that result, so
                // sharing ends here.
                startActivityForResult(intent4, Activity_ShareData);
            }
        });

        // Cancel only closes the dialog. The zip stays in Export/ZipFile.
        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {

            }
        });
        AlertDialog mDialog = alertBuilder.create();
        // 设置按对话框外的时候不允许让对话框消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    //-----------------------------------------------导入/导出-操作-------------------------------------------
    // 处理导入数据
    private void Handle_ImportData(String ZipFileFullPath_Original) {
        // 获得临时目录全路径
        String TempDirFullPath = ExportUtil.SaveDir_TempData + "/Import/Temp";
        // 清空临时文件夹
        if (!ResetTempDir(TempDirFullPath)){
            // 停止显示加载进度框并提示
            DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_DirCreate, true);
            // The import stops before unzipping if the temp folder could not be reset. The dialog
            // then shows the folder-creation error.
            return;
        }

        // 解压Zip文件到临时文件夹里
        try{
            // Unzips into Import/Temp, which ResetTempDir has just emptied. Any exception ends the
            // import and shows its message, or a generic file error when the message is null.
            ExportUtil.UnZipFile(mContext, ZipFileFullPath_Original, TempDirFullPath);
        }
        catch (Exception e){
            // 停止显示加载进度框并提示
            DoHandle_LoadingDialog_StopShow(e.getMessage() != null ? e.getMessage() : m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_FileError, true);
            return;
        }

        // 解压后的临时文件夹
        File mediaStorageDir1 = new File(TempDirFullPath);
        // Collects failure messages from every file. Any non-empty text is shown instead of the
        // success message at the end.
        String ErrorText = "";
        // 系统参数
        boolean isImport_SystemParam = false;
        // 工程参数设置
        boolean isImport_ProjectParam = false;
        // 钻孔参数设置
        boolean isImport_HoleParam = false;
        // 全部-工程参数设置
        boolean isImport_ProjectAndHoleParam = false;
        // 基准数据
        boolean isImport_BaseLineParam = false;
        // 记录数据
        boolean isImport_Record = false;

        // 遍历临时文件夹里所有的文件，按数据库名称导入
        for (int i = 0; i < mediaStorageDir1.listFiles().length; i++) {
            // 更新临时文件到系统里面
            RefreshFile(mediaStorageDir1.listFiles()[i]);

            // System.setting.db
            if(mediaStorageDir1.listFiles()[i].getName().equals(m_Setting.GetDataBase_Setting().GetMyDatabaseHelper().getDatabaseName())){
                // 将备份文件数据库拷贝到应用程序数据文件里
                String TempFile = mediaStorageDir1.listFiles()[i].getAbsolutePath();
                // The live file path is read from the open database before CloseDB. The backup is
                // copied over it only when the close succeeds, and otherwise the file is skipped
                // and the close error is recorded.
                String DstFileName = m_Setting.GetDataBase_Setting().GetSQLiteDatabase().getPath();

                // 关闭数据库
                if(!m_Setting.CloseDB()){
                    // Each error ends with CRLF, so several failures appear on separate lines in
                    // one dialog.
                    ErrorText += m_Setting.GetDataBase_Setting().GetLastError() + "\r\n";
                }
                else {
                    if (!CopySettingFile_FromTemp(TempFile, DstFileName)) {
                        // 记录错误信息
                        ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_SystemParam;
                    } else {
                        // 参数设置导入成功
                        isImport_SystemParam = true;
                    }
                }
            }
            // project.setting.db
            else if(mediaStorageDir1.listFiles()[i].getName().equals(m_Setting_ProjectInfor.GetMyDatabaseHelper().getDatabaseName())){
                // 将备份文件数据库拷贝到应用程序数据文件里
                String TempFile = mediaStorageDir1.listFiles()[i].getAbsolutePath();
                // Same close-then-overwrite order as the settings file, applied to the project
                // database.
                String DstFileName = m_Setting_ProjectInfor.GetSQLiteDatabase().getPath();

                // 关闭数据库
                if(!m_Setting_ProjectInfor.CloseDB()){
                    ErrorText += m_Setting_ProjectInfor.GetLastError() + "\r\n";
                }
                else {
                    if (!CopySettingFile_FromTemp(TempFile, DstFileName)) {
                        // 记录错误信息
                        ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_ProjectParam;
                    } else {
                        // 参数设置导入成功
                        isImport_ProjectParam = true;
                    }
                }
            }

            // hole.setting.db
            else if(mediaStorageDir1.listFiles()[i].getName().equals(m_Setting_HoleInfor.GetMyDatabaseHelper().getDatabaseName())){
                // 将备份文件数据库拷贝到应用程序数据文件里
                String TempFile = mediaStorageDir1.listFiles()[i].getAbsolutePath();
                // Same order for the hole database. A failed copy adds the project-parameter
                // message, the same one used for the project file.
                String DstFileName = m_Setting_HoleInfor.GetSQLiteDatabase().getPath();

                // 关闭数据库
                if(!m_Setting_HoleInfor.CloseDB()){
                    ErrorText += m_Setting_HoleInfor.GetLastError() + "\r\n";
                }
                else {
                    if (!CopySettingFile_FromTemp(TempFile, DstFileName)) {
                        // 记录错误信息
                        ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_ProjectParam;
                    } else {
                        // 参数设置导入成功
                        isImport_HoleParam = true;
                    }
                }
            }

            // BaseLine.setting.db
            else if(mediaStorageDir1.listFiles()[i].getName().equals(m_Setting_BaseLineData.GetMyDatabaseHelper().getDatabaseName())){
                // 将备份文件数据库拷贝到应用程序数据文件里
                String TempFile = mediaStorageDir1.listFiles()[i].getAbsolutePath();
                // Same order for the baseline database. Success sets only the baseline flag.
                String DstFileName = m_Setting_BaseLineData.GetSQLiteDatabase().getPath();

                // 关闭数据库
                if(!m_Setting_BaseLineData.CloseDB()){
                    ErrorText += m_Setting_BaseLineData.GetLastError() + "\r\n";
                }
                else {
                    if (!CopySettingFile_FromTemp(TempFile, DstFileName)) {
                        // 记录错误信息
                        ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_BaseLineParam;
                    } else {
                        // 基准数据导入成功
                        isImport_BaseLineParam = true;
                    }
                }
            }

            // Record.setting.db
            else if(mediaStorageDir1.listFiles()[i].getName().equals(m_Setting_RecordData.GetMyDatabaseHelper().getDatabaseName())){
                // 读取备份文件中的记录数据，合并到应用程序数据库里
                String TempFile = mediaStorageDir1.listFiles()[i].getAbsolutePath();
                m_Setting_RecordData.GetSQLiteDatabase().getPath();

                // The backup record database is opened on its own, using the live table name. Its
                // rows are merged into the live database, so the live one is never closed or
                // replaced.
                Setting_Record mSetting_RecordData_ToImport = new Setting_Record(TempFile, m_Setting_RecordData.GetTableName());

                // 数据参数加载
                try{
                    // 从数据库中加载数据
                    mSetting_RecordData_ToImport.LoadAllDataFromDb();
                    // 从数据库中加载数据-RecordData
                    m_Setting_RecordData.LoadAllDataFromDb();


                    // Becomes false if any single insert fails, but the loop keeps adding the
                    // other new rows.
                    boolean IsRecordImportOK = true;

                    // Each backup row is checked against every live row. For example, 50 backup
                    // rows and 200 live rows need up to 10,000 comparisons. Only rows with no
                    // match are added.
                    for (int j = 0; j < mSetting_RecordData_ToImport.GetList_RecordData().size(); j++) {
                        boolean IsNew = true;

                        // 工程名称、钻孔名称和记录日期都相同的记录视为已存在
                        for (int k = 0; k < m_Setting_RecordData.GetList_RecordData().size(); k++) {
                            if (mSetting_RecordData_ToImport.GetList_RecordData().get(j).GetProjectName().equals(m_Setting_RecordData.GetList_RecordData().get(k).GetProjectName()) &&
                                    mSetting_RecordData_ToImport.GetList_RecordData().get(j).GetHoleName().equals(m_Setting_RecordData.GetList_RecordData().get(k).GetHoleName())&&
                                    mSetting_RecordData_ToImport.GetList_RecordData().get(j).GetRecordDate().compareTo(m_Setting_RecordData.GetList_RecordData().get(k).GetRecordDate())==0){
                                // One match on project name, hole name and an equal record date
                                // (compareTo returns 0) is enough to mark the row as already
                                // present.
                                IsNew = false;
                                break;
                            }
                        }

                        if (IsNew){
                            // Inserts the backup's record object into the live database through
                            // the live Setting_Record.
                            if (!m_Setting_RecordData.AddItemToDB(mSetting_RecordData_ToImport.GetList_RecordData().get(j)))
                                IsRecordImportOK = false;
                        }
                    }

                    if (IsRecordImportOK){
                        // 记录数据导入成功
                        isImport_Record = true;
                    }
                    else {
                        // 记录错误信息
                        ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_Record;
                    }

                }
                catch(Exception e){
                    // 记录错误信息
                    ErrorText += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_Record;
                }
            }
        }

        // 判断是否-工程参数设置
        if (isImport_ProjectParam && isImport_HoleParam)
            isImport_ProjectAndHoleParam = true;

        // 发送到主界面
        SendBtnImportClick_ToParent();
        // 发送到主界面-导入信息
        SendBtnImportClick_ToParent(isImport_SystemParam, isImport_ProjectParam, isImport_HoleParam, isImport_ProjectAndHoleParam, isImport_BaseLineParam, isImport_Record);

        // 停止显示加载进度框并提示结果
        if (!ErrorText.equals(""))
            DoHandle_LoadingDialog_StopShow(ErrorText, true);
        else {
            // Project settings count as imported only when both project and hole files were
            // restored. For example, a zip with only project.setting.db copied without errors sets
            // isImport_ProjectParam, leaves the combined flag false, and shows the import-error
            // message.
            if (isImport_SystemParam || isImport_ProjectAndHoleParam || isImport_BaseLineParam || isImport_Record)
                DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataShare.m_Msg_DataImport_OK, true);
            else
                DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataShare.m_Msg_DataImport_Error, true);
        }
    }

    // 处理导出数据
    private void Handle_ExportData() {
        // 设置信息
        boolean isExport_SystemParam = false;
        // The flags are read from the switches when the Timer job runs, which is after the delay,
        // not at the moment Export was pressed.
        boolean isExport_ProjectParam = false;
        boolean isExport_BaseLineParam = false;
        boolean isExport_RecordParam = false;

        // 系统参数
        if (Switch_SystemParam.isChecked())
            isExport_SystemParam = true;
        // 工程参数设置
        if (Switch_ProjectParam.isChecked())
            isExport_ProjectParam = true;
        // 基准数据
        if (Switch_BaseLineParam.isChecked())
            isExport_BaseLineParam = true;
        // 记录数据
        if (Switch_Record.isChecked())
            isExport_RecordParam = true;


        // 临时目录
        String TempDIR = ExportUtil.SaveDir_TempData + "/Export/Temp";
        // Collects copy failures. Any failure stops the job before a zip is made.
        String ErrorMsg = "";

        // 清空临时文件夹
        if (!ResetTempDir(TempDIR)){
            // 停止显示加载进度框并提示
            DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_DirCreate, true);
            // A failed temp-folder reset ends the export before any database file is copied.
            return;
        }

        // 开始复制数据到临时文件夹
        // 系统参数
        if (isExport_SystemParam){
            // setting.db
            if (!CopySettingFile_ToTemp(m_Setting.GetDataBase_Setting().GetMyDatabaseHelper(), m_Setting.GetDataBase_Setting().GetSQLiteDatabase()))
                ErrorMsg += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_SystemParam;
        }
        // 工程参数
        if(isExport_ProjectParam){
            // project.setting.db
            if (!CopySettingFile_ToTemp(m_Setting_ProjectInfor.GetMyDatabaseHelper(), m_Setting_ProjectInfor.GetSQLiteDatabase()))
                ErrorMsg += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_ProjectParam;

            // hole.setting.db
            if (!CopySettingFile_ToTemp(m_Setting_HoleInfor.GetMyDatabaseHelper(), m_Setting_HoleInfor.GetSQLiteDatabase()))
                ErrorMsg += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_ProjectParam;
        }
        // 基准数据
        if (isExport_BaseLineParam){
            // BaseLine.setting.db
            if (!CopySettingFile_ToTemp(m_Setting_BaseLineData.GetMyDatabaseHelper(), m_Setting_BaseLineData.GetSQLiteDatabase()))
                ErrorMsg += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_BaseLineParam;
        }
        // 记录数据
        if (isExport_RecordParam){
            // Record.setting.db
            if (!CopySettingFile_ToTemp(m_Setting_RecordData.GetMyDatabaseHelper(), m_Setting_RecordData.GetSQLiteDatabase()))
                ErrorMsg += m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_Record;
        }

        // Files copied before a failure stay in Export/Temp. They are removed by the next
        // ResetTempDir call.
        if (!ErrorMsg.equals("")){
            // 停止显示加载进度框并提示
            DoHandle_LoadingDialog_StopShow(ErrorMsg, true);
            return;
        }


        // 生成压缩文件名称
        String ZipFileFullPath_Original  = GetZipFileName();
        // 压缩文件
        if (ZipFileOrDir(ZipFileFullPath_Original)){
            // 复制文件名称到剪切板
            if (CopyDataToClipboard(ZipFileFullPath_Original)){
                // 显示提示信息
                DoHandle_ToastMessage(m_LanguageItem.m_Language_DataShare.m_Msg_Copied_FileName);
            }

            // 获取显示-压缩文件的全路径
            String ZipFileFullPath_ToShow = ExportUtil.SaveDir_TempData + "/Export/ZipFile/" + ZipFileFullPath_Original;
            // GetZipFileName returns only a file name, so that bare name is what goes to the
            // clipboard. For display, the RootDir part of the full path is replaced with a
            // localized label. The unchanged full path is still passed along for FileProvider.
            if (ZipFileFullPath_ToShow.contains(ExportUtil.RootDir)){
                ZipFileFullPath_ToShow = ZipFileFullPath_ToShow.replace(ExportUtil.RootDir, m_LanguageItem.m_Language_DataShare.m_Flag_FilePath);
            }

            // 显示压缩文件的全路径
            DoHandle_LoadingDialog_StopShow_Finish(ExportUtil.SaveDir_TempData + "/Export/ZipFile/" + ZipFileFullPath_Original, ZipFileFullPath_ToShow);

            // 发送到主界面
            SendBtnExportClick_ToParent();
        }
        else {
            // 停止显示加载进度框并提示
            DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_DataShare.m_Msg_ZipFileError, true);
        }
    }

    // 清空文件
    private void OnBtnClearFile() {
        // IconID
        int iconID = R.drawable.ic_error_blue;
        // 设置显示栏目
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        // Asks for confirmation first. Nothing is deleted unless the positive button is pressed.
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(iconID);
        alertBuilder.setMessage(m_LanguageItem.m_Language_DataShare.m_Msg_DeleteConfirm);

        // The delete is posted as a message, so the clearing and its toast run on the handler's
        // thread.
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                // 处理-清空文件
                DoHandle_ClearFile();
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

    // 导入
    private void OnBtnImport() {
        // 检查权限
        if (!CheckPermission()){
            // Without storage permission the request is started and the click is dropped.
            // onRequestPermissionsResult does not resume the import, so the user must press Import
            // again.
            return;
        }

        // 显示文件选择框
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to files that can be opened as a stream, and the type filter to zip
        // files. The chosen file comes back in onActivityResult under Activity_Import.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");      // 选择zip文件
        this.startActivityForResult(intent, Activity_Import);
    }

    // 导出
    private void OnBtnExport() {
        // Read here only to reject an export with nothing selected. The export job reads the
        // switches again when it runs.
        boolean Switch_SystemParam_Checked = Switch_SystemParam.isChecked();
        boolean Switch_ProjectParam_Checked = Switch_ProjectParam.isChecked();
        boolean Switch_BaseLineParam_Checked = Switch_BaseLineParam.isChecked();
        boolean Switch_Record_Checked = Switch_Record.isChecked();

        // With every switch off, the user gets a tip and no permission request is made.
        if (!Switch_SystemParam_Checked && !Switch_ProjectParam_Checked &&
                !Switch_BaseLineParam_Checked && !Switch_Record_Checked){
            ShowAlertDialog_Tip(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Export_NoneFile);
            return;
        }
        // 检查权限
        if (!CheckPermission()){
            return;
        }

        // IconID
        int iconID = R.drawable.ic_error_blue;
        // 设置显示栏目
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        alertBuilder.setIcon(iconID);
        alertBuilder.setMessage(m_LanguageItem.m_Language_DataShare.m_Msg_DeleteConfirm_BeforeExport);

        // Both answers start an export with a 100 ms delay. Delete first clears Export/ZipFile,
        // while the negative button keeps the older zips.
        alertBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                // 先删除文件再导出
                DoHandle_LoadingDialog_StartShow(LoadType_ClearFileAndExportData, 100, "");
                // Closes the confirmation so only the loading dialog stays on screen.
                dialog.dismiss();
            }
        });

        alertBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NotDeleteButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int buttonNumber) {
                // 不删除文件，直接导出
                DoHandle_LoadingDialog_StartShow(LoadType_Export, 100, "");
                dialog.dismiss();
            }
        });

        AlertDialog mDialog = alertBuilder.create();
        // 设置按对话框外的时候不允许让对话框消失
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    // 检查权限
    private boolean CheckPermission(){
        // Below API 23 these permissions are granted at install, so there is nothing to check at
        // run time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //验证是否许可权限
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            else {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Activity_Permission_External_Storage);
                // Returns false while the request is pending. The answer arrives later in
                // onRequestPermissionsResult.
                return false;
            }
        }
        else {
            return true;
        }
    }

    // 清空临时文件
    private boolean ResetTempDir(String DirFullPath){
        // Only the folder's direct children are deleted. Results of delete are not checked, so the
        // method returns true unless an exception is thrown. A missing folder is created instead.
        try{
            File mediaStorageDir1 = new File(DirFullPath);
            if (mediaStorageDir1.exists()) {
                // All paths are collected first and deleted afterwards. This way, deleting does
                // not change the listing while it is still being read.
                ArrayList<String> AllFileList = new ArrayList<String>();

                // 获取文档列表
                for (int i = 0; i < mediaStorageDir1.listFiles().length; i++) {
                    AllFileList.add(mediaStorageDir1.listFiles()[i].getAbsolutePath());
                }

                // 删除所有文档
                for (int i = 0; i < AllFileList.size(); i++) {
                    File mFile = new File(AllFileList.get(i));
                    mFile.delete();
                }
            }
            else {
                mediaStorageDir1.mkdirs();
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    // 复制数据库文件到临时文件夹
    private boolean CopySettingFile_ToTemp(MyDatabaseHelper myDatabaseHelper, SQLiteDatabase sqLiteDatabase){
        // The copy is named after the database name, not the live file's name. Import relies on
        // that, because it matches zip entries against the same getDatabaseName values.
        try{
            // 数据库名称
            String DBFileName = myDatabaseHelper.getDatabaseName();
            // 数据库当前文件名
            String SrcFileName = sqLiteDatabase.getPath();
            // 数据库复制文件名
            String DstFileName =  ExportUtil.SaveDir_TempData + "/Export/Temp/" + DBFileName;

            // A failed copy returns false. The caller adds the matching localized error.
            if (FileUtil.copyFile(SrcFileName, DstFileName)){
                // 更新文件目录
                RefreshFile(new File(DstFileName));
            }
            else {
                return false;
            }

        }
        catch (Exception e){
            return false;
        }

        return true;
    }

    // 从临时文件夹复制数据库文件
    private boolean CopySettingFile_FromTemp(String TempFile, String DstFileName){
        // Overwrites the live database file with the unzipped backup. The caller must have closed
        // that database first.
        try{
            if (FileUtil.copyFile(TempFile, DstFileName)){
                // 更新文件目录
                RefreshFile(new File(DstFileName));
            }
            else {
                return false;
            }

        }
        catch (Exception e){
            return false;
        }

        return true;
    }

    // 通知系统扫描文件
    private void RefreshFile(File file) {
        // Asks the media scanner to index the file, so the system's file listings show it.
        Uri data = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        mContext.sendBroadcast(intent);
    }

    // 通知系统扫描文件夹
    private void RefreshDir(File file) {
        Uri data = Uri.fromFile(file);
        // Sends the folder-scan action as a plain string, which is why it is not a named Intent
        // constant.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR", data);
        mContext.sendBroadcast(intent);
    }

    // 删除文件
    private void RefreshDeleteFile(File file) {
        // 删除文件，通知系统桌面更新
        Uri data = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        mContext.sendBroadcast(intent);

        // Besides the rescan, removes any MediaStore image row whose DATA column equals this
        // file's absolute path.
        mContext.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[] { file.getAbsolutePath() });

        String TAG = "TAG";
        Log.i(TAG, "path = " + file.getAbsolutePath());
    }


    // 获取压缩文件名称
    private String GetZipFileName() {
        // 当前日期和时间
        Date DateToday = new Date(System.currentTimeMillis());   // 获取当前时间
        // The calendar is set from the current system time and split into fields for the name.
        GregorianCalendar mCal = new GregorianCalendar();
        mCal.setTime(DateToday);
        // 获取日期字符串
        String strNewDateTime = String.format(MainActivity.MyLocale_EN,"%d-%02d-%02d_%02d-%02d-%02d", mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH) + 1, mCal.get(Calendar.DAY_OF_MONTH), mCal.get(Calendar.HOUR_OF_DAY), mCal.get(Calendar.MINUTE), mCal.get(Calendar.SECOND)) + ".zip";

        // The result looks like Backup_ plus year-month-day_hour-minute-second with two-digit
        // padding and .zip. Calendar.MONTH counts from 0, so the +1 turns January's 0 into "01".
        // The fixed MainActivity locale keeps the digit format the same on every device.
        String result = "Backup_" + strNewDateTime;

        return result;
    }

    // 复制数据到剪切板
    private boolean CopyDataToClipboard(String DataToCopy){
        try{
            // 获取ClipboardManager实例，并复制一个Text到剪贴板。
            ClipboardManager clipboard=(ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 参数1：标签常量，通常为null, 参数2：需要写入的数据
            ClipData clip=ClipData.newPlainText(null, DataToCopy);
            // The clip is plain text with a null label. The read-back below discards its result,
            // so the method returns false only when an exception is thrown.
            clipboard.setPrimaryClip(clip);

            // 从剪贴板中获取Text
            if (clipboard.hasPrimaryClip()){
                // 获取ClipData中的全部Text
                clipboard.getPrimaryClip().getItemAt(0).getText();
            }
        }
        catch (Exception e){
            return false;
        }

        return true;
    }

//============================创建压缩文件====================
    // Zip创建
    private boolean ZipFileOrDir(String ZipFileName) {
        // Zips everything in Export/Temp into Export/ZipFile under the given name. Success simply
        // means ExportUtil.ZipFolder did not throw.
        try{
            // 临时目录和压缩文件目录
            String TempDIR = ExportUtil.SaveDir_TempData + "/Export/Temp";
            String ZipDIR = ExportUtil.SaveDir_TempData + "/Export/ZipFile";
            String ZipFileFullPath = ZipDIR + "/" + ZipFileName;

            // 导出文件
            ExportUtil.ZipFolder(mContext, TempDIR, ZipDIR, ZipFileFullPath);
        }
        catch (Exception e){
            return false;
        }

        return true;
    }

    //------------------------------------操作方法-------------------------------------
    @Override
    public void onClick(View v) {
        // Views that are not listed here are ignored.
        switch(v.getId())
        {
            case R.id.BtnClearFile:
                // 清空文件
                OnBtnClearFile();
                break;
            case R.id.BtnExport:
                // 导出
                OnBtnExport();
                break;
            case R.id.BtnImport:
                // 导入
                OnBtnImport();
                break;
        }
    }

    // 拨动开关事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 开关切换
        switch (buttonView.getId()){
            case R.id.Switch_SystemParam:
            case R.id.Switch_ProjectParam:
            case R.id.Switch_BaseLineParam:
            case R.id.Switch_Record:
                // All four switches share one rule: the text shows the localized Yes when checked
                // and No when unchecked.
                if (isChecked){
                    buttonView.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_Yes);
                }
                else {
                    buttonView.setText(m_LanguageItem.m_Language_DataShare.m_String_Export_No);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The share chooser's result is accepted and ignored. Only the import picker result starts
        // any work.
        switch (requestCode)
        {
            // 分享数据返回
            case Activity_ShareData:
                break;
            // 选择导入文件返回
            case Activity_Import:
            {
                // A cancelled picker gives a result other than RESULT_OK, and nothing happens.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();

                    if (uri == null){
                        ShowAlertDialog_Tip(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_FileError);
                        return;
                    }

                    // The content URI from the picker is turned into a file-system path by
                    // FileUtil.getPath. A null or empty path shows the file error, and no import
                    // starts.
                    String path = FileUtil.getPath(mContext, uri);

                    if (path == null){
                        ShowAlertDialog_Tip(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_FileError);
                        return;
                    }

                    if (path.equals("")){
                        ShowAlertDialog_Tip(m_LanguageItem.m_Language_DataShare.m_ErrorMsg_Import_FileError);
                        return;
                    }

                    // 开始显示加载进度框
                    DoHandle_LoadingDialog_StartShow(LoadType_Import, 100, path);
                }
            }
            break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 验证存储权限
            case Activity_Permission_External_Storage:
                //如果请求被取消，则result数组为空
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ShowAlertDialog_Tip(m_LanguageItem.m_Language_DataShare.m_Msg_Tips_Refuse_Storage);
                }
                break;
        }
    }

    // fragment 与 activity 交互
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Called from the export Timer thread after the zip is made, so the listener runs off the main
     * thread.
     */
    public void SendBtnExportClick_ToParent() {
        if (onListener_DataShare == null) {
            return;
        }

        onListener_DataShare.onBtnClick_Export();
    }

    /**
     * Called after the import loop, before the detailed overload and before the dialog is closed.
     */
    public void SendBtnImportClick_ToParent(){
        if (onListener_DataShare == null){
            return;
        }

        onListener_DataShare.onBtnClick_Import();
    }

    /**
     * Passes each category's success flag. The combined project flag is true only when both
     * project and hole files were restored.
     */
    public void SendBtnImportClick_ToParent(boolean isImport_SystemParam, boolean isImport_ProjectParam, boolean isImport_HoleParam, boolean isImport_ProjectAndHoleParam, boolean isImport_BaseLineParam, boolean isImport_Record){
        if (onListener_DataShare == null){
            return;
        }

        onListener_DataShare.onBtnClick_Import(isImport_SystemParam, isImport_ProjectParam, isImport_HoleParam, isImport_ProjectAndHoleParam,isImport_BaseLineParam, isImport_Record);
    }

    /**
     * Public and nullable. Every Send method checks for null, so leaving it unset only skips the
     * callbacks.
     */
    public OnListener_DataShare onListener_DataShare = null;

    // 回调函数接口
    public interface OnListener_DataShare {
        // 导出按钮点击
        void onBtnClick_Export();
        // 导入按钮点击
        void onBtnClick_Import();
        // 导入按钮事件
        void onBtnClick_Import(boolean isImport_SystemParam, boolean isImport_ProjectParam, boolean isImport_HoleParam, boolean isImport_ProjectAndHoleParam, boolean isImport_BaseLineParam, boolean isImport_Record);
    }

    /**
     * Replaces any earlier listener. Only one receiver is kept.
     */
    public void setOnListener_DataShare(OnListener_DataShare onListener_DataShare) {
        this.onListener_DataShare = onListener_DataShare;
    }
}
