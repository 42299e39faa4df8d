/*
 * Keeps one SQLite table of measurement records in step with RecordItem objects: the load methods
 * read rows into items, and the write methods turn items back into INSERT, UPDATE and DELETE
 * statements. The connection, table name, error text and modify flag are shared by every method,
 * and the in-memory list is shared by the load and list-editing methods. When loading, each row's
 * fields go through setters, and only then does LoadList_FromString turn the stored list strings
 * into lists. When writing, CalculateListString first rebuilds those strings from the lists.
 * Failures are caught, recorded in m_LastError and reported as a false return, so callers must
 * check GetLastError themselves.
 */
package com.ixvovo.necly.ptms.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvovo.necly.ptms.DataModel.QueryConditionItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.MainActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Owns one database connection and one table name at a time; every query and statement below
 * targets that single table.
 */
public class Setting_Record {
    //本機資料庫參考
    private MyDatabaseHelper m_DBHelper;
    /**
     * Used by every query and statement; the load methods check it for null, while the write
     * methods rely on the try/catch to report a missing connection.
     */
    private SQLiteDatabase m_SQLiteDatabase;
    //當前表格名稱
    private String m_TableName= "" ;
    //當前是否編輯狀態
    private boolean m_Has_Modify ;
    //當前錯誤訊息
    private String m_LastError = "";

    //未轉存的資料清單
    ArrayList<RecordItem> m_List_RecordData;

    //建構元
    public Setting_Record(MyDatabaseHelper dbhelper) {
        // Opens the writable database right away and takes the table name from the helper, so
        // ReOpenDB can later rebuild both from the same source.
        m_DBHelper = dbhelper;
        m_SQLiteDatabase = m_DBHelper.getWritableDatabase();
        m_TableName = m_DBHelper.GetTableName();
        m_LastError = "";
        // Gives the object a list before any load method calls clear() on it.
        ResetData();
    }

    //建構元
    public Setting_Record(String dbFileFullPathName,String TableName) {
        // With no helper in this mode, GetMyDatabaseHelper returns null and ReOpenDB has no helper
        // to reopen through.
        m_DBHelper = null ;
        // OPEN_READWRITE without CREATE_IF_NECESSARY opens an existing file only, so a missing
        // file throws here, in the constructor.
        m_SQLiteDatabase = SQLiteDatabase.openDatabase(dbFileFullPathName, null, SQLiteDatabase.OPEN_READWRITE);
        m_TableName = TableName;
        m_LastError = "";
        ResetData();
    }
    /**
     * 重置資料清單與異動狀態
      */
    public void ResetData()
    {
        // Makes a new list instead of clearing the old one, so a list handed out earlier by
        // GetList_RecordData keeps its old contents.
        m_List_RecordData = new ArrayList<RecordItem>();
        m_Has_Modify = false;
    }

    //從資料庫讀取所有的資料進入 List_RecordData 中
    public void LoadAllDataFromDb()
    {
        // The list is cleared before the null check, so with no connection the call still leaves
        // an empty list.
        m_List_RecordData.clear();
        if(m_SQLiteDatabase== null){
            return;
        }

        // Passing null for columns, selection and order reads every column of every row, in
        // whatever order SQLite returns them.
        Cursor item = m_SQLiteDatabase.query(m_TableName,
                null, null, null, null, null, null);

        // moveToFirst returns false on an empty table, so the loop is skipped and the list stays
        // empty.
        if (item.moveToFirst()) {

            int c_ID; //ID
            String c_RecordDate; //記錄日期
            String c_ProjectName; //專案名稱
            String c_HoleName; //孔位名稱
            float c_DepthStart; //開始深度
            float c_DepthEnd; //結束深度
            float c_MeasureInterval; //測量間距

            String c_Unit; //單位
            String c_Operator; //測量人員
            int c_DataCount; //資料筆數

            String c_ListDepth; //深度列表
            String c_ListData_X_Positive; //X傾斜量+值列表
            String c_ListData_Y_Positive; //Y傾斜量+值列表
            String c_ListData_T_Positive; //溫度+值列表
            String c_ListData_X_Negative; //X傾斜量-值列表
            String c_ListData_Y_Negative; //Y傾斜量-值列表
            String c_ListData_T_Negative; //溫度-值列表
            String c_Note; //註記

            RecordItem cur_RecordItem;

            do {

                // Columns are looked up by name, so the loop does not depend on the column order
                // of the table.
                c_ID = item.getInt( item.getColumnIndex( "ID" ) );
                c_RecordDate = item.getString( item.getColumnIndex( "RecordDate" ) );
                c_ProjectName = item.getString( item.getColumnIndex( "ProjectName" ) );
                c_HoleName = item.getString( item.getColumnIndex( "HoleName" ) );
                c_DepthStart = item.getFloat( item.getColumnIndex( "DepthStart" ) );
                c_DepthEnd = item.getFloat( item.getColumnIndex( "DepthEnd" ) );
                c_MeasureInterval = item.getFloat( item.getColumnIndex( "MeasureInterval" ) );

                c_Unit = item.getString( item.getColumnIndex( "Unit" ) );
                c_Operator = item.getString( item.getColumnIndex( "Operator" ) );
                c_DataCount = item.getInt( item.getColumnIndex( "DataCount" ) );

                c_ListDepth = item.getString( item.getColumnIndex( "ListDepth" ) );
                c_ListData_X_Positive = item.getString( item.getColumnIndex( "ListData_X_Positive" ) );
                c_ListData_Y_Positive = item.getString( item.getColumnIndex( "ListData_Y_Positive" ) );
                c_ListData_T_Positive = item.getString( item.getColumnIndex( "ListData_T_Positive" ) );
                c_ListData_X_Negative = item.getString( item.getColumnIndex( "ListData_X_Negative" ) );
                c_ListData_Y_Negative = item.getString( item.getColumnIndex( "ListData_Y_Negative" ) );
                c_ListData_T_Negative = item.getString( item.getColumnIndex( "ListData_T_Negative" ) );

                c_Note = item.getString( item.getColumnIndex( "Note" ) );

                cur_RecordItem = new RecordItem();

                cur_RecordItem.SetID(c_ID);
                // The stored date is text in the yyyy-MM-dd HH:mm:ss pattern that Date2String
                // writes.
                cur_RecordItem.SetRecordDate(String2Date(c_RecordDate));
                cur_RecordItem.SetProjectName(c_ProjectName);
                cur_RecordItem.SetHoleName(c_HoleName);
                cur_RecordItem.SetStartDepth(c_DepthStart);
                cur_RecordItem.SetEndDepth(c_DepthEnd);
                cur_RecordItem.SetMeasureInterval(c_MeasureInterval);

                cur_RecordItem.SetUnit(c_Unit);
                cur_RecordItem.SetOperator(c_Operator);
                cur_RecordItem.SetDataCount(c_DataCount);

                cur_RecordItem.SetListString_Depth(c_ListDepth);
                cur_RecordItem.SetListString_Data_X_Positive(c_ListData_X_Positive);
                cur_RecordItem.SetListString_Data_Y_Positive(c_ListData_Y_Positive);
                cur_RecordItem.SetListString_Data_T_Positive(c_ListData_T_Positive);
                cur_RecordItem.SetListString_Data_X_Negative(c_ListData_X_Negative);
                cur_RecordItem.SetListString_Data_Y_Negative(c_ListData_Y_Negative);
                cur_RecordItem.SetListString_Data_T_Negative(c_ListData_T_Negative);

                cur_RecordItem.SetNote(c_Note);
                //最後再解析所有的List
                cur_RecordItem.LoadList_FromString();

                // An item is added only after its list strings have been parsed, so list readers
                // never see half-built items.
                m_List_RecordData.add(cur_RecordItem);

            } while (item.moveToNext());
        }
        // The cursor is closed on both the empty path and the filled path.
        item.close();
        // The list now mirrors the table, so any earlier edits are treated as discarded.
        m_Has_Modify = false;
    }

    //依條件從資料庫讀取資料進入 List_RecordData 中
    public void QueryDataFromDb(String selection,String[] selectionArgs)
    {
        // Same loading steps as LoadAllDataFromDb, but rows are filtered and the results still
        // replace the shared list.
        m_List_RecordData.clear();
        if(m_SQLiteDatabase== null){
            return;
        }

        // The selection uses ? placeholders bound in order from selectionArgs; a null selection
        // returns all rows.
        Cursor item = m_SQLiteDatabase.query(m_TableName,
                null, selection, selectionArgs, null, null, null);

        if (item.moveToFirst()) {

            int c_ID; //ID
            String c_RecordDate; //記錄日期
            String c_ProjectName; //專案名稱
            String c_HoleName; //孔位名稱
            float c_DepthStart; //開始深度
            float c_DepthEnd; //結束深度
            float c_MeasureInterval; //測量間距

            String c_Unit; //單位
            String c_Operator; //測量人員
            int c_DataCount; //資料筆數

            String c_ListDepth; //深度列表
            String c_ListData_X_Positive; //X傾斜量+值列表
            String c_ListData_Y_Positive; //Y傾斜量+值列表
            String c_ListData_T_Positive; //溫度+值列表
            String c_ListData_X_Negative; //X傾斜量-值列表
            String c_ListData_Y_Negative; //Y傾斜量-值列表
            String c_ListData_T_Negative; //溫度-值列表
            String c_Note; //註記

            RecordItem cur_RecordItem;

            do {

                c_ID = item.getInt( item.getColumnIndex( "ID" ) );
                c_RecordDate = item.getString( item.getColumnIndex( "RecordDate" ) );
                c_ProjectName = item.getString( item.getColumnIndex( "ProjectName" ) );
                c_HoleName = item.getString( item.getColumnIndex( "HoleName" ) );
                c_DepthStart = item.getFloat( item.getColumnIndex( "DepthStart" ) );
                c_DepthEnd = item.getFloat( item.getColumnIndex( "DepthEnd" ) );
                c_MeasureInterval = item.getFloat( item.getColumnIndex( "MeasureInterval" ) );

                c_Unit = item.getString( item.getColumnIndex( "Unit" ) );
                c_Operator = item.getString( item.getColumnIndex( "Operator" ) );
                c_DataCount = item.getInt( item.getColumnIndex( "DataCount" ) );

                c_ListDepth = item.getString( item.getColumnIndex( "ListDepth" ) );
                c_ListData_X_Positive = item.getString( item.getColumnIndex( "ListData_X_Positive" ) );
                c_ListData_Y_Positive = item.getString( item.getColumnIndex( "ListData_Y_Positive" ) );
                c_ListData_T_Positive = item.getString( item.getColumnIndex( "ListData_T_Positive" ) );
                c_ListData_X_Negative = item.getString( item.getColumnIndex( "ListData_X_Negative" ) );
                c_ListData_Y_Negative = item.getString( item.getColumnIndex( "ListData_Y_Negative" ) );
                c_ListData_T_Negative = item.getString( item.getColumnIndex( "ListData_T_Negative" ) );

                c_Note = item.getString( item.getColumnIndex( "Note" ) );

                cur_RecordItem = new RecordItem();

                cur_RecordItem.SetID(c_ID);
                cur_RecordItem.SetRecordDate(String2Date(c_RecordDate));
                cur_RecordItem.SetProjectName(c_ProjectName);
                cur_RecordItem.SetHoleName(c_HoleName);
                cur_RecordItem.SetStartDepth(c_DepthStart);
                cur_RecordItem.SetEndDepth(c_DepthEnd);
                cur_RecordItem.SetMeasureInterval(c_MeasureInterval);

                cur_RecordItem.SetUnit(c_Unit);
                cur_RecordItem.SetOperator(c_Operator);
                cur_RecordItem.SetDataCount(c_DataCount);

                cur_RecordItem.SetListString_Depth(c_ListDepth);
                cur_RecordItem.SetListString_Data_X_Positive(c_ListData_X_Positive);
                cur_RecordItem.SetListString_Data_Y_Positive(c_ListData_Y_Positive);
                cur_RecordItem.SetListString_Data_T_Positive(c_ListData_T_Positive);
                cur_RecordItem.SetListString_Data_X_Negative(c_ListData_X_Negative);
                cur_RecordItem.SetListString_Data_Y_Negative(c_ListData_Y_Negative);
                cur_RecordItem.SetListString_Data_T_Negative(c_ListData_T_Negative);

                cur_RecordItem.SetNote(c_Note);
                //最後再解析所有的List
                cur_RecordItem.LoadList_FromString();

                m_List_RecordData.add(cur_RecordItem);

            } while (item.moveToNext());
        }
        item.close();
        // As with a full load, a fresh query clears the modify flag.
        m_Has_Modify = false;

    }

    /**
     * Unlike the other overload, this returns a new list and leaves the shared list and the modify
     * flag untouched.
     */
    public ArrayList<RecordItem> QueryDataFromDb(QueryConditionItem condition)
    {
        //日期時間的判斷
        String DateStart_Str;
        String DateEnd_Str;

        // The bounds use minute precision while stored dates have seconds, and the comparison is
        // on text; for the same day, a stored time of 10:30:15 sorts after an end bound of 10:30
        // and is left out.
        SimpleDateFormat df_start = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        DateStart_Str = df_start.format(condition.GetStartDate());
        DateEnd_Str = df_start.format(condition.GetEndDate());

        ArrayList<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(DateStart_Str);
        selectionArgs.add(DateEnd_Str);

        //開始產生搜尋語法
        String tmp_selection = "RecordDate >= ? And RecordDate <= ?";

        // A name equal to the "all" marker adds no filter; otherwise an exact-match clause and its
        // argument are appended together, keeping placeholders and arguments in the same order.
        if(!condition.GetProjectName().equals(condition.GetItemNameString_All()))
        {
            tmp_selection = tmp_selection + " And ProjectName = ?";
            selectionArgs.add(condition.GetProjectName());
        }

        if(!condition.GetHoleName().equals(condition.GetItemNameString_All()))
        {
            tmp_selection = tmp_selection + " And HoleName = ?";
            selectionArgs.add(condition.GetHoleName());
        }

        //把參數轉成普通Array
        String [] SelectionArgs_Array = selectionArgs.toArray(new String[selectionArgs.size()]);

        //宣告要回傳的Array
        ArrayList<RecordItem> tmp_Array= new ArrayList<RecordItem>();

        // The condition and arguments are built before this check, but with no connection an empty
        // list is returned without querying.
        if(m_SQLiteDatabase== null){
            return tmp_Array;
        }
        //開始執行
        Cursor item = m_SQLiteDatabase.query(m_TableName,
                null, tmp_selection, SelectionArgs_Array, null, null, null);

        // Rows map to items exactly as in the loading methods.
        if (item.moveToFirst()) {

            int c_ID; //ID
            String c_RecordDate; //記錄日期
            String c_ProjectName; //專案名稱
            String c_HoleName; //孔位名稱
            float c_DepthStart; //開始深度
            float c_DepthEnd; //結束深度
            float c_MeasureInterval; //測量間距

            String c_Unit; //單位
            String c_Operator; //測量人員
            int c_DataCount; //資料筆數

            String c_ListDepth; //深度列表
            String c_ListData_X_Positive; //X傾斜量+值列表
            String c_ListData_Y_Positive; //Y傾斜量+值列表
            String c_ListData_T_Positive; //溫度+值列表
            String c_ListData_X_Negative; //X傾斜量-值列表
            String c_ListData_Y_Negative; //Y傾斜量-值列表
            String c_ListData_T_Negative; //溫度-值列表
            String c_Note; //註記

            RecordItem cur_RecordItem;

            do {

                c_ID = item.getInt( item.getColumnIndex( "ID" ) );
                c_RecordDate = item.getString( item.getColumnIndex( "RecordDate" ) );
                c_ProjectName = item.getString( item.getColumnIndex( "ProjectName" ) );
                c_HoleName = item.getString( item.getColumnIndex( "HoleName" ) );
                c_DepthStart = item.getFloat( item.getColumnIndex( "DepthStart" ) );
                c_DepthEnd = item.getFloat( item.getColumnIndex( "DepthEnd" ) );
                c_MeasureInterval = item.getFloat( item.getColumnIndex( "MeasureInterval" ) );

                c_Unit = item.getString( item.getColumnIndex( "Unit" ) );
                c_Operator = item.getString( item.getColumnIndex( "Operator" ) );
                c_DataCount = item.getInt( item.getColumnIndex( "DataCount" ) );

                c_ListDepth = item.getString( item.getColumnIndex( "ListDepth" ) );
                c_ListData_X_Positive = item.getString( item.getColumnIndex( "ListData_X_Positive" ) );
                c_ListData_Y_Positive = item.getString( item.getColumnIndex( "ListData_Y_Positive" ) );
                c_ListData_T_Positive = item.getString( item.getColumnIndex( "ListData_T_Positive" ) );
                c_ListData_X_Negative = item.getString( item.getColumnIndex( "ListData_X_Negative" ) );
                c_ListData_Y_Negative = item.getString( item.getColumnIndex( "ListData_Y_Negative" ) );
                c_ListData_T_Negative = item.getString( item.getColumnIndex( "ListData_T_Negative" ) );

                c_Note = item.getString( item.getColumnIndex( "Note" ) );

                cur_RecordItem = new RecordItem();

                cur_RecordItem.SetID(c_ID);
                cur_RecordItem.SetRecordDate(String2Date(c_RecordDate));
                cur_RecordItem.SetProjectName(c_ProjectName);
                cur_RecordItem.SetHoleName(c_HoleName);
                cur_RecordItem.SetStartDepth(c_DepthStart);
                cur_RecordItem.SetEndDepth(c_DepthEnd);
                cur_RecordItem.SetMeasureInterval(c_MeasureInterval);

                cur_RecordItem.SetUnit(c_Unit);
                cur_RecordItem.SetOperator(c_Operator);
                cur_RecordItem.SetDataCount(c_DataCount);

                cur_RecordItem.SetListString_Depth(c_ListDepth);
                cur_RecordItem.SetListString_Data_X_Positive(c_ListData_X_Positive);
                cur_RecordItem.SetListString_Data_Y_Positive(c_ListData_Y_Positive);
                cur_RecordItem.SetListString_Data_T_Positive(c_ListData_T_Positive);
                cur_RecordItem.SetListString_Data_X_Negative(c_ListData_X_Negative);
                cur_RecordItem.SetListString_Data_Y_Negative(c_ListData_Y_Negative);
                cur_RecordItem.SetListString_Data_T_Negative(c_ListData_T_Negative);

                cur_RecordItem.SetNote(c_Note);
                //最後再解析所有的List
                cur_RecordItem.LoadList_FromString();

                // Results go only into the returned list, never into m_List_RecordData.
                tmp_Array.add(cur_RecordItem);

            } while (item.moveToNext());
        }
        // The cursor is closed before returning, including when no rows matched.
        item.close();

        // With no matches the caller gets an empty list, never null.
        return tmp_Array;
    }

    //清空資料表中的所有資料
    public boolean ClearDBData(){

        // Stays true only if both statements succeed.
        boolean result = true;

        //先清空資料表
        try
        {
            // Square brackets quote the table name; the table itself stays, and only its rows are
            // removed.
            String table_Delete_Sql = "Delete From   [" + m_TableName + "]" ;
            m_SQLiteDatabase.execSQL(table_Delete_Sql);
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            result = false;
        }

        // If the delete failed, the sequence reset is skipped and the first error message is kept.
        if(result == false) return result;

        //修改識別碼回到預設值 ( 0 ) 註:只能使用在識別碼是由AUTOINCREMENT產生時。
        try
        {
            // The sqlite_sequence table exists only when some table uses AUTOINCREMENT; if it is
            // absent this statement fails and returns false even though the rows were already
            // deleted.
            String table_Reset_IDColumn = "update sqlite_sequence set seq = 0 where name = '" + m_TableName + "'";
            m_SQLiteDatabase.execSQL(table_Reset_IDColumn);
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            result = false;
        }

        return result;
    }

    //直接從資料庫中刪除特定ID的資料
    public boolean DeleteItemFromDB(int RecordItem_ID)
    {
        try
        {
            // The ID is an int, so it enters the SQL as a plain number; an ID with no row deletes
            // nothing and still returns true.
            String sql = "delete from " +m_TableName +" where ID = " + RecordItem_ID;
            m_SQLiteDatabase.execSQL(sql);

            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }
    }

    //直接從資料庫中刪除特定的Item
    public boolean DeleteItemFromDB(RecordItem item)
    {
        try
        {
            // Matches on date, project and hole rather than on ID, so every row sharing all three
            // values is deleted, with the date compared at seconds precision.
            String sql_start = "delete from " +m_TableName +" where " ;
            //記錄日期
            String sql_where_1 = sql_start + "RecordDate = '" + Date2String(item.GetRecordDate())+ "' and " ;
            //專案名稱
            String sql_where_2 = sql_where_1+ "ProjectName = '" + EscapeSqlString(item.GetProjectName())+ "' and " ;
            //孔位名稱
            String sql_where_3 = sql_where_2+ "HoleName = '" + EscapeSqlString(item.GetHoleName())+ "'" +";" ;

            m_SQLiteDatabase.execSQL(sql_where_3);

            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }
    }

    //直接修改資料庫中指定ID的資料
    public boolean ModifyItemFromDB(int RecordItem_ID,RecordItem item)
    {
        // An ID that matches no row updates nothing but still returns true, because execSQL raises
        // no error for that.
        try
        {
            //將要存檔的Item中的資料List做好字串處理
            item.CalculateListString();
            //開始做更新的資料處理
            String sql_stsrt = "update " +m_TableName+ " set " ;

            //記錄日期
            String sql_date = sql_stsrt + "RecordDate = '" + Date2String(item.GetRecordDate())+ "', " ;
            //專案名稱
            String sql_project = sql_date+ "ProjectName = '" + EscapeSqlString(item.GetProjectName())+ "', " ;
            //孔位名稱
            String sql_hole = sql_project+ "HoleName = '" + EscapeSqlString(item.GetHoleName())+ "', " ;
            //開始深度
            String sql_depthstart = sql_hole+ "DepthStart = " + item.GetStartDepth()+ ", " ;
            //結束深度
            String sql_depthend = sql_depthstart+ "DepthEnd = " + item.GetEndDepth()+ ", " ;
            //測量間距
            String sql_measureinterval = sql_depthend+ "MeasureInterval = " + item.GetMeasureInterval()+ ", " ;
            //單位
            String sql_unit = sql_measureinterval+ "Unit = '" + EscapeSqlString(item.GetUnit())+ "', " ;
            //操作人員
            String sql_operator = sql_unit+ "Operator = '" + EscapeSqlString(item.GetOperator())+ "', " ;

            //資料筆數
            String sql_datacount = sql_operator+ "DataCount = " + item.GetDataCount()+ ", " ;

            //深度列表(string)
            String sql_listdepth = sql_datacount+ "ListDepth = '" + EscapeSqlString(item.GetListString_Depth())+ "', " ;
            //X進量+
            String sql_embedded_x_positive = sql_listdepth+ "ListData_X_Positive = '" + EscapeSqlString(item.GetListString_Data_X_Positive())+ "', " ;
            //Y進量+
            String sql_embedded_y_positive = sql_embedded_x_positive+ "ListData_Y_Positive = '" + EscapeSqlString(item.GetListString_Data_Y_Positive())+ "', " ;
            //T進量+
            String sql_embedded_t_positive = sql_embedded_y_positive+ "ListData_T_Positive = '" + EscapeSqlString(item.GetListString_Data_T_Positive())+ "', " ;
            //X進量-
            String sql_embedded_x_negative = sql_embedded_t_positive+ "ListData_X_Negative = '" + EscapeSqlString(item.GetListString_Data_X_Negative())+ "', " ;
            //Y進量-
            String sql_embedded_y_negative = sql_embedded_x_negative+ "ListData_Y_Negative = '" + EscapeSqlString(item.GetListString_Data_Y_Negative())+ "', " ;
            //T進量-
            String sql_embedded_t_negative = sql_embedded_y_negative+ "ListData_T_Negative = '" + EscapeSqlString(item.GetListString_Data_T_Negative())+ "', " ;

            //註記
            String sql_note = sql_embedded_t_negative+ "Note = '" + EscapeSqlString(item.GetNote())+ "' " ;

            //加上要更新的ID
            String sql = sql_note + " where ID = " + RecordItem_ID+ ";" ;

            // The target row comes from the RecordItem_ID parameter, not from item's own ID, and
            // the ID column itself is never rewritten.
            m_SQLiteDatabase.execSQL(sql);

            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }
    }

    //新增Item到資料庫
    public boolean AddItemToDB(RecordItem item)
    {
        // ID is left out of the column list so the database assigns it; item's own ID is not
        // updated afterwards.
        try
        {
            //Insert語法
            String sql_start ;
            //將要存檔的Item中的資料List做好字串處理
            item.CalculateListString();

            //開始存入新的資料
            sql_start = "insert into " +m_TableName+ " (RecordDate,ProjectName,HoleName," ;
            //進入深度測量內容
            String sql_depthdata = sql_start + "DepthStart,DepthEnd,MeasureInterval," ;
            //進入其它內容
            String sql_otherdata = sql_depthdata + "Unit,Operator,DataCount,ListDepth," ;
            //進入六個資料點
            String sql_embeddeddata = sql_otherdata + "ListData_X_Positive,ListData_Y_Positive,ListData_T_Positive," ;
            // The 17 column names here must stay in the same order as the 17 values appended
            // below, because values are matched by position.
            sql_embeddeddata = sql_embeddeddata + "ListData_X_Negative,ListData_Y_Negative,ListData_T_Negative," ;
            //最後是註解欄
            String sql_values = sql_embeddeddata + "Note) values(" ;

            //Insert後的資料串
            //記錄日期
            String sql_date = sql_values + "'" + Date2String(item.GetRecordDate())+ "'," ;
            //專案名稱
            String sql_project = sql_date+ "'" + EscapeSqlString(item.GetProjectName())+ "'," ;
            //孔位名稱
            String sql_hole = sql_project+ "'" + EscapeSqlString(item.GetHoleName())+ "'," ;
            //開始深度
            String sql_depthstart = sql_hole+ item.GetStartDepth()+ "," ;
            //結束深度
            String sql_depthend = sql_depthstart+ item.GetEndDepth()+ "," ;
            //測量間距
            String sql_measureinterval = sql_depthend+ item.GetMeasureInterval()+ "," ;
            //單位
            String sql_unit = sql_measureinterval+ "'" + EscapeSqlString(item.GetUnit())+ "'," ;
            //操作人員
            String sql_operator = sql_unit+ "'" + EscapeSqlString(item.GetOperator())+ "'," ;

            //資料筆數
            String sql_datacount = sql_operator+ item.GetDataCount()+ "," ;

            //深度列表(string)
            String sql_listdepth = sql_datacount+ "'" + EscapeSqlString(item.GetListString_Depth())+ "'," ;
            //X進量+
            String sql_embedded_x_positive = sql_listdepth+ "'" + EscapeSqlString(item.GetListString_Data_X_Positive())+ "'," ;
            //Y進量+
            String sql_embedded_y_positive = sql_embedded_x_positive+ "'" + EscapeSqlString(item.GetListString_Data_Y_Positive())+ "'," ;
            //T進量+
            String sql_embedded_t_positive = sql_embedded_y_positive+ "'" + EscapeSqlString(item.GetListString_Data_T_Positive())+ "'," ;
            //X進量-
            String sql_embedded_x_negative = sql_embedded_t_positive+ "'" + EscapeSqlString(item.GetListString_Data_X_Negative())+ "'," ;
            //Y進量-
            String sql_embedded_y_negative = sql_embedded_x_negative+ "'" + EscapeSqlString(item.GetListString_Data_Y_Negative())+ "'," ;
            //T進量-
            String sql_embedded_t_negative = sql_embedded_y_negative+ "'" + EscapeSqlString(item.GetListString_Data_T_Negative())+ "'," ;

            //註記
            String sql = sql_embedded_t_negative+ "'" + EscapeSqlString(item.GetNote())+ "')" ;

            // Numbers are written with Java's default float and int text, which SQLite reads back
            // as numeric literals.
            m_SQLiteDatabase.execSQL(sql);

            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }

    }

    //取得安卓資料庫
    public MyDatabaseHelper GetMyDatabaseHelper() {
        // Returns null for an object built from a file path.
        return m_DBHelper;
    }

    //取得資料庫連線
    public SQLiteDatabase GetSQLiteDatabase() {
        // Hands out the live connection, so closing it elsewhere affects this object too.
        return m_SQLiteDatabase;
    }

    //取得資料表名稱
    public String GetTableName() {
        // The table name used by every statement in this class.
        return m_TableName;
    }

    //手動關閉資料庫
    public boolean CloseDB() {
        try
        {
            // After this, queries and statements fail until ReOpenDB succeeds.
            m_SQLiteDatabase.close();
            m_LastError = "";
            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }
    }

    //重新打開資料庫
    public boolean ReOpenDB() {
        try
        {
            // A connection that is still open is kept as is, and the table name is not re-read.
            if((m_SQLiteDatabase!= null)&&(m_SQLiteDatabase.isOpen())){
                return true;
            }
            // Reopens through the helper and re-reads its table name, replacing any name given by
            // the file-path constructor.
            m_SQLiteDatabase = m_DBHelper.getWritableDatabase();
            m_TableName = m_DBHelper.GetTableName();
            m_LastError = "";
            return true;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            return false;
        }
    }

    //取得最後執行的錯誤訊息
    public String GetLastError() {
        // Holds the message from the latest failure; CloseDB and a successful ReOpenDB reset it to
        // empty, while other successful calls leave an older message in place.
        return m_LastError;
    }

    //設定有資料發生異動
    public void SetModify() {
        // Marks the shared list as edited; the list methods call this after each successful
        // change.
        m_Has_Modify =true;
    }

    public void SetModify(boolean value) {
        // Lets callers clear the flag after saving, or set it directly.
        m_Has_Modify = value;
    }

    /**
     * True after a list edit, false after a reset or a load through the shared list.
     */
    public boolean HasModify() { return m_Has_Modify; }

    public ArrayList<RecordItem> GetList_RecordData() {
        // Returns the live list, so changes a caller makes to it directly do not set the modify
        // flag.
        return m_List_RecordData;
    }

    public void AddItemToList_RecordData(RecordItem item) {
        // Appends without checking for duplicates, so the same item can be added twice.
        m_List_RecordData.add(item);
        //進行異動狀態設定
        SetModify();
    }

    public boolean RemoveItemFromList_RecordData(RecordItem item) {
        boolean result;
        // indexOf finds the first element that is equal by equals(), so only that first match is
        // removed.
        int index = m_List_RecordData.indexOf(item);

        if(index > -1){
            result = RemoveItemFromList_RecordData(index);
        }else{
            // The error names the item by project and hole so the message can be traced to a
            // record.
            m_LastError = "Remove Item Not Found :" + item.GetProjectName() + ":" +item.GetHoleName();
            result = false;
        }
        return result;

    }

    public boolean RemoveItemFromList_RecordData(int index) {
        boolean result;
        //安全檢查
        if(index < m_List_RecordData.size())
        {
            // Because index is an int, this calls the remove-by-position overload, not
            // remove-by-object.
            m_List_RecordData.remove(index);
            result = true;

            //進行異動狀態設定
            SetModify();

        }else{
            // Only indexes at or past the end of the list reach this branch.
            m_LastError = "RemoveItem Index Out Of Range :" + index;
            result = false;
        }
        return result;
    }

    public boolean ModifyItemFromList_RecordData(RecordItem org_item,RecordItem modify_item) {
        boolean result;
        // As with removal, only the first equal element is replaced.
        int index = m_List_RecordData.indexOf(org_item);

        if(index > -1){
            result = ModifyItemFromList_RecordData(index,modify_item);
        }else{
            m_LastError = "ModifyItem Not Found :" + org_item.GetProjectName() + ":" +org_item.GetHoleName();
            result = false;
        }
        return result;

    }

    public boolean ModifyItemFromList_RecordData(int index,RecordItem modify_item) {
        boolean result;

        //安全檢查
        if(index < m_List_RecordData.size())
        {
            // set replaces the element in place, so the list size and the order of other items do
            // not change.
            m_List_RecordData.set(index, modify_item);
            result = true;

            //進行異動狀態設定
            SetModify();
        }else{
            m_LastError = "ModifyItem Index Out Of Range :" + index;
            result = false;
        }
        return result;
    }

    /**
     * Unlike ResetData, this keeps the same list object and leaves the modify flag as it was.
     */
    public void ClearList_RecordData() {
        m_List_RecordData.clear();
    }

    public Date String2Date(String d)
    {
        Date tmp;
        try
        {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
            // Parsing the given String to Date object
            tmp = dateFormat.parse(d, new ParsePosition(0));
            // The ParsePosition overload of parse returns null instead of throwing when the text
            // does not match, so the caller can receive null here.
            return tmp;
        }
        catch (Exception e)
        {
            m_LastError = e.getMessage().toString();
            // When parsing throws, the current time is used so the item still gets a date.
            tmp = new Date(System.currentTimeMillis());
            return tmp;
        }
    }

    public String Date2String(Date d)
    {
        // Uses the same pattern and locale as String2Date, so a date written here parses back to
        // the same second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN).format(d);
    }

    //將字串中的單引號跳脫，避免破壞SQL字串常值
    private static String EscapeSqlString(Object value)
    {
        // Doubling each single quote keeps the value inside its SQL quotes, for example it's
        // becomes it''s; String.valueOf turns a null value into the text null.
        return String.valueOf(value).replace("'", "''");
    }

}
