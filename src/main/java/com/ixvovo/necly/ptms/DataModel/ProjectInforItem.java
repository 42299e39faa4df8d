/*
 * Holds a project's record and its hole names in two forms: a list for editing and a single string
 * joined with "@Necly@" for storage. LoadList_HoleName splits the string into the list, and
 * ReCalculateListString_HoleName joins the list back into the string. Neither runs automatically,
 * so callers must call the matching one after changing either form. The hole count follows the
 * list through ResetHoleCount, and most changes raise the modify flag.
 */
package com.ixvovo.necly.ptms.DataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectInforItem implements Serializable {

    private boolean m_Has_Modify;

    private int m_ID;
    private String m_ProjectName;
    private int m_HoleCount;
    /**
     * The delimited form; it matches the list only after one of the two conversion methods has
     * run.
     */
    private String m_ListString_HoleName;
    /**
     * Package-private, unlike the other fields, so classes in DataModel can reach the list
     * directly without going through the methods that update the count and the modify flag.
     */
    ArrayList<String> m_List_HoleName;
    private String m_Note;

    public ProjectInforItem() {
        ResetData();
    }

    public void ResetData() {
        m_Has_Modify = false;
        m_ID = 0;
        m_ProjectName = "";
        m_HoleCount = 0;
        m_ListString_HoleName = "";
        m_List_HoleName = new ArrayList<>();
        m_Note = "";
    }

    public void LoadList_HoleName() {
        if (m_ListString_HoleName.equals("")) {
            return;
        }
        m_List_HoleName.clear();
        String[] arrString_HoleName = m_ListString_HoleName.split("@Necly@");
        for (int i = 0; i < arrString_HoleName.length; i++) {
            if (!arrString_HoleName[i].trim().equals("")) {
                m_List_HoleName.add(arrString_HoleName[i]);
            }
        }
        ResetHoleCount();
    }

    public void SetModify() {
        m_Has_Modify = true;
    }

    public boolean HasModify() {
        return m_Has_Modify;
    }

    public void SetID(int ID) {
        m_ID = ID;
        SetModify();
    }

    public int GetID() {
        return m_ID;
    }

    public void SetProjectName(String ProjectName) {
        m_ProjectName = ProjectName;
        SetModify();
    }

    public String GetProjectName() {
        return m_ProjectName;
    }

    /**
     * This can set a count that differs from the list size; the next ResetHoleCount overwrites it
     * with the list size.
     */
    public void SetHoleCount(int HoleCount) {
        m_HoleCount = HoleCount;
        SetModify();
    }

    public int GetHoleCount() {
        return m_HoleCount;
    }

    public void ResetHoleCount() {
        m_HoleCount = m_List_HoleName.size();
    }

    public void SetListString_HoleName(String ListString_HoleName) {
        m_ListString_HoleName = ListString_HoleName;
        SetModify();
    }

    public String GetListString_HoleName() {
        return m_ListString_HoleName;
    }

    public void ReCalculateListString_HoleName() {
        String ListString_HoleName = "";
        for (int i = 0; i < m_List_HoleName.size(); i++) {
            ListString_HoleName += m_List_HoleName.get(i);
            ListString_HoleName += "@Necly@";
        }
        if (ListString_HoleName.endsWith("@Necly@")) {
            ListString_HoleName = ListString_HoleName.substring(0, ListString_HoleName.lastIndexOf("@Necly@"));
        }
        m_ListString_HoleName = ListString_HoleName;
    }

    public ArrayList<String> GetList_HoleName() {
        return m_List_HoleName;
    }

    public void AddHoleName(String HoleName) {
        m_List_HoleName.add(HoleName);
        ResetHoleCount();
        SetModify();
    }

    /**
     * If the name appears more than once, indexOf finds the first match, so only that one is
     * removed.
     */
    public boolean RemoveHoleName(String HoleName) {
        int HoleIndex = m_List_HoleName.indexOf(HoleName);
        if (HoleIndex > -1) {
            return RemoveHoleName(HoleIndex);
        } else {
            return false;
        }
    }

    /**
     * Only the upper bound is checked, so callers must pass a non-negative index; a negative one
     * reaches ArrayList.remove, which throws.
     */
    public boolean RemoveHoleName(int HoleIndex) {
        if (HoleIndex < m_List_HoleName.size()) {
            m_List_HoleName.remove(HoleIndex);
            ResetHoleCount();
            SetModify();
            return true;
        } else {
            return false;
        }
    }

    public boolean ModifyHoleName(String OldHoleName, String NewHoleName) {
        int HoleIndex = m_List_HoleName.indexOf(OldHoleName);
        if (HoleIndex > -1) {
            return ModifyHoleName(HoleIndex, NewHoleName);
        } else {
            return false;
        }
    }

    /**
     * The list size does not change here, so unlike the add and remove methods the count is not
     * recalculated.
     */
    public boolean ModifyHoleName(int HoleIndex, String NewHoleName) {
        if (HoleIndex < m_List_HoleName.size()) {
            m_List_HoleName.set(HoleIndex, NewHoleName);
            SetModify();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empties the list and sets the count to 0 without raising the modify flag, and leaves the
     * delimited string unchanged.
     */
    public void ClearList_HoleName() {
        m_List_HoleName.clear();
        ResetHoleCount();
    }

    public void SetNote(String Note) {
        m_Note = Note;
        SetModify();
    }

    public String GetNote() {
        return m_Note;
    }
}
