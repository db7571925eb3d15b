/*
 * Empty marker interface with no methods; implementing it adds only a type.
 */
package com.uc.widget.dialog;

public interface DialogTagMarker {
}
