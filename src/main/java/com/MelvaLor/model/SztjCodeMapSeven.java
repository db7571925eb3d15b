/*
 * Maps key 0 to "sztj_26" and key 2 to "sztj_27". Key 1 or any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapSeven extends HashMap
{
  SztjCodeMapSeven()
  {
    put(Integer.valueOf(0), "sztj_26");
    put(Integer.valueOf(2), "sztj_27");
  }
}
