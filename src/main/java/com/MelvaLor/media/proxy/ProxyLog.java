/*
 * Static logging settings: the reassignable streams that stack traces are printed to (standard out
 * and standard error by default), and a LogHook listener that starts as a no-op.
 */
package com.MelvaLor.media.proxy;

import java.io.PrintStream;

public final class ProxyLog
{
  public static PrintStream infoStream = System.out;
  public static PrintStream errorStream = System.err;
  private static LogHook listener = new NoopLogHook();

  public static void setListener(LogHook logHook)
  {
    listener = logHook;
  }

  public static void logDebug()
  {
  }

  public static void logWarn()
  {
  }

  public static void logError()
  {
  }
}
