/*
 * Shows a non-cancelable dialog wrapping a single AVLoadingIndicatorView spinner. The public
 * setters only record values and flags. onCreate, which runs on the first show, applies whatever
 * was flagged and then resets every parameter to its default. show/dismiss and StartShow/StopShow
 * each start or stop the spinner and keep m_IsShowing in step. ShowByTimer shows the dialog, and a
 * Timer later posts a dismiss message to a Handler.
 */
package com.ixvovo.necly.ptms;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends AlertDialog {
    /**
     * Looked up in onCreate, so it stays null until a first show has created the dialog.
     */
    private AVLoadingIndicatorView MyAVLoadingView;
    private ArrayList<String> m_List_IndicatorName;

    /**
     * A visibility flag of this class's own, separate from Dialog.isShowing; show and StartShow
     * set it, and dismiss and StopShow clear it.
     */
    private boolean m_IsShowing = false;

    /**
     * True until the first StartShow or StopShow; it decides whether StartShow forces the spinner
     * visible.
     */
    private boolean m_IsFirstShow = true;

    // 標籤的設定之類
    boolean m_HasSetIndicator_ByIndex = false;
    boolean m_HasSetIndicator_ByName = false;
    boolean m_HasSetIndicatorColor = false;
    boolean m_HasSetIndicatorSize = false;

    /**
     * Index 23 in the list built by InitObj is "LineSpinFadeLoaderIndicator", the same indicator
     * as the default name, so both defaults point to one indicator.
     */
    int m_IndicatorIndex = 23;
    String m_IndicatorName = "LineSpinFadeLoaderIndicator";
    int m_IndicatorColor = 0x3f51b5;

    int m_IndicatorWidth = 66;
    int m_IndicatorHeight = 66;

    private static final String ParamSet_OK = "ParamSet_OK";
    private Context MyContext;
    private static LoadingDialog loadingDialog;

    private static final int MessageType_Show = 100;
    private static final int MessageType_Dismiss = 101;

    /**
     * Builds a new dialog on each call and overwrites the static reference, so two calls return
     * two separate dialogs. Neither the back key nor a touch outside closes them.
     */
    public static LoadingDialog getInstance(Context Context_Show) {
        loadingDialog = new LoadingDialog(Context_Show, R.style.TransparentDialog);
        loadingDialog.setCancelable(false); // 在旁按任何地方不會dismiss
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public LoadingDialog(Context Context_Show, int theme) {
        super(Context_Show, theme);
        MyContext = Context_Show;
        m_List_IndicatorName  = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_dialog);
        MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);

        // The name list must be filled before SetParam_IndicatorName looks it up by index.
        // InitParam runs last, clearing the applied values; setter calls made after this point
        // have no effect, because the SetParam methods are called only from here.
        InitObj();

        SetParam_IndicatorName();
        SetParam_IndicatorColor();
        SetParam_IndicatorSize();

        InitParam();
    }


    /**
     * Indexes passed to SetIndicator_ByIndex refer to this order, so 0 to 28 are valid, and
     * reordering entries changes which indicator an index picks.
     */
    private void InitObj()
    {
        m_List_IndicatorName.add("BallPulseIndicator");
        m_List_IndicatorName.add("BallGridPulseIndicator");
        m_List_IndicatorName.add("BallClipRotateIndicator");
        m_List_IndicatorName.add("BallClipRotatePulseIndicator");
        m_List_IndicatorName.add("SquareSpinIndicator");
        m_List_IndicatorName.add("BallClipRotateMultipleIndicator");
        m_List_IndicatorName.add("BallPulseRiseIndicator");
        m_List_IndicatorName.add("BallRotateIndicator");
        m_List_IndicatorName.add("CubeTransitionIndicator");
        m_List_IndicatorName.add("BallZigZagIndicator");
        m_List_IndicatorName.add("BallZigZagDeflectIndicator");
        m_List_IndicatorName.add("BallTrianglePathIndicator");
        m_List_IndicatorName.add("BallScaleIndicator");
        m_List_IndicatorName.add("LineScaleIndicator");
        m_List_IndicatorName.add("LineScalePartyIndicator");
        m_List_IndicatorName.add("BallScaleMultipleIndicator");
        m_List_IndicatorName.add("BallPulseSyncIndicator");
        m_List_IndicatorName.add("BallBeatIndicator");
        m_List_IndicatorName.add("LineScalePulseOutIndicator");
        m_List_IndicatorName.add("LineScalePulseOutRapidIndicator");
        m_List_IndicatorName.add("BallScaleRippleIndicator");
        m_List_IndicatorName.add("BallScaleRippleMultipleIndicator");
        m_List_IndicatorName.add("BallSpinFadeLoaderIndicator");
        m_List_IndicatorName.add("LineSpinFadeLoaderIndicator");
        m_List_IndicatorName.add("TriangleSkewSpinIndicator");
        m_List_IndicatorName.add("PacmanIndicator");
        m_List_IndicatorName.add("BallGridBeatIndicator");
        m_List_IndicatorName.add("SemiCircleSpinIndicator");
        m_List_IndicatorName.add("com.wang.avi.sample.MyCustomIndicator");
    }

    // 參數恢復預設值
    private void InitParam()
    {
        m_HasSetIndicator_ByIndex = false;
        m_HasSetIndicator_ByName = false;
        m_HasSetIndicatorColor = false;
        m_HasSetIndicatorSize = false;

        m_IndicatorIndex = 23;
        m_IndicatorName = "LineSpinFadeLoaderIndicator";
        m_IndicatorColor = 0x3f51b5;

        m_IndicatorWidth = 66;
        m_IndicatorHeight = 66;
    }

    // 設定標籤
    private String SetParam_IndicatorName()
    {
        // 尚未取得視圖時重新尋找
        if(MyAVLoadingView == null)
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);

        // Returns ParamSet_OK when nothing is flagged or the indicator was set. If both flags were
        // set, by-index would take precedence. With index 29, the list lookup throws
        // IndexOutOfBoundsException and that message is returned instead.
        String MyString_Ret = ParamSet_OK;
        if(m_HasSetIndicator_ByIndex == true)
        {
            try{
                MyAVLoadingView.setIndicator(m_List_IndicatorName.get(m_IndicatorIndex));
            }catch(Exception Err)
            {
                MyString_Ret = Err.getMessage().toString();
            }
        }else if(m_HasSetIndicator_ByName == true)
        {
            try{
                MyAVLoadingView.setIndicator(m_IndicatorName);
            }catch(Exception Err)
            {
                MyString_Ret = Err.getMessage().toString();
            }
        }

        return MyString_Ret;
    }

    // 設定顏色
    private String SetParam_IndicatorColor()
    {
        // 尚未取得視圖時重新尋找
        if(MyAVLoadingView == null)
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);

        String MyString_Ret = ParamSet_OK;
        if(m_HasSetIndicatorColor == true)
        {
            try{
                MyAVLoadingView.setIndicatorColor(m_IndicatorColor);
            }catch(Exception Err)
            {
                MyString_Ret = Err.getMessage().toString();
            }
        }

        return MyString_Ret;
    }

    private String SetParam_IndicatorSize()
    {
        // 尚未取得視圖時重新尋找
        if(MyAVLoadingView == null)
            MyAVLoadingView = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingView);

        String MyString_Ret = ParamSet_OK;
        if(m_HasSetIndicatorSize == true)
        {
            try{
                // Edits the existing layout params object in place; the values are in pixels, and
                // any exception is caught and its message returned.
                ViewGroup.LayoutParams LL_Param = MyAVLoadingView.getLayoutParams();
                LL_Param.width = m_IndicatorWidth;
                LL_Param.height = m_IndicatorHeight;
            }catch(Exception Err)
            {
                MyString_Ret = Err.getMessage().toString();
            }
        }

        return MyString_Ret;
    }

    /**
     * Clears the by-name flag so that onCreate applies this index; the index is checked only then,
     * against the InitObj list.
     */
    public void SetIndicator_ByIndex(int m_Index)
    {
        m_HasSetIndicator_ByIndex = true;
        m_HasSetIndicator_ByName = false;
        m_IndicatorIndex = m_Index;
    }

    public void SetIndicator_ByName(String m_Name)
    {
        m_HasSetIndicator_ByIndex = false;
        m_HasSetIndicator_ByName = true;
        m_IndicatorName = m_Name;
    }

    public void SetIndicatorColor(int m_Color)
    {
        m_HasSetIndicatorColor = true;
        m_IndicatorColor = m_Color;
    }

    // 單位為px，dp須先做轉換
    public void SetIndicatorSize(int m_Width_Input, int m_Height_Input)
    {
        m_HasSetIndicatorSize = true;
        m_IndicatorWidth = m_Width_Input;
        m_IndicatorHeight = m_Height_Input;
    }

    @Override
    public void show() {
        // super.show creates the dialog on the first call, which runs onCreate and finds
        // MyAVLoadingView, so it has to run before the spinner is started.
        super.show();
        MyAVLoadingView.show();

        m_IsShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MyAVLoadingView.hide();

        if(m_IsShowing == true)
            m_IsShowing = false;
    }

    // Start show要只啟動顯示，讓交給其他非同步method callback去呼叫dismiss
    public void StartShow()
    {
        super.show();

        // On the first StartShow, the spinner keeps the visibility declared in the layout; on
        // later calls it is set visible before it starts.
        if(m_IsFirstShow != true)
        {
            MyAVLoadingView.setVisibility(View.VISIBLE);
        }

        MyAVLoadingView.show();
        m_IsShowing = true;

        m_IsFirstShow = false;
    }

    public void StopShow()
    {
        // Flags are cleared before dismissing, so they read as stopped even if dismissing fails,
        // and any exception is dropped so that a callback can call this without guarding it.
        try{
            if(m_IsShowing == true)
                m_IsShowing = false;

            m_IsFirstShow = false;

            super.dismiss();
            MyAVLoadingView.hide();
        }catch(Exception Err)
        {

        }
    }

    /**
     * Reports this class's own flag rather than Dialog.isShowing.
     */
    public boolean IsShowing()
    {
        return m_IsShowing;
    }

    /**
     * nDelay is in milliseconds: with 2000, the dialog shows at once and the timer thread posts
     * MessageType_Dismiss about two seconds later. A new Timer is created on each call.
     */
    public void ShowByTimer(int nDelay)
    {
        show();
        Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                handler.sendEmptyMessage(MessageType_Dismiss);
            }};
         timer.schedule(task, nDelay);
    }

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the dialog;
     * messages posted from the Timer thread run show or dismiss there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageType_Show:
                    show();
                    break;
                case MessageType_Dismiss:
                    dismiss();
                    break;
            }
        }
    };


}
