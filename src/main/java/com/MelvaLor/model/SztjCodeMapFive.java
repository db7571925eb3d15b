/*
 * Maps key 0 to "sztj_21" and key 1 to "sztj_22". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapFive extends HashMap
{
  SztjCodeMapFive()
  {
    put(Integer.valueOf(0), "sztj_21");
    put(Integer.valueOf(1), "sztj_22");
  }
}
