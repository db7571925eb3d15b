/*
 * Full-screen window that hosts the video player, with no title bar, toolbar or separator, on a
 * black background. All player pieces come from a lazily created EpisodePlayer data source.
 * notifyChanged attaches the video view inside a black container with the controller view on top,
 * and a posted nudge task shifts the video view by one pixel and back to force a relayout. Losing
 * focus while the data source reports playing asks the host to stop playback.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IVideoAdapter;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.widget.toolbar.AnimatedToolbar;

public final class PlayerWindow extends TitleToolbarWindow implements DramaHost {
    /**
     * Bound to the looper of the thread that builds the window; LayoutNudgeTask reuses it for the
     * delayed reset.
     */
    Handler handler = new Handler();
    private IndexedStore presenter;
    private FrameLayout.LayoutParams playerLayoutParams = null;
    private PlayerHost host;
    private FrameLayout videoContainer;

    @Override
    protected final AnimatedToolbar createToolbar() {
        return null;
    }

    public PlayerWindow(Context context, MenuPanelCallback callback, PlayerHost ho) {
        super(context, callback);
        host = ho;
        setTitleBarVisible(false);
        setToolbarVisible(false);
        contentView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        boolean shouldClose = false;
        if (presenter != null) {
            shouldClose = ((Boolean) presenter.get2(PlayerKey.IS_PLAYING)).booleanValue();
        }
        if (!hasFocus && shouldClose) {
            host.onHostClose();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected final View createSeparator() {
        return null;
    }

    @Override
    protected final View createTitleBar() {
        return null;
    }

    @Override
    public final IndexedStore getDataSource() {
        // Created on first access, so any getter here may build the EpisodePlayer; its controller
        // listener is registered with the media control factory at that moment.
        if (presenter == null) {
            presenter = new EpisodePlayer(host);
            IMediaControllerListener listenerWrapper =
                    (IMediaControllerListener) presenter.get2(PlayerKey.CONTROLLER_LISTENER);
            new StringBuilder("playerListenerWrapper: ").append(listenerWrapper);
            IVideoAdapter.MediaControlFactory.setControllerListener(host.getContext(), listenerWrapper);
        }
        return presenter;
    }

    private PlayerControllerView getVideoView() {
        Object view = getDataSource().get2(PlayerKey.CONTROLLER_VIEW);
        if (view != null && view instanceof PlayerControllerView) {
            return (PlayerControllerView) view;
        }
        return null;
    }

    final View getPlayerView() {
        return (View) getDataSource().get2(PlayerKey.VIDEO_VIEW);
    }

    final FrameLayout.LayoutParams getPlayerLayoutParams() {
        // One shared instance: the nudge tasks change its margins in place and call requestLayout,
        // which works because this same object was given to addView.
        if (playerLayoutParams == null) {
            playerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            playerLayoutParams.gravity = Gravity.CENTER;
        }
        return playerLayoutParams;
    }

    @Override
    public final void draw(Canvas canvas) {
        // interactionState is set to 1 on every draw, measure, layout and key dispatch.
        interactionState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void notifyChanged() {
        // Attaches the views only once: nothing happens when the player view already has a parent
        // or does not exist.
        boolean z = getPlayerView() != null
                && getPlayerView().getParent() != null;
        if (!z && getPlayerView() != null) {
            // The controller view is removed and re-added after the container so that, by child
            // order, it draws above the video.
            contentView.removeView(getVideoView());
            getVideoContainer().addView(getPlayerView(), getPlayerLayoutParams());
            contentView.addView(getVideoContainer(), createContentLayoutParams());
            contentView.addView(getVideoView(), createContentLayoutParams());
            // Tells the data source the views are in place, then posts the one-pixel nudge, which
            // LayoutResetTask undoes 300 ms later.
            getDataSource().set(PlayerAction.VIEWS_ATTACHED, null);
            handler.post(new LayoutNudgeTask(this));
        }
    }

    @Override
    public final void refresh() {
        // Re-adding the controller view moves it to the top of contentView's children.
        if (getVideoView() != null && getVideoView().getParent() != null) {
            contentView.removeView(getVideoView());
        }
        contentView.addView(getVideoView(), createContentLayoutParams());
    }

    private FrameLayout getVideoContainer() {
        if (videoContainer == null) {
            videoContainer = new FrameLayout(getContext());
            videoContainer.setBackgroundColor(Color.BLACK);
        }
        return videoContainer;
    }
}
