/*
 * Reads a Picture from a file stream on a background thread. If one is created, it posts a
 * PictureReadyTask to the view's uiHandler so the picture and the saved bundle are applied on that
 * thread.
 */
package com.MelvaLor.webkit;

import android.graphics.Picture;
import android.os.Bundle;

import java.io.FileInputStream;

final class PictureLoadTask
  implements Runnable
{
  PictureLoadTask(WebView paramWebView, FileInputStream paramFileInputStream, Bundle paramBundle)
  {
    this.view = paramWebView;
    this.stream = paramFileInputStream;
    this.bundle = paramBundle;
  }

  @Override
  public final void run()
  {
    try
    {
      Picture localPicture = Picture.createFromStream(this.stream);
      if (localPicture != null)
        this.view.uiHandler.post(new PictureReadyTask(this, localPicture));
    }
    finally
    {
      // The stream is closed in every case, even when reading throws, and errors from close are
      // ignored.
      try
      {
        this.stream.close();
      }
      catch (Exception localException)
      {
      }
    }
  }

  final Bundle bundle;
  final FileInputStream stream;
  final WebView view;
}
