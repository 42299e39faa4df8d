/*
 * Horizontal scroll container that forwards every scroll change to one optional listener once the
 * base class has handled it. The listener gets this view plus the new and old offsets, so another
 * view can be moved to the same horizontal position. Each call to setOnScrollViewListener replaces
 * the listener, and passing null stops forwarding.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 把滚动事件通知给监听器的 HorizontalScrollView, 用于表格标题与内容的水平同步
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    //<Interface>
    public interface OnScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView v, int l, int t, int oldl, int oldt);
    }
    //</>

    private OnScrollViewListener m_OnScrollViewListener = null;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        m_OnScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first, and only then does the listener react.
        super.onScrollChanged(l, t, oldl, oldt);
        if (m_OnScrollViewListener != null) {
            m_OnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
