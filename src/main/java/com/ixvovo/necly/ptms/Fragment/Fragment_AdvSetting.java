/*
 * Builds an advanced-settings screen that validates its input fields, turns them into
 * semicolon-delimited text commands and passes them to the OnListener_AdvSetting host for sending.
 * Each request-style button disables the buttons, starts a 5-second one-shot Timer, and waits for
 * the host to push a parsed reply into SetReceiveData, which cancels the timeout, re-enables the
 * buttons and shows the result; if no reply comes, the timer task reports the outcome instead.
 * Timer tasks run on their own threads, so every widget change they request is packed into a
 * Message and applied by MyHandler. A second timer sends hole-status packets while counting a
 * depth down in 0.5 steps, and each reply of type 1312 raises a counter. Commands go out only
 * after the host has called SetConnectedStatus(true) and has set the listener.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.MeasureData;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.MyToast;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_AdvSetting extends Fragment implements View.OnClickListener {

    private TextView TxtStable_Threshold;
    private TextView TxtEdge_Change;
    private TextView TxtStable_Count;
    private Button BtnRead_Stable;
    private Button BtnSet_Stable;
    private TextView TxtSN_R;
    private TextView TxtSN_W;
    private Button BtnRead_SN;
    private Button BtnSet_SN;
    private TextView TxtSSN_R;
    private TextView TxtSSN_W;
    private Button BtnRead_SSN;
    private Button BtnSet_SSN;
    private TextView Txt_Logo_W;
    private Button BtnSet_Logo;
    private TextView Txt_DeviceName_W;
    private Button BtnSet_DeviceName;
    private TextView TxtDate_Register;
    private TextView TxtDuration_Register;
    private Button BtnSet_Register_ByDate;
    private Button BtnSet_Register_ByDuration;
    private Button BtnSwitch_Code;
    private TextView TxtCMDSend_W;
    private Button BtnCMDSend;
    private TextView TxtCMDSend_R;
    private TextView TxtCMDSend_Depth;
    private Button BtnCMDSend_Depth;
    private TextView TxtReplyCount_Depth;
    private MyToast myToast;
    private Context mContext = null;
    /**
     * Gate checked at the start of every click handler except the display-mode toggle and the
     * interval cycler; until the host calls SetConnectedStatus(true), those clicks only show a
     * toast.
     */
    private boolean m_HasConnected_Device = false;
    /**
     * Receives every outgoing command; when it is null, the SendCommand_ToParent and
     * SendATCmd_ToParent methods return without sending anything.
     */
    public OnListener_AdvSetting onListener_AdvSetting = null;

    /**
     * Implemented by the host that owns the device link: plain commands use the one-argument
     * onSendCommand, the logo command also names a charset, and the device-name change goes
     * through onSendATCmd.
     */
    public interface OnListener_AdvSetting {
        void onSendCommand(String content);

        void onSendCommand(String content, String charsetName);

        void onSendATCmd(String content);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private String m_Title_BtnRead = "Read";
    private String m_Title_BtnSet = "Set";
    /**
     * Label put on the one button that started a pending request; case 1317 in SetReceiveData
     * compares the read-SSN button's label with it to tell a read reply from a write reply, so
     * this text also acts as state.
     */
    private String m_Title_Disabled_Button = "请稍等...";

    /**
     * Message codes for MyHandler; each DoOperation_ or DoHandle_ helper sends one of these with a
     * Bundle, and the handler runs the matching Operation_ or Handle_ method on its own thread.
     */
    private static final int MessageType_ShowMsg_Toast = 12000;
    private static final int MessageType_SetEnableOnly_Button = 12001;
    private static final int MessageType_SetEnableAndText_Button = 12002;
    private static final int MessageType_ChangeDate_Register = 12003;
    private static final int MessageType_ShowDataString_Receive = 12004;
    private static final int MessageType_SendData_HoleStatus = 12005;
    private static final int MessageType_SetEnable_BtnCMDSend_Depth = 12006;

    private TimerTask_SetParam m_TimerTask_SetParam;
    private Timer m_Timer_SetParam;
    /**
     * Timeout for one request in milliseconds; if no reply reaches SetReceiveData first,
     * TimerTask_SetParam reports the outcome and re-enables the buttons.
     */
    private int m_TimerInterval_SetParam = 5000;    //5s

    private TimerTask_SendData_HoleStatus m_TimerTask_SendData_HoleStatus;
    private Timer m_Timer_SendData_HoleStatus;
    /**
     * Delay before each hole-status packet; it is read again every time the next packet is
     * scheduled, and clicking TxtReplyCount_Depth cycles it.
     */
    private int m_TimerInterval_SendData_HoleStatus = 500;    //500ms
    /**
     * Depth for the next hole-status packet; the timer task lowers it by 0.5 after each send and
     * sets it back to 0 when the run ends.
     */
    private float m_FirstDepth = 0;
    /**
     * Replies of type 1312 counted since the last depth run started.
     */
    private int m_DataCount_R = 0;

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs the fragment; timer threads reach the widgets only through it.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Registration date chosen by the user, with the month kept 1-based; the picker and the
     * deadline encoding in OnBtnSet_Register_ByDate both read these.
     */
    private int m_Year_Start;
    private int m_Month_Start;
    private int m_Day_Start;

    /**
     * Set only after the device-name AT command is sent; if the request timeout fires while it is
     * true, the timeout is reported as sent with a reboot prompt instead of as a failure.
     */
    private boolean m_IsNeedReboot = false;

    /**
     * Chooses how TxtCMDSend_R shows received strings: as plain text when true, as spaced hex
     * bytes when false.
     */
    private boolean m_IsDataShow_ASCII = true;

    /**
     * Shared by the two scrollable command text views, which sit inside a scrolling parent.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 如果活动范围是在文本框，常用DOWN和MOVE（上下左右移动）
            // 如果按钮事件发生，申请禁止滑动控件(ListView，ScrollView)对触摸事件的拦截
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // 如果触摸完毕，释放禁止
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the text view's own scrolling
            // movement method still handles it.
            return false;
        }
    };

    /**
     * Stores both strings in the argument bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read them back.
     */
    public static Fragment_AdvSetting newInstance(String param1, String param2) {
        Fragment_AdvSetting fragment = new Fragment_AdvSetting();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_AdvSetting() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advsetting, container, false);
        mContext = view.getContext();
        myToast = new MyToast(getActivity().getBaseContext());
        // InitView must run before InitEvent and ClearAllError, because both use the widget fields
        // that InitView looks up.
        InitView(view);
        InitEvent();

        // Both flags are reset each time the view is rebuilt, so a recreated screen starts in text
        // display mode with no reboot notice pending.
        m_IsNeedReboot = false;
        m_IsDataShow_ASCII = true;

        ClearAllError();
        return view;
    }


    private void InitView(View view) {
        TxtStable_Threshold = (TextView) view.findViewById(R.id.TxtStable_Threshold);
        TxtEdge_Change = (TextView) view.findViewById(R.id.TxtEdge_Change);
        TxtStable_Count = (TextView) view.findViewById(R.id.TxtStable_Count);
        BtnRead_Stable = (Button) view.findViewById(R.id.BtnRead_Stable);
        BtnSet_Stable = (Button) view.findViewById(R.id.BtnSet_Stable);
        TxtSN_R = (TextView) view.findViewById(R.id.TxtSN_R);
        TxtSN_W = (TextView) view.findViewById(R.id.TxtSN_W);
        BtnRead_SN = (Button) view.findViewById(R.id.BtnRead_SN);
        BtnSet_SN = (Button) view.findViewById(R.id.BtnSet_SN);
        TxtSSN_R = (TextView) view.findViewById(R.id.TxtSSN_R);
        TxtSSN_W = (TextView) view.findViewById(R.id.TxtSSN_W);
        BtnRead_SSN = (Button) view.findViewById(R.id.BtnRead_SSN);
        BtnSet_SSN = (Button) view.findViewById(R.id.BtnSet_SSN);
        Txt_Logo_W = (TextView) view.findViewById(R.id.Txt_Logo_W);
        BtnSet_Logo = (Button) view.findViewById(R.id.BtnSet_Logo);
        Txt_DeviceName_W = (TextView) view.findViewById(R.id.Txt_DeviceName_W);
        BtnSet_DeviceName = (Button) view.findViewById(R.id.BtnSet_DeviceName);
        TxtDate_Register = (TextView) view.findViewById(R.id.TxtDate_Register);
        TxtDuration_Register = (TextView) view.findViewById(R.id.TxtDuration_Register);
        BtnSet_Register_ByDate = (Button) view.findViewById(R.id.BtnSet_Register_ByDate);
        BtnSet_Register_ByDuration = (Button) view.findViewById(R.id.BtnSet_Register_ByDuration);
        TxtCMDSend_W = (TextView) view.findViewById(R.id.TxtCMDSend_W);
        BtnCMDSend = (Button) view.findViewById(R.id.BtnCMDSend);
        TxtCMDSend_R = (TextView) view.findViewById(R.id.TxtCMDSend_R);
        BtnSwitch_Code = (Button) view.findViewById(R.id.BtnSwitch_Code);
        TxtCMDSend_Depth = (TextView) view.findViewById(R.id.TxtCMDSend_Depth);
        TxtReplyCount_Depth = (TextView) view.findViewById(R.id.TxtReplyCount_Depth);
        BtnCMDSend_Depth = (Button) view.findViewById(R.id.BtnCMDSend_Depth);

        // The depth button's label shows the current packet interval in milliseconds rather than a
        // fixed title.
        BtnCMDSend_Depth.setText(String.valueOf(m_TimerInterval_SendData_HoleStatus));
        // The toggle's label names the mode a press switches to, so it reads Hex while text mode
        // is active.
        BtnSwitch_Code.setText("Hex");

        BtnRead_Stable.setText(m_Title_BtnRead);
        BtnSet_Stable.setText(m_Title_BtnSet);

        BtnRead_SN.setText(m_Title_BtnRead);
        BtnSet_SN.setText(m_Title_BtnSet);

        BtnRead_SSN.setText(m_Title_BtnRead);
        BtnSet_SSN.setText(m_Title_BtnSet);

        BtnSet_Logo.setText(m_Title_BtnSet);
        BtnSet_DeviceName.setText(m_Title_BtnSet);

        BtnSet_Register_ByDate.setText(m_Title_BtnSet);
        BtnSet_Register_ByDuration.setText(m_Title_BtnSet);

        Calendar calendar = Calendar.getInstance();
        m_Year_Start = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to keep m_Month_Start 1-based;
        // ShowDatePickerDialog subtracts it again for the dialog.
        m_Month_Start = calendar.get(Calendar.MONTH) + 1;
        m_Day_Start = calendar.get(Calendar.DAY_OF_MONTH);

        // Queued rather than called directly, so the label is written when the handler processes
        // the message.
        DoHandle_ChangeDate_Register();
    }

    /**
     * Every click goes to onClick, which dispatches by view id.
     */
    private void InitEvent() {
        BtnRead_Stable.setOnClickListener(this);
        BtnSet_Stable.setOnClickListener(this);
        BtnRead_SN.setOnClickListener(this);
        BtnSet_SN.setOnClickListener(this);
        BtnRead_SSN.setOnClickListener(this);
        BtnSet_SSN.setOnClickListener(this);
        BtnSet_Logo.setOnClickListener(this);
        BtnSet_DeviceName.setOnClickListener(this);
        TxtDate_Register.setOnClickListener(this);
        BtnSet_Register_ByDate.setOnClickListener(this);
        BtnSet_Register_ByDuration.setOnClickListener(this);
        BtnCMDSend.setOnClickListener(this);
        BtnSwitch_Code.setOnClickListener(this);
        BtnCMDSend_Depth.setOnClickListener(this);
        TxtReplyCount_Depth.setOnClickListener(this);

        TxtCMDSend_R.setInputType(InputType.TYPE_NULL); //禁止输入
        TxtCMDSend_R.setKeyListener(null);              //禁止输入
        TxtCMDSend_R.setFocusableInTouchMode(false); //不能获得焦点

        // Scrolling movement lets long command text scroll inside its box, and the touch listener
        // stops the outer scroll container from taking those gestures.
        TxtCMDSend_W.setMovementMethod(ScrollingMovementMethod.getInstance());
        TxtCMDSend_W.setOnTouchListener(touchListener);

        TxtCMDSend_R.setMovementMethod(ScrollingMovementMethod.getInstance());
        TxtCMDSend_R.setOnTouchListener(touchListener);
    }

    /**
     * Replaces the context captured in onCreateView.
     */
    public void SetSetting(Context context) {
        mContext = context;
    }

    /**
     * Only updates the flag; buttons and timers are left as they are.
     */
    public void SetConnectedStatus(boolean isConnected) {
        m_HasConnected_Device = isConnected;
    }

    /**
     * Receives parsed replies from the host. Each recognised type cancels the pending timeout,
     * re-enables all buttons and shows the result; unrecognised types change nothing.
     */
    public void SetReceiveData(ReceiveData receiveData) {

        switch (receiveData.GetDataType()) {

            case 1306://读取稳定设置参数
                StopTimer_SetParam();
                // Passing 0 matches no button id, so every button is enabled and gets its normal
                // label back.
                SetEnable_AllButton(0, true);
                DoOperation_ShowMsg_Toast("参数读取成功！");

                TxtStable_Threshold.setText(String.valueOf(receiveData.GetStableThreshold_SettingPara()));
                TxtEdge_Change.setText(String.valueOf(receiveData.GetChangeEdge_SettingPara()));
                TxtStable_Count.setText(String.valueOf(receiveData.GetStableCount_SettingPara()));
                break;

            case 1315://读取SN序列号
                StopTimer_SetParam();
                SetEnable_AllButton(0, true);
                DoOperation_ShowMsg_Toast("参数读取成功！");

                TxtSN_W.setText(receiveData.GetSNString());
                break;

            case 1317://读取SSN序列号
                StopTimer_SetParam();
                SetEnable_AllButton(0, true);
                // SetEnable_AllButton has only queued the relabelling at this point, so the read
                // button is expected to still show the waiting label when it started the request;
                // a read reply fills TxtSSN_W, while the same reply type after a write only
                // confirms it.
                if (BtnRead_SSN.getText().toString().trim().equals(m_Title_Disabled_Button)) {
                    DoOperation_ShowMsg_Toast("参数读取成功！");
                    TxtSSN_W.setText(receiveData.GetSSNString());
                } else {
                    DoOperation_ShowMsg_Toast("参数设置成功！");
                }
                break;

            case 1312:    //孔状态回复成功
                // During a depth run only the reply counter changes; no timer or button state is
                // touched.
                m_DataCount_R++;
                TxtReplyCount_Depth.setText(String.valueOf(m_DataCount_R));
                break;

            //这些操作的共性，发送后都会进行操作界面的重置。
            case 1305:
            case 1308:
            case 1314:
            case 1316:
            case 1351:
            case 1352:
                StopTimer_SetParam();
                SetEnable_AllButton(0, true);
                DoOperation_ShowMsg_Toast("参数设置成功！");
                break;

            //这些操作的共性，发送后根据返回结果，进行其它操作。
            case 1309:
                StopTimer_SetParam();
                m_IsNeedReboot = false;     //已有应答，之后的超时不再按改名处理
                SetEnable_AllButton(0, true);
                // The reply's OK flag decides which toast is shown.
                if (receiveData.GetIsOK_AtCmd()) {
                    DoOperation_ShowMsg_Toast("参数设置成功！");
                } else {
                    DoOperation_ShowMsg_Toast("参数设置失败！");
                }
                break;

            default:
                break;
        }
    }

    /**
     * The text goes through MyHandler, so the display mode is checked when the message is handled,
     * not when the data arrives.
     */
    public void SetReceiveDataString(String dataString) {
        DoHandle_ShowDataString_Receive(dataString);
    }

    /**
     * With Enabled true, each of the ten buttons is enabled and relabelled, and exceptButtonID is
     * ignored. With Enabled false, all ten are disabled without relabelling, and then the button
     * matching exceptButtonID is disabled again with the waiting label. Each change is a separate
     * message, and messages sent from one thread are handled in the order they were sent.
     */
    private void SetEnable_AllButton(int exceptButtonID, boolean Enabled) {
        if (Enabled) {
            DoOperation_SetEnableAndText_Button(R.id.BtnRead_Stable, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_Stable, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnRead_SN, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_SN, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnRead_SSN, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_SSN, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_Logo, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_DeviceName, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_Register_ByDate, true);
            DoOperation_SetEnableAndText_Button(R.id.BtnSet_Register_ByDuration, true);
        } else {
            DoOperation_SetEnableOnly_Button(R.id.BtnRead_Stable, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_Stable, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnRead_SN, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_SN, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnRead_SSN, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_SSN, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_Logo, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_DeviceName, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_Register_ByDate, false);
            DoOperation_SetEnableOnly_Button(R.id.BtnSet_Register_ByDuration, false);

            // An id that is not listed, such as 0, gets no waiting label, so all buttons are only
            // disabled.
            switch (exceptButtonID) {
                case R.id.BtnRead_Stable:
                    DoOperation_SetEnableAndText_Button(R.id.BtnRead_Stable, false);
                    break;
                case R.id.BtnSet_Stable:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_Stable, false);
                    break;
                case R.id.BtnRead_SN:
                    DoOperation_SetEnableAndText_Button(R.id.BtnRead_SN, false);
                    break;
                case R.id.BtnSet_SN:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_SN, false);
                    break;
                case R.id.BtnRead_SSN:
                    DoOperation_SetEnableAndText_Button(R.id.BtnRead_SSN, false);
                    break;
                case R.id.BtnSet_SSN:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_SSN, false);
                    break;
                case R.id.BtnSet_Logo:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_Logo, false);
                    break;
                case R.id.BtnSet_DeviceName:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_DeviceName, false);
                    break;
                case R.id.BtnSet_Register_ByDate:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_Register_ByDate, false);
                    break;
                case R.id.BtnSet_Register_ByDuration:
                    DoOperation_SetEnableAndText_Button(R.id.BtnSet_Register_ByDuration, false);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * A new Message and Bundle are built on every call; the helpers below follow the same pattern,
     * so code on timer threads never touches views directly.
     */
    private void DoOperation_ShowMsg_Toast(String str) {
        Message msg = new Message();
        msg.what = MessageType_ShowMsg_Toast;
        Bundle data = new Bundle();
        data.clear();
        data.putString("MsgStr", str);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * The handler sends this to Operation_SetEnableOnly_Button, which keeps the button's current
     * label.
     */
    private void DoOperation_SetEnableOnly_Button(int btnID, boolean Enabled) {
        Message msg = new Message();
        msg.what = MessageType_SetEnableOnly_Button;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("BtnID", btnID);
        data.putBoolean("Enabled", Enabled);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * The handler sends this to Operation_SetEnableAndText_Button, which also switches the label
     * between the normal title and the waiting title.
     */
    private void DoOperation_SetEnableAndText_Button(int btnID, boolean Enabled) {
        Message msg = new Message();
        msg.what = MessageType_SetEnableAndText_Button;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("BtnID", btnID);
        data.putBoolean("Enabled", Enabled);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Carries no payload; the handler formats the stored date fields when the message runs.
     */
    private void DoHandle_ChangeDate_Register() {
        Message msg = new Message();
        msg.what = MessageType_ChangeDate_Register;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_ShowDataString_Receive(String str) {
        Message msg = new Message();
        msg.what = MessageType_ShowDataString_Receive;
        Bundle data = new Bundle();
        data.clear();
        data.putString("DataStr", str);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }


    /**
     * The handler stores the depth and starts the packet timer, so the countdown begins from the
     * handler's thread.
     */
    private void DoHandle_SendData_HoleStatus(float depth) {
        Message msg = new Message();
        msg.what = MessageType_SendData_HoleStatus;
        Bundle data = new Bundle();
        data.clear();
        data.putFloat("FirstDepth", depth);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Lets the timer task re-enable the depth button once the countdown ends.
     */
    private void DoHandle_SetEnable_BtnCMDSend_Depth(boolean Enabled) {
        Message msg = new Message();
        msg.what = MessageType_SetEnable_BtnCMDSend_Depth;
        Bundle data = new Bundle();
        data.clear();
        data.putBoolean("BtnEnabled", Enabled);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Ids that are not listed, including 0, fall through to default and change nothing.
     */
    private void Operation_SetEnableOnly_Button(int btnID, boolean Enabled) {
        switch (btnID) {
            case R.id.BtnRead_Stable:
                BtnRead_Stable.setEnabled(Enabled);
                break;
            case R.id.BtnSet_Stable:
                BtnSet_Stable.setEnabled(Enabled);
                break;
            case R.id.BtnRead_SN:
                BtnRead_SN.setEnabled(Enabled);
                break;
            case R.id.BtnSet_SN:
                BtnSet_SN.setEnabled(Enabled);
                break;
            case R.id.BtnRead_SSN:
                BtnRead_SSN.setEnabled(Enabled);
                break;
            case R.id.BtnSet_SSN:
                BtnSet_SSN.setEnabled(Enabled);
                break;
            case R.id.BtnSet_Logo:
                BtnSet_Logo.setEnabled(Enabled);
                break;
            case R.id.BtnSet_DeviceName:
                BtnSet_DeviceName.setEnabled(Enabled);
                break;
            case R.id.BtnSet_Register_ByDate:
                BtnSet_Register_ByDate.setEnabled(Enabled);
                break;
            case R.id.BtnSet_Register_ByDuration:
                BtnSet_Register_ByDuration.setEnabled(Enabled);
                break;
            default:
                break;
        }
    }

    /**
     * When enabled, read buttons get m_Title_BtnRead and set buttons get m_Title_BtnSet; a
     * disabled button shows m_Title_Disabled_Button, which the SSN reply check relies on.
     */
    private void Operation_SetEnableAndText_Button(int btnID, boolean Enabled) {
        switch (btnID) {
            case R.id.BtnRead_Stable:
                BtnRead_Stable.setEnabled(Enabled);
                BtnRead_Stable.setText(Enabled ? m_Title_BtnRead : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_Stable:
                BtnSet_Stable.setEnabled(Enabled);
                BtnSet_Stable.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnRead_SN:
                BtnRead_SN.setEnabled(Enabled);
                BtnRead_SN.setText(Enabled ? m_Title_BtnRead : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_SN:
                BtnSet_SN.setEnabled(Enabled);
                BtnSet_SN.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnRead_SSN:
                BtnRead_SSN.setEnabled(Enabled);
                BtnRead_SSN.setText(Enabled ? m_Title_BtnRead : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_SSN:
                BtnSet_SSN.setEnabled(Enabled);
                BtnSet_SSN.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_Logo:
                BtnSet_Logo.setEnabled(Enabled);
                BtnSet_Logo.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_DeviceName:
                BtnSet_DeviceName.setEnabled(Enabled);
                BtnSet_DeviceName.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_Register_ByDate:
                BtnSet_Register_ByDate.setEnabled(Enabled);
                BtnSet_Register_ByDate.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            case R.id.BtnSet_Register_ByDuration:
                BtnSet_Register_ByDuration.setEnabled(Enabled);
                BtnSet_Register_ByDuration.setText(Enabled ? m_Title_BtnSet : m_Title_Disabled_Button);
                break;
            default:
                break;
        }
    }

    private void Handle_ChangeDate_Register() {
        // Formatted with the English locale and a zero-padded month and day, so month 3 and day 5
        // appear as 03 and 05 after the year.
        String str = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_Start, m_Month_Start, m_Day_Start);
        TxtDate_Register.setText(str);
    }

    /**
     * The mode is read when each string is shown, so toggling it changes only later strings; text
     * already on screen is not redrawn.
     */
    private void Handle_ShowDataString_Receive(String dataString) {
        if (m_IsDataShow_ASCII) {
            TxtCMDSend_R.setText(dataString);
        } else {
            TxtCMDSend_R.setText(GetHexString(dataString));
        }
    }

    /**
     * Encodes the string as GB2312 and writes each byte as two uppercase hex digits followed by a
     * space, so "AB" becomes "41 42 " with a trailing space. Negative bytes print unsigned, for
     * example -1 as FF, because %X on a Byte adds 256 to negative values.
     */
    private String GetHexString(String dataString) {
        // Null, empty and whitespace-only input all return an empty string.
        if (dataString == null || dataString.trim().equals("")) {
            return "";
        }

        String str = "";
        byte[] bytes = null;

        try {
            bytes = dataString.getBytes("gb2312");
            for (int i = 0; i < bytes.length; i++) {
                str += String.format(MainActivity.MyLocale_EN, "%02X", bytes[i]) + " ";
            }
            return str;
        } catch (Exception ex) {
            // If the charset is unavailable, getBytes throws before anything is appended, so str
            // is still empty when the US-ASCII attempt starts.
            DoOperation_ShowMsg_Toast("gb2312:CharsetName Is Not Exist!");
        }

        try {
            bytes = dataString.getBytes("US-ASCII");
            for (int i = 0; i < bytes.length; i++) {
                str += String.format(MainActivity.MyLocale_EN, "%02X", bytes[i]) + " ";
            }
            return str;
        } catch (Exception ex) {
            DoOperation_ShowMsg_Toast(":Data Convert Error!");
        }

        // Reached only when both encodings have failed.
        return "";
    }

    /**
     * Takes a 1-based month and passes it 0-based to the dialog; the listener converts it back,
     * stores the choice and queues the label refresh.
     */
    private void ShowDatePickerDialog(int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        m_Year_Start = year;
                        m_Month_Start = monthOfYear+1;
                        m_Day_Start = dayOfMonth;
                        DoHandle_ChangeDate_Register();
                    }
                }
                , year, month - 1, day);
        dialog.show();
    }

    /**
     * The first packet goes out one interval after this call, not immediately.
     */
    private void Handle_SendData_HoleStatus(float firstDepth) {
        m_FirstDepth = firstDepth;
        StartTimer_SendData_HoleStatus();
    }

    private void Handle_SetEnable_BtnCMDSend_Depth(boolean btnEnabled){
        BtnCMDSend_Depth.setEnabled(btnEnabled);
    }


    /**
     * Applies every widget update in one place; each case reads the Bundle keys its sending helper
     * wrote, so the key names on both sides must match.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();
            switch (msg.what) {
                case MessageType_ShowMsg_Toast:
                    String AMsgStr = data.getString("MsgStr");
                    myToast.ShowMsg(AMsgStr);
                    break;
                case MessageType_SetEnableOnly_Button:
                    int ABtnID = data.getInt("BtnID");
                    boolean AEnabled = data.getBoolean("Enabled");
                    Operation_SetEnableOnly_Button(ABtnID, AEnabled);
                    break;
                case MessageType_SetEnableAndText_Button:
                    int ABtnID1 = data.getInt("BtnID");
                    boolean AEnabled1 = data.getBoolean("Enabled");
                    Operation_SetEnableAndText_Button(ABtnID1, AEnabled1);
                    break;
                case MessageType_ChangeDate_Register:
                    Handle_ChangeDate_Register();
                    break;
                case MessageType_ShowDataString_Receive:
                    String DataString = data.getString("DataStr");
                    Handle_ShowDataString_Receive(DataString);
                    break;
                case MessageType_SendData_HoleStatus:
                    float firstDepth=data.getFloat("FirstDepth");
                    Handle_SendData_HoleStatus(firstDepth);
                    break;
                case MessageType_SetEnable_BtnCMDSend_Depth:
                    boolean BtnEnabled=data.getBoolean("BtnEnabled");
                    Handle_SetEnable_BtnCMDSend_Depth(BtnEnabled);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One-shot timeout scheduled by StartTimer_SetParam; it runs on the Timer's own thread, so it
     * reports only through queued messages.
     */
    class TimerTask_SetParam extends TimerTask {
        @Override
        public void run() {
            // A device-name change with no reply before the timeout is treated as sent; the flag
            // is cleared so the next timeout is reported as a failure.
            if (m_IsNeedReboot == true) {
                DoOperation_ShowMsg_Toast("命令已经发送！\n请重启设备进行结果验证！");
                m_IsNeedReboot = false;
            } else {
                DoOperation_ShowMsg_Toast("命令发送失败！请稍候重新尝试...");
            }

            // Re-enables the buttons whichever message was shown.
            SetEnable_AllButton(0, true);
        }
    }

    /**
     * Any earlier timer is stopped first, so at most one request timeout is pending; a new Timer
     * is created each time because a cancelled Timer cannot schedule again.
     */
    public void StartTimer_SetParam() {
        StopTimer_SetParam();
        m_Timer_SetParam = new Timer();
        m_TimerTask_SetParam = new TimerTask_SetParam();
        m_Timer_SetParam.schedule(m_TimerTask_SetParam, m_TimerInterval_SetParam);
    }

    /**
     * Both references are null-checked, so this can be called when nothing is pending; the timer
     * reference is cleared so the next start creates a new one.
     */
    public void StopTimer_SetParam() {
        if (m_TimerTask_SetParam != null) {
            m_TimerTask_SetParam.cancel();
        }
        if (m_Timer_SetParam != null) {
            m_Timer_SetParam.cancel();
            m_Timer_SetParam.purge();
            m_Timer_SetParam = null;
        }
    }

    /**
     * Each run sends one packet and then schedules the next run on a new timer, so the interval is
     * read again at every step.
     */
    class TimerTask_SendData_HoleStatus extends TimerTask {
        @Override
        public void run() {

            MeasureData myHoleData = new MeasureData();
            // Only direction and depth are set; all other fields of the packet are taken from the
            // new MeasureData as constructed.
            myHoleData.SetDirection(0);
            myHoleData.SetCurrentDepth(m_FirstDepth);
            String pkageStr=GetPackageStr_HoleStatus(myHoleData);
            SendCommand_ToParent(pkageStr);

            // Example: a start of 1.0 sends packets for 1.0, 0.5 and 0.0; after the third send the
            // value is -0.5, so the timer stops, the button is re-enabled and the depth is reset
            // to 0. A negative start sends exactly one packet.
            m_FirstDepth -= 0.5F;

            if (m_FirstDepth >= 0) {
                // Called from inside the running task: cancelling this task's own Timer does not
                // interrupt the current run, and a new Timer takes the next step.
                StartTimer_SendData_HoleStatus();
            } else {
                StopTimer_SendData_HoleStatus();
                DoHandle_SetEnable_BtnCMDSend_Depth(true);

                m_FirstDepth=0;
            }
        }
    }

    /**
     * Same stop-then-schedule pattern as StartTimer_SetParam, using the interval value current at
     * this moment.
     */
    public void StartTimer_SendData_HoleStatus() {
        StopTimer_SendData_HoleStatus();
        m_Timer_SendData_HoleStatus = new Timer();
        m_TimerTask_SendData_HoleStatus = new TimerTask_SendData_HoleStatus();
        m_Timer_SendData_HoleStatus.schedule(m_TimerTask_SendData_HoleStatus, m_TimerInterval_SendData_HoleStatus);
    }

    public void StopTimer_SendData_HoleStatus() {
        if (m_TimerTask_SendData_HoleStatus != null) {
            m_TimerTask_SendData_HoleStatus.cancel();
        }
        if (m_Timer_SendData_HoleStatus != null) {
            m_Timer_SendData_HoleStatus.cancel();
            m_Timer_SendData_HoleStatus.purge();
            m_Timer_SendData_HoleStatus = null;
        }
    }

    /**
     * Read requests send a fixed command, start the timeout, then disable the buttons and mark
     * this one as waiting; the matching reply type in SetReceiveData ends the wait.
     */
    private void OnBtnRead_Stable() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String Data = "RSetting;VC:0;";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnRead_Stable, false);
    }

    private void OnBtnSet_Stable() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();
        // Threshold and edge change pass ZeroN as true, so only their 0 minimum is checked; the
        // count must be from 1 to 49. Example: 30, 5 and 10 produce
        // WSetting;VC:3;SE:30;CE:5;Cnt:10;.
        if (!IsDataValid(TxtStable_Threshold, 0, 100, true, false)) {return;}
        if (!IsDataValid(TxtEdge_Change, 0, 100, true, false)) {return;}
        if (!IsDataValid(TxtStable_Count, 1, 49, false, false)) {return;}

        // These parses cannot fail, because IsDataValid has already parsed the same untrimmed
        // text.
        int StableThreshold = Integer.parseInt(TxtStable_Threshold.getText().toString());
        int EdgeChange = Integer.parseInt(TxtEdge_Change.getText().toString());
        int StableCount = Integer.parseInt(TxtStable_Count.getText().toString());

        String Data = "WSetting;VC:3;";
        Data = Data + "SE:" + StableThreshold + ";";
        Data = Data + "CE:" + EdgeChange + ";";
        Data = Data + "Cnt:" + StableCount + ";";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_Stable, false);
    }

    private void OnBtnRead_SN() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String Data = "RSN;VC:0;";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnRead_SN, false);
    }

    private void OnBtnSet_SN() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String SN = TxtSN_W.getText().toString().trim();
        // Only the trimmed length is checked; exactly 10 characters follow the SN: key, as in
        // WSN;VC:1;SN:0123456789;.
        if (SN.length() != 10) {
            TxtSN_W.setError("序列号输入错误！" + "正确的格式应该为10位10进制有效数字！");
            TxtSN_W.requestFocus();
            return;
        }

        String Data = "WSN;VC:1;";
        Data = Data + "SN:" + SN + ";";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_SN, false);

    }

    private void OnBtnRead_SSN() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String Data = "RSSN;VC:0;";
        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnRead_SSN, false);

    }

    private void OnBtnSet_SSN() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        // Uses the same SN: key as the SN write; only the command name WSSN differs.
        String SSN = TxtSSN_W.getText().toString().trim();
        if (SSN.length() != 10) {
            TxtSSN_W.setError("序列号输入错误！" + "正确的格式应该为10位10进制有效数字！");
            TxtSSN_W.requestFocus();
            return;
        }

        String Data = "WSSN;VC:1;";
        Data = Data + "SN:" + SSN + ";";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_SSN, false);
    }

    private void OnBtnSet_Logo() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String LogoName = Txt_Logo_W.getText().toString();
        // The untrimmed length must be from 1 to 20 characters; the command goes out through the
        // overload that names GB2312 as the charset for the host.
        if (LogoName.length() <= 0 || LogoName.length() > 20) {
            Txt_Logo_W.setError("数据长度应当介于1～20 ");
            Txt_Logo_W.requestFocus();
            return;
        }

        String Data = "LogoName;VC:1;";
        Data = Data + "LN:" + LogoName + ";";

        SendCommand_ToParent(Data, "gb2312");

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_Logo, false);
    }

    private void OnBtnSet_DeviceName() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String DeviceName = Txt_DeviceName_W.getText().toString();
        if (DeviceName.length() <= 0 || DeviceName.length() > 15) {
            Txt_DeviceName_W.setError("数据长度应当介于1～12 ");
            Txt_DeviceName_W.requestFocus();
            return;
        }

        // The name is wrapped in an AT command ending in CR LF, and "000000" plus a comma is
        // prepended before it is passed to onSendATCmd.
        String Data = "AT+Name=" + DeviceName + "\r\n";

        SendATCmd_ToParent("000000" + "," + Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_DeviceName, false);

        m_IsNeedReboot = true;      //只对设置内部名称，重启设备操作
    }


    /**
     * Opens the picker at the stored date; nothing is sent until a registration Set button is
     * pressed.
     */
    private void OnTxtDate_Register() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        ShowDatePickerDialog(m_Year_Start, m_Month_Start, m_Day_Start);
    }

    private void OnBtnSet_Register_ByDate() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();
        Calendar mCal = Calendar.getInstance();//创建Calendar的实例
        int m_Hour_Start = mCal.get(Calendar.HOUR_OF_DAY);//时
        int m_Minute_Start = mCal.get(Calendar.MINUTE);//分
        int m_Second_Start = mCal.get(Calendar.SECOND);

        // Splits the year's decimal text after its second character; the eight hex digits are
        // inserted between the two parts.
        String mYear = String.valueOf(m_Year_Start).substring(0, 2);
        String mYearSec = String.valueOf(m_Year_Start).substring(2);

        // 月日与当前时分秒编码为8位十六进制，夹在年份前两位和后两位之间
        int time1 = (m_Month_Start * 32 + m_Day_Start) * 24 + m_Hour_Start;
        int time2 = time1 * 60 + m_Minute_Start;
        // Example: month 3, day 15, at 10:30:45 gives time1 (3*32+15)*24+10 = 2674, time2
        // 2674*60+30 = 160470 and time3 160470*60+45 = 9628245, formatted as 0092EA55. The largest
        // value, month 12 day 31 at 23:59:59, is 35942399, so the int never overflows and eight
        // hex digits always suffice.
        int time3 = time2 * 60 + m_Second_Start;
        String mDeadLine = (String.valueOf(mYear)) + (String.format(MainActivity.MyLocale_EN, "%08X", (int) (time3))) + (String.valueOf(mYearSec));

        String Data = "Register;VC:1;";
        Data = Data + "DL:" + mDeadLine + ";";

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_Register_ByDate, false);
    }

    private void OnBtnSet_Register_ByDuration() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();
        // Accepts whole days from 1 to 9999; for example, 30 produces Register;VC:1;UD:30;.
        if (!IsDataValid(TxtDuration_Register, 1, 9999, false, false)) {return;}

        String mDuration = TxtDuration_Register.getText().toString().trim();
        int UseDays = Integer.parseInt(mDuration);

        String Data = "Register;VC:1;";
        Data = Data + "UD:" + UseDays + ";";      //设备注册 按时间长度

        SendCommand_ToParent(Data);

        StartTimer_SetParam();
        SetEnable_AllButton(R.id.BtnSet_Register_ByDuration, false);
    }

    /**
     * Sends the trimmed text unchanged, without starting a timeout or disabling any button.
     */
    private void OnBtnCMDSend() {

        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        String Data = TxtCMDSend_W.getText().toString().trim();

        SendCommand_ToParent(Data);
    }

    /**
     * Changes only the flag and the label; the label names the mode the next press would select.
     */
    private void OnBtnSwitch_Code() {
        if (m_IsDataShow_ASCII) {
            m_IsDataShow_ASCII = false;
            BtnSwitch_Code.setText("ASCII");
        } else {
            m_IsDataShow_ASCII = true;
            BtnSwitch_Code.setText("Hex");
        }
    }

    /**
     * Validates the start depth, disables the depth button, resets the reply counter and queues
     * the start; the timer task re-enables the button when the countdown drops below zero.
     */
    private void OnBtnCMDSend_Depth() {
        if (!m_HasConnected_Device) {
            DoOperation_ShowMsg_Toast("请先连接蓝牙设备！");
            return;
        }
        ClearAllError();

        if(!IsDataValid_Depth(TxtCMDSend_Depth)){return;}

        BtnCMDSend_Depth.setEnabled(false);
        m_DataCount_R=0;
        TxtReplyCount_Depth.setText("0");

        DoHandle_SendData_HoleStatus(Float.valueOf(TxtCMDSend_Depth.getText().toString().trim()));
    }

    /**
     * Builds a packet of semicolon-separated fields in the fixed order HStatus, VC, Dep, Dir, HX,
     * HY, CSX, CSY, reading each value from the MeasureData string getters after
     * ReCaculateDataString has been called on it.
     */
    public String GetPackageStr_HoleStatus(MeasureData measureData) {
        measureData.ReCaculateDataString();

        String mPackageStr = "";

        mPackageStr = "HStatus" + ";";
        mPackageStr = mPackageStr + "VC:" + measureData.GetString_ValueCount() + ";";
        mPackageStr = mPackageStr + "Dep:" + measureData.GetString_CurrentDepth() + ";";
        mPackageStr = mPackageStr + "Dir:" + measureData.GetString_Direction() + ";";
        mPackageStr = mPackageStr + "HX:" + measureData.GetString_Data_HX() + ";";
        mPackageStr = mPackageStr + "HY:" + measureData.GetString_Data_HY() + ";";
        mPackageStr = mPackageStr + "CSX:" + measureData.GetString_Data_CSX() + ";";
        mPackageStr = mPackageStr + "CSY:" + measureData.GetString_Data_CSY() + ";";

        return  mPackageStr;
    }

    /**
     * Parses the field as an int, and marks an error on text that does not parse, including empty
     * text. ZeroN true checks only VMin; NegtiveN true with ZeroN false checks only VMax;
     * otherwise both bounds apply, with the error text chosen to match. For example, with ZeroN
     * true and VMin 0, -1 is rejected and 150 is accepted.
     */
    private boolean IsDataValid(TextView textView, int VMin, int VMax, boolean ZeroN, boolean NegtiveN) {
        String ErrorMsg = "数据输入错误！\n数据范围是：" + String.valueOf(VMin) + "～" + String.valueOf(VMax);
        if (ZeroN == true) {
            ErrorMsg = "数据输入错误！\n数据不能小于" + String.valueOf(VMin);
        } else if (NegtiveN == true) {
            ErrorMsg = "数据输入错误！\n数据不能大于" + String.valueOf(VMax);
        }
        int Temp = 0;
        try {
            Temp = Integer.parseInt(textView.getText().toString());
        } catch (Exception ex) {
            textView.setError(ErrorMsg);
            textView.requestFocus();
            return false;
        }

        if (ZeroN == true) {
            if (Temp < VMin) {
                textView.setError(ErrorMsg);
                textView.requestFocus();
                return false;
            }
        } else if (NegtiveN == true) {
            if (Temp > VMax) {
                textView.setError(ErrorMsg);
                textView.requestFocus();
                return false;
            }
        } else {
            if (Temp < VMin || Temp > VMax) {
                textView.setError(ErrorMsg);
                textView.requestFocus();
                return false;
            }
        }
        return true;
    }

    private boolean IsDataValid_Depth(TextView textView) {
        // Empty text is caught here with the same message that a failed parse gives below.
        if(textView.getText().toString().equals("")){
            textView.setError("请输入正确的数据！(0.5的倍数)");
            textView.requestFocus();
            return false;
        }

        try {
            // Divides by 0.5 and compares the result with its truncated value: 2.5 gives 5.0 and
            // passes, while 2.3 gives 4.6 against 4.0 and fails. The sign is not checked, so -1
            // passes as -2.0.
            double dValue= Double.parseDouble(textView.getText().toString())/0.5;
            double iValue = (int)dValue;

            if(dValue!= iValue){
                textView.setError("请输入正确的数据！(0.5的倍数)");
                textView.requestFocus();
                return false;
            }
        } catch (Exception ex) {
            textView.setError("请输入正确的数据！(0.5的倍数)");
            textView.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Clears the error markers on the stable, SN, SSN, logo and device-name inputs before a new
     * attempt.
     */
    private void ClearAllError() {
        TxtStable_Threshold.setError(null);
        TxtEdge_Change.setError(null);
        TxtStable_Count.setError(null);

        TxtSN_W.setError(null);
        TxtSSN_W.setError(null);
        Txt_Logo_W.setError(null);
        Txt_DeviceName_W.setError(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.TxtDate_Register:
                OnTxtDate_Register();
                break;
            case R.id.TxtReplyCount_Depth:
                // Cycles 200, 300, 500, 800, 1000 and back to 200; any other value restarts the
                // cycle at 200. The new value appears on the depth button and applies from the
                // next scheduled packet.
                if(m_TimerInterval_SendData_HoleStatus==200){
                    m_TimerInterval_SendData_HoleStatus=300;
                }else if(m_TimerInterval_SendData_HoleStatus==300){
                    m_TimerInterval_SendData_HoleStatus=500;
                }else if(m_TimerInterval_SendData_HoleStatus==500){
                    m_TimerInterval_SendData_HoleStatus=800;
                }else if(m_TimerInterval_SendData_HoleStatus==800){
                    m_TimerInterval_SendData_HoleStatus=1000;
                }else {
                    m_TimerInterval_SendData_HoleStatus=200;
                }

                BtnCMDSend_Depth.setText(String.valueOf(m_TimerInterval_SendData_HoleStatus));
                break;

            case R.id.BtnRead_Stable:
                OnBtnRead_Stable();
                break;
            case R.id.BtnSet_Stable:
                OnBtnSet_Stable();
                break;
            case R.id.BtnRead_SN:
                OnBtnRead_SN();
                break;
            case R.id.BtnSet_SN:
                OnBtnSet_SN();
                break;
            case R.id.BtnRead_SSN:
                OnBtnRead_SSN();
                break;
            case R.id.BtnSet_SSN:
                OnBtnSet_SSN();
                break;
            case R.id.BtnSet_Logo:
                OnBtnSet_Logo();
                break;
            case R.id.BtnSet_DeviceName:
                OnBtnSet_DeviceName();
                break;
            case R.id.BtnSet_Register_ByDate:
                OnBtnSet_Register_ByDate();
                break;
            case R.id.BtnSet_Register_ByDuration:
                OnBtnSet_Register_ByDuration();
                break;
            case R.id.BtnCMDSend:
                OnBtnCMDSend();
                break;
            case R.id.BtnSwitch_Code:
                OnBtnSwitch_Code();
                break;
            case R.id.BtnCMDSend_Depth:
                OnBtnCMDSend_Depth();
                break;

            default:
                break;
        }
    }



    /**
     * Drops the command silently when no listener is set; callers still start their timeout, which
     * later shows the failure toast.
     */
    public void SendCommand_ToParent(String content) {
        if (onListener_AdvSetting == null) {
            return;
        }
        onListener_AdvSetting.onSendCommand(content);
    }

    /**
     * Same as above, but also passes the charset name to the host.
     */
    public void SendCommand_ToParent(String content, String charsetName) {
        if (onListener_AdvSetting == null) {
            return;
        }
        onListener_AdvSetting.onSendCommand(content, charsetName);
    }

    /**
     * AT commands take this separate path to the host.
     */
    public void SendATCmd_ToParent(String content) {
        if (onListener_AdvSetting == null) {
            return;
        }
        onListener_AdvSetting.onSendATCmd(content);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * An alternative to assigning the public field directly; passing null stops all sending.
     */
    public void setOnListener_AdvSetting(OnListener_AdvSetting onListener_AdvSetting) {
        this.onListener_AdvSetting = onListener_AdvSetting;
    }
}
