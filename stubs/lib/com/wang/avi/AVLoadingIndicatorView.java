// Stand-in for AVLoadingIndicatorView (the library is not served here): a plain busy indicator
// that draws a still three-quarter ring in its colour; show() makes it VISIBLE, hide() INVISIBLE.
// The indicator name is only kept. Only the members this app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String m_IndicatorName = "LineSpinFadeLoaderIndicator";

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Paint.setStyle(Paint.Style.STROKE);
        m_Paint.setColor(Color.WHITE);
    }

    public void setIndicator(String indicatorName) {
        m_IndicatorName = indicatorName;
    }

    public void setIndicatorColor(int color) {
        m_Paint.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        m_Paint.setStrokeWidth(stroke);
        canvas.drawArc(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke,
                -90, 270, false, m_Paint);
    }
}
