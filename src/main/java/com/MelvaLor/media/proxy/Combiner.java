/*
 * Combines two values into one result; IntAdder does it by summing Integers.
 */
package com.MelvaLor.media.proxy;

interface Combiner
{
  Object combine(Object obj1, Object obj2);
}
