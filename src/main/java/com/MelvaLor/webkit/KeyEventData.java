/*
 * Bundles a key event with its text for a key message that ends in passToJs.
 */
package com.MelvaLor.webkit;

import android.view.KeyEvent;

final class KeyEventData
{
  KeyEvent event;
  String text;
}
