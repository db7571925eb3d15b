package com.uc.browser.dialog;

import android.content.Context;

import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

/**
 * Dialog showing one message with the MESSAGE title icon type; create is a plain factory.
 */
public class MessageDialog extends DialogWrapper
{
    public MessageDialog(Context context, CharSequence message)
    {
        super(context);
        window.setItemText(TitleIconType.MESSAGE, message);
    }

    public static MessageDialog create(Context context, CharSequence message)
    {
        MessageDialog dialog = new MessageDialog(context, message);
        return dialog;
    }

    public static MessageDialog createWithText(Context context, CharSequence message)
    {
        return create(context, message);
    }

    /** Adds one more line of text, in a row of its own, under the ones already there. */
    public final MessageDialog appendText(CharSequence text)
    {
        setMessage(text);
        return this;
    }
}
