package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.uc.util.hosts.ThemeResources;

/**
 * The view the day and night animation plays on: it draws the current scene frame by frame and
 * moves down the chain as each scene ends. Its listener is told when the last one is over.
 */
public final class AnimationSurfaceView extends View {

    /** Told when the chain of scenes has played out. */
    public interface Listener {
        void onAnimationsFinished(AnimationSurfaceView view);
    }

    public SceneAnimation currentAnimation;
    public Listener listener;

    public AnimationSurfaceView(Context context) {
        super(context);
    }

    /** A picture of the theme's, by file name. */
    public static Bitmap loadBitmap(String name) {
        return ThemeResources.getBitmap(name);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SceneAnimation scene = currentAnimation;
        if (scene == null) {
            return;
        }
        if (!scene.draw(canvas, System.currentTimeMillis())) {
            currentAnimation = scene.nextAnimation;
            if (currentAnimation == null) {
                if (listener != null) {
                    listener.onAnimationsFinished(this);
                }
                return;
            }
        }
        postInvalidateOnAnimation();
    }
}
