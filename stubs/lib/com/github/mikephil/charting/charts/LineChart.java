// Stand-in for MPAndroidChart's LineChart (the library is not served here): holds its data,
// axes and settings, and draws its data sets as plain lines; only the members this app calls.
// An entry is drawn at its x index across the x labels and at its value on the left axis range.
// No gestures, highlighting, labels, legend or limit lines are drawn; listeners are only stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Each LineDataSet is drawn as a plain stroked path, with x indexes spread across the label count
 * and values spread across the left axis range or the entries' own range. Unlike MPAndroidChart's
 * LineChart, this stub draws no axes, grid lines, labels, legend or description. The touch, drag,
 * scale and listener settings are only stored, so no gesture zooms, drags or highlights, and no
 * listener is ever called.
 */
public class LineChart extends View {

    private LineData m_Data;
    private final XAxis m_XAxis = new XAxis();
    private final YAxis m_AxisLeft = new YAxis();
    private final YAxis m_AxisRight = new YAxis();
    private final Legend m_Legend = new Legend();

    private String m_Description = "";
    private int m_DescriptionColor;
    private boolean m_TouchEnabled = true;
    private boolean m_DragEnabled = true;
    private boolean m_ScaleXEnabled = true;
    private boolean m_ScaleYEnabled = true;
    private boolean m_DoubleTapToZoomEnabled = true;
    private OnChartGestureListener m_GestureListener;
    private OnChartValueSelectedListener m_ValueSelectedListener;

    private final Paint m_LinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path m_Path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_LinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        m_Data = data;
        invalidate();
    }

    /** Null until setData is called. */
    public LineData getData() {
        return m_Data;
    }

    public XAxis getXAxis() {
        return m_XAxis;
    }

    public YAxis getAxisLeft() {
        return m_AxisLeft;
    }

    public YAxis getAxisRight() {
        return m_AxisRight;
    }

    public Legend getLegend() {
        return m_Legend;
    }

    /** Nothing is cached, so the next draw already uses the changed data. */
    public void notifyDataSetChanged() {
    }

    /** The chart never zooms, so there is nothing to reset. */
    public void fitScreen() {
    }

    public void setDescription(String description) {
        m_Description = description;
    }

    public void setDescriptionColor(int color) {
        m_DescriptionColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        m_TouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        m_DragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        m_ScaleXEnabled = enabled;
        m_ScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        m_ScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        m_ScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        m_DoubleTapToZoomEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        m_GestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        m_ValueSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas the library's chart shows its no-data
        // text.
        if (m_Data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float margin = 8 * density;
        float left = getPaddingLeft() + margin;
        float top = getPaddingTop() + margin;
        float width = getWidth() - getPaddingRight() - margin - left;
        float height = getHeight() - getPaddingBottom() - margin - top;
        if (width <= 0 || height <= 0) {
            return;
        }

        // The x range is the label positions; without labels it is taken from the entries, and
        // likewise the value range when the left axis has none.
        float xMax = m_Data.getXValCount() - 1;
        float yMin = m_AxisLeft.getAxisMinValue();
        float yMax = m_AxisLeft.getAxisMaxValue();
        boolean rangeFromData = yMax <= yMin;
        if (rangeFromData) {
            yMin = Float.MAX_VALUE;
            yMax = -Float.MAX_VALUE;
        }
        for (int i = 0; i < m_Data.getDataSetCount(); i++) {
            ILineDataSet set = m_Data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (m_Data.getXValCount() == 0) {
                    xMax = Math.max(xMax, e.getXIndex());
                }
                if (rangeFromData) {
                    yMin = Math.min(yMin, e.getVal());
                    yMax = Math.max(yMax, e.getVal());
                }
            }
        }
        if (xMax <= 0) {
            xMax = 1;
        }
        if (yMax <= yMin) {
            yMin = yMin == Float.MAX_VALUE ? 0 : yMin;
            yMax = yMin + 1;
        }

        canvas.save();
        canvas.clipRect(left, top, left + width, top + height);
        for (int i = 0; i < m_Data.getDataSetCount(); i++) {
            ILineDataSet set = m_Data.getDataSetByIndex(i);
            if (!(set instanceof LineDataSet) || set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet lineSet = (LineDataSet) set;
            m_Path.reset();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = left + e.getXIndex() / xMax * width;
                float part = (e.getVal() - yMin) / (yMax - yMin) * height;
                float y = m_AxisLeft.isInverted() ? top + part : top + height - part;
                if (j == 0) {
                    m_Path.moveTo(x, y);
                } else {
                    m_Path.lineTo(x, y);
                }
            }
            m_LinePaint.setColor(lineSet.getColor());
            m_LinePaint.setStrokeWidth(lineSet.getLineWidth() * density);
            canvas.drawPath(m_Path, m_LinePaint);
        }
        canvas.restore();
    }
}
