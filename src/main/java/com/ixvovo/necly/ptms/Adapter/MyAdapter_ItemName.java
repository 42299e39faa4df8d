/*
 * Builds one list row per ContentItem_ItemName, showing its name beside a radio button, and checks
 * the row whose position equals the stored current index. Callers set that index through
 * setIndex_CurrentItem, and getView compares it against each position as it builds the row. Fonts
 * are read from assets once in the constructor and shared by all rows.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_ItemName;

import java.util.List;

public class MyAdapter_ItemName extends ArrayAdapter<ContentItem_ItemName> {

    /**
     * Starts at -1, which no position can equal, so every row is unchecked until an index is set.
     */
    private int m_Index_CurrentItem = -1;
    private final Typeface mTypeFaceLight;
    private final Typeface mTypeFaceRegular;
    private final Typeface mTypeFaceBold;

    /**
     * ArrayAdapter gets resource 0 because getView supplies its own row layout instead of the
     * default one.
     */
    public MyAdapter_ItemName(Context context, List<ContentItem_ItemName> list) {
        super(context, 0, list);
        mTypeFaceLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        mTypeFaceRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mTypeFaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
    }

    public void setIndex_CurrentItem(int i) {
        this.m_Index_CurrentItem = i;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ContentItem_ItemName item = getItem(position);
        // convertView is never reused, so each call starts from a freshly inflated row with the
        // layout's initial state.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_itemname, null);
        ViewHolder holder = new ViewHolder();
        v.setTag(holder);
        holder.tvItemName = (TextView) v.findViewById(R.id.tvItemName);
        holder.ChkSelected = (RadioButton) v.findViewById(R.id.ChkSelected);

        holder.tvItemName.setTypeface(mTypeFaceLight);
        holder.ChkSelected.setTypeface(mTypeFaceLight);

        if (item != null) {
            holder.tvItemName.setText(item.GetItemName());
            // Example: with the index set to 0, only the first row shows a bold, selected name and
            // a checked radio; every other row stays light and unchecked.
            if (m_Index_CurrentItem == position) {
                holder.tvItemName.setTypeface(mTypeFaceBold);
                holder.tvItemName.setSelected(true);
                holder.ChkSelected.setChecked(true);
            } else {
                holder.tvItemName.setSelected(false);
                holder.ChkSelected.setChecked(false);
            }
        } else {
            // getItem gave null here, so the row shows a fixed placeholder text and stays
            // unchecked.
            holder.tvItemName.setText("Null");
            holder.ChkSelected.setChecked(false);
        }

        return v;
    }

    private class ViewHolder {
        TextView tvItemName;
        RadioButton ChkSelected;
    }
}
