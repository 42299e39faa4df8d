package com.ixvovo.necly.ptms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import com.ixvovo.necly.ptms.utils.ExportUtil;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Drives the running app as a user does: finds views by id name or visible text, taps, types, lets time pass. */
public class ScreenDriver {

    public final MainActivity activity;
    public final Probe probe;
    private Location m_Place;           // where the phone is, once "gps" has been given
    private long m_NextFix;             // looper time of the next position report
    private int m_ToastCount;           // toasts shown so far
    private long m_ToastShownAt;        // looper time the latest toast was shown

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
        // ExportUtil.RootDir is read when the class first loads, once per run. Pointing storage
        // there keeps exports where ExportUtil expects them.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ExportUtil.RootDir));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Probe probe = new Probe(app);
        // The probe advertises before MainActivity starts, so it is already in range by the first
        // scan.
        probe.advertise();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenDriver screen = new ScreenDriver(activity, probe);
        // The idle lets start-up messages and timers run before the first tap.
        screen.idle(300);
        return screen;
    }

    /** Scans, taps the probe in the list and waits until the measurement set-up shows. */
    public void connect() {
        tap("FabBtnScan_BleConnect");
        tap("Stop");
        // The probe's name must be on screen before it can be tapped, waiting up to 3 s.
        idleUntil(() -> find("WH-BLE 103") != null, 3000);
        tap("WH-BLE 103");
        // Both the OK button and the project-name field must show, within 8 s. Otherwise the
        // screen dump goes into the error.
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
        // The database is opened read-only and always closed, even when the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (i > 0) sb.append('|');
                    // StringBuilder writes a NULL column as "null". For example, a row (1, NULL,
                    // 'a') gives "1|null|a".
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
        idle(ms, 25);
    }

    /** Lets ms of looper time pass, with realPerStep ms of real time for every 50 ms of it. */
    public void idle(long ms, long realPerStep) {
        // Each pass is 50 ms of looper time, so ms rounds up to a multiple of 50 and ms ≤ 0 does
        // nothing. For example, idle(120) runs three passes, 150 ms of looper time and 75 ms of
        // real sleep at the default 25.
        for (long t = 0; t < ms; t += 50) {
            try {
                // The real sleep lets timers that run on wall-clock time fire between looper
                // steps. Looper time alone would never advance them.
                Thread.sleep(realPerStep);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on, so the full span still
                // passes.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Toasts are noted after every step, so a toast's shown time is off by at most 50 ms.
            noteToast();
            if (m_Place != null && SystemClock.uptimeMillis() >= m_NextFix) {
                // a fix a second from every enabled provider
                m_NextFix = SystemClock.uptimeMillis() + 1000;
                LocationManager manager = activity.getSystemService(LocationManager.class);
                for (String provider : manager.getProviders(true)) {
                    // Each provider gets its own copy of m_Place, so setting the provider never
                    // changes m_Place itself.
                    Location fix = new Location(m_Place);
                    fix.setProvider(provider);
                    fix.setTime(System.currentTimeMillis());
                    shadowOf(manager).simulateLocation(fix);
                }
            }
        }
    }

    /** From now on the phone's location providers report this place. */
    public void gps(double longitude, double latitude) {
        m_Place = new Location(LocationManager.GPS_PROVIDER);
        m_Place.setLongitude(longitude);
        m_Place.setLatitude(latitude);
        // Zero makes the next idle step report at once rather than up to a second later.
        m_NextFix = 0;
    }

    /** Lets time pass until the condition holds, at most ms milliseconds; returns the condition. */
    public boolean idleUntil(BooleanSupplier condition, long ms) {
        // The condition is checked before each step and once more after the last, so ms = 0 is a
        // single check.
        for (long t = 0; t < ms; t += 50) {
            if (condition.getAsBoolean()) return true;
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are checked newest first. Dismissed ones, and ones without a window, are passed
        // over.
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
        // Views with no id, or an id that has no resource entry, have no id name.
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
        Predicate<View> named = v -> key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || key.contentEquals(String.valueOf(v.getContentDescription()));
        collect(root(), named, found);
        // With a dialog up, the activity beneath is searched only when the dialog has no match.
        if (found.isEmpty() && dialog() != null) collect(activity.getWindow().getDecorView(), named, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views under v that match, in tree order. */
    private void collect(View v, Predicate<View> match, List<View> out) {
        // isShown is false when any ancestor is hidden, so a hidden view's whole subtree is
        // skipped.
        if (!v.isShown()) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, out);
        }
    }

    public View need(String key) {
        View v = find(key);
        if (v == null) throw new IllegalStateException("no view shown: " + key + "\n" + show());
        return v;
    }

    /** A click; a row of a list is clicked through its list, an item of an open drop-down picked. */
    public void tap(String key) {
        taps(1, key);
    }

    /** n clicks in quick succession (50 ms apart). A disabled view takes none. */
    public void taps(int n, String key) {
        ListPopupWindow dropDown = dropDown();
        // An open drop-down takes the tap first, and only one pick is made whatever n is. If no
        // item text matches, the key is looked up among views as usual.
        if (dropDown != null) {
            ListAdapter items = dropDown.getListView().getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                if (key.equals(String.valueOf(items.getItem(i)))) {
                    dropDown.performItemClick(i);
                    idle(300);
                    return;
                }
            }
        }
        View v = needPressable(key);
        AdapterView<?> list = listOf(v);
        for (int i = 0; i < n; i++) {
            if (i > 0) idle(50);
            // Rows are clicked through their list so the list's item-click listener runs with the
            // row's position and id, as a real tap would.
            if (list != null) {
                View row = rowOf(v, list);
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            } else {
                // The press goes to the nearest ancestor with a click listener. Text inside a
                // clickable layout therefore clicks the layout.
                clickable(v).performClick();
            }
        }
        idle(300);
    }

    /**
     * The shown view to press; if none, the shown lists are scrolled row by row until it shows.
     * A disabled view (not a list row) takes no press.
     */
    private View needPressable(String key) {
        if (find(key) == null) {
            List<View> lists = new ArrayList<>();
            collect(root(), v -> v instanceof AbsListView, lists);
            for (View list : lists) {
                // Lists are scrolled one row at a time with a 50 ms idle each, stopping as soon as
                // the key shows. A long list can take rows × 50 ms.
                for (int i = 0; i < ((AbsListView) list).getCount() && find(key) == null; i++) {
                    ((AbsListView) list).setSelection(i);
                    idle(50);
                }
            }
        }
        View v = need(key);
        // Only the view that would take the click is checked for enabled, and list rows are never
        // checked.
        if (listOf(v) == null && !clickable(v).isEnabled()) throw new IllegalStateException(key + " is disabled: nothing happens");
        return v;
    }

    /** The open drop-down list of a spinner, if one is showing. */
    private ListPopupWindow dropDown() {
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        return popup != null && popup.isShowing() && popup.getListView() != null ? popup : null;
    }

    /** A long press; a row of a list is held through its list. A disabled view takes none. */
    public void hold(String key) {
        View v = needPressable(key);
        AdapterView<?> list = listOf(v);
        // A list without a long-click listener falls back to a long press on the view itself.
        if (list != null && list.getOnItemLongClickListener() != null) {
            View row = rowOf(v, list);
            int pos = list.getPositionForView(row);
            list.getOnItemLongClickListener().onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
        } else {
            clickable(v).performLongClick();
        }
        idle(300);
    }

    /** Types into a field; on a spinner, picks the item with that text; sets a date (yyyy-mm-dd) or time (HH:mm) picker. */
    public void type(String key, String text) {
        View v = need(key);
        if (v instanceof DatePicker) {
            // The month is given one-based but DatePicker counts from zero, so "-03-" becomes
            // month index 2.
            String[] d = text.split("-");
            ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            idle(100);
            return;
        }
        if (v instanceof TimePicker) {
            String[] t = text.split(":");
            ((TimePicker) v).setHour(Integer.parseInt(t[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(t[1]));
            idle(100);
            return;
        }
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            for (int i = 0; i < s.getCount(); i++) {
                if (text.equals(String.valueOf(s.getItemAtPosition(i)))) {
                    // The spinner's selection is set directly, without opening its drop-down.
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
        // A showing dialog gets the back press instead of the activity.
        if (d != null) d.onBackPressed();
        else activity.onBackPressed();
        idle(300);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void noteToast() {
        // A toast counts as new only when the shown count changes. Its start time is the looper
        // time at which that change was first seen.
        if (ShadowToast.shownToastCount() != m_ToastCount) {
            m_ToastCount = ShadowToast.shownToastCount();
            m_ToastShownAt = SystemClock.uptimeMillis();
        }
    }

    /** The latest toast while it is up (2 s, a long one 3.5 s), else null. */
    public String toastShowing() {
        noteToast();
        Toast t = ShadowToast.getLatestToast();
        // The app's toast may be LENGTH_SHORT or LENGTH_LONG. These values are the usual on-screen
        // times for each.
        long shown = t != null && t.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000;
        return t != null && SystemClock.uptimeMillis() - m_ToastShownAt < shown ? toast() : null;
    }

    private View clickable(View v) {
        // If no ancestor has a click listener, v itself is returned.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private AdapterView<?> listOf(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            // A Spinner is an AdapterView too, but a tap inside it should open it, not click one
            // of its items. So it is never treated as a list.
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
        ListPopupWindow dropDown = dropDown();
        if (dropDown != null) {
            sb.append("[drop-down]\n");
            ListAdapter items = dropDown.getListView().getAdapter();
            for (int i = 0; i < items.getCount(); i++) sb.append("  ").append(items.getItem(i)).append('\n');
        }
        String toast = toastShowing();
        if (toast != null) sb.append("[toast] ").append(toast).append('\n');
        return sb.toString();
    }

    private void dump(View v, int depth, StringBuilder sb) {
        // Hidden views print nothing and neither do their children, matching what find can reach.
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText())
                : v.getContentDescription() != null ? "[" + v.getContentDescription() + "]" : null;
        // A spinner shows its selected item in angle brackets, like the pickers.
        if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) text = "<" + ((Spinner) v).getSelectedItem() + ">";
        if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            text = String.format("<%04d-%02d-%02d>", d.getYear(), d.getMonth() + 1, d.getDayOfMonth());
        }
        if (v instanceof TimePicker) text = String.format("<%02d:%02d>", ((TimePicker) v).getHour(), ((TimePicker) v).getMinute());
        // Only views with an id or text get a line. Depth grows only then, so unnamed layouts add
        // no indent.
        if (id != null || (text != null && !text.isEmpty())) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (!v.isEnabled()) sb.append(" (disabled)");
            sb.append('\n');
            depth++;
        }
        // The picker's inner spinners and buttons would only repeat its value, so they are
        // skipped.
        if (v instanceof DatePicker || v instanceof TimePicker) return;   // its value is shown above
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth, sb);
        }
    }
}
