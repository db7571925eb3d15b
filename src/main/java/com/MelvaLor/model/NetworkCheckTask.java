/*
 * Checks in the background whether the network can connect and, if the answer is no, sets
 * "NetworkCanConnectFoxy" to "0".
 */
package com.MelvaLor.model;

import android.os.AsyncTask;

import com.uc.util.system.AppInfo;

final class NetworkCheckTask extends AsyncTask
{
  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Only a wifi connection is probed. Any other network type counts as connectable, so it never
    // changes the setting.
    return !"wifi".equalsIgnoreCase(AppInfo.getNetworkTypeName()) ? Boolean.valueOf(true) : Boolean.valueOf(AppInfo.canConnectNetwork());
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    if ((localBoolean != null) && (!localBoolean.booleanValue()))
      SettingModel.setValueByKey("NetworkCanConnectFoxy", "0");
  }
}
