/*
 * Draws a progress ring with a centred main reading and an optional second reading. Each of the
 * three animated values keeps a target field, set at once, and a _Show field that its own
 * ValueAnimator steps toward the target, calling invalidate on every frame. onDraw reads only the
 * _Show values and the style fields. The plain setters store a value and redraw but never animate.
 * Sizes given in sp and dp become pixels only at draw time.
 */
package com.ixvovo.necly.ptms.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixvovo.necly.ptms.MainActivity;

/**
 * 圆形数据显示控件: 外圈进度环(渐变色), 中间主数据文字, 上方或下方附加数据文字.
 * 数值变化用渐变动画显示; Get 函数返回的是最后设定(动画目标)的数值.
 * 进度环比例 = 当前阶跃值 / 最大阶跃值.
 */
public class DataShowView_Circle extends View {

    //<成员变量>
    // 颜色
    private int m_OuterRoundColor = Color.GRAY;         //外圈颜色
    private int m_OuterGradientColor = Color.DKGRAY;    //外圈渐变颜色
    private int m_MainTextColor = Color.BLACK;          //主文字颜色
    private int m_ExtraTextColor = Color.BLACK;         //附加文字颜色

    // 主数据
    private float m_MainTextData = 0;                   //目标值
    /**
     * This is what onDraw paints; m_MainTextData already holds the end value, so GetMainTextData
     * returns the target even while the animation is running.
     */
    private float m_MainTextData_Show = 0;              //当前显示值(动画中)
    /**
     * Recomputed by each StartAnimation_MainText from both ends: 0 to 12.5 shows one decimal for
     * the whole animation, and 0 to 12 shows whole numbers.
     */
    private boolean m_IsInteger_MainText = true;        //按整数显示
    private String m_MainTextUnit = "";                 //单位
    private int m_MainTextSize = 24;                    //字号 sp
    private boolean m_IsNeedShowSymbol_MainText = true; //正数显示 "+"

    // 附加数据
    private float m_ExtraTextData = 0;
    private float m_ExtraTextData_Show = 0;
    private boolean m_IsInteger_ExtraText = true;
    private String m_ExtraTextUnit = "";
    private int m_ExtraTextSize = 12;                   //字号 sp
    private boolean m_IsExtraTextAbove = true;          //附加文字在主文字上方
    private boolean m_IsDrawEnabled_ExtraText = true;   //是否绘制附加文字

    private int m_TextPadding = 5;                      //主文字与附加文字间距 dp

    // 进度环
    private float m_MaxStep = 100;                      //最大阶跃值
    private float m_CurStep = 0;                        //目标阶跃值
    private float m_CurStep_Show = 0;                   //当前显示阶跃值

    // 动画
    private ValueAnimator m_Animator_MainText;
    private ValueAnimator m_Animator_ExtraText;
    private ValueAnimator m_Animator_Circle;

    /**
     * Both paints are reused on every frame, so onDraw resets the ring paint's shader and alpha
     * each time, because the base circle and the arc share it.
     */
    private Paint m_Paint_Circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint m_Paint_Text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF m_RectF_Circle = new RectF();
    /**
     * Read once here; it turns the 6 dp stroke and m_TextPadding into pixels.
     */
    private float m_Density;
    //</>

    public DataShowView_Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Density = getResources().getDisplayMetrics().density;
        m_Paint_Circle.setStyle(Paint.Style.STROKE);
        m_Paint_Circle.setStrokeCap(Paint.Cap.ROUND);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text, so
        // DrawCenterText can pass cx directly.
        m_Paint_Text.setTextAlign(Paint.Align.CENTER);
    }

    //<设置>
    public void SetOuterRoundColor(int color) {
        m_OuterRoundColor = color;
        invalidate();
    }

    public void SetOuterGradientColor(int color) {
        m_OuterGradientColor = color;
        invalidate();
    }

    public void SetMainTextColor(int color) {
        m_MainTextColor = color;
        invalidate();
    }

    public void SetExtraTextColor(int color) {
        m_ExtraTextColor = color;
        invalidate();
    }

    public void SetMainTextSize(int size) {
        m_MainTextSize = size;
        invalidate();
    }

    public void SetMainTextUnit(String unit) {
        m_MainTextUnit = unit;
        invalidate();
    }

    public void SetExtraTextUnit(String unit) {
        m_ExtraTextUnit = unit;
        invalidate();
    }

    public void SetIsNeedShowSymbol_MainText(boolean isNeedShow) {
        m_IsNeedShowSymbol_MainText = isNeedShow;
        invalidate();
    }

    public void SetIsExtraTextAbove(boolean isAbove) {
        m_IsExtraTextAbove = isAbove;
        invalidate();
    }

    public void SetDrawEnabled_ExtraText(boolean enabled) {
        m_IsDrawEnabled_ExtraText = enabled;
        invalidate();
    }

    public void SetTextPadding(int padding) {
        m_TextPadding = padding;
        invalidate();
    }

    // 直接画满进度环(不用动画)
    public void SetCircle_Directly() {
        // The running animator is cancelled first; otherwise its next update would overwrite
        // m_CurStep_Show and pull the ring back.
        if (m_Animator_Circle != null) {
            m_Animator_Circle.cancel();
        }
        m_CurStep = m_MaxStep;
        m_CurStep_Show = m_MaxStep;
        invalidate();
    }

    public void SetMaxStep(float maxStep) {
        // The current step is not rescaled, so the fill changes at once: step 50 shows half the
        // ring with max 100, and a quarter after SetMaxStep(200).
        m_MaxStep = maxStep;
        invalidate();
    }

    public float GetMaxStep() {
        return m_MaxStep;
    }

    public float GetMainTextData() {
        return m_MainTextData;
    }
    //</>

    //<动画>
    public void StartAnimation_MainText(float from, float to, int duration) {
        // Cancelling the old animator keeps two update listeners from writing m_MainTextData_Show
        // in turn.
        if (m_Animator_MainText != null) {
            m_Animator_MainText.cancel();
        }
        m_MainTextData = to;
        m_MainTextData_Show = from;
        m_IsInteger_MainText = IsInteger(from) && IsInteger(to);
        m_Animator_MainText = ValueAnimator.ofFloat(from, to);
        m_Animator_MainText.setDuration(duration);
        m_Animator_MainText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                m_MainTextData_Show = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        m_Animator_MainText.start();
        invalidate();
    }

    public void StartAnimation_ExtraText(float from, float to, int duration) {
        if (m_Animator_ExtraText != null) {
            m_Animator_ExtraText.cancel();
        }
        // 启动附加文字动画即显示附加文字
        m_IsDrawEnabled_ExtraText = true;
        m_ExtraTextData = to;
        m_ExtraTextData_Show = from;
        m_IsInteger_ExtraText = IsInteger(from) && IsInteger(to);
        m_Animator_ExtraText = ValueAnimator.ofFloat(from, to);
        m_Animator_ExtraText.setDuration(duration);
        m_Animator_ExtraText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                m_ExtraTextData_Show = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        m_Animator_ExtraText.start();
        invalidate();
    }

    // 进度环从 from 阶跃值渐变到 to 阶跃值
    public void StartAnimation_Circle(float from, float to, int duration) {
        if (m_Animator_Circle != null) {
            m_Animator_Circle.cancel();
        }
        // The target is stored before the animation starts, in the same way as the two text
        // animations.
        m_CurStep = to;
        m_CurStep_Show = from;
        m_Animator_Circle = ValueAnimator.ofFloat(from, to);
        m_Animator_Circle.setDuration(duration);
        m_Animator_Circle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                m_CurStep_Show = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        m_Animator_Circle.start();
        invalidate();
    }
    //</>

    //<绘制>
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float strokeWidth = 6 * m_Density;
        // One stroke width is left as a margin inside the smaller side; half the stroke lies
        // outside the path. For a 200 by 300 px view at density 2, the stroke is 12 and the radius
        // is 100 - 12 = 88.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
        // A view that is unmeasured or tiny gives a radius of 0 or less, and then nothing is
        // drawn.
        if (radius <= 0) {
            return;
        }
        m_RectF_Circle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // 底圈
        m_Paint_Circle.setShader(null);
        m_Paint_Circle.setStrokeWidth(strokeWidth);
        m_Paint_Circle.setColor(m_OuterRoundColor);
        // Alpha is set after setColor because setColor replaces the alpha with the colour's own.
        // This makes the full base circle faint.
        m_Paint_Circle.setAlpha(0x40);
        canvas.drawCircle(cx, cy, radius, m_Paint_Circle);

        // 进度环(从顶部顺时针, 外圈颜色渐变到渐变颜色)
        float ratio = m_MaxStep == 0 ? 0 : m_CurStep_Show / m_MaxStep;
        ratio = Math.max(0, Math.min(1, ratio));
        SweepGradient gradient = new SweepGradient(cx, cy, m_OuterRoundColor, m_OuterGradientColor);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at the three o'clock position; rotating it -90 degrees about the
        // centre puts the colour start at the top, where drawArc begins.
        matrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(matrix);
        // Alpha goes back to opaque, since the base circle left it at 0x40.
        m_Paint_Circle.setAlpha(0xFF);
        m_Paint_Circle.setShader(gradient);
        canvas.drawArc(m_RectF_Circle, -90, 360 * ratio, false, m_Paint_Circle);

        // 文字
        String mainText = FormatData(m_MainTextData_Show, m_IsInteger_MainText);
        // The formatted text is tested, not the raw value, so 0.04 shown as "0.0" gets no plus
        // sign. Negative values already carry their minus from the format.
        if (m_IsNeedShowSymbol_MainText && Float.parseFloat(mainText) > 0) {
            mainText = "+" + mainText;
        }
        mainText += m_MainTextUnit;
        float mainSize = SpToPx(m_MainTextSize);
        float extraSize = SpToPx(m_ExtraTextSize);
        float padding = m_TextPadding * m_Density;

        float mainCenterY = cy;
        if (m_IsDrawEnabled_ExtraText) {
            // 主文字与附加文字整体居中
            float shift = (extraSize + padding) / 2;
            mainCenterY = m_IsExtraTextAbove ? cy + shift : cy - shift;
            float extraCenterY = m_IsExtraTextAbove ? mainCenterY - (mainSize + extraSize) / 2 - padding
                    : mainCenterY + (mainSize + extraSize) / 2 + padding;
            String extraText = FormatData(m_ExtraTextData_Show, m_IsInteger_ExtraText) + m_ExtraTextUnit;
            DrawCenterText(canvas, extraText, cx, extraCenterY, extraSize, m_ExtraTextColor);
        }
        DrawCenterText(canvas, mainText, cx, mainCenterY, mainSize, m_MainTextColor);
    }

    private void DrawCenterText(Canvas canvas, String text, float x, float centerY, float size, int color) {
        m_Paint_Text.setTextSize(size);
        m_Paint_Text.setColor(color);
        Paint.FontMetrics fm = m_Paint_Text.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the glyph box is centred on centerY.
        canvas.drawText(text, x, centerY - (fm.ascent + fm.descent) / 2, m_Paint_Text);
    }
    //</>

    //<功能函数>
    // 两端都是整数时按整数显示, 否则保留一位小数
    private static boolean IsInteger(float value) {
        // This is an exact float comparison: 3.0 counts as an integer, and 2.5 or 2.9999 do not.
        return value == Math.round(value);
    }

    private static String FormatData(float value, boolean isInteger) {
        if (isInteger) {
            // Math.round of a float returns an int, which matches %d.
            return String.format(MainActivity.MyLocale_EN, "%d", Math.round(value));
        }
        return String.format(MainActivity.MyLocale_EN, "%.1f", value);
    }

    private float SpToPx(int sp) {
        // The result follows the user's font scale as well as density, unlike the dp values, which
        // use only m_Density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
    //</>
}
