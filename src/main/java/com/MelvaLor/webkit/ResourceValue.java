/*
 * Holds one resource value tagged by type: 0 text and 1 bitmap as strings, 2 drawable, 3 color and
 * 4 resource id as ints. Each getter returns its own field whatever the tag, so a getter that
 * doesn't match the tag yields that field's default of 0 or null.
 */
package com.MelvaLor.webkit;

import android.graphics.drawable.Drawable;

final class ResourceValue
{
  /**
   * The value comes first and the type tag second; for example, ResourceValue(0xFF0000, 3) is a
   * color.
   */
  public ResourceValue(int paramInt1, int paramInt2)
  {
    this.resType = paramInt2;
    this.intValue = paramInt1;
    this.ready = true;
  }

  public ResourceValue(Drawable paramDrawable)
  {
    this.resType = 2;
    this.drawableValue = paramDrawable;
    this.ready = true;
  }

  public ResourceValue(String paramString, int paramInt)
  {
    this.resType = paramInt;
    this.stringValue = paramString;
    this.ready = true;
  }

  final int getIntValue()
  {
    if (this.resType != 3 && this.resType != 4)
    {
      StringBuilder localStringBuilder = new StringBuilder("getIntValue, but mResType = ");
      localStringBuilder.append(this.resType);
    }

    return this.intValue;
  }

  final String getStringValue()
  {
    if (this.resType != 0 && this.resType != 1)
    {
      StringBuilder localStringBuilder = new StringBuilder("getStringValue, but mResType = ");
      localStringBuilder.append(this.resType);
    }

    return this.stringValue;
  }

  final Drawable getDrawableValue()
  {
    if (this.resType != 2)
    {
      StringBuilder localStringBuilder = new StringBuilder("getDrawableValue, but mResType = ");
      localStringBuilder.append(this.resType);
    }
    return this.drawableValue;
  }

  /**
   * -1 means no type yet; every constructor replaces it and sets ready, which WebResources checks
   * before reading.
   */
  private int resType = -1;
  private int intValue = 0;
  private String stringValue = null;
  private Drawable drawableValue = null;
  boolean ready;
}
