/*
 * Holds what a hit test found at a touched point. Link, image and extra strings and the type are
 * set through setters. Text, image state and picture-mode flags are read straight from the
 * attached WebViewCore.HitTestResultExtra.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IHitTestResult;

public final class HitTestResult
  implements IHitTestResult
{
  private String extra;
  private String imageUrl;
  private String linkUrl;
  /**
   * Most getters dereference this without a null check, so it must be assigned before calling
   * them.
   */
  WebViewCore.HitTestResultExtra resultExtra;
  /**
   * Stays 0 until setType is called.
   */
  protected int type = 0;
  
  HitTestResult() {}
  
  public final boolean canEnterPictureMode()
  {
    return resultExtra.mCanEnterPictureMode;
  }
  
  public final boolean disableScale()
  {
    return resultExtra.mDisableScale;
  }
  
  public final String getExtra()
  {
    return extra;
  }
  
  public final String getImageUrl()
  {
    return imageUrl;
  }
  
  public final String getLinkUrl()
  {
    return linkUrl;
  }
  
  public final String getText()
  {
    return resultExtra.mText;
  }
  
  public final int getType()
  {
    return type;
  }
  
  public final boolean hasImage()
  {
    return resultExtra.mHasImage;
  }
  
  public final boolean imageIsLoaded()
  {
    return resultExtra.mImageIsLoaded;
  }
  
  public final boolean imageIsVisible()
  {
    return resultExtra.mImageIsVisible;
  }
  
  public final boolean nodeIsEditText()
  {
    // True only when setType was given 9.
    return getType() == 9;
  }
  
  public final boolean nodeIsPlugin()
  {
    // True only when setType was given 21.
    return getType() == 21;
  }
  
  public final void setExtra(String paramString)
  {
    extra = paramString;
  }
  
  public final void setImageUrl(String paramString)
  {
    imageUrl = paramString;
  }
  
  public final void setLinkUrl(String paramString)
  {
    linkUrl = paramString;
  }
  
  public final void setType(int paramInt)
  {
    type = paramInt;
  }
}
