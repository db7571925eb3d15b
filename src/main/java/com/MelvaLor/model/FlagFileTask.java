/*
 * Background job that creates or deletes the file fileName inside the flag directory, depending on
 * needCreate.
 */
package com.MelvaLor.model;

import java.io.File;
import java.io.IOException;

final class FlagFileTask
  implements Runnable
{
  final String fileName;
  final boolean needCreate;

  FlagFileTask(String paramString, boolean paramBoolean)
  {
    this.fileName = paramString;
    this.needCreate = paramBoolean;
  }

  @Override
  public final void run()
  {
    // The directory string is joined to the name with no separator added, so it needs its own
    // trailing one.
    String str = SettingFlags.mFlagFilesDir + this.fileName;
    File localFile = new File(str);
    if (this.needCreate)
    {
      if (!localFile.exists())
      {
        try
        {
          // The directories are checked before the create call. An IOException from the create is
          // swallowed, which leaves the flag file absent.
          SettingFlags.checkDirs();
          localFile.createNewFile();
        }
        catch (IOException localIOException)
        {
        }
      }
    }
    else if (localFile.exists())
    {
      localFile.delete();
    }
  }
}
