/*
 * Keeps an in-memory list of project records alongside one SQLite table, whose name comes from the
 * helper. The constructor opens a writable database and starts with an empty list. LoadFromDb
 * fills the list from every row and clears the modified flag. The add, remove and modify list
 * methods change only memory and set that flag. The DB methods write straight to the table without
 * touching the list, so callers must keep the two in step themselves. Failures are caught and
 * returned as false, and the message is kept for GetLastError.
 */
package com.ixvovo.necly.ptms.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;

import java.util.ArrayList;

public class Setting_ProjectInfor {
    private MyDatabaseHelper m_DBHelper;
    private SQLiteDatabase m_SQLiteDatabase;
    private String m_TableName = "";
    private String m_LastError = "";
    /**
     * True once the list has been changed through the add, remove or modify list methods.
     * LoadFromDb and ResetData clear it; the DB write methods never change it.
     */
    private boolean m_Has_Modify;
    ArrayList<ProjectInforItem> m_List_ProjectInfor;

    public Setting_ProjectInfor(MyDatabaseHelper dbHelper)
    {
        m_DBHelper = dbHelper;
        // The table name is read only after the database is opened, so every later query uses the
        // helper's current table.
        m_SQLiteDatabase = m_DBHelper.getWritableDatabase();
        m_TableName = m_DBHelper.GetTableName();
        m_LastError = "";
        ResetData();
    }

    public void ResetData()
    {
        m_Has_Modify = false;
        // A new list replaces the old one rather than clearing it, so a list handed out earlier by
        // GetList_ProjectInfor keeps its items.
        m_List_ProjectInfor = new ArrayList<>();
    }

    public void LoadFromDb()
    {
        // The list is cleared before the null check, so a missing database leaves an empty list
        // rather than stale rows.
        m_List_ProjectInfor.clear();

        if (m_SQLiteDatabase == null)
            return;

        Cursor c = m_SQLiteDatabase.query
                (m_TableName, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                // Columns are looked up by name, so these strings must match the table's column
                // names exactly.
                int ID = c.getInt(c.getColumnIndex("ID"));
                String ProjectName = c.getString(c.getColumnIndex("ProjectName"));
                int HoleCount = c.getInt(c.getColumnIndex("HoleCount"));
                String HoleNameList = c.getString(c.getColumnIndex("HoleNameList"));
                String Note = c.getString(c.getColumnIndex("Note"));

                ProjectInforItem anItem = new ProjectInforItem();
                anItem.SetID(ID);
                anItem.SetProjectName(ProjectName);
                anItem.SetHoleCount(HoleCount);
                anItem.SetListString_HoleName(HoleNameList);
                anItem.SetNote(Note);
                // Called last, once the stored hole-name string has been set on the item.
                anItem.LoadList_HoleName();

                m_List_ProjectInfor.add(anItem);
            } while (c.moveToNext());
        }
        c.close();

        // The list now mirrors the table, so there are no pending changes.
        m_Has_Modify = false;
    }

    public boolean AddItemToDB(ProjectInforItem newItem)
    {
        try {
            String SqlStr = "";
            // ID is not written, so newItem's own ID is ignored. HoleCount is joined into the text
            // as a number, while the three strings are bound to the ? placeholders in order.
            SqlStr = "insert into " + m_TableName + " (ProjectName,HoleCount,HoleNameList,Note) values(";
            SqlStr += "?,";
            SqlStr += newItem.GetHoleCount() + ",";
            SqlStr += "?,";
            SqlStr += "?)";
            // String.valueOf turns a null field into the text "null" rather than binding SQL NULL.
            m_SQLiteDatabase.execSQL(SqlStr, new Object[]{
                    String.valueOf(newItem.GetProjectName()),
                    String.valueOf(newItem.GetListString_HoleName()),
                    String.valueOf(newItem.GetNote())});
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean DeleteItemFromDB(int ID)
    {
        try {
            String SqlStr = "";
            // An ID with no matching row deletes nothing and still returns true.
            SqlStr = "delete from " + m_TableName + " where ID = " + ID;
            m_SQLiteDatabase.execSQL(SqlStr);
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean DeleteItemFromDB(ProjectInforItem deleteItem)
    {
        try {
            String SqlStr = "";
            // Rows are matched on name, hole count and hole-name string, not on ID or Note. Every
            // row sharing those three values is removed, for example two rows "A", 3 and the same
            // hole-name list.
            SqlStr = "delete from " + m_TableName + " where ";
            SqlStr += "ProjectName = ? and ";
            SqlStr += "HoleCount = " + deleteItem.GetHoleCount() + " and ";
            SqlStr += "HoleNameList = ? ";
            m_SQLiteDatabase.execSQL(SqlStr, new Object[]{
                    String.valueOf(deleteItem.GetProjectName()),
                    String.valueOf(deleteItem.GetListString_HoleName())});
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    /**
     * ID picks the row to update; newItem's own ID is not used.
     */
    public boolean ModifyItemFromDB(int ID, ProjectInforItem newItem)
    {
        try {
            String SqlStr = "";
            SqlStr = "update " + m_TableName + " set ";
            SqlStr += "ProjectName = ?, ";
            SqlStr += "HoleCount = " + newItem.GetHoleCount() + ", ";
            SqlStr += "HoleNameList = ? , ";
            SqlStr += "Note = ? ";
            SqlStr += " where ID = " + ID;
            m_SQLiteDatabase.execSQL(SqlStr, new Object[]{
                    String.valueOf(newItem.GetProjectName()),
                    String.valueOf(newItem.GetListString_HoleName()),
                    String.valueOf(newItem.GetNote())});
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }
    public MyDatabaseHelper GetMyDatabaseHelper()
    {
        return m_DBHelper;
    }

    public SQLiteDatabase GetSQLiteDatabase()
    {
        return m_SQLiteDatabase;
    }

    public String GetTableName()
    {
        return m_TableName;
    }

    /**
     * After this, the DB methods need ReOpenDB before they can run again.
     */
    public boolean CloseDB()
    {
        try {
            m_SQLiteDatabase.close();
            m_LastError = "";
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean ReOpenDB()
    {
        try {
            // The database is reopened only when missing or closed. On an open handle nothing
            // changes and the method returns true.
            if (m_SQLiteDatabase == null || !m_SQLiteDatabase.isOpen()) {
                m_SQLiteDatabase = m_DBHelper.getWritableDatabase();
                m_TableName = m_DBHelper.GetTableName();
                m_LastError = "";
            }
        } catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public String GetLastError()
    {
        return m_LastError;
    }

    public void SetModify()
    {
        m_Has_Modify = true;
    }

    public void SetModify(boolean newStatus)
    {
        m_Has_Modify = newStatus;
    }

    public boolean HasModify()
    {
        return m_Has_Modify;
    }

    public ArrayList<ProjectInforItem> GetList_ProjectInfor()
    {
        // Returns the live list, so edits made through it bypass the modified flag.
        return m_List_ProjectInfor;
    }

    public void AddItemToList_ProjectInfor(ProjectInforItem newItem)
    {
        m_List_ProjectInfor.add(newItem);
        SetModify();
    }

    public boolean RemoveItemFromList_ProjectInfor(ProjectInforItem deleteItem)
    {
        // indexOf finds the item with ProjectInforItem's equals, which is reference identity
        // unless that class overrides it.
        int DeleteItemIndex = m_List_ProjectInfor.indexOf(deleteItem);

        if (DeleteItemIndex > -1)
        {
            return RemoveItemFromList_ProjectInfor(DeleteItemIndex);
        }
        m_LastError = "Remove Item Not Found :" + deleteItem.GetProjectName();
        return false;
    }

    public boolean RemoveItemFromList_ProjectInfor(int DeleteItemIndex)
    {
        // Only the upper bound is checked, so callers must pass a non-negative index. With size 3,
        // indexes 0–2 are removed, while 3 is rejected with an error message.
        if (DeleteItemIndex < m_List_ProjectInfor.size())
        {
            m_List_ProjectInfor.remove(DeleteItemIndex);
            SetModify();
            return true;
        }
        m_LastError = "RemoveItem Index Out Of Range :" + DeleteItemIndex;
        return false;
    }

    public boolean ModifyItemFromList_ProjectInfor(ProjectInforItem existItem, ProjectInforItem newItem)
    {
        int ModifyItemIndex = m_List_ProjectInfor.indexOf(existItem);
        if (ModifyItemIndex > -1)
        {
            return ModifyItemFromList_ProjectInfor(ModifyItemIndex, newItem);
        }
        m_LastError = "ModifyItem Not Found :" + existItem.GetProjectName();
        return false;
    }

    public boolean ModifyItemFromList_ProjectInfor(int ModifyItemIndex, ProjectInforItem newItem)
    {
        if (ModifyItemIndex < m_List_ProjectInfor.size())
        {
            // The item at that position is replaced in place, so the order of the list is kept.
            m_List_ProjectInfor.set(ModifyItemIndex, newItem);
            SetModify();
            return true;
        }
        m_LastError = "ModifyItem Index Out Of Range :" + ModifyItemIndex;
        return false;
    }

    public void ClearList_ProjectInfor()
    {
        // Unlike the other list methods, this does not set the modified flag.
        m_List_ProjectInfor.clear();
    }

}
