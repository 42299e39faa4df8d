package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.View.DataShowView_Circle;
import com.ixvovo.necly.ptms.utils.MyDatabaseHelper;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Two-pass surveys through MainActivity and the probe stand-in, then
 * the rules they rest on (frames, Save enabling, auto mode, leaving). The holes are small (bottom
 * 1.0 m, top 0.0 m, interval 0.5 m), so each pass records the depths 1.0 and 0.5: a save records the
 * depth shown and moves the gauge up one interval, and the pass ends when the gauge reaches the top.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Set by each test, directly or through startSurvey.
     */
    private ScreenDriver screen;

    @Test
    public void surveyByButtonIsAnalysedAndStored() {
        startSurvey("H1");
        assertEquals("Measurement", screen.text("TxtMainTitle"));
        // the probe is told the first depth (bottom, positive pass)
        assertTrue(screen.probe.writes().contains("HStatus;VC:6;Dep:1.0;Dir:0;HX:+00000;HY:+00000;CSX:0;CSY:0;"));

        // Each save sends the next depth with the reading just saved: 10, -5 at 1.0 gives
        // "Dep:0.5;…HX:+00010;HY:-00005".
        saveByButton(10, -5);
        saveByButton(20, -6);
        // end of the first pass: the negative pass starts again at the bottom
        waitWrite("HStatus;VC:6;Dep:1.0;Dir:1;");
        saveByButton(-9, 4);
        saveByButton(-19, 5);

        List<String> w = screen.probe.writes();
        assertTrue(w.toString(), w.contains("HStatus;VC:6;Dep:0.5;Dir:0;HX:+00010;HY:-00005;CSX:0;CSY:0;"));
        assertTrue(w.toString(), w.contains("HStatus;VC:6;Dep:0.0;Dir:0;HX:+00020;HY:-00006;CSX:0;CSY:0;"));
        // negative pass: with the check sums (X+ + X−) of the depth just measured
        assertTrue(w.toString(), w.contains("HStatus;VC:6;Dep:0.5;Dir:1;HX:-00009;HY:+00004;CSX:1;CSY:-1;"));
        assertTrue(w.toString(), w.contains("HStatus;VC:6;Dep:0.0;Dir:1;HX:-00019;HY:+00005;CSX:1;CSY:-1;"));
        // the table shows both passes by depth
        assertEquals("[000.5 +00020 -00006 -00019 +00005, 001.0 +00010 -00005 -00009 +00004]", tableRows().toString());

        // after the second pass the analysis shows and its verdict goes to the probe
        assertTrue(screen.idleUntil(() -> screen.dialog() != null && screen.find("BtnCheckChart") != null, 3000));
        assertTrue(screen.idleUntil(() -> hasWrite("MResult;VC:3;"), 2000));
        screen.tap("BtnOK");
        screen.tap("BtnComplete");

        assertEquals("Measurement Settings", screen.text("TxtMainTitle"));
        String[] rec = row(MainActivity.DataBaseName_Record, "Record");
        // List columns join their values with "@Necly@" in ascending depth order. The Note column
        // is "0" here and "1" after an auto-mode survey.
        assertEquals("P1 H1 0.5@Necly@1.0 20@Necly@10 -6@Necly@-5 -19@Necly@-9 5@Necly@4 0",
                String.join(" ", rec));
        assertEquals(String.join(" ", rec), String.join(" ", row(MainActivity.DataBaseName_BaseLine_LastOne, "BaseLine_LastOne")));
    }

    @Test
    public void surveyByProbeRecordFramesIsStoredWhenTheProbeRecordsAtTheTop() {
        // An older last survey already exists. The single-row check in row() shows it is replaced,
        // not appended to.
        addLastSurvey("P1", "H2");
        startSurvey("H2");
        // The arguments are depth, X, Y, temperature and direction. The depth matches the one
        // shown, so the probe's own Record saves and advances it.
        screen.probe.record(1.0f, 11, -3, 19.5f, 0);
        waitWrite("HStatus;VC:6;Dep:0.5;Dir:0;HX:+00011;HY:-00003;");
        screen.probe.record(0.5f, 12, -4, 19.5f, 0);
        waitWrite("HStatus;VC:6;Dep:0.0;Dir:0;HX:+00012;HY:-00004;");
        waitWrite("HStatus;VC:6;Dep:1.0;Dir:1;");
        screen.probe.record(1.0f, -10, 2, 19.5f, 1);
        waitWrite("HStatus;VC:6;Dep:0.5;Dir:1;HX:-00010;HY:+00002;CSX:1;CSY:-1;");
        screen.probe.record(0.5f, -11, 3, 19.5f, 1);
        waitWrite("MResult;VC:3;");

        // a Record at the top once both passes are done finishes the survey
        screen.probe.record(0.0f, 0, 0, 19.5f, 1);
        assertTrue(screen.idleUntil(() -> "Measurement Settings".equals(screen.text("TxtMainTitle")), 2000));
        String rec = String.join(" ", row(MainActivity.DataBaseName_Record, "Record"));
        assertEquals("P1 H2 0.5@Necly@1.0 12@Necly@11 -4@Necly@-3 -11@Necly@-10 3@Necly@2 0", rec);
        // the hole's last survey is replaced by this one
        assertEquals(rec, String.join(" ", row(MainActivity.DataBaseName_BaseLine_LastOne, "BaseLine_LastOne")));
    }

    @Test
    public void unfinishedSurveyResumesAtTheNextDepth() {
        // A positive pass with one reading at 1.0. The project is written after the cache and
        // before the activity starts, so the resume offer finds hole H2.
        writeCache("MeasureDirection:Positive;", "Data_D:001.000;Data_X:11;Data_Y:-3;Data_T:019.5;Dir:0;");
        addProject("P1", "H1", "H2");
        screen = ScreenDriver.start();
        screen.connect();
        assertTrue(screen.idleUntil(() -> screen.dialog() != null, 2000));
        String offer = screen.text("message");
        assertTrue(offer, offer.startsWith("Continue with the last measurement"));
        assertTrue(offer, offer.contains("H2") && offer.contains("001.0"));
        screen.tap("OK");

        assertEquals("Measurement", screen.text("TxtMainTitle"));
        assertTrue(screen.idleUntil(() -> tableRows().size() == 1, 2000));
        // "---" marks a negative reading not yet taken.
        assertEquals("[001.0 +00011 -00003 --- ---]", tableRows().toString());
        // After resuming, HX/HY start at zero; the resumed reading is not echoed.
        waitWrite("HStatus;VC:6;Dep:0.5;Dir:0;HX:+00000;");
        assertTrue(screen.idleUntil(() -> gauge(R.id.DataShowView_Depth) == 0.5f, 2000));
        saveByButton(12, -4);
        waitWrite("HStatus;VC:6;Dep:0.0;Dir:0;HX:+00012;HY:-00004;");
        // The new reading is appended to the cache. T 020.5 is the temperature streamed by
        // saveByButton.
        assertTrue(cacheLines().toString(), cacheLines().contains("Data_D:000.500;Data_X:12;Data_Y:-4;Data_T:020.5;Dir:0;"));
    }

    @Test
    public void reMeasuredDepthReplacesItsReading() {
        resumeAndFinish();
        screen.tap("MenuBtn_ReMeasure");
        screen.type("TxtDepth", "1.0");
        // a press on a step button that ends cancelled (the dialog takes the gesture) steps nothing
        View minus = screen.need("IvBtn_Minus");
        // A DOWN followed by CANCEL. The 2.5 s idle gives any step started by the press time to
        // show in the field.
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        screen.idle(2500, 50);
        assertEquals("1.0", screen.text("TxtDepth"));
        screen.tap("TxtMD_Positive");
        screen.tap("BtnOK");
        waitWrite("HStatus;VC:6;Dep:1.0;Dir:0;HX:+00000;");
        saveByButton(99, -1);
        waitWrite("HStatus;VC:6;Dep:0.5;Dir:0;HX:+00099;HY:-00001;");
        // Only the positive reading at 1.0 changes (11 becomes 99); the other three readings at
        // that depth are kept.
        assertEquals("[000.5 +00012 -00004 -00011 +00003, 001.0 +00099 -00001 -00010 +00002]", tableRows().toString());

        screen.tap("BtnComplete");
        assertEquals("P1 H2 0.5@Necly@1.0 12@Necly@99 -4@Necly@-1 -11@Necly@-10 3@Necly@2 0",
                String.join(" ", row(MainActivity.DataBaseName_Record, "Record")));
    }

    @Test
    public void viewSwitchAndChartSettingOfAFinishedSurvey() {
        resumeAndFinish();
        // the charts hold the readings by depth (data set 0 positive, 1 negative)
        assertEquals("[0@1.0:11, 0@0.5:12, 1@1.0:-10, 1@0.5:-11]", chartPoints(R.id.chartX).toString());
        switchView("Data Table");
        assertTrue(shown(R.id.My_LLayout_Data) && !shown(R.id.My_LLayout_Chart));
        switchView("Curve Of X-Axis");
        assertTrue(shown(R.id.chartX) && !shown(R.id.chartY) && !shown(R.id.My_LLayout_Data));

        screen.tap("MenuBtn_Setting");
        screen.type("CbBDataType", "Displacement");
        screen.tap("BtnOK");
        // Displacement is stored as data-type index 5.
        assertEquals("5", setting("Index_DataType"));
        // no baseline for this hole yet: no displacement to draw
        assertTrue(screen.idleUntil(() -> chartPoints(R.id.chartX).isEmpty(), 2000));

        screen.tap("MenuBtn_Setting");
        screen.tap("Set Baseline");
        screen.tap("OK");
        assertEquals("Baseline save successfully!", screen.toast());
        screen.tap("BtnOK");
        String[] bl = row(MainActivity.DataBaseName_BaseLine, "BaseLine");
        // Unlike Record, the depths here run 1.0 then 0.5. The Note is empty, and trim drops the
        // space join leaves before it.
        assertEquals("P1 H2 1.0@Necly@0.5 11@Necly@12 -3@Necly@-4 -10@Necly@-11 2@Necly@3", String.join(" ", bl).trim());
        // the survey against itself as baseline: no displacement
        assertTrue(screen.idleUntil(() -> chartPoints(R.id.chartX).toString().equals("[0@0.5:0, 0@1.0:0]"), 2000));
    }

    @Test
    public void allHolesModePicksTheHoleFromTheListOrByLocation() {
        addProject("P1", "H1", "H2");
        screen = ScreenDriver.start();
        screen.connect();
        // the set-up starts on "All" holes with Auto Hole on
        assertEquals("All", String.valueOf(((Spinner) screen.need("CbBHoleName")).getSelectedItem()));
        screen.tap("BtnOK");
        assertEquals("Borehole List", screen.text("Label_Title"));
        screen.tap("H2");
        screen.tap("BtnOK");
        assertEquals("Measurement", screen.text("TxtMainTitle"));
        assertTrue(cacheLines().contains("Name_Hole:H2;"));

        // the probe picks a hole by name (HOpt); an unknown name is refused
        screen.probe.send("ZCB-HOpt;VC:1;ID1:H9;-ZCE");
        screen.idle(200);
        assertEquals("Borehole selection error!", screen.toast());
        // with a depth saved, the other hole is taken only once the user lets the data go
        saveByButton(3, 4);
        screen.probe.send("ZCB-HOpt;VC:1;ID1:H1;-ZCE");
        assertTrue(screen.idleUntil(() -> screen.dialog() != null, 1000));
        assertEquals("Sure to end this measurement?(Current data will be discarded)", screen.text("message"));
        screen.tap("Cancel");
        assertTrue(cacheLines().contains("Name_Hole:H2;"));
        assertEquals(1, tableRows().size());
        screen.probe.send("ZCB-HOpt;VC:1;ID1:H1;-ZCE");
        assertTrue(screen.idleUntil(() -> screen.dialog() != null, 1000));
        screen.tap("OK");
        assertTrue(screen.idleUntil(() -> cacheLines().contains("Name_Hole:H1;"), 2000));
        screen.probe.send("ZCB-HOpt;VC:1;ID1:H2;-ZCE");
        assertTrue(screen.idleUntil(() -> cacheLines().contains("Name_Hole:H2;"), 2000));

        // Location: the hole within Diff_GPS (0.005°) of the phone is surveyed
        screen.tap("MenuBtn_Location");
        // H1 is at (114.00, 22.5) and H2 at (114.01, 22.5). The phone is 0.002 and 0.001 from H1,
        // both within 0.005, but 0.008 from H2. The fix is sent repeatedly until the app listens.
        assertTrue(screen.idleUntil(() -> locate(114.002, 22.501) && cacheLines().contains("Name_Hole:H1;"), 8000));
        // none within the tolerance
        screen.tap("MenuBtn_Location");
        // More than 0.5° from both holes. The extra idle checks that the message stays and H1
        // stays selected.
        assertTrue(screen.idleUntil(() -> locate(115.0, 23.0) && "No valid holes are located!".equals(screen.toast()), 8000));
        screen.idle(300);
        assertEquals("No valid holes are located!", screen.toast());
        assertTrue(cacheLines().contains("Name_Hole:H1;"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void probeFramesDriveTheSaveButton() {
        startSurvey("H1");
        // a stable reading split over two notifications is put together and enables Save
        screen.probe.send("ZCB-Real");
        // Joined, the two pieces form "ZCB-RealData;…-ZCE". S:1 marks the reading as stable.
        screen.probe.send("Data;VC:4;X:5;Y:6;T:20.0;S:1;-ZCE");
        assertTrue(screen.idleUntil(() -> screen.need("BtnSave").isEnabled(), 1000));
        assertTrue(screen.idleUntil(() -> gauge(R.id.DataShowView_X) == 5 && gauge(R.id.DataShowView_Y) == 6, 2000));
        // the raw text reaches the debug panel, which three taps on the depth gauge show
        for (int i = 0; i < 3; i++) screen.activity.findViewById(R.id.DataShowView_Depth).performClick();
        assertTrue(screen.idleUntil(() -> screen.find("TxtDebug") != null, 1000));
        // The "\r\n" between the pieces shows each notification is logged as it arrives.
        assertTrue(((TextView) screen.need("TxtDebug")).getText().toString().contains("ZCB-Real\r\nData;VC:4"));
        // an unstable reading disables it
        screen.probe.realData(5, 6, 20.0f, false);
        assertTrue(screen.idleUntil(() -> !screen.need("BtnSave").isEnabled(), 1000));
        // a damaged frame is reported
        screen.probe.send("ZCB-RealData;-ZCE");
        screen.idle(200);
        assertEquals("Poor communication quality! \nData lost !", screen.toast());
        // the probe records a depth other than the one shown
        screen.probe.record(0.5f, 1, 2, 20.0f, 0);
        assertTrue(screen.idleUntil(() -> screen.dialog() != null, 1000));
        assertEquals("Incorrect depth\n Please confirm and try again!", screen.text("message"));
        assertEquals(1, screen.probe.writes().stream().filter(w -> w.startsWith("HStatus")).count());
    }

    @Test
    public void autoModeSavesStableReadingsByItself() {
        addProject("P1", "H1");
        screen = ScreenDriver.start();
        screen.connect();
        screen.type("CbBHoleName", "H1");
        screen.tap("Switch_AutoDataMeasure");
        screen.tap("BtnOK");
        // each pass is started by hand, then a stable reading saves itself
        saveByButton(7, 8);
        assertTrue(stream(9, 10, () -> hasWrite("HStatus;VC:6;Dep:1.0;Dir:1;"), 6000));
        // 9, 10 was saved at 0.5 without a tap.
        assertTrue(hasWrite("HStatus;VC:6;Dep:0.0;Dir:0;HX:+00009;HY:+00010;"));
        saveByButton(-6, -9);
        assertTrue(stream(-8, -11, () -> hasWrite("MResult;"), 6000));
        assertEquals("[000.5 +00009 +00010 -00008 -00011, 001.0 +00007 +00008 -00006 -00009]", tableRows().toString());
        screen.tap("BtnOK");
        screen.tap("BtnComplete");
        // Note is "1" for a survey finished in auto mode.
        assertEquals("1", row(MainActivity.DataBaseName_Record, "Record")[7]);
    }

    @Test
    public void chartKeepsBothPassesInPlaceWhenItsAxisChanges() {
        startSurvey("H1");
        saveByButton(10, -5);
        saveByButton(20, -6);
        waitWrite("HStatus;VC:6;Dep:1.0;Dir:1;");
        saveByButton(-9, 4);
        saveByButton(-19, 5);
        assertTrue(screen.idleUntil(() -> screen.find("BtnCheckChart") != null, 3000));
        screen.tap("BtnOK");
        // another data type, then a re-measure: the readings are redrawn on an axis fitted to them
        screen.tap("MenuBtn_Setting");
        screen.type("CbBDataType", "Displacement");
        screen.tap("BtnOK");
        screen.tap("MenuBtn_ReMeasure");
        screen.type("TxtDepth", "1.0");
        screen.tap("TxtMD_Negative");
        screen.tap("BtnOK");
        // a reading past that axis widens it for both passes
        saveByButton(-99, 4);
        String points = "[0@0.5:20, 0@1.0:10, 1@0.5:-19, 1@1.0:-99]";
        // The wait result is ignored on purpose, so the assert below reports the actual points
        // when they differ.
        screen.idleUntil(() -> chartPoints(R.id.chartX).toString().equals(points), 2000);
        assertEquals(points, chartPoints(R.id.chartX).toString());
    }

    @Test
    public void leavingAnUnfinishedSurveyAsksFirst() {
        startSurvey("H1");
        saveByButton(3, 4);
        screen.back();
        assertEquals("Sure to end this measurement?(Current data will be discarded)", screen.text("message"));
        screen.tap("Cancel");
        assertEquals("Measurement", screen.text("TxtMainTitle"));
        screen.back();
        screen.tap("OK");
        assertEquals("Measurement Settings", screen.text("TxtMainTitle"));

        // the survey left behind takes no more frames from the probe
        List<String> cache = cacheLines();
        long status = screen.probe.writes().stream().filter(w -> w.startsWith("HStatus")).count();
        // Neither depth is the one shown, yet no error dialog appears and the cache and status
        // count stay unchanged.
        screen.probe.record(0.5f, 77, 88, 20.0f, 0);
        screen.probe.record(1.5f, 77, 88, 20.0f, 0);
        screen.idle(500);
        assertEquals(null, screen.dialog());
        assertEquals(cache, cacheLines());
        assertEquals(status, screen.probe.writes().stream().filter(w -> w.startsWith("HStatus")).count());
    }

    // ---- steps shared by the tests ----

    private void startSurvey(String hole) {
        addProject("P1", "H1", "H2");
        screen = ScreenDriver.start();
        screen.connect();
        screen.type("CbBHoleName", hole);
        screen.tap("BtnOK");
        screen.need("BtnSave");
    }

    /**
     * Resumes a survey of H2 left with one reading to go (negative pass at 0.5) and takes it: both
     * passes are done, the analysis shows and is closed.
     */
    private void resumeAndFinish() {
        // Three of the four readings are present; only the negative one at 0.5 is missing.
        writeCache("MeasureDirection:Positive;", "Data_D:001.000;Data_X:11;Data_Y:-3;Data_T:019.5;Dir:0;",
                "Data_D:000.500;Data_X:12;Data_Y:-4;Data_T:019.5;Dir:0;", "MeasureDirection:Negative;",
                "Data_D:001.000;Data_X:-10;Data_Y:2;Data_T:019.5;Dir:1;");
        addProject("P1", "H1", "H2");
        screen = ScreenDriver.start();
        screen.connect();
        assertTrue(screen.idleUntil(() -> screen.dialog() != null, 2000));
        screen.tap("OK");
        saveByButton(-11, 3);
        assertTrue(screen.idleUntil(() -> screen.find("BtnCheckChart") != null, 3000));
        screen.tap("BtnOK");
    }

    private void switchView(String name) {
        screen.tap("MenuBtn_ViewSwitch");
        screen.tap(name);
        screen.tap("BtnOK");
    }

    private String setting(String name) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.activity.getDatabasePath(MainActivity.DataBaseName_Setting).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select Value from Setting where Name = ?", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private float gauge(int id) {
        return ((DataShowView_Circle) screen.activity.findViewById(id)).GetMainTextData();
    }

    private boolean shown(int id) {
        return screen.activity.findViewById(id).isShown();
    }

    /** A chart's points as set@depth:reading (the reading is the x position less the zero's). */
    private List<String> chartPoints(int id) {
        LineData data = ((LineChart) screen.activity.findViewById(id)).getData();
        List<String> points = new ArrayList<>();
        // An empty chart has no data or no first set; it gives no points.
        if (data == null || data.getDataSetByIndex(0) == null) return points;
        // Index of the zero on a symmetric axis. With 201 x values the zero is 100, so an entry at
        // index 111 reads as 11.
        int zero = (data.getXValCount() - 1) / 2;
        for (int d = 0; d < data.getDataSetCount(); d++) {
            ILineDataSet set = data.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                points.add(d + "@" + set.getEntryForIndex(i).getVal() + ":" + (set.getEntryForIndex(i).getXIndex() - zero));
            }
        }
        return points;
    }

    /** The probe streams a stable reading until the condition holds, for about ms of real time at most. */
    private boolean stream(int x, int y, BooleanSupplier condition, long ms) {
        return screen.idleUntil(() -> {
            // A new stable frame every 50 ms until the condition holds or time runs out.
            screen.probe.realData(x, y, 20.5f, true);
            screen.idle(50);
            return condition.getAsBoolean();
        }, ms);
    }

    /** The probe streams a stable reading until Save is enabled (2 s after the last save); Save. */
    private void saveByButton(int x, int y) {
        assertTrue("Save not enabled\n" + screen.show(), stream(x, y, () -> screen.need("BtnSave").isEnabled(), 5000));
        // Waiting for a new write confirms the save was handled and the next depth was sent.
        int n = screen.probe.writes().size();
        screen.tap("BtnSave");
        assertTrue(screen.idleUntil(() -> screen.probe.writes().size() > n, 2000));
    }

    /**
     * Matches on the start of the frame so tests can ignore the trailing fields.
     */
    private boolean hasWrite(String prefix) {
        for (String s : screen.probe.writes()) {
            if (s.startsWith(prefix)) return true;
        }
        return false;
    }

    private void waitWrite(String prefix) {
        assertTrue(prefix + " not written: " + screen.probe.writes(), screen.idleUntil(() -> hasWrite(prefix), 5000));
    }

    /** Rows of the data table: depth, X+, Y+, X−, Y−. */
    private List<String> tableRows() {
        ViewGroup depth = screen.activity.findViewById(R.id.MyLinearLayout_Depth);
        ViewGroup content = screen.activity.findViewById(R.id.MyLinearLayout_Content);
        List<String> rows = new ArrayList<>();
        // Depth and content rows are parallel: child i of each describes the same depth.
        for (int i = 0; i < depth.getChildCount(); i++) {
            View c = content.getChildAt(i);
            rows.add(((TextView) depth.getChildAt(i).findViewById(R.id.MyTxtDepth)).getText() + " "
                    + ((TextView) c.findViewById(R.id.list_1_1)).getText() + " " + ((TextView) c.findViewById(R.id.list_1_2)).getText() + " "
                    + ((TextView) c.findViewById(R.id.list_1_4)).getText() + " " + ((TextView) c.findViewById(R.id.list_1_5)).getText());
        }
        return rows;
    }

    /** The single row of a survey table: project, hole, depths, X+, Y+, X−, Y−, note. */
    private String[] row(String dbName, String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.activity.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select ProjectName, HoleName, ListDepth, ListData_X_Positive, ListData_Y_Positive,"
                + " ListData_X_Negative, ListData_Y_Negative, Note from " + table, null)) {
            // Every table checked here must hold exactly one survey.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            String[] r = new String[8];
            for (int i = 0; i < 8; i++) r[i] = c.getString(i);
            return r;
        } finally {
            db.close();
        }
    }

    /** The phone's position fix (delivered to the app once it listens); true, to chain in a condition. */
    private boolean locate(double longitude, double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(screen.activity.getSystemService(LocationManager.class)).simulateLocation(l);
        screen.idle(50);
        return true;
    }

    private static File cacheFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "TempMeasuredFile.zc");
    }

    private static List<String> cacheLines() {
        try {
            // A missing cache file reads as no lines.
            return Files.readAllLines(cacheFile().toPath());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The cache file as the measuring screen writes it for hole H2 of P1, header then the given lines. */
    private static void writeCache(String... lines) {
        // Uses CRLF line endings and the same header keys as the app's cache. The hole is H2 of
        // P1, from depth 1.0 to 0.0 in 0.5 m steps.
        StringBuilder s = new StringBuilder("MeasureDate:2024-05-01 10:00:00;\r\nIndex_Project:0;\r\nName_Project:P1;\r\n"
                + "Index_Hole:2;\r\nName_Hole:H2;\r\nAutoHole_Enabled:0;\r\nDepth_Start:1.0;\r\nDepth_End:0.0;\r\n"
                + "Measure_Interval:0.5;\r\nOperator:Tester;\r\n");
        for (String line : lines) s.append(line).append("\r\n");
        try {
            Files.write(cacheFile().toPath(), s.toString().getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An earlier survey of the hole, kept as its last survey. */
    private static void addLastSurvey(String project, String hole) {
        Setting_Record lastOne = new Setting_Record(new MyDatabaseHelper(RuntimeEnvironment.getApplication(),
                MainActivity.DataBaseName_BaseLine_LastOne, "BaseLine_LastOne", MyDatabaseHelper.DataBaseType_RealData, 1));
        RecordItem item = new RecordItem();
        item.SetProjectName(project);
        item.SetHoleName(hole);
        item.SetStartDepth(1.0f);
        item.SetEndDepth(0.0f);
        item.SetMeasureInterval(0.5f);
        item.SetRecordDate(new Date(0));
        item.AddData(1.0f, 1, 1, 19.0f, 0);
        item.AddData(0.5f, 2, 2, 19.0f, 0);
        item.AddData(1.0f, -1, -1, 19.0f, 1);
        item.AddData(0.5f, -2, -2, 19.0f, 1);
        // Two depths per pass: 1.0 and 0.5.
        item.SetDataCount(2);
        lastOne.AddItemToDB(item);
        lastOne.CloseDB();
    }

    /** A project with holes 1.0 m deep (interval 0.5), stored as the project screen stores it. */
    private static void addProject(String project, String... holes) {
        Application app = RuntimeEnvironment.getApplication();
        Setting_ProjectInfor projects = new Setting_ProjectInfor(new MyDatabaseHelper(app, MainActivity.DataBaseName_ProjectInfor,
                "ProjectInfor", MyDatabaseHelper.DataBaseType_ProjectInfor, 1));
        Setting_HoleInfor holeDb = new Setting_HoleInfor(new MyDatabaseHelper(app, MainActivity.DataBaseName_HoleInfor,
                "HoleInfor", MyDatabaseHelper.DataBaseType_HoleInfor, 1));
        ProjectInforItem item = new ProjectInforItem();
        item.SetProjectName(project);
        for (int i = 0; i < holes.length; i++) {
            item.AddHoleName(holes[i]);
            HoleInforItem hole = new HoleInforItem();
            hole.SetHoleName(holes[i]);
            hole.SetProjectName(project);
            hole.SetDepthStart(1.0);
            hole.SetDepthEnd(0.0);
            hole.SetMeasureInterval(0.5);
            // Holes are 0.01° apart in longitude, more than twice the 0.005° tolerance, so a fix
            // can match at most one hole.
            hole.SetLongitude(114.0 + i * 0.01);
            hole.SetLatitude(22.5);
            holeDb.AddItemToDB(hole);
        }
        // Rebuilds the stored hole-name list from the names added above, before saving.
        item.ReCalculateListString_HoleName();
        projects.AddItemToDB(item);
        projects.CloseDB();
        holeDb.CloseDB();
    }
}
