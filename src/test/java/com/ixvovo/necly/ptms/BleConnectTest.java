package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan for the probe, connect, and lose the link. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectTest {

    @Test
    public void scanConnectAndDisconnect() {
        ScreenDriver screen = ScreenDriver.start();
        screen.connect();

        // The header shows the connected device's name and later a disconnected state.
        TextView header = (TextView) screen.need("TxtMainHeader");
        assertTrue(header.getText().toString().contains("WH-BLE 103"));
        assertEquals("Connect to device: WH-BLE 103", screen.toast());
        // the module password is written once the link is up
        assertTrue(screen.probe.writes().contains("000000"));

        screen.probe.unplug();
        // Idling lets the disconnect callback run before the toast and the header are checked.
        screen.idle(500);
        assertEquals("Disconnected!", screen.toast());
        assertTrue(header.getText().toString().contains("Disconnected"));
    }

    @Test
    public void backOnTheDeviceScreenTwiceDisconnects() {
        ScreenDriver screen = ScreenDriver.start();
        screen.connect();
        // back from the set-up screen returns to the device screen
        screen.back();
        assertEquals("Ble Device", screen.text("TxtMainTitle"));
        // The first back on the device screen only shows a warning and keeps the link.
        screen.back();
        assertEquals("Click again to disconnect device!", screen.toast());
        assertTrue(screen.text("TxtMainHeader").contains("WH-BLE 103"));
        screen.back();
        // The disconnect can arrive asynchronously, so the test polls for up to 3000 ms.
        assertTrue(screen.idleUntil(() -> screen.text("TxtMainHeader").contains("Disconnected"), 3000));
        // Disconnecting must not close the activity.
        assertFalse(screen.activity.isFinishing());
    }
}
