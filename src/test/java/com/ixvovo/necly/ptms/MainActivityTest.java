/*
 * Robolectric tests of app start-up: launching MainActivity must show the BLE device list, create
 * all six databases, and seed the Setting database with a DeviceName row of WH-BLE 103. Refusing
 * the location permission it asks for must produce an explanatory toast.
 */
package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensDatabasesWithSeededSettings() {
        // The activity started here is used both for the screen checks and to locate its database
        // files.
        ScreenDriver screen = ScreenDriver.start();
        MainActivity activity = screen.activity;
        // the first screen: the BLE device list with its scan button
        assertTrue(screen.find("FabBtnScan_BleConnect") != null);
        assertEquals("Ble Device", ((android.widget.TextView) screen.need("TxtMainTitle")).getText().toString());
        // Each database MainActivity names must already exist as a file after start-up, before any
        // screen is used.
        for (String name : new String[]{MainActivity.DataBaseName_Setting, MainActivity.DataBaseName_ProjectInfor,
                MainActivity.DataBaseName_HoleInfor, MainActivity.DataBaseName_Record,
                MainActivity.DataBaseName_BaseLine, MainActivity.DataBaseName_BaseLine_LastOne}) {
            assertTrue(name, activity.getDatabasePath(name).exists());
        }
        // Opened read-only by file path, so the check reads what start-up stored.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(MainActivity.DataBaseName_Setting).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select Value from Setting where Name = ?", new String[]{"DeviceName"})) {
            assertTrue(c.moveToFirst());
            assertEquals("WH-BLE 103", c.getString(0));
        }
        db.close();
    }

    @Test
    public void refusedLocationPermissionIsExplained() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the activity's last permission request, and its code and permission
        // array are passed back unchanged below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // A new int array is all zeros, which would mean granted, so every entry is set to
        // PERMISSION_DENIED.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result is delivered by hand because the shadow does not answer the request itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals("The App cannot run without permission of gps!", ShadowToast.getTextOfLatestToast());
    }
}
