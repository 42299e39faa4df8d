package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Projects and their holes, through Menu → Project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void addProjectWithTwoHoles() {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A", "H1", "H2");

        assertEquals("Project", title(screen));
        assertEquals("Dam A", screen.text("tvName"));
        assertEquals("Borehole Count：2", screen.text("tvDesc"));
        // HoleNameList joins the hole names with "@Necly@" in the order they were added. The colon
        // in the count text is the full-width one, not ASCII.
        assertEquals(Arrays.asList("Dam A|2|H1@Necly@H2"),
                screen.rows(MainActivity.DataBaseName_ProjectInfor, "select ProjectName, HoleCount, HoleNameList from ProjectInfor"));
        // The interval 0.5 is never typed, so it is the value the hole editor fills in. DepthStart
        // holds the bottom and DepthEnd the top.
        assertEquals(Arrays.asList("H1|Dam A|10.0|0.0|0.5", "H2|Dam A|20.5|1.0|0.5"),
                screen.rows(MainActivity.DataBaseName_HoleInfor, "select HoleName, ProjectName, printf('%.1f|%.1f|%.1f', DepthStart, DepthEnd, MeasureInterval) from HoleInfor order by ID"));
    }

    @Test
    public void holePositionFromGpsKeepsTheScreenOnWhileLocating() {
        ScreenDriver screen = ScreenDriver.start();
        screen.menu("Project");
        screen.tap("BtnAdd");
        projectName(screen, "Dam A");
        screen.tap("BtnAdd");
        screen.type("TxtHoleName", "H1");
        screen.type("TxtDepth_Start", "10");

        // The keep-screen-on flag is set at the tap, before any fix arrives.
        screen.tap("BtnGetGPS");
        assertTrue(keepScreenOn(screen));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.123456);
        here.setLatitude(22.654321);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager location = shadowOf(screen.activity.getSystemService(LocationManager.class));
        // the helper starts listening about 2 s after the tap
        assertTrue(screen.idleUntil(() -> {
            // The fix is simulated on every poll because the listener exists only about 2 s after
            // the tap; a single early fix would be lost.
            location.simulateLocation(here);
            return screen.find("TxtLongitude") != null && "113.123456".equals(screen.text("TxtLongitude"));
        }, 6000));
        assertEquals("22.654321", screen.text("TxtLatitude"));
        okDialog(screen);
        screen.tap("BtnOK");
        assertEquals(Arrays.asList("H1|113.123456|22.654321"),
                screen.rows(MainActivity.DataBaseName_HoleInfor, "select HoleName, printf('%.6f|%.6f', Longitude, Latitude) from HoleInfor"));

        // the screen-on request lasts the helper's 45 s; then the stored setting (off) applies again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        // After 46 s, the 45 s screen-on request has ended.
        assertFalse(keepScreenOn(screen));
    }

    @Test
    public void editThenDeleteProject() {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A", "H1", "H2");

        // the next day: the app starts again and the stored project is listed
        screen.activity.finish();
        // The new activity reuses the probe. The databases persist, so the stored project shows
        // up.
        screen = new ScreenDriver(Robolectric.buildActivity(MainActivity.class).setup().get(), screen.probe);
        screen.idle(300);
        screen.menu("Project");

        // tap the row: the project opens with its holes; rename it, drop H2, change H1's bottom depth
        screen.tap("Dam A");
        assertEquals("Project Editing", title(screen));
        assertEquals(2, ((ListView) screen.need("LvHoleInfor")).getCount());
        projectName(screen, "Dam B");
        screen.hold("H2");
        screen.tap("Delete");
        assertEquals(1, ((ListView) screen.need("LvHoleInfor")).getCount());
        // With H2 gone, Modify opens the one remaining hole, H1.
        screen.tap("BtnModify");
        assertEquals("H1", screen.text("TxtHoleName"));
        screen.type("TxtDepth_Start", "12");
        okDialog(screen);
        screen.tap("BtnOK");

        assertEquals("Dam B", screen.text("tvName"));
        assertEquals("Borehole Count：1", screen.text("tvDesc"));
        assertEquals(Arrays.asList("Dam B|1|H1"),
                screen.rows(MainActivity.DataBaseName_ProjectInfor, "select ProjectName, HoleCount, HoleNameList from ProjectInfor"));
        // The rename carries into the hole rows: H1 now belongs to Dam B.
        assertEquals(Arrays.asList("H1|Dam B|12.0"),
                screen.rows(MainActivity.DataBaseName_HoleInfor, "select HoleName, ProjectName, printf('%.1f', DepthStart) from HoleInfor"));

        // long-press the row and confirm: the project and its holes are gone
        screen.hold("Dam B");
        screen.tap("Delete");
        // The toast text ends with a space.
        assertEquals("Project deleted successfully! ", screen.toast());
        assertNull(screen.find("Dam B"));
        assertEquals(0, ((ListView) screen.need("LvProjectInfor")).getCount());
        assertTrue(screen.rows(MainActivity.DataBaseName_ProjectInfor, "select * from ProjectInfor").isEmpty());
        assertTrue(screen.rows(MainActivity.DataBaseName_HoleInfor, "select * from HoleInfor").isEmpty());
    }

    @Test
    public void emptyOrDuplicateProjectNameIsRefused() {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A", "H1");
        newProject(screen, "Dam B");

        // a new project without a name
        screen.tap("BtnAdd");
        // Saving without a name keeps the editor open and puts the error on the name field.
        screen.tap("BtnOK");
        assertEquals("Project Editing", title(screen));
        assertEquals("Project name cannot be empty!", String.valueOf(((TextView) screen.need("TxtProjectName")).getError()));

        // a new project with a name already taken
        projectName(screen, "Dam A");
        screen.tap("BtnOK");
        assertEquals("Project Editing", title(screen));
        assertEquals("Project name already exists!", String.valueOf(((TextView) screen.need("TxtProjectName")).getError()));
        // The typed name counts as an unsaved change, so back asks and OK leaves.
        screen.back();
        screen.tap("OK");

        // renaming a project to another's name; keeping its own name is fine
        screen.tap("Dam B");
        projectName(screen, "Dam A");
        screen.tap("BtnOK");
        assertEquals("Project name already exists!", String.valueOf(((TextView) screen.need("TxtProjectName")).getError()));
        // The duplicate check skips the project being edited, so its own name is accepted.
        projectName(screen, "Dam B");
        screen.tap("BtnOK");
        assertEquals("Project", title(screen));

        // Neither refused save added a row, and IDs keep the creation order.
        assertEquals(Arrays.asList("Dam A", "Dam B"),
                screen.rows(MainActivity.DataBaseName_ProjectInfor, "select ProjectName from ProjectInfor order by ID"));
    }

    @Test
    public void backKeyAsksBeforeDroppingAnEditAndTwiceExits() {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A", "H1");

        // nothing typed yet: back leaves at once
        screen.tap("BtnAdd");
        screen.back();
        assertEquals("Project", title(screen));
        assertNull(screen.dialog());

        // an unsaved hole change: back asks; Cancel keeps the screen and the change
        screen.tap("Dam A");
        screen.tap("BtnModify");
        screen.type("TxtDepth_Start", "12");
        okDialog(screen);
        screen.back();
        assertNotNull(screen.find("Leave the current interface without saving data?"));
        screen.tap("Cancel");
        assertEquals("Project Editing", title(screen));
        assertEquals("12.0", screen.text("TxtDepth_Start"));
        // OK drops the change: the project opens again as stored, and back then leaves at once
        screen.back();
        screen.tap("OK");
        assertEquals("Project", title(screen));
        screen.tap("Dam A");
        // The dropped change never reached the database; the stored 10 shows as 10.0.
        assertEquals("10.0", screen.text("TxtDepth_Start"));
        screen.back();
        assertNull(screen.dialog());
        assertEquals("Project", title(screen));
        assertEquals(Arrays.asList("H1|10.0"),
                screen.rows(MainActivity.DataBaseName_HoleInfor, "select HoleName, printf('%.1f', DepthStart) from HoleInfor"));

        // back on a screen without edits returns to the start screen; there the first press only
        // warns, the second exits
        screen.back();
        assertEquals("Ble Device", title(screen));
        screen.back();
        assertEquals("Click again to exit the App!", screen.toast());
        // At the start screen, the first back only warns.
        assertFalse(screen.activity.isFinishing());
        screen.back();
        assertTrue(screen.activity.isFinishing());
    }

    // ---------------------------------------------------------------------------------------

    /** Menu → Project → New, the name, the holes (first: bottom 10 m, top 0 m; others: 20.5 m, 1 m), Save. */
    private static void newProject(ScreenDriver screen, String name, String... holes) {
        if (!"Project".equals(title(screen))) screen.menu("Project");
        screen.tap("BtnAdd");
        projectName(screen, name);
        for (int i = 0; i < holes.length; i++) {
            screen.tap("BtnAdd");
            screen.type("TxtHoleName", holes[i]);
            // TxtDepth_Start is the bottom and TxtDepth_End the top, so the first hole spans 10 m
            // up to 0 m.
            screen.type("TxtDepth_Start", i == 0 ? "10" : "20.5");
            screen.type("TxtDepth_End", i == 0 ? "0" : "1");
            okDialog(screen);
        }
        screen.tap("BtnOK");
    }

    /** Taps the name field and types the name into its input dialog. */
    private static void projectName(ScreenDriver screen, String name) {
        screen.tap("TxtProjectName");
        screen.type("TxtData", name);
        okDialog(screen);
    }

    /** OK in a dialog that answers through a 200 ms timer. */
    private static void okDialog(ScreenDriver screen) {
        screen.tap("BtnOK");
        // Each dialog closes on its 200 ms timer. 2 s are allowed, and the screen dump goes into
        // the failure.
        if (!screen.idleUntil(() -> screen.dialog() == null, 2000)) throw new IllegalStateException(screen.show());
    }

    private static boolean keepScreenOn(ScreenDriver screen) {
        return (screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static String title(ScreenDriver screen) {
        return screen.text("TxtMainTitle");
    }

}
