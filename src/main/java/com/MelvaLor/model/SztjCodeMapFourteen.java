/*
 * Maps keys -1, 0 and 1 to "sztj_01", "sztj_02" and "sztj_03". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapFourteen extends HashMap
{
  SztjCodeMapFourteen()
  {
    put(Integer.valueOf(-1), "sztj_01");
    put(Integer.valueOf(1), "sztj_03");
    put(Integer.valueOf(0), "sztj_02");
  }
}
