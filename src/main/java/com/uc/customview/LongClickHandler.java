/*
 * Handles the delayed long-press message for one BaseView and marks the long click done when the
 * press stayed inside and onLongClick accepts it.
 */
package com.uc.customview;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class LongClickHandler extends NamedHandler {
    final BaseView view;

    LongClickHandler(BaseView baseView, String str) {
        super(str);
        this.view = baseView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 4097 && this.view.mLongClickable && !this.view.mOutsideClick && this.view.onLongClick(this.view.mTouchDownX, this.view.mTouchDownY)) {
            this.view.mLongClickDone = true;
        }
    }
}
