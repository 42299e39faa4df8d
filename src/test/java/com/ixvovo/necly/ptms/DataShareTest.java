/*
 * Drives the Backup & Recovery screen end to end under Robolectric through a ScreenDriver that
 * opens menu entries, taps views by id or text and waits for dialogs. Each test starts a fresh
 * screen and seeds projects through the Project screen or records straight into the record
 * database. It then backs up or restores and checks the zip, dialogs, clipboard, toasts and
 * database rows. The helpers carry the shared steps: backup sets the four switches and returns the
 * newest zip in the export folder, restore answers the import picker with a uri and returns the
 * message shown, and entries, unzip and exec read or change files without going through the app's
 * screens.
 */
package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvovo.necly.ptms.DataModel.RecordItem;
import com.ixvovo.necly.ptms.utils.ExportUtil;
import com.ixvovo.necly.ptms.utils.Setting_Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Backup, restore and old backups, through Menu → Backup & Recovery. */
@RunWith(RobolectricTestRunner.class)
public class DataShareTest {

    @Test
    public void backupZipHoldsTheChosenDatabasesAndIsShared() throws Exception {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A");
        // The flags switch on the system and project databases and leave records off, and "Delete"
        // answers the old-zips dialog, so the export folder ends up holding only this zip.
        File zip = backup(screen, true, true, false, "Delete");

        // the zip lies under <external storage>/PTMS/TempData/Export/ZipFile and its name is on the clipboard
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PTMS/TempData/Export/ZipFile").getCanonicalFile(),
                zip.getParentFile().getCanonicalFile());
        // The name must be Backup_ followed by a four-two-two digit date and a time of three
        // two-digit groups, all hyphen-separated with an underscore between them; backup relies on
        // this format to pick the newest file.
        assertTrue(zip.getName().matches("Backup_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.zip"));
        assertTrue(screen.find("File saved at:\n\nStorage Card/PTMS/TempData/Export/ZipFile/" + zip.getName() + "\n\nShare the file right now?") != null);
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(zip.getName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // entries strips any folder prefix, so only bare file names are compared; the record
        // database is absent because its switch was off.
        assertEquals(new TreeSet<>(Arrays.asList("System.setting.db", "project.setting.db", "hole.setting.db")), entries(zip));
        // the project is in the zipped project database
        File unzipped = unzip(zip, "project.setting.db");
        assertEquals(Arrays.asList("Dam A"), ScreenDriver.rows(unzipped, "select ProjectName from ProjectInfor"));
        // no zipped file is still held open (the process's open files are listed in /proc/self/fd)
        List<String> open = new ArrayList<>();
        // Each entry in /proc/self/fd is a symbolic link to a file this process holds open, so a
        // link into the Temp folder means a staged database was never closed.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                String target = Files.readSymbolicLink(fd.toPath()).toString();
                if (target.contains("TempData/Export/Temp/")) open.add(target);
            } catch (java.nio.file.NoSuchFileException closedMeanwhile) {
            }
        }
        assertEquals(new ArrayList<String>(), open);

        // Share must wrap an ACTION_SEND intent in a chooser, and the stream uri uses the
        // fileprovider authority whose "ptms" root carries the same folder path as on external
        // storage.
        screen.tap("Share");
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ixvovo.necly.ptms.fileprovider/ptms/TempData/Export/ZipFile/" + zip.getName(), stream.toString());
    }

    @Test
    public void restoreReplacesSettingsAndProjectsAndMergesRecords() throws Exception {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A");
        addRecord(screen, "Dam A", 1);
        File zip = backup(screen, true, true, true, "Delete");
        // Cancel declines sharing, so the test stays on Backup & Recovery.
        screen.tap("Cancel");

        // after the backup: another project, Chinese, and the records swapped for a newer one
        newProject(screen, "Dam B");
        screen.menu("Configuration");
        screen.tap("TxtLanguage");
        screen.tap("中文");
        screen.tap("OK");
        assertEquals("参数设置", screen.text("TxtMainTitle"));
        // The table is emptied directly in the database file, so after this the only record is the
        // day 2 one added next.
        exec(screen, MainActivity.DataBaseName_Record, "delete from Record");
        addRecord(screen, "Dam A", 2);

        screen.menu("备份&恢复");
        // (the result is told in the language of the moment the import started)
        assertEquals("数据导入成功！", restore(screen, Uri.fromFile(zip)));
        screen.tap("OK");

        // the screens are English again, and the stored settings say so
        assertEquals("Backup & Recovery", screen.text("TxtMainTitle"));
        assertEquals("Import", screen.text("BtnImport"));
        // Restoring the system settings brings back the stored index 1 that goes with English;
        // SettingTest shows 0 being stored for Chinese.
        assertEquals(Arrays.asList("1"), screen.rows(MainActivity.DataBaseName_Setting, "select Value from Setting where Name = 'Language_Index'"));
        // the project list is the backed-up one
        screen.menu("Project");
        assertNotNull(screen.find("Dam A"));
        assertNull(screen.find("Dam B"));
        assertEquals(Arrays.asList("Dam A"), screen.rows(MainActivity.DataBaseName_ProjectInfor, "select ProjectName from ProjectInfor"));
        // records are merged: the newer one stays, the backed-up one comes back, a second restore adds nothing
        List<String> both = Arrays.asList("Dam A|H1|2024-01-01 10:00:00", "Dam A|H1|2024-01-02 10:00:00");
        String records = "select ProjectName, HoleName, RecordDate from Record order by RecordDate";
        assertEquals(both, screen.rows(MainActivity.DataBaseName_Record, records));
        screen.menu("Backup & Recovery");
        // The message is now English because the restored language applies, and the row list stays
        // at two, so a record already present is not added twice.
        assertEquals("Data import completed!", restore(screen, Uri.fromFile(zip)));
        assertEquals(both, screen.rows(MainActivity.DataBaseName_Record, records));
    }

    @Test
    public void oldZipsAreDeletedBeforeBackupOrOnRequest() throws Exception {
        ScreenDriver screen = ScreenDriver.start();
        // The export folder starts empty, so "Delete" here has nothing to remove.
        File first = backup(screen, false, false, true, "Delete");
        screen.tap("Cancel");
        // Waiting a second lets the seconds in the timestamped name move on, so each backup gets a
        // distinct name that sorts after the one before.
        screen.idle(1000);
        // "Retain" keeps the first zip, giving two files.
        File second = backup(screen, false, false, true, "Retain");
        screen.tap("Cancel");
        assertEquals(new TreeSet<>(Arrays.asList(first.getName(), second.getName())), new TreeSet<>(Arrays.asList(zipDir().list())));
        screen.idle(1000);
        File third = backup(screen, false, false, true, "Delete");
        screen.tap("Cancel");
        // "Delete" before the third backup removes both older zips.
        assertEquals(Arrays.asList(third.getName()), Arrays.asList(zipDir().list()));

        // The clear button asks for confirmation, and "Delete" then removes every zip in the
        // folder.
        screen.tap("BtnClearFile");
        assertTrue(screen.find("Sure to delete all backup files?\n\n\nFile will be permanently deleted!") != null);
        screen.tap("Delete");
        assertEquals("File cleanup completed!", screen.toast());
        assertEquals(0, zipDir().list().length);
    }

    @Test
    public void nothingToBackUpOrRestoreIsReported() throws Exception {
        ScreenDriver screen = ScreenDriver.start();
        newProject(screen, "Dam A");
        screen.menu("Backup & Recovery");

        // no switch on
        screen.tap("Switch_Record");
        // With every switch off, Backup reports the empty choice instead of writing a zip.
        screen.tap("BtnExport");
        assertNotNull(screen.find("Please select at least one file to backup !"));
        screen.tap("OK");

        // a zip without any database
        File notes = new File(screen.activity.getCacheDir(), "notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(notes))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("no databases here".getBytes("UTF-8"));
            out.closeEntry();
        }
        assertEquals("Data import failed!(file error)", restore(screen, Uri.fromFile(notes)));
        screen.tap("OK");
        // a picker that answers without a file
        assertEquals("File import failed!\nPlease refresh the file and try again!", restore(screen, null));
        screen.tap("OK");
        // a picker that is cancelled
        screen.tap("BtnImport");
        // A cancelled picker result is answered with no dialog at all.
        ShadowActivity.IntentForResult request = shadowOf(screen.activity).getNextStartedActivityForResult();
        shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        screen.idle(500);
        assertNull(screen.dialog());

        // None of the refused exports or imports changed the project list.
        assertEquals(Arrays.asList("Dam A"), screen.rows(MainActivity.DataBaseName_ProjectInfor, "select ProjectName from ProjectInfor"));
    }

    // ---------------------------------------------------------------------------------------

    private static void newProject(ScreenDriver screen, String name) {
        // The name field opens an input dialog whose TxtData takes the text; the first BtnOK
        // closes that dialog and the second saves the project.
        screen.menu("Project");
        screen.tap("BtnAdd");
        screen.tap("TxtProjectName");
        screen.type("TxtData", name);
        screen.tap("BtnOK");
        // Waiting for the dialog to close ensures the second BtnOK hits the project screen's
        // button and not the dialog's.
        screen.idleUntil(() -> screen.dialog() == null, 2000);
        screen.tap("BtnOK");
    }

    /** A survey stored earlier (project, hole H1, on day `day` of 2024), written as the app writes records. */
    private static void addRecord(ScreenDriver screen, String project, int day) {
        // Writes through the app's own Setting_Record class on the record database file, table
        // "Record", instead of through a screen.
        Setting_Record records = new Setting_Record(screen.activity.getDatabasePath(MainActivity.DataBaseName_Record).getPath(), "Record");
        RecordItem item = new RecordItem();
        item.SetProjectName(project);
        item.SetHoleName("H1");
        // GregorianCalendar months count from zero, so 0 is January; day 1 gives 2024-01-01
        // 10:00:00, the value the restore test expects.
        item.SetRecordDate(new GregorianCalendar(2024, 0, day, 10, 0, 0).getTime());
        item.AddData(1.0f, 10, 20, 25.0f, 0);
        assertTrue(records.AddItemToDB(item));
        // The database is closed before the app or a backup reads the file.
        records.CloseDB();
    }

    /** Sets the switches, taps Backup, answers the "delete old zips?" dialog; returns the new zip. */
    private static File backup(ScreenDriver screen, boolean system, boolean project, boolean record, String answer) {
        // The menu is opened only when another screen is showing, so backups repeated after Cancel
        // stay on the same screen.
        if (!"Backup & Recovery".equals(screen.text("TxtMainTitle"))) screen.menu("Backup & Recovery");
        setSwitch(screen, "Switch_SystemParam", system);
        setSwitch(screen, "Switch_ProjectParam", project);
        // The baseline database is switched off in every backup these tests make.
        setSwitch(screen, "Switch_BaseLineParam", false);
        setSwitch(screen, "Switch_Record", record);
        screen.tap("BtnExport");
        screen.tap(answer);
        // Waits up to 8000 ms for the share dialog; on timeout it throws with screen.show() so the
        // failure shows what was on screen.
        if (!screen.idleUntil(() -> screen.find("Share") != null, 8000)) throw new IllegalStateException(screen.show());
        File newest = null;
        // The timestamp in each name is zero-padded, so string order equals time order, e.g.
        // ..._10-00-05.zip sorts after ..._10-00-04.zip.
        for (File f : zipDir().listFiles()) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) newest = f;
        }
        return newest;
    }

    private static void setSwitch(ScreenDriver screen, String id, boolean on) {
        // A tap toggles the switch, so it is tapped only when its state differs from the one
        // wanted.
        if (((Switch) screen.need(id)).isChecked() != on) screen.tap(id);
    }

    /** Taps Import, answers the file picker with the uri; returns the message the app shows. */
    private static String restore(ScreenDriver screen, Uri uri) {
        screen.tap("BtnImport");
        ShadowActivity.IntentForResult request = shadowOf(screen.activity).getNextStartedActivityForResult();
        // The import must ask the picker for zip content with request code 11999, the code the
        // app's result handler answers to.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("application/zip", request.intent.getType());
        assertEquals(11999, request.requestCode);
        Intent data = new Intent();
        if (uri != null) data.setData(uri);
        shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        // Waits up to 8000 ms for a view with id "message" to appear and returns its text.
        if (!screen.idleUntil(() -> screen.find("message") != null, 8000)) throw new IllegalStateException(screen.show());
        return screen.text("message");
    }

    private static File zipDir() {
        // Built from ExportUtil.SaveDir_TempData, the same folder the first test checks against
        // external storage.
        return new File(ExportUtil.SaveDir_TempData + "/Export/ZipFile/");
    }

    private static TreeSet<String> entries(File zip) throws Exception {
        TreeSet<String> names = new TreeSet<>();
        try (ZipFile z = new ZipFile(zip)) {
            // For a name with no slash lastIndexOf gives -1, so substring keeps the whole name.
            z.stream().forEach(e -> names.add(e.getName().substring(e.getName().lastIndexOf('/') + 1)));
        }
        return names;
    }

    private static File unzip(File zip, String name) throws Exception {
        // createTempFile already makes the file, which is why the copy below needs
        // REPLACE_EXISTING.
        File out = File.createTempFile("unzipped", ".db");
        try (ZipFile z = new ZipFile(zip)) {
            // Matches the entry by exact name or by a folder path ending in it; get() throws if no
            // entry matches, failing the test.
            ZipEntry entry = z.stream().filter(e -> e.getName().endsWith("/" + name) || e.getName().equals(name)).findFirst().get();
            Files.copy(z.getInputStream(entry), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return out;
    }

    private static void exec(ScreenDriver screen, String dbName, String sql) {
        // Opens the app's database file by path, read-write, without going through the app;
        // finally closes it even when the SQL fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.activity.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.execSQL(sql);
        } finally {
            db.close();
        }
    }

}
