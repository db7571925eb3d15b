/*
 * Maps key 1 to "sjcd_03" and key 0 to "sjcd_04". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SjcdCodeMapTwo extends HashMap
{
  SjcdCodeMapTwo()
  {
    put(Integer.valueOf(1), "sjcd_03");
    put(Integer.valueOf(0), "sjcd_04");
  }
}
