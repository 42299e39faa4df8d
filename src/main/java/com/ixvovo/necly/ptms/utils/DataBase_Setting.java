/*
 * Wraps the writable SQLite database from a MyDatabaseHelper for tables with Name, Value and Note
 * columns. Each numeric overload turns its value into text and forwards it to the matching String
 * overload. Overloads without a table name use the helper's default table. Every operation catches
 * exceptions, returns false and stores the message for GetLastError. Insert, modify and delete
 * calls do not clear that message when they succeed, so it can still describe an earlier failure.
 */
package com.ixvovo.necly.ptms.utils;

import android.database.sqlite.SQLiteDatabase;

import com.ixvovo.necly.ptms.MainActivity;

public class DataBase_Setting {
    //数据库操作实例
    private MyDatabaseHelper m_DBHelper;
    /**
     * After Close, calls through this handle fail until ReOpen fetches a new one from the helper.
     */
    private SQLiteDatabase   m_SQLiteDatabase;

    //表名称
    private String m_TableName = "";

    //最后出现的错误记录
    private String m_LastError = "";
    /**
     * The database is opened here, outside any try block, so a failure inside the helper reaches
     * the caller as an exception instead of a false result.
     */
    public DataBase_Setting(MyDatabaseHelper helper) {
        m_DBHelper          = helper;
        m_SQLiteDatabase    = m_DBHelper.getWritableDatabase();
        m_TableName         = m_DBHelper.GetTableName();
        m_LastError         = "";
    }

    public boolean Close() {
        try {
            m_SQLiteDatabase.close();
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        m_LastError = "";
        return true;
    }

    /**
     * Reopens only when the handle is null or closed, and re-reads the table name at the same
     * time. An open handle is left in place and true is returned.
     */
    public boolean ReOpen() {
        try {
            if (m_SQLiteDatabase == null || !m_SQLiteDatabase.isOpen()) {
                m_SQLiteDatabase    = m_DBHelper.getWritableDatabase();
                m_TableName         = m_DBHelper.GetTableName();
                m_LastError         = "";
            }
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public MyDatabaseHelper GetMyDatabaseHelper() {
        return m_DBHelper;
    }

    public SQLiteDatabase GetSQLiteDatabase() {
        return m_SQLiteDatabase;
    }

    public String GetTableName(){
        return m_TableName;
    }

    public String GetLastError() {
        return m_LastError;
    }

    public boolean InsertItem(String name,int value) {
        // Formats an int with %d in MyLocale_EN, so 42 is stored as "42".
        return InsertItem(name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }

    /**
     * %f writes six decimal places, so 1.5f becomes "1.500000", while the double overload uses
     * Double.toString and gives "1.5". A DeleteItem that matches on Value must use the same
     * overload as the insert, or the texts will not match.
     */
    public boolean InsertItem(String name,float value) {
        return InsertItem(name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }
    public boolean InsertItem(String name,double value) {
        return InsertItem(name,Double.toString(value));
    }

    public boolean InsertItem(String name,String value) {
       return InsertItem(m_TableName,name,value);
    }

    public boolean InsertItem(String table,String name,int value) {
        return InsertItem(table,name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }

    public boolean InsertItem(String table,String name,float value) {
        return InsertItem(table,name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }

    public boolean InsertItem(String table,String name,double value) {
        return InsertItem(table,name,Double.toString(value));
    }

    /**
     * Only the table name is placed directly into the SQL text; name and value are bound as
     * parameters. Note is always written as an empty string.
     */
    public boolean InsertItem(String table,String name,String value) {
        try {
            String sql_insert = "insert into " + table + " (Name,Value,Note) values(?,?,?)";
            m_SQLiteDatabase.execSQL(sql_insert,new String[]{name,value,""});
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean ModifyItem(String name,int value) {
        return ModifyItem(name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }
    public boolean ModifyItem(String name,float value) {
        return ModifyItem(name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }

    public boolean ModifyItem(String name,double value) {
        return ModifyItem(name,Double.toString(value));
    }

    public boolean ModifyItem(String name,String value) {
       return ModifyItem(m_TableName,name,value);
    }

    public boolean ModifyItem(String table,String name,int value) {
        return ModifyItem(table,name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }

    public boolean ModifyItem(String table,String name,float value) {
        return ModifyItem(table,name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }

    public boolean ModifyItem(String table,String name,double value) {
        return ModifyItem(table,name,Double.toString(value));
    }

    /**
     * Updates every row with this Name in the table. If no row matches, nothing changes and true
     * is still returned; no new row is inserted.
     */
    public boolean ModifyItem(String table,String name,String value) {
        try {
            String sql_insert = "update " + table + " set Value = ? where Name = ?";
            m_SQLiteDatabase.execSQL(sql_insert,new String[]{value,name});
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean DeleteItem_ByName(String name) {
        return DeleteItem_ByName(m_TableName,name);
    }

    /**
     * Deletes every row with this Name, whatever its Value.
     */
    public boolean DeleteItem_ByName(String table,String name) {
        String sql_insert = null;
        try {
            sql_insert = "delete from " + table + " where Name = ? ";
            m_SQLiteDatabase.execSQL(sql_insert,new String[]{name});
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    public boolean DeleteItem(String name, int value) {
        return DeleteItem(name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }

    public boolean DeleteItem(String name,float value) {
        return DeleteItem(name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }

    public boolean DeleteItem(String name,double value) {
        return DeleteItem(name,Double.toString(value));
    }

    public boolean DeleteItem(String name,String value) {
        return DeleteItem(m_TableName,name,value);
    }

    public boolean DeleteItem(String table,String name, int value) {
        return DeleteItem(table,name,String.format(MainActivity.MyLocale_EN,"%d",value));
    }

    public boolean DeleteItem(String table,String name,float value) {
        return DeleteItem(table,name,String.format(MainActivity.MyLocale_EN,"%f",value));
    }

    public boolean DeleteItem(String table,String name,double value) {
        return DeleteItem(table,name,Double.toString(value));
    }

    /**
     * Deletes only rows whose Value text matches exactly, so a value stored as "1.500000" is not
     * matched by "1.5".
     */
    public boolean DeleteItem(String table,String name,String value) {
        String sql_insert = null;
        try {
            sql_insert = "delete from " + table + " where Name = ? and Value = ? ";
            m_SQLiteDatabase.execSQL(sql_insert,new String[]{name,value});
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }

    /**
     * Drops the whole table with all its rows. If this is the default table, later calls against
     * it fail and return false.
     */
    public boolean DeleteTable(String table) {
        try {
            String sql_insert = "drop table " + table;
            m_SQLiteDatabase.execSQL(sql_insert);
        }catch (Exception e) {
            m_LastError = e.getMessage().toString();
            return false;
        }
        return true;
    }
}
