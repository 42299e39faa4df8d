/*
 * Holds an editable copy of one hole record: its raw values, a modified flag, and cached display
 * strings for the numeric fields. The constructor and CopyValue load every field from a
 * HoleInforItem and then rebuild the strings. The individual setters only change a raw value and
 * mark the copy modified. A caller that uses setters must therefore call CalculateString before
 * reading any GetDataString_ value, or it will read text from the previous calculation.
 */
package com.ixvovo.necly.ptms.utils;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;

import java.text.DecimalFormat;

public class ContentItem_HoleInfor {
    /**
     * The constructor copies this flag from the source record. CopyValue and every setter force it
     * to true, and nothing here sets it back to false.
     */
    private boolean m_Has_Modify = false;
    private int m_ID = 0;
    private String m_HoleName = "";
    private String m_ProjectName = "";
    private double m_DepthStart = 0;
    private double m_DepthEnd = 0;
    private double m_MeasureInterval = 0;
    private double m_Longitude = 0;
    private double m_Latitude = 0;
    private String m_Note = "";

    /**
     * Text forms of the numeric fields. Each one reflects the raw values as they were at the last
     * CalculateString call.
     */
    private String m_String_ID = "";
    private String m_String_DepthStart = "";
    private String m_String_DepthEnd= "";
    private String m_String_MeasureInterval= "";
    private String m_String_Longitude= "";
    private String m_String_Latitude= "";
    private String m_String_DepthRange = "";

    public ContentItem_HoleInfor(HoleInforItem item) {
        m_Has_Modify        = item.HasModify();
        m_ID                = item.GetID();
        m_HoleName          = item.GetHoleName();
        m_ProjectName       = item.GetProjectName();
        m_DepthStart        = item.GetDepthStart();
        m_DepthEnd          = item.GetDepthEnd();
        m_MeasureInterval   = item.GetMeasureInterval();
        m_Longitude         = item.GetLongitude();
        m_Latitude          = item.GetLatitude();
        m_Note              = item.GetNote();
        CalculateString();
    }

    /**
     * Depths and the measure interval are formatted with one decimal place, and coordinates with
     * six, using the symbols returned by Utils.getDecimalFormatSymbols_EN. For example, a depth of
     * 12.34 gives "12.3", a depth of 0 gives "0.0", and a longitude of 116.4 gives "116.400000".
     */
    public void CalculateString() {
        m_String_ID = String.valueOf(m_ID);
        DecimalFormat df_1 = new DecimalFormat("0.0");
        df_1.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        m_String_DepthStart = df_1.format(m_DepthStart);
        m_String_DepthEnd = df_1.format(m_DepthEnd);
        m_String_MeasureInterval = df_1.format(m_MeasureInterval);
        DecimalFormat df_6 = new DecimalFormat("0.000000");
        df_6.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
        m_String_Longitude = df_6.format(m_Longitude);
        m_String_Latitude = df_6.format(m_Latitude);
        // The range lists the end depth first and the start depth second. A start of 0 and an end
        // of 30.5 give "30.5m ～0.0m".
        m_String_DepthRange = m_String_DepthEnd + "m ～" + m_String_DepthStart + "m";
    }

    /**
     * Unlike the constructor, this marks the item as modified whatever the source's own flag is,
     * then refreshes all cached strings.
     */
    public void CopyValue(HoleInforItem item) {
        m_Has_Modify        = true;
        m_ID                = item.GetID();
        m_HoleName          = item.GetHoleName();
        m_ProjectName       = item.GetProjectName();
        m_DepthStart        = item.GetDepthStart();
        m_DepthEnd          = item.GetDepthEnd();
        m_MeasureInterval   = item.GetMeasureInterval();
        m_Longitude         = item.GetLongitude();
        m_Latitude          = item.GetLatitude();
        m_Note              = item.GetNote();
        CalculateString();
    }

    public void SetModify() {
        m_Has_Modify = true;
    }

    public boolean HasModify() {
        return m_Has_Modify;
    }

    public void SetID(int id) {
        m_ID = id;
        SetModify();
    }

    public int GetID() {
        return m_ID;
    }

    public void SetHoleName(String name) {
        m_HoleName = name;
        SetModify();
    }

    public String GetHoleName() {
        return m_HoleName;
    }

    public void SetProjectName(String proName) {
        m_ProjectName = proName;
        SetModify();
    }

    public String GetProjectName() {
        return m_ProjectName;
    }

    /**
     * Changing a depth here does not update GetDataString_DepthStart or GetDataString_DepthRange
     * until CalculateString runs again.
     */
    public void SetDepthStart(double d) {
        m_DepthStart = d;
        SetModify();
    }

    public double GetDepthStart() {
        return m_DepthStart;
    }

    public void SetDepthEnd(double d) {
        m_DepthEnd = d;
        SetModify();
    }

    public double GetDepthEnd() {
        return m_DepthEnd;
    }

    public void SetMeasureInterval(double mi) {
        m_MeasureInterval = mi;
        SetModify();
    }

    public double GetMeasureInterval() {
        return m_MeasureInterval;
    }

    public void SetLongitude(double l) {
        m_Longitude = l;
        SetModify();
    }

    public double GetLongitude() {
        return m_Longitude;
    }

    public void SetLatitude(double l) {
        m_Latitude = l;
        SetModify();
    }

    public double GetLatitude() {
        return m_Latitude;
    }

    public void SetNote(String n) {
        m_Note = n;
        SetModify();
    }

    public String GetNote() {
        return m_Note;
    }

    public String GetDataString_ID() {
        return m_String_ID;
    }

    public String GetDataString_DepthStart() {
        return m_String_DepthStart;
    }

    public String GetDataString_DepthEnd() {
        return m_String_DepthEnd;
    }

    public String GetDataString_MeasureInterval() {
        return m_String_MeasureInterval;
    }

    public String GetDataString_Longitude() {
        return m_String_Longitude;
    }

    public String GetDataString_Latitude() {
        return m_String_Latitude;
    }
    public String GetDataString_DepthRange() {
        return m_String_DepthRange;
    }
}
