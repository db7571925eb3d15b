/*
 * Copies one process's trace section from an ANR dump into a log file, adding it after what the
 * file already holds. copyAnrLog reads the dump line by line through a state machine kept in the
 * state and lineCount fields. It waits for a "----- pid" header and keeps it only if the next line
 * names com.MelvaLor. It then writes body lines until an end marker or a line cap. Both fields
 * live on the instance and are not reset when a call starts, so a second call resumes in the state
 * the first left.
 */
package com.uc.browser;

import com.uc.util.assistant.ErrorReporter;
import com.MelvaLor.utils.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class AnrLogCopier {
    private final int STATE_IDLE = -1;
    private final int STATE_HEADER = 0;
    private final int STATE_BODY = 1;
    private final int STATE_END = 2;
    /**
     * Current phase: -1 waits for a header, 0 checks it, 1 copies lines, and 2 skips one line
     * before waiting again. The constructor sets it to -1.
     */
    private int state = 0;
    private int lineCount = 0;

    public AnrLogCopier() {
        this.state = -1;
    }

    // Appends the trace section of this app's process from an ANR dump to the target file.
    final void copyAnrLog(String fromPath, String toPath) {
        FileWriter fileWriter = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileReader = new FileReader(fromPath);
            bufferedReader = new BufferedReader(fileReader);
            // Opened in append mode, so each call adds a new "last anr:" block after earlier ones.
            fileWriter = new FileWriter(toPath, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write("last anr: \n");
            String line = null;
            String cache = "";
            while ((line = bufferedReader.readLine()) != null) {
                switch (this.state) {
                    case -1:
                        if (line.startsWith("----- pid")) {
                            this.state = 0;
                            // The header is held back until the next line confirms the package, so
                            // headers of other processes never reach the file.
                            cache = line;
                            this.lineCount++;
                            break;
                        }
                        break;
                    case 0:
                        if (line.contains("com.MelvaLor")) {
                            this.state = 1;
                            // Joined with no separator, so the header, this line and the first
                            // body line come out as one output line.
                            cache += line;
                            this.lineCount++;
                            break;
                        } else {
                            this.state = 2;
                            cache = "";
                            break;
                        }
                    case 1:
                        // lineCount already holds the two header lines, so the cap of 400 leaves
                        // room for 398 body lines.
                        if (line.startsWith("----- end") || this.lineCount >= 400) {
                            this.state = 2;
                            this.lineCount = 0;
                            break;
                        }
                        bufferedWriter.write(cache);
                        bufferedWriter.write(line);
                        bufferedWriter.write("\n");
                        cache = "";
                        if (this.lineCount % 10 == 9) {
                            bufferedWriter.flush();
                        }
                        this.lineCount++;
                        if (this.lineCount > 500) {
                            this.state = 2;
                            this.lineCount = 0;
                            break;
                        }
                        break;
                    case 2:
                        // The line read here is dropped unexamined, so only the line after it can
                        // start a new header.
                        this.state = -1;
                        this.lineCount = 0;
                        break;
                }
            }
            bufferedWriter.write("\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
        } catch (FileNotFoundException e) {
            ErrorReporter.report();
        } catch (IOException e2) {
            ErrorReporter.report();
        } finally {
            FileUtils.closeQuietly(bufferedReader);
            FileUtils.closeQuietly(fileReader);
            FileUtils.closeQuietly(bufferedWriter);
            FileUtils.closeQuietly(fileWriter);
        }
    }
}
