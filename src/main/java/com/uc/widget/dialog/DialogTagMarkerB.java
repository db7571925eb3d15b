/*
 * A second empty marker interface; it declares no methods at all.
 */
package com.uc.widget.dialog;

public interface DialogTagMarkerB {
}
