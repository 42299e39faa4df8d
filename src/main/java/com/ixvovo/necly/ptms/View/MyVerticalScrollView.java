/*
 * Vertical scroll container that forwards every scroll change to one optional listener once the
 * base class has handled it. The listener gets this view and the new and old offsets, so a paired
 * view can follow the vertical position. Setting a listener replaces the previous one, and null
 * turns forwarding off.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动事件通知给监听器的 ScrollView, 用于表格深度列与内容的垂直同步
 */
public class MyVerticalScrollView extends ScrollView {

    //<Interface>
    public interface OnScrollViewListener {
        void onScrollChanged(MyVerticalScrollView v, int l, int t, int oldl, int oldt);
    }
    //</>

    private OnScrollViewListener m_OnScrollViewListener = null;

    public MyVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        m_OnScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first keeps the normal scroll handling ahead of the listener.
        super.onScrollChanged(l, t, oldl, oldt);
        if (m_OnScrollViewListener != null) {
            m_OnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
