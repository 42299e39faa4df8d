/*
 * Keeps the current reading state as numbers (depth, direction, value count and four integer
 * channels), together with a cached string form of each number for display. The numeric setters
 * change only the numbers, so ReCaculateDataString must run before the strings reflect them.
 * LoadData and GetCloneItem both finish by rebuilding the strings, and LoadData takes its starting
 * depth from a MeasureInfor.
 */
package com.ixvovo.necly.ptms.DataModel;

import com.ixvovo.necly.ptms.MainActivity;

public class MeasureData {
    /**
     * Each numeric field below has a string field that is refreshed only by ReCaculateDataString,
     * not by the setters.
     */
    private int m_ValueCount;
    private float m_Depth_Current;
    private int m_Direction;
    private int m_Data_HX;
    private int m_Data_HY;
    private int m_Data_CSX;
    private int m_Data_CSY;

    private String m_String_ValueCount;
    private String m_String_Depth_Current;
    private String m_String_Direction;
    private String m_String_Data_HX;
    private String m_String_Data_HY;
    private String m_String_Data_CSX;
    private String m_String_Data_CSY;

    private boolean m_IsReMeasureData;

    /**
     * The strings are assigned as literals here rather than derived from the numbers; only after
     * ReCaculateDataString do they follow the numeric fields.
     */
    public MeasureData() {
        m_ValueCount = 6;
        m_Depth_Current = (float) 10;
        m_Direction = 0;
        m_Data_HX = 0;
        m_Data_HY = 0;
        m_Data_CSX = 0;
        m_Data_CSY = 0;

        m_String_ValueCount = "5";
        m_String_Depth_Current = "10.0";
        m_String_Direction = "0";
        m_String_Data_HX = "+00000";
        m_String_Data_HY = "+00000";
        m_String_Data_CSX = "0";
        m_String_Data_CSY = "0";

        m_IsReMeasureData = false;
    }

    /**
     * Resets all counters and channels and starts the depth at infor's start depth, narrowed from
     * double to float, then refreshes the strings so they agree with the new numbers. The
     * re-measure flag is cleared as well.
     */
    public void LoadData(MeasureInfor infor) {
        m_ValueCount = 6;
        m_Depth_Current = (float) infor.GetStartDepth();
        m_Direction = 0;
        m_Data_HX = 0;
        m_Data_HY = 0;
        m_Data_CSX = 0;
        m_Data_CSY = 0;

        m_IsReMeasureData = false;
        ReCaculateDataString();
    }

    /**
     * Each format below uses MainActivity.MyLocale_EN instead of the device default locale, so the
     * output does not change with the phone's locale setting.
     */
    public void ReCaculateDataString() {
        m_String_ValueCount = String.format(MainActivity.MyLocale_EN, "%d", m_ValueCount);
        // One decimal place: a depth of 12.34f becomes "12.3", and 10f becomes "10.0".
        m_String_Depth_Current = String.format(MainActivity.MyLocale_EN, "%.1f", m_Depth_Current);
        m_String_Direction = String.format(MainActivity.MyLocale_EN, "%d", m_Direction);
        // The sign is always shown and the value is zero-padded to at least six characters
        // counting the sign: 37 gives "+00037", -5 gives "-00005", and 123456 gives "+123456"
        // because the width is only a minimum.
        m_String_Data_HX = String.format(MainActivity.MyLocale_EN, "%+06d", m_Data_HX);
        m_String_Data_HY = String.format(MainActivity.MyLocale_EN, "%+06d", m_Data_HY);
        m_String_Data_CSX = String.format(MainActivity.MyLocale_EN, "%d", m_Data_CSX);
        m_String_Data_CSY = String.format(MainActivity.MyLocale_EN, "%d", m_Data_CSY);
    }

    /**
     * Builds a new object and copies the numbers through the setters, then rebuilds the strings so
     * the clone's text comes from its own numbers rather than being copied from this object.
     */
    public MeasureData GetCloneItem() {
        MeasureData MeasureData = new MeasureData();
        MeasureData.SetValueCount(m_ValueCount);
        MeasureData.SetCurrentDepth(m_Depth_Current);
        MeasureData.SetDirection(m_Direction);
        MeasureData.SetData_HX(m_Data_HX);
        MeasureData.SetData_HY(m_Data_HY);
        MeasureData.SetData_CSX(m_Data_CSX);
        MeasureData.SetData_CSY(m_Data_CSY);

        MeasureData.SetIsReMeasureData(m_IsReMeasureData);

        MeasureData.ReCaculateDataString();
        return MeasureData;
    }

    public void SetValueCount(int ValueCount) {
        m_ValueCount = ValueCount;
    }

    public int GetValueCount() {
        return m_ValueCount;
    }

    public void SetCurrentDepth(float Depth_Current) {
        m_Depth_Current = Depth_Current;
    }

    public float GetCurrentDepth() {
        return m_Depth_Current;
    }

    public void SetDirection(int Direction) {
        m_Direction = Direction;
    }

    public int GetDirection() {
        return m_Direction;
    }

    public void SetData_HX(int Data_HX) {
        m_Data_HX = Data_HX;
    }

    public int GetData_HX() {
        return m_Data_HX;
    }

    public void SetData_HY(int Data_HY) {
        m_Data_HY = Data_HY;
    }

    public int GetData_HY() {
        return m_Data_HY;
    }

    public void SetData_CSX(int Data_CSX) {
        m_Data_CSX = Data_CSX;
    }

    public int GetData_CSX() {
        return m_Data_CSX;
    }

    public void SetData_CSY(int Data_CSY) {
        m_Data_CSY = Data_CSY;
    }

    public int GetData_CSY() {
        return m_Data_CSY;
    }

    public String GetString_ValueCount() {
        return m_String_ValueCount;
    }

    public String GetString_CurrentDepth() {
        return m_String_Depth_Current;
    }

    public String GetString_Direction() {
        return m_String_Direction;
    }

    public String GetString_Data_HX() {
        return m_String_Data_HX;
    }

    public String GetString_Data_HY() {
        return m_String_Data_HY;
    }

    public String GetString_Data_CSX() {
        return m_String_Data_CSX;
    }

    public String GetString_Data_CSY() {
        return m_String_Data_CSY;
    }

    public void SetIsReMeasureData(boolean IsReMeasureData) {
        m_IsReMeasureData = IsReMeasureData;
    }

    public boolean GetIsReMeasureData() {
        return m_IsReMeasureData;
    }
}
