/*
 * Renders a list of ContentItem entries, inflating either a section-header layout or a plain row
 * layout per item and filling each row's name and description. Two fonts are loaded from assets
 * once, in the constructor, and every row shares them. setIndex_CurrentItem stores one position,
 * and getView reads it to decide whether a section header is drawn in the selected state.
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
import com.ixvovo.necly.ptms.utils.ContentItem;

import java.util.List;

public class MyAdapter extends ArrayAdapter<ContentItem>{
    private final Typeface mTypeFaceLight;
    private final Typeface mTypeFaceRegular;

    /**
     * -1 matches no position, so no header is selected until setIndex_CurrentItem is called.
     */
    private int m_Index_CurrentItem = -1;


    public MyAdapter(Context context, List<ContentItem> objects) {
        super(context, 0, objects);
        mTypeFaceLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        mTypeFaceRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

    /**
     * Only stores the index; the list shows the change when its rows are next built through
     * getView.
     */
    public void setIndex_CurrentItem(int m_IndexIn)
    {
        m_Index_CurrentItem = m_IndexIn;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row and holder are built on each call, so both layouts must contain views with the
        // ids tvName and tvDesc.
        View row = null;
        ViewHolder holder = null;
        ContentItem item = getItem(position);
        // Item是子標
        if (item != null && item.isSection) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_section, null);
            holder = new ViewHolder();
            row.setTag(holder);
        // Item為一般裝置
        } else {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            row.setTag(holder);
        }



        holder.tvName = (TextView) row.findViewById(R.id.tvName);
        holder.tvDesc = (TextView) row.findViewById(R.id.tvDesc);
        row.setTag(holder);

        // 子標題使用regular字體
        if (item != null && item.isSection) {
            holder.tvName.setTypeface(mTypeFaceRegular);
        }
        // 其他都使用細字型
        else {
            holder.tvName.setTypeface(mTypeFaceLight);
        }
        holder.tvDesc.setTypeface(mTypeFaceLight);

        if (item != null) {
            holder.tvName.setText(item.name);
            holder.tvDesc.setText(item.desc);


            // Only section rows get a selected state: with the index at 3, the header at position
            // 3 is selected and every other header is cleared, while plain rows keep their state
            // from inflation.
            if(item.isSection == true)
            {
                if(m_Index_CurrentItem == position)
                {
                    holder.tvName.setSelected(true);
                }else
                {
                    holder.tvName.setSelected(false);
                }

            }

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
