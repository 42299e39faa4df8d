package com.ixvovo.necly.ptms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import com.ixvovo.necly.ptms.utils.ExportUtil;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the running app as a user does: finds views by id name or visible text, taps, types, lets time pass. */
public class ScreenDriver {

    public final MainActivity activity;
    public final Probe probe;

    public ScreenDriver(MainActivity activity, Probe probe) {
        this.activity = activity;
        this.probe = probe;
    }

    /**
     * The phone: Bluetooth LE with the probe in range, location on at a fixed place, permissions
     * granted; then MainActivity starts.
     */
    public static ScreenDriver start() {
        Application app = RuntimeEnvironment.getApplication();
        // the storage card is mounted at the place ExportUtil took when it first loaded (once per run)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ExportUtil.RootDir));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Probe probe = new Probe(app);
        probe.advertise();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = new ScreenDriver(activity, probe);
        screen.idle(300);
        return screen;
    }

    /** Scans, taps the probe in the list and waits until the measurement set-up shows. */
    public void connect() {
        tap("FabBtnScan_BleConnect");
        tap("Stop");
        idleUntil(() -> find("WH-BLE 103") != null, 3000);
        tap("WH-BLE 103");
        if (!idleUntil(() -> find("BtnOK") != null && find("CbBProjectName") != null, 8000)) {
            throw new IllegalStateException("not connected\n" + show());
        }
    }

    /** Menu → a navigation item. */
    public void menu(String item) {
        tap("BtnMainMenu");
        tap(item);
    }

    public String text(String key) {
        return ((TextView) need(key)).getText().toString();
    }

    /** The rows of a query on one of the app's databases, columns joined by '|'. */
    public List<String> rows(String dbName, String sql) {
        return rows(activity.getDatabasePath(dbName), sql);
    }

    public static List<String> rows(File dbFile, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (i > 0) sb.append('|');
                    sb.append(c.getString(i));
                }
                out.add(sb.toString());
            }
        } finally {
            db.close();
        }
        return out;
    }

    /** Lets the app's timers (real time) and main-looper messages run for about ms milliseconds. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets time pass until the condition holds, at most ms milliseconds; returns the condition. */
    public boolean idleUntil(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms; t += 50) {
            if (condition.getAsBoolean()) return true;
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) return shown.get(i);
        }
        return null;
    }

    /** The root the user sees: the top dialog, else the activity. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    public String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The shown view with that id name or visible text; the dialog is searched first. */
    public View find(String key) {
        List<View> found = new ArrayList<>();
        collect(root(), key, found);
        if (found.isEmpty() && dialog() != null) collect(activity.getWindow().getDecorView(), key, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private void collect(View v, String key, List<View> out) {
        if (!v.isShown()) return;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || key.contentEquals(String.valueOf(v.getContentDescription()))) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), key, out);
        }
    }

    public View need(String key) {
        View v = find(key);
        if (v == null) throw new IllegalStateException("no view shown: " + key + "\n" + show());
        return v;
    }

    /** A click; a row of a list is clicked through its list. */
    public void tap(String key) {
        View v = need(key);
        AdapterView<?> list = listOf(v);
        if (list != null) {
            View row = rowOf(v, list);
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            clickable(v).performClick();
        }
        idle(300);
    }

    /** A long press; a row of a list is held through its list. */
    public void hold(String key) {
        View v = need(key);
        AdapterView<?> list = listOf(v);
        if (list != null && list.getOnItemLongClickListener() != null) {
            View row = rowOf(v, list);
            int pos = list.getPositionForView(row);
            list.getOnItemLongClickListener().onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
        } else {
            clickable(v).performLongClick();
        }
        idle(300);
    }

    /** Types into a field; on a spinner, picks the item with that text. */
    public void type(String key, String text) {
        View v = need(key);
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            for (int i = 0; i < s.getCount(); i++) {
                if (text.equals(String.valueOf(s.getItemAtPosition(i)))) {
                    s.setSelection(i);
                    idle(300);
                    return;
                }
            }
            throw new IllegalStateException("no item " + text + " in " + key);
        }
        ((TextView) v).setText(text);
        idle(100);
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else activity.onBackPressed();
        idle(300);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private AdapterView<?> listOf(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView && !(p.getParent() instanceof Spinner)) return (AdapterView<?>) p.getParent();
        }
        return null;
    }

    private View rowOf(View v, AdapterView<?> list) {
        View p = v;
        while (p.getParent() != list) p = (View) p.getParent();
        return p;
    }

    /** The view tree the user sees (ids and texts), with the dialog on top and the latest toast. */
    public String show() {
        StringBuilder sb = new StringBuilder();
        Dialog d = dialog();
        if (d != null) {
            sb.append("[dialog]\n");
            dump(d.getWindow().getDecorView(), 0, sb);
            sb.append("[under it]\n");
        }
        dump(activity.getWindow().getDecorView(), 0, sb);
        if (toast() != null) sb.append("[toast] ").append(toast()).append('\n');
        return sb.toString();
    }

    private void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText())
                : v.getContentDescription() != null ? "[" + v.getContentDescription() + "]" : null;
        if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) text = "<" + ((Spinner) v).getSelectedItem() + ">";
        if (id != null || (text != null && !text.isEmpty())) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (!v.isEnabled()) sb.append(" (disabled)");
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth, sb);
        }
    }
}
