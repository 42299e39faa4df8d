/*
 * Scans for Bluetooth LE devices, lists them, connects to a chosen one over GATT, and reports the
 * link and its traffic to a registered OnListener_BleConnect. The scan button checks the adapter,
 * devices already connected over GATT and location before starting a scan that ends by itself
 * after ten seconds. Clicking a list row opens a GATT client with a six-second timeout, and a
 * failed attempt is retried until three attempts have been made. Once services are found, the
 * notify and write characteristics are picked out, notifications are enabled and a password string
 * is written, each step on a Timer thread. Scanner, GATT and Timer callbacks hand UI work to
 * MyHandler as Message codes, and the flags m_IsScaning, m_IsConnecting and m_HasConnected_Device
 * steer which path runs.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvovo.necly.ptms.Adapter.MyAdapter_BleDevice;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.ScanningView;
import com.ixvovo.necly.ptms.utils.ContentItem_BleDevice;
import com.ixvovo.necly.ptms.utils.GattAttributes;
import com.ixvovo.necly.ptms.utils.LocationHelper;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_BleConnect#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_BleConnect extends Fragment
{

    /**
     * Bundle keys for the two optional string arguments that newInstance stores and onCreate reads
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Message.what codes dispatched by MyHandler.handleMessage. Each DoHandle_, DoOperation_ and
     * Send helper posts one of them, so the matching work runs on the handler's thread rather than
     * on a scan, GATT or Timer thread.
     */
    private static final int MessageType_DebugMsg=2000;
    private static final int MessageType_DebugMsg_Toast=2001;
    private static final int MessageType_AlertDialog=2002;

    private static final int MessageType_ScanFinish=2003;
    private static final int MessageType_ShowDialog_Confirm=2004;
    private static final int MessageType_ShowDialog_CheckGPS=2005;
    private static final int MessageType_CheckGPSAndScanDevice=2006;
    private static final int MessageType_ScanDevice=2007;
    private static final int MessageType_DisableBluetooth=2008;

    private static final int MessageType_LoadingDialog_StartShow=2020;
    private static final int MessageType_LoadingDialog_StopShow=2021;
    private static final int MessageType_ConnectDevice=2022;
    private static final int MessageType_ShowList_BTDevice=2023;
    private static final int MessageType_AddToList_BTDevice=2024;
    private static final int MessageType_ReloadLanguage=2025;

    /**
     * Created in onCreateView with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that inflates the view. It is null until then, and every posting helper
     * depends on it.
     */
    private MyHandler myHandler;

    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the argument Bundle, where the Fragment framework keeps them across
     * recreation; onCreate copies them into mParam1 and mParam2.
     */
    public static Fragment_BleConnect newInstance(String param1, String param2)
    {
        Fragment_BleConnect fragment = new Fragment_BleConnect();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance or given
        // setArguments; otherwise both params stay null.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the listener makes onButtonPressed do nothing once the fragment is detached.
        mListener = null;
    }

    /**
     * Context of the inflated view, which SetSetting can replace; the alert dialogs, the font load
     * and the location check all build on it.
     */
    private Context mContext = null;

    private MyAdapter_BleDevice MyAdapter_BTLV;

    private ScanningView m_ScanningView;
    private FloatingActionButton m_FabScanning;
    private ImageView m_StopButton;
    private ListView lvBTDevice;
    private CollapsingToolbarLayout MyCollToolBarLayout_BleConnect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.activity_ble_connect, container, false);

        // Order matters here. mContext and myHandler must exist before InitView, InitBluetooth and
        // the language reload use them, and InitView must look up the views before InitEvent
        // attaches listeners. The language reload is only posted, so the titles change after this
        // method returns.
        mContext = view.getContext();
        myHandler = new MyHandler();

        InitView(view);
        InitBluetooth();
        InitEvent();
        InitLoadingDialog();

        DoHandle_ReloadLanguage();
        ReloadSettingData();

        // Marks the view as built, so a later SetSetting call reapplies settings at once instead
        // of waiting for onCreateView.
        m_HasShowed=true;

        return view;
    }

    /**
     * Service UUID and its two characteristic UUIDs that initServiceAndChara matches after
     * discovery. BLECharac_Notify and BLECharac_Write stay null until a connected device exposes
     * these characteristics under that service.
     */
    private static final UUID BleUart_Server_Uuid= UUID.fromString("0003CDD0-0000-1000-8000-00805F9B0131");
    private static final UUID BleUart_Notify_Uuid = UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131");
    private static final UUID BleUart_Write_Uuid= UUID.fromString("0003CDD2-0000-1000-8000-00805F9B0131");
    BluetoothGattCharacteristic  BLECharac_Notify = null;
    BluetoothGattCharacteristic BLECharac_Write = null;

    /**
     * Parallel lists filled together in Operation_AddToList_BTDevice: index i in both refers to
     * the same device, and a list row position is used directly as an index into m_List_BTDevice.
     */
    private ArrayList<BluetoothDevice> m_List_BTDevice=new ArrayList<BluetoothDevice>();
    private ArrayList<ContentItem_BleDevice> m_ListContentItem_BTDevice =new ArrayList<ContentItem_BleDevice>();
    /**
     * Null when the device lacks the BLE feature or the adapter could not be obtained; the scan
     * button then shows the not-supported toast instead of scanning.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Fetched lazily on the first scan in Handle_ScanDevice and then reused. The same
     * m_ScanCallback instance must be passed to stopScan that was passed to startScan for the scan
     * to end.
     */
    private BluetoothLeScanner m_BleScanner = null;
    private MyScanCallback m_ScanCallback;
    private LeGattCallback m_LeGattCallback;
    /**
     * Current GATT client. Each connect attempt closes the previous one before replacing it, and
     * the send, notify and MTU helpers all write through it.
     */
    private BluetoothGatt mBluetoothGatt=null;

    /**
     * m_IsScaning makes the scan button act as a stop button and keeps StopScanBlueTooth from
     * stopping a scanner that isn't running. m_IsConnecting blocks a second connect while one is
     * pending and tells the timeout task and the dialog's cancel listener whether there is an
     * attempt to abort.
     */
    private boolean m_IsScaning=false;
    private boolean m_IsConnecting=false;

    /**
     * Delays in milliseconds: a scan ends after 10000, notification setup waits 500 and the
     * password send 800 unless a caller passes another delay, and a connect attempt is abandoned
     * after 6000. Each java.util.Timer runs its task on its own background thread.
     */
    private Timer m_Timer_Scan;
    private int m_TimerInterval_Scan=10000;
    private Timer m_Timer_SetNotify;
    private int m_TimerInterval_SetNotify=500;
    private Timer m_Timer_SendPassword;
    private int m_TimerInterval_SendPassword=800;
    private Timer m_Timer_ConnectDevice;
    private int m_TimerInterval_ConnectDevice=6000;

    private TimerTask_SendPassword m_TimerTask_SendPassword;
    private TimerTask_SetNotify m_TimerTask_SetNotify;
    private TimerTask_ConnectDevice m_TimerTask_ConnectDevice;
    /**
     * Shared instance from LoadingDialog.getInstance, shown while a connect attempt is pending and
     * hidden by StopTimer_ConnectDevice.
     */
    private LoadingDialog m_LoadingDialog;

    /**
     * Name reported to the listener on success; each row click overwrites it with the clicked
     * device's name, which may be null.
     */
    private String m_BTDeviceName="WH-BLE 103";

    private boolean m_HasShowed=false;
    /**
     * Supplied by SetSetting and read for the detect-connections and auto-connect options and the
     * saved device address and name, so it has to be set before the scan button is pressed or scan
     * results arrive.
     */
    private SettingItem m_Setting=null;

    /**
     * Set when a scan result matches the saved address under auto-connect; StopScanBlueTooth then
     * schedules a connect to m_IndexOfDevice. Only the start of a new scan clears it.
     */
    private boolean m_HasFoundDevice_AutoConnect=false;

    /**
     * True from successful service discovery until SendDisConnected_ToParent clears it. It decides
     * whether cancel and DisConnect call disconnect on a live link or close on a pending one.
     */
    private  boolean m_HasConnected_Device=false;

    /**
     * Attempt counter for the row held in m_IndexOfDevice, raised by each row click and compared
     * with m_MaxConnectCount by the timeout and error paths; an index of -1 means no device is
     * targeted. Example: attempts raise the count to 1, 2 and 3, and after the third failure 3<3
     * is false, so both values reset and the failure is reported.
     */
    private int m_ConnectCount=0;
    private static final int m_MaxConnectCount=3;
    private int m_IndexOfDevice=-1;

    /**
     * Index 0 language until SetLanguageItem swaps in the caller's item, which supplies the
     * titles, toasts and alert texts shown here.
     */
    private LanguageItem m_LanguageItem=new LanguageItem(0);

    /**
     * Toolbar hint shown while not scanning; ReloadLanguage replaces it with the text from the
     * language item.
     */
    private String m_TitleTipString="\t\t点击\"放大镜\"按钮搜索设备 ==>";

    /**
     * Looks up the toolbar, scanning overlay, scan button and device list, and binds the list to
     * m_ListContentItem_BTDevice through the adapter, so later changes to that list need only
     * notifyDataSetChanged.
     */
    public void InitView(View view)
    {
        AppBarLayout MyAppBarLayout_BleConnect=view.findViewById(R.id.MyAppBarLayout_BleConnect);
        MyCollToolBarLayout_BleConnect=view.findViewById(R.id.MyCollToolBarLayout_BleConnect);

        MyCollToolBarLayout_BleConnect.setTitle(m_TitleTipString);

        // Loads the font from the app's assets; Typeface.createFromAsset throws if the file is
        // absent.
        Typeface myTF_TP=Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        MyCollToolBarLayout_BleConnect.setExpandedTitleTypeface(myTF_TP);

        m_ScanningView=view.findViewById(R.id.ScanningView_BleConnect);
        m_FabScanning=view.findViewById(R.id.FabBtnScan_BleConnect);

        // The stop button belongs to the scanning overlay; auto-connect also clicks it
        // programmatically.
        m_StopButton=m_ScanningView.GetButton();

        // Hidden at start; Handle_ScanDevice slides it in and Operation_ShowList_BTDevice slides
        // it out.
        m_ScanningView.setVisibility(View.GONE);

        lvBTDevice=view.findViewById(R.id.lvBTDevice);
        MyAdapter_BTLV=new MyAdapter_BleDevice(view.getContext(), m_ListContentItem_BTDevice);

        lvBTDevice.setAdapter(MyAdapter_BTLV);

    }

    /**
     * Leaves mBluetoothAdapter null and skips creating the callbacks when the device lacks the BLE
     * feature or the adapter can't be obtained, showing the not-supported toast in each case.
     * Callers test the adapter for null before scanning.
     */
    public void InitBluetooth()
    {
        if( !getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getActivity().getBaseContext(),m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_NotSupport, Toast.LENGTH_SHORT).show();
            return;
        }

        try
        {
            final BluetoothManager bluetoothManager =(BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter =bluetoothManager.getAdapter();
        }
        catch (Exception TempException)
        {
            Toast.makeText(getActivity().getBaseContext(), m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_NotSupport, Toast.LENGTH_SHORT).show();
            mBluetoothAdapter=null;
            return;
        }

        if (mBluetoothAdapter == null) {
            Toast.makeText(getActivity().getBaseContext(), m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_NotSupport, Toast.LENGTH_SHORT).show();
            return;
        }

        // Both callbacks are created once and reused across scans and connections, which lets
        // stopScan match the instance given to startScan.
        m_ScanCallback=new MyScanCallback();
        m_LeGattCallback=new LeGattCallback();

    }

    public void InitEvent()
    {
        // If Bluetooth is off, asks the system to enable it with request code 1000, handled in
        // onActivityResult. Otherwise, with detect-connections set to 1, it first warns when
        // devices are already connected over GATT, and in the remaining cases goes straight to the
        // location check and scan.
        m_FabScanning.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mBluetoothAdapter!=null)
                {
                    if(!mBluetoothAdapter.isEnabled())
                    {
                        Toast.makeText(getActivity().getBaseContext(), m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_Enabled, Toast.LENGTH_SHORT).show();

                        Intent TempIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        startActivityForResult(TempIntent, 1000);
                    }
                    else
                        {
                        if(m_Setting.GetDetectConnections()==1)
                        {
                            try
                            {
                                BluetoothManager bluetoothManager =(BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                                // Any exception from this lookup falls back to scanning as if no
                                // device were connected.
                                List<BluetoothDevice> TempList=bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);

                                if(TempList.size()>0)
                                {
                                    DoHandle_ShowDialog_Confirm(m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_Connect_HasConnected,TempList);
                                }
                                else
                                {
                                    CheckGPSAndScanBlueTooth();
                                }
                            }
                            catch (Exception tempExx)
                            {
                                CheckGPSAndScanBlueTooth();
                            }
                        }
                        else
                        {
                            CheckGPSAndScanBlueTooth();
                        }

                        }
                }
                else
                {
                    Toast.makeText(getActivity().getBaseContext(), m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_NotSupport, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Ends the scan early; the same method runs when the scan timer expires and when
        // auto-connect finds its device.
        m_StopButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
               StopScanBlueTooth();
            }
        });

        // User clicks and the performItemClick calls from Operation_ConnectDevice both land here,
        // so auto-connects and retries also raise m_ConnectCount.
        lvBTDevice.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A running scan is stopped first so scanning and connecting don't overlap.
                if(m_IsScaning)
                {
                    StopScanBlueTooth();
                }

                // Ignored while an attempt is pending; success, cancel, timeout and a failed state
                // change each clear m_IsConnecting.
                if(!m_IsConnecting)
                {
                    m_IsConnecting=true;
                    BluetoothDevice TempDevice=m_List_BTDevice.get(position);

                    m_IndexOfDevice=position;
                    m_ConnectCount++;

                    m_BTDeviceName=TempDevice.getName();

                    SendDebugMsg_ToParent("正在连接...");
                    SendDebugMsg_ToParent("DeviceName:==========>" + TempDevice.getName());
                    SendDebugMsg_ToParent("DeviceAdd: ==========>" + TempDevice.getAddress());

                    // Any earlier GATT client is released before the new one replaces it.
                    if(mBluetoothGatt!=null)
                    {
                        mBluetoothGatt.close();
                    }

                    // From API 23 the LE transport is requested explicitly, so the link is opened
                    // over LE even for devices that also support classic Bluetooth. autoConnect is
                    // false, making this a direct attempt bounded by the 6000 ms timeout started
                    // next.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        mBluetoothGatt = TempDevice.connectGatt(getActivity(), false, m_LeGattCallback, BluetoothDevice.TRANSPORT_LE);
                        // The timeout is started before the dialog is shown because
                        // StopTimer_ConnectDevice, run at its start, hides the dialog.
                        StartTimer_ConnectDevice();

                        m_LoadingDialog.StartShow();
                    }
                    else
                    {
                        mBluetoothGatt = TempDevice.connectGatt(getActivity(), false, m_LeGattCallback);
                        StartTimer_ConnectDevice();

                        m_LoadingDialog.StartShow();
                    }
                }

            }
        });

    }

    /**
     * Configures the shared loading dialog as cancelable with a fixed indicator style, size and
     * colour; cancelling it aborts a pending connect attempt.
     */
    public void InitLoadingDialog()
    {
        m_LoadingDialog= LoadingDialog.getInstance(getActivity());

        m_LoadingDialog.setCancelable(true);

        m_LoadingDialog.SetIndicator_ByIndex(0);
        m_LoadingDialog.SetIndicatorColor(0xFF3F51B5);
        m_LoadingDialog.SetIndicatorSize(88,88);

        m_LoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                // Only a pending attempt is aborted; cancelling while idle does nothing.
                if(m_IsConnecting)
                {
                    if(mBluetoothGatt!=null)
                    {
                        // A link that already finished discovery is disconnected, so the GATT
                        // callback closes it and reports; an unfinished one is closed directly.
                        if(m_HasConnected_Device)
                        {
                            mBluetoothGatt.disconnect();
                        }
                        else
                        {
                            mBluetoothGatt.close();
                        }
                    }

                    // Resets the retry state so a later click counts attempts from zero again.
                    m_ConnectCount=0;
                    m_IndexOfDevice=-1;

                    m_IsConnecting=false;

                    m_HasConnected_Device=false;

                    StopTimer_ConnectDevice();

                    SendTipMessage_ToAlertDialog(m_LanguageItem.m_Language_BleConnect.m_Msg_StopConnect_ByUser);
                    SendDisConnected_ToParent(false);
                }
            }
        });

    }

    /**
     * Posts the reload, so it runs on the handler's thread after the current call returns.
     */
    public void DoHandle_ReloadLanguage()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_ReloadLanguage;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    /**
     * Pulls the hint and the overlay title from m_LanguageItem. Language index 0 centres the
     * expanded title, index 1 aligns it to the start, and any other index keeps the current
     * gravity.
     */
    private void ReloadLanguage()
    {
        m_TitleTipString=m_LanguageItem.m_Language_BleConnect.m_TitleTipString;

        if(m_LanguageItem.GetLanguage_Index()==0)
        {
            MyCollToolBarLayout_BleConnect.setExpandedTitleGravity(Gravity.CENTER);
        }
        else if(m_LanguageItem.GetLanguage_Index()==1)
        {
            MyCollToolBarLayout_BleConnect.setExpandedTitleGravity(Gravity.START);
        }

        MyCollToolBarLayout_BleConnect.setTitle(m_TitleTipString);

        m_ScanningView.setTitle(m_LanguageItem.m_Language_BleConnect.m_Msg_Title_ScanningView);
    }

    /**
     * Stores the context and settings; if the view already exists the settings are reapplied at
     * once, otherwise onCreateView does it.
     */
    public void SetSetting(Context TempContext,SettingItem TempSetting)
    {
        mContext=TempContext;
        m_Setting=TempSetting;

        if(m_HasShowed)
        {
            ReloadSettingData();
        }
    }

    /**
     * Only swaps the item; the displayed texts change on the next ReloadLanguage, which
     * onCreateView posts.
     */
    public void SetLanguageItem(LanguageItem TempLanguageItem)
    {
        m_LanguageItem=TempLanguageItem;
    }

    /**
     * Works as a toggle: a running scan is stopped. Otherwise, on API 23 and later it asks
     * LocationHelper for a provider and posts the location dialog instead of scanning when none is
     * returned, while older versions scan straight away.
     */
    public void CheckGPSAndScanBlueTooth()
    {
        if(!m_IsScaning)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                LocationHelper TempLocationHelper = new LocationHelper(mContext, 30 * 1000, 15 * 1000, 15 * 1000);

                TempLocationHelper.SetLanguageItem(m_LanguageItem);

                String mProviderName = TempLocationHelper.GetProviderName();
                if (mProviderName == null)
                {
                    DoHandle_ShowDialog_CheckGPS();
                } else {
                    DoHandle_ScanDevice();
                }
            }
            else {
                DoHandle_ScanDevice();
            }
        }
        else
        {
            StopScanBlueTooth();
        }

    }

    /**
     * Restores the hint title and cancels the scan timer; the scanner is stopped and the list
     * shown only if a scan was running, and then auto-connect takes over. Called while idle it
     * only resets the title and timer.
     */
    public void StopScanBlueTooth()
    {
        MyCollToolBarLayout_BleConnect.setTitle(m_TitleTipString);

        if(m_Timer_Scan!=null)
        {
            m_Timer_Scan.cancel();
            m_Timer_Scan.purge();
            m_Timer_Scan=null;
        }

        if(m_IsScaning)
        {
            m_IsScaning=false;
            m_BleScanner.stopScan(m_ScanCallback);

            DoOperation_ShowList_BTDevice();
        }

        // Auto-connect: Operation_AddToList_BTDevice recorded the matching row, so a connect for
        // that row is posted 166 ms later from a Timer thread, after the list-showing message
        // posted above.
        if(m_HasFoundDevice_AutoConnect)
        {
            if(m_IndexOfDevice>=0)
            {
                // Copied now because m_IndexOfDevice can be reset before the timer fires.
                int m_TempIndex666=m_IndexOfDevice;

                Timer TempTimer666=new Timer();
                TempTimer666.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        DoOperation_ConnectDevice(m_TempIndex666);
                    }
                }, 166);
            }
        }

    }

    /**
     * Sends the row index under the key Index; MyHandler passes it to Operation_ConnectDevice on
     * the handler's thread. Auto-connect and both retry paths use this, and they may run on Timer
     * or GATT threads.
     */
    private void DoOperation_ConnectDevice(int TempIndex)
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_ConnectDevice;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putInt("Index",TempIndex);
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);

    }

    private void DoOperation_ShowList_BTDevice()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_ShowList_BTDevice;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * BluetoothDevice is Parcelable, so it travels in the Bundle under the key BTDevice from the
     * scanner callback to the handler's thread, where the lists and adapter are changed.
     */
    private void DoOperation_AddToList_BTDevice(BluetoothDevice TempBTDevice)
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_AddToList_BTDevice;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putParcelable("BTDevice",TempBTDevice);
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);

    }

    /**
     * Simulates a row click, so auto-connects and retries go through the same listener as user
     * clicks. A row view is built from the adapter for the call; any exception raised on the way,
     * such as from an index of -1 or past the end of the list, is caught and the connect is
     * skipped.
     */
    private void Operation_ConnectDevice(int TempIndex)
    {
        final int index=TempIndex;
        final ListAdapter m_ListAdapter;

        try
        {
            m_ListAdapter=lvBTDevice.getAdapter();

            final View TempView=m_ListAdapter.getView(TempIndex, null, null);

            lvBTDevice.performItemClick(TempView,index, m_ListAdapter.getItemId(index));
        }
        catch (Exception TempException)
        {

        }

    }

    /**
     * Reverses the scanning layout: the overlay slides down and out while the scan button and list
     * slide back in from the top.
     */
    private void Operation_ShowList_BTDevice()
    {
        SetViewVisible_FromBottom(m_ScanningView,false);

        SetViewVisible_FromTop(m_FabScanning,true);
        SetViewVisible_FromTop(lvBTDevice,true);

        m_ScanningView.StopScanAnimation();
    }

    /**
     * Appends to both parallel lists, refreshes the adapter, creating one if none is set, and
     * scrolls to the new last row. The overlay count then shows the prefix followed by the list
     * size, e.g. the prefix and 3 after the third device.
     */
    private void Operation_AddToList_BTDevice(BluetoothDevice TempBTDevice)
    {
        m_List_BTDevice.add(TempBTDevice);

        ContentItem_BleDevice TempContentItem=new ContentItem_BleDevice(TempBTDevice);
        m_ListContentItem_BTDevice.add(TempContentItem);

        if(MyAdapter_BTLV!=null)
        {
            MyAdapter_BTLV.notifyDataSetChanged();
            lvBTDevice.setSelection(MyAdapter_BTLV.getCount() - 1);
        }
        else
        {
            MyAdapter_BTLV = new MyAdapter_BleDevice(getActivity().getBaseContext(), m_ListContentItem_BTDevice);
            lvBTDevice.setAdapter(MyAdapter_BTLV);

            lvBTDevice.setSelection(MyAdapter_BTLV.getCount() - 1);
        }

        m_ScanningView.setDeviceCount(m_LanguageItem.m_Language_BleConnect.m_Msg_DeviceCount_ScanningView+m_List_BTDevice.size());

        // With auto-connect set to 1 and a non-empty saved address, a device whose address matches
        // exactly stops the scan through the stop button, and StopScanBlueTooth then connects to
        // this row. An empty saved address turns the match off.
        if(m_Setting.GetAutoConnectDevice()==1)
        {
            if(!m_Setting.GetDeviceMACAdd().equals(""))
            {
                if (m_Setting.GetDeviceMACAdd().equals(TempBTDevice.getAddress()))
                {
                    m_HasFoundDevice_AutoConnect=true;
                    m_IndexOfDevice=m_List_BTDevice.size()-1;

                    m_StopButton.performClick();//runs on the UI thread
                }
            }
        }

    }

    /**
     * Requests a disconnect only on a link marked connected; the GATT callback then closes the
     * client and reports it. A pending or absent link is left alone.
     */
    public void DisConnect()
    {
        if(mBluetoothGatt != null)
        {
            if(m_HasConnected_Device)
            {
                mBluetoothGatt.disconnect();
            }
        }
    }
    /**
     * Reads the services from a completed discovery, logs each one with its name from
     * GattAttributes.lookup, and under BleUart_Server_Uuid stores the characteristics that match
     * the notify and write UUIDs.
     */
    private void initServiceAndChara()
    {
        List<BluetoothGattService> bluetoothGattServices = mBluetoothGatt.getServices();
        for (BluetoothGattService bluetoothGattService : bluetoothGattServices)
        {
            String TempUUID=bluetoothGattService.getUuid().toString();

            // These two fixed service UUIDs are skipped before lookup and logging.
            if(TempUUID.equals("00001800-0000-1000-8000-00805f9b34fb"))
            {
                continue;
            }
            if(TempUUID.equals("00001801-0000-1000-8000-00805f9b34fb"))
            {
                continue;
            }

            String mService_Name=GattAttributes.lookup(bluetoothGattService.getUuid().toString(), "UnkonwService");
            SendDebugMsg_ToParent(mService_Name+":" + bluetoothGattService.getUuid().toString());


            if(bluetoothGattService.getUuid().equals(BleUart_Server_Uuid))
            {
                List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
                {
                    if(bluetoothGattCharacteristic.getUuid().equals(BleUart_Notify_Uuid))
                    {
                        BLECharac_Notify=bluetoothGattCharacteristic;
                        SendDebugMsg_ToParent("Notify:" + bluetoothGattCharacteristic.getUuid().toString());
                    }
                    else if(bluetoothGattCharacteristic.getUuid().equals(BleUart_Write_Uuid))
                    {
                        BLECharac_Write=bluetoothGattCharacteristic;
                        SendDebugMsg_ToParent("Write :" + bluetoothGattCharacteristic.getUuid().toString());
                    }
                }
            }
        }
    }

    /**
     * Does nothing without an adapter or client. A null characteristic means the device lacked the
     * expected notify characteristic, so the link is dropped 1400 ms later from a Timer thread.
     */
    public void setCharacteristicNotification( BluetoothGattCharacteristic characteristic, boolean enabled)
    {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {

            return;
        }

        if(characteristic==null)
        {
            Timer TempTimer=new Timer();
            TempTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    SendDebugMsg_ToParent("====================> Characteristic Is Null!");
                    DisConnect();
                }
            }, 1400);

            return;
        }

        // Client Characteristic Configuration descriptor
        if ( characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))!=null)
        {
            // The descriptor write asks the device to start or stop sending notifications;
            // setCharacteristicNotification below only switches local delivery to
            // onCharacteristicChanged and runs even when the descriptor is missing.
            if (enabled)
            {
                BluetoothGattDescriptor config =  characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(config);
            }
            else
            {
                BluetoothGattDescriptor config =  characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

                config.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(config);
            }
        }

        mBluetoothGatt.setCharacteristicNotification(characteristic,enabled);
        SendDebugMsg_ToParent("SetCharacteristicNotification!");
    }

    /**
     * Requests the given MTU on API 21 and later. The result only arrives later in onMtuChanged;
     * the logs here show the requested size when the request was accepted and 20 otherwise.
     */
    public void SetMtuSize(int TempMtu)
    {
        if(Build.VERSION.SDK_INT>=21)
        {
            if(RequestMtu(TempMtu))
            {
                SendDebugMsg_ToParent("sdkInt>=21,MTU:" + TempMtu);
            }
            else
            {
                SendDebugMsg_ToParent("sdkInt>=21,MTU:" + 20);
            }

        }
        else
        {
            SendDebugMsg_ToParent("sdkInt>=21,MTU:" + 20);
        }

    }

    /**
     * Returns false without a client; otherwise returns whether the stack accepted the request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean RequestMtu(int mtu)
    {
        if (mBluetoothGatt != null)
        {
            return mBluetoothGatt.requestMtu(mtu);
        }
        else
        {
            return false;
        }
    }

    /**
     * Writes the fixed password string, encoded as US-ASCII, to the write characteristic; SendData
     * logs and returns false if the characteristic or client is missing.
     */
    class TimerTask_SendPassword extends TimerTask
    {

        @Override
        public void run()
        {
            SendData(BLECharac_Write,"000000","US-ASCII");
            SendDebugMsg_ToParent("密码已经发送：000000");
        }
    }

    /**
     * Enables notifications on the notify characteristic from a Timer thread, after the delay
     * given to StartTimer_SetNotify.
     */
    class TimerTask_SetNotify extends TimerTask
    {

        @Override
        public void run()
        {
            setCharacteristicNotification(BLECharac_Notify, true);
        }
    }

    /**
     * Runs after m_TimerInterval_ConnectDevice and acts only if the attempt is still pending;
     * success clears m_IsConnecting first, so a late firing does nothing. It closes the client,
     * hides the dialog through the handler, and either posts another attempt at the same row or,
     * after m_MaxConnectCount attempts, resets the retry state and reports a timeout.
     */
    class TimerTask_ConnectDevice extends TimerTask
    {
        @Override
        public void run()
        {
            if(m_IsConnecting)
            {
                if(mBluetoothGatt!=null)
                {
                    mBluetoothGatt.close();
                }

                myHandler.sendEmptyMessage(MessageType_LoadingDialog_StopShow);

                m_IsConnecting = false;


                if(m_ConnectCount<m_MaxConnectCount)
                {
                    DoOperation_ConnectDevice(m_IndexOfDevice);
                }
                else
                {
                    m_ConnectCount=0;
                    m_IndexOfDevice=-1;

                    SendTipMessage_ToAlertDialog(m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_Connect_OutOfTime);
                    SendDisConnected_ToParent(false);
                }

            }
        }
    }

    /**
     * Replaces any pending password task and timer, then schedules one send after
     * m_TimerInterval_SendPassword.
     */
    void SendPassword()
    {
        if(m_TimerTask_SendPassword!=null||m_Timer_SendPassword!=null)
        {
            if(m_TimerTask_SendPassword!=null)
            {
                m_TimerTask_SendPassword.cancel();
            }

            if(m_Timer_SendPassword!=null)
            {
                m_Timer_SendPassword.cancel();
                m_Timer_SendPassword.purge();
                m_Timer_SendPassword=null;
            }

        }

        m_Timer_SendPassword=new Timer();

        m_TimerTask_SendPassword=new TimerTask_SendPassword();

        m_Timer_SendPassword.schedule(m_TimerTask_SendPassword,m_TimerInterval_SendPassword);

    }

    /**
     * Cancels the pending task and timer first, so only the most recent call's send stays
     * scheduled.
     */
    void SendPassword(int TempTimeout)
    {
        if(m_TimerTask_SendPassword!=null)
        {
            m_TimerTask_SendPassword.cancel();
        }

        if(m_Timer_SendPassword!=null)
        {
            m_Timer_SendPassword.cancel();
            m_Timer_SendPassword.purge();
            m_Timer_SendPassword=null;
        }

        m_Timer_SendPassword=new Timer();
        m_TimerTask_SendPassword=new TimerTask_SendPassword();
        m_Timer_SendPassword.schedule(m_TimerTask_SendPassword,TempTimeout);

    }

    /**
     * Restarting cancels any earlier notify task, so each call leads to at most one notification
     * setup.
     */
    void StartTimer_SetNotify()
    {
        StopTimer_SetNotify();

        m_Timer_SetNotify =new Timer();
        m_TimerTask_SetNotify =new TimerTask_SetNotify();

        m_Timer_SetNotify.schedule(m_TimerTask_SetNotify, m_TimerInterval_SetNotify);
    }

    void StartTimer_SetNotify(int TempTimeout)
    {
        StopTimer_SetNotify();

        m_Timer_SetNotify =new Timer();
        m_TimerTask_SetNotify =new TimerTask_SetNotify();

        m_Timer_SetNotify.schedule(m_TimerTask_SetNotify,TempTimeout);
    }

    /**
     * 停止定时器
     */
    void StopTimer_SetNotify()
    {
        // Timer.cancel discards the tasks still queued on that timer; purge drops cancelled
        // entries and the field is nulled, so the next start builds a fresh Timer.
        if(m_TimerTask_SetNotify!=null||m_Timer_SetNotify!=null)
        {
            if(m_TimerTask_SetNotify!=null)
            {
                m_TimerTask_SetNotify.cancel();
            }

            if(m_Timer_SetNotify!=null)
            {
                m_Timer_SetNotify.cancel();
                m_Timer_SetNotify.purge();
                m_Timer_SetNotify=null;
            }

        }
    }

    /**
     * Starts the connect timeout timer; on timeout the connection is retried or given up.
     */
    void StartTimer_ConnectDevice()
    {
        // Restarting cancels the previous timeout; StopTimer_ConnectDevice also hides the loading
        // dialog, which the row-click listener shows again right after this call.
        StopTimer_ConnectDevice();

        m_Timer_ConnectDevice=new Timer();
        m_TimerTask_ConnectDevice=new TimerTask_ConnectDevice();

        m_Timer_ConnectDevice.schedule(m_TimerTask_ConnectDevice, m_TimerInterval_ConnectDevice);
    }

    /**
     * 停止定时器
     */
    void StopTimer_ConnectDevice()
    {
        // Hides the dialog on each stop, including the one at the start of
        // StartTimer_ConnectDevice and the one 2100 ms after successful discovery.
        m_LoadingDialog.StopShow();

        if(m_TimerTask_ConnectDevice!=null||m_Timer_ConnectDevice!=null)
        {
            if(m_TimerTask_ConnectDevice!=null)
            {
                m_TimerTask_ConnectDevice.cancel();
            }

            if(m_Timer_ConnectDevice!=null)
            {
                m_Timer_ConnectDevice.cancel();
                m_Timer_ConnectDevice.purge();
                m_Timer_ConnectDevice=null;
            }

        }
    }

    /**
     * Encodes the text with the named charset, writes it to the given characteristic and reports
     * the bytes through onDataWrite. On any exception, such as an unknown charset name, it logs
     * and retries once with US-ASCII, returning false only when a check fails or the retry also
     * throws.
     */
    public boolean SendData(BluetoothGattCharacteristic theChar ,String DataString,String CharSetName)
    {
        if (mBluetoothAdapter == null)
        {
            SendDebugMsg_ToParent("mBluetoothAdapter Is Null!");
            return false;
        }

        if (mBluetoothGatt == null) {
            SendDebugMsg_ToParent("mBluetoothGatt Is Null!");
            return false;
        }

        if (theChar == null) {
            SendDebugMsg_ToParent("BLECharac_Write Is Null!");
            return false;
        }

        try
        {
            byte[] buff1 = DataString.getBytes(CharSetName);
            theChar.setValue(buff1);
            mBluetoothGatt.writeCharacteristic(theChar);

            SendWriteData_ToParent(theChar,buff1);
        }
        catch (Exception ec)
        {
            try
            {
                SendDebugMsg_ToParent(CharSetName+":CharsetName Is Not Exist!");
                CharSetName="US-ASCII";//Default

                byte[] buff1 = DataString.getBytes(CharSetName);
                theChar.setValue(buff1);
                mBluetoothGatt.writeCharacteristic(theChar);

                SendWriteData_ToParent(theChar,buff1);
            }
            catch(Exception ExxInner)
            {
                SendDebugMsg_ToParent("Write Text Exception!!!");
                return false;
            }

        }

        return true;
    }

    /**
     * Same as the overload above, with BLECharac_Write as the target.
     */
    public boolean SendData(String DataString,String CharSetName)
    {
        if (mBluetoothAdapter == null)
        {
            SendDebugMsg_ToParent("mBluetoothAdapter Is Null!");
            return false;
        }

        if (mBluetoothGatt == null) {
            SendDebugMsg_ToParent("mBluetoothGatt Is Null!");
            return false;
        }

        if (BLECharac_Write == null) {
            SendDebugMsg_ToParent("BLECharac_Write Is Null!");
            return false;
        }

        try
        {
            byte[] buff1 = DataString.getBytes(CharSetName);
            BLECharac_Write.setValue(buff1);
            mBluetoothGatt.writeCharacteristic(BLECharac_Write);

            SendWriteData_ToParent(BLECharac_Write,buff1);
        }
        catch (Exception ec)
        {
            try
            {
                SendDebugMsg_ToParent(CharSetName+":CharsetName Is Not Exist!");
                CharSetName="US-ASCII";//Default

                byte[] buff1 = DataString.getBytes(CharSetName);
                BLECharac_Write.setValue(buff1);
                mBluetoothGatt.writeCharacteristic(BLECharac_Write);

                SendWriteData_ToParent(BLECharac_Write,buff1);
            }
            catch(Exception ExxInner)
            {
                SendDebugMsg_ToParent("Write Text Exception!!!");
                return false;
            }

        }

        return true;
    }

    /**
     * Byte-array variant without logging: writes the bytes as given and returns false on a missing
     * adapter, client or characteristic or on any exception.
     */
    public boolean SendData(BluetoothGattCharacteristic theChar ,byte[] DataBytes)
    {
        if (mBluetoothAdapter == null)
        {
            return false;
        }

        if (mBluetoothGatt == null) {
            return false;
        }

        if (theChar == null) {
            return false;
        }

        try
        {

            theChar.setValue(DataBytes);
            mBluetoothGatt.writeCharacteristic(theChar);

            SendWriteData_ToParent(theChar,DataBytes);
        }
        catch (Exception ec)
        {
            return false;
        }

        return true;
    }

    /**
     * Byte-array variant that writes to BLECharac_Write.
     */
    public boolean SendData(byte[] DataBytes)
    {
        if (mBluetoothAdapter == null)
        {
            return false;
        }

        if (mBluetoothGatt == null)
        {
            return false;
        }

        if (BLECharac_Write == null)
        {
            return false;
        }

        try
        {

            BLECharac_Write.setValue(DataBytes);
            mBluetoothGatt.writeCharacteristic(BLECharac_Write);

            SendWriteData_ToParent(BLECharac_Write, DataBytes);
        }
        catch (Exception ec)
        {
            return false;
        }

        return true;
    }

    /**
     * Builds a log line from the current time in the HH:mm:ss:-> pattern using
     * MainActivity.MyLocale_EN, followed by the bytes decoded by Utils.byteToString with the
     * gb2312 charset name, e.g. 14:05:09:->(GB2312:text).
     */
    private String formatMsgContent(byte[] str)
    {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:->", MainActivity.MyLocale_EN);
        Date TempDate = new Date(System.currentTimeMillis());

        String TimeString = format.format(TempDate);
        return TimeString+"(GB2312:"+Utils.byteToString(str,"gb2312")+")";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 is the enable-Bluetooth prompt from the scan button; on acceptance the
        // location check and scan continue, and on refusal an alert is shown.
        if (requestCode == 1000)
        {
            // 根据mBluetoothAdapter.isEnabled方法的请求识别码1000，判断用户选择了蓝牙开启（RESULT_OK）或关闭（RESULT_CANCELED）
            if (resultCode == Activity.RESULT_OK)
            {
                CheckGPSAndScanBlueTooth();
            }
            else
            {
                SendTipMessage_ToAlertDialog(m_LanguageItem.m_Language_BleConnect.m_Msg_Tips_Refuse_EnabledBle);
            }
        }
    }

    /**
     * Logged under the tag DebugMsg on the handler's thread; because it only posts a message,
     * Timer and GATT threads can call it.
     */
    public void SendDebugMsg_ToParent(String MsgString)
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_DebugMsg;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putString("MsgStr",MsgString);//Debug Msg
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    public void DoOperation_ShowMsg_Toast(String MsgString)
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_DebugMsg_Toast;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putString("MsgStr",MsgString);
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * MyHandler turns this into ShowAlertDialog_Tip, so Timer and GATT threads can raise alerts.
     */
    public void SendTipMessage_ToAlertDialog(String MsgString)
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_AlertDialog;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putString("MsgStr",MsgString);
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * Appends one line per connected device to the message: the address alone when the name is
     * empty, otherwise name(address), e.g. a device named Tag gives Tag followed by its address in
     * brackets. The result is posted for Handle_ShowDialog_Confirm.
     */
    public void DoHandle_ShowDialog_Confirm(String TempStr,List<BluetoothDevice> TempList)
    {
        String TempString_DeviceList="";

        for (BluetoothDevice TempDevice : TempList)
        {
            if(TempDevice.getName().equals(""))
            {
                TempString_DeviceList+=TempDevice.getAddress()+"\n";
            }
            else
            {
                TempString_DeviceList+=TempDevice.getName()+"("+TempDevice.getAddress()+")\n";
            }
        }

        TempStr+=TempString_DeviceList;

        Message TempMessage=new Message();
        TempMessage.what=MessageType_ShowDialog_Confirm;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempBundle.putString("MsgStr",TempStr);
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    public void DoHandle_ShowDialog_CheckGPS()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_ShowDialog_CheckGPS;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * Posted rather than called, so dialog buttons and CheckGPSAndScanBlueTooth reach
     * Handle_ScanDevice through the handler's queue.
     */
    public void DoHandle_ScanDevice()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_ScanDevice;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    public void DoHandle_CheckGPSAndScanDevice()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_CheckGPSAndScanDevice;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * Posted from the confirm dialog's close-Bluetooth button.
     */
    public void DoHandle_DisableBluetooth()
    {
        Message TempMessage=new Message();
        TempMessage.what=MessageType_DisableBluetooth;

        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        TempMessage.setData(TempBundle);

        myHandler.sendMessage(TempMessage);
    }

    /**
     * Dispatches on msg.what to the Operation_ and Handle_ methods, reading text payloads from the
     * key MsgStr; codes without a case are ignored.
     */
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle TempBundle=msg.getData();

            switch (msg.what)
            {
                case MessageType_DebugMsg:
                    Log.d("DebugMsg",TempBundle.getString("MsgStr"));
                    break;

                case MessageType_DebugMsg_Toast:
                    Toast.makeText(getActivity().getBaseContext(),TempBundle.getString("MsgStr"),Toast.LENGTH_LONG).show();
                    break;

                case MessageType_AlertDialog:
                    ShowAlertDialog_Tip(TempBundle.getString("MsgStr"),getActivity());

                    break;

                case MessageType_ShowList_BTDevice:
                    Operation_ShowList_BTDevice();
                    break;

                case MessageType_AddToList_BTDevice:
                    Operation_AddToList_BTDevice((BluetoothDevice) TempBundle.getParcelable("BTDevice"));
                    break;

                case MessageType_ConnectDevice:
                    Operation_ConnectDevice(TempBundle.getInt("Index"));
                    break;

                // Posted by the scan timer when m_TimerInterval_Scan elapses.
                case MessageType_ScanFinish:

                    StopScanBlueTooth();

                    break;

                case MessageType_ShowDialog_Confirm:
                    Handle_ShowDialog_Confirm(TempBundle.getString("MsgStr"));

                    break;

                case MessageType_ShowDialog_CheckGPS:
                    Handle_ShowDialog_CheckGPS();
                    break;

                case MessageType_CheckGPSAndScanDevice:
                    Handle_CheckGPSAndScanDevice();
                    break;

                case MessageType_ScanDevice:
                    Handle_ScanDevice();
                    break;

                case MessageType_DisableBluetooth:
                    Handle_DisableBluetooth();
                    break;

                case MessageType_LoadingDialog_StartShow:
                    m_LoadingDialog.StartShow();
                    break;

                case MessageType_LoadingDialog_StopShow:
                    m_LoadingDialog.StopShow();
                    break;

                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
            }
        }
    }

    /**
     * Three choices for when devices are already connected: scan anyway, which re-enters the
     * location check through the handler; turn Bluetooth off; or dismiss. Touching outside does
     * not close it.
     */
    public void Handle_ShowDialog_Confirm(String TempStr)
    {
        AlertDialog.Builder TempBuilder = new AlertDialog.Builder(mContext);
        TempBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        TempBuilder.setIcon(R.drawable.ic_error_blue);
        TempBuilder.setMessage(TempStr);

        TempBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_Still_Scan, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                DoHandle_CheckGPSAndScanDevice();
                dialog.dismiss();
            }
        });

        TempBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_CloseBluetooth, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                DoHandle_DisableBluetooth();

                dialog.dismiss();
            }
        });

        TempBuilder.setNeutralButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        AlertDialog TempDialog=TempBuilder.create();

        TempDialog.setCanceledOnTouchOutside(false);

        TempDialog.show();

    }

    /**
     * The positive button opens the system location settings without scanning, so the user presses
     * scan again afterwards; the negative button scans without location.
     */
    public void Handle_ShowDialog_CheckGPS()
    {
        AlertDialog.Builder TempBuilder = new AlertDialog.Builder(mContext);
        TempBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        TempBuilder.setIcon(R.drawable.ic_error_blue);
        TempBuilder.setMessage(m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_OpenGps);

        TempBuilder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_OpenGPS, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

                Intent TempIntent = new Intent();
                TempIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(TempIntent);
            }
        });

        TempBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                DoHandle_ScanDevice();
                dialog.dismiss();
            }
        });

        AlertDialog TempDialog=TempBuilder.create();

        TempDialog.setCanceledOnTouchOutside(false);

        TempDialog.show();
    }

    /**
     * Starts a scan: blanks the toolbar title, clears the auto-connect flag and retry state,
     * empties both lists when rows exist, starts the scanner, swaps the list for the scanning
     * overlay and schedules MessageType_ScanFinish after 10000 ms.
     */
    public void Handle_ScanDevice()
    {
        MyCollToolBarLayout_BleConnect.setTitle("");

        m_HasFoundDevice_AutoConnect=false;
        m_ConnectCount=0;
        m_IndexOfDevice=-1;

        // Both lists are cleared together so their indexes stay aligned with the rows.
        if(lvBTDevice.getCount()>0)
        {
            m_List_BTDevice.clear();
            m_ListContentItem_BTDevice.clear();

            if(MyAdapter_BTLV!=null)
            {
                MyAdapter_BTLV.notifyDataSetChanged();
            }

        }

        m_ScanningView.setDeviceCount(m_LanguageItem.m_Language_BleConnect.m_Msg_DeviceCount_ScanningView+m_List_BTDevice.size());

        // Obtained once from mBluetoothAdapter, which the scan button checks for null before any
        // scan path is reached.
        if(m_BleScanner==null)
        {
            m_BleScanner= mBluetoothAdapter.getBluetoothLeScanner();
        }

        // Set so StopScanBlueTooth stops this scanner and the scan button acts as a stop button.
        m_IsScaning= true;

        m_BleScanner.startScan(m_ScanCallback);

        SetViewVisible_FromBottom(m_ScanningView,true);

        SetViewVisible_FromTop(m_FabScanning,false);
        SetViewVisible_FromTop(lvBTDevice,false);

        m_ScanningView.StartScanAnimation();

        // The task runs on a Timer thread, so it only posts; StopScanBlueTooth then runs on the
        // handler's thread.
        m_Timer_Scan =new Timer();

        TimerTask TempTimmerTask=new TimerTask()
        {
            @Override
            public void run()
            {
                myHandler.sendEmptyMessage(MessageType_ScanFinish);
            }
        };

        m_Timer_Scan.schedule(TempTimmerTask, m_TimerInterval_Scan);
    }

    public void Handle_CheckGPSAndScanDevice()
    {
        CheckGPSAndScanBlueTooth();
    }

    /**
     * Turns the adapter off; any exception from disable is ignored.
     */
    public void Handle_DisableBluetooth()
    {
        try
        {
            mBluetoothAdapter.disable();
        }
        catch (Exception TempException)
        {

        }
    }

    /**
     * Shows a one-button alert built on mContext with the given text; pressing the button also
     * shows the text as a short toast.
     */
    public void ShowAlertDialog_Tip(String m_TempStr, Context m_tempContext)
    {
        final Context m_TempContext_inner = mContext;

        AlertDialog.Builder TempBuilder = new AlertDialog.Builder(m_TempContext_inner);
        TempBuilder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        TempBuilder.setIcon(R.drawable.ic_error_blue);
        TempBuilder.setMessage(m_TempStr);

        final String m_TempStr_inner = m_TempStr;

        TempBuilder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(m_TempContext_inner, m_TempStr_inner, Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog TempDialog=TempBuilder.create();

        TempDialog.setCanceledOnTouchOutside(false);

        TempDialog.show();
    }

    /**
     * Shows or hides the view with a slide animation from the bottom.
     *
     * @param actionView
     * @param visibleFlag
     */
    public void SetViewVisible_FromBottom(final View actionView, final boolean visibleFlag) {

        // Hiding animates only a currently visible view: it slides down by its own height over 500
        // ms and becomes GONE when the animation ends, and a view that isn't visible is left
        // untouched. Showing sets VISIBLE first so the view is drawn while it slides up from one
        // height below.
        if (!visibleFlag) {
            if (actionView.getVisibility() == View.VISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

                animation.setDuration(500);
                actionView.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (visibleFlag) {
                actionView.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(500);
                actionView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Same as SetViewVisible_FromBottom, but the view moves up by two of its own heights (-2.0
     * relative to self) instead of down by one.
     */
    public void SetViewVisible_FromTop(final View actionView, final boolean visibleFlag) {

        if (!visibleFlag) {
            if (actionView.getVisibility() == View.VISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -2.0f);

                animation.setDuration(500);
                actionView.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (visibleFlag) {
                actionView.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(500);
                actionView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Each Send...ToParent method forwards to onListener_BleConnect and does nothing when no
     * listener is set. They run on whichever thread called them, so the listener can be invoked
     * from GATT or Timer threads.
     */
    public void SendBleConnect_OK_ToParent(String m_BluetoothName,String m_BluetoothDeviceName,BluetoothGattCharacteristic BLECharac_Notify,BluetoothGattCharacteristic BLECharac_Write)
    {
        if (onListener_BleConnect == null)
        {
            return;
        }

        onListener_BleConnect.onBleConnect_OK(m_BluetoothName, m_BluetoothDeviceName, BLECharac_Notify, BLECharac_Write);
    }

    public void SendReceiveData_ToParent(BluetoothGattCharacteristic TempChar,byte[] Content)
    {
        if (onListener_BleConnect == null)
        {
            return;
        }

        onListener_BleConnect.onDataReceive(TempChar,Content);
    }

    public void SendWriteData_ToParent(BluetoothGattCharacteristic TempChar,byte[] Content)
    {
        if (onListener_BleConnect == null)
        {
            return;
        }

        onListener_BleConnect.onDataWrite(TempChar,Content);
    }

    /**
     * Clears m_HasConnected_Device even when no listener is set. The flag passed is true when an
     * established link ended and false when attempts were cancelled, timed out or failed before
     * discovery.
     */
    public void SendDisConnected_ToParent(boolean TempConnectFailed)
    {
        m_HasConnected_Device=false;

        if (onListener_BleConnect == null)
        {
            return;
        }

        onListener_BleConnect.onDisConnected(TempConnectFailed);
    }

    /**
     * Hands each new device to the handler; devices already in m_List_BTDevice are dropped, with
     * BluetoothDevice equality comparing addresses.
     */
    private class MyScanCallback extends ScanCallback
    {
        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {
            if (result == null)
            {
                return;
            }

            BluetoothDevice TempDevice=result.getDevice();

            if(m_List_BTDevice.contains(TempDevice))
                return;

            DoOperation_AddToList_BTDevice(TempDevice);
        }
    }

    /**
     * Runs on the Bluetooth stack's callback thread; UI work goes through the posting helpers,
     * while the connection flags and counters are changed directly.
     */
    private class LeGattCallback extends BluetoothGattCallback
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            super.onConnectionStateChange(gatt, status, newState);

            SendDebugMsg_ToParent("连接状态改变...");
            // With GATT_SUCCESS, CONNECTED starts service discovery, which continues in
            // onServicesDiscovered, and DISCONNECTED closes the client, resets the retry state and
            // reports a lost link.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                if (newState == BluetoothGatt.STATE_CONNECTING)
                {
                    SendDebugMsg_ToParent("------>正在连接...");//连接中
                }
                else if(newState == BluetoothGatt.STATE_CONNECTED)
                {

                    SendDebugMsg_ToParent("------>连接成功！");//连接 成功

                    gatt.discoverServices();

                }
                else if(newState == BluetoothGatt.STATE_DISCONNECTING)
                {
                    SendDebugMsg_ToParent("------>正在断开连接...");//断开状态 中
                }
                else if(newState == BluetoothGatt.STATE_DISCONNECTED)
                {
                    SendDebugMsg_ToParent("------>连接断开！");//状态 断开

                    mBluetoothGatt.close();

                    m_ConnectCount=0;
                    m_IndexOfDevice=-1;

                    SendDisConnected_ToParent(true);

                }

            }
            else//连接 Error
            {
                // Any other status ends the attempt: the client is closed and the timeout
                // cancelled. A link that had finished discovery reports a lost connection;
                // otherwise another attempt is posted until m_MaxConnectCount is reached, after
                // which the alert text gets the status code appended.
                SendDebugMsg_ToParent("连接操作失败 =="+status);

                mBluetoothGatt.close();

                m_IsConnecting=false;

                StopTimer_ConnectDevice();

                if(m_HasConnected_Device)
                {
                    //其它错误
                    SendDisConnected_ToParent(true);
                }
                else
                {
                    //连不上
                    if(m_ConnectCount<m_MaxConnectCount)
                    {
                        DoOperation_ConnectDevice(m_IndexOfDevice);
                    }
                    else
                    {
                        m_ConnectCount=0;
                        m_IndexOfDevice=-1;

                        SendTipMessage_ToAlertDialog(m_LanguageItem.m_Language_BleConnect.m_Msg_Ble_ConnectError + status);
                        SendDisConnected_ToParent(false);
                    }

                }
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            super.onServicesDiscovered(gatt, status);

            // After successful discovery the steps are spread over time: the MTU request goes out
            // now, notifications are enabled after 500 ms, password sends are scheduled at 900,
            // 1300 and 1700 ms with each call replacing the previous, and success is reported
            // after 2100 ms.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                SendDebugMsg_ToParent("onServicesDiscovered()--->发现服务");
                initServiceAndChara();

                SetMtuSize(512);

                StartTimer_SetNotify(500);

                SendPassword(900);
                SendPassword(1300);
                SendPassword(1700);

                SendDebugMsg_ToParent("onServicesDiscovered()--->已连接!!!");

                // With auto-connect on, remembers this device's address and name, storing an empty
                // name when the device reports none, and saves only when either value changed, so
                // the next scan can match it.
                if(m_Setting.GetAutoConnectDevice()==1)
                {
                    boolean HasChanged_Setting=false;

                    if(!(m_Setting.GetDeviceMACAdd().equals(gatt.getDevice().getAddress())))
                    {
                        m_Setting.SetDeviceMACAdd(gatt.getDevice().getAddress());
                        HasChanged_Setting=true;
                    }
                    if(gatt.getDevice().getName()==null)
                    {
                        if(!(m_Setting.GetDeviceName().equals("")))
                        {
                            m_Setting.SetDeviceName("");
                            HasChanged_Setting=true;
                        }
                    }
                    else
                    {
                        if(!(m_Setting.GetDeviceName().equals(gatt.getDevice().getName())))
                        {
                            m_Setting.SetDeviceName(gatt.getDevice().getName());
                            HasChanged_Setting=true;
                        }
                    }

                    if(HasChanged_Setting)
                    {
                        m_Setting.SaveToDb();
                    }

                }

                // Marks the link live before the delayed report; if the connect timeout fires
                // first it sees m_IsConnecting false and does nothing.
                m_IsConnecting=false;
                m_HasConnected_Device=true;

                m_ConnectCount=0;
                m_IndexOfDevice=-1;

                // After 2100 ms on a Timer thread, reports success with the adapter name, device
                // name and both characteristics, then stops the connect timeout and hides the
                // loading dialog.
                new Timer().schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        SendBleConnect_OK_ToParent(mBluetoothAdapter.getName(),m_BTDeviceName,BLECharac_Notify,BLECharac_Write);

                        StopTimer_ConnectDevice();
                    }
                }, 2100);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status)
        {
            super.onCharacteristicRead(gatt, characteristic, status);

            SendDebugMsg_ToParent("onCharacteristicRead()");
        }

        /**
         * Notification data is logged and passed to the listener with the characteristic's current
         * value.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            super.onCharacteristicChanged(gatt, characteristic);

            //Read
            SendDebugMsg_ToParent("Read  OK:"+formatMsgContent(characteristic.getValue()));

            byte[] TempBytes=characteristic.getValue();
            SendReceiveData_ToParent(characteristic,TempBytes);
        }

        /**
         * Result of the descriptor write from setCharacteristicNotification; it is only logged,
         * and statuses other than success or GATT_FAILURE produce no log.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,BluetoothGattDescriptor descriptor, int status)
        {
            if(status == BluetoothGatt.GATT_SUCCESS)
            {
                SendDebugMsg_ToParent("onDescriptorWrite OK");
            }
            else if(status == BluetoothGatt.GATT_FAILURE)
            {
                SendDebugMsg_ToParent("onDescriptorWrite Fail!");
            }
        }

        /**
         * Logs the written bytes as decoded text and as hex with their length; a failed write is
         * only logged.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            super.onCharacteristicWrite(gatt, characteristic, status);

            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                SendDebugMsg_ToParent("Write OK:"+formatMsgContent(characteristic.getValue()));
                SendDebugMsg_ToParent("Write OK:HEX:"+Utils.ByteArraytoHex(characteristic.getValue())+"----------> Length :"+characteristic.getValue().length);
            }
            else
            {
                SendDebugMsg_ToParent("Write Fail!!!");
            }
        }

        /**
         * Logs the negotiated MTU and whether the change succeeded; the value is not stored.
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {
            SendDebugMsg_ToParent("onMtuChanged:size:" + mtu);
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                SendDebugMsg_ToParent("onMtuChanged:设置成功");
            }
        }

    }

    /**
     * Registers the receiver of connect, disconnect, receive and write events; passing null
     * silences them.
     */
    public void setOnListener_BleConnect(OnListener_BleConnect Listener_BleConnect)
    {
        this.onListener_BleConnect = Listener_BleConnect;
    }

    public OnListener_BleConnect onListener_BleConnect = null;//Interface

    /**
     * onBleConnect_OK hands over the two characteristics for later sends, onDataWrite reports
     * bytes after each write issued through SendData, and onDataReceive reports each notification.
     */
    public interface OnListener_BleConnect
    {
        void onBleConnect_OK(String m_BleBoothName,String m_BluetoothDeviceName,BluetoothGattCharacteristic BLECharac_Notify,BluetoothGattCharacteristic BLECharac_Write);

        void onDisConnected(boolean TempInt_ConnectFailed);

        void onDataReceive(BluetoothGattCharacteristic TempChar,byte[] Content);

        void onDataWrite(BluetoothGattCharacteristic TempChar,byte[] Content);
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    private void ReloadSettingData()
    {
    }
}
