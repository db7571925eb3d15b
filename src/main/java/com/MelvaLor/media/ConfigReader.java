/*
 * Reads integer, string and float configuration values looked up by key.
 */
package com.MelvaLor.media;

public interface ConfigReader {
  int getInt(String key);

  String getString(String key);

  float getFloat(String string);
}
