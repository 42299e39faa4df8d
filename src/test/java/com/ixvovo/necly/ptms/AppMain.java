package com.ixvovo.necly.ptms;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The program's start here: runs MainActivity under Robolectric (see AppRun) and lets a person use
 * it through commands on standard input. Run: mvn -q test-compile exec:exec
 */
public class AppMain {
    public static void main(String[] args) {
        // Runs AppRun as a JUnit test so Robolectric provides Android. The process exits with 1 on
        // any failure.
        Result result = new JUnitCore().run(AppRun.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
