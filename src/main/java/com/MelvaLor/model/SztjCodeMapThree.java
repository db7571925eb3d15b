/*
 * Maps key 1 to "sztj_17" and key 0 to "sztj_18". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapThree extends HashMap
{
  SztjCodeMapThree()
  {
    put(Integer.valueOf(1), "sztj_17");
    put(Integer.valueOf(0), "sztj_18");
  }
}
