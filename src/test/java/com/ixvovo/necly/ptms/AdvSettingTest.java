package com.ixvovo.necly.ptms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The factory screen (stability parameters, serial numbers, logo, module name, licence, console, depth count-down). */
@RunWith(RobolectricTestRunner.class)
public class AdvSettingTest {

    /**
     * Exact toast texts the screen shows after a successful read, a successful write and a failed
     * or unanswered send.
     */
    private static final String READ_OK = "参数读取成功！";
    private static final String SET_OK = "参数设置成功！";
    private static final String SEND_FAILED = "命令发送失败！请稍候重新尝试...";

    @Test
    public void stabilityParametersAreReadAndWritten() {
        ScreenDriver screen = factory();
        // The probe's stored values (its defaults 4/4/9) fill the fields
        reply(screen, "BtnRead_Stable", "RSetting;VC:0;", READ_OK);
        assertEquals("4", screen.text("TxtStable_Threshold"));
        assertEquals("4", screen.text("TxtEdge_Change"));
        assertEquals("9", screen.text("TxtStable_Count"));

        // New values are typed in, and the Set command must carry them in the order SE, CE, Cnt.
        screen.type("TxtStable_Threshold", "12");
        screen.type("TxtEdge_Change", "7");
        screen.type("TxtStable_Count", "20");
        reply(screen, "BtnSet_Stable", "WSetting;VC:3;SE:12;CE:7;Cnt:20;", SET_OK);

        // The fields are cleared before reading, so the values that reappear must have come from
        // the probe.
        screen.type("TxtStable_Threshold", "");
        screen.type("TxtEdge_Change", "");
        screen.type("TxtStable_Count", "");
        reply(screen, "BtnRead_Stable", "RSetting;VC:0;", READ_OK);
        assertEquals("12", screen.text("TxtStable_Threshold"));
        assertEquals("7", screen.text("TxtEdge_Change"));
        assertEquals("20", screen.text("TxtStable_Count"));

        // a reply split over two notifications is put together; a damaged frame is reported
        screen.probe.send("ZCB-SettingPara;VC:3;SE:1;");
        screen.probe.send("CE:2;Cnt:3;-ZCE");
        screen.idle(100);
        assertEquals("1", screen.text("TxtStable_Threshold"));
        assertEquals("3", screen.text("TxtStable_Count"));
        // A complete frame with no parameters gives the data-loss toast and leaves the fields as
        // they were.
        screen.probe.send("ZCB-SettingPara;-ZCE");
        screen.idle(100);
        assertEquals("Poor communication quality! \nData lost !", screen.toast());
        assertEquals("1", screen.text("TxtStable_Threshold"));
    }

    @Test
    public void serialNumbersAreSetAndReadBack() {
        ScreenDriver screen = factory();
        // SN and SSN go to the probe and come back on a read
        screen.type("TxtSN_W", "1234567890");
        // SN and SSN use the same SN key in the command; only the command name differs.
        reply(screen, "BtnSet_SN", "WSN;VC:1;SN:1234567890;", SET_OK);
        screen.type("TxtSSN_W", "0987654321");
        reply(screen, "BtnSet_SSN", "WSSN;VC:1;SN:0987654321;", SET_OK);

        // Fields are cleared before reading, so the read must restore them from the probe.
        screen.type("TxtSN_W", "");
        screen.type("TxtSSN_W", "");
        reply(screen, "BtnRead_SN", "RSN;VC:0;", READ_OK);
        assertEquals("1234567890", screen.text("TxtSN_W"));
        reply(screen, "BtnRead_SSN", "RSSN;VC:0;", READ_OK);
        assertEquals("0987654321", screen.text("TxtSSN_W"));
    }

    @Test
    public void logoNameInChinese() {
        ScreenDriver screen = factory();
        // The logo goes out GB2312-encoded and the probe's LogoName echo completes it
        screen.type("Txt_Logo_W", "测斜仪ZC");
        // The expected command is compared as a Java string, so this checks the text before
        // encoding, not the bytes on the wire.
        reply(screen, "BtnSet_Logo", "LogoName;VC:1;LN:测斜仪ZC;", SET_OK);
    }

    @Test
    public void moduleRenameThenLicenceProgrammingTimesOut() {
        ScreenDriver screen = factory();
        // The AT rename goes out unframed; the module's own "OK" reply reports success (1309)
        screen.type("Txt_DeviceName_W", "PTMS-7");
        // The rename is sent as the password, a comma and an AT command ending in CRLF, without
        // the framing used by the other commands.
        reply(screen, "BtnSet_DeviceName", "000000,AT+Name=PTMS-7\r\n", SET_OK);

        // By date (today, current time) and by duration; the probe never answers Register, so
        // each times out (5 s, real time) as a failure, not as the rename's "sent, reboot to verify"
        screen.tap("BtnSet_Register_ByDate");
        String byDate = last(screen);
        // The shape of the by-date command is checked only: two digits, eight upper-case hex
        // digits, two digits.
        assertTrue(byDate, byDate.matches("Register;VC:1;DL:\\d{2}[0-9A-F]{8}\\d{2};"));
        // While one register request is waiting, the other register button is disabled as well.
        assertFalse(screen.need("BtnSet_Register_ByDuration").isEnabled());
        // The wait limit of 15000 ms is well above the 5 s timeout because the timeout runs in
        // real time.
        assertTrue(screen.idleUntil(() -> screen.need("BtnSet_Register_ByDate").isEnabled(), 15000));
        assertEquals(SEND_FAILED, screen.toast());

        screen.type("TxtDuration_Register", "365");
        screen.tap("BtnSet_Register_ByDuration");
        assertEquals("Register;VC:1;UD:365;", last(screen));
        // While waiting, the button label changes to the busy text and goes back to "Set" once the
        // timeout has been handled.
        assertEquals("请稍等...", screen.text("BtnSet_Register_ByDuration"));
        assertTrue(screen.idleUntil(() -> screen.need("BtnSet_Register_ByDuration").isEnabled(), 15000));
        assertEquals(SEND_FAILED, screen.toast());
        assertEquals("Set", screen.text("BtnSet_Register_ByDuration"));
    }

    @Test
    public void consoleSendsTextAndShowsRepliesInAsciiOrHex() {
        ScreenDriver screen = factory();
        // Typed text reaches the probe as it is; the probe's answer shows in the receive box
        screen.type("TxtCMDSend_W", "RSN;VC:0;");
        screen.tap("BtnCMDSend");
        assertEquals("RSN;VC:0;", last(screen));
        assertTrue(screen.idleUntil(() -> screen.text("TxtCMDSend_R").equals("ZCB-SNPara;VC:1;SN:;-ZCE"), 2000));

        // After the switch, the button reads "ASCII" and received bytes are shown as hex.
        screen.tap("BtnSwitch_Code");
        assertEquals("ASCII", screen.text("BtnSwitch_Code"));
        screen.probe.send("测1");
        screen.idle(100);
        assertEquals("B2 E2 31 ", screen.text("TxtCMDSend_R"));
    }

    @Test
    public void depthCountDownSendsHoleStatusAndCountsReplies() {
        ScreenDriver screen = factory();
        // 1.0 counts down to 0 in 0.5 m steps; every acknowledged packet is counted
        screen.type("TxtCMDSend_Depth", "1.0");
        // Writes made before the tap are excluded, so only the count-down packets are checked.
        int before = screen.probe.writes().size();
        screen.tap("BtnCMDSend_Depth");
        // The button stays disabled for the whole count-down and is enabled again only after the
        // last packet.
        assertFalse(screen.need("BtnCMDSend_Depth").isEnabled());
        assertTrue(screen.idleUntil(() -> screen.need("BtnCMDSend_Depth").isEnabled(), 8000));
        screen.idle(200);

        List<String> sent = screen.probe.writes().subList(before, screen.probe.writes().size());
        assertEquals(3, sent.size());
        // Only the start of each packet is checked, so whatever fields come after Dir are not
        // fixed by this test.
        assertTrue(sent.get(0), sent.get(0).startsWith("HStatus;VC:6;Dep:1.0;Dir:0;"));
        assertTrue(sent.get(1), sent.get(1).startsWith("HStatus;VC:6;Dep:0.5;Dir:0;"));
        assertTrue(sent.get(2), sent.get(2).startsWith("HStatus;VC:6;Dep:0.0;Dir:0;"));
        // The reply counter equals the number of packets the probe acknowledged.
        assertEquals("3", screen.text("TxtReplyCount_Depth"));
    }

    @Test
    public void commandsAfterTheLinkDropsAreRefused() {
        ScreenDriver screen = factory();
        // After the link drops, each button must show one not-connected toast, stay enabled, and
        // write nothing.
        screen.probe.unplug();
        screen.idle(300);
        int written = screen.probe.writes().size();
        String[] buttons = {"BtnRead_Stable", "BtnSet_Stable", "BtnRead_SN", "BtnSet_SN", "BtnRead_SSN", "BtnSet_SSN",
                "BtnSet_Logo", "BtnSet_DeviceName", "BtnSet_Register_ByDate", "BtnSet_Register_ByDuration",
                "BtnCMDSend", "BtnCMDSend_Depth"};
        for (String button : buttons) {
            int toasts = ShadowToast.shownToastCount();
            screen.tap(button);
            // Exactly one new toast per tap shows that the refusal path reports once.
            assertEquals(button, toasts + 1, ShadowToast.shownToastCount());
            assertEquals(button, "请先连接蓝牙设备！", screen.toast());
            assertTrue(button, screen.need(button).isEnabled());
        }
        assertEquals(written, screen.probe.writes().size());
    }

    @Test
    public void valuesOutOfRangeAreNotSent() {
        ScreenDriver screen = factory();
        int written = screen.probe.writes().size();
        // Of the three stability values, only the count of 50 is asserted as rejected.
        screen.type("TxtStable_Threshold", "5");
        screen.type("TxtEdge_Change", "5");
        screen.type("TxtStable_Count", "50");
        screen.tap("BtnSet_Stable");
        assertError(screen, "TxtStable_Count");
        // A nine-digit serial number is rejected.
        screen.type("TxtSN_W", "123456789");
        screen.tap("BtnSet_SN");
        assertError(screen, "TxtSN_W");
        // The logo field was never typed into, so its empty value must be rejected.
        screen.tap("BtnSet_Logo");
        assertError(screen, "Txt_Logo_W");
        // Names longer than fifteen characters are rejected.
        screen.type("Txt_DeviceName_W", "NAME-LONGER-THAN-15");
        screen.tap("BtnSet_DeviceName");
        assertError(screen, "Txt_DeviceName_W");
        screen.type("TxtDuration_Register", "0");
        screen.tap("BtnSet_Register_ByDuration");
        assertError(screen, "TxtDuration_Register");
        // A start depth of 0.3 is rejected, and no write happens for any of the invalid inputs.
        screen.type("TxtCMDSend_Depth", "0.3");
        screen.tap("BtnCMDSend_Depth");
        assertError(screen, "TxtCMDSend_Depth");
        assertEquals(written, screen.probe.writes().size());
        // Rejected input does not leave the screen busy; other buttons stay enabled.
        assertTrue(screen.need("BtnRead_Stable").isEnabled());
    }

    /** Starts the app, connects the probe and opens Menu → Factory. */
    private ScreenDriver factory() {
        ScreenDriver screen = ScreenDriver.start();
        screen.connect();
        screen.tap("Menu");
        screen.tap("Factory");
        // need fails the test if the factory screen did not open.
        screen.need("BtnRead_Stable");
        return screen;
    }

    /** Taps the button, checks what the probe received, and waits for the reply's toast with the buttons free again. */
    private void reply(ScreenDriver screen, String button, String command, String toast) {
        int before = screen.probe.writes().size();
        int toasts = ShadowToast.shownToastCount();
        screen.tap(button);
        // Exactly one write per tap, so a button that sent twice or not at all fails here.
        assertEquals(before + 1, screen.probe.writes().size());
        assertEquals(command, last(screen));
        // The toast count must rise, so a toast still on screen from an earlier step cannot
        // satisfy the wait.
        assertTrue(button + "\n" + screen.show(), screen.idleUntil(() -> ShadowToast.shownToastCount() > toasts
                && toast.equals(screen.toast()) && screen.need(button).isEnabled(), 2000));
        // The busy label must be gone, not just the button enabled again.
        assertNotEquals("请稍等...", screen.text(button));
    }

    private void assertError(ScreenDriver screen, String id) {
        // Validation is detected through the field's error text, which must be set.
        assertNotNull(id, ((TextView) screen.need(id)).getError());
    }

    private String last(ScreenDriver screen) {
        List<String> writes = screen.probe.writes();
        // Fails with an index error if nothing has been written yet.
        return writes.get(writes.size() - 1);
    }

}
