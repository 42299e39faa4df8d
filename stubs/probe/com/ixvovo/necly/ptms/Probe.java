/*
 * A stand-in for the measuring probe (a BLE device), for the tests and the start (AppRun), built on
 * Robolectric's Bluetooth shadows (4.18.1). It is not the real firmware: it shows up in a scan as
 * "WH-BLE 103", accepts the app's GATT connection (service 0003CDD0-…, notify …CDD1… with its CCCD,
 * write …CDD2…), keeps every write, answers the commands the app writes from the values it stores,
 * and sends readings (RealData, Record) or any text when its caller says so. It never answers a
 * "Register" command and holds no licence state, so licence programming always fails against it.
 */
package com.ixvovo.necly.ptms;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Probe {
    public static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    private static final UUID SERVICE = UUID.fromString("0003CDD0-0000-1000-8000-00805F9B0131");
    private static final UUID NOTIFY = UUID.fromString("0003CDD1-0000-1000-8000-00805F9B0131");
    private static final UUID WRITE = UUID.fromString("0003CDD2-0000-1000-8000-00805F9B0131");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // The app writes ASCII, or GB2312 for LogoName/MResult; ASCII is a subset of GB2312.
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final String AT_RENAME = "000000,AT+Name=";

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic notifyChar;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> writes = Collections.synchronizedList(new ArrayList<>());

    private volatile BluetoothGatt gatt;            // the app's current connection
    private volatile BluetoothGattCallback appCallback;   // the app's callback on it
    private volatile boolean notifying;             // CCCD written with ENABLE_NOTIFICATION_VALUE
    private ScanResult advert;

    // What the probe stores. The stability values start as the app's own defaults (ReceiveData).
    private String name = "WH-BLE 103";
    private int stableThreshold = 4, changeEdge = 4, stableCount = 9;
    private String sn = "", ssn = "", logoName = "";

    public Probe(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);

        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyChar = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));

        // Runs inside the app's connectGatt, after the shadow has set the app's callback.
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            ShadowBluetoothGatt sg = shadowOf(newGatt);
            sg.addDiscoverableService(service);
            sg.allowCharacteristicNotification(notifyChar);
            appCallback = sg.getGattCallback();
            sg.setGattCallback(new Answering(appCallback));
            gatt = newGatt;
            notifying = false;
            // A device reports the link after connectGatt has returned (the app keeps the handle
            // it returns and uses it in onServicesDiscovered), so the report waits for the main
            // looper. discoverServices, requestMtu and writeDescriptor then answer at once (shadow).
            main.post(() -> {
                if (!sg.isClosed()) sg.notifyConnection(ADDRESS);
            });
        });
    }

    /** Puts the probe in the scan: in every later startScan, and in the scans running now. */
    public void advertise() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;   // Bluetooth off
        ScanResult result;
        synchronized (this) {
            if (advert == null) {
                // flags (LE general discoverable, no BR/EDR), then the complete local name
                byte[] n = name.getBytes(StandardCharsets.UTF_8);
                byte[] adv = new byte[5 + n.length];
                adv[0] = 2; adv[1] = 0x01; adv[2] = 0x06;
                adv[3] = (byte) (n.length + 1); adv[4] = 0x09;
                System.arraycopy(n, 0, adv, 5, n.length);
                advert = new ScanResult(device, ScanRecord.parseFromBytes(adv), -42, SystemClock.elapsedRealtimeNanos());
            }
            result = advert;
        }
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback cb : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Sends a live reading; false if no link with notifications on. */
    public boolean realData(int x, int y, float t, boolean stable) {
        return send(frame("RealData", "X", x, "Y", y, "T", oneDecimal(t), "S", stable ? 1 : 0));
    }

    /** Sends a Record frame (the probe's own "save this depth"); false if not delivered. */
    public boolean record(float depth, int x, int y, float t, int direction) {
        String dep = new DecimalFormat("0.0##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(depth);
        return send(frame("Record", "Dep", dep, "X", x, "Y", y, "T", oneDecimal(t), "Dir", direction));
    }

    /** Sends the text as it is, as one notification (GB2312 bytes); false if not delivered. */
    public synchronized boolean send(String text) {
        BluetoothGatt g = gatt;
        if (g == null || !notifying || !shadowOf(g).isConnected()) return false;
        byte[] bytes = text.getBytes(GB2312);
        notifyChar.setValue(bytes);
        // Only the 3-arg form: its default calls the 2-arg one the app overrides (as on SDK 33+).
        appCallback.onCharacteristicChanged(g, notifyChar, bytes);
        return true;
    }

    /** The link drops, as when the probe is switched off. */
    public void unplug() {
        BluetoothGatt g = gatt;
        if (g != null) shadowOf(g).notifyDisconnection(ADDRESS);
    }

    /** Everything the app wrote to the write characteristic, in order, decoded as GB2312. */
    public List<String> writes() {
        synchronized (writes) {
            return new ArrayList<>(writes);
        }
    }

    /** The reply to one write, or null for none. Commands come exactly as the app writes them. */
    private synchronized String answer(String text) {
        if (text.startsWith(AT_RENAME) && text.endsWith("\r\n") && text.length() > AT_RENAME.length() + 2) {
            name = text.substring(AT_RENAME.length(), text.length() - 2);
            shadowOf(device).setName(name);
            advert = null;   // the next advertise() carries the new name
            // The BLE module answers its AT commands itself, unframed: "\r\n+NAME:<name>\r\nOK\r\n".
            return "\r\n+NAME:" + name + "\r\nOK\r\n";
        }
        String[] tokens = text.split(";");
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 1; i < tokens.length; i++) {
            int colon = tokens[i].indexOf(':');
            if (colon > 0) fields.put(tokens[i].substring(0, colon), tokens[i].substring(colon + 1));
        }
        String value;
        try {
            switch (tokens[0]) {
                case "RSetting":
                    return frame("SettingPara", "SE", stableThreshold, "CE", changeEdge, "Cnt", stableCount);
                case "WSetting": {
                    int se = Integer.parseInt(fields.get("SE"));
                    int ce = Integer.parseInt(fields.get("CE"));
                    int cnt = Integer.parseInt(fields.get("Cnt"));
                    stableThreshold = se;
                    changeEdge = ce;
                    stableCount = cnt;
                    return frame("WSetting", "SE", stableThreshold, "CE", changeEdge, "Cnt", stableCount);
                }
                case "RSN":
                    return frame("SNPara", "SN", sn);
                case "RSSN":
                    return frame("SSNPara", "SN", ssn);
                case "WSN":
                    if ((value = fields.get("SN")) == null) return null;
                    sn = value;
                    return frame("WSN", "SN", sn);
                case "WSSN":
                    if ((value = fields.get("SN")) == null) return null;
                    ssn = value;
                    return frame("WSSN", "SN", ssn);
                case "LogoName":
                    if ((value = fields.get("LN")) == null) return null;
                    logoName = value;
                    return frame("LogoName", "LN", logoName);
                case "HStatus": {
                    // acknowledged with the hole status as written (VC recounted)
                    fields.remove("VC");
                    List<Object> kv = new ArrayList<>();
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        kv.add(e.getKey());
                        kv.add(e.getValue());
                    }
                    return frame("HStatus", kv.toArray());
                }
                default:
                    // Register, MResult, the link password, raw console text: kept, not answered.
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "ZCB-<tag>;VC:<n>;k:v;…;-ZCE" with n = number of fields, as ReceiveData.LoadData reads it. */
    private static String frame(String tag, Object... kv) {
        StringBuilder s = new StringBuilder("ZCB-").append(tag).append(";VC:").append(kv.length / 2).append(';');
        for (int i = 0; i < kv.length; i += 2) {
            s.append(kv[i]).append(':').append(kv[i + 1]).append(';');
        }
        return s.append("-ZCE").toString();
    }

    private static String oneDecimal(float v) {
        return String.format(Locale.ENGLISH, "%.1f", v);
    }

    /** Passes every callback on to the app's; sees each write and the CCCD. */
    private class Answering extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Answering(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] bytes = c.getValue() == null ? new byte[0] : c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            if (!c.getUuid().equals(WRITE)) return;
            String text = new String(bytes, GB2312);
            writes.add(text);
            String reply = answer(text);
            // The reply comes later, as from a device: on the main looper, after the write returns.
            if (reply != null) main.post(() -> send(reply));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (g == gatt && d.getUuid().equals(CCCD) && d.getCharacteristic() == notifyChar) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g == gatt && newState == BluetoothProfile.STATE_DISCONNECTED) notifying = false;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { app.onPhyUpdate(g, tx, rx, status); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { app.onPhyRead(g, tx, rx, status); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicRead(g, c, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { app.onCharacteristicRead(g, c, v, status); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v) { app.onCharacteristicChanged(g, c, v); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorRead(g, d, status); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] v) { app.onDescriptorRead(g, d, status, v); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { app.onReliableWriteCompleted(g, status); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { app.onReadRemoteRssi(g, rssi, status); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
        @Override public void onServiceChanged(BluetoothGatt g) { app.onServiceChanged(g); }
        @Override public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) { app.onConnectionUpdated(g, interval, latency, timeout, status); }
        @Override public void onSubrateChange(BluetoothGatt g, int factor, int latency, int number, int timeout, int status) { app.onSubrateChange(g, factor, latency, number, timeout, status); }
    }
}
