/*
 * Drives the Configuration screen under Robolectric through ScreenDriver. It checks that saved
 * values reach the Setting table of System.setting.db and take effect on the window, and that bad
 * input is refused either in the input dialog or on save. It also checks that choosing Chinese
 * relabels the current screen and one built earlier, and that the system-settings card opens the
 * app details page. The helpers give the shared steps: input enters a value through the dialog,
 * keepScreenOn reads the window flag, and stored reads a stored Value by Name.
 */
package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, language and the app's system page, through Menu → Configuration. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void changedSettingsAreStoredAndApplied() {
        ScreenDriver screen = ScreenDriver.start();
        screen.menu("Configuration");
        assertEquals("Configuration", screen.text("TxtMainTitle"));
        // A fresh start has the keep-screen-on flag off.
        assertFalse(keepScreenOn(screen));

        screen.tap("Switch_KeepScreenON");
        assertEquals("Enable", screen.text("Switch_KeepScreenON"));
        input(screen, "TxtTCheckValue_X", "2.5");
        assertEquals("2.5", screen.text("TxtTCheckValue_X"));
        screen.tap("BtnOK");

        assertEquals("Data saved successfully!", screen.toast());
        assertEquals("1", stored(screen, "KeepScreenON"));
        assertEquals(2.5, Double.parseDouble(stored(screen, "TCheckValue_X")), 1e-6);
        // Saving both stores the switch as "1" and sets FLAG_KEEP_SCREEN_ON on the activity's
        // window.
        assertTrue(keepScreenOn(screen));
    }

    @Test
    public void refusedValuesAreNotStored() {
        ScreenDriver screen = ScreenDriver.start();
        screen.menu("Configuration");

        // the input dialog refuses text that is not a number and stays open
        String before = screen.text("TxtTCheckValue_Y");
        screen.tap("TxtTCheckValue_Y");
        screen.type("TxtData", "abc");
        screen.tap("BtnOK");
        // The dialog stays open with the error on its TxtData, which is why need can still find
        // the view.
        assertEquals("Please input the correct data!", String.valueOf(((TextView) screen.need("TxtData")).getError()));
        screen.tap("BtnCancel");
        screen.idleUntil(() -> screen.dialog() == null, 2000);
        assertEquals(before, screen.text("TxtTCheckValue_Y"));

        // a negative GPS deviation while auto hole locating is on
        input(screen, "TxtDiff_GPS", "-0.5");
        screen.tap("BtnOK");
        // The save is refused with the error on the field, and the stored deviation keeps its
        // earlier 0.005.
        assertEquals("Error:The data should be positive!", String.valueOf(((TextView) screen.need("TxtDiff_GPS")).getError()));
        assertEquals("0.005", stored(screen, "Diff_GPS"));
        // A valid deviation is entered again, so the next refused save fails only on the stable
        // count.
        input(screen, "TxtDiff_GPS", "0.01");

        // auto measuring with a stable frame count of 1
        screen.tap("Switch_AutoDataMeasure");
        // The stable count is typed straight into its field, without an input dialog.
        screen.type("TxtStable_Count", "1");
        screen.tap("BtnOK");
        assertEquals("Error:The data should be greater than 1 !", String.valueOf(((TextView) screen.need("TxtStable_Count")).getError()));
        // Nothing from the refused save is stored: not the auto measuring switch, not the count,
        // and not the corrected deviation 0.01.
        assertEquals("0", stored(screen, "AutoDataMeasure"));
        assertEquals("5", stored(screen, "Stable_Count"));
        assertEquals("0.005", stored(screen, "Diff_GPS"));

        // a cleared stable frame count, on saving and on leaving with auto measuring stored as on
        screen.type("TxtStable_Count", "3");
        screen.tap("BtnOK");
        // A count of 3 passes, so the switch is now stored as "1".
        assertEquals("1", stored(screen, "AutoDataMeasure"));
        screen.type("TxtStable_Count", "");
        screen.tap("BtnOK");
        assertEquals("Error:The data should be greater than 1 !", String.valueOf(((TextView) screen.need("TxtStable_Count")).getError()));
        // The cleared count is refused and the stored 3 stays.
        assertEquals("3", stored(screen, "Stable_Count"));
        // Leaving with the unsaved cleared count brings up the leave-without-saving prompt.
        screen.menu("Project");
        assertNotNull(screen.find("Leave the current interface without saving data?"));
    }

    @Test
    public void switchingToChineseRelabelsTheScreens() {
        ScreenDriver screen = ScreenDriver.start();
        // the project screen is created in English, with one project, and hidden while the language changes
        screen.menu("Project");
        screen.tap("BtnAdd");
        input(screen, "TxtProjectName", "Dam A");
        screen.tap("BtnOK");
        // The label uses a full-width colon, in English as in Chinese.
        assertEquals("Borehole Count：0", screen.text("tvDesc"));
        screen.menu("Configuration");

        screen.tap("TxtLanguage");
        screen.tap("中文");
        screen.tap("OK");

        // Chinese is stored as index 0.
        assertEquals("0", stored(screen, "Language_Index"));
        assertEquals("参数设置", screen.text("TxtMainTitle"));
        assertEquals("保持屏幕常亮", screen.text("Label_KeepScreenON"));
        assertEquals("保存", screen.text("BtnOK"));
        assertEquals("孔列表", ((Button) screen.activity.findViewById(R.id.MenuBtn_HoleList)).getText().toString());
        assertEquals("备份", ((Button) screen.activity.findViewById(R.id.MenuBtn_Backup)).getText().toString());
        // The status line is relabelled too, with the user and device name in Chinese.
        assertTrue(screen.find("用户名称：DemoUser    设备名称：未连接") != null);

        // the navigation list and the project screen made before the switch
        screen.tap("BtnMainMenu");
        assertNotNull(screen.find("备份&恢复"));
        // The project screen built before the switch now shows Chinese labels and its description
        // count.
        screen.tap("工程配置");
        assertEquals("工程配置", screen.text("TxtMainTitle"));
        assertEquals("添加", screen.text("BtnAdd"));
        assertEquals("孔数量：0", screen.text("tvDesc"));
    }

    @Test
    public void systemSettingsCardOpensTheAppDetailsPage() {
        ScreenDriver screen = ScreenDriver.start();
        screen.menu("Configuration");
        screen.tap("CardView_SysSetting");

        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data uri is "package:" plus the app's package name, which points the details page at
        // this app.
        assertEquals("package:" + screen.activity.getPackageName(), started.getDataString());
    }

    // ---------------------------------------------------------------------------------------

    /** Taps a field and enters the value in its input dialog. */
    private static void input(ScreenDriver screen, String field, String value) {
        screen.tap(field);
        screen.type("TxtData", value);
        screen.tap("BtnOK");
        // Throws with a screen dump if the dialog is still open after 2000 ms, so callers must
        // pass values the dialog accepts.
        if (!screen.idleUntil(() -> screen.dialog() == null, 2000)) throw new IllegalStateException(screen.show());
    }

    private static boolean keepScreenOn(ScreenDriver screen) {
        // The window's flags are a bitmask, so the keep-screen-on bit is tested on its own.
        return (screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** The Value stored for a Name in System.setting.db. */
    private static String stored(ScreenDriver screen, String name) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.activity.getDatabasePath(MainActivity.DataBaseName_Setting).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select Value from Setting where Name = ?", new String[]{name})) {
            // Returns null when no row has that Name.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }
}
