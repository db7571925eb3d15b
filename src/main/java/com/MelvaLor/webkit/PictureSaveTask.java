/*
 * Saves a Picture by writing it to a temporary file and then renaming that file to the target.
 * Because the rename follows the write, a write that throws leaves the target untouched, and the
 * temporary file is removed either way.
 */
package com.MelvaLor.webkit;

import android.graphics.Picture;

import java.io.File;
import java.io.FileOutputStream;

final class PictureSaveTask
  implements Runnable
{
  PictureSaveTask(WebView paramWebView, File paramFile1, Picture paramPicture, File paramFile2)
  {
    this.view = paramWebView;
    this.tempFile = paramFile1;
    this.picture = paramPicture;
    this.targetFile = paramFile2;
  }

  @Override
  public final void run()
  {
    FileOutputStream localFileOutputStream = null;
    try
    {
      localFileOutputStream = new FileOutputStream(this.tempFile);
      this.picture.writeToStream(localFileOutputStream);
      this.tempFile.renameTo(this.targetFile);
    }
    catch (Exception localException)
    {
    }
    finally
    {
      if (localFileOutputStream != null)
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localException1)
        {
        }
      // After a successful rename the temporary path no longer exists and this delete has nothing
      // to remove; after a failure it removes the partial file.
      this.tempFile.delete();
    }
  }

  final File tempFile;
  final Picture picture;
  final File targetFile;
  final WebView view;
}
