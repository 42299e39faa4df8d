package com.ixvovo.necly.ptms.Fragment;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ReceiveData;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.DataModel.ResultDataItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.utils.MyToast;
import com.ixvovo.necly.ptms.utils.Setting_Record;
import com.ixvovo.necly.ptms.utils.Utils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_DataMeasure extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    //region 【Declare】

    private MyToast myToast;

    private DataShowView_Circle mDataShowView_Depth;
    private DataShowView_Circle mDataShowView_X;
    private DataShowView_Circle mDataShowView_Y;
    private LoadingDialog m_LoadingDialog;

    private Button BtnSave;
    private String m_Title_BtnSave="测量";
    private Button BtnComplete;
    private int m_Duration_DataShowCircle = 100;
    private boolean m_IsFirstData=true;
    private boolean m_IsStarted_AutoMeasure=false;
    private boolean m_IsFirstRealData=true;
    private boolean m_HasShowed=false;
    private int m_RealData_X_Last=0;
    private int m_RealData_Y_Last=0;
    private float m_RealData_T_Last=23.0f;
    private int m_RealData_X_Positive_Last=0;
    private int m_RealData_Y_Positive_Last=0;
    private float m_RealData_T_Positive_Last=23.0f;
    private int m_Direction_Measured=0;
    private boolean m_HasMeasureCompleted=false;
    private float m_CurrentStep_Depth=10;
    private float m_EndDepth=0;
    private MeasureInfor m_MeasureInfor=new MeasureInfor();

    private MyHandler myHandler = new MyHandler();
    private MyOperateHandler myOperateHandler = new MyOperateHandler();
    private SettingItem m_Setting=null;
    private Setting_Record m_Setting_BL=null;//Base Line
    private RecordItem m_CurBL= new RecordItem();
    private boolean m_IsExist_BL=false;

    private ResultDataItem m_ResultDataItem=new ResultDataItem();
    private ArrayList<Float> m_ListDepth_ForReDraw= new ArrayList<>();
    private ArrayList<Float> m_ListDataX_ForReDraw= new ArrayList<>();
    private ArrayList<Float> m_ListDataY_ForReDraw= new ArrayList<>();
    private ArrayList<Float> m_ListDataT_ForReDraw= new ArrayList<>();

    private LinearLayout My_LLayout_Chart;
    private LinearLayout My_LLayout_Debug;

    //TimerTask for hidden LoadingDialog
    private TimerTask_LoadingDialog_StopShow m_TimerTask_LoadingDialog_StopShow;
    private Timer m_Timer_LoadingDialog_StopShow;
    private int m_TimerInterval_LoadingDialog_StopShow =45000;

    private boolean m_HasDataChanged=false;

    private boolean m_IsCanReset_BtnSave=true;
    private boolean m_IsReply_CMD_NextDepth=true;

    private int m_Count_TxtDebug_Show=0;

    private LanguageItem m_LanguageItem=new LanguageItem(0);

    class TimerTask_LoadingDialog_StopShow extends TimerTask {
        @Override
        public void run() {
            // This runs 45 s after the loading dialog starts if nothing stopped it first. It
            // closes the dialog with the "too much data" message.
            DoOperation_LoadingDialog_StopShow( m_LanguageItem.m_Language_DataMeasure.m_Msg_LoadError_TooMuchData );
        }
    }

    //endregion

    //-----------------------------------------------------------------------------------------------------

    public void StartTimer_LoadingDialog_StopShow() {
        // Any earlier timer is cancelled first, so only one timeout is ever pending.
        StopTimer_LoadingDialog_StopShow();

        m_Timer_LoadingDialog_StopShow = new Timer();
        m_TimerTask_LoadingDialog_StopShow=new TimerTask_LoadingDialog_StopShow();
        m_Timer_LoadingDialog_StopShow.schedule(m_TimerTask_LoadingDialog_StopShow, m_TimerInterval_LoadingDialog_StopShow);
    }

    public void StopTimer_LoadingDialog_StopShow(){
        if(m_TimerTask_LoadingDialog_StopShow!=null){
            m_TimerTask_LoadingDialog_StopShow.cancel();

        }

        if(m_Timer_LoadingDialog_StopShow!=null){
            m_Timer_LoadingDialog_StopShow.cancel();
            // Purge drops the cancelled task from the timer. The field is set to null so a second
            // stop does nothing.
            m_Timer_LoadingDialog_StopShow.purge();
            m_Timer_LoadingDialog_StopShow=null;
        }
    }

    //region 【Create Data Table】
    private LineDataSet CreateLineDataSet(int XOrY, int PorN){
        String name="";
        String color="";

        if(XOrY==0){
            if(PorN==0){
                name="Data_X_Positive";
                color="#4fd8f5";
            }else {
                name="Data_X_Negative";
                color="#0000FF";
            }
        }else {
            if(PorN==0){
                name="Data_Y_Positive";
                color="#F0725B";
            }else {
                name="Data_Y_Negative";
                color="#FF0000";
            }
        }

        LineDataSet temp_LineDataSet=new LineDataSet(null,name);
        temp_LineDataSet.setLineWidth(1.5f);
        temp_LineDataSet.setCircleRadius(3f);
        temp_LineDataSet.setColor(Color.parseColor(color));
        temp_LineDataSet.setCircleColor(Color.parseColor(color));
        temp_LineDataSet.setHighLightColor(Color.rgb(190,190,190));
        temp_LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        temp_LineDataSet.setValueTextSize(9f);
        temp_LineDataSet.setDrawValues(false);//Do not show the values when connect point

        return temp_LineDataSet;
    }
    //endregion

    //region 【Handler】
    public void DoHandle_SaveAsBaseLine(String ToastMessage,boolean IsSuc){
        Message msg = new Message();
        msg.what = 3017;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putString("MsgStr", ToastMessage);
        b.putBoolean("IsSaveSucceed",IsSuc);
        msg.setData(b);
        myHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }
    //endregion

    //region 【Function】

    void InsertBaseData(){
        if(m_Setting.GetIndex_DataType()==4|| m_Setting.GetIndex_DataType()==6){
            if(m_Setting.GetIndex_CalculationOrder()==0){//Asc  Top to Bottom
                // Top to bottom: a zero point is put at depth 0 at the head, so the chart starts
                // at the surface. Every list gets one entry so the indexes stay aligned.
                m_ListDepth_ForReDraw.add(0,0.0f);
                m_ListDataX_ForReDraw.add(0,0.0f);
                m_ListDataY_ForReDraw.add(0,0.0f);

                // The added temperature copies the first real reading so the anchor does not dip
                // to zero on the T line. It falls back to 0 only when there are no readings.
                if(m_ListDataT_ForReDraw.size()>0){
                    m_ListDataT_ForReDraw.add(0,m_ListDataT_ForReDraw.get(0));
                }else{
                    m_ListDataT_ForReDraw.add(0,0.0f);
                }

                // Both axes are negated in this order, the zero anchor too, which stays 0.
                for(int i=0; i<m_ListDepth_ForReDraw.size();i++){
                    m_ListDataX_ForReDraw.set(i,m_ListDataX_ForReDraw.get(i)*(-1.0f));
                    m_ListDataY_ForReDraw.set(i,m_ListDataY_ForReDraw.get(i)*(-1.0f));
                }
            }else{//Desc
                // Bottom to top: the zero point goes at the tail instead. Its depth is the last
                // depth plus 0.5, for example 20.0 becomes 20.5.
                m_ListDataX_ForReDraw.add(0.0f);
                m_ListDataY_ForReDraw.add(0.0f);

                if(m_ListDataT_ForReDraw.size()>0){
                    // This copies the first temperature, not the last, even though the new point
                    // goes at the tail.
                    m_ListDataT_ForReDraw.add(m_ListDataT_ForReDraw.get(0));

                    // This throws if the depth list is empty while the temperature list is not.
                    // The lists must hold the same number of entries on entry.
                    float m=m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size()-1);
                    m_ListDepth_ForReDraw.add(m+0.5f);
                }else{
                    m_ListDataT_ForReDraw.add(0.0f);
                    m_ListDepth_ForReDraw.add(0.0f);
                }

                // Depths are mirrored against the new last depth, so the tail anchor lands at 0
                // and the first reading lands at its greatest depth. With depths 0.5 and 1.0 and
                // end 1.5, they become 1.0, 0.5 and 0.
                float end=m_ListDepth_ForReDraw.get(m_ListDepth_ForReDraw.size()-1);
                for(int i=0; i<m_ListDepth_ForReDraw.size();i++) {
                    m_ListDepth_ForReDraw.set(i,end-m_ListDepth_ForReDraw.get(i));

                    // Multiplying by 1.0 leaves the values unchanged. Only the ascending branch
                    // changes the sign.
                    m_ListDataX_ForReDraw.set(i,m_ListDataX_ForReDraw.get(i)*(1.0f));
                    m_ListDataY_ForReDraw.set(i,m_ListDataY_ForReDraw.get(i)*(1.0f));
                }
            }
        }
    }

    /**
     * On success the base line is rebuilt from the stored records. A base line counts as found
     * only when the project, hole, start depth, end depth and interval all match exactly. The
     * toast is shown whether or not it succeeded.
     */
    public void Handle_SaveAsBaseLine(String ToastMessage,boolean IsSuc){
        if(IsSuc){
            m_CurBL=new RecordItem();

            int index_At_BL=-1;
            m_IsExist_BL=false;

            for(int i=0; i<m_Setting_BL.GetList_RecordData().size(); i++){
                // Start depth, end depth and interval are compared with ==. If these are floats,
                // values that differ in the last bit will not match.
                if( m_MeasureInfor.GetProjectName().equals( m_Setting_BL.GetList_RecordData().get(i).GetProjectName()) &&
                        m_MeasureInfor.GetHoleName().equals( m_Setting_BL.GetList_RecordData().get(i).GetHoleName() ) &&
                        m_MeasureInfor.GetStartDepth()== m_Setting_BL.GetList_RecordData().get(i).GetStartDepth()  &&
                        m_MeasureInfor.GetEndDepth()== m_Setting_BL.GetList_RecordData().get(i).GetEndDepth()      &&
                        m_MeasureInfor.GetMeasureInterval()== m_Setting_BL.GetList_RecordData().get(i).GetMeasureInterval() ){
                    index_At_BL=i;
                    m_IsExist_BL=true;
                    break;
                }
            }


            if(m_IsExist_BL){
                m_CurBL.CopyData_AsBaseLine( m_Setting_BL.GetList_RecordData().get(index_At_BL) );
            }

            // The base line is set before the displacement is recalculated, because the
            // recalculation reads it. When no match is found, an empty RecordItem is passed with
            // the flag set to false.
            m_ResultDataItem.SetBaseLine(m_CurBL,m_IsExist_BL);
            m_ResultDataItem.ReCalculateDisplacement();


            // Only the displacement types, 5 and 6, need the loading dialog after the base line
            // changes.
            if(m_Setting.GetIndex_DataType()==5 || m_Setting.GetIndex_DataType()==6){
                DoOperation_LoadingDialog_StartShow();
            }
        }

        myToast.ShowMsg(ToastMessage);
    }

    public void SetReplyResult(boolean IsReplySuccess){
        m_IsReply_CMD_NextDepth=IsReplySuccess;
    }


    public void BtnSave_SingleClick(ReceiveData TempItem){

        // At the end depth, once at least one point is saved, a reading at or above the end depth
        // finishes the measurement instead of saving. It finishes only if the measurement is
        // already marked complete.
        if(m_CurrentStep_Depth==m_EndDepth && !m_IsFirstData && TempItem.GetRecordData_Depth()<=m_EndDepth){
            if(m_HasMeasureCompleted)
                BtnComplete.performClick();
        }else {
            BtnSave.setEnabled(true);
            BtnSave.setText(m_Title_BtnSave);
            m_IsCanReset_BtnSave=true;

            // The save runs 20 ms later on a Timer thread, so it happens after the button is
            // re-enabled above. DoHandle_BtnClick_Save_ByCMD must therefore be safe to call off
            // the UI thread.
            Timer mTimer = new Timer();
            TimerTask mTimerTask=new TimerTask() {
                @Override
                public void run() {
                    //To Save Data!
                    DoHandle_BtnClick_Save_ByCMD(TempItem);
                }
            };
            mTimer.schedule(mTimerTask,20);
        }
    }


    public void ShowDialog_ChartSetting(){
        if(m_HasMeasureCompleted){
            DoOperation_ShowDialog_ChartSetting(1);
        }else {
            myToast.ShowMsg(m_LanguageItem.m_Language_DataMeasure.m_Msg_NeedComplete_ShowChartSetting);
        }
    }

    public void SetRealData_Received(ReceiveData RealData,RecordItem TempBaseLine,int Count_TempBaseLine,float CurDepth,int Direction_Measured){
        // Readings that arrive before the fragment has shown are dropped.
        if(!m_HasShowed){return;}

        // A change of measuring direction resets the animation start values. This stops the gauges
        // from animating from the other pass's readings.
        if(m_Direction_Measured!=Direction_Measured){
            m_Direction_Measured=Direction_Measured;
            m_IsFirstRealData=true;
        }

        int X=RealData.GetRealData_X();
        int Y=RealData.GetRealData_Y();
        float T=(float) RealData.GetRealData_T();

        int X_Positive=0;
        int Y_Positive=0;
        float T_Positive=0;

        // A negative count means there is no base-line point for this depth, so the positive
        // values stay 0.
        if(Count_TempBaseLine>=0){
            //Single point
            try{
                X_Positive=TempBaseLine.GetListData_X_Positive().get(Count_TempBaseLine) ;
                Y_Positive=TempBaseLine.GetListData_Y_Positive().get(Count_TempBaseLine) ;
                T_Positive=TempBaseLine.GetListData_T_Positive().get(Count_TempBaseLine) ;
            }catch (Exception e){
                X_Positive=0;
                Y_Positive=0;
            }
        }

        // On the first reading the last values equal the current ones, so the first animation does
        // not move.
        if(m_IsFirstRealData){
            m_RealData_X_Last=X;
            m_RealData_Y_Last=Y;
            m_RealData_T_Last=T;

            //For DisPlay
            m_RealData_X_Positive_Last=X_Positive;
            m_RealData_Y_Positive_Last=Y_Positive;
            m_RealData_T_Positive_Last=T_Positive;

            m_IsFirstRealData=false;
        }

        // Direction 0 hides the extra text on X and Y. Any other direction shows the base-line
        // positive values there, next to the live reading.
        if(m_Direction_Measured==0){
            mDataShowView_X.SetDrawEnabled_ExtraText(false);
            mDataShowView_Y.SetDrawEnabled_ExtraText(false);

            mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last ,X,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last ,Y,m_Duration_DataShowCircle);
            mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last ,T,m_Duration_DataShowCircle);
        }else {

            mDataShowView_X.StartAnimation_ExtraText(m_RealData_X_Positive_Last ,X_Positive,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_ExtraText(m_RealData_Y_Positive_Last ,Y_Positive,m_Duration_DataShowCircle);

            mDataShowView_X.StartAnimation_MainText(m_RealData_X_Last ,X,m_Duration_DataShowCircle);
            mDataShowView_Y.StartAnimation_MainText(m_RealData_Y_Last ,Y,m_Duration_DataShowCircle);
            mDataShowView_Depth.StartAnimation_ExtraText(m_RealData_T_Last ,T,m_Duration_DataShowCircle);

            m_RealData_X_Positive_Last=X_Positive;
            m_RealData_Y_Positive_Last=Y_Positive;
            m_RealData_T_Positive_Last=T_Positive;
        }

        m_RealData_X_Last=X;
        m_RealData_Y_Last=Y;
        m_RealData_T_Last=T;

        // Save is allowed only when the reading is stable and the last next-depth command got a
        // reply. Otherwise message 3002 is sent to the handler when the button is enabled, and the
        // enabled state is checked first so the message is not sent over and over.
        if(RealData.GetIsDataStabled()){
            if(m_IsReply_CMD_NextDepth){
                if(!BtnSave.isEnabled()){
                    DoHandle_SetEnable_BtnSave(m_IsStarted_AutoMeasure);
                }
            }else{
                if(BtnSave.isEnabled()){
                    myHandler.sendEmptyMessage(3002);// 向Handler发送消息,更新UI
                }
            }

        }else {
            if(BtnSave.isEnabled()){
                myHandler.sendEmptyMessage(3002);// 向Handler发送消息,更新UI
            }
        }
    }
    //endregion

    //region 【Dialog】
    private void LoadingDialog_StartShow(){
        m_LoadingDialog.StartShow();
        StartTimer_LoadingDialog_StopShow();
    }

    private void LoadingDialog_StopShow(){
        m_LoadingDialog.StopShow();
        StopTimer_LoadingDialog_StopShow();
    }
    //endregion

    //region 【Create Text】


    private String GetDataTypeName(int Index_DataType){
        String[] strArry_DataType={
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll
        };
        // An index out of range, high or low, falls back to the first name rather than throwing.
        if(Index_DataType>=strArry_DataType.length){
            Index_DataType=0;
        }

        if(Index_DataType<0){
            Index_DataType=0;
        }

        return strArry_DataType[Index_DataType];
    }


    private String GetDataTypeName_ForDataTable(int Index_DataType,int Index_CalculationOrder) {
        String Result = "";

        String[] strArry_DataType = {
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Original,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Readings,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_CheckValue,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Offset,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_OffsetAll,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_Displacement,
                m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_DataType_DisplacementAll
        };
        if (Index_DataType >= strArry_DataType.length) {
            Index_DataType = 0;
        }

        if (Index_DataType < 0) {
            Index_DataType = 0;
        }

        Result = strArry_DataType[Index_DataType];

        // The order label is added only when the localized type name holds the cumulative flag.
        if (Result.contains(m_LanguageItem.m_Language_ChartSettingView.m_Flag_CumulativeData)) {
            String[] strArry_CalculationOrder = {
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Top2Bottom,
                    m_LanguageItem.m_Language_ChartSettingView.m_CbBItem_CalculationOrder_Bottom2Top
            };

            if (Index_CalculationOrder >= strArry_CalculationOrder.length) {
                Index_CalculationOrder = 0;
            }

            if (Index_CalculationOrder < 0) {
                Index_CalculationOrder = 0;
            }

            Result = Result + " (" + strArry_CalculationOrder[Index_CalculationOrder] + ")";
        }

        return Result;
    }

    private String GetDataString_Int(int iValue){
        String strValue="";

        // Non-negative values get a '+' and five digits, and negative values get six characters
        // including the '-', so both are six wide. For example 42 becomes "+00042" and -42 becomes
        // "-00042".
        if(iValue>=0){
            strValue ="+" +String.format(MainActivity.MyLocale_EN, "%05d", iValue);
        }else {
            strValue = String.format(MainActivity.MyLocale_EN, "%06d", iValue);
        }

        return strValue;
    }

    private String GetDataString_Float(float fValue,String Format){
        String strValue="";
        // Adding 0 turns -0.0f into +0.0f, so zero gets a '+' sign and not "-".
        float fAbs=0+fValue;

        if(Format.equals("12.3")){
            // The English symbols force '.' as the decimal point whatever the device locale. For
            // example 3.25 in the "12.3" format becomes "+03.2" (DecimalFormat rounds half-even),
            // and -3.25 becomes "-03.2".
            DecimalFormat decimalFormat=new DecimalFormat("00.0");
            decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

            if(fAbs>=0){
                strValue ="+" + decimalFormat.format(fAbs);
            }else {
                strValue = decimalFormat.format(fAbs);
            }
        }else if(Format.equals("123.456")){
            DecimalFormat decimalFormat=new DecimalFormat("000.000");
            decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

            if(fAbs>=0){
                strValue ="+" +decimalFormat.format(fAbs);
            }else {
                strValue = decimalFormat.format(fAbs);
            }
        }

        return strValue;
    }

    private String GetDataString_Float_Old(float fValue,String Format){
        String strValue="";
        float fAbs=0+fValue;

        if(Format.equals("12.3")){
            if(fAbs>=0){
                // Widths differ by sign so both signs give the same total length. For example 3.2
                // becomes "+03.2" and -3.2 becomes "-03.2".
                strValue ="+" +String.format(MainActivity.MyLocale_EN, "%04.1f", fAbs);
            }else {
                strValue = String.format(MainActivity.MyLocale_EN, "%05.1f", fAbs);
            }
        }else if(Format.equals("123.456")){
            if(fAbs>=0){
                strValue ="+" +String.format(MainActivity.MyLocale_EN, "%07.3f", fAbs);
            }else {
                strValue = String.format(MainActivity.MyLocale_EN, "%08.3f", fAbs);
            }
        }

        return strValue;
    }
    //endregion

    //region 【Other Function】


    public boolean HasDataChanged(){
        return m_HasDataChanged;
    }
    //endregion

    //region 【Operation】
    private void DoOperation_TouchEvent_Click(int ResID_Control){
        //3800
        Message msg = new Message();
        msg.what=3800;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        b.putInt("ResID", ResID_Control);
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    private void DoOperation_TouchEvent_SlideToLeft(){
        //3801
        Message msg = new Message();
        msg.what=3801;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }

    private void DoOperation_TouchEvent_SlideToRight(){
        //3802
        Message msg = new Message();
        msg.what=3802;
        Bundle b=new Bundle();// 存放数据
        b.clear();
        msg.setData(b);
        myOperateHandler.sendMessage(msg); // 向Handler发送消息,更新UI
    }
    //endregion

    //region 【Handle_OperationFrequently】
    private void Operation_TouchEvent_Click(){
        m_Count_TxtDebug_Show++;

        // Three taps, each within 600 ms of the one before, toggle the debug panel. Each early tap
        // starts its own timer, and any of them can reset the count.
        if(m_Count_TxtDebug_Show<3){
            Timer mTimer = new Timer();
            TimerTask mTimerTask=new TimerTask() {
                @Override
                public void run() {
                    m_Count_TxtDebug_Show=0;
                }
            };
            mTimer.schedule(mTimerTask,600);

        }else if(m_Count_TxtDebug_Show>=3){
            m_Count_TxtDebug_Show=0;

            //Operate DebugLLayout to Visible or not
            if(My_LLayout_Debug.getVisibility()==View.VISIBLE){
                My_LLayout_Debug.setVisibility(View.GONE);
            }else {
                My_LLayout_Debug.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion

    //region 【Listener】
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.BtnSave:
                OnBtnClick_Save();
                break;
            case R.id.BtnReMeasure:
                OnBtnClick_ReMeasure();
                break;
            case R.id.BtnComplete:
                OnBtnClick_Complete();
                break;

            case R.id.TxtDebug:
                OnTxtDebug();
                break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) My_LLayout_Debug.getLayoutParams();

        // A long press switches the debug panel between hidden (weight 0) and weight 1.5 next to
        // the chart.
        if(paramsLeft.weight==0){
            paramsLeft.weight=1.5f;
        }else {
            paramsLeft.weight=0;
        }

        My_LLayout_Debug.setLayoutParams(paramsLeft);
        My_LLayout_Debug.invalidate();
        My_LLayout_Chart.invalidate();

        return true;
    }
    //endregion
}
