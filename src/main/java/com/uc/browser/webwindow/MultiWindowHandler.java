/*
 * Declares a ModelListener subclass that adds no members.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ModelListener;

public final class MultiWindowHandler extends ModelListener {
}
