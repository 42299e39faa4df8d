/*
 * Keeps hole records for one table in two places: a database reached through the helper's writable
 * connection, and an in-memory list of HoleInforItem with a flag that tells whether the list was
 * edited. LoadFromDb fills the list from every row and clears the flag. Most list methods change
 * only memory and set the flag. The DB methods insert, update or delete rows directly and never
 * touch the list. Each DB method reports failure by returning false and storing the exception text
 * for GetLastError.
 */
package com.ixvovo.necly.ptms.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;

import java.util.ArrayList;

public class Setting_HoleInfor {

    //定义参数
    private String m_TableName = "";
    /**
     * Shared with whoever built it; ReOpenDB asks it for a new connection and the table name.
     */
    private MyDatabaseHelper m_DBHelper;
    /**
     * Opened in the constructor; it stays closed after CloseDB until ReOpenDB runs.
     */
    private SQLiteDatabase m_SQLiteDatabase;
    /**
     * Empty until a failure. After construction, CloseDB and ReOpenDB are the only methods that
     * reset it, so a later successful insert leaves an old message in place.
     */
    private String m_LastError = "";

    //List For HoleInfor
    private boolean m_Has_Modify;
    /**
     * In-memory copy of the hole rows. ResetData replaces it and LoadFromDb refills it, while
     * m_Has_Modify records whether any edit was made since.
     */
    ArrayList<HoleInforItem> m_List_HoleInfor;

    //---------------------------------------------
    public Setting_HoleInfor(MyDatabaseHelper DBHelper) {

        this.m_DBHelper = DBHelper;
        // Opening the writable database here creates the file and runs the helper's onCreate if
        // the file does not exist yet. An open failure throws out of the constructor instead of
        // setting m_LastError.
        this.m_SQLiteDatabase = this.m_DBHelper.getWritableDatabase();
        // The helper holds a table name only when it was built with the five-argument constructor.
        this.m_TableName = this.m_DBHelper.GetTableName();
        this.m_LastError = "";

        //set default values.
        this.ResetData();

    }


    /**
     * Replaces the list with a new empty one instead of clearing it. A list obtained earlier from
     * GetList_HoleInfor is left as it was and is no longer tied to this object.
     */
    public void ResetData() {

        //-------------------------------------------------------------------------
        //是否变更数据（有变更才有存储的必要）
        this.m_Has_Modify = false;
        //-------------------------------------------------------------------------
        this.m_List_HoleInfor = new ArrayList<HoleInforItem>();

    }


    //从数据库读取所有钻孔信息。
    public void LoadFromDb() {

        //-------------------------------------------------------------------------
        //获取所有的钻孔信息
        //清空
        this.m_List_HoleInfor.clear();
        //-------------------------------------------------------------------------

        //-------------------------------------------------------------------------
        if (this.m_SQLiteDatabase == null) {
            // The list is already cleared before this check, so a missing connection leaves it
            // empty and the flag unchanged.
            return;
        }
        //-------------------------------------------------------------------------

        //获取所有数据
        Cursor cursor = this.m_SQLiteDatabase.query(this.m_TableName, null, null, null, null, null, null);
        // A query with all-null arguments selects every column of every row, with no ordering.
        // moveToFirst is false for an empty table, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the table must use the hole schema. The ID
                // read here is the value that DeleteItemFromDB(int) and ModifyItemFromDB expect as
                // Index.
                int idx = cursor.getInt(cursor.getColumnIndex("ID"));
                String sHoleName = cursor.getString(cursor.getColumnIndex("HoleName"));
                String sProjectName = cursor.getString(cursor.getColumnIndex("ProjectName"));
                double dDepthStart = cursor.getDouble(cursor.getColumnIndex("DepthStart"));
                double dDepthEnd = cursor.getDouble(cursor.getColumnIndex("DepthEnd"));
                double dMeasureInterval = cursor.getDouble(cursor.getColumnIndex("MeasureInterval"));
                double dLongitude = cursor.getDouble(cursor.getColumnIndex("Longitude"));
                double dLatitude = cursor.getDouble(cursor.getColumnIndex("Latitude"));
                String sNote = cursor.getString(cursor.getColumnIndex("Note"));

                //reset Item
                HoleInforItem item = new HoleInforItem();
                item.SetID(idx);
                item.SetHoleName(sHoleName);
                item.SetProjectName(sProjectName);
                item.SetDepthStart(dDepthStart);
                item.SetDepthEnd(dDepthEnd);
                item.SetMeasureInterval(dMeasureInterval);
                item.SetLongitude(dLongitude);
                item.SetLatitude(dLatitude);
                item.SetNote(sNote);
                // Items just read from the database start as unmodified.
                item.SetModify(false);

                //add
                this.m_List_HoleInfor.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        //-------------------------------------------------------------------------
        //是否存在（过）变更（数据从数据库添加即认为还未变更过）
        this.m_Has_Modify = false;
        //-------------------------------------------------------------------------
    }


    //数据库添加 Add One Item
    public boolean AddItemToDB(HoleInforItem item) {
        // The ID column is left out so SQLite assigns the next autoincrement value. The text
        // fields go through ? bindings. The five numbers are concatenated in their Java string
        // form: a start depth of 0.5 adds 0.5, and 1.0E7 stays in exponent form, which SQLite
        // reads as a real.
        try {
            //-------------------------------------------------------------------------
            String sSqlString_Add = "insert into " + this.m_TableName +
                    " (HoleName,ProjectName,DepthStart,DepthEnd,MeasureInterval,Longitude,Latitude,Note) values(";
            //HoleName
            sSqlString_Add += "?,";
            //ProjectName
            sSqlString_Add += "?,";
            //DepthStart
            sSqlString_Add += item.GetDepthStart() + ",";
            //DepthEnd
            sSqlString_Add += item.GetDepthEnd() + ",";
            //MeasureInterval
            sSqlString_Add += item.GetMeasureInterval() + ",";
            //Longitude
            sSqlString_Add += item.GetLongitude() + ",";
            //Latitude
            sSqlString_Add += item.GetLatitude() + ",";
            //Note
            sSqlString_Add += "?";
            //-------------------------------------------------------------------------
            sSqlString_Add += ")";
            //-------------------------------------------------------------------------
            this.m_SQLiteDatabase.execSQL(sSqlString_Add, new Object[]{
                    String.valueOf(item.GetHoleName()),
                    String.valueOf(item.GetProjectName()),
                    item.GetNote()});
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }

    //数据库添加 Add Items From list
    public boolean AddItemToDB(ArrayList<HoleInforItem> list) {
        //-------------------------------------------------------------------------
        if (list.size() < 1) {
            // An empty list counts as a failure, not as nothing to do.
            this.m_LastError = "The List Is Empty!";
            return false;
        }

        //-------------------------------------------------------------------------
        for (int i = 0; i < list.size(); i++) {
            // Each item is inserted by its own statement, with no shared transaction. The first
            // failure returns false and leaves the rows already inserted for earlier items in the
            // table.
            try {
                HoleInforItem item = list.get(i);
                //-------------------------------------------------------------------------
                String sSqlString_Add = "insert into " + this.m_TableName +
                        " (HoleName,ProjectName,DepthStart,DepthEnd,MeasureInterval,Longitude,Latitude,Note) values(";
                //HoleName
                sSqlString_Add += "?,";
                //ProjectName
                sSqlString_Add += "?,";
                //DepthStart
                sSqlString_Add += item.GetDepthStart() + ",";
                //DepthEnd
                sSqlString_Add += item.GetDepthEnd() + ",";
                //MeasureInterval
                sSqlString_Add += item.GetMeasureInterval() + ",";
                //Longitude
                sSqlString_Add += item.GetLongitude() + ",";
                //Latitude
                sSqlString_Add += item.GetLatitude() + ",";
                //Note
                sSqlString_Add += "?";
                //-------------------------------------------------------------------------
                sSqlString_Add += ")";
                //-------------------------------------------------------------------------
                this.m_SQLiteDatabase.execSQL(sSqlString_Add, new Object[]{
                        String.valueOf(item.GetHoleName()),
                        String.valueOf(item.GetProjectName()),
                        item.GetNote()});
            } catch (Exception ex) {
                this.m_LastError = ex.getMessage().toString();
                return false;
            }
        }
        return true;
    }

    //数据库删除一条记录（Delete Item From DB）
    public boolean DeleteItemFromDB(int Index) {
        // Index is matched against the ID column, not a list position. An ID with no row deletes
        // nothing and still returns true.
        try {
            //-------------------------------------------------------------------------
            String sSqlString_Delete = "delete from " + this.m_TableName + " where ID = " + Index;
            //-------------------------------------------------------------------------
            this.m_SQLiteDatabase.execSQL(sSqlString_Delete);
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }

    //数据库删除一条记录（Delete Item From DB）
    public boolean DeleteItemFromDB(HoleInforItem item) {
        // Matches rows on the two names, both depths, the interval and both coordinates, but not
        // on ID or Note. Every row sharing all seven values is deleted. The numbers are compared
        // with exact equality against their concatenated text form, and no match still returns
        // true.
        try {
            //-------------------------------------------------------------------------
            String sSqlString_Delete = "delete from " + this.m_TableName + " where ";
            //HoleName
            sSqlString_Delete += "HoleName = ? and ";
            ///ProjectName
            sSqlString_Delete += "ProjectName = ? and ";
            //DepthStart
            sSqlString_Delete += "DepthStart = " + item.GetDepthStart() + " and ";
            //DepthEnd
            sSqlString_Delete += "DepthEnd = " + item.GetDepthEnd() + " and ";
            //Measure Interval
            sSqlString_Delete += "MeasureInterval = " + item.GetMeasureInterval() + " and ";
            //Longitude
            sSqlString_Delete += "Longitude = " + item.GetLongitude() + " and ";
            //Latitude
            sSqlString_Delete += "Latitude = " + item.GetLatitude() + ";";
            //-------------------------------------------------------------------------
            this.m_SQLiteDatabase.execSQL(sSqlString_Delete, new Object[]{
                    String.valueOf(item.GetHoleName()),
                    String.valueOf(item.GetProjectName())});
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }

    //数据库更新一条记录（Modify Item In DB）
    public boolean ModifyItemFromDB(int Index, HoleInforItem item) {
        // Overwrites every column except ID in the row whose ID equals Index. It binds the two
        // names and Note and writes the numbers as text, as in AddItemToDB. If no row matches,
        // nothing changes and it still returns true.
        try {
            //-------------------------------------------------------------------------
            String sSqlString_Modify = "update " + this.m_TableName + " set ";
            //HoleName
            sSqlString_Modify += "HoleName = ?, ";
            ///ProjectName
            sSqlString_Modify += "ProjectName = ?, ";
            //DepthStart
            sSqlString_Modify += "DepthStart = " + item.GetDepthStart() + ", ";
            //DepthEnd
            sSqlString_Modify += "DepthEnd = " + item.GetDepthEnd() + ", ";
            //Measure Interval
            sSqlString_Modify += "MeasureInterval = " + item.GetMeasureInterval() + ", ";
            //Longitude
            sSqlString_Modify += "Longitude = " + item.GetLongitude() + ", ";
            //Latitude
            sSqlString_Modify += "Latitude = " + item.GetLatitude() + ", ";
            //Note
            sSqlString_Modify += "Note = ? ";
            //-------------------------------------------------------------------------
            sSqlString_Modify += " where ID = " + Index;
            //-------------------------------------------------------------------------
            this.m_SQLiteDatabase.execSQL(sSqlString_Modify, new Object[]{
                    String.valueOf(item.GetHoleName()),
                    String.valueOf(item.GetProjectName()),
                    item.GetNote()});
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }


    //Get/Set DB
    //==================================
    public MyDatabaseHelper GetMyDatabaseHelper() {
        return this.m_DBHelper;
    }

    public SQLiteDatabase GetSQLiteDatabase() {
        return this.m_SQLiteDatabase;
    }

    public String GetTableName() {
        return this.m_TableName;
    }

    //关闭数据库（可以再打开）
    public boolean CloseDB() {
        // Closes the shared connection. Until ReOpenDB runs, the insert, update and delete methods
        // catch the resulting exception and return false.
        try {
            this.m_SQLiteDatabase.close();
            this.m_LastError = "";
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }

    //重新打开数据库（已打开则直接返回）
    public boolean ReOpenDB() {
        try {
            // Nothing to do while the current connection is still open.
            if (this.m_SQLiteDatabase != null && this.m_SQLiteDatabase.isOpen()) {
                return true;
            }

            //重新打开。
            this.m_SQLiteDatabase = this.m_DBHelper.getWritableDatabase();
            this.m_TableName = this.m_DBHelper.GetTableName();
            this.m_LastError = "";
            return true;
        } catch (Exception ex) {
            this.m_LastError = ex.getMessage().toString();
            return false;
        }
    }

    //获取最后一次错误信息
    public String GetLastError() {
        return this.m_LastError;
    }
    //==================================


    //自定义方法
    //==================================
    public void SetModify() {
        this.m_Has_Modify = true;
    }

    public void SetModify(boolean bIsModify) {
        this.m_Has_Modify = bIsModify;
    }

    public boolean HasModify() {
        return this.m_Has_Modify;
    }


    //钻孔信息 List（对List的操作会 SetModify）
    public ArrayList<HoleInforItem> GetList_HoleInfor() {
        // Returns the live list, not a copy. Edits made directly on it do not set the modify flag.
        return this.m_List_HoleInfor;
    }

    /**
     * Appends without checking for duplicates and marks the list as modified.
     */
    public void AddItemToList_HoleInfor(HoleInforItem item) {
        //-------------------------------------------------------------------------
        this.m_List_HoleInfor.add(item);
        //-------------------------------------------------------------------------
        this.SetModify();
    }

    /**
     * Finds the item with indexOf, which uses HoleInforItem's equals and takes the first match,
     * then removes by that position.
     */
    public boolean RemoveItemFromList_HoleInfor(HoleInforItem item) {
        //-------------------------------------------------------------------------
        int idx = this.m_List_HoleInfor.indexOf(item);
        if (idx > -1) {
            return RemoveItemFromList_HoleInfor(idx);
        }
        //-------------------------------------------------------------------------
        this.m_LastError = "Remove Item Not Found :" + item.GetHoleName();
        //-------------------------------------------------------------------------
        return false;
    }

    /**
     * Index is a list position here, not a database ID. A value at or past the end sets
     * m_LastError and returns false.
     */
    public boolean RemoveItemFromList_HoleInfor(int Index) {
        //-------------------------------------------------------------------------
        if (Index < this.m_List_HoleInfor.size()) {
            this.m_List_HoleInfor.remove(Index);
            this.SetModify();
            return true;
        }
        //-------------------------------------------------------------------------
        this.m_LastError = "RemoveItem Index Out Of Range :" + Index;
        //-------------------------------------------------------------------------
        return false;
    }

    /**
     * Replaces the first element equal to item with ModifyItem through the positional overload.
     * When nothing matches, the hole name is recorded in m_LastError.
     */
    public boolean ModifyItemFromList_HoleInfor(HoleInforItem item, HoleInforItem ModifyItem) {
        //-------------------------------------------------------------------------
        int idx = this.m_List_HoleInfor.indexOf(item);
        if (idx > -1) {
            return ModifyItemFromList_HoleInfor(idx, ModifyItem);
        }
        //-------------------------------------------------------------------------
        this.m_LastError = "ModifyItem Not Found :" + item.GetHoleName();
        //-------------------------------------------------------------------------
        return false;
    }

    public boolean ModifyItemFromList_HoleInfor(int Index, HoleInforItem ModifyItem) {
        //-------------------------------------------------------------------------
        if (Index < this.m_List_HoleInfor.size()) {
            // set stores the given object itself, so later changes to ModifyItem show up in the
            // list.
            this.m_List_HoleInfor.set(Index, ModifyItem);
            this.SetModify();
            return true;
        }
        //-------------------------------------------------------------------------
        this.m_LastError = "ModifyItem Index Out Of Range :" + Index;
        //-------------------------------------------------------------------------
        return false;
    }

    /**
     * Unlike the other list edits, clearing does not set the modify flag.
     */
    public void ClearList_HoleInfor() {
        this.m_List_HoleInfor.clear();
    }
    //==================================

}
