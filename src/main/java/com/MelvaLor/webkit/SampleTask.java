/*
 * Timer task that truncates each usage sample to an int and, when it is positive and sampling is
 * enabled, appends it with a trailing comma to WebView.sSamples.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.webkit.utils.UsageSampler;

import java.util.TimerTask;

final class SampleTask extends TimerTask
{
  @Override
  public final void run()
  {
    int i = (int)UsageSampler.sample();
    if ((i > 0) && (WebView.sSamplingEnabled))
      WebView.sSamples.append(i).append(",");
  }
}
