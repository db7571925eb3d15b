/*
 * Pairs a callback with the string result it gets; a null callback is skipped.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

final class ValueCallbackHolder
{
  ValueCallback callback;
  String result;
}
