/*
 * Robolectric tests of the record query screens: the query, the result list, a survey's detail,
 * baselines and exports. Before each test, storeSurveys writes a project Dam with holes H1 and H2
 * and three surveys through the app's own database helpers, then starts the activity so its
 * screens read those rows. Tests drive the UI by tapping, typing, long-pressing and going back.
 * They check what is shown (list rows, titles, toasts, dialog messages) and also what lies
 * beneath: rows read straight from SQLite or through Setting_Record, and files written under
 * ExportUtil's directories. Shared helpers handle navigation, the date and time pickers and
 * waiting for the detail to load.
 */
package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.MeasureInfor;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.Fragment.Fragment_RecordQuery_ResultList;
import com.ixvovo.necly.ptms.utils.ExportUtil;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** Query stored surveys, the result list (delete, export, clear), a record's detail, baseline and export. */
@RunWith(RobolectricTestRunner.class)
public class RecordQueryTest {

    /**
     * Expected titles, toasts and button names come from this English language set, so the tests
     * follow its wording instead of repeating literal strings.
     */
    private static final LanguageItem EN = new LanguageItem(LanguageItem.LanguageType_English);
    // the three stored surveys' rows as the result list shows them
    private static final String R1 = "Dam|H1|2.0m|2024-03-01 10:00:00|Ann|" + EN.m_Language_RecordQuery_ResultList.m_Mode_Manual;
    /**
     * R2 is the only survey on hole H2 and the only one stored with note "1", which the list shows
     * with the auto mode label; the others use "0" and show the manual label.
     */
    private static final String R2 = "Dam|H2|2.0m|2024-03-05 14:30:00|Bob|" + EN.m_Language_RecordQuery_ResultList.m_Mode_Auto;
    /**
     * R3 has R1's hole and operator but falls in April, so a March-only query leaves it out while
     * the March-to-April query lists all three.
     */
    private static final String R3 = "Dam|H1|2.0m|2024-04-10 09:15:00|Ann|" + EN.m_Language_RecordQuery_ResultList.m_Mode_Manual;
    // R1's data rows (depth, X+, Y+, T+, X-, Y-, T-) as ExportUtil writes them, bottom first
    private static final List<String> R1_ROWS = Arrays.asList(
            "002.000, +00100, -00050, +20, -00097, +00051, -01",
            "001.500, +00110, -00051, +20, -00107, +00052, -01",
            "001.000, +00120, -00052, +20, -00117, +00053, -01",
            "000.500, +00130, -00053, +20, -00127, +00054, -01");

    /**
     * Set anew in storeSurveys before each test, after the databases are seeded.
     */
    private ScreenDriver screen;

    /**
     * Runs before each test; the data must be written before the activity starts, so that its
     * screens load these rows.
     */
    @Before
    public void storeSurveys() {
        Application app = RuntimeEnvironment.getApplication();
        // The database names are the ones MainActivity uses, so the activity later finds these
        // rows in its own files.
        Setting_ProjectInfor projects = new Setting_ProjectInfor(new MyDatabaseHelper(app, MainActivity.DataBaseName_ProjectInfor,
                "ProjectInfor", MyDatabaseHelper.DataBaseType_ProjectInfor, 1));
        Setting_HoleInfor holes = new Setting_HoleInfor(new MyDatabaseHelper(app, MainActivity.DataBaseName_HoleInfor,
                "HoleInfor", MyDatabaseHelper.DataBaseType_HoleInfor, 1));
        // Each hole runs from 2.0 m to 0.5 m in 0.5 m steps, matching the four depths of the
        // surveys built below.
        ProjectInforItem project = new ProjectInforItem();
        project.SetProjectName("Dam");
        for (String name : new String[]{"H1", "H2"}) {
            project.AddHoleName(name);
            HoleInforItem hole = new HoleInforItem();
            hole.SetProjectName("Dam");
            hole.SetHoleName(name);
            hole.SetDepthStart(2.0);
            hole.SetDepthEnd(0.5);
            hole.SetMeasureInterval(0.5);
            holes.AddItemToDB(hole);
        }
        // Called after both AddHoleName calls and before AddItemToDB, so the stored project
        // reflects both holes.
        project.ReCalculateListString_HoleName();
        projects.AddItemToDB(project);
        // Both helpers are closed before the activity opens the same database files.
        projects.CloseDB();
        holes.CloseDB();

        Setting_Record records = new Setting_Record(new MyDatabaseHelper(app, MainActivity.DataBaseName_Record,
                "Record", MyDatabaseHelper.DataBaseType_RealData, 1));
        // Bases 100, 200 and 300 give each survey different readings, so the baseline checks can
        // tell the first H1 survey from the third.
        records.AddItemToDB(survey("H1", "Ann", 100, "0", 2024, 3, 1, 10, 0));
        records.AddItemToDB(survey("H2", "Bob", 200, "1", 2024, 3, 5, 14, 30));
        records.AddItemToDB(survey("H1", "Ann", 300, "0", 2024, 4, 10, 9, 15));
        records.CloseDB();

        screen = ScreenDriver.start();
    }

    /** A date range and a hole find exactly the matching survey; Wipe Data empties the records. */
    @Test
    public void queryByDateAndHoleThenWipe() {
        openQuery();
        pickDate("TxtStartDate", 2024, 3, 1);
        pickDate("TxtEndDate", 2024, 3, 31);
        // H2's survey falls in the same month, so picking H1 here is what leaves it out of the
        // result.
        screen.tap("TxtQuery_HoleName");
        screen.tap("H1");
        assertEquals("H1", text("TxtQuery_HoleName"));
        assertEquals("2024-03-01", text("TxtStartDate"));
        // No start time was picked, so the field keeps 00:00.
        assertEquals("00:00", text("TxtStartTime"));

        screen.tap("BtnQuery");
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery_ResultList, text("TxtMainTitle"));
        // Each row starts with a running number; only R1 matches both the March range and hole H1.
        assertEquals(Arrays.asList("1|" + R1), rows());
        // The first row becomes the current one after a query.
        assertEquals("1", text("TxtCurrentID"));

        // Back returns to the query screen, where Wipe Data asks for confirmation before clearing.
        screen.back();
        screen.tap("BtnClearDBData");
        assertEquals(EN.m_Language_RecordQuery.m_Msg_DeleteConfirm, dialogMessage());
        screen.tap(EN.m_Language_AlertDialog.m_Text_WipeButton);
        assertEquals(EN.m_Language_Main.m_Msg_AllDataClearOK, screen.toast());
        // The Record table is read directly to confirm that the wipe removed the stored surveys
        // and did not just clear the list.
        assertEquals(0, storedDates(MainActivity.DataBaseName_Record, "Record").size());
        screen.tap("BtnQuery");
        assertEquals(0, rows().size());
    }

    /** Query rules: an end before the start is refused and runs no query; a range without surveys gives an empty list. */
    @Test
    public void queryRefusesEndBeforeStartAndShowsEmptyRange() {
        openQuery();
        pickDate("TxtStartDate", 2024, 3, 5);
        pickDate("TxtEndDate", 2024, 3, 5);
        pickTime("TxtStartTime", 14, 0);
        pickTime("TxtEndTime", 13, 0);
        // The end of 13:00 lies before the start of 14:00 on the same day, so the query is refused
        // with a toast and the screen stays on the query with no result list.
        screen.tap("BtnQuery");
        assertEquals(EN.m_Language_RecordQuery.m_ErrorMsg_DateRange, screen.toast());
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery, text("TxtMainTitle"));
        assertNull(screen.find("LvRecord"));

        // With the end at 15:00, the window from 14:00 to 15:00 on March 5 holds only R2 at 14:30.
        pickTime("TxtEndTime", 15, 0);
        screen.tap("BtnQuery");
        assertEquals(Arrays.asList("1|" + R2), rows());

        // Back keeps the picked values; a 2023 range contains no surveys.
        screen.back();
        pickDate("TxtStartDate", 2023, 1, 1);
        pickDate("TxtEndDate", 2023, 12, 31);
        screen.tap("BtnQuery");
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery_ResultList, text("TxtMainTitle"));
        assertEquals(0, rows().size());
        // With no rows, the current-row field is empty rather than 1.
        assertEquals("", text("TxtCurrentID"));
    }

    /** Delete one survey by a long press, export the list as CSV and offer to share it, then clear the files. */
    @Test
    public void resultListDeletesExportsAndClearsFiles() throws Exception {
        // The March-to-April range covers all three surveys, listed as R1, R2, R3.
        queryMarchToApril();
        assertEquals(Arrays.asList("1|" + R1, "2|" + R2, "3|" + R3), rows());

        // Long-pressing R2's date cell asks to delete that survey, and the dialog names its
        // project and hole.
        screen.hold("2024-03-05 14:30:00");
        assertTrue(dialogMessage(), dialogMessage().contains("Dam") && dialogMessage().contains("H2"));
        screen.tap(EN.m_Language_AlertDialog.m_Text_DeleteButton);
        assertEquals(EN.m_Language_RecordQuery_ResultList.m_Msg_RecordDeleteOK, screen.toast());
        // The remaining rows are renumbered 1 and 2, and the database keeps only the two H1
        // surveys.
        assertEquals(Arrays.asList("1|" + R1, "2|" + R3), rows());
        assertEquals(Arrays.asList("2024-03-01 10:00:00", "2024-04-10 09:15:00"), storedDates(MainActivity.DataBaseName_Record, "Record"));
        // the toolbar's Delete asks for the current row (now the last one); Cancel keeps it
        assertEquals("2", text("TxtCurrentID"));
        // After the delete the current row is the last one, R3, so the toolbar's Delete asks about
        // its date.
        screen.tap("MenuBtn_Delete");
        assertTrue(dialogMessage(), dialogMessage().endsWith("2024-04-10 09:15:00"));
        screen.tap(EN.m_Language_AlertDialog.m_Text_NegativeButton);
        assertEquals(2, rows().size());
        assertEquals(2, storedDates(MainActivity.DataBaseName_Record, "Record").size());

        // Backup opens the export-type choice; choosing CSV and OK writes the files, then offers a
        // zip of them for sharing.
        screen.tap("MenuBtn_Backup");
        screen.tap("RtnExportType_CSV");
        screen.tap("BtnOK");
        // The export finishes asynchronously, so the test waits up to 3 s for the dialog offering
        // the share.
        screen.idleUntil(() -> dialogMessage() != null && dialogMessage().contains("Share"), 3000);
        String offer = dialogMessage();
        // The offer names a zip under PTMS/TempData/ExportData whose name starts with Record_, and
        // ends by asking whether to share it now.
        assertTrue(offer, offer.startsWith(EN.m_Language_RecordQuery_ResultList.m_Msg_ShareConfirm_FilePath
                + EN.m_Language_RecordQuery_ResultList.m_Flag_FilePath + "/PTMS/TempData/ExportData/Record_"));
        assertTrue(offer, offer.endsWith(".zip" + EN.m_Language_RecordQuery_ResultList.m_Msg_ShareConfirm_RightNow));

        // CSV files go into one directory per project and hole, named from the survey's date and
        // time; for example, 2024-03-01 10:00 becomes 2024Y03M01D10H00m.
        File hole = new File(ExportUtil.SaveDir_ExportData + "/Dam/H1");
        assertEquals(Arrays.asList("2024Y03M01D10H00m.csv", "2024Y04M10D09H15m.csv"), sorted(hole.list()));
        List<String> csv = Files.readAllLines(new File(hole, "2024Y03M01D10H00m.csv").toPath(), StandardCharsets.UTF_8);
        // The first eleven lines are the header: names, depths padded as 000.0, operator, the date
        // as day-month-year, time, the count of four depths, a blank line and the column titles.
        assertEquals(Arrays.asList("Project Name , Dam", "Borehole Name , H1", "Top Depth , 000.5", "Bottom Depth , 002.0",
                "Interval , 000.5", "Operator , Ann", "Date , 01-03-2024", "Time , 10:00", "Depth Count , 4", "",
                "Depth,X-Positive,Y-Positive,T-Positive,X-Negative,Y-Negative,T-Negative"), csv.subList(0, 11));
        // The data rows follow bottom first. For R1 at 2.0 m: X+ is 100 and X- is -100+3 = -97, Y+
        // is -50 and Y- is 51, and T+ 20.5 and T- -1.5 appear as +20 and -01.
        assertEquals(R1_ROWS, csv.subList(11, csv.size()));
        // H2's only survey was deleted above, so no H2 directory is written.
        assertFalse(new File(ExportUtil.SaveDir_ExportData + "/Dam/H2").exists());

        // Share starts a chooser whose wrapped intent is ACTION_SEND, carrying the zip as a
        // content URI from the app's file provider.
        screen.tap(EN.m_Language_AlertDialog.m_Text_ShareButton);
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(zip.toString(), zip.toString().startsWith("content://com.ixvovo.necly.ptms.fileprovider/"));
        // The URI's last path segment is the zip's file name inside the zip directory.
        assertTrue(new File(Fragment_RecordQuery_ResultList.SaveDir_ExportZipFile, zip.getLastPathSegment()).isFile());

        // Clear File, once confirmed, empties both the export-data directory and the zip
        // directory.
        screen.tap("BtnClearFile");
        screen.tap(EN.m_Language_AlertDialog.m_Text_DeleteButton);
        assertEquals(EN.m_Language_RecordQuery_ResultList.m_Msg_FileDeleteOK, screen.toast());
        assertEquals(0, new File(ExportUtil.SaveDir_ExportData).list().length);
        assertEquals(0, new File(Fragment_RecordQuery_ResultList.SaveDir_ExportZipFile).list().length);
    }

    /** A row opens the survey's detail (names, date, readings; chart or table); back leads to the list, then the query. */
    @Test
    public void detailShowsSurveyAndBackReturns() {
        // The detail's record date drops the seconds of the row's date.
        openDetail("2024-03-01 10:00:00");
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery_ResultDetail, text("TxtMainTitle"));
        assertEquals("Dam", text("TxtProjectName"));
        assertEquals("H1", text("TxtHoleName"));
        assertEquals("2024-03-01 10:00", text("TxtRecordDate"));
        assertEquals(View.VISIBLE, screen.need("MenuBtn_ViewSwitch").getVisibility());

        // the survey opens on its table: depth then the readings, top first
        View chart = screen.activity.findViewById(R.id.My_LLayout_Chart);
        // The chart and table layouts swap visibility, and the detail opens with the table shown.
        View table = screen.activity.findViewById(R.id.My_LLayout_Data);
        assertTrue(table.isShown());
        assertFalse(chart.isShown());
        // Row 0 is the shallowest depth, 0.5 m, with R1's X+ 130 and Y+ -53; row 3 is 2.0 m with
        // 100 and -50.
        assertEquals(Arrays.asList("000.5|+00130|-00053", "002.0|+00100|-00050"), Arrays.asList(tableRow(0), tableRow(3)));
        // one press of View Switch shows the charts instead
        screen.tap("BtnChangeView");
        // The switch does not take effect at once, so the test waits for the table to hide.
        screen.idleUntil(() -> !table.isShown(), 2000);
        assertTrue(chart.isShown());
        // the toolbar's view list brings the table back
        screen.tap("MenuBtn_ViewSwitch");
        screen.tap(EN.m_Language_SettingViewItemName.m_ViewName_DataTable);
        screen.tap("BtnOK");
        assertTrue(table.isShown());
        assertFalse(chart.isShown());
        // the toolbar's chart settings pick another data type: the checksum A+ + A- per depth
        screen.tap("MenuBtn_Setting");
        // The data type is chosen by typing its English label into the combo box.
        screen.type("CbBDataType", EN.m_Language_ChartSettingView_Record.m_CbBItem_DataType_CheckValue);
        screen.tap("BtnOK");
        // Check Value adds each depth's two passes: at 0.5 m, X gives 130 + -127 = 3 and Y gives
        // -53 + 54 = 1, shown as +003.000 and +001.000. The table reloads first, hence the wait.
        screen.idleUntil(() -> tableRow(0).equals("000.5|+003.000|+001.000"), 3000);
        assertEquals("000.5|+003.000|+001.000", tableRow(0));

        // Back leads from the detail to the result list, still with all three rows, and back again
        // leads to the query screen.
        screen.back();
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery_ResultList, text("TxtMainTitle"));
        assertEquals(3, rows().size());
        screen.back();
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery, text("TxtMainTitle"));
    }

    /** Set Baseline (confirmed) stores the survey as its hole's baseline; a second time overwrites it. */
    @Test
    public void detailSetsSurveyAsBaseline() {
        openDetail("2024-03-01 10:00:00");
        // Set Baseline asks first; the survey is stored only through the positive button.
        screen.tap("BtnSaveAsBaseLine");
        assertEquals(EN.m_Language_ChartSettingView.m_Msg_BaseLine_SaveConfirm, dialogMessage());
        screen.tap(EN.m_Language_AlertDialog.m_Text_PositiveButton);
        assertEquals(EN.m_Language_ChartSettingView.m_Msg_BaseLine_SaveOK, screen.toast());

        // The baseline table is read back through Setting_Record and compared with a freshly built
        // copy of the same survey.
        List<RecordItem> baselines = storedBaselines();
        assertEquals(1, baselines.size());
        RecordItem stored = baselines.get(0);
        RecordItem survey = survey("H1", "Ann", 100, "0", 2024, 3, 1, 10, 0);
        // Project, hole and depth range are copied from the survey: 2.0 m to 0.5 m at 0.5 m.
        assertEquals("Dam/H1/2.0/0.5/0.5", stored.GetProjectName() + "/" + stored.GetHoleName() + "/"
                + stored.GetStartDepth() + "/" + stored.GetEndDepth() + "/" + stored.GetMeasureInterval());
        // Readings are compared per depth after sorting, so the order in which depths are stored
        // does not matter.
        assertEquals(byDepth(survey), byDepth(stored));

        // the later survey of the same hole replaces the baseline
        screen.back();
        // Back on the list, tapping R3's date opens the later H1 survey.
        screen.tap("2024-04-10 09:15:00");
        awaitDetail("2024-04-10 09:15:00");
        screen.tap("BtnSaveAsBaseLine");
        screen.tap(EN.m_Language_AlertDialog.m_Text_PositiveButton);
        // There is still one baseline: the second save replaced the first for hole H1 and now
        // holds the base-300 readings.
        baselines = storedBaselines();
        assertEquals(1, baselines.size());
        assertEquals(byDepth(survey("H1", "Ann", 300, "0", 2024, 4, 10, 9, 15)), byDepth(baselines.get(0)));
    }

    /** Export in the detail writes the survey's raw .zc file under RawData/<project>/<hole>/, a derived type's under FinalData. */
    @Test
    public void detailExportsRawFile() throws Exception {
        openDetail("2024-03-01 10:00:00");
        screen.tap("BtnExport");
        // Raw files go under RawData, in project and hole directories, named from the survey's
        // date and time.
        File file = new File(ExportUtil.SaveDir_RawData + "/Dam/H1/2024Y03M01D10H00m.zc");
        // The toast shows the path with the language set's path prefix in place of the storage
        // root.
        assertEquals("File saved at:\n" + EN.m_Language_RecordQuery_ResultDetail.m_Flag_FilePath
                + "/PTMS/RawData/Dam/H1/2024Y03M01D10H00m.zc", screen.toast());
        List<String> zc = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // Twelve header lines in value = name form: file, project and hole names, padded depths
        // and spacing, unit, sensor, operator, the date as day month year, time and the count of
        // four readings.
        assertEquals(Arrays.asList("H1 = DATA FILE NAME", "Dam = PROJECT NO", "H1 = HOLE NO.", "000.5 = START DEPTH",
                "002.0 = END DEPTH", "000.5 = SPACING", "M = UNIT", "S00 = SENSOR NO.", "Ann = OPERATOR",
                "01 03 2024 = DATE", "10:00 = TIME", "READINGS  ,  4"), zc.subList(0, 12));
        // The data rows are the same as in the CSV export of this survey.
        assertEquals(R1_ROWS, zc.subList(12, zc.size()));
        // Cleared so that later exports and tests start from an empty RawData.
        ExportUtil.DeleteAllFile(ExportUtil.SaveDir_RawData);

        // a derived type is exported as the table shows it: the added zero row is +000.000, not +-00.000
        screen.tap("MenuBtn_Setting");
        // Offset All, calculated top to bottom, is a derived type, so its export lands in
        // FinalData.
        screen.type("CbBDataType", EN.m_Language_ChartSettingView_Record.m_CbBItem_DataType_OffsetAll);
        screen.type("CbBCalculationOrder", EN.m_Language_ChartSettingView_Record.m_CbBItem_CalculationOrder_Top2Bottom);
        screen.tap("BtnOK");
        // The detail recalculates after the setting change; 500 ms lets that finish before the
        // export.
        screen.idle(500);
        screen.tap("BtnExport");
        List<String> derived;
        // The derived file's name is not asserted, so the FinalData tree is searched for the first
        // .zc file.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(new File(ExportUtil.SaveDir_FinalData).toPath())) {
            derived = Files.readAllLines(files.filter(f -> f.toString().endsWith(".zc")).findFirst().get(), StandardCharsets.UTF_8);
        }
        // The last line is the added zero row, whose first two reading columns must read +000.000.
        assertTrue(derived.get(derived.size() - 1), derived.get(derived.size() - 1).startsWith("000.000, +000.000, +000.000, "));
        ExportUtil.DeleteAllFile(ExportUtil.SaveDir_FinalData);
    }

    // ---------------------------------------------------------------------------------------

    /** A survey of the hole from 2.0 m up to 0.5 m, both passes; readings grow from base. */
    private static RecordItem survey(String hole, String operator, int base, String mode, int y, int mo, int d, int h, int mi) {
        // These fields match the holes stored in storeSurveys, so each record lines up with its
        // hole.
        MeasureInfor info = new MeasureInfor();
        info.SetProjectName("Dam");
        info.SetHoleName(hole);
        info.SetStartDepth(2.0);
        info.SetEndDepth(0.5);
        info.SetMeasureInterval(0.5);
        info.SetOperator(operator);
        RecordItem item = new RecordItem();
        item.LoadBasicData(info);
        // dir 0 is the positive pass and dir 1 the negative one, passed as AddData's last
        // argument; both passes cover the same four depths.
        for (int dir = 0; dir < 2; dir++) {
            for (int i = 0; i < 4; i++) {
                // Gives depths 2.0, 1.5, 1.0 and 0.5, each exact as a float.
                float depth = 2.0f - 0.5f * i;
                // For base 100 and i = 1: X+ is 110 and Y+ is -51 (integer -100/2 = -50, minus 1).
                // The negative pass gives X- = -107 and Y- = 52, so X sums to 3 and Y to 1 at
                // every depth.
                if (dir == 0) item.AddData(depth, base + 10 * i, -base / 2 - i, 20.5f, 0);
                else item.AddData(depth, -(base + 10 * i) + 3, base / 2 + i + 1, -1.5f, 1);
            }
        }
        // GregorianCalendar months start at 0, hence mo - 1; seconds are always 0.
        item.SetRecordDate(new GregorianCalendar(y, mo - 1, d, h, mi, 0).getTime());
        // The note holds the mode flag that the result list shows as its mode label.
        item.SetNote(mode);
        // Called last, once all readings and the date are set, before the record is stored.
        item.CalculateListString();
        return item;
    }

    /**
     * Reaches the query screen through the main menu and checks its title.
     */
    private void openQuery() {
        screen.tap("BtnMainMenu");
        screen.tap(EN.m_Language_Main.m_MenuItem_Record);
        assertEquals(EN.m_Language_Main.m_Title_RecordQuery, text("TxtMainTitle"));
    }

    private void queryMarchToApril() {
        openQuery();
        pickDate("TxtStartDate", 2024, 3, 1);
        pickDate("TxtEndDate", 2024, 4, 30);
        screen.tap("BtnQuery");
    }

    private void openDetail(String recordDate) {
        queryMarchToApril();
        screen.tap(recordDate);
        awaitDetail(recordDate);
    }

    /** The detail loads in 100 ms steps behind a loading dialog: names, table, then the charts. */
    private void awaitDetail(String recordDate) {
        // The content layout gains one child per depth, four for these surveys.
        ViewGroup table = screen.activity.findViewById(R.id.MyLinearLayout_Content);
        // Waits up to 3 s until three things hold: the date shows its first 16 characters (no
        // seconds), all four rows exist, and the loading dialog has closed.
        assertTrue(screen.idleUntil(() -> recordDate.substring(0, 16).equals(text("TxtRecordDate"))
                && table.getChildCount() == 4 && screen.dialog() == null, 3000));
        // Extra time for the charts, which load after the table.
        screen.idle(300);
    }

    private void pickDate(String field, int year, int month, int day) {
        screen.tap(field);
        DatePickerDialog picker = (DatePickerDialog) screen.dialog();
        // DatePicker months start at 0, hence month - 1.
        picker.updateDate(year, month - 1, day);
        // The positive button hands the date to the field; the idle lets the field update before
        // the next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.idle(100);
    }

    private void pickTime(String field, int hour, int minute) {
        screen.tap(field);
        TimePickerDialog picker = (TimePickerDialog) screen.dialog();
        // Hour is on the 24-hour scale, as the 13:00 and 15:00 checks rely on.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.idle(100);
    }

    /**
     * Returns null when the view is absent, so it can be polled while screens change.
     */
    private String text(String id) {
        View v = screen.find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Null when no dialog is open or the dialog has no standard message view, as with the pickers.
     */
    private String dialogMessage() {
        if (screen.dialog() == null) return null;
        View v = screen.dialog().findViewById(android.R.id.message);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The result table's rows as the user reads them, cells joined by "|". */
    private List<String> rows() {
        // Only the rows laid out as children are read, which covers every row at these small
        // counts.
        ListView list = (ListView) screen.need("LvRecord");
        List<String> out = new ArrayList<>();
        // Each row is flattened into its texts joined by "|", giving strings such as
        // "1|Dam|H1|2.0m|…".
        for (int i = 0; i < list.getChildCount(); i++) out.add(cells(list.getChildAt(i)));
        return out;
    }

    /** Row i of the detail table: depth, X+ and Y+. */
    private String tableRow(int i) {
        // The depth column and the readings are separate layouts, and row i of one lines up with
        // row i of the other.
        ViewGroup depth = screen.activity.findViewById(R.id.MyLinearLayout_Depth);
        ViewGroup content = screen.activity.findViewById(R.id.MyLinearLayout_Content);
        View row = content.getChildAt(i);
        return ((TextView) depth.getChildAt(i).findViewById(R.id.MyTxtDepth)).getText() + "|"
                + ((TextView) row.findViewById(R.id.list_1_1)).getText() + "|" + ((TextView) row.findViewById(R.id.list_1_2)).getText();
    }

    /**
     * Works depth-first: a TextView gives its text, and a group gives the joined texts of its
     * children.
     */
    private static String cells(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> parts = new ArrayList<>();
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) parts.add(cells(g.getChildAt(i)));
        return String.join("|", parts);
    }

    /**
     * Reads the table read-only, ordered by the stored date text; its yyyy-MM-dd HH:mm:ss form
     * sorts in time order.
     */
    private List<String> storedDates(String dbName, String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.activity.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("select RecordDate from " + table + " order by RecordDate", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        db.close();
        return out;
    }

    private List<RecordItem> storedBaselines() {
        // Opens the baseline database by file path with its BaseLine table, loads every record,
        // then closes it.
        Setting_Record baselines = new Setting_Record(screen.activity.getDatabasePath(MainActivity.DataBaseName_BaseLine).getPath(), "BaseLine");
        baselines.LoadAllDataFromDb();
        baselines.CloseDB();
        return baselines.GetList_RecordData();
    }

    /** A survey's readings per depth, "depth: X+ Y+ T+ / X- Y- T-", shallowest first. */
    private static List<String> byDepth(RecordItem item) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < item.GetListDepth().size(); i++) {
            out.add(item.GetListDepth().get(i) + ": " + item.GetListData_X_Positive().get(i) + " " + item.GetListData_Y_Positive().get(i)
                    + " " + item.GetListData_T_Positive().get(i) + " / " + item.GetListData_X_Negative().get(i) + " "
                    + item.GetListData_Y_Negative().get(i) + " " + item.GetListData_T_Negative().get(i));
        }
        // Sorted in natural string order, the same way on both sides of each comparison.
        out.sort(null);
        return out;
    }

    private static List<String> sorted(String[] names) {
        // File.list returns null for a missing directory; this assertion then fails clearly
        // instead of with a NullPointerException.
        assertNotNull(names);
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }
}
