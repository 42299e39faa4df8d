/*
 * Holds one hole's editable record (id, names, depth range, measuring interval, coordinates and
 * note) along with a flag that tracks unsaved edits. Every setter and CopyValue raise the flag,
 * ResetData clears it, and SetModify(boolean) lets a caller clear it after saving. SameAs compares
 * field contents, so a caller can check whether an edited copy still matches the stored one.
 */
package com.ixvovo.necly.ptms.DataModel;

import java.io.Serializable;

public class HoleInforItem implements Serializable {
    /**
     * Set by every setter and by CopyValue, even when the new value equals the old one; cleared
     * only by ResetData or SetModify(false).
     */
    private boolean m_Has_Modify;

    private int m_ID;
    private String m_HoleName;
    private String m_ProjectName;
    private double m_DepthStart;
    private double m_DepthEnd;
    private double m_MeasureInterval;
    private double m_Longitude;
    private double m_Latitude;
    private String m_Note;

    public HoleInforItem() {
        ResetData();
    }

    /**
     * The defaults give a start depth of 10.0, deeper than the end depth of 0.0, with readings
     * every 0.5 between them. Clearing the modify flag here marks a freshly constructed item as
     * unedited.
     */
    public void ResetData() {
        m_Has_Modify = false;
        m_ID = 0;
        m_HoleName = "";
        m_ProjectName = "";
        m_DepthStart = 10.0;
        m_DepthEnd = 0.0;
        m_MeasureInterval = 0.5;
        m_Longitude = 0.0;
        m_Latitude = 0.0;
        m_Note = "";
    }

    /**
     * Compares every data field except the modify flag, so two items that differ only in that flag
     * still count as the same. Doubles are compared with !=, which needs exact equality: 0.1+0.2
     * and 0.3 differ. The string fields are compared with equals on this object's side, so a null
     * name, project or note here throws a NullPointerException, and so does a null argument.
     */
    public boolean SameAs(HoleInforItem holeInforItem) {
        if (m_ID != holeInforItem.GetID()) {
            return false;
        }
        if (!m_HoleName.equals(holeInforItem.GetHoleName())) {
            return false;
        }
        if (!m_ProjectName.equals(holeInforItem.GetProjectName())) {
            return false;
        }
        if (m_DepthStart != holeInforItem.GetDepthStart()) {
            return false;
        }
        if (m_DepthEnd != holeInforItem.GetDepthEnd()) {
            return false;
        }
        if (m_MeasureInterval != holeInforItem.GetMeasureInterval()) {
            return false;
        }
        if (m_Longitude != holeInforItem.GetLongitude()) {
            return false;
        }
        if (m_Latitude != holeInforItem.GetLatitude()) {
            return false;
        }
        if (!m_Note.equals(holeInforItem.GetNote())) {
            return false;
        }
        return true;
    }

    /**
     * Takes over all nine data fields and marks this item modified, whether or not any value
     * actually changed.
     */
    public void CopyValue(HoleInforItem holeInforItem) {
        m_Has_Modify = true;
        m_ID = holeInforItem.GetID();
        m_HoleName = holeInforItem.GetHoleName();
        m_ProjectName = holeInforItem.GetProjectName();
        m_DepthStart = holeInforItem.GetDepthStart();
        m_DepthEnd = holeInforItem.GetDepthEnd();
        m_MeasureInterval = holeInforItem.GetMeasureInterval();
        m_Longitude = holeInforItem.GetLongitude();
        m_Latitude = holeInforItem.GetLatitude();
        m_Note = holeInforItem.GetNote();
    }

    public void SetModify() {
        m_Has_Modify = true;
    }

    /**
     * Passing false is the only way to clear the flag apart from ResetData.
     */
    public void SetModify(boolean isModify) {
        m_Has_Modify = isModify;
    }

    public boolean HasModify() {
        return m_Has_Modify;
    }

    /**
     * Like every setter below, this raises the modify flag after storing the value.
     */
    public void SetID(int ID) {
        m_ID = ID;
        SetModify();
    }

    public int GetID() {
        return m_ID;
    }

    public void SetHoleName(String HoleName) {
        m_HoleName = HoleName;
        SetModify();
    }

    public String GetHoleName() {
        return m_HoleName;
    }

    public void SetProjectName(String ProjectName) {
        m_ProjectName = ProjectName;
        SetModify();
    }

    public String GetProjectName() {
        return m_ProjectName;
    }

    public void SetDepthStart(double DepthStart) {
        m_DepthStart = DepthStart;
        SetModify();
    }

    public double GetDepthStart() {
        return m_DepthStart;
    }

    public void SetDepthEnd(double DepthEnd) {
        m_DepthEnd = DepthEnd;
        SetModify();
    }

    public double GetDepthEnd() {
        return m_DepthEnd;
    }

    public void SetMeasureInterval(double MeasureInterval) {
        m_MeasureInterval = MeasureInterval;
        SetModify();
    }

    public double GetMeasureInterval() {
        return m_MeasureInterval;
    }

    public void SetLongitude(double Longitude) {
        m_Longitude = Longitude;
        SetModify();
    }

    public double GetLongitude() {
        return m_Longitude;
    }

    public void SetLatitude(double Latitude) {
        m_Latitude = Latitude;
        SetModify();
    }

    public double GetLatitude() {
        return m_Latitude;
    }

    public void SetNote(String Note) {
        m_Note = Note;
        SetModify();
    }

    public String GetNote() {
        return m_Note;
    }
}
