/*
 * Maps keys 0, 1 and 3 to "sztj_23", "sztj_24" and "sztj_25". Key 2 gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapSix extends HashMap
{
  SztjCodeMapSix()
  {
    put(Integer.valueOf(1), "sztj_24");
    put(Integer.valueOf(0), "sztj_23");
    put(Integer.valueOf(3), "sztj_25");
  }
}
