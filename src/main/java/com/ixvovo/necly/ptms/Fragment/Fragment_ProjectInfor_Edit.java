/*
 * Edits one project's name and its list of holes, then saves both to the database through the
 * injected Setting_ProjectInfor and Setting_HoleInfor objects. The host calls SetSetting and then
 * SetProjectIndex. SetProjectIndex decides whether this is a new or an existing project and
 * collects that project's holes by matching the project name. Most view updates are posted as
 * Messages: DoHandle_* and DoOperation_* build a Bundle, and MyHandler unpacks it and calls the
 * matching Handle_* or Operation_* method. Hole edits change only the in-memory lists,
 * m_List_CurHI and its index-aligned m_ListContentItem_HoleInfor. BtnOK writes them with
 * AddProjectInfor or ModifyProjectInfor, reloads the cached database lists and notifies
 * OnListener_ProjectInfor_Edit.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovo.necly.ptms.Adapter.MyAdapter_HoleInfor;
import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.SettingViewHoleInfor;
import com.ixvovo.necly.ptms.View.SettingViewInput;
import com.ixvovo.necly.ptms.utils.ContentItem_HoleInfor;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;

import java.util.ArrayList;

/**
 * Handles clicks for the project-name field and the five buttons, plus item click and long click
 * for the hole list. Each handler dispatches on the view id, so every listener registered in
 * InitEvent must be one of the ids handled there.
 */
public class Fragment_ProjectInfor_Edit extends Fragment implements AdapterView.OnItemLongClickListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Bundle keys that newInstance uses to store its two strings and that onCreate reads back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * onButtonPressed calls this only when it is non-null; onDetach resets it to null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * These widgets are looked up in InitView, and ReloadLanguage sets the label and button texts.
     * Every method that touches them assumes onCreateView has already run.
     */
    private TextView Label_ProjectName, Label_HoleList;
    private TextView TxtProjectName;
    private ListView LvHoleInfor;
    private Button BtnAdd, BtnModify, BtnDelete, BtnOK, BtnCancel;

    //封装测试吐丝的类
    private MyToast myToast;
    //窗口是否已经显示
    private boolean m_HasShowed=false;

    /**
     * Set from the inflated view in onCreateView and replaced by whatever SetSetting passes in.
     * The input dialog and the hole edit dialog are both built with it.
     */
    private Context mContext=null;
    //系统全局的Setting
    private SettingItem m_Setting=null;
    //工程信息数据列表
    private Setting_ProjectInfor m_Setting_ProjectInfor=null;
    //孔洞信息数据列表
    private Setting_HoleInfor m_Setting_HoleInfor=null;


    //用来显示在ListView上的孔洞信息
    private ArrayList<ContentItem_HoleInfor> m_ListContentItem_HoleInfor=new ArrayList<>();
    //当前的孔洞信息
    private ArrayList<HoleInforItem> m_List_CurHI = new ArrayList<>();
    //从数据库提取的当前的孔洞信息
    private ArrayList<HoleInforItem> m_List_CurHI_FromDB = new ArrayList<>();
    //数据库所有的孔洞数据
    private ArrayList<HoleInforItem> m_List_HoleInfor_All = new ArrayList<>();
    //数据库所有的工程信息数据
    private ArrayList<ProjectInforItem> m_List_ProjectInfor_All=new ArrayList<>();

    //LvHoleInfor的适配器
    private MyAdapter_HoleInfor m_MyAdapter_HoleInfor;
    //当前的数据项
    private ProjectInforItem m_CurProjectInforItem;
    //当前工程文件的索引，是m_List_ProjectInfor_All的索引值
    private int m_Index_CurProject=-1;
    //是否是新的数据
    private boolean m_IsNewData=false;

    //当前的选中的孔洞的索引
    private int m_Index_SelectedHole=-1;

    //窗口操作类型:录入
    private static final int OperateType_ShowDialog_Input=6010;

    //消息类型：LoadingDialog_StopShow
    private static final int MessageType_LoadingDialog_StopShow = 6004;
    //消息类型：重新加载语言文件
    private static final int MessageType_ReloadLanguage = 6000;
    //消息类型:Toast
    private static final int MessageType_Toast = 6001;
    //消息类型：重置界面数据
    private static final int MessageType_ResetViewData = 6002;
    //消息类型：根据数据项加载数据
    private static final int MessageType_LoadViewDataByItem = 6003;
    //消息类型：选中LvHoleInfor的某一项
    private static final int MessageType_LvHoleInfor_ItemSelect=6005;
    //消息类型:更新孔洞信息列表
    private static final int MessageType_Update_HoleInfor=6006;
    //语言包的实例类
    private LanguageItem m_LanguageItem = new LanguageItem(0);


    /**
     * Stores both strings in the argument Bundle so that onCreate can read them again when the
     * fragment is recreated from its arguments.
     */
    public static Fragment_ProjectInfor_Edit newInstance(String param1, String param2) {
        Fragment_ProjectInfor_Edit fragment = new Fragment_ProjectInfor_Edit();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_ProjectInfor_Edit() {
        // Required empty public constructor
    }

    //接口OnListener_ProjectInfor_Edit的对象
    public OnListener_ProjectInfor_Edit onListener_ProjectInfor_Edit=null;

    //数据操作的Handler类
    private MyHandler myHandler = new MyHandler();

    /**
     * Created with the no-argument Handler constructor, so it runs messages on the Looper of the
     * thread that created the fragment. A DoHandle_* call returns at once, and its work runs
     * later, in the order the messages were posted. The Bundle keys read in each case must match
     * the keys written by the DoHandle_* or DoOperation_* method that sent the message.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            // getData returns an empty Bundle when none was set, so cases that find no key get
            // default values rather than a crash on the Bundle itself.
            Bundle Content = msg.getData();
            switch (msg.what) {
                case MessageType_Toast: {
                    String MsgStr = Content.getString("MsgStr");
                    Handle_ShowMsg_Toast(MsgStr);
                    break;
                }
                // Uses m_LoadingDialog, which InitLoadingDialog creates during onCreateView. The
                // text goes to a plain Toast instead of myToast.
                case MessageType_LoadingDialog_StopShow: {
                    //停止显示加载对话框
                    m_LoadingDialog.StopShow();
                    String MsgStr = Content.getString("MsgStr");
                    Toast.makeText(getActivity(), MsgStr, Toast.LENGTH_SHORT).show();
                    break;
                }
                case MessageType_ReloadLanguage: {
                    Handle_ReloadLanguage();
                    break;
                }
                case MessageType_ResetViewData: {
                    Handle_ResetViewData();
                    break;
                }
                case MessageType_LoadViewDataByItem: {
                    // The item was put into the Bundle with putSerializable by
                    // DoHandle_LoadViewDataByItem.
                    ProjectInforItem TempProjectInforItem=(ProjectInforItem) Content.getSerializable("ProjectInforItem");
                    Handle_LoadViewDataByItem(TempProjectInforItem);
                    break;
                }
                case MessageType_LvHoleInfor_ItemSelect:{
                    int Index=Content.getInt("Index");
                    Handle_ItemSelected_LvHoleInfor(Index);
                    break;
                }
                // Keys match DoHandle_Update_HoleInfor. The edit dialog's OK callback supplies the
                // index, the new flag and the edited item.
                case MessageType_Update_HoleInfor:{
                    int Index_Hole=Content.getInt("Index_Hole");
                    boolean IsNewData=Content.getBoolean("IsNewData");
                    HoleInforItem m_TempItem=(HoleInforItem) Content.getSerializable("HoleInforItem");
                    Handle_Update_HoleInfor(Index_Hole,IsNewData,m_TempItem);
                    break;
                }
                // This operation code shares the msg.what space with the message types. Its value
                // 6010 differs from 6000 to 6006, so the cases do not collide.
                case OperateType_ShowDialog_Input:{
                    int ResID=Content.getInt("ResID");
                    Operation_ShowDialog_Input(ResID);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor instead of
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
        mListener = null;
    }

    /**
     * Order matters here. InitView must find the widgets before InitEvent attaches listeners to
     * them. The language reload is posted, so it runs after this method returns the view.
     * ReloadSettingData fills the project and hole lists from whatever SetSetting has injected so
     * far. Setting m_HasShowed last makes later SetSetting calls reload the lists directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_project_infor_edit, container, false);

        mContext = view.getContext();
        // MyToast is built with the activity's base context, which is only available while the
        // fragment is attached.
        myToast=new MyToast(getActivity().getBaseContext());

        //初始界面
        InitView(view);
        //初始事件
        InitEvent();
        //初始化等待显示框
        InitLoadingDialog();

        //重新加载语言文件
        DoHandle_ReloadLanguage();

        //重新加载设置值
        ReloadSettingData();

        //界面已经显示出来
        m_HasShowed=true;
        return view;
    }

    /**
     * The adapter keeps a reference to m_ListContentItem_HoleInfor. Later adds, removes and
     * CopyValue calls on that list only need notifyDataSetChanged to show. The adapter receives
     * the language item held at this moment; a later SetLanguageItem call only replaces the
     * fragment's field.
     */
    private void InitView(View View0) {
        //Label
        Label_ProjectName=View0.findViewById(R.id.Label_ProjectName);
        Label_HoleList=View0.findViewById(R.id.Label_HoleList);
        //
        TxtProjectName = View0.findViewById(R.id.TxtProjectName);
        LvHoleInfor = View0.findViewById(R.id.LvHoleInfor);
        BtnAdd = View0.findViewById(R.id.BtnAdd);
        BtnModify = View0.findViewById(R.id.BtnModify);
        BtnDelete = View0.findViewById(R.id.BtnDelete);
        BtnOK = View0.findViewById(R.id.BtnOK);
        BtnCancel = View0.findViewById(R.id.BtnCancel);

        //更新控件的错误提示信息
        TxtProjectName.setError(null);

        m_MyAdapter_HoleInfor=new MyAdapter_HoleInfor(View0.getContext(),m_ListContentItem_HoleInfor);
        m_MyAdapter_HoleInfor.SetLanguageItem(m_LanguageItem);
        LvHoleInfor.setAdapter(m_MyAdapter_HoleInfor);
    }

    /**
     * The name field can't be typed into: it gets no focus from touch and has no key listener. A
     * tap reaches onClick, which opens the shared input dialog.
     */
    private void InitEvent() {
        TxtProjectName.setFocusableInTouchMode(false);
        //设置TextView的光标无作用
        TxtProjectName.setKeyListener(null);
        TxtProjectName.setOnClickListener(this);

        BtnAdd.setOnClickListener(this);
        BtnModify.setOnClickListener(this);
        BtnDelete.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);

        LvHoleInfor.setOnItemClickListener(this);
        LvHoleInfor.setOnItemLongClickListener(this);
    }

    //等待框
    private LoadingDialog m_LoadingDialog;
    /**
     * Index 23, colour 0xFF3F51B5 (an opaque ARGB value) and 88 by 88 are passed straight to
     * LoadingDialog. Their visual meaning is defined by that class.
     */
    private void InitLoadingDialog() {
        m_LoadingDialog = LoadingDialog.getInstance(getActivity());
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(0xFF3F51B5);
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }


    /**
     * Kept in a field so the input view's OK and Cancel callbacks can dismiss it. It is rebuilt on
     * every Operation_ShowDialog_Input call, so it always refers to the most recent input dialog.
     */
    private AlertDialog m_Dialog_SettingViewInput;
    //重新加载设置值
    private void ReloadSettingData() {
        if (m_Setting_ProjectInfor != null) {
            m_List_ProjectInfor_All=m_Setting_ProjectInfor.GetList_ProjectInfor();
        }

        if(m_Setting_HoleInfor!=null)
        {
            m_List_HoleInfor_All=m_Setting_HoleInfor.GetList_HoleInfor();
        }

    }


    /**
     * Clears the current and from-database hole lists but not the content list shown in the
     * ListView; SetProjectIndex clears that. When the view doesn't exist yet, onCreateView does
     * the reload instead.
     */
    public void SetSetting(Context mContext0, SettingItem Setting0, Setting_ProjectInfor Setting_ProjectInforItem0, Setting_HoleInfor Setting_HoleInfor0){
        mContext=mContext0;
        m_Setting=Setting0;
        m_Setting_ProjectInfor=Setting_ProjectInforItem0;
        m_Setting_HoleInfor=Setting_HoleInfor0;

        m_List_CurHI.clear();
        m_List_CurHI_FromDB.clear();

        //如果界面已经显示
        if(m_HasShowed)
        {
            //重新加载设置值
            ReloadSettingData();
        }
    }


    //设置当前的工程文件的索引值以及是否是创建新的工程文件
    public void SetProjectIndex(int index,boolean IsNewData0){
        m_Index_CurProject=index;
        m_IsNewData=IsNewData0;

        if(m_Index_CurProject<0||m_Index_CurProject>=m_List_ProjectInfor_All.size()){
            m_Index_CurProject=-1;
            m_IsNewData=true;
        }

        if(m_List_ProjectInfor_All.size()<1){
            m_IsNewData=true;
        }

        // The selection and all three hole lists are reset before either branch runs. This way the
        // new project starts with no rows and no selected hole.
        m_Index_SelectedHole=-1;

        m_List_CurHI.clear();
        m_List_CurHI_FromDB.clear();
        m_ListContentItem_HoleInfor.clear();

        if(m_IsNewData)
        {
            //新数据
            m_CurProjectInforItem=new ProjectInforItem();
            //重置界面数据
            DoHandle_ResetViewData();
        }else{
            // Existing project: holes belong to it by project-name equality. They are the same
            // objects held in m_List_HoleInfor_All, so later CopyValue edits change those shared
            // objects.
            m_CurProjectInforItem=m_List_ProjectInfor_All.get(m_Index_CurProject);

            //提取工程对应的孔洞数据集合
            for(int i=0;i<m_List_HoleInfor_All.size();i++){
                if(m_List_HoleInfor_All.get(i).GetProjectName().equals(m_CurProjectInforItem.GetProjectName())){
                    m_List_CurHI_FromDB.add(m_List_HoleInfor_All.get(i));
                }
            }

            //加载数据
            DoHandle_LoadViewDataByItem(m_CurProjectInforItem);

        }
    }

    //注入语言包类实例
    public void SetLanguageItem(LanguageItem setLanguageItem) {
        m_LanguageItem = setLanguageItem;
    }


    ////////////////////////////处理函数//////////////////////////////////
    //重新加载语言文件
    public void DoHandle_ReloadLanguage() {
        Message m=new Message();
        m.what=MessageType_ReloadLanguage;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();
        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }

    //显示信息框
    private void DoHandle_ShowMsg_Toast(String MsgStr) {

        Message m=new Message();
        m.what=MessageType_Toast;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m_Bundle.putString("MsgStr",MsgStr);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }


    //重置界面数据
    private void DoHandle_ResetViewData() {

        Message m=new Message();
        m.what=MessageType_ResetViewData;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }

    //根据ProjectInforItem加载数据
    private void DoHandle_LoadViewDataByItem(ProjectInforItem m_ProjectInforItem) {
        Message m=new Message();
        m.what=MessageType_LoadViewDataByItem;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m_Bundle.putSerializable("ProjectInforItem",m_ProjectInforItem);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }

    //选中LvHoleInfor的某一项
    private void DoHandle_ItemSelected_LvHoleInfor(int m_Index) {
        Message m=new Message();
        m.what=MessageType_LvHoleInfor_ItemSelect;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m_Bundle.putInt("Index",m_Index);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }


    //更新孔洞信息列表
    private void DoHandle_Update_HoleInfor(int Index_Hole, boolean IsNewData, HoleInforItem m_HoleInforItem) {
        Message m=new Message();
        m.what=MessageType_Update_HoleInfor;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m_Bundle.putInt("Index_Hole",Index_Hole);
        m_Bundle.putBoolean("IsNewData",IsNewData);
        m_Bundle.putSerializable("HoleInforItem",m_HoleInforItem);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }


    //停止加载对话框
    private void DoHandle_LoadingDialog_StopShow(String MsgStr) {
        Message m=new Message();
        m.what=MessageType_LoadingDialog_StopShow;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        m_Bundle.putString("MsgStr",MsgStr);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);

    }

    ///////////////////////////////处理函数处理///////////////////////////

    //重新加载语言文件
    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    //显示信息提示框
    private void Handle_ShowMsg_Toast(String MsgStr) {
        myToast.ShowMsg(MsgStr);
    }

    //重置界面数据
    private void Handle_ResetViewData() {
        // The content list was already emptied by SetProjectIndex. The refresh therefore shows no
        // rows and passes -1, so no row is selected.
        TxtProjectName.setText("");
        UpdateListView_HoleInfor();
    }

    //根据ProjectInforItem加载数据
    private void Handle_LoadViewDataByItem(ProjectInforItem m_ProjectInforItem) {

        TxtProjectName.setText(m_ProjectInforItem.GetProjectName());
        CalculateList_CurHole(m_ProjectInforItem);

        for(int i=0;i<m_List_CurHI.size();i++){
            ContentItem_HoleInfor m_ContentItem_HoleInfor=new ContentItem_HoleInfor(m_List_CurHI.get(i));
            m_ListContentItem_HoleInfor.add(m_ContentItem_HoleInfor);
        }

        UpdateListView_HoleInfor();

    }


    //选中LvHoleInfor的某一项
    private void Handle_ItemSelected_LvHoleInfor(int m_Index) {
        if(m_Index<0){
            return;
        }

        if(m_Index<LvHoleInfor.getCount()){
            LvHoleInfor.performItemClick(LvHoleInfor.getAdapter().getView(m_Index,null,null),
                    m_Index,LvHoleInfor.getAdapter().getItemId(m_Index));
            LvHoleInfor.setSelection(m_Index);
        }
    }

    //更新孔洞信息列表
    private void Handle_Update_HoleInfor(int Index_HoleInfor,boolean IsNewData,HoleInforItem m_HoleInforItem) {

        if(Index_HoleInfor<0||Index_HoleInfor>=m_List_CurHI.size()){
            IsNewData=true;
            Index_HoleInfor=-1;

        }

        if(IsNewData){
            //新数据
            m_HoleInforItem.SetModify();
            m_List_CurHI.add(m_HoleInforItem);

            ContentItem_HoleInfor m_ContentItem_HoleInfor=new ContentItem_HoleInfor(m_HoleInforItem);
            m_ListContentItem_HoleInfor.add(m_ContentItem_HoleInfor);

            UpdateListView_HoleInfor();

        }else{

            m_List_CurHI.get(Index_HoleInfor).CopyValue(m_HoleInforItem);

            m_ListContentItem_HoleInfor.get(Index_HoleInfor).CopyValue(m_HoleInforItem);

            UpdateListView_HoleInfor(Index_HoleInfor);

        }
    }




    /**
     * Runs from the handler, so it needs the widgets found by InitView. It reads the texts from
     * the m_LanguageItem held when the message is handled.
     */
    private void ReloadLanguage() {
        Label_ProjectName.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_Label_ProjectName);
        Label_HoleList.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_Label_HoleList);

        BtnAdd.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_BtnAdd);
        BtnModify.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_BtnModify);
        BtnDelete.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_BtnDelete);
        BtnOK.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_BtnOK);
        BtnCancel.setText(m_LanguageItem.m_Language_ProjectInfor_Edit.m_BtnCancel);
    }

    //更新ListView_HoleInfor
    private void UpdateListView_HoleInfor() {
        if(m_ListContentItem_HoleInfor.size()>0){
            UpdateListView_HoleInfor(m_ListContentItem_HoleInfor.size()-1);
        }else{
            UpdateListView_HoleInfor(-1);
        }
    }

    //更新ListView_HoleInfor
    private void UpdateListView_HoleInfor(int index) {
        if(m_MyAdapter_HoleInfor!=null)
        {
            m_MyAdapter_HoleInfor.notifyDataSetChanged();
            DoHandle_ItemSelected_LvHoleInfor(index);
        }else{

            m_MyAdapter_HoleInfor=new MyAdapter_HoleInfor(getActivity().getBaseContext(),m_ListContentItem_HoleInfor);
            m_MyAdapter_HoleInfor.SetLanguageItem(m_LanguageItem);
            LvHoleInfor.setAdapter(m_MyAdapter_HoleInfor);
            DoHandle_ItemSelected_LvHoleInfor(index);
        }
    }

    //Input View是共用的，请在Operation中记住ResID，存入名值对(发送消息OperateType_ShowDialog_Input)
    private void DoOperation_ShowDialog_Input(int ResID) {
        Message m=new Message();
        m.what=OperateType_ShowDialog_Input;
        Bundle m_Bundle=new Bundle();
        m_Bundle.clear();

        // The resource id travels in the Bundle so that Operation_ShowDialog_Input knows which
        // field to prefill and which field to write back.
        m_Bundle.putInt("ResID",ResID);

        m.setData(m_Bundle);
        //发送成Message
        this.myHandler.sendMessage(m);
    }

    /**
     * Only R.id.TxtProjectName is recognised. Any other id opens the dialog with an empty name and
     * value, and its OK result is dropped. The dialog is stored in the field before it is shown,
     * because the callbacks dismiss it through that field.
     */
    private void Operation_ShowDialog_Input(final int TempResID) {
        String DataName="";
        String DataString="";
        int InputType=SettingViewInput.InputType_String;

        if(TempResID==R.id.TxtProjectName){

            DataName=m_LanguageItem.m_Language_ProjectInfor_Edit.m_Label_ProjectName;
            DataString=TxtProjectName.getText().toString().trim();
            InputType=SettingViewInput.InputType_String;
        }

        SettingViewInput mSettingViewInput =new SettingViewInput(mContext);
        //注入语言包类实例
        mSettingViewInput.SetLanguageItem(m_LanguageItem);
        //输入的是什么数据
        mSettingViewInput.SetDataName(DataName);
        //当前的数值字符串
        mSettingViewInput.SetDataString(DataString);
        //数据的输入类型
        mSettingViewInput.SetInputType(InputType);
        //显示键盘
        mSettingViewInput.ShowKeyboard();


        //事件OnListener_SettingViewInput
        mSettingViewInput.setOnListener_SettingViewInput(new SettingViewInput.OnListener_SettingViewInput() {
            @Override
            public void onBtnClick_BtnOK(String DataString) {

                // Only the project-name text changes here. Nothing is saved until BtnOK runs
                // AddProjectInfor or ModifyProjectInfor.
                if(TempResID==R.id.TxtProjectName){

                    TxtProjectName.setText(DataString);
                }


                m_Dialog_SettingViewInput.dismiss();

            }

            @Override
            public void onBtnClick_BtnCancel() {

                m_Dialog_SettingViewInput.dismiss();
            }
        });

        //Build第一个Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(mSettingViewInput);

        //产生对于Dialog
        m_Dialog_SettingViewInput=builder.create();
        //当点击此对话框之外的区域时，对话框不会关闭；
        m_Dialog_SettingViewInput.setCanceledOnTouchOutside(false);
        //完成添加按键事件，最后显示对话框
        m_Dialog_SettingViewInput.show();

        Window dialogWindow =m_Dialog_SettingViewInput.getWindow();
        int ScreenWidth=Fragment_ProjectInfor_Edit.getScreenWidth(getActivity());
        // Integer division happens before the multiply. For example, a 1080-pixel screen gives
        // 1080/5 = 216, times 4 = 864 pixels wide. The transparent background lets the input
        // view's own background show.
        dialogWindow.setLayout(ScreenWidth/5*4, WindowManager.LayoutParams.WRAP_CONTENT);

        m_Dialog_SettingViewInput.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    //添加孔洞
    private void AddHoleInfor() {
        //显示对话框
        ShowDialog_HoleInforEdit(true);
    }

    //编辑孔洞
    private void ModifyHoleInfor() {
        //显示对话框
        ShowDialog_HoleInforEdit(false);
    }

    //删除孔洞
    private void DeleteHoleInfor(final int Index) {
        //计算Index_SelectedHole,m_Index_SelectedHole = -1代表错误Index,
        // 当前的选中的孔洞的索引[这个是和m_ListContentItem_HoleInfor对应的]
        CalculateIndex_SelectedHole(Index);

        if(m_Index_SelectedHole<0){
            //删除孔洞失败
            DoHandle_ShowMsg_Toast(m_LanguageItem.m_Language_ProjectInfor_Edit.m_Msg_HoleDeleteFailed
                    +" Index Error:"+Index);
            return;
        }

        //从列表中删除孔洞
        final HoleInforItem m_TempItem=m_List_CurHI.get(m_Index_SelectedHole);
        final int m_TempIndex_InListIndex=m_Index_SelectedHole;
        //Build第一个Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);
        builder.setMessage(
                m_LanguageItem.m_Language_ProjectInfor_Edit.m_Msg_Title_DeleteHole
                        +m_LanguageItem.m_Language_ProjectInfor_Edit.m_Msg_HoleName_DeleteHole
                        +m_TempItem.GetHoleName());

        builder.setPositiveButton(
                m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try{
                            //删除Cur对象
                            m_List_CurHI.remove(m_TempItem);
                            m_ListContentItem_HoleInfor.remove(m_TempIndex_InListIndex);
                            UpdateListView_HoleInfor();

                            DoHandle_ShowMsg_Toast(m_LanguageItem.m_Language_ProjectInfor_Edit.m_Msg_HoleDeleteOK);

                        }catch (Exception ex){
                            // Any exception from the two removals or the refresh is shown to the
                            // user together with its message instead of propagating.
                            DoHandle_ShowMsg_Toast(m_LanguageItem.m_Language_ProjectInfor_Edit.m_Msg_HoleDeleteFailed+ ex.getMessage());
                        }


                    }
                }
        );

        builder.setNegativeButton(
                m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog by themselves, so the negative
                        // button needs no other work.
                        return ;
                    }
                }
        );

        //产生对于Dialog
        AlertDialog m_Dialog=builder.create();
        //当点击此对话框之外的区域时，对话框不会关闭；
        m_Dialog.setCanceledOnTouchOutside(false);
        //完成添加按键事件，最后显示对话框
        m_Dialog.show();

    }

    private AlertDialog m_Dialog_SettingViewHoleInfor;
    //添加或编辑孔洞[IsNew = true代表是新增孔洞]
    private void ShowDialog_HoleInforEdit(boolean IsNewData) {
        //孔洞信息列表的孔洞的编辑对话框
        SettingViewHoleInfor mSettingViewHoleInfor =new SettingViewHoleInfor(mContext);
        //注入语言包类实例
        mSettingViewHoleInfor.SetLanguageItem(m_LanguageItem);

        //设定SettingViewHoleInfor的数据
        if(IsNewData){
            //新数据
            mSettingViewHoleInfor.SetSetting(-1,true,m_List_CurHI);
        }else{
            mSettingViewHoleInfor.SetSetting(m_Index_SelectedHole,false,m_List_CurHI);
        }

        //显示键盘
        mSettingViewHoleInfor.ShowKeyboard();

        //事件OnListener_SettingViewHoleInfor
        mSettingViewHoleInfor.setOnListener_SettingViewHoleInfor(new SettingViewHoleInfor.OnListener_SettingViewHoleInfor() {
            @Override
            public void onBtnClick_BtnOK(int Index_Hole,boolean IsNewData,HoleInforItem m_HoleInforItem) {

                DoHandle_Update_HoleInfor(Index_Hole,IsNewData,m_HoleInforItem);
                m_Dialog_SettingViewHoleInfor.dismiss();

            }

            @Override
            public void onBtnClick_BtnCancel() {

                m_Dialog_SettingViewHoleInfor.dismiss();
            }
            //屏幕保持SelectedIndex项
            @Override
            public void onKeepScreenON(boolean OpenOff, int SelectedIndex) {

                //向Parent发送保持屏幕的命令
                SendKeepScreenON_ToParent(OpenOff,SelectedIndex);

            }

        });

        //Build Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(mSettingViewHoleInfor);

        //产生对于Dialog
        m_Dialog_SettingViewHoleInfor =builder.create();
        //当点击此对话框之外的区域时，对话框不会关闭；
        m_Dialog_SettingViewHoleInfor.setCanceledOnTouchOutside(false);
        //完成添加按键事件，最后显示对话框
        m_Dialog_SettingViewHoleInfor.show();

        Window dialogWindow = m_Dialog_SettingViewHoleInfor.getWindow();
        int ScreenWidth=getScreenWidth(getActivity());
        // Same integer arithmetic as the input dialog, at nine tenths of the screen. For example,
        // 1080/10 = 108, times 9 = 972 pixels.
        dialogWindow.setLayout(ScreenWidth/10*9, WindowManager.LayoutParams.WRAP_CONTENT);

        m_Dialog_SettingViewHoleInfor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    //添加工程信息到列表中
    private boolean AddProjectInfor() {
        if(!IsDataValid_ProjectInfor(true)){
            return false;
        }

        //添加工程信息
        ProjectInforItem m_ProjectInforItem=new ProjectInforItem();
        m_ProjectInforItem.SetProjectName(TxtProjectName.getText().toString().trim());
        //更新孔洞信息
        for(int i=0;i<m_List_CurHI.size();i++){
            m_List_CurHI.get(i).SetProjectName(m_ProjectInforItem.GetProjectName());
            m_ProjectInforItem.AddHoleName(m_List_CurHI.get(i).GetHoleName());
        }
        //重新计算数据成员
        m_ProjectInforItem.ResetHoleCount();
        m_ProjectInforItem.ReCalculateListString_HoleName();

        //将孔洞信息添加到数据库
        m_Setting_HoleInfor.AddItemToDB(m_List_CurHI);

        //将工程信息添加到数据库
        m_Setting_ProjectInfor.AddItemToDB(m_ProjectInforItem);

        return true;
    }

    //修改工程信息到列表中
    private boolean ModifyProjectInfor() {
        if(!IsDataValid_ProjectInfor(false)){
            return false;
        }

        //添加工程信息
        ProjectInforItem m_ProjectInforItem=new ProjectInforItem();
        //修改数据库专用
        m_ProjectInforItem.SetID(m_CurProjectInforItem.GetID());
        m_ProjectInforItem.SetProjectName(TxtProjectName.getText().toString().trim());
        //更新孔洞信息
        for(int i=0;i<m_List_CurHI.size();i++){
            m_List_CurHI.get(i).SetProjectName(m_ProjectInforItem.GetProjectName());
            m_ProjectInforItem.AddHoleName(m_List_CurHI.get(i).GetHoleName());
        }
        //重新计算数据成员
        m_ProjectInforItem.ResetHoleCount();
        m_ProjectInforItem.ReCalculateListString_HoleName();


        //按ID修改数据库中的工程信息
        m_Setting_ProjectInfor.ModifyItemFromDB(m_ProjectInforItem.GetID(),m_ProjectInforItem);


        //删除在数据库中但不在m_List_CurHI的数据
        for(int i=0;i<m_List_CurHI_FromDB.size();i++){
            // A database hole counts as deleted unless some current hole has the same ID.
            boolean IsDeleted=true;
            for(int j=0;j<m_List_CurHI.size();j++){
                if(m_List_CurHI_FromDB.get(i).GetID() == m_List_CurHI.get(j).GetID()){
                    IsDeleted=false;
                    break;
                }
            }
            if(IsDeleted){
                m_Setting_HoleInfor.DeleteItemFromDB(m_List_CurHI_FromDB.get(i).GetID());
            }
        }
        //更新孔洞信息表
        for(int i=0;i<m_List_CurHI.size();i++){
            m_List_CurHI.get(i).SetProjectName(m_ProjectInforItem.GetProjectName());

            // IDs of 0 mark holes that were created in this editor and never saved. All other IDs
            // are updated in place.
            if(m_List_CurHI.get(i).GetID()==0){
                //ID为0的是新添加的数据,应该对这些使用add
                m_Setting_HoleInfor.AddItemToDB(m_List_CurHI.get(i));
            }else{
                //应该对这些使用Modify.
                m_Setting_HoleInfor.ModifyItemFromDB(m_List_CurHI.get(i).GetID(),m_List_CurHI.get(i));
            }
        }


        return true;
    }

    //判断工程数据是否有效：符合规定，没有相同的工程文件
    private boolean IsDataValid_ProjectInfor(boolean IsNewData)
    {
        String ProjectName=TxtProjectName.getText().toString().trim();

        //工程名字不可为空
        if(ProjectName.equals("")){
            TxtProjectName.setError(m_LanguageItem.m_Language_ProjectInfor_Edit.m_ErrorMsg_ProjectName_Null);
            TxtProjectName.requestFocus();
            return false;
        }

        //如果是新数据，但是有同名的数据
        //不能是新数据，又使用原有的名字
        boolean HasSameValue=false;
        if(IsNewData){
            for(int i=0;i<m_List_ProjectInfor_All.size();i++){
                if(m_List_ProjectInfor_All.get(i).GetProjectName().equals(ProjectName)){
                    HasSameValue=true;
                    break;
                }
            }
        }else{
            for(int i=0;i<m_List_ProjectInfor_All.size();i++){
                if(m_List_ProjectInfor_All.get(i).GetProjectName().equals(ProjectName)&&i!= m_Index_CurProject){
                    HasSameValue=true;
                    break;
                }
            }
        }
        if(HasSameValue){
            TxtProjectName.setError(m_LanguageItem.m_Language_ProjectInfor_Edit.m_ErrorMsg_ProjectName_Exist);
            TxtProjectName.requestFocus();
            return false;
        }
        return true;
    }


    //通过工程文件的数据项计算显示在ListView上的在数据库中的孔洞信息的集合：CurHi
    private void CalculateList_CurHole(ProjectInforItem m_ProjectInforItem) {
        String ProjectName=m_ProjectInforItem.GetProjectName();
        //孔洞的名字集合
        ArrayList<String> m_ListString_HoleName=new ArrayList<>();
        ArrayList<HoleInforItem> m_List_HoleInforItem=new ArrayList<>();
        m_ListString_HoleName.addAll(m_ProjectInforItem.GetList_HoleName());

        //提取表中对应的孔洞信息
        for(int i=0;i<m_ListString_HoleName.size();i++){
            for(int j=0;j<m_List_CurHI_FromDB.size();j++){
                if(m_List_CurHI_FromDB.get(j).GetHoleName().equals(m_ListString_HoleName.get(i))&&
                        m_List_CurHI_FromDB.get(j).GetProjectName().equals(ProjectName)){
                    m_List_HoleInforItem.add(m_List_CurHI_FromDB.get(j));
                    break;
                }
            }
        }

        //赋值给CurHi
        this.m_List_CurHI=m_List_HoleInforItem;

    }

    //计算当前选中的索引
    private void CalculateIndex_SelectedHole(int index) {
        m_Index_SelectedHole=index;
        //未选中
        if(m_Index_SelectedHole<0 || m_Index_SelectedHole>=m_List_CurHI.size()){
            m_Index_SelectedHole=-1;
        }
    }



    //数据是否有改变，用于退出前询问保存
    public boolean HasDataChanged(){
        if(m_IsNewData){
            //是新建数据，空的都不用保存
            if(TxtProjectName.getText().toString().trim().equals("")&&m_List_CurHI.size()<=0){
                return false;
            }else{
                return true;
            }
        }else{
            //是修改的数据
            //名称改没改
            if(!m_CurProjectInforItem.GetProjectName().equals(TxtProjectName.getText().toString().trim())){
                return true;
            }else{
                //数量改没改
                if(m_List_CurHI.size() != m_List_CurHI_FromDB.size()){
                    return true;
                }else{
                    //修改没修改
                    boolean HasModifyValue=false;
                    for(int i=0;i<m_List_CurHI.size();i++){
                        if(m_List_CurHI.get(i).HasModify()){
                            HasModifyValue=true;
                            break;
                        }
                    }
                    if(HasModifyValue){
                        return true;
                    }else{
                        //没改变
                        return false;
                    }
                }
            }

        }
    }


    //获取屏幕高度
    public static int getScreenHeight(Context mContext) {
        // Uses display metrics from the context's resources, so the value is in pixels.
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    //获取屏幕的宽度
    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    ///////////////////////////////////////System Override//////////////////////////////////////
    /////////////////////////////////////////Click Event////////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.TxtProjectName:{
                DoOperation_ShowDialog_Input(R.id.TxtProjectName);
                break;
            }
            case R.id.BtnAdd:{
                AddHoleInfor();
                break;
            }
            case R.id.BtnModify:{
                ModifyHoleInfor();
                break;
            }
            case R.id.BtnDelete:{
                DeleteHoleInfor(m_Index_SelectedHole);
                break;
            }
            case R.id.BtnOK:{

                // When validation fails, the break skips the reload and the parent notification.
                // The editor then stays open with the error shown on the name field.
                if (m_IsNewData) {
                    //新建数据
                    if (!AddProjectInfor()) {
                        //数据内容不正确
                        break;
                    }

                } else {
                    //修改数据
                    if (!ModifyProjectInfor()) {
                        //数据内容不正确
                        break;
                    }
                }

                //强制刷新数据库
                m_Setting_ProjectInfor.LoadFromDb();
                m_Setting_HoleInfor.LoadFromDb();
                //重新加载数据库数据值
                ReloadSettingData();
                //发送点击OK按钮事件给父窗口
                SendBtnOKClick_ToParent();
                break;

            }
            case R.id.BtnCancel:{
                //强制刷新数据库
                m_Setting_ProjectInfor.LoadFromDb();
                m_Setting_HoleInfor.LoadFromDb();
                //重新加载数据库数据值
                ReloadSettingData();

                //发送点击取消按钮事件给父窗口
                SendBtnCancelClick_ToParent();
                break;

            }
        }
    }



    ///////////////////////////////ItemClickEvent///////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.LvHoleInfor:{
                CalculateIndex_SelectedHole(position);
                if(m_MyAdapter_HoleInfor!=null)
                {
                    m_MyAdapter_HoleInfor.setIndex_CurrentItem(position);
                    m_MyAdapter_HoleInfor.notifyDataSetChanged();
                }
                break;
            }
        }
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.LvHoleInfor:{
                DeleteHoleInfor(position);
                break;
            }
        }
        return true;
    }



    /*
     * 发送点击OK按钮事件给父窗口
     * */
    public void SendBtnOKClick_ToParent(){
        if(this.onListener_ProjectInfor_Edit==null)
        {
            return;
        }

        this.onListener_ProjectInfor_Edit.onBtnClick_Save();
    }

    /*
     * 发送点击Cancel按钮事件给父窗口
     * */
    public void SendBtnCancelClick_ToParent(){
        if(this.onListener_ProjectInfor_Edit==null)
        {
            return;
        }

        this.onListener_ProjectInfor_Edit.onBtnClick_Cancel();
    }


    //发送是否保持屏幕亮事件给Parent窗口
    private void SendKeepScreenON_ToParent(boolean OpenOff, int SelectedIndex) {
        if(this.onListener_ProjectInfor_Edit==null)
        {
            return;
        }

        this.onListener_ProjectInfor_Edit.onKeepScreenON(OpenOff,SelectedIndex);

    }


    /*
     * 绑定事件的接口给外面使用
     *
     * */
    public void setOnListener_ProjectInfor_Edit(OnListener_ProjectInfor_Edit mOnListener_ProjectInfor_Edit){
        this.onListener_ProjectInfor_Edit=mOnListener_ProjectInfor_Edit;
    }

    /*
     * ProjectInfor_Edit的接口Event
     *
     * */
    public interface OnListener_ProjectInfor_Edit {

        /*
         * 点击Save按钮
         *
         * */
        void onBtnClick_Save();

        /*
         * 点击Cancel按钮
         *
         * */
        void onBtnClick_Cancel();

        //保持屏幕亮
        void onKeepScreenON(boolean OpenOff, int SelectedIndex);

    }



    ///////////////////////////////////////OldFragmentInterface////////////////////////////////////
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
