/*
 * Presents a list of hole names for the user to pick one, and reports the choice, a cancel or a
 * location request to a registered listener. The five-argument constructor stores the caller's
 * names, the previous index and a flag, then posts a reload message to the panel's own Handler.
 * When that message runs, Handle_ReloadData wraps each name in a content item, attaches the
 * adapter and highlights the starting row. Row taps update the selected index and the adapter's
 * highlight. OK sends that index, its name and the unchanged flag, falling back to index 0, or to
 * a cancel when the list is empty.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovo.necly.ptms.Adapter.MyAdapter_HoleName;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_HoleName;

import java.util.ArrayList;

/**
 * Only the five-argument constructor fills the list. The other two leave m_List_HoleName empty and
 * never post a reload, so the ListView has no adapter and OK reports a cancel.
 */
public class SettingViewHoleList extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int MessageType_ReloadData = 20001;
    private Button BtnCancel;
    private Button BtnLocation;
    private Button BtnOK;
    /**
     *界面内容
     */
    private MyAdapter_HoleName MyAdapter;
    /**
     * 控件变量
     */
    private ListView LvHoleList;

    private TextView Label_Title;
    //==========================================================================================
    /*-------------------------------------------------
     * 语言配置
     *------------------------------------------------*/
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    /**
     * 变量
     */
    private Context mContext;
    /**
     * The index the caller passed in as the previous choice. It is never changed, while
     * m_Index_Selected starts equal to it and then follows the user's taps.
     */
    private int m_Index_Cached = -1;
    /**
     * -1 marks no valid selection; Handle_ReloadData and OnBtnOK both replace an out-of-range
     * value with 0.
     */
    private int m_Index_Selected = -1;
    private String m_CurHoleName = "";
    /**
     * The five-argument constructor stores the caller's list by reference, not as a copy. OnBtnOK
     * looks names up in whatever the list holds at click time, while the displayed rows are built
     * from it once.
     */
    private ArrayList<String> m_List_HoleName = new ArrayList<>();
    /**
     * Passed unchanged to onBtnClick_BtnOK; this class does not read it otherwise.
     */
    boolean m_IsInListAll=true;
    //==========================================================================================
    /**
     *界面内容
     */
    private ArrayList<ContentItem_HoleName> m_ListContentItem_HoleName = new ArrayList<>();
    /**
     * 消息句柄
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * 主界面回调接口
     */
    public OnListener_SettingViewHoleList onListener_SettingViewHoleList = null;
    /**
     * 有参数的构造
     * @param context
     */
    public SettingViewHoleList(Context context) {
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
     * Example: index_Cached 1 with names A, B, C starts with row 1 (B) highlighted, while an
     * index_Cached of -1 or 7 is reset to row 0 when the reload runs.
     */
    public SettingViewHoleList(Context context, int index_Cached, String curHoleName, ArrayList<String> list_HoleName, boolean isInListAll) {
        super(context);
        /*----------------------------------------------
         * 初始化Context对象
         *---------------------------------------------*/
        mContext = context;
        m_Index_Cached = index_Cached;
        m_Index_Selected = index_Cached;
        m_CurHoleName = curHoleName;
        m_List_HoleName = list_HoleName;
        m_IsInListAll=isInListAll;
        /*--------------------------------------------
         * View
         *-------------------------------------------*/
        InitView();
        /*----------------------------------------------
         * 注册事件
         *---------------------------------------------*/
        InitEvent();
        //==========================================================================================
        /*--------------------------------------------
         * 加载最新内容
         *-------------------------------------------*/
        DoHandle_ReloadData();
    }


    /**
     * 初始化
     */
    public SettingViewHoleList(Context context, AttributeSet attrs) {
        // XML-inflation constructor; like the Context-only one, it has no names to show.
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
     * 设置语言
     * @param _LanguageItem
     */
    public void SetLanguageItem(LanguageItem _LanguageItem) {
        // Unlike the export panel, the texts are applied at once rather than through the Handler,
        // so this must run on the UI thread. It relies on InitView having filled the widget
        // fields, which each constructor does before returning.
        this.m_LanguageItem = _LanguageItem;
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewHoleList.m_Label_Title);

        BtnLocation.setText(m_LanguageItem.m_Language_SettingViewHoleList.m_BtnLocation);
        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewHoleList.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewHoleList.m_BtnOK);
    }
    //==========================================================================================
    /**
     * 初始化View
     */
    private void InitView() {
        // Inflated without a parent and then added with -1, -1 (MATCH_PARENT), so it fills this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_holelist, null);
        /*----------------------------------------------
         * Label
         *---------------------------------------------*/
        Label_Title= (TextView) view.findViewById(R.id.Label_Title);
        /*-------------------------------------------------
         * LvHoleList
         *------------------------------------------------*/
        LvHoleList = (ListView) view.findViewById(R.id.LvHoleList);
        /*----------------------------------------------
         * Button
         *---------------------------------------------*/
        BtnLocation=(Button) view.findViewById(R.id.BtnLocation);
        BtnCancel=(Button) view.findViewById(R.id.BtnCancel);
        BtnOK=(Button) view.findViewById(R.id.BtnOK);
        //======================================================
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
        //BtnLocation
        BtnLocation.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        // Button presses go through onClick, while list taps are routed to onItemClick.
        BtnOK.setOnClickListener(this);
        /*----------------------------------------------
         * ListView
         *---------------------------------------------*/
        LvHoleList.setOnItemClickListener(this);
    }
    //==========================================================================================
    /**
     * 处理消息[重加载数据]
     */
    private void DoHandle_ReloadData() {
        // Posting defers Handle_ReloadData until the Handler's looper reaches the message, which
        // is after the constructor has returned, so the creator can finish setting up the panel
        // first.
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
    /**
     * 处理消息[重加载数据]
     */
    private void Handle_ReloadData() {
        /*----------------------------------------------
         * 显示界面数据
         *---------------------------------------------*/
        ContentItem_HoleName ConItem;
        // Wraps the names in order, so adapter row i matches m_List_HoleName index i, which
        // OnBtnOK relies on when it looks up the name.
        for(int i=0;i<m_List_HoleName.size();i++) {
            ConItem = new ContentItem_HoleName(m_List_HoleName.get(i));
            m_ListContentItem_HoleName.add(ConItem);
        }
        /*--------------------------------------------
         * 适配数据
         *-------------------------------------------*/
        MyAdapter = new MyAdapter_HoleName(mContext,m_ListContentItem_HoleName);
        // The adapter receives the content-item list itself; the highlight index and the notify
        // call below refresh it.
        LvHoleList.setAdapter(MyAdapter);
        /*--------------------------------------------
         * 更新行号
         *-------------------------------------------*/
        if (m_Index_Selected<0 || m_Index_Selected>=m_ListContentItem_HoleName.size())
            m_Index_Selected=0;

        // After the clamp above, an out-of-range start such as -1 highlights row 0. With an empty
        // list the index is still set to 0 even though no row exists.
        MyAdapter.setIndex_CurrentItem(m_Index_Selected);
        /*--------------------------------------------
         * 界面更新
         *-------------------------------------------*/
        MyAdapter.notifyDataSetChanged();
        // Scrolls the chosen row into view as well as highlighting it.
        LvHoleList.setSelection(m_Index_Selected);
    }

    /**
     * Stores the tapped position, using -1 when it falls outside m_List_HoleName; for example,
     * position 3 in a three-name list gives -1.
     */
    private  void  CalculateIndex_SelectedHole(int index) {
        m_Index_Selected=index;
        if (m_Index_Selected < 0 || m_Index_Selected >= m_List_HoleName.size())
            m_Index_Selected = -1;
    }

    //==========================================================================================
    /**
     * 定位[控制]
     */
    private void OnBtnLocation() {
        /*-----------------------------------------------------
         * 发送消息给主界面
         *----------------------------------------------------*/
        SendBtnLocationClick_ToParent();
    }
    /**
     * 取消[控制]
     */
    private void OnBtnCancel() {
        /*-----------------------------------------------------
         * 发送消息给主界面
         *----------------------------------------------------*/
        SendBtnCancelClick_ToParent();
    }
    /**
     * 确认[控制]
     */
    private void OnBtnOK() {

        // With no names there is nothing to choose, so OK is reported to the listener as a cancel
        // instead.
        if (m_List_HoleName.size()<1){
            SendBtnCancelClick_ToParent();
            return;
        }
        /*-----------------------------------------------------
         * 发送消息给主界面
         *----------------------------------------------------*/
        if (m_Index_Selected<0 || m_Index_Selected>=m_List_HoleName.size()) {
            // An invalid selection, such as -1 from CalculateIndex_SelectedHole, is replaced by
            // row 0, which is then reported as the choice.
            m_Index_Selected=0;
            SendBtnOKClick_ToParent(m_Index_Selected, m_List_HoleName.get(m_Index_Selected),m_IsInListAll);
        }
        else
        {
            // A valid selection is reported with its name. For example, names A, B, C with row 2
            // tapped send 2, "C" and the flag, whether or not 2 equals m_Index_Cached.
            if (m_Index_Selected!=m_Index_Cached)
                SendBtnOKClick_ToParent(m_Index_Selected,m_List_HoleName.get(m_Index_Selected),m_IsInListAll);
            else
                SendBtnOKClick_ToParent(m_Index_Selected,m_List_HoleName.get(m_Index_Selected),m_IsInListAll);
        }
    }
    //==========================================================================================
    /**
     * 按钮 事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; other ids are ignored.
        int ViewId = v.getId();
        switch (ViewId) {
            case R.id.BtnLocation:
            {
                /*----------------------------------------------
                 * 定位[控制]
                 *---------------------------------------------*/
                OnBtnLocation();
            }
                break;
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

    /**
     * item 点击
     * @param adapterView
     * @param view
     * @param index
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Acts only on events from LvHoleList; index is the tapped row position.
        int ViewId = adapterView.getId();
        switch (ViewId) {
            case R.id.LvHoleList: {
                // The stored selection may become -1 here, while the adapter still receives the
                // raw position for its highlight.
                CalculateIndex_SelectedHole(index);
                // MyAdapter is created only by Handle_ReloadData, so it stays null in panels that
                // never reloaded.
                if (MyAdapter != null) {
                    MyAdapter.setIndex_CurrentItem(index);
                    MyAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }


    //==========================================================================================
    /**
     * 消息管理器
     */
    class MyHandler extends Handler {

        /**
         * The enclosing field creates this Handler with its no-argument constructor, so it runs on
         * the Looper of the thread that built the panel.
         */
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            // Only the reload code is handled; other codes are ignored.
            switch (msg.what) {
                case MessageType_ReloadData:
                    /*----------------------------------------------
                     * 重加载数据
                     *---------------------------------------------*/
                    Handle_ReloadData();
                    break;
            }
        }
    }
    //==========================================================================================
    public interface OnListener_SettingViewHoleList {
        /**
         * Callbacks to the host. onBtnClick_BtnOK receives the chosen row index, the name at that
         * index and the constructor's flag.
         */
        void onBtnClick_BtnLocation();
        void onBtnClick_BtnOK(int index,String holename,boolean isInListAll);
        void onBtnClick_BtnCancel();
    }
    //==========================================================================================
    public void SendBtnLocationClick_ToParent() {
        // Returns silently when no listener is registered; the other two Send methods do the same.
        if (onListener_SettingViewHoleList == null) { return; }
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        onListener_SettingViewHoleList.onBtnClick_BtnLocation();
    }
    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingViewHoleList == null) { return; }
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        onListener_SettingViewHoleList.onBtnClick_BtnCancel();
    }
    /**
     * The arguments are forwarded unchanged; when called from OnBtnOK, index is already valid for
     * m_List_HoleName.
     */
    public void SendBtnOKClick_ToParent(int index,String holename,boolean isInListAll) {
        if (onListener_SettingViewHoleList == null) { return; }
        /*----------------------------------------------
         * 发送消息给主界面
         *---------------------------------------------*/
        onListener_SettingViewHoleList.onBtnClick_BtnOK(index,holename,isInListAll);
    }
    /**
     * 设置监听
     * @param listener      监听
     */
    public void setOnListener_SettingViewHoleList(OnListener_SettingViewHoleList listener) {
        // Replaces any earlier listener; passing null turns all three callbacks off.
        this.onListener_SettingViewHoleList = listener;
    }
    //==========================================================================================
}
