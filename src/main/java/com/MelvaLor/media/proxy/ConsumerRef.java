/*
 * Pairs a key, turned into a string so that null becomes "null", with a weakly held listener that
 * may be collected while it waits in a queue.
 */
package com.MelvaLor.media.proxy;

import java.lang.ref.WeakReference;

final class ConsumerRef
{
  String key;
  WeakReference consumerRef;

  ConsumerRef(String key, SourceInfoListener listener)
  {
    this.key = String.valueOf(key);
    this.consumerRef = new WeakReference(listener);
  }
}
