/*
 * Adds nothing to HttpWorkerThread; it runs the inherited loop under a numbered id.
 */
package com.MelvaLor.Network;

import android.content.Context;

final class NumberedHttpWorker
  extends HttpWorkerThread
{
  NumberedHttpWorker(Context context, int id, RequestPool manager)
  {
    super(context, id, manager);
  }
}
