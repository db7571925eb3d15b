/*
 * Reports the network as connected whenever the shared network info has a non-zero connection
 * type.
 */
package com.MelvaLor.media;

import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.media.proxy.NetworkChecker;

public final class NetworkStatusChecker
  implements NetworkChecker
{
  @Override
  public final boolean isNetworkConnected()
  {
    return NetworkInfoCore.getInstance().connectionType != 0;
  }
}
