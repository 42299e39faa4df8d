// Stand-in for florent37's ViewTooltip (the library is not served here): show() adds a rounded
// TextView with the text (HTML), centred below the anchor, to the anchor's window root view, and removes
// it after the auto-hide delay. Only the members this app calls; the arrow, the alignment and the
// position are stored (the app only asks for a centred tip below the anchor).
package com.github.florent37.viewtooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {

    public enum ALIGN {
        CENTER
    }

    public enum Position {
        BOTTOM
    }

    /** The shown tip: a TextView in the anchor's root view. */
    public static class TooltipView extends TextView {

        public TooltipView(Context context) {
            super(context);
        }

        /** Takes the tip out of its parent, if it is still shown. */
        void remove() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }

    private final View m_Anchor;
    private final TooltipView m_TooltipView;
    private final GradientDrawable m_Background = new GradientDrawable();
    private ALIGN m_Align = ALIGN.CENTER;
    private Position m_Position = Position.BOTTOM;
    private int m_ArrowHeight;
    private int m_ArrowWidth;
    private boolean m_AutoHide = true;
    private long m_Duration = 4000;
    private int m_DistanceWithView;
    private boolean m_WithShadow = true;

    private ViewTooltip(View anchor) {
        m_Anchor = anchor;
        m_TooltipView = new TooltipView(anchor.getContext());
        m_Background.setColor(Color.BLACK);
        m_TooltipView.setBackground(m_Background);
        m_TooltipView.setTextColor(Color.WHITE);
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip align(ALIGN align) {
        m_Align = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        m_Position = position;
        return this;
    }

    public ViewTooltip arrowHeight(int height) {
        m_ArrowHeight = height;
        return this;
    }

    public ViewTooltip arrowWidth(int width) {
        m_ArrowWidth = width;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        m_AutoHide = autoHide;
        m_Duration = duration;
        return this;
    }

    public ViewTooltip corner(int radius) {
        m_Background.setCornerRadius(radius);
        return this;
    }

    public ViewTooltip color(int color) {
        m_Background.setColor(color);
        return this;
    }

    public ViewTooltip distanceWithView(int distance) {
        m_DistanceWithView = distance;
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        m_TooltipView.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewTooltip text(String text) {
        m_TooltipView.setText(Html.fromHtml(text));
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        m_TooltipView.setTextSize(unit, size);
        return this;
    }

    public ViewTooltip textColor(int color) {
        m_TooltipView.setTextColor(color);
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        m_WithShadow = withShadow;
        return this;
    }

    /**
     * Adds the tip to the anchor's root view when that is a FrameLayout (a window's decor view),
     * centred under the anchor and kept inside the root; otherwise the tip is not shown.
     */
    public TooltipView show() {
        View root = m_Anchor.getRootView();
        if (!(root instanceof FrameLayout) || root == m_Anchor) {
            return m_TooltipView;
        }
        if (m_WithShadow) {
            m_TooltipView.setElevation(4 * root.getResources().getDisplayMetrics().density);
        }
        int widthMode = root.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED;
        m_TooltipView.measure(
                View.MeasureSpec.makeMeasureSpec(root.getWidth(), widthMode),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] anchorPos = new int[2];
        int[] rootPos = new int[2];
        m_Anchor.getLocationInWindow(anchorPos);
        root.getLocationInWindow(rootPos);
        int left = anchorPos[0] - rootPos[0] + (m_Anchor.getWidth() - m_TooltipView.getMeasuredWidth()) / 2;
        left = Math.max(0, Math.min(left, root.getWidth() - m_TooltipView.getMeasuredWidth()));
        int top = anchorPos[1] - rootPos[1] + m_Anchor.getHeight() + m_DistanceWithView;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);
        params.leftMargin = left;
        params.topMargin = top;
        ((FrameLayout) root).addView(m_TooltipView, params);

        if (m_AutoHide) {
            m_TooltipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    m_TooltipView.remove();
                }
            }, m_Duration);
        }
        return m_TooltipView;
    }
}
