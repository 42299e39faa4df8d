/*
 * Holds one set of query filters: a start and an end moment, each kept as separate year, month,
 * day, hour and minute fields, plus two Date fields and a project and hole name. Both names
 * default to a shared "all" label. The constructor and ResetData set the range to the whole
 * current day, from 00:00 to 23:59. SameAs decides whether two filter sets match using only the
 * split date-time fields and the names. String2Date turns text into a Date.
 */
package com.ixvovo.necly.ptms.DataModel;

import com.ixvovo.necly.ptms.MainActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QueryConditionItem {
    /**
     * Label used as the project and hole name meaning no restriction. Changing it through
     * SetItemNameString_All affects only later ResetData calls, not names already stored.
     */
    private String ItemNameString_All = "全部";

    private int m_Year_Start;
    private int m_Month_Start;
    private int m_Day_Start;
    private int m_Hour_Start;
    private int m_Minute_Start;

    private int m_Year_End;
    private int m_Month_End;
    private int m_Day_End;
    private int m_Hour_End;
    private int m_Minute_End;

    private Date m_StartDate;
    private Date m_EndDate;

    private String m_ProjectName;
    private String m_HoleName;

    public QueryConditionItem() {
        ResetData();
    }

    /**
     * One Calendar instance feeds both ends, so start and end always fall on the same day even if
     * this runs near midnight. The start becomes 00:00 and the end 23:59 of that day.
     */
    public void ResetData() {
        Calendar calendar = Calendar.getInstance();

        m_Year_Start = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January reads as 0 and is stored as 1. The setters
        // below store whatever they are given with no such conversion.
        m_Month_Start = calendar.get(Calendar.MONTH)+1;
        m_Day_Start = calendar.get(Calendar.DATE);
        m_Hour_Start = 0;
        m_Minute_Start = 0;

        m_Year_End = calendar.get(Calendar.YEAR);
        m_Month_End = calendar.get(Calendar.MONTH)+1;
        m_Day_End = calendar.get(Calendar.DATE);
        m_Hour_End = 23;
        m_Minute_End = 59;

        // Both Date fields take the current instant and are not derived from the split fields
        // above. Nothing in this class keeps the two forms in step.
        m_StartDate = new Date();
        m_EndDate = new Date();

        m_ProjectName = ItemNameString_All;
        m_HoleName = ItemNameString_All;
    }

    public void SetParam_Start(int year, int month, int day, int hour, int minute) {
        SetYear_Start(year);
        SetMonth_Start(month);
        SetDay_Start(day);
        SetHour_Start(hour);
        SetMinute_Start(minute);
    }

    public void SetParam_End(int year, int month, int day, int hour, int minute) {
        SetYear_End(year);
        SetMonth_End(month);
        SetDay_End(day);
        SetHour_End(hour);
        SetMinute_End(minute);
    }

    public void SetParam_ProjectInfor(String projectName, String holeName) {
        SetProjectName(projectName);
        SetHoleName(holeName);
    }

    /**
     * Compares the ten date-time parts with == and the two names with equals, so name matching is
     * exact and case-sensitive. The Date fields and the "all" label take no part, and the first
     * difference found returns false.
     */
    public boolean SameAs(QueryConditionItem item) {
        if (this.m_Year_Start != item.GetYear_Start()) {
            return false;
        }
        if (this.m_Month_Start != item.GetMonth_Start()) {
            return false;
        }
        if (this.m_Day_Start != item.GetDay_Start()) {
            return false;
        }
        if (this.m_Hour_Start != item.GetHour_Start()) {
            return false;
        }
        if (this.m_Minute_Start != item.GetMinute_Start()) {
            return false;
        }
        if (this.m_Year_End != item.GetYear_End()) {
            return false;
        }
        if (this.m_Month_End != item.GetMonth_End()) {
            return false;
        }
        if (this.m_Day_End != item.GetDay_End()) {
            return false;
        }
        if (this.m_Hour_End != item.GetHour_End()) {
            return false;
        }
        if (this.m_Minute_End != item.GetMinute_End()) {
            return false;
        }
        if (!this.m_ProjectName.equals(item.GetProjectName())) {
            return false;
        }
        if (!this.m_HoleName.equals(item.GetHoleName())) {
            return false;
        }
        return true;
    }

    /**
     * The text must follow year-month-day hour:minute in 24-hour time. Parsing with a
     * ParsePosition reports unreadable text by returning null instead of throwing, so the
     * current-time fallback below is reached only if something in the block throws. Text after the
     * minutes is not read.
     */
    public Date String2Date(String dateString) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
            ParsePosition pos = new ParsePosition(0);
            Date dateResult = simpleDateFormat.parse(dateString, pos);

            return dateResult;
        } catch (Exception ex) {

        }

        return new Date(System.currentTimeMillis());
    }

    public void SetItemNameString_All(String itemNameString) { this.ItemNameString_All = itemNameString; }
    public String GetItemNameString_All() { return this.ItemNameString_All; }

    public void SetYear_Start(int year_Start) { this.m_Year_Start = year_Start; }
    public int GetYear_Start() { return this.m_Year_Start; }

    public void SetMonth_Start(int month_Start) { this.m_Month_Start = month_Start; }
    public int GetMonth_Start() { return this.m_Month_Start; }

    public void SetDay_Start(int day_Start) { this.m_Day_Start = day_Start; }
    public int GetDay_Start() { return this.m_Day_Start; }

    public void SetHour_Start(int hour_Start) { this.m_Hour_Start = hour_Start; }
    public int GetHour_Start() { return this.m_Hour_Start; }

    public void SetMinute_Start(int minute_Start) { this.m_Minute_Start = minute_Start; }
    public int GetMinute_Start() { return this.m_Minute_Start; }

    public void SetYear_End(int year_End) { this.m_Year_End = year_End; }
    public int GetYear_End() { return this.m_Year_End; }

    public void SetMonth_End(int month_End) { this.m_Month_End = month_End; }
    public int GetMonth_End() { return this.m_Month_End; }

    public void SetDay_End(int day_End) { this.m_Day_End = day_End; }
    public int GetDay_End() { return this.m_Day_End; }

    public void SetHour_End(int hour_End) { this.m_Hour_End = hour_End; }
    public int GetHour_End() { return this.m_Hour_End; }

    public void SetMinute_End(int minute_End) { this.m_Minute_End = minute_End; }
    public int GetMinute_End() { return this.m_Minute_End; }

    public void SetStartDate(Date startDate) { this.m_StartDate = startDate; }
    public Date GetStartDate() { return this.m_StartDate; }

    public void SetEndDate(Date endDate) { this.m_EndDate = endDate; }
    public Date GetEndDate() { return this.m_EndDate; }

    public void SetProjectName(String projectName) { this.m_ProjectName = projectName; }
    public String GetProjectName() { return this.m_ProjectName; }

    public void SetHoleName(String holeName) { this.m_HoleName = holeName; }
    public String GetHoleName() { return this.m_HoleName; }
}
