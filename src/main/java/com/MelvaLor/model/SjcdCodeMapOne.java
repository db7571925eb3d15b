/*
 * Maps key 1 to "sjcd_01" and key 0 to "sjcd_02". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SjcdCodeMapOne extends HashMap
{
  SjcdCodeMapOne()
  {
    put(Integer.valueOf(1), "sjcd_01");
    put(Integer.valueOf(0), "sjcd_02");
  }
}
