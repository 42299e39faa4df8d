/*
 * Opens an SQLite database through SQLiteOpenHelper and, when the database is first created,
 * builds one table. The table's schema is picked from four create templates by a type code. Each
 * template names its table with a placeholder. The type-aware constructor swaps that placeholder
 * for the caller's table name and keeps the finished statement for onCreate, which runs later when
 * the database is first opened. For the settings type, onCreate also seeds the table with default
 * name/value rows, choosing the language entry from the device locale. All other constructors keep
 * the settings schema and the placeholder table name.
 */
package com.ixvovo.necly.ptms.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    //定义SQLiteOpenHelper的几个常量作为数据库控制参数。
    //数据库版本号。
    private static final int VERSION = 1;


    //数据表名称（建表语句中的占位名称）。
    private static final String MyTableName = "MyTableName_Necly";

    //上下文。
    private Context m_Context;

//=================================================================================================

    //1、用户基本信息以及（双极化）系统设置参数。
    public String TableCreate_Setting = "create table " + MyTableName + "(" +
                                                        "ID integer primary key autoincrement," +
                                                        "Name text," +
                                                        "Value text," +
                                                        "Note text" + ")";

    //2、项目信息。
    public String TableCreate_ProjectInfor = "create table " + MyTableName + "(" +
                                                        "ID integer primary key autoincrement," +
                                                        "ProjectName text," +
                                                        "HoleCount integer," +      //钻孔个数。
                                                        "HoleNameList text," +      //钻孔名称列表。
                                                        "Note text" + ")";

    //3、钻孔信息。
    public String TableCreate_HoleInfor = "create table " + MyTableName + "(" +
                                                        "ID integer primary key autoincrement," +
                                                        "HoleName text," +
                                                        "ProjectName text," +       //对应的项目名称。
                                                        "DepthStart REAL," +
                                                        "DepthEnd REAL," +
                                                        "MeasureInterval REAL," +
                                                        "Longitude REAL," +
                                                        "Latitude REAL," +
                                                        "Note text" + ")";

    //4、现场测试数据。
    public String TableCreate_RealData = "create table " + MyTableName + "(" +
                                                        "ID integer primary key autoincrement," +
                                                        "RecordDate DateTime," +        //记录时间。
                                                        "ProjectName text," +           //项目名称。
                                                        "HoleName text," +              //钻孔名称。
                                                        "DepthStart REAL," +            //起始深度。
                                                        "DepthEnd REAL," +              //结束深度。
                                                        "MeasureInterval REAL," +       //测量间隔。
                                                        "Unit text," +                  //数据单位。
                                                        "Operator text," +              //数据采集员。
                                                        "DataCount integer," +          //试验数据条数。
                                                        "ListDepth text," +             //深度列表。
                                                        "ListData_X_Positive text," +   //X轴数据（+）。
                                                        "ListData_Y_Positive text," +   //Y轴数据（+）。
                                                        "ListData_T_Positive text," +   //Tilt轴数据（+）。
                                                        "ListData_X_Negative text," +   //X轴数据（-）。
                                                        "ListData_Y_Negative text," +   //Y轴数据（-）。
                                                        "ListData_T_Negative text," +   //Tilt轴数据（-）。
                                                        "Note text" + ")";

//=================================================================================================

    //DataBaseType
    public static final int DataBaseType_Setting = 1;
    /**
     * Type codes passed to the five-argument constructor. Each one selects one create template,
     * and any other number falls back to the settings template.
     */
    public static final int DataBaseType_ProjectInfor = 2;
    public static final int DataBaseType_HoleInfor = 3;
    public static final int DataBaseType_RealData = 4;

    /**
     * Defaults to the settings type, so a helper built without a type code gets the settings
     * schema and, in onCreate, the default settings rows.
     */
    private int m_DataBaseType = 1;     //数据库类型

    /**
     * Instance initializers run in declaration order, so TableCreate_Setting is already set here.
     * This default still holds the placeholder table name until the five-argument constructor
     * replaces it.
     */
    private String m_SQLString_Creat = TableCreate_Setting;
//=================================================================================================

    //数据库名称。
    private String m_DataBaseName;

    //数据表名称。
    private String m_TableName;


    //数据库初始化。
    public MyDatabaseHelper(Context context, String DataBaseName, SQLiteDatabase.CursorFactory factory, int version) {
        // SQLiteOpenHelper only records the name, factory and version here. The database file is
        // opened, and onCreate runs if the file does not exist yet, on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, DataBaseName, factory, version);
        // Kept for isChinese, which reads the current locale from its resources.
        this.m_Context = context;
    }

    /**
     * The database name is the file SQLiteOpenHelper opens. The table name is put into the create
     * statement and is what GetTableName returns.
     */
    public MyDatabaseHelper(Context context, String DataBaseName, String TableName, int DataBaseType, int version)
    {
        // A null cursor factory makes SQLite use its default cursors.
        this(context, DataBaseName, null, version);
        this.m_DataBaseName = DataBaseName;
        this.m_TableName = TableName;

        //set DataBaseType
        this.m_DataBaseType = DataBaseType;
        if (this.m_DataBaseType == DataBaseType_Setting) {
            // String.replace swaps every occurrence of the placeholder, and each template contains
            // it once. For TableName Settings, the statement becomes create table Settings(ID
            // integer primary key autoincrement,Name text,...
            this.m_SQLString_Creat = this.TableCreate_Setting.replace(MyTableName, TableName);
        } else if (this.m_DataBaseType == DataBaseType_ProjectInfor) {
            this.m_SQLString_Creat = this.TableCreate_ProjectInfor.replace(MyTableName, TableName);
        } else if (this.m_DataBaseType == DataBaseType_HoleInfor) {
            this.m_SQLString_Creat = this.TableCreate_HoleInfor.replace(MyTableName, TableName);
        } else if (this.m_DataBaseType == DataBaseType_RealData) {
            this.m_SQLString_Creat = this.TableCreate_RealData.replace(MyTableName, TableName);
        } else {
            // Unknown codes such as 0 or 5 get the settings schema, but m_DataBaseType keeps the
            // unknown value. Because onCreate checks m_DataBaseType, it then skips the default
            // rows.
            this.m_SQLString_Creat = this.TableCreate_Setting.replace(MyTableName, TableName);
        }
    }

    /**
     * Uses the table name argument as the database file name, with VERSION. No table name or type
     * is stored, so the created table gets the placeholder name, the settings schema and the
     * default rows, and GetTableName returns null.
     */
    public MyDatabaseHelper(Context context, String TableName) {
        this(context, TableName, VERSION);
    }

    /**
     * Same as above with a caller-chosen version. It passes through the four-argument constructor,
     * so the same defaults apply.
     */
    public MyDatabaseHelper(Context context, String TableName, int version) {
        this(context, TableName, null, version);
    }

    /**
     * Returns null unless the five-argument constructor set it.
     */
    public String GetTableName() {
        return this.m_TableName;
    }

    /**
     * Called by SQLiteOpenHelper once, when the database file is first created; an existing file
     * skips it. Changes to the templates or default rows therefore reach only newly created
     * databases.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据表。
        db.execSQL(this.m_SQLString_Creat);

        //添加初始信息（ONLY For DataBaseType_Setting）。
        if (this.m_DataBaseType == DataBaseType_Setting)
        {
            // Falls back to the placeholder name when no table name was given, matching the table
            // the default create statement made. Every value, numeric ones included, is bound as a
            // string through the ? markers, so each row stores Name, Value and an empty Note as
            // text.
            String sSqlString_InsertData = "insert into " + (this.m_TableName != null ? this.m_TableName : MyTableName) + " (Name,Value,Note) values(?,?,?)";

            //UserName
            db.execSQL(sSqlString_InsertData, new String[]{"UserName", "DemoUser", ""});

            //UserMail
            db.execSQL(sSqlString_InsertData, new String[]{"UserMail", "demo@mail.example", ""});

            //项目选择
            db.execSQL(sSqlString_InsertData, new String[]{"ProjectIndex", "0", ""});

            //钻孔选择
            db.execSQL(sSqlString_InsertData, new String[]{"HoleIndex", "0", ""});

            //自动选择上一个钻孔
            db.execSQL(sSqlString_InsertData, new String[]{"AutoHoleEnabled", "1", ""});

            //data Operator
            db.execSQL(sSqlString_InsertData, new String[]{"Operator", "DemoOperator", ""});

            //auto connect devices
            db.execSQL(sSqlString_InsertData, new String[]{"AutoConnectDevice", "1", ""});

            //device name
            db.execSQL(sSqlString_InsertData, new String[]{"DeviceName", "WH-BLE 103", ""});

            //device mac address
            db.execSQL(sSqlString_InsertData, new String[]{"DeviceMACAdd", "02:00:00:00:00:01", ""});

            //gps diff
            db.execSQL(sSqlString_InsertData, new String[]{"Diff_GPS", "0.005", ""});


            //数据类型
            db.execSQL(sSqlString_InsertData, new String[]{"Index_DataType", "0", ""});

            //计算方式
            db.execSQL(sSqlString_InsertData, new String[]{"Index_CalculationOrder", "0", ""});

            //视图显示顺序
            db.execSQL(sSqlString_InsertData, new String[]{"Index_ViewType", "0", ""});

            //数据采集模式
            db.execSQL(sSqlString_InsertData, new String[]{"AutoDataMeasure", "0", ""});

            //数据稳定次数
            db.execSQL(sSqlString_InsertData, new String[]{"Stable_Count", "5", ""});

            //稳定数据范围
            db.execSQL(sSqlString_InsertData, new String[]{"Stable_Diff", "2", ""});

            //数据变化精度
            db.execSQL(sSqlString_InsertData, new String[]{"DataChange_Diff", "6", ""});

            //语言选择
            if (isChinese())
            {
                // Language_Index is 0 when the device language is Chinese. It is 1 for every other
                // language, and also when isChinese fails.
                db.execSQL(sSqlString_InsertData, new String[]{"Language_Index", "0", ""});
            } else {
                db.execSQL(sSqlString_InsertData, new String[]{"Language_Index", "1", ""});
            }

            //软件版本
            db.execSQL(sSqlString_InsertData, new String[]{"AppVersion", "1.10.0110", ""});

            //数据类型（RA）。
            db.execSQL(sSqlString_InsertData, new String[]{"Index_DataType_RA", "0", ""});

            //计算方法（RA）。
            db.execSQL(sSqlString_InsertData, new String[]{"Index_CalculationOrder_RA", "0", ""});

            //总位移值设置（初始值）。
            db.execSQL(sSqlString_InsertData, new String[]{"TDisplacementAll_X_BL", "20.0", ""});
            db.execSQL(sSqlString_InsertData, new String[]{"TDisplacementAll_Y_BL", "20.0", ""});

            //总位移值设置（最终值）。
            db.execSQL(sSqlString_InsertData, new String[]{"TDisplacementAll_X_Last", "3.0", ""});
            db.execSQL(sSqlString_InsertData, new String[]{"TDisplacementAll_Y_Last", "3.0", ""});

            //测试误差值。
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_X", "50", ""});
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_Y", "100", ""});
            //测试误差初始值。
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_X_BL", "3", ""});
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_Y_BL", "3", ""});
            //测试误差最终值。
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_X_Last", "3", ""});
            db.execSQL(sSqlString_InsertData, new String[]{"TCheckValue_Y_Last", "3", ""});

            //Keep Screen On
            db.execSQL(sSqlString_InsertData, new String[]{"KeepScreenON", "0", ""});

            //Detect Connections
            db.execSQL(sSqlString_InsertData, new String[]{"DetectConnections", "0", ""});


            //Export File Type
            db.execSQL(sSqlString_InsertData, new String[]{"ExportType", "0", ""});

            //ClearExportedFiles
            db.execSQL(sSqlString_InsertData, new String[]{"ClearExportedFiles", "0", ""});


            /////////////////////////////////
            //备用Float
            for (int i = 1; i < 5; i++) {
                // i runs from 1 to 4, giving four rows, Reserve_Float1 to Reserve_Float4. The two
                // loops below add four Reserve_Int and four Reserve_String rows the same way.
                db.execSQL(sSqlString_InsertData, new String[]{"Reserve_Float" + i, "0.0", ""});
            }
            //备用Int
            for (int i = 1; i < 5; i++) {
                db.execSQL(sSqlString_InsertData, new String[]{"Reserve_Int" + i, "0", ""});
            }
            //备用String
            for (int i = 1; i < 5; i++) {
                db.execSQL(sSqlString_InsertData, new String[]{"Reserve_String" + i, "", ""});
            }
        }
    }

    /**
     * Compares the language code of the current configuration locale with the code Java gives
     * Locale zh. Regional variants such as zh_CN and zh_TW therefore both count as Chinese. Any
     * exception, such as one from a null context, yields false.
     */
    private boolean isChinese()
    {
        try {
            String curLanguage;
            Resources resources = this.m_Context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            curLanguage = locale.getLanguage();
            Locale chineseLocale = new Locale("zh", "", "");
            String ChineseLanguage = chineseLocale.getLanguage();
            return curLanguage.equals(ChineseLanguage);
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Has no upgrade steps: raising the version passed to the constructor leaves existing tables
     * and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
