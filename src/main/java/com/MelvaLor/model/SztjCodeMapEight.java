/*
 * Maps keys 0, 1 and 2 to "sztj_28", "sztj_29" and "sztj_30". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapEight extends HashMap
{
  SztjCodeMapEight()
  {
    put(Integer.valueOf(0), "sztj_28");
    put(Integer.valueOf(1), "sztj_29");
    put(Integer.valueOf(2), "sztj_30");
  }
}
