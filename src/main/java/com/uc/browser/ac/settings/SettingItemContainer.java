package com.uc.browser.ac.settings;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base for custom item content; bind, refresh and loadValue do nothing here.
 */
public class SettingItemContainer extends LinearLayout
{

    public SettingItemContainer(Context context)
    {
        super(context);
    }

    public void bind()
    {
    }

    public void refresh()
    {
    }

    public void loadValue()
    {
    }
}
