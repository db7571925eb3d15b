/*
 * Carries replacement text, with selection bounds and cursor position, for a text-field replace
 * message.
 */
package com.MelvaLor.webkit;

final class TextReplaceData
{
  public int cursorPosition;
  public int selectionEnd;
  public int selectionStart;
  public String text;
}
