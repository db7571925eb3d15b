/*
 * Frame that inflates the animation layout into itself and exposes its new and old theme icon
 * views, both marked forAnimation. The inflated layout must contain both ids, or the flag
 * assignments fail on null.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;

public final class WebPageThemeAnimationLayout extends FrameLayout {
    public WebPageThemeIconView newIconView = null;
    public WebPageThemeIconView oldIconView = null;

    public WebPageThemeAnimationLayout(Context context) {
        super(context);
        LayoutInflater.from(this.mContext).inflate(R.layout.skin_web_page_theme_for_animation, this, true);
        this.newIconView = (WebPageThemeIconView) findViewById(R.id.newWebPageThemeIconView);
        this.oldIconView = (WebPageThemeIconView) findViewById(R.id.oldWebPageThemeIconView);
        this.newIconView.forAnimation = true;
        this.oldIconView.forAnimation = true;
    }
}
