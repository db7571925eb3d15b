/*
 * Abstract FrameLayout base for player control views. Subclasses hold the current VideoItem,
 * reflect playing, full-screen and lock state, and expose the title view; nothing here has
 * behaviour beyond the constructor.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 播放控件对外公开的操作方法
 */
public abstract class PlayerControls extends FrameLayout {
    public PlayerControls(Context context) {
        super(context);
    }

    public abstract void setStyle(int style);

    public abstract void setCurrentItem(VideoItem item);

    public abstract VideoItem getCurrentItem();

    public abstract void setListener(PlayStatus listener);

    public abstract void setPlaying(boolean playing);

    public abstract void setFullScreen(boolean fullScreen);

    public abstract TextView getTitleView();

    public abstract void setTitleVisible(boolean visible);

    public abstract void hideControls();

    public abstract void setLocked(boolean locked);
}
