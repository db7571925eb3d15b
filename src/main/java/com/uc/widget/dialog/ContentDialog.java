/*
 * Builds content dialogs on DialogWrapper through static factories and chained setters, each
 * setter returning this so calls can be strung together. A factory sets the window hint only when
 * a non-null hint is given. Later calls add a confirm button, a message, two labelled buttons, or
 * a titled message row whose margins come from dimension resources.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;

public final class ContentDialog extends DialogWrapper {
    private ContentDialog(Context context, CharSequence hint) {
        super(context);
        if (hint != null) {
            this.window.setHint(hint);
        }
    }

    public static ContentDialog create(Context context, CharSequence hint) {
        return new ContentDialog(context, hint);
    }

    /**
     * Same result as createUntitled, so no hint is set on the window.
     */
    public static ContentDialog create(Context context) {
        return createUntitled(context);
    }

    /** A notice is closed with its one confirm button. */
    public final ContentDialog prepare() {
        addOkButton();
        return this;
    }

    public static ContentDialog createUntitled(Context context) {
        return new ContentDialog(context, null);
    }

    /**
     * Passes the message to setMessage and returns this for chaining.
     */
    public final ContentDialog createTextView(String message) {
        setMessage(message);
        return this;
    }

    /** The two buttons, yes label first. */
    public final ContentDialog setTitleAndMessage(String yesLabel, String noLabel) {
        setButtons(yesLabel, noLabel);
        return this;
    }

    /**
     * Uses wrap-content params. The left and right margins come from the content padding
     * dimensions, and the top and bottom margins come from the big-icon margin dimensions.
     * getDimension returns pixels as a float, and the int casts truncate them.
     */
    public final ContentDialog addMessage(String themeName, String message) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Resources res = context.getResources();
        int leftPadding = (int) res.getDimension(R.dimen.dialog_content_left_padding);
        int rightPadding = (int) res.getDimension(R.dimen.dialog_content_right_padding);
        int topMargin = (int) res.getDimension(R.dimen.dialog_big_icon_margin_top);
        int bottomMargin = (int) res.getDimension(R.dimen.dialog_big_icon_margin_bottom);
        layoutParams.setMargins(leftPadding, topMargin, rightPadding, bottomMargin);
        return addMessageRow(themeName, message, layoutParams);
    }

    public final ContentDialog addMessageRow(String themeName, String message, LinearLayout.LayoutParams layoutParams) {
        // Adds a content view to the window with the given params, then chains a title from
        // themeName and the message text onto what addContentView returns.
        this.window.addContentView(19, (ViewGroup.LayoutParams) layoutParams).addTitle(themeName).addTextMessage((CharSequence) message);
        return this;
    }
}
