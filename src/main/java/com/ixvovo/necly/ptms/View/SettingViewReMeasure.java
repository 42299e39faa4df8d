/*
 * Lets the user pick a depth to measure again, a measuring direction and point or continuous mode,
 * then reports the choice to a listener. The depth lives in two linked controls: a one-decimal
 * text field and a seek bar whose progress is twice the depth, so each bar tick is 0.5. Text edits
 * move the bar through the text watcher, bar changes rewrite the text in onProgressChanged, and a
 * shared flag stops the two from feeding each other. Holding minus or plus for two seconds starts
 * a worker thread that posts a step about every 30 ms through a Handler until the finger lifts.
 * SetParam should come before SetLanguageItem, because the data reload that SetLanguageItem queues
 * reads the values SetParam stores.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

//
// Re-Measure
//
public class SettingViewReMeasure extends LinearLayout implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener
{
    private Context mContext;

    /**
     * Record being measured again: its start depth sets the bar's maximum and the plus button's
     * ceiling, and OK checks the chosen depth against its depth list and its positive and negative
     * data lists.
     */
    private RecordItem m_CurRecordItem = new RecordItem();
    /**
     * Created with the field, so it binds to the looper of the thread that constructs the view;
     * every update queued from timers and worker threads runs on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Depth shown by the next data reload, e.g. 12.5 appears as "12.5" in the text and as progress
     * 25 on the bar.
     */
    private float m_LastDepth = 0;
    /**
     * 0 selects the positive direction; every other value is highlighted and reported as negative.
     */
    private int m_Direction_Measured = 0;
    /**
     * 0 is point measurement and 1 is continuous; SetParam resets it to 0 and OK reports
     * continuous only for 1.
     */
    private int m_MeasuredWay = 0;
    private float m_Measure_Interval = 0.5f;
    /**
     * True while the depth text has focus or after a minus or plus step; onProgressChanged then
     * leaves the text alone for non-user bar changes, so a text edit and the bar move it causes do
     * not rewrite each other.
     */
    private boolean m_IsDepthChange_FromTextView = false;

    /**
     * Replaced through SetLanguageItem; every label, button and error text in this view is read
     * from its re-measure section.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    private TextView Label_Title;
    private TextView Label_Depth;
    private TextView Label_MeasureDirection;
    private TextView Label_ContinuousMeasure;

    /**
     * The error icon and its message are shown together when validation fails and hidden together
     * when it passes.
     */
    private ImageView IvBtn_DepthError;
    private TextView Label_DepthError;

    private EditText TxtDepth;
    private SeekBar SeekBarDepth;
    private ImageView IvBtn_Minus;
    private ImageView IvBtn_Add;

    private LinearLayout My_LLayout_MD_Positive;
    private TextView TxtMD_Positive;
    private ImageView IvMD_Positive;

    private View Divider_MD1;

    private LinearLayout My_LLayout_MD_Negative;
    private TextView TxtMD_Negative;
    private ImageView IvMD_Negative;

    private LinearLayout My_LLayout_MWay_Point;
    private TextView TxtMWay_Point;
    private ImageView IvMWay_Point;

    private LinearLayout My_LLayout_MWay_Continuous;
    private TextView TxtMWay_Continuous;
    private ImageView IvMWay_Continuous;

    private Button BtnCancel;
    private Button BtnOK;

    /**
     * Pending long-press timer; each press replaces it and each release cancels it.
     */
    private Timer m_Timer_LongClick;
    private TimerTask_LongClick m_TimerTask_LongClick;

    /**
     * Runs on the Timer's own background thread, so it only posts a message and leaves all view
     * work to the handler.
     */
    class TimerTask_LongClick extends TimerTask
    {
        @Override
        public void run()
        {
            DoHandle_IvBtnLongClick();
        }
    }

    /**
     * Message kinds dispatched by MyHandler; each DoHandle_ method posts one so that the matching
     * Handle_ method runs on the handler's thread.
     */
    private static final int MessageType_ReloadData = 15003;
    private static final int MessageType_ReloadLanguage = 15004;
    private static final int MessageType_IvBtnLongClick = 15005;
    private static final int MessageType_MinusDepth = 15006;
    private static final int MessageType_AddDepth = 15007;

    /**
     * Which step button is held; the repeat threads keep looping while it equals their kind and
     * stop once a release sets it back to None.
     */
    private static final int OperateType_None = 0;
    private static final int OperateType_Minus = 1;
    private static final int OperateType_Add = 2;
    int m_OperateType = OperateType_None;

    /**
     * Builds the layout and listeners around an empty RecordItem, so the bar's range stays at zero
     * until a record with a start depth is used.
     */
    public SettingViewReMeasure(Context context)
    {
        super(context);

        this.mContext = context;
        InitView();
        InitEvent();
    }

    public SettingViewReMeasure(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.mContext = context;
        InitView();
        InitEvent();
    }

    /**
     * Uses the given record for the depth range and the OK checks instead of an empty one.
     */
    public SettingViewReMeasure(Context context, RecordItem tmpCurRecordItem)
    {
        super(context);

        this.mContext = context;
        m_CurRecordItem = tmpCurRecordItem;
        InitView();
        InitEvent();
    }

    /**
     * Stores what the next data reload displays and resets the mode to point; nothing on screen
     * changes until SetLanguageItem queues that reload.
     */
    public void SetParam(float lastDepth, float measureInterval, int directionMeasured)
    {
        m_LastDepth = lastDepth;
        m_Measure_Interval = measureInterval;
        m_Direction_Measured = directionMeasured;

        m_MeasuredWay = 0;
    }

    /**
     * The language message is sent before the data message and the handler processes them in that
     * order, so labels are set before the depth and selections are filled in.
     */
    public void SetLanguageItem(LanguageItem languageItem)
    {
        m_LanguageItem = languageItem;
        DoHandle_ReloadLanguage();
        DoHandle_ReloadData();
    }

    private void InitView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and then added with -1, -1, which are MATCH_PARENT for width
        // and height, so the inflated layout fills this LinearLayout.
        View myView = inflater.inflate(R.layout.setting_view_remeasure, null);

        Label_Title = myView.findViewById(R.id.Label_Title);
        Label_Depth = myView.findViewById(R.id.Label_Depth);
        Label_MeasureDirection = myView.findViewById(R.id.Label_MeasureDirection);
        Label_ContinuousMeasure = myView.findViewById(R.id.Label_ContinuousMeasure);

        IvBtn_DepthError = myView.findViewById(R.id.IvBtn_DepthError);
        Label_DepthError = myView.findViewById(R.id.Label_DepthError);

        TxtDepth = myView.findViewById(R.id.TxtDepth);
        SeekBarDepth = myView.findViewById(R.id.SeekBarDepth);
        IvBtn_Minus = myView.findViewById(R.id.IvBtn_Minus);
        IvBtn_Add = myView.findViewById(R.id.IvBtn_Add);

        My_LLayout_MD_Positive = myView.findViewById(R.id.My_LLayout_MD_Positive);
        TxtMD_Positive = myView.findViewById(R.id.TxtMD_Positive);
        IvMD_Positive = myView.findViewById(R.id.IvMD_Positive);

        Divider_MD1 = myView.findViewById(R.id.Divider_MD1);

        My_LLayout_MD_Negative = myView.findViewById(R.id.My_LLayout_MD_Negative);
        TxtMD_Negative = myView.findViewById(R.id.TxtMD_Negative);
        IvMD_Negative = myView.findViewById(R.id.IvMD_Negative);

        My_LLayout_MWay_Point = myView.findViewById(R.id.My_LLayout_MWay_Point);
        TxtMWay_Point = myView.findViewById(R.id.TxtMWay_Point);
        IvMWay_Point = myView.findViewById(R.id.IvMWay_Point);

        My_LLayout_MWay_Continuous = myView.findViewById(R.id.My_LLayout_MWay_Continuous);
        TxtMWay_Continuous = myView.findViewById(R.id.TxtMWay_Continuous);
        IvMWay_Continuous = myView.findViewById(R.id.IvMWay_Continuous);

        BtnCancel = myView.findViewById(R.id.BtnCancel);
        BtnOK = myView.findViewById(R.id.BtnOK);

        this.addView(myView, -1, -1);
    }

    private void InitEvent()
    {
        // Both step buttons get a click and a touch listener: a tap steps once through onClick, a
        // hold repeats through onTouch.
        TxtDepth.addTextChangedListener(MyTextWatcher);
        TxtDepth.setOnFocusChangeListener(MyFocusChangeListener);

        SeekBarDepth.setOnSeekBarChangeListener(this);

        IvBtn_Minus.setOnClickListener(this);
        IvBtn_Add.setOnClickListener(this);

        IvBtn_Minus.setOnTouchListener(this);
        IvBtn_Add.setOnTouchListener(this);

        // MeasureDirection
        TxtMD_Positive.setSelected(false);
        // Both options start unselected; the data reload highlights the current direction and
        // mode.
        TxtMD_Negative.setSelected(false);
        IvMD_Positive.setVisibility(INVISIBLE);
        IvMD_Negative.setVisibility(INVISIBLE);

        // The row layout, label and marker of each option map to the same onClick case, so a tap
        // anywhere on the row selects it.
        My_LLayout_MD_Positive.setOnClickListener(this);
        TxtMD_Positive.setOnClickListener(this);
        IvMD_Positive.setOnClickListener(this);

        My_LLayout_MD_Negative.setOnClickListener(this);
        TxtMD_Negative.setOnClickListener(this);
        IvMD_Negative.setOnClickListener(this);

        // MeasureWay
        TxtMWay_Point.setSelected(false);
        TxtMWay_Continuous.setSelected(false);
        IvMWay_Point.setVisibility(INVISIBLE);
        IvMWay_Continuous.setVisibility(INVISIBLE);

        My_LLayout_MWay_Point.setOnClickListener(this);
        TxtMWay_Point.setOnClickListener(this);
        IvMWay_Point.setOnClickListener(this);

        My_LLayout_MWay_Continuous.setOnClickListener(this);
        TxtMWay_Continuous.setOnClickListener(this);
        IvMWay_Continuous.setOnClickListener(this);

        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    private void InitComboBoxItem(View view, Spinner spinner, String[] dataItem)
    {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, dataItem);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(arrayAdapter);
    }

    private void InitComboBoxItem(Context context, Spinner spinner, String[] dataItem)
    {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, dataItem);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(arrayAdapter);
    }

    private void LoadComboBoxSelectedIndex(Spinner spinner, int selectedIndex)
    {
        if (spinner.getCount() <= 0)
        {
            return;
        }

        if (selectedIndex >= spinner.getCount())
        {
            selectedIndex = 0;
        }

        if (selectedIndex < 0)
        {
            selectedIndex = 0;
        }

        spinner.setSelection(selectedIndex);
    }

    private void DoHandle_ReloadLanguage()
    {
        // Posting instead of calling directly runs the work on the handler's thread; the empty
        // bundle carries no data.
        Message message = new Message();
        message.what = MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_ReloadData()
    {
        Message message = new Message();
        message.what = MessageType_ReloadData;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_IvBtnLongClick()
    {
        // Sent from the long-press timer thread once a press has lasted two seconds.
        Message message = new Message();
        message.what = MessageType_IvBtnLongClick;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_MinusDepth()
    {
        // Sent from the minus repeat thread about every 30 ms while the button is held.
        Message message = new Message();
        message.what = MessageType_MinusDepth;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_AddDepth()
    {
        // Sent from the plus repeat thread about every 30 ms while the button is held.
        Message message = new Message();
        message.what = MessageType_AddDepth;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void Handle_ReloadLanguage()
    {
        ReloadLanguage();
    }

    private void Handle_ReloadData()
    {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        // One fixed decimal, e.g. 3 becomes "3.0"; the same formatter setup is used everywhere
        // this view writes depth text.
        String str = decimalFormat.format(m_LastDepth);
        TxtDepth.setText(str);

        // Focusing the field sets the echo flag through the focus listener, and moving the cursor
        // to the end lets typing continue after the shown value.
        TxtDepth.requestFocus();
        int txtLength = TxtDepth.getText().toString().length();
        TxtDepth.setSelection(txtLength);

        // setText above already ran the text watcher against the bar's previous maximum, so range
        // and position are set again here: start depth 30 gives max 60 and last depth 12.5 gives
        // progress 25. The casts truncate, so a start depth of 30.3 also gives 60.
        float startDepth = m_CurRecordItem.GetStartDepth();

        SeekBarDepth.setMax((int)(startDepth * 2));
        SeekBarDepth.setProgress((int)(m_LastDepth * 2));

        // Clears any error still showing from an earlier OK attempt.
        IvBtn_DepthError.setVisibility(GONE);
        Label_DepthError.setVisibility(GONE);

        SetSelected_MeasureDirection(m_Direction_Measured);
        SetSelected_MeasureWay(m_MeasuredWay);
    }

    /**
     * Runs when the two-second timer fires and starts a worker that keeps stepping; if a release
     * already set the type to None, no worker starts.
     */
    private void Handle_IvBtnLongClick()
    {
        if (m_OperateType == OperateType_Minus)
        {
            new MiusThread().start();
        }
        else if (m_OperateType == OperateType_Add)
        {
            new AddThread().start();
        }
    }

    private void Handle_IvBtnLongClick_Old()
    {
        if (m_OperateType == OperateType_Minus)
        {
            Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    DoHandle_MinusDepth();
                }
            }, 200);
        }
        else if (m_OperateType == OperateType_Add)
        {
            Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    DoHandle_AddDepth();
                }
            }, 200);
        }
    }

    private void Handle_MinusDepth()
    {
        OnIvBtn_Minus();
    }

    private void Handle_AddDepth()
    {
        OnIvBtn_Add();
    }

    private void ReloadLanguage()
    {
        // The format message is the default error text; OK overwrites it with the point-not-exist
        // message when the depth has no data.
        Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth);

        Label_Title.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_Label_Title);
        Label_Depth.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_Label_Depth);
        Label_MeasureDirection.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_Label_MeasureDirection);
        Label_ContinuousMeasure.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_Label_ContinuousMeasure);

        TxtMD_Positive.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_CbBItem_MeasureDirection_Positive);
        TxtMD_Negative.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_CbBItem_MeasureDirection_Negative);

        TxtMWay_Point.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_CbBItem_ContinuousMeasure_Point);
        TxtMWay_Continuous.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_CbBItem_ContinuousMeasure_Continuous);

        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_BtnOK);
    }

    /**
     * The selected option gets 16sp bold text and a visible marker, the other 14sp normal text and
     * an INVISIBLE marker, which keeps its layout space so the row does not shift.
     */
    private void SetSelected_MeasureDirection(int measuredDirection)
    {
        if (measuredDirection == 0)
        {
            TxtMD_Positive.setSelected(true);
            TxtMD_Positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TxtMD_Positive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            IvMD_Positive.setVisibility(VISIBLE);

            TxtMD_Negative.setSelected(false);
            TxtMD_Negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TxtMD_Negative.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            IvMD_Negative.setVisibility(INVISIBLE);
        }
        else
        {
            TxtMD_Positive.setSelected(false);
            TxtMD_Positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TxtMD_Positive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            IvMD_Positive.setVisibility(INVISIBLE);

            TxtMD_Negative.setSelected(true);
            TxtMD_Negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TxtMD_Negative.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            IvMD_Negative.setVisibility(VISIBLE);
        }
    }

    /**
     * Same styling as the direction options, with 0 for point and every other value for
     * continuous.
     */
    private void SetSelected_MeasureWay(int measuredWay)
    {
        if (measuredWay == 0)
        {
            TxtMWay_Point.setSelected(true);
            TxtMWay_Point.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TxtMWay_Point.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            IvMWay_Point.setVisibility(VISIBLE);

            TxtMWay_Continuous.setSelected(false);
            TxtMWay_Continuous.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TxtMWay_Continuous.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            IvMWay_Continuous.setVisibility(INVISIBLE);
        }
        else
        {
            TxtMWay_Point.setSelected(false);
            TxtMWay_Point.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TxtMWay_Point.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            IvMWay_Point.setVisibility(INVISIBLE);

            TxtMWay_Continuous.setSelected(true);
            TxtMWay_Continuous.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TxtMWay_Continuous.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            IvMWay_Continuous.setVisibility(VISIBLE);
        }
    }

    public void StartTimer_LongClick()
    {
        // Stopping first leaves at most one pending timer; the new task fires once, 2000 ms later,
        // on the Timer's background thread.
        StopTimer_LongClick();
        m_Timer_LongClick = new Timer();
        m_TimerTask_LongClick = new TimerTask_LongClick();
        long delay = 2000;
        m_Timer_LongClick.schedule(m_TimerTask_LongClick, delay);
    }

    public void StopTimer_LongClick()
    {
        // Both fields are null-checked, so a release with no running timer does nothing here;
        // cancelling before two seconds pass keeps a plain tap from starting a repeat thread.
        if (m_TimerTask_LongClick != null)
        {
            m_TimerTask_LongClick.cancel();
        }

        if (m_Timer_LongClick != null)
        {
            m_Timer_LongClick.cancel();
            m_Timer_LongClick.purge();
            m_Timer_LongClick = null;
        }
    }

    private void OnIvBtn_DepthError()
    {
        // Shows the tip text in a bubble below the error icon; the bubble hides itself after 3000
        // ms.
        String strTip = m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth_Tip;

        ViewTooltip
                .on(IvBtn_DepthError)
                .align(ViewTooltip.ALIGN.CENTER)
                .arrowHeight(25)
                .arrowWidth(20)
                .autoHide(true, 3000L)
                .corner(19)
                .color(Color.parseColor("#536dfe"))
                .distanceWithView(5)
                .position(ViewTooltip.Position.BOTTOM)
                .padding(50, 40, 20, 50)
                .text(strTip)
                .textSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .textColor(Color.WHITE)
                .withShadow(true)
                .show().bringToFront();
    }

    /**
     * Steps from the bar's progress rather than the text, so it still works when the text is
     * invalid: progress 25 is 12.5, minus 0.5 writes "12.0", and at 0.0 the result stays 0.
     */
    private void OnIvBtn_Minus()
    {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        float m_Measure_Interval = 0.5f;
        float newDepth = SeekBarDepth.getProgress() / 2f;
        newDepth = newDepth - m_Measure_Interval;
        if (newDepth < 0)
        {
            newDepth = 0;
        }

        // Set before writing so that the bar update the text watcher makes is not written back
        // into the text.
        m_IsDepthChange_FromTextView = true;
        TxtDepth.setText(decimalFormat.format(newDepth));
    }

    /**
     * Mirrors the minus step but stops at the record's start depth: with start 30 and progress 60,
     * 30.5 is clamped and "30.0" is written.
     */
    private void OnIvBtn_Add()
    {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());

        float m_Measure_Interval = 0.5f;
        float newDepth = SeekBarDepth.getProgress() / 2f;
        newDepth = newDepth + m_Measure_Interval;
        if (newDepth > m_CurRecordItem.GetStartDepth())
        {
            newDepth = m_CurRecordItem.GetStartDepth();
        }

        m_IsDepthChange_FromTextView = true;
        TxtDepth.setText(decimalFormat.format(newDepth));
    }

    /**
     * Stores the direction, which OK reports, and restyles both options to show it.
     */
    private void OnClick_MeasureDirection(int direction)
    {
        m_Direction_Measured = direction;
        SetSelected_MeasureDirection(m_Direction_Measured);
    }

    /**
     * Stores the mode, which OK turns into the continuous flag, and restyles both options.
     */
    private void OnClick_MeasureWay(int way)
    {
        m_MeasuredWay = way;
        SetSelected_MeasureWay(m_MeasuredWay);
    }

    private void OnBtnCancel()
    {
        SendBtnCancelClick_ToParent();
    }

    /**
     * Checks, in order, the text format, that the depth is in the record's depth list, and that
     * the chosen direction has data at that position; each failure shows an error and returns
     * without notifying the listener.
     */
    private void OnBtnOK()
    {
        if (!IsDataValid_Depth(TxtDepth))
        {
            return;
        }

        float depth = Float.parseFloat(TxtDepth.getText().toString().trim());

        // The position found here is compared with the sizes of the positive and negative data
        // lists below.
        int index = m_CurRecordItem.GetListDepth().indexOf(depth);
        if (index < 0)
        {
            IvBtn_DepthError.setVisibility(VISIBLE);
            Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_PointNotExist);
            Label_DepthError.setVisibility(VISIBLE);
            return;
        }

        if(m_Direction_Measured == 0)
        {
            // Positive needs the position to fall inside the positive list: with 10 positive
            // entries, positions 0 to 9 pass.
            if(index >= m_CurRecordItem.GetListData_X_Positive().size())
            {
                IvBtn_DepthError.setVisibility(VISIBLE);
                Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_PointNotExist);
                Label_DepthError.setVisibility(VISIBLE);
                return;
            }
        }
        else
        {
            // Negative needs position plus negative count to reach the positive count: with 10
            // positive and 4 negative, position 6 passes (6 + 4 = 10) and position 5 fails.
            int positiveSize = m_CurRecordItem.GetListData_X_Positive().size();
            int negativeSize = m_CurRecordItem.GetListData_X_Negative().size();
            if(index + negativeSize < positiveSize)
            {
                IvBtn_DepthError.setVisibility(VISIBLE);
                Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_PointNotExist);
                Label_DepthError.setVisibility(VISIBLE);
                return;
            }
        }

        boolean isContinuous = false; // 0==选点，1==连续
        // Mode 1 is sent as continuous, mode 0 as point.
        if (m_MeasuredWay == 1)
        {
            isContinuous = true;
        }
        else
        {
            isContinuous = false;
        }
        SendBtnOKClick_ToParent(depth, m_Direction_Measured, isContinuous);
    }

    /**
     * Accepts non-negative multiples of 0.5 and updates the error views either way; empty,
     * negative, non-numeric or off-step text shows the format message and returns false.
     */
    private boolean IsDataValid_Depth(TextView textView)
    {
        try
        {
            String strValue = textView.getText().toString();
            if (strValue.equals(""))
            {
                IvBtn_DepthError.setVisibility(VISIBLE);
                Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth);
                Label_DepthError.setVisibility(VISIBLE);
                return false;
            }
            else
            {
                double dValue = Double.parseDouble(textView.getText().toString().trim());

                if (dValue < 0)
                {
                    IvBtn_DepthError.setVisibility(VISIBLE);
                    Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth);
                    Label_DepthError.setVisibility(VISIBLE);
                    return false;
                }
                else
                {
                    double m_Measure_Interval = 0.5f;
                    // 2.5 / 0.5 = 5 equals its int cast and passes; 2.3 / 0.5 = 4.6 differs from 4
                    // and fails. Quotients past the int range cast to Integer.MAX_VALUE and fail
                    // as well.
                    double dTmp = dValue / m_Measure_Interval;
                    if (dTmp != Double.valueOf((int) dTmp))
                    {
                        IvBtn_DepthError.setVisibility(VISIBLE);
                        Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth);
                        Label_DepthError.setVisibility(VISIBLE);
                        return false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Reached when parseDouble throws on non-numeric text.
            IvBtn_DepthError.setVisibility(VISIBLE);
            Label_DepthError.setText(m_LanguageItem.m_Language_SettingViewReMeasure.m_ErrorMsg_Format_Depth);
            Label_DepthError.setVisibility(VISIBLE);
            return false;
        }

        IvBtn_DepthError.setVisibility(GONE);
        Label_DepthError.setVisibility(GONE);
        return true;
    }

    public String Date2String(Date date)
    {
        // Year-month-day with 24-hour time, formatted in MainActivity's English locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
        String string = format.format(date);
        return string;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // User drags always rewrite the text; other changes rewrite it only while the flag is
        // false. Progress 25, for example, writes "12.5".
        boolean IsDepthChange_FromTextView = true;

        if (!fromUser)
        {
            if (m_IsDepthChange_FromTextView)
            {
                IsDepthChange_FromTextView = true;
            }
            else
            {
                IsDepthChange_FromTextView = false;
            }
        }
        else
        {
            IsDepthChange_FromTextView = false;
        }

        // Only echo the progress back to the text field when the change did not come from it
        if (!IsDepthChange_FromTextView)
        {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
            String str = decimalFormat.format((float)progress / 2f);
            TxtDepth.setText(str);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onClick(View v)
    {
        // The three views of each option row share a case, so any of them selects that option.
        switch (v.getId())
        {
            case R.id.IvBtn_DepthError:
            {
                OnIvBtn_DepthError();
                break;
            }

            case R.id.IvBtn_Minus:
            {
                OnIvBtn_Minus();
                break;
            }
            case R.id.IvBtn_Add:
            {
                OnIvBtn_Add();
                break;
            }
            case R.id.My_LLayout_MD_Positive:
            case R.id.TxtMD_Positive:
            case R.id.IvMD_Positive:
            {
                OnClick_MeasureDirection(0);
                break;
            }
            case R.id.My_LLayout_MD_Negative:
            case R.id.TxtMD_Negative:
            case R.id.IvMD_Negative:
            {
                OnClick_MeasureDirection(1);
                break;
            }
            case R.id.My_LLayout_MWay_Point:
            case R.id.TxtMWay_Point:
            case R.id.IvMWay_Point:
            {
                OnClick_MeasureWay(0);
                break;
            }
            case R.id.My_LLayout_MWay_Continuous:
            case R.id.TxtMWay_Continuous:
            case R.id.IvMWay_Continuous:
            {
                OnClick_MeasureWay(1);
                break;
            }

            case R.id.BtnCancel:
            {
                OnBtnCancel();
                break;
            }
            case R.id.BtnOK:
            {
                OnBtnOK();
                break;
            }

            default:
            {
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only the step buttons are tracked here; the press and release events drive the
        // long-press timer and repeat threads.
        switch (v.getId())
        {
            case R.id.IvBtn_Minus:
            {
                OnLongClick_IvBtn_Minus(event.getAction());
                break;
            }
            case R.id.IvBtn_Add:
            {
                OnLongClick_IvBtn_Add(event.getAction());
                break;
            }
        }

        // Leaving the event unconsumed lets the view's own touch handling run, which delivers the
        // click that makes a tap step once.
        return false;
    }

    /**
     * Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are handled. Other actions leave the
     * operation and timer as they are.
     */
    private void OnLongClick_IvBtn_Minus(int eventType)
    {
        if (eventType == MotionEvent.ACTION_DOWN)// (手指点击即调用，松手不会调用)
        {
            // Records which button is held and arms the two-second timer.
            m_OperateType = OperateType_Minus;
            StartTimer_LongClick();
        }
        else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) // 松手
        {
            // Clearing the type ends a running repeat thread at its next loop check, and stopping
            // the timer drops a press that has not yet lasted two seconds.
            m_OperateType = OperateType_None;
            StopTimer_LongClick();
        }
    }

    /**
     * Same press and release handling as the minus button, with the add operation.
     */
    private void OnLongClick_IvBtn_Add(int eventType)
    {
        if (eventType == MotionEvent.ACTION_DOWN)// (手指点击即调用，松手不会调用)
        {
            m_OperateType = OperateType_Add;
            StartTimer_LongClick();
        }
        else if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) // 松手
        {
            m_OperateType = OperateType_None;
            StopTimer_LongClick();
        }
    }

    /**
     * Loops while minus is held, posting a step about every 30 ms; the step itself runs on the
     * handler's thread. An interrupt is printed and the loop continues while the button is still
     * held.
     */
    class MiusThread extends Thread
    {
        @Override
        public void run()
        {
            while (m_OperateType == OperateType_Minus)
            {
                try
                {
                    sleep(30);
                    // 最好发送子线程消息
                    DoHandle_MinusDepth();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Loops while plus is held, posting a step about every 30 ms, in the same way as the minus
     * thread.
     */
    class AddThread extends Thread
    {
        @Override
        public void run()
        {
            while (m_OperateType == OperateType_Add)
            {
                try
                {
                    sleep(30);
                    // 最好发送子线程消息
                    DoHandle_AddDepth();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Dispatches each message kind to its Handle_ method on the handler's thread; unknown kinds
     * are ignored.
     */
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            message.getData();
            switch (message.what)
            {
                case MessageType_ReloadLanguage:
                {
                    Handle_ReloadLanguage();
                    break;
                }
                case MessageType_ReloadData:
                {
                    Handle_ReloadData();
                    break;
                }
                case MessageType_IvBtnLongClick:
                {
                    Handle_IvBtnLongClick();
                    break;
                }
                case MessageType_MinusDepth:
                {
                    Handle_MinusDepth();
                    break;
                }
                case MessageType_AddDepth:
                {
                    Handle_AddDepth();
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Returns quietly when no listener is set, so the OK choice is then dropped.
     */
    public void SendBtnOKClick_ToParent(float newDepth, int directionMeasured, boolean isContinuous)
    {
        if (onListener_SettingViewReMeasure == null)
        {
            return;
        }
        onListener_SettingViewReMeasure.onBtnClick_BtnOK(newDepth, directionMeasured, isContinuous);
    }

    /**
     * Returns quietly when no listener is set.
     */
    public void SendBtnCancelClick_ToParent()
    {
        if (onListener_SettingViewReMeasure == null)
        {
            return;
        }
        onListener_SettingViewReMeasure.onBtnClick_BtnCancel();
    }

    /**
     * Set through setOnListener_SettingViewReMeasure or directly; while null, OK and Cancel reach
     * no one.
     */
    public OnListener_SettingViewReMeasure onListener_SettingViewReMeasure = null;

    /**
     * OK receives the depth, the direction (0 positive, otherwise negative) and whether continuous
     * mode was chosen; Cancel carries nothing.
     */
    public interface OnListener_SettingViewReMeasure
    {
        void onBtnClick_BtnOK(float newDepth, int directionMeasured, boolean isContinuous);

        void onBtnClick_BtnCancel();
    }

    public void setOnListener_SettingViewReMeasure(OnListener_SettingViewReMeasure onListener_SettingViewReMeasure)
    {
        this.onListener_SettingViewReMeasure = onListener_SettingViewReMeasure;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks just log the current text.
     */
    private TextWatcher MyTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            Log.e("-1-onTextChanged-->", "==========>" + TxtDepth.getText().toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            Log.e("-2-beforeTextChanged-->", "==========>" + TxtDepth.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            Log.e("-3-afterTextChanged-->", "==========>" + TxtDepth.getText().toString());
            int progress = 0;
            try
            {
                String newDepth = TxtDepth.getText().toString().trim();
                // Empty text moves the bar to 0, then validation below fails and shows the format
                // error.
                if (newDepth.equals(""))
                {
                    SeekBarDepth.setProgress(0);
                }

                if (!IsDataValid_Depth(TxtDepth))
                {
                    return;
                }

                // The depth is doubled and truncated, so "12.5" gives 25; values past the bar's
                // maximum clamp to it, e.g. 40.0 with max 60 gives 60.
                progress = (int)(Float.parseFloat(TxtDepth.getText().toString()) * 2);
                if (progress < 0)
                {
                    SeekBarDepth.setProgress(0);
                }
                else if (progress > SeekBarDepth.getMax())
                {
                    SeekBarDepth.setProgress(SeekBarDepth.getMax());
                }
                else
                {
                    SeekBarDepth.setProgress(progress);
                }
            }
            catch (Exception e)
            {

            }
        }
    };

    private View.OnFocusChangeListener MyFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // Losing focus clears the flag, so once the field is left, non-user bar changes are
            // written back into the text again.
            m_IsDepthChange_FromTextView = hasFocus;
        }
    };
}
