/*
 * A Combiner that unboxes two Integers and returns their sum; both arguments must be non-null
 * Integers, and the sum wraps on int overflow.
 */
package com.MelvaLor.media.proxy;

final class IntAdder
  implements Combiner
{
  final ProxyServer owner;

  IntAdder(ProxyServer server)
  {
    this.owner = server;
  }

  public final Object combine(Object first, Object second)
  {
    Integer firstValue = (Integer)first;
    Integer secondValue = (Integer)second;
    return Integer.valueOf(firstValue.intValue() + secondValue.intValue());
  }
}
