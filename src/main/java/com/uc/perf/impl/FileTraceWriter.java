/*
 * Turns each slow dispatch's log line into a TraceRecord, appends its text to the output file when
 * a path is set, and passes the record to the result listener. PerfMonitorImpl fills in path,
 * output, debugEnabled and resultListener.
 */
package com.uc.perf.impl;

import java.io.BufferedOutputStream;

import com.uc.perf.ResultListener;
import com.uc.perf.TraceRecord;

final class FileTraceWriter implements TraceCallback {
    boolean debugEnabled;
    String path;
    ResultListener resultListener;
    BufferedOutputStream output;

    FileTraceWriter() {
    }

    /**
     * Splits the line into three parts: message is the text from two characters after the first
     * ':'; arguments is the text inside the first parentheses, or else the first braces; suffix is
     * the text after the last '}', blank if the line contains "null". Example: "x (h) {c} r: 0"
     * gives message "0", arguments "h" and suffix " r: 0". A null line or any parse exception
     * returns null.
     */
    private static TraceRecord parseRecord(String srcMessage, long wallDuration, long cpuDuration) {
        TraceRecord result = null;
        if (srcMessage != null) {
            TraceRecord record = new TraceRecord();
            try {
                int start;
                int end;

                String msg;
                int indexColon = srcMessage.indexOf(":");
                // A colon within the last two characters leaves the message empty.
                if (indexColon != -1 && indexColon + 2 < srcMessage.length()) {
                    start = indexColon + 2;
                    end = srcMessage.length();
                    msg = srcMessage.substring(start, end);
                } else {
                    msg = "";
                }
                record.message = msg;

                String args;
                if (srcMessage.contains("(") && srcMessage.contains(")")) {
                    start = srcMessage.indexOf("(");
                    end = srcMessage.indexOf(")");
                    // Adjacent or reversed brackets, as in "()", give empty arguments.
                    if (start != -1 && end != -1 && start + 1 < srcMessage.length() && end > start + 1) {
                        args = srcMessage.substring(start + 1, end);
                    } else {
                        args = "";
                    }
                } else if (srcMessage.contains("{") && srcMessage.contains("}")) {
                    start = srcMessage.indexOf("{");
                    end = srcMessage.indexOf("}");
                    if (start != -1 && end != -1 && start + 1 < srcMessage.length() && end > start + 1) {
                        args = srcMessage.substring(start + 1, end);
                    } else {
                        args = "";
                    }
                } else {
                    args = "";
                }

                record.arguments = args;

                String suffix;
                int indexClosePos = srcMessage.lastIndexOf("}");
                if (!srcMessage.contains("null") && srcMessage.contains("}") && indexClosePos != -1 && indexClosePos + 1 < srcMessage.length()) {
                    start = indexClosePos + 1;
                    suffix = srcMessage.substring(start, srcMessage.length());
                } else {
                    suffix = "";
                }

                record.suffix = suffix;
            } catch (Exception e) {
                return result;
            }

            record.wallTime = wallDuration;
            record.cpuTime = cpuDuration;
            result = record;
        }
        return result;
    }

    @Override
    public final void onDispatchEnd(String message, long wallTime, long cpuTime) {
        TraceRecord record = FileTraceWriter.parseRecord(message, wallTime, cpuTime);
        if (record != null) {
            if (this.debugEnabled) {
                record.toString();
            }
            if (this.path != null) {
                try {
                    // Each record is one line, flushed at once. A failed write, including one to
                    // an output that never opened, is ignored, so the listener still gets the
                    // record.
                    this.output.write(new StringBuilder(String.valueOf(record.toString())).append("\n").toString().getBytes());
                    this.output.flush();
                } catch (Exception e) {
                }
            }
            this.resultListener.onResult(record);
        }
    }

    @Override
    public final void onDispatchStart() {
    }
}
