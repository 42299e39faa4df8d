/*
 * Builds one list row per ContentItem_HoleName, showing its name with an icon and a radio button,
 * and highlights the row whose position matches the stored current index. A caller sets that index
 * with setIndex_CurrentItem, and every row that getView builds afterwards compares its own
 * position to it. The three fonts are loaded once in the constructor and reused by every row.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_HoleName;

import java.util.List;

public class MyAdapter_HoleName extends ArrayAdapter<ContentItem_HoleName> {

    /**
     * -1 matches no position, so no row is highlighted until setIndex_CurrentItem is called.
     */
    private int m_Index_CurrentItem = -1;
    private final Typeface mTypeFaceLight;
    private final Typeface mTypeFaceRegular;
    private final Typeface mTypeFaceBold;

    /**
     * The layout resource 0 handed to ArrayAdapter is not used for rows, because getView inflates
     * its own layout.
     */
    public MyAdapter_HoleName(Context context, List<ContentItem_HoleName> list) {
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
        ContentItem_HoleName item = getItem(position);
        // A new row is inflated on every call and convertView is ignored, so no styling carries
        // over from an earlier position. Inflating with a null parent is what the InflateParams
        // suppression covers.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_holename, null);
        ViewHolder holder = new ViewHolder();
        v.setTag(holder);
        holder.ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
        holder.tvHoleName = (TextView) v.findViewById(R.id.tvHoleName);
        holder.ChkSelected = (RadioButton) v.findViewById(R.id.ChkSelected);

        // Light is the base font for every row; only the current row's name is switched to bold
        // below.
        holder.tvHoleName.setTypeface(mTypeFaceLight);
        holder.ChkSelected.setTypeface(mTypeFaceLight);

        if (item != null) {
            holder.tvHoleName.setText(item.GetHoleName());
            // Example: after setIndex_CurrentItem(2), position 2 gets the blue icon, bold name and
            // checked radio, while every other position gets the dark icon and an unchecked radio.
            if (m_Index_CurrentItem == position) {
                holder.ivIcon.setImageResource(R.drawable.ic_hole_blue_24dp);
                holder.tvHoleName.setTypeface(mTypeFaceBold);
                holder.tvHoleName.setSelected(true);
                holder.ChkSelected.setChecked(true);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_hole_dark_24dp);
                holder.tvHoleName.setSelected(false);
                holder.ChkSelected.setChecked(false);
            }
        } else {
            // No item exists for this position, so a placeholder label is shown and the icon keeps
            // whatever the layout defines.
            holder.tvHoleName.setText("Null");
            holder.ChkSelected.setChecked(false);
        }

        return v;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvHoleName;
        RadioButton ChkSelected;
    }
}
