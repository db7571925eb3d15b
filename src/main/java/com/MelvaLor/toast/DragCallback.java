/*
 * Declares no methods; DraggableButton only null-checks its field of this type.
 */
package com.MelvaLor.toast;

public interface DragCallback {
}
