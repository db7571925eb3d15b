/*
 * Maps key 1 to "sztj_13" and key 0 to "sztj_14". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapOne extends HashMap
{
  SztjCodeMapOne()
  {
    put(Integer.valueOf(1), "sztj_13");
    put(Integer.valueOf(0), "sztj_14");
  }
}
