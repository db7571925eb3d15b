/*
 * Maps key 1 to "sjcd_05" and key 0 to "sjcd_06". Any other key gives null.
 */
package com.MelvaLor.model;

import java.util.HashMap;

final class SjcdCodeMapThree extends HashMap
{
  SjcdCodeMapThree()
  {
    put(Integer.valueOf(1), "sjcd_05");
    put(Integer.valueOf(0), "sjcd_06");
  }
}
