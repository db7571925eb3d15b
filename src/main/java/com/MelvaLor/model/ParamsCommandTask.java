/*
 * Background job that takes a name and count pair from a params getter and adds the count to that
 * named counter in the remote background process.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.msgpush.RemoteBackgroundProcess;

final class ParamsCommandTask
  implements Runnable
{
  final ModelAgent.ParamsGetter paramsGetter;

  ParamsCommandTask(ModelAgent.ParamsGetter paramsGetter1)
  {
    this.paramsGetter = paramsGetter1;
  }

  @Override
  public final void run()
  {
    Object[] arrayOfObject = this.paramsGetter.get();
    // A null result, or any array that is not exactly a String followed by an Integer, is ignored.
    if ((arrayOfObject != null) && (arrayOfObject.length == 2) && ((arrayOfObject[0] instanceof String)) && ((arrayOfObject[1] instanceof Integer)))
      RemoteBackgroundProcess.addCounter((String)arrayOfObject[0], ((Integer)arrayOfObject[1]).intValue());
  }
}
