/*
 * Command that sends message 1729 with arg1 4 to the handler only when
 * VideoUtils.shouldUseScPolicy(4) allows it; it ignores its arguments and always returns null.
 */
package com.uc.browser.myvideo;

import android.os.Message;

final class AddVideoShortcutCommand implements Command {
    final MyVideoHandler handler;

    AddVideoShortcutCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        if (VideoUtils.shouldUseScPolicy(4)) {
            Message obtain = Message.obtain();
            obtain.what = 1729;
            obtain.arg1 = 4;
            this.handler.sendMessage(obtain);
        }
        return null;
    }
}
