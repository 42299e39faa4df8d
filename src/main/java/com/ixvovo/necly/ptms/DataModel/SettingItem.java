/*
 * Keeps the app's settings in memory and in step with a name/value settings table reached through
 * DataBase_Setting. The constructor fills every field with built-in defaults. LoadFromDb then
 * overwrites each field whose name appears as a row, and inserts rows for the newer keys that were
 * absent. SaveToDb writes back only the rows whose stored text differs from the current value, and
 * only after a setter has marked the object dirty. Operator names are kept twice: as a delimited
 * string that is persisted, and as a most-recent-first list rebuilt from that string.
 */
package com.ixvovo.necly.ptms.DataModel;

import android.database.Cursor;

import com.ixvovo.necly.ptms.MainActivity;
import com.ixvovo.necly.ptms.utils.DataBase_Setting;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;

import java.util.ArrayList;

/**
 * Each instance mirrors one settings table. Call LoadFromDb before any setter: loading ends by
 * clearing the dirty flag, which would drop the mark left by an earlier change, and it also
 * overwrites fields with the stored rows.
 */
public class SettingItem
{
    //主資料庫物件
    private DataBase_Setting m_DataBase_Setting = null;

    //程式是否有更動資料---若有，在下讓程式離開背景時記得寫回資料庫
    private boolean m_Has_Modify = false;

    //=========================================使用者帳號設定===================================
    //使用者名稱
    private String m_UserName;

    //=========================================使用者基本設定===================================
    //使用者信箱
    private String m_UserMail;
    //Project 索引
    private int m_ProjectIndex;
    //Hole 索引
    private int m_HoleIndex;
    //自動測點功能啟用
    private int m_AutoHoleEnabled;
    //測量人員名稱
    private String m_OperatorString;
    //測量人員名稱(陣列大小)
    private ArrayList<String> m_List_Operator;
    //是否自動連線設備
    private int m_AutoConnectDevice;
    //自動連線設備名稱
    private String m_DeviceName;
    //自動連線設備MAC位址
    private String m_DeviceMACAdd;

    //=========================================一般設定=======================================
    //GPS判斷誤差值
    private double m_Diff_GPS;
    //資料型態
    private int m_Index_DataType;
    //計算順序
    private int m_Index_CalculationOrder;
    //觀看類型
    private int m_Index_ViewType;
    //是否需自動測量
    private int m_AutoDataMeasure;

    //=========================================進階設定=======================================
    //穩定計數
    private int m_Stable_Count;
    //穩定誤差值
    private int m_Stable_Diff;
    //資料誤差值(設定為多少以上為變形)
    private int m_DataChange_Diff;
    //語系選項
    private int m_Language_Index;
    //App Version
    private String m_AppVersion;

    //=========================================相對基線基準值=======================================
    //資料型態
    private int m_Index_DataType_RA;
    //計算順序
    private int m_Index_CalculationOrder_RA;
    //基準值X
    private float m_TDisplacementAll_X_BL;
    //基準值Y
    private float m_TDisplacementAll_Y_BL;
    //基準值(Last)X
    private float m_TDisplacementAll_X_Last;
    //基準值(Last)Y
    private float m_TDisplacementAll_Y_Last;

    //=========================================單深定基準值=======================================
    //單深定-基準值X
    private float m_TCheckValue_X;
    //單深定-基準值Y
    private float m_TCheckValue_Y;
    //單深定-基準值(基線)X
    private float m_TCheckValue_X_BL;
    //單深定-基準值(基線)Y
    private float m_TCheckValue_Y_BL;
    //單深定-基準值(Last)X
    private float m_TCheckValue_X_Last;
    //單深定-基準值(Last)Y
    private float m_TCheckValue_Y_Last;


    //----------------------------------------------------
    //Reserve參數
    private int m_KeepScreenON;
    /**
     * Each reserve field is used in the shown code only for load, insert-if-missing, save and its
     * getter and setter. What the value means is up to the callers.
     */
    private int m_DetectConnections;
    private int m_ExportType;
    private int m_ClearExportedFiles;
    /**
     * Float reserves go through the float overload of ItemHasModify, so they are compared as
     * six-decimal %f text; 0.0f compares as "0.000000".
     */
    private float m_Reserve_Float1;
    private float m_Reserve_Float2;
    private float m_Reserve_Float3;
    private float m_Reserve_Float4;
    /**
     * Int reserves start at 0 and are compared as plain %d text such as "0".
     */
    private int m_Reserve_Int1;
    private int m_Reserve_Int2;
    private int m_Reserve_Int3;
    private int m_Reserve_Int4;
    /**
     * String reserves start empty and are compared with String.equals, so any difference in
     * spacing or case counts as a change.
     */
    private String m_Reserve_String1;
    private String m_Reserve_String2;
    private String m_Reserve_String3;
    private String m_Reserve_String4;

    //---------------------對應到資料庫中是否有對應名稱項目----------用於當程式如新舊新舊更新
    //DataChange_Diff
    private boolean m_HasItem_DataChange_Diff;
    //Language_Index
    private boolean m_HasItem_Language_Index;
    //App Version
    private boolean m_HasItem_AppVersion;

    //相對基線基準值 --------------------------------- 資料型態
    private boolean m_HasItem_Index_DataType_RA;
    //相對基線基準值 --------------------------------- 計算順序
    private boolean m_HasItem_Index_CalculationOrder_RA;
    //相對基線基準值 --------------------------------- 基準值X
    private boolean m_HasItem_TDisplacementAll_X_BL;
    //相對基線基準值 --------------------------------- 基準值Y
    private boolean m_HasItem_TDisplacementAll_Y_BL;
    //相對基線基準值 --------------------------------- 基準值(Last)X
    private boolean m_HasItem_TDisplacementAll_X_Last;
    //相對基線基準值 --------------------------------- 基準值(Last)Y
    private boolean m_HasItem_TDisplacementAll_Y_Last;
    //單深定 -------------------------------------基準值X
    private boolean m_HasItem_TCheckValue_X;
    //單深定 -------------------------------------基準值Y
    private boolean m_HasItem_TCheckValue_Y;
    //單深定 -------------------------------------基準值(基線)X
    private boolean m_HasItem_TCheckValue_X_BL;
    //單深定 -------------------------------------基準值(基線)Y
    private boolean m_HasItem_TCheckValue_Y_BL;
    //單深定 -------------------------------------基準值(Last)X
    private boolean m_HasItem_TCheckValue_X_Last;
    //單深定 -------------------------------------基準值(Last)Y
    private boolean m_HasItem_TCheckValue_Y_Last;


    //----------------------------------------------------對應到資料庫中是否有對應名稱項目----用於當程式如新舊新舊更新
    private boolean m_HasItem_KeepScreenON;
    /**
     * Each HasItem flag starts false in ResetData and becomes true only when LoadFromDb meets a
     * row of that name. AddNewItemToDB inserts a row for every flag that is still false. Older
     * keys such as UserName have no flag and are never inserted by this class.
     */
    private boolean m_HasItem_DetectConnections;
    private boolean m_HasItem_ExportType;
    private boolean m_HasItem_ClearExportedFiles;
    /**
     * Float reserve flags follow the same rule: false after a reset, true once their row has been
     * read.
     */
    private boolean m_HasItem_Reserve_Float1;
    private boolean m_HasItem_Reserve_Float2;
    private boolean m_HasItem_Reserve_Float3;
    private boolean m_HasItem_Reserve_Float4;
    private boolean m_HasItem_Reserve_Int1;
    private boolean m_HasItem_Reserve_Int2;
    private boolean m_HasItem_Reserve_Int3;
    private boolean m_HasItem_Reserve_Int4;
    /**
     * Once a string reserve's flag is true, AddNewItemToDB skips inserting that reserve, even when
     * its stored value is an empty string.
     */
    private boolean m_HasItem_Reserve_String1;
    private boolean m_HasItem_Reserve_String2;
    private boolean m_HasItem_Reserve_String3;
    private boolean m_HasItem_Reserve_String4;

    /**
     * Builds the database wrapper from the helper and then resets. Until LoadFromDb runs, every
     * getter returns a built-in default.
     */
    public SettingItem(MyDatabaseHelper p_MyDatabaseHelper)
    {
        // The wrapper made here serves every later load, comparison and write, unless
        // SetDataBase_Setting replaces it.
        m_DataBase_Setting = new DataBase_Setting(p_MyDatabaseHelper);
        ResetData();
    }
    /**
     * Restores every setting to its default and clears the dirty flag and all HasItem flags. The
     * database is not touched, so a SaveToDb that follows returns at once unless a setter runs in
     * between.
     */
    public void ResetData()
    {
        m_Has_Modify = false;
        // Each default below lasts only until LoadFromDb finds a row with the matching name; a key
        // with no row keeps its default.
        m_UserName = "Corvin";
        m_UserMail = "studio@mail.example";
        m_ProjectIndex = 0;
        m_HoleIndex = 0;
        // Switch-like settings are ints rather than booleans, so they are compared and written
        // through the %d path as decimal text.
        m_AutoHoleEnabled = 1;
        m_OperatorString = "Robin";
        // A new list replaces any list handed out earlier by GetList_Operator, so callers still
        // holding the old reference stop seeing updates.
        m_List_Operator = new ArrayList<>();
        // Keeps the list in line with the default m_OperatorString, which holds one name and no
        // separator.
        m_List_Operator.add("Robin");
        m_AutoConnectDevice = 1;
        m_DeviceName = "WH-BLE 103";
        m_DeviceMACAdd = "00:11:22:33:44:55";
        // Stored and compared through Double.toString, so this default travels as the text
        // "0.005".
        m_Diff_GPS = 0.005;
        m_Index_DataType = 0;
        m_Index_CalculationOrder = 0;
        m_Index_ViewType = 0;
        m_AutoDataMeasure = 0;
        // Stable_Count, Stable_Diff and DataChange_Diff default to 4, 3 and 6. Only
        // DataChange_Diff is inserted by AddNewItemToDB when its row is missing.
        m_Stable_Count = 4;
        m_Stable_Diff = 3;
        m_DataChange_Diff = 6;
        m_Language_Index = 0;
        // AppVersion is an ordinary setting. It is inserted when the table lacks its row and is
        // otherwise replaced by the stored text; nothing here compares it with anything else.
        m_AppVersion = "1.10.0110";

        m_Index_DataType_RA = 0;
        m_Index_CalculationOrder_RA = 0;
        // The relative-baseline defaults are inserted only when their rows are missing. Once a row
        // exists, its value wins on every load.
        m_TDisplacementAll_X_BL = 0.2f;
        m_TDisplacementAll_Y_BL = 0.3f;
        m_TDisplacementAll_X_Last = 0.5f;
        m_TDisplacementAll_Y_Last = 0.6f;


        // All six check values default to 3.0f; a missing row is inserted with 3.0f.
        m_TCheckValue_X = 3.0f;
        m_TCheckValue_Y = 3.0f;
        m_TCheckValue_X_BL = 3.0f;
        m_TCheckValue_Y_BL = 3.0f;
        m_TCheckValue_X_Last = 3.0f;
        m_TCheckValue_Y_Last = 3.0f;



        // Reserve defaults are zero or the empty string; they are inserted only for rows absent
        // from the table.
        m_KeepScreenON = 0;
        m_DetectConnections = 0;
        m_ExportType = 0;
        m_ClearExportedFiles = 0;
        m_Reserve_Float1 = 0f;
        m_Reserve_Float2 = 0f;
        m_Reserve_Float3 = 0f;
        m_Reserve_Float4 = 0f;
        m_Reserve_Int1 = 0;
        m_Reserve_Int2 = 0;
        m_Reserve_Int3 = 0;
        m_Reserve_Int4 = 0;
        m_Reserve_String1 = "";
        m_Reserve_String2 = "";
        m_Reserve_String3 = "";
        m_Reserve_String4 = "";

        //---------------------對應到資料庫中是否有對應名稱項目---------
        //DataChange_Diff
        m_HasItem_DataChange_Diff = false;
        //Language_Index
        m_HasItem_Language_Index = false;
        //App Version
        m_HasItem_AppVersion = false;
        //相對基線基準值 --------------------------------- 資料型態
        m_HasItem_Index_DataType_RA = false;
        //相對基線基準值 --------------------------------- 計算順序
        m_HasItem_Index_CalculationOrder_RA = false;
        //相對基線基準值 --------------------------------- 基準值X
        m_HasItem_TDisplacementAll_X_BL = false;
        //相對基線基準值 --------------------------------- 基準值Y
        m_HasItem_TDisplacementAll_Y_BL = false;
        //相對基線基準值 --------------------------------- 基準值(Last)X
        m_HasItem_TDisplacementAll_X_Last = false;
        //相對基線基準值 --------------------------------- 基準值(Last)Y
        m_HasItem_TDisplacementAll_Y_Last = false;
        //單深定
        m_HasItem_TCheckValue_X = false;
        // The flags are reset along with the values, so a LoadFromDb after ResetData detects
        // missing rows afresh.
        m_HasItem_TCheckValue_Y = false;
        m_HasItem_TCheckValue_X_BL = false;
        m_HasItem_TCheckValue_Y_BL = false;
        m_HasItem_TCheckValue_X_Last = false;
        m_HasItem_TCheckValue_Y_Last = false;

        //------------對應到db物件教多判別
        m_HasItem_KeepScreenON = false;
        // Clearing every flag here lets AddNewItemToDB, after the next load, insert any row absent
        // from the current table.
        m_HasItem_DetectConnections = false;
        m_HasItem_ExportType = false;
        m_HasItem_ClearExportedFiles = false;
        m_HasItem_Reserve_Float1 = false;
        m_HasItem_Reserve_Float2 = false;
        m_HasItem_Reserve_Float3 = false;
        m_HasItem_Reserve_Float4 = false;
        m_HasItem_Reserve_Int1 = false;
        m_HasItem_Reserve_Int2 = false;
        m_HasItem_Reserve_Int3 = false;
        m_HasItem_Reserve_Int4 = false;
        m_HasItem_Reserve_String1 = false;
        m_HasItem_Reserve_String2 = false;
        m_HasItem_Reserve_String3 = false;
        m_HasItem_Reserve_String4 = false;
    }

    /**
     * Returns whatever the wrapper's Close reports; what counts as success is decided in
     * DataBase_Setting.
     */
    public boolean CloseDB()
    {
        return m_DataBase_Setting.Close();
    }
    /**
     * Returns whatever the wrapper's ReOpen reports; this object's fields are not reloaded, so
     * call LoadFromDb if fresh values are needed.
     */
    public boolean ReOpenDB()
    {
        return m_DataBase_Setting.ReOpen();
    }

    //從資料庫中讀取資料
    public void LoadFromDb()
    {
        // Without a database, nothing is loaded, and because the method returns before
        // AddNewItemToDB, no missing rows are inserted either; the fields keep their current
        // values.
        if (m_DataBase_Setting.GetSQLiteDatabase() == null) { return; }

        // Null projection and null selection read every column of every row; each row is then
        // matched on its Name text.
        Cursor l_Cursor_Item = m_DataBase_Setting.GetSQLiteDatabase().query(
                                m_DataBase_Setting.GetTableName(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
        //假如有資料
        if (l_Cursor_Item.moveToFirst())
        {
            // Walks every row once. A name not listed below is ignored. If a name appears in more
            // than one row, the last row read wins, because each later assignment overwrites the
            // earlier one.
            do
            {
                // Both columns are read as text. Numeric settings are parsed below, so a Value
                // that is not a valid number makes Integer.valueOf, Float.valueOf or
                // Double.valueOf throw NumberFormatException out of this method.
                String l_Name = l_Cursor_Item.getString(l_Cursor_Item.getColumnIndex("Name"));
                String l_Value = l_Cursor_Item.getString(l_Cursor_Item.getColumnIndex("Value"));

//------------------------------------
                if (l_Name.equals("UserName")) { m_UserName = l_Value; }
                else if (l_Name.equals("UserMail")) { m_UserMail = l_Value; }
                else if (l_Name.equals("ProjectIndex")) { m_ProjectIndex = Integer.valueOf(l_Value); }
                else if (l_Name.equals("HoleIndex")) { m_HoleIndex = Integer.valueOf(l_Value); }
                else if (l_Name.equals("AutoHoleEnabled")) { m_AutoHoleEnabled = Integer.valueOf(l_Value); }
                else if (l_Name.equals("Operator"))
                {
                    // The stored string alone is not enough; the list that AddData_ToListOperator
                    // and callers work on must be rebuilt from it.
                    m_OperatorString = l_Value;
                    // Example: a value holding three names joined by the separator yields a
                    // three-entry list in stored order, with blank pieces dropped.
                    ReloadList_Operator();
                }
                else if (l_Name.equals("AutoConnectDevice")) { m_AutoConnectDevice = Integer.valueOf(l_Value); }
                else if (l_Name.equals("DeviceName")) { m_DeviceName = l_Value; }
                else if (l_Name.equals("DeviceMACAdd")) { m_DeviceMACAdd = l_Value; }
                else if (l_Name.equals("Diff_GPS")) { m_Diff_GPS = Double.valueOf(l_Value); }

                else if (l_Name.equals("Index_DataType")) { m_Index_DataType = Integer.valueOf(l_Value); }
                else if (l_Name.equals("Index_CalculationOrder")) { m_Index_CalculationOrder = Integer.valueOf(l_Value); }
                else if (l_Name.equals("Index_ViewType")) { m_Index_ViewType = Integer.valueOf(l_Value); }
                else if (l_Name.equals("AutoDataMeasure")) { m_AutoDataMeasure = Integer.valueOf(l_Value); }
                else if (l_Name.equals("Stable_Count")) { m_Stable_Count = Integer.valueOf(l_Value); }
                else if (l_Name.equals("Stable_Diff")) { m_Stable_Diff = Integer.valueOf(l_Value); }
                else if (l_Name.equals("DataChange_Diff"))
                {
                    // From here on, each branch also sets its HasItem flag, so AddNewItemToDB
                    // knows this row already exists and does not insert it again.
                    m_DataChange_Diff = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_DataChange_Diff = true;
                }
                else if (l_Name.equals("Language_Index"))
                {
                    // An existing Language_Index row also counts as present; only its value is
                    // taken, and nothing is inserted.
                    m_Language_Index = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Language_Index = true;
                }
                else if (l_Name.equals("AppVersion"))
                {
                    m_AppVersion = l_Value;
                    //對應到db物件教多判別
                    m_HasItem_AppVersion = true;
                }
                //相對基線基準值 --------------------------------- 資料型態
                else if (l_Name.equals("Index_DataType_RA"))
                {
                    // The relative-baseline keys follow the same pattern: parse the value, then
                    // record that the row exists.
                    m_Index_DataType_RA = Integer.valueOf(l_Value);
                    m_HasItem_Index_DataType_RA = true;
                }
                //相對基線基準值 --------------------------------- 計算順序
                else if (l_Name.equals("Index_CalculationOrder_RA"))
                {
                    m_Index_CalculationOrder_RA = Integer.valueOf(l_Value);
                    m_HasItem_Index_CalculationOrder_RA = true;
                }
                //相對基線基準值 --------------------------------- 基準值X
                else if (l_Name.equals("TDisplacementAll_X_BL"))
                {
                    // Parsed with Float.valueOf, so text written by the %f formatter, such as
                    // "0.200000", reads back as 0.2f.
                    m_TDisplacementAll_X_BL = Float.valueOf(l_Value);
                    m_HasItem_TDisplacementAll_X_BL = true;
                }
                //相對基線基準值 --------------------------------- 基準值Y
                else if (l_Name.equals("TDisplacementAll_Y_BL"))
                {
                    m_TDisplacementAll_Y_BL = Float.valueOf(l_Value);
                    m_HasItem_TDisplacementAll_Y_BL = true;
                }
                //相對基線基準值 --------------------------------- 基準值(Last)X
                else if (l_Name.equals("TDisplacementAll_X_Last"))
                {
                    m_TDisplacementAll_X_Last = Float.valueOf(l_Value);
                    m_HasItem_TDisplacementAll_X_Last = true;
                }
                //相對基線基準值 --------------------------------- 基準值(Last)Y
                else if (l_Name.equals("TDisplacementAll_Y_Last"))
                {
                    m_TDisplacementAll_Y_Last = Float.valueOf(l_Value);
                    m_HasItem_TDisplacementAll_Y_Last = true;
                }
                //單深定
                else if (l_Name.equals("TCheckValue_X"))
                {
                    // The check-value keys follow the same parse-and-flag pattern as the baseline
                    // keys above.
                    m_TCheckValue_X = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_X = true;
                }
                else if (l_Name.equals("TCheckValue_Y"))
                {
                    m_TCheckValue_Y = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_Y = true;
                }
                //單深定
                else if (l_Name.equals("TCheckValue_X_BL"))
                {
                    m_TCheckValue_X_BL = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_X_BL = true;
                }
                else if (l_Name.equals("TCheckValue_Y_BL"))
                {
                    m_TCheckValue_Y_BL = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_Y_BL = true;
                }
                //單深定
                else if (l_Name.equals("TCheckValue_X_Last"))
                {
                    m_TCheckValue_X_Last = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_X_Last = true;
                }
                else if (l_Name.equals("TCheckValue_Y_Last"))
                {
                    m_TCheckValue_Y_Last = Float.valueOf(l_Value);
                    m_HasItem_TCheckValue_Y_Last = true;
                }

                else if (l_Name.equals("KeepScreenON"))
                {
                    // The reserve keys below follow the same pattern; each one found suppresses
                    // its insert in AddNewItemToDB.
                    m_KeepScreenON = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_KeepScreenON = true;
                }
                else if (l_Name.equals("DetectConnections"))
                {
                    m_DetectConnections = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_DetectConnections = true;
                }
                else if (l_Name.equals("ExportType"))
                {
                    m_ExportType = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_ExportType = true;
                }
                else if (l_Name.equals("ClearExportedFiles"))
                {
                    m_ClearExportedFiles = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_ClearExportedFiles = true;
                }
                else if (l_Name.equals("Reserve_Float1"))
                {
                    // Float reserves are parsed with Float.valueOf, like the displacement values.
                    m_Reserve_Float1 = Float.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Float1 = true;
                }
                else if (l_Name.equals("Reserve_Float2"))
                {
                    m_Reserve_Float2 = Float.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Float2 = true;
                }
                else if (l_Name.equals("Reserve_Float3"))
                {
                    m_Reserve_Float3 = Float.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Float3 = true;
                }
                else if (l_Name.equals("Reserve_Float4"))
                {
                    m_Reserve_Float4 = Float.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Float4 = true;
                }
                else if (l_Name.equals("Reserve_Int1"))
                {
                    // Int reserves use Integer.valueOf, so decimal text such as "1.0" would throw.
                    m_Reserve_Int1 = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Int1 = true;
                }
                else if (l_Name.equals("Reserve_Int2"))
                {
                    m_Reserve_Int2 = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Int2 = true;
                }
                else if (l_Name.equals("Reserve_Int3"))
                {
                    m_Reserve_Int3 = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Int3 = true;
                }
                else if (l_Name.equals("Reserve_Int4"))
                {
                    m_Reserve_Int4 = Integer.valueOf(l_Value);
                    //對應到db物件教多判別
                    m_HasItem_Reserve_Int4 = true;
                }
                else if (l_Name.equals("Reserve_String1"))
                {
                    // String values are kept exactly as read, with no trimming.
                    m_Reserve_String1 = l_Value;
                    //對應到db物件教多判別
                    m_HasItem_Reserve_String1 = true;
                }
                else if (l_Name.equals("Reserve_String2"))
                {
                    m_Reserve_String2 = l_Value;
                    //對應到db物件教多判別
                    m_HasItem_Reserve_String2 = true;
                }
                else if (l_Name.equals("Reserve_String3"))
                {
                    m_Reserve_String3 = l_Value;
                    //對應到db物件教多判別
                    m_HasItem_Reserve_String3 = true;
                }
                else if (l_Name.equals("Reserve_String4"))
                {
                    m_Reserve_String4 = l_Value;
                    //對應到db物件教多判別
                    m_HasItem_Reserve_String4 = true;
                }

            } while (l_Cursor_Item.moveToNext());
        }
        // Closed once all rows have been read; the inserts that follow go through the wrapper, not
        // through this cursor.
        l_Cursor_Item.close();

        //當有新增資料時 且 資料庫中沒有該項目 加入到資料庫中
        AddNewItemToDB();

    }

    //當有新增資料時 且 資料庫中沒有該項目 加入到資料庫中
    public void AddNewItemToDB()
    {
        //不同版本 可能要 新增的資料
        if (!m_HasItem_DataChange_Diff)
        {
            // Each insert writes the current field value, which after a fresh ResetData is the
            // default. If a setter ran before loading, that value is inserted instead. With no
            // DataChange_Diff row and no earlier setter, the new row gets 6.
            m_DataBase_Setting.InsertItem("DataChange_Diff", m_DataChange_Diff);
        }
        // Flags are tested one by one, so a table missing several keys gets all of them in a
        // single pass.
        if (!m_HasItem_Language_Index)
        {
            m_DataBase_Setting.InsertItem("Language_Index", m_Language_Index);
        }
        if (!m_HasItem_AppVersion)
        {
            m_DataBase_Setting.InsertItem("AppVersion", m_AppVersion);
        }
        //相對基線基準值 --------------------------------- 資料型態
        if (!m_HasItem_Index_DataType_RA)
        {
            m_DataBase_Setting.InsertItem("Index_DataType_RA", m_Index_DataType_RA);
        }
        //相對基線基準值 --------------------------------- 計算順序
        if (!m_HasItem_Index_CalculationOrder_RA)
        {
            m_DataBase_Setting.InsertItem("Index_CalculationOrder_RA", m_Index_CalculationOrder_RA);
        }
        //相對基線基準值 --------------------------------- 基準值X
        if (!m_HasItem_TDisplacementAll_X_BL)
        {
            // If this float insert stores text other than six-decimal %f form, the first SaveToDb
            // after any setter will see the row as changed and rewrite it in %f form.
            m_DataBase_Setting.InsertItem("TDisplacementAll_X_BL", m_TDisplacementAll_X_BL);
        }
        //相對基線基準值 --------------------------------- 基準值Y
        if (!m_HasItem_TDisplacementAll_Y_BL)
        {
            m_DataBase_Setting.InsertItem("TDisplacementAll_Y_BL", m_TDisplacementAll_Y_BL);
        }
        //相對基線基準值 --------------------------------- 基準值(Last)X
        if (!m_HasItem_TDisplacementAll_X_Last)
        {
            m_DataBase_Setting.InsertItem("TDisplacementAll_X_Last", m_TDisplacementAll_X_Last);
        }
        //相對基線基準值 --------------------------------- 基準值(Last)Y
        if (!m_HasItem_TDisplacementAll_Y_Last)
        {
            m_DataBase_Setting.InsertItem("TDisplacementAll_Y_Last", m_TDisplacementAll_Y_Last);
        }
        //單深定 -------------------------------------基準值X
        if (!m_HasItem_TCheckValue_X)
        {
            // A missing check-value row is inserted with 3.0f unless a setter changed the field
            // before loading.
            m_DataBase_Setting.InsertItem("TCheckValue_X", m_TCheckValue_X);
        }
        //單深定 -------------------------------------基準值Y
        if (!m_HasItem_TCheckValue_Y)
        {
            m_DataBase_Setting.InsertItem("TCheckValue_Y", m_TCheckValue_Y);
        }
        //單深定 -------------------------------------基準值(基線)X
        if (!m_HasItem_TCheckValue_X_BL)
        {
            m_DataBase_Setting.InsertItem("TCheckValue_X_BL", m_TCheckValue_X_BL);
        }
        //單深定 -------------------------------------基準值(基線)Y
        if (!m_HasItem_TCheckValue_Y_BL)
        {
            m_DataBase_Setting.InsertItem("TCheckValue_Y_BL", m_TCheckValue_Y_BL);
        }
        //單深定 -------------------------------------基準值(Last)X
        if (!m_HasItem_TCheckValue_X_Last)
        {
            m_DataBase_Setting.InsertItem("TCheckValue_X_Last", m_TCheckValue_X_Last);
        }
        //單深定 -------------------------------------基準值(Last)Y
        if (!m_HasItem_TCheckValue_Y_Last)
        {
            m_DataBase_Setting.InsertItem("TCheckValue_Y_Last", m_TCheckValue_Y_Last);
        }



        // The reserve keys use the same insert-if-missing rule as the keys above.
        if (!m_HasItem_KeepScreenON)
        {
            m_DataBase_Setting.InsertItem("KeepScreenON", m_KeepScreenON);
        }
        if (!m_HasItem_DetectConnections)
        {
            m_DataBase_Setting.InsertItem("DetectConnections", m_DetectConnections);
        }
        if (!m_HasItem_ExportType)
        {
            m_DataBase_Setting.InsertItem("ExportType", m_ExportType);
        }
        if (!m_HasItem_ClearExportedFiles)
        {
            m_DataBase_Setting.InsertItem("ClearExportedFiles", m_ClearExportedFiles);
        }
        if (!m_HasItem_Reserve_Float1)
        {
            m_DataBase_Setting.InsertItem("Reserve_Float1", m_Reserve_Float1);
        }
        if (!m_HasItem_Reserve_Float2)
        {
            m_DataBase_Setting.InsertItem("Reserve_Float2", m_Reserve_Float2);
        }
        if (!m_HasItem_Reserve_Float3)
        {
            m_DataBase_Setting.InsertItem("Reserve_Float3", m_Reserve_Float3);
        }
        if (!m_HasItem_Reserve_Float4)
        {
            m_DataBase_Setting.InsertItem("Reserve_Float4", m_Reserve_Float4);
        }
        if (!m_HasItem_Reserve_Int1)
        {
            m_DataBase_Setting.InsertItem("Reserve_Int1", m_Reserve_Int1);
        }
        if (!m_HasItem_Reserve_Int2)
        {
            m_DataBase_Setting.InsertItem("Reserve_Int2", m_Reserve_Int2);
        }
        if (!m_HasItem_Reserve_Int3)
        {
            m_DataBase_Setting.InsertItem("Reserve_Int3", m_Reserve_Int3);
        }
        if (!m_HasItem_Reserve_Int4)
        {
            m_DataBase_Setting.InsertItem("Reserve_Int4", m_Reserve_Int4);
        }
        // A missing string reserve is inserted as empty text.
        if (!m_HasItem_Reserve_String1)
        {
            m_DataBase_Setting.InsertItem("Reserve_String1", m_Reserve_String1);
        }
        if (!m_HasItem_Reserve_String2)
        {
            m_DataBase_Setting.InsertItem("Reserve_String2", m_Reserve_String2);
        }
        if (!m_HasItem_Reserve_String3)
        {
            m_DataBase_Setting.InsertItem("Reserve_String3", m_Reserve_String3);
        }
        if (!m_HasItem_Reserve_String4)
        {
            m_DataBase_Setting.InsertItem("Reserve_String4", m_Reserve_String4);
        }

        //並且暫時認為未變更程式資料
        m_Has_Modify = false;
    }

    /**
     * Each comparison is its own query on the Name column, so one save issues 47 lookups, one per
     * key, plus one update per key that differs.
     */
    public void SaveToDb()
    {
        // The dirty flag is the only gate. Fields assigned without a setter, as LoadFromDb does,
        // do not set it, so such a change alone never reaches the table.
        if (!m_Has_Modify) { return; }

        // Calls the wrapper's ModifyItem directly after this check; the class's own ModifyItem
        // would run the same comparison query again.
        if (ItemHasModify("UserName", m_UserName)) { m_DataBase_Setting.ModifyItem("UserName", m_UserName); }
        if (ItemHasModify("UserMail", m_UserMail)) { m_DataBase_Setting.ModifyItem("UserMail", m_UserMail); }
        // Ints compare as %d text: a field of 3 against a stored "3" is unchanged, while against
        // "03" it counts as changed and is rewritten as "3".
        if (ItemHasModify("ProjectIndex", m_ProjectIndex)) { m_DataBase_Setting.ModifyItem("ProjectIndex", m_ProjectIndex); }
        if (ItemHasModify("HoleIndex", m_HoleIndex)) { m_DataBase_Setting.ModifyItem("HoleIndex", m_HoleIndex); }
        if (ItemHasModify("AutoHoleEnabled", m_AutoHoleEnabled)) { m_DataBase_Setting.ModifyItem("AutoHoleEnabled", m_AutoHoleEnabled); }
        // Only the joined string is saved. Edits to the list from GetList_Operator reach the table
        // only after CalculateString_Operator updates this string.
        if (ItemHasModify("Operator", m_OperatorString)) { m_DataBase_Setting.ModifyItem("Operator", m_OperatorString); }
        if (ItemHasModify("AutoConnectDevice", m_AutoConnectDevice)) { m_DataBase_Setting.ModifyItem("AutoConnectDevice", m_AutoConnectDevice); }
        if (ItemHasModify("DeviceName", m_DeviceName)) { m_DataBase_Setting.ModifyItem("DeviceName", m_DeviceName); }
        if (ItemHasModify("DeviceMACAdd", m_DeviceMACAdd)) { m_DataBase_Setting.ModifyItem("DeviceMACAdd", m_DeviceMACAdd); }
        // The double compares via Double.toString: 0.005 gives "0.005", so a stored "0.0050"
        // counts as changed and is rewritten.
        if (ItemHasModify("Diff_GPS", m_Diff_GPS)) { m_DataBase_Setting.ModifyItem("Diff_GPS", m_Diff_GPS); }
        if (ItemHasModify("Index_DataType", m_Index_DataType)) { m_DataBase_Setting.ModifyItem("Index_DataType", m_Index_DataType); }
        if (ItemHasModify("Index_CalculationOrder", m_Index_CalculationOrder)) { m_DataBase_Setting.ModifyItem("Index_CalculationOrder", m_Index_CalculationOrder); }
        if (ItemHasModify("Index_ViewType", m_Index_ViewType)) { m_DataBase_Setting.ModifyItem("Index_ViewType", m_Index_ViewType); }
        if (ItemHasModify("AutoDataMeasure", m_AutoDataMeasure)) { m_DataBase_Setting.ModifyItem("AutoDataMeasure", m_AutoDataMeasure); }
        if (ItemHasModify("Stable_Count", m_Stable_Count)) { m_DataBase_Setting.ModifyItem("Stable_Count", m_Stable_Count); }
        if (ItemHasModify("Stable_Diff", m_Stable_Diff)) { m_DataBase_Setting.ModifyItem("Stable_Diff", m_Stable_Diff); }
        // A key with no row at all compares as unchanged and is never written here; rows for the
        // newer keys are created by AddNewItemToDB.
        if (ItemHasModify("DataChange_Diff", m_DataChange_Diff)) { m_DataBase_Setting.ModifyItem("DataChange_Diff", m_DataChange_Diff); }
        if (ItemHasModify("Language_Index", m_Language_Index)) { m_DataBase_Setting.ModifyItem("Language_Index", m_Language_Index); }
        if (ItemHasModify("AppVersion", m_AppVersion)) { m_DataBase_Setting.ModifyItem("AppVersion", m_AppVersion); }
        //相對基線基準值 --------------------------------- 資料型態
        if (ItemHasModify("Index_DataType_RA", m_Index_DataType_RA)) { m_DataBase_Setting.ModifyItem("Index_DataType_RA", m_Index_DataType_RA); }
        //相對基線基準值 --------------------------------- 計算順序
        if (ItemHasModify("Index_CalculationOrder_RA", m_Index_CalculationOrder_RA)) { m_DataBase_Setting.ModifyItem("Index_CalculationOrder_RA", m_Index_CalculationOrder_RA); }
        //相對基線基準值 --------------------------------- 基準值X
        if (ItemHasModify("TDisplacementAll_X_BL", m_TDisplacementAll_X_BL)) { m_DataBase_Setting.ModifyItem("TDisplacementAll_X_BL", m_TDisplacementAll_X_BL); }
        //相對基線基準值 --------------------------------- 基準值Y
        if (ItemHasModify("TDisplacementAll_Y_BL", m_TDisplacementAll_Y_BL)) { m_DataBase_Setting.ModifyItem("TDisplacementAll_Y_BL", m_TDisplacementAll_Y_BL); }
        //相對基線基準值 --------------------------------- 基準值(Last)X
        if (ItemHasModify("TDisplacementAll_X_Last", m_TDisplacementAll_X_Last)) { m_DataBase_Setting.ModifyItem("TDisplacementAll_X_Last", m_TDisplacementAll_X_Last); }
        //相對基線基準值 --------------------------------- 基準值(Last)Y
        if (ItemHasModify("TDisplacementAll_Y_Last", m_TDisplacementAll_Y_Last)) { m_DataBase_Setting.ModifyItem("TDisplacementAll_Y_Last", m_TDisplacementAll_Y_Last); }
        //單深定 ------------------------------------- 基準值X
        if (ItemHasModify("TCheckValue_X", m_TCheckValue_X)) { m_DataBase_Setting.ModifyItem("TCheckValue_X", m_TCheckValue_X); }
        //單深定 ------------------------------------- 基準值Y
        if (ItemHasModify("TCheckValue_Y", m_TCheckValue_Y)) { m_DataBase_Setting.ModifyItem("TCheckValue_Y", m_TCheckValue_Y); }
        //單深定 ------------------------------------- 基準值(基線)X
        if (ItemHasModify("TCheckValue_X_BL", m_TCheckValue_X_BL)) { m_DataBase_Setting.ModifyItem("TCheckValue_X_BL", m_TCheckValue_X_BL); }
        //單深定 ------------------------------------- 基準值(基線)Y
        if (ItemHasModify("TCheckValue_Y_BL", m_TCheckValue_Y_BL)) { m_DataBase_Setting.ModifyItem("TCheckValue_Y_BL", m_TCheckValue_Y_BL); }
        //單深定 ------------------------------------- 基準值(Last)X
        if (ItemHasModify("TCheckValue_X_Last", m_TCheckValue_X_Last)) { m_DataBase_Setting.ModifyItem("TCheckValue_X_Last", m_TCheckValue_X_Last); }
        //單深定 ------------------------------------- 基準值(Last)Y
        if (ItemHasModify("TCheckValue_Y_Last", m_TCheckValue_Y_Last)) { m_DataBase_Setting.ModifyItem("TCheckValue_Y_Last", m_TCheckValue_Y_Last); }



        // The reserve keys are saved by the same compare-then-update rule.
        if (ItemHasModify("KeepScreenON", m_KeepScreenON)) { m_DataBase_Setting.ModifyItem("KeepScreenON", m_KeepScreenON); }
        if (ItemHasModify("DetectConnections", m_DetectConnections)) { m_DataBase_Setting.ModifyItem("DetectConnections", m_DetectConnections); }
        if (ItemHasModify("ExportType", m_ExportType)) { m_DataBase_Setting.ModifyItem("ExportType", m_ExportType); }
        if (ItemHasModify("ClearExportedFiles", m_ClearExportedFiles)) { m_DataBase_Setting.ModifyItem("ClearExportedFiles", m_ClearExportedFiles); }
        // Floats compare as six-decimal %f text: 1.5f becomes "1.500000", so a stored "1.5" counts
        // as changed and is rewritten in the longer form.
        if (ItemHasModify("Reserve_Float1", m_Reserve_Float1)) { m_DataBase_Setting.ModifyItem("Reserve_Float1", m_Reserve_Float1); }
        if (ItemHasModify("Reserve_Float2", m_Reserve_Float2)) { m_DataBase_Setting.ModifyItem("Reserve_Float2", m_Reserve_Float2); }
        if (ItemHasModify("Reserve_Float3", m_Reserve_Float3)) { m_DataBase_Setting.ModifyItem("Reserve_Float3", m_Reserve_Float3); }
        if (ItemHasModify("Reserve_Float4", m_Reserve_Float4)) { m_DataBase_Setting.ModifyItem("Reserve_Float4", m_Reserve_Float4); }
        if (ItemHasModify("Reserve_Int1", m_Reserve_Int1)) { m_DataBase_Setting.ModifyItem("Reserve_Int1", m_Reserve_Int1); }
        if (ItemHasModify("Reserve_Int2", m_Reserve_Int2)) { m_DataBase_Setting.ModifyItem("Reserve_Int2", m_Reserve_Int2); }
        if (ItemHasModify("Reserve_Int3", m_Reserve_Int3)) { m_DataBase_Setting.ModifyItem("Reserve_Int3", m_Reserve_Int3); }
        if (ItemHasModify("Reserve_Int4", m_Reserve_Int4)) { m_DataBase_Setting.ModifyItem("Reserve_Int4", m_Reserve_Int4); }
        // Strings are compared exactly; a stored value that differs only by spaces is rewritten.
        if (ItemHasModify("Reserve_String1", m_Reserve_String1)) { m_DataBase_Setting.ModifyItem("Reserve_String1", m_Reserve_String1); }
        if (ItemHasModify("Reserve_String2", m_Reserve_String2)) { m_DataBase_Setting.ModifyItem("Reserve_String2", m_Reserve_String2); }
        if (ItemHasModify("Reserve_String3", m_Reserve_String3)) { m_DataBase_Setting.ModifyItem("Reserve_String3", m_Reserve_String3); }
        if (ItemHasModify("Reserve_String4", m_Reserve_String4)) { m_DataBase_Setting.ModifyItem("Reserve_String4", m_Reserve_String4); }

        // Cleared after every key has been processed, whether or not any row differed.
        m_Has_Modify = false;
    }

    //-----------------------------------------工具區
    public void ReloadList_Operator()
    {
        // Emptied first, so reloading does not append duplicates to the entries already held.
        m_List_Operator.clear();
        // String.split takes a regular expression, and this separator is made only of letters and
        // '@', which have no special meaning, so it matches literally. Trailing empty pieces are
        // dropped by split.
        String l_StringGroup[] = m_OperatorString.split("@Corvin@");;
        for(int l_Index = 0; l_Index < l_StringGroup.length; l_Index++)
        {
            // Blank or whitespace-only pieces, such as those from two separators in a row, are
            // skipped; an empty stored string therefore yields an empty list.
            if(l_StringGroup[l_Index].trim().equals("")) { continue; }
            // Entries are trimmed but not deduplicated, so a name stored twice appears twice.
            m_List_Operator.add(l_StringGroup[l_Index].trim());
        }
    }

    //-----------------------------------------------------------
    public void CalculateString_Operator()
    {
        // Rebuilds the string from the list in list order; the first entry comes first in the
        // saved text.
        String l_NewString = "";
        for(int l_Index = 0; l_Index < m_List_Operator.size(); l_Index++)
        {
            l_NewString += m_List_Operator.get(l_Index);
            // Example: list [A, B] gives A, separator, B, separator, and the trailing separator is
            // then cut.
            l_NewString += "@Corvin@";
        }
        // Cuts only the final separator. For an empty list the string stays empty and endsWith is
        // false.
        if(l_NewString.endsWith("@Corvin@")){ l_NewString = l_NewString.substring(0, l_NewString.lastIndexOf("@Corvin@")); }
        //當原本開放列表和新的字串不同，才指定新的資料
        if(!m_OperatorString.equals(l_NewString)) { m_OperatorString = l_NewString; SetModify(); }
    }
    //-----------------------------------------新增對應資料至List_Operator
    public void AddData_ToListOperator(String p_Operator)
    {
        // Moves p_Operator to the front, adding it if absent, then caps the list at ten and
        // rebuilds the string. indexOf matches with exact, case-sensitive equals, and p_Operator
        // is not trimmed. Example: [A, B, C] with C gives index 2, so C is removed and reinserted
        // as [C, A, B]. Adding a new D to a full ten-entry list makes eleven, and the last entry
        // is dropped. CalculateString_Operator marks the object dirty only when the joined text
        // changes.
        int l_Index = m_List_Operator.indexOf(p_Operator);
        //如第一個就是原本已有的資料，則不動作
        if(l_Index == 0) {}
            //找沒有該資料
        else if(l_Index < 0) { m_List_Operator.add(0, p_Operator); }
            //原本有這筆資料，且位質不在首一位，則移除該資料，並加入首位
        else if(l_Index > 0) { m_List_Operator.remove(l_Index); m_List_Operator.add(0, p_Operator);}

        //當總數量大於10，則刪除最後一筆資料
        if(m_List_Operator.size() > 10){ m_List_Operator.remove(m_List_Operator.size() - 1); }
        //更新資料
        CalculateString_Operator();
    }

    //-----------------------------------------判別對應項目是否有修改-----------
    public boolean ItemHasModify(String p_ItemName, int p_Value) { return ItemHasModify(p_ItemName, String.format(MainActivity.MyLocale_EN, "%d", p_Value)); }
    /**
     * The int overload above formats with %d; this float overload uses %f, which always gives six
     * decimals, so 0.2f is compared as "0.200000". Both pass MainActivity.MyLocale_EN as the
     * locale.
     */
    public boolean ItemHasModify(String p_ItemName, float p_Value) { return ItemHasModify(p_ItemName, String.format(MainActivity.MyLocale_EN, "%f", p_Value)); }
    /**
     * Doubles use Double.toString instead of %f, so 0.005 compares as "0.005" rather than
     * "0.005000".
     */
    public boolean ItemHasModify(String p_ItemName, double p_Value) { return ItemHasModify(p_ItemName, Double.toString(p_Value)); }
    public boolean ItemHasModify(String p_ItemName, String p_Value)
    {
        // Starts false, so the result is true only when a row with this name is found and its text
        // differs. A missing row, or any exception during the query, including one from a null
        // database, yields false.
        boolean l_ItemHasModify = false;
        //原先字串資料
        String l_StringBuff = "";

        try
        {
            //取得資料庫物件表格名稱
            String l_TableName = m_DataBase_Setting.GetTableName();
            //取得資料表中的Value欄
            String[] l_Culun = {"Value"};
            //指定查詢條件
            String l_WhereStr = "Name = ?";
            // The name is bound as a query argument, so it is passed as a value instead of being
            // written into the SQL text.
            String[] l_AgGroups = {p_ItemName};
            //建立Cursor儲存查詢到的資料
            Cursor l_Cursor = m_DataBase_Setting.GetSQLiteDatabase().query(l_TableName, l_Culun, l_WhereStr, l_AgGroups, null, null, null);
            //取出第一筆資料
            if (l_Cursor.moveToFirst())
            {
                //取得原先字串資料
                l_StringBuff = l_Cursor.getString(l_Cursor.getColumnIndex("Value"));
                //判別字串是否相同
                if(!l_StringBuff.equals(p_Value)){ l_ItemHasModify = true; }
            }
            // Only the first matching row is compared; any later rows with the same name are
            // ignored.
            l_Cursor.close();
        }
        catch (Exception e){}
        return l_ItemHasModify;
    }
    //----------------------------------------更動對應項目名稱資料----------
    public void ModifyItem(String p_ItemName, int p_Value) { ModifyItem(p_ItemName, String.format(MainActivity.MyLocale_EN, "%d", p_Value)); }
    /**
     * The float is formatted with %f before both the comparison and the write, so the text written
     * is the same text that was compared.
     */
    public void ModifyItem(String p_ItemName, float p_Value) { ModifyItem(p_ItemName, String.format(MainActivity.MyLocale_EN, "%f", p_Value)); }
    /**
     * Formats with Double.toString, matching the double path SaveToDb uses for Diff_GPS.
     */
    public void ModifyItem(String p_ItemName, double p_Value) { ModifyItem(p_ItemName, Double.toString(p_Value)); }
    /**
     * Writes only when ItemHasModify reports a difference. It therefore never creates a missing
     * row, and the dirty flag is left as it is.
     */
    public void ModifyItem(String p_ItemName, String p_Value)
    {
        if(ItemHasModify(p_ItemName, p_Value)) { m_DataBase_Setting.ModifyItem(p_ItemName, p_Value); }
    }


    //-------------------------------------獨立對應存取

    public void SetModify(){ m_Has_Modify = true; }
    /**
     * Lets callers clear or force the flag. Clearing it keeps the changed fields in memory but
     * leaves them out of the next SaveToDb.
     */
    public void SetModify(boolean p_Has_Modify){ m_Has_Modify = p_Has_Modify; }
    public boolean HasModify(){ return m_Has_Modify; }
    /**
     * Replaces the wrapper used by every later load, comparison and write.
     */
    public void SetDataBase_Setting(DataBase_Setting p_DataBase_Setting){ m_DataBase_Setting = p_DataBase_Setting; }
    public DataBase_Setting GetDataBase_Setting(){ return m_DataBase_Setting; }
    /**
     * Each setter stores the value and marks the object dirty even when the value is unchanged;
     * the per-key comparison in SaveToDb filters out unchanged values.
     */
    public void SetUserName(String p_UserName){ m_UserName = p_UserName;  SetModify(); }
    public String GetUserName(){ return m_UserName; }
    public void SetUserMail(String p_UserMail){ m_UserMail = p_UserMail; SetModify(); }
    public String GetUserMail(){ return m_UserMail; }
    public void SetProjectIndex(int p_ProjectIndex){ m_ProjectIndex = p_ProjectIndex; SetModify(); }
    public int GetProjectIndex(){ return m_ProjectIndex; }
    public void SetHoleIndex(int p_HoleIndex){ m_HoleIndex = p_HoleIndex; SetModify(); }
    public int GetHoleIndex(){ return m_HoleIndex; }
    public void SetAutoHoleEnabled(int p_AutoHoleEnabled){ m_AutoHoleEnabled = p_AutoHoleEnabled; SetModify(); }
    public int GetAutoHoleEnabled(){ return m_AutoHoleEnabled; }
    /**
     * Updates only the string. The list keeps its old entries until ReloadList_Operator runs.
     */
    public void SetOperatorString(String p_OperatorString){ m_OperatorString = p_OperatorString; SetModify(); }
    public String GetOperatorString(){ return m_OperatorString; }
    /**
     * Returns the live list, not a copy. Edits through it change this object's list but not the
     * saved string.
     */
    public ArrayList<String> GetList_Operator(){ return m_List_Operator; }
    public void SetAutoConnectDevice(int p_AutoConnectDevice){ m_AutoConnectDevice = p_AutoConnectDevice; SetModify(); }
    public int GetAutoConnectDevice(){ return m_AutoConnectDevice; }
    public void SetDeviceName(String p_DeviceName){ m_DeviceName = p_DeviceName; SetModify(); }
    public String GetDeviceName(){ return m_DeviceName; }
    public void SetDeviceMACAdd(String p_DeviceMACAdd){ m_DeviceMACAdd = p_DeviceMACAdd; SetModify(); }
    public String GetDeviceMACAdd(){ return m_DeviceMACAdd; }
    /**
     * Saved later through Double.toString, so the value is persisted in that text form.
     */
    public void SetDiff_GPS(double p_Diff_GPS){ m_Diff_GPS = p_Diff_GPS; SetModify(); }
    public double GetDiff_GPS(){ return m_Diff_GPS; }
    public void SetIndex_DataType(int p_Index_DataType){ m_Index_DataType = p_Index_DataType; SetModify(); }
    public int GetIndex_DataType(){ return m_Index_DataType; }
    public void SetIndex_CalculationOrder(int p_Index_CalculationOrder){ m_Index_CalculationOrder = p_Index_CalculationOrder; SetModify(); }
    public int GetIndex_CalculationOrder(){ return m_Index_CalculationOrder; }
    public void SetIndex_ViewType(int p_Index_ViewType){ m_Index_ViewType = p_Index_ViewType; SetModify(); }
    public int GetIndex_ViewType(){ return m_Index_ViewType; }
    public void SetAutoDataMeasure(int p_AutoDataMeasure){ m_AutoDataMeasure = p_AutoDataMeasure; SetModify(); }
    public int GetAutoDataMeasure(){ return m_AutoDataMeasure; }
    public void SetStable_Count(int p_Stable_Count){ m_Stable_Count = p_Stable_Count; SetModify(); }
    public int GetStable_Count(){ return m_Stable_Count; }
    public void SetStable_Diff(int p_Stable_Diff){ m_Stable_Diff = p_Stable_Diff; SetModify(); }
    public int GetStable_Diff(){ return m_Stable_Diff; }
    public void SetDataChange_Diff(int p_DataChange_Diff){ m_DataChange_Diff = p_DataChange_Diff; SetModify(); }
    public int GetDataChange_Diff(){ return m_DataChange_Diff; }
    /**
     * Writes Language_Index at once, without touching the dirty flag. The write happens only when
     * a Language_Index row exists and its text differs.
     */
    public void SetLanguage_Index_ToDB(int p_Language_Index)
    {
        m_Language_Index = p_Language_Index;
        if (ItemHasModify("Language_Index", m_Language_Index)) { m_DataBase_Setting.ModifyItem("Language_Index", m_Language_Index); }
    }
    /**
     * The ordinary setter defers the write to SaveToDb.
     */
    public void SetLanguage_Index(int p_Language_Index){ m_Language_Index = p_Language_Index; SetModify(); }
    public int GetLanguage_Index(){ return m_Language_Index; }
    public void SetAppVersion(String p_AppVersion){ m_AppVersion = p_AppVersion; SetModify(); }
    public String GetAppVersion(){ return m_AppVersion; }
    //相對基線基準值 --------------------------------- 資料型態
    public void SetIndex_DataType_RA(int p_Index_DataType){ m_Index_DataType_RA = p_Index_DataType; SetModify(); }
    public int GetIndex_DataType_RA(){ return m_Index_DataType_RA; }
    //相對基線基準值 --------------------------------- 計算順序
    public void SetIndex_CalculationOrder_RA(int p_Index_CalculationOrder){ m_Index_CalculationOrder_RA = p_Index_CalculationOrder; SetModify(); }
    public int GetIndex_CalculationOrder_RA(){ return m_Index_CalculationOrder_RA; }
    //相對基線基準值 --------------------------------- 基準值X
    public void SetTDisplacementAll_X_BL(float p_TDisplacementAll_X_BL) { m_TDisplacementAll_X_BL = p_TDisplacementAll_X_BL; SetModify(); }
    public float GetTDisplacementAll_X_BL(){ return m_TDisplacementAll_X_BL; }
    //相對基線基準值 --------------------------------- 基準值Y
    public void SetTDisplacementAll_Y_BL(float p_TDisplacementAll_Y_BL){ m_TDisplacementAll_Y_BL = p_TDisplacementAll_Y_BL; SetModify(); }
    public float GetTDisplacementAll_Y_BL(){ return m_TDisplacementAll_Y_BL; }
    //相對基線基準值 --------------------------------- 基準值(Last)X
    public void SetTDisplacementAll_X_Last(float p_TDisplacementAll_X_Last) { m_TDisplacementAll_X_Last = p_TDisplacementAll_X_Last; SetModify(); }
    public float GetTDisplacementAll_X_Last(){ return m_TDisplacementAll_X_Last; }
    //相對基線基準值 --------------------------------- 基準值(Last)Y
    public void SetTDisplacementAll_Y_Last(float p_TDisplacementAll_Y_Last){ m_TDisplacementAll_Y_Last = p_TDisplacementAll_Y_Last; SetModify(); }
    public float GetTDisplacementAll_Y_Last(){ return m_TDisplacementAll_Y_Last; }
    //單深定 ------------------------------------- 基準值X
    public void SetTCheckValue_X(float p_TCheckValue_X) { m_TCheckValue_X = p_TCheckValue_X; SetModify(); }
    public float GetTCheckValue_X(){ return m_TCheckValue_X; }
    //單深定 ------------------------------------- 基準值Y
    public void SetTCheckValue_Y(float p_TCheckValue_Y){ m_TCheckValue_Y = p_TCheckValue_Y; SetModify(); }
    public float GetTCheckValue_Y(){ return m_TCheckValue_Y; }
    //單深定 ------------------------------------- 基準值(基線)X
    public void SetTCheckValue_X_BL(float p_TCheckValue_X_BL) { m_TCheckValue_X_BL = p_TCheckValue_X_BL; SetModify(); }
    public float GetTCheckValue_X_BL(){ return m_TCheckValue_X_BL; }
    //單深定 ------------------------------------- 基準值(基線)Y
    public void SetTCheckValue_Y_BL(float p_TCheckValue_Y_BL){ m_TCheckValue_Y_BL = p_TCheckValue_Y_BL; SetModify(); }
    public float GetTCheckValue_Y_BL(){ return m_TCheckValue_Y_BL; }
    //單深定 ------------------------------------- 基準值(Last)X
    public void SetTCheckValue_X_Last(float p_TCheckValue_X_Last) { m_TCheckValue_X_Last = p_TCheckValue_X_Last; SetModify(); }
    public float GetTCheckValue_X_Last(){ return m_TCheckValue_X_Last; }
    //單深定 ------------------------------------- 基準值(Last)Y
    public void SetTCheckValue_Y_Last(float p_TCheckValue_Y_Last){ m_TCheckValue_Y_Last = p_TCheckValue_Y_Last; SetModify(); }
    public float GetTCheckValue_Y_Last(){ return m_TCheckValue_Y_Last; }


    //以下為清除app前的版本避留參數--------------------------------------------------------------------------------------
    public void SetKeepScreenON(int p_KeepScreenON){ m_KeepScreenON = p_KeepScreenON; SetModify(); }
    public int GetKeepScreenON(){ return m_KeepScreenON; }
    public void SetDetectConnections(int p_DetectConnections){ m_DetectConnections = p_DetectConnections; SetModify(); }
    public int GetDetectConnections(){ return m_DetectConnections; }
    public void SetExportType(int p_ExportType){ m_ExportType = p_ExportType; SetModify(); }
    public int GetExportType(){ return m_ExportType; }
    public void SetClearExportedFiles(int p_ClearExportedFiles){ m_ClearExportedFiles = p_ClearExportedFiles; SetModify(); }
    public int GetClearExportedFiles(){ return m_ClearExportedFiles; }
    /**
     * Float reserve setters mark the object dirty like the others; the value is written as %f text
     * on the next save.
     */
    public void SetReserve_Float1(float p_Reserve_Float1){ m_Reserve_Float1 = p_Reserve_Float1; SetModify(); }
    public float GetReserve_Float1(){ return m_Reserve_Float1; }
    public void SetReserve_Float2(float p_Reserve_Float2){ m_Reserve_Float2 = p_Reserve_Float2; SetModify(); }
    public float GetReserve_Float2(){ return m_Reserve_Float2; }
    public void SetReserve_Float3(float p_Reserve_Float3){ m_Reserve_Float3 = p_Reserve_Float3; SetModify(); }
    public float GetReserve_Float3(){ return m_Reserve_Float3; }
    public void SetReserve_Float4(float p_Reserve_Float4){ m_Reserve_Float4 = p_Reserve_Float4; SetModify(); }
    public float GetReserve_Float4(){ return m_Reserve_Float4; }
    public void SetReserve_Int1(int p_Reserve_Int1){ m_Reserve_Int1 = p_Reserve_Int1; SetModify(); }
    public int GetReserve_Int1(){ return m_Reserve_Int1; }
    public void SetReserve_Int2(int p_Reserve_Int2){ m_Reserve_Int2 = p_Reserve_Int2; SetModify(); }
    public int GetReserve_Int2(){ return m_Reserve_Int2; }
    public void SetReserve_Int3(int p_Reserve_Int3){ m_Reserve_Int3 = p_Reserve_Int3; SetModify(); }
    public int GetReserve_Int3(){ return m_Reserve_Int3; }
    public void SetReserve_Int4(int p_Reserve_Int4){ m_Reserve_Int4 = p_Reserve_Int4; SetModify(); }
    public int GetReserve_Int4(){ return m_Reserve_Int4; }
    public void SetReserve_String1(String p_Reserve_String1){ m_Reserve_String1 = p_Reserve_String1; SetModify(); }
    public String GetReserve_String1(){ return m_Reserve_String1; }
    public void SetReserve_String2(String p_Reserve_String2){ m_Reserve_String2 = p_Reserve_String2; SetModify(); }
    public String GetReserve_String2(){ return m_Reserve_String2; }
    public void SetReserve_String3(String p_Reserve_String3){ m_Reserve_String3 = p_Reserve_String3; SetModify(); }
    public String GetReserve_String3(){ return m_Reserve_String3; }
    /**
     * The value is written on the next SaveToDb only if it differs from the stored row's text.
     */
    public void SetReserve_String4(String p_Reserve_String4){ m_Reserve_String4 = p_Reserve_String4; SetModify(); }
    public String GetReserve_String4(){ return m_Reserve_String4; }
}
