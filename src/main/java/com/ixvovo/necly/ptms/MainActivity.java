/*
 * Hosts the whole app in one activity: it opens six SQLite-backed settings and record stores,
 * creates every screen once and swaps them by hiding and showing, and routes Bluetooth LE traffic
 * and measurement events between those screens and the probe. Callbacks arriving from other
 * threads are posted to MyHandler, so connection changes, received text, direction switches,
 * imports and location fixes run on the thread that created the activity. Received text is joined
 * into "ZCB-"…"-ZCE" frames and sent on by type. During a measurement the activity owns the
 * current record, depth and direction, writes each point into that record, and sends a hole-status
 * packet to the probe after each step.
 */
package com.ixvovo.necly.ptms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureData;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.Fragment.Fragment_AdvSetting;
import com.ixvovo.necly.ptms.Fragment.Fragment_BleConnect;
import com.ixvovo.necly.ptms.Fragment.Fragment_DataMeasure;
import com.ixvovo.necly.ptms.Fragment.Fragment_DataShare;
import com.ixvovo.necly.ptms.Fragment.Fragment_MeasureInfor;
import com.ixvovo.necly.ptms.Fragment.Fragment_ProjectInfor;
import com.ixvovo.necly.ptms.Fragment.Fragment_ProjectInfor_Edit;
import com.ixvovo.necly.ptms.Fragment.Fragment_RecordQuery;
import com.ixvovo.necly.ptms.Fragment.Fragment_RecordQuery_ResultDetail;
import com.ixvovo.necly.ptms.Fragment.Fragment_RecordQuery_ResultList;
import com.ixvovo.necly.ptms.Fragment.Fragment_Setting;
import com.ixvovo.necly.ptms.View.SettingViewHoleList;
import com.ixvovo.necly.ptms.View.SettingViewItemName;
import com.ixvovo.necly.ptms.utils.LocationHelper;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import com.ixvovo.necly.ptms.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 主界面：打开数据库，创建并切换各个界面（Fragment），转发蓝牙数据，保存测量记录。
 */
public class MainActivity extends Activity implements View.OnClickListener {

    //数字与日期格式统一使用的英文区域。
    public static final Locale MyLocale_EN = Locale.ENGLISH;

    //数据库文件（名称与 Fragment_DataShare 中的备份文件一致）。
    private static final int DataBase_Version = 1;
    /**
     * File names of the six databases opened in onCreate; three of them (Record, BaseLine,
     * BaseLine_LastOne) share the real-data schema type and differ only by file and table name.
     */
    public static final String DataBaseName_Setting = "System.setting.db";
    public static final String DataBaseName_ProjectInfor = "project.setting.db";
    public static final String DataBaseName_HoleInfor = "hole.setting.db";
    public static final String DataBaseName_BaseLine = "BaseLine.setting.db";
    public static final String DataBaseName_Record = "Record.setting.db";
    public static final String DataBaseName_BaseLine_LastOne = "BaseLine_LastOne.setting.db";

    /**
     * Request code for requestPermissions; onRequestPermissionsResult ignores any result that
     * carries a different code.
     */
    private static final int Activity_Permission = 11990;
    //两次返回键的间隔（毫秒）。
    private static final int Interval_BackPressed = 2000;

    /**
     * Message kinds carried by MyHandler; each constant maps to one case in handleMessage, so a
     * new kind needs both a constant here and a case there.
     */
    private static final int MessageType_BleConnect_OK = 1001;
    private static final int MessageType_DisConnected = 1002;
    private static final int MessageType_DataReceive = 1003;
    private static final int MessageType_SwitchDirection = 1004;
    private static final int MessageType_Import = 1005;
    private static final int MessageType_Location = 1006;
    private static final int MessageType_Location_Error = 1007;

    // Control --------------------------------------
    private TextView TxtMainTitle;
    /**
     * Header line showing the user name and the connected device, rebuilt by ReloadTitle.
     */
    private TextView TxtMainHeader;
    private Button BtnMainMenu;
    private Button MenuBtn_HoleList;
    private Button MenuBtn_Location;
    private Button MenuBtn_ViewSwitch;
    private Button MenuBtn_ReMeasure;
    private Button MenuBtn_Setting;
    private Button MenuBtn_Backup;
    private Button MenuBtn_Delete;
    // Control --------------------------------------

    // Setting --------------------------------------
    private SettingItem m_Setting;
    /**
     * Project and hole definitions; the hole list is filtered by project name when a hole is
     * picked, located or selected by the probe.
     */
    private Setting_ProjectInfor m_Setting_ProjectInfor;
    private Setting_HoleInfor m_Setting_HoleInfor;
    /**
     * Completed measurements; CompleteMeasure appends to it and the record query screens read it.
     */
    private Setting_Record m_Setting_Record;
    /**
     * Baseline records and the "last measurement" baseline; the latter gets one row added or
     * replaced per completed measurement.
     */
    private Setting_Record m_Setting_BL;
    private Setting_Record m_Setting_BL_LastOne;
    /**
     * One shared LanguageItem object is handed to the fragments, so changing its index in place
     * changes their strings once they reload.
     */
    private LanguageItem m_LanguageItem;
    // Setting --------------------------------------

    // Fragment -------------------------------------
    private Fragment_BleConnect m_Fragment_BleConnect;
    /**
     * All screens are created once in InitFragment and reused; only ShowFragment changes which one
     * is visible.
     */
    private Fragment_ProjectInfor m_Fragment_ProjectInfor;
    private Fragment_ProjectInfor_Edit m_Fragment_ProjectInfor_Edit;
    private Fragment_MeasureInfor m_Fragment_MeasureInfor;
    private Fragment_DataMeasure m_Fragment_DataMeasure;
    private Fragment_RecordQuery m_Fragment_RecordQuery;
    private Fragment_RecordQuery_ResultList m_Fragment_RecordQuery_ResultList;
    private Fragment_RecordQuery_ResultDetail m_Fragment_RecordQuery_ResultDetail;
    private Fragment_Setting m_Fragment_Setting;
    private Fragment_DataShare m_Fragment_DataShare;
    private Fragment_AdvSetting m_Fragment_AdvSetting;
    /**
     * The screen now shown; it is null until the first ShowFragment, and ReloadTitle,
     * ConfirmLeave, onBackPressed and frame handling all branch on it.
     */
    private Fragment m_CurFragment = null;
    // Fragment -------------------------------------

    //蓝牙连接
    private boolean m_HasConnected_Device = false;
    /**
     * Last connected device name; it is not cleared on disconnect, because ReloadTitle checks
     * m_HasConnected_Device before showing it.
     */
    private String m_DeviceName = "";
    private BluetoothGattCharacteristic m_BLECharac_Write = null;
    //尚未收完整的数据帧
    private String m_ReceiveString_Cached = "";

    //当前测量
    private MeasureInfor m_MeasureInfor = null;
    /**
     * Record being measured; the same object is handed to the data-measure screen via SetSetting,
     * so whenever it is replaced it must be passed on again.
     */
    private RecordItem m_CurRecordItem = new RecordItem();
    /**
     * Depth and direction (0 first pass, 1 second pass) announced to the probe last;
     * SendHoleStatus writes them and real-time frames (type 1300) read them to find the matching
     * point.
     */
    private float m_CurDepth = 0;
    private int m_CurDirection = 0;
    //"全部孔"模式：由孔列表、定位或探头选择钻孔
    private boolean m_IsAllHoleMode = false;
    /**
     * Kept so that a new LocateHole request can stop the one still running.
     */
    private LocationHelper m_LocationHelper = null;

    /**
     * Time of the last back press on the start screen, in milliseconds; 0 means the next press
     * starts a new two-press sequence.
     */
    private long m_Time_BackPressed = 0;
    private MyToast myToast;
    /**
     * Created while the activity is constructed, so the Handler binds to that thread's Looper and
     * all posted work runs there.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * The databases are loaded before LanguageItem is built, because it reads the language index
     * from settings. InitView and InitFragment must both run before ReloadLanguage, since
     * ReloadLanguage sets button texts and ReloadTitle compares m_CurFragment with the fragment
     * fields. The Bluetooth screen is the first one shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myToast = new MyToast(this);

        //打开数据库并加载数据。
        m_Setting = new SettingItem(new MyDatabaseHelper(this, DataBaseName_Setting, "Setting", MyDatabaseHelper.DataBaseType_Setting, DataBase_Version));
        m_Setting_ProjectInfor = new Setting_ProjectInfor(new MyDatabaseHelper(this, DataBaseName_ProjectInfor, "ProjectInfor", MyDatabaseHelper.DataBaseType_ProjectInfor, DataBase_Version));
        m_Setting_HoleInfor = new Setting_HoleInfor(new MyDatabaseHelper(this, DataBaseName_HoleInfor, "HoleInfor", MyDatabaseHelper.DataBaseType_HoleInfor, DataBase_Version));
        m_Setting_Record = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_Record, "Record", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting_BL = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_BaseLine, "BaseLine", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting_BL_LastOne = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_BaseLine_LastOne, "BaseLine_LastOne", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting.LoadFromDb();
        m_Setting_ProjectInfor.LoadFromDb();
        m_Setting_HoleInfor.LoadFromDb();
        m_Setting_Record.LoadAllDataFromDb();
        m_Setting_BL.LoadAllDataFromDb();
        m_Setting_BL_LastOne.LoadAllDataFromDb();

        m_LanguageItem = new LanguageItem(m_Setting.GetLanguage_Index());

        InitView();
        InitFragment();
        ReloadLanguage();

        //屏幕常亮。
        ApplyKeepScreenON();

        ShowFragment(m_Fragment_BleConnect);

        RequestPermissions();
    }

    /**
     * Binds the title bar and toolbar buttons; every button routes to onClick, which switches on
     * the view id.
     */
    private void InitView() {
        TxtMainTitle = (TextView) findViewById(R.id.TxtMainTitle);
        TxtMainHeader = (TextView) findViewById(R.id.TxtMainHeader);
        BtnMainMenu = (Button) findViewById(R.id.BtnMainMenu);
        MenuBtn_HoleList = (Button) findViewById(R.id.MenuBtn_HoleList);
        MenuBtn_Location = (Button) findViewById(R.id.MenuBtn_Location);
        MenuBtn_ViewSwitch = (Button) findViewById(R.id.MenuBtn_ViewSwitch);
        MenuBtn_ReMeasure = (Button) findViewById(R.id.MenuBtn_ReMeasure);
        MenuBtn_Setting = (Button) findViewById(R.id.MenuBtn_Setting);
        MenuBtn_Backup = (Button) findViewById(R.id.MenuBtn_Backup);
        MenuBtn_Delete = (Button) findViewById(R.id.MenuBtn_Delete);

        BtnMainMenu.setOnClickListener(this);
        MenuBtn_HoleList.setOnClickListener(this);
        MenuBtn_Location.setOnClickListener(this);
        MenuBtn_ViewSwitch.setOnClickListener(this);
        MenuBtn_ReMeasure.setOnClickListener(this);
        MenuBtn_Setting.setOnClickListener(this);
        MenuBtn_Backup.setOnClickListener(this);
        MenuBtn_Delete.setOnClickListener(this);
    }

    //region 【Fragment】

    /**
     * 创建所有界面，在显示之前设置语言、参数与监听。
     */
    private void InitFragment() {
        // Each fragment gets its language, settings and listener here, before any of them is
        // added, so its view is built with valid data the first time it is shown.
        m_Fragment_BleConnect = new Fragment_BleConnect();
        m_Fragment_ProjectInfor = new Fragment_ProjectInfor();
        m_Fragment_ProjectInfor_Edit = new Fragment_ProjectInfor_Edit();
        m_Fragment_MeasureInfor = new Fragment_MeasureInfor();
        m_Fragment_DataMeasure = new Fragment_DataMeasure();
        m_Fragment_RecordQuery = new Fragment_RecordQuery();
        m_Fragment_RecordQuery_ResultList = new Fragment_RecordQuery_ResultList();
        m_Fragment_RecordQuery_ResultDetail = new Fragment_RecordQuery_ResultDetail();
        m_Fragment_Setting = new Fragment_Setting();
        m_Fragment_DataShare = new Fragment_DataShare();
        m_Fragment_AdvSetting = new Fragment_AdvSetting();

        m_Fragment_BleConnect.SetLanguageItem(m_LanguageItem);
        m_Fragment_ProjectInfor.SetLanguageItem(m_LanguageItem);
        m_Fragment_ProjectInfor_Edit.SetLanguageItem(m_LanguageItem);
        m_Fragment_MeasureInfor.SetLanguageItem(m_LanguageItem);
        m_Fragment_DataMeasure.SetLanguageItem(m_LanguageItem);
        m_Fragment_RecordQuery.SetLanguageItem(m_LanguageItem);
        m_Fragment_RecordQuery_ResultList.SetLanguageItem(m_LanguageItem);
        m_Fragment_RecordQuery_ResultDetail.SetLanguageItem(m_LanguageItem);
        m_Fragment_Setting.SetLanguageItem(m_LanguageItem);
        m_Fragment_DataShare.SetLanguageItem(m_LanguageItem);

        ReloadSetting_AllFragment();

        // BLE callbacks arrive off the main thread; each one only captures data and posts a
        // message, and the real handling happens in the Handle_* methods.
        m_Fragment_BleConnect.setOnListener_BleConnect(new Fragment_BleConnect.OnListener_BleConnect() {
            @Override
            public void onBleConnect_OK(String m_BleBoothName, String m_BluetoothDeviceName, BluetoothGattCharacteristic BLECharac_Notify, BluetoothGattCharacteristic BLECharac_Write) {
                //在定时器线程中调用
                m_BLECharac_Write = BLECharac_Write;
                // The write characteristic is stored before the message is posted, so by the time
                // Handle_BleConnect_OK sets the connected flag SendData can already use it.
                Message msg = myHandler.obtainMessage(MessageType_BleConnect_OK, m_BluetoothDeviceName);
                myHandler.sendMessage(msg);
            }

            @Override
            public void onDisConnected(boolean TempInt_ConnectFailed) {
                myHandler.sendEmptyMessage(MessageType_DisConnected);
            }

            @Override
            public void onDataReceive(BluetoothGattCharacteristic TempChar, byte[] Content) {
                // Bytes are decoded as GB2312 text before posting; a frame may be split across
                // several calls, and Handle_DataReceive joins them.
                Message msg = myHandler.obtainMessage(MessageType_DataReceive, Utils.byteToString(Content, "GB2312"));
                myHandler.sendMessage(msg);
            }

            @Override
            public void onDataWrite(BluetoothGattCharacteristic TempChar, byte[] Content) {
            }
        });

        // The editor is shown first and given its project index afterwards; ShowFragment runs
        // pending transactions at once, so the editor is already added when SetProjectIndex runs.
        // Index -1 with true opens a new project.
        m_Fragment_ProjectInfor.setOnListener_ProjectInfor(new Fragment_ProjectInfor.OnListener_ProjectInfor() {
            @Override
            public void onBtnClick_Add() {
                ShowFragment(m_Fragment_ProjectInfor_Edit);
                m_Fragment_ProjectInfor_Edit.SetProjectIndex(-1, true);
            }

            @Override
            public void onBtnClick_Modify(int Index, ProjectInforItem Content) {
                ShowFragment(m_Fragment_ProjectInfor_Edit);
                // An existing project is opened by its list index, with false meaning modify
                // rather than add.
                m_Fragment_ProjectInfor_Edit.SetProjectIndex(Index, false);
            }
        });

        m_Fragment_ProjectInfor_Edit.setOnListener_ProjectInfor_Edit(new Fragment_ProjectInfor_Edit.OnListener_ProjectInfor_Edit() {
            @Override
            public void onBtnClick_Save() {
                // The edited project and hole data are handed out again so the other screens see
                // the saved values.
                ReloadSetting_AllFragment();
                ShowFragment(m_Fragment_ProjectInfor);
            }

            @Override
            public void onBtnClick_Cancel() {
                ShowFragment(m_Fragment_ProjectInfor);
            }

            @Override
            public void onKeepScreenON(boolean OpenOff, int SelectedIndex) {
                KeepScreenON(OpenOff, SelectedIndex);
            }
        });

        // Measurement requests from the info screen; the hole name is compared with the localized
        // "All holes" entry to choose the mode.
        m_Fragment_MeasureInfor.setOnListener_SendMeasureInfor(new Fragment_MeasureInfor.OnListener_SendMeasureInfor() {
            @Override
            public void onSendMeasureInfor(MeasureInfor MeasureInfor) {
                //"全部孔"：先选择钻孔，再开始测量
                m_IsAllHoleMode = MeasureInfor.GetHoleName().equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_All);
                // In all-hole mode the measure info is only stored; measuring starts later through
                // SelectHole, once a hole is picked in the list, by location or by the probe.
                if (m_IsAllHoleMode) {
                    m_MeasureInfor = MeasureInfor;
                    ShowDialog_HoleList();
                } else {
                    StartMeasure(MeasureInfor);
                }
            }

            @Override
            public void onSendMeasureInfor_ContinueMeasure(MeasureInfor MeasureInfor, boolean m_IsNeedCheckContinue, ArrayList<String> m_TempListStr_FileCached) {
                // Continuing always leaves all-hole mode (ContinueMeasure clears the flag) and
                // rebuilds the record from the cached file lines.
                ContinueMeasure(MeasureInfor, m_TempListStr_FileCached);
            }
        });

        m_Fragment_DataMeasure.setOnListener_DataMeasure(new Fragment_DataMeasure.OnListener_DataMeasure() {
            @Override
            public void onSendCommand_SwitchDirection(int direction, int what) {
                //在定时器线程中调用
                myHandler.sendMessage(myHandler.obtainMessage(MessageType_SwitchDirection, what, 0));
            }

            @Override
            public void onSendCommand_CompleteMeasure(int direction, RecordItem curRecord, boolean isLast) {
                // The first argument is saved as the record note, the record is stored and the
                // last-measurement baseline is updated.
                CompleteMeasure(direction, curRecord, isLast);
            }

            @Override
            public void onSendCommand_Record(float depth, float dataCount, int dataX, int dataY, float dataT, int direction) {
                // The point is written into the record before the status is sent, so the checksum
                // lookup in SendHoleStatus can find the positive-pass value at the measured depth.
                // dataCount is passed as the depth to announce next, and the measured depth as
                // depth_Measured.
                SetRecordData(depth, dataX, dataY, dataT, direction);
                // dataX and dataY travel with the status; in direction 1 they are also added to
                // the first-pass values for the checksum.
                SendHoleStatus(dataCount, direction, dataX, dataY, depth);
            }

            @Override
            public void onSendCommand_ReMeasure(float depth, int dataCount, boolean hasOverFlow) {
                //dataCount：重测的方向
                SendHoleStatus(depth, dataCount, 0, 0, -1);
            }

            @Override
            public void onSendCommand_FileReadError(int errorCode) {
                // A cached-file read error sends the user back to the measure info screen.
                myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_FileReadError);
                ShowFragment(m_Fragment_MeasureInfor);
            }

            @Override
            public void onAnalyseResultString(String msg) {
                // Analysis results go to the probe as GB2312 text, the same charset used to decode
                // received data.
                SendData(msg, "GB2312");
            }
        });

        m_Fragment_RecordQuery.setOnListener_RecordQuery(new Fragment_RecordQuery.OnListener_RecordQuery() {
            @Override
            public void onQueryResult(ArrayList<RecordItem> list) {
                // The result list gets its data before it is shown, so its view is built with the
                // new list.
                m_Fragment_RecordQuery_ResultList.SetQueryResult(list);
                ShowFragment(m_Fragment_RecordQuery_ResultList);
            }
        });

        m_Fragment_RecordQuery_ResultList.setOnListener_RecordQuery_ResultList(new Fragment_RecordQuery_ResultList.OnListener_RecordQuery_ResultList() {
            @Override
            public void onItemClick(ArrayList<RecordItem> list, int index) {
                //详情界面需要先创建视图，再加载数据
                ShowFragment(m_Fragment_RecordQuery_ResultDetail);
                // Runs after ShowFragment has run the transaction synchronously, so the detail
                // view exists when the item is loaded.
                m_Fragment_RecordQuery_ResultDetail.SetQueryResultItem(list, index);
            }
        });

        m_Fragment_Setting.setOnListener_Setting(new Fragment_Setting.OnListener_Setting() {
            @Override
            public void onLanguageChanged(int Language_Index) {
                // Only screens whose views exist are refreshed; the others pick up the shared
                // LanguageItem when their views are created.
                ReloadLanguage_AllFragment();
            }

            @Override
            public void onSettingChanged(boolean HasChanged) {
                // The keep-screen-on flag is applied again first, then every screen gets the
                // settings again.
                ApplyKeepScreenON();
                ReloadSetting_AllFragment();
            }
        });

        m_Fragment_DataShare.setOnListener_DataShare(new Fragment_DataShare.OnListener_DataShare() {
            @Override
            public void onBtnClick_Export() {
            }

            @Override
            public void onBtnClick_Import() {
            }

            @Override
            public void onBtnClick_Import(boolean isImport_SystemParam, boolean isImport_ProjectParam, boolean isImport_HoleParam, boolean isImport_ProjectAndHoleParam, boolean isImport_BaseLineParam, boolean isImport_Record) {
                //在定时器线程中调用
                Bundle bundle = new Bundle();
                // These key names must match the ones Handle_Import reads; getBoolean returns
                // false for any key that is missing.
                bundle.putBoolean("SystemParam", isImport_SystemParam);
                bundle.putBoolean("ProjectParam", isImport_ProjectParam);
                bundle.putBoolean("HoleParam", isImport_HoleParam);
                bundle.putBoolean("BaseLineParam", isImport_BaseLineParam);
                bundle.putBoolean("Record", isImport_Record);
                // The import result is posted so that reopening and reloading the databases runs
                // on the handler's thread.
                Message msg = myHandler.obtainMessage(MessageType_Import);
                msg.setData(bundle);
                myHandler.sendMessage(msg);
            }
        });

        m_Fragment_AdvSetting.setOnListener_AdvSetting(new Fragment_AdvSetting.OnListener_AdvSetting() {
            @Override
            public void onSendCommand(String content) {
                // Single-argument commands and AT commands are sent as US-ASCII; only the
                // two-argument form chooses the charset.
                SendData(content, "US-ASCII");
            }

            @Override
            public void onSendCommand(String content, String charsetName) {
                SendData(content, charsetName);
            }

            @Override
            public void onSendATCmd(String content) {
                SendData(content, "US-ASCII");
            }
        });
    }

    /**
     * 将（重新加载的）数据库交给各个界面。
     */
    private void ReloadSetting_AllFragment() {
        // Passes the current store objects to every screen; it must run again after any store is
        // reloaded or m_CurRecordItem is replaced, since screens keep the references they were
        // given.
        m_Fragment_BleConnect.SetSetting(this, m_Setting);
        m_Fragment_ProjectInfor.SetSetting(m_Setting, m_Setting_ProjectInfor, m_Setting_HoleInfor);
        m_Fragment_ProjectInfor_Edit.SetSetting(this, m_Setting, m_Setting_ProjectInfor, m_Setting_HoleInfor);
        m_Fragment_MeasureInfor.SetSetting(this, m_Setting, m_Setting_ProjectInfor, m_Setting_HoleInfor);
        // The data-measure screen also receives m_CurRecordItem here, so after CompleteMeasure it
        // still points at the record just saved until StartMeasure or ContinueMeasure replaces it.
        m_Fragment_DataMeasure.SetSetting(this, 0, m_Setting, m_Setting_BL, m_Setting_BL_LastOne, m_CurRecordItem);
        m_Fragment_RecordQuery.SetSetting(this, m_Setting, m_Setting_ProjectInfor, m_Setting_HoleInfor, m_Setting_Record);
        m_Fragment_RecordQuery_ResultList.SetSetting(this, m_Setting, m_Setting_Record);
        m_Fragment_RecordQuery_ResultDetail.SetSetting(this, 0, m_Setting, m_Setting_Record, m_Setting_BL, m_Setting_BL_LastOne);
        m_Fragment_Setting.SetSetting(this, m_Setting);
        m_Fragment_DataShare.SetSetting(this, m_Setting, m_Setting_ProjectInfor, m_Setting_HoleInfor, m_Setting_BL, m_Setting_Record);
        m_Fragment_AdvSetting.SetSetting(this);
    }

    /**
     * 显示界面：首次显示时添加，之后隐藏当前界面并显示新界面。
     */
    private void ShowFragment(Fragment fragment) {
        // Only one screen is visible at a time: the previous one is hidden, not removed, so its
        // view and state survive for the next show.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // If the same screen is shown again it is not hidden, so the transaction only shows or
        // re-adds it.
        if (m_CurFragment != null && m_CurFragment != fragment) {
            transaction.hide(m_CurFragment);
        }
        // The first show adds the fragment to MainContainer, which creates its view; later shows
        // only unhide it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.MainContainer, fragment);
        }
        transaction.commit();
        // Runs the commit at once instead of later, so callers can use the fragment's view right
        // after ShowFragment returns.
        getFragmentManager().executePendingTransactions();
        // Updated after the transaction so ReloadTitle picks the title and toolbar for the new
        // screen.
        m_CurFragment = fragment;
        ReloadTitle();
    }

    //界面视图已经创建
    private boolean HasView(Fragment fragment) {
        // A fragment may be added and still have no view, so both checks are needed before calling
        // methods that touch its widgets.
        return fragment.isAdded() && fragment.getView() != null;
    }

    //endregion

    //region 【Language & Title】

    private void ReloadLanguage() {
        // Sets the toolbar button texts, then rebuilds the title because it uses the same language
        // strings.
        LanguageItem.Language_Main language = m_LanguageItem.m_Language_Main;
        MenuBtn_HoleList.setText(language.m_MenuBtnHoleList);
        MenuBtn_Location.setText(language.m_MenuBtnLocation);
        MenuBtn_ViewSwitch.setText(language.m_MenuBtnViewSwitch);
        MenuBtn_ReMeasure.setText(language.m_MenuBtnReMeasure);
        MenuBtn_Setting.setText(language.m_MenuBtnSetting);
        MenuBtn_Backup.setText(language.m_MenuBtnBackup);
        MenuBtn_Delete.setText(language.m_MenuBtnDelete);
        // Also refreshes the header, so the user name and device name appear in the new language.
        ReloadTitle();
    }

    //已创建视图的界面重新加载语言（其余界面创建视图时加载）
    private void ReloadLanguage_AllFragment() {
        // Each call is guarded by HasView because the reload methods write to widgets that only
        // exist once the view is created.
        if (HasView(m_Fragment_BleConnect)) m_Fragment_BleConnect.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_ProjectInfor)) m_Fragment_ProjectInfor.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_ProjectInfor_Edit)) m_Fragment_ProjectInfor_Edit.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_MeasureInfor)) m_Fragment_MeasureInfor.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_RecordQuery)) m_Fragment_RecordQuery.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_RecordQuery_ResultList)) m_Fragment_RecordQuery_ResultList.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_Setting)) m_Fragment_Setting.DoHandle_ReloadLanguage();
        if (HasView(m_Fragment_DataShare)) m_Fragment_DataShare.DoHandle_ReloadLanguage();
        // The measure and detail screens reload their data as well as their strings, since their
        // charts and tables show localized labels.
        if (HasView(m_Fragment_DataMeasure)) {
            m_Fragment_DataMeasure.DoHandle_ReloadLanguageAndData();
        }
        if (HasView(m_Fragment_RecordQuery_ResultDetail)) {
            m_Fragment_RecordQuery_ResultDetail.DoHandle_ReloadLanguageAndData();
        }
        // The activity's own toolbar and title are done last, after the screens.
        ReloadLanguage();
    }

    /**
     * 标题、用户名称与设备名称，以及当前界面可用的工具栏按钮。
     */
    private void ReloadTitle() {
        // Any screen not listed below, which includes the Bluetooth screen and the null state
        // before the first show, gets the initial title.
        LanguageItem.Language_Main language = m_LanguageItem.m_Language_Main;
        String title = language.m_Title_Init;
        // The measure screen takes its title from the menu item text rather than a separate title
        // string.
        if (m_CurFragment == m_Fragment_ProjectInfor) title = language.m_Title_ProjectInfor;
        else if (m_CurFragment == m_Fragment_ProjectInfor_Edit) title = language.m_Title_ProjectInfor_Edit;
        else if (m_CurFragment == m_Fragment_MeasureInfor) title = language.m_Title_MeasureInfor;
        else if (m_CurFragment == m_Fragment_DataMeasure) title = language.m_MenuItem_Measure;
        else if (m_CurFragment == m_Fragment_RecordQuery) title = language.m_Title_RecordQuery;
        else if (m_CurFragment == m_Fragment_RecordQuery_ResultList) title = language.m_Title_RecordQuery_ResultList;
        else if (m_CurFragment == m_Fragment_RecordQuery_ResultDetail) title = language.m_Title_RecordQuery_ResultDetail;
        else if (m_CurFragment == m_Fragment_Setting) title = language.m_Title_Seting;
        else if (m_CurFragment == m_Fragment_DataShare) title = language.m_Title_DataShare;
        else if (m_CurFragment == m_Fragment_AdvSetting) title = language.m_Title_AdvSetting;
        TxtMainTitle.setText(title);
        // The device part shows the stored device name only while connected; otherwise it shows
        // the "no device" text.
        TxtMainHeader.setText(language.m_Label_UserName + m_Setting.GetUserName() + "    "
                + language.m_Label_DeviceName + (m_HasConnected_Device ? m_DeviceName : language.m_String_NoDevice));

        // Toolbar rules: on the measure screen ReMeasure, ViewSwitch and Setting are shown, plus
        // HoleList and Location in all-hole mode; on the record detail screen only ViewSwitch and
        // Setting; on the result list only Backup and Delete.
        boolean isDataMeasure = m_CurFragment == m_Fragment_DataMeasure;
        boolean isDataView = isDataMeasure || m_CurFragment == m_Fragment_RecordQuery_ResultDetail;
        // Hole list and location appear only when a hole can be changed mid-measurement, i.e. in
        // all-hole mode.
        MenuBtn_HoleList.setVisibility(isDataMeasure && m_IsAllHoleMode ? View.VISIBLE : View.GONE);
        MenuBtn_Location.setVisibility(isDataMeasure && m_IsAllHoleMode ? View.VISIBLE : View.GONE);
        MenuBtn_ViewSwitch.setVisibility(isDataView ? View.VISIBLE : View.GONE);
        MenuBtn_Setting.setVisibility(isDataView ? View.VISIBLE : View.GONE);
        MenuBtn_ReMeasure.setVisibility(isDataMeasure ? View.VISIBLE : View.GONE);
        // Backup and Delete act on the query result list, so they are only shown there.
        MenuBtn_Backup.setVisibility(m_CurFragment == m_Fragment_RecordQuery_ResultList ? View.VISIBLE : View.GONE);
        MenuBtn_Delete.setVisibility(m_CurFragment == m_Fragment_RecordQuery_ResultList ? View.VISIBLE : View.GONE);
    }

    //endregion

    //region 【Menu & Back】

    @Override
    public void onClick(View v) {
        // Toolbar clicks go either to dialogs owned by the activity or straight to the fragment
        // the button belongs to.
        switch (v.getId()) {
            case R.id.BtnMainMenu:
                ShowDialog_Menu();
                break;
            case R.id.MenuBtn_HoleList:
                ShowDialog_HoleList();
                break;
            case R.id.MenuBtn_Location:
                LocateHole();
                break;
            case R.id.MenuBtn_ViewSwitch:
                ShowDialog_ViewSwitch();
                break;
            case R.id.MenuBtn_ReMeasure:
                m_Fragment_DataMeasure.OnBtnClick_ReMeasure();
                break;
            case R.id.MenuBtn_Setting:
                // The Setting button is only visible on the measure and detail screens, so any
                // case that is not the measure screen is the detail screen.
                if (m_CurFragment == m_Fragment_DataMeasure) {
                    m_Fragment_DataMeasure.ShowDialog_ChartSetting();
                } else {
                    m_Fragment_RecordQuery_ResultDetail.ShowDialog_ChartSetting();
                }
                break;
            case R.id.MenuBtn_Backup:
                m_Fragment_RecordQuery_ResultList.OnBtnClick_Export();
                break;
            case R.id.MenuBtn_Delete:
                m_Fragment_RecordQuery_ResultList.OnBtnClick_Delete();
                break;
        }
    }

    /**
     * 导航菜单（工程配置、数据测量、历史记录、系统设置、备份&恢复、工厂参数）。
     */
    private void ShowDialog_Menu() {
        // The labels and the fragments are two parallel arrays, so the dialog's "which" index
        // picks the matching screen; reordering one means reordering the other.
        LanguageItem.Language_Main language = m_LanguageItem.m_Language_Main;
        final String[] items = {language.m_MenuItem_Project, language.m_MenuItem_Measure, language.m_MenuItem_Record,
                language.m_MenuItem_Setting, language.m_MenuItem_Share, language.m_MenuItem_AdvSetting};
        // Project editing is not reachable from the menu; the editor only opens through the
        // project screen's Add and Modify buttons.
        final Fragment[] fragments = {m_Fragment_ProjectInfor, m_Fragment_MeasureInfor, m_Fragment_RecordQuery,
                m_Fragment_Setting, m_Fragment_DataShare, m_Fragment_AdvSetting};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaving goes through ConfirmLeave, so unsaved edits or an unfinished measurement
                // trigger a prompt before the switch.
                final Fragment fragment = fragments[which];
                ConfirmLeave(new Runnable() {
                    @Override
                    public void run() {
                        // The measure info and project screens get the settings again before they
                        // are shown, so they list projects and holes as they are in the store now.
                        if (fragment == m_Fragment_MeasureInfor || fragment == m_Fragment_ProjectInfor) {
                            ReloadSetting_AllFragment();
                        }
                        ShowFragment(fragment);
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * 离开尚未保存的工程编辑或尚未完成的测量之前先确认。
     */
    private void ConfirmLeave(final Runnable leave) {
        // Only three situations prompt: the project editor, the measure screen and the settings
        // screen, each when its HasDataChanged reports changes; any other screen leaves at once.
        String message = null;
        if (m_CurFragment == m_Fragment_ProjectInfor_Edit && m_Fragment_ProjectInfor_Edit.HasDataChanged()) {
            message = m_LanguageItem.m_Language_Main.m_Msg_HasNotSave;
        } else if (m_CurFragment == m_Fragment_DataMeasure && m_Fragment_DataMeasure.HasDataChanged()) {
            message = m_LanguageItem.m_Language_Main.m_Msg_HasNotCompleteMeasure;
        } else if (m_CurFragment == m_Fragment_Setting && m_Fragment_Setting.HasDataChanged()) {
            message = m_LanguageItem.m_Language_Main.m_Msg_HasNotSave;
        }
        // With nothing unsaved the action runs at once, with no dialog.
        if (message == null) {
            leave.run();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(message);
        // Confirming throws away the pending state for the current screen before the leave action
        // runs.
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The measure screen's own open dialog is closed first, so it does not stay on top
                // of the next screen.
                if (m_CurFragment == m_Fragment_DataMeasure) {
                    m_Fragment_DataMeasure.DismissAlertDialog();
                } else if (m_CurFragment == m_Fragment_ProjectInfor_Edit) {
                    //放弃修改：孔信息在列表中被直接修改过，与"取消"按钮一样重新加载
                    m_Setting_ProjectInfor.LoadFromDb();
                    m_Setting_HoleInfor.LoadFromDb();
                } else if (m_CurFragment == m_Fragment_Setting) {
                    //放弃修改：界面重新显示已保存的设置
                    m_Fragment_Setting.DoHandle_ReloadLanguageAndData();
                }
                leave.run();
            }
        });
        // Cancel has no listener: the dialog just closes and the leave action is never run.
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, null);
        builder.show();
    }

    /**
     * Back navigation: editor to project list, measure to measure info, detail to result list,
     * result list to query, other screens to the Bluetooth screen with the same unsaved-data
     * prompt, and the Bluetooth screen itself uses a two-press sequence.
     */
    @Override
    public void onBackPressed() {
        // The project editor and the measure screen return to their parent screens only after
        // ConfirmLeave passes.
        if (m_CurFragment == m_Fragment_ProjectInfor_Edit) {
            ConfirmLeave(new Runnable() {
                @Override
                public void run() {
                    ShowFragment(m_Fragment_ProjectInfor);
                }
            });
        } else if (m_CurFragment == m_Fragment_DataMeasure) {
            ConfirmLeave(new Runnable() {
                @Override
                public void run() {
                    ShowFragment(m_Fragment_MeasureInfor);
                }
            });
        } else if (m_CurFragment == m_Fragment_RecordQuery_ResultDetail) {
            // Query result screens step back without a prompt, since they hold nothing to save.
            ShowFragment(m_Fragment_RecordQuery_ResultList);
        } else if (m_CurFragment == m_Fragment_RecordQuery_ResultList) {
            ShowFragment(m_Fragment_RecordQuery);
        } else if (m_CurFragment != m_Fragment_BleConnect) {
            //其它界面返回起始界面（蓝牙设备）
            ConfirmLeave(new Runnable() {
                @Override
                public void run() {
                    ShowFragment(m_Fragment_BleConnect);
                }
            });
        } else {
            //再次点击：已连接时断开蓝牙连接，否则退出应用
            boolean isDisconnect = m_HasConnected_Device;
            // Example with a 2000 ms window: a first press at 10000 ms stores the time and shows a
            // tip; a second press at 11500 ms (1500 ms later) acts; a press at 12500 ms (2500 ms
            // later) would only store the new time and show the tip again.
            if (System.currentTimeMillis() - m_Time_BackPressed > Interval_BackPressed) {
                m_Time_BackPressed = System.currentTimeMillis();
                myToast.ShowMsg(isDisconnect ? m_LanguageItem.m_Language_Main.m_Msg_Tips_Disconnected_BLE : m_LanguageItem.m_Language_Main.m_Msg_Tips_ExitApp);
            } else {
                // Reset to 0 so the press after the action starts a new sequence instead of acting
                // again.
                m_Time_BackPressed = 0;
                // While connected the second press only disconnects and the app stays open;
                // another two presses on the unconnected screen are needed to finish the activity.
                if (isDisconnect) {
                    m_Fragment_BleConnect.DisConnect();
                } else {
                    finish();
                }
            }
        }
    }

    //endregion

    //region 【Setting】

    //根据设置保持屏幕常亮。
    private void ApplyKeepScreenON() {
        // Only the value 1 keeps the screen on; every other stored value clears the window flag.
        if (m_Setting.GetKeepScreenON() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 定位期间保持屏幕常亮，Interval 毫秒后恢复设置。
     */
    private void KeepScreenON(boolean KeepON, int Interval) {
        // Forces the screen on for Interval milliseconds (used as the postDelayed delay) and then
        // restores whatever the setting says rather than simply clearing the flag. Each call
        // schedules its own restore, so an earlier restore can end the forced state before a later
        // interval runs out.
        if (KeepON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The restore runs through the activity's handler, so it happens on the same thread as
            // the other UI updates.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApplyKeepScreenON();
                }
            }, Interval);
        } else {
            // Turning the forced mode off goes straight back to the stored setting.
            ApplyKeepScreenON();
        }
    }

    /**
     * 备份恢复之后：重新打开被替换的数据库并加载，再交给各个界面。
     */
    private void Handle_Import(Bundle bundle) {
        //导入时关闭过的数据库（导入失败的也一样）重新打开
        m_Setting.ReOpenDB();
        // Only the settings, project, hole and baseline stores are reopened here; the record store
        // is reloaded below only when records were imported.
        m_Setting_ProjectInfor.ReOpenDB();
        m_Setting_HoleInfor.ReOpenDB();
        m_Setting_BL.ReOpenDB();
        // Each part is reloaded only when its flag was set, so a partial restore leaves the other
        // data in memory as it was.
        if (bundle.getBoolean("SystemParam")) {
            m_Setting.LoadFromDb();
            // The shared LanguageItem is updated in place, so screens that hold it see the
            // restored language after ReloadLanguage_AllFragment below.
            m_LanguageItem.SetLanguage_Index(m_Setting.GetLanguage_Index());
        }
        if (bundle.getBoolean("ProjectParam")) {
            m_Setting_ProjectInfor.LoadFromDb();
        }
        if (bundle.getBoolean("HoleParam")) {
            m_Setting_HoleInfor.LoadFromDb();
        }
        if (bundle.getBoolean("BaseLineParam")) {
            m_Setting_BL.LoadAllDataFromDb();
        }
        if (bundle.getBoolean("Record")) {
            m_Setting_Record.LoadAllDataFromDb();
        }
        // Reloaded stores are handed out again before the language reload, so screens that reload
        // their data as well as their strings use the imported data.
        ReloadSetting_AllFragment();
        // Restored system settings may change the keep-screen flag and the language, so both are
        // applied again.
        if (bundle.getBoolean("SystemParam")) {
            ApplyKeepScreenON();
            ReloadLanguage_AllFragment();
        }
    }

    /**
     * Asks only for permissions not yet granted; when all four are already granted no request is
     * made.
     */
    private void RequestPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> list = new ArrayList<String>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        // An empty list means nothing to ask, and requestPermissions is skipped.
        if (list.size() > 0) {
            requestPermissions(list.toArray(new String[0]), Activity_Permission);
        }
    }

    /**
     * Shows at most one toast: at the first denied permission it picks the location or storage
     * message and stops, so a second denial is not reported separately.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed to the superclass only.
        if (requestCode != Activity_Permission) {
            return;
        }
        // permissions and grantResults are read side by side by index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) || permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_Location);
            } else {
                myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_Storage);
            }
            // Stops after the first denial so only one message is shown.
            return;
        }
    }

    //endregion

    //region 【BLE】

    private void Handle_BleConnect_OK(String deviceName) {
        // Called on the handler's thread after onBleConnect_OK; it marks the device connected,
        // tells the three screens that send commands, and moves to the measure info screen.
        m_HasConnected_Device = true;
        m_DeviceName = deviceName;
        // A partial frame left from an earlier connection is dropped, so it cannot be joined with
        // data from the new device.
        m_ReceiveString_Cached = "";
        m_Fragment_MeasureInfor.SetConnectedStatus(true);
        m_Fragment_DataMeasure.SetConnectedStatus(true);
        m_Fragment_AdvSetting.SetConnectedStatus(true);
        myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_ConnectTo + deviceName);
        // Settings are handed out again, so screens built before the connection see the current
        // state.
        ReloadSetting_AllFragment();
        ShowFragment(m_Fragment_MeasureInfor);
    }

    /**
     * Also reached after a failed connection attempt; the toast and the closing of the measure
     * dialog happen only if a device was actually connected.
     */
    private void Handle_DisConnected() {
        // The old flag is read before it is cleared, to tell a real disconnect from a failed
        // attempt.
        boolean hasConnected = m_HasConnected_Device;
        m_HasConnected_Device = false;
        m_Fragment_MeasureInfor.SetConnectedStatus(false);
        m_Fragment_DataMeasure.SetConnectedStatus(false);
        m_Fragment_AdvSetting.SetConnectedStatus(false);
        if (hasConnected) {
            myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_Disconnected);
            m_Fragment_DataMeasure.DismissAlertDialog();
        }
        // Rebuilds the header so it shows the "no device" text.
        ReloadTitle();
    }

    /**
     * Returns false without sending when not connected or no write characteristic has been
     * received; the callers here ignore the result, so a command sent while disconnected is
     * silently dropped.
     */
    private boolean SendData(String content, String charsetName) {
        if (!m_HasConnected_Device || m_BLECharac_Write == null) {
            return false;
        }
        // The Bluetooth screen holds the GATT connection, so the actual write goes through it.
        return m_Fragment_BleConnect.SendData(m_BLECharac_Write, content, charsetName);
    }

    /**
     * 收到的文字：先交给调试窗口，再拼接成完整的数据帧（ZCB-…-ZCE，可能分多次到达）并逐帧处理。
     */
    private void Handle_DataReceive(String dataString) {
        // The raw text reaches the debug views before any parsing, including text that does not
        // become a valid frame.
        if (HasView(m_Fragment_AdvSetting)) {
            m_Fragment_AdvSetting.SetReceiveDataString(dataString);
        }
        if (HasView(m_Fragment_DataMeasure)) {
            m_Fragment_DataMeasure.AppendText_TxtDebug(dataString);
        }

        //蓝牙模块对AT指令的应答不带帧头帧尾
        if (m_ReceiveString_Cached.equals("") && !dataString.contains("ZCB-")) {
            // Text outside a frame is kept only if it contains "OK" or "ERROR"; it becomes a
            // ReceiveData of type 1309 whose result flag is true when "OK" is present. Anything
            // else without "ZCB-" is dropped.
            if (dataString.contains("OK") || dataString.contains("ERROR")) {
                // Goes through DealReceiveData, where type 1309 reaches the advanced settings
                // screen only if its view exists.
                DealReceiveData(new ReceiveData(1309, dataString.contains("OK")));
            }
            return;
        }

        // Once a frame has started, every later chunk is appended even if it has no "ZCB-",
        // because it may be the rest of that frame.
        m_ReceiveString_Cached += dataString;
        // Example: cache "ZCB-ab" plus chunk "c-ZCEZCB-d" gives "ZCB-abc-ZCEZCB-d"; the loop cuts
        // out "ZCB-abc-ZCE" and leaves "ZCB-d" waiting for its end marker.
        int index_End = m_ReceiveString_Cached.indexOf("-ZCE");
        while (index_End >= 0) {
            // The cut ends after the 4-character "-ZCE" marker, and trim removes surrounding
            // whitespace; any text before "ZCB-" stays in the frame passed to LoadData.
            String frame = m_ReceiveString_Cached.substring(0, index_End + 4).trim();
            // The cache keeps only what follows the marker, so several frames that arrive in one
            // chunk are handled one after another by the loop.
            m_ReceiveString_Cached = m_ReceiveString_Cached.substring(index_End + 4);

            ReceiveData receiveData = new ReceiveData();
            receiveData.LoadData(frame);
            // A damaged frame is reported with a toast and dropped; the loop still goes on with
            // any frames after it.
            if (receiveData.IsDataDamaged()) {
                myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_PoorComQuality);
            } else {
                DealReceiveData(receiveData);
            }
            index_End = m_ReceiveString_Cached.indexOf("-ZCE");
        }
        // A leftover with no frame start cannot become a frame, so it is cleared; this also puts
        // the next chunk back through the "outside a frame" check above.
        if (!m_ReceiveString_Cached.contains("ZCB-")) {
            m_ReceiveString_Cached = "";
        }
    }

    /**
     * Routes each frame by its type number; types with no case here are ignored.
     */
    private void DealReceiveData(ReceiveData receiveData) {
        switch (receiveData.GetDataType()) {
            // Real-time data is used only while the measure screen is current; it is applied at
            // the index of m_CurDepth in the record, which is -1 if that depth has no point yet.
            case 1300:
                // Frames that arrive while another screen is showing are not queued, so they are
                // lost.
                if (m_CurFragment == m_Fragment_DataMeasure) {
                    m_Fragment_DataMeasure.SetRealData_Received(receiveData, m_CurRecordItem, GetIndex_Depth(m_CurDepth), m_CurDepth, m_CurDirection);
                }
                break;
            case 1301:
                //探头选择钻孔（全部孔模式，孔列表或测量界面）
                if (m_IsAllHoleMode && (m_CurFragment == m_Fragment_DataMeasure || (m_Dialog_HoleList != null && m_Dialog_HoleList.isShowing()))) {
                    // The hole named by the probe must belong to the current project; otherwise a
                    // selection error is shown and nothing changes.
                    HoleInforItem holeInforItem = GetHoleInfor(receiveData.GetHoleName_HoleOption());
                    if (holeInforItem != null) {
                        // An open hole-list dialog is closed before switching, so it does not stay
                        // over the new measurement; calling dismiss on a dialog that is not
                        // showing has no effect.
                        if (m_Dialog_HoleList != null) {
                            m_Dialog_HoleList.dismiss();
                        }
                        SelectHole(holeInforItem);
                    } else {
                        myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_Hole_SelectedError);
                    }
                }
                break;
            case 1302:
                //探头要求定位钻孔（全部孔模式）
                if (m_IsAllHoleMode && m_CurFragment == m_Fragment_DataMeasure) {
                    LocateHole();
                }
                break;
            // This type triggers the measure screen's save action only while that screen is
            // current.
            case 1304:
                if (m_CurFragment == m_Fragment_DataMeasure) {
                    m_Fragment_DataMeasure.BtnSave_SingleClick(receiveData);
                }
                break;
            // This type always updates the measure screen's reply state, even if it is not
            // showing, and also reaches the advanced settings screen when its view exists.
            case 1312:
                // Called without a HasView check, unlike the other updates in this method.
                m_Fragment_DataMeasure.SetReplyResult(true);
                if (HasView(m_Fragment_AdvSetting)) {
                    m_Fragment_AdvSetting.SetReceiveData(receiveData);
                }
                break;
            // These types are only useful on the advanced settings screen and are dropped when its
            // view does not exist.
            case 1305:
            case 1306:
            case 1308:
            case 1309:
            case 1314:
            case 1315:
            case 1316:
            case 1317:
            case 1351:
            case 1352:
                if (HasView(m_Fragment_AdvSetting)) {
                    m_Fragment_AdvSetting.SetReceiveData(receiveData);
                }
                break;
        }
    }

    //endregion

    //region 【Measure】

    /**
     * 开始新的测量：载入测量信息，通知探头起始深度并显示测量界面。
     */
    private void StartMeasure(MeasureInfor measureInfor) {
        // Each start replaces the record with a new one, so points from an earlier hole are never
        // mixed into the new one.
        m_MeasureInfor = measureInfor;
        // The new record must be passed to the measure screen (done below) because that screen
        // keeps the record object it was given.
        m_CurRecordItem = new RecordItem();
        m_CurRecordItem.LoadBasicData(measureInfor);
        // Measuring starts in direction 0 at the start depth from the measure info.
        m_CurDepth = (float) measureInfor.GetStartDepth();
        m_CurDirection = 0;

        // SetSetting comes before SetMeasureInfor so the measure screen already holds the new
        // record when it takes the info.
        m_Fragment_DataMeasure.SetSetting(this, 0, m_Setting, m_Setting_BL, m_Setting_BL_LastOne, m_CurRecordItem);
        m_Fragment_DataMeasure.SetMeasureInfor(measureInfor);
        // -1 is passed as the measured depth, so unless the record holds a point at depth -1 no
        // checksum is added; this call also stores the start depth and direction in m_CurDepth and
        // m_CurDirection.
        SendHoleStatus(m_CurDepth, m_CurDirection, 0, 0, -1);
        ShowFragment(m_Fragment_DataMeasure);
    }

    /**
     * 续测：由缓存文件的数据行重建当前记录，再（重新）创建测量界面的视图。
     */
    private void ContinueMeasure(MeasureInfor measureInfor, ArrayList<String> listCachedFile) {
        // Continuing always leaves all-hole mode, so the hole list and location buttons are hidden
        // on the measure screen.
        m_IsAllHoleMode = false;
        m_MeasureInfor = measureInfor;
        m_CurRecordItem = new RecordItem();
        m_CurRecordItem.LoadBasicData(measureInfor);
        m_CurDepth = (float) measureInfor.GetStartDepth();
        m_CurDirection = 0;
        // Lines are read in order, and each one moves the depth and direction forward, so the
        // final values are where measuring resumes.
        for (String line : listCachedFile) {
            // A "MeasureDirection:Negative" line marks the start of the second pass: the direction
            // becomes 1 and the depth goes back to the start depth.
            if (line.startsWith("MeasureDirection:Negative")) {
                m_CurDirection = 1;
                m_CurDepth = (float) measureInfor.GetStartDepth();
            } else if (line.startsWith("Data_D:")) {
                // A missing key gives "0"; a value that does not parse throws
                // NumberFormatException, which is not caught here.
                float depth = Float.parseFloat(GetValue_CachedLine(line, "Data_D"));
                int direction = Integer.parseInt(GetValue_CachedLine(line, "Dir"));
                SetRecordData(depth, Integer.parseInt(GetValue_CachedLine(line, "Data_X")), Integer.parseInt(GetValue_CachedLine(line, "Data_Y")),
                        Float.parseFloat(GetValue_CachedLine(line, "Data_T")), direction);
                // Only points in the current direction move the resume depth; first-pass lines
                // read after the switch to direction 1 are still stored but leave the depth
                // unchanged.
                if (direction == m_CurDirection) {
                    m_CurDepth = depth - (float) measureInfor.GetMeasureInterval();
                }
            }
        }

        m_Fragment_DataMeasure.SetSetting(this, 0, m_Setting, m_Setting_BL, m_Setting_BL_LastOne, m_CurRecordItem);
        m_Fragment_DataMeasure.SetMeasureInfor_ContinueMeasure(measureInfor);
        // An already added measure screen is detached and attached again to rebuild its view,
        // since that is when it loads the continued data; if it was never added, ShowFragment's
        // add creates the view anyway.
        if (m_Fragment_DataMeasure.isAdded()) {
            //续测数据只在创建视图时加载
            getFragmentManager().beginTransaction().detach(m_Fragment_DataMeasure).attach(m_Fragment_DataMeasure).commit();
            getFragmentManager().executePendingTransactions();
        }
        // Tells the probe where measuring resumes, with no measured point attached.
        SendHoleStatus(m_CurDepth, m_CurDirection, 0, 0, -1);
        ShowFragment(m_Fragment_DataMeasure);
    }

    //缓存数据行 "Data_D:001.000;Data_X:12;…" 中某一项的值
    private String GetValue_CachedLine(String line, String key) {
        // Items are split on ";" and the first one starting with key plus ":" wins; its value is
        // trimmed, so "Data_X: 12" gives "12".
        for (String item : line.split(";")) {
            if (item.startsWith(key + ":")) {
                return item.substring(key.length() + 1).trim();
            }
        }
        // A missing key gives "0", so a line lacking a field is parsed as zero instead of failing.
        return "0";
    }

    /**
     * 把一个测点写入当前记录；该方向上已测过的深度（重测）则覆盖原数据。
     * 两个方向都从起始深度开始测量，负向第 k 个测点与正向第 k 个测点同深度。
     */
    private void SetRecordData(float depth, int x, int y, float t, int direction) {
        // The depth is looked up in the shared depth list; a point in direction 0 either replaces
        // the values at that index (a re-measure) or adds a new depth.
        int index_Positive = GetIndex_Depth(depth);
        // Direction 0 keeps the depth list and the positive lists at the same length, so the depth
        // index is also the positive index.
        if (direction == 0) {
            if (index_Positive < 0) {
                m_CurRecordItem.AddData(depth, x, y, t, direction);
            } else {
                m_CurRecordItem.GetListData_X_Positive().set(index_Positive, x);
                m_CurRecordItem.GetListData_Y_Positive().set(index_Positive, y);
                m_CurRecordItem.GetListData_T_Positive().set(index_Positive, t);
            }
            return;
        }
        // The offset is the number of depths that have no negative value yet. Example: 5 depths
        // and 2 negative values give offset 3, so depth index 3 maps to negative index 0 and depth
        // index 4 to 1, while depth index 1 maps to -2.
        int index_Negative = index_Positive - (m_CurRecordItem.GetListDepth().size() - m_CurRecordItem.GetListData_X_Negative().size());
        // An existing entry is overwritten only when the depth is known and the mapped negative
        // index is not negative.
        if (index_Positive >= 0 && index_Negative >= 0) {
            m_CurRecordItem.GetListData_X_Negative().set(index_Negative, x);
            m_CurRecordItem.GetListData_Y_Negative().set(index_Negative, y);
            m_CurRecordItem.GetListData_T_Negative().set(index_Negative, t);
        } else {
            // Otherwise the point is appended through AddData, which decides how the depth and
            // negative lists grow.
            m_CurRecordItem.AddData(depth, x, y, t, direction);
        }
    }

    //深度在当前记录（正向列表）中的位置，没有则为 -1
    private int GetIndex_Depth(float depth) {
        // Search is linear and returns the first depth within 0.001 of the argument, so a float
        // step such as 0.1 + 0.2 still matches a stored 0.3.
        ArrayList<Float> listDepth = m_CurRecordItem.GetListDepth();
        for (int i = 0; i < listDepth.size(); i++) {
            if (Math.abs(listDepth.get(i) - depth) < 0.001f) {
                return i;
            }
        }
        // -1 means "not recorded yet"; callers use it to add a point rather than overwrite one,
        // and to skip the checksum.
        return -1;
    }

    /**
     * 通知探头下一个测点的深度和方向（HStatus），以及刚测得的数据和负向时的校验和。
     */
    private void SendHoleStatus(float depth, int direction, int dataX, int dataY, float depth_Measured) {
        // The packet carries the next depth and direction plus the latest X and Y values; the
        // checksum fields are filled only in the second pass for a depth that already has a
        // first-pass point.
        MeasureData measureData = new MeasureData();
        measureData.SetCurrentDepth(depth);
        measureData.SetDirection(direction);
        measureData.SetData_HX(dataX);
        measureData.SetData_HY(dataY);
        // With depth_Measured -1 (the start, continue and direction-switch calls) the lookup
        // normally finds nothing and no checksum is set.
        int index = GetIndex_Depth(depth_Measured);
        // Example: in direction 1, first-pass X 12 at that depth and current dataX -10 give CSX 2;
        // Y is summed the same way.
        if (direction != 0 && index >= 0) {
            measureData.SetData_CSX(m_CurRecordItem.GetListData_X_Positive().get(index) + dataX);
            measureData.SetData_CSY(m_CurRecordItem.GetListData_Y_Positive().get(index) + dataY);
        }
        // Stored before sending, so real-time frames that arrive after this packet are placed at
        // the newly announced depth.
        m_CurDepth = depth;
        m_CurDirection = direction;
        // The packet text is built by the advanced settings screen and sent as US-ASCII; it is
        // dropped when not connected.
        SendData(m_Fragment_AdvSetting.GetPackageStr_HoleStatus(measureData), "US-ASCII");
    }

    //第一遍测完：负向从起始深度重新开始
    private void Handle_SwitchDirection(int direction) {
        // Restarts at the start depth in the new direction; the value comes from msg.arg1, which
        // the measure screen's listener sets from its "what" argument.
        SendHoleStatus((float) m_MeasureInfor.GetStartDepth(), direction, 0, 0, -1);
        // The measure screen reloads after the status is sent, so it shows the state of the new
        // pass.
        m_Fragment_DataMeasure.ReloadData();
    }

    /**
     * 完成测量：保存记录，更新"上一次测量"基准，回到测量信息界面。
     */
    private void CompleteMeasure(int measureType, RecordItem curBL_LastOne, boolean isExist_BL_LastOne) {
        //测量模式（0 手动，1 自动）记在备注中
        m_CurRecordItem.SetNote(String.valueOf(measureType));
        // The completed record is saved as a new row every time, even if a record for the same
        // hole already exists.
        m_Setting_Record.AddItemToDB(m_CurRecordItem);
        // When a last-measurement baseline exists, its row, found by the ID of the passed record,
        // gets the new data; otherwise a first row is added.
        if (isExist_BL_LastOne) {
            m_Setting_BL_LastOne.ModifyItemFromDB(curBL_LastOne.GetID(), m_CurRecordItem);
        } else {
            m_Setting_BL_LastOne.AddItemToDB(m_CurRecordItem);
        }
        // Both stores are reloaded from the database so the query screens and the next measurement
        // see the new rows.
        m_Setting_Record.LoadAllDataFromDb();
        m_Setting_BL_LastOne.LoadAllDataFromDb();

        // The stores are handed out again before returning to the measure info screen.
        ReloadSetting_AllFragment();
        ShowFragment(m_Fragment_MeasureInfor);
    }

    //endregion

    //region 【Hole Select】

    //当前工程的钻孔
    private ArrayList<HoleInforItem> GetList_HoleInfor() {
        // Needs m_MeasureInfor to be set; it is set before any path that reaches here (a
        // measurement start, continue, or the all-hole request).
        ArrayList<HoleInforItem> list = new ArrayList<HoleInforItem>();
        for (HoleInforItem item : m_Setting_HoleInfor.GetList_HoleInfor()) {
            // Holes are matched to the project by exact name, so a renamed project no longer lists
            // its old holes.
            if (item.GetProjectName().equals(m_MeasureInfor.GetProjectName())) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Returns the first hole of the current project with exactly this name, or null; the probe's
     * hole selection relies on the null to report an error.
     */
    private HoleInforItem GetHoleInfor(String holeName) {
        for (HoleInforItem item : GetList_HoleInfor()) {
            if (item.GetHoleName().equals(holeName)) {
                return item;
            }
        }
        return null;
    }

    //换孔之前：当前孔已保存的深度未完成时先确认
    private void SelectHole(HoleInforItem holeInforItem) {
        // A clone is changed instead of m_MeasureInfor itself, so if the user cancels the
        // confirmation the current measurement info stays as it was.
        final MeasureInfor measureInfor = m_MeasureInfor.GetCloneItem();
        measureInfor.ReLoadData(holeInforItem);
        // On the measure screen with unsaved points the user must confirm first; from any other
        // screen the new hole starts at once.
        ConfirmLeave(new Runnable() {
            @Override
            public void run() {
                StartMeasure(measureInfor);
            }
        });
    }

    /**
     * Kept in a field so the dialog's buttons and probe-driven hole selection can close it.
     */
    private AlertDialog m_Dialog_HoleList;

    /**
     * 孔列表：选择要测量的钻孔，或者按当前位置定位钻孔。
     */
    private void ShowDialog_HoleList() {
        // With no holes in the current project a toast is shown and no dialog is opened.
        final ArrayList<HoleInforItem> listHole = GetList_HoleInfor();
        if (listHole.size() == 0) {
            myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_HoleList_None);
            return;
        }
        ArrayList<String> listHoleName = new ArrayList<String>();
        for (HoleInforItem item : listHole) {
            listHoleName.add(item.GetHoleName());
        }
        String curHoleName = m_CurFragment == m_Fragment_DataMeasure ? m_MeasureInfor.GetHoleName() : "";
        // Preselects the current hole only while measuring; otherwise, or if the name is not in
        // the list (indexOf -1), the first hole is preselected.
        int index = Math.max(0, listHoleName.indexOf(curHoleName));
        SettingViewHoleList settingView = new SettingViewHoleList(this, index, curHoleName, listHoleName, false);
        settingView.SetLanguageItem(m_LanguageItem);
        settingView.setOnListener_SettingViewHoleList(new SettingViewHoleList.OnListener_SettingViewHoleList() {
            @Override
            public void onBtnClick_BtnLocation() {
                // The dialog closes before locating starts, so only the location result decides
                // the hole.
                m_Dialog_HoleList.dismiss();
                LocateHole();
            }

            @Override
            public void onBtnClick_BtnOK(int index, String holename, boolean isInListAll) {
                m_Dialog_HoleList.dismiss();
                // The index is checked against the list built when the dialog opened, since the
                // view may return an index outside it.
                if (index < 0 || index >= listHole.size()) {
                    myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_Hole_SelectedError);
                    return;
                }
                SelectHole(listHole.get(index));
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_HoleList.dismiss();
            }
        });
        // A custom view hosted in a plain AlertDialog; the window background is made transparent
        // so only the custom view's own background shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(settingView);
        // create rather than show is used so the dialog is in the field before it appears, since
        // the listeners above read that field.
        m_Dialog_HoleList = builder.create();
        m_Dialog_HoleList.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        m_Dialog_HoleList.show();
    }

    /**
     * 定位：取得当前位置，选择容差（Diff_GPS）以内最近的钻孔。
     */
    private void LocateHole() {
        // Same empty-project check as the hole list, so no GPS request starts when there is
        // nothing to match.
        if (GetList_HoleInfor().size() == 0) {
            myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_HoleList_None);
            return;
        }
        // A running request is stopped first, so repeated taps never leave two helpers reporting
        // locations.
        if (m_LocationHelper != null) {
            m_LocationHelper.StopGetGPS();
        }
        // Each request uses a new helper; location results and errors are posted to the handler
        // and handled there.
        m_LocationHelper = new LocationHelper(this);
        m_LocationHelper.SetLanguageItem(m_LanguageItem);
        m_LocationHelper.setOnListener_LocationHelper(new LocationHelper.OnListener_LocationHelper() {
            @Override
            public void onLocationChanged(Location location) {
                // Forwarded through the handler, so Handle_Location runs on the activity's thread
                // no matter which thread reports the fix.
                myHandler.sendMessage(myHandler.obtainMessage(MessageType_Location, location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras, boolean HasGotGPS, boolean IsByFallBack) {
            }

            @Override
            public void onProviderEnabled(String provider, boolean HasGotGPS, boolean IsByFallBack) {
            }

            @Override
            public void onProviderDisabled(String provider, boolean HasGotGPS, boolean IsByFallBack) {
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                myHandler.sendMessage(myHandler.obtainMessage(MessageType_Location_Error, errorMsg));
            }

            @Override
            public void onKeepScreenON(boolean KeepON, int Interval_Second) {
                KeepScreenON(KeepON, Interval_Second);
            }
        });
        // Starts the request; the result comes back later through onLocationChanged or onErrorMsg.
        m_LocationHelper.GetGPS(true);
    }

    /**
     * Handles the one fix the request produces and picks a hole from it.
     */
    private void Handle_Location(Location location) {
        //只定位一次：监听器已自行移除（StopGetGPS 会提示"用户停止"）
        m_LocationHelper = null;
        HoleInforItem holeFound = null;
        // The GPS tolerance setting is the starting limit, so only holes within it can be chosen,
        // and it then shrinks to the best distance found.
        double diff_Min = m_Setting.GetDiff_GPS();
        for (HoleInforItem item : GetList_HoleInfor()) {
            // Distance is the larger of the longitude and latitude differences in degrees.
            // Example: with tolerance 0.001, hole A at 0.0008 and hole B at 0.0003 gives B.
            double diff = Math.max(Math.abs(item.GetLongitude() - location.getLongitude()), Math.abs(item.GetLatitude() - location.getLatitude()));
            // Using <= means that among holes at equal distance the one later in the list wins.
            if (diff <= diff_Min) {
                diff_Min = diff;
                holeFound = item;
            }
        }
        // No hole within the tolerance gives a "none found" toast; a match goes through
        // SelectHole, so unsaved points still prompt first.
        if (holeFound == null) {
            myToast.ShowMsg(m_LanguageItem.m_Language_Main.m_Msg_HoleFound_None);
        } else {
            SelectHole(holeFound);
        }
    }

    //endregion

    /**
     * 视图切换：双轴曲线、X轴曲线、Y轴曲线、数据表、结果分析。
     */
    private AlertDialog m_Dialog_ViewSwitch;

    /**
     * Opens a view picker for the measure or detail screen; the chosen index goes to that screen's
     * SetChartViewType, using the order of the names added below.
     */
    private void ShowDialog_ViewSwitch() {
        LanguageItem.Language_SettingViewItemName language = m_LanguageItem.m_Language_SettingViewItemName;
        ArrayList<String> listItemName = new ArrayList<String>();
        listItemName.add(language.m_ViewName_Chart_XY);
        listItemName.add(language.m_ViewName_Chart_X);
        listItemName.add(language.m_ViewName_Chart_Y);
        listItemName.add(language.m_ViewName_DataTable);
        listItemName.add(language.m_ViewName_ResultAnalyse);
        // The preselected entry comes from the widgets shown now, not from a stored setting.
        SettingViewItemName settingView = new SettingViewItemName(this, GetIndex_ViewSwitch(), listItemName);
        settingView.SetLanguageItem(m_LanguageItem);
        settingView.setOnListener_SettingViewItemName(new SettingViewItemName.OnListener_SettingViewItemName() {
            @Override
            public void onBtnClick_BtnOK(int ItemIndex_ItemName, String DepthString) {
                m_Dialog_ViewSwitch.dismiss();
                // The picker is only reachable from the measure and detail screens, so any case
                // that is not the measure screen is the detail screen.
                if (m_CurFragment == m_Fragment_DataMeasure) {
                    m_Fragment_DataMeasure.SetChartViewType(ItemIndex_ItemName);
                } else {
                    m_Fragment_RecordQuery_ResultDetail.SetChartViewType(ItemIndex_ItemName);
                }
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_ViewSwitch.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(settingView);
        m_Dialog_ViewSwitch = builder.create();
        m_Dialog_ViewSwitch.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        m_Dialog_ViewSwitch.show();
    }

    //当前显示的视图（设置中只记录曲线图/数据表）：0 双轴曲线，1 X轴曲线，2 Y轴曲线，3 数据表
    private int GetIndex_ViewSwitch() {
        // Needs the current screen's view to exist; it is read through getView and not checked for
        // null.
        View view = (m_CurFragment == m_Fragment_DataMeasure ? m_Fragment_DataMeasure : m_Fragment_RecordQuery_ResultDetail).getView();
        // Checks run in order: a visible data table gives 3 whatever the charts show; then a
        // hidden Y chart gives 1 and a hidden X chart gives 2. Index 4 is never returned here, so
        // the picker never preselects the last entry.
        if (view.findViewById(R.id.My_LLayout_Data).getVisibility() == View.VISIBLE) return 3;
        if (view.findViewById(R.id.My_LLayout_ChartY).getVisibility() != View.VISIBLE) return 1;
        if (view.findViewById(R.id.My_LLayout_ChartX).getVisibility() != View.VISIBLE) return 2;
        return 0;
    }

    /**
     * An inner (non-static) handler, so its cases can call the activity's methods directly; it
     * runs on the Looper of the thread that created the activity.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each case unpacks its payload the way it was posted: a String or Location in obj,
            // the direction in arg1, or the import flags in the data Bundle.
            switch (msg.what) {
                case MessageType_BleConnect_OK:
                    Handle_BleConnect_OK((String) msg.obj);
                    break;
                case MessageType_DisConnected:
                    Handle_DisConnected();
                    break;
                case MessageType_DataReceive:
                    Handle_DataReceive((String) msg.obj);
                    break;
                case MessageType_SwitchDirection:
                    Handle_SwitchDirection(msg.arg1);
                    break;
                case MessageType_Import:
                    Handle_Import(msg.getData());
                    break;
                case MessageType_Location:
                    Handle_Location((Location) msg.obj);
                    break;
                case MessageType_Location_Error:
                    myToast.ShowMsg((String) msg.obj);
                    break;
            }
        }
    }
}
