/*
 * One entry of a select popup: its display text, kind and position in the list.
 */
package com.MelvaLor.webkit;

final class SelectItem
{
  int index;
  int kind;
  final SelectPopupTask owner;
  String text;
  
  private SelectItem(SelectPopupTask paramSelectPopupTask)
  {
    owner = paramSelectPopupTask;
  }
  
  /**
   * The byte argument is ignored; it only reaches the private constructor.
   */
  SelectItem(SelectPopupTask paramSelectPopupTask, byte paramByte)
  {
    this(paramSelectPopupTask);
  }
  
  public final String toString()
  {
    // ArrayAdapter uses toString to fill each row, so this text is what the row shows.
    return text;
  }
}
