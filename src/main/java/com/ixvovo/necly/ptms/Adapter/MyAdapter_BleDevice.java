/*
 * Renders ContentItem_BleDevice entries as list rows, inflating a section layout or a device
 * layout for each item and filling in its name and description. Both fonts are loaded from assets
 * once, in the constructor. Every row draws its name in the regular font and its description in
 * the light font, whichever layout it uses.
 */
package com.ixvovo.necly.ptms.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_BleDevice;

import java.util.List;

public class MyAdapter_BleDevice extends ArrayAdapter<ContentItem_BleDevice> {
    private final Typeface mTypeFaceLight;
    private final Typeface mTypeFaceRegular;

    private int m_Index_CurrentItem = -1;

    public MyAdapter_BleDevice(Context context, List<ContentItem_BleDevice> objects) {
        super(context, 0, objects);
        mTypeFaceLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        mTypeFaceRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

    public void setIndex_CurrentItem(int m_IndexIn)
    {
        m_Index_CurrentItem = m_IndexIn;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Each call inflates a fresh row, so list_item_section_bt and list_item_bt must both hold
        // views with the ids tvName and tvDesc.
        View row = null;
        ViewHolder holder = null;
        ContentItem_BleDevice item = getItem(position);
        // Item是子標
        if (item != null && item.isSection) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_section_bt, null);
            holder = new ViewHolder();
            row.setTag(holder);
            // Item為一般裝置
        } else {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_bt, null);
            holder = new ViewHolder();
            row.setTag(holder);
        }



        holder.tvName = (TextView) row.findViewById(R.id.tvName);
        holder.tvDesc = (TextView) row.findViewById(R.id.tvDesc);
        row.setTag(holder);

        // 名稱使用regular字體，描述使用細字型
        if (item != null && item.isSection) {
            holder.tvName.setTypeface(mTypeFaceRegular);
            holder.tvDesc.setTypeface(mTypeFaceLight);
        }
        else {
            holder.tvName.setTypeface(mTypeFaceRegular);
            holder.tvDesc.setTypeface(mTypeFaceLight);
        }

        // Name and description are shown as stored on the item, with no formatting here.
        if (item != null) {
            holder.tvName.setText(item.name);
            holder.tvDesc.setText(item.desc);

        } else {
            holder.tvName.setText("Null Device");
            holder.tvDesc.setText("Null Device");
        }

        return row;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvDesc;
    }
}
