/*
 * One method that turns a resource path, a default value, item names and a variable name into a
 * string.
 */
package com.uc.browser.webwindow;

public abstract interface ValueResolver
{

    public abstract String resolveValue(String resPath, String defValue, String itemName[], String varName);
}
