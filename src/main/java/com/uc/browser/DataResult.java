/*
 * Pairs stored bytes with their version; the data-only constructor sets the version to 1.
 */
package com.uc.browser;

public final class DataResult
{
  public byte version = 0;
  public byte[] data = null;
  
  public DataResult(byte version, byte[] data)
  {
    this.version = version;
    this.data = data;
  }
  
  public DataResult(byte[] data)
  {
    this.version = 1;
    this.data = data;
  }
}
