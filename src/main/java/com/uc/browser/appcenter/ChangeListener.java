/*
 * Callback that an AppCenterItem invokes, through weak references, after one of its fields
 * changes.
 */
package com.uc.browser.appcenter;

public interface ChangeListener {
    void onChanged();
}
