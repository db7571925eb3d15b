/*
 * Wraps a single console message in a package-visible, reassignable field.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IConsoleMessage;

public final class ConsoleMessageHolder
{
  IConsoleMessage consoleMessage;

  public ConsoleMessageHolder(IConsoleMessage paramIConsoleMessage)
  {
    this.consoleMessage = paramIConsoleMessage;
  }
}
