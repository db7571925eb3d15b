/*
 * A GestureDetector that, before normal gesture handling, logs the seek distance when a finger
 * lifts while the owner's gesture state is 1 or 2. The distance is the absolute gap between
 * currentPosition and dragStartPosition; for example, 30000 and 45000 log 15000.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ユーザのタッチスクリーン操作にかかわるログを記録する
 */
final class TouchGestureDetector extends GestureDetector {
    final MediaGestureController owner;

    TouchGestureDetector(MediaGestureController controller, Context context, OnGestureListener listener) {
        super(context, listener);
        this.owner = controller;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // シークアクションから指を離したタイミングで記録する
        if (ev.getAction() == MotionEvent.ACTION_UP
                && (owner.state == 2
                        || owner.state == 1)) {
            MediaEventLogger.recordSeekDistance(Math.abs(owner.currentPosition - owner.dragStartPosition));
        }
        // Every event, including the logged ones, still goes to the base detector and its
        // listener.
        return super.onTouchEvent(ev);
    }
}
