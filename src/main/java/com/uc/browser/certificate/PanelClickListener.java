/*
 * Receives the id of a clicked PropertyPanel button as an int code.
 */
package com.uc.browser.certificate;

public interface PanelClickListener
{
  public abstract void onClick(int paramInt);
}
