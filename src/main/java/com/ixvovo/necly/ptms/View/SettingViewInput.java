/*
 * Shows a prompt panel with a title, a data-name label, one text field and Cancel/OK buttons, and
 * reports the entered text to a listener. Cancel goes straight to closing; OK first validates the
 * text against the current input mode, which starts as depth. Closing asks the soft keyboard to
 * hide after 100 ms, and a Timer task at 200 ms posts a message to the view's handler. The handler
 * reads the field and calls the listener on the handler's thread. Language changes also pass
 * through that handler before the labels are rewritten.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SettingViewInput
        extends LinearLayout
        implements View.OnClickListener{

    //<Interface>
    public interface OnListener_SettingViewInput {
        /**
         * Receives the field text as read when the handler runs, which is after validation passed
         * and the 200 ms delay elapsed.
         */
        void onBtnClick_BtnOK(String Text);
        /**
         * Called for Cancel without any validation of the field.
         */
        void onBtnClick_BtnCancel();
    }
    //</>


    //<参数>
	public static int InputType_String = 0;
	public static int InputType_Int = 1;
	public static int InputType_Float = 2;
	public static int InputType_Double = 3;
	/**
	 * Default mode, set in InitEvent; accepts only whole multiples of 0.5.
	 */
	public static int InputType_Depth = 10;
    //</>


    //<消息类型>
    private static final int MessageType_ReloadLanguage = (13000);            //加载缓存的语言
    /**
     * Carries the clicked button id in the bundle key "ResID" from the Timer thread to the
     * handler's thread.
     */
    private static final int MessageType_SendBtnClick_ToParent = (13001);    //向父容器发送按键事件
    //</>


    //<结构体>
    class MyHandler extends Handler {
        /**
         * MyHandler is built without a Looper, so messages are handled on the looper of the thread
         * that constructed this view.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle mBundle = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_SendBtnClick_ToParent:
                    // Put there by DoHandle_SendBtnClick_ToParent; an absent key would read as 0
                    // and match neither button.
                    int ResID = mBundle.getInt("ResID");
                    Handle_SendBtnClick_ToParent(ResID);
                    break;
                default:
                    break;
            }
        }
    }
    //</>


    //<成员变量>
    private Context mContext;
	private TextView Label_Title;		                //标题
	private TextView Label_DataName;	                //数据名称
	private EditText TxtData;			                //数据
	private Button BtnCancel;		                    //取消按钮
	private Button BtnOK;				                //确定按钮

	private int m_InputType;				            //数据类型
    /**
     * Placeholder until SetLanguageItem; its strings are never shown unless that method is called,
     * because ReloadLanguage runs only through it.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);	//语言项

	/**
	 * Created during field initialisation, so it binds to the constructing thread's looper before
	 * either constructor body runs.
	 */
	private MyHandler myHandler = new MyHandler();		//处理线程

    /**
     * Also set by setOnListener_SettingViewInput; while null, both button events are dropped
     * silently.
     */
    public OnListener_SettingViewInput onListener_SettingViewInput = null;	//点击事件的监听器
    //</>


    //<构造函数>
	public SettingViewInput(Context context) {
		super(context);
		this.mContext = context;

		// InitView must come first, because InitEvent attaches click listeners to the buttons that
		// InitView looks up.
		InitView();
		InitEvent();
	}
	
	public SettingViewInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

		InitView();
		InitEvent();
	}
    //</>


    //<功能函数>
    /*
	 * 语言模块
	 */
    /**
     * 设置语言项目
     * @param mLanguageItem 需要设置的语言项目
     */
    public void SetLanguageItem(LanguageItem mLanguageItem){
        m_LanguageItem = mLanguageItem;
        // The labels change on a later handler pass, not before this method returns.
        DoHandle_ReloadLanguage();
    }

	/*
	 * 初始化
	 */
    private void InitView() {
        // Inflated without a parent and then added to this layout, filling it in both directions.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_input,null);
        Label_Title = (TextView)mView.findViewById(R.id.Label_Title);
        Label_DataName = (TextView)mView.findViewById(R.id.Label_DataName);
        TxtData = (EditText)mView.findViewById(R.id.TxtData);
        BtnCancel = (Button)mView.findViewById(R.id.BtnCancel);
        BtnOK = (Button)mView.findViewById(R.id.BtnOK);

        addView(mView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    /*
	 * 事件
	 */
    private void InitEvent() {
        // Only the mode is stored here; the field keeps the keyboard type from the layout until
        // SetInputType is called.
        m_InputType = InputType_Depth;

        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    /*
	 * 功能并发函数
	 */
	
	/*
	 * 弹出键盘
	 * */
	public void ShowKeyboard(){
		// Runs 100 ms later from the field's message queue, then focuses the field and requests
		// the soft keyboard.
		TxtData.postDelayed(new Runnable() {
            @Override
            public void run() {
            	TxtData.requestFocus();
            	//光标置末尾
            	TxtData.setSelection(TxtData.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                	imm.showSoftInput(TxtData, 0);
                }
            }
        }, 100);
	}
	
	/*
	 * 关闭键盘
	 * @param TempResID ID索引，为了在关闭键盘后再确定是哪个按键。
	 * */
	private void CloseKeyboard(final int TempResID){
		// Two independent delays start here: the keyboard hide at 100 ms on the view's queue, and
		// the button report at 200 ms on a Timer thread.
		TxtData.postDelayed(new Runnable() {
            @Override
            public void run() {
            	View mView = TxtData;
            	
            	InputMethodManager imm = null;
            	if(mView != null){
            		imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                    	imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                    }
            	}
            }
        }, 100);

        // The Timer task runs off the UI thread, so it touches no views and only posts a message
        // to myHandler.
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
        	private int ResID = TempResID;

        	// Returns the task itself so the chosen id can be set and the task scheduled in one
        	// expression.
        	public TimerTask init(int id) {
        		ResID = id;
                return this;
            }

            @Override
            public void run() {
            	// Only the two button ids are forwarded; any other id produces no event.
            	if(ResID == R.id.BtnCancel){
            		DoHandle_SendBtnClick_ToParent(R.id.BtnCancel);
				}else if(ResID == R.id.BtnOK){
            		DoHandle_SendBtnClick_ToParent(R.id.BtnOK);
				}
            }
        }.init(TempResID), 200);
	}

    /*
	 * 处理事件
	 */
    /**
     * 重新加载语言
     */
    private void DoHandle_ReloadLanguage() {
        // The reload message needs no data, so an empty bundle is attached.
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;

        Bundle mBundle = new Bundle();
        mBundle.clear();

        msg.setData(mBundle);
        myHandler.sendMessage(msg);
    }

    /**
     * 向父容器发送按键事件
     * @param ResID 组件id
     */
	private void DoHandle_SendBtnClick_ToParent(int ResID){
		Message mMessage = new Message();
		Bundle mBundle = new Bundle();
		mBundle.clear();
		mBundle.putInt("ResID", ResID);
		mMessage.what = MessageType_SendBtnClick_ToParent;
		mMessage.setData(mBundle);
		myHandler.sendMessage(mMessage);
	}
	
    /**
     * 向父容器发送按键事件
     * @param id 组件id
     */
	private void Handle_SendBtnClick_ToParent(int id){
		if(id == R.id.BtnCancel){
    		SendBtnCancelClick_ToParent();
		}else if(id == R.id.BtnOK){
    		// The text is read at this point, so edits made during the 200 ms delay are included.
    		SendBtnOKClick_ToParent(TxtData.getText().toString());
		}
	}
	
	/**
	 * 重新加载语言
	 */
	private void Handle_ReloadLanguage(){
		// 重新加载语言
		ReloadLanguage();
	}

	/*
	 * 方法函数
	 */

    /*
	 * 语言模块
	 */
    /**
     * 重新设置语言
     */
    private void ReloadLanguage(){
        // Only the title and the two buttons are relabelled; the data-name label keeps whatever
        // SetDataName set.
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewInput.m_Label_Title);
        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnOK);
    }

    /*
	 * 内部消息处理
	 */

    /**
     * 处理Cancel按钮点击事件
     */
    private void OnBtnCancel(){
        // Cancel never validates, so even an invalid entry can be dismissed.
        CloseKeyboard(R.id.BtnCancel);
    }

    /**
     * 处理OK按钮点击事件
     */
    private void OnBtnOK(){
    	// An empty field is rejected here with m_ErrorMsg_Data in every mode, even depth, whose
    	// other errors use m_ErrorMsg_DepthData.
    	if(TxtData.getText().toString().equals("")){
    		TxtData.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    		TxtData.requestFocus();
    		return;
    	}else if(m_InputType == InputType_String){
    		if(!IsDataValid_String(TxtData)){
    			return;
    		}
    	}else if(m_InputType == InputType_Int){
    		if(!IsDataValid_Int(TxtData)){
    			return;
    		}
    	}else if(m_InputType == InputType_Float){
    		if(!IsDataValid_Float(TxtData)){
    			return;
    		}
    	}else if(m_InputType == InputType_Double){
    		if(!IsDataValid_Double(TxtData)){
    			return;
    		}
    	}else if(m_InputType == InputType_Depth){
    		if(!IsDataValid_Depth(TxtData)){
    			return;
    		}
    	}
    	
        // Reached only when the check for the current mode returned true.
        CloseKeyboard(R.id.BtnOK);
    }

    
    /*
	 * 检查数据
	 */
    /**
     * 检查字符串数据
     * @param mInputText 输入数据
     * @return 返回是否通过检测
     */
    private boolean IsDataValid_String(TextView mInputText){
    	String DataString = mInputText.getText().toString();
    	
    	// From OnBtnOK the text is already non-empty, so string mode accepts any text, including
    	// only spaces.
    	if(DataString.equals("")){
    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    		mInputText.requestFocus();
    		return false;
    	}
    	
    	return true;
    }
    
    /*
	 * 检查数据，
	 * */
    /**
     * 检查Int数据
     * @param mInputText 输入数据
     * @return 返回是否通过检测
     */
    private boolean IsDataValid_Int(TextView mInputText){
    	String DataString = mInputText.getText().toString();
    	
    	if(DataString.equals("")){
    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    		mInputText.requestFocus();
    		return false;
    		
    	}else{
    		try {
    	        // The text is trimmed first, so " 42 " passes, while "4.2" or a value beyond int
    	        // range throws and fails.
    	        int MyValue = Integer.parseInt(mInputText.getText().toString().trim());
    	        return true;
    	    } catch (Exception e) {
    	    	mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    			mInputText.requestFocus();
    	        return false;
    	    }
    	}
    }
    
    /*
	 * 检查数据，是否为float类型
	 * 
	 * @备注：不支持带单位的0.3米和0.5米
	 * */
    /**
     * 检查Float数据
     * @param mInputText 输入数据
     * @return 返回是否通过检测
     */
    private boolean IsDataValid_Float(TextView mInputText){
    	String DataString = mInputText.getText().toString();
    	
    	if(DataString.equals("")){
    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    		mInputText.requestFocus();
    		return false;
    		
    	}else{
    		try {
    			// Java's float parsing also accepts forms such as "1e3", "NaN" or "Infinity", so
    			// these pass.
    			Float MyValue = Float.parseFloat(mInputText.getText().toString().trim());
    	        return true;
    	    } catch (Exception e) {
    	    	mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    			mInputText.requestFocus();
    	        return false;
    	    }
    	}
    }
    
    /*
	 * 检查数据，是否为double类型
	 * 
	 * @备注：不支持带单位的0.3米和0.5米
	 * */
    /**
     * 检查Double数据
     * @param mInputText 输入数据
     * @return 返回是否通过检测
     */
    private boolean IsDataValid_Double(TextView mInputText){
    	String DataString = mInputText.getText().toString();
    	
    	if(DataString.equals("")){
    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    		mInputText.requestFocus();
    		return false;
    		
    	}else{
    		try {
    			// Same acceptance rules as the float check, but parsed at double precision.
    			Double MyValue = Double.parseDouble(mInputText.getText().toString().trim());
    	        return true;
    	    } catch (Exception e) {
    	    	mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
    			mInputText.requestFocus();
    	        return false;
    	    }
    	}
    	
    	
    }
    
    /*
	 * 检查数据，是否为浮标深度类型
	 * 
	 * @备注：浮标深度是0.5的整倍数
	 * */
    /**
     * 检查数据，是否为浮标深度类型
     * @param mInputText 输入数据
     * @return 返回是否通过检测
     */
    private boolean IsDataValid_Depth(TextView mInputText){
    	String DataString = mInputText.getText().toString();
    	int MyValue = 0;
    	
    	if(DataString.equals("")){
    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
    		mInputText.requestFocus();
    		return false;
    		
    	}else{
    		try {
    			// Halving the step turns "a multiple of 0.5" into "a whole number": "2.5" gives
    			// 5.0, which casts to 5 and matches, while "2.3" gives 4.6, casts to 4 and fails.
    			double DoubleValue = Double.parseDouble(mInputText.getText().toString().trim());
    			DoubleValue = DoubleValue/0.5;
    			MyValue = (int)DoubleValue;
    			// Values whose quotient exceeds int range saturate on the cast and fail; "NaN"
    			// casts to 0, is unequal, and also fails.
    			if(DoubleValue!=(Double.valueOf(MyValue))){
    	    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
    	    		mInputText.requestFocus();
    	    		return false;
    			}

    	        return true;
    	    } catch (Exception e) {
	    		mInputText.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
	    		mInputText.requestFocus();
	    		return false;
    	    }
    	}
    }
    
    
    /*
	 * 功能函数
	 */
	
	/*
	 * 设置标题
	 * */
    /**
     * 设置标题
     * @param Title 标题
     */
	public void SetTitle(String Title){
		try{
			// Any exception from setText is swallowed, so the call never throws to the caller.
			Label_Title.setText(Title);
		}catch(Exception e){
			return;
		}
	}
	
	/*
	 * 获取标题
	 * @return 标题
	 * */
    /**
     * 获取标题
     * @return 数据标题
     */
	String GetTitle(){
		return Label_Title.getText().toString();
	}
	
	/*
	 * 设置数据名称
	 * */
    /**
     * 设置数据名称
     * @param DataName 数据名称
     */
	public void SetDataName(String DataName){
		try{
			Label_DataName.setText(DataName);
		}catch(Exception e){
			return;
		}
	}
	
	/*
	 * 获取数据名称
	 * */
    /**
     * 获取数据名称
     * @return 数据名称
     */
	String GetDataName(){
		return Label_DataName.getText().toString();
		
	}
	
	/*
	 * 设置数据
	 * */
    /**
     * 设置数据
     * @param Data 数据信息
     */
	public void SetData(Object Data){
		try{
			// String.valueOf turns a null argument into the text "null", and 2.5 into "2.5".
			SetDataString(String.valueOf(Data));
		}catch(Exception e){
			return;
		}
	}
	
	/*
	 * 设置数据
	 * */
    /**
     * 设置数据
     * @param DataString 数据信息
     */
	public void SetDataString(String DataString){
		try{
			TxtData.setText(DataString);
		}catch(Exception e){
			return;
		}
	}
	
	/*
	 * 返回数据
	 * */
    /**
     * 返回数据
     * @return 数据信息
     */
	String GetDataString(){
		return TxtData.getText().toString();
	}
	
	/*
	 * 设置数据类型
	 * @param mInputType 数据类型
	 * */
    /**
     * 设置数据类型
     * @param mInputType 数据类型
     */
	public void SetInputType(int mInputType){
		// The stored mode picks the OK validator; the keyboard is text for string and unknown
		// codes, digits for int, and decimal numbers for float, double and depth.
		m_InputType = mInputType;
		
		if(m_InputType == InputType_String){
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(m_InputType == InputType_Int){
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER);
		}else if(m_InputType == InputType_Float){
			TxtData.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
		}else if(m_InputType == InputType_Double){
			TxtData.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
		}else if(m_InputType == InputType_Depth){
			TxtData.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
		}else{
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

    /**
     * 获取数据类型
     * @return 数据类型
     */
	int GetInputType(){
		return m_InputType;
	}
    //</>


    //<转换函数>
    /**
     * 格式化时间
     * @param mDate date型的时间
     * @return  日期的字符串格式
     */
	private String Date2String(Date mDate){
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",MainActivity.MyLocale_EN);
		return mSimpleDateFormat.format(mDate);
	}
	//</>


    //<事件函数>
    /*
	 * 点击事件
	 */
    @Override
    public void onClick(View mView) {
        // The id of the clicked view picks the handler; clicks from other views are ignored.
        int id = mView.getId();
        if (id == R.id.BtnCancel) {
            OnBtnCancel();

        } else if (id == R.id.BtnOK) {
            OnBtnOK();

        }
    }

    /**
     * 向父容器发送确认按键事件
     * @param DataString 输入的文本信息
     */
    public void SendBtnOKClick_ToParent(String DataString){
        // With no listener the event is dropped and nothing else happens.
        if(onListener_SettingViewInput == null) {
            return ;
        }
        onListener_SettingViewInput.onBtnClick_BtnOK(DataString);
    }

    /**
     * 向父容器发送取消按键事件
     */
    public void SendBtnCancelClick_ToParent(){
        if(onListener_SettingViewInput == null) {
            return ;
        }
        onListener_SettingViewInput.onBtnClick_BtnCancel();
    }



    /**
     * 设置点击事件的监听器
     * @param onListener_SettingViewInput 点击事件的监听器
     */
    public void setOnListener_SettingViewInput(OnListener_SettingViewInput onListener_SettingViewInput) {
        // Writes the same public field that callers may also assign directly.
        this.onListener_SettingViewInput = onListener_SettingViewInput;
    }
    //</>
}
