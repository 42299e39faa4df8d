package com.ixvovo.necly.ptms;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import java.util.Locale;

public class MainActivity extends Activity {

    //数字与日期格式统一使用的英文区域。
    public static final Locale MyLocale_EN = Locale.ENGLISH;

    //数据库文件（名称与 Fragment_DataShare 中的备份文件一致）。
    private static final int DataBase_Version = 1;
    public static final String DataBaseName_Setting = "System.setting.db";
    public static final String DataBaseName_ProjectInfor = "project.setting.db";
    public static final String DataBaseName_HoleInfor = "hole.setting.db";
    public static final String DataBaseName_BaseLine = "BaseLine.setting.db";
    public static final String DataBaseName_Record = "Record.setting.db";
    public static final String DataBaseName_BaseLine_LastOne = "BaseLine_LastOne.setting.db";

    // Setting --------------------------------------
    private SettingItem m_Setting;
    private Setting_ProjectInfor m_Setting_ProjectInfor;
    private Setting_HoleInfor m_Setting_HoleInfor;
    private Setting_Record m_Setting_Record;
    private Setting_Record m_Setting_BL;
    private Setting_Record m_Setting_BL_LastOne;
    private LanguageItem m_LanguageItem;
    // Setting --------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //打开数据库并加载数据。
        m_Setting = new SettingItem(new MyDatabaseHelper(this, DataBaseName_Setting, "Setting", MyDatabaseHelper.DataBaseType_Setting, DataBase_Version));
        m_Setting_ProjectInfor = new Setting_ProjectInfor(new MyDatabaseHelper(this, DataBaseName_ProjectInfor, "ProjectInfor", MyDatabaseHelper.DataBaseType_ProjectInfor, DataBase_Version));
        m_Setting_HoleInfor = new Setting_HoleInfor(new MyDatabaseHelper(this, DataBaseName_HoleInfor, "HoleInfor", MyDatabaseHelper.DataBaseType_HoleInfor, DataBase_Version));
        m_Setting_Record = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_Record, "Record", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting_BL = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_BaseLine, "BaseLine", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting_BL_LastOne = new Setting_Record(new MyDatabaseHelper(this, DataBaseName_BaseLine_LastOne, "BaseLine_LastOne", MyDatabaseHelper.DataBaseType_RealData, DataBase_Version));
        m_Setting.LoadFromDb();
        m_Setting_ProjectInfor.LoadFromDb();
        m_Setting_HoleInfor.LoadFromDb();
        m_Setting_Record.LoadAllDataFromDb();
        m_Setting_BL.LoadAllDataFromDb();
        m_Setting_BL_LastOne.LoadAllDataFromDb();

        m_LanguageItem = new LanguageItem(m_Setting.GetLanguage_Index());

        //屏幕常亮。
        ApplyKeepScreenON();
    }

    //根据设置保持屏幕常亮。
    private void ApplyKeepScreenON() {
        if (m_Setting.GetKeepScreenON() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
