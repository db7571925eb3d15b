package com.uc.browser.dialog;

import android.content.Context;

import com.uc.widget.dialog.BaseDialog2;
import com.uc.widget.dialog.TitleIconType;

public class MessageDialog2 extends BaseDialog2 {

    public MessageDialog2(Context context) {
        super(context);
        this.window.setWidth(TitleIconType.DEFAULT);
    }

    /**
     * The message goes into the title text. No separate body text is set.
     */
    public static MessageDialog2 createWithText(Context context, CharSequence message) {
        MessageDialog2 dialog = new MessageDialog2(context);
        dialog.setTitleText(message);
        return dialog;
    }

    public static MessageDialog2 create(Context context) {
        return new MessageDialog2(context);
    }
}
