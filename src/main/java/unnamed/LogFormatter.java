/*
 * A java.util.logging formatter that writes each record as one line with the timestamp, source
 * class or logger name, optional method, level and message, followed by the thrown exception's
 * stack trace if there is one. When an exception is present, it also sets the record's source to
 * the first stack frame after the Logger frames.
 */
package unnamed;

import com.uc.util.log.Logger;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

final class LogFormatter extends Formatter{
	private LogFormatter(){
	}

	LogFormatter(byte b) {
		this();
	}

	/**
	 * This field is shared between calls, which is why format is synchronized.
	 */
	private String stackText = null;
	@Override
	public synchronized String format(LogRecord record) {
		Throwable throwable = record.getThrown();
		stackText = null;
		if (throwable != null) {
			stackText = StackTraces.stackTraceToString(throwable);
			StackTraceElement stackTraceElements[] = throwable.getStackTrace();
			boolean isLoggerImpl = false;
			// For example, frames [Logger.e, Logger.log, App.run] set the source to App.run. A
			// trace with no Logger frame leaves the source unchanged.
			for (int i = 0; i<stackTraceElements.length; i++) {
				String className = stackTraceElements[i].getClassName();
				if (className.startsWith(Logger.class.getName())) {
					isLoggerImpl = true;
				} else {
					if (isLoggerImpl) {
						String method = stackTraceElements[i].getMethodName();
						record.setSourceClassName(className);
						record.setSourceMethodName(method);
						break;
					}
				}
			}
		}
		StringBuffer sb = new StringBuffer();
		long time = record.getMillis();
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time)))
        .append(" ");
		if (record.getSourceClassName() != null) {
			sb.append(record.getSourceClassName());
		} else {
			sb.append(record.getLoggerName());
		}
		if (record.getSourceMethodName() != null) {
			sb.append(" ").append(record.getSourceMethodName());
		}
		sb.append("[")
        .append(record.getLevel().getLocalizedName())
        .append("]-->")
        .append(formatMessage(record)).append("\n");
		if(!TextUtils.isEmpty(stackText)) {
			sb.append(stackText);
		}
		return sb.toString();
	}
}
