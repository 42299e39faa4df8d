/*
 * Presents the export settings as a panel with three export-type radio buttons, a
 * clear-exported-files checkbox and OK/Cancel buttons, and writes the choices back into a
 * SettingItem. Text and control state are filled in asynchronously: SetLanguageItem posts a
 * language message and then a data message to the panel's own Handler, which applies them in that
 * order. OK turns the controls into integer codes (0, 1 or 2 for the type, 0 or 1 for clearing),
 * writes only changed fields, saves when the setting reports a modification, and then notifies the
 * registered listener. Cancel only notifies.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.R;

/**
 * The creator is expected to call SetLanguageItem after construction, because no constructor posts
 * the reload messages. Until then the labels, buttons and selection keep whatever the inflated
 * layout defines.
 */
public class SettingViewExport extends LinearLayout implements View.OnClickListener {

    /**
     * Message codes handled by MyHandler; SetLanguageItem, their only sender, posts the language
     * code before the data code.
     */
    private static final int MessageType_ReloadData = 13001;
    private static final int MessageType_ReloadLanguage = 13000;
    private Button BtnCancel;
    private Button BtnOK;
    private CheckBox ChkClearFiles;
    private TextView Label_ClearFiles;
    private TextView Label_ExportType;
    private TextView Label_Title;
    /**
     * Export type codes map to these buttons as 0 = ZC, 1 = TXT and 2 = CSV, both when
     * Handle_ReloadData loads them and when OnBtnOK reads them back.
     */
    private RadioButton RtnExportType_CSV;
    private RadioButton RtnExportType_TXT;
    private RadioButton RtnExportType_ZC;
    /**
     * Context对象
     */
    private Context mContext;
    /**
     * 设置
     */
    private SettingItem m_Setting=null;
    /**
     * 消息句柄
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * 语言设置
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    //==========================================================================================
    /**
     * 主界面回调接口
     */
    public OnListener_SettingViewExport onListener_SettingViewExport = null;
    /**
     * 构造方法
     * @param context
     */
    public SettingViewExport(Context context) {
        // Leaves m_Setting null, so Handle_ReloadData will not touch the controls of a panel built
        // this way.
        super(context);
        /*----------------------------------------------
         * 初始化Context对象
         *---------------------------------------------*/
        mContext = context;
        /*----------------------------------------------
         * 初始化View
         *---------------------------------------------*/
        InitView();
        /*----------------------------------------------
         * 注册事件
         *---------------------------------------------*/
        InitEvent();
    }
    /**
     * 设置语言
     * @param _LanguageItem
     */
    public void SetLanguageItem(LanguageItem _LanguageItem) {
        // Only the reference is stored here; ReloadLanguage reads it later, when the posted
        // message is handled.
        this.m_LanguageItem = _LanguageItem;
        /*----------------------------------------------
         * 根据新语言刷新界面
         *---------------------------------------------*/
        DoHandle_ReloadLanguage();
        // Queued after the language message and processed in send order, so labels are set before
        // the radio buttons and checkbox are synced with m_Setting.
        DoHandle_ReloadData();
    }
    //==========================================================================================
    /**
     * 初始化View
     */
    private void InitView() {
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // later addView with -1, -1 (MATCH_PARENT in both directions) makes it fill this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_export, null);
        /*----------------------------------------------
         * Label
         *---------------------------------------------*/
        Label_Title = (TextView)view.findViewById(R.id.Label_Title);
        Label_ExportType = (TextView)view.findViewById(R.id.Label_ExportType);

        /*----------------------------------------------
         * RadioButton
         *---------------------------------------------*/
        RtnExportType_ZC = (RadioButton)view.findViewById(R.id.RtnExportType_ZC);
        RtnExportType_TXT = (RadioButton)view.findViewById(R.id.RtnExportType_TXT);

        RtnExportType_CSV = (RadioButton)view.findViewById(R.id.RtnExportType_CSV);

        Label_ClearFiles = (TextView)view.findViewById(R.id.Label_ClearFiles);
        ChkClearFiles = (CheckBox)view.findViewById(R.id.ChkClearFiles);

        /*----------------------------------------------
         * Button
         *---------------------------------------------*/
        BtnCancel=(Button)view.findViewById(R.id.BtnCancel);
        BtnOK=(Button)view.findViewById(R.id.BtnOK);
        /*----------------------------------------------
         * Add to container
         *---------------------------------------------*/
        addView(view, -1, -1);
    }

    /**
     * 注册事件
     */
    private void InitEvent() {
        /*----------------------------------------------
         * Button
         *---------------------------------------------*/
        BtnCancel.setOnClickListener(this);
        // Only the two buttons get listeners; the radio buttons and checkbox are not tracked as
        // they change but are read on demand in OnBtnOK.
        BtnOK.setOnClickListener(this);
    }
    //==========================================================================================
    /**
     * 处理消息[重加载语言]
     */
    private void DoHandle_ReloadLanguage() {
        // The message carries only its type code; the attached Bundle is empty.
        Message message=new Message();
        message.what=MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        /*----------------------------------------------
         * 发送消息
         *---------------------------------------------*/
        myHandler.sendMessage(message);
    }
    /**
     * 处理消息[重加载数据]
     */
    private void DoHandle_ReloadData() {
        // Works like DoHandle_ReloadLanguage but with the data code; sending instead of calling
        // defers the work until the Handler's looper reaches the message.
        Message message=new Message();
        message.what=MessageType_ReloadData;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        /*----------------------------------------------
         * 发送消息
         *---------------------------------------------*/
        myHandler.sendMessage(message);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    private void Handle_ReloadData() {
        // Does nothing when no SettingItem was supplied. Any type code other than 1 or 2 selects
        // ZC; for example, a stored type 5 checks ZC, and pressing OK afterwards writes 0.
        if (m_Setting!=null){
            if (m_Setting.GetExportType()==1)
                RtnExportType_TXT.setChecked(true);
            else
            if (m_Setting.GetExportType()==2)
                RtnExportType_CSV.setChecked(true);
            else
                RtnExportType_ZC.setChecked(true);

            // Only the value 1 checks the box; 0 or any other stored value leaves it unchecked.
            if (m_Setting.GetClearExportedFiles()==1)
                ChkClearFiles.setChecked(true);
            else
                ChkClearFiles.setChecked(false);
        }
    }
    /**
     * 处理消息[重加载语言]
     */
    private void ReloadLanguage() {
        // Takes the SettingViewExport strings from m_LanguageItem; the three radio buttons get no
        // text here and keep the layout's labels.
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewExport.m_Label_Title);
        Label_ExportType.setText(m_LanguageItem.m_Language_SettingViewExport.m_Label_ExportType);
        Label_ClearFiles.setText(m_LanguageItem.m_Language_SettingViewExport.m_Label_ClearFiles);
        ChkClearFiles.setText(m_LanguageItem.m_Language_SettingViewExport.m_ChkClearFiles);

        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewExport.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewExport.m_BtnOK);
    }
    //==========================================================================================
    /**
     * 取消[控制]
     */
    private void OnBtnCancel() {
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        SendBtnCancelClick_ToParent();
    }
    /**
     * 确认[控制]
     */
    private void OnBtnOK() {
        // m_Setting is dereferenced below without a null check, so this path needs the (Context,
        // SettingItem) constructor. The code starts at 0 (ZC), which stays when neither TXT nor
        // CSV is checked. TXT is tested first, so it would win if both were checked.
        int ExportType=0;
        if (RtnExportType_TXT.isChecked())
            ExportType=1;
        else
        if (RtnExportType_CSV.isChecked()){
            ExportType=2;
        }

        /*----------------------------------------------
         * 导出类型已经改变
         *---------------------------------------------*/
        if (m_Setting.GetExportType()!=ExportType){
            m_Setting.SetExportType(ExportType);
        }
        //==========================================================================================
        int ClearExportedFiles=0;
        // Checked maps to 1 and unchecked to 0, the same encoding Handle_ReloadData reads.
        if (ChkClearFiles.isChecked())
            ClearExportedFiles=1;
        /*----------------------------------------------
         * 清除已导出文件设置已经改变
         *---------------------------------------------*/
        if (m_Setting.GetClearExportedFiles()!=ClearExportedFiles){
            m_Setting.SetClearExportedFiles(ClearExportedFiles);
        }
        /*----------------------------------------------
         * 重保存
         *---------------------------------------------*/
        if (m_Setting.HasModify()){
            // Saving happens only when HasModify reports a change, and it runs before the listener
            // is called, so the parent is notified after the save was attempted.
            m_Setting.SaveToDb();
        }

        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        SendBtnOKClick_ToParent();
    }
    //==========================================================================================
    /**
     * 按钮 事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the two buttons fall through without
        // effect.
        int ViewId = v.getId();
        switch (ViewId) {
            case R.id.BtnCancel:
                /*----------------------------------------------
                 * 取消[控制]
                 *---------------------------------------------*/
                OnBtnCancel();
                break;
            case R.id.BtnOK:
                /*----------------------------------------------
                 * 确认[控制]
                 *---------------------------------------------*/
                OnBtnOK();
                break;
        }
    }
    //==========================================================================================
    /**
     * 监听SettingViewExport
     */
    public interface OnListener_SettingViewExport {
        /**
         * Callbacks to the host. onBtnClick_BtnOK fires after OnBtnOK has written, and if needed
         * saved, the setting.
         */
        void onBtnClick_BtnOK();
        void onBtnClick_BtnCancel();
    }
    //==========================================================================================
    /**
     * 发送消息给主界面
     */
    public void SendBtnOKClick_ToParent() {
        // With no listener registered the click is dropped silently; by this point OnBtnOK has
        // already applied any changes to m_Setting.
        if (onListener_SettingViewExport == null) { return; }
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        onListener_SettingViewExport.onBtnClick_BtnOK();
    }/**
     * 发送消息给主界面
     */
    public void SendBtnCancelClick_ToParent() {
        // Also dropped when no listener is set. Cancel never writes to m_Setting, so changes made
        // to the controls are not stored.
        if (onListener_SettingViewExport == null) { return; }
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        onListener_SettingViewExport.onBtnClick_BtnCancel();
    }
    /**
     * 设置监听
     * @param listener      监听
     */
    public void setOnListener_SettingViewExport(OnListener_SettingViewExport listener) {
        // Replaces any previous listener; passing null turns both callbacks off.
        this.onListener_SettingViewExport = listener;
    }
    //==========================================================================================
    /**
     * 构造方法
     * @param context
     * @param attrs
     */
    public SettingViewExport(Context context, AttributeSet attrs) {
        // Constructor used when inflating from XML; like the Context-only one, it supplies no
        // SettingItem.
        super(context, attrs);
        /*----------------------------------------------
         * 初始化Context对象
         *---------------------------------------------*/
        mContext = context;
        /*----------------------------------------------
         * 初始化View
         *---------------------------------------------*/
        InitView();
        /*----------------------------------------------
         * 注册事件
         *---------------------------------------------*/
        InitEvent();
    }

    /**
     * 构造方法(加入设置)
     * @param context
     * @param setting
     */
    public SettingViewExport(Context context,SettingItem setting) {
        super(context);
        /*----------------------------------------------
         * 初始化Context对象
         *---------------------------------------------*/
        mContext = context;
        // This is the only constructor that supplies the setting. It must be set before a data
        // reload or an OK press, since both read it.
        m_Setting=setting;
        /*----------------------------------------------
         * 初始化View
         *---------------------------------------------*/
        InitView();
        /*----------------------------------------------
         * 注册事件
         *---------------------------------------------*/
        InitEvent();
    }

    /**
     * 消息管理器
     */
    class MyHandler extends Handler {

        /**
         * The enclosing field creates this Handler with its no-argument constructor, so it is
         * bound to the Looper of the thread that builds the panel, normally the UI thread where
         * widget updates are allowed.
         */
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            // Routes by message code; unknown codes are ignored.
            int MsgType = msg.what;
            switch (MsgType) {
                case MessageType_ReloadLanguage:
                {
                    /*----------------------------------------------
                     * 重加载语言
                     *---------------------------------------------*/
                    Handle_ReloadLanguage();
                }
                break;
                case MessageType_ReloadData:
                {
                    /*----------------------------------------------
                     * 重加载数据
                     *---------------------------------------------*/
                    Handle_ReloadData();
                }
                break;
            }
        }
    }
}
