/*
 * Receives the episode tapped in select mode, or a downloadable one tapped in another mode.
 */
package com.uc.browser.mediaplayer;

public interface DramaItemListener {

  public abstract void onItemSelected(VideoItem item);

  public abstract void onItemAction(VideoItem item);
}
