/*
 * Caches texts, bitmap strings, drawables, colors and resource ids by key, each wrapped in a
 * ResourceValue. A getter returns a cached ready value; on a miss it asks the shell for the value
 * through notifyValueChanged and then reads the cache again, so a value set during that call is
 * returned right away. onResourcesChanged clears whole caches by bit flag, which sends the next
 * reads back to the shell.
 */
package com.MelvaLor.webkit;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebResourcesListener;

import java.util.HashMap;

public final class WebResources
implements IWebResources
{
  /**
   * Id of the thread that built this object; notifyValueChanged compares against it to pick a
   * direct call or ListenerCenter.
   */
  private long threadId = 0L;
  private final HashMap texts;
  private final HashMap bitmaps;
  private final HashMap drawables;
  protected final HashMap colors;
  private final HashMap resourceIds;
  private final Resources resources;

  public WebResources(Resources paramResources)
  {
    this.texts = new HashMap();
    this.bitmaps = new HashMap();
    this.drawables = new HashMap();
    this.colors = new HashMap();
    this.resourceIds = new HashMap();

    this.resources = paramResources;
    this.threadId = Thread.currentThread().getId();
  }

  public final void setText(String paramString1, String paramString2)
  {
    ResourceValue localResourceValue = new ResourceValue(paramString2, 0);
    this.texts.put(paramString1, localResourceValue);
  }

  /**
   * Reads the text for the Android string resource id and stores it under the key.
   */
  public final void setText(String paramString, int paramInt)
  {
    setText(paramString, this.resources.getString(paramInt));
  }

  @Override
  public final String getText(String paramString)
  {
    // First pass: only a ready entry is returned, and an exception while reading counts as a miss.
    if (this.texts.containsKey(paramString))
    {
      try
      {
        ResourceValue localResourceValue = (ResourceValue)this.texts.get(paramString);
        if (localResourceValue.ready)
          return localResourceValue.getStringValue();
      }
      catch (Exception localException1)
      {
        new StringBuilder("getText, key = [").append(paramString).append("], mTexts.get value exception.");
      }
    }
    // On a miss the shell is asked for the value with type 0; on the creating thread the listener
    // runs before this returns and may call setText, which the second lookup then picks up.
    notifyValueChanged(paramString, 0);
    try
    {
      if (this.texts.containsKey(paramString))
      {
        return ((ResourceValue)this.texts.get(paramString)).getStringValue();
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("getText, key = [").append(paramString).append("], mTexts.get value exception.");
    }

    // null means the shell supplied no text for the key.
    return null;
  }

  public final void setBitmap(String paramString1, String paramString2)
  {
    // Bitmaps are stored as strings under tag 1 and read back with getStringValue.
    ResourceValue localResourceValue = new ResourceValue(paramString2, 1);
    this.bitmaps.put(paramString1, localResourceValue);
  }

  @Override
  public final String getBitmap(String paramString)
  {
    if (this.bitmaps.containsKey(paramString))
    {
      try
      {
        ResourceValue localResourceValue = (ResourceValue)this.bitmaps.get(paramString);
        if (localResourceValue.ready)
          return localResourceValue.getStringValue();
      }
      catch (Exception localException1)
      {
        new StringBuilder("getBitmap, key = [").append(paramString).append("], mBitmaps.get value exception.");
      }
    }
    // Takes the same miss path as getText, with type 1.
    notifyValueChanged(paramString, 1);
    try
    {
      if (this.bitmaps.containsKey(paramString))
      {
        return ((ResourceValue)this.bitmaps.get(paramString)).getStringValue();
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("getBitmap, key = [").append(paramString).append("], mBitmaps.get value exception.");
    }
    return null;
  }

  public final void setDrawable(String paramString, Drawable paramDrawable)
  {
    ResourceValue localResourceValue = new ResourceValue(paramDrawable);
    this.drawables.put(paramString, localResourceValue);
  }

  @Override
  public final Drawable getDrawable(String paramString)
  {
    if (this.drawables.containsKey(paramString))
    {
      try
      {
        ResourceValue localResourceValue = (ResourceValue)this.drawables.get(paramString);
        if (localResourceValue.ready)
          return localResourceValue.getDrawableValue();
      }
      catch (Exception localException1)
      {
        new StringBuilder("getDrawable, key = [").append(paramString).append("], mDrawables.get value exception.");
      }
    }
    // Takes the same miss path, with type 2.
    notifyValueChanged(paramString, 2);
    try
    {
      if (this.drawables.containsKey(paramString))
      {
        return ((ResourceValue)this.drawables.get(paramString)).getDrawableValue();
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("getDrawable, key = [").append(paramString).append("], mDrawables.get value exception.");
    }
    return null;
  }

  public final void setColor(String paramString, int paramInt)
  {
    // Colors are stored as ints under tag 3.
    ResourceValue localResourceValue = new ResourceValue(paramInt, 3);
    this.colors.put(paramString, localResourceValue);
  }

  @Override
  public final int getColor(String paramString)
  {
    if (this.colors.containsKey(paramString))
    {
      try
      {
        ResourceValue localResourceValue = (ResourceValue)this.colors.get(paramString);
        if (localResourceValue.ready)
          return localResourceValue.getIntValue();
      }
      catch (Exception localException1)
      {
        new StringBuilder("getColor, key = [").append(paramString).append("], mColors.get value exception.");
      }
    }
    notifyValueChanged(paramString, 3);
    try
    {
      if (this.colors.containsKey(paramString))
      {
        return ((ResourceValue)this.colors.get(paramString)).getIntValue();
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("getColor, key = [").append(paramString).append("], mColors.get value exception.");
    }
    // -1 is returned on a miss; as an ARGB int it equals 0xFFFFFFFF, so callers cannot tell it
    // apart from a stored opaque white.
    return -1;
  }

  public final void setResourceId(String paramString, int paramInt)
  {
    ResourceValue localResourceValue = new ResourceValue(paramInt, 4);
    this.resourceIds.put(paramString, localResourceValue);
  }

  @Override
  public final int getResourceId(String paramString)
  {
    if (this.resourceIds.containsKey(paramString))
    {
      try
      {
        ResourceValue localResourceValue = (ResourceValue)this.resourceIds.get(paramString);
        if (localResourceValue.ready)
          return localResourceValue.getIntValue();
      }
      catch (Exception localException1)
      {
        new StringBuilder("getResourceId, key = [").append(paramString).append("], mResourceIds.get value exception.");
      }
    }
    notifyValueChanged(paramString, 4);
    try
    {
      if (this.resourceIds.containsKey(paramString))
      {
        return ((ResourceValue)this.resourceIds.get(paramString)).getIntValue();
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("getResourceId, key = [").append(paramString).append("], mResourceIds.get value exception.");
    }
    // -1 is returned when no resource id was supplied.
    return -1;
  }

  @Override
  public final void onResourcesChanged(int paramInt)
  {
    // Each bit clears one cache: 0x1 texts, 0x2 bitmaps, 0x4 drawables, 0x8 colors and 0x10
    // resource ids; for example, 0x9 clears both texts and colors.
    if (1 == (paramInt & 0x1))
      this.texts.clear();
    if (2 == (paramInt & 0x2))
      this.bitmaps.clear();
    if (4 == (paramInt & 0x4))
      this.drawables.clear();
    if (8 == (paramInt & 0x8))
      this.colors.clear();
    if (16 == (paramInt & 0x10))
      this.resourceIds.clear();
  }

  private void notifyValueChanged(String paramString, int paramInt)
  {
    // On the creating thread, the listener held by ListenerCenter's callback proxy is called
    // directly; from any other thread, the key and type go through ListenerCenter.onStateChanged
    // with code 4.
    if (Thread.currentThread().getId() == this.threadId)
    {
      IWebResourcesListener localIWebResourcesListener = ListenerCenter.getInstance().callbackProxy.webResourcesListener;

      if (localIWebResourcesListener != null)
        localIWebResourcesListener.notifyShellSetValue(paramString, paramInt);
    }
    else
    {
      ListenerCenter.onStateChanged(4, paramString, paramInt);
    }
  }
}
