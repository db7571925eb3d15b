package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The printed stack trace of a throwable, for the push client's log lines. */
final class StackTraces {
    private StackTraces() {
    }

    static String stackTraceToString(Throwable throwable) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        throwable.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
