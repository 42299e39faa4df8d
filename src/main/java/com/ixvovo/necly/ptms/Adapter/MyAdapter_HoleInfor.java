/*
 * Renders hole records as expandable list rows. Each row shows a name and either a one-line depth
 * range or a detail block with start depth, end depth, longitude and latitude. The row at the
 * index given to setIndex_CurrentItem is marked selected and expanded to the detail block, and
 * every other row stays collapsed to the range line. Caption texts come from the LanguageItem
 * passed to SetLanguageItem, or from the one built in the field initializer until then. All text
 * uses the light font loaded once from assets, and values arrive as ready-made strings from the
 * item's GetDataString methods.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem_HoleInfor;

import java.util.List;

public class MyAdapter_HoleInfor extends ArrayAdapter<ContentItem_HoleInfor> {

    /**
     * Read on each getView call, so after SetLanguageItem the new captions appear as soon as rows
     * are rebuilt.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    private final Typeface mTypeFaceLight;
    private final Typeface mTypeFaceRegular;

    /**
     * -1 matches no position, so every row starts collapsed.
     */
    private int m_Index_CurrentItem = -1;

    public MyAdapter_HoleInfor(Context context, List<ContentItem_HoleInfor> objects) {
        super(context, 0, objects);
        mTypeFaceLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        mTypeFaceRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

    public void SetLanguageItem(LanguageItem LangItemIn)
    {
        m_LanguageItem = LangItemIn;
    }

    /**
     * Only stores the index; a row expands or collapses when getView next runs for it.
     */
    public void setIndex_CurrentItem(int m_IndexIn)
    {
        m_Index_CurrentItem = m_IndexIn;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = null;
        ViewHolder holder = null;
        ContentItem_HoleInfor item = getItem(position);

        // Every row uses this one layout, and each call inflates a new view and looks up all its
        // children. Each id below must therefore exist in list_item_holeinfor_new, or findViewById
        // returns null and the setTypeface calls that follow throw.
        row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_holeinfor_new, null);
        holder = new ViewHolder();
        row.setTag(holder);


        holder.TxtName = (TextView) row.findViewById(R.id.TxtName);

        holder.MyLLayout_Depth_Range = (LinearLayout) row.findViewById(R.id.MyLLayout_Depth_Range);
        holder.Label_Depth_Range = (TextView) row.findViewById(R.id.Label_Depth_Range);
        holder.TxtDepth_Range = (TextView) row.findViewById(R.id.TxtDepth_Range);

        holder.MyLLayout_Detail = (LinearLayout) row.findViewById(R.id.MyLLayout_Detail);
        holder.TxtDepth_Start = (TextView) row.findViewById(R.id.TxtDepth_Start);
        holder.TxtDepth_End = (TextView) row.findViewById(R.id.TxtDepth_End);
        holder.TxtLongitude = (TextView) row.findViewById(R.id.TxtLongitude);
        holder.TxtLatitude = (TextView) row.findViewById(R.id.TxtLatitude);

        holder.Label_Depth_Start = (TextView) row.findViewById(R.id.Label_Depth_Start);
        holder.Label_Depth_End = (TextView) row.findViewById(R.id.Label_Depth_End);
        holder.Label_Longitude = (TextView) row.findViewById(R.id.Label_Longitude);
        holder.Label_Latitude = (TextView) row.findViewById(R.id.Label_Latitude);

        holder.TxtName.setTypeface(mTypeFaceLight);
        holder.Label_Depth_Range.setTypeface(mTypeFaceLight);
        holder.TxtDepth_Range.setTypeface(mTypeFaceLight);
        holder.TxtDepth_Start.setTypeface(mTypeFaceLight);
        holder.TxtDepth_End.setTypeface(mTypeFaceLight);
        holder.TxtLongitude.setTypeface(mTypeFaceLight);
        holder.TxtLatitude.setTypeface(mTypeFaceLight);

        holder.Label_Depth_Start.setTypeface(mTypeFaceLight);
        holder.Label_Depth_End.setTypeface(mTypeFaceLight);
        holder.Label_Longitude.setTypeface(mTypeFaceLight);
        holder.Label_Latitude.setTypeface(mTypeFaceLight);

        // Captions are set before the null check, so even a placeholder row carries the translated
        // labels.
        holder.Label_Depth_Range.setText(m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Label_Depth_Range);
        holder.Label_Depth_Start.setText(m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Label_Depth_Start);
        holder.Label_Depth_End.setText(m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Label_Depth_End);
        holder.Label_Longitude.setText(m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Label_Longitude);
        holder.Label_Latitude.setText(m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Label_Latitude);

        if (item != null) {
            holder.TxtName.setText(item.GetHoleName());

            // The range caption is hidden because its title is joined into the value text instead.
            // With title T and range string R, the line reads T immediately followed by R, since
            // no separator is added here.
            holder.Label_Depth_Range.setVisibility(View.GONE);
            String Str_Title_Depth_Range = m_LanguageItem.m_Language_MyAdapter_HoleInfor.m_Title_Depth_Range + item.GetDataString_DepthRange();
            holder.TxtDepth_Range.setText(Str_Title_Depth_Range);

            holder.TxtDepth_Start.setText( item.GetDataString_DepthStart());
            holder.TxtDepth_End.setText( item.GetDataString_DepthEnd());
            holder.TxtLongitude.setText( item.GetDataString_Longitude());
            holder.TxtLatitude.setText( item.GetDataString_Latitude());

            // One comparison drives both the selected state of every text view and which block is
            // visible. When position equals m_Index_CurrentItem, the range block is hidden and the
            // detail block shown; every other position gets the reverse.
            if(m_Index_CurrentItem == position)
            {
                holder.TxtName.setSelected(true);

                holder.Label_Depth_Range.setSelected(true);
                holder.TxtDepth_Range.setSelected(true);
                holder.TxtDepth_Start.setSelected(true);
                holder.TxtDepth_End.setSelected(true);
                holder.TxtLongitude.setSelected(true);
                holder.TxtLatitude.setSelected(true);

                holder.Label_Depth_Start.setSelected(true);
                holder.Label_Depth_End.setSelected(true);
                holder.Label_Longitude.setSelected(true);
                holder.Label_Latitude.setSelected(true);

                holder.MyLLayout_Depth_Range.setVisibility(View.GONE);
                holder.MyLLayout_Detail.setVisibility(View.VISIBLE);

            }else
            {
                holder.TxtName.setSelected(false);

                holder.Label_Depth_Range.setSelected(false);
                holder.TxtDepth_Range.setSelected(false);
                holder.TxtDepth_Start.setSelected(false);
                holder.TxtDepth_End.setSelected(false);
                holder.TxtLongitude.setSelected(false);
                holder.TxtLatitude.setSelected(false);

                holder.Label_Depth_Start.setSelected(false);
                holder.Label_Depth_End.setSelected(false);
                holder.Label_Longitude.setSelected(false);
                holder.Label_Latitude.setSelected(false);

                holder.MyLLayout_Depth_Range.setVisibility(View.VISIBLE);
                holder.MyLLayout_Detail.setVisibility(View.GONE);
            }

        } else {
            // Visibility and selected state are not set on this path, so a null entry shows
            // whatever the layout declares by default.
            holder.TxtName.setText("Null");
            holder.TxtDepth_Range.setText( "Null");
            holder.TxtDepth_Start.setText( "Null");
            holder.TxtDepth_End.setText( "Null");
            holder.TxtLongitude.setText( "Null");
            holder.TxtLatitude.setText( "Null");
        }

        return row;
    }

    /**
     * Holds the views found for one row; it is attached as the row tag, but each call builds a new
     * holder rather than reading one back.
     */
    private class ViewHolder {
        TextView TxtName;

        LinearLayout MyLLayout_Depth_Range;
        TextView Label_Depth_Range;
        TextView TxtDepth_Range;

        LinearLayout MyLLayout_Detail;
        TextView TxtDepth_Start;
        TextView TxtDepth_End;
        TextView TxtLongitude;
        TextView TxtLatitude;

        TextView Label_Depth_Start;
        TextView Label_Depth_End;
        TextView Label_Longitude;
        TextView Label_Latitude;

    }
}
