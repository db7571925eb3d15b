/*
 * URL span drawn in a fixed colour without underline; it keeps URLSpan's click behaviour
 * unchanged.
 */
package com.uc.browser.license;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineURLSpan extends URLSpan {
    private int color;

    public NoUnderlineURLSpan(String url, int color) {
        super(url);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

}
