/*
 * Text change callbacks for the before, during and after phases of an edit.
 */
package com.uc.widget;

public interface TextChangeListener
{
    public void beforeChange(CharSequence charsequence);
    public void onChange(CharSequence charsequence);
    public void afterChange(String s);
}
