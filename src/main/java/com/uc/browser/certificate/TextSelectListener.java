/*
 * Receives text chosen from a CopyPanel when its button is clicked.
 */
package com.uc.browser.certificate;

public interface TextSelectListener
{
  public abstract void onTextSelected(CharSequence paramCharSequence);
}
