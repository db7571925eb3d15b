package com.uc.perf;

/**
 * One slow main-looper message, as FileTraceWriter parses it from the looper's log line: the
 * message, the handler's arguments, the rest of the line, and the wall and cpu time it took.
 */
public final class TraceRecord {
    public String message;
    public String arguments;
    public String suffix;
    public long wallTime;
    public long cpuTime;

    // What the smoothness stats read of a message: its tag and handler, and its times (the time
    // it ran on the cpu, the whole time it took, and the rest, spent waiting).
    public String getTag() {
        return message;
    }

    public String getCallback() {
        return arguments;
    }

    public long getRunTime() {
        return cpuTime;
    }

    public long getCostTime() {
        return wallTime;
    }

    public long getWaitTime() {
        return wallTime - cpuTime;
    }

    /** One line of the trace file: "message|arguments|suffix|wall|cpu". */
    @Override
    public String toString() {
        return message + "|" + arguments + "|" + suffix + "|" + wallTime + "|" + cpuTime;
    }
}
