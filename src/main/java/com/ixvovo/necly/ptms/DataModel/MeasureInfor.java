/*
 * Carries the settings for a measuring session: which project and hole it belongs to, whether hole
 * naming is automatic, the depth range and step, and the operator name. ReLoadData pulls the hole
 * name and depth settings from a HoleInforItem, and GetCloneItem gives a separate copy for editing
 * without touching this one.
 */
package com.ixvovo.necly.ptms.DataModel;

import java.io.Serializable;

public class MeasureInfor implements Serializable {
    private int m_Index_Project;
    private String m_Name_Project;

    private int m_Index_Hole;
    private String m_Name_Hole;
    private boolean m_AutoHole_Enabled;

    private double m_Depth_Start;
    private double m_Depth_End;
    private double m_Measure_Interval;

    private String m_Operator;

    /**
     * The defaults mirror those of HoleInforItem: a start depth of 10 that is deeper than the end
     * depth of 0.0, readings every 0.5, and hole name "P001" with automatic hole naming turned on.
     */
    public MeasureInfor() {
        m_Index_Project = 0;
        m_Name_Project = "";

        m_Index_Hole = 0;
        m_Name_Hole = "P001";
        m_AutoHole_Enabled = true;

        m_Depth_Start = 10;
        m_Depth_End = 0.0;
        m_Measure_Interval = 0.5;

        m_Operator = "ZCSensor";
    }

    /**
     * Copies only the hole name and the three depth settings. The project index and name, hole
     * index, auto-hole flag and operator all keep their current values.
     */
    public void ReLoadData(HoleInforItem holeInforItem) {
        m_Name_Hole = holeInforItem.GetHoleName();
        m_Depth_Start = holeInforItem.GetDepthStart();
        m_Depth_End = holeInforItem.GetDepthEnd();
        m_Measure_Interval = holeInforItem.GetMeasureInterval();
    }

    /**
     * Copies all nine fields through the setters, so changing a primitive field on the clone
     * leaves this object unchanged. The String fields share references, which is harmless because
     * Strings are immutable.
     */
    public MeasureInfor GetCloneItem() {
        MeasureInfor MeasureInfor = new MeasureInfor();
        MeasureInfor.SetProjectIndex(m_Index_Project);
        MeasureInfor.SetProjectName(m_Name_Project);
        MeasureInfor.SetHoleIndex(m_Index_Hole);
        MeasureInfor.SetHoleName(m_Name_Hole);
        MeasureInfor.SetAutoHoleEnabled(m_AutoHole_Enabled);
        MeasureInfor.SetStartDepth(m_Depth_Start);
        MeasureInfor.SetEndDepth(m_Depth_End);
        MeasureInfor.SetMeasureInterval(m_Measure_Interval);

        MeasureInfor.SetOperator(m_Operator);

        return MeasureInfor;
    }

    public void SetProjectIndex(int Index_Project) {
        this.m_Index_Project = Index_Project;
    }

    public int GetProjectIndex() {
        return this.m_Index_Project;
    }

    public void SetProjectName(String ProjectName) {
        this.m_Name_Project = ProjectName;
    }

    public String GetProjectName() {
        return this.m_Name_Project;
    }

    public void SetHoleIndex(int Index_Hole) {
        this.m_Index_Hole = Index_Hole;
    }

    public int GetHoleIndex() {
        return this.m_Index_Hole;
    }

    public void SetHoleName(String HoleName) {
        this.m_Name_Hole = HoleName;
    }

    public String GetHoleName() {
        return this.m_Name_Hole;
    }

    public void SetAutoHoleEnabled(boolean AutoHoleEnabled) {
        this.m_AutoHole_Enabled = AutoHoleEnabled;
    }

    public boolean GetAutoHoleEnabled() {
        return this.m_AutoHole_Enabled;
    }

    public void SetStartDepth(double StartDepth) {
        this.m_Depth_Start = StartDepth;
    }

    public double GetStartDepth() {
        return this.m_Depth_Start;
    }

    public void SetEndDepth(double EndDepth) {
        this.m_Depth_End = EndDepth;
    }

    public double GetEndDepth() {
        return this.m_Depth_End;
    }

    public void SetMeasureInterval(double MeasureInterval) {
        this.m_Measure_Interval = MeasureInterval;
    }

    public double GetMeasureInterval() {
        return this.m_Measure_Interval;
    }

    public void SetOperator(String OperatorName) {
        this.m_Operator = OperatorName;
    }

    public String GetOperator() {
        return this.m_Operator;
    }
}
