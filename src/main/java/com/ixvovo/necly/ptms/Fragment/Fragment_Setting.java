/*
 * Runs a settings screen: it shows the values of a SettingItem in switches and text fields, lets
 * the user edit them, checks them and saves them back, and switches the interface language between
 * two choices. onCreateView finds the views and wires the listeners, then posts messages to
 * MyHandler so that labels and then setting values are filled in after the view has been returned.
 * Most numeric fields take no keystrokes; a tap opens a SettingViewInput dialog whose result goes
 * back only into that field. Nothing reaches m_Setting until OnBtnOK passes its checks, copies
 * every control into it, saves it and reports to OnListener_Setting.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.SettingViewInput;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Handles clicks and switch changes for every wired view itself; onClick and onCheckedChanged
 * dispatch on the view's resource id. The host supplies the data with SetSetting and the strings
 * with SetLanguageItem, and hears about saves and language changes through OnListener_Setting.
 */
public class Fragment_Setting extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Becomes true at the end of onCreateView and is not reset anywhere in this class. SetSetting
     * checks it to decide whether the views exist and the setting values need to be redrawn at
     * once.
     */
    private boolean m_HasShowed = false;

    /**
     * Message codes for MyHandler. They only need to be distinct from one another, because
     * handleMessage switches on them.
     */
    private final static int MessageType_ReloadLanguage = 7001;
    private final static int MessageType_ReloadLanguageAndData = 7002;
    private final static int MessageType_ReloadSettingData = 7003;
    private final static int MessageType_LanguageChanged = 7004;
    private final static int MessageType_ShowDialog_Input = 7005;

    private OnFragmentInteractionListener mListener;
    /**
     * Source and target of every displayed value. While it is null, Handle_ReloadSettingData
     * leaves the views alone, OnBtnOK saves nothing and HasDataChanged returns false.
     */
    private SettingItem m_Setting = null;
    private Context mContext = null;
    /**
     * Built together with the fragment, so it is bound to the looper of the thread that constructs
     * the fragment. Every DoHandle_ method posts to it, so the matching Handle_ method runs later
     * on that thread.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Placeholder built with index 0 until the host passes its own through SetLanguageItem. All
     * label, switch, dialog and error texts are read from its m_Language_Setting.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    /**
     * The language choice currently in effect on this screen. It is loaded from m_Setting and
     * changed live by the single-choice list in ChangeLanguage. OnBtnOK saves it, and
     * HasDataChanged compares it with the stored index.
     */
    private int m_Language_Index;
    private AlertDialog m_Dialog_Language;
    /**
     * Held in a field so the OK and Cancel callbacks of the input view, which are set before the
     * dialog exists, can dismiss it.
     */
    private AlertDialog m_Dialog_SettingViewInput;

    private TextView Label_KeepScreenON;
    private Switch Switch_KeepScreenON;
    private TextView Label_DetectConnections;
    private Switch Switch_DetectConnections;
    private TextView Label_AutoHole;
    private Switch Switch_AutoHole;
    private TextView Label_Diff_GPS;
    private TextView TxtDiff_GPS;
    private TextView Label_AutoConnect;
    private Switch Switch_AutoConnect;
    private TextView Label_AutoDataMeasure;
    private Switch Switch_AutoDataMeasure;
    private TextView Label_ResultAnalyse;
    private ImageView IvBtn_ResultAnalyse;
    private ImageView IvBtn_TCheckValue;
    private TextView Label_TCheckValue;
    private TextView Label_TCheckValue_X;
    private TextView Label_TCheckValue_Y;
    private TextView TxtTCheckValue_X;
    private TextView TxtTCheckValue_Y;
    private ImageView IvBtn_TDisplacementAll_BL;
    private TextView Label_TDisplacementAll_BL;
    private TextView Label_TDisplacementAll_X_BL;
    private TextView Label_TDisplacementAll_Y_BL;
    private TextView TxtTDisplacementAll_X_BL;
    private TextView TxtTDisplacementAll_Y_BL;
    private ImageView IvBtn_TDisplacementAll_Last;
    private TextView Label_TDisplacementAll_Last;
    private TextView Label_TDisplacementAll_X_Last;
    private TextView Label_TDisplacementAll_Y_Last;
    private TextView TxtTDisplacementAll_X_Last;
    private TextView TxtTDisplacementAll_Y_Last;
    private CardView CardView_Language;
    private TextView Label_Language;
    private LinearLayout MyLLayout_Language;
    private TextView TxtLanguage;
    private TextView TxtSymbol_Language;
    private CardView CardView_SysSetting;
    private TextView Label_SysSetting;
    private Button BtnOK;
    private TextView Label_Stable_Count;
    private TextView Label_Stable_Diff;
    private TextView TxtStable_Count;
    private TextView TxtStable_Diff;
    private TextView Label_DataChange_Diff;
    private TextView TxtDataChange_Diff;

    /**
     * Receiver of language-change and save notifications. It may stay null, and both
     * Send..._ToParent methods then return without doing anything.
     */
    public OnListener_Setting onListener_Setting = null;


    /**
     * Stores the two strings in the arguments Bundle, where onCreate reads them back, so they come
     * back when the system recreates the fragment.
     */
    public static Fragment_Setting newInstance(String param1, String param2) {
        Fragment_Setting fragment = new Fragment_Setting();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Setting() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Used for dialogs, toasts and the screen width. SetSetting later replaces it with the
        // context it is given.
        mContext = view.getContext();

        InitView(view);

        InitEvent();

        // Both reloads are only queued here and run in order after the view is returned: labels
        // first, then values. Setting the switches afterwards fires onCheckedChanged, which fixes
        // the switch text and enables or disables the dependent fields.
        DoHandle_ReloadLanguage();

        DoHandle_ReloadSettingData();

        // From now on SetSetting redraws the values as soon as it gets a new SettingItem.
        m_HasShowed = true;

        return view;
    }

    /**
     * Caches every view this class touches. Every later method uses these fields, so this must run
     * before InitEvent and before any queued message is handled.
     */
    private void InitView(View v) {
        Label_KeepScreenON = (TextView) v.findViewById(R.id.Label_KeepScreenON);
        Switch_KeepScreenON = (Switch) v.findViewById(R.id.Switch_KeepScreenON);

        Label_DetectConnections = (TextView) v.findViewById(R.id.Label_DetectConnections);
        Switch_DetectConnections = (Switch) v.findViewById(R.id.Switch_DetectConnections);

        Label_AutoHole = (TextView) v.findViewById(R.id.Label_AutoHole);
        Switch_AutoHole = (Switch) v.findViewById(R.id.Switch_AutoHole);

        Label_Diff_GPS = (TextView) v.findViewById(R.id.Label_Diff_GPS);
        TxtDiff_GPS = (TextView) v.findViewById(R.id.TxtDiff_GPS);

        Label_AutoConnect = (TextView) v.findViewById(R.id.Label_AutoConnect);
        Switch_AutoConnect = (Switch) v.findViewById(R.id.Switch_AutoConnect);

        Label_AutoDataMeasure = (TextView) v.findViewById(R.id.Label_AutoDataMeasure);
        Switch_AutoDataMeasure = (Switch) v.findViewById(R.id.Switch_AutoDataMeasure);

        Label_Stable_Count = (TextView) v.findViewById(R.id.Label_Stable_Count);
        Label_Stable_Diff = (TextView) v.findViewById(R.id.Label_Stable_Diff);
        Label_DataChange_Diff = (TextView) v.findViewById(R.id.Label_DataChange_Diff);
        TxtStable_Count = (TextView) v.findViewById(R.id.TxtStable_Count);
        TxtStable_Diff = (TextView) v.findViewById(R.id.TxtStable_Diff);
        TxtDataChange_Diff = (TextView) v.findViewById(R.id.TxtDataChange_Diff);

        Label_ResultAnalyse = (TextView) v.findViewById(R.id.Label_ResultAnalyse);
        IvBtn_ResultAnalyse = (ImageView) v.findViewById(R.id.IvBtn_ResultAnalyse);

        IvBtn_TCheckValue = (ImageView) v.findViewById(R.id.IvBtn_TCheckValue);
        Label_TCheckValue = (TextView) v.findViewById(R.id.Label_TCheckValue);
        Label_TCheckValue_X = (TextView) v.findViewById(R.id.Label_TCheckValue_X);
        Label_TCheckValue_Y = (TextView) v.findViewById(R.id.Label_TCheckValue_Y);
        TxtTCheckValue_X = (TextView) v.findViewById(R.id.TxtTCheckValue_X);
        TxtTCheckValue_Y = (TextView) v.findViewById(R.id.TxtTCheckValue_Y);

        IvBtn_TDisplacementAll_BL = (ImageView) v.findViewById(R.id.IvBtn_TDisplacementAll_BL);
        Label_TDisplacementAll_BL = (TextView) v.findViewById(R.id.Label_TDisplacementAll_BL);
        Label_TDisplacementAll_X_BL = (TextView) v.findViewById(R.id.Label_TDisplacementAll_X_BL);
        Label_TDisplacementAll_Y_BL = (TextView) v.findViewById(R.id.Label_TDisplacementAll_Y_BL);
        TxtTDisplacementAll_X_BL = (TextView) v.findViewById(R.id.TxtTDisplacementAll_X_BL);
        TxtTDisplacementAll_Y_BL = (TextView) v.findViewById(R.id.TxtTDisplacementAll_Y_BL);

        IvBtn_TDisplacementAll_Last = (ImageView) v.findViewById(R.id.IvBtn_TDisplacementAll_Last);
        Label_TDisplacementAll_Last = (TextView) v.findViewById(R.id.Label_TDisplacementAll_Last);
        Label_TDisplacementAll_X_Last = (TextView) v.findViewById(R.id.Label_TDisplacementAll_X_Last);
        Label_TDisplacementAll_Y_Last = (TextView) v.findViewById(R.id.Label_TDisplacementAll_Y_Last);
        TxtTDisplacementAll_X_Last = (TextView) v.findViewById(R.id.TxtTDisplacementAll_X_Last);
        TxtTDisplacementAll_Y_Last = (TextView) v.findViewById(R.id.TxtTDisplacementAll_Y_Last);

        CardView_Language = (CardView) v.findViewById(R.id.CardView_Language);
        Label_Language = (TextView) v.findViewById(R.id.Label_Language);
        MyLLayout_Language = (LinearLayout) v.findViewById(R.id.MyLLayout_Language);
        TxtLanguage = (TextView) v.findViewById(R.id.TxtLanguage);
        TxtSymbol_Language = (TextView) v.findViewById(R.id.TxtSymbol_Language);

        CardView_SysSetting = (CardView) v.findViewById(R.id.CardView_SysSetting);
        Label_SysSetting = (TextView) v.findViewById(R.id.Label_SysSetting);

        BtnOK = (Button) v.findViewById(R.id.BtnOK);
    }

    /**
     * Wires every switch and clickable view to this fragment, and turns the seven numeric text
     * fields into tap targets that open the input dialog.
     */
    private void InitEvent() {
        Switch_KeepScreenON.setOnCheckedChangeListener(this);
        Switch_DetectConnections.setOnCheckedChangeListener(this);
        Switch_AutoHole.setOnCheckedChangeListener(this);
        Switch_AutoConnect.setOnCheckedChangeListener(this);
        Switch_AutoDataMeasure.setOnCheckedChangeListener(this);
        // Without focus in touch mode, the first tap goes straight to onClick and does not just
        // place a cursor.
        TxtDiff_GPS.setFocusableInTouchMode(false);
        TxtTCheckValue_X.setFocusableInTouchMode(false);
        TxtTCheckValue_Y.setFocusableInTouchMode(false);
        TxtTDisplacementAll_X_BL.setFocusableInTouchMode(false);
        TxtTDisplacementAll_Y_BL.setFocusableInTouchMode(false);
        TxtTDisplacementAll_X_Last.setFocusableInTouchMode(false);
        TxtTDisplacementAll_Y_Last.setFocusableInTouchMode(false);
        // With no key listener, no typing can reach these fields, so the only way to change them
        // is the dialog. The three stability fields are left editable and are typed into directly.
        TxtDiff_GPS.setKeyListener(null);
        TxtTCheckValue_X.setKeyListener(null);
        TxtTCheckValue_Y.setKeyListener(null);
        TxtTDisplacementAll_X_BL.setKeyListener(null);
        TxtTDisplacementAll_Y_BL.setKeyListener(null);
        TxtTDisplacementAll_X_Last.setKeyListener(null);
        TxtTDisplacementAll_Y_Last.setKeyListener(null);
        // The stability fields are left out here; they take keyboard input and get no dialog.
        TxtDiff_GPS.setOnClickListener(this);
        TxtTCheckValue_X.setOnClickListener(this);
        TxtTCheckValue_Y.setOnClickListener(this);
        TxtTDisplacementAll_X_BL.setOnClickListener(this);
        TxtTDisplacementAll_Y_BL.setOnClickListener(this);
        TxtTDisplacementAll_X_Last.setOnClickListener(this);
        TxtTDisplacementAll_Y_Last.setOnClickListener(this);
        IvBtn_ResultAnalyse.setOnClickListener(this);
        IvBtn_TCheckValue.setOnClickListener(this);
        IvBtn_TDisplacementAll_BL.setOnClickListener(this);
        IvBtn_TDisplacementAll_Last.setOnClickListener(this);
        CardView_Language.setOnClickListener(this);
        Label_Language.setOnClickListener(this);
        MyLLayout_Language.setOnClickListener(this);
        TxtLanguage.setOnClickListener(this);
        TxtSymbol_Language.setOnClickListener(this);
        CardView_SysSetting.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    /**
     * Public so the host can relabel the screen after it changes the LanguageItem in place; the
     * work happens later in Handle_ReloadLanguage on the handler's thread.
     */
    public void DoHandle_ReloadLanguage() {
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Queues a relabel plus a reread of the language index from m_Setting, for callers outside the
     * fragment.
     */
    public void DoHandle_ReloadLanguageAndData() {
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguageAndData;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Posted from the language dialog's positive button, so the relabel, the database write and
     * the parent notification run after the button's click handler has returned.
     */
    private void DoHandle_LanguageChanged() {
        Message msg = new Message();
        msg.what = MessageType_LanguageChanged;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * Only the message code matters here, so an empty message is sent.
     */
    private void DoHandle_ReloadSettingData() {
        Message msg = new Message();
        msg.what = MessageType_ReloadSettingData;
        myHandler.sendEmptyMessage(msg.what);
    }

    /**
     * Carries the clicked field's id in the Bundle under "ResID", which MyHandler reads back for
     * Handle_ShowDialog_Input.
     */
    private void DoHandle_ShowDialog_Input(int m_ResID) {
        Message msg = new Message();
        msg.what = MessageType_ShowDialog_Input;
        Bundle data = new Bundle();
        data.clear();
        data.putInt("ResID", m_ResID);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    /**
     * Relabels, then takes the language index from m_Setting and writes the matching choice name
     * over the text that ReloadLanguage put in TxtLanguage. Index 0 shows the first of the two
     * names, and any other index shows the second.
     */
    private void Handle_ReloadLanguageAndData() {
        ReloadLanguage();
        m_Language_Index = m_Setting.GetLanguage_Index();
        TxtLanguage.setText((m_Language_Index == 0 ? "中文" : "English"));
    }

    /**
     * Order matters: the language item must switch first so that ReloadLanguage picks up the new
     * strings. The index is then written to the database and the parent is told. The other edited
     * values are not saved here; that happens only in OnBtnOK.
     */
    private void Handle_LanguageChanged() {
        m_LanguageItem.SetLanguage_Index(m_Language_Index);
        ReloadLanguage();
        m_Setting.SetLanguage_Index_ToDB(m_Language_Index);
        SendLanguageChanged_ToParent(m_Language_Index);
    }

    /**
     * Copies each stored value into its control. The int flags read as on only when they equal 1.
     * Calling setChecked fires onCheckedChanged only when the state really changes, and only then
     * are the dependent fields enabled or disabled.
     */
    private void Handle_ReloadSettingData() {
        if (m_Setting != null) {
            Switch_KeepScreenON.setChecked(m_Setting.GetKeepScreenON() == 1 ? true : false);
            Switch_DetectConnections.setChecked(m_Setting.GetDetectConnections() == 1 ? true : false);
            // The text written here is later parsed back with Double.parseDouble and
            // Float.parseFloat, so the decimal symbols come from Utils and not from the device
            // locale. With six fixed decimals, a Diff_GPS of 0.00001 shows as 0.000010.
            DecimalFormat m_Format_EN1 = new DecimalFormat("0.000000");
            m_Format_EN1.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
            Switch_AutoHole.setChecked(m_Setting.GetAutoHoleEnabled() == 1 ? true : false);
            TxtDiff_GPS.setText(m_Format_EN1.format(m_Setting.GetDiff_GPS()));
            Switch_AutoConnect.setChecked(m_Setting.GetAutoConnectDevice() == 1 ? true : false);
            Switch_AutoDataMeasure.setChecked(m_Setting.GetAutoDataMeasure() == 1 ? true : false);
            TxtStable_Count.setText(String.valueOf(m_Setting.GetStable_Count()));
            TxtStable_Diff.setText(String.valueOf(m_Setting.GetStable_Diff()));
            TxtDataChange_Diff.setText(String.valueOf(m_Setting.GetDataChange_Diff()));
            // One fixed decimal for the check values; for example 3 shows as 3.0.
            DecimalFormat m_Format_EN2 = new DecimalFormat("0.0");
            m_Format_EN2.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
            TxtTCheckValue_X.setText(m_Format_EN2.format(m_Setting.GetTCheckValue_X()));
            TxtTCheckValue_Y.setText(m_Format_EN2.format(m_Setting.GetTCheckValue_Y()));
            // Three fixed decimals for the displacement limits; for example 2.5 shows as 2.500.
            DecimalFormat m_Format_EN3 = new DecimalFormat("0.000");
            m_Format_EN3.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
            TxtTDisplacementAll_X_BL.setText(m_Format_EN3.format(m_Setting.GetTDisplacementAll_X_BL()));
            TxtTDisplacementAll_Y_BL.setText(m_Format_EN3.format(m_Setting.GetTDisplacementAll_Y_BL()));
            TxtTDisplacementAll_X_Last.setText(m_Format_EN3.format(m_Setting.GetTDisplacementAll_X_Last()));
            TxtTDisplacementAll_Y_Last.setText(m_Format_EN3.format(m_Setting.GetTDisplacementAll_Y_Last()));

            // Comes last because ReloadLanguage also writes TxtLanguage; this line leaves the
            // stored choice's name as the final text.
            m_Language_Index = m_Setting.GetLanguage_Index();
            TxtLanguage.setText((m_Language_Index == 0 ? "中文" : "English"));
        }
    }

    /**
     * Builds a SettingViewInput dialog for the field whose id was posted. The field's label
     * becomes the prompt and its current text the starting value. TempResID2 is final so the
     * anonymous listener can capture it and write the result back to the same field.
     */
    private void Handle_ShowDialog_Input(int TempResID) {
        final int TempResID2 = TempResID;
        String DataName = "";
        String DataString = "";
        // Stays String only if the id matches none of the cases below. Diff_GPS asks for a double
        // and all six check and displacement fields ask for a float.
        int TempInputType = SettingViewInput.InputType_String;
        switch (TempResID2) {
            case R.id.TxtDiff_GPS:
                DataName = Label_Diff_GPS.getText().toString().trim();
                DataString = TxtDiff_GPS.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Double;
                break;
            case R.id.TxtTCheckValue_X:
                DataName = Label_TCheckValue_X.getText().toString().trim();
                DataString = TxtTCheckValue_X.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            case R.id.TxtTCheckValue_Y:
                DataName = Label_TCheckValue_Y.getText().toString().trim();
                DataString = TxtTCheckValue_Y.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            case R.id.TxtTDisplacementAll_X_BL:
                DataName = Label_TDisplacementAll_X_BL.getText().toString().trim();
                DataString = TxtTDisplacementAll_X_BL.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            case R.id.TxtTDisplacementAll_Y_BL:
                DataName = Label_TDisplacementAll_Y_BL.getText().toString().trim();
                DataString = TxtTDisplacementAll_Y_BL.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            case R.id.TxtTDisplacementAll_X_Last:
                DataName = Label_TDisplacementAll_X_Last.getText().toString().trim();
                DataString = TxtTDisplacementAll_X_Last.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            case R.id.TxtTDisplacementAll_Y_Last:
                DataName = Label_TDisplacementAll_Y_Last.getText().toString().trim();
                DataString = TxtTDisplacementAll_Y_Last.getText().toString().trim();
                TempInputType = SettingViewInput.InputType_Float;
                break;
            default:
                break;
        }
        // Gets the current language item so its own buttons and texts match the screen.
        final SettingViewInput s = new SettingViewInput(mContext);
        s.SetLanguageItem(m_LanguageItem);
        s.SetDataName(DataName);
        s.SetDataString(DataString);
        s.SetInputType(TempInputType);

        s.ShowKeyboard();
        // OK writes the returned text into the field on screen only; m_Setting keeps the old value
        // until OnBtnOK parses and saves every field.
        s.setOnListener_SettingViewInput(new SettingViewInput.OnListener_SettingViewInput() {
            @Override
            public void onBtnClick_BtnOK(String Data) {
                switch (TempResID2) {
                    case R.id.TxtDiff_GPS:
                        TxtDiff_GPS.setText(Data);
                        break;
                    case R.id.TxtTCheckValue_X:
                        TxtTCheckValue_X.setText(Data);
                        break;
                    case R.id.TxtTCheckValue_Y:
                        TxtTCheckValue_Y.setText(Data);
                        break;
                    case R.id.TxtTDisplacementAll_X_BL:
                        TxtTDisplacementAll_X_BL.setText(Data);
                        break;
                    case R.id.TxtTDisplacementAll_Y_BL:
                        TxtTDisplacementAll_Y_BL.setText(Data);
                        break;
                    case R.id.TxtTDisplacementAll_X_Last:
                        TxtTDisplacementAll_X_Last.setText(Data);
                        break;
                    case R.id.TxtTDisplacementAll_Y_Last:
                        TxtTDisplacementAll_Y_Last.setText(Data);
                        break;
                    default:
                        break;
                }
                // m_Dialog_SettingViewInput has been assigned by the time the user can press OK,
                // because the dialog is created and shown before any click can reach this
                // listener.
                m_Dialog_SettingViewInput.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingViewInput.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(s);
        // Each tap builds a new dialog and overwrites this field with it.
        m_Dialog_SettingViewInput = builder.create();
        // Only the view's own OK and Cancel buttons close it; a tap outside does not.
        m_Dialog_SettingViewInput.setCanceledOnTouchOutside(false);
        m_Dialog_SettingViewInput.show();

        // dialog takes 4/5 of the screen width
        m_Dialog_SettingViewInput.getWindow().setLayout((4 * (getScreenWidth(mContext) / 5)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is set after show(), when the dialog has its window. The division runs first:
        // on a screen 1080 px wide, 1080 / 5 = 216, and 4 * 216 = 864 px.
        m_Dialog_SettingViewInput.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Writes every label, both texts of each switch and the OK button from m_LanguageItem. It does
     * not touch values, so it is safe to call before or after Handle_ReloadSettingData.
     */
    private void ReloadLanguage() {
        Label_KeepScreenON.setText(m_LanguageItem.m_Language_Setting.m_Label_KeepScreenON);
        SetSwitchText(Switch_KeepScreenON);

        Label_DetectConnections.setText(m_LanguageItem.m_Language_Setting.m_Label_DetectConnections);
        SetSwitchText(Switch_DetectConnections);

        Label_AutoHole.setText(m_LanguageItem.m_Language_Setting.m_Label_AutoHole);
        SetSwitchText(Switch_AutoHole);

        Label_Diff_GPS.setText(m_LanguageItem.m_Language_Setting.m_Label_Diff_GPS);

        Label_AutoConnect.setText(m_LanguageItem.m_Language_Setting.m_Label_AutoConnect);
        SetSwitchText(Switch_AutoConnect);

        Label_AutoDataMeasure.setText(m_LanguageItem.m_Language_Setting.m_Label_AutoDataMeasure);
        SetSwitchText(Switch_AutoDataMeasure);

        Label_Stable_Count.setText(m_LanguageItem.m_Language_Setting.m_Label_Stable_Count);
        Label_Stable_Diff.setText(m_LanguageItem.m_Language_Setting.m_Label_Stable_Diff);
        Label_DataChange_Diff.setText(m_LanguageItem.m_Language_Setting.m_Label_DataChange_Diff);

        Label_ResultAnalyse.setText(m_LanguageItem.m_Language_Setting.m_Label_ResultAnalyse);

        Label_TCheckValue.setText(m_LanguageItem.m_Language_Setting.m_Label_TCheckValue);
        Label_TCheckValue_X.setText(m_LanguageItem.m_Language_Setting.m_Label_TCheckValue_X);
        Label_TCheckValue_Y.setText(m_LanguageItem.m_Language_Setting.m_Label_TCheckValue_Y);

        Label_TDisplacementAll_BL.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_BL);
        Label_TDisplacementAll_X_BL.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_X_BL);
        Label_TDisplacementAll_Y_BL.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_Y_BL);

        Label_TDisplacementAll_Last.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_Last);
        Label_TDisplacementAll_X_Last.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_X_Last);
        Label_TDisplacementAll_Y_Last.setText(m_LanguageItem.m_Language_Setting.m_Label_TDisplacementAll_Y_Last);

        Label_Language.setText(m_LanguageItem.m_Language_Setting.m_Label_Language);
        // This text can be overwritten by the choice name that Handle_ReloadSettingData or
        // Handle_ReloadLanguageAndData writes into the same view.
        TxtLanguage.setText(m_LanguageItem.m_Language_Setting.m_TxtLanguage);

        Label_SysSetting.setText(m_LanguageItem.m_Language_Setting.m_Label_SysSetting);

        BtnOK.setText(m_LanguageItem.m_Language_Setting.m_BtnOK);
    }

    /**
     * Chooses the on or off text from the switch's current state. It covers switches whose state
     * will not change later, since those never fire onCheckedChanged.
     */
    private void SetSwitchText(Switch m_Switch) {
        if (m_Switch.isChecked()) {
            m_Switch.setText(m_LanguageItem.m_Language_Setting.m_Switch_Enabled);
        } else {
            m_Switch.setText(m_LanguageItem.m_Language_Setting.m_Switch_Disabled);
        }
    }

    // set setting item
    public void SetSetting(Context m_Context, SettingItem mSetting) {
        // The context given here replaces the one taken from the view in onCreateView.
        mContext = m_Context;
        m_Setting = mSetting;

        // reload
        if (m_HasShowed == true) DoHandle_ReloadSettingData();
    }

    /**
     * Only stores the reference; nothing is relabelled until a reload message runs.
     */
    public void SetLanguageItem(LanguageItem Languang) {
        m_LanguageItem = Languang;
    }

    /**
     * Shows a single-choice list of the two language names with the current index preselected.
     * Picking a row changes m_Language_Index at once. The positive button acts on it, while the
     * negative button and cancel restore the index it had when the dialog opened.
     */
    private void ChangeLanguage() {
        final ArrayList<String> m_Items = new ArrayList<>();
        m_Items.add("中文");
        m_Items.add("English");
        final String[] test = m_Items.toArray(new String[m_Items.size()]);
        // The index at opening, used to undo a choice that was not confirmed and to spot an actual
        // change.
        final int m_Index_Cached = m_Language_Index;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_Setting.m_Title_ChangeLanguageDlg);
        // The list positions match the language indexes: position 0 is the first name and position
        // 1 the second.
        builder.setSingleChoiceItems(test, m_Language_Index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                m_Language_Index = which;
            }
        });
        builder.setPositiveButton(m_LanguageItem.m_Language_Setting.m_Text_PositiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: the index was 0 when the dialog opened, the user picks row 1 and
                // presses the positive button. Since 0 != 1, the change is posted. Pressing it
                // with the original row still selected does nothing.
                if (m_Index_Cached != m_Language_Index) {
                    DoHandle_LanguageChanged();
                }

                m_Dialog_Language.dismiss();
            }
        });
        builder.setNegativeButton(m_LanguageItem.m_Language_Setting.m_Text_NegativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // restore the previous selection
                m_Language_Index = m_Index_Cached;

                m_Dialog_Language.dismiss();
            }
        });
        // Back press and cancel act like the negative button and put the original index back.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                m_Language_Index = m_Index_Cached;
                m_Dialog_Language.dismiss();
            }
        });
        m_Dialog_Language = builder.create();
        // A tap outside does not close the list, so the buttons and back are the only ways out.
        m_Dialog_Language.setCanceledOnTouchOutside(false);
        m_Dialog_Language.show();
    }

    /**
     * Shows this button's localized explanation in a tooltip under the icon, which hides itself
     * after 3000 ms. The three methods below do the same for their own icons and texts, with
     * identical styling.
     */
    private void OnIvBtn_ResultAnalyse() {
        String m_Text = m_LanguageItem.m_Language_Setting.m_Msg_Infor_ResultAnalyse;
        ViewTooltip
                .on(IvBtn_ResultAnalyse)
                .align(ViewTooltip.ALIGN.CENTER)
                .arrowHeight(25)
                .arrowWidth(20)
                .autoHide(true, 3000)
                .corner(19)
                .color(Color.parseColor("#536dfe"))
                .distanceWithView(5)
                .position(ViewTooltip.Position.BOTTOM)
                .padding(50, 40, 20, 50)
                .text(m_Text)
                .textSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .textColor(Color.WHITE)
                .withShadow(true)
                .show();
    }

    private void OnIvBtn_TCheckValue() {
        String m_Text = m_LanguageItem.m_Language_Setting.m_Msg_Infor_TCheckValue;
        ViewTooltip
                .on(IvBtn_TCheckValue)
                .align(ViewTooltip.ALIGN.CENTER)
                .arrowHeight(25)
                .arrowWidth(20)
                .autoHide(true, 3000)
                .corner(19)
                .color(Color.parseColor("#536dfe"))
                .distanceWithView(5)
                .position(ViewTooltip.Position.BOTTOM)
                .padding(50, 40, 20, 50)
                .text(m_Text)
                .textSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .textColor(Color.WHITE)
                .withShadow(true)
                .show();
    }

    private void OnIvBtn_TDisplacementAll_BL() {
        String m_Text = m_LanguageItem.m_Language_Setting.m_Msg_Infor_TDisplacementAll_BL;
        ViewTooltip
                .on(IvBtn_TDisplacementAll_BL)
                .align(ViewTooltip.ALIGN.CENTER)
                .arrowHeight(25)
                .arrowWidth(20)
                .autoHide(true, 3000)
                .corner(19)
                .color(Color.parseColor("#536dfe"))
                .distanceWithView(5)
                .position(ViewTooltip.Position.BOTTOM)
                .padding(50, 40, 20, 50)
                .text(m_Text)
                .textSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .textColor(Color.WHITE)
                .withShadow(true)
                .show();
    }

    private void OnIvBtn_TDisplacementAll_Last() {
        String m_Text = m_LanguageItem.m_Language_Setting.m_Msg_Infor_TDisplacementAll_Last;
        ViewTooltip
                .on(IvBtn_TDisplacementAll_Last)
                .align(ViewTooltip.ALIGN.CENTER)
                .arrowHeight(25)
                .arrowWidth(20)
                .autoHide(true, 3000)
                .corner(19)
                .color(Color.parseColor("#536dfe"))
                .distanceWithView(5)
                .position(ViewTooltip.Position.BOTTOM)
                .padding(50, 40, 20, 50)
                .text(m_Text)
                .textSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .textColor(Color.WHITE)
                .withShadow(true)
                .show();
    }

    /**
     * Checks only the fields whose switch is on, stops at the first failure with an error on that
     * field, and otherwise copies every control into m_Setting and saves it.
     */
    private void OnBtnOK() {
        // validate input before saving
        if (Switch_AutoHole.isChecked()) {
            // Only negative values are refused; 0 is accepted.
            if (Double.parseDouble(TxtDiff_GPS.getText().toString().trim()) < 0) {
                TxtDiff_GPS.setError(m_LanguageItem.m_Language_Setting.m_ErrorMsg_Diff_GPS);
                TxtDiff_GPS.requestFocus();
                return;
            }
        }

        if (Switch_AutoDataMeasure.isChecked()) {
            // A count must be at least 2, so a count of 1 is refused. The two differences must be
            // at least 1. An empty or non-numeric entry reads as -1, so it always fails here.
            if (ParseIntField(TxtStable_Count) <= 1) {
                TxtStable_Count.setError(m_LanguageItem.m_Language_Setting.m_ErrorMsg_Stable_Count);
                TxtStable_Count.requestFocus();
                return;
            }
            if (ParseIntField(TxtStable_Diff) <= 0) {
                TxtStable_Diff.setError(m_LanguageItem.m_Language_Setting.m_ErrorMsg_Stable_Diff);
                TxtStable_Diff.requestFocus();
                return;
            }
            if (ParseIntField(TxtDataChange_Diff) <= 0) {
                TxtDataChange_Diff.setError(m_LanguageItem.m_Language_Setting.m_ErrorMsg_DataChange_Diff);
                TxtDataChange_Diff.requestFocus();
                return;
            }
        }
        // With no SettingItem, valid input is simply not saved and no toast or notification
        // follows.
        if (m_Setting != null) {
            // Must be computed before any setter below runs, since it compares the screen with the
            // values still stored.
            boolean HasChanged = HasDataChanged();
            m_Setting.SetKeepScreenON(Switch_KeepScreenON.isChecked() == true ? 1 : 0);
            m_Setting.SetDetectConnections(Switch_DetectConnections.isChecked() == true ? 1 : 0);
            m_Setting.SetAutoHoleEnabled(Switch_AutoHole.isChecked() == true ? 1 : 0);
            // When the switch is off, the stored Diff_GPS is kept unchanged and the text on screen
            // is ignored.
            if (Switch_AutoHole.isChecked()) {
                m_Setting.SetDiff_GPS(Double.parseDouble(TxtDiff_GPS.getText().toString().trim()));
            }
            m_Setting.SetAutoConnectDevice(Switch_AutoConnect.isChecked() == true ? 1 : 0);
            m_Setting.SetAutoDataMeasure(Switch_AutoDataMeasure.isChecked() == true ? 1 : 0);
            // As with Diff_GPS, the stored stability values stay as they are while the switch is
            // off.
            if (Switch_AutoDataMeasure.isChecked() == true) {
                m_Setting.SetStable_Count(Integer.parseInt(TxtStable_Count.getText().toString().trim()));
                m_Setting.SetStable_Diff(Integer.parseInt(TxtStable_Diff.getText().toString().trim()));
                m_Setting.SetDataChange_Diff(Integer.parseInt(TxtDataChange_Diff.getText().toString().trim()));
            }
            // These six fields are always saved. They can hold only text from the formatted reload
            // or from the float input dialog.
            m_Setting.SetTCheckValue_X(Float.parseFloat(TxtTCheckValue_X.getText().toString().trim()));
            m_Setting.SetTCheckValue_Y(Float.parseFloat(TxtTCheckValue_Y.getText().toString().trim()));
            m_Setting.SetTDisplacementAll_X_BL(Float.parseFloat(TxtTDisplacementAll_X_BL.getText().toString().trim()));
            m_Setting.SetTDisplacementAll_Y_BL(Float.parseFloat(TxtTDisplacementAll_Y_BL.getText().toString().trim()));
            m_Setting.SetTDisplacementAll_X_Last(Float.parseFloat(TxtTDisplacementAll_X_Last.getText().toString().trim()));
            m_Setting.SetTDisplacementAll_Y_Last(Float.parseFloat(TxtTDisplacementAll_Y_Last.getText().toString().trim()));
            // The language index chosen in the dialog is saved with everything else, besides the
            // direct database write that Handle_LanguageChanged makes.
            m_Setting.SetLanguage_Index(m_Language_Index);
            // Reads the value just written above. Turning auto connect off also clears the
            // remembered device name and address.
            if (m_Setting.GetAutoConnectDevice() == 0) {
                m_Setting.SetDeviceName("");
                m_Setting.SetDeviceMACAdd("");
            }
            m_Setting.SaveToDb();
            Toast.makeText(mContext, m_LanguageItem.m_Language_Setting.m_Msg_SaveOK, Toast.LENGTH_SHORT).show();
            // The parent learns whether anything differed from the stored values; a save with no
            // edits still notifies, with false.
            SendSettingChanged_ToParent(HasChanged);
        }
    }

    /**
     * Reads a whole number from a stability field, which the user types into. Empty or malformed
     * text reads as -1, which OnBtnOK refuses.
     */
    private int ParseIntField(TextView TempView) {
        try {
            return Integer.parseInt(TempView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Compares each on-screen value with m_Setting and returns true at the first difference.
     * Values behind a switch that is off are skipped, the same way OnBtnOK skips saving them.
     * Returns false when m_Setting is null. A cleared stability field reads as changed.
     */
    public boolean HasDataChanged() {
        if (m_Setting != null) {
            boolean TempValue;
            TempValue = m_Setting.GetAutoHoleEnabled() == 1 ? true : false;
            if (Switch_AutoHole.isChecked() != TempValue) {
                return true;
            }
            TempValue = m_Setting.GetKeepScreenON() == 1 ? true : false;
            if (Switch_KeepScreenON.isChecked() != TempValue) {
                return true;
            }
            TempValue = m_Setting.GetDetectConnections() == 1 ? true : false;
            if (Switch_DetectConnections.isChecked() != TempValue) {
                return true;
            }
            if (Switch_AutoHole.isChecked()) {
                if (Double.parseDouble(TxtDiff_GPS.getText().toString().trim()) != m_Setting.GetDiff_GPS()) {
                    return true;
                }
            }
            TempValue = m_Setting.GetAutoConnectDevice() == 1 ? true : false;
            if (Switch_AutoConnect.isChecked() != TempValue) {
                return true;
            }
            TempValue = m_Setting.GetAutoDataMeasure() == 1 ? true : false;
            if (Switch_AutoDataMeasure.isChecked() != TempValue) {
                return true;
            }
            if (Switch_AutoDataMeasure.isChecked()) {
                if (ParseIntField(TxtStable_Count) != m_Setting.GetStable_Count()) {
                    return true;
                }
                if (ParseIntField(TxtStable_Diff) != m_Setting.GetStable_Diff()) {
                    return true;
                }
                if (ParseIntField(TxtDataChange_Diff) != m_Setting.GetDataChange_Diff()) {
                    return true;
                }
            }
            if (Float.parseFloat(TxtTCheckValue_X.getText().toString().trim()) != m_Setting.GetTCheckValue_X()) {
                return true;
            }
            if (Float.parseFloat(TxtTCheckValue_Y.getText().toString().trim()) != m_Setting.GetTCheckValue_Y()) {
                return true;
            }
            if (Float.parseFloat(TxtTDisplacementAll_X_BL.getText().toString().trim()) != m_Setting.GetTDisplacementAll_X_BL()) {
                return true;
            }
            if (Float.parseFloat(TxtTDisplacementAll_Y_BL.getText().toString().trim()) != m_Setting.GetTDisplacementAll_Y_BL()) {
                return true;
            }
            if (Float.parseFloat(TxtTDisplacementAll_X_Last.getText().toString().trim()) != m_Setting.GetTDisplacementAll_X_Last()) {
                return true;
            }
            if (Float.parseFloat(TxtTDisplacementAll_Y_Last.getText().toString().trim()) != m_Setting.GetTDisplacementAll_Y_Last()) {
                return true;
            }
            if (m_Language_Index != m_Setting.GetLanguage_Index()) {
                return true;
            }
        }

        return false;
    }

    public static int getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels; // 屏幕高度（像素）
    }

    /**
     * Width in pixels from the context's current display metrics; Handle_ShowDialog_Input uses it
     * to size the input dialog.
     */
    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
    }

    /**
     * Every view wired in InitEvent comes here, and the view's id selects the action. The five
     * language views all open the same language dialog, so a tap anywhere on that card behaves the
     * same way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnOK:
                OnBtnOK();
                break;
            case R.id.CardView_Language:
            case R.id.Label_Language:
            case R.id.MyLLayout_Language:
            case R.id.TxtLanguage:
            case R.id.TxtSymbol_Language:
                ChangeLanguage();
                break;
            case R.id.CardView_SysSetting:
                // Opens the system's app-details page for this package. NEW_TASK starts it as a
                // separate task.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                getActivity().startActivity(intent);
                break;
            case R.id.TxtDiff_GPS:
            case R.id.TxtTCheckValue_X:
            case R.id.TxtTCheckValue_Y:
            case R.id.TxtTDisplacementAll_X_BL:
            case R.id.TxtTDisplacementAll_Y_BL:
            case R.id.TxtTDisplacementAll_X_Last:
            case R.id.TxtTDisplacementAll_Y_Last:
                // The dialog is queued, not shown at once, and opens on the handler's thread with
                // the field's id. A disabled field, such as Diff_GPS while its switch is off, gets
                // no click and so opens no dialog.
                DoHandle_ShowDialog_Input(v.getId());
                break;
            case R.id.IvBtn_ResultAnalyse:
                OnIvBtn_ResultAnalyse();
                break;
            case R.id.IvBtn_TCheckValue:
                OnIvBtn_TCheckValue();
                break;
            case R.id.IvBtn_TDisplacementAll_BL:
                OnIvBtn_TDisplacementAll_BL();
                break;
            case R.id.IvBtn_TDisplacementAll_Last:
                OnIvBtn_TDisplacementAll_Last();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps each switch's text in step with its state, and enables the inputs that only matter
     * while a switch is on. Setting a switch from code runs this too, so loading values also
     * applies these effects.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.Switch_AutoConnect:
            case R.id.Switch_DetectConnections:
            case R.id.Switch_KeepScreenON:
                if (isChecked) {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Enabled);
                } else {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Disabled);
                }
                break;
            // The three stability fields are typed into, so disabling them is what stops editing
            // while automatic measuring is off.
            case R.id.Switch_AutoDataMeasure:
                if (isChecked) {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Enabled);
                    TxtStable_Count.setEnabled(true);
                    TxtStable_Diff.setEnabled(true);
                    TxtDataChange_Diff.setEnabled(true);
                } else {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Disabled);
                    TxtStable_Count.setEnabled(false);
                    TxtStable_Diff.setEnabled(false);
                    TxtDataChange_Diff.setEnabled(false);
                }
                break;
            // Disabling the Diff_GPS field also stops its click from opening the input dialog.
            case R.id.Switch_AutoHole:
                if (isChecked) {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Enabled);
                    TxtDiff_GPS.setEnabled(true);
                } else {
                    buttonView.setText(m_LanguageItem.m_Language_Setting.m_Switch_Disabled);
                    TxtDiff_GPS.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    // notify the registered listener
    public void SendLanguageChanged_ToParent(int Language_Index) {
        // Does nothing until a listener is registered through setOnListener_Setting.
        if (onListener_Setting == null) return;
        onListener_Setting.onLanguageChanged(Language_Index);
    }

    // notify the registered listener
    public void SendSettingChanged_ToParent(boolean HasChanged) {
        if (onListener_Setting == null) return;
        onListener_Setting.onSettingChanged(HasChanged);
    }

    /**
     * Replaces any earlier listener; passing null turns both notifications off.
     */
    public void setOnListener_Setting(OnListener_Setting onListener) {
        this.onListener_Setting = onListener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Implemented by the host. onLanguageChanged gets the new index after it has been written to
     * the database. onSettingChanged gets the result of HasDataChanged taken just before a save.
     */
    public interface OnListener_Setting {
        void onLanguageChanged(int Language_Index);

        void onSettingChanged(boolean HasChanged);
    }

    /**
     * An inner class, so each message handler can reach the fragment's views and fields directly.
     * Handlers run one at a time on the handler's looper thread, in the order the messages were
     * posted.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only the input-dialog message carries data in its Bundle; the other cases ignore it.
            Bundle bData = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_ReloadLanguageAndData:
                    Handle_ReloadLanguageAndData();
                    break;
                case MessageType_ReloadSettingData:
                    Handle_ReloadSettingData();
                    break;
                case MessageType_LanguageChanged:
                    Handle_LanguageChanged();
                    break;
                case MessageType_ShowDialog_Input:
                    // The "ResID" key must match the one DoHandle_ShowDialog_Input writes. If it
                    // were missing, getInt would give 0, which no case in the dialog's switch
                    // matches.
                    Handle_ShowDialog_Input(bData.getInt("ResID"));
                    break;
                default:
                    break;
            }
        }
    }
}
