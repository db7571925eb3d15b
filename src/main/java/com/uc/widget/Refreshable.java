/*
 * Gives a view or page one call that makes it refresh itself.
 */
package com.uc.widget;

public interface Refreshable {

    /**
     * 令控件(页)刷新自身
     */
    void refresh();
}
