/*
 * Shows a titled list of names with Cancel/OK buttons and reports the user's choice to a listener.
 * The three-argument constructor stores a starting index and the caller's list, then posts a
 * message to the handler. On that later pass the handler builds the adapter, clamps the selection
 * into range, highlights it and scrolls to it. Tapping a row updates the selected index and the
 * highlight. OK reports the index and name only when the selection differs from the starting
 * index, and otherwise reports Cancel, as it also does for an empty list.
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

import com.ixvovo.necly.ptms.Adapter.MyAdapter_ItemName;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_ItemName;

import java.util.ArrayList;

/**
 * 项目名称列表界面
 */
public class SettingViewItemName extends LinearLayout implements View.OnClickListener , AdapterView.OnItemClickListener {

    //<消息类型>
    private static final int MessageType_ReloadData = (20001);    //加载数据
    //</>


    //<接口>
    public interface OnListener_SettingViewItemName {
        /**
         * The second argument is the name string at the reported index of the list.
         */
        void onBtnClick_BtnOK(int ItemIndex_ItemName, String DepthString);
        void onBtnClick_BtnCancel();
    }
    //</>


    //<内部类>
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle mBundle = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadData:
                    Handle_ReloadData();
                    break;
                default:
                    break;
            }
        }
    }
    //</>


    //<组件变量>
    private Context mContext;
    private TextView Label_Title;		                        //标题
    private ListView LvItemList;	                            //列表
    private Button BtnCancel;		                            //取消按键
    private Button BtnOK;				                        //确定按键
    private MyAdapter_ItemName MyAdapter;		                    //适配器选择器
    //</>


    //<参数变量>
    private int m_Index_Cached = -1;	                            //缓存的索引
    private int m_Index_Selected = -1;	                        //选择的索引
    private ArrayList<String> m_List_ItemName = new ArrayList<String>();
    private ArrayList<ContentItem_ItemName> m_ListContentItem_ItemName = new ArrayList<ContentItem_ItemName>();
    //</>


    //<语言变量>
	private LanguageItem m_LanguageItem = new LanguageItem(0);		//语言项
	//</>


    //<处理线程>
	private MyHandler myHandler = new MyHandler();		//处理线程
	//</>


    //<接口变量>
    public OnListener_SettingViewItemName onListener_SettingViewItemName = null;
    //</>


    //<构造函数>
	public SettingViewItemName(Context context) {
		super(context);
		this.mContext = context;
		
		InitView();
		InitEvent();
	}
	
	/**
	 * Stores the caller's list object itself, and starts the selection at the given index before
	 * any range check.
	 */
	public SettingViewItemName(Context context, int Index_Cached, ArrayList<String> List_ItemName) {
		super(context);
		this.mContext = context;
		m_Index_Cached = Index_Cached;
		m_Index_Selected = m_Index_Cached;
		m_List_ItemName = List_ItemName;

        //加载初始参数
		InitView();
		InitEvent();
		// The adapter is attached on a later handler pass, after the constructor has returned.
		DoHandle_ReloadData();
	}
	
	public SettingViewItemName(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		
		InitView();
		InitEvent();
	}
    //</>


    //<语言模块>
    /**
     * 加载语言项
     * @param mLanguageItem 项目的语言
     */
    public void SetLanguageItem(LanguageItem mLanguageItem){
        m_LanguageItem = mLanguageItem;
        // Unlike the reload, the new texts are written to the views immediately.
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewItemName.m_Label_Title);
        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewItemName.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewItemName.m_BtnOK);
    }
    //</>


    //<方法函数>
	/*
	 * 初始化
	 */
	private void InitView(){
	    View mView = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_itemname,null);
        Label_Title = (TextView)mView.findViewById(R.id.Label_Title);
        LvItemList = (ListView)mView.findViewById(R.id.LvItemList);
	    BtnCancel = (Button)mView.findViewById(R.id.BtnCancel);
	    BtnOK = (Button)mView.findViewById(R.id.BtnOK);

        addView(mView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	}
	
	private void InitEvent() {
        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
        LvItemList.setOnItemClickListener(this);
	}

	
	
	/*
	 * 功能并发函数
	 */
	/**
     * 加载数据
     */
	private void DoHandle_ReloadData(){
		Message mMessage = new Message();
		Bundle mBundle = new Bundle();
		mBundle.clear();
		mMessage.what = MessageType_ReloadData;
		mMessage.setData(mBundle);
		myHandler.sendMessage(mMessage);
	}

	
	/*
	 * 功能函数
	 */
	
	/**
	 * 加载数据
	 */
	private void Handle_ReloadData(){
		// Wraps each name in a ContentItem_ItemName and appends it; the only caller is the
		// three-argument constructor, so this runs once.
		for(int i=0;i<m_List_ItemName.size();i++){
			ContentItem_ItemName mContentItem_ItemName = new ContentItem_ItemName(m_List_ItemName.get(i));
			m_ListContentItem_ItemName.add(mContentItem_ItemName);
		}
		
		MyAdapter = new MyAdapter_ItemName(mContext, m_ListContentItem_ItemName);
		LvItemList.setAdapter(MyAdapter);
        // An out-of-range start falls back to row 0: with 3 names and a cached index of -1,
        // selection becomes 0 while the cached index stays -1, so pressing OK at once reports
        // index 0 as a change.
        if(m_Index_Selected<0 || m_Index_Selected >= m_ListContentItem_ItemName.size()){
        	m_Index_Selected = 0;
        }
    	MyAdapter.setIndex_CurrentItem(m_Index_Selected);
    	MyAdapter.notifyDataSetChanged();
    	LvItemList.setSelection(m_Index_Selected);
	}
	
	/*
	 * 设置选中的项目索引
	 * 
	 * @param Index 项目索引
	 * @备注 当索引不在有效范围内，则设为-1 
	 * */
	private void CalculateIndex_SelectedHole(int Index){
		// Range is checked against the name list; with 3 names, index 3 becomes -1.
		m_Index_Selected = Index;
		
		if(m_Index_Selected < 0 || m_Index_Selected >= m_List_ItemName.size()){

			m_Index_Selected = -1;
		}
	}



	
	/*
	 * 内部组件事件处理
	 */
	
	/**
     * 点击取消按钮
     */
	private void OnBtnCancel(){
		SendBtnCancelClick_ToParent();
	}
	
	/**
     * 点击确定按钮
     */
	private void OnBtnOK(){
		// With no names there is nothing to pick, so OK acts as Cancel.
		if(m_List_ItemName.size()<1){
			SendBtnCancelClick_ToParent();
			return ;
		}
		// An invalid selection reports item 0 as OK, whatever the cached index is.
		if(m_Index_Selected<0 || m_Index_Selected>=m_List_ItemName.size()){
			m_Index_Selected = 0;
			
			SendBtnOKClick_ToParent(m_Index_Selected, m_List_ItemName.get(m_Index_Selected));
			return ;
		}
		// Re-confirming the starting row, e.g. cached 2 and selected 2, reports Cancel rather than
		// OK.
		if(m_Index_Selected != m_Index_Cached){
			SendBtnOKClick_ToParent(m_Index_Selected, m_List_ItemName.get(m_Index_Selected));
		}else{
			SendBtnCancelClick_ToParent();
		}
	}
	
	/*
	 * 事件
	 */
	@Override
    public void onClick(View mView) {
        int id = mView.getId();
        if ( id == R.id.BtnCancel) {
            OnBtnCancel();

        } else if (id == R.id.BtnOK){
            OnBtnOK();

        }
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int ClickedIndex, long id) {

		if(adapterView.getId() == R.id.LvItemList){

			CalculateIndex_SelectedHole(ClickedIndex);
			
			// The adapter exists only after the reload message was handled; before that, a tap
			// updates only the selected index.
			if(MyAdapter != null ){
				MyAdapter.setIndex_CurrentItem(ClickedIndex);
				MyAdapter.notifyDataSetChanged();
			}
		}
	}

    /**
     * 向父容器发送确定按键事件
     * @param Index_ItemName 项目索引
     * @param ItemName 项目名称
     */
    public void SendBtnOKClick_ToParent(int Index_ItemName, String ItemName){
        if(onListener_SettingViewItemName == null) {
            return ;
        }
        onListener_SettingViewItemName.onBtnClick_BtnOK(Index_ItemName, ItemName);
    }

    /**
     * 向父容器发送取消事件
     */
    public void SendBtnCancelClick_ToParent(){
        if(onListener_SettingViewItemName == null) {
            return ;
        }
        onListener_SettingViewItemName.onBtnClick_BtnCancel();
    }



    /**
     * 设置点击事件的监听器
     * @param onListener_SettingViewItemName
     */
    public void setOnListener_SettingViewItemName(OnListener_SettingViewItemName onListener_SettingViewItemName) {
        this.onListener_SettingViewItemName = onListener_SettingViewItemName;
    }
    //</>

}
