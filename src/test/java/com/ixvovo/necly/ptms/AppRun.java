package com.ixvovo.necly.ptms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * MainActivity hosted by Robolectric, driven by commands read from standard input:
 * show | tap ID-OR-TEXT | taps N ID-OR-TEXT | hold ID-OR-TEXT | type ID TEXT | back | wait MS | gps LON LAT | quit,
 * and for the probe stand-in: probe X Y T S (a reading, S 1 = stable) | record DEPTH X Y T DIR | send TEXT | unplug
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        ScreenDriver screen = ScreenDriver.start();
        System.out.print(screen.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("> commands: show, tap X, taps N X, hold X, type ID TEXT, back, wait MS, gps LON LAT, quit; probe X Y T S, record DEPTH X Y T DIR, send TEXT, unplug");
        String line;
        // End of input returns null and ends the test normally, just like quit.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // The line is split only at the first whitespace, so the argument keeps its inner
            // spaces; "type ID TEXT" and "send" text depend on this.
            String[] p = line.split("\\s+", 2);
            String arg = p.length > 1 ? p[1] : "";
            try {
                switch (p[0]) {
                    case "show": break;
                    case "tap": screen.tap(arg); break;
                    case "taps": {
                        // taps takes a count and then a target that may contain spaces, for
                        // example "taps 3 Save".
                        String[] q = arg.split("\\s+", 2);
                        screen.taps(Integer.parseInt(q[0]), q[1]);
                        break;
                    }
                    case "hold": screen.hold(arg); break;
                    case "type": {
                        String[] q = arg.split("\\s+", 2);
                        // "type ID" with no text clears the field.
                        screen.type(q[0], q.length > 1 ? q[1] : "");
                        break;
                    }
                    case "back": screen.back(); break;
                    case "wait": screen.idle(Long.parseLong(arg), 50); break;
                    case "gps": {
                        String[] q = arg.split("\\s+");
                        screen.gps(Double.parseDouble(q[0]), Double.parseDouble(q[1]));
                        break;
                    }
                    case "probe": {
                        String[] q = arg.split("\\s+");
                        // The fourth value is compared with "1" only; any other value means not
                        // stable.
                        screen.probe.realData(Integer.parseInt(q[0]), Integer.parseInt(q[1]), Float.parseFloat(q[2]), q[3].equals("1"));
                        break;
                    }
                    case "record": {
                        String[] q = arg.split("\\s+");
                        screen.probe.record(Float.parseFloat(q[0]), Integer.parseInt(q[1]), Integer.parseInt(q[2]), Float.parseFloat(q[3]), Integer.parseInt(q[4]));
                        break;
                    }
                    case "send": screen.probe.send(arg); break;
                    case "unplug": screen.probe.unplug(); break;
                    // Returning here ends the JUnit test and counts as a success.
                    case "quit": return;
                    default:
                        System.out.println("? unknown command: " + p[0]);
                        // continue skips the idle, the screen print and the ">" prompt.
                        continue;
                }
                // The 700 ms idle gives queued work and replies time to arrive before the screen
                // is printed.
                screen.idle(700);
                System.out.print(screen.show());
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println(">");
        }
    }
}
