/*
 * Serial state of kind 3; ViewportChangeDetector assigns a new one to focusInfo after a viewport
 * change.
 */
package com.MelvaLor.webkit;

final class ZoomStateLimit extends SerialBase {
    @Override
    final int getKind() {
        return 3;
    }
}
