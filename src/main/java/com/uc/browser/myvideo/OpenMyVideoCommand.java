/*
 * Command that maps a source name in its third argument to a message code through getSourceCodes,
 * then sends that message to the handler with arg1 2.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.uc.util.text.StringUtils2;

final class OpenMyVideoCommand implements Command {
    final MyVideoHandler handler;

    OpenMyVideoCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        // The first two arguments are unused; a shorter array, or an empty or unknown name, sends
        // nothing.
        if (params.length >= 3) {
            String str = params[2];
            if (!StringUtils2.isEmpty(str)) {
                Integer num = (Integer) MyVideoHandler.getSourceCodes(this.handler).get(str);
                if (num != null) {
                    Message obtain = Message.obtain();
                    obtain.what = num.intValue();
                    obtain.arg1 = 2;
                    this.handler.sendMessage(obtain);
                }
            }
        }
        return null;
    }
}
