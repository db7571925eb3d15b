/*
 * Shows a tip label and a button-styled label, with themed colors, text and normal and pressed
 * drawables. Any click routed to onClick goes to the listener if one is set. A NOTIFY_ID_1 event
 * reapplies the theme, including the text of both labels.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.Drawable;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;

public final class RecoverGuideView extends AdapterViewContainer implements ClickListener, NotifyListener {
    private RecoverGuideListener listener;
    private EllipsisTextView tipView;
    private EllipsisTextView buttonView;

    public final void refreshTheme() {
        tipView.normalColor = ThemeResources.getColor("bookmark_recover_guide_tip");
        tipView.setText(ThemeResources.getString(1411));
        // Normal and pressed backgrounds, with the third slot null, the same as the path bar's
        // back button.
        Drawable[] dls = {ThemeResources.getDrawable("return_item_right_btn.9.png"), ThemeResources.getDrawable("return_item_right_btn_pressed.9.png"), null};
        buttonView.setBackgroundDrawable(dls);
        buttonView.normalColor = ThemeResources.getColor("return_item_btn_text_color");
        buttonView.pressedColor = ThemeResources.getColor("return_item_btn_text_pressed_color");
        buttonView.setText(ThemeResources.getString(1412));
    }

    @Override
    public final void onClick(BaseView view) {
        // Clicks are ignored when no listener is set.
        if (listener != null) {
            listener.onRecover();
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_1) {
            refreshTheme();
        }
    }
}
