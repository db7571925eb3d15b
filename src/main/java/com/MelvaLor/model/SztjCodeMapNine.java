/*
 * Maps keys 1 through 6 to "sztj_07" through "sztj_12" in order, so 4 gives "sztj_10". Key 0 or
 * any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapNine extends HashMap
{
  SztjCodeMapNine()
  {
    put(Integer.valueOf(1), "sztj_07");
    put(Integer.valueOf(2), "sztj_08");
    put(Integer.valueOf(3), "sztj_09");
    put(Integer.valueOf(4), "sztj_10");
    put(Integer.valueOf(5), "sztj_11");
    put(Integer.valueOf(6), "sztj_12");
  }
}
