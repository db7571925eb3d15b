/*
 * Maps key 1 to "sztj_06". Any other key, including 0, gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SztjCodeMapThirteen extends HashMap
{
  SztjCodeMapThirteen()
  {
    put(Integer.valueOf(1), "sztj_06");
  }
}
