/*
 * A frame that hosts the Vitamio VideoView and asks it to relayout after each size change, but
 * only once the video's width and height are both known.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

final class VitamioContainerView extends FrameLayout implements Handler.Callback {
  final VitamioPlayer playerOwner;
  private Handler handler = new Handler(this);

  public VitamioContainerView(VitamioPlayer player, Context context) {
    super(context);
    playerOwner = player;
  }

  @Override protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Posted through the handler rather than run inline, so the relayout happens after this
    // size-change call returns.
    handler.sendEmptyMessage(1);
  }

  @Override public final boolean handleMessage(Message msg) {
    if (msg.what == 1 && playerOwner.videoView.getVideoWidth() != 0 && playerOwner.videoView.getVideoHeight() != 0) {
      playerOwner.videoView.setVideoLayout(1, 0.0F);
    }
    return false;
  }
}
