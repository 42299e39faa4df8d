/*
 * Builds a vertical overlay in code: a title, a device-count line below it, and a circular stop
 * button, all centred. The fields are created in the constructor, so the setters, the animation
 * methods and GetButton can be used as soon as the view exists. The title fades in and out between
 * StartScanAnimation and StopScanAnimation. The stop button is only made clickable here; the
 * caller attaches its own click handling through GetButton.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 蓝牙扫描中的提示层: 标题, 已发现设备数, 停止按钮.
 * 扫描动画为标题闪烁.
 */
public class ScanningView extends LinearLayout {

    //<成员变量>
    private TextView m_TextView_Title;          //标题
    private TextView m_TextView_DeviceCount;    //设备数
    private ImageView m_ImageView_Stop;         //停止按钮
    private AlphaAnimation m_Animation_Scan;    //扫描动画
    //</>

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every field is set here, so a setter called before this line would hit a null field.
        InitView(context);
    }

    private void InitView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        float density = getResources().getDisplayMetrics().density;
        // Ten density-independent pixels converted to physical pixels; at density 2.0 this is 20
        // px.
        int padding = (int) (10 * density);

        m_TextView_Title = new TextView(context);
        m_TextView_Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        m_TextView_Title.setTextColor(Color.parseColor("#333333"));
        m_TextView_Title.setGravity(Gravity.CENTER);
        m_TextView_Title.setPadding(padding, padding, padding, padding);
        addView(m_TextView_Title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        m_TextView_DeviceCount = new TextView(context);
        m_TextView_DeviceCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        m_TextView_DeviceCount.setTextColor(Color.parseColor("#666666"));
        m_TextView_DeviceCount.setGravity(Gravity.CENTER);
        // No top padding, so the count sits directly under the title's bottom padding.
        m_TextView_DeviceCount.setPadding(padding, 0, padding, padding);
        addView(m_TextView_DeviceCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 停止按钮: 红色圆形中间一个白色方块
        int size = (int) (56 * density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#F74365"));
        circle.setSize(size, size);
        GradientDrawable square = new GradientDrawable();
        square.setColor(Color.WHITE);
        LayerDrawable stopDrawable = new LayerDrawable(new Drawable[]{circle, square});
        // Layer 1 (the white square) is inset by a third of the size on every side, leaving the
        // middle third. At 112 px the inset is 37 px per side, giving a 38 px square inside the
        // red circle.
        stopDrawable.setLayerInset(1, size / 3, size / 3, size / 3, size / 3);

        m_ImageView_Stop = new ImageView(context);
        m_ImageView_Stop.setImageDrawable(stopDrawable);
        m_ImageView_Stop.setContentDescription("Stop");
        m_ImageView_Stop.setClickable(true);
        // Fixed width and height make the image exactly the circle's size.
        addView(m_ImageView_Stop, new LayoutParams(size, size));

        // Alpha goes from fully opaque to 0.2 over 800 ms and then back, repeating until cleared,
        // so one full pulse takes 1.6 s.
        m_Animation_Scan = new AlphaAnimation(1.0f, 0.2f);
        m_Animation_Scan.setDuration(800);
        m_Animation_Scan.setRepeatMode(Animation.REVERSE);
        m_Animation_Scan.setRepeatCount(Animation.INFINITE);
    }

    public void setTitle(String title) {
        m_TextView_Title.setText(title);
    }

    public void setDeviceCount(String deviceCount) {
        m_TextView_DeviceCount.setText(deviceCount);
    }

    public void StartScanAnimation() {
        // Only the title pulses; the count and the stop button stay still.
        m_TextView_Title.startAnimation(m_Animation_Scan);
    }

    public void StopScanAnimation() {
        // Clearing the animation returns the title to full opacity.
        m_TextView_Title.clearAnimation();
    }

    // 停止扫描按钮
    public ImageView GetButton() {
        // The returned view has no click listener of its own, so stopping a scan depends on the
        // caller setting one.
        return m_ImageView_Stop;
    }
}
