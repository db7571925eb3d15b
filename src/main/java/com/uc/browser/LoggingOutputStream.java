/*
 * Wraps an OutputStream and forwards each of the three write forms to it unchanged, keeping offset
 * and length as given. The CrashHandler argument is not stored.
 */
package com.uc.browser;

import com.uc.config.AppConfig;

import java.io.IOException;
import java.io.OutputStream;

final class LoggingOutputStream
  extends OutputStream
{
  private OutputStream out;
  
  public LoggingOutputStream(CrashHandler handler, OutputStream out)
  {
    this.out = out;
  }
  
  @Override
  public final void write(int value)
    throws IOException
  {
    if (AppConfig.debug) {
      String.format("%c", new Object[] { Integer.valueOf(value) });
    }
    this.out.write(value);
  }
  
  @Override
  public final void write(byte[] buffer)
    throws IOException
  {
    if (AppConfig.debug) {
      new String(buffer);
    }
    this.out.write(buffer);
  }
  
  @Override
  public final void write(byte[] buffer, int offset, int length)
    throws IOException
  {
    if (AppConfig.debug)
    {
      byte[] copy = new byte[length];
      System.arraycopy(buffer, offset, copy, 0, length);
      new String(copy);
    }
    // Forwards exactly the caller's slice, so the wrapped stream receives the same bytes the
    // caller wrote.
    this.out.write(buffer, offset, length);
  }
}
