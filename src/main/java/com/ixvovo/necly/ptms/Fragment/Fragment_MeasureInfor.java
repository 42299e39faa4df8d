/*
 * Collects the settings for a new measurement: project, hole, depth range, interval, operator and
 * two automatic-mode switches. On OK it checks the choices, saves changed settings and passes a
 * filled MeasureInfor to the registered listener. Reloads are posted as messages to MyHandler, so
 * they run after the current callback returns and in the order they were posted. Picking a project
 * rebuilds the hole spinner, and picking a hole fills the read-only depth fields through the
 * position map in m_ListIndex. When the view is built, a cached file of an unfinished measurement
 * can also be read, and the user is offered to continue it.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.SettingViewInput;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Fragment_MeasureInfor extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Message codes handled by MyHandler. Each DoHandle_ method posts one code, and the matching
     * Handle_ method runs when the message is delivered.
     */
    private static final int MessageType_ReloadLanguage = 4000;
    private static final int MessageType_ReloadSettingData = 4001;
    private static final int MessageType_ReloadCachedFile = 4002;

    private static final int MessageType_ShowDialog_Input = 4010;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private TextView Label_ProjectName;
    private Spinner CbBProjectName;
    private TextView Label_HoleName;
    private Spinner CbBHoleName;
    private TextView Label_HoleInfor;
    private TextView Label_Depth_Start;
    private TextView Label_Depth_End;
    private TextView Label_MeasureInterval;
    private TextView TxtDepth_Start;
    private TextView TxtDepth_End;
    private TextView TxtMeasureInterval;

    private TextView Label_AutoHole;
    private Switch Switch_AutoHole;
    private TextView Label_AutoDataMeasure;
    private Switch Switch_AutoDataMeasure;

    private TextView Label_Operator;
    private Spinner CbBOperator;
    private TextView TxtOperator;
    private ImageView BtnOperator;

    private Button BtnOK;

    /**
     * Becomes true once onCreateView has built the widgets. SetSetting uses it to decide whether
     * it can post a reload at once or whether onCreateView will do it later.
     */
    private boolean m_HasShowed = false;
    private SettingItem m_Setting = null;
    private Setting_ProjectInfor m_Setting_ProjectInfor = null;
    private Setting_HoleInfor m_Setting_HoleInfor = null;

    /**
     * Working copies of the settings lists, taken in their original order. A spinner position in
     * CbBProjectName is used directly as an index into m_List_ProjectInfor, so both must be filled
     * together.
     */
    private ArrayList<ProjectInforItem> m_List_ProjectInfor = new ArrayList<ProjectInforItem>();
    private ArrayList<HoleInforItem> m_List_HoleInfor = new ArrayList<HoleInforItem>();
    /**
     * Runs parallel to the hole spinner. Entry k is the index in m_List_HoleInfor of the hole
     * shown at spinner position k, or -1 for the "All" entry that is placed at position 0.
     */
    private ArrayList<Integer> m_ListIndex = new ArrayList<Integer>();

    /**
     * Project position restored from the saved settings. It is reset to 0 when it is not below the
     * number of loaded projects.
     */
    private int m_Index_CurProject = 0;

    private LanguageItem m_LanguageItem = null;

    /**
     * First taken from the inflated view, and replaced whenever SetSetting is called. Dialogs and
     * the cache file lookup use it.
     */
    private Context mContext = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * every Handle_ method runs on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * BtnOK refuses to start while this is false. Only SetConnectedStatus changes it.
     */
    private boolean m_HasConnected_Device = false;
    /**
     * Kept in fields so that the button listeners created before the dialog exists can dismiss it.
     */
    private AlertDialog m_Dialog_ContinueMeasure;
    private AlertDialog m_Dialog_SettingViewInput;

    /**
     * When true, onCreateView posts the check for an unfinished measurement file.
     * SetIsNeedCheck_CachedFile must be called before the view is created for a change to take
     * effect.
     */
    private boolean m_IsNeedCheck_CachedFile = true;

    /**
     * Stores both strings in the argument bundle, and onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static Fragment_MeasureInfor newInstance(String param1, String param2) {
        Fragment_MeasureInfor fragment = new Fragment_MeasureInfor();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_MeasureInfor() {
        // A default language item lets InitView fill the placeholder spinner entries before
        // SetLanguageItem supplies the real one.
        m_LanguageItem = new LanguageItem(0);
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
        View view = inflater.inflate(R.layout.activity_measure_infor, container, false);
        // Widgets must exist before listeners are attached. The language reload is posted before
        // the settings reload, so labels are set first when both messages run.
        mContext = view.getContext();
        InitView(view);
        InitEvent();

        DoHandle_ReloadLanguage();
        DoHandle_ReloadSettingData();

        m_HasShowed = true;
        // A fresh object is made for every new view. LoadDataToMeasureInfor fills it, and BtnOK
        // sends it.
        m_MeasureInfor = new MeasureInfor();

        if(m_IsNeedCheck_CachedFile){
            DoHandle_ReloadCachedFile();
        }

        return view;
    }

    private void InitView(View view){
        Label_ProjectName = (TextView)view.findViewById(R.id.Label_ProjectName);
        CbBProjectName = (Spinner)view.findViewById(R.id.CbBProjectName);

        Label_HoleName = (TextView)view.findViewById(R.id.Label_HoleName);
        CbBHoleName = (Spinner)view.findViewById(R.id.CbBHoleName);

        Label_HoleInfor = (TextView)view.findViewById(R.id.Label_HoleInfor);
        Label_Depth_Start = (TextView)view.findViewById(R.id.Label_Depth_Start);
        Label_Depth_End = (TextView)view.findViewById(R.id.Label_Depth_End);
        Label_MeasureInterval = (TextView)view.findViewById(R.id.Label_MeasureInterval);

        TxtDepth_Start = (TextView)view.findViewById(R.id.TxtDepth_Start);
        TxtDepth_End = (TextView)view.findViewById(R.id.TxtDepth_End);
        TxtMeasureInterval = (TextView)view.findViewById(R.id.TxtMeasureInterval);

        Label_AutoHole = (TextView)view.findViewById(R.id.Label_AutoHole);
        Switch_AutoHole = (Switch) view.findViewById(R.id.Switch_AutoHole);

        Label_AutoDataMeasure = (TextView)view.findViewById(R.id.Label_AutoDataMeasure);
        Switch_AutoDataMeasure = (Switch) view.findViewById(R.id.Switch_AutoDataMeasure);

        Label_Operator = (TextView)view.findViewById(R.id.Label_Operator);
        CbBOperator = (Spinner)view.findViewById(R.id.CbBOperator);
        TxtOperator = (TextView)view.findViewById(R.id.TxtOperator);
        BtnOperator = (ImageView) view.findViewById(R.id.BtnOperator);

        BtnOK = (Button)view.findViewById(R.id.BtnOK);

        // With no input type and gray text, the depth and interval fields only display values.
        // They are filled from the selected hole, not typed in.
        TxtDepth_Start.setInputType(InputType.TYPE_NULL);
        TxtDepth_End.setInputType(InputType.TYPE_NULL);
        TxtMeasureInterval.setInputType(InputType.TYPE_NULL);

        TxtDepth_Start.setTextColor(Color.GRAY);
        TxtDepth_End.setTextColor(Color.GRAY);
        TxtMeasureInterval.setTextColor(Color.GRAY);

        //預設的下拉選單
        String[] _strings = {m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_ProjectName_Null};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, _strings);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBProjectName.setAdapter(adapter);

        String[] _strings_1 = {m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null};
        ArrayAdapter<String> adapter_1 = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, _strings_1);
        adapter_1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBHoleName.setAdapter(adapter_1);

        String[] _strings_2 = {"Robin"};
        ArrayAdapter<String> adapter_2 = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, _strings_2);
        adapter_2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        CbBOperator.setAdapter(adapter_2);
    }

    private void InitEvent(){
        // The operator field cannot take focus or key input. A tap reaches onClick instead, which
        // opens the input dialog.
        TxtOperator.setFocusableInTouchMode(false);   //不能聚焦
        TxtOperator.setKeyListener(null);             //禁用键盘，不弹出软键盘

        TxtOperator.setOnClickListener(this);
        CbBOperator.setOnItemSelectedListener(this);

        BtnOperator.setOnClickListener(this);

        BtnOK.setOnClickListener(this);

        Switch_AutoHole.setOnCheckedChangeListener(this);
        Switch_AutoDataMeasure.setOnCheckedChangeListener(this);

        // Tapping a label opens its spinner through onClick, as long as the spinner has entries.
        Label_ProjectName.setOnClickListener(this);
        Label_HoleName.setOnClickListener(this);

        CbBProjectName.setOnItemSelectedListener(this);
        CbBHoleName.setOnItemSelectedListener(this);
    }

    /**
     * Public so the owner can refresh all texts after calling SetLanguageItem. SetLanguageItem
     * only stores the item and updates nothing on screen.
     */
    public void DoHandle_ReloadLanguage(){
        Message mMsg = new Message();
        mMsg.what   = MessageType_ReloadLanguage;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mMsg.setData(mBundle);
        myHandler.sendMessage(mMsg);
    }

    private void DoHandle_ReloadSettingData(){
        Message mMsg = new Message();
        mMsg.what   = MessageType_ReloadSettingData;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mMsg.setData(mBundle);
        myHandler.sendMessage(mMsg);
    }

    private void DoHandle_ReloadCachedFile(){
        Message mMsg = new Message();
        mMsg.what   = MessageType_ReloadCachedFile;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mMsg.setData(mBundle);
        myHandler.sendMessage(mMsg);
    }

    /**
     * The id of the tapped view travels in the bundle under "ResID", which handleMessage reads
     * back for Handle_ShowDialog_Input.
     */
    private void DoHandle_ShowDialog_Input(int ResID){
        Message mMsg = new Message();
        mMsg.what   = MessageType_ShowDialog_Input;
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putInt("ResID", ResID);
        mMsg.setData(mBundle);
        myHandler.sendMessage(mMsg);
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    /**
     * Rebuilds the cached lists and all three spinners from the three settings objects. Each
     * branch either shows placeholders or shows the saved project with its sorted hole list. Every
     * branch resets the depth fields to 0.0, 0.0 and 0.5.
     */
    private void Handle_ReloadSettingData() {

        m_Index_CurProject = 0;
        m_List_ProjectInfor.clear();
        m_List_HoleInfor.clear();
        m_ListIndex.clear();

        if(m_Setting != null){
            // The operator field defaults to the first saved operator, or stays empty when none
            // are saved.
            if(m_Setting.GetList_Operator().size() < 1){
                TxtOperator.setText("");
            }else{
                TxtOperator.setText(m_Setting.GetList_Operator().get(0));
            }

            LoadData_ToCbBOperator();

            // The settings store both flags as integers, and only the value 1 counts as on.
            Switch_AutoHole.setChecked(m_Setting.GetAutoHoleEnabled() == 1);
            Switch_AutoDataMeasure.setChecked(m_Setting.GetAutoDataMeasure() == 1);

            m_Index_CurProject = m_Setting.GetProjectIndex();
        }

        // Project and hole data are loaded only when both holders are set. Otherwise the spinners
        // keep their earlier contents.
        if(m_Setting_ProjectInfor != null && m_Setting_HoleInfor != null) {

            //cbbProject
            final ArrayList<String> m_ListProjectName = new ArrayList<String>();

            final ArrayList<String> m_ListHoleName = new ArrayList<String>();

            //Setting_ProjectInfor
            for(int i = 0; i < m_Setting_ProjectInfor.GetList_ProjectInfor().size(); i+=1){
                m_List_ProjectInfor.add(m_Setting_ProjectInfor.GetList_ProjectInfor().get(i));
                m_ListProjectName.add(m_Setting_ProjectInfor.GetList_ProjectInfor().get(i).GetProjectName());
            }

            //Setting_HoleInfor
            for(int i = 0; i < m_Setting_HoleInfor.GetList_HoleInfor().size(); i+=1){
                m_List_HoleInfor.add(m_Setting_HoleInfor.GetList_HoleInfor().get(i));
            }

            // Example: a saved index of 5 with 3 projects falls back to 0, so the later get call
            // stays in range.
            if(m_Index_CurProject >= m_ListProjectName.size()){
                m_Index_CurProject = 0;
            }

            //載入專案名稱下拉空白就再加一個空白進去
            if(m_ListProjectName.size() < 1){
                m_ListProjectName.add(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_ProjectName_Null);

                m_ListHoleName.add(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null);
                TxtDepth_Start.setText("0.0");
                TxtDepth_End.setText("0.0");
                TxtMeasureInterval.setText("0.5");

                SetCbBItem(CbBProjectName, m_ListProjectName, 0);
                SetCbBItem(CbBHoleName, m_ListHoleName, 0);
            }else {
                // Reads the project from the settings list at the restored position. This list has
                // the same order as m_List_ProjectInfor.
                final ArrayList<String> _listHoleName = m_Setting_ProjectInfor.GetList_ProjectInfor().get(m_Index_CurProject).GetList_HoleName();

                if(_listHoleName.size() < 1){
                    //窮一個空白進去
                    _listHoleName.add(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null);
                    SetCbBItem(CbBProjectName, m_ListProjectName, m_Index_CurProject);
                    SetCbBItem(CbBHoleName, _listHoleName, 0);

                    TxtDepth_Start.setText("0.0");
                    TxtDepth_End.setText("0.0");
                    TxtMeasureInterval.setText("0.5");
                }else {
                    // Keeps only the holes that have a HoleInforItem for this project, and sorts
                    // them. GetListHoleName also rebuilds m_ListIndex to match.
                    ArrayList<String> _listSorted = GetListHoleName(_listHoleName, m_Setting_ProjectInfor.GetList_ProjectInfor().get(m_Index_CurProject).GetProjectName(), m_Setting_HoleInfor);

                    if(_listSorted.size() < 1){
                        //窮一個空白的字串進去
                        _listSorted.add(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null);
                        SetCbBItem(CbBProjectName, m_ListProjectName, m_Index_CurProject);
                        SetCbBItem(CbBHoleName, _listSorted, 0);

                        TxtDepth_Start.setText("0.0");
                        TxtDepth_End.setText("0.0");
                        TxtMeasureInterval.setText("0.5");
                    }else {
                        SetCbBItem(CbBProjectName, m_ListProjectName, m_Index_CurProject);
                        // "All" is inserted at position 0, and -1 is inserted into m_ListIndex at
                        // the same time. This keeps every spinner position aligned with its hole
                        // index, for example [All, A, B] with [-1, 1, 3].
                        _listSorted.add(0, m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_All);
                        m_ListIndex.add(0, -1);

                        SetCbBItem(CbBHoleName, _listSorted, 0);

                        TxtDepth_Start.setText("0.0");
                        TxtDepth_End.setText("0.0");
                        TxtMeasureInterval.setText("0.5");
                    }
                }
            }
        }
    }

    /**
     * Looks for an unfinished measurement in the app's files directory. The file holds lines of
     * the form Key:Value;. The method returns without a dialog if the file is missing, is empty,
     * ends with the completed marker or has no positive-direction marker.
     */
    private void Handle_ReloadCachedFile() {
        File file = new File(mContext.getFilesDir(), "TempMeasuredFile.zc");
        if (!file.exists()) {
            return;
        }

        //這邊要做檔案開起來的檢查，檢查是否是做完成的
        //如果有完成就不要秀，也不做後面的動作

        final ArrayList<String> m_TempListStr_FileCached = new ArrayList<String>();

        final ArrayList<Float> m_ListDepth_P = new ArrayList<Float>();
        final ArrayList<Float> m_ListDepth_N = new ArrayList<Float>();

        try{
            FileInputStream mFileInputStream = new FileInputStream(file);
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mFileInputStream));

            String strData = "";
            while ((strData = mBufferedReader.readLine()) != null){
                m_TempListStr_FileCached.add(strData);
            }

            mBufferedReader.close();

            // An empty file has no last line to check, so it ends the method here.
            if(m_TempListStr_FileCached.size() < 1){
                return;
            }

            //量測結束的就不做讀取了
            if(m_TempListStr_FileCached.get(m_TempListStr_FileCached.size() - 1).equals("MeasureCompleted:1;")){
                return;
            }

            // indexOf finds the first exact line for each direction marker. The positive run must
            // exist, but the negative run is optional.
            int index_P = m_TempListStr_FileCached.indexOf("MeasureDirection:Positive;");
            int index_N = m_TempListStr_FileCached.indexOf("MeasureDirection:Negative;");
            if(index_P < 0){
                return;
            }

            // Only the first Data_D entry of each line is taken
            if(index_N < 0){
                // With no negative marker, every line after the positive marker belongs to the
                // positive run. Each line contributes its first Data_D value, so a line
                // "Data_D:3.5;X:1" adds 3.5.
                for(int i = index_P + 1; i < m_TempListStr_FileCached.size(); i+=1){
                    String[] _temp = m_TempListStr_FileCached.get(i).split(";");
                    for(int j = 0; j < _temp.length; j+=1){
                        String[] _temp_str = _temp[j].split(":");
                        if(_temp_str[0].equals("Data_D")){
                            try{
                                Float _receivedD = Float.valueOf(_temp_str[1]);

                                m_ListDepth_P.add(_receivedD);
                            }catch(Exception e){
                                // A single Data_D value that cannot be parsed ends the whole
                                // check, and no dialog is shown.
                                return;
                            }
                            break;
                        }
                    }
                }

            }else{
                // The positive run ends just before the negative marker, and the negative run
                // takes every line after it.
                for(int i = index_P + 1; i < index_N; i+=1){
                    String[] _temp = m_TempListStr_FileCached.get(i).split(";");
                    for(int j = 0; j < _temp.length; j+=1){
                        String[] _temp_str = _temp[j].split(":");
                        if(_temp_str[0].equals("Data_D")){
                            try{
                                Float _receivedD = Float.valueOf(_temp_str[1]);

                                m_ListDepth_P.add(_receivedD);
                            }catch(Exception e){
                                return;
                            }
                            break;
                        }
                    }
                }

                for(int i = index_N + 1; i < m_TempListStr_FileCached.size(); i+=1){
                    String[] _temp = m_TempListStr_FileCached.get(i).split(";");
                    for(int j = 0; j < _temp.length; j+=1){
                        String[] _temp_str = _temp[j].split(":");
                        if(_temp_str[0].equals("Data_D")){
                            try{
                                Float _receivedD = Float.valueOf(_temp_str[1]);

                                m_ListDepth_N.add(_receivedD);
                            }catch(Exception e){
                                return;
                            }
                            break;
                        }
                    }
                }

            }

            // This local object shadows the field of the same name. The resumed values go only to
            // the dialog and never reach the object that BtnOK fills.
            final MeasureInfor m_MeasureInfor = new MeasureInfor();

            // The current time is used unless the file contains a MeasureDate line.
            String m_MeasureDate = Date2String(new Date(System.currentTimeMillis()));

            for(int i = 0; i < m_TempListStr_FileCached.size(); i+=1){
                // The value is the text between the first ':' and the first ';'. Example:
                // "Depth_Start:12.5;" has ':' at 11 and ';' at 16, so substring(12, 16) gives
                // "12.5".
                int indexStart = m_TempListStr_FileCached.get(i).indexOf(":");
                int indexEnd = m_TempListStr_FileCached.get(i).indexOf(";");

                try{
                    if(m_TempListStr_FileCached.get(i).startsWith("MeasureDate:")){
                        m_MeasureDate = m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd);

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Index_Project:")){
                        m_MeasureInfor.SetProjectIndex(Integer.parseInt(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Name_Project:")){
                        m_MeasureInfor.SetProjectName(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Index_Hole:")){
                        m_MeasureInfor.SetHoleIndex(Integer.parseInt(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Name_Hole:")){
                        m_MeasureInfor.SetHoleName(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("AutoHole_Enabled:")){
                        m_MeasureInfor.SetAutoHoleEnabled(Integer.parseInt(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)) == 1);

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Depth_Start:")){
                        m_MeasureInfor.SetStartDepth(Double.parseDouble(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Depth_End:")){
                        m_MeasureInfor.SetEndDepth(Double.parseDouble(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Measure_Interval:")){
                        m_MeasureInfor.SetMeasureInterval(Double.parseDouble(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd)));

                    }else if(m_TempListStr_FileCached.get(i).startsWith("Operator:")){
                        m_MeasureInfor.SetOperator(m_TempListStr_FileCached.get(i).substring(indexStart + 1, indexEnd));

                    }
                }catch (Exception e){
                    // A header line with a bad number, or with no ';', is logged and skipped. The
                    // other keys are still read.
                    Log.d("DebugMsg", e.getMessage());
                    continue;
                }
            }

            ShowAlertDialog_ContinueMeasure(m_MeasureDate, m_MeasureInfor, m_TempListStr_FileCached, m_ListDepth_P, m_ListDepth_N);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("DebugMsg", e.getMessage());
            return;
        }
    }

    /**
     * Opens the text input dialog for the view whose id was posted. Only TxtOperator is handled.
     * Any other id opens the dialog with an empty name and empty text, and the result is
     * discarded.
     */
    private void Handle_ShowDialog_Input(int TempResID) {

        String TempDataName = "";
        String TempDataString = "";

        int InputType = SettingViewInput.InputType_String;

        if (TempResID == R.id.TxtOperator) {
            TempDataName = m_LanguageItem.m_Language_MeasureInfor.m_Label_Operator;
            TempDataString = TxtOperator.getText().toString();
            InputType = SettingViewInput.InputType_String;

        }

        SettingViewInput mSettingViewInput = new SettingViewInput(mContext);
        mSettingViewInput.SetLanguageItem(m_LanguageItem);
        mSettingViewInput.SetDataName(TempDataName);
        mSettingViewInput.SetDataString(TempDataString);
        mSettingViewInput.SetInputType(InputType);
        mSettingViewInput.ShowKeyboard();
        mSettingViewInput.setOnListener_SettingViewInput(new SettingViewInput.OnListener_SettingViewInput(){
            @Override
            public void onBtnClick_BtnOK(String ResultStr) {
                // The entered text is written back only for the operator field, and the dialog
                // closes in both cases.
                if(TempResID == R.id.TxtOperator){
                    TxtOperator.setText(ResultStr);
                }

                m_Dialog_SettingViewInput.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingViewInput.dismiss();
            }
        });

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setView(mSettingViewInput);
        m_Dialog_SettingViewInput = mBuilder.create();
        m_Dialog_SettingViewInput.setCanceledOnTouchOutside(false);
        m_Dialog_SettingViewInput.show();
        // The dialog width is four fifths of the screen width, divided before multiplying. For
        // example, 1080 px gives 1080 / 5 * 4 = 864. The height wraps the content.
        m_Dialog_SettingViewInput.getWindow().setLayout((Fragment_MeasureInfor.getScreenWidth(getActivity()) / 5 * 4), ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_SettingViewInput.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Fills every label from the current language item. The switch texts depend on each switch's
     * checked state, so SetSwitchText picks the enabled or disabled wording.
     */
    private void ReloadLanguage(){
        Label_ProjectName.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_ProjectName);
        Label_HoleName.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_HoleName);
        Label_HoleInfor.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_HoleInfor);
        Label_Depth_Start.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_Depth_Start);
        Label_Depth_End.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_Depth_End);
        Label_MeasureInterval.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_MeasureInterval);
        Label_AutoHole.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_AutoHole);
        Label_AutoDataMeasure.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_AutoDataMeasure);
        Label_Operator.setText(m_LanguageItem.m_Language_MeasureInfor.m_Label_Operator);
        BtnOK.setText(m_LanguageItem.m_Language_MeasureInfor.m_BtnOK);

        SetSwitchText(Switch_AutoHole);
        SetSwitchText(Switch_AutoDataMeasure);
    }

    private void SetSwitchText(Switch mSwitch){
        if(mSwitch.isChecked()){
            mSwitch.setText(m_LanguageItem.m_Language_MeasureInfor.m_Switch_Enabled);
        }else {
            mSwitch.setText(m_LanguageItem.m_Language_MeasureInfor.m_Switch_Disabled);
        }
    }

    /**
     * Fills the operator spinner with the saved operator names. Choosing an entry copies it into
     * TxtOperator through onItemSelected.
     */
    private void LoadData_ToCbBOperator(){
        if(m_Setting != null){
            final ArrayList<String> _listName_Operator = m_Setting.GetList_Operator();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, _listName_Operator);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            CbBOperator.setAdapter(adapter);
        }
    }

    /**
     * Stores the three settings holders and clears the lists taken from the previous ones. If the
     * view already exists, a rebuild is posted now; otherwise onCreateView posts it later.
     */
    public void SetSetting(Context mContext, SettingItem m_Setting,
                           Setting_ProjectInfor m_Setting_ProjectInfor, Setting_HoleInfor m_Setting_HoleInfor)
    {
        this.mContext = mContext;

        this.m_Setting = m_Setting;
        this.m_Setting_ProjectInfor = m_Setting_ProjectInfor;
        this.m_Setting_HoleInfor = m_Setting_HoleInfor;

        m_List_ProjectInfor.clear();
        m_List_HoleInfor.clear();
        m_ListIndex.clear();

        if(m_HasShowed){
            DoHandle_ReloadSettingData();
        }
    }

    public void SetIsNeedCheck_CachedFile(boolean m_IsNeedCheck_CachedFile){
        this.m_IsNeedCheck_CachedFile = m_IsNeedCheck_CachedFile;
    }

    public void SetLanguageItem(LanguageItem m_LanguageItem){
        this.m_LanguageItem = m_LanguageItem;
    }

    /**
     * Sets the list as the spinner's adapter and selects DefaultIndex. An empty list first gets a
     * "Null" entry, which the placeholder checks elsewhere treat like the "no item" text. An index
     * past the end falls back to 0.
     */
    private void SetCbBItem(Spinner mCbItem, ArrayList<String> m_ListName, int DefaultIndex){
        if(m_ListName.size() < 1) m_ListName.add("Null");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, m_ListName);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mCbItem.setAdapter(adapter);

        if(DefaultIndex >= m_ListName.size()){
            DefaultIndex = 0;
        }

        if(m_ListName.size() > 0) mCbItem.setSelection(DefaultIndex);
    }

    /**
     * Convenience overload that pulls the hole list out of a Setting_HoleInfor holder.
     */
    private ArrayList<String> GetListHoleName(ArrayList<String> ListAllHoleName, String m_ProjectName, Setting_HoleInfor mSetting_HoleInfor){
        return GetListHoleName(ListAllHoleName, m_ProjectName, mSetting_HoleInfor.GetList_HoleInfor());
    }

    /**
     * For each hole name of the project, in order, it finds the first HoleInforItem whose hole and
     * project names both match and records that item's index. Names with no match are dropped.
     * m_ListIndex is cleared first, so afterwards it describes only the returned list.
     */
    private ArrayList<String> GetListHoleName(ArrayList<String> ListAllHoleName, String m_ProjectName, ArrayList<HoleInforItem> List_HoleInfor){
        final ArrayList<String> _listSorted = new ArrayList<String>();

        m_ListIndex.clear();

        for (int i = 0; i < ListAllHoleName.size(); i++) {
            for (int j = 0; j < List_HoleInfor.size(); j++) {
                if(List_HoleInfor.get(j).GetHoleName().equals(ListAllHoleName.get(i))
                        && List_HoleInfor.get(j).GetProjectName().equals(m_ProjectName))
                {
                    _listSorted.add(ListAllHoleName.get(i));
                    m_ListIndex.add(j);

                    //把資料放進去就要終止這一輪迴圈了
                    break;
                }
            }
        }

        //字串排序
        //Java進行中、中、英混排進行排序：
        Collator comparator = Collator.getInstance(Locale.CHINA);
        // An exchange sort that compares names with a Chinese-locale Collator, so Chinese and
        // English names sort together. The index list is swapped in step, so each name keeps its
        // hole index. Example: [B, A] with [2, 0] becomes [A, B] with [0, 2].
        for (int i = 0; i < _listSorted.size() - 1; i++) {
            for (int j = i + 1; j < _listSorted.size(); j++) {
                if (comparator.compare(_listSorted.get(i), _listSorted.get(j)) > 0) {
                    String temp = _listSorted.get(i);
                    _listSorted.set(i, _listSorted.get(j));
                    _listSorted.set(j, temp);

                    int temp_2 = m_ListIndex.get(i);
                    m_ListIndex.set(i, m_ListIndex.get(j));
                    m_ListIndex.set(j, temp_2);
                }
            }
        }

        return _listSorted;
    }

    /**
     * Called when a project is picked. The spinner position is also used as the index into
     * m_List_ProjectInfor, so both must hold the same order. A placeholder entry returns early and
     * leaves the hole spinner unchanged.
     */
    private void ReloadItem_CbBHoleName(int position){
        String _strTemp = (String)CbBProjectName.getItemAtPosition(position);
        if(_strTemp.equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_ProjectName_Null)
                || _strTemp.equals("Null"))
        {
            return;
        }

        //_listSorted是Working Variable
        ArrayList<String> _listSorted = new ArrayList<String>();

        _listSorted = GetListHoleName(m_List_ProjectInfor.get(position).GetList_HoleName(), _strTemp, m_List_HoleInfor);

        if (_listSorted.size() < 1) {
            //這裡程式必須要有資料
            _listSorted.add(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null);
            SetCbBItem(CbBHoleName, _listSorted, 0);

            TxtDepth_Start.setText("0.0");
            TxtDepth_End.setText("0.0");
            TxtMeasureInterval.setText("0.5");

        } else {
            // Same layout as in the settings rebuild: "All" at position 0, paired with -1 in
            // m_ListIndex.
            _listSorted.add(0, m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_All);
            m_ListIndex.add(0, -1);

            SetCbBItem(CbBHoleName, _listSorted, 0);
            TxtDepth_Start.setText("0.0");
            TxtDepth_End.setText("0.0");
            TxtMeasureInterval.setText("0.5");

        }
    }

    /**
     * Called when a hole is picked. The spinner position is translated through m_ListIndex into
     * m_List_HoleInfor, and that item's depths are shown. Placeholder entries change nothing, and
     * "All" shows the default depths.
     */
    private void ReloadItem_HoleInfor(int position){
        String _strTemp = (String)CbBHoleName.getItemAtPosition(position);

        if(_strTemp.equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null)
                || _strTemp.equals("Null")) return;

        if(_strTemp.equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_All)){
            TxtDepth_Start.setText("0.0");
            TxtDepth_End.setText("0.0");
            TxtMeasureInterval.setText("0.5");
            return;
        }

        // These bounds checks cover a position with no map entry, the -1 "All" marker and a stale
        // index. In each case the fields keep their current text.
        if(position >= m_ListIndex.size()) return;

        int tempIndex = m_ListIndex.get(position);

        if(tempIndex < 0) return;

        if(tempIndex >= m_List_HoleInfor.size()) return;

        try{
            // Values are formatted with one decimal and an English locale, for example "3.0". This
            // keeps '.' as the decimal mark that Double.parseDouble expects in
            // LoadDataToMeasureInfor.
            TxtDepth_Start.setText(String.format(MainActivity.MyLocale_EN, "%.1f", m_List_HoleInfor.get(tempIndex).GetDepthStart()));
            TxtDepth_End.setText(String.format(MainActivity.MyLocale_EN, "%.1f", m_List_HoleInfor.get(tempIndex).GetDepthEnd()));
            TxtMeasureInterval.setText(String.format(MainActivity.MyLocale_EN, "%.1f", m_List_HoleInfor.get(tempIndex).GetMeasureInterval()));
        }catch(Exception e){

            TxtDepth_Start.setText("0.0");
            TxtDepth_End.setText("0.0");
            TxtMeasureInterval.setText("0.5");
        }

    }

    /**
     * Checks the form in a fixed order: project, hole, operator, then "All" without auto hole. The
     * first failed check shows its error and returns false. On success it copies the form into
     * m_MeasureInfor.
     */
    private boolean LoadDataToMeasureInfor(){
        if(CbBProjectName.getSelectedItem().toString().equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_ProjectName_Null) || CbBProjectName.getSelectedItem().toString().equals("Null")){
            Label_ProjectName.setError(m_LanguageItem.m_Language_MeasureInfor.m_ErrorMsg_Format_Project);
            Label_ProjectName.requestFocus();
            return false;

        }

        if(CbBHoleName.getSelectedItem().toString().equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_Null) || CbBHoleName.getSelectedItem().toString().equals("Null")){
            Label_HoleName.setError(m_LanguageItem.m_Language_MeasureInfor.m_ErrorMsg_Format_HoleName);
            Label_HoleName.requestFocus();
            return false;

        }

        if(TxtOperator.getText().toString().equals("")){
            TxtOperator.setError(m_LanguageItem.m_Language_MeasureInfor.m_ErrorMsg_Format_Operator);
            TxtOperator.requestFocus();
            return false;
        }

        //當沒有開啟自動孔名尋址
        if(!Switch_AutoHole.isChecked() && CbBHoleName.getSelectedItem().toString().equals(m_LanguageItem.m_Language_MeasureInfor.m_CbBItem_HoleName_All)){
            ShowAlertDialog_Tip(m_LanguageItem.m_Language_MeasureInfor.m_ErrorMsg_HoleSelected);

            return false;
        }

        try{
            m_MeasureInfor.SetProjectIndex(CbBProjectName.getSelectedItemPosition());
            m_MeasureInfor.SetProjectName(CbBProjectName.getSelectedItem().toString());

            // The stored hole index is the spinner position. When the "All" entry is present, the
            // first real hole is therefore index 1.
            m_MeasureInfor.SetHoleIndex(CbBHoleName.getSelectedItemPosition());
            m_MeasureInfor.SetHoleName(CbBHoleName.getSelectedItem().toString());

            m_MeasureInfor.SetAutoHoleEnabled(Switch_AutoHole.isChecked());

            m_MeasureInfor.SetStartDepth(Double.parseDouble(TxtDepth_Start.getText().toString()));
            m_MeasureInfor.SetEndDepth(Double.parseDouble(TxtDepth_End.getText().toString()));
            m_MeasureInfor.SetMeasureInterval(Double.parseDouble(TxtMeasureInterval.getText().toString()));

            m_MeasureInfor.SetOperator(TxtOperator.getText().toString());

        }catch(Exception e){

            return false;
        }

        return true;
    }

    /**
     * Shows a message with one button. Its handler does nothing, and the dialog closes only when
     * that button is pressed, because outside touches are ignored.
     */
    private void ShowAlertDialog_Tip(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(message);

        // Set the Negative button
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the continue prompt from the cached header values. The prompt shows end depth as top
     * and start depth as bottom. The last measured depth comes from the negative run when it has
     * values, otherwise from the positive run.
     */
    private void ShowAlertDialog_ContinueMeasure(String m_MeasureDate, final MeasureInfor m_MeasureInfor, final ArrayList<String> m_TempListStr_FileCached, final ArrayList<Float> m_ListDepth_P, final ArrayList<Float> m_ListDepth_N) {
        // Pads depths to three integer digits with one decimal and English symbols, for example
        // 12.5 becomes "012.5".
        DecimalFormat df = new DecimalFormat("000.0");
        df.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        String message = "";
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_Title_Continue;
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_ProjectName_Continue + m_MeasureInfor.GetProjectName() + "\n";
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_HoleName_Continue + m_MeasureInfor.GetHoleName() + "\n";
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_MeasureDate_Continue + m_MeasureDate + "\n";
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_TopDepth_Continue + df.format(m_MeasureInfor.GetEndDepth()) + "\n";
        message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_BottomDepth_Continue + df.format(m_MeasureInfor.GetStartDepth()) + "\n";
        if(m_ListDepth_N.size() > 0){
            message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_LastMeasuredDepth_Continue + df.format(m_ListDepth_N.get(m_ListDepth_N.size() - 1)) + "\n";
            message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_LastMeasuredDirection_Continue + m_LanguageItem.m_Language_MeasureInfor.m_Msg_MeasureDirectionName_N + "\n";

        }else{
            message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_LastMeasuredDepth_Continue + df.format(m_ListDepth_P.get(m_ListDepth_P.size() - 1)) + "\n";
            message += m_LanguageItem.m_Language_MeasureInfor.m_Msg_LastMeasuredDirection_Continue + m_LanguageItem.m_Language_MeasureInfor.m_Msg_MeasureDirectionName_P + "\n";
        }

        // The positive button sends this clone together with the raw cached lines, so the receiver
        // can resume from them.
        final MeasureInfor m_TempMeasureInfor = m_MeasureInfor.GetCloneItem();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(message);

        // Set the Positive button
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_PositiveButton,  new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                SendContinueMeasureInfor_ToParent(m_TempMeasureInfor, true, m_TempListStr_FileCached);

                m_Dialog_ContinueMeasure.dismiss();
            }
        });

        // Set the Negative button
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                m_Dialog_ContinueMeasure.dismiss();
            }
        });

        m_Dialog_ContinueMeasure = builder.create();
        m_Dialog_ContinueMeasure.setCanceledOnTouchOutside(false);
        m_Dialog_ContinueMeasure.show();
    }

    /**
     * Formats times as year-month-day hours:minutes:seconds with the English locale. It is used
     * for the default date when the cached file has none.
     */
    private String Date2String(Date mDate){
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
        String date = mSimpleDateFormat.format(mDate);
        return date;
    }

    /**
     * The owner must report the device connection here. BtnOK shows the disconnected tip while the
     * flag is false.
     */
    public void SetConnectedStatus(boolean m_HasConnected_Device){
        this.m_HasConnected_Device = m_HasConnected_Device;
    }

    /**
     * Both helpers return the screen size in pixels from the display metrics of the given context.
     */
    public static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TxtOperator:
                DoHandle_ShowDialog_Input(R.id.TxtOperator);

                break;

            // BtnOK checks the connection first, then validates the form. It saves the project
            // index and both switch flags together when any of them differs, adds the trimmed
            // operator name, and writes the settings before sending the measurement.
            case R.id.BtnOK:
                if(!m_HasConnected_Device){
                    ShowAlertDialog_Tip(m_LanguageItem.m_Language_MeasureInfor.m_Msg_Disconnected);
                    return;
                }

                boolean _isLoaded = LoadDataToMeasureInfor();

                if(_isLoaded){
                    if(m_Setting != null){
                        int _tempValue_AutoHole = (Switch_AutoHole.isChecked())?1:0;
                        int _tempValue_AutoDataMeasure = (Switch_AutoDataMeasure.isChecked())?1:0;

                        if(m_Setting.GetProjectIndex() != m_MeasureInfor.GetProjectIndex()
                                || m_Setting.GetAutoHoleEnabled() != _tempValue_AutoHole
                                || m_Setting.GetAutoDataMeasure() != _tempValue_AutoDataMeasure)
                        {
                            m_Setting.SetProjectIndex(m_MeasureInfor.GetProjectIndex());
                            m_Setting.SetAutoHoleEnabled(_tempValue_AutoHole);
                            m_Setting.SetAutoDataMeasure(_tempValue_AutoDataMeasure);
                        }

                        // The name is trimmed before it is saved to the operator list. The
                        // MeasureInfor keeps the untrimmed text.
                        String _ContentValue = TxtOperator.getText().toString().trim();
                        m_Setting.AddData_ToListOperator(_ContentValue);

                        m_Setting.SaveToDb();
                    }

                    SendMeasureInfor_ToParent(m_MeasureInfor);
                }
                break;

            case R.id.BtnOperator:
                if(CbBOperator.getCount() > 0){
                    CbBOperator.performClick();
                }

                break;

            case R.id.Label_ProjectName:
                if(CbBProjectName.getCount() > 0){
                    CbBProjectName.performClick();
                }

                break;

            case R.id.Label_HoleName:
                if(CbBHoleName.getCount() > 0){
                    CbBHoleName.performClick();
                }

                break;

            default:

                break;
        }
    }

    /**
     * Keeps each switch's own text in step with its state, using the same words as SetSwitchText.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.Switch_AutoHole:
            case R.id.Switch_AutoDataMeasure:

                if(isChecked){
                    buttonView.setText(m_LanguageItem.m_Language_MeasureInfor.m_Switch_Enabled);
                }else {
                    buttonView.setText(m_LanguageItem.m_Language_MeasureInfor.m_Switch_Disabled);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Routes a spinner selection by spinner id. A project pick rebuilds the holes, a hole pick
     * fills the depths, and an operator pick copies its name into TxtOperator.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.CbBProjectName:
                ReloadItem_CbBHoleName(position);
                break;

            case R.id.CbBHoleName:
                ReloadItem_HoleInfor(position);
                break;

            case R.id.CbBOperator:
                TxtOperator.setText(String.valueOf(CbBOperator.getItemAtPosition(position)));
                break;

            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs posted messages on its looper's thread. Only the input-dialog message carries data,
     * which is the id under "ResID".
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle mBundle = msg.getData();
            switch(msg.what){
                case MessageType_ReloadLanguage: {
                    Handle_ReloadLanguage();
                    break;
                }

                case MessageType_ReloadSettingData: {
                    Handle_ReloadSettingData();
                    break;
                }

                case MessageType_ReloadCachedFile: {
                    Handle_ReloadCachedFile();
                    break;
                }

                case MessageType_ShowDialog_Input: {
                    Handle_ShowDialog_Input(mBundle.getInt("ResID"));
                    break;
                }

                default:
                    break;
            }

        }

    }

    /**
     * The object that LoadDataToMeasureInfor overwrites on each successful OK. The same instance
     * is sent every time until a new view is created.
     */
    private MeasureInfor m_MeasureInfor;

    /**
     * While this is null, both Send methods return without doing anything.
     */
    public OnListener_SendMeasureInfor onListener_SendMeasureInfor = null;

    public void SendMeasureInfor_ToParent (MeasureInfor MeasureInfor){
        if(onListener_SendMeasureInfor == null) return;
        onListener_SendMeasureInfor.onSendMeasureInfor(MeasureInfor);
    }

    /**
     * Hands the resumed measurement, the flag and the full cached line list to the listener. Only
     * the continue dialog's positive button calls it with true.
     */
    public void SendContinueMeasureInfor_ToParent(MeasureInfor MeasureInfor, boolean m_IsNeedCheckContinue, ArrayList<String> m_TempListStr_FileCached){
        if(onListener_SendMeasureInfor == null) return;
        onListener_SendMeasureInfor.onSendMeasureInfor_ContinueMeasure(MeasureInfor, m_IsNeedCheckContinue, m_TempListStr_FileCached);
    }

    public void setOnListener_SendMeasureInfor(OnListener_SendMeasureInfor mOnListener_SendMeasureInfor){
        onListener_SendMeasureInfor = mOnListener_SendMeasureInfor;
    }

    /**
     * Callbacks for starting a new measurement or for continuing the cached one.
     */
    public interface OnListener_SendMeasureInfor {
        void onSendMeasureInfor(MeasureInfor MeasureInfor);
        void onSendMeasureInfor_ContinueMeasure(MeasureInfor MeasureInfor, boolean m_IsNeedCheckContinue, ArrayList<String> m_TempListStr_FileCached);
    }
}
