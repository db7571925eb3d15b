/*
 * Shows its data source string as text in a TextView, which it returns as the player view, instead
 * of playing video; preload always returns false.
 */
package com.MelvaLor.media;

import android.view.View;
import android.widget.TextView;

public final class TextVideoPlayer extends BasePlayerEmulator {
  private TextView mTextView;

  @Override protected final void setDataSource(String message) {
    super.setDataSource(message);
    mTextView.setText(message);
  }

  @Override public final View getPlayerView() {
    return mTextView;
  }

  @Override public final boolean preload(String path, String message) {
    return false;
  }
}
