/*
 * TextView subclass used as a data-table cell; it adds no behaviour and provides only the
 * constructor used when inflating from XML.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数据表格的单元格(只用 TextView 本身的功能)
 */
public class MyTableTextView extends TextView {

    public MyTableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
