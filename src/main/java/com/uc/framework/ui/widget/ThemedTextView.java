package com.uc.framework.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;

/** A text view whose text colour is a theme colour, read again when the theme changes. */
public class ThemedTextView extends TextView implements NotifyListener {
    private String textColorName;

    public ThemedTextView(Context context) {
        super(context);
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    /** Takes the text colour of the theme's colour of this name, now and after each theme change. */
    public void setTextColorName(String name) {
        this.textColorName = name;
        applyTheme();
    }

    private void applyTheme() {
        if (textColorName != null) {
            setTextColor(ThemeResources.getColor(textColorName));
        }
    }

    @Override
    public void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.THEME_CHANGED) {
            applyTheme();
        }
    }
}
