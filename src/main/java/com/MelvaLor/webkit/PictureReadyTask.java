package com.MelvaLor.webkit;

import android.graphics.Picture;

final class PictureReadyTask
  implements Runnable
{
  PictureReadyTask(PictureLoadTask paramPictureLoadTask, Picture paramPicture)
  {
    this.loader = paramPictureLoadTask;
    this.picture = paramPicture;
  }

  @Override
  public final void run()
  {
    // Runs on the uiHandler thread and passes the picture and the saved bundle to the view.
    this.loader.view.restoreHistoryPictureFields(this.picture, this.loader.bundle);
  }

  final PictureLoadTask loader;
  final Picture picture;
}
