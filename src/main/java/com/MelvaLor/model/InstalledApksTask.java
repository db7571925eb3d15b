/*
 * Collects information about installed packages off the main thread. Back on the main thread, it
 * records that information as a shell stat and saves the current time under a preferences key.
 */
package com.MelvaLor.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.MelvaLor.app.AppContext;
import com.uc.util.hosts.PrefsHelper;

final class InstalledApksTask extends AsyncTask
{
  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return InterAppsInfoStatsUtils.getInstalledApksInfoJustForIntel(AppContext.context);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str = (String)paramObject;
    // Nothing is recorded or timestamped when the result is empty or the app context is null.
    if ((!TextUtils.isEmpty(str)) && (AppContext.context != null))
    {
      StatsModel.addShellSelfStats("app_upload", str);
      PrefsHelper.saveLong("55904F6DE400CAD1022F94FB1E6622A3", System.currentTimeMillis());
    }
  }
}
