/*
 * Callback interface taking two integer offsets from its caller.
 */
package com.MelvaLor.webkit;

public interface ScrollListener {
  void onOffset(int paramInt1, int paramInt2);
}
