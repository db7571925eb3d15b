package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnrLogCopierTest {
    /** From a system ANR dump only this app's process section is appended to the crash log. */
    @Test
    public void onlyThisAppsSectionIsAppended() throws Exception {
        File dir = Files.createTempDirectory("anr").toFile();
        File traces = new File(dir, "traces.txt");
        Files.write(traces.toPath(), String.join("\n",
                "----- pid 10 at 2026-12-14 -----",
                "Cmd line: com.MelvaLor.internet.org",
                "\"main\" prio=5 tid=1",
                "  at a.B.c(B.java:1)",
                "----- end 10 -----",
                "",
                "----- pid 20 at 2026-12-14 -----",
                "Cmd line: com.other.app",
                "\"main\" other",
                "----- end 20 -----").getBytes(StandardCharsets.UTF_8));
        File log = new File(dir, "crash.log");
        Files.write(log.toPath(), "before\n".getBytes(StandardCharsets.UTF_8));

        new AnrLogCopier().copyAnrLog(traces.getPath(), log.getPath());

        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertEquals("before\nlast anr: \n"
                + "----- pid 10 at 2026-12-14 -----Cmd line: com.MelvaLor.internet.org\"main\" prio=5 tid=1\n"
                + "  at a.B.c(B.java:1)\n"
                + "\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n", out);
        assertFalse(out.contains("com.other.app"));
    }

    /** Without a dump nothing is written and nothing is thrown. */
    @Test
    public void missingDumpWritesNothing() throws Exception {
        File dir = Files.createTempDirectory("anr").toFile();
        File log = new File(dir, "crash.log");
        new AnrLogCopier().copyAnrLog(new File(dir, "none.txt").getPath(), log.getPath());
        assertFalse(log.exists());
    }
}
