/*
 * Maps keys 0 through 3 to "sztj_31" through "sztj_34" in order. Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapTen extends HashMap
{
  SztjCodeMapTen()
  {
    put(Integer.valueOf(0), "sztj_31");
    put(Integer.valueOf(1), "sztj_32");
    put(Integer.valueOf(2), "sztj_33");
    put(Integer.valueOf(3), "sztj_34");
  }
}
