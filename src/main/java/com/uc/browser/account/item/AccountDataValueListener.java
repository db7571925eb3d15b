/*
 * Callbacks that set a value as text or as an int, or reset it.
 */
package com.uc.browser.account.item;

interface AccountDataValueListener
{
    void setValueText(final String text);
    
    void setValueInt(final int value);
    
    void onValueReset();
}
