/*
 * Wraps a single Toast so repeated messages reuse one instance. The constructor creates it with
 * the given duration and initial text. Each ShowMsg call changes only its text, and optionally its
 * duration, before showing it again.
 */
package com.ixvovo.necly.ptms.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    private Toast mToast;
    private int m_ShowTime = 0;
    private String m_ShowMsg = "";
    private Context mContext = null;

    public MyToast(Context context) {
        this(context, 0);
    }

    public MyToast(Context context, int showTime_Long_Short) {
        this(context, showTime_Long_Short, "");
    }

    public MyToast(Context context, int showTime_Long_Short, String showMsg) {
        this.mContext = context;
        this.m_ShowTime = showTime_Long_Short;
        this.m_ShowMsg = showMsg;
        if (this.mToast == null) {
            this.mToast = Toast.makeText(this.mContext, this.m_ShowMsg, this.m_ShowTime);
        }
    }

    public void ShowMsg(String Message) {
        if (this.mToast == null) {
            this.mToast = Toast.makeText(this.mContext, Message, this.m_ShowTime);
        } else {
            this.mToast.setText(Message);
        }
        this.mToast.show();
    }

    /**
     * setDuration changes the shared toast, so a later one-argument ShowMsg keeps this duration. 0
     * is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG.
     */
    public void ShowMsg(String Message, int ShowTime_Long_Short) {
        if (this.mToast == null) {
            this.mToast = Toast.makeText(this.mContext, Message, ShowTime_Long_Short);
        } else {
            this.mToast.setText(Message);
            this.mToast.setDuration(ShowTime_Long_Short);
        }
        this.mToast.show();
    }

}
