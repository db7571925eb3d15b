/*
 * Rewrites the hosts file at the checker's path, dropping every line that contains one of the
 * checker's names. run reads the whole file into a buffer and keeps only the lines that do not
 * match. If any line matched, it can record a stat, and when writable is set it writes the kept
 * lines to a sibling file whose name ends in "flag". Only after a run with no throwable and a
 * clean writer close does it delete the original and rename the sibling into its place. All
 * settings come from the HostsFileChecker passed in.
 */
package com.uc.util.hosts;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

final class HostFileFixer implements Runnable {
    /**
     * Supplies hostsPath, hostsFile, names and the writable and reportStats flags; run reads these
     * and never changes them.
     */
    final HostsFileChecker checker;

    HostFileFixer(HostsFileChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        boolean failed;
        HostsFileChecker hostsFileChecker = this.checker;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            bufferedReader = new BufferedReader(new FileReader(hostsFileChecker.hostsPath));
            boolean found = false;
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                boolean matched = false;
                for (String name : hostsFileChecker.names) {
                    if (readLine.contains(name)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    found = true;
                } else {
                    // keep every line that does not contain one of the names
                    stringBuffer.append(readLine);
                    // Kept lines are joined again with the platform separator, so a last line that
                    // had no line ending gains one.
                    stringBuffer.append(System.getProperty("line.separator"));
                }
            }
            if (found) {
                if (hostsFileChecker.reportStats) {
                    StatsModel.addCustomStats("Host_hacked");
                }
                if (hostsFileChecker.writable) {
                    // write the cleaned content next to the original first
                    bufferedWriter = new BufferedWriter(new FileWriter(hostsFileChecker.hostsPath + "flag"));
                    bufferedWriter.write(stringBuffer.toString());
                }
            }
            // Reached only when the reading and the optional write threw nothing; any throwable in
            // the try sets failed to true instead.
            failed = false;
        } catch (Throwable e) {
            ErrorReporter.report();
            failed = true;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            // Closing flushes the buffered text, so a failed close may leave the flag file
            // incomplete; marking failed keeps that file from replacing the original.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    failed = true;
                }
            }
        }
        // This step checks whether the flag file exists, not whether a line matched in this run.
        if (!failed && hostsFileChecker.writable) {
            try {
                File file = new File(hostsFileChecker.hostsPath + "flag");
                if (file.exists()) {
                    // replace the original file with the cleaned one
                    if (hostsFileChecker.hostsFile.exists()) {
                        hostsFileChecker.hostsFile.delete();
                    }
                    file.renameTo(hostsFileChecker.hostsFile);
                    if (hostsFileChecker.reportStats) {
                        StatsModel.addCustomStats("Host_Fixed");
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
